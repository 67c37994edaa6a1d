/*
 * Room DAO for stored balance evaluation results, keyed by evaluationID and grouped by patient and
 * session. Results are added with insert-or-ignore, read per patient, session or id, and counted
 * per session and modality. An isSent flag tracks upload state: rows start unsent,
 * getAllTheUnSentEvaluations lists those with isSent 0, and updateEvaluationSentStatus sets it to
 * 1.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface BalanceEvaluationsResultsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addNewEvaluationResult(evaluationResult: BalanceEvaluationsResultsTable)

    @Query("SELECT * FROM balance_evaluations_results WHERE id_patient = :idPatient")
    suspend fun getAllBalanceEvalBasedOnPatentID(idPatient: Int): List<BalanceEvaluationsResultsTable>

    /**
     * Room re-runs this query and emits a new list whenever the table changes, so collectors see
     * added or deleted results without calling again.
     */
    @Query("SELECT * FROM balance_evaluations_results WHERE id_patient = :idPatient ORDER BY evaluationID ASC")
    fun getAllTheEvaluationsBasedOnThePatientIDFlow(idPatient: Int): Flow<List<BalanceEvaluationsResultsTable>>

    /**
     * In SQL, a comparison with NULL never matches, so a null sessionId yields an empty list.
     */
    @Query("SELECT * FROM balance_evaluations_results WHERE id_patient = :idPatient AND session_id = :sessionId")
    suspend fun getEvalBasedOnSessionAndPatientId(idPatient: Int, sessionId: String?): List<BalanceEvaluationsResultsTable>

    /**
     * Every row matching all four values is marked, so duplicates sharing session, patient, order
     * and side are marked together.
     */
    @Query("UPDATE balance_evaluations_results SET isSent = 1 WHERE session_id = :sessionId AND id_patient = :patientId AND order_of_evaluation = :order AND for_side_id = :sideId")
    suspend fun updateEvaluationSentStatus(
        sessionId: String,
        patientId: Int,
        order: Int,
        sideId: Int
    )

    /**
     * This overload deletes only one patient's results; the parameterless one below empties the
     * whole table.
     */
    @Query("DELETE FROM balance_evaluations_results WHERE id_patient = :passedID")
    suspend fun clearEvaluationResults(passedID: Int)

    @Query("DELETE FROM balance_evaluations_results")
    suspend fun clearEvaluationResults()

    @Query("SELECT * FROM balance_evaluations_results WHERE isSent = 0")
    suspend fun getAllTheUnSentEvaluations(): List<BalanceEvaluationsResultsTable>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM balance_evaluations_results WHERE evaluationID = :id")
    suspend fun getTheEvaluationBasedOnId(id: Int): BalanceEvaluationsResultsTable?

    @Query("SELECT COUNT(*) FROM balance_evaluations_results WHERE id_patient = :patientId AND session_id = :sessionId AND has_eyes_open = :hasOpenEyes AND has_instability = :hasInstability")
    suspend fun getNumberOfInstancesOfSpecificModality(patientId: Int, sessionId: String?, hasOpenEyes: Boolean, hasInstability: Boolean): Int

    /**
     * Highest id over all patients, not just the current one.
     */
    @Query("SELECT MAX(evaluationID) FROM balance_evaluations_results")
    suspend fun getTheLastInsertedId(): Int

    /**
     * A null sessionId matches no row, so the count is 0.
     */
    @Query("SELECT COUNT(*) FROM balance_evaluations_results WHERE id_patient = :patientId AND session_id = :sessionId")
    suspend fun getNumberOfInstancesOfCurrentSession(patientId: Int, sessionId: String?): Int
}
