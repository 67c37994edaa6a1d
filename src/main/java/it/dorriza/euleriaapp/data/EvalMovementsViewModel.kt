/*
 * Wraps the evaluation-movements DAO for the UI. Writes run as fire-and-forget coroutines in
 * viewModelScope, while reads are suspend calls that the caller awaits.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvalMovementsViewModel(private val evalMovementsDao: EvalMovementsDao) : ViewModel() {

    /**
     * This returns before the insert finishes, so calling getAllEvalMovementsVM straight
     * afterwards may not yet see these rows.
     */
    fun insertAllEvalMovementsVM(evalMovementsList: ArrayList<EvalMovements>) {
        viewModelScope.launch {
            evalMovementsDao.insertAllEvalMovements(evalMovementsList)
        }
    }

    suspend fun getAllEvalMovementsVM() : List<EvalMovements> {
        return evalMovementsDao.getAllEvalMovements()
    }

    suspend fun getEvalMovementsBasedOnIdVM(id: Int) : EvalMovements {
        return evalMovementsDao.getEvalMovementsBasedOnId(id)
    }

    fun clearEvalMovementsTableVM() {
        viewModelScope.launch {
            evalMovementsDao.clearEvalMovementsTable()
        }
    }
}
