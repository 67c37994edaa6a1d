/*
 * Room entity storing body parts in a table whose primary key is the id.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "strength_body_part_table")
data class StrengthEvaluationBodyPartTable(
    @PrimaryKey val id: Int,
    val code: String
)
