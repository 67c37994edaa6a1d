/*
 * Robolectric tests that drive SensorViewModel through scanning, connecting, syncing, measuring
 * and link loss against two DotSensors kit devices. Every test moves time by idling the main
 * looper, so all delays are looper time, not real time. scan() runs a DotScanner for 3000 ms and
 * keeps only the view model's two addresses, and connectKit() connects each device found.
 * Connection changes pushed through connectionChangedDevice are recorded in states. setUp must
 * start the sensors before the activity and view model exist, and set both addresses before any
 * scan filters on them.
 */
package it.dorriza.euleriaapp.sensors

import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.activity.ComponentActivity
import com.pelbelia.dot.android.sdk.DotSdk
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.host.sensors.DotSensors
import it.dorriza.euleriaapp.host.sensors.Kit
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The kit screen's sensor calls against the stand-in sensors (DotSensors). */
@RunWith(RobolectricTestRunner::class)
class SensorKitTest {
    private lateinit var sensors: DotSensors
    private lateinit var activity: ComponentActivity
    private lateinit var vm: SensorViewModel
    /**
     * Each (address, connection state) pair in the order the observer received it; tests read
     * last() for the latest change.
     */
    private val states = mutableListOf<Pair<String, Int>>()

    /**
     * Runs the main looper's queued and delayed work for ms of looper time.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        sensors = DotSensors.start(Kit.SENSOR_1, Kit.SENSOR_2)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DotSdk.setDebugEnabled(true)
        // With reconnect off, a lost link ends in disconnected; only the cancellation test
        // switches it on for a while.
        DotSdk.setReconnectEnabled(false)
        vm = SensorViewModel.getInstance(activity)
        vm.btAddress1 = Kit.SENSOR_1
        vm.btAddress2 = Kit.SENSOR_2
        // The activity is already set up, so this lifecycle-bound observer is active and gets
        // every change from here on.
        vm.connectionChangedDevice.observe(activity) { states.add(it.address to it.connectionState) }
    }

    private fun scan(): List<BluetoothDevice> {
        // Keyed by address, so repeated scan hits of one device collapse to a single entry, in
        // first-seen order.
        val found = linkedMapOf<String, BluetoothDevice>()
        val scanner = DotScanner(activity.applicationContext, object : DotScannerCallback {
            override fun onDotScanned(device: BluetoothDevice, rssi: Int) { found[device.address] = device }
        })
        scanner.setScanMode(1)
        scanner.startScan()
        advance(3000)
        scanner.stopScan()
        return found.values.filter { it.address == vm.btAddress1 || it.address == vm.btAddress2 }
    }

    private fun connectKit() {
        for (dev in scan()) vm.connectSensor(activity.applicationContext, dev)
        // 3000 ms of looper time for both connections to finish before any test checks them.
        advance(3000)
    }

    @Test
    fun scanFindsBothSensors() {
        assertEquals(setOf(Kit.SENSOR_1, Kit.SENSOR_2), scan().map { it.address }.toSet())
    }

    @Test
    fun bothConnectAndReportBattery() {
        connectKit()
        assertTrue(vm.checkConnection())
        assertTrue(states.contains(Kit.SENSOR_1 to DotDevice.CONN_STATE_CONNECTED))
        assertTrue(states.contains(Kit.SENSOR_2 to DotDevice.CONN_STATE_CONNECTED))
        assertEquals(87, vm.getSensor(Kit.SENSOR_1)!!.batteryPercentage)
        assertEquals(87, vm.getSensor(Kit.SENSOR_2)!!.batteryPercentage)
    }

    @Test
    fun syncCompletes() {
        connectKit()
        // Stays null if onSyncingDone never fires, so the later assertEquals(true, done) fails in
        // that case too.
        var done: Boolean? = null
        vm.rootDevice = true
        DotSyncManager.getInstance(object : DotSyncCallback {
            override fun onSyncingStarted(address: String?, isSuccess: Boolean, requestCode: Int) {}
            override fun onSyncingProgress(progress: Int, requestCode: Int) {}
            override fun onSyncingResult(address: String, isSuccess: Boolean, requestCode: Int) {}
            override fun onSyncingDone(map: HashMap<String, Boolean>?, isSuccess: Boolean, requestCode: Int) { done = isSuccess }
            override fun onSyncingStopped(address: String?, isSuccess: Boolean, requestCode: Int) {}
        }).startSyncing(vm.allSensors, 1)
        // 22000 ms of looper time for the sync to reach onSyncingDone.
        advance(22000)
        assertEquals(true, done)
        assertTrue(vm.checkConnection())
    }

    @Test
    fun measuringDeliversTheScriptedMovement() {
        // Each sensor's orientation as a function of time t: sensor 1 swings as 40·sin(t), sensor
        // 2 turns steadily as −20·t.
        val m1 = DotSensors.Movement { t -> DotSensors.rotationZ(40 * Math.sin(t)) }
        val m2 = DotSensors.Movement { t -> DotSensors.rotationZ(-20 * t) }
        sensors.sensor(Kit.SENSOR_1).move(m1)
        sensors.sensor(Kit.SENSOR_2).move(m2)
        connectKit()
        val samples = mutableListOf<Pair<String, DotData>>()
        vm.setDataChangeCallback(DataChangeInterface { address, data -> samples.add(address to data) })
        vm.measurementMode = 3
        vm.measurement = true
        advance(1000)
        vm.measurement = false
        // 200 ms after stopping, so samples already queued arrive before they are counted.
        advance(200)
        for (address in listOf(Kit.SENSOR_1, Kit.SENSOR_2)) {
            val mine = samples.filter { it.first == address }.map { it.second }
            // One second of measuring must yield between 55 and 65 samples from each sensor.
            assertTrue("${mine.size} samples from $address", mine.size in 55..65)
            val movement = if (address == Kit.SENSOR_1) m1 else m2
            for (d in mine) {
                // Dividing sampleTimeFine by 1e6 gives the time argument for Movement.at. Each
                // quaternion component must match the scripted value within 1e-6.
                val q = movement.at(d.sampleTimeFine / 1e6)
                for (i in 0..3) assertEquals(q[i], d.quat[i].toDouble(), 1e-6)
            }
        }
    }

    @Test
    fun aSensorThatStopsAnsweringIsReportedDisconnected() {
        connectKit()
        sensors.sensor(Kit.SENSOR_2).stop()
        // A second beyond the link timeout: only SENSOR_2 must end disconnected, and SENSOR_1 must
        // stay connected.
        advance(DotSensors.LINK_TIMEOUT_MS + 1000)
        assertEquals(Kit.SENSOR_2 to DotDevice.CONN_STATE_DISCONNECTED, states.last())
        assertFalse(vm.checkConnection())
        assertEquals(DotDevice.CONN_STATE_CONNECTED, vm.getSensor(Kit.SENSOR_1)!!.connectionState)
    }

    @Test
    fun cancellingAReconnectionReportsTheSensorDisconnected() {
        connectKit()
        DotSdk.setReconnectEnabled(true)
        sensors.sensor(Kit.SENSOR_2).stop()
        // Only 100 ms beyond the timeout, when the reconnect-enabled link is reported as
        // reconnecting.
        advance(DotSensors.LINK_TIMEOUT_MS + 100)
        assertEquals(Kit.SENSOR_2 to DotDevice.CONN_STATE_RECONNECTING, states.last())
        vm.getSensor(Kit.SENSOR_2)!!.cancelReconnecting()
        DotSdk.setReconnectEnabled(false)
        advance(5000)
        assertEquals(Kit.SENSOR_2 to DotDevice.CONN_STATE_DISCONNECTED, states.last())
        assertEquals(DotDevice.CONN_STATE_DISCONNECTED, vm.getSensor(Kit.SENSOR_2)!!.connectionState)
    }
}
