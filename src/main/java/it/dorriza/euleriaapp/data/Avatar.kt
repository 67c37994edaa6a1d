/*
 * Holds a thumbnail as the only value of a user's avatar.
 */
package it.dorriza.euleriaapp.data

data class Avatar(
    val thumb: Thumb
)
