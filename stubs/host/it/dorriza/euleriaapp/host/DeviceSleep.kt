package it.dorriza.euleriaapp.host

// Stands in for the device's android.os.SystemClock.sleep: on a device the calling thread waits that time for real
// while the other threads go on; Robolectric's own shadow only moves the clock. This shadow (registered for every test
// and the start command in src/test/resources/robolectric.properties, `shadows=`) does both: the thread waits for real,
// then Robolectric's sleep moves the clock. Everything else is Robolectric's paused-looper clock.

import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPausedSystemClock

@Implements(value = SystemClock::class, isInAndroidSdk = false)
class DeviceSleep : ShadowPausedSystemClock() {
    companion object {
        /** SystemClock.sleep (named apart: the JVM name sleep is Robolectric's own shadow's, inherited). */
        @JvmStatic
        @Implementation(methodName = "sleep")
        fun sleepForReal(millis: Long) {
            // An interrupt cuts this wait short; Android's SystemClock.sleep waits out the full
            // time, then restores the flag.
            try { Thread.sleep(millis) } catch (e: InterruptedException) { Thread.currentThread().interrupt() }
            ShadowPausedSystemClock.sleep(millis)
        }
    }
}
