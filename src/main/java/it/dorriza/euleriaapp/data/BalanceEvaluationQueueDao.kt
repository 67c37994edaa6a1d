/*
 * Room access to table_eval_queue that adds entries, reads them all and clears the table. Every
 * call suspends.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BalanceEvaluationQueueDao {

    /**
     * With IGNORE, a row whose id already exists is silently skipped. New rows keep id 0 and get
     * fresh keys.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertEvaluationInQueue(evaluation: BalanceEvaluationQueue)

    @Query("SELECT * FROM table_eval_queue")
    suspend fun getAllTheEvaluationsInQueue(): List<BalanceEvaluationQueue>

    /**
     * Deletes every queued evaluation in one statement.
     */
    @Query("DELETE FROM table_eval_queue")
    suspend fun clearTable()
}
