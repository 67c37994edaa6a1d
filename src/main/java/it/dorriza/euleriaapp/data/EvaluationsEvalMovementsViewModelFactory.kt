/*
 * Returns EvaluationsEvalMovementsViewModel built on the stored DAO, cast to the caller's type,
 * when the requested class accepts it. Other classes fall through to IllegalArgumentException.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EvaluationsEvalMovementsViewModelFactory(private val dao: EvaluationsEvalMovementsDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EvaluationsEvalMovementsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EvaluationsEvalMovementsViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
