/*
 * Plain immutable holder of five string values, with no behaviour.
 */
package it.dorriza.euleriaapp.data

data class SpecificationData(
    val uid: String,
    val sn: String,
    val data: String,
    val md: String,
    val ref: String
)
