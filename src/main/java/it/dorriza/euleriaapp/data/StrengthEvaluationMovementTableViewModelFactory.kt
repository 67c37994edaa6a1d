/*
 * Builds a StrengthEvaluationMovementTableViewModel over the given DAO when the requested class is
 * that view model or one of its supertypes, such as ViewModel. Any other class throws
 * IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StrengthEvaluationMovementTableViewModelFactory(private val dao: StrengthEvaluationMovementTableDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StrengthEvaluationMovementTableViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StrengthEvaluationMovementTableViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
