/*
 * Lazily returns the host activity's default ViewModel factory; throws if called while detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.activityViewModelFactory28(): () -> ViewModelProvider.Factory {
    return { requireActivity().defaultViewModelProviderFactory }
}
