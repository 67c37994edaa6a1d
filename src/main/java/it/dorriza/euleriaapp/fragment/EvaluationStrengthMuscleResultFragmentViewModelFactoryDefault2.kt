/*
 * Looks the factory up again on every invocation instead of holding it, reading it through
 * requireActivity, which throws IllegalStateException when the fragment has no activity.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default ViewModelProvider.Factory.
 */
class EvaluationStrengthMuscleResultFragmentViewModelFactoryDefault2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
