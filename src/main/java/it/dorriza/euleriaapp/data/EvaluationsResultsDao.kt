/*
 * Room DAO for evaluations_results. It reads a patient's rows as a live Flow or as a one-shot
 * list, finds unsent rows, marks rows sent by session, deletes rows per patient or all of them,
 * and inserts rows.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface EvaluationsResultsDao {

    /**
     * This version is not suspend, and the Flow emits the whole list again whenever the table
     * changes.
     */
    @Query("SELECT * FROM evaluations_results WHERE patient_id = :idPatient")
    fun getAllTheEvaluationsBasedOnThePatientIDFlow(idPatient: Int): Flow<List<EvaluationsResults>>

    @Query("SELECT * FROM evaluations_results WHERE patient_id = :idPatient")
    suspend fun getAllTheEvaluationsBasedOnThePatientID(idPatient: Int): List<EvaluationsResults>

    /**
     * Room stores Boolean as an integer, so sent = 0 matches rows whose sent is false.
     */
    @Query("SELECT * FROM evaluations_results WHERE sent = 0")
    suspend fun getAllTheUnSentEvaluations():List<EvaluationsResults>

    @Query("SELECT * FROM evaluations_results WHERE eval_result_id = :id")
    suspend fun getTheEvaluationBasedOnId(id:Int): EvaluationsResults

    /**
     * Sorting by eval_id descending with LIMIT 1 returns the highest eval_id, not the newest
     * eval_result_id.
     */
    @Query("SELECT eval_id FROM evaluations_results ORDER BY eval_id DESC Limit 1")
    suspend fun getTheLastInsertedId():Int

    /**
     * Flags every row that shares the session id, so a whole session is marked sent in one update.
     */
    @Query("UPDATE evaluations_results SET sent = 1 WHERE session_id = :sessionId")
    suspend fun updateEvaluationSentStatus(sessionId: String)



    @Query("DELETE FROM evaluations_results WHERE patient_id = :passedID")
    suspend fun clearEvaluationResults(passedID: Int)

    /**
     * This overload takes no argument and empties the whole table regardless of patient.
     */
    @Query("DELETE FROM evaluations_results")
    suspend fun clearEvaluationResults()

    /**
     * With REPLACE, a row with an existing eval_result_id overwrites the stored one, and an id of
     * 0 gets a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNewEvaluationResult(evaluationsResults:EvaluationsResults)
}
