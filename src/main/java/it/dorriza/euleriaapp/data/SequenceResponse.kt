/*
 * Holds one executed sequence's fields; has_pain and total_score are typed Any, so their values
 * are not type-checked.
 */
package it.dorriza.euleriaapp.data

data class SequenceResponse(
    val duration: Int,
    val execution_date: String,
    val has_pain: Any,
    val id: Int,
    val patient_id: Int,
    val session_id: String,
    val total_score: Any
)
