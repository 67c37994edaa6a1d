/*
 * Room access to the all_es exercise list: an observable read ordered by es_id, single and bulk
 * inserts, and a full wipe.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ExercisesListDao {

    /**
     * The returned Flow emits a fresh list whenever all_es changes.
     */
    @Query("SELECT * FROM all_es ORDER BY es_id ASC")
    fun readAllData(): Flow<List<ExercisesList>>

    @Insert
    suspend fun addEsToList(exercisesList: ExercisesList)

    /**
     * REPLACE makes a row whose key already exists overwrite the stored one instead of failing the
     * insert.
     */
    @Insert(entity = ExercisesList::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(exercises: List<ExercisesList>)

    @Query("DELETE FROM all_es")
    suspend fun deleteAllEs()
}
