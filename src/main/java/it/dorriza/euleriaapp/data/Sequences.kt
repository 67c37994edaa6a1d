/*
 * Defines the Room table of executed sequences, one row each.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The default id 0 lets Room assign a key on insert; every other column is nullable.
 */
@Entity
data class Sequences(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val patient_id: Int?,
    val euleriagym_saved_sequence_id: Int?,
    val execution_date: String?,
    val session_id: String?,
    val duration: Int?,
    val total_score: Float?,
    val has_pain: Boolean?
)
