/*
 * Pairs an optional euleriagym_tool with a required euleriagym_serial string.
 */
package it.dorriza.euleriaapp.data

data class TabletToolAssociationRequest(
    val euleriagym_tool: String?,
    val euleriagym_serial: String
)
