/*
 * Supplies the host activity's default ViewModel factory on each call; requireActivity throws
 * IllegalStateException while the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MainActivityStartFragmentViewModelFactory46(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
