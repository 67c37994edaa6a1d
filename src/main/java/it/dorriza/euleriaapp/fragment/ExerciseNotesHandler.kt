/*
 * Wires the note editor of one exercise-result row. It is called with a result, its position and
 * the row's view holder, and gives two buttons click listeners that act the same way. Each
 * listener saves an edited note through the fragment's results view model, raises an update flag a
 * moment later, and then closes the editor back to the add-notes controls.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View

import it.dorriza.euleriaapp.adapter.ResultsExercisesListAdapter
import it.dorriza.euleriaapp.data.ResultsExercises

class ExerciseNotesHandler(
    val view: View?,
    val fragment: UserDetailsListFragment
) :
    (ResultsExercises, Int, ResultsExercisesListAdapter.ResultsExercisesViewHolder) -> Unit {
    override fun invoke(
        selectedEs: ResultsExercises,
        pos: Int,
        viewHolder: ResultsExercisesListAdapter.ResultsExercisesViewHolder
    ) {
        view?.refreshDrawableState()
        viewHolder.binding.notesButton.setOnClickListener {

            // Saves only when the typed text differs from the stored note. An unchanged note skips
            // both the write and the flag, but the editor still closes below.
            if (viewHolder.binding.inputNotesEdit.text.toString() != selectedEs.note) {
                // The row's session id is required: if it is null, the `!!` throws before anything
                // is saved.
                fragment.resultsViewModel.updateResultNotes(
                    selectedEs.idSessione!!,
                    viewHolder.binding.inputNotesEdit.text.toString()
                )

                // The flag is set 150 ms after the update call, through a Handler on the current
                // thread's looper.
                android.os.Handler().postDelayed({
                    fragment.ntVW.setUpdateResultFlag(true)
                }, 150L)
            }
            viewHolder.binding.addNotes.visibility = View.VISIBLE
            viewHolder.binding.addNotesButton.visibility = View.VISIBLE
            viewHolder.binding.textInputLayoutNotes.visibility = View.GONE
            viewHolder.binding.notesButtonConst.visibility = View.GONE
        }
        // This button repeats the save-and-close steps above, so either control ends editing.
        viewHolder.binding.notesButtonConst.setOnClickListener {
            if (viewHolder.binding.inputNotesEdit.text.toString() != selectedEs.note) {
                fragment.resultsViewModel.updateResultNotes(
                    selectedEs.idSessione!!,
                    viewHolder.binding.inputNotesEdit.text.toString()
                )

                android.os.Handler().postDelayed({
                    fragment.ntVW.setUpdateResultFlag(true)
                }, 150L)
            }
            viewHolder.binding.addNotes.visibility = View.VISIBLE
            viewHolder.binding.addNotesButton.visibility = View.VISIBLE
            viewHolder.binding.textInputLayoutNotes.visibility = View.GONE
            viewHolder.binding.notesButtonConst.visibility = View.GONE
        }
    }
}
