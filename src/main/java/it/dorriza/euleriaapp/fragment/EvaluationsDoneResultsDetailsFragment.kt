/*
 * Shows the results of one completed range-of-motion evaluation for the patient held in
 * UserDetailListViewModel, and lists that patient's other evaluations so the user can open one.
 * onViewCreated starts a coroutine that loads the evaluation, its value rows and movements, and
 * builds one date-sorted list of range-of-motion, force and balance entries. When loading is done,
 * delayed Handler posts fill the adapters and click the first movement row. The movement click
 * handler rebuilds the shared fields valuesLeft, valuesRight, valuesNoSide, maxLeft and maxRight,
 * then posts createPieChart and createBarChart on chartHandler; those read the fields when the
 * post runs. The evaluation list click stores the chosen ID in the activity-scoped
 * EvaluationsDetailsViewModel before navigating, and onDestroyView cancels pending chart posts and
 * drops the binding.
 */
package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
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
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsMovementsListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsValuesListAdapter
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModelFactory
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.data.EvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationDetail
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModel
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationsDoneResultsDetailsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * Handles its own button clicks in onClick, which is registered on four buttons at the end of
 * onViewCreated.
 */
class EvaluationsDoneResultsDetailsFragment : Fragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView. Most code reads it with ?. so that a
     * delayed Handler or LiveData callback arriving after onDestroyView does nothing instead of
     * throwing.
     */
    private var fragmentBinding: FragmentEvaluationsDoneResultsDetailsBinding? = null
    private val TAG = EvaluationsDoneResultsDetailsFragment::class.java.simpleName
    /**
     * The adapters are created in onViewCreated and set to null in onDestroyView, so each view
     * creation gets fresh ones.
     */
    private var evalResultsDetailsValuesAdapter: EvaluationResultsDetailsValuesListAdapter? = null
    private var evalResultsDetailsMovementsAdapter: EvaluationResultsDetailsMovementsListAdapter? =
        null
    /**
     * The movements behind this evaluation's value rows, filled in the coroutine and pushed to the
     * movements adapter. Because it is a set, equal movement objects fetched for two rows with the
     * same movement ID (for example a left row and a right row) appear once.
     */
    private var listOfMovements: MutableSet<EvalMovements> = mutableSetOf()
    /**
     * All value rows of the current evaluation. The movement click handler filters it by
     * evaluation_movement_id to get one movement's rows.
     */
    private var listOfValues: ArrayList<EvaluationResultsValues> = arrayListOf()
    /**
     * Per-repetition values of the movement clicked last, split by side. Each click clears all
     * three lists and refills only those its case needs, and createBarChart reads them when its
     * post runs.
     */
    private var valuesRight: ArrayList<Int> = arrayListOf()
    private var valuesLeft: ArrayList<Int> = arrayListOf()
    private var valuesNoSide: ArrayList<Int> = arrayListOf()
    /**
     * Loaded in the coroutine. The click handlers read eval_id and number_repetitions from it with
     * !!, so they depend on the load having finished.
     */
    private var evaluationResult: EvaluationsResults? = null
    private var evaluationDetailAdapter: EvaluationDetailAdapter? = null
    private var mUserInformation: UserDetailListViewModel? = null
    /**
     * The combined, date-sorted list shown among the other evaluations: one entry per
     * range-of-motion evaluation, per force session and per balance session.
     */
    private var listOfEvaluationDetail: ArrayList<EvaluationDetail> = arrayListOf()
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    /**
     * Top of the bar chart's y axis, written by the getGraphLimit observer. It stays 0 until that
     * LiveData emits.
     */
    private var graphMaximum = 0

    /**
     * Highest left and right values of the movement clicked last, read by createPieChart. A
     * one-sided click updates only its own side, so the other field keeps its earlier value;
     * createPieChart with "left" or "right" reads only the matching one.
     */
    private var maxLeft = 0
    private var maxRight = 0

    /**
     * Every chart draw is posted on this one Handler rather than on a new one, so onDestroyView
     * can remove all of them in a single call.
     */
    private val chartHandler = Handler()

    /**
     * Throws if read while fragmentBinding is null. Only onCreateView uses it, right after
     * inflating.
     */
    private val binding get() = fragmentBinding!!

    // Activity-scoped view models, each built from its DAO in the app database
    private val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        // The factory lambda runs on the first read of the delegate and needs an attached
        // activity: with no activity, the cast of null to GymApplication throws. Activity scope
        // means the same instance is shared by the fragments of that activity.
        EvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database
                .evaluationsResultsDao()
        )
    }

    private val evaluationResultsValuesVm: EvaluationResultsValuesViewModel by activityViewModels {
        EvaluationResultsValuesViewModelFactory(
            (activity?.application as GymApplication).database
                .evaluationResultsValuesDao()
        )
    }

    private val evalMovementsVM: EvalMovementsViewModel by activityViewModels {
        EvalMovementsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .evalMovementsDao()
        )
    }

    private val evalBodyPartsVM: EvalBodyPartsViewModel by activityViewModels {
        EvalBodyPartsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .evalBodyPartsDao()
        )
    }

    private val evaluationsEvalMovementsVM: EvaluationsEvalMovementsViewModel by activityViewModels {
        EvaluationsEvalMovementsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .evaluationsEvalMovementsDao()
        )
    }

    private val forceSessionVM: ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .forceSessionDao()
        )
    }

    private val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels {
        StrengthEvaluationBodyPartTableViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .strengthEvalBodyPartDao()
        )
    }

    private val resultsBalanceVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        BalanceEvaluationsResultsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .balanceEvaluationResultDao()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        fragmentBinding = FragmentEvaluationsDoneResultsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The two view models fetched below come from the activity's ViewModelProvider. Values
        // stored before navigating here, such as currentEvalResultID and mUserId, are therefore
        // visible, and the selection lists written here outlive this fragment.
        super.onViewCreated(view, savedInstanceState)
        // get the ViewModels
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        //get adapters
        evalResultsDetailsMovementsAdapter = EvaluationResultsDetailsMovementsListAdapter()
        evalResultsDetailsValuesAdapter = EvaluationResultsDetailsValuesListAdapter()
        // Created before the coroutine starts, so the coroutine and the delayed posts inside it
        // always find them set, unless onDestroyView has already run.
        evaluationDetailAdapter = EvaluationDetailAdapter()

        // Loading runs in the fragment's lifecycle scope, so the code after this block can run
        // before the loading finishes. The listeners below are set up against
        // lists that may still be filling.
        lifecycleScope.launch {
            // Clearing first stops entries from an earlier run of this coroutine from being listed
            // twice, for example when the view is recreated on the same fragment instance.
            // currentEvalResultID and the value of mUserId must be set before this screen opens,
            // because the !! reads below throw otherwise.
            listOfValues.clear()
            listOfMovements.clear()
            listOfEvaluationDetail.clear()
            // 1.1 get the specific evaluation all details
            evaluationResult = evaluationsResultsVm.getTheEvaluationBasedOnIdVM(
                mEvaluationDetailVM?.currentEvalResultID!!)
            //1.2 get all balance evaluations related to it

            val resultsBalanceEval = resultsBalanceVM.getAllBalanceEvalBasedOnPatentIDVM(
                mUserInformation?.mUserId?.value!!)

            // 1.2 clean duplicates before sorting
            val tmpResults = mutableSetOf<BalanceEvaluationsResultsTable>()
            // Keeps only the first balance row of each session_id. find returns a row already kept
            // for that session, contains is then true, and the row is skipped. With no match, find
            // gives null, contains is false, and the row is added. Rows with session_ids A, A, B
            // keep the first A and B.
            resultsBalanceEval.forEach { item ->
                if(!tmpResults.contains(tmpResults.find { it.session_id == item.session_id })){
                    tmpResults.add(item)
                }
            }
            // 1.3 get All force evaluation sessions related
            val forceSessionList = forceSessionVM.getAllTheSessionsOfPatient(mUserInformation?.mUserId?.value!!)

            // Gathers all three kinds before one sort. The last constructor argument tags the kind
            // ("rom", "force" or "balance") that the evaluation list click switches on. The fourth
            // argument holds the session key and is null for rom entries.
            val saveTempEvaluationDetails = arrayListOf<EvaluationDetail>()

            // set the body Part Name
            val tmpBodyPartCode = evalBodyPartsVM.getEvalBodyPartsBasedOnIdVM(evaluationResult?.body_part_id!!)
            try{
                // body_part_code names both a string and a drawable resource. getIdentifier
                // returns 0 when no resource of that name and type exists. getString(0) then
                // throws Resources.NotFoundException, and the catch shows the noInfoAvailable text
                // instead.
                val resId = tmpBodyPartCode.body_part_code
                val res = resources.getIdentifier(resId, "string", context?.packageName)
                fragmentBinding?.textViewBodyPartName?.setText(resources.getString(res))
            }catch (exception : Exception){
                fragmentBinding?.textViewBodyPartName?.setText(resources.getString(R.string.noInfoAvailable))
            }
            // set the body part image
            try {
                val resId = tmpBodyPartCode.body_part_code
                // Same lookup for the drawable. A missing drawable lands in the catch and shows
                // backgroud_pause_menu.
                val drawRes = resources.getIdentifier(resId, "drawable", context?.packageName)
                fragmentBinding?.evaluationImagInResults?.setImageDrawable(resources.getDrawable(drawRes, context?.theme))
            }catch (exception : Exception){
                fragmentBinding?.evaluationImagInResults?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu, context?.theme))
            }
            // set the date
            fragmentBinding?.textViewExecutionDate?.setText(Utils.executionDateFormatterPatient(evaluationResult?.execution_date_time!!))

            //3. get the values that are in the specific evaluation
            listOfValues.addAll(evaluationResultsValuesVm.getTheEvaluationBasedOnEvaluationResultIdVM(
                mEvaluationDetailVM?.currentEvalResultID!!))
            Log.d("laSessione", listOfValues.toString())
            //3.1 get the movements to set into the movements adapter
            for(item in listOfValues){
                // One lookup per value row, so two rows for the same movement cause two lookups;
                // the set keeps the result once when the objects are equal.
                listOfMovements.add(
                    evalMovementsVM.getEvalMovementsBasedOnIdVM(item.evaluation_movement_id))
            }
            // add the evaluations to the arrayList of evaluation detail
            for(item in evaluationsResultsVm.getAllTheEvaluationsBasedOnPatientIDVM(mUserInformation?.mUserId?.value!!)){
                       // Covers every range-of-motion evaluation of the patient, including the one
                       // on screen. Each needs a body part with a code, because the !! throws
                       // otherwise.
                       val evalBodyPart = evalBodyPartsVM.getEvalBodyPartsBasedOnIdVM(item.body_part_id)
                    saveTempEvaluationDetails.add(EvaluationDetail(
                        item.eval_result_id,
                        evalBodyPart?.body_part_code!!, item.execution_date_time, null,
                        "rom"))
            }
            // add the force sessions list to save as a evaluation
            for(item in forceSessionList){
                // Every force session needs strength_evaluation_body_part_id and execution_date.
                // The entry carries session_hash as its session key, which the force navigation
                // branch reads later.
                val code = strengthEvalBPVM.getBodyPartCode(item.strength_evaluation_body_part_id!!).code
                saveTempEvaluationDetails.add(
                    EvaluationDetail(item.idForceSession, code,
                        item.execution_date!!, item.session_hash, "force"))
            }
            // add all the balance labels and executionTimes, ect, to the arrayList of EvaluationDetail
            tmpResults.forEach { results ->
              saveTempEvaluationDetails.add(
                  EvaluationDetail(results.balance_result_id, results.euleriagym_balance_evaluation_code,
                      results.execution_datetime!!, results.session_id, "balance"))
            }

            // Ordered by evaluationDate from highest to lowest across all three kinds, so the
            // kinds are interleaved by date rather than grouped.
            for (item in saveTempEvaluationDetails.sortedByDescending { it.evaluationDate })
                listOfEvaluationDetail.add(item)

            // The adapter receives the same list instance that was filled just above.
            evaluationDetailAdapter?.setList(listOfEvaluationDetail)
            // 3.2 create the selection list for the evaluations
            if(listOfEvaluationDetail.size > mEvaluationDetailVM?.doneEvaluationsSelectionList?.size!!){
                val tmpSize = listOfEvaluationDetail.size - mEvaluationDetailVM?.doneEvaluationsSelectionList?.size!!
                if(tmpSize > 0){
                    for(i in 0 until tmpSize){
                        mEvaluationDetailVM?.doneEvaluationsSelectionList?.add(false)
                    }
                }
                evaluationDetailAdapter?.setSelectionList(mEvaluationDetailVM?.doneEvaluationsSelectionList!!)
            }
        // These posts are queued once the coroutine reaches this point, so the lists above are
        // already filled. The outer 500 ms plus the inner 200 ms push the movements at about 700
        // ms, and the first row is clicked about 100 ms after that.
        Handler().postDelayed({
            // 3.3 get the movements set them into the adapter
            Handler().postDelayed({
                // toList hands the adapter a list copy of the set. mutableSetOf keeps insertion
                // order, so movements appear in the order of the value rows.
                evalResultsDetailsMovementsAdapter?.updateList(listOfMovements.toList())
                // One flag per movement, the first starting out selected and clicked.
                val listOfSelection = mEvaluationDetailVM?.evaluationDetailsMovementsList ?: return@postDelayed
                // Rebuilt from scratch, so flags left over from a previously shown evaluation are
                // dropped. With 3 movements the list becomes true, false, false.
                listOfSelection.clear()
                listOfMovements.forEach { _ -> listOfSelection.add(false) }
                if (listOfSelection.isNotEmpty()) {
                    listOfSelection[0] = true
                    evalResultsDetailsMovementsAdapter?.setSelectionList(listOfSelection)
                    Handler().postDelayed({
                        // getChildAt(0) is the first laid-out row view of the recycler. When no
                        // row is laid out yet it returns null, and no click happens.
                        fragmentBinding?.movementsRecycler?.getChildAt(0)?.performClick()
                    }, 100)
                }
            },200)
        },500)

        // This hands over the same listOfValues instance the coroutine filled above.
        Handler().postDelayed({

            // Set about 200 ms after the coroutine reaches this point, well before the first
            // movement click at about 800 ms. The values adapter therefore already holds the rows
            // when the click handler calls setLists.
            evalResultsDetailsValuesAdapter?.setList(listOfValues)
        },200)
        }

        //set the layoutManagers
        var tmpLayoutManager = LinearLayoutManager(context)
        // Each recycler gets its own LinearLayoutManager, since one instance cannot be attached to
        // two RecyclerViews.
        fragmentBinding?.movementsRecycler?.layoutManager = tmpLayoutManager
        fragmentBinding?.movementsRecycler?.adapter = evalResultsDetailsMovementsAdapter

        tmpLayoutManager = LinearLayoutManager(context)
        fragmentBinding?.recylerValuesEvalDetails?.layoutManager = tmpLayoutManager
        fragmentBinding?.recylerValuesEvalDetails?.adapter = evalResultsDetailsValuesAdapter

        // Manage the movement list click
        evalResultsDetailsMovementsAdapter?.itemClickListener = setItemClickListener@{ data, viewHolder, position ->
            // get the movement code
            val resName = data.movement_code
            try {
                // As with the body part name, a missing string resource gives id 0, getString
                // throws, and the catch shows noInfoAvailable.
                val resID = resources.getIdentifier(resName, "string", context?.packageName)
                fragmentBinding?.movementNameInDetails?.setText(resources.getString(resID, context?.packageName))
            }catch (exception : Exception){
                fragmentBinding?.movementNameInDetails?.setText(resources.getString(R.string.noInfoAvailable))
            }

            // change the ui
            viewHolder.setSelectionUi()
            // notify the adapter
            viewHolder.adapterReference.updateSelectionList(position, true)

            // create the observer
            evaluationsEvalMovementsVM.getGraphLimit(data.movement_id,evaluationResult?.eval_id!!).observe(viewLifecycleOwner, Observer {
                // This is written whenever the LiveData emits, which may come after the charts
                // below are drawn, so the y axis is set again here. Each click registers another
                // observer, and each one lasts until the view is destroyed.
                graphMaximum = it
                fragmentBinding?.barChartValues?.axisLeft?.setAxisMaximum(graphMaximum.toFloat())
                fragmentBinding?.barChartValues?.invalidate()
            })

            // Cleared so the previous movement's values do not mix into this one.
            valuesRight.clear()
            valuesLeft.clear()
            valuesNoSide.clear()
            // Two or more rows for the movement mean both sides were measured. For example, a
            // "left" row and a "right" row with the same movement ID give a count of 2 and take
            // this branch. A single row falls through to the side checks below.
            if(listOfValues.count { it.evaluation_movement_id == data.movement_id } > 1){
                // 1. set the view visibility, because there are both the values
                fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE
                fragmentBinding?.rightSideConstraintAvg?.visibility = View.VISIBLE
                fragmentBinding?.rightSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftValue?.visibility = View.VISIBLE
                fragmentBinding?.rightValue?.visibility = View.VISIBLE
                fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                fragmentBinding?.leftLabel?.visibility = View.VISIBLE
                fragmentBinding?.leftSideEvalDetails?.setText(resources.getString(R.string.left))
                fragmentBinding?.leftSideContainer?.background = resources.getDrawable(R.drawable.outline_text_box_12, context?.theme)
                // 2 get the values and parse them into the adapterList
                val resultsLeft = listOfValues.filter { it.evaluation_movement_id == data.movement_id }
                val getLeftValues = resultsLeft.find { it.side == "left" }
                if (getLeftValues != null) {
                    // values is a comma-separated list of whole numbers, so "30,42,40" gives 30,
                    // 42 and 40. Any piece that is not a plain integer, including one with a
                    // space, makes toInt throw.
                    getLeftValues.values?.split(",")?.forEach { valuesLeft.add(it.toInt()) }
                    // result_avg and max are shown as stored in the row; they are not recomputed
                    // from values.
                    fragmentBinding?.leftSideAvgValue?.setText("${getLeftValues.result_avg}º")
                    fragmentBinding?.leftValue?.setText("${getLeftValues.max}º")
                }else{
                    // A missing side gets number_repetitions zeros, so both bar sets have the same
                    // count. With 3 repetitions and no left row, the left bars are 0, 0, 0 and
                    // both left labels show "-".
                    for(i in 0 until evaluationResult?.number_repetitions!!)
                        valuesLeft.add(0)
                    fragmentBinding?.leftSideAvgValue?.setText("-")
                    fragmentBinding?.leftValue?.setText("-")
                }
                val getRightValues = resultsLeft.find { it.side == "right" }
                if (getRightValues != null){
                    getRightValues.values?.split(",")?.forEach {
                        valuesRight.add(it.toInt())
                    }
                    fragmentBinding?.rightSideAvgValue?.setText("${getRightValues.result_avg}º")
                    fragmentBinding?.rightValue?.setText("${getRightValues.max}º")
                }else{
                    for(i in 0 until evaluationResult?.number_repetitions!!)
                        valuesRight.add(0)
                    fragmentBinding?.rightSideAvgValue?.setText("-")
                    fragmentBinding?.rightValue?.setText("-")
                }
                // set the differences
                fragmentBinding?.labelDifference?.setText(resources.getString(R.string.labelDifference))
                //set the list into the adapter
                evalResultsDetailsValuesAdapter?.setLists(valuesRight, valuesLeft, true)

                //set the other label differences
                var maxLeft = getLeftValues?.max ?: 0
                var maxRight = getRightValues?.max ?: 0

                this.maxLeft = maxLeft
                this.maxRight = maxRight

                // The larger side names the label. Left 40 and right 35 show "5º" with left. A tie
                // takes the else branch and shows "0º" with right.
                if(maxLeft > maxRight){
                    val computeDifference = maxLeft - maxRight
                    fragmentBinding?.differenceValue?.setText("${computeDifference}º")
                    fragmentBinding?.labelDifferenceSide?.setText("${resources.getString(R.string.left)}")
                }else{
                    val computeDifference = maxRight - maxLeft
                    fragmentBinding?.differenceValue?.setText("${computeDifference}º")
                    fragmentBinding?.labelDifferenceSide?.setText("${resources.getString(R.string.right)}")
                }

                // Both-side layout: the side label and the pie chart are shown, and the no-side
                // average block is hidden.
                fragmentBinding?.labelDifferenceSide?.visibility = View.VISIBLE
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE
                fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                //set the chart of the users difference
                chartHandler.postDelayed({
                    createPieChart("both")
                    createBarChart("both")
                },150)
                // Leaves the handler here so the single-row checks below do not run.
                return@setItemClickListener
            }

            // Exactly one row is left to handle here, and its side picks the layout. A side string
            // other than the three checked leaves the panel as it was after the lists were
            // cleared.
            val findResultVal = listOfValues.find { it.evaluation_movement_id == data.movement_id }
            if(findResultVal?.side == "left"){
                fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE

               val tmpValues = listOfValues.filter { it.evaluation_movement_id == data.movement_id }
               // filter keeps the one row found above, so tmpValues[0] is that row. Only
               // valuesLeft is filled, and the adapter gets an empty right list.
               tmpValues[0].values?.split(",")?.forEach { valuesLeft.add(it.toInt()) }
                fragmentBinding?.labelDifference?.setText(resources.getString(R.string.labelDifference))
                fragmentBinding?.leftSideEvalDetails?.setText(resources.getString(R.string.left))
                fragmentBinding?.leftSideContainer?.background = resources.getDrawable(R.drawable.outline_text_box_12, context?.theme)
                evalResultsDetailsValuesAdapter?.setLists(ArrayList(), valuesLeft, true)
                fragmentBinding?.leftSideAvgValue?.setText("${tmpValues[0].result_avg}º")

                fragmentBinding?.rightSideConstraintAvg?.visibility = View.GONE
                fragmentBinding?.rightSideContainer?.visibility = View.GONE
               // set the values into label
                maxLeft = tmpValues[0].max
                fragmentBinding?.leftValue?.setText("${tmpValues[0].max}º")

                fragmentBinding?.leftValue?.visibility = View.VISIBLE
                fragmentBinding?.rightValue?.visibility = View.VISIBLE
                fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                fragmentBinding?.leftLabel?.visibility = View.VISIBLE

                fragmentBinding?.rightValue?.setText("-")
                fragmentBinding?.differenceValue?.setText("-")
                // With one side there is no difference, so "-" is shown in the statusPage color.
                // That color stays on the label until the "none" case sets black.
                fragmentBinding?.differenceValue?.setTextColor(resources.getColor(R.color.statusPage,context?.theme))
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                chartHandler.postDelayed({
                    createPieChart("left")
                    createBarChart("left")
                },150)
        }   else if (findResultVal?.side == "right") {
                Log.d("listsProva", "sono in right")
                // The right-only case reuses the left-side container for the average, relabelled
                // with the right string and the outline_text_box_13 background, while the
                // right-side container is hidden. The maximum goes to rightValue, and leftValue
                // shows "-".
                fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE
                val tmpValues = listOfValues.filter { it.evaluation_movement_id == data.movement_id }
                tmpValues[0].values?.split(",")?.forEach { valuesRight.add(it.toInt()) }
                evalResultsDetailsValuesAdapter?.setLists(valuesRight, ArrayList(), true)
                fragmentBinding?.labelDifference?.setText(resources.getString(R.string.labelDifference))
                fragmentBinding?.leftSideAvgValue?.setText("${tmpValues[0].result_avg}º")
                fragmentBinding?.leftSideEvalDetails?.setText(resources.getString(R.string.right))
                    fragmentBinding?.leftSideContainer?.background = resources.getDrawable(R.drawable.outline_text_box_13, context?.theme)
                fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE

                fragmentBinding?.leftValue?.visibility = View.VISIBLE
                fragmentBinding?.rightValue?.visibility = View.VISIBLE
                fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                fragmentBinding?.leftLabel?.visibility = View.VISIBLE

                fragmentBinding?.rightSideConstraintAvg?.visibility = View.GONE
                fragmentBinding?.rightSideContainer?.visibility = View.GONE
                maxRight = tmpValues[0].max
                fragmentBinding?.rightValue?.setText("${tmpValues[0].max}º")

                fragmentBinding?.leftValue?.setText("-")
                fragmentBinding?.differenceValue?.setText("-")
                fragmentBinding?.differenceValue?.setTextColor(resources.getColor(R.color.statusPage,context?.theme))
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                chartHandler.postDelayed({
                    createPieChart("right")
                    createBarChart("right")
                },150)
        }
            else if(findResultVal?.side == "none"){
                // A single row with side "none" has no left/right split, so the difference slot
                // shows the highest value instead.
                val tmpValues = listOfValues.filter { it.evaluation_movement_id == data.movement_id }
                tmpValues[0].values?.split(",")?.forEach { valuesNoSide.add(it.toInt()) }
                evalResultsDetailsValuesAdapter?.setLists(ArrayList(), valuesNoSide, false)
                fragmentBinding?.labelDifference?.setText(resources.getString(R.string.max))
                fragmentBinding?.differenceValue?.setTextColor(resources.getColor(R.color.black,context?.theme))
                // Zero entries are left out of the maximum. If no value is positive, the maximum
                // shown is 0.
                val max = valuesNoSide.filter { it  > 0 }.maxOfOrNull { it } ?: 0
                // Values 0, 12, 7 give "12º"; all zeros give "0º".
                fragmentBinding?.differenceValue?.setText("${max}º")
                fragmentBinding?.leftSideContainer?.visibility = View.GONE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.GONE
                fragmentBinding?.rightSideConstraintAvg?.visibility = View.GONE
                fragmentBinding?.rightSideContainer?.visibility = View.GONE
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                // INVISIBLE keeps the pie chart's space in the layout while hiding it. No pie is
                // drawn in this case.
                fragmentBinding?.pieChartDifference?.visibility = View.INVISIBLE

                fragmentBinding?.leftValue?.visibility = View.GONE
                fragmentBinding?.rightValue?.visibility = View.GONE
                fragmentBinding?.rightLabel?.visibility = View.GONE
                fragmentBinding?.leftLabel?.visibility = View.GONE
                // set the constraint visible
                fragmentBinding?.noSideAvgConstraint?.visibility = View.VISIBLE
                // The average is the stored result_avg, not computed from valuesNoSide.
                fragmentBinding?.noSideAvgValue?.setText("${tmpValues[0].result_avg}º")
                chartHandler.postDelayed({
                    createBarChart("none")
                },150)
        }
        }

        // mUserNameAndSurname must hold a value when the view is created, because !! throws
        // otherwise.
        val userName = mUserInformation?.mUserNameAndSurname?.value!!
        fragmentBinding?.nameAndSurname?.setText(userName)
        fragmentBinding?.evalResultPatientNameAndSurname?.setText(userName)

        // Manage the evaluation list click
        evaluationDetailAdapter?.itemClickListener = { currentItem, viewHolder, position ->
            val isSelected = viewHolder.adapterReference.getSelectionList()[position]
            if (!isSelected) {
                KotlinLogger.logInfo("${TAG} an evaluation was clicked to see it's details")
                viewHolder.adapterReference.updateSelectionList(position, true)
                mEvaluationDetailVM?.doneEvaluationsSelectionList?.clear()
                mEvaluationDetailVM?.doneEvaluationsSelectionList?.addAll(viewHolder.adapterReference.getSelectionList())
                // move correctly to the evaluations done
                when(currentItem.type){
                    "rom" -> {
                        // A "rom" entry reopens this same destination. The new instance reads
                        // currentEvalResultID in its coroutine, so the ID has to be stored before
                        // navigating.
                        mEvaluationDetailVM?.currentEvalResultID = currentItem.evaluationResultID
                        Handler().postDelayed({
                            // requireView throws if the view has been destroyed before this 150 ms
                            // post runs.
                            requireView().findNavController().navigate(R.id.evaluationsDoneResultsDetailsFragment)
                        },150)
                    }
                    "balance" -> {
                        // Balance and force entries carry their session key in sessionID; a null
                        // key makes the !! throw.
                        mEvaluationDetailVM?.doneBalanceEvaluationID = currentItem.sessionID!!
                        Handler().postDelayed({
                            requireView().findNavController().navigate(R.id.balanceEvaluationDoneResultsFragment)
                        },150)
                    }
                    "force" -> {
                        mEvaluationDetailVM?.doneForceSessionID = currentItem.sessionID!!
                        Handler().postDelayed({
                            requireView().findNavController().navigate(R.id.evaluationStrengthMuscleDoneResultFragment)
                        },150)
                    }
                }
            }
        }

        // Always labelled as a range-of-motion evaluation: the two strings joined by a space.
        fragmentBinding?.labelTypeOfEvaluation?.setText(resources.getString(R.string.label_valutazione) +" "+ resources.getString(R.string.rangeOfMotion))
        // All four buttons share onClick, which tells them apart by view id.
        fragmentBinding?.exit?.setOnClickListener(this)
        fragmentBinding?.back?.setOnClickListener(this)
        fragmentBinding?.exitEvalDetailsResults?.setOnClickListener(this)
        fragmentBinding?.otherEvaluationsButton?.setOnClickListener(this)
    }

    /**
     * function that generates the difference pie chart for the given side ("left", "right" or "both")
     * */
    private fun createPieChart(side: String) {
        // The settings are applied on every call, since the same chart view is redrawn for each
        // movement click.
        fragmentBinding?.pieChartDifference?.setDrawHoleEnabled(true)
        fragmentBinding?.pieChartDifference?.legend?.isEnabled = false
        fragmentBinding?.pieChartDifference?.description?.isEnabled = false
        // In MPAndroidChart, holeRadius is a percentage of the chart radius, so 80 leaves a thin
        // ring.
        fragmentBinding?.pieChartDifference?.holeRadius = 80f

        val pieEntries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // One slice per side shown, with colors added in the same order as the entries. For "both"
        // the right slice comes first; right 35 and left 40 split the ring into 35/75 and 40/75.
        // Any other side string gives an empty data set.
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
                pieEntries.add(PieEntry(maxRight.toFloat()))
                pieEntries.add(PieEntry(maxLeft.toFloat()))
                colors.add(Color.parseColor("#A778FF"))
                colors.add(Color.parseColor("#00D4A1"))
            }
        }

        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.setColors(colors)
        val pieData = PieData(pieDataSet)
        // Slice values are not drawn; the numbers appear in the text views instead.
        pieData.setDrawValues(false)
        fragmentBinding?.pieChartDifference?.setData(pieData)
        fragmentBinding?.pieChartDifference?.invalidate()
    }
    private fun createBarChart(side:String){
        // For grouped bars, MPAndroidChart's group width is (barWidth + barSpace) × number of sets
        // + groupSpace. With two sets, (0.15 + 0.07) × 2 + 0.56 = 1.0, so each repetition's pair
        // fills exactly one x unit.
        val groupSpacePower = 0.56f
        val barSpacePower = 0.07f
        val barWidthPower = 0.15f

        var leftSet: BarDataSet
        var leftDataSet: BarDataSet
        var noSideSet: BarDataSet
        var leftData: BarData? = null

        // All three data sets are built on every call from the current fields, and the side picks
        // which ones go into the chart. leftDataSet is built from valuesRight.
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
        // The description text is switched off; the disabled object is assigned to the chart
        // further down.
        description.isEnabled = false

        // x labels are printed as whole numbers, because entry x positions are 1, 2, 3 and so on.
        fragmentBinding?.barChartValues?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        fragmentBinding?.barChartValues?.xAxis?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        // The pie chart's rotation and tap highlighting are switched off here, so they take effect
        // only once a bar chart has been drawn.
        fragmentBinding?.pieChartDifference?.isRotationEnabled = false
        fragmentBinding?.pieChartDifference?.isHighlightPerTapEnabled = false
        // Granularity 1 keeps x labels on whole repetitions, so no in-between labels such as 1.5
        // appear.
        fragmentBinding?.barChartValues?.xAxis?.granularity = 1f
        fragmentBinding?.barChartValues?.xAxis?.isGranularityEnabled = true
        fragmentBinding?.barChartValues?.xAxis?.setDrawGridLines(false)
        fragmentBinding?.barChartValues?.axisLeft?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }


        // The label count matches the number of values of the side shown. One-sided and "none"
        // charts start the x axis at 0, one unit before the first bar at x = 1.
        when(side){
            "both" -> {
                // For n left values the x axis first runs from xMin − 0.5 to xMax + 0.5, that is
                // from 0.5 to n + 0.5, with a visible range of n + 1. The minimum is later set
                // again to 1, and groupBars moves the bars.
                leftData = BarData(leftSet, leftDataSet)
                fragmentBinding?.barChartValues?.setVisibleXRangeMaximum(valuesLeft.size+1f)
                fragmentBinding?.barChartValues?.xAxis?.setAxisMinimum(leftData.xMin - 0.5f)
                fragmentBinding?.barChartValues?.xAxis?.setAxisMaximum(leftData.xMax + 0.5f)
                fragmentBinding?.barChartValues?.xAxis?.setLabelCount(valuesLeft.size)
                fragmentBinding?.barChartValues?.setVisibleXRange(valuesLeft.size+1f,valuesLeft.size+1f)
            }
            "left" -> {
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
        // Each bar is 0.15 of an x unit wide. In "both" this width is part of the group-width sum
        // above.
        leftData?.setBarWidth(barWidthPower)


        // The y axis runs from 0 to graphMaximum. If the limit observer has not emitted yet, the
        // maximum is 0, and the observer sets it again when it does.
        fragmentBinding?.barChartValues?.axisLeft?.setAxisMinimum(0f)
        fragmentBinding?.barChartValues?.axisLeft?.granularity = 1f
        fragmentBinding?.barChartValues?.axisLeft?.setAxisMaximum(graphMaximum.toFloat())
        fragmentBinding?.barChartValues?.data = leftData
        fragmentBinding?.barChartValues?.description = description
        // Value text is hidden twice: drawValues is false on each set, and the text size is 0
        // here.
        fragmentBinding?.barChartValues?.data?.setValueTextSize(0f)
        fragmentBinding?.barChartValues?.axisRight?.isEnabled = false
        // No touch, pinch zoom or legend, so the chart is for display only.
        fragmentBinding?.barChartValues?.setTouchEnabled(false)
        fragmentBinding?.barChartValues?.setPinchZoom(false)
        fragmentBinding?.barChartValues?.legend?.isEnabled = false
        // groupBars needs chart data, so it comes after the data is assigned. It starts the first
        // group at x = 1, matching the axis minimum set just before it.
        if(side=="both") {
            fragmentBinding?.barChartValues?.xAxis?.setAvoidFirstLastClipping(true)
            fragmentBinding?.barChartValues?.xAxis?.isCenterAxisLabels = true
            fragmentBinding?.barChartValues?.xAxis?.spaceMin = 4f
            fragmentBinding?.barChartValues?.xAxis?.spaceMax = 4f
            fragmentBinding?.barChartValues?.xAxis?.axisMinimum = 1f
            fragmentBinding?.barChartValues?.groupBars(1f, groupSpacePower, barSpacePower)
        }
        else{
            // The chart view is reused across clicks, so a one-sided chart switches centred labels
            // off after a "both" chart switched them on.
            fragmentBinding?.barChartValues?.xAxis?.isCenterAxisLabels = false
        }

        fragmentBinding?.barChartValues?.invalidate()
        fragmentBinding?.barChartValues?.refreshDrawableState()
    }
    /* *********************************************************** */
    /* ********************* Helper methods ******************** */
    /* *********************************************************** */

    private fun createEntriesLeft() : ArrayList<BarEntry> {

        // Object to be returned as result:
        val barEntriesLeft : ArrayList<BarEntry> = ArrayList()

        // Index i becomes x = i + 1, so values 10, 20, 30 give bars at x 1, 2 and 3. An empty list
        // gives no entries.
        val valuesLeftSizeHas: Int = valuesLeft.size
        // Create the entries:
        if (valuesLeftSizeHas > 0) {
            for (index in 0 until valuesLeftSizeHas) {

                barEntriesLeft.add(BarEntry(index + 1F, valuesLeft[index].toFloat()))
            }
        }

        // Return the result:
        return barEntriesLeft
    }

    /**
     * Same mapping as createEntriesLeft, applied to valuesRight; createBarChart puts it in the
     * data set named leftDataSet.
     */
    private fun createEntriesRight() : ArrayList<BarEntry> {

        // Object to be returned as result:
        val barEntriesRight: ArrayList<BarEntry> = ArrayList()

        val valuesRightSizeHas: Int = valuesRight.size
        // Create the entries:
        if (valuesRightSizeHas > 0) {
            for (index in 0 until valuesRightSizeHas) {

                barEntriesRight.add(BarEntry(index + 1F, valuesRight[index].toFloat()))
            }
        }

        // Return the result:
        return barEntriesRight
    }


    /**
     * Same mapping applied to valuesNoSide, used only by the "none" bar chart.
     */
    private fun createEntriesNone() : ArrayList<BarEntry> {

        // Object to be returned as result:
        val barEntriesRight: ArrayList<BarEntry> = ArrayList()

        val valuesSizeHas: Int = valuesNoSide.size
        // Create the entries:
        if (valuesSizeHas > 0) {
            for (index in 0 until valuesSizeHas) {

                barEntriesRight.add(BarEntry(index + 1F, valuesNoSide[index].toFloat()))
            }
        }

        // Return the result:
        return barEntriesRight
    }

    /* *********************************************************** */
    /* ************** View.OnClickListener interface ************* */
    /* *********************************************************** */

    // When the user presses one of the buttons of this fragment:
    override fun onClick(p0: View?) {

        // Flag to check in which case the click event was made:
        val clicked: Int? = p0?.id

        // Which button was pressed?
        when (clicked) {

            // Both exit buttons play the sound, make themselves unclickable so a second tap does
            // nothing while leaving, and go back through the activity.
            R.id.exit -> {

                KotlinLogger.logInfo("$TAG the button to exit back to the homepage was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)

                // Disable the listener to be hit again since the chosen option is the choice of the user:
                this.fragmentBinding?.exit?.isClickable = false

                // Move back to the previous screen:
                activity?.onBackPressed()

            }

            // Same steps as exit, for the other exit button in the results layout.
            R.id.exit_eval_details_results -> {

                KotlinLogger.logInfo("$TAG the button exit_eval_details_results to exit back to the homepage was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)

                // Disable the listener to be hit again since the chosen option is the choice of the user:
                this.fragmentBinding?.exitEvalDetailsResults?.isClickable = false

                // Move back to the previous screen:
                activity?.onBackPressed()

            }

            // back and otherEvaluationsButton toggle the same pair of views: a mask and the
            // other-evaluations layout, hidden or shown together.
            R.id.back -> {

                KotlinLogger.logInfo("$TAG back was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)

                // Hide the layout for showing the other evaluations:
                this.fragmentBinding?.doneEvalMaskLayout?.visibility = View.GONE
                this.fragmentBinding?.otherEvaluationsLayout?.visibility = View.GONE

            }

            // Opens the overlay that holds the evaluation list filled by the coroutine.
            R.id.otherEvaluationsButton -> {

                KotlinLogger.logInfo("$TAG the otherEvaluationsButton was pressed")

                // Get the context for this application:
                val appContext: Context = requireContext()

                // Play the pressed sound on the button:
                Utils.playSfxSound(appContext, R.raw.button_tuch, 0.3F, 0.3F)


                // Show the layout for showing the other evaluations:
                this.fragmentBinding?.doneEvalMaskLayout?.visibility = View.VISIBLE
                this.fragmentBinding?.otherEvaluationsLayout?.visibility = View.VISIBLE
            }

        }

    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Removes every pending chart draw, so none runs once the binding is gone. The other
        // delayed posts use their own Handlers and rely on the null-safe binding and view model
        // reads.
        chartHandler.removeCallbacksAndMessages(null)

        // Dropping these references lets the destroyed view and the adapters be released. The
        // fragment instance, with its lists and fields, stays and is reused if its view is created
        // again.
        this.mEvaluationDetailVM = null
        this.mUserInformation = null
        this.evalResultsDetailsMovementsAdapter = null
        this.evalResultsDetailsValuesAdapter = null
        this.evaluationDetailAdapter = null
        this.fragmentBinding = null
    }
}
