/*
 * Holds one person's id, name, surname and avatar.
 */
package it.dorriza.euleriaapp.data

data class Data(
    val avatar: Avatar,
    val id: Int,
    val name: String,
    val surname: String
)
