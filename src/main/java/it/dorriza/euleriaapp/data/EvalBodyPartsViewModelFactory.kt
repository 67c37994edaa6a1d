/*
 * Creates EvalBodyPartsViewModel with the DAO given at construction whenever the requested class
 * can hold it. Every other class request fails with IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvalBodyPartsViewModelFactory(private val dao: EvalBodyPartsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvalBodyPartsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvalBodyPartsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
