/*
 * Exposes the productSensor DAO to the UI. Reads are suspend functions that the caller awaits,
 * while insert and clear are launched in viewModelScope and return before the write finishes.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProductSensorViewModel(private val productSensorDao: ProductSensorDao) : ViewModel() {

    suspend fun getProductSensorBtAdBySet(productSet: String): List<ProductSensor> {
        return productSensorDao.getProductSensorsBtAddressSetDao(productSet)
    }

    suspend fun getAllProductSensorBt(): List<ProductSensor> {
        return productSensorDao.getAllProductSensorsBtAddressDao()
    }

    /**
     * Returns at once, so a read issued right after may not yet see these rows, and the write is
     * cancelled if the ViewModel is cleared first.
     */
    fun insertProductSensorsInTable(productSensors: List<ProductSensor>) {
        viewModelScope.launch {
            productSensorDao.insertProductSensorsDao(productSensors)
        }
    }

    fun clearProductSensorTable() {
        viewModelScope.launch {
            productSensorDao.clearProductSensorsTableDao()
        }
    }

}
