/*
 * Room access for eval_body_parts: bulk insert, reads of all rows or one id, and a full wipe, all
 * suspending.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EvalBodyPartsDao {
    /**
     * REPLACE overwrites any row whose body_part_id already exists, so reinserting a list
     * refreshes it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllEvalBodyParts(evalBodyPartsList: List<EvalBodyParts>)

    @Query("SELECT * FROM eval_body_parts")
    suspend fun getAllEvalBodyParts(): List<EvalBodyParts>

    @Query("SELECT * FROM eval_body_parts WHERE body_part_id = :id")
    suspend fun getEvalBodyPartsBasedOnId(id: Int): EvalBodyParts

    /**
     * Removes every row while the table stays.
     */
    @Query("DELETE FROM eval_body_parts")
    suspend fun clearEvalBodyPartsTable()
}
