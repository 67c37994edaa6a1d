/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws
 * IllegalStateException while the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MainActivityStartFragmentViewModelStore37(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
