/*
 * Plain data record of one sequence execution; every field except id, which defaults to 0, is
 * nullable.
 */
package it.dorriza.euleriaapp.data

data class FailedSequences(
    val id: Int = 0,
    val gym_saved_sequence_id: Int?,
    val patient_id: Int?,
    val execution_date: String?,
    val session_id: String?,
    val duration: Int?,
    val total_score: Float?,
    val has_pain: Boolean?,
    val has_been_sent: Boolean?
)
