/*
 * Describes one queued strength test by body part, muscle, side choice, repetitions, work and rest
 * times, graph limit and accessories; only eval_side is nullable.
 */
package it.dorriza.euleriaapp.data

data class StrengthTestQueue(
    val test_id: Int,
    val graph_limit: Int,
    val strength_evaluation_body_part_id: Int,
    val strength_evaluation_muscle_id: Int,
    val strength_evaluation_muscle_code: String,
    val eval_side: String?,
    val has_side: Boolean,
    val has_chosen_both: Boolean,
    val repetition_number: Int,
    val rest_time: Int,
    val work_time: Int,
    val accessories: String
)
