/*
 * Room DAO for locally stored balance evaluations, offering a bulk insert, reads of all rows or
 * one row by id, and a delete of every row.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BalanceEvaluationsDao {

    /**
     * Rows whose key already exists are skipped, so inserting the same list again leaves the
     * existing rows unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllEvaluations(evaluationsList: List<BalanceEvaluationsTable>)

    @Query("select*from BalanceEvaluationsTable")
    suspend fun getAllEvaluations(): List<BalanceEvaluationsTable>

    @Query("select*from BalanceEvaluationsTable where id = :id")
    suspend fun getEvaluationsBasedOnId(id: Int): BalanceEvaluationsTable

    @Query("delete from BalanceEvaluationsTable")
    suspend fun clearEvaluationTable()
}
