/*
 * Gives screens a way to store and read balance evaluation results through the DAO passed to the
 * constructor. Writes (insert, sent-status update, clears) are launched in viewModelScope and
 * return at once, so the caller cannot wait for them, and the work is cancelled when the ViewModel
 * is cleared. Reads are suspend functions: the caller runs them in its own coroutine and gets the
 * DAO's answer directly. One query is exposed as LiveData so observers get each new list as the
 * table changes.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BalanceEvaluationsResultsViewModel(private val balanceEvaluationsResultsDao: BalanceEvaluationsResultsDao):ViewModel() {

    fun insertEvaluationResult (evaluationsResults: BalanceEvaluationsResultsTable){

        // The launch returns before the row is written, so a getTheLastID or other read issued
        // right after may not yet see this result.
        viewModelScope.launch {
            balanceEvaluationsResultsDao.addNewEvaluationResult(evaluationsResults)
        }
    }

    /**
     * Suspends until the DAO answers, so it must be called from a coroutine and never on a plain
     * non-suspending path.
     */
    suspend fun getTheLastID ():Int{

        return balanceEvaluationsResultsDao.getTheLastInsertedId()
    }

    suspend fun getTheEvaluationBasedOnIdVM(evaluationResultId: Int):BalanceEvaluationsResultsTable?{

        return balanceEvaluationsResultsDao.getTheEvaluationBasedOnId(evaluationResultId)
    }

    /**
     * A null sessionId is passed to the DAO unchanged.
     */
    suspend fun getEvalBasedOnSessionAndPatientIdVM(patientId:Int, sessionId:String?):List<BalanceEvaluationsResultsTable>{

        return balanceEvaluationsResultsDao.getEvalBasedOnSessionAndPatientId(patientId,sessionId)
    }

    suspend fun getAllBalanceEvalBasedOnPatentIDVM(patientId: Int): List<BalanceEvaluationsResultsTable>{

        return balanceEvaluationsResultsDao.getAllBalanceEvalBasedOnPatentID(patientId)
    }

    suspend fun getNumberOfInstancesOfSpecificModalityVM(patientId: Int, sessionId: String?, hasOpenEyes: Boolean, hasInstability: Boolean):Int{

        return balanceEvaluationsResultsDao.getNumberOfInstancesOfSpecificModality(patientId,sessionId,hasOpenEyes,hasInstability)
    }

    suspend fun getNumberOfInstancesOfCurrentSessionVM (patientId: Int, sessionId: String?):Int{

        return balanceEvaluationsResultsDao.getNumberOfInstancesOfCurrentSession(patientId,sessionId)
    }

    fun getAllTheEvaluationsBasedOnPatientIDFlowVM (patientId:Int): LiveData<List<BalanceEvaluationsResultsTable>> {

        // asLiveData collects the Flow only while the LiveData has active observers and pushes
        // every list the Flow emits.
        return balanceEvaluationsResultsDao.getAllTheEvaluationsBasedOnThePatientIDFlow(patientId).asLiveData()
    }

    suspend fun getAllTheUnSentEvaluationsVM ():List<BalanceEvaluationsResultsTable>{

        return balanceEvaluationsResultsDao.getAllTheUnSentEvaluations()
    }

    /**
     * The four values are handed to the DAO together to pick the rows whose sent status changes;
     * this call returns before the update is done.
     */
    fun updateEvalSentStatus(sessionId:String, patientId:Int, order:Int, sideId:Int){

        viewModelScope.launch {
            balanceEvaluationsResultsDao.updateEvaluationSentStatus(sessionId,patientId,order,sideId)
        }
    }

    fun clearBalanceEvaluationsResults(){

        viewModelScope.launch {
            // This overload takes no arguments, unlike the patient-scoped call below.
            balanceEvaluationsResultsDao.clearEvaluationResults()
        }

    }
    fun clearBalanceEvaluationsResultsBasedOnPatient(patientID: Int){

        viewModelScope.launch {
            // Same DAO method name as above, but this overload is given the patient id.
            balanceEvaluationsResultsDao.clearEvaluationResults(patientID)
        }

    }


}
