/*
 * When invoked as a no-argument function, returns the host activity's default
 * ViewModelProvider.Factory; requireActivity throws if the fragment is detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactory18(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory { override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory }
