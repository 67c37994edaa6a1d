/*
 * Exposes the host activity's ViewModelStore as a callable, so ViewModels kept there are scoped to
 * the activity.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore7(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Resolved on each call; requireActivity throws IllegalStateException if the fragment is
     * detached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
