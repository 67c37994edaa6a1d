/*
 * Declares the suspend storage operations for FailedSequences: insert, read all or by patient, and
 * set the sending status by session_id.
 */
package it.dorriza.euleriaapp.data

interface FailedSequencesDao {
    suspend fun addNewFailedSequence(sequence: FailedSequences)

    suspend fun getAllFailedSequencesDao(): List<FailedSequences>

    suspend fun getAllFailedSequencesByPatientIdDao(patientID: Int): List<FailedSequences>

    suspend fun updateFailedSequenceSendingStatus(session_id: String, status: Boolean)
}
