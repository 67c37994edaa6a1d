package it.dorriza.euleriaapp.shell

import android.view.View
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

/** The professional shell, from the launcher: menu panes, kit selection, dynamometer panel, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class ShellTest {
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    @Test
    fun shellOpensWithBothPanes() {
        assertTrue(app.activity is MainActivity)
        assertTrue(app.shows("MainActivityStartFragment"))
        assertTrue(app.shows("UserFragment") && app.shows("UserDetailsFragment"))
    }

    @Test
    fun eachMenuEntryShowsItsScreensInBothPanes() {
        val entries = listOf(
            R.id.exercise_button to listOf("ExerciseFragment", "ExerciseQueueFragment"),
            R.id.sequenceButton to listOf("SequencesFragment", "SequenceQueueFragment"),
            R.id.evaluation_button to listOf("EvaluationFragment", "BlankMovementsFragment"),
            R.id.settings_button to listOf("ImpostazioniFragment", "GeneralSettingsFragment"),
            R.id.user_button to listOf("UserFragment", "UserDetailsFragment"))
        for ((button, screens) in entries) {
            app.click(button)
            app.waitFor(5_000) { screens.all { app.shows(it) } }
        }
    }

    @Test
    fun pickingAKitConnectsItsSensorsAndShowsThemWithBattery() {
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        assertEquals(View.VISIBLE, app.view<View>(R.id.layaoutKitSelection).visibility)
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        app.waitFor(2_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard)!!.performClick() }
        app.click(R.id.useKitButtonActive)
        val sensors = SensorViewModel.getInstance(app.activity as MainActivity)
        app.waitFor { sensors.checkConnection() && app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
        assertEquals(View.VISIBLE, app.view<View>(R.id.kitNameLayoutActive).visibility)
        assertTrue(sensors.getSensor(app.sensor1)!!.batteryPercentage > 0)
        assertTrue(sensors.getSensor(app.sensor2)!!.batteryPercentage > 0)
    }

    @Test
    fun refreshSearchesAgainAndContinueWithoutKitClosesTheOverlay() {
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        app.click(R.id.refreshButton)
        app.waitFor(2_000) { kits.adapter!!.itemCount == 0 }
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        app.click(R.id.continueWithoutKitButton)
        app.waitFor(2_000) { app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
    }

    @Test
    fun dynamometerPanelConnectsThenContinueOpensTheStrengthQueue() {
        A5Dynamometer(address = app.dynamometer).switchOn()
        val db = (app.activity.application as GymApplication).database
        app.waitFor { runBlocking { db.productDynamometerDao().getAlDynaProductSensors() }!!.isNotEmpty() }
        val evaluation = ViewModelProvider(app.activity as MainActivity)[EvaluationsDetailsViewModel::class.java]
        // what the strength preferences screen leaves before it asks for the dynamometer: one test, its muscle, the times
        evaluation.listOfSelectedTest = arrayListOf(StrengthEvaluationTestTable(1, 300, 1, 1, true))
        evaluation.listOfSelectedMovements = arrayListOf(StrengthEvaluationMovementTable(1, "biceps", false, ""))
        evaluation.numberOfRepsForce = 3; evaluation.restForce = 5; evaluation.workForce = 5
        evaluation.setConnectDyna(true)
        app.waitFor { app.view<View>(R.id.layoutDynoConnection).visibility == View.VISIBLE }
        app.waitFor(30_000) { app.view<View>(R.id.continueWithDynoActive).visibility == View.VISIBLE }
        app.click(R.id.continueWithDynoActive)
        app.waitFor { app.shows("EvaluationStrenghtInfoFragment") }
        assertEquals(1, evaluation.queueStrengthTest.size)
    }

    @Test
    fun logoutReturnsToTheLoginScreen() {
        app.click(R.id.settings_button)
        app.waitFor { app.shows("ImpostazioniFragment") }
        app.click(R.id.logout_button)
        app.waitFor { app.host.activity is LoginActivity }
    }
}
