/*
 * Sets up process-wide state at app start: a lazily opened user database, a log file name for this
 * launch, a crash handler that logs and exits, pruning of the log folder, a static reference to
 * the application and the A5 device manager. The base context is wrapped by LocaleHelper before
 * onCreate runs.
 */
package it.dorriza.euleriaapp

import a5.com.a5bluetoothlibrary.A5DeviceManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import it.dorriza.euleriaapp.data.UserDatabase
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.LocaleHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

class GymApplication : Application() {
    /**
     * Opened on first access rather than in onCreate; the !! throws if getDatabase returns null.
     */
    val database: UserDatabase by lazy { UserDatabase.getDatabase(this)!! }



    override fun onCreate() {
        super.onCreate()

        val logFolder = File(applicationContext.getExternalFilesDir(null), "log")
        if (!logFolder.exists()) {
            logFolder.mkdir()
        }

        // The timestamp includes milliseconds and the zone offset, so each launch gets its own
        // name.
        val logFileName="logcat_" + SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(
            Date()
        ) + ".txt"


        System.setProperty("log.name", logFileName);

        // Replaces the default handler: any uncaught throwable is written through KotlinLogger,
        // then the process exits with status 2.
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            KotlinLogger.logError(e.stackTraceToString())
            exitProcess(2)
        }

        // keep at most 20 log files: drop the oldest one
        try {
            // listFiles can return null, which makes sortedDescending throw; the catch below logs
            // that instead of crashing. When there are more than 20 entries, only the one whose
            // path sorts lowest is removed, one per launch, and only if it is a regular file.
            val list = logFolder.listFiles()
            list.sortedDescending().apply {
                if (size > 20) {
                    val f = get(size - 1)
                    if (f.exists()) {
                        if( f.isDirectory )
                            Log.d("ciao","ero una dir")
                        if( f.isFile ) {
                            Log.d("nomedelFIle","ero un file di nome: "+f.name)
                            f.delete()
                        }
                    }
                }
            }
        } catch (e:Exception){
            Log.d("lettura",e.stackTraceToString())
        }







        // getInstance reads this lateinit field, so calling it before this assignment throws.
        instance = this

        // Initialize the A5DeviceManager.
        A5DeviceManager.initializeDeviceManager(this);
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(base!!))
    }

    companion object {
        private lateinit var instance: GymApplication
    }

    fun getInstance(): GymApplication {
        return instance
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
