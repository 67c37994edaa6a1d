/*
 * Helpers for the login tests. They start the app through AppHost against a BackendStandIn, drive
 * the login screen's views by id, report network availability to registered callbacks, and catch
 * the activity that a login starts. freshInstall should come before startToLogin so that no
 * session stored by an earlier test is in the shared database. waitForStart takes the matching
 * intent off the application's started-activity queue instead of launching it.
 */
package it.dorriza.euleriaapp.login

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendConfig
import it.dorriza.euleriaapp.host.BackendStandIn
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration
import kotlin.concurrent.thread

/**
 * A getter, so every use reads the application of the test that is running.
 */
private val app get() = RuntimeEnvironment.getApplication() as GymApplication

/** A freshly installed app (its database is one per process). */
fun freshInstall() {
    // Room rejects clearAllTables on the main thread, so it runs on a worker thread and join()
    // waits for it to finish.
    thread { app.database.clearAllTables() }.join()
}

/** The app started from the launcher against [backend], up to the login screen (splash → LoginActivity). */
fun startToLogin(backend: BackendStandIn): AppHost {
    // The backend's address is written before launch so that the app reads it on start.
    BackendConfig.write(app, backend)
    val host = AppHost().launch()
    assertTrue("login screen", host.until(20_000) { host.activity is LoginActivity })
    // A further 500 ms lets the login screen finish settling after it appears.
    host.advance(500)
    return host
}

fun AppHost.view(id: Int): View = activity!!.findViewById<View>(id)!!
fun AppHost.type(id: Int, text: String) = (view(id) as TextView).setText(text)
/**
 * True only when the view is visible and its text equals [text] exactly.
 */
fun AppHost.shows(id: Int, text: String) = view(id).visibility == View.VISIBLE && (view(id) as TextView).text.toString() == text
fun AppHost.string(id: Int): String = activity!!.getString(id)

/** The device reports its network to the app's default-network callbacks, as it does when one is registered. */
fun AppHost.networkUp() {
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The callbacks are copied before they are notified, so a callback that unregisters during
    // onAvailable does not disturb the loop.
    shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    advance(300)
}

/** From the patient login (the start screen) to the professional login, as the link on it does. */
fun AppHost.toProfessionalLogin() {
    view(R.id.textEntrAsProfessional).performClick()
    advance(300)
}

/** Runs the app until it starts [cls]; the intent, taken from the queue (the next screen is not opened). */
fun waitForStart(cls: Class<*>, timeoutMillis: Long = 10_000): Intent? {
    var waited = 0L
    val realEnd = System.currentTimeMillis() + 20_000 // slow network threads on a loaded machine
    // Runs while either budget remains: timeoutMillis of simulated clock in 100 ms steps, or 20 s
    // of real time. Past the simulated budget it only drains due tasks, so a reply from a network
    // thread can still start the activity.
    while (waited < timeoutMillis || System.currentTimeMillis() < realEnd) {
        val next = shadowOf(app).peekNextStartedActivity()
        // Only a start of [cls] is taken off the queue. Any other started activity stays queued
        // and the loop keeps waiting.
        if (next?.component?.className == cls.name) return shadowOf(app).nextStartedActivity
        if (waited < timeoutMillis) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        else shadowOf(Looper.getMainLooper()).idle()
        waited += 100
        // The short real-time pause gives background threads time to post their results.
        Thread.sleep(5)
    }
    return null
}
