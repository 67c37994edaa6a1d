/*
 * Builds a ForceSessionViewModel around the given DAO for ViewModelProvider.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ForceSessionViewModelFactory(private val dao: ForceSessionDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for that view model class or a supertype of it; other classes throw.
        if (modelClass.isAssignableFrom(ForceSessionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ForceSessionViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
