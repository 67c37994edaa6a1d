/*
 * Holds a patient's exercise result as immutable values: date, duration, repetitions done and to
 * do, angles, pain, score and notes.
 */
package it.dorriza.euleriaapp.data

/**
 * Three fields are typed Any, so their values have no compile-time type and need a check or cast
 * before use.
 */
data class ResultResponse(
    val date: String,
    val duration: Int,
    val exercise_id: Int,
    val id: Int,
    val max_registered_angle: Int,
    val notes: String,
    val pain: Int,
    val parameters_values: Any,
    val patient_id: Int,
    val primary_angle: String,
    val repetitions_done: Int,
    val repetitions_todo: Int,
    val rom: Int,
    val score: Int,
    val secondary_angle: String,
    val session_id: String,
    val side_id: Any,
    val euleriagym_sequence_id: Any
)
