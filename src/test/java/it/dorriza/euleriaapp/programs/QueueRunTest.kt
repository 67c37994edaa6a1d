package it.dorriza.euleriaapp.programs

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ExerciseQueListAdapter
import it.dorriza.euleriaapp.adapter.SavedSequenceListAdapter
import it.dorriza.euleriaapp.exercise.calibrate
import it.dorriza.euleriaapp.exercise.guide
import it.dorriza.euleriaapp.exercise.kitAndPatient
import it.dorriza.euleriaapp.exercise.patientId
import it.dorriza.euleriaapp.exercise.priorResult
import it.dorriza.euleriaapp.exercise.queueExercises
import it.dorriza.euleriaapp.exercise.runApp
import it.dorriza.euleriaapp.exercise.startExercise
import it.dorriza.euleriaapp.exercise.viewIn
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.host.sensors.DotSensors
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.MyLineChart
import it.dorriza.euleriaapp.view.NoToolAsociatedDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.math.cos
import kotlin.math.sin

/** Exercises queued in the professional shell run in order; a program at a tool the tablet lacks raises the tool dialog; the result card charts the run. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class QueueRunTest {
    private val app = runApp().apply {
        priorResult(3, 60); priorResult(2, 90)
        // a saved program at the mirror only (the seed's tablet has no tool of its own)
        backend.addSavedSequences(JsonParser().parse("""[{"id":32,"name":"Mirror","tools":["mirror"],"exercise_count":1,"duration":"300",
            "created_at":"2026-02-02T09:00:00Z","sequence_exercises":[{"exId":2,"exercise_id":2,"exercise_code":"shoulder_abd",
            "euleriagym_saved_sequence_exercise_id":321,"order":1,"repetition_number":8,"saved_sequence_id":32,"side":"right",
            "time_back":3.0,"time_forth":3.0,"time_rest":2.0,"time_work":40.0,"tool":"mirror","type":"exercise"}]}]""") as JsonArray)
        // the shank follows the knee flexion's guide circle up to 60°
        sensors.sensor(sensor2).move(DotSensors.Movement { doubleArrayOf(cos(Math.toRadians(-30 * host.guide())), 0.0, sin(Math.toRadians(-30 * host.guide())), 0.0) })
    }.kitAndPatient()
    @After fun stop() = app.close()
    private val vm get() = ViewModelProvider(app.activity as MainActivity)[ExerciseDetailViewModel::class.java]

    /** The run's end: the feedback dialog, saved. */
    private fun save() {
        app.waitFor(40_000) { (ShadowDialog.getLatestDialog() as? ExFeedback)?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.save_button).performClick())
    }

    /** The exercises [exIds] queued and started; the first calibrated, run and saved; then the next one's countdown. */
    private fun runTheFirstToTheCountdown(vararg exIds: Int) {
        app.startExercise(*exIds)
        app.calibrate("AcquisitionFragment")
        save()
        app.waitFor(5_000) { app.shows("ExercisesIntermediateFragment") && app.view<TextView>(R.id.text_count_down).text == "3" }
    }

    @Test
    fun twoQueuedExercisesRunInOrderWithTheCountdownBetween() {
        // catalogue rows 3 and 4 queued in order, then the queue's start; between them the next exercise's countdown
        runTheFirstToTheCountdown(3, 4)
        assertEquals(listOf(3, 4), vm.exerciseList!!.map { it.exId!!.toInt() })
        // its placement (picture, side, sensor places) is the same, so no recalibration
        assertEquals(1, vm.mCounter)
        app.waitFor(5_000) { app.view<TextView>(R.id.text_count_down).text == "1" }
        app.waitFor(5_000) { app.shows("AcquisitionBalance") }
        save()
        // the queue done: back to the patients, both results saved
        app.waitFor { app.shows("UserFragment") && vm.mCounter == 0 }
        val dao = (RuntimeEnvironment.getApplication() as GymApplication).database.resultsDao()
        assertEquals(listOf(3, 4), runBlocking { dao.getAllResultBasedOnUserID(patientId).first() }
            .filter { it.session_id != "other-tablet" }.mapNotNull { it.exercise_id }.sorted())
    }

    @Test
    fun theSameExerciseQueuedTwiceRunsAgainWithoutRecalibration() {
        runTheFirstToTheCountdown(3, 3)
        assertEquals(listOf(3, 3), vm.exerciseList!!.map { it.exId!!.toInt() })
        // the same placement, not a balance, done before: straight to its acquisition
        app.waitFor(15_000) { !app.shows("ExercisesIntermediateFragment") }
        assertEquals(listOf(true, false), listOf(app.shows("AcquisitionFragment"), app.shows("CalibrationFragment")))
    }

    /** A double tap on a queued exercise's delete removes it once: the second tap finds its row already gone. */
    @Test
    fun aDoubleTapOnDeleteRemovesTheQueuedExerciseOnce() {
        app.queueExercises(3)
        val queue = app.viewIn<RecyclerView>("ExerciseQueueFragment", R.id.recyclerView)
        app.waitFor(5_000) { queue.findViewHolderForAdapterPosition(0) != null }
        val delete = queue.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutDeleteEx)
        repeat(2) { assertTrue(delete.performClick()) }
        assertEquals(0, queue.adapter!!.itemCount)
        assertEquals("(0)", app.viewIn<TextView>("ExerciseQueueFragment", R.id.numberOfExercises).text.toString())
    }

    /** A queued exercise switched to isometric gets back its own holding time, not that of the exercise queued after it. */
    @Test
    fun aQueuedExerciseSwitchedToIsometricGetsBackItsOwnHoldingTime() {
        // the knee flexion again as exId 5, held 30 s, downloaded when the network comes back
        val knee = (JsonParser().parse(javaClass.getResource("/exercise-run-exercises.json")!!.readText()) as JsonArray)[0].asJsonObject
        app.backend.addExercises(JsonArray().apply { add(knee.apply { addProperty("exId", 5); addProperty("time_work", 30.0) }) })
        app.networkDown(); app.networkUp()
        // row 5 (30 s), then row 3 (0 s), both queued as repetitions; then the first one's switch to isometric
        app.queueExercises(5, 3)
        val queue = app.viewIn<RecyclerView>("ExerciseQueueFragment", R.id.recyclerView)
        app.waitFor(5_000) { queue.findViewHolderForAdapterPosition(1) != null }
        queue.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.switch_room_typlogy).performClick()
        val exercises = (queue.adapter as ExerciseQueListAdapter).exList
        assertEquals(listOf("iso" to 30.0f, "rep" to 0.0f), exercises.map { it.exerciseType to it.time_holding })
    }

    @Test
    fun theCountdownBeforeAnExerciseWithNoCalibrationPictureShows() {
        // the trunk balance again as exId 5, with no calibration picture, downloaded when the network comes back
        val balance = (JsonParser().parse(javaClass.getResource("/exercise-run-exercises.json")!!.readText()) as JsonArray)[1].asJsonObject
        app.backend.addExercises(JsonArray().apply { add(balance.apply { addProperty("exId", 5); add("calibration_image", JsonNull.INSTANCE) }) })
        app.networkDown(); app.networkUp()
        runTheFirstToTheCountdown(3, 5)
        assertEquals(null, vm.exerciseList!![vm.mCounter].image_position_calibration)
    }

    @Test
    fun theQueuesSequenceIsSentWithTheDurationsOfItsExercises() {
        // the balance (row 4) first, then the knee flexion (row 3)
        app.startExercise(4, 3)
        app.calibrate("AcquisitionBalance")
        save()
        // the knee's sensor places differ from the balance's: it is calibrated anew
        app.waitFor(15_000) { app.shows("CalibrationFragment") }
        app.calibrate("AcquisitionFragment")
        save()
        // the sequence sent holds both exercises' durations
        app.waitFor { app.shows("UserFragment") && vm.mCounter == 0 }
        val results = { app.backend.uploads("results").filter { it["session_id"].asString != "other-tablet" } }
        app.waitFor { results().size == 2 && app.backend.uploads("sequences").isNotEmpty() }
        val sequence = app.backend.uploads("sequences").single()
        assertEquals(results()[0]["session_id"], sequence["session_id"])
        assertEquals(results().sumOf { it["duration"].asInt }, sequence["duration"].asInt)
    }

    @Test
    fun aProgramAtAnotherToolRaisesTheToolDialogAndStartsFromIt() {
        assertTrue(app.viewIn<View>("UserDetailsListFragment", R.id.userExercisesOptions).performClick())
        assertTrue(app.viewIn<View>("UserDetailsListFragment", R.id.addNewProgramButton).performClick())
        app.waitFor { app.shows("SequencesFragment") && app.shows("SequenceQueueFragment") }
        val programs = app.viewIn<RecyclerView>("SequencesFragment", R.id.sequencesRecycler)
        app.waitFor {
            val at = (programs.adapter as SavedSequenceListAdapter).getListOfSavedSequence().indexOfFirst { it.name == "Mirror" }
            programs.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        }
        app.waitFor { app.viewIn<RecyclerView>("SequenceQueueFragment", R.id.sequenceQueueRecycler).adapter!!.itemCount > 0 }
        app.viewIn<View>("SequenceQueueFragment", R.id.startTheSequence).performClick()
        app.waitFor { (ShadowDialog.getLatestDialog() as? NoToolAsociatedDialog)?.isShowing == true }
        assertEquals("Mirror", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.toolTv).text.toString())
        // started here all the same: the program's exercise goes to its run
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.start_no_tool_button).performClick())
        app.waitFor { app.shows("CalibrationFragment") }
        assertEquals(listOf("shoulder_abd"), vm.exerciseList!!.map { it.exCode })
        app.calibrate("AcquisitionFragment")
    }

    @Test
    fun theResultCardChartsTheRun() {
        app.startExercise(3)
        app.calibrate("AcquisitionFragment")
        app.waitFor(10_000) { app.view<View>(R.id.show_detail_button).performClick() }
        app.waitFor { app.shows("ExerciseResultFragment") }
        app.waitFor(40_000) { (ShadowDialog.getLatestDialog() as? ExFeedback)?.isShowing == true }
        // the run's angles, up to the 60° reached
        val data = app.viewIn<MyLineChart>("ExerciseResultFragment", R.id.chart).data!!
        assertTrue("${data.entryCount} ${data.yMax}", data.entryCount > 30)
        assertEquals(60.0, data.yMax.toDouble(), 2.0)
    }
}
