/*
 * Lists balance evaluation results as rows whose label reflects the eyes-open flag, with a second
 * line when instability is set. Selection lives in a Boolean list parallel to the rows, indexed by
 * adapter position. It is loaded through setSelectionList and kept to at most one true entry by
 * updateSelectionList. Each holder keeps a reference to the adapter so bind can read that list and
 * choose the blue or white styling. Taps call itemClickListener with the row's data, its holder
 * and its position.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.databinding.EvaluationResultDetailsMovementItemBinding

import java.util.Locale

class BalanceEvaluationResultsListAdapter: RecyclerView.Adapter<BalanceEvaluationResultsListAdapter.BalanceEvaluationResultsViewHolder>() {

    private var listOfBalanceResults = ArrayList<BalanceEvaluationsResultsTable>()
    private var selectionList = ArrayList<Boolean>()
    var itemClickListener: ((BalanceEvaluationsResultsTable, BalanceEvaluationResultsViewHolder, Int) -> Unit)? = null

    /**
     * Takes resources and context from the parent view so it can resolve strings, drawables and
     * colours against the current theme.
     */
    inner class BalanceEvaluationResultsViewHolder(private val binding: EvaluationResultDetailsMovementItemBinding,
                                                   private val resources: Resources,
                                                   private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in onCreateViewHolder before any bind, because bind reads the adapter's
         * selectionList through it.
         */
        lateinit var adapterReference: BalanceEvaluationResultsListAdapter

        fun bind(balanceEvaluationsResultsTable: BalanceEvaluationsResultsTable) {
            try {
                val codeString = balanceEvaluationsResultsTable.euleriagym_balance_evaluation_code
                // getIdentifier returns 0 when no string resource matches the code, and
                // getString(0) then throws, which the catch turns into "No info".
                val codeId =
                    resources.getIdentifier(codeString, "string", context.packageName)
                binding.movementType.text = resources.getString(codeId)
            } catch (e: Exception) {
                binding.movementType.text = "No info"
            }
            if (balanceEvaluationsResultsTable.eyes_open) {
                binding.movementType.text = resources.getString(R.string.eyes_open)
            } else {
                binding.movementType.text = resources.getString(R.string.eyes_closed)
            }
            // With instability set, the label gains a second line, for example the eyes-open label
            // followed by the instable label lowercased.
            if (balanceEvaluationsResultsTable.instability) {
                binding.movementType.text =
                    "${binding.movementType.text}\n${
                        resources.getString(R.string.instable).lowercase(Locale.ROOT)
                    }"
            }
            // With an empty selection list the row's existing styling is left unchanged. Otherwise
            // selectionList needs an entry at adapterPosition.
            if (!adapterReference.selectionList.isEmpty()){
                if (adapterReference.selectionList[adapterPosition]){
                    setSelectionUi()
                } else {
                    setNormalUI()
                }
            }
        }

        fun setSelectionUi(){
            binding.constraintMovement.background = resources.getDrawable(R.drawable.blue_bg,context.theme)
            binding.movementType.setTextColor(resources.getColor(R.color.white, context.theme))
        }

        fun setNormalUI(){
            binding.constraintMovement.background = resources.getDrawable(R.drawable.rounded_white_bg,context.theme)
            binding.movementType.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
        }

        /**
         * Must run before the first bind, or reading the lateinit adapterReference throws.
         */
        fun linkAdapterToViewHolder(adapter: BalanceEvaluationResultsListAdapter){
            this.adapterReference = adapter
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceEvaluationResultsViewHolder {
        val binding = EvaluationResultDetailsMovementItemBinding.inflate(LayoutInflater.from(parent.context))

        return BalanceEvaluationResultsViewHolder(binding, parent.resources, parent.context).apply {
            this.linkAdapterToViewHolder(this@BalanceEvaluationResultsListAdapter)
            itemView.setOnClickListener {
                // NO_POSITION arrives when the holder's item was removed or the layout is pending,
                // so the tap is ignored.
                val currentPosition = adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.invoke(listOfBalanceResults[currentPosition], this, currentPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: BalanceEvaluationResultsViewHolder, position: Int) {
        holder.bind(listOfBalanceResults[position])
    }

    override fun getItemCount(): Int {
        return listOfBalanceResults.size
    }

    /**
     * Replaces the rows and redraws all of them. selectionList is not touched, so callers must
     * keep it the same length as the rows.
     */
    fun updateList(newList: List<BalanceEvaluationsResultsTable>) {
        listOfBalanceResults.clear()
        listOfBalanceResults.addAll(newList)
        notifyDataSetChanged()
    }

    // Sets the given position and clears every other one, so at most one item is selected
    fun updateSelectionList(position: Int, newItem: Boolean){
        // The position must already exist in selectionList, or the set throws
        // IndexOutOfBoundsException.
        selectionList[position] = newItem
        for ((index, value) in selectionList.withIndex()){
            if(index!=position){
                selectionList[index] = false
            }
        }
        // For example, [true,false,false] with (2, true) becomes [false,false,true] and redraws.
        // With (0, false) every entry becomes false but nothing is redrawn.
        if (newItem) notifyDataSetChanged()
    }

    /**
     * Copies the entries without notifying, so rows show the new selection only after the next
     * redraw or bind.
     */
    fun setSelectionList(newSelectionList: ArrayList<Boolean>){
        selectionList.clear()
        selectionList.addAll(newSelectionList)
    }
}
