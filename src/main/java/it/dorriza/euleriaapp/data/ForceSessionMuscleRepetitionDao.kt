/*
 * Defines the Room queries over the forcesessionmusclerepetition table, where each row is one
 * repetition keyed by session id, muscle id, side id and repetition number, with a sent flag. Rows
 * start out as pending (sent = 0). Callers read the pending rows and then set sent through the
 * update that matches all four key columns. Deletes work on the whole table, on a patient's
 * sessions, or on one muscle and side within a session.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ForceSessionMuscleRepetitionDao {
    /**
     * Room stores Boolean columns as 0 or 1, so sent = 0 selects rows whose flag is false.
     */
    @Query("SELECT * FROM forcesessionmusclerepetition WHERE sent = 0")
    suspend fun getAllThePendingSessionsRepetitions(): List<ForceSessionMuscleRepetition>

    @Insert
    suspend fun insertForceSessionRepetition(repetition: ForceSessionMuscleRepetition)

    /**
     * Only a row matching all four key columns changes; if none match, nothing is updated and no
     * error is raised.
     */
    @Query("UPDATE forcesessionmusclerepetition SET sent = :sentValue WHERE session_id = :sessionId AND  muscle_id = :muscleID AND repetition = :repetitionNumber AND side_id =:sideId")
        suspend fun updateForceSessionMuscleSentStatus(sessionId : String, muscleID : Int, repetitionNumber : Int, sideId : Int, sentValue : Boolean)

    @Query("SELECT * FROM forcesessionmusclerepetition WHERE session_id = :sessionId")
    suspend fun getAllTheSessionsRepetitionBasedOnSession(sessionId: String): List<ForceSessionMuscleRepetition>

    /**
     * Returns only the session's rows still unsent, the same filter as the pending query but
     * narrowed to one session.
     */
    @Query("SELECT * FROM forcesessionmusclerepetition WHERE session_id = :sessionId AND sent = 0")
    suspend fun getAllTheDoneSessionsRepetitionBasedOnSession(sessionId: String): List<ForceSessionMuscleRepetition>

    /**
     * Side is not filtered, so repetitions of every side of that muscle are returned.
     */
    @Query("SELECT * FROM forcesessionmusclerepetition WHERE session_id = :sessionId AND muscle_id = :muscleId")
    suspend fun getSessionRepetitionBasedOnSessionId(sessionId: String, muscleId : Int): List<ForceSessionMuscleRepetition>

    @Query("SELECT * FROM forcesessionmusclerepetition")
    suspend fun getAllTheSessionsRepetition(): List<ForceSessionMuscleRepetition>

    @Query("DELETE FROM forcesessionmusclerepetition")
    suspend fun clearAllSessions()
    // The session id starts with the patient id, followed by '-'
    @Query("DELETE FROM forcesessionmusclerepetition WHERE substr(session_id, 1, instr(session_id, '-') - 1) = :patientId")
    suspend fun clearAllSessionsRepetitionByPatient(patientId: Int)

    /**
     * Deletes sent and unsent rows alike; other muscles and sides in the session stay.
     */
    @Query("DELETE FROM forcesessionmusclerepetition WHERE session_id = :sessionId AND muscle_id = :muscleId AND side_id =:sideId")
    suspend fun clearSessionBasedOnSessionId(sessionId: String, muscleId : Int, sideId: Int)
}
