/*
 * Builds a saved program and a personal program for sequence 3, each with exercises. It checks
 * that the join view model turns them into run-queue rows named from the catalogue. Only exercise
 * 5 is in the catalogue, so every joined name is Squat. Completing the personal exercise takes it
 * out of the personal join.
 */
package it.dorriza.euleriaapp.data

import org.junit.Assert.assertEquals
import org.junit.Test

class ProgramsTest : DbTest() {
    @Test fun savedAndPersonalProgramsBuildTheRunQueueAndKeepProgress() {
        vm<ExerciseViewModel>(ExerciseViewModelFactory(db.exercisesDao())).insertAllExercises(listOf(exercise(5, "EX5", "Squat", "bed")))
        val saved = vm<SavedSequenceViewModel>(SavedSequenceViewModelFactory(db.savedSequenceDao()))
        saved.insertSavedSequence(SavedSequenceTable(0, "3", "Knee", "2024-03-01", "10", "bed", 1))
        assertEquals("Knee", saved.getAllTheSavedSequenceVMLiveData().until { it.isNotEmpty() }[0].name)
        val seqEs = vm<SequenceExercisesViewModel>(SequenceExercisesViewModelFactory(db.sequenceExercisesDao()))
        // Exercise 5 of sequence 3, with sequence-exercise id 11, side dx, tool bed and type rep.
        // The join below must return all of these.
        seqEs.insertExercise(SequenceExercisesTable(0, 5, 11, "EX5", 1, 10, 3, "dx", 1.0, 1.0, 2.0, 0.0, "bed", "rep"))
        assertEquals(11, until({ seqEs.getAllTheEsForTheSequence(3) }) { it.isNotEmpty() }[0].gym_saved_sequence_exercise_id)
        val join = vm<ExercisesJoinViewModel>(ExercisesJoinViewModelFactory(db.esJoinDao()))
        // single() requires exactly one row for sequence 3 on tool bed. Its name, Squat, comes
        // from the catalogue row inserted at the start.
        val run = until({ join.getAllTheEsBasedOnSeqIdAndTool(3, "bed") }) { true }.single()
        assertEquals(listOf<Any?>("Squat", "dx", "rep", 11), listOf(run.exerciseName, run.side, run.es_type, run.gym_saved_sequence_exercise_id))

        val personal = vm<PersonalSequenceViewModel>(PersonalSequenceViewModelFactory(db.personalSequenceDao()))
        personal.insertSavedSequence(PersonalSequenceTable(0, 3, "Knee", null, "p1", "2024-03-01"))
        assertEquals("p1", until({ personal.getAllThePersonalSequenceVM() }) { it!!.isNotEmpty() }!![0].session_id)
        val pEs = vm<PersonalSequenceExercisesViewModel>(PersonalSequenceExercisesViewModelFactory(db.personalSequenceExercisesDao()))
        // The two personal exercises are built with 2 and 1 in their fourth field. EX6, inserted
        // second, must come back first.
        pEs.insertExercise(PersonalSequenceExerciseTable(0, 5, "EX5", 2, 10, 12, 3, null, "dx", null, 1.0, 1.0, 2.0, 0.0, "bed", "rep", null))
        pEs.insertExercise(PersonalSequenceExerciseTable(0, 6, "EX6", 1, 10, 13, 3, null, "dx", null, 1.0, 1.0, 2.0, 0.0, "bed", "rep", null))
        assertEquals(listOf("EX6", "EX5"), until({ pEs.getAllTheEsForTheSequence(3) }) { it.size == 2 }.map { it.ex_code })
        // Only exercise 5 has a catalogue entry, so the personal join yields just Squat.
        assertEquals("Squat", until({ join.getAllThePersonalEsBasedOnSeqIdAndTool(3, "bed") }) { true }.single().exerciseName)
        // Marks exercise 5 of sequence 3, side dx, as completed with pain and score 70. It then
        // shows up among the completed-or-skipped rows.
        pEs.updateStatePainAndScoreVM("completed", true, 70, 3, 5, "dx")
        val done = until({ pEs.getAllTheSequenceExercisesCompletedOrSkippedVM(3) }) { it.isNotEmpty() }.single()
        assertEquals(listOf<Any?>("EX5", 70, true), listOf(done.ex_code, done.score, done.pain))
        // After completion, the personal join for sequence 3 is empty.
        until({ join.getAllThePersonalEsBasedOnSeqId(3) }) { it.isEmpty() }
    }
}
