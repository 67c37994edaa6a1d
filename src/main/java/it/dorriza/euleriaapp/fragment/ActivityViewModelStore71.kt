/*
 * Returns the host activity's ViewModelStore on demand, letting fragments share activity-scoped
 * ViewModels through a store-producer function.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore71(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Requires an attached fragment at call time, otherwise requireActivity throws.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
