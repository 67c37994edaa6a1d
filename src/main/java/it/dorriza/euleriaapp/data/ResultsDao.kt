/*
 * Reads and writes the results table through Room. Flow queries re-emit whenever the table
 * changes, and suspend queries return one snapshot. Rows are inserted with has_been_sent false and
 * picked up by the pending queries. The session update then sets web_id and the flag for every row
 * of that session together.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

//DAO: Data Access Object
@Dao
interface ResultsDao {
    /**
     * With REPLACE, a row whose id already exists is deleted and re-inserted; id 0 always gets a
     * new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addResult(results: Results)

    /**
     * Sorts only by patient_id, so rows of the same patient come back in no fixed order.
     */
    @Query("SELECT * FROM results ORDER BY patient_id DESC")
    fun getAllResultsDesc(): Flow<List<Results>>

    @Query("SELECT * FROM results WHERE patient_id = :userID ORDER BY id DESC")
    fun getAllResultBasedOnUserID(userID: Int): Flow<List<Results>>

    @Query("SELECT * FROM results WHERE session_id = :sessionId ORDER BY id DESC")
    fun getAllResultsBySessionID(sessionId: String): Flow<List<Results>>

    /**
     * SQL equality never matches NULL, so a null sessionId returns an empty list.
     */
    @Query("SELECT * FROM results WHERE session_id = :sessionId")
    suspend fun getAllResultsBySessionIDSuspend(sessionId: String?): List<Results>

    /**
     * Returns only results already marked as sent.
     */
    @Query("SELECT * FROM results WHERE patient_id = :userID AND exercise_id = :idEs AND has_been_sent = 1 ORDER BY id DESC")
    fun getAllResultsByUserAndExrciseID(userID: Int, idEs: Int): Flow<List<Results>>

    //Check if the same exercise has already been made, refer to last exercise
    @Query("SELECT score FROM results WHERE exercise_id = :idEs AND patient_id = :userID ORDER BY id DESC LIMIT 1")
    fun wasExercisesAlreadyDone(idEs: Int, userID: Int): Flow<Int>

    @Query("SELECT * FROM results ORDER BY id ASC")
    fun readAllData(): Flow<List<Results>>

    /**
     * Room stores Boolean as 0 or 1; rows whose has_been_sent is null match neither value.
     */
    @Query("SELECT * FROM results WHERE has_been_sent = 0")
    suspend fun getAllPendingResults(): List<Results>

    @Query("SELECT * FROM results WHERE has_been_sent = 0 AND session_id = :sessionId")
    suspend fun getAllPendingResultsBySessionID(sessionId: String?): List<Results>

    @Query("SELECT * FROM results WHERE has_been_sent = 0 AND patient_id = :userID")
    suspend fun getAllPendingResultsByUserID(userID: Int): List<Results>

    /**
     * Returns every row that has a patient, sent or not.
     */
    @Query("SELECT * FROM results WHERE patient_id IS NOT NULL")
    suspend fun getAllPendingResultsForUpdate(): List<Results>

    /**
     * Updates every row of the session at once with the same web_id.
     */
    @Query("UPDATE results SET web_id = :web_id, has_been_sent = :has_been_sent WHERE session_id = :session_id")
    suspend fun updateSendingStatus(session_id: String, web_id: Int?, has_been_sent: Boolean)

    @Query("UPDATE results SET web_id = :id, has_been_sent = :has_been_sent WHERE session_id = :session_id")
    suspend fun updateSendingStatusWhenFailure(session_id: String, id: Int, has_been_sent: Boolean)

    @Query("UPDATE results SET notes = :note WHERE id = :idResult")
    suspend fun updateResultNotes(idResult: Int, note: String)


    /**
     * Has no WHERE clause, so every row in the table gets this patient_id.
     */
    @Query("UPDATE results SET patient_id = :demoID")
    suspend fun updatePatientID(demoID: Int)

    @Query("DELETE FROM results WHERE patient_id = :patientID")
    suspend fun deleteResult(patientID: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllResults(results: ArrayList<Results>)

    /**
     * Empties the whole table, whatever the patient or sending state.
     */
    @Query("DELETE FROM results")
    suspend fun clearResultsTable()
}
