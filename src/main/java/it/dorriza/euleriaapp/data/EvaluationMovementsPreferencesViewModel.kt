/*
 * Exposes the preferences DAO to the UI. Inserts and updates are launched in viewModelScope and
 * return at once, while getAllPreferences suspends until the rows are read.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvaluationMovementsPreferencesViewModel(private val evaluationModulePreferencesDao: EvaluationMovementsPreferencesDao) : ViewModel() {

    /**
     * The launched write is cancelled if the ViewModel is cleared before it completes.
     */
    fun addEvaluationMovementPreferences(preference: EvaluationMovementsPreferencesTable) {
        viewModelScope.launch {
            evaluationModulePreferencesDao.insertPreference(preference)
        }
    }

    suspend fun getAllPreferences(): List<EvaluationMovementsPreferencesTable> {
        return evaluationModulePreferencesDao.getAllThePreferences()
    }


    /**
     * Updates only the row whose preference_id and side_code both match; use
     * updatePreferenceWithoutSide to match on the id alone.
     */
    fun updatePreference(code: String, repetitions: Int, restTime: Int, prefId: Int) {
        viewModelScope.launch {
            evaluationModulePreferencesDao.updateGeneralPreferences(code, repetitions, restTime, prefId)
        }
    }

    fun updatePreferenceWithoutSide(repetitions: Int, restTime: Int, prefId: Int) {
        viewModelScope.launch {
            evaluationModulePreferencesDao.updateGeneralPreferencesWithOutSide(repetitions, restTime, prefId)
        }
    }
}
