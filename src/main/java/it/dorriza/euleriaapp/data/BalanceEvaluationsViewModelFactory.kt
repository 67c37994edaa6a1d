/*
 * Passes the stored BalanceEvaluationsDao into a fresh BalanceEvaluationsViewModel. The unchecked
 * cast holds because the requested class was just checked to accept it; otherwise
 * IllegalArgumentException is thrown.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BalanceEvaluationsViewModelFactory(private val dao: BalanceEvaluationsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BalanceEvaluationsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BalanceEvaluationsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
