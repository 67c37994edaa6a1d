/*
 * Room queries for evaluationResultsValues rows: insert one, delete all or by parent id, and read
 * all rows of one parent.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EvaluationResultsValuesDao {
    /**
     * IGNORE skips a row whose primary key already exists; a row left with eval_result_value_id 0
     * gets a newly generated key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addNewEvaluationResult(evaluationsResults: EvaluationResultsValues)
    @Query("DELETE FROM evaluationResultsValues")
    suspend fun clearEvaluationResultsValues()
    @Query("DELETE FROM evaluationResultsValues WHERE eval_result_id = :passedEvalID")
    suspend fun clearEvaluationResultsValuesBasedOnEvalID(passedEvalID: Int)
    @Query("SELECT * FROM evaluationResultsValues WHERE eval_result_id = :evalResultId")
    suspend fun getTheEvaluationBasedOnEvaluationResultId(evalResultId: Int): List<EvaluationResultsValues>
}
