/*
 * Starts installation of a downloaded APK: installAPk gets a view intent from getApkInStallIntent
 * and launches it from the given context in a new task.
 */
package it.dorriza.euleriaapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File

class ApkUtils() {
    fun installAPk(context: Context, apkFile: File?) {
        val installAPKIntent = getApkInStallIntent(context, apkFile)
        Log.d("AutoUpdater", "IntetReturned")
        context.startActivity(installAPKIntent)
        Log.d("AutoUpdater", "IntallationStarted")

    }

    fun getApkInStallIntent(context: Context, apkFile: File?): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Log.d("AutoUpdater", "intentReady")
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared by the app; a null apkFile throws here.
        val downloadedApk: Uri = FileProvider.getUriForFile(
            context,
            context.packageName
                .toString() + ".provider", apkFile!!
        )
        Log.d("AutoUpdater", "UriReady")
        // Lets the installer read the content URI, which it cannot open without this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        Log.d("AutoUpdater", "FlagReay")
        intent.setDataAndType(downloadedApk, "application/vnd.android.package-archive")
        Log.d("AutoUpdater", "DataReay")
        return intent
    }
}
