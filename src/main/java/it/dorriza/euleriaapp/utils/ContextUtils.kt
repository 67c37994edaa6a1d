/*
 * Wraps a configuration context built with a chosen locale, so the returned context's resources
 * resolve in that locale.
 */
package it.dorriza.euleriaapp.utils

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import java.util.Locale

class ContextUtils(base: Context) : ContextWrapper(base) {
    companion object {
        /** Wraps [context] in one whose resources resolve in [locale]. */
        fun updateLocale(context: Context, locale: Locale): ContextWrapper {
            // Also changes the process-wide default, so Locale.getDefault() and LocaleHelper's
            // fallback follow the new language.
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            return ContextUtils(context.createConfigurationContext(configuration))
        }
    }
}
