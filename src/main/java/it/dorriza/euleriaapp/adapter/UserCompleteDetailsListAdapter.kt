/*
 * Shows exercise results as cards with a picture, a name and a formatted date, plus a star rating
 * for every movement except balance ones, and gives the selected card different colors. Items
 * arrive through ListAdapter's diffing. Taps go to the constructor callback with the item, its
 * holder and the adapter. Colors come from a Boolean selection list that the caller sets.
 * Selection colors are applied only in onViewAttachedToWindow, and updateSelectionList requests no
 * redraw, so a change shows on a card the next time that card is attached.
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
import it.dorriza.euleriaapp.data.ResultsExercises
import it.dorriza.euleriaapp.databinding.UserCompleteDetailListItemBinding
import it.dorriza.euleriaapp.utils.Utils

class UserCompleteDetailsListAdapter(
    private val onItemClicked: (ResultsExercises, SessionsViewHolder, UserCompleteDetailsListAdapter) -> Unit
    ) : ListAdapter<ResultsExercises, UserCompleteDetailsListAdapter.SessionsViewHolder>(DiffCallback) {

    companion object {
        /**
         * Items match only when they are the same object, and contents match when their ids are
         * equal. A new list of fresh objects with unchanged ids is therefore treated as all items
         * removed and inserted.
         */
        private val DiffCallback = object: DiffUtil.ItemCallback<ResultsExercises>() {
            override fun areItemsTheSame(oldItem: ResultsExercises, newItem: ResultsExercises): Boolean {
                return oldItem === newItem
            }

            override fun areContentsTheSame(oldItem: ResultsExercises, newItem: ResultsExercises): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    private lateinit var adapterRef : UserCompleteDetailsListAdapter
    /**
     * Index i holds whether row i is selected. onViewAttachedToWindow indexes it by position with
     * no size check, so it must be at least as long as the item list before any card appears.
     */
    private var selectionList = arrayListOf<Boolean>()



    class SessionsViewHolder(var binding: UserCompleteDetailListItemBinding, var res: Resources, var context: Context) : RecyclerView.ViewHolder(binding.root) {
        lateinit var adapterReference : UserCompleteDetailsListAdapter


        fun bind(resultsExercises: ResultsExercises) {
            val resID = res.getIdentifier(resultsExercises.exCode, "drawable", context.packageName)
            binding.exerciseImgLayout.background = res.getDrawable(resID, context.theme)
            binding.nameOfExercise.text = resultsExercises.nomeEsercizio
            val dataSessione = resultsExercises.dataSessione!!
            val dateToShow = Utils.executionDateFormatter(dataSessione)
            binding.executionDate.text = dateToShow
            // Movements whose first seven characters are "balance" hide the rating. A null
            // movement compares as null, so its rating is shown, and score must then be non-null
            // or the !! throws.
            val substringOfMovimento = resultsExercises.movimento?.take(7)
            if(substringOfMovimento != "balance") {
                binding.ratingBar.visibility = View.VISIBLE
                binding.ratingBar.rating = resultsExercises.score?.toFloat()!!
            } else {
                binding.ratingBar.visibility = View.GONE
            }
        }

        fun linkAdapter(adapter: UserCompleteDetailsListAdapter) {
            adapterReference = adapter
        }

        // Applies the selected look; onViewAttachedToWindow applies the plain colors when the
        // row's flag is false.
        fun changeColors() {
            binding.userDetailCardView.setCardBackgroundColor(res.getColor(R.color.circular_progress_default_progress, context.theme))
            binding.nameOfExercise.setTextColor(res.getColor(R.color.white, context.theme))
            binding.executionDate.setTextColor(res.getColor(R.color.white, context.theme))
            binding.ratingBar.progressTintList = res.getColorStateList(R.color.rating_bar_color_list, context.theme)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionsViewHolder {
        val binding = UserCompleteDetailListItemBinding.inflate(LayoutInflater.from(parent.context))
        val resources = parent.resources
        val context = parent.context

        val viewHolder = SessionsViewHolder(binding, resources, context)
        adapterRef = this
        viewHolder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
               val position = viewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return
                onItemClicked(getItem(position), viewHolder, adapterRef)
            }

        })

        viewHolder.linkAdapter(adapterRef)
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: SessionsViewHolder) {
        super.onViewAttachedToWindow(holder)

        if(!(holder.adapterReference.selectionList[holder.adapterPosition])) {
            holder.binding.nameOfExercise.setTextColor(holder.res.getColor(R.color.basic_text_color, holder.context.theme))
            holder.binding.executionDate.setTextColor(holder.res.getColor(R.color.basic_text_color, holder.context.theme))
            holder.binding.ratingBar.progressTintList = holder.res.getColorStateList(R.color.rating_bar_list, holder.context.theme)
            holder.binding.userDetailCardView.setCardBackgroundColor(holder.res.getColor(R.color.white, holder.context.theme))
        } else {
            holder.changeColors()
        }
    }

    override fun onBindViewHolder(holder: SessionsViewHolder, position: Int) {
       val clickedCard = getItem(position)
        holder.bind(clickedCard)
    }

    fun setSelectionList(list: ArrayList<Boolean>) {
        // Keeps the caller's list itself, not a copy, so a change made by either side is seen by
        // the other.
        selectionList = list
    }

    fun updateSelectionList(position: Int, value: Boolean) {
        // At most one row stays selected. For example, [true, false, false] with (2, true) becomes
        // [false, false, true]. With value false, every entry ends up false.
        selectionList[position] = value
        for (i in selectionList.indices) {
            if(i!=position)
                selectionList[i] = false
        }
    }

    fun getSelectionList(): List<Boolean> {
        // Returns the same list the adapter reads, not a copy.
        return selectionList
    }

}
