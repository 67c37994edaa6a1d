/*
 * Checks shell jobs whose outcome is another screen. Every menu entry must open its pair of
 * fragments, the dynamometer panel must lead to the strength queue, and logout must return to
 * LoginActivity. Each test opens the shell through ShellApp and closes it afterwards.
 */
package it.dorriza.euleriaapp.shell

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTable
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.host.dynamometer.A5Dynamometer
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Shell jobs whose far end is another part's screen (EvaluationFragment, EvaluationStrenghtInfoFragment, the login screens). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class ShellWaitingTest {
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    @Test
    fun eachMenuEntryShowsItsScreensInBothPanes() {
        // Pairs each menu button with the list and detail fragments it must put in the two panes.
        // user_button comes last and returns to the shell's opening panes.
        val entries = listOf(
            R.id.exercise_button to listOf("ExerciseFragment", "ExerciseQueueFragment"),
            R.id.sequenceButton to listOf("SequencesFragment", "SequenceQueueFragment"),
            R.id.evaluation_button to listOf("EvaluationFragment", "BlankMovementsFragment"),
            R.id.settings_button to listOf("ImpostazioniFragment", "GeneralSettingsFragment"),
            R.id.user_button to listOf("UserFragment", "UserDetailsFragment"))
        for ((button, screens) in entries) {
            app.click(button)
            app.waitFor(5_000) { screens.all { app.shows(it) } }
            app.host.advance(500) // a person's pace: the settings screen shows the professional 300 ms after it opens
        }
    }

    @Test
    fun dynamometerPanelConnectsThenContinueOpensTheStrengthQueue() {
        // Switching the dynamometer on lets the app find it, and the wait below first checks that
        // the dynamometer rows have reached the database.
        A5Dynamometer(address = app.dynamometer).switchOn()
        val db = (app.activity.application as GymApplication).database
        app.waitFor { runBlocking { db.productDynamometerDao().getAlDynaProductSensors() }!!.isNotEmpty() }
        val evaluation = ViewModelProvider(app.activity as MainActivity)[EvaluationsDetailsViewModel::class.java]
        // what the strength preferences screen leaves before it asks for the dynamometer: one test, its muscle, the times
        evaluation.listOfSelectedTest = arrayListOf(StrengthEvaluationTestTable(1, 300, 1, 1, true))
        evaluation.listOfSelectedMovements = arrayListOf(StrengthEvaluationMovementTable(1, "biceps", false, ""))
        evaluation.numberOfRepsForce = 3; evaluation.restForce = 5; evaluation.workForce = 5
        // setConnectDyna(true) is the step that opens the dynamometer panel.
        evaluation.setConnectDyna(true)
        app.waitFor { app.view<View>(R.id.layoutDynoConnection).visibility == View.VISIBLE }
        // Waits up to 30 s for continueWithDynoActive to show once the dynamometer connects.
        app.waitFor(30_000) { app.view<View>(R.id.continueWithDynoActive).visibility == View.VISIBLE }
        app.click(R.id.continueWithDynoActive)
        app.waitFor { app.shows("EvaluationStrenghtInfoFragment") }
        // The one test and one movement set above must yield a queue of exactly one strength test.
        assertEquals(1, evaluation.queueStrengthTest.size)
    }

    @Test
    fun logoutReturnsToTheLoginScreen() {
        app.click(R.id.settings_button)
        app.waitFor { app.shows("ImpostazioniFragment") }
        // Advances 500 ms before logout, the same pause the menu test gives the settings screen.
        app.host.advance(500)
        app.click(R.id.logout_button)
        app.waitFor { app.host.activity is LoginActivity }
    }
}
