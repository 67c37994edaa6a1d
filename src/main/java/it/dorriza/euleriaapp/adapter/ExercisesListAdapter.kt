/*
 * Lists Exercises rows in a RecyclerView through ListAdapter, which diffs submitted lists with
 * DiffCallback. Each row looks up its image and texts by resource names built from the exercise
 * fields, and falls back when a lookup fails. A tap hands the item, its holder and the adapter to
 * the onItemClicked callback, which can recolor the row through changeColor. The next bind
 * restores the original background.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.Exercises
import it.dorriza.euleriaapp.databinding.ExerciseListItemBinding

class ExercisesListAdapter(private val onItemClicked: (Exercises, ExercisesViewHolder, ExercisesListAdapter) -> Unit) : ListAdapter<Exercises,
        ExercisesListAdapter.ExercisesViewHolder>(DiffCallback) {
    private val TAG = ExercisesListAdapter::class.java.simpleName

    inner class ExercisesViewHolder(var binding: ExerciseListItemBinding,private val res: Resources, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured from the freshly inflated layout so that bind can undo changeColor on a
         * recycled holder.
         */
        private val defaultBackground = binding.constraint.background


        fun bind(exercise: Exercises) {
            try{
                // getIdentifier returns 0 when no drawable has that name, and getDrawable(0)
                // throws Resources.NotFoundException, which lands in the fallback image. For
                // example, an ex_code of "abc" looks up the drawable "abc_1".
                val resID = res.getIdentifier(
                    exercise.ex_code + "_1",
                    "drawable", context.packageName
                )
                binding.exerciseImageView.setImageDrawable(res.getDrawable(resID, context.theme))
            }
            catch(e: Exception){
                binding.exerciseImageView.setImageDrawable(res.getDrawable(R.drawable.card_esercizio, context.theme))
            }
            try{
                // Same name-based lookup for the title string; on failure the exercise's name
                // field is shown instead.
                val stringId = res.getIdentifier(
                    exercise.ex_code,
                    "string", context.packageName
                )
                binding.exerciseNameListItem.setText(res.getString(stringId))
            }
            catch(e: Exception){
                binding.exerciseNameListItem.setText(exercise.name)
            }
            try{
                val workingDescriptionStringID = res.getIdentifier(
                    exercise.work_description,
                    "string", context.packageName
                )
                binding.workDescription.setText(res.getString(workingDescriptionStringID))
            }
            catch (e: Exception){
                binding.workDescription.setText("No data found")
            }

            binding.addTextView.visibility = View.VISIBLE
            // Resets the background on each bind, because holders are recycled and a previous row
            // may have been recolored.
            binding.constraint.background = defaultBackground
        }


        fun changeColor() {
            binding.constraint.background = res.getDrawable(R.color.main_color, context.theme)
        }

    }

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<Exercises>() {
            // Items match only when they are the same object, while their contents match by exId.
            override fun areItemsTheSame(oldItem: Exercises, newItem: Exercises): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: Exercises, newItem: Exercises): Boolean {
                return oldItem.exId == newItem.exId
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExercisesViewHolder {
        val viewHolder = ExercisesViewHolder(
            ExerciseListItemBinding.inflate(LayoutInflater.from(parent.context)),
            parent.resources,
            parent.context
        )
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            // adapterPosition is negative (NO_POSITION) when the holder has no current position,
            // so such taps are dropped.
            if (position >= 0) {
                val item = getItem(position)
                onItemClicked(item, viewHolder, this@ExercisesListAdapter)
            }
            }

        return viewHolder
    }


    override fun onBindViewHolder(holder: ExercisesViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
