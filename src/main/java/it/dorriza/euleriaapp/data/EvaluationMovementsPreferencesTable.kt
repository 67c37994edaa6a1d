package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

//Entity used for the local database
@Entity(tableName = "evaluation_movement_preferences")
data class EvaluationMovementsPreferencesTable(
    @PrimaryKey(autoGenerate = true)
    val preference_id: Int = 0,
    val side_code: String,
    val repetition_number: Int,
    val work_time: Int,
    val rest_time: Int,
    val professional_id: Int?
)
