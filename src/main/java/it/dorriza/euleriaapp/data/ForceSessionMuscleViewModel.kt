/*
 * Passes session-muscle records between the UI layer and a DAO, and holds no state of its own
 * beyond that DAO. Inserts, clears and updates are started with launch in viewModelScope, so the
 * caller gets no result or completion signal, and the work is cancelled if the ViewModel is
 * cleared. Reads are suspend functions that hand back the DAO result directly, so they must be
 * called from a coroutine. Because a launched write is not awaited, a read made right after it may
 * run before the write finishes.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ForceSessionMuscleViewModel(
    private val forceSessionMuscleDao: ForceSessionMuscleDao
) : ViewModel() {

    fun insertForceSessionMuscle(sessionMuscle: ForceSessionMuscle) {
        viewModelScope.launch {
            forceSessionMuscleDao.insertForceSessionMuscle(sessionMuscle)
        }
    }

    suspend fun getAllThePendingSessionsMuscle(): List<ForceSessionMuscle> {
        return forceSessionMuscleDao.getAllThePendingSessionsMuscle()
    }

    suspend fun getAllTheSessionsMuscle(): List<ForceSessionMuscle> {
        return forceSessionMuscleDao.getAllTheSessionsMuscle()
    }

    suspend fun getSessionMuscleBasedOnSessionId(sessionId: String): List<ForceSessionMuscle?> {
        return forceSessionMuscleDao.getSessionMuscleBasedOnSessionId(sessionId)
    }

    suspend fun getDoneSessionMuscleBasedOnSessionId(sessionId: String): List<ForceSessionMuscle?> {
        return forceSessionMuscleDao.getDoneSessionMuscleBasedOnSessionId(sessionId)
    }

    fun clearAllSessionsMuscle() {
        viewModelScope.launch {
            forceSessionMuscleDao.clearAllSessionsMuscle()
        }
    }

    fun clearAllSessionsMuscleByPatient(patientID: Int) {
        viewModelScope.launch {
            forceSessionMuscleDao.clearAllSessionsMuscleForUser(patientID)
        }
    }

    fun clearSessionMuscleBasedOnSessionId(sessionId: String) {
        viewModelScope.launch {
            forceSessionMuscleDao.clearSessionMuscleBasedOnSessionId(sessionId)
        }
    }

    /**
     * Only the right-side average is passed in; which columns change is set by the DAO query.
     */
    fun updateForceSessionMuscleAvg(sessionId: String, muscleID: Int, rightAvg: Double) {
        viewModelScope.launch {
            forceSessionMuscleDao.updateForceSessionMuscleAvg(sessionId, muscleID, rightAvg)
        }
    }

    fun updateForceSessionMuscleSentStatus(sessionId: String, muscleID: Int, sentValue: Boolean) {
        viewModelScope.launch {
            forceSessionMuscleDao.updateForceSessionMuscleSentStatus(sessionId, muscleID, sentValue)
        }
    }

    /**
     * The DAO's nullable Int is returned unchanged, so callers must handle null.
     */
    suspend fun isThereAMuscleForTheCurrentSessionId(sessionId:String):Int?{
        return forceSessionMuscleDao.isThereAMuscleForTheCurrentSessionId(sessionId)
    }

}
