/*
 * Pairs a muscle's left and right average strength with its repetition results; only that list
 * cannot be null.
 */
package it.dorriza.euleriaapp.data

data class StrengthMuscleResult(
    val avg_strength_left: Double?,
    val avg_strength_right: Double?,
    val has_side: Boolean?,
    val patient_id: Int?,
    val session_hash: String?,
    val strength_evaluation_muscle_id: Int?,
    val strength_muscle_repetition_results: List<StrengthMuscleRepetitionResult>
)
