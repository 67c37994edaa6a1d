/*
 * Wraps ProfesionalDao. Insert and clear run fire-and-forget in viewModelScope, while
 * getProfessionals suspends and returns the table's rows directly.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProfessionalViewModel(private val professionalDao: ProfesionalDao) : ViewModel() {

    fun insertProfessional(profesional: Profesional) {
        viewModelScope.launch {
            professionalDao.insertProfessional(profesional)
        }
    }

    /**
     * Not awaited, so a getProfessionals call made right after can still return rows.
     */
    fun clearProfessionalTable() {
        viewModelScope.launch {
            professionalDao.clearProfessionalTable()
        }
    }

    suspend fun getProfessionals(): List<Profesional> {
        return professionalDao.getProfessionals()
    }
}
