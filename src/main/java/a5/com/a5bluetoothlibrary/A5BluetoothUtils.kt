/*
 * Constant identifiers shared by A5Device and A5DeviceManager. The manager filters scans by
 * service, and the device looks its characteristics up inside that service and writes Command
 * codes to the command characteristic.
 */
package a5.com.a5bluetoothlibrary

import java.util.UUID

/**
 * Bluetooth LE identifiers of the A5 device: its own service with the force, IMU and command
 * characteristics, the standard battery service, and the command codes written to the device.
 */
object A5BluetoothUtils {
    val service: UUID = UUID.fromString("a24ed348-12e5-4762-aaeb-64f18c67334a")
    val batteryService: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
    val batteryLevel: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    /**
     * A5Device writes this descriptor with ENABLE_NOTIFICATION_VALUE to turn on notifications for
     * force, IMU and battery.
     */
    val clientCharacteristicConfig: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    enum class CharacteristicV3(val uuid: UUID) {
        Isometric(UUID.fromString("d677e89c-b695-4a0a-8e0b-d1efd1c6baff")),
        Imu(UUID.fromString("5e48b65d-943e-49fc-a886-66c5502de57c")),
        Command(UUID.fromString("0f0c2e2a-ecc4-421b-9acb-21cbcd3f5063"))
    }

    /** First byte of a write to [CharacteristicV3.Command]; SampleRate is followed by the rate in Hz (uint16 LE). */
    enum class Command(val code: Byte) { Stop(0), StartIsometric(1), Tare(2), SampleRate(3) }
}
