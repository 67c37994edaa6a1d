/*
 * Shows an evaluation's repetition values in a RecyclerView, with one numbered row per repetition.
 * setList or setLists fill the adapter's left and right integer lists and its side flag.
 * onBindViewHolder then picks each row's values by position and passes them to the holder's bind.
 * bind reads the per-side minimum and maximum of positive values through the linked adapter and
 * chooses the no-side, left or right views. The setMinMaxUi helpers colour each value: red for the
 * smallest and onlineColor for the largest when a side has at least three entries and more than
 * one positive value, and "-" for zero.
 */
package it.dorriza.euleriaapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.databinding.EvaluationResultDetailsValueItemBinding

/**
 * Holds the data of every row: the right and left value lists and whether the evaluation has
 * sides. Every bind reads all of this data back to find the extremes.
 */
class EvaluationResultsDetailsValuesListAdapter: RecyclerView.Adapter<EvaluationResultsDetailsValuesListAdapter.EvaluationResultsDetailsValuesViewHolder>(){
    /**
     * Left side values, or the values of a movement without side, because setList puts every
     * non-right row here.
     */
    private var leftValues = arrayListOf<Int>()
    private var rightValues = arrayListOf<Int>()
    /**
     * When false, bind uses only the single no-side view; when true, it uses the left and right
     * views.
     */
    private var hasSide = false

