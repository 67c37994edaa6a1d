/*
 * Shows a list of integer values in a RecyclerView, with a degree sign after each value. Each row
 * is either a recorded value or an in-progress placeholder. The adapter owns the value list and a
 * parallel Boolean flag list. Each view holder keeps a reference to its adapter and reads both
 * lists, plus the side string, directly during bind. Callers fill values with setList or replace
 * one slot with addElementToEvaluationList, and steer the placeholder with the selection-list
 * methods. Summary helpers compute the average, minimum and maximum over values above zero, since
 * zero means no value has been recorded.
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.LayoutEvalValueListItemBinding
import kotlin.math.roundToInt

class EvaluationValuesListAdapter: RecyclerView.Adapter<EvaluationValuesListAdapter.EvaluationValueViewHolder>() {
    /**
     * Values shown per row. Zero shows as a dash, and only positive entries count toward min, max
     * and average.
     */
    private var evaluationValuesList: ArrayList<Int> = ArrayList()
    /**
     * Shares positions with the values list, and true shows the in-progress placeholder for that
     * row. It must be at least as long as the values list, because bind indexes it by row
     * position.
     */
    private var inProgressSelectionList: ArrayList<Boolean> = ArrayList()
    /**
     * Compared against "right" in bind to pick the placeholder background.
     */
    private var evalSide: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationValuesListAdapter.EvaluationValueViewHolder {

        val viewHolder = EvaluationValueViewHolder(
            LayoutEvalValueListItemBinding.inflate(LayoutInflater.from(parent.context)),
            parent.resources,
            parent.context
        )
        // Must be set before any bind, because bind reads the lateinit adapterReference.
        viewHolder.setAdapterReference(this)
        return viewHolder

    }

    override fun onBindViewHolder(
        holder: EvaluationValuesListAdapter.EvaluationValueViewHolder,
        position: Int
    ) {
        holder.bind(evaluationValuesList[position])
    }

    override fun getItemCount(): Int {
        return evaluationValuesList.size
    }


    fun setList(list: ArrayList<Int>){
        this.evaluationValuesList.clear()
        this.evaluationValuesList.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * Replaces the value at position rather than inserting, so the size stays the same. The
     * position must already exist in the list.
     */
    fun addElementToEvaluationList(position: Int, value: Int){
        evaluationValuesList.removeAt(position)
        evaluationValuesList.add(position, value)
        this.notifyItemChanged(position)
        this.notifyDataSetChanged()
    }

    fun setInProgressSelectionList(list: ArrayList<Boolean>){
        // Keeps a reference to the caller's list instead of copying it, so later updates through
        // updateInProgressSelectionList change that same list. The old list is emptied first
        // unless it is the same instance being passed.
        if (this.inProgressSelectionList !== list) this.inProgressSelectionList.clear()
        inProgressSelectionList = list
    }

    /**
     * Averages positive values only, rounded to the nearest integer. For [0, 30, 45] the positives
     * are [30, 45], the average is 37.5 and the result is 38. With no positive value the result is
     * 0.
     */
    fun getListAVG(): Int{
        return evaluationValuesList.filter { it>0 }
            .takeIf { // Prevents from collecting on empty lists
                    list -> list.isNotEmpty()
            }
            ?.average()?.roundToInt() ?: 0
    }

    fun setSide(sideValue: String){
        this.evalSide = sideValue
    }

    /**
     * min() and max() throw NoSuchElementException when no value is above zero.
     * hasAtLeastAValueThatIsNotZero tells whether such a value exists for them to return.
     */
    fun getMinValue(): Int{
        val list: List<Int> = evaluationValuesList.filter { it>0}
        return list.min()
    }

    fun getMaxValue(): Int{
        val list: List<Int> = evaluationValuesList.filter { it>0}
        return list.max()
    }

    fun hasAtLeastAValueThatIsNotZero(): Boolean{
        return evaluationValuesList.filter { it>0}.isNotEmpty()
    }

    /**
     * Marks one row as in progress and clears every other flag, so at most one row is flagged
     * after a true call. A position past the end of the flag list is ignored, and a redraw is
     * requested only when value is true.
     */
    fun updateInProgressSelectionList(position: Int, value: Boolean){
        if(position < this.inProgressSelectionList.size){
            if(value) this.notifyDataSetChanged()
            this.inProgressSelectionList[position] = value
            for (i in 0 until inProgressSelectionList.size) {
                if(i != position) inProgressSelectionList[i] = false
            }
        }



    }

    inner class EvaluationValueViewHolder(val binding: LayoutEvalValueListItemBinding, val resources: Resources, val context: Context):
        RecyclerView.ViewHolder(binding.root) {
        private lateinit var adapterReference : EvaluationValuesListAdapter

        fun bind(value: Int) {
            // adapterPosition is used both for the flag lookup and for the row label, which is
            // shown one-based.
            if (!adapterReference.inProgressSelectionList[adapterPosition]){
                binding.registeredAngleLayout.visibility = View.VISIBLE
                binding.registeredAngleLabel.text = (adapterPosition+1).toString()
                binding.layoutInProgress.visibility = View.GONE
                binding.minMaxLable.visibility = View.GONE

                if(value==0) {
                    binding.minMaxLable.visibility = View.GONE
                    binding.registeredAngleValue.setTextColor(
                        resources.getColor(
                            R.color.basic_text_color,
                            context.theme
                        )
                    )
                    binding.registeredAngleValue.text = "-"
                }
                else {
                    val min = (adapterReference.evaluationValuesList.filter { it>0 }).min()
                    val max = (adapterReference.evaluationValuesList.filter { it>0 }).max()
                    // The min and max labels need at least three rows, zeros included, and more
                    // than one positive value. For [30, 0, 50] the 30 row gets the red min label,
                    // the 50 row gets the max label and the 0 row shows a dash. The min test runs
                    // first, so a value equal to both min and max gets the min label.
                    if (adapterReference.evaluationValuesList.size>=3){
                        if(value<=min && (adapterReference.evaluationValuesList.filter { it>0 }).size>1){
                            binding.minMaxLable.visibility = View.VISIBLE
                            binding.minMaxLable.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.registeredAngleValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.registeredAngleValue.text = "$value°"
                            binding.minMaxLable.setText(R.string.minLabel)
                        }
                        else if(value>=max && (adapterReference.evaluationValuesList.filter { it>0 }).size>1 ){
                            binding.minMaxLable.visibility = View.VISIBLE
                            binding.minMaxLable.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                            binding.registeredAngleValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                            binding.registeredAngleValue.text = "$value°"
                            binding.minMaxLable.setText(R.string.maxLabel)
                        }
                        else{
                            binding.minMaxLable.visibility = View.GONE
                            binding.registeredAngleValue.setTextColor(
                                resources.getColor(
                                    R.color.basic_text_color,
                                    context.theme
                                )
                            )
                            binding.registeredAngleValue.text = "$value°"
                        }
                    }
                    else{
                        binding.minMaxLable.visibility = View.GONE
                        binding.registeredAngleValue.setTextColor(
                            resources.getColor(
                                R.color.basic_text_color,
                                context.theme
                            )
                        )
                        binding.registeredAngleValue.text = "$value°"
                    }


                }
            }
            else{
                binding.registeredAngleLayout.visibility = View.GONE
                binding.registeredAngleInProgressLabel.text = (adapterPosition+1).toString()
                // Only the right side changes the placeholder background; no other branch here
                // sets it.
                if(adapterReference.evalSide == "right") binding.layoutInProgress.background = resources.getDrawable(R.drawable.violet_bg, context.theme)
                binding.layoutInProgress.visibility = View.VISIBLE
                binding.minMaxLable.visibility = View.GONE

            }
        }

        fun setAdapterReference(adapter : EvaluationValuesListAdapter){
            adapterReference = adapter
        }

    }


}
