/*
 * Declares a Room query that returns every exercise result from each of one user's sessions, with
 * its recorded parameter values, ordered by session date.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ResultsExercisesDao {
    // query for select the relative exercises of each session performed for that user
    @Query("SELECT Session.id AS idSessione, Result.`Nome Esercizio` AS nomeEsercizio, Result.ripetizioni AS ripetizioni, Session.`Data Sessione` AS dataSessione," +
            "Session.`Score Sessione` AS score, ParameterValues.dolore AS dolore, ParameterValues.rom AS rom, ParameterValues.durata AS durataEsercizio," +
            "ParameterValues.angolo AS angolo, ParameterValues.`Angolo Y` AS angoloY, ParameterValues.note AS note, ParameterValues.`Angolo Max Registrato` AS angoloMaxRegistrato, " +
            "ParameterValues.`Ripetizioni Fatte` AS ripetizioniFatte, Result.lato AS lato, ParameterValues.`Valori Parametri` AS valoriParametri, Result.`Codice Esercizio` AS exCode, Result.Movimento AS movimento " +
            "FROM Session INNER JOIN Result on Session.id = Result.`Id Sessione` " +
            "LEFT JOIN ParameterValues on Result.id = ParameterValues.Movimento " +
            "WHERE Session.`Id Utente` = :idUtente " +
            "ORDER BY `Data Sessione`")
    /**
     * Because of the LEFT JOIN, a result with no ParameterValues row still appears with its
     * parameter fields null, and a result with several rows appears once per row; the Flow emits
     * again when the tables change.
     */
    fun readUserRelatedData(idUtente: Int): Flow<List<ResultsExercises>>
}
