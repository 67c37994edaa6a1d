/*
 * Returns the default ViewModel factory of the activity hosting the fragment; invoking it while
 * the fragment is detached throws IllegalStateException.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AcquisitionBalanceViewModelFactory2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
