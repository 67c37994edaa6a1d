/*
 * Pairs a server URL with the app's current version string as one immutable value.
 */
package it.dorriza.euleriaapp.data

data class RequestAplicationVersion (
    val server_url: String,
    val app_current_version: String
)
