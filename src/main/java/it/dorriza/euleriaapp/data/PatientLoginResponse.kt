/*
 * Bundles a login reply: four nested objects, the password_to_set flag, sign_in_count and
 * version_app.
 */
package it.dorriza.euleriaapp.data

data class PatientLoginResponse(
    val data: DataX,
    val password_to_set: Boolean,
    val patient: PatientX,
    val professional: Profesional,
    val rental: Rental,
    val sign_in_count: Int,
    val version_app: String
)
