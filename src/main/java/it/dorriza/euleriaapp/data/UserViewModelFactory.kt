/*
 * Creates a UserViewModel around the shared UserDao when a ViewModelProvider asks for one, and
 * rejects any other class.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserViewModelFactory(private val dao: UserDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UserViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return UserViewModel(dao) as T
        }
        // Reached for any class that UserViewModel cannot be assigned to.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
