/*
 * Wraps the host activity's default ViewModel factory as a callable so it can be passed as a
 * factory producer.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory72(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * The activity is resolved only when called, so the fragment must be attached by then.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
