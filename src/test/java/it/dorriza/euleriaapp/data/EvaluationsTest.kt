/*
 * Checks the evaluation view models against DbTest's database. Each test writes rows through one
 * view model and reads them back through the same one or another. Every read goes to until
 * together with a condition, and the value until returns is the one asserted, so each assertion
 * sees data only after its condition held. Shared ids tie the tables together: evaluation 10 joins
 * configs and movements, getTheLastID joins a result to its values, and session hash h1 joins a
 * force session to its muscles and repetitions.
 */
package it.dorriza.euleriaapp.data

import org.junit.Assert.assertEquals
import kotlinx.coroutines.runBlocking
import org.junit.Test

class EvaluationsTest : DbTest() {
    @Test fun romEvaluationConfigsResultsAndValuesReadBack() {
        val ev = vm<EvaluationsViewModel>(EvaluationsViewModelFactory(db.evaluationsDao()))
        ev.insertAllEvaluationsVM(arrayListOf(Evaluations(10, 2, 1, 3, 10)))
        // The lookup by 2 finds the row built with 2 as its second field, and that row's
        // evaluations_id is 10.
        assertEquals(10, until({ ev.getEvaluationsBasedOnIdVM(2) }) { it != null }.evaluations_id)
        val mv = vm<EvaluationsEvalMovementsViewModel>(EvaluationsEvalMovementsViewModelFactory(db.evaluationsEvalMovementsDao()))
        // Two movements under evaluation 10, neither preferred. The wait for size 2 proves both
        // landed before any preference changes.
        mv.insertAllEvaluationsEvalMovementsVM(arrayListOf(EvaluationsEvalMovements(1, 10, 4, 120, false), EvaluationsEvalMovements(2, 10, 5, 90, false)))
        until({ mv.getEvaluationsEvalMovementsBasedOnIdVM(10) }) { it.size == 2 }
        // Marks movement row 2 as preferred, so the count of preferred movements for evaluation 10
        // goes from 0 to 1.
        mv.updateEvaluationsEvalMovementsPreferredVM(2, true)
        assertEquals(1, until({ mv.getTheNumberOfPreferredMovementsVM(10) }) { it == 1 })
        // getGraphLimit(4, 10) must yield 120, the value stored in the movement row built with 10
        // and 4. The condition true takes the first value seen.
        assertEquals(120, mv.getGraphLimit(4, 10).until { true })

        val res = vm<EvaluationsResultsViewModel>(EvaluationsResultsViewModelFactory(db.evaluationsResultsDao()))
        // The last flag, false, leaves the result unsent, so it appears in the unsent list checked
        // below.
        res.insertEvaluationResult(EvaluationsResults(0, 10, 2, 4, "e1", "dx", 3, 10, "2024-03-01T10:00:00", false))
        until({ res.getAllTheEvaluationsBasedOnPatientIDVM(4) }) { it.isNotEmpty() }
        // getTheLastID runs after the patient query has seen the row, so it returns this insert's
        // generated id. The values row is linked to it.
        val id = runBlocking { res.getTheLastID() }
        val values = vm<EvaluationResultsValuesViewModel>(EvaluationResultsValuesViewModelFactory(db.evaluationResultsValuesDao()))
        // A values row for that result id. Its 80 must come back as max.
        values.insertEvalResultsValue(EvaluationResultsValues(0, id, 5, "dx", 10, 80, 45, "[10,80]"))
        assertEquals(80, until({ values.getTheEvaluationBasedOnEvaluationResultIdVM(id) }) { it.isNotEmpty() }[0].max)
        assertEquals(listOf("e1"), until({ res.getAllTheUnSentEvaluationsVM() }) { true }.map { it.session_id })
        // Marking session e1 as sent must empty the unsent list, and the final until waits for
        // that.
        res.updateEvalSentStatus("e1")
        until({ res.getAllTheUnSentEvaluationsVM() }) { it.isEmpty() }
    }

