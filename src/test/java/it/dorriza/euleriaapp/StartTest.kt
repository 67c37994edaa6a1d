/*
 * Robolectric check, under the TABLET qualifiers, that launching the app opens
 * SplashscreenActivity with its root shown and its download panel hidden.
 */
package it.dorriza.euleriaapp

import android.view.View
import it.dorriza.euleriaapp.host.AppHost
import it.dorriza.euleriaapp.host.BackendConfig
import it.dorriza.euleriaapp.host.BackendStandIn
import it.dorriza.euleriaapp.host.TABLET
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class StartTest {
    @Test
    fun `the launcher opens the splash screen with its layout`() {
        // Written before launch, so the backend configuration is in place when the activity
        // starts.
        BackendConfig.write(RuntimeEnvironment.getApplication(), BackendStandIn.shared())
        val host = AppHost(log = {}).launch()
        // The cast fails the test if launch lands on any other activity.
        val splash = host.activity as SplashscreenActivity
        assertTrue(splash.binding.root.isShown)
        assertEquals(View.GONE, splash.binding.constraintDownload.visibility)
    }
}
