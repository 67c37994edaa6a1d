package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a GymProductMapViewModel around the given DAO for ViewModelProvider.
 */
class GymProductMapViewModelFactory(private val dao: GymProductMapDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for that view model class or a supertype of it; other classes throw.
        if (modelClass.isAssignableFrom(GymProductMapViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GymProductMapViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
