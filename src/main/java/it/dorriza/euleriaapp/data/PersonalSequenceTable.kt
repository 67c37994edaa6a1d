package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates id on insert when it is left at 0.
 */
@Entity(tableName = "personal_sequence")
data class PersonalSequenceTable(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val id_saved_sequence: Int?,
    val name: String?,
    val score: Int?,
    val session_id: String?,
    val started_at: String?,
)
