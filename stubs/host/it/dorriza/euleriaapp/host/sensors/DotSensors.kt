package it.dorriza.euleriaapp.host.sensors

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.models.DotProductId
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Stand-in for the kit's motion sensors (a device). Under Robolectric each sensor answers the SDK's
 * Bluetooth traffic as the sensor would: it advertises to running BLE scans, accepts GATT connections
 * (through Robolectric's BluetoothGatt shadow, whose callback it sits in front of as the radio link),
 * serves service discovery and the configuration, firmware, battery and acknowledgement reads, carries
 * out measurement, configuration and sync commands, and notifies measurement payloads carrying the
 * orientation of a scripted movement (measurement modes 2, 3 and 16 on the 40-byte payload, 4 and 5 on the
 * 20-byte one; modes needing the data processor's snapshots are not streamed). The service and
 * characteristic UUIDs are DotDevice's own.
 *
 *     val sensors = DotSensors.start()                       // Kit.SENSOR_1 and Kit.SENSOR_2
 *     sensors.sensor(Kit.SENSOR_1).move { t -> DotSensors.rotationZ(30 * sin(t)) }
 *     sensors.sensor(Kit.SENSOR_2).stop()                    // stops answering; link lost after LINK_TIMEOUT_MS
 *
 * Everything runs on the main looper: advance it (ShadowLooper.idleFor) to let time pass.
 */
class DotSensors private constructor() {
    /** Orientation of a sensor at a time (seconds since the sensors came up) as a unit quaternion w, x, y, z. */
    fun interface Movement {
        fun at(seconds: Double): DoubleArray
    }

    private val sensors = LinkedHashMap<String, Sensor>()
    private val handler = Handler(Looper.getMainLooper())
    private val startUs = SystemClock.elapsedRealtimeNanos() / 1000

    fun sensor(address: String): Sensor = sensors.getValue(address)

    /** Microseconds on the sensors' common clock (since start). */
    private fun clockUs() = SystemClock.elapsedRealtimeNanos() / 1000 - startUs

    /** One sensor: its state, its advertising, its link and its measuring. */
    inner class Sensor(val address: String) {
        val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        private var battery = 87
        private var charging = false
        private var tag = "DOT " + address.takeLast(2)
        private var outputRate = 60
        private var filterProfile = 0
        private var mode = 3
        var isMeasuring = false
            private set
        private var measuringStartUs = 0L
        private var sampleIndex = 0L
        private var answering = true
        private var syncRequested = false
        private var synced = false
        private var movement = Movement { doubleArrayOf(1.0, 0.0, 0.0, 0.0) }
        private var link: Link? = null
        private var linkClosedNanos = System.nanoTime() - TEARDOWN_MS * 1_000_000
        val isConnected get() = link != null

        init {
            shadowOf(device).setName("Pelbelia DOT")
            shadowOf(device).setGattConnectionInterceptor { onNewGatt(it) }
            handler.post(::advertise)
        }

        fun move(movement: Movement): Sensor {
            this.movement = movement
            return this
        }

        fun battery(percent: Int, charging: Boolean): Sensor {
            battery = percent
            this.charging = charging
            link?.notify(BATTERY_INFO, byteArrayOf(percent.toByte(), (if (charging) 1 else 0).toByte()))
            return this
        }

        /** The sensor stops answering (switched off, flat battery, out of range). */
        fun stop() {
            answering = false
            isMeasuring = false
            handler.removeCallbacks(streaming)
            val lost = link ?: return
            lost.up = false
            handler.postDelayed({ lost.drop(GATT_CONN_TIMEOUT) }, LINK_TIMEOUT_MS)
        }

        /** The sensor answers again (switched back on, back in range): it advertises and accepts a new link. */
        fun restart() {
            if (answering) return
            answering = true
            handler.post(::advertise)
        }

        private fun advertise() {
            if (!answering) return
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val scanner = if (adapter.isEnabled) adapter.bluetoothLeScanner else null
            if (link == null && scanner != null) {
                for (cb in shadowOf(scanner).scanCallbacks) {
                    // Every advertisement reports a fixed signal strength of -58 and no scan
                    // record (null), unlike a real sensor's advertising, whose packets carry
                    // advertising data and whose signal strength varies.
                    cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                        ScanResult(device, null, -58, SystemClock.elapsedRealtimeNanos()))
                }
            }
            handler.postDelayed(::advertise, ADVERTISING_INTERVAL_MS)
        }

        private fun onNewGatt(gatt: BluetoothGatt) {
            // The stack tears the previous link down before connecting again; the SDK closes that link's
            // gatt on its own timer thread 400 ms (real time) after the disconnection, so wait for it.
            val teardown = TEARDOWN_MS - (System.nanoTime() - linkClosedNanos) / 1_000_000
            if (teardown > 0) Thread.sleep(teardown)
            val shadow = shadowOf(gatt)
            val l = Link(this, gatt, shadow.gattCallback)
            shadow.gattCallback = l
            if (!answering) {
                handler.postDelayed({ l.drop(GATT_ERROR) }, CONNECT_TIMEOUT_MS)
                return
            }
            for (s in l.services()) {
                shadow.addDiscoverableService(s)
                s.characteristics.filter { it.properties and NOTIFY != 0 }.forEach { shadow.allowCharacteristicNotification(it) }
            }
            shadow.setPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK)
            handler.postDelayed({
                if (answering) {
                    link = l
                    shadow.notifyConnection(address)
                }
            }, 50)
        }

        internal fun onLinkClosed(l: Link) {
            if (link !== l) return
            link = null
            linkClosedNanos = System.nanoTime()
            isMeasuring = false
            handler.removeCallbacks(streaming)
            if (syncRequested) {
                // off the link, the sensor aligns its clock with the root's
                syncRequested = false
                synced = true
            }
        }

        internal fun read(uuid: UUID, current: ByteArray): ByteArray = when (uuid) {
            CONFIGURATION_INFO -> ByteBuffer.allocate(34).order(ByteOrder.LITTLE_ENDIAN).apply {
                address.split(":").reversed().forEach { put(it.toInt(16).toByte()) }
                put(2).put(4).put(0)                                          // firmware 2.4.0
                putShort(2024).put(3).put(14).put(9).put(30).put(0)           // build time
                putInt(7002000)                                               // softdevice
                address.replace(":", "").takeLast(8).forEach { put(it.code.toByte()) }   // serial
                put(DotProductId.V2.toByteArray())
            }.array()
            CONFIGURATION_CONTROL -> ByteArray(32).also { d ->
                d[3] = 10
                d[5] = 30
                val t = tag.toByteArray().take(16)
                d[7] = t.size.toByte()
                t.forEachIndexed { i, b -> d[8 + i] = b }
                d[24] = (outputRate and 0xFF).toByte()
                d[25] = (outputRate shr 8).toByte()
                d[26] = filterProfile.toByte()
            }
            MEASUREMENT_CONTROL -> byteArrayOf(1, (if (isMeasuring) 1 else 0).toByte(), mode.toByte())
            BATTERY_INFO -> byteArrayOf(battery.toByte(), (if (charging) 1 else 0).toByte())
            ACK -> withChecksum(ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
                .put(2).put(6).put(3).put((if (synced) 0 else 1).toByte())
                .putInt((clockUs() * outputRate / 1_000_000L).toInt()).array())
            else -> current
        }

        internal fun write(l: Link, uuid: UUID, d: ByteArray) {
            when {
                uuid == MEASUREMENT_CONTROL && d.size >= 3 && d[0].toInt() == 1 -> {
                    mode = d[2].toInt()
                    if (d[1].toInt() == 1) startMeasuring() else {
                        isMeasuring = false
                        handler.removeCallbacks(streaming)
                    }
                }
                uuid == CONFIGURATION_CONTROL && d.size >= 32 -> {
                    val flags = d[0].toInt()
                    if (flags and 0x08 != 0) tag = String(d, 8, minOf(d[7].toInt(), 16))
                    if (flags and 0x10 != 0) outputRate = (d[24].toInt() and 0xFF) or ((d[25].toInt() and 0xFF) shl 8)
                    if (flags and 0x20 != 0) filterProfile = d[26].toInt()
                }
                uuid == MESSAGING_CONTROL && d.size >= 3 && d[0].toInt() == 2 && d[2].toInt() == 0x01 -> {
                    syncRequested = true
                    synced = false
                }
                uuid == RECORDING_CONTROL && d.size >= 3 && d[0].toInt() == 2 -> when (d[2].toInt()) {
                    0x08 -> l.notify(RECORDING_INFO, withChecksum(byteArrayOf(2, 2, 0x51, (if (synced) 4 else 0).toByte(), 0)))
                    0x02 -> {
                        synced = false
                        syncRequested = false
                        l.notify(RECORDING_INFO, withChecksum(byteArrayOf(2, 2, 0x50, 0, 0)))
                    }
                }
            }
        }

        private fun startMeasuring() {
            isMeasuring = true
            handler.removeCallbacks(streaming)
            measuringStartUs = clockUs()
            sampleIndex = 0
            handler.post(streaming)
        }

        private val streaming: Runnable = object : Runnable {
            override fun run() {
                val l = link
                if (!isMeasuring || l == null) return
                val timestampUs = measuringStartUs + sampleIndex * 1_000_000L / outputRate
                val short = mode == 4 || mode == 5
                if (!short && mode != 2 && mode != 3 && mode != 16) return
                l.notify(if (short) SHORT_PAYLOAD else MEDIATE_PAYLOAD, payload(timestampUs, movement.at(timestampUs / 1e6)))
                sampleIndex++
                val nextUs = measuringStartUs + sampleIndex * 1_000_000L / outputRate
                handler.postDelayed(this, maxOf(0L, (nextUs - clockUs()) / 1000))
            }
        }

        /** The current mode's payload: timestamp, quaternion or Euler angles, free acceleration (none: the movement is a pure rotation). */
        private fun payload(timestampUs: Long, q: DoubleArray): ByteArray {
            val b = ByteBuffer.allocate(if (mode == 4 || mode == 5) 20 else 40).order(ByteOrder.LITTLE_ENDIAN)
            b.putInt(timestampUs.toInt())
            (if (mode == 4 || mode == 16) euler(q) else q).forEach { b.putFloat(it.toFloat()) }
            return b.array()
        }
    }

    /**
     * The radio link of one connection: every callback Robolectric's gatt shadow makes goes through it.
     * The sensor answers reads and takes writes here; answers reach the SDK later on the main looper,
     * as they would from the air. A link whose sensor stopped answering carries nothing.
     */
    internal inner class Link(val sensor: Sensor, val gatt: BluetoothGatt, val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private val characteristics = HashMap<UUID, BluetoothGattCharacteristic>()
        private val notifying = HashSet<UUID>()
        var up = true
        private var dropped = false

        fun services(): List<BluetoothGattService> = listOf(
            service(CONFIGURATION_SERVICE, CONFIGURATION_INFO to READ, CONFIGURATION_CONTROL to (READ or WRITE), CONFIGURATION_REPORT to NOTIFY),
            service(BATTERY_SERVICE, BATTERY_INFO to (READ or NOTIFY)),
            service(MEASUREMENT_SERVICE, MEASUREMENT_CONTROL to (READ or WRITE), LONG_PAYLOAD to NOTIFY,
                MEDIATE_PAYLOAD to NOTIFY, SHORT_PAYLOAD to NOTIFY),
            service(DFU_SERVICE, DFU_RESULT to NOTIFY),
            service(RECORDING_SERVICE, RECORDING_CONTROL to WRITE, RECORDING_INFO to NOTIFY),
            service(MESSAGING_SERVICE, MESSAGING_CONTROL to WRITE, ACK to READ))

        private fun service(uuid: UUID, vararg chars: Pair<UUID, Int>) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).also { s ->
                for ((cu, props) in chars) {
                    val c = BluetoothGattCharacteristic(cu, props,
                        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
                    c.value = ByteArray(0)
                    if (props and NOTIFY != 0) {
                        c.addDescriptor(BluetoothGattDescriptor(NOTIFICATION_DESCRIPTOR,
                            BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
                    }
                    s.addCharacteristic(c)
                    characteristics[cu] = c
                }
            }

        /** Runs an answer on the main looper if the sensor is still on the air. */
        private fun air(r: () -> Unit) {
            handler.post { if (up && !dropped) r() }
        }

        fun notify(uuid: UUID, value: ByteArray) {
            val c = characteristics[uuid] ?: return
            if (uuid !in notifying) return
            air {
                c.value = value
                app.onCharacteristicChanged(gatt, c)
            }
        }

        /** The tablet's stack reports the link lost (or the connection attempt failed). */
        fun drop(status: Int) {
            if (dropped) return
            dropped = true
            sensor.onLinkClosed(this)
            app.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED)
        }

        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                sensor.onLinkClosed(this)
                handler.post {
                    if (!dropped) {
                        dropped = true
                        app.onConnectionStateChange(g, status, newState)
                    }
                }
            } else {
                air { app.onConnectionStateChange(g, status, newState) }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = air { app.onServicesDiscovered(g, status) }

        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            onCharacteristicRead(g, c, status)

        @Deprecated("answers go to the SDK's three-argument callback")
        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) = air {
            c.value = sensor.read(c.uuid, c.value ?: ByteArray(0))
            app.onCharacteristicRead(g, c, status)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val written = c.value?.copyOf() ?: ByteArray(0)
            air {
                c.value = written
                app.onCharacteristicWrite(g, c, status)
            }
            if (up) sensor.write(this, c.uuid, written)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            if (d.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) notifying.add(d.characteristic.uuid)
            else notifying.remove(d.characteristic.uuid)
            air { app.onDescriptorWrite(g, d, status) }
        }

        override fun onPhyRead(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = air { app.onPhyRead(g, txPhy, rxPhy, status) }

        override fun onPhyUpdate(g: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = air { app.onPhyUpdate(g, txPhy, rxPhy, status) }

        override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = air { app.onReadRemoteRssi(g, rssi, status) }
    }

    companion object {
        /** How long a link survives a sensor that stopped answering (the BLE supervision timeout). */
        const val LINK_TIMEOUT_MS = 4000L
        /** How long the tablet's stack waits for a sensor that does not answer a connection request. */
        const val CONNECT_TIMEOUT_MS = 30000L
        private const val ADVERTISING_INTERVAL_MS = 100L
        private const val TEARDOWN_MS = 500L
        private const val GATT_CONN_TIMEOUT = 8
        private const val GATT_ERROR = 133
        private const val READ = BluetoothGattCharacteristic.PROPERTY_READ
        private const val WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE
        private const val NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY

        /** Turns the tablet's Bluetooth on and brings up one sensor per address (default: the kit's two). */
        @JvmStatic
        fun start(vararg addresses: String): DotSensors {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            val kit = DotSensors()
            for (a in if (addresses.isEmpty()) arrayOf(Kit.SENSOR_1, Kit.SENSOR_2) else addresses) kit.sensors[a] = kit.Sensor(a)
            return kit
        }

        /** A rotation of the given degrees about the vertical (z) axis. */
        @JvmStatic
        fun rotationZ(degrees: Double): DoubleArray {
            val h = Math.toRadians(degrees) / 2
            return doubleArrayOf(Math.cos(h), 0.0, 0.0, Math.sin(h))
        }

        /** Roll, pitch, yaw in degrees of a quaternion (rotations about x, then y, then z). */
        private fun euler(q: DoubleArray): DoubleArray {
            val (w, x, y, z) = q.toList()
            val roll = Math.atan2(2 * (w * x + y * z), 1 - 2 * (x * x + y * y))
            val pitch = Math.asin((2 * (w * y - z * x)).coerceIn(-1.0, 1.0))
            val yaw = Math.atan2(2 * (w * z + x * y), 1 - 2 * (y * y + z * z))
            return doubleArrayOf(Math.toDegrees(roll), Math.toDegrees(pitch), Math.toDegrees(yaw))
        }

        private fun withChecksum(d: ByteArray): ByteArray {
            var sum = 0
            for (i in 0 until d.size - 1) sum += d[i]
            d[d.size - 1] = (0xFF and -sum).toByte()
            return d
        }

        private fun uuid(name: String): UUID =
            DotDevice::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as UUID

        private val CONFIGURATION_SERVICE = uuid("XSENSDOT_CONFIGURATION_SERVICE")
        private val CONFIGURATION_INFO = uuid("XSENSDOT_CONFIGURATION_INFO_CHAR")
        private val CONFIGURATION_CONTROL = uuid("XSENSDOT_CONFIGURATION_CONTROL_CHAR")
        private val CONFIGURATION_REPORT = uuid("XSENSDOT_CONFIGURATION_REPORT_CHAR")
        private val BATTERY_SERVICE = uuid("XSENSDOT_BATTERY_SERVICE")
        private val BATTERY_INFO = uuid("XSENSDOT_BATTERY_INFO_CHAR")
        private val MEASUREMENT_SERVICE = uuid("XSENSDOT_MEASUREMENT_SERVICE")
        private val MEASUREMENT_CONTROL = uuid("XSENSDOT_MEASUREMENT_CONTROL_CHAR")
        private val LONG_PAYLOAD = uuid("XSENSDOT_MEASUREMENT_LONG_PAYLOAD_CHAR")
        private val MEDIATE_PAYLOAD = uuid("XSENSDOT_MEASUREMENT_MEDIATE_PAYLOAD_CHAR")
        private val SHORT_PAYLOAD = uuid("XSENSDOT_MEASUREMENT_SHORT_PAYLOAD_CHAR")
        private val DFU_SERVICE = uuid("XSENSDOT_DFU_SERVICE")
        private val DFU_RESULT = uuid("XSENSDOT_DFU_RESULT_CHAR")
        private val RECORDING_SERVICE = uuid("XSENSDOT_DATA_RECORDING_SERVICE")
        private val RECORDING_CONTROL = uuid("XSENSDOT_DATA_RECORDING_CONTROL_CHAR")
        private val RECORDING_INFO = uuid("XSENSDOT_DATA_RECORDING_INFO_CHAR")
        private val MESSAGING_SERVICE = uuid("XSENSDOT_MESSAGING_SERVICE")
        private val MESSAGING_CONTROL = uuid("XSENSDOT_MESSAGING_CONTROL_CHAR")
        private val ACK = uuid("XSENSDOT_DATA_RECORDING_ACK_CHAR")
        private val NOTIFICATION_DESCRIPTOR = uuid("XSENSDOT_NOTIFICATION_DESCRIPTOR")
    }
}
