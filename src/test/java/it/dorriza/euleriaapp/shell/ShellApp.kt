/*
 * Drives the real app under Robolectric the way a professional uses it, and every shell test uses
 * it. Constructing ShellApp reads backend-seed.json, resets the shared backend, powers the seed
 * kit's two sensors and grants permissions, in declaration order. toLogin or openAfterLogin must
 * run next, because activity, view and click need host.activity. Lookups go through waitFor, which
 * retries until the app's asynchronous work shows the expected state. networkUp and networkDown
 * drive the app's connectivity callbacks, signIn and resultOnBackend talk to the backend over
 * plain HTTP as another device would, and close must end every test so the next one gets a new
 * database.
 */
package it.dorriza.euleriaapp.shell

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.Profesional
import it.dorriza.euleriaapp.data.ProfessionalViewModel
import it.dorriza.euleriaapp.data.UserDatabase
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.Utils
import okhttp3.Headers
import java.net.HttpURLConnection
import java.net.URL
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendConfig
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.sensors.DotSensors
import it.dorriza.euleriaapp.host.sensors.Kit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import java.io.File

/**
 * The app as a professional starts it: the backend stand-in and the seed's kit of stand-in sensors are up,
 * configurationGym.json points at the stand-in, and the launcher goes splash → login → professional shell.
 */
internal class ShellApp {
    /**
     * The seed is read relative to the test run's working directory. The seed, kits and kit fields
     * feed the addresses and label below, and pro supplies the login credentials.
     */
    private val seed = JsonParser().parse(File("stubs/host/backend-seed.json").readText()).asJsonObject
    /**
     * Takes the first entry of the seed's kits object, whatever its key, and reads the sets and
     * dynamometers lists from it.
     */
    private val kits = seed["kits"].asJsonObject.entrySet().first().value.asJsonObject
    private val kit = kits["sets_list"].asJsonArray[0].asJsonObject
    val dynamometer: String = kits["dynamometers_list"].asJsonArray[0].asJsonObject["bt_address"].asString
    val sensor1: String = Kit.SENSOR_1
    val sensor2: String = Kit.SENSOR_2
    val kitLabel: String = kit["label"].asString
    /**
     * BACKEND hands out the one shared backend, and reset clears what earlier tests left on it, so
     * every ShellApp starts from the seed.
     */
    val backend = BACKEND.also { it.reset() }
    /**
     * Starts both sensors as soon as the object exists, so they run before the app's first scan.
     */
    val sensors: DotSensors = DotSensors.start(sensor1, sensor2)
    val host = AppHost(log = {})

    /**
     * Runs after the fields above and before pro, because Kotlin runs initializers and init blocks
     * in declaration order. MediaInfo(200, 0) gives every sound a 200 ms length and no preparation
     * delay.
     */
    init {
        // the professional allowed Bluetooth and location when the app first asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the device plays the app's sounds (as AppHost.launch sets it up)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    }
    private val pro = seed["professionals"].asJsonArray[0].asJsonObject

    /**
     * Throws NullPointerException until toLogin or openAfterLogin has launched an activity.
     */
    val activity: Activity get() = host.activity!!
    /**
     * Throws when id is not in the current activity's views, and inside waitFor that counts as
     * "not yet".
     */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    /**
     * performClick returns true only when a click listener handled the click, so a view without a
     * listener fails the test.
     */
    fun click(id: Int) = assertTrue(view<View>(id).performClick())
    /**
     * Matches on simple class name across all of the host's fragments, so a fragment of that name
     * counts in either pane.
     */
    fun shows(name: String) = host.fragments().any { it.javaClass.simpleName == name }
    /**
     * Throws NoSuchElementException when no fragment of type F is present.
     */
    inline fun <reified F : Fragment> fragment(): F = host.fragments().filterIsInstance<F>().first()
    /**
     * Polls through host.until for at most ms. An exception from what counts as false, so missing
     * views and nulls are retried, and the assertion fails only when the time runs out.
     */
    fun waitFor(ms: Long = 20_000, what: () -> Boolean) = assertTrue(host.until(ms) { runCatching(what).getOrDefault(false) })

    /** Launcher → splash → login: the login screen of a professional. */
    fun toLogin(): ShellApp {
        // Written before launch so that the splash reads this backend's address from
        // configurationGym.json.
        BackendConfig.write(RuntimeEnvironment.getApplication(), backend)
        host.launch()
        // Either login screen may come up first, and a client login is switched to the
        // professional one on the next line.
        waitFor(30_000) { host.activity is LoginActivity && (shows("ProfessionalLogin") || shows("ClientLogin2")) }
        if (!shows("ProfessionalLogin")) click(R.id.textEntrAsProfessional)
        waitFor { shows("ProfessionalLogin") }
        return this
    }

    /** Logs in with the seed's professional and waits for the shell's two panes. */
    fun login(): ShellApp {
        // Uses the seed's first professional, whose credentials the backend accepts.
        view<EditText>(R.id.userProfessional).setText(pro["email"].asString)
        view<EditText>(R.id.passwordProfessional).setText(pro["password"].asString)
        click(R.id.professionalLoginButton)
        waitFor(30_000) { host.activity is MainActivity && shows("UserFragment") }
        return this
    }

    /** Launcher → splash → professional login → the shell. */
    fun open(): ShellApp = toLogin().login().also { networkUp() }

    /** The device reports its network as available, as it does to a new callback and when the connection comes back. */
    fun networkUp() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Iterates over a copy, so callbacks that are added or removed while onAvailable runs do
        // not disturb this pass. Network id 1 is the same one networkDown reports as lost.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Gives the work that the callbacks posted 100 ms to run.
        host.advance(100)
    }

