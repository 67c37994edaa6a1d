/*
 * Movement record with code, id, side flag and accessories text; aliased below.
 */
package it.dorriza.euleriaapp.data

data class StrengthEvaluationMovement(
    val code: String,
    val id: Int,
    val has_side: Boolean,
    val accessories: String
)
typealias StrengthEvaluationMuscles = StrengthEvaluationMovement
