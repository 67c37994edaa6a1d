/*
 * Supplies the host activity's default ViewModel factory as a function value; calling it on a
 * detached fragment throws IllegalStateException.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DoneResultsViewModelFactoryProvider8(private val fragment:Fragment):()->ViewModelProvider.Factory
{
    override fun invoke(): ViewModelProvider.Factory
    {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
