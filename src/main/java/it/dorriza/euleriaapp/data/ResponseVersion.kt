package it.dorriza.euleriaapp.data

/**
 * Answer to the version check: the download url of a newer app, or "" when the app is up to date.
 */
data class ResponseVersion(val url: String?)
