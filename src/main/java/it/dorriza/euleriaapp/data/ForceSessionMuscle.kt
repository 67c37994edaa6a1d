/*
 * Room entity for force_session_muscle_table, keeping left and right average strength per muscle
 * for a session_hash and patient, with a sent flag that starts false.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "force_session_muscle_table")
data class ForceSessionMuscle(
    @PrimaryKey(autoGenerate = true) val idForceSessionMuscle: Int = 0,
    val avg_strength_left: Double?,
    val avg_strength_right: Double?,
    val patient_id: Int?,
    val session_hash: String?,
    val strength_evaluation_muscle_id: Int?,
    val has_side: Boolean?,
    val has_been_sent: Boolean = false
)
