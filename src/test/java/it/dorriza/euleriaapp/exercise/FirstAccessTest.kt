/*
 * Runs the knee flexion through its first-access screen for a patient whose history holds only the
 * trunk balance, then checks that the largest angle reached becomes the target of the guided run
 * that follows. The shank sensor's movement lambda reads the `knee` field on every sample. Because
 * of that, assigning `knee` just before each clock advance is what scripts the motion, and the
 * thigh sensor is left unmoved so the knee angle equals the scripted value.
 */
package it.dorriza.euleriaapp.exercise

import android.view.View
import android.widget.TextView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.TABLET
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin

/** The first run of an exercise by a patient registers the largest angle they reach, then the guided run follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class FirstAccessTest {
    private val app = runApp()
    /**
     * Mutable so that the loop below can change it. The sensor lambda reads the current value each
     * time it samples.
     */
    private var knee = 0.0
    @After fun stop() = app.close()

    @Test
    fun theReachedMaximumBecomesTheKneeFlexionsTarget() {
        // the patient's history holds the trunk balance only: the knee flexion (exId 3, catalogue target 60°) is new
        app.priorResult(4, 12)
        app.kitAndPatient()
        // the shank's sensor bends by the scripted knee angle, the thigh's stays still
        app.sensors.sensor(app.sensor2).move { val h = Math.toRadians(-knee) / 2; doubleArrayOf(cos(h), 0.0, sin(h), 0.0) }
        app.startExercise(3)
        app.calibrate("AcquisitionFirstAccesFragment")
        fun <T : View> v(id: Int) = app.viewIn<T>("AcquisitionFirstAccesFragment", id)
        assertTrue(v<View>(R.id.startButton).performClick())
        // The ramp goes 5, 10, …, 45 and then 40, …, 0, each value held for 200 ms of host clock.
        // The screen therefore sees a peak of 45 and ends at 0, which is what the next two
        // assertions read.
        for (a in (5..45 step 5) + (40 downTo 0 step 5)) { knee = a.toDouble(); app.host.advance(200) }
        assertEquals("0°", v<TextView>(R.id.text_angle).text.toString())
        assertEquals("45°", v<TextView>(R.id.text_angleMax).text.toString())
        assertTrue(v<View>(R.id.button_finish_ex).performClick())
        // the guided run starts (after its countdown) with the registered 45° as its target, not the catalogue's 60°
        app.waitFor { app.shows("AcquisitionFragment") }
        // The 10 s wait covers the guided run's countdown. The expected text uses the same
        // two-decimal format, so 45.0 becomes "Max: 45.00°" in the default locale.
        app.waitFor(10_000) { app.view<TextView>(R.id.maxtext).text.toString() == String.format("Max: %.2f°", 45.0) }
    }
}
