/*
 * Hands out the hosting activity's ViewModelStore, looked up only at call time.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Throws if called while the fragment is detached.
 */
class ActivityStoreProvider(
        private val fragment: Fragment
) : () -> ViewModelStore {

    /**
     * Return the hosting activity's ViewModelStore
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
