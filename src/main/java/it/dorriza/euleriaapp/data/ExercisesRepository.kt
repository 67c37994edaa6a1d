/*
 * Exposes stored exercises as observable LiveData and forwards single inserts to the DAO from the
 * caller's coroutine.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class ExercisesRepository (private val exercisesDao: ExercisesDao){

    val readAllData: LiveData<List<Exercises>> = exercisesDao.readAllData().asLiveData()
    suspend fun addEsercizio(exercises: Exercises){
        exercisesDao.addExercise(exercises)
    }
}
