/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; calling it while the
 * fragment is unattached makes requireActivity throw IllegalStateException.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class EvaluationStrengthMuscleResultFragmentViewModelFactory6(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
