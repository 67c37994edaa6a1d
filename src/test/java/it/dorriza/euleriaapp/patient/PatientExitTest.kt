/*
 * Opens a logged-in patient shell through PatientApp before each test and closes it after. It
 * checks that the exit button asks first, and that confirming starts LoginActivity, finishes the
 * patient activity and leaves no stored login session.
 */
package it.dorriza.euleriaapp.patient

import android.view.View
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.TABLET
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Exit from the patient menu: asked first, then the login screen, with the patient's session gone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class PatientExitTest {
    private lateinit var app: PatientApp

    @Before fun start() { app = PatientApp().open() }
    @After fun stop() = app.close()

    @Test
    fun exitAsksThenReturnsToTheLoginScreen() {
        app.click(R.id.exist_button)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The assertion requires the dialog's logout button to handle the click.
        assertTrue(dialog.findViewById<View>(R.id.logout_dialog_button)!!.performClick())
        // the sensors are let go, then the app opens the login screen and leaves the patient shell
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Peeked, not popped, so the intent stays in the queue for anything that reads it later.
        val next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The patient activity is finishing, not just covered by the login screen.
        assertTrue(app.activity.isFinishing)
        val sessions = (RuntimeEnvironment.getApplication() as GymApplication).database.loginSessionDao()
        // Read synchronously through runBlocking; an empty list means the patient's session was
        // deleted.
        assertTrue(runBlocking { sessions.getAllLoginSessions() }.isEmpty())
    }
}
