/*
 * Exposes balance-evaluation preference reads and writes to the UI by forwarding each call to
 * BalanceEvaluationsPreferencesDao. The writes run as coroutines in viewModelScope, so they are
 * cancelled if the ViewModel is cleared. The read is a suspend function that the caller must run
 * in its own coroutine.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BalanaceEvaluationsPrefrencesViewModel(private val balanceEvaluationsPreferencesDao: BalanceEvaluationsPreferencesDao): ViewModel() {

    /**
     * Returns at once, before the insert finishes, so a getAllPreferences call made right after
     * may not yet see the new row.
     */
    fun addForceModulePreferences(preference: BalanceEvaluationsPreferencesTable){
        viewModelScope.launch {
            balanceEvaluationsPreferencesDao.insertPreference(preference)
        }
    }
    /**
     * Suspends until the DAO returns the full list, with no filtering or caching.
     */
    suspend fun getAllPreferences(): List<BalanceEvaluationsPreferencesTable>{
        return balanceEvaluationsPreferencesDao.getAllThePreferences()
    }


    /**
     * Sends every argument, including code, to the DAO in the same order it receives them, with
     * prefId as the last argument. The call is fire-and-forget, so callers get no result or error
     * back.
     */
    fun updatePreference(code: String,
                         duration_time: Int,
                         has_eyes_open: Boolean,
                         has_instability: Boolean,
                         has_biofeedback: Boolean,
                         prefId: Int){
        viewModelScope.launch {
            balanceEvaluationsPreferencesDao.updateGeneralPreferences(
                code,
                duration_time,
                has_eyes_open,
                has_instability,
                has_biofeedback,
                prefId
            )
        }
    }

    /**
     * Works like updatePreference but sends no code value to the DAO.
     */
    fun updatePreferenceWithoutSide(
                         duration_time: Int,
                         has_eyes_open: Boolean,
                         has_instability: Boolean,
                         has_biofeedback: Boolean,
                         prefId: Int){
        viewModelScope.launch {
            balanceEvaluationsPreferencesDao.updateGeneralPreferencesWithOutSide(
                duration_time,
                has_eyes_open,
                has_instability,
                has_biofeedback,
                prefId
            )
        }
    }
}
