/*
 * Supplies the activity's ViewModelStore through a function object, so lookups use the activity's
 * scope rather than the fragment's.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore73(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * The store is fetched anew per call and fails if the fragment has no activity.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
