/*
 * Shows one row per repetition of force values, for a single list with no side, for one side only,
 * or for left and right side by side. setLists copies the incoming lists, stores the side flag and
 * the unit, and rebinds every row. Each ViewHolder gets a back reference to the adapter in
 * onCreateViewHolder, which bind needs. On every bind it asks the adapter for getMin and getMax
 * over the positive values. It then colors the value redError2 for the minimum, onlineColor for
 * the maximum, or basic_text_color otherwise, and a zero value appears as "-".
 */
package it.dorriza.euleriaapp.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.EvaluationForceValueItemBinding
import it.dorriza.euleriaapp.utils.Utils

/**
 * Row count and contents come from leftValues and rightValues together: an empty list means that
 * side is absent, and when both are filled they are read by the same index.
 */
class EvaluationForceMuscleValuesListAdapter : RecyclerView.Adapter<EvaluationForceMuscleValuesListAdapter.EvaluationForceMuscleValuesViewHolder>() {
    /**
     * After setLists this holds the second list argument; when hasSide is false the rows are read
     * from here, so it must not be empty in that case.
     */
    private var leftValues = ArrayList<Double>()
    /**
     * After setLists this holds the first list argument.
     */
    private var rightValues = ArrayList<Double>()
    /**
     * When false, bind uses only the no-side container and reads only the left value.
     */
    private var hasSide = false
    /**
     * Passed with every non-zero value to Utils.displayValuesBasedOnMeasuringUnit to build the
     * shown text.
     */
    private var measuringUnit = ""
    /**
     * Keeps resources and context so each color resource can be resolved with the current theme.
     */
    inner class EvaluationForceMuscleValuesViewHolder(
        private val binding: EvaluationForceValueItemBinding,
        private val resources: Resources,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by linkAdapter right after creation; bind reads it first, so it would throw an
         * uninitialized-property exception if linkAdapter were skipped.
         */
        private lateinit var adapterReference: EvaluationForceMuscleValuesListAdapter
        /**
         * Min and max are recomputed over the whole lists on every bind. All three containers are
         * hidden first, so a recycled row never keeps the layout of the row it showed before.
         */
        fun bind(valueLeft: Double?, valueRight: Double?) {
            val max = adapterReference.getMax()
            val min = adapterReference.getMin()
            // adapterPosition is zero-based, so the first row shows repetition 1.
            binding.repetitionNumber.text = (adapterPosition + 1).toString()
            binding.leftSideConstraint.visibility = View.GONE
            binding.rightSideConstraint.visibility = View.GONE
            binding.noSideConstraint.visibility = View.GONE
            if (!adapterReference.hasSide) { //=> right is null, left is present
                binding.noSideConstraint.visibility = View.VISIBLE
                binding.leftSideConstraint.visibility = View.GONE
                binding.rightSideConstraint.visibility = View.GONE
                // A zero reading is shown as "-" and never reaches the coloring helper; the value
                // is force-unwrapped because this branch expects left data.
                if (valueLeft!! != 0.0) {
                    // Counts only positive entries; with a single one there is nothing to compare,
                    // so the helper skips highlighting.
                    val listSizeWIthOutZeros = adapterReference.leftValues.filter { it > 0 }.size
                    setMinMaxUiForNoSide(adapterReference.leftValues.size, valueLeft, listSizeWIthOutZeros, min.first!!, max.first!!)
                }else{
                    binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.noSideValue.text = "-"
                }
            } else if (valueLeft == null) {   //=> right is present and left is null
                binding.leftSideConstraint.visibility = View.VISIBLE
                if(valueRight!! != 0.0) {
                    val listSizeWIthOutZeros = adapterReference.rightValues.filter { it > 0 }.size
                    setMinMaxUiForLeftSide(adapterReference.rightValues.size, listSizeWIthOutZeros, valueRight, min.second!!, max.second!!)
                }else{
                    binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.leftSideValue.text = "-"
                }
            } else if (valueRight == null) {  //=> right is null and left is present
                binding.leftSideConstraint.visibility = View.VISIBLE
                binding.rightSideConstraint.visibility = View.GONE
                if(valueLeft != 0.0) {
                    val listSizeWIthOutZeros = adapterReference.leftValues.filter { it > 0 }.size
                    setMinMaxUiForLeftSide(adapterReference.leftValues.size, listSizeWIthOutZeros, valueLeft, min.first!!, max.first!!)
                }else{
                    binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.leftSideValue.text = "-"
                }
            } else {
                binding.leftSideConstraint.visibility = View.VISIBLE
                binding.rightSideConstraint.visibility = View.VISIBLE
                if(valueRight != 0.0) {
                    val listSizeWIthOutZeros = adapterReference.rightValues.filter { it > 0 }.size
                    setMinMaxUiForRightSide(adapterReference.rightValues.size, valueRight, listSizeWIthOutZeros, min.second!!, max.second!!)
                }else{
                    binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.rigtSideValue.text = "-"
                }
                if(valueLeft != 0.0) {
                    val listSizeWIthOutZeros = adapterReference.leftValues.filter { it > 0 }.size
                    setMinMaxUiForLeftSide(adapterReference.leftValues.size, listSizeWIthOutZeros, valueLeft, min.first!!, max.first!!)
                }else{
                    binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.leftSideValue.text = "-"
                }
            }
        }
        /**
         * Highlighting needs at least three entries in the list and more than one positive entry.
         * For [10.0, 0.0, 15.0, 12.0], 10.0 turns red, 15.0 onlineColor and 12.0 default. For
         * [5.0, 7.0] both stay default because the size is below 3.
         */
        private fun setMinMaxUiForLeftSide(listSize: Int, sizeWithOutZeros:Int, valueLeft: Double, minL: Double, maxL: Double) {
            if (listSize >= 3 ) {
                // Min and max are 0.0 only when the list has no positive value; a non-zero reading
                // then shows "-" here.
                if(minL != 0.0 && maxL != 0.0 && valueLeft != 0.0) {
                    if (sizeWithOutZeros > 1) {
                        // Minimum is tested before maximum, so when all positive values are equal,
                        // as in [5.0, 5.0, 5.0], every row turns red. Exact equality works because
                        // min and max are taken from the same list values.
                        if (valueLeft == minL) {
                            //colore per valore minimo
                            binding.leftSideValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.leftSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueLeft,adapterReference.measuringUnit).toString()
                        } else if (valueLeft == maxL) {
                            //colore per valore massimo
                            binding.leftSideValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                            binding.leftSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueLeft,adapterReference.measuringUnit).toString()
                        } else {
                            //colore default
                            binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                            binding.leftSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueLeft,adapterReference.measuringUnit).toString()
                        }
                    } else { //un solo valore diverso da zero
                        binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        binding.leftSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueLeft,adapterReference.measuringUnit).toString()
                    }
                }else{
                    binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.leftSideValue.text = "-"
                }
            } else {
                //colore default per valori sotto le 3 ripetizioni
                binding.leftSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                binding.leftSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueLeft,adapterReference.measuringUnit).toString()
            }
        }

        /**
         * Mirrors the left-side helper for rigtSideValue, but takes the value before the positive
         * count.
         */
        private fun setMinMaxUiForRightSide(listSize: Int, valueRight: Double, listSizeWIthOutZeros:Int, minR: Double, maxR: Double) {
            if (listSize >= 3) {
                if(minR != 0.0 && maxR != 0.0 && valueRight != 0.0) {
                    // With only one positive reading, as in [0.0, 8.0, 0.0], the value keeps the
                    // default color even though the list has three entries.
                    if (listSizeWIthOutZeros > 1) {
                        if (valueRight == minR) {
                            //colore per valore minimo
                            binding.rigtSideValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.rigtSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()

                        } else if (valueRight == maxR) {
                            //colore per valore massimo
                            binding.rigtSideValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                            binding.rigtSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()

                        } else {
                            //colore default
                            binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                            binding.rigtSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()
                        }
                    } else { //un solo valore diverso da zero
                        binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        binding.rigtSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()
                    }
                }else{
                    binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.rigtSideValue.text = "-"
                }
                } else {
                //colore default per valori sotto le 3 ripetizioni
                binding.rigtSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                binding.rigtSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()
            }
        }

        /**
         * Same rules as the side helpers, writing to noSideValue; the parameter named valueRight
         * receives the left value from bind.
         */
        private fun setMinMaxUiForNoSide(listSize: Int, valueRight: Double, listSizeWIthOutZeros:Int, minR: Double, maxR: Double) {
            if (listSize >= 3) {
                if(minR != 0.0 && maxR != 0.0 && valueRight != 0.0) {
                    if (listSizeWIthOutZeros > 1) {
                        if (valueRight == minR) {
                            //colore per valore minimo
                            binding.noSideValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.noSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()

                        } else if (valueRight == maxR) {
                            //colore per valore massimo
                            binding.noSideValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                            binding.noSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()

                        } else {
                            //colore default
                            binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                            binding.noSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()
                        }
                    } else { //un solo valore diverso da zero
                        binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        binding.noSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()
                    }
                }else{
                    binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.noSideValue.text = "-"
                }
            } else {
                //colore default per valori sotto le 3 ripetizioni
                binding.noSideValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                binding.noSideValue.text = Utils.displayValuesBasedOnMeasuringUnit(valueRight,adapterReference.measuringUnit).toString()
            }
        }

        /**
         * Must run before the first bind; onCreateViewHolder does this for every holder it
         * creates.
         */
        fun linkAdapter(adapter: EvaluationForceMuscleValuesListAdapter){
            adapterReference = adapter
        }
    }

    /**
     * Each new holder is created with the parent's resources and context and is linked to this
     * adapter before it is returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationForceMuscleValuesViewHolder {
        val binding = EvaluationForceValueItemBinding.inflate(LayoutInflater.from(parent.context))
        val viewHolder = EvaluationForceMuscleValuesViewHolder(binding,parent.resources, parent.context)
        viewHolder.linkAdapter(this)
        return viewHolder
    }

    /**
     * Passes null for the missing side so bind can tell which layout to use; the empty-left check
     * comes first, matching the order in getItemCount.
     */
    override fun onBindViewHolder(holder: EvaluationForceMuscleValuesViewHolder, position: Int) {
        if (leftValues.isEmpty()) holder.bind(null, rightValues[position])
        else if (rightValues.isEmpty()) holder.bind(leftValues[position], null)
        else holder.bind(leftValues[position], rightValues[position])
    }

    /**
     * When both lists are filled, the left size is used, so rightValues must be at least as long
     * or onBindViewHolder indexes past its end.
     */
    override fun getItemCount(): Int {
        return if (leftValues.isEmpty())
            rightValues.size
        else if (rightValues.isEmpty())
            leftValues.size
        else
            leftValues.size
    }

    /**
     * The first argument fills rightValues and the second fills leftValues. addAll copies the
     * elements, so later changes to the caller's lists are not seen.
     */
    fun setLists(list: ArrayList<Double>, list2: ArrayList<Double>, has_side: Boolean,forceUnit: String) {
        rightValues.clear()
        rightValues.addAll(list)
        leftValues.clear()
        leftValues.addAll(list2)
        this.hasSide = has_side
        this.measuringUnit = forceUnit
        // A full refresh is needed because a change in any value can move the min or max and
        // recolor every row.
        this.notifyDataSetChanged()
    }

    //minimo dei valori positivi: first = sinistra, second = destra
    fun getMin(): Pair<Double?, Double?> {
        return if (leftValues.isEmpty()) {
            val minR = rightValues.filter { it > 0 }.
            let { if (it.isNotEmpty()) it.reduce { acc, i -> if (i < acc) i else acc } else 0.0 }
            Pair(null, minR)
        } else if (rightValues.isEmpty()) {
            val minL = leftValues.filter { it > 0 }. //tolgo i valori uguali a zero
            let { if (it.isNotEmpty()) it.reduce { acc, i -> if (i < acc) i else acc } else 0.0 }
            Pair(minL, null)
        } else {
            Pair(
                leftValues.filter { it > 0 }.
                let { if (it.isNotEmpty()) it.reduce { acc, i -> if (i < acc) i else acc } else 0.0 },
                rightValues.filter { it > 0 }.
                let { if (it.isNotEmpty()) it.reduce { acc, i -> if (i < acc) i else acc } else 0.0 }
            )
        }
    }

    /**
     * Same shape as getMin, keeping the larger value in reduce: for right [3.0, 0.0, 9.0] it
     * yields 9.0, and a list with no positive values gives 0.0.
     */
    fun getMax(): Pair<Double?, Double?> {
        return if (leftValues.isEmpty()) {
            val maxR = rightValues.filter { it > 0 }.
            let { if (it.isNotEmpty()) it.reduce { acc, i -> if (i > acc) i else acc } else 0.0 }
            Pair(null, maxR)
        } else if (rightValues.isEmpty()) {
            val maxL = leftValues.filter { it > 0 }.
            let { if (it.isNotEmpty()) it.reduce { acc, i -> if (i > acc) i else acc } else 0.0 }
            Pair(maxL, null)
        } else {
            Pair(
                leftValues.filter { it > 0 }.
                let { if (it.isNotEmpty())it.reduce { acc, i -> if (i > acc) i else acc } else 0.0 },
                rightValues.filter { it > 0 }.
                let { if (it.isNotEmpty()) it.reduce { acc, i -> if (i > acc) i else acc } else 0.0 }
            )
        }
    }
}
