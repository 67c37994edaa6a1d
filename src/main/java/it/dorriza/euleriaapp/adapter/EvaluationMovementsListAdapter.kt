/*
 * Shows a list of EvalMovements in a RecyclerView and highlights rows according to a parallel
 * Boolean list, selectionList. Each row's label is the string resource whose name equals the
 * movement's movement_code, with a fallback text when that lookup fails. Callers load the rows
 * with updateList and the flags with setSelectionList, and updateSelectionList changes one flag
 * and redraws. Every view holder keeps a reference to the adapter so that bind can read
 * selectionList and listOfMovements. Row taps are passed on through itemClickListener.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.databinding.MovementsLayoutItemBinding

class EvaluationMovementsListAdapter:
    RecyclerView.Adapter<EvaluationMovementsListAdapter.EvaluationMovementViewHolder>(){

    /**
     * Backing data, replaced wholesale by updateList; getTheListOfPreferredMovements returns this
     * same list.
     */
    private val listOfMovements: ArrayList<EvalMovements> = ArrayList()

    /**
     * Entry i says whether row i is highlighted; flags are applied only while the list has exactly
     * one entry per movement.
     */
    val selectionList = ArrayList<Boolean>()

    /**
     * Gets the tapped movement, its holder and its adapter position; when null, taps do nothing.
     */
    var itemClickListener: ((EvalMovements, EvaluationMovementViewHolder, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationMovementViewHolder {

        val binding = MovementsLayoutItemBinding.inflate(LayoutInflater.from(parent.context))

        val resources = parent.resources
        val context = parent.context

        return EvaluationMovementViewHolder(binding, resources, context).apply {

            // Must run before any bind, because bind reads the lateinit adapterReference.
            linkAdapterToViewHolder(this@EvaluationMovementsListAdapter)

            itemView.setOnClickListener {

                // The position is read at click time because a recycled holder shows different
                // rows; NO_POSITION means the row is not laid out, so the tap is dropped.
                val myPosition = adapterPosition

                if (myPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                itemClickListener?.invoke(listOfMovements[myPosition], this,myPosition )
            }
        }
    }

    override fun onBindViewHolder(holder: EvaluationMovementViewHolder, position: Int) {
        val movement = listOfMovements[position]
        holder.apply {
            bind(movement)

        }

    }

    override fun getItemCount(): Int {
        return listOfMovements.size
    }


    override fun onViewAttachedToWindow(holder: EvaluationMovementViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A flag list of a different size, for example 3 flags for 5 movements, is ignored and the
        // row is drawn normal, so a stale list is never indexed.
        if (holder.adapterReference.selectionList.size == holder.adapterReference.itemCount) {
            if (holder.adapterReference.selectionList[holder.adapterPosition]) {
                holder.setSelectionUi()
            } else holder.setNormalUI()

        } else {
            holder.setNormalUI()
        }

    }


    /**
     * Rebinds every row; existing selection flags are kept and stay in effect only if their count
     * still matches.
     */
    fun updateList(list: ArrayList<EvalMovements>) {
        listOfMovements.clear()
        listOfMovements.addAll(list)
        notifyDataSetChanged()
    }



    /**
     * The position must already exist in selectionList. The change is redrawn by a full rebind.
     */
    fun updateSelectionList(position: Int, value: Boolean) {
        selectionList[position] = value
        notifyDataSetChanged()
    }

    fun setSelectionList(list: ArrayList<Boolean>){
        selectionList.clear()
        selectionList.addAll(list)
    }

    inner class EvaluationMovementViewHolder(
        val binding: MovementsLayoutItemBinding, private val resources: Resources, private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var adapterReference: EvaluationMovementsListAdapter


            /**
             * getIdentifier returns 0 for an unknown resource name, getString(0) throws, and the
             * catch shows "-No Info-". If the flags are empty or their count differs, the
             * background is left unchanged here.
             */
            fun bind(movement: EvalMovements) {
                try {
                    val movementID = resources.getIdentifier(
                        movement.movement_code,
                        "string",
                        context.packageName
                    )

                    binding.evaluationMovementName.text = resources.getString(movementID)
                } catch (e: Exception) {
                    binding.evaluationMovementName.text = "-No Info-"
                }


                if (adapterReference.selectionList.isNotEmpty()) {
                    if(adapterReference.selectionList.size ==  adapterReference.listOfMovements.size) {
                        if (adapterReference.selectionList[adapterPosition]) {
                            setSelectionUi()
                        } else setNormalUI()
                    }
                }

        }


        /**
         * Background drawables are resolved against the current theme; setNormalUI restores the
         * plain one.
         */
        fun setSelectionUi() {
            binding.evaluationMovementLayout.background =
                resources.getDrawable(R.drawable.outline_text_box_9, context.theme)
        }

        fun setNormalUI(){
            binding.evaluationMovementLayout.background =
                resources.getDrawable(R.drawable.rounded_white_bg, context.theme)
        }

        fun linkAdapterToViewHolder(adapter: EvaluationMovementsListAdapter){
            adapterReference = adapter
        }

    }

    /**
     * Returns the live backing list, not a copy, so edits made through it bypass
     * notifyDataSetChanged.
     */
    fun getTheListOfPreferredMovements() = listOfMovements

}
