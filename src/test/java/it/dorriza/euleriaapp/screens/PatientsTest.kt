/*
 * Exercises the patients list, the new-patient and edit forms, and the patient details through
 * ShellApp. It checks both what the screens show and what reached the backend through
 * app.backend.uploads. The private synced waits for two list entries and for the loaded
 * typologies, because the forms' pathology choices come from those typologies. newPatientForm
 * fills every field except the pathology, so each test decides that field itself. signIn and post
 * call the backend directly over HTTP to create history the way another tablet would, and post
 * sends the session headers signIn returns.
 */
package it.dorriza.euleriaapp.screens

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ResultsExercisesListAdapter
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.fragment.EditUserFragment
import it.dorriza.euleriaapp.fragment.NewUserFragment
import it.dorriza.euleriaapp.fragment.UserDetailsListFragment
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** The Users entry of the professional shell, from the launcher: list and search, new patient, edit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class PatientsTest {
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    /** The shell has the patients and, for the forms' pathology list, the typologies from the backend. */
    private fun synced() = app.waitFor {
        // Both conditions are needed, because a full list alone does not show that the typologies
        // behind the pathology field have arrived.
        names().size == 2 && ViewModelProvider(app.activity as MainActivity)[UserDetailListViewModel::class.java].mUserTyplogies.isNotEmpty()
    }
    /**
     * Names are sorted, so comparisons do not depend on the adapter's ordering.
     */
    private fun names(): List<String> = (app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView).adapter as UserListAdapter)
        .currentList.map { "${it.name} ${it.surname}" }.sorted()
    /**
     * Looks only at the latest patients upload and returns null when its name differs, so a wait
     * on it passes once the newest upload carries that name. last() throws when nothing has been
     * uploaded yet.
     */
    private fun backendPatient(name: String) = app.backend.uploads("patients").last()["patient"].asJsonObject
        .takeIf { it["name"].asString == name }

    /** The new-patient form, filled in but for its pathology. */
    private fun newPatientForm(): NewUserFragment {
        synced()
        app.fragment<UserFragment>().find<View>(R.id.addNewExerciseButton).performClick()
        app.waitFor { app.shows("NewUserFragment") }
        val form = app.fragment<NewUserFragment>()
        form.find<EditText>(R.id.inputName).setText("Giulia")
        form.find<EditText>(R.id.inputSurname).setText("Neri")
        form.find<EditText>(R.id.inputDateOfBirth).setText("12/03/1980")
        // The later assertion that the upload says "female" shows which gender this radio button
        // selects.
        form.find<RadioButton>(R.id.radioButton2).isChecked = true
        form.find<EditText>(R.id.inputHeight).setText("170")
        form.find<EditText>(R.id.inputWeight).setText("60")
        return form
    }

    @Test
    fun listShowsTheBackendsPatientsAndASearchNarrowsIt() {
        app.waitFor { names() == listOf("Laura Bianchi", "Marco Verdi") }
        app.fragment<UserFragment>().find<SearchView>(R.id.searchViewUser).setQuery("Lau", false)
        app.waitFor { names() == listOf("Laura Bianchi") }
    }

    @Test
    fun aNewPatientIsRegisteredOnTheBackendAndListed() {
        val form = newPatientForm()
        // the pathology is required: without it the form is refused and nothing is sent
        form.find<View>(R.id.save_button).performClick()
        // Half a simulated second gives any upload time to start before the test asserts that none
        // happened.
        app.host.advance(500)
        // The refusal shows as an error on the pathology's input layout.
        assertNotNull(form.find<TextInputLayout>(R.id.textLayoutPathology).error)
        assertEquals(0, app.backend.uploads("patients").size)

        val pathology = form.find<AutoCompleteTextView>(R.id.inputPathology)
        // Picks the first typology the dropdown offers, so the value is a valid one whatever list
        // the backend returned.
        pathology.setText(pathology.adapter.getItem(0).toString())
        form.find<View>(R.id.save_button).performClick()
        // Waits until the newest upload is this patient, and only then reads its gender.
        app.waitFor { backendPatient("Giulia") != null }
        assertEquals("female", backendPatient("Giulia")!!["gender"].asString)
        // The list must gain the new full name once the backend has the patient.
        app.waitFor { "Giulia Neri" in names() }
    }

    /** A typed pathology that none of the backend's typologies matches is refused on the form: nothing is sent. */
    @Test
    fun aPathologyOutsideTheListIsRefused() {
        val form = newPatientForm()
        // A free-typed value that matches none of the adapter's typologies.
        form.find<AutoCompleteTextView>(R.id.inputPathology).setText("Gomito")
        form.find<View>(R.id.save_button).performClick()
        app.host.advance(500)
        assertNotNull(form.find<TextInputLayout>(R.id.textLayoutPathology).error)
        assertEquals(0, app.backend.uploads("patients").size)
    }

    @Test
    fun editingAPatientChangesItOnTheBackendAndInTheList() {
        synced()
        val list = app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView)
        // Finds the row by first name instead of a fixed position, since the adapter's order is
        // not assumed. first() throws if no such patient is listed.
        val row = (0 until list.adapter!!.itemCount).first { (list.adapter as UserListAdapter).currentList[it].name == "Marco" }
        app.waitFor { list.findViewHolderForAdapterPosition(row)!!.itemView.performClick() }
        app.waitFor { app.shows("UserDetailsListFragment") }
        app.fragment<UserDetailsListFragment>().find<View>(R.id.edit).performClick()
        app.waitFor { app.shows("EditUserFragment") }
        val form = app.fragment<EditUserFragment>()
        // Typing starts only once the downloaded name is in the field, so the new name does not go
        // into a form that is still empty.
        app.waitFor { form.find<EditText>(R.id.inputNameEdit).text.toString() == "Marco" }
        form.find<EditText>(R.id.inputNameEdit).setText("Marcello")
        // the pathology stays as downloaded: the form offers it among the backend's typologies
        form.find<View>(R.id.save_button).performClick()
        app.waitFor { backendPatient("Marcello") != null }
        // user_typology is read at the top level of the upload, while the name sits under
        // "patient".
        assertEquals("shoulder", app.backend.uploads("patients").last()["user_typology"].asString)
        // The edited name replaces the old one instead of being added, so the list still holds two
        // entries.
        app.waitFor { names() == listOf("Laura Bianchi", "Marcello Verdi") }
    }

    /** What the backend holds for a patient (an exercise and a range-of-motion evaluation done on another tablet) shows in their details. */
    @Test
    fun aPatientsDetailsShowTheirHistory() {
        // The result and the evaluation are both created for patient_id 102, and the details of
        // the patient picked below are expected to show them.
        val session = signIn()
        // A max_registered_angle of 95 is the value the details list must show for this result.
        post("api/results", session, """{"result": {"exercise_id": 2, "patient_id": 102, "execution_date": "2026-03-02T10:00:00.000+0100",
            "score": 4, "pain": 1, "rom": 80, "duration": 300, "repetitions_done": 8, "repetitions_todo": 8, "max_registered_angle": 95,
            "primary_angle": "[10,40,80,95]", "secondary_angle": "[0,0,1,2]", "notes": "", "session_id": "s-1", "side": "right"}}""")
        post("api/evaluations", session, """{"euleriagym_evaluation": {"execution_date": "2026-03-03T10:00:00.000+0100", "patient_id": 102,
            "repetition_number": 3, "rest_time": 5, "session_id": "e-1", "side": "right", "evaluation_body_part_id": 1,
            "euleriagym_evaluation_results": [{"avg_value": 80, "max_value": 90, "min_value": 70, "side": "right", "values": "70,80,90", "eval_movement_id": 1}]}}""")
        synced()
        val list = app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView)
        val row = (0 until list.adapter!!.itemCount).first { (list.adapter as UserListAdapter).currentList[it].name == "Marco" }
        app.waitFor { list.findViewHolderForAdapterPosition(row)!!.itemView.performClick() }
        app.waitFor { app.shows("UserDetailsListFragment") }
        val activities = app.fragment<UserDetailsListFragment>().find<RecyclerView>(R.id.recyclerView)
        // Exactly one row is expected: exercise_id 2 shows as shoulder_abd, with the uploaded max
        // angle.
        app.waitFor { (activities.adapter as ResultsExercisesListAdapter).currentList.map { it.exCode to it.angoloMaxRegistrato } == listOf("shoulder_abd" to 95) }
        val evaluations = app.fragment<UserDetailsListFragment>().find<RecyclerView>(R.id.recyclerEvaluationsDetails)
        app.waitFor { evaluations.adapter!!.itemCount == 1 }
        app.host.advance(3_000) // later reloads do not repeat it
        // Asserted rather than awaited, so the evaluation must still appear once after the
        // reloads.
        assertEquals(1, evaluations.adapter!!.itemCount)
    }

    /** The session headers the backend gives the seed's professional. */
    private fun signIn(): Map<String, String> {
        // The sign-in body is form-encoded, unlike the JSON bodies that post sends.
        val c = URL(app.backend.baseUrl + "api/auth/sign_in").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("email=pro@gym.example&password=Physio2026".toByteArray()) }
        // Reading the body completes the exchange before the response headers are read.
        c.inputStream.readBytes()
        // These five header names are the session that post copies onto every request.
        return listOf("access-token", "client", "expiry", "uid", "token-type").associateWith { c.getHeaderField(it) }
    }

    private fun post(path: String, session: Map<String, String>, json: String) {
        val c = URL(app.backend.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        session.forEach { (k, v) -> c.setRequestProperty(k, v) }
        c.outputStream.use { it.write(json.toByteArray()) }
        // responseCode sends the request and waits for the answer, and any status other than 200
        // fails the test here.
        assertEquals(200, c.responseCode)
    }
}
