/*
 * Immutable account record; the Any-typed fields accept values of any type.
 */
package it.dorriza.euleriaapp.data

data class DataX(
    val email: String,
    val firebase_token: Any,
    val firebase_token_app: String,
    val id: Int,
    val patient_id: Int,
    val provider: String,
    val surgery_date: Any,
    val uid: String,
    val version: Any
)
