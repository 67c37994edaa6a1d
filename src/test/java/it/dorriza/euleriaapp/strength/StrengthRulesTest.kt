/*
 * Drives AcquisitionStrengthFragment under Robolectric on the tablet configuration and checks what
 * it shows and stores. acquisition builds a bare activity, puts one queued strength test and the
 * chosen unit into the activity's EvaluationsDetailsViewModel, and then attaches the fragment.
 * feed pushes samples in newtons into DynamometerViewModel.isometricValue and lets 100 ms of
 * main-looper time pass after each one, so the fragment's timers move along with the samples. The
 * assertions read the shown text views and, through storedPeaks, the repetition rows written to
 * the Room database.
 */
package it.dorriza.euleriaapp.strength

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.StrengthTestQueue
import it.dorriza.euleriaapp.fragment.AcquisitionStrengthFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The rules of the strength acquisition, as AcquisitionStrengthFragment applies them to the dynamometer's samples. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class StrengthRulesTest {
    /**
     * These are set by acquisition, so each test must call it before feed, text or storedPeaks.
     */
    private lateinit var dyna: DynamometerViewModel
    private lateinit var fragment: AcquisitionStrengthFragment
    private lateinit var evaluation: EvaluationsDetailsViewModel

    /** One sided test, left side, 3 repetitions, 3 s of work and 2 s of rest. */
    private fun acquisition(unit: String) {
        ShadowChoreographer.setPaused(true) // frames wait for the test's clock (the 1 ms timers redraw on each tick)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The view models live in the activity's ViewModelStore, so any later ViewModelProvider on
        // this activity returns these same instances.
        val vms = ViewModelProvider(activity)
        evaluation = vms[EvaluationsDetailsViewModel::class.java].apply {
            measuringUnit = unit
            queueStrengthTest = arrayListOf(StrengthTestQueue(1, 200, 1, 7, "m", "left", true, true, 3, 2, 3, ""))
        }
        vms[UserDetailListViewModel::class.java].setUserID(5)
        dyna = vms[DynamometerViewModel::class.java]
        fragment = AcquisitionStrengthFragment()
        // commitNow attaches the fragment synchronously, so requireView works as soon as
        // acquisition returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due within
     * that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Each sample is set and then 100 ms pass, so the four samples of a call span 400 ms of the
     * app's time.
     */
    private fun feed(vararg newton: Double) = newton.forEach { dyna.isometricValue.value = it; idle(100) }
    private fun text(id: Int) = fragment.requireView().findViewById<TextView>(id)!!.text.toString()

    /**
     * Polls up to 100 times, each with 10 ms of looper time and 10 ms of real sleep (about 1 s in
     * all). It returns the rows' peaks in repetition order once at least two rows exist, or an
     * empty list, which then fails the comparison.
     */
    private fun storedPeaks(): List<Double?> {
        val dao = (RuntimeEnvironment.getApplication() as GymApplication).database.forceSessionMuscleRepetitionDao()
        repeat(100) {
            idle(10); Thread.sleep(10)
            val rows = runBlocking { dao.getAllTheSessionsRepetitionBasedOnSession(evaluation.forceSessionID) }
            if (rows.size >= 2) return rows.sortedBy { it.repetition }.map { it.max_value }
        }
        return emptyList()
    }

    @Test
    fun aRepetitionStartsAbove10AndKeepsThePeakOfItsWorkTime() {
        acquisition("newton")
        // None of these samples is above 10, and 10 itself does not start a repetition.
        feed(0.0, 5.0, 10.0, 8.0)
        idle(5000)
        assertEquals("-", text(R.id.avgValueTextView)) // nothing above 10: no repetition

        feed(15.0, 30.0, 50.0, 40.0) // 15 starts the 3 s window
        idle(3000)
        // 50 is the peak of 15, 30, 50 and 40 within the 3 s window.
        assertEquals("50.0", text(R.id.avgValueTextView))

        feed(90.0) // resting: ignored
        idle(2000)
        // After the 2 s rest, 12 starts the second repetition, whose peak is 55.
        feed(12.0, 55.0, 20.0)
        idle(3000)
        assertEquals("52.5", text(R.id.avgValueTextView)) // average of the peaks 50 and 55
        // Each stored row keeps the peak of its repetition as max_value.
        assertEquals(listOf(50.0, 55.0), storedPeaks())
    }

    @Test
    fun theChosenUnitConvertsTheShownValues() {
        acquisition("pounds")
        feed(20.0, 60.0)
        // The expected values match newtons divided by the force of a pound (60 / 4.448 ≈ 13.49)
        // or of a kilogram (60 / 9.807 ≈ 6.12), shown to one decimal.
        assertEquals("13.5", text(R.id.leftAngleRegistration)) // 60 N
        idle(3000)
        // The only repetition's peak is 60 N, so its average also shows as 13.5.
        assertEquals("13.5", text(R.id.avgValueTextView))
        assertEquals(6.1, Utils.displayValuesBasedOnMeasuringUnit(60.0, "kilos"), 0.0)
        assertEquals(60.0, Utils.displayValuesBasedOnMeasuringUnit(60.0, "newton"), 0.0)
    }
}
