/*
 * Wires ExercisesJoinDao into a new ExercisesJoinViewModel whenever the provider's requested class
 * accepts it. The factory keeps no other state, and mismatches throw IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExercisesJoinViewModelFactory(private val dao: ExercisesJoinDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExercisesJoinViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ExercisesJoinViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
