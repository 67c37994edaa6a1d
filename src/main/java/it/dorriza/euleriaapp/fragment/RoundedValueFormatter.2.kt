/*
 * Shows chart values as plain whole numbers, for example 3.5 becomes "4" and -3.5 becomes "-3".
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class RoundedValueFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // roundToInt throws IllegalArgumentException for NaN and clamps values outside the Int
        // range.
        return value.roundToInt().toString()
    }
}
