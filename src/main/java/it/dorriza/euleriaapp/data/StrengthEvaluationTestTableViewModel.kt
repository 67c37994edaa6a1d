/*
 * Exposes the test DAO to UI code. Reads suspend and return DAO results directly, while inserts,
 * preference updates and clearing launch in viewModelScope and return at once. Because launched
 * writes are not awaited, a count or read issued right after may not yet see them.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Implement the view model
class StrengthEvaluationTestTableViewModel(
    private val strengthEvalTestDao: StrengthEvaluationTestTableDao
) : ViewModel() {

    suspend fun getAllStrengthEvaluationTestTable(): List<StrengthEvaluationTestTable>? {
        return strengthEvalTestDao.getAllStrengthEvaluationTests()
    }

    suspend fun getAllTestBasedOnBodyPartVM(bodyPartId: Int): List<StrengthEvaluationTestTable>? {
        return strengthEvalTestDao.getAllTestBasedOnBodyPart(bodyPartId)
    }

    // Function to insert tests in local db
    fun insertStrengthEvaluationTests(strengthEvalMovementsTable: List<StrengthEvaluationTestTable>) {
        viewModelScope.launch {
            strengthEvalTestDao.insertAllStrengthEvaluationTests(strengthEvalMovementsTable)
        }
    }

    /**
     * Counts rows with is_preferred set for bodyPartId; the result is 0 when none match.
     */
    suspend fun getNumberOfPreferredMusclesVm(bodyPartId: Int): Int {
        return strengthEvalTestDao.getNumberOfPreferredMuscles(bodyPartId)
    }

    fun updateSinglePreference(preferenceValue: Boolean, testID: Int) {
        viewModelScope.launch {
            strengthEvalTestDao.updateSingleTestPreference(preferenceValue, testID)
        }
    }

    /**
     * Always passes true, so it can only mark body parts 2 and 3 preferred, never unmark them.
     */
    fun updateAllPreferenceBasedOnBodyPart() {
        viewModelScope.launch {
            strengthEvalTestDao.updateAllTestPreferenceBasedOnBodyPart(true)
        }
    }

    // Function to clear the test table
    fun clearTable() {
        viewModelScope.launch {
            strengthEvalTestDao.clearAllFromTable()
        }
    }

}
