/*
 * Holds one gym evaluation to send: patient, body part, session, side, repetition and rest
 * settings, with its per-movement results.
 */
package it.dorriza.euleriaapp.data

data class GymEvaluation(
    val evaluation_body_part_id: Int,
    val execution_date: String,
    val patient_id: Int,
    val session_id: String,
    val repetition_number : Int,
    val rest_time: Int,
    val side: String,
    val euleriagym_evaluation_results: List<GymEvaluationResult>
)
