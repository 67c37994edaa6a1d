/*
 * Returns the host activity's ViewModelStore when invoked; invoking before the fragment is
 * attached makes requireActivity throw IllegalStateException.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class EvaluationStrengthMuscleResultFragmentViewModelStoreDefault1(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
