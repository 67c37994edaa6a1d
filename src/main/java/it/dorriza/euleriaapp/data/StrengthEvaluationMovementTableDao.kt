/*
 * Room access for the movements table: list all rows, bulk insert with replacement, fetch one by
 * id, and delete every row.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StrengthEvaluationMovementTableDao {

    @Query("SELECT * FROM strength_evaluation_movements_table")
    suspend fun getAllStrengthEvaluationMovements(): List<StrengthEvaluationMovementTable>

    /**
     * REPLACE overwrites any stored movement sharing an incoming id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllStrengthEvaluationMovements(sides: List<StrengthEvaluationMovementTable>)

    /**
     * Looks up one movement by its primary key id.
     */
    @Query("SELECT * FROM strength_evaluation_movements_table WHERE id =:muscleID")
    suspend fun getStrengthEvaluationMuscle(muscleID: Int): StrengthEvaluationMovementTable

    /**
     * Removes all rows but keeps the table itself.
     */
    @Query("DELETE FROM strength_evaluation_movements_table")
    suspend fun clearAllFromTable()
}
