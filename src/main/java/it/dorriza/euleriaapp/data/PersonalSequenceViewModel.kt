/*
 * Wraps PersonalSequenceDao for the UI. Writes are fire-and-forget coroutines in viewModelScope,
 * while reads are suspend calls that the caller must await.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

//Viewmodel for personal_sequence

class PersonalSequenceViewModel(private val personalSequenceDao: PersonalSequenceDao) : ViewModel() {

    fun insertSavedSequence (sequence: PersonalSequenceTable) {
        viewModelScope.launch {
            personalSequenceDao.addNewPersonalSequence(sequence)
        }
    }

    fun clearAllData () {
        viewModelScope.launch {
            personalSequenceDao.clearAllDataFromPersonalSequenceTable()
        }
    }

    /**
     * Suspends until the DAO query returns, so it must be called from a coroutine.
     */
    suspend fun getAllThePersonalSequenceVM(): List<PersonalSequenceTable>? {
        return personalSequenceDao.getAllThePersonalSequences()
    }

}