    /**
     * Keeps the Resources and Context so the helpers can resolve themed colours. linkAdapter must
     * run before bind.
     */
    inner class EvaluationResultsDetailsValuesViewHolder(private val binding: EvaluationResultDetailsValueItemBinding, private val resources: Resources, private val context: Context): RecyclerView.ViewHolder(binding.root){

        /**
         * Set only by linkAdapter in onCreateViewHolder; a bind before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var adapterReference: EvaluationResultsDetailsValuesListAdapter
        /**
         * Resources.getColor with a Theme argument exists only from API 23, which is why bind and
         * onBindViewHolder need M.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun bind(valueLeft: Int?, valueRight: Int?){
            // Minimum and maximum are recomputed from the whole lists on each bind, so one row's
            // colour depends on every value on its side; first is left and second is right.
            val maxs = adapterReference.getMax()
            val mins = adapterReference.getMin()
            // Rows are numbered from 1 by adapter position, not by the value itself.
            binding.repetitionNumber.text = (adapterPosition+1).toString()
            // Both side views are hidden first so a recycled holder drops the previous row's
            // visibility. In the right-only case the right view stays hidden from here.
            binding.leftSideConstraint.visibility = View.GONE
            binding.rightSideConstraint.visibility = View.GONE

            if(!adapterReference.hasSide){
                binding.noSideConstraint.visibility = View.VISIBLE
                binding.leftSideConstraint.visibility = View.GONE
                binding.rightSideConstraint.visibility = View.GONE
                // Zero means no value and shows "-" without the helper. Size, positive count and
                // extremes all come from the left list, where no-side values live.
                if(valueLeft!!!=0){
                    setMinMaxUiForNoSide(adapterReference.leftValues.size, valueLeft, adapterReference.leftValues.filter{it>0}.size, mins.first!!, maxs.first!!)
                }
                else {
                    binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.noSideValue.text = "-"
                }
            }
            else{
                // Right-only values are drawn in the left-side view, using the right list's size,
                // its positive count and the second element of the min/max pairs.
                if(valueLeft==null){ //se è presente solo la posizione a destra
                    binding.leftSideConstraint.visibility = View.VISIBLE
                    binding.noSideConstraint.visibility = View.GONE
                    if(valueRight!!.toInt()!=0){
                        setMinMaxUiForLeftSide(adapterReference.rightValues.size, adapterReference.rightValues.filter{it>0}.size, valueRight,mins.second!!,maxs.second!! )
                    }
                    else {
                        binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        binding.leftSideValue.text = "-"
                    }
                }
                else{
                    // Left-only case: onBindViewHolder passes null for the right when the right
                    // list is empty.
                    if(valueRight==null){
                        binding.leftSideConstraint.visibility = View.VISIBLE
                        binding.rightSideConstraint.visibility = View.GONE
                        binding.noSideConstraint.visibility = View.GONE
                        if(valueLeft!!.toInt()!=0){
                            setMinMaxUiForLeftSide(adapterReference.leftValues.size, adapterReference.leftValues.filter{it>0}.size, valueLeft,mins.first!!,maxs.first!! )
                        }
                        else {
                            binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                            binding.leftSideValue.text = "-"
                        }
                    }
                    else{
                        // Both lists are filled here. onBindViewHolder pads the shorter side with
                        // 0, so neither value is null and the missing side shows "-".
                        binding.leftSideConstraint.visibility = View.VISIBLE
                        binding.rightSideConstraint.visibility = View.VISIBLE
                        binding.noSideConstraint.visibility = View.GONE
                        if(valueRight!=0){
                            setMinMaxUiForRightSide(adapterReference.rightValues.size,  valueRight, adapterReference.rightValues.filter{it>0}.size,mins.second!!,maxs.second!! )
                        }
                        else {
                            binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                            binding.rigtSideValue.text = "-"
                        }
                        if(valueLeft!!!=0){
                            setMinMaxUiForLeftSide(adapterReference.leftValues.size, adapterReference.leftValues.filter{it>0}.size, valueLeft,mins.first!!,maxs.first!! )
                        }
                        else {
                            binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                            binding.leftSideValue.text = "-"
                        }
                    }
                }
            }
        }

        /**
         * Used by both the left-only and right-only cases. Example: list [30, 45, 0, 60] gives
         * size 4, positive count 3, min 30 and max 60, so 30 is red, 60 is onlineColor and 45 is
         * basic.
         */
        private fun setMinMaxUiForLeftSide(listSize: Int, listSizeWithoutZero: Int, valueLeft: Int, minL: Int, maxL: Int){
            if(listSize>=3){
                // A min or max of 0 comes from getMin/getMax when both lists are filled but this
                // side has no positive value; the row then shows "-".
                if((minL==0||maxL==0)||valueLeft==0){
                    binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.leftSideValue.text = "-"
                }else{
                    // With one positive value it would be both the minimum and the maximum, so it
                    // keeps the basic colour.
                    if(listSizeWithoutZero>1){
                        // The minimum is tested first, so when all positive values are equal (min
                        // == max) they all turn red.
                        if(valueLeft==minL){
                            binding.leftSideValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.leftSideValue.text = "${valueLeft}°"
                        }else{
                            if(valueLeft==maxL){
                                binding.leftSideValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                                binding.leftSideValue.text = "${valueLeft}°"
                            }
                            else{
                                binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                                binding.leftSideValue.text = "${valueLeft}°"
                            }
                        }
                    }
                    else{
                        binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        binding.leftSideValue.text = "${valueLeft}°"
                    }
                }
            }else{
                binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                binding.leftSideValue.text = "${valueLeft}°"
            }
        }
        /**
         * Same rules as the left helper but writes rigtSideValue. Note the different parameter
         * order: the value comes second and the positive count third.
         */
        private fun setMinMaxUiForRightSide(listSize: Int, valueRight: Int, listSizeWIthOutZeros: Int, minR: Int, maxR: Int){
            if(listSize >=3){
                if((minR==0|| maxR==0)||valueRight==0){
                    binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.rigtSideValue.text = "-"
                }else{
                    if(listSizeWIthOutZeros>1){
                        if(valueRight ==minR){
                            binding.rigtSideValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.rigtSideValue.text = "${valueRight}°"
                        }else{
                            if(valueRight ==maxR){
                                binding.rigtSideValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                                binding.rigtSideValue.text = "${valueRight}°"
                            }
                            else{
                                binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                                binding.rigtSideValue.text = "${valueRight}°"
                            }
                        }
                    }
                    else{
                        binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        binding.rigtSideValue.text = "${valueRight}°"
                    }
                }
            }else{
                binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                binding.rigtSideValue.text = "${valueRight}°"
            }
        }
        /**
         * Same rules again, applied to the single noSideValue view used when the evaluation has no
         * sides.
         */
        private fun setMinMaxUiForNoSide(listSize: Int, valueNoSide: Int, listSizeWIthOutZeros: Int, minNS: Int, maxNS: Int){
            if(listSize >=3){
                if((minNS==0||maxNS==0)||valueNoSide==0){
                    binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.noSideValue.text = "-"
                }else{
                    if(listSizeWIthOutZeros>1){
                        if(valueNoSide ==minNS){
                            binding.noSideValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.noSideValue.text = "${valueNoSide}°"
                        }else{
                            if(valueNoSide ==maxNS){
                                binding.noSideValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                                binding.noSideValue.text = "${valueNoSide}°"
                            }
                            else{
                                binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                                binding.noSideValue.text = "${valueNoSide}°"
                            }
                        }
                    }
                    else{
                        binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        binding.noSideValue.text = "${valueNoSide}°"
                    }
                }
            }else{
                binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                binding.noSideValue.text = "${valueNoSide}°"
            }
        }

        fun linkAdapter(adapter: EvaluationResultsDetailsValuesListAdapter){
            this.adapterReference = adapter
        }

    }

