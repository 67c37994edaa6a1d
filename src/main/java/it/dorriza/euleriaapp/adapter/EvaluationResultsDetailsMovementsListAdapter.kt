/*
 * Shows the movements of an evaluation result as a list in which at most one row stays
 * highlighted. updateSelectionList sets one flag and clears all the others. Highlighting swaps
 * both the background and the text color. As in the other adapter, holders reach the adapter's
 * flags through adapterReference, and taps go to itemClickListener.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.databinding.EvaluationResultDetailsMovementItemBinding

class EvaluationResultsDetailsMovementsListAdapter :
    RecyclerView.Adapter<EvaluationResultsDetailsMovementsListAdapter.EvaluationResultsDetailsMovementsViewHolder>() {

    private val listOfMovements: ArrayList<EvalMovements> = ArrayList()

    /**
     * Private, so only setSelectionList and updateSelectionList change it.
     */
    private val selectionList = ArrayList<Boolean>()

    var itemClickListener: ((EvalMovements, EvaluationResultsDetailsMovementsViewHolder, Int) -> Unit)? =
        null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EvaluationResultsDetailsMovementsViewHolder {

        val binding =
            EvaluationResultDetailsMovementItemBinding.inflate(LayoutInflater.from(parent.context))

        val resources = parent.resources
        val context = parent.context

        return EvaluationResultsDetailsMovementsViewHolder(binding, resources, context).apply {

            // Needed before bind, which reads adapterReference.
            linkAdapterToViewHolder(this@EvaluationResultsDetailsMovementsListAdapter)


            itemView.setOnClickListener {
                // The current position is read when the tap happens; taps on rows with NO_POSITION
                // are ignored.
                val myPosition = adapterPosition

                if (myPosition != RecyclerView.NO_POSITION) {
                    itemClickListener?.invoke(listOfMovements[myPosition], this, myPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: EvaluationResultsDetailsMovementsViewHolder,
        position: Int
    ) {
        holder.apply {
            bind(listOfMovements[position])
        }
    }

    override fun getItemCount(): Int {
        return listOfMovements.size
    }

    fun updateList(list: List<EvalMovements>) {
        listOfMovements.clear()
        listOfMovements.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Example: with flags [true,false,false], the call (2,true) gives [false,false,true] and
     * redraws. The call (1,false) clears every flag but does not redraw, so the rows keep their
     * old look until they are bound again.
     */
    fun updateSelectionList(position: Int, value: Boolean) {
        selectionList[position] = value
        val size = selectionList.size
        if(size > 0){
            (0 until size).forEach {
                if(it != position){
                    selectionList[it] = false
                }
            }
        }
        if (value) {
            notifyDataSetChanged()
        }
    }

    fun setSelectionList(list: ArrayList<Boolean>) {
        selectionList.clear()
        selectionList.addAll(list)
    }

    inner class EvaluationResultsDetailsMovementsViewHolder(
        private val binding: EvaluationResultDetailsMovementItemBinding,
        private val resources: Resources,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        lateinit var adapterReference: EvaluationResultsDetailsMovementsListAdapter


        /**
         * This lookup has no fallback: an unknown movement_code makes getIdentifier return 0, and
         * getString then throws.
         */
        fun bind(movement: EvalMovements) {

            val movementID = resources.getIdentifier(
                movement.movement_code,
                "string",
                context.packageName
            )

            binding.movementType.text = resources.getString(movementID)

            // There is no size check here, so once flags are set there must be one for every
            // position that is bound.
            if (adapterReference.selectionList.isNotEmpty()) {
               if (adapterReference.selectionList[adapterPosition]) {
                    setSelectionUi()
                } else {
                    setNormalUI()
                }
            }
        }

        /**
         * When selected, the row gets a blue background and white text; setNormalUI resets both
         * the background and the text color.
         */
        fun setSelectionUi() {
            binding.constraintMovement.background =
                resources.getDrawable(R.drawable.blue_bg, context.theme)
            binding.movementType.setTextColor(resources.getColor(R.color.white, context.theme))
        }

        fun setNormalUI() {
            binding.constraintMovement.background =
                resources.getDrawable(R.drawable.rounded_white_bg, context.theme)
            binding.movementType.setTextColor(
                resources.getColor(
                    R.color.basic_text_color,
                    context.theme
                )
            )
        }

        fun linkAdapterToViewHolder(adapter: EvaluationResultsDetailsMovementsListAdapter) {

            adapterReference = adapter
        }


    }


}
