/*
 * Wraps ResultsDao: readAllData is one LiveData over all results, created at construction, and
 * addSessione inserts through the DAO.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

class ResultsRepository(private val sessioniDao: ResultsDao) {
    val readAllData: LiveData<List<Results>> = sessioniDao.readAllData().asLiveData()

    suspend fun addSessione(sessioni: Results) {
        sessioniDao.addResult(sessioni)
    }
}
