/*
 * Room row of eval_movements: an integer id key with an optional code.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "eval_movements")
data class EvalMovements(
    @PrimaryKey
    val movement_id: Int,
    val movement_code: String?
)
