/*
 * Launches the app's splash against the backend server and checks where its network jobs lead. It
 * covers the next screen or the update panel after the version check, the module flags stored from
 * the product code, the previous run's crash log being mailed or archived, and the offline dialog.
 * `waitFor` drives Robolectric's main looper while real threads answer HTTP. `nextScreen` keeps
 * the first app screen started, so repeated calls agree. Before each test, the backend's address
 * is written into the app's config.
 */
package it.dorriza.euleriaapp.network

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.sun.net.httpserver.HttpServer
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendConfig
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.OfflineInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

/** The splash's network jobs against the backend stand-in: version, modules, crash-log mail, offline. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class SplashNetworkJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The app's external files directory, where the logs and their archive live.
     */
    private val files get() = app.getExternalFilesDir(null)!!
    private lateinit var backend: BackendStandIn

    @Before
    fun pointTheAppAtTheStandIn() {
        backend = BackendStandIn.shared()
        BackendConfig.write(app, backend)
    }

    /** Runs the app's time (and lets the network answer) until [condition], staying on the splash. */
    private fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        // Two budgets: `millis` of looper time, and 20 s of wall-clock time for threads the looper
        // does not drive.
        val end = SystemClock.uptimeMillis() + millis
        val realEnd = System.currentTimeMillis() + 20_000 // slow network threads on a loaded machine
        // The loop ends only when the condition holds or both budgets are spent, so `waitFor(6000)
        // { false }` runs 6 s of app time and then keeps going until 20 s of real time have
        // passed.
        while (!condition() && (SystemClock.uptimeMillis() < end || System.currentTimeMillis() < realEnd)) {
            // While app time remains, each pass advances it by 100 ms; after that only due tasks
            // run and the clock stays put.
            if (SystemClock.uptimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            else shadowOf(Looper.getMainLooper()).idle()
            // Gives the network threads real time between passes.
            Thread.sleep(5)
        }
        return condition()
    }

    private var next: Intent? = null

    /** The app screen the splash started, if any (intents for other apps, e.g. settings, are passed over). */
    private fun nextScreen(): String? {
        // `nextStartedActivity` hands out each started intent once; intents without a component
        // are dropped, and the loop stops when none are left. The first app intent found stays in
        // `next` until a test clears it.
        while (next == null) next = shadowOf(app).nextStartedActivity?.takeIf { it.component != null } ?: break
        return next?.component?.className
    }

    /** The previous run crashed: its log holds the stack trace the crash handler wrote. */
    private fun previousRunCrashed(): File {
        BackendConfig.restartLogging()
        KotlinLogger.logError(IllegalStateException("boom").stackTraceToString())
        BackendConfig.stopLogging()
        // `single()` requires the log directory to hold exactly this one file.
        return File(files, "log").listFiles()!!.single()
    }

    @Test
    fun upToDateAppGoesOnToLoginAfterTheDelay_newerVersionShowsTheUpdatePanel() {
        val started = SystemClock.uptimeMillis()
        AppHost().launch()
        assertTrue(waitFor { nextScreen() != null })
        assertEquals(LoginActivity::class.java.name, nextScreen())
        // The login screen starts only after at least 5 s of app time.
        assertTrue(SystemClock.uptimeMillis() - started >= 5000)
        // Cleared so that the second launch's start is looked for anew.
        next = null

        backend.latestVersion = "1.2.0"
        val panel = AppHost().launch().activity!!.findViewById<View>(R.id.constraintDownload)!!
        assertTrue(waitFor { panel.visibility == View.VISIBLE })
        // Six more seconds of app time, past the 5 s delay: with the update panel up, no screen
        // may start.
        waitFor(6000) { false }
        assertNull(nextScreen())
    }

    @Test
    fun versionCheckAnsweredWithAServerErrorGoesOnToLogin() {
        backend.stop()
        // The same port now answers every path with status 500 and no body (length -1).
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", backend.port), 0)
        failing.createContext("/") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
        failing.start()
        try {
            AppHost().launch()
            assertTrue(waitFor { nextScreen() != null })
            assertEquals(LoginActivity::class.java.name, nextScreen())
        } finally {
            // Stopped in `finally` so the port is free for later tests.
            failing.stop(0)
        }
    }

    @Test
    fun modulesEnabledForTheProductCodeAreStoredAndApplied() {
        AppHost().launch()
        val prefs = app.getSharedPreferences("GYM01", 0)
        // The balance flag's key is awaited as the sign that the module answer was stored.
        assertTrue(waitFor { prefs.contains("balance") })
        // `getBoolean` defaults to false, so an absent flag would read as disabled.
        assertEquals(listOf(true, true, true, false), listOf("exercises", "rom", "force", "balance").map { prefs.getBoolean(it, false) })
        // The same flags must also be applied in memory.
        assertEquals(listOf(true, true, true, false),
            listOf(Utils.hasExercisesModule, Utils.hasRomModule, Utils.hasForceModule, Utils.hasBalanceModule))
    }

    @Test
    fun crashLogOfTheLastRunIsMailedAtTheNextStart() {
        val log = previousRunCrashed()
        AppHost().launch()
        assertTrue(waitFor { backend.mails().isNotEmpty() })
        val mail = backend.mails().single()
        assertEquals("developer@mail.example", mail.fields["to"])
        assertTrue(mail.fields["subject"]!!.contains("client:GYM01"))
        assertEquals(log.name, mail.attachmentName)
        // The third space-separated field of the log's first line is its level.
        assertEquals("ERROR", mail.attachment!!.readLines().first().split(" ")[2])
        // A mailed log is not archived.
        assertFalse(File(files, "errorLogArchive").exists())
        assertTrue(waitFor { nextScreen() != null })
        assertEquals(LoginActivity::class.java.name, nextScreen())
    }

    @Test
    fun withTheBackendDownTheOfflineDialogShowsAndTheCrashLogIsArchived() {
        val log = previousRunCrashed()
        backend.stop()
        AppHost().launch()
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? OfflineInfo)?.isShowing == true })
        // With no mail sent, the log is copied into the archive under an `error_` prefix.
        assertTrue(File(files, "errorLogArchive/error_${log.name}").readText().contains(" ERROR "))
    }
}
