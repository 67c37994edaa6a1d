package it.dorriza.euleriaapp

import android.view.View
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.TABLET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class StartTest {
    @Test
    fun `the launcher opens the splash screen with its layout, and the configuration file is written`() {
        val host = AppHost(log = {}).launch()
        val splash = host.activity as SplashscreenActivity
        assertTrue(splash.binding.root.isShown)
        assertEquals(View.GONE, splash.binding.constraintDownload.visibility)
        val conf = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "configurationGym.json")
        assertTrue(conf.readText().contains("webapp_url"))
    }
}
