/*
 * Adds a redraw that first pins the x axis to 0..sec.
 */
package it.dorriza.euleriaapp.view

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

/**
 * The live line chart of ExerciseResultFragment. While the first sec seconds of samples are coming in, the
 * x axis stays on 0..sec instead of following the data.
 */
class MyLineChart(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    fun notifyDataSetChangedNew(sec: Float) {
        // Fixed bounds stop the axis from scaling to the data; for example, sec = 10 keeps 0..10
        // even when the points only reach 2.
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = sec
        notifyDataSetChanged()
    }
}
