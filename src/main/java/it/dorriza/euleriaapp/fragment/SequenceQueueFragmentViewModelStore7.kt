/*
 * Returns the hosting activity's ViewModelStore, so ViewModels outlive this fragment;
 * requireActivity throws when detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SequenceQueueFragmentViewModelStore7(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
