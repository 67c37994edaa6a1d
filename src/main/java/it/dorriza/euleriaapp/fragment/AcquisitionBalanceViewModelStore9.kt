/*
 * Supplies the activity-level ViewModelStore, so ViewModels held there can outlive this fragment;
 * throws IllegalStateException when the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AcquisitionBalanceViewModelStore9(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
