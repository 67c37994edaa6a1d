/*
 * Room DAO for the ForceModulePreferences table: it inserts rows, reads all of them, and rewrites
 * the timing fields of one row chosen by preference_id, with or without its side code.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ForceModulePreferencesDao {

    /**
     * An insert whose preference_id already exists replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPreference(preference: ForceModulePreferences)

    @Query("SELECT * from ForceModulePreferences")
    suspend fun getAllThePreferences(): List<ForceModulePreferences>

    /**
     * An id that matches no row changes nothing, and neither update touches professional_id.
     */
    @Query("UPDATE ForceModulePreferences SET side_code = :code, repetition_number = :repetitions, work_time = :workTime, rest_time = :restTime WHERE preference_id = :prefId")
    suspend fun updateGeneralPreferences(code: String, repetitions: Int, workTime: Int, restTime: Int, prefId: Int)

    @Query("UPDATE ForceModulePreferences SET repetition_number = :repetitions, work_time = :workTime, rest_time = :restTime WHERE preference_id = :prefId")
    suspend fun updateGeneralPreferencesWithOutSide(repetitions: Int, workTime: Int, restTime: Int, prefId: Int)
}
