/*
 * Calls AcquisitionBalanceEvaluationFragment's code directly, with no screen. acquiring sets
 * private fields through reflection to build a fragment that is already acquiring. stream feeds it
 * quaternion samples from the test sensor. The tests read back the xInCm and yInCm lists, the
 * quandrant counters and the percentages t1 to t4. Private fields are reached by name, so renaming
 * one in the fragment breaks these tests at run time, not at compile time.
 */
package it.dorriza.euleriaapp.evaluation

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.pelbelia.dot.android.sdk.events.DotData
import it.dorriza.euleriaapp.fragment.AcquisitionBalanceEvaluationFragment
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * The rules the balance evaluation rests on, called on AcquisitionBalanceEvaluationFragment's own code: sway in cm from
 * the sensor's height and tilt, the quadrant each point falls in, and the 95 % ellipse's area and perimeter.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceRulesTest {
    /**
     * Assigned as btAddress1, so samples sent under this address count as sensor 1's.
     */
    private val sensor = "C2:5E:91:3A:07:1B"

    /**
     * getDeclaredField finds only fields declared on the fragment class itself, not inherited
     * ones, and setAccessible opens private ones.
     */
    private fun AcquisitionBalanceEvaluationFragment.set(name: String, value: Any?) =
        AcquisitionBalanceEvaluationFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.set(this, value)

    @Suppress("UNCHECKED_CAST")
    private fun <T> AcquisitionBalanceEvaluationFragment.get(name: String): T =
        AcquisitionBalanceEvaluationFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this) as T

    /** A fragment in the acquisition phase: calibrated upright, sensor at [height] cm, one sensor streaming. */
    private fun acquiring(height: Float) = AcquisitionBalanceEvaluationFragment().apply {
        // A throwaway owner gives SensorViewModel.getInstance a fresh store, so no activity is
        // needed.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        val sensors = SensorViewModel.getInstance(owner)
        sensors.btAddress1 = sensor
        set("mSensorViewModel", sensors)
        // quatMed1Eval set to the identity quaternion (1, 0, 0, 0), the calibrated upright
        // reference, so each streamed quaternion is the tilt itself.
        mDataViewModel = DataViewModel().apply { quatMed1Eval = doubleArrayOf(1.0, 0.0, 0.0, 0.0) }
        heightOfSensor = height
        set("isRunning", true); set("isAquisition", true); set("hasEsStarted", true)
    }

    /** Tilt of [deg] degrees about the sensor's y (antero-posterior) then z (medio-lateral) axis. */
    private fun tilt(yDeg: Double, zDeg: Double): FloatArray {
        // Half angles, because a rotation by θ about an axis has the quaternion (cos θ/2, sin θ/2
        // · axis).
        val y = Math.toRadians(yDeg) / 2; val z = Math.toRadians(zDeg) / 2
        val qy = doubleArrayOf(cos(y), 0.0, sin(y), 0.0); val qz = doubleArrayOf(cos(z), 0.0, 0.0, sin(z))
        val (w1, x1, y1, z1) = qz.toList(); val (w2, x2, y2, z2) = qy.toList()
        // The Hamilton product qz·qy, written out component by component and converted to floats
        // for setQuat.
        return floatArrayOf((w1 * w2 - x1 * x2 - y1 * y2 - z1 * z2).toFloat(), (w1 * x2 + x1 * w2 + y1 * z2 - z1 * y2).toFloat(),
            (w1 * y2 - x1 * z2 + y1 * w2 + z1 * x2).toFloat(), (w1 * z2 + x1 * y2 - y1 * x2 + z1 * w2).toFloat())
    }

    private fun AcquisitionBalanceEvaluationFragment.stream(q: FloatArray, samples: Int) {
        // Every sample carries the same quaternion and goes through onDataChanged under the test
        // sensor's address.
        repeat(samples) { onDataChanged(sensor, DotData().apply { setQuat(q) }) }
        // the percentages are updated on the main thread, posted from a background coroutine
        val until = System.currentTimeMillis() + 2_000
        // Polls for at most 2 s, idling the main looper every 20 ms, until the four percentages
        // add up to 100. A last idle after 50 ms lets a late update land.
        do { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } while (t1 + t2 + t3 + t4 != 100 && System.currentTimeMillis() < until)
        Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun swayInCmIsTheSensorHeightTimesTheTangentOfTheTilt() {
        val f = acquiring(100f)
        f.stream(tilt(-10.0, 0.0), 12)
        val y = f.get<ArrayList<Double>>("yInCm"); val x = f.get<ArrayList<Double>>("xInCm")
        assertTrue(y.isNotEmpty())
        // the pelvis sensor tilted 10° about y sways 100 cm · tan 10° = 17.63 cm antero-posterior, nothing medio-lateral
        assertEquals(-100 * tan(Math.toRadians(10.0)), y.last(), 0.05)
        // −100 × tan 10° ≈ −17.63 cm, checked to within 0.05.
        assertEquals(0.0, x.last(), 0.05)
    }

    @Test
    fun eachPointCountsInTheQuadrantOfItsSigns() {
        val f = acquiring(100f)
        f.stream(tilt(-8.0, -6.0), 30)       // x > 0, y > 0
        val q4 = f.get<Int>("quandrant4")
        // A positive quandrant4 count with the other three at zero shows that x > 0, y > 0 is
        // counted there.
        assertTrue(q4 > 0)
        assertEquals(0, f.quandrant1 + f.quandrant2 + f.quandrant3)
        f.stream(tilt(0.0, -6.0), 30)        // on the x axis, x > 0: still the x > 0 side (quadrant 4), never quadrant 1
        assertEquals(0, f.quandrant1)
        assertTrue(f.get<Int>("quandrant4") > q4)
        // The opposite tilt gives x < 0, y < 0, which is counted in quandrant1.
        f.stream(tilt(8.0, 6.0), 30)         // x < 0, y < 0
        assertTrue(f.quandrant1 > 0)
        // 60 samples on the x > 0 side against 30 in quadrant 1, roughly 67 % against 33 %, so the
        // total must be 100 with t4 above t1.
        assertEquals(100, f.t1 + f.t2 + f.t3 + f.t4)
        assertTrue(f.t4 > f.t1)
    }

    @Test
    fun ellipseOfTheSwayHasTheChiSquareAreaAndRamanujanPerimeter() {
        val f = acquiring(100f)
        // four points on the axes: variances 2/3 each, no covariance, so a circle of radius sqrt(5.9915 · 2/3)
        f.set("xInCm", arrayListOf(1.0, -1.0, 0.0, 0.0))
        f.set("yInCm", arrayListOf(0.0, 0.0, 1.0, -1.0))
        // Sample variance with n − 1: the squares sum to 2, divided by 3 gives 2/3. Then r² =
        // 5.9915 × 2/3 ≈ 3.994 and r ≈ 1.999, the chi-square value for 95 % with two degrees of
        // freedom.
        val r = sqrt(5.9915 * 2.0 / 3.0)
        assertEquals(PI * 5.9915 * 2.0 / 3.0, f.calculateSwayArea(), 1e-9)
        // For a circle, Ramanujan's π[3(a + b) − √((3a + b)(a + 3b))] reduces exactly to 2πr,
        // hence the 1e-9 tolerance.
        assertEquals(2 * PI * r, f.calculatePerimeter(), 1e-9)
        // a sway along one line: no area, a finite perimeter (the discriminant may round below zero)
        f.set("xInCm", arrayListOf(0.1, 0.2, 0.3, 0.4, 0.5))
        f.set("yInCm", arrayListOf(0.3, 0.6, 0.9, 1.2, 1.5))
        assertTrue(f.calculatePerimeter().isFinite())
        assertTrue(f.calculatePerimeter() > 0)
    }
}
