/*
 * Room entity for the dynamometers table, one row per device record.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity (tableName = "dynamometers")
data class Dynamometers(
    val bt_address: String,
    val id_device: String,
    val label: String,
    val sensor_kit: String,
    val sensor_type: String,
    @PrimaryKey
    val set: Int
)
