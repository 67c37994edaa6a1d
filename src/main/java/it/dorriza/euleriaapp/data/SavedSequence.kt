/*
 * Holds one saved sequence with its exercise and tool lists, unlike the flat stored row.
 */
package it.dorriza.euleriaapp.data

data class SavedSequence(
    val created_at: String,
    val duration: String,
    val exercise_count: Int,
    val id: Int,
    val name: String,
    val sequence_exercises: List<SequenceExercise>,
    val tools: List<String>,
)
