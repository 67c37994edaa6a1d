/*
 * Runs the balance evaluation end to end in the shell with a tablet configuration. It picks the
 * kit and the patient Laura, opens a new evaluation, sets a 10 s duration, passes both calibration
 * steps and acquires from sensor1, whose orientation a lambda computes from sway and direction.
 * The tests then check the single balance_results upload, the stored row and the results screen,
 * including that reset-and-repeat and next side send only the final attempt. Time moves through
 * app.host.advance, and the countdown gets 4.3 s upright so calibration sees no tilt.
 */
package it.dorriza.euleriaapp.evaluation

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.fragment.AcquisitionBalanceEvaluationFragment
import it.dorriza.euleriaapp.fragment.BalanceEvaluationCalibrationFragment
import it.dorriza.euleriaapp.fragment.BalanceEvaluationResultsFragment
import it.dorriza.euleriaapp.fragment.BalanceEvaluationsPreferencesFragment
import it.dorriza.euleriaapp.fragment.EvaluationFragment
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.screens.find
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin

/** Bipodalic balance evaluation from the shell: the pelvis sensor sways forward and right for 10 s. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class BalanceEvaluationTest {
    private lateinit var app: ShellApp
    /**
     * Read by the sensor's move lambda on every sample, so a test changes the pose just by
     * assigning sway and direction.
     */
    private var sway = false
    private var direction = 1.0   // -1: the opposite sway, backward and left

    /**
     * Enables the balance_evaluation module on the backend, opens the shell and makes sensor1
     * follow the sway lambda.
     */
    @Before fun start() {
        app = ShellApp()
        app.backend.module("GYM01", "balance_evaluation", true)
        app.open()
        // upright until the sway starts, then about 8° forward (about y) and 6° right (about z), wandering by ±2°
        app.sensors.sensor(app.sensor1).move { t ->
            val y = Math.toRadians(if (sway) direction * (8 + 2 * sin(3 * t)) else 0.0) / 2
            val z = Math.toRadians(if (sway) direction * (-6 + 2 * cos(2 * t)) else 0.0) / 2
            // The Hamilton product of a z rotation and a y rotation, halved angles, as (w, x, y,
            // z). Sway gives y in 6–10° times direction and z in −8 to −4° times direction. With
            // direction −1 both signs flip, to y in −10 to −6° and z in 4–8°.
            doubleArrayOf(cos(z) * cos(y), -sin(z) * sin(y), cos(z) * sin(y), sin(z) * cos(y))
        }
    }
    /**
     * Closes the shell after every test so the next one starts fresh.
     */
    @After fun stop() = app.close()

    /** From the kit's choice to [evaluation]'s acquisition screen, its duration set to 10 s (and both sides with [bothSides]). */
    private fun toAcquisition(evaluation: String = "Two-legged stance", bothSides: Boolean = false) {
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        // Exactly one kit card must show. The long limit covers the shell's startup before the
        // list fills.
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        // The click sits inside waitFor because the kit row's view holder may not be bound yet.
        app.waitFor(2_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard).performClick() }
        app.click(R.id.useKitButtonActive)
        val sensors = SensorViewModel.getInstance(app.activity as MainActivity)
        // Both the sensor connection and the hidden kit panel are required before the patient list
        // is used.
        app.waitFor { sensors.checkConnection() && app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
        val list = app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView)
        app.waitFor(30_000) { (list.adapter as UserListAdapter).currentList.any { it.name == "Laura" } }
        // Laura's position is looked up in the adapter's current list, so the test does not depend
        // on where she sorts.
        app.waitFor { list.findViewHolderForAdapterPosition((list.adapter as UserListAdapter).currentList.indexOfFirst { it.name == "Laura" })!!.itemView.performClick() }
        app.waitFor { app.shows("UserDetailsListFragment") }

        // a new evaluation for Laura, from her details' menu
        app.click(R.id.userExercisesOptions)
        // Lets 500 ms pass after opening the menu, before its button is clicked.
        app.host.advance(500)
        app.click(R.id.addNewEvaluationButton)
        app.waitFor { app.shows("EvaluationFragment") }
        // the balance section: its header, then the evaluation
        val items = app.fragment<EvaluationFragment>().find<RecyclerView>(R.id.evaluationJointsRecycler)
        app.waitFor { items.adapter!!.itemCount > 5 }
        // Scrolls row by row because only bound holders can be read. The first row whose joint
        // name equals evaluation gives the index, and first() throws if no row matches.
        val row = (0 until items.adapter!!.itemCount).first { items.scrollToPosition(it); app.host.advance(100)
            items.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.jointNameTextView)?.text?.toString() == evaluation }
        app.waitFor { items.findViewHolderForAdapterPosition(row)!!.itemView.performClick() }
        app.waitFor { app.shows("BalanceEvaluationsPreferencesFragment") }
        val preferences = app.fragment<BalanceEvaluationsPreferencesFragment>()
        val duration = preferences.find<AutoCompleteTextView>(R.id.durationSelectionInput)
        duration.onItemClickListener.onItemClick(null, null, 0, 0)     // 10 s
        // Position 2 of the side list is the choice used when both sides are wanted.
        if (bothSides) preferences.find<AutoCompleteTextView>(R.id.sideSelectionInput).onItemClickListener.onItemClick(null, null, 2, 0)
        app.host.advance(1_000)
        preferences.find<View>(R.id.startEvaluationButtonBalance).performClick()

        app.waitFor { app.shows("BalanceEvaluationCalibrationFragment") }
        app.host.advance(1_000)
        // Two calibration steps, each confirmed after a second: first continue to the evaluation,
        // then continue past the sensor height.
        app.fragment<BalanceEvaluationCalibrationFragment>().find<View>(R.id.continueWithBalanceEvaluation).performClick()
        app.host.advance(1_000)
        app.fragment<BalanceEvaluationCalibrationFragment>().find<View>(R.id.continueWithSensorHeight).performClick()
        app.waitFor { app.shows("AcquisitionBalanceEvaluationFragment") }
        app.host.advance(1_000)
    }

    @Test
    fun swayForwardAndRightFavoursThatQuadrantIsSavedUploadedAndShown() {
        toAcquisition()
        app.fragment<AcquisitionBalanceEvaluationFragment>().find<View>(R.id.startBalanceEvaluation).performClick()
        // as on a tablet, the countdown's first tick runs a moment after the tap (its "5, 4, 3, 2, 1" rest on that)
        SystemClock.sleep(1)
        app.host.advance(4_300)   // the countdown: upright while it calibrates
        // The sway starts only after the countdown, so calibration records the upright pose and
        // every acquired sample is tilted.
        sway = true
        // 30 s of waiting covers the 10 s acquisition plus saving.
        app.waitFor(30_000) { app.shows("BalanceEvaluationResultsFragment") }

        app.waitFor { app.backend.uploads("balance_results").size == 1 }
        val sent = app.backend.uploads("balance_results")
        // stored, marked sent once the stand-in answered
        val dao = (app.activity.application as GymApplication).database.balanceEvaluationResultDao()
        // Both reads go to the database directly through the DAO. 101 is the patient id the upload
        // carries for Laura.
        app.waitFor { runBlocking { dao.getAllTheUnSentEvaluations() }.isEmpty() }
        val stored = runBlocking { dao.getAllBalanceEvalBasedOnPatentID(101) }.single()
        // quadrant 2: right (x > 0) and forward (the stored y > 0)
        val q = (1..4).map { sent[0]["percentage_q$it"].asInt }
        // The four percentages add up to 100. More than 80 % in q[1], quadrant 2, means the sway
        // stayed forward and right.
        assertEquals(100, q.sum())
        assertTrue(q.toString(), q[1] > 80)
        // The sent sway and rms fields hold the ellipse area and perimeter, which the results
        // screen shows in cm² and cm.
        val area = sent[0]["sway"].asDouble; val perimeter = sent[0]["rms"].asDouble
        assertTrue("$area $perimeter", area > 0 && area.isFinite() && perimeter > 0 && perimeter.isFinite())
        // The upload and the stored row must agree on patient, quadrant 2 percentage, SWAY and
        // RMS.
        assertEquals(listOf(101, q[1], area, perimeter), listOf(sent[0]["patient_id"].asInt, stored.percentage_q2, stored.SWAY, stored.RMS))

        val results = app.fragment<BalanceEvaluationResultsFragment>()
        // Waits until the results screen is filled. Its texts are the sent numbers printed as they
        // are, followed by their units.
        app.waitFor { results.find<TextView>(R.id.percentageQ2Results).text.toString() == "${q[1]}%" }
        assertEquals("$area cm\u00B2", results.find<TextView>(R.id.swayValue).text.toString())
        assertEquals("$perimeter cm", results.find<TextView>(R.id.rmsValue).text.toString())
    }

    @Test
    fun resetAndRepeatRunsTheNewAttemptAloneAndSavesOnlyIt() {
        toAcquisition()
        val acquisition = app.fragment<AcquisitionBalanceEvaluationFragment>()
        acquisition.find<View>(R.id.startBalanceEvaluation).performClick()
        SystemClock.sleep(1)
        app.host.advance(4_300)
        // a first attempt swaying backward and left, stopped after 6 s by reset and repeat
        direction = -1.0; sway = true
        app.host.advance(6_000)
        // Reset and repeat is reached from the pause menu, so the test pauses first.
        acquisition.find<View>(R.id.button_pause_evaluation).performClick()
        acquisition.find<View>(R.id.resetAndRepeatEvalBalance).performClick()
        // Upright again, so the restarted countdown calibrates without tilt.
        sway = false
        restartedCountdown(acquisition)
        // If the first attempt's 6 s of backward-left samples stayed next to the new 10 s, q2
        // would drop to about 10/16, roughly 62 %, below the 80 % asserted.
        direction = 1.0; sway = true
        app.waitFor(30_000) { app.shows("BalanceEvaluationResultsFragment") }

        // only the new attempt, forward and right, is sent
        app.waitFor { app.backend.uploads("balance_results").size == 1 }
        val q = (1..4).map { app.backend.uploads("balance_results")[0]["percentage_q$it"].asInt }
        assertTrue(q.toString(), q[1] > 80)
    }

    @Test
    fun nextSideFromThePauseMenuRunsTheRightSideAndSavesItAsRight() {
        toAcquisition("One-legged stance", bothSides = true)
        val acquisition = app.fragment<AcquisitionBalanceEvaluationFragment>()
        acquisition.find<View>(R.id.startBalanceEvaluation).performClick()
        SystemClock.sleep(1)
        // Countdown plus part of the left side. sway is still false, so this partial run is
        // upright.
        app.host.advance(7_000)
        // the left side left for the right one halfway
        acquisition.find<View>(R.id.button_pause_evaluation).performClick()
        acquisition.find<View>(R.id.nextSideEvalButtonBalance).performClick()
        restartedCountdown(acquisition)
        sway = true
        app.waitFor(30_000) { app.shows("BalanceEvaluationResultsFragment") }

        app.waitFor { app.backend.uploads("balance_results").size == 1 }
        assertEquals(2, app.backend.uploads("balance_results")[0]["side_id"].asInt)   // right
    }

    /** The countdown a menu's button restarts 700 ms later, its first tick (as on a tablet) a moment after; then calibrated upright. */
    private fun restartedCountdown(acquisition: AcquisitionBalanceEvaluationFragment) {
        val countdown = acquisition.find<View>(R.id.text_count_down)
        // Runs queued main-looper tasks one at a time until the countdown is visible, without
        // jumping past its start.
        while (countdown.visibility != View.VISIBLE) shadowOf(Looper.getMainLooper()).runOneTask()
        SystemClock.sleep(1)
        // The same 4.3 s upright countdown as after the first start.
        app.host.advance(4_300)
    }
}
