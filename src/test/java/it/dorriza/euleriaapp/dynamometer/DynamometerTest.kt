/*
 * Drives DynamometerViewModel against an A5Dynamometer under Robolectric. setUp enables the
 * Bluetooth adapter, switches the device on, registers its address as known, starts the scan and
 * runs the main looper, so each test begins after discovery and connection. Every force reaching
 * isometricValue is rounded to one decimal and collected in forces, so a test compares the whole
 * sequence in order. Readings flow only after command 1, and command 2 tares, as the 12 − 2 kg
 * value shows.
 */
package it.dorriza.euleriaapp.dynamometer

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.host.dynamometer.A5Dynamometer
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The professional shell's dynamometer panel and the strength acquisition, through DynamometerViewModel. */
@RunWith(RobolectricTestRunner::class)
class DynamometerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var dynamometer: A5Dynamometer
    private lateinit var vm: DynamometerViewModel
    /**
     * Filled by the observer for the whole test and never cleared, because each test gets a fresh
     * instance.
     */
    private val forces = mutableListOf<Double>()

    @Before
    fun setUp() {
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // Battery 64 is the value batteryInfo must report once the device is connected.
        dynamometer = A5Dynamometer(battery = 64).switchOn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        vm = ViewModelProvider(activity)[DynamometerViewModel::class.java]
        vm.setKnownDevices(listOf(dynamometer.address))
        // Rounding to 0.1 N keeps comparisons exact. The expected values equal kg times 9.80665;
        // for example 1.5 × 9.80665 = 14.709975 becomes 14.7, and 20.3 kg becomes 199.1.
        vm.isometricValue.observeForever { forces += Math.round(it * 10) / 10.0 }
        vm.startScanForA5(app)
        idle()
    }

    /**
     * Advances the main looper's clock by millis and runs whatever falls due, so samples and
     * callbacks arrive only when a test idles.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun scanFindsTheDynamometerConnectsAndShowsItsBattery() {
        assertEquals(true, vm.deviceFound.value)
        assertEquals(true, vm.deviceConnected.value)
        assertEquals(dynamometer.address, vm.getDevice()?.device?.address)
        assertEquals(64, vm.batteryInfo.value)
    }

    @Test
    fun isometricForcesReachTheViewModelInOrder() {
        dynamometer.press(1.5, 12.0, 20.3, 7.1)
        // The four loads are queued on the device before command 1 and must reach the observer in
        // that order.
        vm.sendDeviceCommand(1)
        idle(35) // 100 samples/s, as the view model sets
        vm.sendDeviceCommand(0)
        idle(100)
        assertEquals(listOf(14.7, 117.7, 199.1, 69.6), forces) // newtons
    }

    @Test
    fun tareZeroesTheForceAndDisconnectEndsTheLink() {
        dynamometer.press(2.0)
        vm.sendDeviceCommand(1)
        // These 25 ms give the three 19.6 readings taken before the tare.
        idle(25)
        vm.sendDeviceCommand(2)
        dynamometer.press(12.0)
        idle(10)
        assertEquals(listOf(19.6, 19.6, 19.6, 98.1), forces) // newtons: 2 kg, then 12 - 2 kg

        vm.disconnectTheDevice()
        idle(100)
        assertEquals(true, vm.deviceDisconnected.value)
        assertEquals(false, vm.deviceConnected.value)
        assertFalse(dynamometer.isConnected)
        // No reading arrives after the disconnect: the list still holds only the four from before.
        assertEquals(4, forces.size)
    }
}
