package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class LineChartValueFormatter : ValueFormatter() {
    // Labels show the value shifted by one, rounded to an integer
    override fun getFormattedValue(value: Float): String {
        // For example, 2.6 shifts to 3.6 and shows "4"; NaN makes roundToInt throw.
        return (1 + value).roundToInt().toString()
    }
}
