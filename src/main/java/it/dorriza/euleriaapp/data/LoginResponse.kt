/*
 * Login reply carrying a Data payload and an app version string.
 */
package it.dorriza.euleriaapp.data

data class LoginResponse(val data : Data, val version_app : String)
