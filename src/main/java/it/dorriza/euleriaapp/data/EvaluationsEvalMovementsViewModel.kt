/*
 * ViewModel wrapping EvaluationsEvalMovementsDao for the UI layer. Writes are launched in
 * viewModelScope and return at once, so they are fire-and-forget and cancelled if the ViewModel is
 * cleared. Reads stay suspend functions that the caller awaits, except getGraphLimit, which
 * exposes the Flow as LiveData.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvaluationsEvalMovementsViewModel(private val evaluationsEvalMovementsDao: EvaluationsEvalMovementsDao) : ViewModel() {

    fun insertAllEvaluationsEvalMovementsVM(
        evaluationsEvalMovementsList: ArrayList<EvaluationsEvalMovements>,
    ) {
       // Not awaited: a read issued right after this call may not see the inserted rows yet.
       viewModelScope.launch {
           evaluationsEvalMovementsDao.insertAllEvaluationsEvalMovements(evaluationsEvalMovementsList)
        }
    }
    suspend fun getAllEvaluationsEvalMovementsVM(): List<EvaluationsEvalMovements> {
        return evaluationsEvalMovementsDao.getAllEvaluationsEvalMovements()
    }

    suspend fun getEvaluationsEvalMovementsBasedOnIdVM(id: Int):List<EvaluationsEvalMovements>{
        return evaluationsEvalMovementsDao.getEvaluationsEvalMovementsBasedOnId(id)
    }

    suspend fun getAllPreferredMovementsVM(evaluationId: Int): List<EvaluationsEvalMovements> {
        return evaluationsEvalMovementsDao.getAllPreferredMovements(evaluationId)
    }

    fun updateEvaluationsEvalMovementsPreferredVM(idEval: Int, preferred: Boolean) {
        viewModelScope.launch {
            evaluationsEvalMovementsDao.updateEvaluationsEvalMovementsPreferred(idEval, preferred)
        }
    }

    /**
     * Always passes true, so every row in the table becomes preferred, whatever its evaluation.
     */
    fun updateEvaluationsAllEvalMovementsPreferredVM() {
        viewModelScope.launch {
            evaluationsEvalMovementsDao.updateEvaluationsAllEvalMovementsPreferred(true)
        }
    }

    suspend fun getTheNumberOfPreferredMovementsVM(evaluationId: Int): Int {
        return evaluationsEvalMovementsDao.getNumberOfPreferredMovements(evaluationId)
    }

    /**
     * asLiveData collects the Flow only while the LiveData has active observers.
     */
    fun getGraphLimit(movementID: Int, evaluationID: Int): LiveData<Int> =
        evaluationsEvalMovementsDao.getLimit(movementID, evaluationID).asLiveData()

    /**
     * Runs asynchronously like the other writes, so a read made right after may still see the old
     * rows.
     */
    fun clearEvaluationEvalMovementTableVM(){
        viewModelScope.launch {
            evaluationsEvalMovementsDao.clearEvaluationEvalMovementTable()
        }
    }

}
