/*
 * Returns the ViewModelStore of the fragment's activity, sharing ViewModels at activity scope;
 * requireActivity throws IllegalStateException without an attached activity.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AcquisitionBalanceViewModelStore7(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
