/*
 * One result row listed in a GymEvaluationResponse, with a Double maximum value.
 */
package it.dorriza.euleriaapp.data

data class GymEvaluationResultSendItem(
    val id: Int,
    val max_value: Double,
    val side_id: Int,
    val euleriagym_evaluation_id: Int,
    val euleriagym_evaluation_movement_id: Int
)
