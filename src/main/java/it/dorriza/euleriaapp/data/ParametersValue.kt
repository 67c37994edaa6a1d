/*
 * Same five string fields as ParameterValues, but the constructor takes the averages before the
 * maxima.
 */
package it.dorriza.euleriaapp.data

data class ParametersValue(
    val avg_ap: String,
    val avg_ml: String,
    val max_ap: String,
    val max_ml: String,
    val percents: String
)
