/*
 * Gives the UI access to stored ForceSession records by passing each call through to
 * ForceSessionDao and holding no other state. Writes (insert, the clears and the sent-status
 * update) are launched in viewModelScope. They return at once with no result or completion signal,
 * and are cancelled if the ViewModel is cleared. Reads are suspend functions that callers must
 * await from their own coroutine.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ForceSessionViewModel(private val forceSessionDao: ForceSessionDao) : ViewModel() {

    fun insertSession(forceSession: ForceSession){
        viewModelScope.launch {
            forceSessionDao.insertForceSession(forceSession)
        }
    }

    /**
     * Which sessions count as pending is decided by the DAO query; this only forwards its list.
     */
    suspend fun getAllThePendingSessions() : List<ForceSession>{
        return forceSessionDao.getAllThePendingSessions()
    }

    suspend fun getAllTheSessions() : List<ForceSession>{
        return forceSessionDao.getAllTheSessions()
    }

    suspend fun getAllTheSessionsOfPatient(patientID: Int) : List<ForceSession>{
        return forceSessionDao.getAllTheSessionsOfPatient(patientID)
    }

    /**
     * Returns null when the DAO finds no matching session, so callers must handle that case.
     */
    suspend fun getSessionBasedOnSessionId(sessionId: String) : ForceSession?{
        return forceSessionDao.getSessionBasedOnSessionId(sessionId)
    }

    suspend fun getDoneSessionBasedOnSessionId(sessionId: String) : ForceSession?{
        return forceSessionDao.getDoneSessionBasedOnSessionId(sessionId)
    }

    fun clearAllSessions(){
        viewModelScope.launch {
            forceSessionDao.clearAllSessions()
        }
    }

    fun clearAllSessionsForUser(patientID: Int){
        viewModelScope.launch {
            forceSessionDao.clearAllSessionsForUser(patientID)
        }
    }

    fun clearSessionBasedOnSessionId(sessionId: String){
        viewModelScope.launch {
            forceSessionDao.clearSessionBasedOnSessionId(sessionId)
        }
    }

    fun updateSessionSentStatus(sessionId: String, status: Boolean){
        viewModelScope.launch {
            forceSessionDao.updateForceSessionSentStatus(sessionId, status)
        }
    }

}
