/*
 * Holds a list of balance evaluation entries, one wrapper per response.
 */
package it.dorriza.euleriaapp.data

data class BalanceEvaluationResponse(
    val balance_evaluations: List<BalanceEvaluationResponseData>
)
