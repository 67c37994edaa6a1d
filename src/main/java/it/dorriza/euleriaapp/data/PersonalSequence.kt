/*
 * Groups a saved sequence's id, nullable details and its exercise list into one value.
 */
package it.dorriza.euleriaapp.data

data class PersonalSequence(
    val id_saved_sequence: Int,
    val name: String?,
    val personal_sequence_exercises: List<PersonalSequenceExericise>,
    val score: Double?,
    val session_id: String?,
    val started_at: String?
    )
