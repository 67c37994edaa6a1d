/*
 * Room DAO for evaluation_movement_preferences; every call is suspend and must run inside a
 * coroutine.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EvaluationMovementsPreferencesDao {

    /**
     * REPLACE overwrites any row that shares the same preference_id, and an entity with the
     * default id 0 gets a newly generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPreference(preference: EvaluationMovementsPreferencesTable)

    /**
     * Matches on side_code as well, so a mismatched code silently updates zero rows.
     */
    @Query("UPDATE evaluation_movement_preferences SET repetition_number = :repetitions, work_time = :restTime WHERE side_code = :code AND preference_id = :prefId")
    suspend fun updateGeneralPreferences(code: String, repetitions: Int, restTime: Int, prefId: Int)

    @Query("UPDATE evaluation_movement_preferences SET repetition_number = :repetitions, work_time = :restTime WHERE preference_id = :prefId")
    suspend fun updateGeneralPreferencesWithOutSide(repetitions: Int, restTime: Int, prefId: Int)

    @Query("SELECT * FROM evaluation_movement_preferences")
    suspend fun getAllThePreferences(): List<EvaluationMovementsPreferencesTable>
}
