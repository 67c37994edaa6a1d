/*
 * Lets ViewModelProvider create a ForceSessionMuscleRepetitionViewModel that receives the given
 * DAO through its constructor.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ForceSessionMuscleRepetitionViewModelFactory(private val dao: ForceSessionMuscleRepetitionDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for that view model class or any of its supertypes; anything else throws.
        if (modelClass.isAssignableFrom(ForceSessionMuscleRepetitionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ForceSessionMuscleRepetitionViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
