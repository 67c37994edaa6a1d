/*
 * Room entity for one row of forcesessions_table, where every column except the generated key and
 * the sent flag may be null.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "forcesessions_table")
data class ForceSession(
    @PrimaryKey(autoGenerate = true) val idForceSession: Int = 0,
    val execution_date: String?,
    val patient_id: Int?,
    val repetition_number: Int?,
    val session_hash: String?,
    val strength_evaluation_body_part_id: Int?,
    val time_rest: Int?,
    val time_work: Int?,
    val has_been_sent: Boolean = false
)
