package it.dorriza.euleriaapp.data

/**
 * The avatar's thumbnail image, read by its url.
 */
data class Thumb(
    val url: String?
)
