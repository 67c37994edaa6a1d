/*
 * Runs the knee flexion end to end through the shell, with the sensors moved by lambdas that read
 * how far the acquisition screen's guide circle has filled. Each test first goes through run(),
 * which queues the exercise, syncs and calibrates, and then through moving(), which waits until
 * the knee has started to bend. After that a test may change one sensor (tilt the thigh, stop the
 * shank) or press the pause button. Results are read from DataViewModel, the open ExFeedback
 * dialog, the app's results table and the backend's recorded uploads.
 */
package it.dorriza.euleriaapp.exercise

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.host.sensors.DotSensors
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.math.cos
import kotlin.math.sin

/**
 * Knee flexion (exId 3: 3 repetitions to 60°, thigh sensor 1, shank sensor 2) with the stand-in sensors, from the
 * shell with the kit connected and a patient who did it before: sync, calibration, live angle, repetitions,
 * compensation, kit problem, the saved result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class KneeRunTest {
    /**
     * Assigned in start() before every test and closed in stop().
     */
    private lateinit var app: ShellApp

    /**
     * The prior result is posted before the patient is selected, so the history downloaded with
     * the selection already holds a knee flexion. kitAndPatient waits until that history reaches
     * the local database.
     */
    @Before fun start() { app = runApp().apply { priorResult(3, 60) }.kitAndPatient() }
    @After fun stop() = app.close()

    /** A sensor's pose turned [deg] about its Y axis (the shank bends the knee by -deg). */
    private fun aboutY(deg: Double) = doubleArrayOf(cos(Math.toRadians(deg) / 2), 0.0, sin(Math.toRadians(deg) / 2), 0.0)

    /** The shank follows the guide circle up to [deg]; the exercise started and calibrated. */
    private fun run(deg: Double) {
        // The Movement is evaluated on every sample, so the shank follows guide() (0..1). A fill
        // of 0.5 with deg = 60 gives aboutY(-30), a 30° knee bend.
        app.sensors.sensor(app.sensor2).move(DotSensors.Movement { aboutY(-deg * app.host.guide()) })
        app.startExercise(3)
        app.calibrate("AcquisitionFragment")
    }

    /** Past the screen's introduction: the knee follows the guide circle. */
    private fun moving() = app.waitFor(10_000) { ViewModelProvider(app.activity as MainActivity)[DataViewModel::class.java].angle.value!! > 10 }

    @Test
    fun threeRepetitionsToSixtyAreCountedScoredAndSavedWithThePain() {
        run(60.0)
        val angles = mutableListOf<Double>()
        // observeForever records every angle posted during the whole run. This lets the peak be
        // checked after the screen has moved on to its feedback. The observer is never removed.
        ViewModelProvider(app.activity as MainActivity)[DataViewModel::class.java].angle.observeForever { angles += it }
        // repetitions still to do: the counter shows, the end-of-exercise controls do not
        moving()
        assertTrue(app.view<View>(R.id.text_repetition).isShown)
        listOf(R.id.contineTheSequence, R.id.exit_the_sequence, R.id.painSlider2).forEach { assertFalse(app.view<View>(it).isShown) }
        // The ExFeedback dialog opens once the repetitions are over. The 40 s allowance covers the
        // countdown plus three rounds of the guide circle.
        app.waitFor(40_000) { (ShadowDialog.getLatestDialog() as? ExFeedback)?.isShowing == true }
        // The peak angle must land within 1° of the 60° target.
        assertEquals(60.0, angles.max(), 1.0)
        assertEquals("3/3", app.view<TextView>(R.id.text_repetition).text.toString())

        // pain 4 on the slider the feedback opens, then save
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.painSignaling).performClick())
        // The pain panel and its slider sit on the acquisition screen, not in the dialog. The
        // click on painSignaling opens them there.
        app.waitFor { app.view<View>(R.id.signal_pain_layout).visibility == View.VISIBLE }
        app.view<SeekBar>(R.id.painSlider2).progress = 4
        app.click(R.id.confirm_repetition_pain_signaling_button)
        // Confirming the pain brings the feedback dialog back, and its save button stores the
        // result.
        app.waitFor { (ShadowDialog.getLatestDialog() as? ExFeedback)?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_button).performClick())
        val dao = (RuntimeEnvironment.getApplication() as GymApplication).database.resultsDao()
        // Results tagged "other-tablet" are the one seeded by priorResult. Excluding them leaves
        // only the result this run saved.
        app.waitFor { runBlocking { dao.getAllResultBasedOnUserID(patientId).first() }.any { it.exercise_id == 3 && it.session_id != "other-tablet" } }
        val saved = runBlocking { dao.getAllResultBasedOnUserID(patientId).first() }.first { it.exercise_id == 3 && it.session_id != "other-tablet" }
        assertEquals(3, saved.repetitions_done)
        assertEquals(4, saved.pain)
        // A run that follows the circle closely should score at least 90. The message shows the
        // actual score if it doesn't.
        assertTrue("score ${saved.score}", saved.score!! >= 90)
        // uploaded right after the save (the network up throughout)
        app.waitFor(2_000) { app.backend.uploads("results").any { it["session_id"].asString == saved.session_id } }
    }

    @Test
    fun aCompensatingThighRaisesTheCompensationWarning() {
        run(60.0)
        // the thigh (the compensation sensor, allowed -10..10°) tilts by 25° while the knee works
        moving()
        // Before the thigh moves, the warning is hidden. This shows that the warning that follows
        // comes from the tilt.
        assertEquals(View.GONE, app.view<View>(R.id.angleCompensationLayout).visibility)
        // A 25° turn of the thigh sensor lies outside its allowed -10..10° range.
        app.sensors.sensor(app.sensor1).move(DotSensors.Movement { aboutY(25.0) })
        app.waitFor(5_000) { app.view<View>(R.id.angleCompensationLayout).visibility == View.VISIBLE }
        assertEquals(app.activity.getString(R.string.body_trunk), app.view<TextView>(R.id.textWarningCompensation).text.toString())
    }

    @Test
    fun aSensorThatStopsRaisesTheKitProblemPanel() {
        run(60.0)
        moving()
        app.sensors.sensor(app.sensor2).stop()
        // The panel can only appear after the link timeout has passed since the last sample, so
        // the wait adds 10 s to DotSensors.LINK_TIMEOUT_MS.
        app.waitFor(DotSensors.LINK_TIMEOUT_MS + 10_000) { app.view<View>(R.id.layoutSensorConnectionProblem).visibility == View.VISIBLE }
    }

    @Test
    fun pauseOpensItsMenuAndRepeatRegistersTheMaximumAgain() {
        run(60.0)
        moving()
        // While repetitions are running, button_finish_ex pauses the run and opens the pause menu.
        app.click(R.id.button_finish_ex)
        app.waitFor { app.view<View>(R.id.pauseMenuRepetition).visibility == View.VISIBLE }
        // the guide circle stands still while paused
        val guide = app.host.guide().also { app.host.advance(1_000) }
        // The guide is read, the clock is advanced 1 s, and the guide is read again. It must be
        // exactly equal (tolerance 0) while paused.
        assertEquals(guide, app.host.guide(), 0.0)
        app.click(R.id.repeat_button_menu_repetition)
        // Repeating goes back to the first-access screen, which registers the maximum again.
        app.waitFor { app.shows("AcquisitionFirstAccesFragment") }
    }
}
