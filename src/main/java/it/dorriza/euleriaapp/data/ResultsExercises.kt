/*
 * Holds one row of a user's session history, combining session, exercise result and recorded
 * parameter fields; all fields except id are nullable.
 */
package it.dorriza.euleriaapp.data

data class ResultsExercises (
    val nomeEsercizio: String?,
    val ripetizioni: Int?,
    val dataSessione: String?,
    val score: Int?,
    val dolore: Int?,
    val rom: Int?,
    val durataEsercizio: Int?,
    val angolo: String?,
    val angoloY: String?,
    val note: String?,
    val angoloMaxRegistrato: Int?,
    val ripetizioniFatte: Int?,
    val lato: String?,
    val valoriParametri: List<ParameterValues>?,
    val movimento: String?,
    val idSessione: Int?,
    val exCode: String?,
    val id: Int = 0
)
