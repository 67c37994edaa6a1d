/*
 * Wraps SidesDao in a ViewModel: writes are launched in viewModelScope and return at once, while
 * reads are suspend calls the caller must run in a coroutine.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SidesViewModel(private val sidesDao: SidesDao): ViewModel() {


    /**
     * The launch is not awaited, so a read made right after this call may run before the insert
     * has finished.
     */
    fun insertAllSidesVM(sidesList: ArrayList<Sides>){
        viewModelScope.launch {
            sidesDao.insertAllSides(sidesList)
        }
    }

    suspend fun getAllSidesVM(): List<Sides> {
          return sidesDao.getAllSides()
    }

    suspend fun getSideBasedOnIdVM(id: Int): Sides {
        return sidesDao.getSideBasedOnId(id)
    }

}