    /** The device loses its network. */
    fun networkDown() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        host.advance(100)
    }

    /**
     * What the splash and a professional login leave behind (the stand-in's address from configurationGym.json, the
     * session the stand-in answered, the professional), then MainActivity from the intent LoginActivity.goToMainActivity builds.
     */
    fun openAfterLogin(): ShellApp {
        val ctx = RuntimeEnvironment.getApplication()
        BackendConfig.write(ctx, backend)
        // Set directly because no splash runs on this path to set it.
        Constants.BASE_URL = backend.baseUrl
        // Performs a real sign-in, so the stored session holds headers the backend accepts for
        // later uploads.
        val headers = signIn()
        val db = (ctx as GymApplication).database
        val id = pro["id"].asInt
        // Stores the session headers under the professional's seed id.
        Utils.addLoginSession(id, headers, LoginSessionViewModel(db.loginSessionDao()), true)
        // The password is stored in the form Utils.encryptPassword produces.
        ProfessionalViewModel(db.professionaDao()).insertProfessional(Profesional(id, pro["name"].asString, pro["surname"].asString,
            null, pro["email"].asString, Utils.encryptPassword(pro["password"].asString)))
        // Gives the view models' inserts 200 ms to reach the database before MainActivity reads
        // them.
        host.advance(200)
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        ctx.startActivity(Intent(ctx, MainActivity::class.java).putExtra("idProfessional", id).putExtra("appUpdated", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        waitFor(30_000) { host.activity is MainActivity && shows("UserFragment") }
        return this
    }

    /** Signs in at the stand-in with the seed's professional, as the login screen does; the session headers it answers. */
    fun signIn(): Headers {
        // Sends a form-encoded POST. Reading inputStream sends the request and throws IOException
        // on an error status, which fails the test.
        val c = URL(backend.baseUrl + "api/auth/sign_in").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("email=${pro["email"].asString}&password=${pro["password"].asString}".toByteArray()) }
        c.inputStream.readBytes()
        // headerFields keys the status line under null, so that entry is skipped, and every value
        // of a repeated header is kept.
        return Headers.Builder().apply { c.headerFields.forEach { (k, v) -> if (k != null) v.forEach { add(k, it) } } }.build()
    }

    /** An exercise result of [patientId] that another tablet uploaded earlier. */
    fun resultOnBackend(patientId: Int) {
        val h = signIn()
        val c = URL(backend.baseUrl + "api/results").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Copies the five session headers from a fresh sign-in, which the upload needs in order to
        // be accepted.
        for (k in listOf("access-token", "client", "uid", "expiry", "token-type")) c.setRequestProperty(k, h[k])
        // Posts a completed result tagged with session_id other-tablet, so that tests can find it
        // once the app has downloaded it.
        c.outputStream.use { it.write(("{\"result\":{\"exercise_id\":1,\"patient_id\":$patientId,\"session_id\":\"other-tablet\"," +
            "\"execution_date\":\"2026-12-01 09:00:00\",\"score\":70,\"pain\":1,\"rom\":35,\"duration\":60,\"side\":\"left\"," +
            "\"repetitions_done\":8,\"repetitions_todo\":10,\"typology_code\":\"TYPE_REP\",\"completed\":true,\"skipped\":false," +
            "\"parameters_values\":[]}}").toByteArray()) }
        c.inputStream.readBytes()
    }

    /** The app's process ends: the next test starts with a new database, as a new install does. */
    fun close() {
        // runCatching lets cleanup go on when the activity is already gone or finish fails.
        runCatching { host.finish() }
        (RuntimeEnvironment.getApplication() as GymApplication).database.close()
        // Clears UserDatabase's singleton INSTANCE by reflection, so the closed database is not
        // handed to the next test.
        UserDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private companion object {
        /** One stand-in for the whole test run: the app builds its Retrofit once per process, with the first base URL. */
        val BACKEND: BackendStandIn get() = BackendStandIn.shared()
    }
}
