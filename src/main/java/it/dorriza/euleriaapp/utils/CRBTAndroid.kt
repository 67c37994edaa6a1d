/*
 * Downloads an update APK with the system DownloadManager, polls its progress on a background
 * thread and hands the finished file to ApkUtils for installation. The shared instance needs
 * initialize first, because both the download and the install use the stored context.
 * GetDowloadProgress also needs DowloadUpdate to have run, since progress stays null until then.
 * The poller writes the percentage into an AtomicInteger that other threads read.
 */
package it.dorriza.euleriaapp.utils

import android.app.DownloadManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class CRBTAndroid {

    private class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            try {
                when (intent.action) {
                    "android.intent.action.myreceiver" -> {
                    } }
            } catch (e: Exception) {
            }
        }
    }
    private var mContext: Context? = null

    fun initialize(context: Context) {
        this.mContext = context
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        mContext!!.registerReceiver(MyReceiver(), filter)
    }
    companion object {
        var _instance: CRBTAndroid? = null

        /**
         * Creates the instance on first read and returns the same one afterwards.
         */
        val instance: CRBTAndroid?
            get() {
                if (_instance == null) {
                    _instance = CRBTAndroid()
                }
                return _instance
            }
    }
    private var progress: AtomicInteger? = null

    fun DowloadUpdate(apkDownload: String) {
        val path: File = File(Environment.getExternalStorageDirectory(), "Download")
        val apkFileName = "gym.apk"
        var apk: File? = File(path, apkFileName)
        // Removes any earlier gym.apk in the Download folder so the new download can take the same
        // name.
        apk!!.delete()
        progress = AtomicInteger(0)

        val manager: DownloadManager = mContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager;
        val uri: Uri = Uri.parse(apkDownload)
        val request: DownloadManager.Request = DownloadManager.Request(uri)

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName)
        val reference: Long = manager.enqueue(request)
        // Polls the download and updates the progress percentage until it succeeds
        Thread(Runnable {
            var downloading: Boolean = true
            while (downloading) {
                val q = DownloadManager.Query()
                q.setFilterById(reference)
                val cursor: Cursor = manager.query(q)
                // Polling stops when the row is missing or the download failed; progress then
                // keeps its last value.
                if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    cursor.close()
                    break
                }
                val bytes_downloaded: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val bytes_total: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    downloading = false
                }
                // Multiplying as Long avoids Int overflow, so 3,000,000 of 12,000,000 bytes gives
                // 300,000,000 / 12,000,000 = 25.
                progress!!.set(((bytes_downloaded * 100L / bytes_total).toInt()))
                cursor.close()
            }
        }).start()
    }

    fun GetDowloadProgress() : Int {
        Log.d("AutoUpdater", "progress: ${progress!!.get()}")
        return progress!!.get()
    }

    /**
     * apkPath is a file name inside the external Download folder, such as the gym.apk written by
     * DowloadUpdate.
     */
    fun InstallNewApk(apkPath: String) {
        Log.d("AutoUpdater", "InstallNewApk")

        val path: File = File(Environment.getExternalStorageDirectory(), "Download")
        val apk = File(path, apkPath)
        val apkUtils = ApkUtils();
        apkUtils.installAPk(mContext!!, apk)
    }
}
