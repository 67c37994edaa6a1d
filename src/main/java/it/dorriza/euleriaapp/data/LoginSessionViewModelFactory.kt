package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a LoginSessionViewModel around the given DAO for ViewModelProvider.
 */
class LoginSessionViewModelFactory(private val dao: LoginSessionDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for that view model class or a supertype of it; other classes throw.
        if (modelClass.isAssignableFrom(LoginSessionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginSessionViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
