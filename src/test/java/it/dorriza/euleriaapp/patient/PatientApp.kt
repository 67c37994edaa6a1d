/*
 * Brings the app to a logged-in patient. The seed JSON supplies the patient and center codes, the
 * shared BackendStandIn is reset, the two Kit sensors are started through DotSensors, and an
 * AppHost is created that discards its log. open() must run before any of the view helpers: it
 * writes the backend config and Constants, signs in over plain HTTP, stores the returned headers
 * as a login session, then starts PatientMainActivity and waits for the home fragment. close()
 * finishes the host, closes the database and clears UserDatabase's INSTANCE, so the next test
 * builds a new database.
 */
package it.dorriza.euleriaapp.patient

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.UserDatabase
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendConfig
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.sensors.DotSensors
import it.dorriza.euleriaapp.host.sensors.Kit
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.Utils
import okhttp3.Headers
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The app as a patient reaches it: the backend stand-in and the seed's kit of stand-in sensors are up, and the seed's
 * first patient has logged in with its code (the patient login screens are not in the build yet: what the login leaves
 * behind, then PatientMainActivity from the intent LoginActivity.goToClientMainActivity builds).
 */
internal class PatientApp {
    /**
     * Read from a path relative to the working directory; parsing fails if the seed file is not
     * there.
     */
    private val seed = JsonParser().parse(File("stubs/host/backend-seed.json").readText()).asJsonObject
    val sensor1: String = Kit.SENSOR_1
    val sensor2: String = Kit.SENSOR_2
    val patient = seed["patients"].asJsonArray[0].asJsonObject
    /**
     * Reset when the object is built, so results posted afterwards with resultOnBackend are still
     * there when open() runs.
     */
    val backend = BACKEND.also { it.reset() }
    val sensors: DotSensors = DotSensors.start(sensor1, sensor2)
    val host = AppHost(log = {})

    init {
        // Granted up front so the Bluetooth scan and connection are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Every media file reports a duration of 200 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        host.playLoopsOnce()
    }

    val activity: Activity get() = host.activity!!
    /**
     * The !! makes a missing view fail at once, instead of handing a null to the test.
     */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    fun click(id: Int) = assertTrue(view<View>(id).performClick())
    /**
     * Matches by simple class name, so any fragment the host reports counts, whatever container
     * holds it.
     */
    fun shows(name: String) = host.fragments().any { it.javaClass.simpleName == name }
    inline fun <reified F : Fragment> fragment(): F = host.fragments().filterIsInstance<F>().first()
    /** Idles until [what] holds, in small steps of the app's time, so that database and network threads answer in between. */
    fun waitFor(ms: Long = 20_000, what: () -> Boolean) {
        var waited = 0L
        val realEnd = System.currentTimeMillis() + 20_000
        // An exception from the condition counts as false, so views that are not inflated yet do
        // not end the wait.
        while (!runCatching(what).getOrDefault(false)) {
            // While the budget lasts, app time moves in 10 ms steps: the default 20_000 gives 2000
            // steps.
            if (waited < ms) { host.advance(10, 10); waited += 10; Thread.sleep(2) }
            else { assertTrue("still waiting after $ms ms", System.currentTimeMillis() < realEnd); host.advance(0); Thread.sleep(20) }
        }
    }

    /** The patient's login code at the stand-in, the session it answers stored, then the patient shell. */
    fun open(): PatientApp {
        val ctx = RuntimeEnvironment.getApplication()
        BackendConfig.write(ctx, backend)
        // what the splash reads from configurationGym.json
        Constants.BASE_URL = backend.baseUrl
        Constants.PRODUCT_CODE = "GYM01"
        Constants.CENTER_LINK_CODE = seed["center_link_code"].asString
        // The login code is the center's link code followed by the patient's link code.
        val code = seed["center_link_code"].asString + patient["link_code"].asString
        val id = patient["id"].asInt
        Utils.addLoginSession(id, signIn(code), LoginSessionViewModel((ctx as GymApplication).database.loginSessionDao()), false)
        // 200 ms of app time pass before the shell is started.
        host.advance(200)
        val name = patient["name_lastname"].asJsonObject
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not from an activity.
        ctx.startActivity(Intent(ctx, PatientMainActivity::class.java).putExtra("clientID", id)
            .putExtra("nameSurname", name["name"].asString + " " + name["lastname"].asString).putExtra("loginCode", code)
            .putExtra("appUpdated", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        waitFor(30_000) { host.activity is PatientMainActivity && shows("PatientHomeFragment") }
        // Reported only after home shows, so the shell's network callbacks are registered by then.
        networkUp()
        return this
    }

    /** The device reports its network as available. */
    fun networkUp() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callbacks are copied first, so a callback that unregisters while being called does
        // not disturb the loop.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        host.advance(100)
    }

    /** An exercise result of this patient that a tablet uploaded earlier, done at [date]. */
    fun resultOnBackend(date: String, score: Int) {
        // Signs in again on its own, so results can be posted before open() has run.
        val h = signIn(seed["center_link_code"].asString + patient["link_code"].asString)
        val c = URL(backend.baseUrl + "api/results").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The auth headers from sign-in go on the upload request.
        for (k in listOf("access-token", "client", "uid", "expiry", "token-type")) c.setRequestProperty(k, h[k])
        // The session id is built from the date, so results with different dates land in different
        // sessions.
        c.outputStream.use { it.write(("{\"result\":{\"exercise_id\":1,\"patient_id\":${patient["id"].asInt},\"session_id\":\"s-$date\"," +
            "\"execution_date\":\"$date\",\"score\":$score,\"pain\":1,\"rom\":35,\"max_registered_angle\":90,\"duration\":60,\"side\":\"left\"," +
            "\"repetitions_done\":8,\"repetitions_todo\":10,\"typology_code\":\"TYPE_REP\",\"completed\":true,\"skipped\":false," +
            "\"parameters_values\":[]}}").toByteArray()) }
        // Reading the reply sends the request and waits for it; an error status makes
        // getInputStream throw, which fails the test.
        c.inputStream.readBytes()
    }

    private fun signIn(code: String): Headers {
        val c = URL(backend.baseUrl + "api/patient_auth/sign_in").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Form body: the email is the code plus the seed's email domain, and the password is the
        // code followed by "no".
        c.outputStream.use { it.write("email=$code${seed["patient_email_domain"].asString}&password=${code}no".toByteArray()) }
        c.inputStream.readBytes()
        // HttpURLConnection reports the status line under a null key, so it is skipped; every
        // other header value is copied.
        return Headers.Builder().apply { c.headerFields.forEach { (k, v) -> if (k != null) v.forEach { add(k, it) } } }.build()
    }

    fun close() {
        // Wrapped so that a failing finish still lets the database close.
        runCatching { host.finish() }
        (RuntimeEnvironment.getApplication() as GymApplication).database.close()
        // Clears the singleton by reflection, so the next getter call opens a new database.
        UserDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private companion object {
        /**
         * A getter, so BackendStandIn.shared() is called each time it is read.
         */
        val BACKEND: BackendStandIn get() = BackendStandIn.shared()
    }
}
