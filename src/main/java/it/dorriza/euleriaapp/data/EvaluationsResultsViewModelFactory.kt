/*
 * Has one create path only: a request that EvaluationsResultsViewModel can satisfy gets a new
 * instance wrapping the DAO. Every other request throws IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvaluationsResultsViewModelFactory(private val dao: EvaluationsResultsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvaluationsResultsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvaluationsResultsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
