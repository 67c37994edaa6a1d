/*
 * Gives access to the host activity's ViewModelStore as a no-argument function, deferring the
 * lookup until invoked.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore9(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException through requireActivity when called before attachment or after
     * detachment.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
