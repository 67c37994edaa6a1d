/*
 * Room access for eval_movements: bulk insert, reads of all rows or one id, and a full wipe, all
 * suspending.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EvalMovementsDao {
    /**
     * REPLACE overwrites any row whose movement_id already exists, so reinserting a list refreshes
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllEvalMovements(evalMovementsList: List<EvalMovements>)

    @Query("SELECT * FROM eval_movements")
    suspend fun getAllEvalMovements(): List<EvalMovements>

    @Query("SELECT * FROM eval_movements WHERE movement_id = :id")
    suspend fun getEvalMovementsBasedOnId(id: Int): EvalMovements

    /**
     * Removes every row while the table stays.
     */
    @Query("DELETE FROM eval_movements")
    suspend fun clearEvalMovementsTable()
}
