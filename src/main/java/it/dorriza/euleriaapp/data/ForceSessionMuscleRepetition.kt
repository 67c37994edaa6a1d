/*
 * Room entity for force_session_muscle_repetition_table: each row holds repetition number, side,
 * max value and samples as one string for a session_hash and muscle.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "force_session_muscle_repetition_table")
data class ForceSessionMuscleRepetition(
    @PrimaryKey(autoGenerate = true) val idForceSessionMuscleRepetition: Int = 0,
    val max_value: Double?,
    val patient_id: Int?,
    val repetition: Int?,
    val repetition_samples: String?,
    val session_hash: String?,
    val side_id: Int?,
    val strength_evaluation_muscle_id: Int?,
    val has_been_sent: Boolean = false
)
