/*
 * Body part as a code and id; an alias gives it a plural name.
 */
package it.dorriza.euleriaapp.data

data class StrengthEvaluationBodyPart(
    val code: String,
    val id: Int,
)
typealias StrengthEvaluationBodyParts = StrengthEvaluationBodyPart
