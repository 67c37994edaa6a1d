/*
 * Builds a patient's PDF report from the details screen and checks both the file's bytes and the
 * mail intent. A result is first posted to the backend over HTTP. The shell is then synced, and
 * the patient's details are opened until their one result is listed. Only after that is the report
 * method called directly. The file is decoded as ISO-8859-1 so that each byte becomes one
 * character, which lets plain regexes find page objects and text-showing operators.
 */
package it.dorriza.euleriaapp.screens

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.fragment.UserDetailsListFragment
import it.dorriza.euleriaapp.fragment.UserFragment
import it.dorriza.euleriaapp.host.PdfWriter
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.shell.ShellApp
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The PDF report of a patient: their data and results on its pages, then mailed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET, shadows = [PdfWriter::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfReportTest {
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    @Test
    fun theReportHoldsThePatientAndTheirResultsAndIsMailed() {
        resultOnBackend()
        app.synced()
        val list = app.fragment<UserFragment>().find<RecyclerView>(R.id.recyclerView)
        val row = (0 until list.adapter!!.itemCount).first { (list.adapter as UserListAdapter).currentList[it].name == "Marco" }
        app.waitFor { list.findViewHolderForAdapterPosition(row)!!.itemView.performClick() }
        // The report is generated only once the single result is listed, so that the result is
        // there to be printed.
        app.waitFor { app.fragment<UserDetailsListFragment>().find<RecyclerView>(R.id.recyclerView).adapter!!.itemCount == 1 }

        // no view of this version calls it (the layout has no report button): the details screen's own method
        app.fragment<UserDetailsListFragment>().onGenerateReport()

        val report = File(app.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf")
        // ISO-8859-1 maps every byte to exactly one character, so binary streams cannot break the
        // decoding.
        val pdf = report.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-"))
        // The trailing space keeps "/Type /Pages" from matching, so this counts individual pages,
        // and exactly one is expected.
        assertEquals(1, Regex("/Type /Page ").findAll(pdf).count())
        // Collects the literal strings drawn by Tj operators. The non-greedy group makes each
        // match stop at its own closing parenthesis.
        val text = Regex("""\((.*?)\) Tj""").findAll(pdf).map { it.groupValues[1] }.toList()
        // The found strings are passed as the failure message, so a failure shows what text the
        // PDF actually holds.
        assertTrue(text.toString(), text.containsAll(listOf("Marco Verdi", "Pag. 1/1", "95 °", "8", "fine")))

        // Takes the next activity the application was asked to start, which must be the mail
        // intent.
        val mail = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        val attached = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The attachment must read back the same bytes as the file, which shows that the URI
        // points at this report.
        assertArrayEquals(report.readBytes(), app.activity.contentResolver.openInputStream(attached)!!.readBytes())
    }

    /** A result of Marco's that another tablet uploaded: max angle 95°, 8 repetitions, a note. */
    private fun resultOnBackend() {
        val s = URL(app.backend.baseUrl + "api/auth/sign_in").openConnection() as HttpURLConnection
        s.requestMethod = "POST"; s.doOutput = true
        // No content type is set on the sign-in body, unlike the JSON request below.
        s.outputStream.use { it.write("email=pro@gym.example&password=Physio2026".toByteArray()) }
        s.inputStream.readBytes()
        val c = URL(app.backend.baseUrl + "api/results").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Copies the session headers from the sign-in response onto the result request.
        listOf("access-token", "client", "expiry", "uid", "token-type").forEach { c.setRequestProperty(it, s.getHeaderField(it)) }
        c.outputStream.use { it.write("""{"result": {"exercise_id": 2, "patient_id": 102, "execution_date": "2026-03-02T10:00:00.000+0100",
            "score": 4, "pain": 1, "rom": 80, "duration": 300, "repetitions_done": 8, "repetitions_todo": 8, "max_registered_angle": 95,
            "primary_angle": "10,40,80,95", "secondary_angle": "0,0,1,2", "notes": "fine", "session_id": "s-1", "side": "right"}}""".toByteArray()) }
        assertEquals(200, c.responseCode)
    }
}
