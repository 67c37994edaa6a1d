/*
 * Holds one patient summary row; as a data class, equality compares every field.
 */
package it.dorriza.euleriaapp.data

/**
 * Only last_execution_datetime_euleriagym and link_code may be null; every other field, including
 * condition and notes, is non-null.
 */
data class PatientsResponseItem(
    val birth_date: String,
    val gender: String,
    val height: Int,
    val id: Int,
    val increasing: Double,
    val last_call_date: String,
    val last_professional_id: Int,
    val last_sequence_date: String,
    val name_lastname: NameLastname,
    val last_execution_datetime_euleriagym: String?,
    val link_code: String?,
    val condition:String,
    val notes:String,
    val weight: Int
)
