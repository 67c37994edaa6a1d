/*
 * Constructs a new BalanceEvaluationsResultsViewModel holding the given DAO on each create call.
 * Caching is left to ViewModelProvider, and a class that view model cannot be assigned to throws.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BalanceEvaluationsResultsViewModelFactory(private val dao: BalanceEvaluationsResultsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BalanceEvaluationsResultsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BalanceEvaluationsResultsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
