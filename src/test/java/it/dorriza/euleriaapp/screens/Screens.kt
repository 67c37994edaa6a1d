/*
 * Holds helpers the screen tests share. synced waits for the initial download to put two patients
 * in the list and then advances a simulated second. find looks up a view by id in a fragment's
 * view, which requireView demands already exist.
 */
package it.dorriza.euleriaapp.screens

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.shell.ShellApp

/**
 * Waits until the shell's first download has filled the patients list (the last of the downloads), then a moment at a
 * person's pace while the histories it requests come in.
 */
internal fun ShellApp.synced() {
    waitFor { (fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView).adapter as UserListAdapter).currentList.size == 2 }
    host.advance(1_000)
}

internal fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)
