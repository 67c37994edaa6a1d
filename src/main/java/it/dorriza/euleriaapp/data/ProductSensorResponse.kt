/*
 * Wraps a response body whose sets_list field carries product sensor entries.
 */
package it.dorriza.euleriaapp.data

data class ProductSensorResponse(
    val sets_list: List<ProductSensor>,
) {
}
