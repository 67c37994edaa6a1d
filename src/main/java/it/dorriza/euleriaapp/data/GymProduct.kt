/*
 * Pairs a product serial with an optional version and tool label.
 */
package it.dorriza.euleriaapp.data

data class GymProduct(
    val serial : String,
    val version : String?,
    val euleriagym_tool : String?
)
