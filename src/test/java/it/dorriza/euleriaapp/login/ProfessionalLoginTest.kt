/*
 * Covers the professional login by email and password. Online, the backend checks the credentials,
 * and the session and professional rows are stored. Offline, a later login is accepted only
 * against those stored credentials. Each test starts from freshInstall and goes to the
 * professional form through the patient screen's link.
 */
package it.dorriza.euleriaapp.login

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.utils.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class ProfessionalLoginTest {
    /**
     * A getter, so it reads the database of the current test's application.
     */
    private val db get() = (RuntimeEnvironment.getApplication() as GymApplication).database

    /**
     * Overwrites both fields before each press, so earlier text never carries over into the next
     * attempt.
     */
    private fun AppHost.login(email: String, password: String) {
        type(R.id.userProfessional, email)
        type(R.id.passwordProfessional, password)
        view(R.id.professionalLoginButton).performClick()
    }

    /**
     * A refusal shows as the loginError text under the professional form.
     */
    private fun AppHost.refused() = until { shows(R.id.codeErrorProfessional, string(R.string.loginError)) }

    /** Online: the stand-in checks the credentials; the session and the professional are stored. */
    @Test
    fun online() {
        freshInstall()
        val host = startToLogin(BackendStandIn.shared())
        host.toProfessionalLogin()
        // An empty password is refused just like a wrong one.
        host.login("pro@gym.example", "")
        assertTrue("empty password refused", host.refused())
        host.login("pro@gym.example", "wrong")
        assertTrue("wrong password refused", host.refused())
        host.login("pro@gym.example", "Physio2026")
        val main = waitForStart(MainActivity::class.java)!!
        assertEquals(7, main.getIntExtra("idProfessional", 0))
        // A second start within 1 s of simulated clock would mean the press had been handled
        // twice.
        assertNull("started once, not once per press", waitForStart(MainActivity::class.java, 1000))
        runBlocking {
            val session = db.loginSessionDao().getAllLoginSessions().single()
            assertEquals(7, session.idProfesional)
            assertEquals(true, session.isProfessional)
            assertEquals("pro@gym.example", session.uid)
            assertEquals("Bearer", session.token_type)
            // The access token, client and expiry must all have come back from the backend
            // non-blank.
            assertTrue(listOf(session.access_token, session.client, session.expiry).all { !it.isNullOrBlank() })
            val pro = db.professionaDao().getProfessionals().single()
            // The stored password equals Utils.encryptPassword of the entered one, not the plain
            // text.
            assertEquals(listOf(7, "Anna", "Rossi", "pro@gym.example", Utils.encryptPassword("Physio2026")),
                listOf(pro.idProfesional, pro.name, pro.surname, pro.email, pro.password))
        }
        host.finish()
    }

    /** Offline: with the stand-in stopped, the credentials stored by an online login let the same professional in. */
    @Test
    fun offline() {
        freshInstall()
        val backend = BackendStandIn.shared()
        var host = startToLogin(backend)
        host.toProfessionalLogin()
        host.login("pro@gym.example", "Physio2026")
        assertTrue(waitForStart(MainActivity::class.java) != null)
        host.finish()
        // Clearing the session makes the next launch stop at the login screen again instead of
        // going straight on.
        runBlocking { db.loginSessionDao().cleanLoginSessionTable() } // logged out

        host = startToLogin(backend)
        // The backend stops after the login screen is reached, so every check below runs against
        // stored credentials only.
        backend.stop()
        host.toProfessionalLogin()
        host.login("pro@gym.example", "Physio2025")
        assertTrue("wrong password refused", host.refused())
        host.login("other@gym.example", "Physio2026")
        assertTrue("other professional refused", host.refused())
        host.login("pro@gym.example", "Physio2026")
        val main = waitForStart(MainActivity::class.java)!!
        assertEquals(7, main.getIntExtra("idProfessional", 0))
        // The offline path starts MainActivity with wifiStatus set to 1.
        assertEquals(1, main.getIntExtra("wifiStatus", -1))
        host.finish()
    }
}
