/*
 * Wraps EvalBodyPartsDao so the UI can reach eval_body_parts through a ViewModel.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EvalBodyPartsViewModel(private val evalBodyPartsDao: EvalBodyPartsDao) : ViewModel() {
    /**
     * Launches in viewModelScope and returns at once, so callers are not told when the insert
     * finishes and the work is cancelled if the ViewModel is cleared.
     */
    fun insertAllEvalBodyPartsVM(evalBodyPartsList: ArrayList<EvalBodyParts>) {
        viewModelScope.launch {
            evalBodyPartsDao.insertAllEvalBodyParts(evalBodyPartsList)
        }
    }

    /**
     * Suspends, so callers need a coroutine; the result comes straight from the DAO.
     */
    suspend fun getAllEvalBodyPartsVM(): List<EvalBodyParts> {
        return evalBodyPartsDao.getAllEvalBodyParts()
    }

    suspend fun getEvalBodyPartsBasedOnIdVM(id: Int): EvalBodyParts {
        return evalBodyPartsDao.getEvalBodyPartsBasedOnId(id)
    }

    /**
     * Fire-and-forget like the insert; a clear followed by an insert runs as two separate
     * coroutines.
     */
    fun clearEvalBodyPartsTableVM() {
        viewModelScope.launch {
            evalBodyPartsDao.clearEvalBodyPartsTable()
        }
    }
}
