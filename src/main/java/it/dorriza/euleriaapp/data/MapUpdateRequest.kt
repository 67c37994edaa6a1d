/*
 * Groups a version, a tool and a serial; only the serial must be non-null.
 */
package it.dorriza.euleriaapp.data

data class MapUpdateRequest (
    val version: String?,
    val euleriagym_tool: String?,
    val euleriagym_serial: String
)
