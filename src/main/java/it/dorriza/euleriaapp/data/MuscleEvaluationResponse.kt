/*
 * Bundles three lists: strength-evaluation body parts, movements under the muscles property, and
 * tests.
 */
package it.dorriza.euleriaapp.data

data class MuscleEvaluationResponse(
    val strength_evaluation_body_parts: List<StrengthEvaluationBodyPart>,
    val strength_evaluation_muscles: List<StrengthEvaluationMovement>,
    val strength_evaluation_tests: List<StrengthEvaluationTest>
)
