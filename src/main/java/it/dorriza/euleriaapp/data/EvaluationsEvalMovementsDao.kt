/*
 * Room data access for evaluation-movement links: bulk insert, lookups, preferred-flag updates and
 * counts, and clearing. All calls suspend except getLimit, which returns a Flow instead.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface EvaluationsEvalMovementsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllEvaluationsEvalMovements(evaluationsEvalMovementsList: List<EvaluationsEvalMovements>)

    @Query("SELECT * FROM EvaluationsEvalMovements")
    suspend fun getAllEvaluationsEvalMovements(): List<EvaluationsEvalMovements>

    /**
     * Filters on the primary key, so the list holds at most one row.
     */
    @Query("SELECT * FROM EvaluationsEvalMovements WHERE evaluation_eval_movement_id = :id")
    suspend fun getEvaluationsEvalMovementsBasedOnId(id: Int): List<EvaluationsEvalMovements>

    /**
     * Room stores a Boolean as 0 or 1, so is_preferred = 1 selects the preferred rows.
     */
    @Query("SELECT * FROM EvaluationsEvalMovements WHERE evaluation_id = :evaluationId AND is_preferred = 1")
    suspend fun getAllPreferredMovements(evaluationId: Int): List<EvaluationsEvalMovements>

    @Query("UPDATE EvaluationsEvalMovements SET is_preferred = :preferred WHERE evaluation_eval_movement_id  = :idEval")
    suspend fun updateEvaluationsEvalMovementsPreferred(idEval: Int, preferred: Boolean)

    /**
     * No WHERE clause: sets the flag on every row, across all evaluations.
     */
    @Query("UPDATE EvaluationsEvalMovements SET is_preferred = :preferred")
    suspend fun updateEvaluationsAllEvalMovementsPreferred(preferred: Boolean)

    /**
     * Counts the same rows that getAllPreferredMovements returns for this evaluation.
     */
    @Query("SELECT COUNT(*) FROM EvaluationsEvalMovements WHERE evaluation_id = :evaluationId AND is_preferred = 1")
    suspend fun getNumberOfPreferredMovements(evaluationId: Int): Int

    /**
     * Not suspending; the query runs when the Flow is collected and Room emits again after the
     * table changes.
     */
    @Query("SELECT eval_movement_graph_limit FROM EvaluationsEvalMovements WHERE eval_movement_id = :movementID AND evaluation_id = :evaluationId")
    fun getLimit(movementID: Int, evaluationId: Int): Flow<Int>

    @Query("DELETE FROM EvaluationsEvalMovements")
    suspend fun clearEvaluationEvalMovementTable()
}
