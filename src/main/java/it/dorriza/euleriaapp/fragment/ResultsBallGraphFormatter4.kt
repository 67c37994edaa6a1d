/*
 * Shows each chart value rounded to the nearest integer, for example 7.49 as "7" and 7.5 as "8";
 * NaN throws.
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

class ResultsBallGraphFormatter4 internal constructor(): ValueFormatter()
{
    override fun getFormattedValue(value: Float): String
    {
        return value.roundToInt().toString()
    }
}
