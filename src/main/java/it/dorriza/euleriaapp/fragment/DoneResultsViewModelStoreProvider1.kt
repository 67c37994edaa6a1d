/*
 * Returns the host activity's ViewModelStore, so view models held there live as long as the
 * activity; throws when detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class DoneResultsViewModelStoreProvider1(private val fragment:Fragment):()->ViewModelStore
{
    override fun invoke(): ViewModelStore
    {
        return this.fragment.requireActivity().viewModelStore
    }
}
