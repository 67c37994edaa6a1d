/*
 * Injects EvaluationsDao into EvaluationsViewModel through ViewModelProvider. A request for any
 * type that view model cannot be assigned to throws IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvaluationsViewModelFactory(private val dao: EvaluationsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvaluationsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvaluationsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
