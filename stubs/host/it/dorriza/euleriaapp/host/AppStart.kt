package it.dorriza.euleriaapp.host

// The start command's runner (not a test): `mvn -B -ntp test -Dtest=AppStart` starts the app on an emulated
// landscape tablet under Robolectric, as the launcher would, with the backend stand-in (configurationGym.json written
// to point at it) and the stand-in sensors running, and lets it run for -Dapp.seconds of its own time,
// printing each screen shown and writing its picture into target/screens.

import it.dorriza.euleriaapp.host.sensors.DotSensors
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val seconds = System.getProperty("app.seconds", "20").toLong()
        val backend = BackendStandIn().start()
        BackendConfig.write(RuntimeEnvironment.getApplication(), backend)
        DotSensors.start()
        val host = AppHost(File("target/screens"))
        host.launch()
        host.advance(seconds * 1000)
        host.finish()
        backend.stop()
    }
}

/** An emulated 10" tablet held in landscape. */
const val TABLET = "w1280dp-h800dp-xlarge-land-mdpi"
