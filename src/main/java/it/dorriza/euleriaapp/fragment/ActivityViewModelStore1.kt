/*
 * When invoked as a no-argument function, returns the host activity's ViewModelStore;
 * requireActivity throws if the fragment is not attached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStore1(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore { override fun invoke() = fragment.requireActivity().viewModelStore }
