/*
 * Resolves to the activity-scoped ViewModelStore through requireActivity, which throws
 * IllegalStateException if the fragment has no activity.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class DoneResultsViewModelStoreProvider7(private val fragment:Fragment):()->ViewModelStore
{
    override fun invoke(): ViewModelStore
    {
        return this.fragment.requireActivity().viewModelStore
    }
}
