package it.dorriza.euleriaapp.shell

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendConfig
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.sensors.DotSensors
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app as a professional starts it: the backend stand-in and the seed's kit of stand-in sensors are up,
 * configurationGym.json points at the stand-in, and the launcher goes splash → login → professional shell.
 */
internal class ShellApp {
    private val seed = JsonParser().parse(File("stubs/host/backend-seed.json").readText()).asJsonObject
    private val kits = seed["kits"].asJsonObject.entrySet().first().value.asJsonObject
    private val kit = kits["sets_list"].asJsonArray[0].asJsonObject
    val dynamometer: String = kits["dynamometers_list"].asJsonArray[0].asJsonObject["bt_address"].asString
    val sensor1: String = kit["bt_address_1"].asString
    val sensor2: String = kit["bt_address_2"].asString
    val kitLabel: String = kit["label"].asString
    val backend = BackendStandIn().start()
    val sensors: DotSensors = DotSensors.start(sensor1, sensor2)
    val host = AppHost(log = {})
    private val pro = seed["professionals"].asJsonArray[0].asJsonObject

    val activity: Activity get() = host.activity!!
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    fun click(id: Int) = assertTrue(view<View>(id).performClick())
    fun shows(name: String) = host.fragments().any { it.javaClass.simpleName == name }
    inline fun <reified F : Fragment> fragment(): F = host.fragments().filterIsInstance<F>().first()
    fun waitFor(ms: Long = 20_000, what: () -> Boolean) = assertTrue(host.until(ms) { runCatching(what).getOrDefault(false) })

    /** Launcher → splash → login: the login screen of a professional. */
    fun toLogin(): ShellApp {
        BackendConfig.write(RuntimeEnvironment.getApplication(), backend)
        host.launch()
        waitFor(30_000) { host.activity is LoginActivity && (shows("ProfessionalLogin") || shows("ClientLogin2")) }
        if (!shows("ProfessionalLogin")) click(R.id.textEntrAsProfessional)
        waitFor { shows("ProfessionalLogin") }
        return this
    }

    /** Logs in with the seed's professional and waits for the shell's two panes. */
    fun login(): ShellApp {
        view<EditText>(R.id.userProfessional).setText(pro["email"].asString)
        view<EditText>(R.id.passwordProfessional).setText(pro["password"].asString)
        click(R.id.professionalLoginButton)
        waitFor(30_000) { host.activity is MainActivity && shows("UserFragment") }
        return this
    }

    fun open(): ShellApp = toLogin().login()

    fun close() {
        host.finish()
        backend.stop()
    }
}
