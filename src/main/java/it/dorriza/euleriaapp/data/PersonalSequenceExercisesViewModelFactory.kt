/*
 * Builds a PersonalSequenceExercisesViewModel around the given DAO when asked for that class or
 * one of its supertypes, and throws IllegalArgumentException for any other requested class.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PersonalSequenceExercisesViewModelFactory(private val dao: PersonalSequenceExerciseDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PersonalSequenceExercisesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PersonalSequenceExercisesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
