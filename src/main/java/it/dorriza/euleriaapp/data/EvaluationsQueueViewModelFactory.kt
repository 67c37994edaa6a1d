/*
 * Builds EvaluationsQueueViewModel from the EvaluationsQueueDao it was given. The assignability
 * check guards the unchecked cast, and failing it ends in IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvaluationsQueueViewModelFactory(private val dao: EvaluationsQueueDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvaluationsQueueViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvaluationsQueueViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
