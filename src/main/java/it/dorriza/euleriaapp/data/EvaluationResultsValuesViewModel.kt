/*
 * Exposes the evaluation values DAO to the UI: writes and deletes run as fire-and-forget
 * coroutines in viewModelScope, while reads are suspend calls the caller awaits.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvaluationResultsValuesViewModel(private val evaluationResultsValuesDao: EvaluationResultsValuesDao): ViewModel() {
    /**
     * Returns before the insert finishes, so an immediate read may not yet see the row.
     */
    fun insertEvalResultsValue(evaluationResultsValues: EvaluationResultsValues) {
        viewModelScope.launch {
            evaluationResultsValuesDao.addNewEvaluationResult(evaluationResultsValues)
        }
    }

    suspend fun getTheEvaluationBasedOnEvaluationResultIdVM(evaluationId: Int): List<EvaluationResultsValues> {
      return evaluationResultsValuesDao.getTheEvaluationBasedOnEvaluationResultId(evaluationId)
    }

    fun clearEvaluationResultsValues() {
        viewModelScope.launch {
            evaluationResultsValuesDao.clearEvaluationResultsValues()
        }
    }
    /**
     * Deletes only rows whose eval_result_id matches, and returns without waiting for completion.
     */
    fun clearEvaluationResultsValues(resultEvalID: Int) {
        viewModelScope.launch {
            evaluationResultsValuesDao.clearEvaluationResultsValuesBasedOnEvalID(resultEvalID)
        }
    }

}
