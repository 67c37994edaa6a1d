/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared activity-wide;
 * requireActivity throws if the fragment is unattached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore33(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
