/*
 * Chart label formatter that shows values as whole numbers.
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class RoundedValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Ties round toward positive infinity, so 1.5f shows "2"; NaN throws.
        return value.roundToInt().toString()
    }
}
