/*
 * Exposes the repetition DAO to UI code. Writes (insert, update and deletes) are launched in
 * viewModelScope and return at once, so they are cancelled if the ViewModel is cleared. Reads are
 * suspend functions that return the DAO result directly and must be called from a coroutine.
 * Because writes are not awaited, a read made right after an insert or status update may not yet
 * see it.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ForceSessionMuscleRepetitionViewModel(private val forceSessionMuscleRepetitionDao: ForceSessionMuscleRepetitionDao ) : ViewModel(){
    /**
     * A failing insert, such as a key conflict under the default abort strategy, throws inside the
     * launched coroutine and not to the caller.
     */
    fun insertSession(forceSessionRepetition: ForceSessionMuscleRepetition) {
        viewModelScope.launch {
            forceSessionMuscleRepetitionDao.insertForceSessionRepetition(forceSessionRepetition)
        }
    }

    /**
     * Covers every session, unlike the per-session variant below.
     */
    suspend fun  getAllThePendingSessionsRepetitions(): List<ForceSessionMuscleRepetition>{
        return forceSessionMuscleRepetitionDao.getAllThePendingSessionsRepetitions()
    }

    suspend  fun getAllTheSessionsRepetition(): List<ForceSessionMuscleRepetition>{
        return  forceSessionMuscleRepetitionDao.getAllTheSessionsRepetition()
    }

    suspend fun getAllTheSessionsRepetitionBasedOnSession( sessionId: String): List<ForceSessionMuscleRepetition>{
        return forceSessionMuscleRepetitionDao.getAllTheSessionsRepetitionBasedOnSession(sessionId )
    }

    suspend fun  getAllTheDoneSessionsRepetitionBasedOnSession(sessionId: String): List<ForceSessionMuscleRepetition>{
        return forceSessionMuscleRepetitionDao.getAllTheDoneSessionsRepetitionBasedOnSession(sessionId)
    }
    suspend  fun getSessionRepetitionBasedOnSessionId( sessionId: String, muscleId: Int): List<ForceSessionMuscleRepetition>{
        return forceSessionMuscleRepetitionDao.getSessionRepetitionBasedOnSessionId(sessionId, muscleId)
    }

    fun clearAllSessions() {
            viewModelScope.launch {
                forceSessionMuscleRepetitionDao.clearAllSessions()
            }
    }

    /**
     * Matching uses the patient prefix of the session id, as the DAO query explains.
     */
    fun clearAllSessionsRepetitionByPatient(patientID: Int) {
        viewModelScope.launch {
            forceSessionMuscleRepetitionDao.clearAllSessionsRepetitionByPatient(patientID)
        }
    }

    /**
     * Passing true takes the matching repetition out of the pending set, and passing false puts it
     * back.
     */
    fun updateForceSessionMuscleSentStatus(sessionId: String,
                                           muscleID: Int,
                                           repetitionNumber: Int,
                                           sideId: Int,
                                           sentValue : Boolean){
        viewModelScope.launch {
            forceSessionMuscleRepetitionDao.updateForceSessionMuscleSentStatus(sessionId, muscleID, repetitionNumber, sideId, sentValue)
        }
    }

    fun clearSessionBasedOnSessionId( sessionId: String, muscleId: Int, sideId: Int) {
        viewModelScope.launch {
            forceSessionMuscleRepetitionDao.clearSessionBasedOnSessionId(sessionId, muscleId, sideId)
        }
    }
}
