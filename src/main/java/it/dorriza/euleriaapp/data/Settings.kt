package it.dorriza.euleriaapp.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/*
Il Dataclass che contiene le impostazioni dell'app.
Il tutto basato sulla tabella intitolata "Settings".
 */
@Entity(tableName = "Settings")
data class Settings (
    /*
    Il tag @PrimaryKey  e @ColumnInfo insieme alla sintassi autoGenerate = true, ci permette di definire un elemento
    slegato dall'interazione con l'utente e che possa essere un dato numerico , univoco e dall'auto-incremento.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_setting")
    val idSetting: Int = 0,

    /*
    La seguente proprietà gestisce lo stato della musica di sottofondo.
     */
    @ColumnInfo(name = "background_music_status")
    var isBackgroundMusicON: Boolean? = true,

    /*
    Questa proprietà gestisce lo stato dei Suoni Biofeedback.
     */
    @ColumnInfo(name = "biofeedback_sounds_status")
    var areBiofeedbackSoundsON: Boolean? = true,

    @ColumnInfo(name = "compensations_status")
    var areCompensationsON: Boolean? = true,

    @ColumnInfo(name = "music_volume")
    var musicVolume: Float? = 0.1f,

    /*
    Di default l'unità di misura dei dati è il Newton.
     */
    @ColumnInfo(name = "measuring_unit")
    var measuringUnit: String? = "newton"
)
