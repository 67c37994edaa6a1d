/*
 * Shows a list of numeric evaluation values in a RecyclerView, one row per value, and reports
 * statistics over the values above zero. Each row shows either the value or an in-progress state.
 * The choice comes from a parallel Boolean list that setInProgressSelectionList hands over and
 * updateInProgressSelectionList edits. When there are at least three values, each row also
 * compares its value with all the others to mark the minimum and the maximum, so every change to
 * one value rebinds every row.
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
import it.dorriza.euleriaapp.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class StrengthEvaluationListAdapter: RecyclerView.Adapter<StrengthEvaluationListAdapter.StrengthEvaluationViewHolder>() {

    /**
     * Holds the adapter's own copy of the values; setList copies entries into it, so later changes
     * to the caller's list are not seen. A value of 0.0 marks an empty slot: rows show it as "-",
     * and the statistics skip it.
     */
    private var evaluationValuesList = ArrayList<Double>()
    /**
     * Indexed by adapter position in bind, so it needs at least as many entries as
     * evaluationValuesList before any row is bound.
     */
    private var inProgressSelectionList = ArrayList<Boolean>()
    private var measuringUnit = ""

    /**
     * Reads the values, the in-progress flags and the unit through adapterReference, which
     * onCreateViewHolder sets before any bind call.
     */
    inner class StrengthEvaluationViewHolder(val binding: LayoutEvalValueListItemBinding, val resources: Resources, val context: Context): RecyclerView.ViewHolder(binding.root) {
        private lateinit var adapterReference: StrengthEvaluationListAdapter

        fun bind(value: Double) {
            // Rows flagged true show only the position number in the in-progress layout, whatever
            // the value.
            if(!adapterReference.inProgressSelectionList[adapterPosition]) {
                binding.registeredAngleLayout.visibility = View.VISIBLE
                binding.registeredAngleLabel.text = (adapterPosition+1).toString()
                binding.layoutInProgress.visibility = View.GONE
                binding.minMaxLable.visibility = View.GONE

                if(value == 0.0) {
                    binding.minMaxLable.visibility = View.GONE
                    binding.registeredAngleValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                    binding.registeredAngleValue.text = "-"
                } else {
                    // Values at or below zero are skipped, so for [0.0, 12.3, 8.0] the list is
                    // [12.3, 8.0], with min 8.0 and max 12.3. This list always holds the current
                    // value, because this branch runs only for a nonzero value, so minOf and maxOf
                    // have an element.
                    val nonZeroValueList = adapterReference.evaluationValuesList.filter { currentElemnt ->  currentElemnt > 0.0}
                    val minimumValue = nonZeroValueList.minOf { it }
                    val maximumValue = nonZeroValueList.maxOf { it }
                    // The size check counts empty slots, but the labels also need two nonzero
                    // values. [0.0, 12.3, 8.0] passes both checks: 8.0 gets the min label and 12.3
                    // the max label.
                    if(adapterReference.evaluationValuesList.size >= 3) {
                        val isListBigEnough = nonZeroValueList.size > 1
                        // The min check runs first, so with equal values such as [5.0, 5.0, 0.0]
                        // both fives get the min label.
                        if(value <= minimumValue && isListBigEnough) {
                            binding.minMaxLable.visibility = View.VISIBLE
                            binding.minMaxLable.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            binding.registeredAngleValue.setTextColor(resources.getColor(R.color.redError2, context.theme))
                            // BigDecimal(double) keeps the exact binary value before HALF_EVEN
                            // rounds to one decimal, so 2.25, which is exact in binary, becomes
                            // 2.2.
                            val roundValue = BigDecimal(value).setScale(1, RoundingMode.HALF_EVEN).toDouble()
                            binding.registeredAngleValue.text = Utils.displayValuesBasedOnMeasuringUnit(roundValue, adapterReference.measuringUnit).toString()
                            binding.minMaxLable.setText(R.string.minLabel)
                        } else if(value >= maximumValue && isListBigEnough) {
                            binding.minMaxLable.visibility = View.VISIBLE
                            binding.minMaxLable.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                            binding.registeredAngleValue.setTextColor(resources.getColor(R.color.onlineColor, context.theme))
                            val roundValue = BigDecimal(value).setScale(1, RoundingMode.HALF_EVEN).toDouble()
                            binding.registeredAngleValue.text = Utils.displayValuesBasedOnMeasuringUnit(roundValue, adapterReference.measuringUnit).toString()
                            binding.minMaxLable.setText(R.string.maxLabel)
                        } else {
                            binding.minMaxLable.visibility = View.GONE
                            binding.registeredAngleValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                            val roundValue = BigDecimal(value).setScale(1, RoundingMode.HALF_EVEN).toDouble()
                            binding.registeredAngleValue.text = Utils.displayValuesBasedOnMeasuringUnit(roundValue, adapterReference.measuringUnit).toString()
                        }
                    } else {
                        binding.minMaxLable.visibility = View.GONE
                        binding.registeredAngleValue.setTextColor(resources.getColor(R.color.basic_text_color, context.theme))
                        val roundValue = BigDecimal(value).setScale(1, RoundingMode.HALF_EVEN).toDouble()
                        binding.registeredAngleValue.text = Utils.displayValuesBasedOnMeasuringUnit(roundValue, adapterReference.measuringUnit).toString()
                    }
                }
            } else {
                binding.registeredAngleLayout.visibility = View.GONE
                binding.registeredAngleInProgressLabel.text = (adapterPosition+1).toString()
                binding.layoutInProgress.visibility = View.VISIBLE
                binding.minMaxLable.visibility = View.GONE
            }
        }

        fun setAdapterReference(adapter: StrengthEvaluationListAdapter) {
            adapterReference = adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrengthEvaluationViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutEvalValueListItemBinding.inflate(layoutInflater)

        val res = parent.resources
        val ctx = parent.context

        // The adapter reference must be set here because bind reads the lateinit field at once.
        return StrengthEvaluationViewHolder(binding, res, ctx).apply {
            setAdapterReference(this@StrengthEvaluationListAdapter)
        }
    }

    override fun onBindViewHolder(holder: StrengthEvaluationViewHolder, position: Int) {
        holder.bind(evaluationValuesList[position])
    }

    override fun getItemCount() = evaluationValuesList.size

    /**
     * Replaces the whole content and redraws every row.
     */
    fun setList(list: ArrayList<Double>) {
        evaluationValuesList.clear()
        evaluationValuesList.addAll(list)
        notifyDataSetChanged()
    }

    fun setMeasuringUnit(unit: String) {
        this.measuringUnit = unit
    }

    /**
     * Replaces the value at an existing position, so position must already be in range. The full
     * redraw is needed because the min and max labels of other rows depend on this value.
     */
    fun addElementToEvaluationList(position: Int, value: Double) {
        evaluationValuesList.removeAt(position)
        evaluationValuesList.add(position, value)
        notifyItemChanged(position)
        notifyDataSetChanged()
    }

    fun setInProgressSelectionList(list: ArrayList<Boolean>) {
        if(inProgressSelectionList !== list) {
            inProgressSelectionList.clear()
        }
        // The list is kept by reference, not copied, so updateInProgressSelectionList writes into
        // the caller's list. clear() empties the list passed by the previous call, unless it is
        // the same list.
        inProgressSelectionList = list
    }

    /**
     * Averages only values above zero and rounds half up, so [0.0, 10.0, 15.0] gives 12.5 and then
     * 13. With no nonzero value it returns 0.
     */
    fun getListAVG(): Int {
        val nonZeroValueList = evaluationValuesList.filter { currentElemnt ->  currentElemnt > 0.0}
        var listAVG = 0;
        if(nonZeroValueList.isNotEmpty()) {
            listAVG = (nonZeroValueList.average()).roundToInt()
        }

        return listAVG
    }

    /**
     * Uses the same filter as getListAVG but without rounding, so [0.0, 10.0, 15.0] gives 12.5.
     */
    fun getListAVGDouble(): Double {
        val nonZeroValueList = evaluationValuesList.filter { currentElemnt ->  currentElemnt > 0.0}
        var listAVG = 0.0;
        if(nonZeroValueList.isNotEmpty()) {
            listAVG = (nonZeroValueList.average())
        }

        return listAVG
    }



    /**
     * minOf throws when no value is above zero, so check hasAtLeastAValueThatIsNotZero first; the
     * same holds for getMaxValue.
     */
    fun getMinValue(): Double {
        val nonZeroValueList = evaluationValuesList.filter { currentElemnt ->  currentElemnt > 0.0}
        return nonZeroValueList.minOf { it }
    }

    fun getMaxValue(): Double {
        val nonZeroValueList = evaluationValuesList.filter { currentElemnt ->  currentElemnt > 0.0}
        return nonZeroValueList.maxOf { it }
    }

    fun hasAtLeastAValueThatIsNotZero(): Boolean {
        val nonZeroValueList = evaluationValuesList.filter { currentElemnt ->  currentElemnt > 0.0}
        return nonZeroValueList.isNotEmpty()
    }

    /**
     * Positions outside the list are ignored. Otherwise the given flag is written and every other
     * flag is set to false, so at most one row is in progress afterwards.
     */
    fun updateInProgressSelectionList(position: Int, value: Boolean) {
        if(position < inProgressSelectionList.size) {
            if(value) {
                // notifyDataSetChanged only schedules rebinding, so rows redraw after the writes
                // below have changed the list.
                this.notifyDataSetChanged()
            }

            inProgressSelectionList[position] = value
            val listSize = inProgressSelectionList.size
            if(listSize > 0) {
                for(i in 0 until listSize) {
                    if(i != position) {
                        inProgressSelectionList[i] = false
                    }
                }
            }
        }
    }
}
