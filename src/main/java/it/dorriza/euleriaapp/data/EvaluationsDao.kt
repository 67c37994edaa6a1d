/*
 * Room data access for the Evaluations table: bulk insert, single and full lookups, field updates
 * by id or by side, and full clearing. Every call is suspending, so callers must run it from a
 * coroutine.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EvaluationsDao {

    /**
     * REPLACE means a row whose evaluations_id already exists is overwritten rather than failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllEvaluations(evaluationsList: List<Evaluations>)

    @Query("SELECT * FROM Evaluations")
    suspend fun getAllEvaluations(): List<Evaluations>

    @Query("SELECT * FROM Evaluations WHERE evaluations_id = :id")
    suspend fun getEvaluationsBasedOnId(id: Int): Evaluations

    @Query("UPDATE Evaluations SET rest_time = :restTime WHERE evaluations_id  = :idEval")
    suspend fun updateEvaluationsRestTime(idEval: Int, restTime: Int)

    @Query("UPDATE Evaluations SET repetition_number = :repetitions WHERE evaluations_id  = :idEval")
    suspend fun updateEvaluationsRepetitionsNumber(idEval: Int, repetitions: Int)

    /**
     * Matches on side_id, so every evaluation on that side gets the same rest time and repetition
     * count.
     */
    @Query("UPDATE Evaluations SET rest_time = :restTime, repetition_number = :repetition_number WHERE side_id = :side")
    suspend fun updateEvaluations(restTime: Int, repetition_number: Int, side: Int)

    @Query("DELETE FROM Evaluations")
    suspend fun clearEvaluationTable()
}
