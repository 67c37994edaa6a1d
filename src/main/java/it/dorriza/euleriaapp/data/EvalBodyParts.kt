/*
 * Room row of eval_body_parts: an integer id key with an optional code.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "eval_body_parts")
data class EvalBodyParts(
    @PrimaryKey
    val body_part_id: Int,
    val body_part_code: String?
)
