/*
 * Checks patient login by code against the backend the host is pointed at: first a wrong code and
 * then a right one, then a login after the update was left for later, then a retry after the
 * backend went away. Each test starts from a fresh install, brings the network up and waits for
 * the connection check before typing. It then reads the started activity's intent and the stored
 * login session.
 */
package it.dorriza.euleriaapp.login

import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendConfig
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class PatientLoginTest {
    /** The check that the network's arrival starts has its answer: a late answer would hide the message that a login shows. */
    private fun AppHost.connectionChecked() =
        until { ViewModelProvider(activity as LoginActivity)[NetworkViewModel::class.java].connectionP.value != null }

    /** A patient's code logs in (the stand-in knows it as center code + code); an unknown code is refused. */
    @Test
    fun code() {
        freshInstall()
        val host = startToLogin(BackendStandIn.shared())
        host.networkUp()
        // If this check answered after the code was typed, its late answer would hide the error
        // shown below.
        assertTrue("connection checked", host.connectionChecked())
        assertTrue("login offered", host.view(R.id.clientLoginButton).isShown)
        host.type(R.id.userEntryCode, "q9q")
        host.view(R.id.clientLoginButton).performClick()
        // The error text is compared with the app's own string resource, so it follows the locale.
        assertTrue("unknown code refused", host.until { host.shows(R.id.codeErrorClient, host.string(R.string.clientLoginError)) })
        // Still on the login screen: nothing was started.
        assertTrue(host.activity is LoginActivity)

        host.type(R.id.userEntryCode, "k4t")
        host.view(R.id.clientLoginButton).performClick()
        // The intent of the started patient screen; `!!` fails the test if no screen started in
        // time.
        val intent = waitForStart(PatientMainActivity::class.java)!!
        assertEquals(101, intent.getIntExtra("clientID", 0))
        assertEquals("Laura Bianchi", intent.getStringExtra("nameSurname"))
        // The code typed in lower case is passed on upper-cased.
        assertEquals("K4T", intent.getStringExtra("loginCode"))
        val db = (RuntimeEnvironment.getApplication() as GymApplication).database
        // `single()` requires exactly one stored session after the two attempts, so the refused
        // code stored none.
        val session = runBlocking { db.loginSessionDao().getAllLoginSessions().single() }
        assertEquals(listOf(101, false, "99SK4T@patient.gym"), listOf(session.idProfesional, session.isProfessional, session.uid))
        host.finish()
    }

    /** Gone on without the offered update, the app sends no login: the patient is told that the code cannot be checked. */
    @Test
    fun codeWithTheUpdateLeftForLater() {
        freshInstall()
        val backend = BackendStandIn.shared()
        // A version newer than the app's makes the splash offer an update.
        backend.latestVersion = "1.2.0"
        // Written before launch so the app reads this backend and its version.
        BackendConfig.write(RuntimeEnvironment.getApplication(), backend)
        val host = AppHost().launch()
        assertTrue("update offered", host.until { host.view(R.id.constraintDownload).isShown })
        host.view(R.id.appUpdateLaterButton).performClick()
        // The later-update dialog needs its own confirmation before the app goes on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continueButtonLaterUpdateDialog)!!.performClick()
        assertTrue("login screen", host.until(20_000) { host.activity is LoginActivity })
        // Half a second of app time for the login screen to settle before the network arrives.
        host.advance(500)
        host.networkUp()
        host.type(R.id.userEntryCode, "k4t")
        host.view(R.id.clientLoginButton).performClick()
        // The network is up, yet with the update left for later no login is sent and the
        // no-connection message shows.
        assertTrue("no connection told", host.until { host.shows(R.id.codeErrorClient, host.string(R.string.clientLoginNoConnection)) })
        host.finish()
    }

    /** A code tried while the backend is unreachable logs in once the backend answers again. */
    @Test
    fun retryAfterNetworkError() {
        freshInstall()
        val backend = BackendStandIn.shared()
        val host = startToLogin(backend)
        host.networkUp()
        assertTrue("connection checked", host.connectionChecked())
        // Stopped only after the check passed, so the login button is offered but the login
        // request fails.
        backend.stop()
        host.type(R.id.userEntryCode, "k4t")
        host.view(R.id.clientLoginButton).performClick()
        assertTrue("offline", host.until { host.shows(R.id.codeErrorClient, host.string(R.string.clientLoginNoConnection)) })

        // Called again before the network events, so that the login below finds the backend
        // answering.
        BackendStandIn.shared()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A copy of the registered callbacks is iterated, since a callback may unregister while it
        // handles the loss.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(1)) } // the network drops, then comes back
        host.networkUp()
        // The network's return must offer the login again before it is tapped; the typed code is
        // still in the field.
        assertTrue("login offered again", host.until { host.view(R.id.clientLoginButton).isShown })
        host.view(R.id.clientLoginButton).performClick()
        // `?.` turns a missing start into an unequal null rather than an exception.
        assertEquals(101, waitForStart(PatientMainActivity::class.java)?.getIntExtra("clientID", 0))
        host.finish()
    }
}
