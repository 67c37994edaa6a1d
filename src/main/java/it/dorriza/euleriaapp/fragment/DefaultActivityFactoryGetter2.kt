/*
 * Returns the hosting activity's default ViewModel factory each time it is invoked;
 * requireActivity throws IllegalStateException while the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultActivityFactoryGetter2(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory= fragment.requireActivity().defaultViewModelProviderFactory
}
