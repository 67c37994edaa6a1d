/*
 * Builds a SidesViewModel over the given SidesDao when the requested class is SidesViewModel or a
 * supertype of it. Any other class throws IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SidesViewModelFactory(private val dao: SidesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SidesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SidesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
