/*
 * Wraps the balance evaluation DAO for screens. Bulk insert and table clearing are launched in
 * viewModelScope and return immediately. Lookups suspend, so callers await them in a coroutine.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BalanceEvaluationsViewModel (private val balanceEvaluationsDao: BalanceEvaluationsDao): ViewModel() {

    fun insertAllEvaluationsVM (evaluationsList:ArrayList<BalanceEvaluationsTable>){
        // Runs after the call returns, so lookups made right away may miss these rows.
        viewModelScope.launch {
            balanceEvaluationsDao.insertAllEvaluations(evaluationsList)
        }
    }

    suspend fun getEvaluationsBasedOnIdVM (id:Int): BalanceEvaluationsTable{

        // Declared non-null, so the DAO result is returned as a non-null value.
        return balanceEvaluationsDao.getEvaluationsBasedOnId(id)
    }

    suspend fun getAllEvaluationsVM():List<BalanceEvaluationsTable>{

        return balanceEvaluationsDao.getAllEvaluations()
    }

    fun clearEvaluationTableVM(){

        viewModelScope.launch {
            balanceEvaluationsDao.clearEvaluationTable()
        }

    }
}
