/*
 * Returns the hosting activity's default ViewModel factory on each call; only valid once the
 * fragment is attached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter6(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws IllegalStateException while the fragment has no activity.
     */
    override fun invoke(): ViewModelProvider.Factory= fragment.requireActivity().defaultViewModelProviderFactory
}
