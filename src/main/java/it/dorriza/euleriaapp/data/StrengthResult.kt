/*
 * Nests muscle results under one body-part evaluation with its repetition count and work and rest
 * times; only the list is non-nullable.
 */
package it.dorriza.euleriaapp.data

data class StrengthResult(
    val execution_datetime: String?,
    val patient_id: Int?,
    val repetition_number: Int?,
    val session_hash: String?,
    val strength_evaluation_body_part_id: Int?,
    val strength_muscle_results: List<StrengthMuscleResult>,
    val time_rest: Int?,
    val time_work: Int?
)
