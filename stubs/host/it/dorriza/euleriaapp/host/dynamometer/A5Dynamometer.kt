package it.dorriza.euleriaapp.host.dynamometer

// Stand-in for the A5 isometric dynamometer, a Bluetooth LE peripheral, under Robolectric: it advertises the A5
// service (a scan result on the tablet's BluetoothLeScanner), serves a GATT server (A5 service with force, IMU and
// command characteristics; battery service), accepts the tablet's GATT connection, answers its reads, takes its
// command writes (start isometric, stop, tare, sample rate) and notifies force samples, as counts of 0.1 kg in a
// signed 16-bit little-endian value, at the sample rate from the forces a run applies to it with [press].

import a5.com.a5bluetoothlibrary.A5BluetoothUtils
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlin.math.roundToInt

class A5Dynamometer(val address: String = "A5:00:00:00:00:01", val name: String = "A5", battery: Int = 80) {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val adapter: BluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val handler = Handler(Looper.getMainLooper())
    val device: BluetoothDevice = adapter.getRemoteDevice(address)

    private val isometric = characteristic(A5BluetoothUtils.CharacteristicV3.Isometric.uuid, PROPERTY_NOTIFY)
    private val imu = characteristic(A5BluetoothUtils.CharacteristicV3.Imu.uuid, PROPERTY_NOTIFY)
    private val command = characteristic(A5BluetoothUtils.CharacteristicV3.Command.uuid, PROPERTY_WRITE)
    private val batteryLevel = characteristic(A5BluetoothUtils.batteryLevel, PROPERTY_READ or PROPERTY_NOTIFY)
    private var server: BluetoothGattServer? = null
    private var gatt: BluetoothGatt? = null
    private var central: BluetoothDevice? = null
    private val subscribed = mutableSetOf<UUID>()

    private val forces = ArrayDeque<Double>()
    private var appliedCounts = 0
    private var tareCounts = 0
    private var sampleRate = 50
    private var streaming = false
    private val sample = object : Runnable {
        override fun run() {
            forces.removeFirstOrNull()?.let { appliedCounts = (it * 10).roundToInt() }
            notify(isometric, ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((appliedCounts - tareCounts).coerceIn(-32768, 32767).toShort()).array())
            handler.postDelayed(this, 1000L / sampleRate)
        }
    }

    var battery: Int = battery
        set(value) {
            field = value
            notify(batteryLevel, byteArrayOf(value.toByte()))
        }

    init {
        batteryLevel.value = byteArrayOf(battery.toByte())
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
    }

    /** Switches the device on: it serves its GATT database and advertises (the tablet's Bluetooth must be on). */
    fun switchOn(): A5Dynamometer {
        server = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            .openGattServer(context, serverCallback)!!.apply {
                addService(BluetoothGattService(A5BluetoothUtils.service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
                    .apply { listOf(isometric, imu, command).forEach { addCharacteristic(it) } })
                addService(BluetoothGattService(A5BluetoothUtils.batteryService, BluetoothGattService.SERVICE_TYPE_PRIMARY)
                    .apply { addCharacteristic(batteryLevel) })
            }
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, advertisement(), -50, SystemClock.elapsedRealtimeNanos()))
        return this
    }

    /** Forces (kg) applied to the device, one per sample from now on; the last one is held. */
    fun press(vararg kg: Double) = forces.addAll(kg.toList())

    val isConnected get() = gatt != null

    private fun characteristic(uuid: UUID, properties: Int) =
        BluetoothGattCharacteristic(uuid, properties, PERMISSION_READ or PERMISSION_WRITE).apply {
            if (properties and PROPERTY_NOTIFY != 0) addDescriptor(BluetoothGattDescriptor(
                A5BluetoothUtils.clientCharacteristicConfig, BluetoothGattDescriptor.PERMISSION_WRITE))
        }

    /** Flags, the complete list of 128-bit service UUIDs (the A5 service) and the complete local name. */
    private fun advertisement(): ScanRecord {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(A5BluetoothUtils.service.leastSignificantBits).putLong(A5BluetoothUtils.service.mostSignificantBits).array()
        val bytes = byteArrayOf(2, 0x01, 0x06, 17, 0x07) + uuid + byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray()
        return ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
    }

    /** The tablet's connectGatt: the link comes up on the next turn of the main looper. */
    private fun accept(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        server!!.services.forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.filter { it.properties and PROPERTY_NOTIFY != 0 }.forEach { shadow.allowCharacteristicNotification(it) }
        }
        shadow.gattCallback = Link(app)
        this.gatt = gatt
        central = adapter.getRemoteDevice("02:00:00:00:00:00")
        handler.post {
            shadowOf(server).notifyConnection(central)
            shadow.notifyConnection(address)
        }
    }

    private fun notify(characteristic: BluetoothGattCharacteristic, value: ByteArray) {
        characteristic.value = value
        val gatt = gatt ?: return
        // Notifications reach the app's callback right here on the main looper's thread; on a
        // device, BluetoothGatt callbacks come on a Binder thread unless connectGatt was given a
        // Handler.
        if (characteristic.uuid in subscribed) shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic, value)
    }

    private val serverCallback = object : BluetoothGattServerCallback() {
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice, requestId: Int, characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray
        ) {
            when (value.firstOrNull()) {
                A5BluetoothUtils.Command.StartIsometric.code -> if (!streaming) { streaming = true; handler.post(sample) }
                A5BluetoothUtils.Command.Stop.code -> { streaming = false; handler.removeCallbacks(sample) }
                A5BluetoothUtils.Command.Tare.code -> tareCounts = appliedCounts
                A5BluetoothUtils.Command.SampleRate.code ->
                    sampleRate = (ByteBuffer.wrap(value, 1, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()).coerceIn(1, 1000)
            }
            if (responseNeeded) server?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value)
        }

        override fun onDescriptorWriteRequest(
            device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray
        ) {
            if (value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) subscribed += descriptor.characteristic.uuid
            else subscribed -= descriptor.characteristic.uuid
        }
    }

    /** The tablet's side of the link: hands its writes to the device's server, then answers the app's callback. */
    private inner class Link(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                streaming = false
                handler.removeCallbacks(sample)
                subscribed.clear()
                shadowOf(server).notifyDisconnection(central)
                this@A5Dynamometer.gatt = null
            }
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            serverCallback.onDescriptorWriteRequest(central!!, 0, descriptor, false, false, 0, descriptor.value)
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            shadowOf(server).notifyOnCharacteristicWriteRequest(central, 0, characteristic, false, true, 0, characteristic.value)
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, value, status)

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) =
            app.onCharacteristicChanged(gatt, characteristic, value)
    }
}
