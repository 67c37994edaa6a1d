package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// business logic
class SavedSequenceViewModel
    (private val savedSequenceDao: SavedSequenceDao): ViewModel()
{

    // add
    fun insertSavedSequence(sequence: SavedSequenceTable){
        // Returns before the write finishes; work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            savedSequenceDao.addNewSavedSequence(sequence)
        }
    }


    // eliminerà tutte le sequenze salvate
    fun clearAllData(){
        viewModelScope.launch {
            savedSequenceDao.clearAllDataFromSavedSequenceTable()
        }
    }

    // lettura sospesa di tutte le sequenze salvate
    suspend fun getAllTheSavedSequenceVM(): List<SavedSequenceTable>{
        // One-time snapshot; it does not update later.
        return savedSequenceDao.getAllTheSavedSequences()
    }

    // livedata osservabile delle sequenze salvate
    fun getAllTheSavedSequenceVMLiveData(): LiveData<List<SavedSequenceTable>>{
        // Each call builds a new LiveData, collecting only while observed.
        return savedSequenceDao.getAllTheSavedSequencesFlow().asLiveData()
    }

}
