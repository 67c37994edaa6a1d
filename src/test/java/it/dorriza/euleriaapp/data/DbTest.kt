/*
 * Each until helper checks up to 200 times, about 10 ms apart (roughly two seconds), then fails
 * with the last value seen. After each test the database is closed and UserDatabase's INSTANCE is
 * cleared by reflection.
 */
package it.dorriza.euleriaapp.data

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opens the app's database through UserDatabase.getDatabase and builds ViewModels through the app's factories. */
@RunWith(RobolectricTestRunner::class)
abstract class DbTest {
    /**
     * Opened on first use; the !! fails the test if getDatabase returns null.
     */
    val db: UserDatabase by lazy { UserDatabase.getDatabase(RuntimeEnvironment.getApplication())!! }

    inline fun <reified T : ViewModel> vm(f: ViewModelProvider.Factory): T = f.create(T::class.java)

    /** Writes are launched in viewModelScope and run on Room's executors: poll the read until it holds. */
    fun <T> until(read: suspend () -> T, ok: (T) -> Boolean): T {
        var v = runBlocking { read() }
        repeat(200) {
            if (ok(v)) return v
            // Idling runs work posted to the main looper; the sleep leaves time for Room's
            // background threads.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
            v = runBlocking { read() }
        }
        throw AssertionError("never held: $v")
    }

    fun <T> LiveData<T>.until(ok: (T) -> Boolean): T {
        var v: T? = null
        observeForever { v = it }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A null value counts as not yet delivered and is never passed to ok.
            v?.let { if (ok(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("never held: $v")
    }

    @After fun close() {
        db.close()
        UserDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}
