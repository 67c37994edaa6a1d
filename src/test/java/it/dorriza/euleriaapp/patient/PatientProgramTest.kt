package it.dorriza.euleriaapp.patient

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.host.TABLET
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The personal program assigned on the backend reaches the tablet when the patient's shell syncs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class PatientProgramTest {
    private lateinit var app: PatientApp

    @Before fun start() { app = PatientApp().open() }
    @After fun stop() = app.close()

    @Test
    fun theAssignedProgramIsStoredWithItsExercises() {
        val db = (RuntimeEnvironment.getApplication() as GymApplication).database
        app.waitFor(10_000) { runBlocking { db.personalSequenceExercisesDao().getAllTheSequenceExercises(31) }.size == 2 }
        val es = runBlocking { db.personalSequenceExercisesDao().getAllTheSequenceExercises(31) }.first { it.order == 1 }
        assertEquals(listOf<Any?>("knee_ext_sit", "free_body", "left"), listOf(es.ex_code, es.tool, es.side))
    }
}
