package a5.com.a5bluetoothlibrary

import android.bluetooth.BluetoothGattCharacteristic
import java.nio.ByteBuffer
import java.nio.ByteOrder

object MessageParser {
    /**
     *
     * Parses the information from incoming BT Message
     *
     * @param characteristic: Characteristic representing incoming message
     * @return Pair(MessageType, Object): Pair of MessageType and value where Object is the value of the message
     * -> Either IMUObject or value of force sensor or null if unknown
     */
    fun parseMessage(characteristic: BluetoothGattCharacteristic?): Pair<MessageType, Any?> {
        // A null characteristic has a null uuid and falls through to Unknown.
        return when (characteristic?.uuid) {
            A5BluetoothUtils.CharacteristicV3.Imu.uuid -> {
                Pair(MessageType.Imu, parseIMUValue(characteristic.value))
            }
            A5BluetoothUtils.CharacteristicV3.Isometric.uuid -> {
                // Signed 16-bit value at offset 0, clamped to 0..4095 (0xFFF), so -3 becomes 0 and
                // 5000 becomes 4095.
                var value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 0)
                value = when {
                    value < 0 -> {
                        0
                    }
                    value > 0xFFF -> {
                        4095
                    }
                    else -> {
                        value
                    }
                }
                Pair(MessageType.Isometric, value)
            }
            else -> {
                Pair(MessageType.Unknown, null)
            }
        }
    }

    /**
     * Take message with length 16 in bytes to determine the correct IMUObject
     *
     * @param data: data packet
     * @return IMU Object with sensor data
     */
    private fun parseIMUValue(data: ByteArray): IMUObject {
        val bb = ByteBuffer.wrap(data)
        // Little-endian layout: six 16-bit values (12 bytes) then one 32-bit int (4 bytes).
        // Arguments are read left to right, and a shorter array throws BufferUnderflowException.
        bb.order(ByteOrder.LITTLE_ENDIAN)
        return IMUObject(
            bb.short,
            bb.short,
            bb.short,

            bb.short,
            bb.short,
            bb.short,
            bb.int
        )
    }
}
