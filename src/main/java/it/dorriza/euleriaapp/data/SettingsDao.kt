package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingsDao {
    /**
     * Returns an empty list when no settings row exists yet. The updates below match nothing until
     * a row has been inserted.
     */
    @Query("select * from Settings")
    suspend fun getAllSettings(): List<Settings>

    /**
     * If idSetting is left at 0, Room generates a new id, so each such call adds a row. A nonzero
     * id replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSettingField(setting: Settings)

    /*
    Gestisce il cambio di selezione per avere musica di sottofondo, SI o NO.
    La query da introdurre in quel caso è la seguente:
    UPDATE Settings SET background_music_status = :backgroundMusicStatus WHERE id_setting = :settingID
     */
    @Query("UPDATE Settings SET background_music_status = :backgroundMusicStatus WHERE id_setting = :settingID")
    suspend fun updateBackgroundMusicStatus(settingID: Int, backgroundMusicStatus: Boolean)
    /*
    La query da introdurre in merito a questo quesito sfruttando la flessibilità data dal linguaggio SQL è sintetizzata
    con questa sintassi:
    UPDATE Settings SET measuring_unit = :unit WHERE id_setting = :settingID
    Non andando quindi ad aggiornare tutta la riga ma solo il campo seleionato di seguito (tradotto in Kotlin).
     */
    @Query("UPDATE Settings SET measuring_unit = :unit WHERE id_setting = :settingID")
    suspend fun updateMeasuringUnit(settingID: Int, unit: String?)
    @Query("UPDATE Settings SET biofeedback_sounds_status = :biofeedbackSoundsStatus WHERE id_setting = :settingID")
    suspend fun updateBiofeedbackSoundsStatus(settingID: Int, biofeedbackSoundsStatus: Boolean)
    /**
     * Like every update here, this changes nothing when settingID has no matching row.
     */
    @Query("UPDATE Settings SET compensations_status = :compensationStatus WHERE id_setting = :settingID")
    suspend fun updateCompensationStatus(settingID: Int, compensationStatus: Boolean)

    @Query("UPDATE Settings SET music_volume = :volume WHERE id_setting = :settingID")
    suspend fun updateMusicVolume(settingID: Int, volume: Float?)

    /**
     * Room re-runs these queries and emits again whenever the Settings table changes, so observers
     * see writes made through the update methods.
     */
    @Query("SELECT music_volume FROM Settings WHERE id_setting = :settingID")
    fun getMusicVolume(settingID: Int): Flow<Float>

    @Query("SELECT background_music_status FROM Settings WHERE id_setting = :settingID")
    fun getBackgroundMusicStatus(settingID: Int): Flow<Boolean>

    @Query("SELECT biofeedback_sounds_status FROM Settings WHERE id_setting = :settingID")
    fun getBiofeedbackSoundsStatus(settingID: Int): Flow<Boolean>

    @Query("SELECT compensations_status FROM Settings WHERE id_setting = :settingID")
    fun getCompensationsStatus(settingID: Int): Flow<Boolean>

    @Query("SELECT measuring_unit FROM Settings WHERE id_setting = :settingID")
    fun getMeasuringUnit(settingID: Int): Flow<String>
}
