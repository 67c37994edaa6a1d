/*
 * Gives ViewModelProvider a way to build EvaluationResultsValuesViewModel, which needs a DAO
 * argument. Unmatched classes throw IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvaluationResultsValuesViewModelFactory(private val dao: EvaluationResultsValuesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvaluationResultsValuesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvaluationResultsValuesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
