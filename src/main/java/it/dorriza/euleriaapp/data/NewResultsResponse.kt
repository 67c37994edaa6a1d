/*
 * Collects four result lists (evaluation, exercises, strength and balance) in one immutable value,
 * with balance entries typed as BalanceResultFromServer.
 */
package it.dorriza.euleriaapp.data

data class NewResultsResponse(
    val evaluation_results: List<EvaluationResult>,
    val exercises_results: List<ExercisesResult>,
    val strength_results: List<StrengthResult>,
    val balance_results: List<BalanceResultFromServer>
)
