/*
 * Room access to personal_sequence_exercise_table, where rows belong to a sequence through
 * saved_sequence_id and are matched further by id and side.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PersonalSequenceExerciseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addNewSequenceExercises(exercise: PersonalSequenceExerciseTable)

    @Query("SELECT * FROM personal_sequence_exercise_table WHERE saved_sequence_id = :sequence_id")
    suspend fun getAllTheSequenceExercises(sequence_id: Int): List<PersonalSequenceExerciseTable>

    /**
     * This call does not suspend; the returned Flow emits the list again whenever the table
     * changes.
     */
    @Query("SELECT * FROM personal_sequence_exercise_table WHERE saved_sequence_id = :sequence_id")
    fun getAllTheSequenceExercisesFlow(sequence_id: Int): Flow<List<PersonalSequenceExerciseTable>>

    /**
     * Keeps only rows in state completed or skipped, sorted by order ascending; order is
     * backquoted because it is an SQL keyword.
     */
    @Query("SELECT * FROM personal_sequence_exercise_table WHERE saved_sequence_id = :sequence_id AND (state = 'completed' OR state = 'skipped') ORDER BY `order` ASC")
    suspend fun getAllTheSequenceExercisesCompletedOrSkipped(sequence_id: Int): List<PersonalSequenceExerciseTable>

    /**
     * Removes every exercise row of every sequence, not only the rows of one sequence.
     */
    @Query("DELETE FROM personal_sequence_exercise_table")
    suspend fun clearAllDataFromSequenceExercisesTable()

    /**
     * A row changes only if sequence, id and side all match; a null side makes side = NULL, which
     * no row satisfies.
     */
    @Query("UPDATE personal_sequence_exercise_table SET state = :esState, pain = :pain, score = :score WHERE saved_sequence_id = :sequence_id AND id = :idEs AND side = :side")
    suspend fun updateStatePainAndScore(esState: String?, pain: Boolean?, score: Int?, sequence_id: Int, idEs: Int, side: String?)

    @Query(value = "UPDATE personal_sequence_exercise_table SET pain = :pain WHERE saved_sequence_id = :sequence_id AND id = :idEs AND side = :side")
    suspend fun updatePainStatus(pain: Boolean?, sequence_id: Int, idEs: Int, side: String?)

}
