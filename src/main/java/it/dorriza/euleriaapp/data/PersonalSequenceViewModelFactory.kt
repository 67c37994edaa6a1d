/*
 * Builds a PersonalSequenceViewModel around the given DAO when asked for that class or one of its
 * supertypes, and throws IllegalArgumentException for any other requested class.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PersonalSequenceViewModelFactory(private val dao: PersonalSequenceDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PersonalSequenceViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PersonalSequenceViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
