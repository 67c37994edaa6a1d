/*
 * Supplies SequencesViewModel instances built on the given SequencesDao to a ViewModelProvider.
 * Asking it for any unrelated class raises IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SequencesViewModelFactory(private val dao: SequencesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes for SequencesViewModel or any of its supertypes. The cast below relies
        // on it.
        if (modelClass.isAssignableFrom(SequencesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SequencesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
