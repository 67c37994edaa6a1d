/*
 * Exposes FailedSequencesDao to UI code. Inserts and status updates are launched in viewModelScope
 * and return without waiting, while the two reads are suspend calls passed straight to the DAO.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FailedSequencesViewModel(private val failedSequencesDao: FailedSequencesDao): ViewModel() {
    fun addFailedSequence(sequences: FailedSequences) {
        viewModelScope.launch {
            failedSequencesDao.addNewFailedSequence(sequences)
        }
    }

    /**
     * Only session_id identifies the target here, unlike the per-result update, which also takes
     * an id.
     */
    fun updateFailedSequenceSendingStatus(session_id: String, status: Boolean ) {
        viewModelScope.launch {
            failedSequencesDao.updateFailedSequenceSendingStatus(session_id, status)
        }
    }

    suspend fun getAllFailedSequencesThatHaveNotBeenSent(): List<FailedSequences> = failedSequencesDao.getAllFailedSequencesDao()

    suspend fun getAllFailedSequencesByPatientIdThatHaveNotBeenSent(patientID:Int): List<FailedSequences> = failedSequencesDao.getAllFailedSequencesByPatientIdDao(patientID)
}
