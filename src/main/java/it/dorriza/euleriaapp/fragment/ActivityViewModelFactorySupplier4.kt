/*
 * Supplies the host activity's default ViewModel factory to a fragment, looked up lazily.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier4(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Looked up on each call; throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
