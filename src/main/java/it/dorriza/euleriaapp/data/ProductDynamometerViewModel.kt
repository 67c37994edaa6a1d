/*
 * Exposes ProductDynamometerDao to the UI. getAllDynamometers is a suspend read, while insert and
 * clear launch in viewModelScope and return before the write completes.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProductDynamometerViewModel(private val productDynamometerDao: ProductDynamometerDao) : ViewModel() {

    /**
     * Returns only rows with a non-empty sensor_kit, as filtered by the DAO query.
     */
    suspend fun getAllDynamometers(): List<ProductDynamometer>? {
        return productDynamometerDao.getAlDynaProductSensors()
    }

    fun insertProductSensorsInTable (listOfDyna: List<ProductDynamometer>) {
        viewModelScope.launch {
            productDynamometerDao.insertProductSensorsDao(listOfDyna)
        }
    }

    fun clearProductSensorTable() {
        viewModelScope.launch {
            productDynamometerDao.clearProductDynamometerTable()
        }
    }
}
