/*
 * Shows finished exercise results as cards in a RecyclerView, one per ResultsExercises item.
 * Submitted lists are diffed with DiffCallback. Each holder created here reports clicks to the
 * caller with the item, its position and the holder itself. bind fills the card's image, name,
 * date, score, repetitions, pain and note, and falls back to a default image or the stored name
 * when a matching resource is absent.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ResultsExercises
import it.dorriza.euleriaapp.databinding.UserDetailListItemBinding
import it.dorriza.euleriaapp.utils.Utils

class ResultsExercisesListAdapter (
    private val onItemClicked: (ResultsExercises, Int, ResultsExercisesViewHolder) -> Unit): ListAdapter<ResultsExercises, ResultsExercisesListAdapter.ResultsExercisesViewHolder>(DiffCallback) {
    private val TAG = ResultsExercisesListAdapter::class.java.simpleName

    companion object {
        /**
         * Two entries count as the same item only when they are the same instance. Their contents
         * count as unchanged whenever their ids match.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<ResultsExercises>() {
            override fun areItemsTheSame(oldItem: ResultsExercises, newItem: ResultsExercises): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: ResultsExercises, newItem: ResultsExercises): Boolean {
                return  oldItem.id == newItem.id
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultsExercisesViewHolder {
        val viewHolder =
            ResultsExercisesViewHolder(
                UserDetailListItemBinding.inflate(LayoutInflater.from(parent.context)),
                parent.resources,
                parent.context)
        viewHolder.itemView.setOnClickListener {
            // adapterPosition can be NO_POSITION, for example while the holder is being removed.
            // The check keeps getItem from being called with that value.
            val position = viewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The holder is passed along so the caller can work on this card's views directly.
                onItemClicked(getItem(position), position, viewHolder)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ResultsExercisesViewHolder, position: Int) {
        val reportToBind:ResultsExercises = getItem(position)
        holder.bind(reportToBind)
    }

    class ResultsExercisesViewHolder(var binding: UserDetailListItemBinding,
                                     private var res: Resources,
                                     private var context: Context):RecyclerView.ViewHolder(binding.root) {
        private val TAG = ResultsExercisesViewHolder::class.java.simpleName

        fun bind(resultsExercises: ResultsExercises) {
            Log.i(TAG,"Function bind")

            // Use the exercise's own image if one exists, else the default one
            var resID: Int
            // getIdentifier returns 0 when no drawable named exCode + "_1" exists, for example
            // "ex3_1" for exCode "ex3". getDrawable(0) then throws Resources.NotFoundException,
            // and the catch shows the default exercise image instead.
            try {
                resID = res.getIdentifier(resultsExercises.exCode + "_1",
                    "drawable", context.packageName)
                binding.exerciseImgLayout.setImageDrawable(res.getDrawable(resID,context.theme))
            } catch (e: Exception) {
                binding.exerciseImgLayout.setImageDrawable(res.getDrawable(R.drawable.esercizio_paziente,context.theme))
            }

            // Use the localized exercise name if one exists, else the stored name
            try {
                // The same lookup is done on the string resources. A missing name yields 0, and
                // res.getString then throws, so the name stored in the item is shown instead.
                resID = res.getIdentifier(
                    resultsExercises.exCode, "string",
                    context.packageName
                )

                binding.nameOfExercise.setText(res.getString(resID))

            }catch (exc:Exception) {
                binding.nameOfExercise.setText(resultsExercises.nomeEsercizio)
            }

            // A null or blank session date shows the noInfoAvailable text, so the formatter only
            // receives non-blank input.
            val dateToShow = if (resultsExercises.dataSessione.isNullOrBlank()) {
                res.getString(R.string.noInfoAvailable)
            } else {
                Utils.executionDateFormatterPatient(resultsExercises.dataSessione!!)
            }

            binding.executionDate.setText(dateToShow)
            binding.exercisesPercentage.visibility = View.VISIBLE
            // The score drives both the progress bar and the percentage label. The !! throws if
            // score is null.
            binding.progressBar.progress = resultsExercises.score!!
            binding.exercisesPercentage.setText(resultsExercises.score!!.toString() + "%")
            binding.numberOfRepetitionsToDo.setText("/"+resultsExercises.ripetizioni.toString())
            binding.numeberOfDoneRepetitions.setText(": "+resultsExercises.ripetizioniFatte.toString())
            binding.painFelt.setText(": "+resultsExercises.dolore.toString())
            // The field shows the note when one exists, and is cleared otherwise.
            if (resultsExercises.note != null) {
                binding.inputNotesEdit.setText(resultsExercises.note)
            } else {
                binding.inputNotesEdit.setText("")
            }

            // Both controls do the same thing: they hide themselves and reveal the notes input and
            // its buttons. The listeners are set again on every bind.
            binding.addNotes.setOnClickListener {
                binding.addNotes.visibility = View.GONE
                binding.addNotesButton.visibility = View.GONE
                binding.textInputLayoutNotes.visibility = View.VISIBLE
                binding.notesButtonConst.visibility = View.VISIBLE
            }

            binding.addNotesButton.setOnClickListener {
                binding.addNotes.visibility = View.GONE
                binding.addNotesButton.visibility = View.GONE
                binding.textInputLayoutNotes.visibility = View.VISIBLE
                binding.notesButtonConst.visibility = View.VISIBLE
            }
        }
    }
}
