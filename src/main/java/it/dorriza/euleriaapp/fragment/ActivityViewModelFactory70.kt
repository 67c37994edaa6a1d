/*
 * Hands out the host activity's default ViewModel factory through a no-argument function, fitting
 * any factory-producer lambda slot.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory70(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Looks up the activity on each call; requireActivity throws IllegalStateException if the
     * fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
