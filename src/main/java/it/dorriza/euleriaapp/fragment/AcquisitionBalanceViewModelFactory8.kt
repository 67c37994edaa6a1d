/*
 * Supplies the default ViewModel factory of the fragment's hosting activity; requireActivity
 * throws IllegalStateException if invoked while the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AcquisitionBalanceViewModelFactory8(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
