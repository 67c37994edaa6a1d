/*
 * Builds a ForceModulePreferencesViewModel around the given DAO for ViewModelProvider.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ForceModulePreferencesViewModelFactory(private val dao: ForceModulePreferencesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for that view model class or a supertype of it; any other class throws.
        if (modelClass.isAssignableFrom(ForceModulePreferencesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ForceModulePreferencesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
