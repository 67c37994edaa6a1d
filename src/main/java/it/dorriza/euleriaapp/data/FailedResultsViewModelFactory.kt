/*
 * Supplies FailedResultsViewModel to ViewModelProvider, building it from the stored
 * FailedResultsDao each time create runs. Unsupported classes get an IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FailedResultsViewModelFactory(private val dao: FailedResultsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FailedResultsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FailedResultsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
