package it.dorriza.euleriaapp.shell

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.host.TABLET
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Background sync of the professional shell with the backend stand-in (issue 10). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class SyncTest {
    private lateinit var app: ShellApp
    private val db get() = (RuntimeEnvironment.getApplication() as GymApplication).database

    @Before fun start() {
        app = ShellApp()
        app.resultOnBackend(PATIENT)
        app.open()
    }
    @After fun stop() = app.close()

    private fun <T> query(block: suspend () -> T): T = runBlocking { block() }

    @Test
    fun afterLoginTheDatabaseHoldsTheBackendsData() {
        app.waitFor(30_000) {
            query { db.productSensorDao().getAllProductSensorsBtAddressDao() }.any { it.bt_address_1 == app.sensor1 } &&
                query { db.exercisesDao().readAllData().first() }.isNotEmpty() &&
                query { db.savedSequenceDao().getAllTheSavedSequences() }.isNotEmpty() &&
                query { db.userDao().readAllData().first() }.isNotEmpty() &&
                query { db.resultsDao().readAllData().first() }.any { it.patient_id == PATIENT && it.session_id == "other-tablet" }
        }
        val typologies = app.fragment<it.dorriza.euleriaapp.fragment.MainActivityStartFragment>().mUserInformation!!.getMUserTyplogies()
        assertTrue(typologies.isNotEmpty())
    }

    @Test
    fun aResultSavedOfflineIsUploadedWhenTheNetworkComesBack() {
        app.waitFor(30_000) { query { db.userDao().readAllData().first() }.isNotEmpty() }
        val port = app.backend.port
        app.networkDown()
        app.backend.stop()
        val patient = query { db.userDao().readAllData().first() }.first()
        val before = app.backend.uploads("results").size
        // the exercise screen stores a finished exercise this way
        ResultsViewModel(db.resultsDao()).addNewResult(
            1, null, null, patient.userId, "offline-session", null, "2026-12-15 10:00:00", "", "", emptyList(),
            80, 0, 40, 60, null, null, "flexion", null, null, 40, 10, 10, 1f, 1f, 1f, 1f, "left", "TYPE_REP", true, false)
        app.host.advance(500)
        app.backend.start(port)
        app.networkUp()
        app.waitFor(30_000) { app.backend.uploads("results").size > before }
        app.waitFor { query { db.resultsDao().getAllResultsBySessionIDSuspend("offline-session") }.all { it.has_been_sent == true } }
        assertEquals("offline-session", app.backend.uploads("results").last()["session_id"].asString)
    }

    @Test
    fun anExpiredSessionLeadsToTheProfessionalLogin() {
        app.backend.expireSessions()
        app.networkUp()
        app.waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.internet_connection_dialog_logout_button).performClick())
        app.waitFor { app.host.activity is LoginActivity && app.shows("ProfessionalLogin") }
    }

    private companion object {
        const val PATIENT = 101
    }
}
