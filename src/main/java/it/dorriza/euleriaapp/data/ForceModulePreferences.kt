/*
 * Room entity for one saved force-module preference: side code, repetition count, work and rest
 * times, and an optional professional id; Room generates the key on insert when it is left at 0.
 */
package it.dorriza.euleriaapp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ForceModulePreferences")
data class ForceModulePreferences(
    @PrimaryKey(autoGenerate = true) val preference_id : Int = 0,
    @ColumnInfo(name = "side_code") val side_code: String,
    @ColumnInfo(name = "repetition_number") val repetition_number: Int,
    @ColumnInfo(name = "work_time") val work_time: Int,
    @ColumnInfo(name = "rest_time") val rest_time: Int,
    @ColumnInfo(name = "professional_id") val professional_id: Int?)
