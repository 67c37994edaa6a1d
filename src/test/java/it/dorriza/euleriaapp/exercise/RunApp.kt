/*
 * Shared helpers that move a ShellApp through the shell the way a user does: launch with the
 * exercise catalogue loaded, pick and connect the kit, select the seed's first patient, queue
 * exercises, start them, and calibrate. Each step ends with a waitFor on a visible screen or view
 * state, so the next step only acts on what the previous one produced. viewIn finds fragments by
 * simple class name. guide() turns the acquisition screen's circle into a 0..1 fill that the
 * sensor movements scale by. priorResult posts an earlier result straight to the backend's HTTP
 * API, using a fresh sign-in's headers.
 */
package it.dorriza.euleriaapp.exercise

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ExercisesListAdapter
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.fragment.AcquisitionFragment
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import it.dorriza.euleriaapp.GymApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The exercises of exercise-run-exercises.json (a knee flexion to 60°, exId 3; a trunk balance, exId 4) in the catalogue. */
internal fun runApp(): ShellApp {
    // frames only as the clock advances, so that the guide circle's animation keeps time with the sensors' samples
    ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    // The catalogue must be loaded into the backend before the shell opens, because the shell
    // downloads it from there.
    return ShellApp().also {
        it.backend.addExercises(JsonParser().parse(ShellApp::class.java.getResource("/exercise-run-exercises.json")!!.readText()) as JsonArray)
    }
}

/**
 * This is the id of the first patient in the backend seed file. The file is read relative to the
 * working directory, and every selection and results query in these tests uses this id.
 */
internal val patientId = JsonParser().parse(File("stubs/host/backend-seed.json").readText()).asJsonObject["patients"].asJsonArray[0]
    .asJsonObject["id"].asInt

/**
 * Finds the first fragment whose simple class name equals [screen] and looks up [id] in its view.
 * It throws if no such fragment is attached or the view is absent.
 */
internal fun <T : View> ShellApp.viewIn(screen: String, id: Int): T =
    host.fragments().first { it.javaClass.simpleName == screen }.requireView().findViewById<T>(id)!!

/**
 * Picks the first adapter position accepted by [pick] and scrolls to it so that a view holder is
 * bound, then clicks it. A failure at any step is left to waitFor's 30 s allowance to retry.
 */
private fun ShellApp.clickRow(list: RecyclerView, pick: (Int) -> Boolean) = waitFor(30_000) {
    (0 until list.adapter!!.itemCount).first(pick).let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
}

/** Into the shell, the kit picked and connected, the seed's first patient selected (with the [history] that the backend holds for them). */
internal fun ShellApp.kitAndPatient(history: Boolean = true): ShellApp {
    open()
    val kits = view<RecyclerView>(R.id.recyclerSensorSelection)
    // The first kit in the list is the one chosen.
    waitFor(30_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard).performClick() }
    click(R.id.useKitButtonActive)
    // Connection counts as done only when the sensors report connected and the kit picker has
    // closed.
    waitFor { SensorViewModel.getInstance(activity as MainActivity).checkConnection() && view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
    val patients = viewIn<RecyclerView>("UserFragment", R.id.recyclerView)
    // The patient list fills asynchronously, so the row is looked for only once the seed's patient
    // has arrived.
    waitFor(30_000) { (patients.adapter as UserListAdapter).currentList.any { it.userId == patientId } }
    clickRow(patients) { (patients.adapter as UserListAdapter).currentList[it].userId == patientId }
    waitFor { shows("UserDetailsListFragment") }
    // the patient's history (an earlier result of the knee flexion) is downloaded with the selection
    if (history) waitFor { runBlocking { (RuntimeEnvironment.getApplication() as GymApplication).database.resultsDao().getAllResultBasedOnUserID(patientId).first() }.isNotEmpty() }
    return this
}

/** The patient's "new exercise" → the catalogue's exercises [exIds] queued in order on the right side. */
internal fun ShellApp.queueExercises(vararg exIds: Int) {
    // the add menu's button opens its choices, then its "new exercise"
    assertTrue(viewIn<View>("UserDetailsListFragment", R.id.userExercisesOptions).performClick())
    // The queue screen opens only after both buttons of the add menu have been pressed.
    assertTrue(viewIn<View>("UserDetailsListFragment", R.id.addNewExerciseButton).performClick())
    waitFor(5_000) { shows("ExerciseFragment") && shows("ExerciseQueueFragment") }
    val list = viewIn<RecyclerView>("ExerciseFragment", R.id.recyclerView)
    exIds.forEachIndexed { n, exId ->
        clickRow(list) { (list.adapter as ExercisesListAdapter).currentList[it].exId == exId }
        // Each click must grow the queue to n + 1 entries before the next click. This keeps the
        // queue in the order of [exIds].
        waitFor(5_000) { viewIn<RecyclerView>("ExerciseQueueFragment", R.id.recyclerView).adapter!!.itemCount == n + 1 }
    }
}

/** The exercises [exIds] queued → start: the sensor placement screen. */
internal fun ShellApp.startExercise(vararg exIds: Int) {
    queueExercises(*exIds)
    // The start button is retried until its click is accepted.
    waitFor(5_000) { viewIn<View>("ExerciseQueueFragment", R.id.iniziaEsQueue).performClick() }
    waitFor { shows("CalibrationFragment") }
}

/** Sync, then the calibration: the screen named [screen] opens. */
internal fun ShellApp.calibrate(screen: String) {
    // the sensors' sync, which the screen starts as it opens, ends first
    val device = ViewModelProvider(activity as MainActivity)[DeviceInformationViewModel::class.java]
    // The calibration button appears with the screen. Sync is over only when the device status is
    // IDLE as well.
    waitFor(60_000) { view<View>(R.id.calibrationButton).visibility == View.VISIBLE && device.mDeviceStatus == DeviceInformationViewModel.IDLE }
    click(R.id.calibrationButton)
    // The [screen] named here depends on the patient's history: AcquisitionFirstAccesFragment for
    // an exercise they have never done, AcquisitionFragment otherwise.
    waitFor(30_000) { shows(screen) }
}

/** How far the acquisition screen's guide circle is filled, 0..1 (0 elsewhere). */
internal fun AppHost.guide(): Double = fragments().filterIsInstance<AcquisitionFragment>().firstOrNull()
    ?.fragmentBinding?.followCircle?.getRealRadius()?.coerceIn(0f, 100f)?.div(100.0) ?: 0.0

/** A result of exercise [exId] reaching [maxAngle] that the patient did earlier on another tablet (it comes back with the history). */
internal fun ShellApp.priorResult(exId: Int, maxAngle: Int) {
    // signIn's session supplies the authentication headers that the results endpoint expects.
    val session = signIn()
    (URL(backend.baseUrl + "api/results").openConnection() as HttpURLConnection).apply {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        // Each of the five header names is copied from the session map under the same name.
        listOf("access-token", "client", "expiry", "uid", "token-type").forEach { setRequestProperty(it, session[it]) }
        outputStream.use { it.write("""{"result":{"exercise_id":$exId,"patient_id":$patientId,"max_registered_angle":$maxAngle,
        "execution_date":"2026-12-01T09:00:00.000+0100","session_id":"other-tablet","score":70,"pain":0,"rom":$maxAngle,"duration":30,
        "repetitions_done":3,"repetitions_todo":3,"side":"right","completed":true,"skipped":false,"typology_code":"TYPE_REP",
        "parameters_values":[]}}""".toByteArray()) }
        // Reading the response body sends the request and waits for it to finish.
        // HttpURLConnection throws here if the backend answers with an error status.
        inputStream.readBytes()
    }
}
