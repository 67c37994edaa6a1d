/*
 * Shows one stored evaluation result: it loads the result, its per-movement value rows and their
 * movements through activity-scoped view models, lists the movements, and for the tapped movement
 * fills side panels, a values list, a pie chart of the maximums and a bar chart of the repetition
 * values. Data flows from a coroutine in onViewCreated into listOfValues and listOfMovements. The
 * movement click listener then parses the chosen movement's values into valuesLeft, valuesRight or
 * valuesNoSide and sets maxLeft and maxRight, which createPieChart and createBarChart read 250 ms
 * later on chartHandler. The order is kept by delays: the list is filled 500 ms after loading, the
 * first row is tapped 200 ms after that, and the charts follow each tap. The save and proceed
 * buttons turn the loaded result into a GymEvaluation and store it on EvaluationsDetailsViewModel
 * before leaving.
 */
package it.dorriza.euleriaapp.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsMovementsListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsValuesListAdapter
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.data.EvaluationResultsToSend
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModel
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModelFactory
import it.dorriza.euleriaapp.data.EvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModelFactory
import it.dorriza.euleriaapp.data.GymEvaluation
import it.dorriza.euleriaapp.data.GymEvaluationResult
import it.dorriza.euleriaapp.databinding.FragmentEvaluationResultsDetailsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import kotlinx.coroutines.launch

/**
 * Also serves as the click listener for the four buttons wired at the end of onViewCreated, so
 * every button tap is routed through onClick and told apart by view id.
 */
class EvaluationResultsDetailsFragment : Fragment(), View.OnClickListener {

    private val TAG = EvaluationResultsDetailsFragment::class.java.simpleName

    private var fragmentBinding: FragmentEvaluationResultsDetailsBinding? = null

    /**
     * Throws a NullPointerException if read after onDestroyView has cleared fragmentBinding, which
     * is why the rest of the class goes through fragmentBinding with safe calls.
     */
    private val binding get() = fragmentBinding!!

    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it is the same instance
     * other fragments of this activity see; it carries the selected result id in and the finished
     * evaluation out.
     */
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    /**
     * Each of these delegates is created on first access and scoped to the activity; the factory
     * lambda casts the application to GymApplication and hands the matching DAO from its database
     * to the factory.
     */
    private val evaluationsEvalMovementsVM: EvaluationsEvalMovementsViewModel by activityViewModels {
        EvaluationsEvalMovementsViewModelFactory(
            (activity?.application as GymApplication).database.evaluationsEvalMovementsDao()
        )
    }

