/*
 * Hands its EvaluationMovementsPreferencesDao to a new EvaluationMovementsPreferencesViewModel
 * when the provider asks for that type or a supertype. Asking for anything else throws
 * IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvaluationMovementsPreferencesViewModelFactory(private val dao: EvaluationMovementsPreferencesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvaluationMovementsPreferencesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvaluationMovementsPreferencesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
