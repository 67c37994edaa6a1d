/*
 * Wraps the host activity's ViewModelStore in a callable so ViewModels obtained through it outlive
 * individual fragments.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreDefault1(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Not cached: each invocation calls requireActivity, which throws if the fragment is not
     * attached.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
