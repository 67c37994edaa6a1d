package it.dorriza.euleriaapp.host

// Host-side helpers for the backend stand-in: write the app's configurationGym.json (as an installer would) so the
// splash points the app at the stand-in, and restart the app's logger as a new process would.

import android.content.Context
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer
import com.google.gson.Gson
import org.slf4j.LoggerFactory
import java.io.File

object BackendConfig {
    /** Writes <external files>/configurationGym.json; call before the splash starts. */
    fun write(context: Context, standIn: BackendStandIn, productCode: String = "GYM01", centerLinkCode: String = "99S",
              clientCode: String = "GYM"): File =
        File(context.getExternalFilesDir(null), "configurationGym.json").apply {
            writeText(Gson().toJson(mapOf("webapp_url" to standIn.baseUrl, "client_code" to clientCode,
                "center_link_code" to centerLinkCode, "product_code" to productCode)))
        }

    /** The logger of a new process: configured again from logback.xml (this launch's log.name and folder). */
    fun restartLogging() {
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        context.reset()
        ContextInitializer(context).autoConfig()
    }

    /** The process ends: its log file is closed and no new one is opened. */
    fun stopLogging() = (LoggerFactory.getILoggerFactory() as LoggerContext).reset()
}