    private val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        EvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database.evaluationsResultsDao()
        )
    }

    private val evaluationResultsValuesVm: EvaluationResultsValuesViewModel by activityViewModels {
        EvaluationResultsValuesViewModelFactory(
            (activity?.application as GymApplication).database.evaluationResultsValuesDao()
        )
    }

    private val evalMovementsVM: EvalMovementsViewModel by activityViewModels {
        EvalMovementsViewModelFactory(
            (activity?.application as GymApplication).database.evalMovementsDao()
        )
    }

    private val evalBodyPartsVM: EvalBodyPartsViewModel by activityViewModels {
        EvalBodyPartsViewModelFactory(
            (activity?.application as GymApplication).database.evalBodyPartsDao()
        )
    }

    /**
     * Both adapters are rebuilt on every onViewCreated and set to null in onDestroyView, so
     * callers use safe calls on them.
     */
    private var evalResultsDetailsMovementsAdapter: EvaluationResultsDetailsMovementsListAdapter? =
        null
    private var evalResultsDetailsValuesAdapter: EvaluationResultsDetailsValuesListAdapter? = null
    /**
     * Set by the coroutine in onViewCreated; the click listener and setEvalToSend read it with !!,
     * so they throw if they run before it is loaded.
     */
    private var evaluationResult: EvaluationsResults? = null


    /**
     * Keeps movements in the order the value rows were read, and drops a movement added again when
     * it equals one already in the set, so a movement with a left row and a right row can appear
     * once.
     */
    private val listOfMovements: LinkedHashSet<EvalMovements> = linkedSetOf()
    /**
     * Every value row of the current result; it outlives onDestroyView, so it is cleared before
     * each refill.
     */
    private var listOfValues = arrayListOf<EvaluationResultsValues>()
    /**
     * Repetition values of the selected movement per side, parsed from the comma-separated values
     * string; all three are cleared on each tap and read by the createEntries methods when the
     * delayed chart task runs.
     */
    private val valuesRight = arrayListOf<Int>()
    private val valuesLeft = arrayListOf<Int>()
    private val valuesNoSide = arrayListOf<Int>()
    /**
     * Maximums of the selected movement for the pie chart; a side with no row counts as 0.
     */
    private var maxLeft = 0
    private var maxRight = 0
    /**
     * Upper bound of the bar chart's y axis; it starts at 0 and keeps the last limit received, so
     * a chart built before a movement's own limit arrives uses the previous movement's value.
     */
    private var graphMaximum = 0

    /**
     * Runs the chart builders on the main thread; its pending tasks are removed in onDestroyView
     * so no chart is built for a destroyed view.
     */
    private val chartHandler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentBinding = FragmentEvaluationResultsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEvaluationDetailVM =
            ViewModelProvider(requireActivity())[EvaluationsDetailsViewModel::class.java]
        evalResultsDetailsMovementsAdapter = EvaluationResultsDetailsMovementsListAdapter()
        evalResultsDetailsValuesAdapter = EvaluationResultsDetailsValuesListAdapter()
        // Resets these two shared fields every time the view is created.
        mEvaluationDetailVM?.movementExecutedFlag = false
        mEvaluationDetailVM?.cont = 0

        // The lookups run in a coroutine on the fragment's lifecycleScope, not the view's, so the
        // view writes inside go through fragmentBinding with safe calls.
        lifecycleScope.launch {
            // currentEvalResultID must already be set on the shared view model; if it is null the
            // !! throws here, outside the try block.
            evaluationResult =
                evaluationsResultsVm.getTheEvaluationBasedOnIdVM(mEvaluationDetailVM?.currentEvalResultID!!)
            try {
                // A null body_part_id throws inside the try and falls through to the "no info
                // available" text below.
                val bodyPart = evalBodyPartsVM.getEvalBodyPartsBasedOnIdVM(
                    (evaluationResult?.body_part_id)!!
                )

                // Turns the stored body part code into a string resource id by name; getIdentifier
                // returns 0 when no such resource exists, and getString then throws
                // Resources.NotFoundException, which the catch turns into the fallback text.
                val bodyPartResourceId: Int = resources.getIdentifier(
                    bodyPart.body_part_code, "string",
                    context?.packageName
                )

                fragmentBinding?.evalResultDetailBodyPart?.text = resources.getString(
                    bodyPartResourceId,
                    context?.theme
                )
            } catch (e: Exception) {
                fragmentBinding?.evalResultDetailBodyPart?.text = getString(R.string.noInfoAvailable)
            }
            // Both collections survive onDestroyView, so without clearing them a recreated view
            // would show every movement and value twice.
            listOfValues.clear()
            listOfMovements.clear()
            listOfValues.addAll(
                evaluationResultsValuesVm.getTheEvaluationBasedOnEvaluationResultIdVM(
                    mEvaluationDetailVM?.currentEvalResultID!!
                )
            )
            // Fetches one movement per value row; two rows of the same movement (left and right)
            // fetch it twice and the set keeps it once.
            listOfValues.forEach {
                listOfMovements.add(
                    evalMovementsVM.getEvalMovementsBasedOnIdVM(it.evaluation_movement_id),
                )
            }

            // The list is filled from listOfMovements 500 ms after the loading above has
            // finished.
            Handler().postDelayed({
                // toList gives the adapter a list in the set's insertion order.
                evalResultsDetailsMovementsAdapter?.updateList((listOfMovements.toList()))

                //Initialize the first row selected
                val listOfSelection: ArrayList<Boolean> = arrayListOf()
                // One flag per movement, then the first is swapped for true; with 3 movements the
                // selection list is [true, false, false]. With no movements nothing is selected
                // and no tap is simulated.
                listOfMovements.forEach { movements -> listOfSelection.add(false) }
                if (listOfSelection.isNotEmpty()) {
                    listOfSelection.removeAt(0)
                    listOfSelection.add(0, true)
                    evalResultsDetailsMovementsAdapter?.setSelectionList(listOfSelection)
                    Handler().postDelayed({
                        // Simulates a tap on the first row's view after the recycler has had 200
                        // ms to lay it out; if no row exists yet getChildAt returns null and
                        // nothing happens.
                        fragmentBinding?.movementsRecycler?.getChildAt(0)?.performClick()
                    }, 200)
                }
            }, 500)
        }
        // Both action buttons are shown every time the view is created.
        fragmentBinding?.confirmSaveAndExitEvalDetails?.visibility = View.VISIBLE
        fragmentBinding?.repeatEvalDetails?.visibility = View.VISIBLE


        // The adapters are attached at once and stay empty until the delayed updateList call
        // above.
        fragmentBinding?.movementsRecycler?.layoutManager = LinearLayoutManager(context)
        fragmentBinding?.movementsRecycler?.adapter = evalResultsDetailsMovementsAdapter
        fragmentBinding?.recylerValuesEvalDetails?.layoutManager = LinearLayoutManager(context)
        fragmentBinding?.recylerValuesEvalDetails?.adapter = evalResultsDetailsValuesAdapter

        // Runs on each movement tap: sets the movement name, marks the row, subscribes to the
        // y-axis limit, resets the three value lists and picks a layout. Two or more rows for the
        // movement give the both-sides layout; with one row, its side chooses "left", "right" or
        // "none". Any other side string leaves the value lists empty and schedules no chart.
        evalResultsDetailsMovementsAdapter?.itemClickListener = { selectedMovement, selectedHolder, position ->

            try {
                val movementCode = selectedMovement.movement_code
                // Same lookup-by-name as the body part above: an unknown movement code yields id
                // 0, getString throws and the catch shows the fallback text.
                val textId = resources.getIdentifier(
                    movementCode,
                    "string",
                    context?.packageName
                )
                fragmentBinding?.movementNameInDetails?.text = resources.getString(textId, context?.packageName)
            } catch (e: Exception) {
                fragmentBinding?.movementNameInDetails?.text = getString(R.string.noInfoAvailable)
            }
            selectedHolder.setSelectionUi()
            selectedHolder.adapterReference.updateSelectionList(position, true)
            // The limit arrives asynchronously. The charts are built 250 ms after this with the
            // current graphMaximum, and the y axis is set again when the limit arrives.
            evaluationsEvalMovementsVM.getGraphLimit(
                selectedMovement.movement_id,
                evaluationResult?.eval_id!!
            )
                .observe(viewLifecycleOwner) { maximum ->
                    graphMaximum = maximum
                    // Sets the y-axis maximum straight on the chart so a chart already built by
                    // the delayed task takes the limit without being rebuilt.
                    fragmentBinding?.barChartValues?.axisLeft?.axisMaximum = graphMaximum.toFloat()
                    fragmentBinding?.barChartValues?.invalidate()
                }
            valuesRight.clear()
            valuesLeft.clear()
            valuesNoSide.clear()

            val result =
                listOfValues.filter { it.evaluation_movement_id == selectedMovement.movement_id }.count()
            if (result > 1) {
                // More than one row for the movement means it was measured on both sides, so every
                // left and right view is shown.
                fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE
                fragmentBinding?.rightSideConstraintAvg?.visibility = View.VISIBLE
                fragmentBinding?.rightSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftValue?.visibility = View.VISIBLE
                fragmentBinding?.rightValue?.visibility = View.VISIBLE
                fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                fragmentBinding?.leftLabel?.visibility = View.VISIBLE

                fragmentBinding?.leftSideEvalDetails?.text = getString(R.string.left)
                fragmentBinding?.leftSideContainer?.background =
                    resources.getDrawable(R.drawable.outline_text_box_12, context?.theme)
                val listBoth =
                    listOfValues.filter { it.evaluation_movement_id == selectedMovement.movement_id }

                // Takes the first "left" row; its values "10,12,9" become [10, 12, 9]. A blank or
                // non-numeric piece makes toInt throw NumberFormatException.
                var left = listBoth.firstOrNull { it.side == "left" }
                if (left != null) {
                    left.values?.split(",")?.forEach {
                        valuesLeft.add(it.toInt())
                    }
                    fragmentBinding?.leftSideAvgValue?.text = "${(left.result_avg)}º"
                    fragmentBinding?.leftValue?.text = "${(left.max)}º"
                } else {
                    // With no left row the side is padded with one 0 per repetition, so
                    // number_repetitions 3 gives [0, 0, 0] and both bar sets keep the same length;
                    // 0 repetitions gives an empty range.
                    for (i in 0..(evaluationResult?.number_repetitions!!) - 1) {
                        valuesLeft.add(0)
                    }
                    fragmentBinding?.leftSideAvgValue?.text = "-"
                    fragmentBinding?.leftValue?.text = "-"
                }

                // Same handling as the left side, for the first "right" row.
                var right = listBoth.firstOrNull { it.side == "right" }
                if (right != null) {
                    right.values?.split(",")?.forEach {
                        valuesRight.add(it.toInt())
                    }
                    fragmentBinding?.rightSideAvgValue?.text = "${(right.result_avg)}º"
                    fragmentBinding?.rightValue?.text = "${(right.max)}º"
                } else {
                    for (i in 0..evaluationResult?.number_repetitions!! - 1) {
                        valuesRight.add(0)
                    }
                    fragmentBinding?.rightSideAvgValue?.text = "-"
                    fragmentBinding?.rightValue?.text = "-"
                }

                fragmentBinding?.labelDifference?.text = getString(R.string.labelDifference)

                evalResultsDetailsValuesAdapter?.setLists(valuesRight, valuesLeft, true)

                // A missing side or a null max counts as 0 for the pie chart and the difference
                // below.
                maxLeft = left?.max ?: 0
                maxRight = right?.max ?: 0

                // The larger side is named and the gap shown as a positive number: left 40 and
                // right 35 give "5º" for left. A tie goes to the else branch and shows "0º" for
                // right; with no right row, left 40 gives "40º" for left.
                if ((left?.max ?: 0) > (right?.max ?: 0)) {
                    fragmentBinding?.differenceValue?.text = "${((left?.max ?: 0) - (right?.max ?: 0))}º"
                    fragmentBinding?.labelDifferenceSide?.text = getString(R.string.left)
                } else {
                    fragmentBinding?.differenceValue?.text = "${((right?.max ?: 0) - (left?.max ?: 0))}º"
                    fragmentBinding?.labelDifferenceSide?.text = getString(R.string.right)
                }
                fragmentBinding?.labelDifferenceSide?.visibility = View.VISIBLE
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE

                // This branch sets no text colour on differenceValue, so it keeps the colour the
                // last single-side or no-side tap set.
                fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                // The charts are built 250 ms later on chartHandler, which onDestroyView clears.
                chartHandler.postDelayed({
                    createPieChart("both")
                    createBarChart("both")
                }, 250)
            } else {
                // One row only: its side is read again in each condition, and listLeft[0] below is
                // that same row.
                if (listOfValues.firstOrNull { it.evaluation_movement_id == selectedMovement.movement_id }?.side == "left") {
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE

                    val listLeft =
                        listOfValues.filter { it.evaluation_movement_id == selectedMovement.movement_id }
                    // A null values string leaves valuesLeft empty through the safe calls.
                    listLeft[0].values?.split(",")?.forEach {
                        valuesLeft.add(it.toInt())
                    }
                    fragmentBinding?.leftSideEvalDetails?.text = getString(R.string.left)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_12, context?.theme)
                    fragmentBinding?.labelDifference?.text = getString(R.string.labelDifference)
                    // The right list is passed empty so the adapter shows only the left values.
                    evalResultsDetailsValuesAdapter?.setLists(arrayListOf(), valuesLeft, true)
                    fragmentBinding?.leftSideAvgValue?.text = "${(listLeft[0].result_avg)}º"

                    fragmentBinding?.rightSideConstraintAvg?.visibility = View.GONE
                    fragmentBinding?.rightSideContainer?.visibility = View.GONE

                    // Only maxLeft is updated; maxRight keeps its previous value, which
                    // createPieChart("left") does not read.
                    maxLeft = listLeft[0].max ?: 0

                    // A null max prints as "nullº" here, while maxLeft above falls back to 0.
                    fragmentBinding?.leftValue?.text = "${(listLeft[0].max)}º"
                    fragmentBinding?.leftValue?.visibility = View.VISIBLE
                    fragmentBinding?.rightValue?.visibility = View.VISIBLE
                    fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                    fragmentBinding?.leftLabel?.visibility = View.VISIBLE

                    fragmentBinding?.rightValue?.text = "-"
                    fragmentBinding?.differenceValue?.text = "-"
                    // The difference has no meaning with one side, so a dash is shown in the
                    // statusPage colour.
                    fragmentBinding?.differenceValue?.setTextColor(
                        resources.getColor(
                            R.color.statusPage,
                            context?.theme
                        )
                    )

                    fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE
                    fragmentBinding?.labelDifferenceSide?.visibility = View.GONE

                    fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                    chartHandler.postDelayed({
                        createPieChart("left")
                        createBarChart("left")
                    }, 250)
                } else if (listOfValues.firstOrNull { it.evaluation_movement_id == selectedMovement.movement_id }?.side == "right") {
                    // The right-only case reuses the left-side container: it is relabelled
                    // "right", given the outline_text_box_13 background and fed the right row's
                    // average, while the real right container is hidden.
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE

                    val listRight =
                        listOfValues.filter { it.evaluation_movement_id == selectedMovement.movement_id }
                    listRight[0].values?.split(",")?.forEach {
                        valuesRight.add(it.toInt())
                    }
                    // The left list is passed empty so the adapter shows only the right values.
                    evalResultsDetailsValuesAdapter?.setLists(valuesRight, arrayListOf(), true)
                    fragmentBinding?.labelDifference?.text = getString(R.string.labelDifference)
                    fragmentBinding?.leftSideAvgValue?.text = "${(listRight[0].result_avg)}º"
                    fragmentBinding?.leftSideEvalDetails?.text = getString(R.string.right)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_13, context?.theme)
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE

                    fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE
                    fragmentBinding?.leftValue?.visibility = View.VISIBLE
                    fragmentBinding?.rightValue?.visibility = View.VISIBLE
                    fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                    fragmentBinding?.leftLabel?.visibility = View.VISIBLE

                    fragmentBinding?.rightSideConstraintAvg?.visibility = View.GONE
                    fragmentBinding?.rightSideContainer?.visibility = View.GONE

                    // Only maxRight is updated; createPieChart("right") reads nothing else.
                    maxRight = listRight[0].max ?: 0

                    fragmentBinding?.rightValue?.text = "${(listRight[0].max)}º"
                    fragmentBinding?.leftValue?.text = "-"
                    fragmentBinding?.differenceValue?.text = "-"
                    fragmentBinding?.differenceValue?.setTextColor(
                        resources.getColor(
                            R.color.statusPage,
                            context?.theme
                        )
                    )
                    fragmentBinding?.labelDifferenceSide?.visibility = View.GONE

                    fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                    chartHandler.postDelayed({
                        createPieChart("right")
                        createBarChart("right")
                    }, 250)
                } else if (listOfValues.firstOrNull { it.evaluation_movement_id == selectedMovement.movement_id }?.side == "none") {
                    // A movement without a side fills valuesNoSide, and the adapter is called with
                    // false for its third argument here, unlike the sided branches.
                    val listNoSide =
                        listOfValues.filter { it.evaluation_movement_id == selectedMovement.movement_id }
                    listNoSide[0].values?.split(",")?.forEach {
                        valuesNoSide.add(it.toInt())
                    }
                    evalResultsDetailsValuesAdapter?.setLists(arrayListOf(), valuesNoSide, false)
                    fragmentBinding?.labelDifference?.text = getString(R.string.max)
                    fragmentBinding?.differenceValue?.setTextColor(
                        resources.getColor(
                            R.color.black,
                            context?.theme
                        )
                    )
                    // Takes the maximum over positive values only, so [0, 12, 9] shows "12º".
                    // It shows "0º" when no value is above 0.
                    fragmentBinding?.differenceValue?.text =
                        "${valuesNoSide.filter { it > 0 }.maxOfOrNull { it } ?: 0}º"

                    // Every side-specific view is hidden, and only the no-side average panel is
                    // shown.
                    fragmentBinding?.leftSideContainer?.visibility = View.GONE
                    fragmentBinding?.leftSideConstraintAvg?.visibility = View.GONE
                    fragmentBinding?.rightSideConstraintAvg?.visibility = View.GONE
                    fragmentBinding?.rightSideContainer?.visibility = View.GONE
                    fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the pie chart's space in the layout, though
                    // no pie is drawn for this case.
                    fragmentBinding?.pieChartDifference?.visibility = View.INVISIBLE
                    fragmentBinding?.leftValue?.visibility = View.GONE
                    fragmentBinding?.rightValue?.visibility = View.GONE
                    fragmentBinding?.rightLabel?.visibility = View.GONE
                    fragmentBinding?.leftLabel?.visibility = View.GONE

                    fragmentBinding?.noSideAvgConstraint?.visibility = View.VISIBLE
                    fragmentBinding?.noSideAvgValue?.text = "${(listNoSide[0].result_avg)}º"

                    // Only the bar chart is built; the pie needs a left or right maximum.
                    chartHandler.postDelayed({
                        createBarChart("none")
                    }, 250)
                }
            }
        }
        // All four buttons share this fragment as listener; onClick tells them apart by id.
        fragmentBinding?.confirmSaveAndExitEvalDetails?.setOnClickListener(this)
        fragmentBinding?.repeatEvalDetails?.setOnClickListener(this)
        fragmentBinding?.repeatEvalDetailCancelRepeat?.setOnClickListener(this)
        fragmentBinding?.proceedButton?.setOnClickListener(this)
    }

    /**
     * Draws a ring whose slices are the side maximums: "both" adds right then left, so maxRight 30
     * and maxLeft 40 make the right slice 3/7 of the ring; one side gives a single slice filling
     * it. Any other side string adds no entries.
     */
    private fun createPieChart(side: String) {
        fragmentBinding?.pieChartDifference?.isDrawHoleEnabled = true
        fragmentBinding?.pieChartDifference?.legend?.isEnabled = false
        fragmentBinding?.pieChartDifference?.description?.isEnabled = false
        // MPAndroidChart takes the hole radius as a percent of the chart radius, so 80 leaves a
        // thin ring.
        fragmentBinding?.pieChartDifference?.holeRadius = 80f


        val pieEntries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        when (side) {
            "both" -> {
                pieEntries.add(PieEntry(maxRight.toFloat()))
                pieEntries.add(PieEntry(maxLeft.toFloat()))
                colors.add(Color.parseColor("#A778FF"))
                colors.add(Color.parseColor("#00D4A1"))
            }

            "left" -> {
                pieEntries.add(PieEntry(maxLeft.toFloat()))
                colors.add(Color.parseColor("#00D4A1"))
            }

            "right" -> {
                pieEntries.add(PieEntry(maxRight.toFloat()))
                colors.add(Color.parseColor("#A778FF"))
            }
        }
        // The two colours added above are paired with the entries in order, so the first colour
        // goes to the right slice.
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.colors = colors

        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)

        // Rotation and tap highlighting are off, so the ring is display only.
        fragmentBinding?.pieChartDifference?.isRotationEnabled = false
        fragmentBinding?.pieChartDifference?.isHighlightPerTapEnabled = false

        fragmentBinding?.pieChartDifference?.data = pieData
        fragmentBinding?.pieChartDifference?.invalidate()

    }

    /**
     * Builds all three bar data sets from the current value lists each time, then shows only the
     * one(s) the side calls for, with x positions starting at 1 and the y axis running from 0 to
     * graphMaximum.
     */
    private fun createBarChart(side: String) {
        // With two sets grouped, each group takes (0.15 + 0.07) × 2 + 0.56 = 1.0 x units, so
        // groups sit one unit apart, matching one repetition per x value.
        val barWidth = 0.15f
        val barSpace = 0.07f
        val groupSpace = 0.56f

        var barData: BarData? = null


        val pieNoneEntries: BarDataSet = BarDataSet(createEntriesNone(), "")

        pieNoneEntries.setDrawValues(false)
        val pieLeftEntries: BarDataSet = BarDataSet(createEntriesLeft(), "")


        pieLeftEntries.setDrawValues(false)
        pieLeftEntries.color = resources.getColor(R.color.newGreen, context?.theme)

        val pieRightEntries: BarDataSet = BarDataSet(createEntriesRight(), "")

        pieRightEntries.setDrawValues(false)
        pieRightEntries.color = resources.getColor(R.color.violet, context?.theme)

        pieNoneEntries.color = resources.getColor(
            R.color.circular_progress_default_progress10,
            context?.theme
        )


        //set the description of the bars
        val description = Description()
        description.isEnabled = false


        fragmentBinding?.barChartValues?.xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Whole-number labels with granularity 1 show one label per repetition: 1, 2, 3 rather
        // than 1.5.
        fragmentBinding?.barChartValues?.xAxis?.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = value.toInt().toString()
        });
        fragmentBinding?.barChartValues?.xAxis?.setGranularity(1f);
        fragmentBinding?.barChartValues?.xAxis?.setGranularityEnabled(true);

        fragmentBinding?.barChartValues?.xAxis?.setDrawGridLines(false);

        fragmentBinding?.barChartValues?.axisLeft?.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = value.toInt().toString()
        })

        when (side) {
            "both" -> {
                // Both sides share the repetition count, so valuesLeft.size sets the visible
                // range; 5 repetitions give a range of 6.
                barData = BarData(pieLeftEntries, pieRightEntries)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum((valuesLeft.size + 1).toFloat())

                // This minimum is replaced with 1 by the grouping step further down; the maximum
                // set on the next line stays.
                fragmentBinding?.barChartValues?.xAxis?.axisMinimum = barData.xMin - 0.5f
                fragmentBinding?.barChartValues?.xAxis?.axisMaximum = barData.xMax + 0.5f
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesLeft.size)
                fragmentBinding?.barChartValues?.setVisibleXRange(
                    (valuesLeft.size + 1).toFloat(),
                    (valuesLeft.size + 1).toFloat()
                )


            }

            "left" -> {
                barData = BarData(pieLeftEntries)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum((valuesLeft.size + 1).toFloat())
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesLeft.size)
                // A minimum of 0 leaves room left of the first bar, which sits at x = 1.
                fragmentBinding?.barChartValues?.xAxis?.axisMinimum =
                    0f

            }

            "none" -> {
                barData = BarData(pieNoneEntries)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum((valuesNoSide.size + 1).toFloat())
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesNoSide.size)
                fragmentBinding?.barChartValues?.xAxis?.axisMinimum =
                    0f

            }

            "right" -> {
                barData = BarData(pieRightEntries)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum((valuesRight.size + 1).toFloat())
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesRight.size)
                fragmentBinding?.barChartValues?.xAxis?.axisMinimum =
                    0f

            }
        }

        // Bar width must be set before groupBars below, which spaces the groups using it.
        barData?.barWidth = barWidth // set custom bar width


        fragmentBinding?.barChartValues?.axisLeft?.axisMinimum = 0f
        fragmentBinding?.barChartValues?.axisLeft?.granularity = 1F
        // Uses graphMaximum as it is now; the observer in the click listener raises it again if
        // the limit arrives later.
        fragmentBinding?.barChartValues?.axisLeft?.axisMaximum = graphMaximum.toFloat()
        fragmentBinding?.barChartValues?.data = barData
        fragmentBinding?.barChartValues?.description = description

        // Value labels on the bars are hidden both here and by setDrawValues(false) on each set.
        fragmentBinding?.barChartValues?.data?.setValueTextSize(0f)
        fragmentBinding?.barChartValues?.axisRight?.isEnabled = false
        fragmentBinding?.barChartValues?.setTouchEnabled(false)
        fragmentBinding?.barChartValues?.setPinchZoom(false)
        fragmentBinding?.barChartValues?.legend?.isEnabled = false
        // groupBars runs after the data is set and the width fixed; it moves the grouped bars to
        // start at x = 1, which is why the minimum is set to 1 here.
        if (side == "both") {
            fragmentBinding?.barChartValues?.xAxis?.setAvoidFirstLastClipping(true);
            fragmentBinding?.barChartValues?.xAxis?.setCenterAxisLabels(true)
            fragmentBinding?.barChartValues?.xAxis?.setSpaceMin(4f);
            fragmentBinding?.barChartValues?.xAxis?.setSpaceMax(4f);
            fragmentBinding?.barChartValues?.xAxis?.axisMinimum = 1f
            fragmentBinding?.barChartValues?.groupBars(1f, groupSpace, barSpace)
        } else {
            // Only label centring is turned back off; the clipping and space settings from a
            // "both" call stay on the axis.
            fragmentBinding?.barChartValues?.xAxis?.setCenterAxisLabels(false)
        }

        fragmentBinding?.barChartValues?.invalidate()
        fragmentBinding?.barChartValues?.refreshDrawableState()
    }

    /**
     * Turns valuesLeft into bars at x = 1..n: [10, 12] gives (1, 10) and (2, 12). An empty list
     * gives the empty range 0..-1 and no bars.
     */
    private fun createEntriesLeft(): ArrayList<BarEntry> {
        val barEntriesLeft = ArrayList<BarEntry>()
        for (i in 0..valuesLeft.size - 1) {
            barEntriesLeft.add(BarEntry((i + 1).toFloat(), valuesLeft[i].toFloat()))
        }
        return barEntriesLeft
    }

    /**
     * Same as createEntriesLeft, over valuesRight.
     */
    private fun createEntriesRight(): ArrayList<BarEntry> {
        val barEntriesRight = ArrayList<BarEntry>()
        for (i in 0..valuesRight.size - 1) {
            barEntriesRight.add(BarEntry((i + 1).toFloat(), valuesRight[i].toFloat()))
        }
        return barEntriesRight
    }

    /**
     * Same as createEntriesLeft, over valuesNoSide.
     */
    private fun createEntriesNone(): ArrayList<BarEntry> {
        val barEntriesRight = ArrayList<BarEntry>()
        for (i in 0..valuesNoSide.size - 1) {
            barEntriesRight.add(BarEntry((i + 1).toFloat(), valuesNoSide[i].toFloat()))
        }
        return barEntriesRight
    }

    /**
     * Maps every value row of the result to a GymEvaluationResult and wraps them with the result's
     * own fields into a GymEvaluation. Every field of evaluationResult is read with !!, so this
     * throws if the result never loaded or any of those fields is null. The wrapped evaluation is
     * stored on the activity-scoped view model with setLastEvalDone.
     */
    private fun setEvalToSend() {
        val listOfXclinicEvaluationResult = mutableListOf<GymEvaluationResult>()
        listOfValues.forEach { element ->
            listOfXclinicEvaluationResult.add(
                GymEvaluationResult(
                    eval_movement_id = element.evaluation_movement_id,
                    max_value = element.max,
                    side = element.side,
                    min_value = element.min,
                    avg_value = element.result_avg,
                    values = element.values
                )
            )
        }
        val evalToSend = GymEvaluation(
            evaluation_body_part_id = evaluationResult?.body_part_id!!,
            execution_date = evaluationResult?.execution_date_time!!,
            patient_id = evaluationResult?.patient_id!!,
            session_id = evaluationResult?.session_id!!,
            repetition_number = evaluationResult?.number_repetitions!!,
            rest_time = evaluationResult?.rest_time!!,
            side = evaluationResult?.side!!,
            euleriagym_evaluation_results = listOfXclinicEvaluationResult
        )
        mEvaluationDetailVM?.setLastEvalDone(
            EvaluationResultsToSend(evalToSend)
        )
    }

    /**
     * Cancels pending chart tasks and drops the binding, shared view model and adapters; the value
     * and movement lists are kept, which is why onViewCreated clears them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        chartHandler.removeCallbacksAndMessages(null)
        fragmentBinding = null
        mEvaluationDetailVM = null
        evalResultsDetailsMovementsAdapter = null
        evalResultsDetailsValuesAdapter = null

    }

    /**
     * Save stores the evaluation and goes back; repeat shows a confirmation panel that cancel
     * hides and proceed confirms. Proceed stores the evaluation, flags calibration and navigates
     * to the calibration screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm_save_and_exit_eval_details -> {
                KotlinLogger.logInfo(TAG + " the button to save and exit back to the homepage was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )


                // The evaluation is stored on the shared view model before going back.
                setEvalToSend()

                // Disabling the button keeps a second tap from storing the evaluation again while
                // the back navigation runs.
                fragmentBinding?.confirmSaveAndExitEvalDetails?.isClickable = false
                activity?.onBackPressed()
            }

            R.id.repeat_eval_details -> {
                KotlinLogger.logInfo(TAG + " the button repeat the evaluation was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Repeat only shows the confirmation panel; nothing is stored until proceed is
                // tapped.
                fragmentBinding?.repeatEvalDetailsConstraint?.visibility = View.VISIBLE
            }

            R.id.repeatEvalDetailCancelRepeat -> {
                KotlinLogger.logInfo(TAG + " the button cancel the reception the evaluation was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                fragmentBinding?.repeatEvalDetailsConstraint?.visibility = View.GONE
            }

            R.id.proceedButton -> {
                KotlinLogger.logInfo(TAG + " the button confirm the reception the evaluation  was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Disabled first so a second tap cannot store or navigate twice.
                fragmentBinding?.proceedButton?.isClickable = false

                // Storing the evaluation and setting shouldExecuteCalibration both happen before
                // navigating, so the flag and result are on the shared view model when the
                // calibration screen opens.
                setEvalToSend()
                mEvaluationDetailVM?.shouldExecuteCalibration = true
                requireView().findNavController()
                    .navigate(R.id.calibrationEvaluationFragment)
            }
        }
    }


}
