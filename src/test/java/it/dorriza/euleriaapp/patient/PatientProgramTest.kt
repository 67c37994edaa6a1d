/*
 * Checks the personal program the backend assigns to the seed's patient. After login, its two
 * exercises must be stored in the database under id 31. Running it with the sensor kit must go
 * through calibration and acquisition, set each exercise's state, pass the tool dialog, store the
 * result, and on a confirmed exit upload the session and the result. The simulated shank is driven
 * by host.guide(), so its motion keeps pace with the guide circle, and the paused Choreographer
 * draws frames only as the host clock advances.
 */
package it.dorriza.euleriaapp.patient

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.exercise.guide
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.host.sensors.DotSensors
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

/** The personal program assigned on the backend: stored when the patient's shell syncs, then run from the shell. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class PatientProgramTest {
    private lateinit var app: PatientApp
    /**
     * A getter, so it always reads the application's current database, which PatientApp.close()
     * replaces between tests.
     */
    private val db get() = (RuntimeEnvironment.getApplication() as GymApplication).database

    // the patient did the program's first exercise before (to 90°), so its run opens the usual acquisition
    @Before fun start() { app = PatientApp().apply { resultOnBackend("2026-12-01T09:00:00.000+0100", 70) }.open() }
    @After fun stop() = app.close()

    @Test
    fun theAssignedProgramIsStoredWithItsExercises() {
        // Both exercises must be stored before either one is checked.
        app.waitFor(10_000) { runBlocking { db.personalSequenceExercisesDao().getAllTheSequenceExercises(31) }.size == 2 }
        val es = runBlocking { db.personalSequenceExercisesDao().getAllTheSequenceExercises(31) }.first { it.order == 1 }
        assertEquals(listOf<Any?>("knee_ext_sit", "free_body", "left"), listOf(es.ex_code, es.tool, es.side))
    }

    @Test
    fun theProgramRunsInOrderSavesItsProgressAndAsksBeforeExiting() {
        // frames only as the clock advances, so that the guide circle keeps time with the sensors' samples
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The session id the run is expected to use; it is matched in the stored result and in
        // both uploads.
        val session = "5f1c2a9e-101-31"
        // Maps each exercise code to its state; the two codes differ, so no entry is lost.
        fun states() = runBlocking { db.personalSequenceExercisesDao().getAllTheSequenceExercises(31) }.associate { it.ex_code to it.state }
        app.waitFor(10_000) { states().size == 2 }
        // the shank extends the knee as the acquisition's guide circle fills, up to the earlier 90°
        app.sensors.sensor(app.sensor2).move(DotSensors.Movement { Math.toRadians(90 * app.host.guide()).let { doubleArrayOf(cos(it / 2), 0.0, sin(it / 2), 0.0) } })
        // once the kit is connected, the started program goes on with its first exercise: calibration, acquisition
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelectionPatient)
        // The click is retried until the kit's row is bound and handles it, since performClick's
        // result is the condition.
        app.waitFor(60_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard)!!.performClick() }
        app.click(R.id.useKitButtonActivePatient)
        // the sensors' sync, which the screen starts as it opens, ends first
        val device = ViewModelProvider(app.activity as ComponentActivity)[DeviceInformationViewModel::class.java]
        // Placement is ready when the calibration screen shows its button and the device is idle;
        // this check is used before each exercise.
        fun placement() = app.waitFor(60_000) { app.shows("CalibrationFragment") && app.view<View>(R.id.calibrationButton).visibility == View.VISIBLE &&
            device.mDeviceStatus == DeviceInformationViewModel.IDLE }
        placement()
        app.click(R.id.calibrationButton)
        app.waitFor(30_000) { app.shows("AcquisitionFragment") }
        // Acquisition ends on its own once the shank reaches the 90° of the earlier result, and
        // the exercise is marked completed.
        app.waitFor(40_000) { states()["knee_ext_sit"] == "completed" }
        // The second exercise is then marked next.
        app.waitFor(3_000) { states()["shoulder_abd"] == "next" }
        // on to the next exercise (its tool is at no tablet: the patient goes on here); the result is stored
        app.click(R.id.contineTheSequence)
        app.waitFor(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.start_no_tool_association_button).performClick())
        app.waitFor(5_000) { app.shows("ExercisesIntermediateFragment") }
        placement()
        // The first exercise's result is stored locally under the expected session before the
        // program is left.
        assertTrue(runBlocking { db.resultsDao().readAllData().first() }.any { it.exercise_id == 1 && it.session_id == session })
        // leaving the program asks first, then its session and result are uploaded
        app.click(R.id.go_to_settings_button)
        app.waitFor(5_000) { (ShadowDialog.getLatestDialog() as? ExitTheSequenceDialog)?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_exit).performClick())
        // Both conditions are needed: home shows at once, but the upload can come later.
        app.waitFor(10_000) { app.shows("PatientHomeFragment") && app.backend.uploads("results").any { it["session_id"].asString == session } }
        assertEquals(listOf(session), app.backend.uploads("sequences").map { it["session_id"].asString })
        val up = app.backend.uploads("results").first { it["session_id"].asString == session }
        // The uploaded result carries the exercise id and the program and program-exercise ids.
        assertEquals(listOf(1, 31, 311), listOf("exercise_id", "euleriagym_saved_sequence_id", "euleriagym_saved_sequence_exercise_id").map { up[it].asInt })
    }
}
