package it.dorriza.euleriaapp.evaluation

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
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
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById<T>(id)!!
    private fun RecyclerView.clickRow(i: Int) = app.waitFor { findViewHolderForAdapterPosition(i)!!.itemView.performClick() }
    private fun done(name: String) = app.host.fragments().first { it.javaClass.simpleName == name }

    /** Opens Marco's (patient 102) details and taps the first of his evaluations. */
    private fun openFirstEvaluationOfMarco() {
        val list = app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView)
        app.waitFor { (list.adapter as UserListAdapter).currentList.any { it.name == "Marco" } }
        list.clickRow((list.adapter as UserListAdapter).currentList.indexOfFirst { it.name == "Marco" })
        app.waitFor { app.shows("UserDetailsListFragment") }
        val evaluations = app.fragment<UserDetailsListFragment>().find<RecyclerView>(R.id.recyclerEvaluationsDetails)
        app.waitFor(30_000) { evaluations.adapter!!.itemCount == 1 }
        evaluations.clickRow(0)
    }

    @Test
    fun aDoneRomEvaluationReopensWithItsCharts() {
        post("api/evaluations", """{"euleriagym_evaluation": {"execution_date": "2026-03-03T10:00:00.000+0100", "patient_id": 102,
            "repetition_number": 3, "rest_time": 5, "session_id": "e-1", "side": "both", "evaluation_body_part_id": 1,
            "euleriagym_evaluation_results": [{"avg_value": 80, "max_value": 90, "min_value": 70, "side": "right", "values": "70,80,90", "eval_movement_id": 1},
            {"avg_value": 60, "max_value": 65, "min_value": 55, "side": "left", "values": "55,60,65", "eval_movement_id": 1}]}}""")
        openFirstEvaluationOfMarco()
        app.waitFor { app.shows("EvaluationsDoneResultsDetailsFragment") }
        val done = done("EvaluationsDoneResultsDetailsFragment")
        // its movement, selected first, shows both sides' peaks, the difference and the charts
        app.waitFor { done.find<RecyclerView>(R.id.movementsRecycler).adapter!!.itemCount == 1 }
        app.waitFor { done.find<PieChart>(R.id.pieChartDifference).data.entryCount == 2 }
        assertEquals("90º", done.find<TextView>(R.id.rightValue).text.toString())
        assertEquals("65º", done.find<TextView>(R.id.leftValue).text.toString())
        assertEquals("25º", done.find<TextView>(R.id.differenceValue).text.toString())
        val bars = done.find<BarChart>(R.id.barChartValues).data.dataSets
        assertEquals(listOf(listOf(55f, 60f, 65f), listOf(70f, 80f, 90f)), bars.map { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } })
    }

    private fun post(path: String, json: String) {
        val login = URL(app.backend.baseUrl + "api/auth/sign_in").openConnection() as HttpURLConnection
        login.requestMethod = "POST"; login.doOutput = true
        login.outputStream.use { it.write("email=pro@gym.example&password=Physio2026".toByteArray()) }
        login.inputStream.readBytes()
        val c = URL(app.backend.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        listOf("access-token", "client", "expiry", "uid", "token-type").forEach { c.setRequestProperty(it, login.getHeaderField(it)) }
        c.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, c.responseCode)
    }
}
