/*
 * Immutable holder for the maximum and average ap and ml values plus percents, all stored as
 * strings.
 */
package it.dorriza.euleriaapp.data

data class ParameterValues(
    val max_ap: String,
    val avg_ap: String,
    val max_ml: String,
    val avg_ml: String,
    val percents: String
)
