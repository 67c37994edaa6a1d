/*
 * Wraps a sequence-exercise DAO for UI code in three styles. Writes launch on viewModelScope and
 * return at once. One-shot reads are suspend functions that callers must run in a coroutine. A
 * live query comes back as LiveData. Only the DAO reference is held, so callers see write results
 * by reading back or by observing.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PersonalSequenceExercisesViewModel(private val personalExercisesDao : PersonalSequenceExerciseDao) : ViewModel() {


    fun insertExercise(sequenceExercises: PersonalSequenceExerciseTable) {
        viewModelScope.launch {
            personalExercisesDao.addNewSequenceExercises(
                exercise = sequenceExercises
            )
        }
    }

    fun clearAllData() {
        viewModelScope.launch {
            personalExercisesDao.clearAllDataFromSequenceExercisesTable()
        }
    }


    suspend fun getAllTheEsForTheSequence(sequenceId : Int) : List<PersonalSequenceExerciseTable> {
        return personalExercisesDao.getAllTheSequenceExercises(sequence_id = sequenceId)
    }

    suspend fun getAllTheSequenceExercisesCompletedOrSkippedVM(sequenceId : Int) : List<PersonalSequenceExerciseTable>{
        return personalExercisesDao.getAllTheSequenceExercisesCompletedOrSkipped(sequence_id = sequenceId)
    }

    /**
     * Unlike the suspend reads, each call returns a new LiveData that collects the DAO flow only
     * while it has active observers.
     */
    fun getAllTheEsFromTheSequenceFlowVM(sequenceId: Int): LiveData<List<PersonalSequenceExerciseTable>> {
       return  personalExercisesDao.getAllTheSequenceExercisesFlow(sequence_id = sequenceId).asLiveData()
    }

    /**
     * Rows are matched by sequence id, exercise id and side together. The three nullable values go
     * to the DAO as given.
     */
    fun updateStatePainAndScoreVM(esState : String?, pain : Boolean?, score : Int?, sequence_id : Int, idEs : Int, side : String) {
        viewModelScope.launch {
            personalExercisesDao.updateStatePainAndScore(esState = esState, score = score, pain = pain, sequence_id = sequence_id, idEs = idEs, side = side)
        }
    }

    fun updatePainStateVM(pain: Boolean?,  sequence_id : Int, idEs : Int, side : String){
        viewModelScope.launch {
            personalExercisesDao.updatePainStatus(pain = pain, sequence_id = sequence_id, idEs = idEs, side = side)
        }
    }

}
