/*
 * Checks the exercise results table. A stored result must show up in the patient history joined
 * with the catalogue. The pending-upload queries depend on patient id, sent flag and web id. store
 * inserts rows and waits until the descending read shows them all, so later reads start from a
 * known state. Rows for patient -1 are moved to a real patient, together with their sequences, by
 * updatePatientId and updatePatientIDInSequence.
 */
package it.dorriza.euleriaapp.data

import org.junit.Assert.assertEquals
import org.junit.Test

class ResultsTest : DbTest() {
    /**
     * Builds a result for pid and session on exercise 5, with score 80 and one parameter set whose
     * fourth value, "4", is read back as avg_ml. The sent flag and the web id drive the upload
     * queries.
     */
    private fun result(pid: Int, session: String, sent: Boolean, web: Int? = null, date: String = "2024-03-01T10:00:00") =
        Results(0, 5, 11, 3, pid, session, web, date, "", null, listOf(ParameterValues("1", "2", "3", "4", "5")), 80, 2, 45, 60, null, null,
            "30", "0", null, 50, 10, 10, 1f, 1f, 2f, 0f, "dx", "TYPE_REP", true, false, sent)

    /**
     * Lazy, so the view model is created on first use inside a test rather than when the test
     * class is constructed.
     */
    private val results by lazy { vm<ResultsViewModel>(ResultsViewModelFactory(dao = db.resultsDao())) }

    private fun store(vararg r: Results) {
        results.insertAllResults(arrayListOf(*r))
        // Waits for the row count to equal the number of rows passed in. This relies on each test
        // starting with an empty table.
        results.readAllResultsDesc.until { it.size == r.size }
    }

    @Test fun aResultIsReadBackInThePatientHistory() {
        vm<ExerciseViewModel>(ExerciseViewModelFactory(db.exercisesDao())).insertAllExercises(listOf(exercise(5, "EX5", "Squat", null)))
        store(result(4, "s1", false))
        // Also waits for nomeEsercizio, since the name comes from the catalogue join and not from
        // the result row.
        val history = vm<ResultsExercisesViewModel>(ResultsExercisesViewModelFactory(db.resultsExercisesDao())).readUserRelatedData(4)
            .until { it.size == 1 && it[0].nomeEsercizio != null }[0]
        assertEquals(listOf("Squat", "EX5", "flex", "2024-03-01T10:00:00"), listOf(history.nomeEsercizio, history.exCode, history.movimento, history.dataSessione))
        assertEquals("4", history.valoriParametri!![0].avg_ml)
        // wasExAlreadyDOne(5, 4) must count exactly one done result for exercise 5 and patient 4.
        assertEquals(1, results.wasExAlreadyDOne(5, 4).until { true })
        assertEquals(80, results.getResultsByUserAndExerciseID(4, 5).until { it.isNotEmpty() }[0].score)
        // The notes are edited through the session id from the history and then read back by user
        // id.
        results.updateResultNotes(history.idSessione!!, "fine")
        assertEquals("fine", results.getAllResultsBasedOnUserID(4).until { it[0].notes == "fine" }[0].notes)
    }

    @Test fun pendingUploadsLeaveOutSentAndDemoRowsAndNoteEditsAreResent() {
        // s1 is unsent for patient 4, s2 is unsent for patient -1, and s3 is already sent with web
        // id 90. Only s1 may be pending.
        store(result(4, "s1", false), result(-1, "s2", false), result(4, "s3", true, web = 90))
        assertEquals(listOf("s1"), until({ results.getAllPendingResults() }) { true }.map { it.session_id })
        // Records web id 91 and the sent flag for s1, which empties the pending list.
        results.updatedSendingStatus("s1", 91, true)
        until({ results.getAllPendingResults() }) { it.isEmpty() }
        val sent = results.readAllResultsDesc.until { true }.first { it.session_id == "s3" }
        // Editing the notes of the already-sent s3 puts it on the notes-update list, identified by
        // its web id 90.
        results.updateResultNotes(sent.id, "edited")
        assertEquals(listOf(90), until({ results.getAllPendingResultsForNotesUpdate() }) { it.isNotEmpty() }.map { it.web_id })
    }

    @Test fun theDemoPatientsResultsAndSequencesAreReassigned() {
        store(result(-1, "s1", false), result(4, "s2", false))
        val seq = vm<SequencesViewModel>(SequencesViewModelFactory(db.sequencesDao()))
        seq.insetNewSequence(Sequences(0, -1, 3, "2024-03-01T10:00:00", "s1", 60, 80f, false))
        until({ seq.getAllSequencesBasedOnUserID(-1) }) { it!!.size == 1 }
        // Both calls move the rows of patient -1 to patient 9. s2, which already belongs to
        // patient 4, stays with patient 4.
        results.updatePatientId(9); seq.updatePatientIDInSequence(9)
        assertEquals(listOf("s1"), until({ results.getAllPendingResultsByUserID(9) }) { it.isNotEmpty() }.map { it.session_id })
        assertEquals(listOf("s2"), until({ results.getAllPendingResultsByUserID(4) }) { true }.map { it.session_id })
        assertEquals("s1", until({ seq.getAllSequences() }) { it!!.isNotEmpty() }!![0].session_id)
    }

    @Test fun clearsKeepUnsentRows() {
        store(result(4, "s1", false), result(4, "s2", true, web = 1), result(5, "s3", true, web = 2))
        // deleteResult(4) must drop patient 4's sent s2 and keep the unsent s1. clearTable then
        // removes the sent s3 and again keeps s1.
        results.deleteResult(4)
        results.readAllResultsDesc.until { it.size == 2 }
        results.clearTable()
        assertEquals(listOf("s1"), results.readAllResultsDesc.until { it.size == 1 }.map { it.session_id })
        val evals = vm<EvaluationsResultsViewModel>(EvaluationsResultsViewModelFactory(db.evaluationsResultsDao()))
        // e1 is built as sent and e2 as unsent, so clearEvaluationsResults must leave only e2.
        evals.insertEvaluationResult(EvaluationsResults(0, 1, 2, 4, "e1", "dx", 3, 10, "2024-03-01T10:00:00", true))
        evals.insertEvaluationResult(EvaluationsResults(0, 1, 2, 4, "e2", "dx", 3, 10, "2024-03-01T11:00:00", false))
        until({ evals.getAllTheEvaluationsBasedOnPatientIDVM(4) }) { it.size == 2 }
        evals.clearEvaluationsResults()
        assertEquals(listOf("e2"), until({ evals.getAllTheEvaluationsBasedOnPatientIDVM(4) }) { it.size == 1 }.map { it.session_id })
    }
}
