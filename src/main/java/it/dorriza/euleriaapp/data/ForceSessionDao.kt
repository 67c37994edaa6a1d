/*
 * Room DAO for forcesessions_table. Rows are inserted and later found by session_hash to flip
 * has_been_sent, read back, or deleted by hash, by patient or all at once.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ForceSessionDao {
    /**
     * REPLACE acts only on a primary-key clash, and idForceSession left at 0 makes each insert a
     * new row, so one session_hash can appear more than once.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertForceSession(session: ForceSession)

    @Query("UPDATE forcesessions_table SET has_been_sent = :sentValue WHERE session_hash = :sessionId")
    suspend fun updateForceSessionSentStatus(sessionId: String, sentValue: Boolean)

    @Query("DELETE FROM forcesessions_table WHERE patient_id = :userID")
    suspend fun clearAllSessionsForUser(userID : Int)

    /**
     * execution_date is text, so DESC sorts it as a string, which gives time order only if the
     * stored format sorts that way.
     */
    @Query("SELECT * FROM forcesessions_table where patient_id = :patientID  ORDER BY execution_date DESC")
    suspend fun getAllTheSessionsOfPatient(patientID : Int): List<ForceSession>


    @Query("SELECT * FROM forcesessions_table ORDER BY execution_date DESC")
    suspend fun getAllTheSessions(): List<ForceSession>

    @Query("SELECT * FROM forcesessions_table where has_been_sent = 0 ORDER BY execution_date DESC")
    suspend fun getAllThePendingSessions(): List<ForceSession>

    /**
     * Returns null when no row has the hash; if several rows share it, LIMIT 1 returns just one of
     * them.
     */
    @Query("SELECT * FROM forcesessions_table where session_hash = :sessionId LIMIT 1")
    suspend fun getSessionBasedOnSessionId(sessionId: String) : ForceSession?


    @Query("SELECT * FROM forcesessions_table where session_hash = :sessionId AND has_been_sent = 1 LIMIT 1")
    suspend fun getDoneSessionBasedOnSessionId(sessionId: String) : ForceSession?

    @Query("DELETE FROM forcesessions_table")
    suspend fun clearAllSessions()

    @Query("DELETE FROM forcesessions_table WHERE session_hash = :sessionId")
    suspend fun clearSessionBasedOnSessionId(sessionId: String)
}
