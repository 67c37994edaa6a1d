/*
 * Shows chart values rounded to whole numbers with the º character appended, for example 12.5
 * becomes "13º".
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class DegreeValueFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // roundToInt rounds halves up, so -2.5 gives -2, and it throws on NaN.
        return "${value.roundToInt()}\u00ba"
    }
}
