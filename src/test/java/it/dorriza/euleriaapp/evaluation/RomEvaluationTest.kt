/*
 * Drives the professional app through a knee range-of-motion evaluation on a tablet-sized
 * Robolectric screen, then checks what the app shows and stores. A shared `knee` angle is read by
 * the second sensor's scripted motion, so `repetition` only has to change that field and advance
 * the host clock for the app to see the shank bend. The helpers must run in order: `connectKit`,
 * then `pickPatient`, then the screens up to the preferences, then `calibrate` before
 * `repetitions`. The third test holds back Room's disk work instead, to show that the body-part
 * list fills in after the screen is already up.
 */
package it.dorriza.euleriaapp.evaluation

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.BodyPartsListAdapter
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.fragment.AcquisitionEvaluationFragment
import it.dorriza.euleriaapp.fragment.CalibrationEvaluationFragment
import it.dorriza.euleriaapp.fragment.EvaluationFragment
import it.dorriza.euleriaapp.fragment.EvaluationMovementsFragment
import it.dorriza.euleriaapp.fragment.EvaluationMovementsPreferences
import it.dorriza.euleriaapp.fragment.EvaluationResultsDetailsFragment
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.screens.find
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import kotlin.math.cos
import kotlin.math.sin

/** Range-of-motion evaluation from the shell: a knee flexion of three repetitions, its results, its stored rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class RomEvaluationTest {
    private lateinit var app: ShellApp
    /**
     * Knee angle in degrees for the current sample; 0 is a straight leg, and only `repetition`
     * changes it.
     */
    private var knee = 0.0

    @Before fun start() {
        app = ShellApp().open()
        // the shank's sensor bends by the scripted knee angle (about its y axis), the thigh's stays still
        app.sensors.sensor(app.sensor2).move { val h = Math.toRadians(-knee) / 2; doubleArrayOf(cos(h), 0.0, sin(h), 0.0) }
        // the tablet holds the movement's video: the player the screen creates gets one
        app.host.playLoopsOnce { _, shadow ->
            val video = DataSource.toDataSource("movement-video")
            // A media length of 4000 ms with no preparation delay; the name only links this info
            // to the data source set below.
            ShadowMediaPlayer.addMediaInfo(video, ShadowMediaPlayer.MediaInfo(4000, 0))
            shadow.doSetDataSource(video)
        }
    }
    /**
     * Closing the shell after each test keeps one test's app and sensors out of the next.
     */
    @After fun stop() = app.close()

    private fun connectKit() {
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        // Up to 60 s for discovery to list exactly one kit; a second kit would keep this waiting
        // until it times out.
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        // The click is itself the awaited condition, made on row 0's card once that row is bound.
        app.waitFor(2_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard).performClick() }
        app.click(R.id.useKitButtonActive)
        val sensors = SensorViewModel.getInstance(app.activity as MainActivity)
        // Being connected is not enough: the kit-selection panel must also be gone before the next
        // screen is usable.
        app.waitFor { sensors.checkConnection() && app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
    }

    private fun pickPatient(name: String) {
        val list = app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView)
        // Patients may arrive after the list is shown, so the name is awaited in the adapter's
        // current list first; this also keeps the `first` lookup below from failing.
        app.waitFor(30_000) { (list.adapter as UserListAdapter).currentList.any { it.name == name } }
        val row = (0 until list.adapter!!.itemCount).first { (list.adapter as UserListAdapter).currentList[it].name == name }
        app.waitFor { list.findViewHolderForAdapterPosition(row)!!.itemView.performClick() }
        app.waitFor { app.shows("UserDetailsListFragment") }
    }

    /**
     * Moves the knee up in 5° steps to `peak` and back to 0, one step per 100 ms; for 72 the steps
     * go 5…70, 72 (clamped by `minOf`) and then 67…2, 0, fifteen each way, so the exact peak is
     * always reached.
     */
    private fun repetition(peak: Double) {
        var a = 0.0
        while (a < peak) { a = minOf(peak, a + 5); knee = a; app.host.advance(100) }
        while (a > 0) { a = maxOf(0.0, a - 5); knee = a; app.host.advance(100) }
    }

    /** From the patient's details to the knee flexion's preferences, the repetitions set to 3. */
    private fun kneeFlexionPreferences(): EvaluationMovementsPreferences {
        connectKit()
        pickPatient("Laura")
        app.click(R.id.evaluation_button)
        app.waitFor { app.shows("EvaluationFragment") }
        // the knee, first body part of the range-of-motion section
        val parts = app.fragment<EvaluationFragment>().find<RecyclerView>(R.id.evaluationJointsRecycler)
        // The click is the awaited condition, made once row 1 is bound.
        app.waitFor { parts.findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        app.waitFor { app.shows("EvaluationMovementsFragment") }
        // flexion only: extension is un-ticked
        val movements = app.fragment<EvaluationMovementsFragment>().find<RecyclerView>(R.id.evaluationMovementsRecycler)
        // Both movement rows must exist, and row 1 must be bound, before it can be clicked.
        app.waitFor { movements.adapter!!.itemCount == 2 && movements.findViewHolderForAdapterPosition(1) != null }
        // Row 1 is the extension; clicking it un-ticks it and leaves flexion.
        movements.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Gives the tick change 300 ms of app time to settle before moving on.
        app.host.advance(300)
        app.fragment<EvaluationMovementsFragment>().find<View>(R.id.nextPageButton).performClick()
        app.waitFor { app.shows("EvaluationMovementsPreferences") }
        val preferences = app.fragment<EvaluationMovementsPreferences>()
        pick(preferences.find(R.id.repetitionSelectionInput), "3")
        return preferences
    }

    /**
     * Fires the item listener as the dropdown would, with the position of the first adapter item
     * whose text matches; an absent item throws NoSuchElementException. The view arguments are
     * null and the id is 0.
     */
    private fun pick(input: AutoCompleteTextView, item: String) = input.onItemClickListener.onItemClick(null, null,
        (0 until input.adapter.count).first { input.adapter.getItem(it).toString() == item }, 0)

    /** The placement screen's calibration, then the acquisition with its movement video. */
    private fun calibrate() {
        app.host.advance(2_000)   // the sensors placed as the screen shows
        app.fragment<CalibrationEvaluationFragment>().find<View>(R.id.calibrationButtonCalibEval).performClick()
        // Up to 30 s for calibration to finish and the acquisition screen to replace it.
        app.waitFor(30_000) { app.shows("AcquisitionEvaluationFragment") }
        // the tablet gives the movement video its surface once the screen is laid out
        val video = app.fragment<AcquisitionEvaluationFragment>().find<TextureView>(R.id.movement_video)
        video.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
    }

    private fun repetitions(vararg peaks: Double) {
        // The activity-scoped view model shared by the evaluation screens, from which the
        // registered peak angles are read.
        val evaluation = ViewModelProvider(app.activity as MainActivity)[EvaluationsDetailsViewModel::class.java]
        for ((i, peak) in peaks.withIndex()) {
            repetition(peak)
            // Each repetition's peak must be recorded at index i within 2 s, as an Int: 70.0 must
            // appear as 70.
            app.waitFor(2_000) { evaluation.anglesValuesList[i] == peak.toInt() }
            // 11 s are advanced so the rest is over before the next repetition starts; the last
            // repetition needs no rest.
            if (i < peaks.size - 1) app.host.advance(11_000)   // the 10 s rest between repetitions
        }
        // The whole list must equal this call's peaks, so when a second side is called the list
        // may hold only that side's values.
        assertEquals(peaks.map { it.toInt() }, evaluation.anglesValuesList)
    }

    @Test
    fun kneeFlexionOfThreeRepetitionsRegistersEachPeakShowsAndStoresThem() {
        kneeFlexionPreferences().find<View>(R.id.startEvaluationButton).performClick()
        app.waitFor { app.shows("CalibrationEvaluationFragment") }
        calibrate()
        repetitions(70.0, 72.0, 68.0)

        app.waitFor { app.shows("EvaluationResultsDetailsFragment") }
        val results = app.fragment<EvaluationResultsDetailsFragment>()
        // 72 is the largest of 70, 72 and 68.
        app.waitFor { results.find<TextView>(R.id.leftValue).text.toString() == "72º" }
        // (70 + 72 + 68) / 3 = 70.
        assertEquals("70º", results.find<TextView>(R.id.leftSideAvgValue).text.toString())

        // stored and waiting for upload: the result and its values (min, max, mean, each repetition)
        val db = (app.activity.application as GymApplication).database
        // runBlocking waits on the test thread for the DAO's answer.
        val stored = runBlocking { db.evaluationsResultsDao().getAllTheUnSentEvaluations() }
        // The evaluation is stored as one result row, not one row per repetition.
        assertEquals(1, stored.size)
        assertFalse(stored[0].sent)
        assertEquals(3, stored[0].number_repetitions)
        val values = runBlocking { db.evaluationResultsValuesDao().getTheEvaluationBasedOnEvaluationResultId(stored[0].eval_result_id) }
        assertEquals(1, values.size)
        // Minimum 68, maximum 72, mean 70, and the repetitions joined by commas in the order they
        // were performed.
        assertEquals(listOf(68, 72, 70, "70,72,68"), values[0].let { listOf(it.min, it.max, it.result_avg, it.values) })
    }

    @Test
    fun bothSidesAskToRecalibrateAtTheSideChangeAndShowBothSidesInThePie() {
        val preferences = kneeFlexionPreferences()
        // "Both" makes the evaluation run the left side first, then the right.
        pick(preferences.find(R.id.sideSelectionInput), "Both")
        preferences.find<View>(R.id.startEvaluationButton).performClick()
        app.waitFor { app.shows("CalibrationEvaluationFragment") }
        calibrate()
        repetitions(70.0, 72.0, 68.0)   // the left side

        // the right side asks for the sensors to be placed and calibrated again
        app.waitFor(5_000) { app.shows("CalibrationEvaluationFragment") }
        val side = app.fragment<CalibrationEvaluationFragment>().find<TextView>(R.id.evaluationSideTextView)
        // The side label must end with "Right" before calibrating, so that the next repetitions
        // land on the right side.
        app.waitFor { side.text.endsWith("Right") }
        calibrate()
        repetitions(60.0, 64.0, 62.0)

        app.waitFor { app.shows("EvaluationResultsDetailsFragment") }
        val results = app.fragment<EvaluationResultsDetailsFragment>()
        // 64 is the largest of 60, 64 and 62, and (60 + 64 + 62) / 3 = 62 gives the right mean
        // checked below.
        app.waitFor { results.find<TextView>(R.id.rightValue).text.toString() == "64º" }
        assertEquals(listOf("72º", "70º", "62º"), listOf(R.id.leftValue, R.id.leftSideAvgValue, R.id.rightSideAvgValue)
            .map { results.find<TextView>(it).text.toString() })
        val pie = results.find<PieChart>(R.id.pieChartDifference)
        app.waitFor { pie.data != null }
        // The pie's first data set holds each side's maximum.
        assertEquals(listOf(64f, 72f), pie.data.set(0).entries.map { it.y })   // right, then left
    }

    @Test
    fun theBodyPartsAreListedWhenTheDatabaseAnswersOnlyAfterTheScreenHasBeenUpForASecond() {
        // No kit is connected here: listing body parts needs only a patient.
        pickPatient("Laura")
        // the database's queries (Room's executor) wait until the evaluation screen has been up for a second
        val held = mutableListOf<Runnable>()
        // The default executor keeps main-thread posting and the main-thread check working while
        // disk work is held.
        val device = DefaultTaskExecutor()
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Disk-IO tasks are only queued, under a lock because Room may submit them from any
            // thread; `Unit` gives the override its return type.
            override fun executeOnDiskIO(runnable: Runnable) = synchronized(held) { held += runnable; Unit }
            override fun postToMainThread(runnable: Runnable) = device.postToMainThread(runnable)
            override fun isMainThread() = device.isMainThread
        })
        try {
            app.click(R.id.evaluation_button)
            // One second of app time passes with every query held.
            app.host.advance(1_000)
        } finally {
            // This sits in `finally` so the default executor is back even if the click fails; a
            // null delegate restores it.
            ArchTaskExecutor.getInstance().setDelegate(null)
            // The held queries then run on the default IO executor, in the order they were
            // submitted.
            synchronized(held) { held.forEach(ArchTaskExecutor.getIOThreadExecutor()::execute) }
        }
        // The screen came up before any query answered.
        assertTrue(app.shows("EvaluationFragment"))
        // the range-of-motion section lists the body parts, the knee first
        val parts = app.fragment<EvaluationFragment>().find<RecyclerView>(R.id.evaluationJointsRecycler)
        // Position 1's holder is cast to the body-parts holder; the list filled once the held
        // queries ran.
        app.waitFor { (parts.findViewHolderForAdapterPosition(1) as BodyPartsListAdapter.BodyPartsViewHolder).binding.jointNameTextView.text == "Knee" }
    }
}
