/*
 * Holds one professional's identity, avatar and login fields; all but the id may be null.
 */
package it.dorriza.euleriaapp.data

data class Profesional(
    val idProfesional: Int,
    val name: String?,
    val surname: String?,
    val avatar: String?,
    val email: String?,
    val password: String?
)
