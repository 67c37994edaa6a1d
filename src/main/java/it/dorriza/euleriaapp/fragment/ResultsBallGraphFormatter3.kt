/*
 * Turns chart values into integer labels via roundToInt, rounding ties upward so 3.5 reads "4",
 * and throwing on NaN.
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

class ResultsBallGraphFormatter3 internal constructor(): ValueFormatter()
{
    override fun getFormattedValue(value: Float): String
    {
        return value.roundToInt().toString()
    }
}
