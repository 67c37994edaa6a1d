/*
 * Passes body part table reads straight through as suspend calls, and runs inserts and table
 * clearing in viewModelScope without waiting for them. Because each write is a separate launch,
 * callers cannot rely on a clear and a following insert finishing in call order.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StrengthEvaluationBodyPartTableViewModel(private val strengthEvalBodyPartDao: StrengthEvaluationBodyPartTableDao) :
    ViewModel() {

    suspend fun getAllStrengthEvaluationBodyParts(): List<StrengthEvaluationBodyPartTable> {
        return strengthEvalBodyPartDao.getAllStrengthEvaluationBodyParts()
    }

    /**
     * Rows with ids already in the table are replaced, as set on the DAO insert.
     */
    fun insertProductSensorsInTable(strengthBodyParts: List<StrengthEvaluationBodyPartTable>) {
        viewModelScope.launch {
            strengthEvalBodyPartDao.insertAllStrengthEvaluationBodyParts(strengthBodyParts)
        }
    }

    fun clearStrengthEvaluationBodyPartTable() {
        viewModelScope.launch {
            strengthEvalBodyPartDao.clearAllFromTable()
        }
    }

    /**
     * Returns the whole stored row for the id, not just its code.
     */
    suspend fun getBodyPartCode(bpId: Int): StrengthEvaluationBodyPartTable {
        return strengthEvalBodyPartDao.getStrengthBodyPartCode(bpId)
    }

}
