/*
 * Makes FailedSequencesViewModel with the FailedSequencesDao captured at construction when the
 * requested class is that view model or a supertype. Otherwise it throws IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FailedSequencesViewModelFactory(private val dao: FailedSequencesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FailedSequencesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FailedSequencesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
