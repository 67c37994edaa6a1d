/*
 * ViewModel that hands queue operations to EvaluationsQueueDao. Reads suspend in the caller's
 * coroutine, while clearing and inserting are launched in viewModelScope without waiting for them.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvaluationsQueueViewModel(private val evaluationsQueueDao: EvaluationsQueueDao) : ViewModel() {


    suspend fun getAllTheEvaluationsFromQueueVm():List<EvaluationsQueue>{
        return evaluationsQueueDao.getAllTheEvaluationsInQueue()
    }

    /**
     * Returns before the delete completes, so a read issued right after may still see the old
     * rows.
     */
    fun clearTheTable(){
        viewModelScope.launch {
            evaluationsQueueDao.clearTheTable()
        }
    }

    /**
     * The insert is cancelled with viewModelScope if the ViewModel is cleared first.
     */
    fun insertIntoTable(evaluationsQueue: EvaluationsQueue){
        viewModelScope.launch {
            evaluationsQueueDao.insertEvaluationInQueue(evaluationsQueue)
        }
    }
}
