/*
 * Lets ViewModelProvider build a BalanaceEvaluationsPrefrencesViewModel around the DAO passed in.
 * The check passes for that class or any supertype of it, and any other request throws
 * IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BalanaceEvaluationsPrefrencesViewModelFactory(private val dao: BalanceEvaluationsPreferencesDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BalanaceEvaluationsPrefrencesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BalanaceEvaluationsPrefrencesViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
