/*
 * Room DAO for the balance_evaluation_preferences table: it inserts preference rows, reads all of
 * them back, and rewrites the setting columns of the one row matched by preference_id. The two
 * update queries differ only in whether side_code is overwritten.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BalanceEvaluationsPreferencesDao {
    /**
     * With IGNORE, an insert whose preference_id already exists is dropped without error, so an
     * existing row is never replaced here.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPreference(preference: BalanceEvaluationsPreferencesTable)

    @Query("SELECT * FROM balance_evaluation_preferences")
    suspend fun getAllThePreferences(): List<BalanceEvaluationsPreferencesTable>

    @Query("UPDATE balance_evaluation_preferences SET side_code = :code, duration_time = :duration_time, has_eyes_open = :has_eyes_open, has_instability = :has_instability, has_biofeedback = :has_biofeedback WHERE preference_id = :prefId")
    suspend fun updateGeneralPreferences(code: String, duration_time: Int, has_eyes_open:Boolean, has_instability:Boolean, has_biofeedback:Boolean, prefId: Int)

    /**
     * Keeps the stored side_code; if no row has prefId, nothing changes and no error is raised.
     */
    @Query("UPDATE balance_evaluation_preferences SET duration_time = :duration_time, has_eyes_open = :has_eyes_open, has_instability = :has_instability, has_biofeedback = :has_biofeedback WHERE preference_id = :prefId")
    suspend fun updateGeneralPreferencesWithOutSide(duration_time: Int, has_eyes_open:Boolean, has_instability:Boolean, has_biofeedback:Boolean, prefId: Int)

}
