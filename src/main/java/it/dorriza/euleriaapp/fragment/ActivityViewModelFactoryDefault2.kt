/*
 * Turns the host activity's default ViewModel factory into a callable that can stand in for a
 * factory-producing lambda.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryDefault2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Nothing is cached, so every call asks requireActivity again and throws if no activity is
     * attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
