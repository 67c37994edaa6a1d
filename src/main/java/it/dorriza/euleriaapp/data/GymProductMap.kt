/*
 * Room row of the tabletmap table, keyed by id, linking a serial to an optional version and tool.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tabletmap")
data class GymProductMap(@PrimaryKey()
                         val id:Int = 0,
                         val serial : String,
                         val version : String?,
                         val gym_tool : String?)
