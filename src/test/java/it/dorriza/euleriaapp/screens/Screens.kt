package it.dorriza.euleriaapp.screens

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.data.UserDatabase
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.shell.ShellApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

/** The professional shell opened from the launcher, on a device that plays the app's sounds. */
internal fun openShell(): ShellApp {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    return ShellApp().open()
}

/** Closes the app and its database, so that the next test starts from an empty one. */
internal fun ShellApp.closeAll() {
    close()
    (RuntimeEnvironment.getApplication() as GymApplication).database.close()
    UserDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/** Waits until the shell's first download has filled the patients list (the last of the downloads). */
internal fun ShellApp.synced() = waitFor {
    (fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView).adapter as UserListAdapter).currentList.size == 2
}

internal fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)
