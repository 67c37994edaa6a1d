/*
 * Checks the shell's background sync against the backend: what a login downloads, and how data
 * stored while offline is uploaded once the network returns. Going offline means networkDown plus
 * stopping the backend. Coming back restarts the backend on the same port, so the base URL the app
 * keeps stays valid, and then networkUp's callbacks start the upload. The Room database is read
 * directly through query, and the backend side is checked through uploads.
 */
package it.dorriza.euleriaapp.shell

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModel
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

/** Background sync of the professional shell with the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class SyncTest {
    private lateinit var app: ShellApp
    /**
     * Read through the application on every access, because close drops the database between
     * tests.
     */
    private val db get() = (RuntimeEnvironment.getApplication() as GymApplication).database

    @Before fun start() {
        app = ShellApp()
        // Uploaded before the app opens, so the download that follows the login must bring it in.
        app.resultOnBackend(PATIENT)
        app.open()
    }
    @After fun stop() = app.close()

    /**
     * Runs a suspend DAO call on the test thread and blocks until it returns.
     */
    private fun <T> query(block: suspend () -> T): T = runBlocking { block() }

    @Test
    fun afterLoginTheDatabaseHoldsTheBackendsData() {
        app.waitFor(30_000) {
            // Passes once sensors, exercises, saved sequences, patients and the other-tablet
            // result have all arrived, and every query is retried until then.
            query { db.productSensorDao().getAllProductSensorsBtAddressDao() }.any { it.bt_address_1 == app.sensor1 } &&
                query { db.exercisesDao().readAllData().first() }.isNotEmpty() &&
                query { db.savedSequenceDao().getAllTheSavedSequences() }.isNotEmpty() &&
                query { db.userDao().readAllData().first() }.isNotEmpty() &&
                query { db.resultsDao().readAllData().first() }.any { it.patient_id == PATIENT && it.session_id == "other-tablet" }
        }
        // The start fragment must also hold user typologies from the download.
        val typologies = app.fragment<it.dorriza.euleriaapp.fragment.MainActivityStartFragment>().mUserInformation!!.getMUserTyplogies()
        assertTrue(typologies.isNotEmpty())
    }

    @Test
    fun aResultSavedOfflineIsUploadedWhenTheNetworkComesBack() {
        app.waitFor(30_000) { query { db.userDao().readAllData().first() }.isNotEmpty() }
        // Kept so that the backend can restart on the same port, the address the app already uses.
        val port = app.backend.port
        app.networkDown()
        app.backend.stop()
        val patient = query { db.userDao().readAllData().first() }.first()
        // Counted before saving, so that the later check sees only new uploads.
        val before = app.backend.uploads("results").size
        saveResult(patient.userId, "offline-session")
        // The result must be stored before the network comes back.
        app.waitFor { query { db.resultsDao().getAllResultsBySessionIDSuspend("offline-session") }.isNotEmpty() }
        app.backend.start(port)
        app.networkUp()
        app.waitFor(30_000) { app.backend.uploads("results").size > before }
        // has_been_sent on every row of the session means the app recorded the upload.
        app.waitFor { query { db.resultsDao().getAllResultsBySessionIDSuspend("offline-session") }.all { it.has_been_sent == true } }
        // The latest upload to results must be the offline one.
        assertEquals("offline-session", app.backend.uploads("results").last()["session_id"].asString)
    }

    @Test
    fun aStrengthAndABalanceSessionSavedOfflineAreUploadedWhenTheNetworkComesBack() {
        app.waitFor(30_000) { query { db.userDao().readAllData().first() }.isNotEmpty() }
        val port = app.backend.port
        app.networkDown()
        app.backend.stop()
        // what the strength and balance screens store at the end of a session
        ForceSessionViewModel(db.forceSessionDao()).insertSession(ForceSession(0, "2026-12-15 10:00:00", PATIENT, 3, "strength-1", 1, 5, 5))
        ForceSessionMuscleViewModel(db.forceSessionMuscleDao()).insertForceSessionMuscle(
            ForceSessionMuscle(0, 120.0, 150.0, PATIENT, "strength-1", 1, true))
        ForceSessionMuscleRepetitionViewModel(db.forceSessionMuscleRepetitionDao()).insertSession(
            ForceSessionMuscleRepetition(0, 150.0, PATIENT, 1, "[150.0]", "strength-1", 1, 1))
        BalanceEvaluationsResultsViewModel(db.balanceEvaluationResultDao()).insertEvaluationResult(BalanceEvaluationsResultsTable(0,
            "balance-1", 1, "bipodalic", 4, 1, PATIENT, true, false, false, "[0.1]", "[0.2]", 0.1, -0.1, 0.2, -0.2,
            "2026-12-15 10:05:00", 25, 25, 25, 25, 0.3, 1.2, 30, "100", false))
        app.waitFor { // stored, as the screens leave them before the network comes back
            query { db.balanceEvaluationResultDao().getAllTheUnSentEvaluations() }.isNotEmpty() &&
                query { db.forceSessionMuscleRepetitionDao().getAllThePendingSessionsRepetitions() }.isNotEmpty()
        }
        app.backend.start(port)
        app.networkUp()
        // All four kinds must reach their endpoints, matched by session_hash or session_id.
        app.waitFor(30_000) {
            app.backend.uploads("strength_sessions").any { it["session_hash"].asString == "strength-1" } &&
                app.backend.uploads("strength_muscles").any { it["session_hash"].asString == "strength-1" } &&
                app.backend.uploads("strength_repetitions").any { it["session_hash"].asString == "strength-1" } &&
                app.backend.uploads("balance_results").any { it["session_id"].asString == "balance-1" }
        }
    }

    /** A finished exercise, stored as the exercise screen stores it. */
    private fun saveResult(patient: Int, session: String) = ResultsViewModel(db.resultsDao()).addNewResult(
        1, null, null, patient, session, null, "2026-12-15 10:00:00", "", "", emptyList(),
        80, 0, 40, 60, null, null, "flexion", null, null, 40, 10, 10, 1f, 1f, 1f, 1f, "left", "TYPE_REP", true, false)

    private companion object {
        // Patient id of the result posted before login; the strength and balance rows use it too.
        const val PATIENT = 101
    }

    @Test
    fun anExpiredSessionLeadsToTheProfessionalLoginAndUploadingGoesOnAfterIt() {
        app.waitFor(30_000) { query { db.userDao().readAllData().first() }.isNotEmpty() }
        // The session is expired while the app is offline, so the first upload after the network
        // returns meets an expired session.
        app.networkDown()
        app.backend.expireSessions()
        saveResult(PATIENT, "after-relogin")
        app.waitFor { query { db.resultsDao().getAllResultsBySessionIDSuspend("after-relogin") }.isNotEmpty() }
        app.networkUp()
        // The expired session makes the shell show a dialog with a logout button.
        app.waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        app.host.advance(1_000) // a person's pace: the shell's upload runs 500 ms after the network comes back
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.internet_connection_dialog_logout_button)!!.performClick())
        app.waitFor { app.host.activity is LoginActivity && app.shows("ProfessionalLogin") }
        // Logging in again and reporting the network as up must let the result that is still
        // pending upload.
        app.login().networkUp()
        app.waitFor(30_000) { app.backend.uploads("results").any { it["session_id"].asString == "after-relogin" } }
    }
}
