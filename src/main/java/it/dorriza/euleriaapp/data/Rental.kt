/*
 * Holds one rental record: its center, patient, day_duration, session counts and session list, and
 * its start, end and expiration dates.
 */
package it.dorriza.euleriaapp.data

data class Rental (
    val center_id: Int,
    val day_duration: Int,
    val end_date: Any,
    val expiration_date: String,
    val id: Int,
    val patient_id: Int,
    val sessions_done: Int,
    val sessions_list: String,
    val sessions_purchased: Int,
    val star_date: String
)
