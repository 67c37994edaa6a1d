/*
 * Wraps one Results value under the single property result.
 */
package it.dorriza.euleriaapp.data

data class ResultToSend(
    val result: Results
)
