/*
 * Builds a ResultsExercisesViewModel around the given DAO when asked for that class or one of its
 * supertypes, and throws IllegalArgumentException for any other class.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ResultsExercisesViewModelFactory(private val dao: ResultsExercisesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ResultsExercisesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ResultsExercisesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
