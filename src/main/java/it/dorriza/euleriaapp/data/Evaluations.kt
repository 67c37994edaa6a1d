/*
 * Room table row holding per-evaluation repetition count and rest time, keyed by evaluations_id.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Evaluations (
    @PrimaryKey
    val evaluations_id: Int,
    val eval_bodypart_id: Int,
    val side_id: Int,
    val repetition_number: Int,
    val rest_time: Int
)
