/*
 * Room DAO over evaluations_on_queue that returns every queued row, deletes them all at once, or
 * adds one row.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EvaluationsQueueDao {

    @Query("SELECT * FROM evaluations_on_queue")
    suspend fun getAllTheEvaluationsInQueue():List<EvaluationsQueue>

    @Query("DELETE FROM evaluations_on_queue")
    suspend fun clearTheTable()

    /**
     * IGNORE makes an insert whose id_eval_queue already exists a no-op and keeps the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertEvaluationInQueue(evaluation:EvaluationsQueue)
}
