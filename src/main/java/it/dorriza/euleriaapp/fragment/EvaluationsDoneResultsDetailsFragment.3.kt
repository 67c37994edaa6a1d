/*
 * Shows a finished evaluation's details as a movements list, an evaluation-detail list and a
 * difference pie chart. onViewCreated posts two runnables that run in order after layout: the
 * first fills the movements adapter and marks only the first movement selected, and the second
 * gives the detail adapter the view model's selection list and attaches it. createPieChart draws
 * maxLeft and/or maxRight as ring slices. listOfMovements must be set before the first runnable
 * runs, or the lateinit read throws.
 */
package it.dorriza.euleriaapp.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsMovementsListAdapter
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.databinding.FragmentEvaluationsDoneResultsDetailsBinding
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

class EvaluationsDoneResultsDetailsFragment : Fragment(), View.OnClickListener {
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    private var fragmentBinding: FragmentEvaluationsDoneResultsDetailsBinding? = null

    private var evaluationDetailAdapter: EvaluationDetailAdapter? = null

    private var evalResultsDetailsMovementsAdapter: EvaluationResultsDetailsMovementsListAdapter? =
        null

    /**
     * A Set holds each movement once, and its iteration order decides the row order and which
     * movement counts as first.
     */
    private lateinit var listOfMovements: Set<EvalMovements>

    private var maxLeft: Int = 0
    private var maxRight: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.post {

            evalResultsDetailsMovementsAdapter?.updateList(listOfMovements.toList())
            val listOfSelection = ArrayList<Boolean>()

            // Adds one false per movement, so the selection list lines up index by index with the
            // rows passed to updateList.
            listOfMovements.forEach { _ ->
                listOfSelection.add(false)
            }

            // the first movement starts out selected
            if (listOfSelection.isNotEmpty()) {
                // Swaps index 0 for true. For example, 3 movements give [true, false, false].
                listOfSelection.removeAt(0)
                listOfSelection.add(0, true)
                evalResultsDetailsMovementsAdapter?.setSelectionList(listOfSelection)
                // The 100 ms delay gives the recycler time to lay out its rows, so get(0) finds
                // the first attached child to click.
                Handler().postDelayed({
                    fragmentBinding?.movementsRecycler?.get(0)?.performClick()
                }, 100)
            }

        }
        view.post {
            evaluationDetailAdapter?.setSelectionList(mEvaluationDetailVM?.doneEvaluationsSelectionList!!)
            val linearLayoutManager = LinearLayoutManager(this.context)
            fragmentBinding?.recyclerEvaluationsDetails?.layoutManager = linearLayoutManager
            fragmentBinding?.recyclerEvaluationsDetails?.adapter = evaluationDetailAdapter
        }


    }

    /**
     * function that generates the difference pie chart for the given side ("left", "right" or "both")
     * */
    private fun createPieChart(side: String) {
        fragmentBinding?.pieChartDifference?.setDrawHoleEnabled(true)
        fragmentBinding?.pieChartDifference?.legend?.isEnabled = false
        fragmentBinding?.pieChartDifference?.description?.isEnabled = false
        fragmentBinding?.pieChartDifference?.holeRadius = 80f

        val pieEntries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // Any other side value adds no entries, so the chart gets an empty data set.
        when (side) {
            "left" -> {
                pieEntries.add(PieEntry(maxLeft.toFloat()))
                colors.add(Color.parseColor("#00D4A1"))
            }
            "right" -> {
                pieEntries.add(PieEntry(maxRight.toFloat()))
                colors.add(Color.parseColor("#A778FF"))
            }
            "both" -> {
                // Slices are sized by their share of the total: maxRight 30 and maxLeft 10 give
                // 75% and 25%. Colors pair with entries by index.
                pieEntries.add(PieEntry(maxRight.toFloat()))
                pieEntries.add(PieEntry(maxLeft.toFloat()))
                colors.add(Color.parseColor("#A778FF"))
                colors.add(Color.parseColor("#00D4A1"))
            }
        }

        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)
        val pieData = PieData(pieDataSet)
        // Hides the numbers drawn on the slices, so only the colored proportions show.
        pieData.setDrawValues(false)
        fragmentBinding?.pieChartDifference?.setData(pieData)
        fragmentBinding?.pieChartDifference?.invalidate()
    }
}
