/*
 * Pairs a code with its translation text, both non-null strings.
 */
package it.dorriza.euleriaapp.data

data class UserTypologiesResponseItem(
    val code: String,
    val translation: String
)
