/*
 * Returns the host activity's default ViewModel factory when invoked, throwing
 * IllegalStateException through requireActivity while the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DoneResultsViewModelFactoryProvider2(private val fragment:Fragment):()->ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory
    {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
