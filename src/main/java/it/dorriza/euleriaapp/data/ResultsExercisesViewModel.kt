/*
 * Hands the user's exercise history to the UI by turning the DAO Flow into LiveData.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

class ResultsExercisesViewModel(private val resultsExercisesDao: ResultsExercisesDao): ViewModel() {

    /**
     * Each call builds a new LiveData, which collects only while it has active observers.
     */
    fun readUserRelatedData(idUser: Int): LiveData<List<ResultsExercises>> {
        return resultsExercisesDao.readUserRelatedData(idUser).asLiveData()
    }
}
