package it.dorriza.euleriaapp

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import it.dorriza.euleriaapp.utils.ContextUtils
import it.dorriza.euleriaapp.utils.LocaleHelper
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    // Every extended activity applies the saved language when it is
    // opened, because attachBaseContext is called
    // automatically even before onCreate
    override fun attachBaseContext(newBase: Context) {
        // The saved language code becomes a Locale that wraps the base context, so every subclass
        // resolves resources in that language before any view inflates.
        val localeToSwitchTo = Locale(LocaleHelper.getLanguage(newBase))
        val localeUpdatedContext: ContextWrapper =
            ContextUtils.updateLocale(newBase, localeToSwitchTo)
        super.attachBaseContext(localeUpdatedContext)
    }
}
