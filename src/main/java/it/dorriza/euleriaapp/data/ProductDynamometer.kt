/*
 * Room entity for the product_dynamometer table. Leaving product_dynamometer_id at 0 lets Room
 * generate the key on insert.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product_dynamometer")
data class ProductDynamometer (
    @PrimaryKey(autoGenerate = true)
    val product_dynamometer_id: Int = 0,
    val bt_address: String?,
    val id_device: String?,
    val label: String?,
    val sensor_kit: String?,
    val sensor_type: String?,
    val dyna_set: Int?,
) {
}