    /**
     * The holder is linked to this adapter immediately, so bind can always reach the lists and the
     * extremes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationResultsDetailsValuesViewHolder {
        val binding = EvaluationResultDetailsValueItemBinding.inflate(LayoutInflater.from(parent.context))
        val vh = EvaluationResultsDetailsValuesViewHolder(binding, parent.resources, parent.context)
        vh.linkAdapter(this)
        return vh
    }

    /**
     * Which list is empty decides the case: an empty left list means right-only, an empty right
     * list means left-only.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: EvaluationResultsDetailsValuesViewHolder, position: Int) {
        if(leftValues.isEmpty())
            holder.bind(null, rightValues[position])
        else{
            // When both lists are filled, a position past the end of the shorter list binds 0 for
            // that side.
            if(rightValues.isEmpty())
                holder.bind(leftValues[position], null)
            else
                holder.bind(leftValues.getOrNull(position) ?: 0, rightValues.getOrNull(position) ?: 0)
        }
    }

    /**
     * When both lists are filled the count follows the longer list, and onBindViewHolder passes 0
     * (shown as "-") for a missing value on the shorter side.
     */
    override fun getItemCount(): Int {
        // With one list empty the count is the other list's size, and it is zero when both are
        // empty.
        if(leftValues.isEmpty())
            return rightValues.size
        else{
            if(rightValues.isEmpty())
                return  leftValues.size
            else
                return maxOf(leftValues.size, rightValues.size)
        }
    }



    /**
     * Shows the stored value rows of an evaluation: the right side's values on the right, the
     * left side's (or the values of a movement without side) on the left.
     */
    fun setList(list: ArrayList<EvaluationResultsValues>) {
        // Example: rows (left, "30,45,") and (right, "28") give left [30, 45], right [28] and
        // hasSide true, so there are 2 rows and row 2 shows "-" on the right.
        val right = ArrayList<Int>()
        val left = ArrayList<Int>()
        // Each row's comma-separated string is split, empty pieces such as a trailing comma are
        // dropped, and toInt throws NumberFormatException on other text. Any side other than
        // "right" goes to the left list.
        list.forEach { row ->
            val values = row.values.split(",").filter { it.isNotEmpty() }.map { it.toInt() }
            if (row.side == "right") right.addAll(values) else left.addAll(values)
        }
        // hasSide is true if any row is not "none"; an empty list gives false. Note that setLists
        // takes the right list first.
        setLists(right, left, list.any { it.side != "none" })
    }

    /**
     * The first argument fills rightValues and the second fills leftValues.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLists(list: ArrayList<Int>, list2: ArrayList<Int>, has_side: Boolean){
        // The contents are copied into the adapter's own lists, so later changes to the caller's
        // lists do not reach the rows.
        rightValues.clear()
        rightValues.addAll(list)
        leftValues.clear()
        leftValues.addAll(list2)
        this.hasSide = has_side
        // Every row is redrawn because the new extremes can change the colour of rows whose own
        // values did not change.
        notifyDataSetChanged()
    }

    /**
     * Largest positive value per side, as (left, right). Example: left [0, 40, 25] with right
     * empty gives (40, null), and left [0] gives (null, null).
     */
    fun getMax(): Pair<Int?, Int?>{
        if(leftValues.isEmpty()){
            return Pair(null, rightValues.filter { it>0 }.maxOrNull())
        }
        else{
            if(rightValues.isEmpty()){
                return Pair(leftValues.filter { it>0 }.maxOrNull(), null)
            }
            else{
                // When both lists are filled, 0 marks a side with no positive value instead of
                // null; the helpers then show "-".
                var maxL = 0
                var maxR = 0
                if(leftValues.filter{it>0}.isNotEmpty())
                    maxL = leftValues.filter { it>0 }.max()
                if(rightValues.filter{it>0 }.isNotEmpty())
                    maxR = rightValues.filter { it>0 }.max()
                return Pair(maxL, maxR)
            }
        }
    }

    /**
     * Smallest positive value per side, following the same rules as getMax: null for an empty or
     * all non-positive single list, and 0 when both lists are filled.
     */
    fun getMin(): Pair<Int?, Int?>{
        if(leftValues.isEmpty()){
            return Pair(null, rightValues.filter { it>0 }.minOrNull())
        }
        else{
            if(rightValues.isEmpty()){
                return Pair(leftValues.filter { it>0 }.minOrNull(), null)
            }
            else{
                var minL = 0
                var minR = 0
                if(leftValues.filter{it>0}.isNotEmpty())
                    minL = leftValues.filter { it>0 }.min()
                if(rightValues.filter{it>0 }.isNotEmpty())
                    minR = rightValues.filter { it>0 }.min()
                return Pair(minL, minR)
            }
        }
    }
}
