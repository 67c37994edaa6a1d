/*
 * Carries one force repetition's values in snake_case fields, any of which may be null.
 */
package it.dorriza.euleriaapp.data

data class ForceSessionMuscleRepetitionRequest(
    val max_value: Double?,
    val patient_id: Int?,
    val repetition: Int?,
    val repetition_samples: String?,
    val session_hash: String?,
    val side_id: Int?,
    val strength_evaluation_muscle_id: Int?,
)
