/*
 * Room entity holding version strings keyed by a caller-supplied ID.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "version")
data class Version(
    @PrimaryKey val versionID: Int?,
    val version: String?
)
