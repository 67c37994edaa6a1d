/*
 * Returns the activity's default ViewModel factory on each call; requireActivity throws while the
 * fragment has no activity.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SequenceQueueFragmentViewModelProviderFactory8(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
