package it.dorriza.euleriaapp.strength

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.fragment.AcquisitionStrengthFragment
import it.dorriza.euleriaapp.fragment.MainActivityStartFragment
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.adapter.UserListAdapter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.host.dynamometer.A5Dynamometer
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The strength evaluation from the professional shell (logged in, the stand-in dynamometer on). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class StrengthJobsTest {
    private lateinit var app: ShellApp
    private val db get() = (app.activity.application as GymApplication).database
    private val evaluation get() = ViewModelProvider(app.activity as MainActivity)[EvaluationsDetailsViewModel::class.java]

    @Before fun start() { app = ShellApp().openAfterLogin().also { it.networkUp() } } // the login job has its own tests
    @After fun stop() { ShadowChoreographer.setPaused(false); app.close() }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()
    private fun RecyclerView.clickRow(i: Int) = app.waitFor { findViewHolderForAdapterPosition(i)!!.itemView.performClick() }

    /** Runs the app's time in 10 ms steps (the dynamometer samples at 100 per second) until [done]. */
    private fun sampling(ms: Long, done: () -> Boolean) =
        ((0 until ms / 10).any { app.host.advance(10, 10); Thread.sleep(1); runCatching(done).getOrDefault(false) }) // the database answers meanwhile

    /** One repetition: 2 kg (19.6 N) starts it, the peak (kg) is held for 50 samples of the 5 s window, then the force is let go until past the 3 s rest. */
    private fun A5Dynamometer.repetition(peak: Double) {
        press(2.0, *DoubleArray(50) { peak }, 0.0)
        sampling(9_000) { false }
    }

    /** The force unit chosen in the general settings (0 newton, 1 kilos, 2 pounds), then back to the patients. */
    private fun chooseUnit(position: Int) {
        app.click(R.id.settings_button)
        app.waitFor { app.shows("GeneralSettingsFragment") && app.view<AutoCompleteTextView>(R.id.input_measuring_unit).adapter != null }
        app.view<AutoCompleteTextView>(R.id.input_measuring_unit).run { onItemClickListener.onItemClick(null, this, position, position.toLong()) }
        app.click(R.id.user_button)
        app.waitFor { app.shows("UserFragment") }
    }

    /** The first patient's quadriceps measured on both sides up to the result screen ([beforeTheRightSide] runs between the sides); the session hash. */
    private fun measureQuadricepsBothSides(beforeTheRightSide: () -> Unit = {}): String {
        ShadowChoreographer.setPaused(true) // frames follow the test's clock: the strength screens redraw on every 1 ms timer tick
        val dynamometer = A5Dynamometer(address = app.dynamometer).switchOn()
        app.waitFor(30_000) { runBlocking { db.strengthEvalTestDao().getAllStrengthEvaluationTests() }!!.isNotEmpty() &&
            runBlocking { db.productDynamometerDao().getAlDynaProductSensors() }!!.isNotEmpty() }
        chooseUnit(1) // kilos
        // the professional picks the first patient
        app.fragment<UserFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).clickRow(0)
        app.waitFor { app.shows("UserDetailsListFragment") }
        // the knee, as the evaluation screen's body-part list does on a tap (EvaluationFragment is not in the build yet)
        val knee = runBlocking { db.strengthEvalBodyPartDao().getAllStrengthEvaluationBodyParts() }.first { it.code == "knee" }
        evaluation.setSelectedStrengthBodyPart(knee)
        app.fragment<MainActivityStartFragment>().childFragmentManager.findFragmentById(R.id.detailNavFragment)!!
            .findNavController().navigate(R.id.evaluationStrengthMusclesFragment)

        // muscles: the quadriceps, then on to the preferences
        app.waitFor { app.view<RecyclerView>(R.id.evaluationMusclesRecycler).adapter!!.itemCount == 1 }
        app.view<RecyclerView>(R.id.evaluationMusclesRecycler).clickRow(0)
        app.waitFor { app.view<View>(R.id.nextPageButton).visibility == View.VISIBLE }
        app.click(R.id.nextPageButton)
        app.waitFor { app.shows("EvaluationStrengthMusclesPreferencesFragment") }
        // both sides (the stored preference), three repetitions, then start: the dynamometer panel connects
        app.view<AutoCompleteTextView>(R.id.repetitionSelectionInput).run { requestFocus(); showDropDown(); app.host.advance(100); listSelection = 2; performCompletion() }
        app.click(R.id.startEvaluationButtonDyna)
        app.waitFor(30_000) { app.view<View>(R.id.continueWithDynoActive).visibility == View.VISIBLE }
        app.click(R.id.continueWithDynoActive)
        app.waitFor { app.shows("EvaluationStrenghtInfoFragment") }
        assertEquals(listOf("left", "right"), evaluation.queueStrengthTest.map { it.eval_side })
        app.click(R.id.continueWithForceEvaluation)

        // left: peaks 5, 5.5, 6 kg; right: 4, 4.5, 5 kg
        app.waitFor { app.shows("AcquisitionStrengthFragment") }
        listOf(5.0, 5.5, 6.0).forEach { dynamometer.repetition(it) }
        assertTrue(sampling(5_000) { evaluation.forceQueueCont == 1 && app.fragment<AcquisitionStrengthFragment>().isResumed })
        val session = evaluation.forceSessionID
        beforeTheRightSide()
        listOf(4.0, 4.5, 5.0).forEach { dynamometer.repetition(it) }
        assertTrue(sampling(5_000) { app.shows("EvaluationStrengthMuscleResultFragment") })
        return session
    }

    @Test
    fun oneMuscleBothSidesThreeRepetitionsIsMeasuredSavedAndUploaded() {
        val session = measureQuadricepsBothSides()
        val result = app.host.fragments().first { it.javaClass.simpleName == "EvaluationStrengthMuscleResultFragment" }
        app.waitFor { result.text(R.id.leftValue) == "5.5" }
        assertEquals("4.5", result.text(R.id.rightValue))
        assertEquals("+22.2%", result.text(R.id.differenceValue))

        // saved and uploaded to the backend in newtons: the six peaks, the session, its muscle with both averages
        app.waitFor(30_000) { app.backend.uploads("strength_repetitions").count { it["session_hash"].asString == session } == 6 }
        val peaks = app.backend.uploads("strength_repetitions").filter { it["session_hash"].asString == session }
        fun newtons(side: Int) = peaks.filter { it["side_id"].asInt == side }.sortedBy { it["repetition"].asInt }.map { Math.round(it["max_value"].asDouble * 10) / 10.0 }
        assertEquals(listOf(49.0, 53.9, 58.8), newtons(1))
        assertEquals(listOf(39.2, 44.1, 49.0), newtons(2))
        assertEquals(1, app.backend.uploads("strength_sessions").count { it["session_hash"].asString == session })
        val muscle = app.backend.uploads("strength_muscles").last { it["session_hash"].asString == session }
        assertEquals(53.9, muscle["avg_strength_left"].asDouble, 0.05)
        assertEquals(44.1, muscle["avg_strength_right"].asDouble, 0.05)
    }

    @Test
    fun aStrengthSessionMeasuredOfflineIsUploadedOnceWhenTheNetworkComesBackWhileTheAppIsAway() {
        val port = app.backend.port
        val session = measureQuadricepsBothSides { app.networkDown(); app.backend.stop() }
        // the professional switches to another app, the network comes back meanwhile, then back to this app
        app.host.toBackgroundAndBack { app.backend.start(port); app.networkUp() }
        fun uploads(kind: String) = app.backend.uploads(kind).count { it["session_hash"].asString == session }
        app.waitFor(30_000) { uploads("strength_repetitions") >= 6 }
        app.host.until(5_000, realMillis = 0) { false } // time for any further upload to arrive
        assertEquals(listOf(1, 1, 6), listOf("strength_sessions", "strength_muscles", "strength_repetitions").map(::uploads))
    }

    /** A strength session of [patient] that another tablet uploaded: knee, quadriceps, both sides, 3 repetitions each. */
    private fun strengthOnBackend(patient: Int, hash: String, right: List<Double> = listOf(40.0, 45.0, 50.0)) {
        val base = app.backend.baseUrl
        val login = URL(base + "api/auth/sign_in").openConnection() as HttpURLConnection
        login.requestMethod = "POST"; login.doOutput = true
        val pro = JsonParser().parse(File("stubs/host/backend-seed.json").readText()).asJsonObject["professionals"].asJsonArray[0].asJsonObject
        login.outputStream.use { it.write("email=${pro["email"].asString}&password=${pro["password"].asString}".toByteArray()) }
        login.inputStream.readBytes()
        fun post(path: String, json: String) = (URL(base + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            for (k in listOf("access-token", "client", "uid", "expiry", "token-type")) setRequestProperty(k, login.getHeaderField(k))
            outputStream.use { it.write(json.toByteArray()) }
            inputStream.readBytes()
        }
        val ids = "\"patient_id\":$patient,\"session_hash\":\"$hash\""
        post("api/strength_sessions", "{\"execution_date\":\"2026-12-01T09:00:00.000+0000\",$ids,\"repetition_number\":3," +
            "\"strength_evaluation_body_part_id\":1,\"time_rest\":3,\"time_work\":5}")
        post("api/strength_sessions/muscles", "{\"avg_strength_difference\":22.2,\"avg_strength_left\":55.0,\"avg_strength_right\":${right.average()},$ids," +
            "\"strength_evaluation_muscle_id\":11}")
        (listOf(50.0, 55.0, 60.0) + right).forEachIndexed { i, peak ->
            post("api/strength_sessions/repetitions", "{\"max_value\":$peak,$ids,\"repetition\":${i % 3 + 1}," +
                "\"repetition_samples\":\" \",\"side_id\":${i / 3 + 1},\"strength_evaluation_muscle_id\":11}")
        }
    }

    /** The id of the first patient listed in the shell. */
    private fun firstPatient(): Int {
        val patients = app.fragment<UserFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        app.waitFor { patients.adapter!!.itemCount > 0 }
        return (patients.adapter as UserListAdapter).currentList[0].userId
    }

    /** The first patient's evaluations → the done strength evaluation: its result screen. */
    private fun openDoneStrength(): Fragment {
        app.fragment<UserFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).clickRow(0)
        app.waitFor { app.shows("UserDetailsListFragment") }
        app.click(R.id.constraintEvaluation)
        app.waitFor(30_000) { app.view<RecyclerView>(R.id.recyclerEvaluationsDetails).adapter!!.itemCount > 0 }
        app.view<RecyclerView>(R.id.recyclerEvaluationsDetails).clickRow(0)
        app.waitFor { app.shows("EvaluationStrengthMuscleDoneResultFragment") }
        return app.host.fragments().first { it.javaClass.simpleName == "EvaluationStrengthMuscleDoneResultFragment" }
    }

    @Test
    fun aDoneStrengthEvaluationReopensWithItsChartsInTheUnitChosenInSettings() {
        strengthOnBackend(firstPatient(), "done-on-another-tablet")
        chooseUnit(2) // pounds
        // the patient's evaluations: the strength one opens with its values and charts
        val done = openDoneStrength()
        app.waitFor { done.text(R.id.leftValue) == "12.4" } // 55 N
        assertEquals("10.1", done.text(R.id.rightValue)) // 45 N
        assertEquals("+22.2%", done.text(R.id.differenceValue))
        app.waitFor { done.requireView().findViewById<PieChart>(R.id.pieChartDifference)!!.data.entryCount == 2 }
        assertEquals(listOf(3, 3), done.requireView().findViewById<LineChart>(R.id.reportingChart)!!.data.dataSets.map { it.entryCount })
    }

    @Test
    fun aDoneStrengthEvaluationWithNoRightForceShowsNoDifference() {
        strengthOnBackend(firstPatient(), "no-right-force", right = listOf(0.0, 0.0, 0.0))
        val done = openDoneStrength()
        // a right side with no force has no percentage difference
        app.waitFor { done.text(R.id.leftValue) == "55.0" }
        assertEquals("0.0", done.text(R.id.rightValue))
        assertEquals("-", done.text(R.id.differenceValue))
    }
}
