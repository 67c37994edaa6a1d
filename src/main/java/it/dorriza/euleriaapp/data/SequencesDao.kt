/*
 * Room access to the Sequences table. It adds rows, reads them by session, by patient or all at
 * once, updates results per session, and deletes by session; most lookups match on session_id.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SequencesDao {

    /**
     * The Flow emits the matching rows again whenever the Sequences table changes.
     */
    @Query("SELECT * FROM Sequences WHERE :session_id= session_id")
    fun readAllData(session_id: String): Flow<List<Sequences>>

    // get session information from the database based on the input sessionID
    @Query("SELECT * FROM Sequences WHERE :session_id = session_id")
    suspend fun getSequenceFromSessionID(session_id: String?) : Sequences

    /**
     * With IGNORE, an insert whose id already exists is silently dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addNewSequence(sequences: Sequences)

    @Query("SELECT * FROM Sequences WHERE :userID= patient_id")
    suspend fun getAllSequencesBasedOnUserID(userID: Int): List<Sequences>

    @Query("SELECT * FROM Sequences")
    suspend fun getAllSequences(): List<Sequences>

    /**
     * Every row sharing this session_id is updated, not only one.
     */
    @Query("UPDATE Sequences SET total_score = :totalScore, duration = :duration, has_pain = :hasPain WHERE :session_id= session_id")
    suspend fun updateSequence(session_id: String, duration: Int, totalScore: Float, hasPain: Boolean)

    /**
     * Same as updateSequence but leaves total_score unchanged.
     */
    @Query("UPDATE Sequences SET duration = :duration, has_pain = :hasPain WHERE :session_id= session_id")
    suspend fun updateSequenceBalance(session_id: String, duration: Int, hasPain: Boolean)

    /**
     * Reassigns every row stored with patient_id -1 to the given id.
     */
    @Query("UPDATE Sequences SET patient_id = :demoID WHERE patient_id = -1")
    suspend fun updateSequencePatientId(demoID:Int)

    @Query("DELETE FROM Sequences WHERE :session_id = session_id")
    suspend fun deleteSequence(session_id: String)

}
