package it.dorriza.euleriaapp.data

/**
 * Request body wrapping one strength evaluation to send.
 */
data class StrengthEvaluationP<T>(
    val strength: T
)
