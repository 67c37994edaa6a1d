/*
 * Wraps the tabletmap DAO for UI code. Writes are launched in viewModelScope and return at once,
 * while reads are suspend functions the caller awaits.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class GymProductMapViewModel(private val gymProductMapDao : GymProductMapDao) : ViewModel() {
    /**
     * This returns before the insert finishes, so a getMap call made right after it may not yet
     * see the row.
     */
    fun insertTheTabletInTableVM(tablet : GymProductMap){
        viewModelScope.launch {
            gymProductMapDao.insertTabletInTableMap(tablet)
        }
    }

    fun clearTheTabletMapTable(){
        viewModelScope.launch {
            gymProductMapDao.clearTheGymProductMapTable()
        }
    }

    suspend fun getMap(): List<GymProductMap>{
        return gymProductMapDao.getAllTheTabletsFromTable()
    }

    suspend fun getTool(serial : String) : String {
        return gymProductMapDao.getTheTool(serial)
    }
}
