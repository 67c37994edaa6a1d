/*
 * Builds a StrengthEvaluationTestTableViewModel over the given DAO when the requested class is
 * that view model or one of its supertypes. Any other class throws IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StrengthEvaluationTestTableViewModelFactory(private val dao: StrengthEvaluationTestTableDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StrengthEvaluationTestTableViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StrengthEvaluationTestTableViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
