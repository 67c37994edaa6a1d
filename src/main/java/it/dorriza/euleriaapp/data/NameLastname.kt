/*
 * Holds a lastname and a name, and the constructor takes lastname first.
 */
package it.dorriza.euleriaapp.data

data class NameLastname(val lastname: String, val name: String)
