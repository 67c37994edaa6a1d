/*
 * Pairs a Patient with a user_typology string as one registration payload.
 */
package it.dorriza.euleriaapp.data

data class RegistrationRequest(
    val patient: Patient,
    val user_typology: String
)
