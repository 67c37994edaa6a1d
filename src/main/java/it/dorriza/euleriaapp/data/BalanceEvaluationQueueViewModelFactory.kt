/*
 * Supplies BalanceEvaluationQueueViewModel with its DAO when the provider requests it.
 * isAssignableFrom also accepts a supertype such as ViewModel itself, while unrelated classes get
 * IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BalanceEvaluationQueueViewModelFactory(private val dao: BalanceEvaluationQueueDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BalanceEvaluationQueueViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BalanceEvaluationQueueViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
