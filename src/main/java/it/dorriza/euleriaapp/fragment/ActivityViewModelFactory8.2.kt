/*
 * Provides the host activity's default ViewModel factory as a no-argument function, deferring the
 * lookup until invocation.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory8(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Each invocation re-reads the activity; calling it while the fragment is unattached throws
     * IllegalStateException.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
