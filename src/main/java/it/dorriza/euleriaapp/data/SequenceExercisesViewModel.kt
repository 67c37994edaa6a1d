/*
 * Exposes the DAO to UI code. Writes start coroutines in viewModelScope and return at once, while
 * reads suspend until the list arrives.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SequenceExercisesViewModel(private val sequenceExercisesDao: SequenceExercisesDao) : ViewModel(){

    /**
     * The caller is not told when the write finishes, so a read started right after may miss this
     * row.
     */
    fun insertExercise(sequenceExercises: SequenceExercisesTable) {
        viewModelScope.launch {
            sequenceExercisesDao.addNewSequenceExercises(sequenceExercises)

        }
    }

    /**
     * Empties the table for every sequence, not only one.
     */
    fun clearAllData() {
        viewModelScope.launch {
            sequenceExercisesDao.clearAllDataFromSequenceExercisesTable()

        }
    }

    suspend fun getAllTheEsForTheSequence(sequenceId: Int): List<SequenceExercisesTable> {
        return sequenceExercisesDao.getAllTheSequenceExercises(sequenceId)
    }


}
