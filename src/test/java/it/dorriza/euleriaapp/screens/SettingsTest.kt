/*
 * Checks language switching, stored general settings, kit management and device information
 * through ShellApp. generalSettings opens Settings and returns its general pane. pickLanguage
 * calls the language dropdown's listener directly and waits for a new MainActivity, since the
 * shell restarts in the chosen language. Stored values are read straight from the app's database
 * with runBlocking, not only from the screen. The kit test first connects the kit from its
 * selection overlay and confirms the sensor view model sees the link, and only then opens kit
 * management.
 */
package it.dorriza.euleriaapp.screens

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.TextView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.KitSensorsManagementListAdapter
import it.dorriza.euleriaapp.fragment.DeviceInformationsSettingsFragment
import it.dorriza.euleriaapp.fragment.ExerciseFragment
import it.dorriza.euleriaapp.fragment.GeneralSettingsFragment
import it.dorriza.euleriaapp.fragment.KitsSensorsManagementFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Settings entry of the professional shell, from the launcher: language, general settings, kit management. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class SettingsTest {
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    private fun generalSettings(): GeneralSettingsFragment {
        app.click(R.id.settings_button)
        app.waitFor { app.shows("ImpostazioniFragment") && app.shows("GeneralSettingsFragment") }
        // The fragment type is inferred from the declared return type.
        return app.fragment()
    }

    /** Picks a language in the dropdown as a touch on its row does; the shell restarts in it. */
    private fun pickLanguage(position: Int) {
        // Kept so the restarted activity can be told apart from the old one by identity.
        val before = app.activity
        val language = generalSettings().find<AutoCompleteTextView>(R.id.input_language)
        app.host.advance(1_000) // a person's pace: the settings screens and the shell's downloads have settled
        // Calls the listener the way a touch on a row would, with a null parent, and with the
        // position also used as the row id.
        language.onItemClickListener.onItemClick(null, language, position, position.toLong())
        // Three conditions must hold: a different instance, of the main activity class, showing
        // the general settings pane again.
        app.waitFor { app.activity !== before && app.activity is MainActivity && app.shows("GeneralSettingsFragment") }
    }

    /**
     * Takes the first emission of the stored-patients flow and counts it.
     */
    private fun storedPatients() = runBlocking { (RuntimeEnvironment.getApplication() as GymApplication).database.userDao().readAllData().first() }.size

    private fun exercisesTitle(): String {
        app.click(R.id.exercise_button)
        app.waitFor { app.shows("ExerciseFragment") }
        // The title's text shows which language the screens are currently in.
        return app.fragment<ExerciseFragment>().find<TextView>(R.id.tittleTextView).text.toString()
    }

    @Test
    fun languageChangeRestartsTheScreensInItAndSurvivesARestart() {
        app.synced()
        // Position 1 is the language whose exercises title is "Exercises". Position 0, used at the
        // end, gives "Esercizi".
        pickLanguage(1)
        assertEquals("Exercises", exercisesTitle())
        // a person's pace: the app is closed a moment later, once the download its restart began has stored the patients
        app.host.advance(1_000)
        app.waitFor { storedPatients() == 2 }
        // Finishing the activity and reopening past the login shows the language choice outlives
        // the closed activity.
        app.host.finish()
        app.openAfterLogin()
        app.synced()
        assertEquals("Exercises", exercisesTitle())
        pickLanguage(0)
        assertEquals("Esercizi", exercisesTitle())
    }

    @Test
    fun generalSettingsAreStoredAndReadBack() {
        app.synced()
        var screen = generalSettings()
        // Waits until the unit dropdown has its adapter, since clicking earlier would have no row
        // to pick.
        app.waitFor { screen.find<AutoCompleteTextView>(R.id.input_measuring_unit).adapter != null }
        screen.find<CompoundButton>(R.id.switch_compensation).isChecked = false
        screen.find<CompoundButton>(R.id.switch_music).isChecked = false
        val unit = screen.find<AutoCompleteTextView>(R.id.input_measuring_unit)
        // Row 1 of the unit dropdown must be stored as "kilos".
        unit.onItemClickListener.onItemClick(null, unit, 1, 1)
        app.waitFor {
            // single() throws if the settings table has no rows or more than one, so exactly one
            // row is expected.
            val row = runBlocking { (RuntimeEnvironment.getApplication() as GymApplication).database.setttingsDao().getAllSettings() }.single()
            listOf(row.areCompensationsON, row.isBackgroundMusicON, row.measuringUnit) == listOf(false, false, "kilos")
        }

        // the screen shows what is stored when it opens again
        app.click(R.id.user_button)
        app.waitFor { app.shows("UserFragment") }
        screen = generalSettings()
        // The field is compared with the adapter's label for row 1, not with the stored value.
        app.waitFor { screen.find<AutoCompleteTextView>(R.id.input_measuring_unit).text.toString() == unit.adapter.getItem(1).toString() }
        assertEquals(false, screen.find<CompoundButton>(R.id.switch_compensation).isChecked)
        assertEquals(false, screen.find<CompoundButton>(R.id.switch_music).isChecked)
    }

    /** Kit management shows the connected kit with its two sensors and its row enabled. */
    @Test
    fun kitManagementShowsTheConnectedKitWithItsSensors() {
        val overlay = app.view<RecyclerView>(R.id.recyclerSensorSelection)
        // A longer limit than the other waits, for the overlay to list the one kit.
        app.waitFor(60_000) { overlay.adapter!!.itemCount == 1 }
        app.waitFor(2_000) { overlay.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.kitCard).performClick() }
        app.click(R.id.useKitButtonActive)
        val sensors = SensorViewModel.getInstance(app.activity as MainActivity)
        // Both sensors must be connected and the selection overlay gone before Settings is opened.
        app.waitFor { sensors.checkConnection() && app.view<View>(R.id.layaoutKitSelection).visibility == View.GONE }

        app.click(R.id.settings_button)
        app.waitFor { app.shows("ImpostazioniFragment") }
        app.click(R.id.kitSensorsCard)
        app.waitFor { app.shows("KitsSensorsManagementFragment") }
        val rows = app.fragment<KitsSensorsManagementFragment>().find<RecyclerView>(R.id.kitManagementRecyclerView)
        app.waitFor {
            // The cast fails unless the row at position 0 is a kit row.
            val row = (rows.findViewHolderForAdapterPosition(0) as KitSensorsManagementListAdapter.ListItemKitViewHolder).itemView
            // All four sensor and battery views must be visible, and the disconnect button must be
            // both visible and clickable, which is what marks the row as enabled.
            listOf(R.id.sensor1InSettings, R.id.sensor2InSettings, R.id.sensor1BatteryInSettings, R.id.sensor2BatteryInsettings)
                .all { row.findViewById<View>(it).isShown } && row.findViewById<View>(R.id.disconnectButtonInSettings).run { isShown && isClickable }
        }
    }

    /** Device information lists the device's label (from the kits download) and the centre's kits and dynamometer. */
    @Test
    fun deviceInformationShowsTheLabelAndTheKits() {
        app.synced()
        app.click(R.id.settings_button)
        app.waitFor { app.shows("ImpostazioniFragment") }
        app.click(R.id.devicesInfoCard)
        app.waitFor { app.shows("DeviceInformationsSettingsFragment") }
        val list = app.fragment<DeviceInformationsSettingsFragment>().find<RecyclerView>(R.id.deviceInformationsRecycler)
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        val seen = mutableSetOf<String>()
        app.waitFor {
            (0 until list.adapter!!.itemCount).forEach { list.scrollToPosition(it); app.host.advance(); seen += texts(list) }
            seen.containsAll(listOf("SN-000451", "MD-2201", "2026-01", "Kit blue", "D4:22:CD:00:9A:11", "C8:FD:19:4A:77:01"))
        }
    }
}
