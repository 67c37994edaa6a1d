/*
 * Holds one exercise of a saved sequence as immutable values; only the saved-sequence-exercise id
 * may be null.
 */
package it.dorriza.euleriaapp.data

data class SequenceExercise(
    val exId: Int,
    val euleriagym_saved_sequence_exercise_id: Int?,
    val exercise_code: String,
    val exercise_id: Int,
    val order: Int,
    val repetition_number: Int,
    val saved_sequence_id: Int,
    val side: String,
    val time_back: Double,
    val time_forth: Double,
    val time_rest: Double,
    val time_work: Double,
    val tool: String,
    val type: String,
)
