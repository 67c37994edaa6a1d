/*
 * Shows strength-evaluation movements as a clickable list, with a parallel list of Boolean flags
 * marking the selected movement by position. updateList replaces the movements and redraws every
 * row. setSelectionList only copies the flags, so the new flags appear after updateSelectionList
 * selects a row or after the next updateList. Each holder is linked to its adapter before binding,
 * then reads the flags to choose a highlighted or a plain background and text colour. Clicks pass
 * the movement, its holder and its position to itemClickListener.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.databinding.EvaluationResultDetailsMovementItemBinding

class EvaluationForceMusclesListAdapter : RecyclerView.Adapter<EvaluationForceMusclesListAdapter.EvaluationForceMusclesViewHolder>() {

    var itemClickListener : ((StrengthEvaluationMovementTable, EvaluationForceMusclesViewHolder, Int) -> Unit)? = null

    private var listOfMovements = ArrayList<StrengthEvaluationMovementTable>()
    /**
     * bind indexes these flags by adapter position, so once the list is non-empty it needs at
     * least as many entries as there are rows.
     */
    private var selectionList = ArrayList<Boolean>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EvaluationForceMusclesViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = EvaluationResultDetailsMovementItemBinding.inflate(inflater)
        val resources = parent.resources
        val context = parent.context

        val viewHolder = EvaluationForceMusclesViewHolder(binding, resources, context)
        // Must happen before binding, since bind reads the lateinit adapterReference.
        viewHolder.linkAdapterToViewHolder(this)

        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickListener?.invoke(
                listOfMovements[position],
                viewHolder,
                position
            )
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: EvaluationForceMusclesViewHolder, position: Int) {
        val movement = listOfMovements[position]

        holder.bind(movement)
    }

    override fun getItemCount(): Int {
        return listOfMovements.size
    }

    fun updateList(list: List<StrengthEvaluationMovementTable>)
    {
        this.listOfMovements.clear()
        this.listOfMovements.addAll(list)
        notifyDataSetChanged()
    }

    // Sets the given position and deselects every other one
    fun updateSelectionList(position: Int, value: Boolean)
    {

        // Throws IndexOutOfBoundsException if position is outside the flags. For example, flags
        // [true, false] with (1, true) become [false, true], and every row is then redrawn.
        selectionList[position] = value
        val size = selectionList.size
        if (size > 0) {
            repeat(size) {
                if (it != position)
                    selectionList[it] = false
            }
        }

        // Clearing a flag (value false) changes the list without a redraw, so rows keep their look
        // until they are rebound.
        if (value) notifyDataSetChanged()
    }

    fun setSelectionList(list: ArrayList<Boolean>)
    {
        selectionList.clear()
        // There is no notify call here, so the new flags show only once rows are bound again.
        selectionList.addAll(list)
    }

    inner class EvaluationForceMusclesViewHolder(
        private val binding: EvaluationResultDetailsMovementItemBinding,
        private val resources: Resources,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root)
    {

        lateinit var adapterReference : EvaluationForceMusclesListAdapter

        fun bind(movement: StrengthEvaluationMovementTable)
        {

            try {
                val movementID = resources.getIdentifier(
                    movement.code, "string", context.packageName
                )
                // A missing string resource gives id 0, getString then throws, and the catch shows
                // "No Info".
                binding.movementType.text = resources.getString(movementID)
            }catch (_: Exception)
            {
               binding.movementType.text = "No Info"
            }


            // With no flags set, the row's background and text colour stay as they were before
            // this bind.
            if (adapterReference.selectionList.isEmpty()) return
            val isSelected = adapterReference.selectionList[adapterPosition]
            when(isSelected){
                true -> setSelectionUi()
                false -> setNormalUI()
            }

        }

        fun setSelectionUi(){
            binding.constraintMovement.background = resources.getDrawable(R.drawable.blue_bg, context.theme)
            binding.movementType.setTextColor(resources.getColor(R.color.white, context.theme))
        }

        fun setNormalUI(){
            binding.constraintMovement.background = resources.getDrawable(R.drawable.rounded_white_bg, context.theme)
            binding.movementType.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
        }

        fun linkAdapterToViewHolder(adapter : EvaluationForceMusclesListAdapter)
        {
            adapterReference = adapter
        }

    }
}
