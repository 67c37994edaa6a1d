/*
 * Supplies the host activity's default ViewModel factory through a function object usable as a
 * lazy factory producer.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory74(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Fails with IllegalStateException, via requireActivity, when invoked before attachment or
     * after detachment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
