/*
 * Wraps one personal sequence that may be null, so readers must handle its absence.
 */
package it.dorriza.euleriaapp.data

data class PersonalSequanceResponse(
    val personal_sequence: PersonalSequence?
)
