package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class EvaluationStrengthMuscleResultFragmentLineChartFormatter : ValueFormatter() {
    // shows each value as a rounded, 1-based label
    override fun getFormattedValue(value: Float): String {
        // The offset is added before rounding: 0.0 shows "1", and 2.4 becomes 3.4 and shows "3".
        val roundedValue = (value + 1).roundToInt()
        return roundedValue.toString()
    }
}
