package it.dorriza.euleriaapp.screens

import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Exercises and Programs entries of the professional shell, from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class ExercisesTest {
    private lateinit var app: ShellApp

    @Before fun start() { app = openShell() }
    @After fun stop() = app.closeAll()

    /** A tablet not associated with a tool offers all the backend's exercises. */
    @Test
    fun catalogueShowsTheBackendsExercisesAndASearchNarrowsIt() {
        app.synced()
        app.click(R.id.exercise_button)
        app.waitFor { app.shows("ExerciseFragment") }
        fun codes() = (app.fragment<ExerciseFragment>().find<RecyclerView>(R.id.recyclerView).adapter as ExercisesListAdapter)
            .currentList.map { it.ex_code }
        app.waitFor { codes() == listOf("KNEE_EXT_SIT", "SHOULDER_ABD") }
        val search = app.fragment<ExerciseFragment>().find<SearchView>(R.id.searchViewExercise)
        search.setQuery("Shoulder", false)
        app.waitFor { codes() == listOf("SHOULDER_ABD") }
        search.setQuery("Elbow", false)
        app.waitFor { codes().isEmpty() }
    }

    @Test
    fun aSavedProgramOpensAsItsQueueGroupedByTool() {
        app.synced()
        app.click(R.id.sequenceButton)
        app.waitFor { app.shows("SequencesFragment") && app.shows("SequenceQueueFragment") }
        val programs = app.fragment<SequencesFragment>().find<RecyclerView>(R.id.sequencesRecycler)
        app.waitFor { programs.adapter!!.itemCount == 1 }
        app.waitFor { programs.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        val queue = app.fragment<SequenceQueueFragment>()
        fun rows() = (queue.find<RecyclerView>(R.id.sequenceQueueRecycler).adapter as SequenceQueueListAdapter).getList()
            .mapNotNull { (it as? SequenceQueueListHeader)?.theToolForHeader ?: (it as? SequenceQueueListItem)?.theExerciseCode }
        app.waitFor { rows() == listOf("free_body", "knee_ext_sit", "mirror", "shoulder_abd") }
        app.waitFor { queue.find<TextView>(R.id.programNameInQueue).text.toString() == "Knee and shoulder" }
    }
}
