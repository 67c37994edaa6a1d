/*
 * Gives the hosting activity's default ViewModel factory each time it is invoked, so
 * activity-scoped view models share it.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory= fragment.requireActivity().defaultViewModelProviderFactory
}
