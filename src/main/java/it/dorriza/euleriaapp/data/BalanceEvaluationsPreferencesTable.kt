/*
 * Room entity holding one set of balance evaluation settings; the default preference_id of 0 lets
 * Room generate the key on insert, and professional_id may be null.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "balance_evaluation_preferences")
data class BalanceEvaluationsPreferencesTable (
    @PrimaryKey(autoGenerate = true)
    val preference_id: Int = 0,
    val side_code: String,
    val duration_time: Int,
    val has_eyes_open: Boolean,
    val has_instability: Boolean,
    val has_biofeedback: Boolean,
    val professional_id: Int?
)
