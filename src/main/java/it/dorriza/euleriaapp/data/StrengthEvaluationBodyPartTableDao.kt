/*
 * Room access for the body part table: read all rows, bulk insert, look up one row by id, and
 * empty the table.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StrengthEvaluationBodyPartTableDao {

    @Query("SELECT * FROM strength_body_part_table")
    suspend fun getAllStrengthEvaluationBodyParts(): List<StrengthEvaluationBodyPartTable>

    /**
     * With REPLACE, an incoming row whose id already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllStrengthEvaluationBodyParts(sides: List<StrengthEvaluationBodyPartTable>)

    /**
     * The bpID argument binds to the :bpID placeholder, so at most one row matches because id is
     * the primary key.
     */
    @Query("SELECT * FROM strength_body_part_table WHERE id =:bpID")
    suspend fun getStrengthBodyPartCode(bpID: Int): StrengthEvaluationBodyPartTable

    @Query("DELETE FROM strength_body_part_table")
    suspend fun clearAllFromTable()
}
