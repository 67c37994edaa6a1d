/*
 * Two button callbacks for a ProductSensor row; the use-kit callback also gets the row's adapter
 * position.
 */
package it.dorriza.euleriaapp.adapter

import it.dorriza.euleriaapp.data.ProductSensor

interface KitSensorManagementButtonSelection {
    fun onButtonUseKitPressed(productSensor: ProductSensor, positionInAdapter: Int)
    fun onButtonDisconnectPressed(productSensor: ProductSensor)
}
