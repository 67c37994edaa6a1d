/*
 * Room DAO for force_session_muscle_table. Updates address a row by session_hash together with
 * strength_evaluation_muscle_id, while reads and deletes select by hash, by patient, or the whole
 * table.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ForceSessionMuscleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertForceSessionMuscle(sessionMuscle: ForceSessionMuscle)

    /**
     * Sets only avg_strength_right, and avg_strength_left keeps its inserted value; every row
     * matching both hash and muscle id is changed.
     */
    @Query("UPDATE force_session_muscle_table SET avg_strength_right = :rightAvg WHERE session_hash = :sessionId AND strength_evaluation_muscle_id = :muscleID")
    suspend fun updateForceSessionMuscleAvg(sessionId: String, muscleID: Int, rightAvg: Double)

    @Query("UPDATE force_session_muscle_table SET has_been_sent = :sentValue WHERE session_hash = :sessionId AND strength_evaluation_muscle_id = :muscleID")
    suspend fun updateForceSessionMuscleSentStatus(sessionId: String, muscleID: Int, sentValue: Boolean)

    /**
     * Pending means has_been_sent stored as 0, and rows come ordered by muscle id, highest first,
     * not by date.
     */
    @Query("SELECT * FROM force_session_muscle_table where has_been_sent = 0 ORDER BY strength_evaluation_muscle_id DESC")
    suspend fun getAllThePendingSessionsMuscle(): List<ForceSessionMuscle>

    @Query("SELECT * FROM force_session_muscle_table ORDER BY strength_evaluation_muscle_id DESC")
    suspend fun getAllTheSessionsMuscle(): List<ForceSessionMuscle>

    @Query("SELECT * FROM force_session_muscle_table where session_hash = :sessionId")
    suspend fun getSessionMuscleBasedOnSessionId(sessionId: String) : List<ForceSessionMuscle>

    @Query("SELECT * FROM force_session_muscle_table where session_hash = :sessionId AND has_been_sent = 1")
    suspend fun getDoneSessionMuscleBasedOnSessionId(sessionId: String) : List<ForceSessionMuscle>

    /**
     * Gives the id of one matching row, or null when the session has no muscle rows, so presence
     * can be checked without loading them.
     */
    @Query("SELECT idForceSessionMuscle FROM force_session_muscle_table WHERE session_hash = :sessionId LIMIT 1")
    suspend fun isThereAMuscleForTheCurrentSessionId(sessionId: String): Int?

    @Query("DELETE FROM force_session_muscle_table")
    suspend fun clearAllSessionsMuscle()
    @Query("DELETE FROM force_session_muscle_table WHERE patient_id = :patientId")
    suspend fun clearAllSessionsMuscleForUser(patientId: Int)

    /**
     * Removes muscle rows only; rows with the same hash in the session table stay.
     */
    @Query("DELETE FROM force_session_muscle_table WHERE session_hash = :sessionId")
    suspend fun clearSessionMuscleBasedOnSessionId(sessionId: String)

}
