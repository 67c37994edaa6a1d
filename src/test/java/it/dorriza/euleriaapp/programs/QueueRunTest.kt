package it.dorriza.euleriaapp.programs

import android.app.Dialog
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ExercisesListAdapter
import it.dorriza.euleriaapp.exercise.patientId
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.exercise.runApp
import it.dorriza.euleriaapp.exercise.viewIn
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import org.junit.After
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Exercises queued in the professional shell start in order. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class QueueRunTest {
    private val app: ShellApp = runApp()
    @After fun stop() = app.close()

    /** Catalogue rows [exIds] queued in order on the right side, then the queue's start. */
    private fun queue(vararg exIds: Int) {
        assertTrue(app.viewIn<View>("UserDetailsListFragment", R.id.addNewExerciseButton).performClick())
        app.waitFor(5_000) { app.shows("ExerciseFragment") && app.shows("ExerciseQueueFragment") }
        ViewModelProvider(app.activity as MainActivity)[ExerciseDetailViewModel::class.java].setButtonSelected("_dx")
        val list = app.viewIn<RecyclerView>("ExerciseFragment", R.id.recyclerView)
        exIds.forEachIndexed { n, exId ->
            app.waitFor(30_000) {
                val at = (list.adapter as ExercisesListAdapter).currentList.indexOfFirst { it.exId == exId }
                list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
            }
            app.waitFor(5_000) { app.viewIn<RecyclerView>("ExerciseQueueFragment", R.id.recyclerView).adapter!!.itemCount == n + 1 }
        }
        app.waitFor(5_000) { app.viewIn<View>("ExerciseQueueFragment", R.id.iniziaEsQueue).performClick() }
    }

    /** A result of exercise [exId] reaching [maxAngle] that another tablet uploaded (it comes back with the patient's history). */
    private fun priorResult(exId: Int, maxAngle: Int) {
        val pro = JsonParser().parse(File("stubs/host/backend-seed.json").readText()).asJsonObject["professionals"].asJsonArray[0].asJsonObject
        fun call(path: String, body: String, type: String, auth: Map<String, String?> = emptyMap()) =
            (URL(app.backend.baseUrl + path).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", type)
                auth.forEach { (k, v) -> setRequestProperty(k, v) }
                outputStream.use { it.write(body.toByteArray()) }
                inputStream.readBytes()
            }
        val login = call("api/auth/sign_in", "email=${pro["email"].asString}&password=${pro["password"].asString}", "application/x-www-form-urlencoded")
        call("api/results", """{"result":{"exercise_id":$exId,"patient_id":$patientId,"max_registered_angle":$maxAngle,
            "execution_date":"2026-12-01T09:00:00.000Z","session_id":"other-tablet","score":70,"pain":0,"rom":$maxAngle,"duration":30,
            "repetitions_done":3,"repetitions_todo":3,"side":"right","completed":true,"skipped":false,"typology_code":"TYPE_REP",
            "parameters_values":[]}}""", "application/json",
            listOf("access-token", "client", "expiry", "uid", "token-type").associateWith { login.getHeaderField(it) })
    }

    /** Into the shell, the kit picked and connected, the seed's first patient selected. */
    private fun kitAndPatient() {
        app.open()
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        app.waitFor(30_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard).performClick() }
        app.click(R.id.useKitButtonActive)
        app.waitFor { SensorViewModel.getInstance(app.activity as MainActivity).checkConnection() && app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
        val patients = app.viewIn<RecyclerView>("UserFragment", R.id.recyclerView)
        app.waitFor(30_000) {
            val at = (patients.adapter as UserListAdapter).currentList.indexOfFirst { it.userId == patientId }
            patients.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        }
        app.waitFor { app.shows("UserDetailsListFragment") }
    }

    @Test
    fun twoQueuedExercisesStartInOrder() {
        priorResult(3, 60)
        kitAndPatient()
        queue(3, 4)
        app.waitFor { app.shows("CalibrationFragment") }
        app.waitFor(60_000) { app.view<View>(R.id.calibrationButton).visibility == View.VISIBLE }
        app.click(R.id.calibrationButton)
        app.waitFor(30_000) { app.shows("AcquisitionFragment") }
        // the run opens on the queue's first exercise, the queue kept in the order it was built
        val vm = ViewModelProvider(app.activity as MainActivity)[ExerciseDetailViewModel::class.java]
        assertEquals(listOf(3, 4), vm.exerciseList!!.map { it.exId!!.toInt() })
        assertEquals(0, vm.mCounter)
    }
}
