/*
 * Room access to the sequence_exercises table: single-row inserts, a read of one saved sequence's
 * rows, and a delete of every row.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SequenceExercisesDao {
    /**
     * With an id of 0, Room generates a new key. An explicit existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNewSequenceExercises(exercise: SequenceExercisesTable)

    /**
     * With no ORDER BY, rows are not sorted by seq_order. No match gives an empty list.
     */
    @Query("Select * FROM sequence_exercises Where saved_sequence_id = :sequence_id")
    suspend fun getAllTheSequenceExercises(sequence_id: Int): List<SequenceExercisesTable>

    @Query("Delete FROM sequence_exercises")
    suspend fun clearAllDataFromSequenceExercisesTable()
}
