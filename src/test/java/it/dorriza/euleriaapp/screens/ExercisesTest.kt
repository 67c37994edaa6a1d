/*
 * Drives the exercise catalogue and the saved-programs screens through ShellApp, and waits on
 * adapter contents instead of fixed delays. Each test gets a fresh shell from start and closes it
 * in stop. The shared synced step runs before any launcher button is clicked, so the first
 * download has finished before a screen opens. The programs helper opens the Programs entry and
 * returns its list once exactly one saved program is shown. Two tests then click that row to reach
 * its queue.
 */
package it.dorriza.euleriaapp.screens

import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ExercisesListAdapter
import it.dorriza.euleriaapp.adapter.SequenceQueueListHeader
import it.dorriza.euleriaapp.adapter.SequenceQueueListItem
import it.dorriza.euleriaapp.adapter.SequenceQueueListAdapter
import it.dorriza.euleriaapp.fragment.ExerciseFragment
import it.dorriza.euleriaapp.fragment.SequenceQueueFragment
import it.dorriza.euleriaapp.fragment.SequencesFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.utils.Constants
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Exercises and Programs entries of the professional shell, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class ExercisesTest {
    /**
     * Recreated before every test by start, so no test sees another test's screens or downloads.
     */
    private lateinit var app: ShellApp

    @Before fun start() { app = ShellApp().open() }
    @After fun stop() = app.close()

    /** The Programs screen, listing the saved program. */
    private fun programs(): RecyclerView {
        // Waits for the first download before the Programs screen opens, so the list below is
        // filled from synced data.
        app.synced()
        app.click(R.id.sequenceButton)
        // Both fragments must be shown together, because the queue lookups in the tests expect the
        // queue fragment to be present already.
        app.waitFor { app.shows("SequencesFragment") && app.shows("SequenceQueueFragment") }
        val programs = app.fragment<SequencesFragment>().find<RecyclerView>(R.id.sequencesRecycler)
        // Exactly one program is expected, and the tests click position 0 on the assumption that
        // it is that program.
        app.waitFor { programs.adapter!!.itemCount == 1 }
        return programs
    }

    /** The backend's exercises, limited to the tablet's tool when the tablet has one; a search narrows them. */
    @Test
    fun catalogueShowsTheBackendsExercisesForTheTabletsToolAndASearchNarrowsIt() {
        app.synced()
        app.click(R.id.exercise_button)
        app.waitFor { app.shows("ExerciseFragment") }
        val db = (app.activity.application as GymApplication).database
        // Null when no tablet row matches the product code, and then no tool filter applies.
        val tool = runBlocking { db.gymProductMapDao().getAllTheTabletsFromTable() }.firstOrNull { it.serial == Constants.PRODUCT_CODE }?.gym_tool
        // For example, with tool "mirror" only shoulder_abd remains, and with no tool both codes
        // are offered in this order.
        val offered = listOf("knee_ext_sit" to "free_body", "shoulder_abd" to "mirror").filter { tool == null || it.second == tool }.map { it.first }
        fun codes() = (app.fragment<ExerciseFragment>().find<RecyclerView>(R.id.recyclerView).adapter as ExercisesListAdapter)
            .currentList.map { it.ex_code }
        // The lists are compared in order, so the catalogue's ordering must match as well as its
        // contents.
        app.waitFor { codes() == offered }
        val search = app.fragment<ExerciseFragment>().find<SearchView>(R.id.searchViewExercise)
        // Submit is false, so any narrowing has to come from reacting to the query text alone.
        search.setQuery("Shoulder", false)
        // Keeps only codes starting with "shoulder". If the tool filter already removed
        // shoulder_abd, the expected list is empty.
        app.waitFor { codes() == offered.filter { it.startsWith("shoulder") } }
        search.setQuery("Elbow", false)
        // No exercise matches this query, so the list must become empty and not keep the previous
        // results.
        app.waitFor { codes().isEmpty() }
    }

    @Test
    fun aSavedProgramOpensAsItsQueueGroupedByTool() {
        val programs = programs()
        // The click itself is the wait condition, since performClick returns whether a click
        // listener handled it.
        app.waitFor { programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        val queue = app.fragment<SequenceQueueFragment>()
        // Flattens the queue into strings: a header contributes its tool, an item contributes its
        // exercise code, and any other row is dropped.
        fun rows() = (queue.find<RecyclerView>(R.id.sequenceQueueRecycler).adapter as SequenceQueueListAdapter).getList()
            .mapNotNull { (it as? SequenceQueueListHeader)?.theToolForHeader ?: (it as? SequenceQueueListItem)?.theExerciseCode }
        // Each tool header comes before its own exercises, so free_body precedes knee_ext_sit and
        // mirror precedes shoulder_abd.
        app.waitFor { rows() == listOf("free_body", "knee_ext_sit", "mirror", "shoulder_abd") }
        app.waitFor { queue.find<TextView>(R.id.programNameInQueue).text.toString() == "Knee and shoulder" }
    }

    /** A moment after the Programs screen opens (its list is filled a second time then), the saved program is still listed and opens. */
    @Test
    fun aSavedProgramStaysListedAMomentAfterTheScreenOpens() {
        val programs = programs()
        // One simulated second lets the second fill of the list happen before the count is
        // checked.
        app.host.advance(1_000)
        // Asserted once rather than awaited: right after the refill the count must still be 1,
        // with neither a duplicate nor an empty list.
        assertEquals(1, programs.adapter!!.itemCount)
        app.waitFor { programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        // Any row in the queue shows that the click reached the program after the refill.
        app.waitFor { app.fragment<SequenceQueueFragment>().find<RecyclerView>(R.id.sequenceQueueRecycler).adapter!!.itemCount > 0 }
    }
}
