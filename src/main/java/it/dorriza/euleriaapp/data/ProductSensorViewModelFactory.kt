/*
 * Builds a ProductSensorViewModel around the given DAO when asked for that class or one of its
 * supertypes, and throws IllegalArgumentException for any other class.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductSensorViewModelFactory(private val dao: ProductSensorDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductSensorViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProductSensorViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
