/*
 * Sets up the fragment's bar chart for one of four side modes: "both", "left", "right" or "none".
 * createBarChart builds three colored data sets from the entry builders and picks which ones to
 * show with a when on the side string. It sizes the x axis from the matching values list and caps
 * the y axis at graphMaximum. The values lists must be set before the call, since a lateinit list
 * throws when read uninitialized. Chart calls go through the nullable binding, so with no binding
 * they are skipped.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentEvaluationsDoneResultsDetailsBinding

// Excerpt of EvaluationsDoneResultsDetailsFragment: this part holds createBarChart,
// which builds the bar chart data and configures its axes and legend for a side.
// Members used here and declared in other parts:
//   private fun createEntriesLeft(): ArrayList<BarEntry>
//   private fun createEntriesRight(): ArrayList<BarEntry>
//   private fun createEntriesNone(): ArrayList<BarEntry>
class EvaluationsDoneResultsDetailsFragment : Fragment(),View.OnClickListener {

    /**
     * Upper bound of the bar chart's left y axis, applied as a float near the end of
     * createBarChart; left at 0, the axis spans only 0 to 0.
     */
    private var graphMaximum = 0

    // Bar chart data
    private lateinit var valuesLeft:ArrayList<Int>
    /**
     * Only the list for the chosen side is read, and only for its size; the "both" mode sizes the
     * x axis from valuesLeft alone.
     */
    private lateinit var valuesRight:ArrayList<Int>
    private lateinit var valuesNoSide:ArrayList<Int>

    /**
     * Nullable view binding; every chart access uses safe calls, so a null binding makes them
     * no-ops while the data sets are still built.
     */
    private var fragmentBinding: FragmentEvaluationsDoneResultsDetailsBinding? = null

    private fun createBarChart(side:String){
        // With two data sets these make each group exactly one x unit wide, since (0.15 + 0.07) ×
        // 2 + 0.56 = 1.0, so groups placed from x = 1 fall one per whole x value.
        val groupSpacePower = 0.56f
        val barSpacePower = 0.07f
        val barWidthPower = 0.15f

        var leftSet: BarDataSet
        var leftDataSet: BarDataSet
        var noSideSet: BarDataSet
        var leftData: BarData? = null

        // Each set hides its value labels and takes a theme-resolved color; reading resources
        // needs the fragment attached to a context.
        leftSet = BarDataSet(createEntriesLeft(), "")
        leftSet.setDrawValues(false)
        leftSet.color = resources.getColor(R.color.newGreen, context?.theme)
        // Data set for the right side
        leftDataSet = BarDataSet(createEntriesRight(), "")
        leftDataSet.setDrawValues(false)
        leftDataSet.color = resources.getColor(R.color.violet, context?.theme)
        noSideSet = BarDataSet(createEntriesNone(), "")
        noSideSet.setDrawValues(false)
        noSideSet.color = resources.getColor(R.color.circular_progress_default_progress10, context?.theme)

        val description = Description()
        description.isEnabled = false

        // Both axis formatters truncate the float to an int, so 2.7 shows as "2"; with granularity
        // 1, labels fall on whole steps.
        fragmentBinding?.barChartValues?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        fragmentBinding?.barChartValues?.xAxis?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        // These two lines touch the pie chart, not the bar chart: it neither rotates nor
        // highlights slices on tap.
        fragmentBinding?.pieChartDifference?.isRotationEnabled = false
        fragmentBinding?.pieChartDifference?.isHighlightPerTapEnabled = false
        fragmentBinding?.barChartValues?.xAxis?.granularity = 1f
        fragmentBinding?.barChartValues?.xAxis?.isGranularityEnabled = true
        fragmentBinding?.barChartValues?.xAxis?.setDrawGridLines(false)
        fragmentBinding?.barChartValues?.axisLeft?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }


        // A side string matching no branch leaves leftData null, so the chart is given null data.
        when(side){
            "both" -> {
                leftData = BarData(leftSet, leftDataSet)
                // For n values the visible range is n + 1 x units, so 5 values give 6. The bounds
                // pad half a unit past the outer entries.
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum(valuesLeft.size+1f)
                fragmentBinding?.barChartValues?.xAxis?.setAxisMinimum(leftData.xMin - 0.5f)
                fragmentBinding?.barChartValues?.xAxis?.setAxisMaximum(leftData.xMax + 0.5f)
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesLeft.size)
                fragmentBinding?.barChartValues?.setVisibleXRange(valuesLeft.size+1f,valuesLeft.size+1f)
            }
            "left" -> {
                // Single-set modes start the x axis at 0 and keep ungrouped bars.
                leftData = BarData(leftSet)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum(valuesLeft.size+1f)
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesLeft.size)
                fragmentBinding?.barChartValues?.xAxis?.setAxisMinimum(0f)
            }
            "none" -> {
                leftData = BarData(noSideSet)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum(valuesNoSide.size+1f)
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesNoSide.size)
                fragmentBinding?.barChartValues?.xAxis?.setAxisMinimum(0f)
            }
            "right" -> {
                leftData = BarData(leftDataSet)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum(valuesRight.size+1f)
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesRight.size)
                fragmentBinding?.barChartValues?.xAxis?.setAxisMinimum(0f)
            }
        }
        leftData?.setBarWidth(barWidthPower)


        // The y axis runs from 0 to graphMaximum in whole steps.
        fragmentBinding?.barChartValues?.axisLeft?.setAxisMinimum(0f)
        fragmentBinding?.barChartValues?.axisLeft?.granularity = 1f
        fragmentBinding?.barChartValues?.axisLeft?.setAxisMaximum(graphMaximum.toFloat())
        fragmentBinding?.barChartValues?.data = leftData
        fragmentBinding?.barChartValues?.description = description
        fragmentBinding?.barChartValues?.data?.setValueTextSize(0f)
        // Touch, pinch zoom, legend and the right axis are all disabled, so the chart is static.
        fragmentBinding?.barChartValues?.axisRight?.isEnabled = false
        fragmentBinding?.barChartValues?.setTouchEnabled(false)
        fragmentBinding?.barChartValues?.setPinchZoom(false)
        fragmentBinding?.barChartValues?.legend?.isEnabled = false
        // Grouping runs after the data is attached and the bar width is set. Its axisMinimum of 1
        // is set after the earlier xMin - 0.5 bound, so the later value wins.
        if(side=="both") {
            fragmentBinding?.barChartValues?.xAxis?.setAvoidFirstLastClipping(true)
            fragmentBinding?.barChartValues?.xAxis?.isCenterAxisLabels = true
            fragmentBinding?.barChartValues?.xAxis?.spaceMin = 4f
            fragmentBinding?.barChartValues?.xAxis?.spaceMax = 4f
            fragmentBinding?.barChartValues?.xAxis?.axisMinimum = 1f
            // Lays the two sets' bars side by side in groups starting at x = 1; "both" is the only
            // mode with two sets.
            fragmentBinding?.barChartValues?.groupBars(1f, groupSpacePower, barSpacePower)
        }
        else{
            fragmentBinding?.barChartValues?.xAxis?.isCenterAxisLabels = false
        }

        // Redraws the chart with the new data and settings.
        fragmentBinding?.barChartValues?.invalidate()
        fragmentBinding?.barChartValues?.refreshDrawableState()
    }
}
