package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvaluationsViewModel(private val evaluationsDao: EvaluationsDao) : ViewModel(){

    /**
     * This function is used to insert all the Evaluations instances in the evaluations table
     */
    fun insertAllEvaluationsVM(evaluationsList: ArrayList<Evaluations>){
        // No Job is returned, so reads issued right after this call may not yet see the inserted
        // rows.
        viewModelScope.launch {
            evaluationsDao.insertAllEvaluations(evaluationsList)
        }
    }

    /**
     * This function is used to get all the evaluations
     */
    suspend fun getAllEvaluationsVM() : List<Evaluations>{
        return evaluationsDao.getAllEvaluations()
    }

    /**
     * This function is used to get a single evaluation based on its ID
     */
    suspend fun getEvaluationsBasedOnIdVM(id : Int) : Evaluations{
        return evaluationsDao.getEvaluationsBasedOnId(id)
    }

    //UPDATE TABLE EVALUATION

    /**
     * This function is used to update the repetitions number for a specific evaluation based on the ID
     */
    fun updateEvaluationsRepetitionsNumberVM(idEval : Int, repetitions : Int){
        // Like the other writes here, this is cancelled if the ViewModel is cleared before it
        // runs.
        viewModelScope.launch {
            evaluationsDao.updateEvaluationsRepetitionsNumber(idEval,repetitions)
        }
    }

    /**
     * This function is used to update the restTime for a specific evaluation based on the ID
     */
    fun updateEvaluationsRestTimeVM(idEval: Int, restTime: Int){
        viewModelScope.launch {
            evaluationsDao.updateEvaluationsRestTime(idEval, restTime)
        }
    }

    /**
     * This function is used to update a specific evaluations restTime, numRepetitions
     */
    fun updateEvaluationsVM(restTime: Int, repetitionNumber: Int, sideId: Int){
        viewModelScope.launch {
            // Arguments are passed by position, so their order must match the DAO's parameter
            // order.
            evaluationsDao.updateEvaluations(restTime,repetitionNumber,sideId)
        }
    }

    //DELETE ACTIONS

    /**
     * This function is used to empty the evaluations table
     */
    fun clearEvaluationTableVM(){
        viewModelScope.launch {
            evaluationsDao.clearEvaluationTable()
        }
    }




}
