/*
 * Holds one exercise result as an immutable value with time, angle, repetition, score and
 * identifier fields.
 */
package it.dorriza.euleriaapp.data

/**
 * As a data class, its equality, hashCode, toString and copy cover every constructor property. All
 * fields except parameters_values accept null, so callers must handle missing values.
 */
data class ExercisesResult(
    val execution_datetime: String?,
    val euleriagym_saved_sequence_exercise_id: Int?,
    val euleriagym_saved_sequence_id: Int?,
    val duration: Int?,
    val exercise_id: Int?,
    val id: Int?,
    val max_registered_angle: Int?,
    val notes: String?,
    val pain: Int?,
    val parameters_values: List<ParameterValues>,
    val patient_id: Int?,
    val primary_angle: String?,
    val primary_compensation: String?,
    val repetitions_done: Int?,
    val repetitions_todo: Int?,
    val rom: Int?,
    val score: Int?,
    val time_forth: Float?,
    val time_back: Float?,
    val time_rest: Float?,
    val time_work: Float?,
    val typology_code: String?,
    val secondary_angle: String?,
    val session_id: String?,
    val side_id: Int?,
    val completed: Boolean?,
    val skipped: Boolean?,
    val euleriagym_sequence_id: Int?
)
