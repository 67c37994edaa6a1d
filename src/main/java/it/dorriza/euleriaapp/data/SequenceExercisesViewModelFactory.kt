/*
 * Lets a ViewModelProvider construct SequenceExercisesViewModel around the given
 * SequenceExercisesDao. Requests for unrelated ViewModel classes end in an
 * IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SequenceExercisesViewModelFactory(private val dao: SequenceExercisesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that SequenceExercisesViewModel can be assigned to passes this check, which is
        // why the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(SequenceExercisesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SequenceExercisesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
