/*
 * Connects the UI to the Settings table through SettingsDao. Writes are launched in
 * viewModelScope, so they run in the background, callers cannot await them, and they are cancelled
 * when the ViewModel is cleared. Reads turn the DAO's Flows into LiveData, which emits again
 * whenever the matching row changes. Each update changes a single column of the row picked by
 * settingID, so that row must first be inserted, or the UPDATE matches nothing.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SettingsViewModel(private val settingsDao: SettingsDao) : ViewModel() {

    // Il ViewModel dovrà leggere e inserire valori nel database.
    suspend fun readAllSettings(): List<Settings> = settingsDao.getAllSettings()
     /**
      * The DAO uses REPLACE, so a Settings whose idSetting already exists overwrites the whole
      * row, while idSetting 0 lets Room generate a new id.
      */
     fun insertSettingField(setting: Settings) {
        viewModelScope.launch {
            settingsDao.insertSettingField(setting)
        }
    }

    fun updateBackgroundMusicStatus(settingID: Int, backgroundMusicStatus: Boolean) {
        viewModelScope.launch {
            settingsDao.updateBackgroundMusicStatus(settingID, backgroundMusicStatus)
        }
    }

    fun updateBiofeedbackSoundsStatus(settingID: Int, biofeedbackSoundsStatus: Boolean) {
        viewModelScope.launch {
            settingsDao.updateBiofeedbackSoundsStatus(settingID, biofeedbackSoundsStatus)
        }
    }

    fun updateCompensationStatus(settingID: Int, compensationStatus: Boolean) {
        viewModelScope.launch {
            settingsDao.updateCompensationStatus(settingID, compensationStatus)
        }
    }


    // Update specifico della sola unità di misura.
    fun updateMeasuringUnit(settingID: Int, unit: String?) {
        viewModelScope.launch {
            settingsDao.updateMeasuringUnit(settingID, unit)
        }
    }

    fun getBackgroundMusicStatus(settingID: Int): LiveData<Boolean> {
        return settingsDao.getBackgroundMusicStatus(settingID).asLiveData()
    }

    fun getTheMusicVolume(settingID: Int): LiveData<Float> {
        return settingsDao.getMusicVolume(settingID).asLiveData()
    }

    /**
     * A null volume is written as SQL NULL into music_volume.
     */
    fun updateTheMusicVolume(settingID: Int, volume: Float?) {
        viewModelScope.launch {
            settingsDao.updateMusicVolume(settingID, volume)
        }
    }


    fun getBiofeedbackSoundsStatus(settingID: Int): LiveData<Boolean> {
        return settingsDao.getBiofeedbackSoundsStatus(settingID).asLiveData()
    }

    fun getCompensationsStatus(settingID: Int): LiveData<Boolean> {
        return settingsDao.getCompensationsStatus(settingID).asLiveData()
    }



    fun getMeasuringUnit(settingID: Int): LiveData<String> {
        return settingsDao.getMeasuringUnit(settingID).asLiveData()
    }
}
