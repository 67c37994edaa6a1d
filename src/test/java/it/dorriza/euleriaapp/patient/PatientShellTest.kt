/*
 * Opens the patient shell through PatientApp and checks its starting state. Both panes' fragments
 * and the kit selection show; the kit is found and connected through SensorViewModel, after which
 * the selection closes and the kit name shows. The second test confirms the kit and then clicks
 * each menu entry in turn, waiting for the pair of fragments that entry shows.
 */
package it.dorriza.euleriaapp.patient

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The patient shell after a patient login: kit selection. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class PatientShellTest {
    private lateinit var app: PatientApp

    @Before fun start() { app = PatientApp().open() }
    @After fun stop() = app.close()

    @Test
    fun shellOpensAndPickingAKitConnectsItsSensors() {
        assertTrue(app.shows("PatientMainActivityFragment") && app.shows("BaseExerciseQueueFragment"))
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelectionPatient)
        assertEquals(View.VISIBLE, app.view<View>(R.id.layoutKitSelectionPatient).visibility)
        // One kit entry is expected, built from the two sensors PatientApp started; the scan may
        // take up to 60 s of app time.
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        // Retried until the row is bound and its card handles the click.
        app.waitFor(2_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard)!!.performClick() }
        app.click(R.id.useKitButtonActivePatient)
        val sensors = SensorViewModel.getInstance(app.activity as PatientMainActivity)
        // Both must hold: the sensors report connected and the selection layout is gone.
        app.waitFor { sensors.checkConnection() && app.view<View>(R.id.layoutKitSelectionPatient).visibility == View.GONE }
        assertEquals(View.VISIBLE, app.view<View>(R.id.kitNameLayoutActivePatient).visibility)
        // the menu's kit entry shows the connected kit while it looks for the others
        app.click(R.id.kit_selection_button)
        app.waitFor(2_000) { app.view<View>(R.id.containerKitChange).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, app.view<View>(R.id.layoutKitSelectionPatient).visibility)
    }

    @Test
    fun eachMenuEntryShowsItsScreensInBothPanes() {
        app.click(R.id.confirmKitButtonActivePatient)
        val entries = listOf(
            R.id.pateints_exercise_button to listOf("ExerciseFragment", "ExerciseQueueFragment"),
            R.id.sequences_button to listOf("SequencesFragment", "SequenceQueueFragment"),
            R.id.homeButton to listOf("PatientHomeFragment", "BaseExerciseQueueFragment"))
        // Each entry must show both of its fragments within 5 s before the next one is clicked;
        // the list ends with home.
        for ((button, screens) in entries) {
            app.click(button)
            app.waitFor(5_000) { screens.all { app.shows(it) } }
        }
    }
}
