/*
 * Produces ExercisesListViewModel with the DAO passed to this factory. The class test accepts that
 * view model or its supertypes, and anything else throws IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExercisesListViewModelFactory(private val dao: ExercisesListDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExercisesListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ExercisesListViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
