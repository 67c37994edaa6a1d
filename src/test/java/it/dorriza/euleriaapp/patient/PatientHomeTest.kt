/*
 * Posts three earlier results for the patient before the shell opens, two on one day and one on a
 * later day, so the home list has to group them. One test checks the adapter's row types and the
 * header of the newest day; the other opens the first result row and checks the detail screen's
 * score, repetitions, pain and time.
 */
package it.dorriza.euleriaapp.patient

import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.TABLET
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home: the patient's history from the backend, grouped by day, newest day first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class PatientHomeTest {
    private lateinit var app: PatientApp

    @Before fun start() {
        app = PatientApp()
        // Posted before open(), so the shell's first sync finds them; each date gives its own
        // session id.
        app.resultOnBackend("2026-12-01T09:00:00.000+0100", 70)
        app.resultOnBackend("2026-12-01T10:00:00.000+0100", 75)
        app.resultOnBackend("2026-12-03T09:30:00.000+0100", 90)
        app.open()
    }
    @After fun stop() = app.close()

    @Test
    fun historyFromTheBackendIsGroupedByDay() {
        val list = app.view<RecyclerView>(R.id.recyclerViewPatientHome)
        // two days: a header, the day's results and a closing decorator each
        app.waitFor(30_000) { list.adapter!!.itemCount == 7 }
        val types = (0 until 7).map { list.adapter!!.getItemViewType(it) }
        // 0 is a header, 1 a result and 2 a decorator: the later day comes first with its one
        // result, then the earlier day with two.
        assertEquals(listOf(0, 1, 2, 0, 1, 1, 2), types)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.headerItemText)!!.text.toString()
        assertTrue(header, header.contains("2026") && header.contains("3"))
    }

    @Test
    fun aHistoryRowOpensTheCompletedExerciseDetails() {
        val list = app.view<RecyclerView>(R.id.recyclerViewPatientHome)
        app.waitFor(30_000) { list.adapter!!.itemCount == 7 }
        // One more second of app time, so the rows are bound before they are clicked.
        app.host.advance(1_000)
        // Position 1 is the only result under the newest day, the one with score 90.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.performClick())
        app.waitFor { app.shows("CompletedExerciseDetailsFragment") }
        // The score of 90 shows as a percentage.
        app.waitFor(2_000) { app.view<TextView>(R.id.exercisesPercentageCompleteEsDetails).text.toString() == "90%" }
        assertEquals(": 8", app.view<TextView>(R.id.numberOfDoneRepetitionsCED).text.toString())
        assertEquals("/10", app.view<TextView>(R.id.numerOfTodoRepetitiosCDE).text.toString())
        assertEquals(": 1", app.view<TextView>(R.id.idPain).text.toString())
        val date = app.view<TextView>(R.id.dateOfExecution).text.toString()
        // Day first, and the time after two spaces at the end.
        assertTrue(date, date.startsWith("03 ") && date.endsWith("2026  09:30"))
        assertTrue(app.view<TextView>(R.id.titleOfTheExercise).text.isNotEmpty())
    }
}
