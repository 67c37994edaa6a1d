/*
 * Supplies the hosting activity's default ViewModel factory, resolved only when invoked.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Invoking before the fragment attaches throws, via requireActivity.
 */
class ActivityFactoryProvider(
        private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * Return the Activity's default VMF
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
