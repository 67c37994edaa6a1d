/*
 * Fills the exercise catalogue and reads it back through the name, calibration-position and id
 * queries. It then fills the run queue with one ExercisesList row and empties it.
 */
package it.dorriza.euleriaapp.data

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Builds an exercise where only id, code, name and tool vary. Every exercise shares calibration
 * position standing and movement flex, so position queries match all of them.
 */
fun exercise(id: Int, code: String, name: String, tool: String?) = Exercises(id, code, name, 2, "thigh", "shank", tool, "standing", "flex",
    10, 1f, 1f, 2f, 0f, 90f, null, null, null, null, null, null, null, "angle_knee", false, null, null, null, null)

class ExercisesQueuesTest : DbTest() {
    @Test fun catalogueIsFilteredAndTheQueueReadBack() {
        val ex = vm<ExerciseViewModel>(ExerciseViewModelFactory(db.exercisesDao()))
        ex.insertAllExercises(listOf(exercise(5, "EX5", "Squat", "bed"), exercise(6, "EX6", "Knee flexion", null)))
        ex.readAllData.until { it.size == 2 }
        // The pattern %squ% must match Squat, so the name lookup ignores case and uses LIKE
        // wildcards.
        assertEquals("EX5", ex.getExerciseByName("%squ%").until { it.size == 1 }[0].ex_code)
        // Both exercises are standing. They come back ordered by name, not in insertion order.
        assertEquals(listOf("Knee flexion", "Squat"), ex.getExercisesByCalibrationPosition("standing").until { it.size == 2 }.map { it.name })
        assertEquals("Squat", until({ ex.getEsBasedOnID(5) }) { true }.name)

        val queue = vm<ExercisesListViewModel>(ExercisesListViewModelFactory(db.exercisesListDao()))
        queue.insertList(listOf(ExercisesList(0, "Squat", "thigh", 5, 11, 3, "EX5", null, null, null, "standing", 2, "bed", 10, 1f, 1f, 2f, 0f,
            90f, null, null, null, null, null, null, null, "flex", "rep", false, "angle_knee", null, null, null, null, null, null, null, null, "bed")))
        // The queue must hold exactly the one inserted row. The triple checks that the code,
        // saved-sequence id 3 and type rep survive the insert.
        val item = queue.readAllEs.until { it.size == 1 }[0]
        assertEquals(Triple("EX5", 3, "rep"), Triple(item.exCode, item.gym_saved_sequence_id, item.es_type))
        // deleteAllEs empties the queue, and the wait for an empty list confirms it.
        queue.deleteAllEs()
        queue.readAllEs.until { it.isEmpty() }
    }
}
