/*
 * Wraps ResultsDao so screens can read and write stored exercise results without touching the DAO
 * directly. Flow queries are turned into LiveData with asLiveData, and suspend queries are passed
 * straight through for callers already inside a coroutine. Writes are launched in viewModelScope,
 * so each returns at once, gives the caller no completion signal, and is cancelled if the
 * ViewModel is cleared. A new result is built by getNewResult from the caller's fields, then
 * inserted by addResult on the IO dispatcher.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultsViewModel(private val resultsDao: ResultsDao) : ViewModel() {


    /**
     * Created once when the ViewModel is built; asLiveData collects the DAO Flow only while this
     * LiveData has an active observer.
     */
    val readAllResultsDesc: LiveData<List<Results>> = resultsDao.getAllResultsDesc().asLiveData()

    /**
     * The suspend pass-throughs have no scope of their own, so they must be called from a
     * coroutine.
     */
    suspend fun getAllPendingResults(): List<Results> = resultsDao.getAllPendingResults()

    /**
     * Fire-and-forget: the update runs in viewModelScope on its default dispatcher, and nothing
     * tells the caller when it is done.
     */
    fun updatePatientId(demoID:Int){
        viewModelScope.launch {
            resultsDao.updatePatientID(demoID)
        }
    }

    suspend fun getAllPendingResultsBySessionID(session_id:String?): List<Results> = resultsDao.getAllPendingResultsBySessionID(session_id)

    suspend fun getAllPendingResultsByUserID(userID: Int): List<Results> = resultsDao.getAllPendingResultsByUserID(userID)


    /**
     * Returns before the row is written, so a suspend read made straight after may not see it yet.
     * has_been_sent defaults to false, which marks the result as not yet sent.
     */
    fun addNewResult(
        id_Exercise: Int?,
        gym_saved_sequence_exercise_id: Int?,
        gym_saved_sequence_id: Int?,
        id_User: Int?,
        session_id: String?,
        web_id: Int?,
        date: String?,
        notes: String?,
        parameters:String?,
        valuesOfParameters: List<ParameterValues>,
        score: Int?,
        pain: Int?,
        rom: Int?,
        duration: Int?,
        filePath: String?,
        fileName: String?,
        primary_angle: String?,
        secondary_angle: String?,
        primary_compensation: String?,
        max_registered_angle: Int?,
        repetitions_done: Int?,
        toDoRepetition: Int?,
        time_forth: Float?,
        time_back: Float?,
        time_rest: Float?,
        time_work: Float?,
        side: String?,
        typology_code:String?,
        completed: Boolean?,
        skipped: Boolean?,
        has_been_sent:Boolean = false,
    ) {
        // Arguments are positional and must stay in the same order as getNewResult's parameters,
        // because many neighbours share a type (four Float times, several Int? counts) and a swap
        // would still compile.
        val newSession = getNewResult(
            id_Exercise,
            gym_saved_sequence_exercise_id,
            gym_saved_sequence_id,
            id_User,
            session_id,
            web_id,
            date,
            notes,
            parameters,
            valuesOfParameters,
            score,
            pain,
            rom,
            duration,
            filePath,
            fileName,
            primary_angle,
            secondary_angle,
            primary_compensation,
            max_registered_angle,
            repetitions_done,
            toDoRepetition,
            time_forth,
            time_back,
            time_rest,
            time_work,
            side,
            typology_code,
            completed,
            skipped,
            has_been_sent
        )
        addResult(newSession)

    }

    private fun addResult(results:Results){
        // Only this insert is moved to Dispatchers.IO; the other writes use viewModelScope's
        // default dispatcher.
        viewModelScope.launch (Dispatchers.IO) {
            resultsDao.addResult(results)
        }
    }

    /**
     * Success and failure use different DAO updates: this one is keyed by session_id and web_id,
     * the failure variant by session_id and id.
     */
    fun updatedSendingStatus(session_id: String,web_id: Int?, has_been_sent:Boolean){
        viewModelScope.launch {
            resultsDao.updateSendingStatus(session_id,web_id,has_been_sent)
        }
    }

    fun updatedSendingStatusWhenFailed(session_id: String,id: Int, has_been_sent: Boolean){
        viewModelScope.launch {
            resultsDao.updateSendingStatusWhenFailure(session_id,id,has_been_sent)
        }
    }

    private fun getNewResult(
        id_Exercise: Int?,
        gym_saved_sequence_exercise_id: Int?,
        gym_saved_sequence_id: Int?,
        id_User: Int?,
        session_id: String?,
        web_id: Int?,
        date: String?,
        notes: String?,
        parameters:String?,
        valuesOfParameters: List<ParameterValues>,
        score: Int?,
        pain: Int?,
        rom: Int?,
        duration: Int ?,
        filePath: String?,
        fileName: String?,
        primary_angle: String?,
        secondary_angle: String?,
        primary_compensation: String?,
        max_registered_angle: Int?,
        repetitions_done: Int?,
        toDoRepetition: Int?,
        time_forth: Float?,
        time_back: Float?,
        time_rest: Float?,
        time_work: Float?,
        side: String?,
        typology_code:String?,
        completed: Boolean?,
        skipped: Boolean?,
        has_been_sent:Boolean = false,
    ): Results {
        // The first argument is fixed at 0 for every new result; the rest follow the Results
        // constructor's order, which has to match exactly.
        return Results(
            0,
            id_Exercise,
            gym_saved_sequence_exercise_id,
            gym_saved_sequence_id,
            id_User,
            session_id,
            web_id,
            date,
            notes,
            parameters,
            valuesOfParameters,
            score,
            pain,
            rom,
            duration,
            filePath,
            fileName,
            primary_angle,
            secondary_angle,
            primary_compensation,
            max_registered_angle,
            repetitions_done,
            toDoRepetition,
            time_forth,
            time_back,
            time_rest,
            time_work,
            side,
            typology_code,
            completed,
            skipped,
            has_been_sent
        )
    }


    /**
     * Each call builds a new LiveData, so callers should keep the returned instance rather than
     * calling again on every observation.
     */
    fun getResultsByUserAndExerciseID(id_User: Int, id_Exercise: Int): LiveData<List<Results>> {
        return resultsDao.getAllResultsByUserAndExrciseID(id_User,id_Exercise).asLiveData()
    }

    fun getAllResultsBySessionID(session_id: String): LiveData<List<Results>> {
        return resultsDao.getAllResultsBySessionID(session_id).asLiveData()
    }

    /**
     * Suspend counterpart of getAllResultsBySessionID that also accepts a null session_id and
     * returns a plain list.
     */
    suspend fun getAllResultsBySessionID2(session_id: String?):List<Results> {
        return resultsDao.getAllResultsBySessionIDSuspend(session_id)
    }

    /**
     * Emits an Int from the DAO query rather than a Boolean, so callers decide how to read the
     * count.
     */
    fun wasExAlreadyDOne(id_Exercise:Int,id_User: Int):LiveData<Int>{
        return resultsDao.wasExercisesAlreadyDone(id_Exercise,id_User).asLiveData()
    }

    fun updateResultNotes(resultID: Int,note:String){
        viewModelScope.launch {
            resultsDao.updateResultNotes(resultID,note)
        }
    }


    suspend fun getAllPendingResultsForNotesUpdate(): List<Results> = resultsDao.getAllPendingResultsForUpdate()

    fun getAllResultsBasedOnUserID(userID:Int): LiveData<List<Results>>{
        return resultsDao.getAllResultBasedOnUserID(userID).asLiveData()
    }

    fun deleteResult(patientID:Int){
        viewModelScope.launch {
            resultsDao.deleteResult(patientID)
        }
    }
    /**
     * clearTable and insertAllResults each start their own coroutine, so this class does not wait
     * for a clear to finish before a following insert begins.
     */
    fun clearTable(){
        viewModelScope.launch {
            resultsDao.clearResultsTable()
        }
    }
    fun insertAllResults(results:ArrayList<Results>){
        viewModelScope.launch {
            resultsDao.insertAllResults(results)
        }
    }



}
