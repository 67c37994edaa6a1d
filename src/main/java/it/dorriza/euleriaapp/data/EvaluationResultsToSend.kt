/*
 * Wraps one GymEvaluation in a single euleriagym_evaluation field, forming a one-object payload.
 */
package it.dorriza.euleriaapp.data

data class EvaluationResultsToSend(
    val euleriagym_evaluation: GymEvaluation)
