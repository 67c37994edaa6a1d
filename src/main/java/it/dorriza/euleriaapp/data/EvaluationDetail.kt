/*
 * Plain value holder for one evaluation result; sessionID may be null.
 */
package it.dorriza.euleriaapp.data

data class EvaluationDetail(
    val evaluationResultID: Int,
    val bodyPartCode: String,
    val evaluationDate: String,
    val sessionID: String?,
    val type: String
)
