/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there are shared at activity
 * scope; throws IllegalStateException when detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AcquisitionBalanceViewModelStore15(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
