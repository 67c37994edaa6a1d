/*
 * Immutable data holder grouping two Bluetooth addresses, device and kit labels, and a set number.
 */
package it.dorriza.euleriaapp.data

data class Sets(
    val bt_address_1: String,
    val bt_address_2: String,
    val id_device: String,
    val label: String,
    val sensor_kit: String,
    val sensor_type: String,
    val set: Int
)
