/*
 * Exposes the evaluation-queue DAO to UI code: reads suspend in the caller's coroutine, while
 * writes run as launches in viewModelScope.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BalanceEvaluationQueueViewModel(
    private val balanceEvaluationQueueDao: BalanceEvaluationQueueDao
) : ViewModel() {

    suspend fun getAllTheEvaluationsFromQueueVm() =
        balanceEvaluationQueueDao.getAllTheEvaluationsInQueue()

    fun clearTable() {
        // Returns before the delete finishes, and the job is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch {
            balanceEvaluationQueueDao.clearTable()
        }
    }

    fun insertIntoTable(evaluationsQueue: BalanceEvaluationQueue) {
        viewModelScope.launch {
            balanceEvaluationQueueDao.insertEvaluationInQueue(evaluationsQueue)
        }
    }
}
