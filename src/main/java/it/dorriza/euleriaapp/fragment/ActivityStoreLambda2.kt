/*
 * No-argument function giving the view-model store owned by the fragment's activity.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityStoreLambda2(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Throws IllegalStateException when called before the fragment attaches to an activity.
     */
    override fun invoke() =
        fragment.requireActivity().viewModelStore
}
