/*
 * Factory for EvalMovementsViewModel: the DAO is fixed when the factory is built and injected into
 * each view model it creates. Other classes are rejected with an exception.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvalMovementsViewModelFactory(private val dao: EvalMovementsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvalMovementsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvalMovementsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
