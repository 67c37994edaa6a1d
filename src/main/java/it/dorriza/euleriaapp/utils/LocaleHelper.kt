/*
 * Reads the saved language code, falling back to the device default language, and returns a
 * context rebuilt in that language; because setLocale also saves the code, each onAttach writes
 * the same value back.
 */
package it.dorriza.euleriaapp.utils

import android.content.Context
import java.util.Locale

/**
 * Keeps the language chosen in the general settings: the code is stored in the preferences "settings" under
 * "My_Language" (the pair GeneralSettingsFragment writes) and applied to every context the app attaches.
 */
object LocaleHelper {
    private const val PREFERENCES = "settings"
    private const val LANGUAGE = "My_Language"

    fun onAttach(context: Context): Context = setLocale(context, getLanguage(context))

    fun getLanguage(context: Context): String =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(LANGUAGE, Locale.getDefault().language) ?: Locale.getDefault().language

    fun setLocale(context: Context, language: String): Context {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(LANGUAGE, language).apply()
        return ContextUtils.updateLocale(context, Locale(language))
    }
}
