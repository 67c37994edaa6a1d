/*
 * Shows the results of one finished range-of-motion evaluation next to a list of all the patient's
 * evaluations. onViewCreated reads the current result ID and patient ID from activity-scoped view
 * models. A coroutine on lifecycleScope then loads the result, its body part, its per-movement
 * values and movements, and merges rom, force and balance records into one list sorted newest
 * first. Clicking a movement fills the left/right or side-less panels from listOfValues and posts
 * chart drawing. Clicking an evaluation stores its ID or session in the shared view model and
 * navigates to the matching results screen. Both click handlers read state that the coroutine
 * fills, so they depend on loading having finished.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsMovementsListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsValuesListAdapter
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.data.EvaluationDetail
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.databinding.FragmentEvaluationsDoneResultsDetailsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

// Fragment that displays the results of a completed evaluation: it loads the evaluation data,
// fills the body part, date, movement and value views, builds the detail list of the patient's
// evaluations and sets the click handlers of the lists.
class EvaluationsDoneResultsDetailsFragment : Fragment(), View.OnClickListener {
    /**
     * Used as the prefix of the KotlinLogger message when an evaluation row is clicked.
     */
    private val TAG = this::class.simpleName

    /**
     * Every view access below goes through ?., so view updates are skipped, not failed, whenever
     * this is null.
     */
    private var fragmentBinding: FragmentEvaluationsDoneResultsDetailsBinding? = null

    /**
     * Created fresh in each onViewCreated, attached to their RecyclerViews, and filled later by
     * the coroutine and by the delayed posts.
     */
    private var evalResultsDetailsMovementsAdapter: EvaluationResultsDetailsMovementsListAdapter? = null
    private var evalResultsDetailsValuesAdapter: EvaluationResultsDetailsValuesListAdapter? = null
    private var evaluationDetailAdapter: EvaluationDetailAdapter? = null

    /**
     * Both view models come from requireActivity(), so IDs and selection lists set here outlive
     * this fragment and reach the screens it navigates to.
     */
    private var mUserInformation: UserDetailListViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? =null

    /**
     * Written by the LiveData observer that each movement click registers, so it holds the graph
     * limit of the last movement clicked once the value arrives.
     */
    private var graphMaximum = 0
    /**
     * Maxima of the left and right sides for the clicked movement, written before the chart calls
     * are posted 150 ms later.
     */
    private var maxLeft = 0
    private var maxRight = 0

    /**
     * A set, so a movement that has both a left and a right values row is listed once, as far as
     * EvalMovements equality treats two lookups as equal.
     */
    private var listOfMovements : MutableSet<EvalMovements> = mutableSetOf()
    /**
     * Value rows of the current result, one per movement and side; the movement click handler
     * reads every panel from this list.
     */
    private var listOfValues : ArrayList<EvaluationResultsValues> = ArrayList()
    /**
     * Per-repetition numbers parsed from the comma-separated values string; all three lists are
     * cleared at the start of each movement click.
     */
    private var valuesRight : ArrayList<Int> = ArrayList()
    private var valuesLeft : ArrayList<Int> = ArrayList()
    private var valuesNoSide : ArrayList<Int> = ArrayList()
    /**
     * Merged rom, force and balance entries in date order; this list becomes the adapter's backing
     * list.
     */
    private var listOfEvaluationDetail : ArrayList<EvaluationDetail> = ArrayList()
    /**
     * Null until the first lookup in the coroutine returns; the click handlers dereference it with
     * !!.
     */
    private var evaluationResult : EvaluationsResults?=null


    /**
     * Wires view models, adapters, RecyclerViews and click listeners, and starts the data load.
     * The statements after the launch block can run before the load completes, which is why
     * several list updates are also posted with delays.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get the ViewModels
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        // Precondition: currentEvalResultID and mUserId must already hold values here, because the
        // coroutine reads them with !!.
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        //get adapters
        evalResultsDetailsMovementsAdapter = EvaluationResultsDetailsMovementsListAdapter()
        // A new EvaluationResultsDetailsValuesListAdapter on each call, so rows from an earlier
        // view are not carried over.
        evalResultsDetailsValuesAdapter = EvaluationResultsDetailsValuesListAdapter()
        evaluationDetailAdapter = EvaluationDetailAdapter()

        // The steps inside run one after another; each repository call finishes before the next
        // starts, so the body part, date and lists are set in the order written.
        lifecycleScope.launch {
            // 1.1 get the specific evaluation all details
            evaluationResult = getEvaluationsResultsVm().getTheEvaluationBasedOnIdVM(
                mEvaluationDetailVM?.currentEvalResultID!!)
            //1.2 get all balance evaluations related to it

            val resultsBalanceEval = getResultsBalanceVM().getAllBalanceEvalBasedOnPatentIDVM(
                mUserInformation?.mUserId?.value!!)

            // 1.2 clean duplicates before sorting
            val tmpResults = mutableSetOf<BalanceEvaluationsResultsTable>()
            // Keeps only the first record for each session_id: find returns null when no kept
            // record has that session, contains(null) is false, and the item is added. Example:
            // session_ids 5, 5, 7 keep the first 5 and the 7.
            resultsBalanceEval.forEach { item ->
                if(!tmpResults.contains(tmpResults.find { it.session_id == item.session_id })){
                    tmpResults.add(item)
                }
            }
            // 1.3 get All force evaluation sessions related
            val forceSessionList = getForceSessionVM().getAllTheSessionsOfPatient(mUserInformation?.mUserId?.value!!)

            // Collects entries of all three kinds, tagged "rom", "force" or "balance", before they
            // are sorted together.
            val saveTempEvaluationDetails = arrayListOf<EvaluationDetail>()

            // set the body Part Name
            val tmpBodyPartCode = getEvalBodyPartsVM().getEvalBodyPartsBasedOnIdVM(evaluationResult?.body_part_id!!)
            // getIdentifier returns 0 when body_part_code names no string resource, and
            // getString(0) throws Resources.NotFoundException, which lands in the catch and shows
            // noInfoAvailable.
            try{
                val resId = tmpBodyPartCode.body_part_code
                val res = resources.getIdentifier(resId, "string", context?.packageName)
                fragmentBinding?.textViewBodyPartName?.setText(resources.getString(res))
            }catch (exception : Exception){
                fragmentBinding?.textViewBodyPartName?.setText(resources.getString(R.string.noInfoAvailable))
            }
            // set the body part image
            try {
                // Same lookup against drawables; an unknown code falls back to the
                // backgroud_pause_menu drawable.
                val resId = tmpBodyPartCode.body_part_code
                val drawRes = resources.getIdentifier(resId, "drawable", context?.packageName)
                fragmentBinding?.evaluationImagInResults?.setImageDrawable(resources.getDrawable(drawRes, context?.theme))
            }catch (exception : Exception){
                fragmentBinding?.evaluationImagInResults?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu, context?.theme))
            }
            // set the date
            fragmentBinding?.textViewExecutionDate?.setText(Utils.executionDateFormatterPatient(evaluationResult?.execution_date_time!!))

            //3. get the values that are in the specific evaluation
            listOfValues.addAll(getEvaluationResultsValuesVm().getTheEvaluationBasedOnEvaluationResultIdVM(
                mEvaluationDetailVM?.currentEvalResultID!!))
            // Debug log of the loaded value rows.
            Log.d("laSessione", listOfValues.toString())
            //3.1 get the movements to set into the movements adapter
            for(item in listOfValues){
                // One movement lookup per value row; a movement with two side rows is looked up
                // twice and kept once by the set.
                listOfMovements.add(
                    getEvalMovementsVM().getEvalMovementsBasedOnIdVM(item.evaluation_movement_id))
            }
            // add the evaluations to the arrayList of evaluation detail
            for(item in getEvaluationsResultsVm().getAllTheEvaluationsBasedOnPatientIDVM(mUserInformation?.mUserId?.value!!)){
                       // Covers every evaluation of the patient, including the one shown, so the
                       // current result also appears in the detail list.
                       val evalBodyPart = getEvalBodyPartsVM().getEvalBodyPartsBasedOnIdVM(item.body_part_id)
                    saveTempEvaluationDetails.add(EvaluationDetail(
                        item.eval_result_id,
                        evalBodyPart?.body_part_code!!, item.execution_date_time, null,
                        "rom"))
            }
            // add the force sessions list to save as a evaluation
            for(item in forceSessionList){
                // Force entries use idForceSession as ID and session_hash as sessionID, which the
                // "force" click branch later passes on.
                val code = getStrengthEvalBPVM().getBodyPartCode(item.strength_evaluation_body_part_id!!).code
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

            // Order follows the natural comparison of the date field's type, newest first.
            for (item in saveTempEvaluationDetails.sortedByDescending { it.date })
                listOfEvaluationDetail.add(item)

            // listOfEvaluationDetail is the field itself, so later changes to it are seen by the
            // adapter if it keeps the reference.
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
            // 3.3 set the loaded movements and values into their adapters
            evalResultsDetailsMovementsAdapter?.setList(listOfMovements)
            // The movement selection flags come from the view model, so a selection made before
            // navigating away is shown again.
            evalResultsDetailsMovementsAdapter?.setSelectionList(
                mEvaluationDetailVM?.evaluationDetailsMovementsList!!
            )
            // Value rows are handed to the values adapter here, once loading has finished.
            evalResultsDetailsValuesAdapter?.setList(listOfValues)
        }
        // Posted on the main thread: the movement list and its selection flags are set again about
        // 700 ms after onViewCreated, with whatever listOfMovements holds by then.
        Handler().postDelayed({
            // 3.3 get the movements set them into the adapter
            Handler().postDelayed({
                evalResultsDetailsMovementsAdapter?.setList(listOfMovements)
                evalResultsDetailsMovementsAdapter?.setSelectionList(
                    mEvaluationDetailVM?.evaluationDetailsMovementsList!!
                )
            },200)
        },500)

        //set the layoutManagers
        var tmpLayoutManager = LinearLayoutManager(context)
        // Each RecyclerView gets its own LinearLayoutManager, because one LayoutManager cannot be
        // attached to two RecyclerViews.
        fragmentBinding?.movementsRecycler?.layoutManager = tmpLayoutManager
        fragmentBinding?.movementsRecycler?.adapter = evalResultsDetailsMovementsAdapter

        tmpLayoutManager = LinearLayoutManager(context)
        fragmentBinding?.recylerValuesEvalDetails?.layoutManager = tmpLayoutManager
        fragmentBinding?.recylerValuesEvalDetails?.adapter = evalResultsDetailsValuesAdapter


        Handler().postDelayed({

            // Sets the values list again after 200 ms, with whatever listOfValues holds at that
            // time.
            evalResultsDetailsValuesAdapter?.setList(listOfValues)
        },200)

        // Manage the movement list click
        evalResultsDetailsMovementsAdapter?.setItemClickListener { data, viewHolder, position ->
            // get the movement code
            val resName = data.movement_code
            // Same string lookup as the body part name; an unknown movement_code shows
            // noInfoAvailable.
            try {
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
            getEvaluationsEvalMovementsVM().getGraphLimit(data.movement_id,evaluationResult?.eval_id!!).observe(viewLifecycleOwner, Observer {
                // Registers a new observer on each click, tied to viewLifecycleOwner, so
                // graphMaximum is set asynchronously and can still be unset when the charts are
                // drawn.
                graphMaximum = it
            })

            // Cleared so numbers from the previously clicked movement are not appended to.
            valuesRight.clear()
            valuesLeft.clear()
            valuesNoSide.clear()
            // More than one value row for the movement means two sides were recorded, e.g. one
            // "left" and one "right" row; this branch fills both panels and returns.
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
                // A missing side is padded with number_repetitions zeros so both columns have
                // equal length. Example: 3 repetitions and no left row give left values 0, 0, 0
                // and "-" labels.
                val getLeftValues = resultsLeft.find { it.side == "left" }
                if (getLeftValues != null) {
                    // Example: "30,45,50" becomes 30, 45, 50; toInt throws NumberFormatException
                    // on any entry that is not a plain integer, such as one with a space.
                    getLeftValues.values?.split(",")?.forEach { valuesLeft.add(it.toInt()) }
                    fragmentBinding?.leftSideAvgValue?.setText("${getLeftValues.result_avg}º")
                    fragmentBinding?.leftValue?.setText("${getLeftValues.max}º")
                }else{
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
                // These locals shadow the fields; a missing side counts as 0 before the difference
                // is computed.
                var maxRight = getRightValues?.max ?: 0

                // Copies to the fields so the chart code posted below can read the maxima.
                this.maxLeft = maxLeft
                this.maxRight = maxRight

                // Example: left 60, right 45 shows 15º and the left label. On a tie, right wins
                // and 0º is shown.
                if(maxLeft > maxRight){
                    val computeDifference = maxLeft - maxRight
                    fragmentBinding?.differenceValue?.setText("${computeDifference}º")
                    fragmentBinding?.labelDifferenceSide?.setText("${resources.getString(R.string.left)}")
                }else{
                    val computeDifference = maxRight - maxLeft
                    fragmentBinding?.differenceValue?.setText("${computeDifference}º")
                    fragmentBinding?.labelDifferenceSide?.setText("${resources.getString(R.string.right)}")
                }

                fragmentBinding?.labelDifferenceSide?.visibility = View.VISIBLE
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE
                // The side-less average box is hidden because the two-side layout is shown.
                fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                //set the chart of the users difference
                Handler().postDelayed({
                    createPieChart("both")
                    createBarChart("both")
                },150)
                // Returns from the click lambda only, so the single-side branches below are
                // skipped.
                return@setItemClickListener
            }

            // Only the first row of the movement decides the side; with exactly one row it is that
            // row.
            val findResultVal = listOfValues.find { it.evaluation_movement_id == data.movement_id }
            if(findResultVal?.side == "left"){
                fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE

               val tmpValues = listOfValues.filter { it.evaluation_movement_id == data.movement_id }
               // tmpValues[0] is that single row; its numbers go to the left column and the right
               // column is empty.
               tmpValues[0].values?.split(",")?.forEach { valuesLeft.add(it.toInt()) }
                fragmentBinding?.labelDifference?.setText(resources.getString(R.string.labelDifference))
                fragmentBinding?.leftSideEvalDetails?.setText(resources.getString(R.string.left))
                fragmentBinding?.leftSideContainer?.background = resources.getDrawable(R.drawable.outline_text_box_12, context?.theme)
                // The third argument is true in both one-side branches and in the two-side branch,
                // and false only for "none".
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
                fragmentBinding?.differenceValue?.setTextColor(resources.getColor(R.color.statusPage,context?.theme))
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                Handler().postDelayed({
                    createPieChart("left")
                    createBarChart("left")
                },150)
        }   else if (findResultVal?.side == "right") {
                // Debug log marking the right-only branch.
                Log.d("listsProva", "sono in right")
                fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.VISIBLE
                val tmpValues = listOfValues.filter { it.evaluation_movement_id == data.movement_id }
                // Right-only values are parsed into valuesRight and passed as the first list, with
                // an empty second list.
                tmpValues[0].values?.split(",")?.forEach { valuesRight.add(it.toInt()) }
                evalResultsDetailsValuesAdapter?.setLists(valuesRight, ArrayList(), true)
                fragmentBinding?.labelDifference?.setText(resources.getString(R.string.labelDifference))
                fragmentBinding?.leftSideAvgValue?.setText("${tmpValues[0].result_avg}º")
                // The right side reuses the left-side container, relabelled as right and given the
                // outline_text_box_13 background.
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
                // Only maxRight is set here; the left value and the difference are shown as "-".
                maxRight = tmpValues[0].max
                fragmentBinding?.rightValue?.setText("${tmpValues[0].max}º")

                fragmentBinding?.leftValue?.setText("-")
                fragmentBinding?.differenceValue?.setText("-")
                fragmentBinding?.differenceValue?.setTextColor(resources.getColor(R.color.statusPage,context?.theme))
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                fragmentBinding?.noSideAvgConstraint?.visibility = View.GONE
                Handler().postDelayed({
                    createPieChart("right")
                    createBarChart("right")
                },150)
        }
            else if(findResultVal?.side == "none"){
                // A side value of "none" means a single unsided series; it goes in the second list
                // with the flag false.
                val tmpValues = listOfValues.filter { it.evaluation_movement_id == data.movement_id }
                tmpValues[0].values?.split(",")?.forEach { valuesNoSide.add(it.toInt()) }
                evalResultsDetailsValuesAdapter?.setLists(ArrayList(), valuesNoSide, false)
                fragmentBinding?.labelDifference?.setText(resources.getString(R.string.max))
                fragmentBinding?.differenceValue?.setTextColor(resources.getColor(R.color.black,context?.theme))
                // Zero entries are left out of the maximum. If no value is positive, the maximum
                // is shown as "-".
                val max = valuesNoSide.filter { it  > 0 }.maxOfOrNull { it }
                fragmentBinding?.differenceValue?.setText(if (max != null) "${max}º" else "-")
                fragmentBinding?.leftSideContainer?.visibility = View.GONE
                fragmentBinding?.leftSideConstraintAvg?.visibility = View.GONE
                fragmentBinding?.rightSideConstraintAvg?.visibility = View.GONE
                fragmentBinding?.rightSideContainer?.visibility = View.GONE
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                // INVISIBLE keeps the pie chart's space in the layout while hiding it; the other
                // views are GONE.
                fragmentBinding?.pieChartDifference?.visibility = View.INVISIBLE

                fragmentBinding?.leftValue?.visibility = View.GONE
                fragmentBinding?.rightValue?.visibility = View.GONE
                fragmentBinding?.rightLabel?.visibility = View.GONE
                fragmentBinding?.leftLabel?.visibility = View.GONE
                // set the constraint visible
                fragmentBinding?.noSideAvgConstraint?.visibility = View.VISIBLE
                // The side-less layout shows the row's average in its own box instead of the left
                // and right boxes.
                fragmentBinding?.noSideAvgValue?.setText("${tmpValues[0].result_avg}º")
                Handler().postDelayed({
                    // Only the bar chart is drawn, since there is no difference to show as a pie.
                    createBarChart("none")
                },150)
        }
        }

        // Precondition: the name LiveData must already hold a value, or !! throws.
        val userName = mUserInformation?.mUserNameAndSurname?.value!!
        fragmentBinding?.nameAndSurname?.setText(userName)
        fragmentBinding?.evalResultPatientNameAndSurname?.setText(userName)

        // Manage the evaluation list click
        evaluationDetailAdapter?.setItemClickListener { currentItem, viewHolder, position ->
            val isSelected = viewHolder.adapterReference.selectionList[position] as Boolean
            // Clicking a row that is already selected does nothing.
            if (!isSelected) {
                KotlinLogger.logInfo("${TAG} an evaluation was clicked to see it's details")
                viewHolder.adapterReference.updateSelectionList(position, true)
                // Copies the adapter's flags into the view model so the next screen, or a new
                // instance of this one, can restore them through the padding step above.
                mEvaluationDetailVM?.doneEvaluationsSelectionList?.clear()
                mEvaluationDetailVM?.doneEvaluationsSelectionList?.addAll(viewHolder.adapterReference.selectionList)
                // move correctly to the evaluations done
                when(currentItem.type){
                    "rom" -> {
                        // A rom entry navigates to this same destination with the new result ID,
                        // so a new instance reloads everything for that result.
                        mEvaluationDetailVM?.setCurrentEvalResultID(currentItem.evaluationResultID)
                        Handler().postDelayed({
                            requireView().findNavController().navigate(R.id.evaluationsDoneResultsDetailsFragment)
                        },150)
                    }
                    "balance" -> {
                        // For balance entries sessionID is the record's session_id; for force
                        // entries it is session_hash. Both must be non-null.
                        mEvaluationDetailVM?.setDoneBalanceEvaluationID(currentItem.sessionID!!)
                        Handler().postDelayed({
                            requireView().findNavController().navigate(R.id.balanceEvaluationDoneResultsFragment)
                        },150)
                    }
                    "force" -> {
                        mEvaluationDetailVM?.setDoneForceSessionID(currentItem.sessionID!!)
                        Handler().postDelayed({
                            requireView().findNavController().navigate(R.id.evaluationStrengthMuscleDoneResultFragment)
                        },150)
                    }
                }
            }
        }

        // The type label is always range of motion here, since only rom results are loaded into
        // this screen.
        fragmentBinding?.labelTypeOfEvaluation?.setText(resources.getString(R.string.label_valutazione) +" "+ resources.getString(R.string.rangeOfMotion))
        // All four buttons share this fragment's onClick, which tells them apart by view.
        fragmentBinding?.exit?.setOnClickListener(this)
        fragmentBinding?.back?.setOnClickListener(this)
        fragmentBinding?.exitEvalDetailsResults?.setOnClickListener(this)
        fragmentBinding?.otherEvaluationsButton?.setOnClickListener(this)
    }

}
