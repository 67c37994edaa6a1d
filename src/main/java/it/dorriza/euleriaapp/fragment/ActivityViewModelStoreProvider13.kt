/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there live with the activity
 * rather than this fragment.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider13(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if invoked while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
