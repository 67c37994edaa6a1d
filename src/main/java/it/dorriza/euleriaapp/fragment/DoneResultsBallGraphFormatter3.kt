/*
 * Labels chart values as whole numbers using roundToInt, so 2.5 shows "3" and -2.5 shows "-2",
 * while NaN throws.
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

class DoneResultsBallGraphFormatter3 internal constructor():ValueFormatter()
{
    override fun getFormattedValue(value: Float): String
    {
        return value.roundToInt().toString()
    }
}
