/*
 * Wraps the movement DAO for UI code. Reads are suspend functions that return the DAO result
 * directly, so callers must run them in a coroutine. Insert and clear launch in viewModelScope and
 * return at once, and they are cancelled when the view model is cleared.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Implement the view model
class StrengthEvaluationMovementTableViewModel(
    private val strengthEvalMovementDao: StrengthEvaluationMovementTableDao
) : ViewModel() {


    suspend fun getAllStrengthEvaluationMovements(): List<StrengthEvaluationMovementTable> {
        return strengthEvalMovementDao.getAllStrengthEvaluationMovements()
    }

    // Function to insert movements in local db
    fun insertStrengthEvaluationMovementsInTable(strengthEvalMovementsTable: List<StrengthEvaluationMovementTable>) {
        // Not awaited, so a read issued right after may not yet see these rows.
        viewModelScope.launch {
            strengthEvalMovementDao.insertAllStrengthEvaluationMovements(strengthEvalMovementsTable)
        }
    }

    suspend fun getStrengthEvaluationMuscleVm(muscleID: Int): StrengthEvaluationMovementTable {
        return strengthEvalMovementDao.getStrengthEvaluationMuscle(muscleID)
    }

    // Function to clear the movement table
    fun clearStrengthEvaluationMovementTable() {
        viewModelScope.launch {
            strengthEvalMovementDao.clearAllFromTable()
        }
    }
}
