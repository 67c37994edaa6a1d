/*
 * Builds a ForceSessionMuscleViewModel around the given DAO for ViewModelProvider.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ForceSessionMuscleViewModelFactory(private val dao: ForceSessionMuscleDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for that view model class or a supertype of it; other classes throw.
        if (modelClass.isAssignableFrom(ForceSessionMuscleViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ForceSessionMuscleViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
