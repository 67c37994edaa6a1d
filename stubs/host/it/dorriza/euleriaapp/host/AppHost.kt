package it.dorriza.euleriaapp.host

// Stand-in for the Android device that hosts the app: under Robolectric it launches the launcher activity through
// the manifest's launcher intent, runs the main looper through the app's delays, launches the activity that an
// activity starts from that intent, and reports (and draws into PNGs) each screen and dialog shown.

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.data.UserDatabase
import it.dorriza.euleriaapp.utils.Utils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor

class AppHost(
    private val screenshots: File? = System.getProperty("app.screens")?.let(::File),
    private val log: (String) -> Unit = { println(it) }) {

    private val app get() = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<out Activity>? = null
    private var shown = ""
    private var lastDialog: Dialog? = null

    val activity: Activity? get() = controller?.get()

    /** Starts the app as the launcher does. */
    fun launch(): AppHost {
        // the device plays the app's sounds: give every media file a length so MediaPlayer.create answers
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        playLoopsOnce()
        grantAsTheUserDid()
        freshProcess()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val component = intent.component ?: app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
            .let { android.content.ComponentName(it.packageName, it.name) }
        start(intent.setComponent(component))
        return this
    }

    /**
     * The device plays a looping track once per round: Robolectric's MediaPlayer shadow schedules the next round twice
     * (the looping completion restarts the track, then its handler schedules again), doubling its events every round.
     * [then] is for a test that gives the players it creates their media.
     */
    fun playLoopsOnce(then: ShadowMediaPlayer.CreateListener? = null) = ShadowMediaPlayer.setCreateListener { player, shadow ->
        val schedule = ShadowMediaPlayer::class.java.getDeclaredMethod("scheduleNextPlaybackEvent").apply { isAccessible = true }
        val handler = ShadowMediaPlayer::class.java.getDeclaredField("handler").apply { isAccessible = true }
        handler.set(shadow, object : Handler((handler.get(shadow) as Handler).looper) {
            override fun handleMessage(msg: Message) {
                (msg.obj as ShadowMediaPlayer.MediaEvent).run(player, shadow)
                if (!hasMessages(msg.what)) schedule.invoke(shadow)
            }
        })
        then?.onCreate(player, shadow)
    }

    /**
     * A test's first launch is a new process: the database singleton and the background music player that an earlier
     * test left in this JVM are closed and forgotten (a relaunch within one test keeps them, as the app's process does).
     */
    private fun freshProcess() {
        if (app !== launched) {
            launched = app
            val music = Utils::class.java.getDeclaredField("backGroundMusic").apply { isAccessible = true }
            (music.get(null) as MediaPlayer?)?.release()
            music.set(null, null)
        }
        val database = app.javaClass.getDeclaredField("database\$delegate").apply { isAccessible = true }.get(app) as Lazy<*>
        if (database.isInitialized()) return
        val instance = UserDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as UserDatabase?)?.close()
        instance.set(null, null)
    }

    /**
     * The device as the user left it: it has shared storage, the app's package owns its uid, and what the app asks
     * for was granted.
     */
    private fun grantAsTheUserDid() {
        ShadowEnvironment.addExternalDir("emulated/0")
        val uid = app.applicationInfo.uid
        shadowOf(app.packageManager).setPackagesForUid(uid, app.packageName)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*requested.orEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        controller?.let { if (!it.get().isFinishing) it.pause().stop() else it.pause().stop().destroy() }
        controller = Robolectric.buildActivity(cls, intent).setup()
        report()
    }

    /** Runs the main looper for [millis] of the app's time, following started activities; returns the current one. */
    fun advance(millis: Long = 0, step: Long = 100): Activity? {
        var left = millis
        do {
            val slice = minOf(step, left)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice))
            left -= slice
            followStartedActivity()
            report()
        } while (left > 0)
        return activity
    }

    /**
     * Idles until [condition] holds or [timeoutMillis] of the app's time passes; past that, the main looper goes on
     * running without moving the clock for up to [realMillis] of real time, for network and database threads that
     * answer slowly on a loaded machine.
     */
    fun until(timeoutMillis: Long = 10_000, realMillis: Long = 20_000, condition: () -> Boolean): Boolean {
        var waited = 0L
        val realEnd = System.currentTimeMillis() + realMillis
        while (!condition()) {
            if (waited < timeoutMillis) {
                // 10 ms steps, each with a real pause: network, database and Bluetooth threads answer, also within the app's
                // short delays between database steps (the sync clears a table on an IO thread and refills it 60 ms later)
                repeat(10) { advance(10); Thread.sleep(1); backgroundSettles() }; waited += 100
            } else if (System.currentTimeMillis() < realEnd) {
                advance(0)
                Thread.sleep(20)
            } else return false
        }
        return true
    }

    /**
     * The app's database, coroutine and network threads finish the work in hand (up to 50 ms), as they do between a device's
     * frames: work queued or running on the database's executor or on Dispatchers.IO, not only a thread seen running (a task
     * just handed on waits for its thread on a loaded machine), and a request on the wire (OkHttp names the thread that runs a
     * call after its URL).
     */
    private fun backgroundSettles() {
        val end = System.nanoTime() + 50_000_000
        while (System.nanoTime() < end && (databaseBusy() || ioTasks() > 0 || Thread.getAllStackTraces().keys.any {
                it.state == Thread.State.RUNNABLE && (it.name.startsWith("arch_disk_io") || it.name.startsWith("DefaultDispatcher")) ||
                    it.name.startsWith("OkHttp http")
            })) Thread.sleep(1)
    }

    /** The database executor (Room's queries and transactions) has a task queued or running. */
    private fun databaseBusy(): Boolean {
        val delegate = ArchTaskExecutor::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(ArchTaskExecutor.getInstance())
        val pool = runCatching { delegate.javaClass.getDeclaredField("mDiskIO").apply { isAccessible = true }.get(delegate) }.getOrNull()
            as? ThreadPoolExecutor ?: return false
        return pool.activeCount > 0 || pool.queue.isNotEmpty()
    }

    /** Tasks dispatched to Dispatchers.IO and not finished (the coroutine scheduler's count of blocking tasks). */
    private fun ioTasks(): Int {
        val scheduler = Class.forName("kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher").getDeclaredField("coroutineScheduler")
            .apply { isAccessible = true }.get(Class.forName("kotlinx.coroutines.scheduling.DefaultScheduler").getField("INSTANCE").get(null))
        return Regex("blocking tasks = (\\d+)").find(scheduler.toString())?.groupValues?.get(1)?.toInt() ?: 0
    }

    private fun followStartedActivity() {
        val next = shadowOf(app).nextStartedActivity ?: return
        if (next.component?.packageName == app.packageName || next.component?.className?.startsWith("it.dorriza") == true) {
            start(next)
        } else log("intent for another app: ${next.action} ${next.data ?: ""}")
    }

    /** Names of the fragments on screen, outermost first. */
    fun fragments(): List<Fragment> {
        val fa = activity as? FragmentActivity ?: return emptyList()
        val out = mutableListOf<Fragment>()
        fun walk(fm: FragmentManager) = fm.fragments.filter { it.isAdded && !it.isHidden }.forEach {
            out += it; walkChildren(it, out)
        }
        walk(fa.supportFragmentManager)
        return out
    }

    private fun walkChildren(f: Fragment, out: MutableList<Fragment>) {
        f.childFragmentManager.fragments.filter { it.isAdded && !it.isHidden }.forEach { out += it; walkChildren(it, out) }
    }

    private fun report() {
        val a = activity ?: return
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val now = a.javaClass.simpleName + fragments().joinToString("") { " > " + it.javaClass.simpleName } +
            (dialog?.let { " [dialog ${it.javaClass.simpleName}]" } ?: "")
        if (now != shown) {
            shown = now
            log("screen: $now")
            screenshot(dialog?.window?.decorView?.takeIf { dialog !== lastDialog } ?: a.window.decorView, now)
            lastDialog = dialog
        }
    }

    /** Draws [view] into a PNG under the screenshots folder. */
    fun screenshot(view: View, name: String) {
        val dir = screenshots ?: return
        if (view.width <= 0 || view.height <= 0) return
        dir.mkdirs()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%03d-%s.png".format(++shots, name.replace(Regex("[^A-Za-z0-9]+"), "_").take(80)))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        log("  picture: ${file.path}")
    }

    private companion object {
        /** The application of the last launch: another one is a new process. */
        var launched: Any? = null

        /** Pictures taken in this JVM: each test's pictures follow the earlier ones'. */
        var shots = 0
    }

    /** The user leaves the app for the home screen, [away] runs meanwhile, and the user comes back: the activity stops, then restarts and resumes. */
    fun toBackgroundAndBack(away: () -> Unit) {
        controller!!.pause().stop()
        away()
        advance(1_000)
        controller!!.restart().resume()
    }

    fun finish() {
        controller?.let { it.pause().stop().destroy() }
        controller = null
    }
}
