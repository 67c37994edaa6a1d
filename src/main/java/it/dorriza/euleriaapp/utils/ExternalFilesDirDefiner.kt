/*
 * Gives logback the running application's external files path, reached through ActivityThread
 * because no context is passed in; the !! throws if that path is null.
 */
package it.dorriza.euleriaapp.utils

import android.app.ActivityThread
import ch.qos.logback.core.PropertyDefinerBase

/**
 * EXT_DIR of the logger configuration (logback.xml): the app's external files folder.
 */
class ExternalFilesDirDefiner : PropertyDefinerBase() {
    override fun getPropertyValue(): String = ActivityThread.currentApplication().getExternalFilesDir(null)!!.path
}
