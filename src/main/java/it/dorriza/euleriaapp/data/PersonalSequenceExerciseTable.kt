/*
 * Room entity for one exercise of a saved sequence, linked through saved_sequence_id; every column
 * except id is nullable.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Because id defaults to 0, Room assigns a new key on insert.
 */
@Entity(tableName = "personal_sequence_exercise_table")
data class PersonalSequenceExerciseTable(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val exId: Int?,
    val ex_code: String?,
    val order: Int?,
    val repetition_todo: Int?,
    val gym_saved_sequence_exercise_id: Int?,
    val saved_sequence_id: Int?,
    val score: Int?,
    val side: String?,
    val state: String?,
    val time_back: Double?,
    val time_forth: Double?,
    val time_rest: Double?,
    val time_work: Double?,
    val tool: String?,
    val type: String?,
    val pain: Boolean?
    )
