/*
 * Returns the activity's ViewModelStore, letting ViewModels held there be shared beyond this
 * fragment; requireActivity throws when it is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class AcquisitionBalanceViewModelStore3(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
