package it.dorriza.euleriaapp.data

/* --------------------- payload ---------------------- */
data class GymEvaluationResult(
    val eval_movement_id: Int,
    val max_value: Int,
    val side: String,
    val min_value: Int,
    val avg_value: Int,
    val values: String
)
