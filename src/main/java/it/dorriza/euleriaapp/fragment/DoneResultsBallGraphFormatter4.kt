/*
 * Formats each chart value as a rounded integer string, with ties going upward (2.5 becomes "3",
 * -2.5 becomes "-2") and NaN throwing.
 */
package it.dorriza.euleriaapp.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

class DoneResultsBallGraphFormatter4 internal constructor():ValueFormatter()
{
    override fun getFormattedValue(value: Float): String
    {
        return value.roundToInt().toString()
    }
}
