/*
 * Wraps a SequencesDao for the UI layer and holds no state beyond that reference. Insert, delete
 * and update calls each launch a coroutine in viewModelScope, so they return at once, and the work
 * is cancelled when the ViewModel is cleared. Reads work in two ways. Suspend functions must be
 * called from a coroutine and return one snapshot. readAllSequences turns the DAO's Flow into
 * LiveData for observers.
 */
package it.dorriza.euleriaapp.data

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SequencesViewModel(private val sequencesDao: SequencesDao) : ViewModel() {
    /**
     * The caller gets no result or completion signal; any read issued right after may run before
     * the insert finishes.
     */
    fun insetNewSequence(sequences: Sequences){
        viewModelScope.launch {
            sequencesDao.addNewSequence(sequences)
        }
    }

    fun deleteSequence(sequences: List<Sequences>?, index: Int) {
        viewModelScope.launch {
            // A null list and an empty list both take the log branch. With three items, index 3
            // fails the size check and logs instead of deleting.
            if((sequences?.size ?: 0) > 0 && index < (sequences?.size ?: 0)){
                val seq:String = sequences?.get(index)?.session_id!!
                sequencesDao.deleteSequence(seq)
            }
            else{
                Log.d("SequencesViewModel", "null data")
            }
        }
    }

    fun deleteSequence2(sequenceToDelete: Sequences?) {
        viewModelScope.launch {
            if(sequenceToDelete != null){
                val seq:String = sequenceToDelete?.session_id!!
                sequencesDao.deleteSequence(seq)
            }
            else{
                Log.d("SequencesViewModel", "null data")
            }
        }
    }

    fun updateSequence(session_id: String, duration: Int, totalScore: Float, hasPain: Boolean){
        viewModelScope.launch {
            sequencesDao.updateSequence(session_id, duration, totalScore, hasPain)
        }
    }

    fun updatePatientIDInSequence(demoId: Int) {
        viewModelScope.launch {
            sequencesDao.updateSequencePatientId(demoId)
        }
    }

    fun updateSequenceBalance(session_id: String, duration: Int, hasPain: Boolean){
        viewModelScope.launch {

            sequencesDao.updateSequenceBalance(session_id, duration, hasPain)
        }
    }

    suspend fun getSequenceBasedOnSessionId(session_id: String?): Sequences{
       return sequencesDao.getSequenceFromSessionID(session_id)
    }

    /**
     * The LiveData only collects the DAO flow while it has an active observer, so updates reach
     * screens that are currently observing.
     */
    fun readAllSequences(session_id: String): LiveData<List<Sequences>?>{
        return sequencesDao.readAllData(session_id).asLiveData()
    }

    /**
     * A null result from the DAO is passed through unchanged, so callers must handle both null and
     * empty lists.
     */
    suspend fun getAllSequences(): List<Sequences>?{
        return sequencesDao.getAllSequences()
    }

    suspend fun getAllSequencesBasedOnUserID(userID: Int): List<Sequences>?{
        return sequencesDao.getAllSequencesBasedOnUserID(userID)
    }

    private fun getNewSequence( patient: Int, execution_date: String, session_id: String, duration: Int,
                              totalScore: Float, hasPain: Boolean): Sequences {
        return Sequences(patient_id = patient, euleriagym_saved_sequence_id = null, execution_date = execution_date, session_id = session_id, duration = duration,
                            total_score = totalScore, has_pain = hasPain)
    }
}
