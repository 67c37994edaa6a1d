/*
 * Plain data class, not a Room entity, holding one repetition's peak value, time before the peak,
 * sample string and linking ids.
 */
package it.dorriza.euleriaapp.data

data class ForceMuscleRepetitionResponse(
    val id: Int,
    val max_value: Double,
    val pain: Any,
    val repetition: Int,
    val repetition_samples: String,
    val session_hash: String,
    val side_id: Int,
    val strength_muscle_result_id: Int,
    val strength_evaluation_muscle_id: Int,
    val time_before_max: Double
)
