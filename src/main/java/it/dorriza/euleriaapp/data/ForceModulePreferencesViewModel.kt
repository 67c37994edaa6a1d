/*
 * ViewModel that passes preference reads and writes to the DAO it is given. Writes run as
 * fire-and-forget coroutines in viewModelScope, so callers don't wait for them and a read made
 * right after may not see the change yet.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ForceModulePreferencesViewModel(private val forceModulePreferencesDao: ForceModulePreferencesDao) : ViewModel() {
    /**
     * Launched writes are cancelled if the ViewModel is cleared before they finish.
     */
    fun addForceModulePreferences(preference: ForceModulePreferences){
        viewModelScope.launch {
            forceModulePreferencesDao.insertPreference(preference)
        }
    }

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun getAllPreferences(): List<ForceModulePreferences> {
        return forceModulePreferencesDao.getAllThePreferences()
    }

    fun updatePreference(code: String, repetitions: Int, workTime: Int, restTime: Int, prefId: Int) {
        viewModelScope.launch {
            forceModulePreferencesDao.updateGeneralPreferences(code, repetitions, workTime, restTime, prefId)
        }
    }

    fun updatePreferenceWithoutSide(repetitions: Int, workTime: Int, restTime: Int, prefId: Int) {
        viewModelScope.launch {
            forceModulePreferencesDao.updateGeneralPreferencesWithOutSide(repetitions, workTime, restTime, prefId)
        }
    }
}
