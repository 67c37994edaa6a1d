/*
 * Chart label formatter that appends the ordinal indicator to the rounded value.
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class OrdinalValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // Ties round toward positive infinity, so 2.5f gives "3º" and -2.5f gives "-2º"; NaN
        // throws.
        return value.roundToInt().toString() + "\u00ba"
    }
}
