/*
 * Hands out the hosting activity's default view-model factory as a no-argument function.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityFactoryLambda1(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException unless the fragment is attached when this is
     * called.
     */
    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
