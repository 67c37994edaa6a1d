/*
 * Builds a ProductDynamometerViewModel around the given DAO when asked for that class or one of
 * its supertypes, and throws IllegalArgumentException for any other requested class.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductDynamometerViewModelFactory(private val dao: ProductDynamometerDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductDynamometerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProductDynamometerViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
