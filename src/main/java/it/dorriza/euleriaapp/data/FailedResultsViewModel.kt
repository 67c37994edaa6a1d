/*
 * Wraps a FailedResultsDao for UI code and keeps no state of its own, so every read reaches the
 * DAO. Writes (adding a result, changing its sending status) are launched as coroutines in
 * viewModelScope and return at once. Reads are suspend functions that the caller must run in its
 * own coroutine. Adding a result goes from addNewResult to getNewResult, which packs the loose
 * fields into a FailedResults, and then to addResult, which hands it to the DAO on the IO
 * dispatcher.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FailedResultsViewModel(private val failedResultDao: FailedResultsDao) : ViewModel() {

    /**
     * The update is matched by both session_id and id and runs on viewModelScope's default
     * dispatcher. The caller gets no completion signal, so a read issued right after may still see
     * the old status.
     */
    fun updateFailedResultSendingStatus(session_id: String, id: Int, status: Boolean) {
        viewModelScope.launch {
            failedResultDao.updateFailedResultSendingStatus(session_id, id, status)
        }
    }

    /**
     * Returns whatever the DAO query yields. No filtering on has_been_sent happens here, so the
     * DAO alone decides which rows come back.
     */
    suspend fun getAllFailedResultsThatHaveNotBeenSent(): List<FailedResults> = failedResultDao.getAllFailedResultsDao()

    /**
     * Passes patientID through unchanged; as with the unfiltered read, the DAO decides which rows
     * match.
     */
    suspend fun getAllFailedResultsByPatientIDThatHaveNotBeenSent(patientID:Int): List<FailedResults> = failedResultDao.getAllFailedResultsByPatientIdDao(patientID)


    /**
     * Builds and stores one result. has_been_sent defaults to false, so callers that omit it store
     * false. Storage is asynchronous, so the method returns before the insert has run.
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
        parameters: String?,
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
        typology_code: String?,
        completed: Boolean?,
        skipped: Boolean?,
        has_been_sent: Boolean = false) {


        val newResult = getNewResult(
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
        addResult(newResult)
    }

    private fun addResult(result: FailedResults) {
        // Dispatchers.IO keeps the insert off the main thread. The job is tied to viewModelScope,
        // so clearing the ViewModel cancels an insert that is still in flight.
        viewModelScope.launch(Dispatchers.IO) {
            failedResultDao.addFailedResults(result)
        }
    }

    private fun getNewResult(id_Exercise: Int?,
                             gym_saved_sequence_exercise_id: Int?,
                             gym_saved_sequence_id: Int?,
                             id_User: Int?,
                             session_id: String?,
                             web_id: Int?,
                             date: String?,
                             notes: String?,
                             parameters: String?,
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
                             typology_code: String?,
                             completed: Boolean?,
                             skipped: Boolean?,
                             has_been_sent: Boolean = false
    ): FailedResults {
        // The leading 0 is passed ahead of the caller's values, which follow in parameter order.
        // Swapping two arguments of the same type, such as time_forth and time_back (both Float?),
        // would still compile, so keep this order aligned with the FailedResults constructor.
        return FailedResults(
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
}
