/*
 * Room entity for sequence_exercises: one exercise of a saved sequence per row, with every column
 * nullable except the generated key.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sequence_exercises")
data class SequenceExercisesTable(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val exId: Int?,
    val gym_saved_sequence_exercise_id: Int?,
    val ex_code: String?,
    val seq_order: Int?,
    val repetition_todo: Int?,
    val saved_sequence_id: Int?,
    val side: String?,
    val time_back: Double?,
    val time_forth: Double?,
    val time_rest: Double?,
    val time_work: Double?,
    val tool: String?,
    val type: String?,
)
