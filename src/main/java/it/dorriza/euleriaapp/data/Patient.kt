/*
 * Immutable patient record: bmi, height and weight are Ints, while both dates and use_imperial
 * stay strings.
 */
package it.dorriza.euleriaapp.data

data class Patient(
    val name: String,
    val birth_date: String,
    val bmi: Int,
    val gender: String,
    val height: Int,
    val lastname: String,
    val notes: String,
    val side: String,
    val surgery_date: String,
    val use_imperial: String,
    val user_typology: String,
    val weight: Int
)