    @Test fun strengthPreferencesSessionsMusclesAndRepetitionsReadBack() {
        val tests = vm<StrengthEvaluationTestTableViewModel>(StrengthEvaluationTestTableViewModelFactory(db.strengthEvalTestDao()))
        // Two tests, on body parts 2 and 4, so filtering by body part 2 must give exactly one row.
        tests.insertStrengthEvaluationTests(listOf(StrengthEvaluationTestTable(1, 300, 2, 7, false), StrengthEvaluationTestTable(2, 300, 4, 8, false)))
        until({ tests.getAllTestBasedOnBodyPartVM(2) }) { it!!.size == 1 }
        // Sets the preference of test id 1, which is on body part 2, so the preferred count for
        // body part 2 becomes 1.
        tests.updateSinglePreference(true, 1)
        assertEquals(1, until({ tests.getNumberOfPreferredMusclesVm(2) }) { it == 1 })
        val prefs = vm<ForceModulePreferencesViewModel>(ForceModulePreferencesViewModelFactory(db.forceModulePreferencesDao()))
        prefs.addForceModulePreferences(ForceModulePreferences(0, "dx", 3, 5, 10, 7))
        val pid = until({ prefs.getAllPreferences() }) { it.isNotEmpty() }[0].preference_id
        // Rewrites the single preference row through its generated id. Waiting for
        // repetition_number 4 makes sure the update is visible before side_code is checked.
        prefs.updatePreference("sx", 4, 6, 12, pid)
        assertEquals("sx", until({ prefs.getAllPreferences() }) { it[0].repetition_number == 4 }[0].side_code)

        val session = vm<ForceSessionViewModel>(ForceSessionViewModelFactory(db.forceSessionDao()))
        val muscle = vm<ForceSessionMuscleViewModel>(ForceSessionMuscleViewModelFactory(db.forceSessionMuscleDao()))
        val reps = vm<ForceSessionMuscleRepetitionViewModel>(ForceSessionMuscleRepetitionViewModelFactory(db.forceSessionMuscleRepetitionDao()))
        // All three rows share session hash h1, which is the key every later read uses.
        session.insertSession(ForceSession(0, "2024-03-01T10:00:00", 4, 3, "h1", 2, 10, 5))
        muscle.insertForceSessionMuscle(ForceSessionMuscle(0, 100.0, null, 4, "h1", 7, true))
        reps.insertSession(ForceSessionMuscleRepetition(0, 101.5, 4, 1, "[1,2]", "h1", 1, 7))
        assertEquals(2, until({ session.getDoneSessionBasedOnSessionId("h1") }) { it != null }!!.strength_evaluation_body_part_id)
        // For h1 and muscle 7, only the right average is set to 90.0. The next two checks require
        // the left average to stay 100.0.
        muscle.updateForceSessionMuscleAvg("h1", 7, 90.0)
        val m = until({ muscle.getDoneSessionMuscleBasedOnSessionId("h1") }) { it.firstOrNull()?.avg_strength_right == 90.0 }[0]!!
        assertEquals(100.0, m.avg_strength_left)
        assertEquals(1, until({ muscle.isThereAMuscleForTheCurrentSessionId("h1") }) { true })
        assertEquals(101.5, until({ reps.getAllTheDoneSessionsRepetitionBasedOnSession("h1") }) { it.isNotEmpty() }[0].max_value)
        // Once sent, h1 leaves the pending list. Clearing user 4 then removes every session, which
        // the empty getAllTheSessions confirms.
        session.updateSessionSentStatus("h1", true)
        until({ session.getAllThePendingSessions() }) { it.isEmpty() }
        session.clearAllSessionsForUser(4)
        until({ session.getAllTheSessions() }) { it.isEmpty() }
    }

    @Test fun balancePreferencesAndResultsReadBack() {
        val prefs = vm<BalanaceEvaluationsPrefrencesViewModel>(BalanaceEvaluationsPrefrencesViewModelFactory(db.balanceEvaluationsPreferencesDao()))
        // addForceModulePreferences is the balance view model's own insert and takes a balance
        // preferences row.
        prefs.addForceModulePreferences(BalanceEvaluationsPreferencesTable(0, "dx", 30, true, false, true, 7))
        assertEquals(30, until({ prefs.getAllPreferences() }) { it.isNotEmpty() }[0].duration_time)
        val res = vm<BalanceEvaluationsResultsViewModel>(BalanceEvaluationsResultsViewModelFactory(db.balanceEvaluationResultDao()))
        // An unsent result for patient 4 in session b1. Its SWAY of 12.0 is read back through the
        // generated id.
        res.insertEvaluationResult(BalanceEvaluationsResultsTable(0, "b1", 3, "ROMB", 1, 1, 4, true, false, false, "[0.1]", "[0.2]",
            1.0, -1.0, 2.0, -2.0, "2024-03-01T10:00:00", 25, 25, 25, 25, 0.5, 12.0, 30, "100", false))
        until({ res.getAllBalanceEvalBasedOnPatentIDVM(4) }) { it.isNotEmpty() }
        val id = runBlocking { res.getTheLastID() }
        assertEquals(12.0, until({ res.getTheEvaluationBasedOnIdVM(id) }) { it != null }!!.SWAY, 0.0)
        // Counting patient 4's b1 rows with the flags true and false must give 1, the one stored
        // row.
        assertEquals(1, until({ res.getNumberOfInstancesOfSpecificModalityVM(4, "b1", true, false) }) { true })
        assertEquals(1, res.getAllTheEvaluationsBasedOnPatientIDFlowVM(4).until { it.isNotEmpty() }.size)
        // Marks the result as sent by session, patient and the two ids 1 and 1. After that,
        // nothing is left unsent.
        res.updateEvalSentStatus("b1", 4, 1, 1)
        until({ res.getAllTheUnSentEvaluationsVM() }) { it.isEmpty() }
    }
}
