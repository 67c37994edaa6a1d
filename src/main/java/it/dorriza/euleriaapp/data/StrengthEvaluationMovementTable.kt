/*
 * Room entity for movements keyed by id, where the accessories column may be null.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "strength_evaluation_movements_table")
data class StrengthEvaluationMovementTable(
    @PrimaryKey val id: Int,
    val code: String,
    val has_side: Boolean,
    val accessories: String?
)
