/*
 * Room DAO for the exercises table. Flow-returning queries re-emit whenever the table changes;
 * they filter by calibration image, tool, sensor count or name substring. Suspend functions insert
 * rows, read one row once, or clear the table. Most list queries sort by name.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ExercisesDao {
    @Query("SELECT * FROM EXERCISES ORDER BY name")
    fun readAllData(): Flow<List<Exercises>>

    @Query("SELECT * FROM EXERCISES WHERE calibration_image =:calibrationPosition ORDER BY name")
    fun getExercisesByCalibration(calibrationPosition: String): Flow<List<Exercises>>

    @Query("SELECT * FROM EXERCISES WHERE exId =:id")
    fun getExercise(id: Int): Flow<Exercises>

    /**
     * Wildcards are concatenated around the argument for a substring match, so "ball" matches any
     * tool containing it. A null instrument makes the pattern NULL in SQLite, so no row matches.
     */
    @Query("select * from exercises where tool LIKE '%'||:instrument||'%'")
    fun getExercisesByInstruments(instrument: String?): Flow<List<Exercises>>

    @Query("select * from exercises where sensor_number =:numberOfDots")
    fun getExercisesByNumberOfDots(numberOfDots: Int): Flow<List<Exercises>>

    @Query("SELECT * FROM EXERCISES WHERE calibration_image =:calibrationPosition AND tool LIKE '%'||:instrument||'%' ORDER BY name")
    fun getExercisesByCalibrationAndInstrument(calibrationPosition: String?, instrument: String?): Flow<List<Exercises>>

    @Query("SELECT * FROM EXERCISES WHERE name LIKE '%'||:nameEs||'%' ORDER BY name")
    fun getExerciseByName(nameEs: String?): Flow<List<Exercises>>

    @Query("SELECT * FROM EXERCISES WHERE name LIKE '%'||:nameEs||'%' and tool LIKE '%'||:associatedTool||'%' ORDER BY name")
    fun getExerciseByNameWithAssociatedTool(nameEs: String, associatedTool:String): Flow<List<Exercises>>

    /**
     * Uses the default ABORT strategy, so a conflicting row makes this insert fail, while
     * insertAll replaces it.
     */
    @Insert()
    suspend fun addExercise(exercises: Exercises)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(exercises: List<Exercises>)

    @Query("SELECT * FROM EXERCISES WHERE exId =:id")
    suspend fun getAsycExercise(id: Int): Exercises

    /**
     * Removes every row, so active Flow queries re-emit empty lists.
     */
    @Query("DELETE FROM EXERCISES")
    suspend fun deleteAllExercisesFromTable()
}
