/*
 * Shows movement records as cards, filling two texts from string resources named after each
 * record's code and highlighting the cards whose flag in a parallel Boolean list is true. Each
 * holder reads the flags through a link to the adapter, set when the holder is created. bind and
 * onViewAttachedToWindow both pick the background, so a card comes back with the right look when
 * it returns to the screen. Callers supply data through updateList and flags through selectionList
 * or updateSelectionList.
 */
package it.dorriza.euleriaapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.databinding.MusclesLayoutItemBinding

class StrengthEvaluationMusclesListAdapter : RecyclerView.Adapter<StrengthEvaluationMusclesListAdapter.EvaluationMovementViewHolder>()  {

    private val listOfMovements = ArrayList<StrengthEvaluationMovementTable>()
    /**
     * The setter copies the given flags into the list the adapter already holds, so later changes
     * to the caller's list do not reach the adapter; index i is meant to match row i of
     * listOfMovements.
     */
    var selectionList = arrayListOf<Boolean>()
        set(list) {
            field.clear()
            field.addAll(list)
        }
    var itemClickListener: ((StrengthEvaluationMovementTable, EvaluationMovementViewHolder, position: Int) -> Unit)? = null



    inner class EvaluationMovementViewHolder(val binding: MusclesLayoutItemBinding, private val resources: Resources, private val context: Context) : RecyclerView.ViewHolder(binding.root) {
        lateinit var adapterReference : StrengthEvaluationMusclesListAdapter

        fun bind(movement: StrengthEvaluationMovementTable) {
            try {
                // getIdentifier returns 0 when no string is named after the code plus "_movement",
                // so getString throws and the catch shows the fallback text; the name lookup below
                // works the same way with the bare code.
                val movementID = resources.getIdentifier(movement.code + "_movement", "string", context.packageName)
                binding.preferredMovement.text = resources.getString(movementID)
            } catch (e: Exception) {
                binding.preferredMovement.text= "No info"
            }

            try {
                val muscleID = resources.getIdentifier(movement.code, "string", context.packageName)
                binding.evaluationMovementName.text = resources.getString(muscleID)
            } catch (e: Exception) {
                binding.evaluationMovementName.text= "No info"
            }

            // With an empty flag list the background is left as it was; otherwise the flag at this
            // holder's position picks the highlighted or plain background, so the list must then
            // cover every position.
            if(adapterReference.selectionList.isNotEmpty()) {
                if(adapterReference.selectionList[adapterPosition]) {
                    setSelectionUi()
                } else {
                    setNormalUI()
                }
            }

        }

        fun setSelectionUi() {
            binding.evaluationMovementLayout.background = resources.getDrawable(R.drawable.outline_text_box_9, context.theme)
        }

        fun setNormalUI() {
            binding.evaluationMovementLayout.background = resources.getDrawable(R.drawable.rounded_white_bg, context.theme)
        }

        fun linkAdapterToViewHolder(adapter: StrengthEvaluationMusclesListAdapter) {
            adapterReference = adapter
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EvaluationMovementViewHolder {
        val binding = MusclesLayoutItemBinding.inflate(LayoutInflater.from(parent.context))
        val resources = parent.resources
        val context = parent.context

        val viewHolder = EvaluationMovementViewHolder(binding, resources, context)
        // The link is made before the holder is returned, so adapterReference is set before bind
        // or onViewAttachedToWindow reads it.
        viewHolder.linkAdapterToViewHolder(this)

        /* On click listener */
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            itemClickListener?.invoke(listOfMovements[position], viewHolder, position)
        }

        return viewHolder

    }

    override fun onBindViewHolder(holder: EvaluationMovementViewHolder, position: Int) {
        val movement = listOfMovements[position]
        holder.bind(movement)
    }

    override fun getItemCount(): Int {
        return listOfMovements.size
    }

    override fun onViewAttachedToWindow(holder: EvaluationMovementViewHolder) {
        super.onViewAttachedToWindow(holder)

        // The size check guards the index: until the flag list has one entry per row, every
        // attached card shows the plain background.
        if((holder.adapterReference.selectionList.size == holder.adapterReference.itemCount) && (holder.adapterReference.selectionList[holder.adapterPosition])) {
            holder.setSelectionUi()
        } else {
            holder.setNormalUI()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<StrengthEvaluationMovementTable>) {
        listOfMovements.clear()
        listOfMovements.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectionList(position: Int, value: Boolean) {
        selectionList[position] = value
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own backing list, not a copy.
     */
    fun getTheListOfPreferredMovements() : ArrayList<StrengthEvaluationMovementTable> {
        return listOfMovements
    }


}
