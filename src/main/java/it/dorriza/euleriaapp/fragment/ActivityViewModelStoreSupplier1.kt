/*
 * Supplies the host activity's ViewModelStore to a fragment, looked up lazily.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier1(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws if the fragment is not attached to an activity when called.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
