/*
 * Holds one exercise of a saved sequence with its order, side, timings, score, state and pain.
 * Every property is nullable, so readers must handle missing values.
 */
package it.dorriza.euleriaapp.data

data class PersonalSequenceExericise(
    val exId: Int?,
    val ex_code: String?,
    val euleriagym_saved_sequences_exercise_id: Int?,
    val order: Int?,
    val repetition_todo: Int?,
    val saved_sequence_id: Int?,
    val score: Double?,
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
