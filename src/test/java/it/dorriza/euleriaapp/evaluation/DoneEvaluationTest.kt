/*
 * Checks that evaluations already stored on the backend reopen from the patient list with the
 * right numbers and charts. Each test first posts one evaluation for patient 102 straight to the
 * backend through post, which signs in and forwards the session headers. It then walks the UI from
 * the patient list into the details screen and taps the only evaluation row. Finally it waits for
 * the named done-results fragment and reads its text views and chart data. A fresh ShellApp is
 * opened in start and closed in stop around every test.
 */
package it.dorriza.euleriaapp.evaluation

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.fragment.UserDetailsListFragment
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.shell.ShellApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Done evaluations reopened from the patient's details, with their charts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class DoneEvaluationTest {
    /**
     * Assigned in start and closed in stop; every helper reaches the host, backend and fragments
     * through it, so nothing may use it before start runs.
     */
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    /**
     * Looks the id up in the fragment's current view; requireView throws if the fragment has no
     * view yet, and the !! turns a missing id into an immediate failure instead of a null.
     */
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!
    /**
     * Runs inside waitFor because the row's view holder exists only once the list has laid out
     * position i.
     */
    private fun RecyclerView.clickRow(i: Int) = app.waitFor { findViewHolderForAdapterPosition(i)!!.itemView.performClick() }
    /**
     * Matches on the simple class name, and first throws if no hosted fragment has that name, so
     * callers wait on app.shows with the same name before calling it.
     */
    private fun done(name: String) = app.host.fragments().first { it.javaClass.simpleName == name }

    /** Opens another patient's details, then Marco's (patient 102), and taps the first of his evaluations. */
    private fun openFirstEvaluationOfMarco() {
        val list = app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView)
        // The patient list fills asynchronously, so wait until patient 102 is listed before
        // indexing into it.
        app.waitFor { (list.adapter as UserListAdapter).currentList.any { it.name == "Marco" } }
        // A local function rather than a value, so the details fragment and its list are looked up
        // afresh on every call.
        fun evaluations() = app.fragment<UserDetailsListFragment>().find<RecyclerView>(R.id.recyclerEvaluationsDetails)
        // Opens some other patient first, so the later tap on patient 102 is a change of
        // selection.
        list.clickRow((list.adapter as UserListAdapter).currentList.indexOfFirst { it.name != "Marco" })
        // The details list gets an adapter only once that first patient's details are shown.
        app.waitFor { evaluations().adapter != null }
        app.host.advance(1_000)   // a person's pace: a look at that patient's details
        list.clickRow((list.adapter as UserListAdapter).currentList.indexOfFirst { it.name == "Marco" })
        // Each test posts exactly one evaluation for patient 102, so a count of 1 shows his list
        // has loaded.
        app.waitFor { evaluations().adapter!!.itemCount == 1 }
        // Clicks the constraintEvaluation view before the evaluations list's first row is tapped.
        app.click(R.id.constraintEvaluation)
        evaluations().clickRow(0)
    }

    @Test
    fun aDoneRomEvaluationReopensWithItsCharts() {
        // One range-of-motion evaluation with a single movement measured on both sides: right
        // values 70, 80, 90 and left 55, 60, 65.
        post("api/evaluations", """{"euleriagym_evaluation": {"execution_date": "2026-03-03T10:00:00.000+0100", "patient_id": 102,
            "repetition_number": 3, "rest_time": 5, "session_id": "e-1", "side": "both", "evaluation_body_part_id": 1,
            "euleriagym_evaluation_results": [{"avg_value": 80, "max_value": 90, "min_value": 70, "side": "right", "values": "70,80,90", "eval_movement_id": 1},
            {"avg_value": 60, "max_value": 65, "min_value": 55, "side": "left", "values": "55,60,65", "eval_movement_id": 1}]}}""")
        openFirstEvaluationOfMarco()
        app.waitFor { app.shows("EvaluationsDoneResultsDetailsFragment") }
        val done = done("EvaluationsDoneResultsDetailsFragment")
        // its movement, selected first, shows both sides' peaks, the difference and the charts
        app.waitFor { done.find<RecyclerView>(R.id.movementsRecycler).adapter!!.itemCount == 1 }
        // Two pie entries, one per side, show the selected movement's results have been bound.
        app.waitFor { done.find<PieChart>(R.id.pieChartDifference).data.entryCount == 2 }
        // Each side's label shows its max_value rather than its average: 90 on the right, 65 on
        // the left.
        assertEquals("90º", done.find<TextView>(R.id.rightValue).text.toString())
        assertEquals("65º", done.find<TextView>(R.id.leftValue).text.toString())
        // The difference is between the two peaks, 90 − 65 = 25, not between the averages, which
        // would give 20.
        assertEquals("25º", done.find<TextView>(R.id.differenceValue).text.toString())
        val bars = done.find<BarChart>(R.id.barChartValues).data.dataSets
        // One bar data set per side, left first; each entry's y is one number of that side's
        // comma-separated values string, in order.
        assertEquals(listOf(listOf(55f, 60f, 65f), listOf(70f, 80f, 90f)), bars.map { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } })
    }

    @Test
    fun aDoneBalanceEvaluationReopensWithItsMeasuresAndCharts() {
        // One balance execution: samples_x 1.0 to 3.0, samples_y 0.5 to 1.5, quadrant 1 at 70 %,
        // rms 1.2 and sway 2.5.
        post("api/balance_evaluations/results", """{"biofeedback": false, "duration": 3, "euleriagym_balance_evaluation_id": 1,
            "execution_datetime": "2026-03-04T10:00:00.000+0100", "execution_order": 1, "eyes_open": true, "height_of_sensor": 100,
            "instability": false, "max_x": 3.0, "max_y": 1.5, "min_x": 1.0, "min_y": 0.5, "patient_id": 102, "percentage_q1": 70,
            "percentage_q2": 10, "percentage_q3": 10, "percentage_q4": 10, "rms": 1.2, "samples_x": "[1.0, 2.0, 3.0]",
            "samples_y": "[0.5, 1.0, 1.5]", "session_id": "b-1", "side_id": 4, "sway": 2.5}""")
        openFirstEvaluationOfMarco()
        app.waitFor { app.shows("BalanceEvaluationDoneResultsFragment") }
        val done = done("BalanceEvaluationDoneResultsFragment")
        // its only execution, selected first, shows the measures and both sway charts
        app.waitFor { done.find<LineChart>(R.id.antroGraph).data.set(0).entryCount == 3 }
        assertEquals("70%", done.find<TextView>(R.id.percentageQ1Results).text.toString())
        assertEquals("1.2 cm", done.find<TextView>(R.id.rmsValue).text.toString())
        assertEquals("2.5 cm\u00B2", done.find<TextView>(R.id.swayValue).text.toString())
        // Reads the y of every entry of the chart's first data set, in order.
        fun LineChart.ys() = data.set(0).let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } }
        // The antero-posterior graph plots samples_y and the medio-lateral graph samples_x.
        assertEquals(listOf(0.5f, 1f, 1.5f), done.find<LineChart>(R.id.antroGraph).ys())
        assertEquals(listOf(1f, 2f, 3f), done.find<LineChart>(R.id.medioLatGraph).ys())
    }

    @Test
    fun aRightOnlyExecutionOpensAfterTheRightSideOfATwoSidedOne() {
        // Posts one balance result of session b-2 that differs from the others only in execution
        // order, side and rms, so the rms label tells which row is on screen.
        fun row(order: Int, side: Int, rms: Double) = post("api/balance_evaluations/results", """{"biofeedback": false, "duration": 3,
            "euleriagym_balance_evaluation_id": 1, "execution_datetime": "2026-03-04T10:00:00.000+0100", "execution_order": $order,
            "eyes_open": true, "height_of_sensor": 100, "instability": false, "max_x": 3.0, "max_y": 1.5, "min_x": 1.0, "min_y": 0.5,
            "patient_id": 102, "percentage_q1": 70, "percentage_q2": 10, "percentage_q3": 10, "percentage_q4": 10, "rms": $rms,
            "samples_x": "[1.0, 2.0, 3.0]", "samples_y": "[0.5, 1.0, 1.5]", "session_id": "b-2", "side_id": $side, "sway": 2.5}""")
        // Execution 1 on sides 1 and 2 with rms 1.1 and 1.2, then execution 2 on side 2 only with
        // rms 2.2.
        row(1, 1, 1.1); row(1, 2, 1.2); row(2, 2, 2.2)
        openFirstEvaluationOfMarco()
        app.waitFor { app.shows("BalanceEvaluationDoneResultsFragment") }
        val done = done("BalanceEvaluationDoneResultsFragment")
        // the first execution, selected first, shows its left side; the switch turns it to its right side
        app.waitFor { done.find<TextView>(R.id.rmsValue).text.toString() == "1.1 cm" }
        // Setting isChecked in code fires the switch's change listener just as a tap would, which
        // brings up side 2's rms of 1.2.
        done.find<CompoundButton>(R.id.switch_side).isChecked = true
        assertEquals("1.2 cm", done.find<TextView>(R.id.rmsValue).text.toString())
        // the second execution, right side only
        val rows = done.find<RecyclerView>(R.id.balanceEvalResultsRecycler)
        // Row 1 is execution 2; its holder exists only after the list is laid out.
        app.waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Execution 2 has only side 2, whose rms is 2.2.
        assertEquals("2.2 cm", done.find<TextView>(R.id.rmsValue).text.toString())
    }

    /**
     * Posts JSON to the backend as a signed-in professional: signs in with form fields, then
     * copies the five session headers from the sign-in response onto the real request.
     */
    private fun post(path: String, json: String) {
        val login = URL(app.backend.baseUrl + "api/auth/sign_in").openConnection() as HttpURLConnection
        login.requestMethod = "POST"; login.doOutput = true
        login.outputStream.use { it.write("email=pro@gym.example&password=Physio2026".toByteArray()) }
        // Reading the body completes the sign-in exchange, so its response headers are available
        // below.
        login.inputStream.readBytes()
        val c = URL(app.backend.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // The token headers taken from the sign-in response authenticate this request.
        listOf("access-token", "client", "expiry", "uid", "token-type").forEach { c.setRequestProperty(it, login.getHeaderField(it)) }
        c.outputStream.use { it.write(json.toByteArray()) }
        // Any status other than 200 fails the test here, before any UI step runs.
        assertEquals(200, c.responseCode)
    }
}
