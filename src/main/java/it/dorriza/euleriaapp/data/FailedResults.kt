/*
 * Describes one exercise result kept in the local Room table failed_results. It holds exercise,
 * patient and session identifiers, scores, timings, angles and file data. It also holds a
 * has_been_sent flag, which FailedResultsDao filters on and updates.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room creates the row id when id is left at 0, and has_been_sent defaults to false, so a new row
 * counts as unsent until the flag is updated.
 */
@Entity(tableName = "failed_results")
data class FailedResults(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val exercise_id: Int?,
    val gym_saved_sequence_exercise_id: Int?,
    val gym_saved_sequence_id: Int?,
    val patient_id: Int?,
    val session_id: String?,
    val web_id: Int?,
    val execution_date: String?,
    val notes: String?,
    val parameters: String?,
    val parameters_values: List<ParameterValues>,
    val score: Int?,
    val pain: Int?,
    val rom: Int?,
    val duration: Int?,
    val file: String?,
    val fileName: String?,
    val primary_angle: String?,
    val secondary_angle: String?,
    val primary_compensation: String?,
    val max_registered_angle: Int?,
    val repetitions_done: Int?,
    val repetitions_todo: Int?,
    val time_forth: Float?,
    val time_back: Float?,
    val time_rest: Float?,
    val time_work: Float?,
    val side: String?,
    val typology_code: String?,
    val completed: Boolean?,
    val skipped: Boolean?,
    val has_been_sent: Boolean? = false
)
