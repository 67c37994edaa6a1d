/*
 * Runs the professional shell end to end on a tablet-sized Robolectric screen, with each test
 * starting from ShellApp.open and ending with ShellApp.close. The kit tests wait for the kit list
 * to fill from the sensors ShellApp powered, pick a kit by clicking its card, press use kit, and
 * then read the connection through SensorViewModel. The longest test also adds a second kit to the
 * backend, takes a sensor out of range and brings it back, and changes kit in the middle of an
 * exercise. Other tests check that the panels stay hidden and that a dirty patient form asks
 * before the screen is left.
 */
package it.dorriza.euleriaapp.shell

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelbelia.dot.android.sdk.models.DotDevice
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.exercise.patientId
import it.dorriza.euleriaapp.exercise.startExercise
import it.dorriza.euleriaapp.exercise.viewIn
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTable
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.host.dynamometer.A5Dynamometer
import it.dorriza.euleriaapp.host.sensors.DotSensors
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

/** The professional shell, from the launcher: menu panes, kit selection, dynamometer panel, logout. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class ShellTest {
    private lateinit var app: ShellApp

    /**
     * A fresh ShellApp per test, and close in stop drops its database, so no test sees another
     * test's data.
     */
    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    @Test
    fun shellOpensWithBothPanes() {
        assertTrue(app.activity is MainActivity)
        assertTrue(app.shows("MainActivityStartFragment"))
        assertTrue(app.shows("UserFragment") && app.shows("UserDetailsFragment"))
        // the code opens only the kit selection, which offers no "use kit" before a kit is chosen; once the person goes
        // on without a kit, no view of the kit-selection, kit-problem, calibration-problem or dynamometer panel is shown
        val shown = { id: Int -> app.view<View>(id).isShown }
        // The first six ids belong to the kit-selection overlay. The other fourteen belong to the
        // kit-problem, calibration-problem and dynamometer panels.
        val panels = listOf(R.id.kitSelectionMesg1, R.id.textViewReserching, R.id.continueWithoutKitButton, R.id.useKitButton,
            R.id.confirm_buttonKit, R.id.refreshButton, R.id.kitConnectionProblemMessage2FirstPart, R.id.textViewComma,
            R.id.changeKitButtonKitProblemActive, R.id.saveAndExitKitButton, R.id.changeKitButtonInExerciseActive,
            R.id.riconnectionButtonKitProblemActive, R.id.calibErrorMessage1, R.id.saveAndExitInCalibButton,
            R.id.changeKitButtonInCalib, R.id.retryRicalibActive, R.id.dynoConnectionMesg1, R.id.goBackFromDyno,
            R.id.continueWithDyno, R.id.retryDynoScanActive)
        // isShown also checks every ancestor, so a view inside a hidden layout counts as not
        // shown.
        assertTrue(shown(R.id.layaoutKitSelection) && !shown(R.id.useKitButtonActive))
        // drop(6) skips the overlay's own views, because the overlay is open at this point. After
        // the click below, none of the twenty views may show.
        assertTrue(panels.drop(6).none(shown))
        app.click(R.id.continueWithoutKitButton)
        assertTrue(panels.none(shown))
    }

    @Test
    fun aDirtyNewPatientFormAsksToSaveFirst() {
        app.click(R.id.addNewExerciseButton) // the "+" of the patients list
        app.waitFor { app.shows("NewUserFragment") }
        app.view<EditText>(R.id.inputName).setText("Maria")
        // Leaving the form with an unsaved name must raise the save dialog instead of switching
        // screens.
        app.click(R.id.exercise_button)
        // Dialogs are not fragments, so the dialog is found through ShadowDialog.
        app.waitFor(2_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(app.shows("NewUserFragment"))
        // Choosing cancelSaving lets the pending switch to the exercise screen go through.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelSaving).performClick())
        app.waitFor { app.shows("ExerciseFragment") }
    }

    @Test
    fun pickingAKitConnectsItsSensorsAndShowsThemWithBattery() {
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        assertEquals(View.VISIBLE, app.view<View>(R.id.layaoutKitSelection).visibility)
        // Waits up to 60 s for the scan to list exactly one kit, the one whose sensors ShellApp
        // started.
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        // Retried inside waitFor until the first row is bound. Choosing a card is what makes
        // useKitButtonActive available.
        app.waitFor(2_000) { kits.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard)!!.performClick() }
        app.click(R.id.useKitButtonActive)
        val sensors = SensorViewModel.getInstance(app.activity as MainActivity)
        // checkConnection together with a gone overlay means that both sensors connected and the
        // shell left kit selection.
        app.waitFor { sensors.checkConnection() && app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
        assertEquals(View.VISIBLE, app.view<View>(R.id.kitNameLayoutActive).visibility)
        // A positive battery percentage shows that each sensor's battery was read after it
        // connected.
        assertTrue(sensors.getSensor(app.sensor1)!!.batteryPercentage > 0)
        assertTrue(sensors.getSensor(app.sensor2)!!.batteryPercentage > 0)
    }

    @Test
    fun refreshSearchesAgainAndContinueWithoutKitClosesTheOverlay() {
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        // Refresh first empties the list and a new scan then fills it again, and the two waits
        // check those steps in that order.
        app.click(R.id.refreshButton)
        app.waitFor(2_000) { kits.adapter!!.itemCount == 0 }
        app.waitFor(60_000) { kits.adapter!!.itemCount == 1 }
        app.click(R.id.continueWithoutKitButton)
        app.waitFor(2_000) { app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
    }

    @Test
    fun aSensorLostMidExerciseRaisesTheKitProblemPanelWithReconnectAndChangeKit() {
        val kits = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        // the center's second kit is on too: once the app has downloaded it, Refresh lists both kits
        val other = arrayOf("D4:22:CD:00:9B:21", "D4:22:CD:00:9B:22")
        // addKit puts a second kit on the backend, and the app learns of it only on a download,
        // which networkUp sets off.
        app.backend.addKit(JsonParser().parse("""{"bt_address_1": "${other[0]}", "bt_address_2": "${other[1]}", "id_device": "KIT-2",
            "label": "green", "sensor_kit": "EG-KIT-2", "sensor_type": "imu", "set": 2}""").asJsonObject)
        // Powers the second kit's sensors so that a scan can find them.
        DotSensors.start(*other)
        app.networkUp()
        val db = (app.activity.application as GymApplication).database
        // Two rows in the product-sensor table mean the download brought in the new kit.
        app.waitFor { runBlocking { db.productSensorDao().getAllProductSensorsBtAddressDao() }.size == 2 }
        app.click(R.id.refreshButton)
        app.waitFor(60_000) { kits.adapter!!.itemCount == 2 }
        // Finds the row by its kit name and clicks its card. Inside waitFor, unbound rows and a
        // name not yet listed are retried.
        fun pick(name: String) = app.waitFor { (0 until kits.adapter!!.itemCount).map { kits.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.kitName).text == name }.findViewById<View>(R.id.kitCard).performClick() }
        pick("Blue")
        app.click(R.id.useKitButtonActive)
        val sensors = SensorViewModel.getInstance(app.activity as MainActivity)
        app.waitFor { sensors.checkConnection() && app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }
        val patients = app.viewIn<RecyclerView>("UserFragment", R.id.recyclerView)
        // Clicks the row of patientId, found by its index in the adapter's list, retrying until
        // that row is bound.
        app.waitFor(30_000) { patients.findViewHolderForAdapterPosition((patients.adapter as UserListAdapter).currentList
            .indexOfFirst { it.userId == patientId })!!.itemView.performClick() }
        app.waitFor { app.shows("UserDetailsListFragment") }
        app.startExercise(1)
        app.waitFor(60_000) { app.view<View>(R.id.continue_button2).visibility == View.INVISIBLE }   // synced
        // the shank's sensor goes out of range on the placement screen: the panel offers reconnect and change-kit
        val shown = { id: Int -> app.view<View>(id).visibility == View.VISIBLE }
        // stop takes sensor2 out of range, and within 10 s the panel must show both of its
        // recovery buttons.
        app.sensors.sensor(app.sensor2).stop()
        app.waitFor(10_000) { shown(R.id.layoutSensorConnectionProblem) && shown(R.id.riconnectionButtonKitProblemActive) &&
            shown(R.id.changeKitButtonInExerciseActive) }
        // back in range, reconnect brings it back and the panel closes
        app.sensors.sensor(app.sensor2).restart()
        // After restart, reconnect must bring back both sensors (allSensors size 2), and the panel
        // must close.
        app.click(R.id.riconnectionButtonKitProblemActive)
        app.waitFor(30_000) { sensors.allSensors.size == 2 && sensors.checkConnection() && !shown(R.id.layoutSensorConnectionProblem) }
        // lost again, change-kit opens the kit selection
        app.sensors.sensor(app.sensor2).stop()
        app.waitFor(10_000) { shown(R.id.layoutSensorConnectionProblem) }
        // Change-kit reopens the kit-selection overlay and starts a new search.
        app.click(R.id.changeKitButtonInExerciseActive)
        app.waitFor(2_000) { shown(R.id.layaoutKitSelection) }
        // its new search lists the other kit without Refresh, and both of that kit's sensors connect
        pick("Green")
        app.click(R.id.useKitButtonActive)
        // Passes only when both of the second kit's sensors report CONN_STATE_CONNECTED and the
        // overlay is closed.
        app.waitFor(30_000) { other.all { sensors.getSensor(it)?.connectionState == DotDevice.CONN_STATE_CONNECTED } && !shown(R.id.layaoutKitSelection) }
    }
}
