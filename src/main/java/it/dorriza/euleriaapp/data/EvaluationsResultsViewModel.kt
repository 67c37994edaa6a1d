package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Each write below is launched in viewModelScope, so it is cancelled if the ViewModel is cleared
 * first, and callers cannot wait for it to finish.
 */
class EvaluationsResultsViewModel(private val evaluationsResultsDao: EvaluationsResultsDao) : ViewModel(){

    // This is the viewModel related to the evaluationResults table
    /**
     * The following function represents the insertion data to the evaluationResults table
     */
    fun insertEvaluationResult(evaluationsResults: EvaluationsResults){
        viewModelScope.launch {
            evaluationsResultsDao.addNewEvaluationResult(evaluationsResults)
        }
    }

    /**
     * The following function is used to get the last id inserted
     */
    suspend fun getTheLastID() : Int{
        // An insert launched just before this call may not have finished yet, so this can return
        // an earlier id.
        return evaluationsResultsDao.getTheLastInsertedId()
    }

    /**
     * This function gets the evaluationResult based on its ID
     */
    suspend fun getTheEvaluationBasedOnIdVM(evaluationResultId : Int) : EvaluationsResults{
        return evaluationsResultsDao.getTheEvaluationBasedOnId(evaluationResultId)
    }

    /**
     * This function gets all the evaluations based on the patientID
     */
    suspend fun getAllTheEvaluationsBasedOnPatientIDVM(patientId: Int) : List<EvaluationsResults>{
        return evaluationsResultsDao.getAllTheEvaluationsBasedOnThePatientID(patientId)
    }

    /**
     * This function gets all the evaluations based on the patientID, the returned value is a LiveData
     */
    fun getAllTheEvaluationsBasedOnPatientIDFlowVM(patientId: Int) : LiveData<List<EvaluationsResults>>{
        // The Flow is collected only while the returned LiveData has active observers.
        return evaluationsResultsDao.getAllTheEvaluationsBasedOnThePatientIDFlow(patientId).asLiveData()
    }

    /**
     * This function gets all the evaluations that have not been sent yet
     */
    suspend fun getAllTheUnSentEvaluationsVM() : List<EvaluationsResults>{
        return evaluationsResultsDao.getAllTheUnSentEvaluations()
    }

    //UPDATE TABLE EVALUATION RESULTS

    fun updateEvalSentStatus(sessionId: String){
        viewModelScope.launch {
            evaluationsResultsDao.updateEvaluationSentStatus(sessionId)
        }
    }

    //DELETE FUNCTIONS

    /**
     * This function is used to delete all the entries in the evaluationsResults table
     */
    fun clearEvaluationsResults(){
        viewModelScope.launch {
            evaluationsResultsDao.clearEvaluationResults()
        }
    }

    /**
     * This function is used to delete all the entries in the evaluationsResults table based on the patientID
     */
    fun clearEvaluationsResultsBasedOnPatient(patientID: Int){
        viewModelScope.launch {
            // Passing patientID selects the DAO overload that deletes only that patient's rows.
            evaluationsResultsDao.clearEvaluationResults(patientID)
        }
    }

}
