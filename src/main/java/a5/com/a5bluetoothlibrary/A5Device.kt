/*
 * Wraps one scanned BLE peripheral: connect opens a GATT link, and its callback then drives setup.
 * Every later GATT request goes through one FIFO queue, so only one request is in flight at a
 * time. Each queued operation either starts a request and leaves the queue busy until the matching
 * callback calls next, or returns false so the queue moves on at once. Notifications are decoded
 * and passed to the callback held by A5DeviceManager. A disconnect empties the queue, closes the
 * link and reports the loss.
 */
package a5.com.a5bluetoothlibrary

import a5.com.a5bluetoothlibrary.A5BluetoothUtils.CharacteristicV3
import a5.com.a5bluetoothlibrary.A5BluetoothUtils.Command
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context

/**
 * An A5 device found by a scan. Connecting discovers its services, subscribes to force, IMU and
 * battery notifications and reads the battery before [A5BluetoothCallback.deviceConnected];
 * GATT operations run one at a time, in the order asked.
 */
@SuppressLint("MissingPermission")
class A5Device(val device: BluetoothDevice) {
    /** Battery in percent, -1 until read. */
    var currentBatteryLevel = -1
        private set

    private var gatt: BluetoothGatt? = null
    /**
     * Pending GATT requests, oldest first; this queue is also the lock that guards busy.
     */
    private val operations = ArrayDeque<(BluetoothGatt) -> Boolean>()
    /**
     * True while a started request is waiting for its GATT callback.
     */
    private var busy = false

    fun startIsometric() = write(Command.StartIsometric.code)

    fun stop() = write(Command.Stop.code)

    fun tare() = write(Command.Tare.code)

    /**
     * The rate is sent as uint16 little-endian: 1000 Hz is 0x03E8, so the bytes written are 03 e8
     * 03.
     */
    fun setSampleRate(rate: Int) = write(Command.SampleRate.code, rate.toByte(), (rate shr 8).toByte())

    fun disconnect() {
        gatt?.disconnect()
    }

    internal fun connect(context: Context) {
        // With autoConnect false, this is a direct connection attempt; the gatt is kept so queued
        // operations can run on it.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    /**
     * Returns false, so the queue skips this write, when the command characteristic is not found,
     * for example before services are discovered.
     */
    private fun write(vararg bytes: Byte) = enqueue { gatt ->
        val characteristic = gatt.getService(A5BluetoothUtils.service)
            ?.getCharacteristic(CharacteristicV3.Command.uuid) ?: return@enqueue false
        characteristic.value = bytes
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        gatt.writeCharacteristic(characteristic)
    }

    private fun enableNotification(characteristic: BluetoothGattCharacteristic?) = enqueue { gatt ->
        val descriptor = characteristic?.getDescriptor(A5BluetoothUtils.clientCharacteristicConfig)
        // Notifications must be switched on locally as well as in the descriptor; a missing
        // characteristic or descriptor turns this step into a no-op.
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) return@enqueue false
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // If the write starts, the queue stays busy until onDescriptorWrite calls next.
        gatt.writeDescriptor(descriptor)
    }

    /** An operation returns true when it started a GATT request whose callback calls [next]. */
    private fun enqueue(operation: (BluetoothGatt) -> Boolean) = synchronized(operations) {
        operations.addLast(operation)
        // Draining starts only when the queue is idle; otherwise the running request's callback
        // will reach this operation later.
        if (!busy) next()
    }

    private fun next(): Unit = synchronized(operations) {
        // Reached from a GATT callback, so the request that just finished no longer blocks the
        // queue.
        busy = false
        while (!busy) {
            val operation = operations.removeFirstOrNull() ?: return
            // With no open link, draining stops and busy stays false.
            val gatt = gatt ?: return
            busy = true
            // An operation that started nothing frees the queue at once, and the loop takes the
            // next one.
            if (!operation(gatt)) busy = false
        }
    }

    private fun battery(characteristic: BluetoothGattCharacteristic) {
        // The battery level is a single unsigned byte at offset 0.
        currentBatteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        A5DeviceManager.callback?.didReceiveBattery(this, currentBatteryLevel)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                // Setup continues in onServicesDiscovered.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Queued requests cannot run on a closed link, so they are dropped.
                synchronized(operations) {
                    operations.clear()
                    busy = false
                }
                // The closed client is released; a later connect builds a new gatt.
                gatt.close()
                this@A5Device.gatt = null
                if (status == GATT_ERROR_133) A5DeviceManager.callback?.deviceDisconnected133Status(this@A5Device)
                else A5DeviceManager.callback?.deviceDisconnected(this@A5Device)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val service = gatt.getService(A5BluetoothUtils.service)
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                // A link that lacks the device's service is dropped; the disconnect that follows
                // reaches the branch above and is reported there.
                gatt.disconnect()
                return
            }
            val battery = gatt.getService(A5BluetoothUtils.batteryService)?.getCharacteristic(A5BluetoothUtils.batteryLevel)
            // These steps are queued in order: three subscriptions, the battery read, then
            // deviceConnected. The app is told only after every setup request has completed or
            // been skipped.
            enableNotification(service.getCharacteristic(CharacteristicV3.Isometric.uuid))
            enableNotification(service.getCharacteristic(CharacteristicV3.Imu.uuid))
            enableNotification(battery)
            enqueue { if (battery != null) it.readCharacteristic(battery) else false }
            // Returns false after the callback, so the queue goes idle instead of waiting for a
            // GATT event.
            enqueue { A5DeviceManager.callback?.deviceConnected(this@A5Device); false }
        }

        // Every descriptor write advances the queue, whether it succeeded or not.
        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) = next()

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS && characteristic.uuid == A5BluetoothUtils.batteryLevel) {
                battery(characteristic)
                A5DeviceManager.callback?.onReadCompleted(this@A5Device)
            }
            // Runs for every read, whatever its status or characteristic, so a failed read never
            // stalls the queue.
            next()
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // A null value is treated as an empty array. Its first byte is then null, not the Tare
            // code, so it takes the first branch.
            val value = characteristic.value ?: byteArrayOf()
            val callback = A5DeviceManager.callback
            when {
                // Tare writes report both success and failure. Other commands report only success,
                // as hex: StartIsometric gives "01".
                value.firstOrNull() != Command.Tare.code ->
                    if (status == BluetoothGatt.GATT_SUCCESS) callback?.onWriteCompleted(this@A5Device, value.joinToString("") { "%02x".format(it) })
                status == BluetoothGatt.GATT_SUCCESS -> callback?.onTareSuccess(this@A5Device)
                else -> callback?.onTareFail()
            }
            next()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Battery notifications skip the message parser.
            if (characteristic.uuid == A5BluetoothUtils.batteryLevel) return battery(characteristic)
            val (type, value) = MessageParser.parseMessage(characteristic)
            // With no callback registered, samples are parsed and then dropped.
            val callback = A5DeviceManager.callback ?: return
            when (type) {
                MessageType.Isometric -> {
                    callback.didReceiveIsometric(this@A5Device, value as Int)
                    // For example, a raw 1000 is reported both as 1000 and as 980.665 N.
                    callback.didReceiveIsometric(this@A5Device, value * NEWTONS_PER_COUNT)
                }
                MessageType.Imu -> callback.didReceiveIMUData(this@A5Device, value as IMUObject)
                MessageType.Unknown -> {}
            }
        }
    }

    private companion object {
        /** The force characteristic counts in steps of 0.1 kg; the force is handed on in newtons. */
        const val NEWTONS_PER_COUNT = 0.1 * 9.80665
        const val GATT_ERROR_133 = 133
    }
}
