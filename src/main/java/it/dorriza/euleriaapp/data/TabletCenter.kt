/*
 * Pairs a nullable tabletName with a nullable appVersione, compared by value.
 */
package it.dorriza.euleriaapp.data

data class TabletCenter(
    val tabletName: String?,
    val appVersione: String?
)
