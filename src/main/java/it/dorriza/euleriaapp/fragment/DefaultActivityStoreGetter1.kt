package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Synthetic delegates for the "by activityViewModels()" property-delegate. */
class DefaultActivityStoreGetter1(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * requireActivity throws IllegalStateException while the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
