/*
 * Plain test record; StrengthEvaluationTests aliases this single type, not a list.
 */
package it.dorriza.euleriaapp.data

data class StrengthEvaluationTest(
    val id: Int,
    val graph_limit: Int,
    val strength_evaluation_body_part_id: Int,
    val strength_evaluation_muscle_id: Int
)
typealias StrengthEvaluationTests = StrengthEvaluationTest
