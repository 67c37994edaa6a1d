/*
 * Lazily returns the host activity's ViewModelStore; throws if called while detached.
 */
package it.dorriza.euleriaapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.activityViewModelStore33(): () -> ViewModelStore {
    return { requireActivity().viewModelStore }
}
