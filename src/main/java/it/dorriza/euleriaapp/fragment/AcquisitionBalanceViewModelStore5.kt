/*
 * Supplies the hosting activity's ViewModelStore so ViewModels are shared at activity scope;
 * throws IllegalStateException if the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AcquisitionBalanceViewModelStore5(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
