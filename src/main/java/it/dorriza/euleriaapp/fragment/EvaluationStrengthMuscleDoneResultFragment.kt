/*
 * Shows the stored result of one finished force session for the current patient, together with a
 * list of the patient's other finished evaluations. onViewCreated loads the session, its muscles
 * and its per-repetition rows through DAO-backed view models inside a coroutine. Delayed
 * main-thread posts then fill the muscles list and click its first row. That click handler fills
 * the fields valuesLeft, valuesRight, valuesNoSide, hasMuscleSide, avgLeft and avgRight, and
 * createPieChart and createLineChart read those fields after a further delay. Choosing another
 * evaluation writes its id into EvaluationsDetailsViewModel and navigates, so the target screen
 * reads that shared state.
 */
package it.dorriza.euleriaapp.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.adapter.EvaluationForceMuscleValuesListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationForceMusclesListAdapter
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationDetail
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTableViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrengthMuscleDoneResultBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlinx.coroutines.launch

/**
 * Takes its inputs from activity-scoped view models rather than from arguments:
 * doneForceSessionID, measuringUnit and doneEvaluationsSelectionList come from
 * EvaluationsDetailsViewModel, and the patient id and name come from UserDetailListViewModel. It
 * implements View.OnClickListener so that the four header buttons share one onClick.
 */
class EvaluationStrengthMuscleDoneResultFragment : Fragment(), View.OnClickListener {

    /**
     * Prefix for the KotlinLogger messages written by onClick and by the evaluation list click
     * handler.
     */
    private val TAG = EvaluationStrengthMuscleResultFragment::class.java.simpleName
    /**
     * Set in onCreateView and cleared in onDestroyView. The delayed blocks reach views through
     * fragmentBinding?., so they do nothing once the view is gone, whereas binding would throw at
     * that point.
     */
    private var fragmentBinding: FragmentEvaluationStrengthMuscleDoneResultBinding? = null
    private val binding get() = fragmentBinding!!
    private var evaluationsDetailsVM:EvaluationsDetailsViewModel? = null
    private var mUserInformation:UserDetailListViewModel? = null
    private var forceSession:ForceSession? = null

    // declaring an empty list to store the left values of the evaluation for the line chart and so on
    private var valuesRight = ArrayList<Double>()
    /**
     * Per-repetition maximum values of the muscle clicked last, rounded to one decimal and padded
     * with 0.0 up to the session's repetition_number. The muscle click handler clears and refills
     * them, and createLineChart reads them.
     */
    private var valuesLeft = ArrayList<Double>()
    private var valuesNoSide = ArrayList<Double>()
    /**
     * Copied from the clicked muscle's has_side. createLineChart uses it to choose between the
     * two-line chart and the single-line chart.
     */
    private var hasMuscleSide:Boolean = false
    /**
     * Side averages already converted to the selected measuring unit. A side without data is set
     * to 0.0. Only createPieChart reads these two fields.
     */
    private var avgLeft = 0.0
    private var avgRight = 0.0

    private var forceMusclesListAdapter: EvaluationForceMusclesListAdapter? = null
    private var forceMuscleValuesListAdapter: EvaluationForceMuscleValuesListAdapter? = null
    private var evaluationDetailAdapter: EvaluationDetailAdapter? =  null

    /**
     * Kept as a field so that onDestroyView can drop pending chart draws. The other delayed blocks
     * create their own Handler instances, which are not cancelled there.
     */
    private val chartHandler = android.os.Handler()

    /**
     * Rows for the other-evaluations list: the patient's ROM results, force sessions and balance
     * results, ordered newest first.
     */
    private val listOfEvaluationDetail = ArrayList<EvaluationDetail>()
    /**
     * Muscles of the displayed session. The muscle click handler finds the clicked muscle here by
     * strength_evaluation_muscle_id.
     */
    private val forceSessionMuscles = ArrayList<ForceSessionMuscle>()
    /**
     * Every repetition row of the displayed session. The list is filtered by muscle and side_id
     * when a muscle is clicked.
     */
    private val forceSessionMusclesRepetition = ArrayList<ForceSessionMuscleRepetition>()

    /**
     * One movement record per entry of forceSessionMuscles, in the same order. These records are
     * the items of the muscles list.
     */
    private val strengthMuscles = ArrayList<StrengthEvaluationMovementTable>()

    /**
     * Every view model below comes from the activity's store, so it is shared with other
     * fragments. The factory lambda runs only when the store holds no instance yet, and it casts
     * the application to GymApplication to reach the DAO.
     */
    private val forceSessionVM: ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory(
            (activity?.application as GymApplication).database.forceSessionDao()
        )
    }

    private val forceSessionMuscleVM:ForceSessionMuscleViewModel by activityViewModels {
        ForceSessionMuscleViewModelFactory(
            (activity?.application as GymApplication).database.forceSessionMuscleDao()
        )
    }

    private val forceSessionMuscleRepetitionVM:ForceSessionMuscleRepetitionViewModel by activityViewModels {
        ForceSessionMuscleRepetitionViewModelFactory(
            (activity?.application as GymApplication).database.forceSessionMuscleRepetitionDao()
        )
    }

    private val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels {
        StrengthEvaluationBodyPartTableViewModelFactory(
            (activity?.application as GymApplication).database.strengthEvalBodyPartDao()
        )
    }

    private val strengthEvalMovementVM: StrengthEvaluationMovementTableViewModel by activityViewModels {
        StrengthEvaluationMovementTableViewModelFactory(
            (activity?.application as GymApplication).database.strengthEvalMovementDao()
        )
    }

    private val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        EvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database.evaluationsResultsDao()
        )
    }

    private val evalBodyPartsVM: EvalBodyPartsViewModel by activityViewModels {
        EvalBodyPartsViewModelFactory(
            (activity?.application as GymApplication).database.evalBodyPartsDao()
        )
    }

    private val strengthEvalTestVM: StrengthEvaluationTestTableViewModel by activityViewModels {
        StrengthEvaluationTestTableViewModelFactory(
            (activity?.application as GymApplication).database.strengthEvalTestDao()
        )
    }

    private val resultsBalanceVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        BalanceEvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database.balanceEvaluationResultDao()
        )
    }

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
        fragmentBinding = FragmentEvaluationStrengthMuscleDoneResultBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * Wires up the whole screen: it starts loading, sets up the three lists, installs both item
     * click listeners and fills the header texts. Most UI work is posted with delays of 500, 100
     * and 200 ms that run after this method returns, so the listeners assigned further down are
     * already in place before they can fire.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from the activity so that the values chosen on earlier screens, and the selection
        // list written back on navigation, survive across fragment instances.
        evaluationsDetailsVM = ViewModelProvider(requireActivity())[EvaluationsDetailsViewModel::class.java]
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        forceMusclesListAdapter = EvaluationForceMusclesListAdapter()
        forceMuscleValuesListAdapter = EvaluationForceMuscleValuesListAdapter()
        evaluationDetailAdapter = EvaluationDetailAdapter()

        fragmentBinding?.repetitionLabel?.text = resources.getString(R.string.label_n_ripetizioni).lowercase()

        // Runs on the main thread through lifecycleScope and is cancelled when the fragment is
        // destroyed. The second coroutine below waits on this job before it builds the muscles
        // list.
        val loadJob = lifecycleScope.launch {
            // These lists are fields and outlive the view. Without clearing, a view rebuilt from
            // the back stack would append a second copy of every row.
            forceSessionMuscles.clear()
            forceSessionMusclesRepetition.clear()
            strengthMuscles.clear()
            listOfEvaluationDetail.clear()
            // doneForceSessionID is read with !!, so it must be set before this screen opens, or
            // the coroutine throws. The same id drives all three loads.
            forceSession = forceSessionVM.getDoneSessionBasedOnSessionId(evaluationsDetailsVM?.doneForceSessionID!!)
            // requireNoNulls throws IllegalArgumentException if the query returned any null
            // element.
            forceSessionMuscles.addAll(forceSessionMuscleVM.getDoneSessionMuscleBasedOnSessionId(evaluationsDetailsVM?.doneForceSessionID!!).requireNoNulls())
            forceSessionMusclesRepetition.addAll(forceSessionMuscleRepetitionVM.getAllTheDoneSessionsRepetitionBasedOnSession(evaluationsDetailsVM?.doneForceSessionID!!))

            // A null execution_date throws here. Otherwise the date is formatted through
            // Utils.executionDateFormatterPatient.
            fragmentBinding?.textViewExecutionDate?.text = Utils.executionDateFormatterPatient(forceSession?.execution_date!!)

            // The body part's code serves as a resource name for both its label string and its
            // drawable.
            val codeBP = strengthEvalBPVM.getBodyPartCode(forceSession?.strength_evaluation_body_part_id!!)

            try {
                // getIdentifier returns 0 when no string resource has this name, and getString(0)
                // throws, so an unknown code falls back to "no info".
                val id = resources.getIdentifier(codeBP.code,"string",context?.packageName)
                fragmentBinding?.textViewBodyPartName?.text = resources.getString(id)
            }catch (e:Exception){
                fragmentBinding?.textViewBodyPartName?.text = "no info"
            }

            // Runs one movement lookup per session muscle, in sequence. A null
            // strength_evaluation_muscle_id throws.
            forceSessionMuscles.forEach {
                strengthMuscles.add(strengthEvalMovementVM.getStrengthEvaluationMuscleVm(it.strength_evaluation_muscle_id!!))
            }

            try {
                // The same lookup, this time for a drawable named after the code. When none
                // exists, the fallback background drawable is shown instead.
                val img = resources.getIdentifier(codeBP.code,"drawable",context?.packageName)
                fragmentBinding?.evaluationImagInResults?.setImageDrawable(resources.getDrawable(img,context?.theme))
            }catch (e:Exception){
                fragmentBinding?.evaluationImagInResults?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu,context?.theme))
            }


            // adding all the current evaluations of the patient to the listOfDetailsEvaluation
            val listypsies = forceSessionVM.getAllTheSessionsOfPatient(mUserInformation?.mUserId?.value!!)
            // Three sources are merged: force sessions (listypsies above), balance results and ROM
            // results, all for the current patient id.
            val listOfBalance = resultsBalanceVM.getAllBalanceEvalBasedOnPatentIDVM(mUserInformation?.mUserId?.value!!)

            // The LinkedHashSet keeps balance results in their query order while the loop below
            // drops duplicates per session.
            val tempListOfEvaluations = ArrayList<EvaluationDetail>()
            val tempListOFBalanceEvaluation = LinkedHashSet<BalanceEvaluationsResultsTable>()

            // getting the evaluation result details and adding them to the list
            val tempListOfEvaluationsResults = evaluationsResultsVm.getAllTheEvaluationsBasedOnPatientIDVM(mUserInformation?.mUserId?.value!!)

            // Each ROM result gets its body part code from a separate lookup. A missing body part
            // record makes the !! throw and stops the load.
            tempListOfEvaluationsResults.forEach{evalResult ->
                val evalCode = evalBodyPartsVM.getEvalBodyPartsBasedOnIdVM(evalResult.body_part_id)
                // The type string ("rom", "force" or "balance") later decides, in the evaluation
                // click listener, which id field is set and which destination opens.
                tempListOfEvaluations.add(
                    EvaluationDetail(evalResult.eval_result_id, evalCode?.body_part_code!!, evalResult.execution_date_time,null,
                        "rom")
                )
            }

            // adding all the evaluations details to the listOfEvaluationDetails
            listypsies.forEach {
                // This shadows the outer codeBP: it holds the body part of each listed session,
                // not the body part of the displayed session.
                val codeBP = strengthEvalBPVM.getBodyPartCode(it.strength_evaluation_body_part_id!!)
                tempListOfEvaluations.add(
                    EvaluationDetail(
                        it.idForceSession,
                        codeBP.code,
                        it.execution_date!!,
                        it.session_hash,
                        "force"
                    )
                )
            }

            // keeping only one balance result per session
            listOfBalance.forEach {
                // A result is kept only if no result kept earlier has the same session_id, so the
                // first row for each session wins. For session ids [7, 7, 9], two entries remain.
                val isUnique: Boolean = tempListOFBalanceEvaluation.filter {filterBalance ->
                    filterBalance.session_id == it.session_id
                }.none()

                if(isUnique){
                    tempListOFBalanceEvaluation.add(it)
                }
            }

            tempListOFBalanceEvaluation.forEach {
                tempListOfEvaluations.add(
                    EvaluationDetail(
                        it.balance_result_id,
                        it.euleriagym_balance_evaluation_code,
                        it.execution_datetime!!,
                        it.session_id,
                        "balance"
                    )
                )
            }
            // sortedByDescending returns a new list with the newest evaluationDate first. Being
            // stable, the sort keeps the merge order (ROM, force, balance) for equal dates.
            tempListOfEvaluations.sortedByDescending { it.evaluationDate }.forEach {
                listOfEvaluationDetail.add(it)
            }

            evaluationDetailAdapter?.setList(listOfEvaluationDetail)

            // The stored selection list can be shorter than the evaluation list, so it is padded
            // with false until every row has a flag. With 7 rows and 4 flags, 3 false values are
            // appended. A stored list that is already long enough is left unchanged.
            if(listOfEvaluationDetail.size > evaluationsDetailsVM?.doneEvaluationsSelectionList?.size!!)
            {
                val iteration = listOfEvaluationDetail.size - evaluationsDetailsVM?.doneEvaluationsSelectionList?.size!!
                for(i in 1..iteration){
                    evaluationsDetailsVM?.doneEvaluationsSelectionList?.add(false)
                }
                evaluationDetailAdapter?.setSelectionList(evaluationsDetailsVM?.doneEvaluationsSelectionList!!)
            }

        }

        // drawing the elements in the recycler diffferent from the main reccyler and highlighting the first element
        lifecycleScope.launch {
        // Waits for the load so that strengthMuscles and forceSessionMuscles are complete before
        // the list update and the simulated click use them.
        loadJob.join()
        // The 500 ms delay starts after the join. If the view was destroyed in the meantime, every
        // fragmentBinding?. call in this block does nothing.
        android.os.Handler().postDelayed({
            // strengthMuscles is filled inside the coroutine above. This block reads it only after
            // the loading has finished and the delay has passed.
            forceMusclesListAdapter?.updateList(strengthMuscles.toList())
            //highligting the first element as is the first element to be clickes and its onclick method
            val tempCurrentSelectionList = ArrayList<Boolean>()
            // One false flag per muscle, so the selection list has as many entries as the adapter
            // has items.
            for(muscle in 0 until strengthMuscles.size){
                tempCurrentSelectionList.add(false)
            }

            if(tempCurrentSelectionList.isNotEmpty()){
                //highligting the first element in the recycler
                tempCurrentSelectionList.removeAt(0)
                tempCurrentSelectionList.add(0,true)

                forceMusclesListAdapter?.setSelectionList(tempCurrentSelectionList)
                // mulating a click of the first element in order to have logic connected to the first item to show an evaluation
                android.os.Handler().postDelayed({
                    // getChildAt(0) returns the first child view of the RecyclerView, or null if
                    // there isn't one yet. The extra 100 ms delay comes after updateList.
                    fragmentBinding?.musclesRecycler?.getChildAt(0)?.performClick()
                },100)
            }
        },500)
        }

        // dfining the muscles selection recycler objects
        val linearLayoutManager = LinearLayoutManager(context)
        // Both lists are attached synchronously here, before their data arrives. They stay empty
        // until updateList and setLists are called.
        fragmentBinding?.musclesRecycler?.layoutManager = linearLayoutManager
        fragmentBinding?.musclesRecycler?.adapter = forceMusclesListAdapter

        val linearLayoutManagerValues = LinearLayoutManager(context)
        fragmentBinding?.recylerValuesEvalDetails?.layoutManager = linearLayoutManagerValues
        fragmentBinding?.recylerValuesEvalDetails?.adapter = forceMuscleValuesListAdapter


        // initializing all the other evaluations recycler
        android.os.Handler().postDelayed({
            // Posted 200 ms later. If the shared selection list is null, the block returns before
            // the evaluations list gets its layout manager and adapter.
            evaluationDetailAdapter?.setSelectionList(evaluationsDetailsVM?.doneEvaluationsSelectionList ?: return@postDelayed)
            val linearLayoutManagerEvaluationsDetails = LinearLayoutManager(context)
            fragmentBinding?.recyclerEvaluationsDetails?.layoutManager = linearLayoutManagerEvaluationsDetails
            fragmentBinding?.recyclerEvaluationsDetails?.adapter = evaluationDetailAdapter
        },200)

        // setting actions for muscle selection
        forceMusclesListAdapter?.itemClickListener = { movementsListItem, forceMusclesListAdapter, position ->
            // getting the muscle name
            try {
                // Fills the detail panel for the clicked muscle: its name and movement texts, the
                // selection highlight, the per-side values and, after a short delay, the charts.
                val id = resources.getIdentifier(movementsListItem.code,"string",context?.packageName)
                // As with the body part, an unknown code gives resource id 0, getString throws,
                // and "no info" is shown.
                fragmentBinding?.muscleNameInDetails?.text = resources.getString(id,context?.packageName)
            }catch (e:Exception){
                fragmentBinding?.muscleNameInDetails?.text = "no info"
            }

            // getting the muscle movement
            try {
                // The movement text is looked up under the muscle code plus the suffix
                // "_movement"; for example, the code "abc" reads the string "abc_movement".
                val movement = "${movementsListItem.code}_movement"
                val id = resources.getIdentifier(movement,"string",context?.packageName)
                fragmentBinding?.textViewPreferredMovement?.text = resources.getString(id,context?.packageName)
            }catch (e:Exception){
                fragmentBinding?.textViewPreferredMovement?.text = "no info"
            }

            // Getting the current muscle values to be able to populate the UI
            forceMusclesListAdapter.setSelectionUi()
            forceMusclesListAdapter.adapterReference.updateSelectionList(position,true)

            val tempMuscle = forceSessionMuscles.firstOrNull { element ->
                element.strength_evaluation_muscle_id == movementsListItem.id
            }
            valuesRight.clear()
            valuesLeft.clear()
            valuesNoSide.clear()

            hasMuscleSide = tempMuscle?.has_side!!

            // drawing couple values UI
            if(tempMuscle?.has_side!!){
                // creating the UI for the values with couple sides
                fragmentBinding?.leftValue?.visibility = View.VISIBLE
                // tempMuscle is the entry of forceSessionMuscles that matches the clicked item's
                // id. If none matches, tempMuscle is null and the has_side!! before this branch
                // throws. hasMuscleSide is set first so that createLineChart, which runs later,
                // sees the same choice.
                fragmentBinding?.rightValue?.visibility = View.VISIBLE
                fragmentBinding?.leftLabel?.visibility = View.VISIBLE
                fragmentBinding?.rightLabel?.visibility = View.VISIBLE
                fragmentBinding?.labelDifferenceSide?.visibility = View.VISIBLE
                fragmentBinding?.pieChartDifference?.visibility = View.VISIBLE

                fragmentBinding?.labelDifference?.text = resources.getString(R.string.labelDifference)

                // settting the ui for details that could be singular or for both sides
                // laying the sides eval detailes in case that at least one side is not zero the UI will be put up
                // if both are null no UI at all will be created
                if(tempMuscle.avg_strength_left != null && tempMuscle.avg_strength_right != null){
                    // With both averages present, both containers are shown and the percentage
                    // difference is computed. With one average present, only leftSideContainer is
                    // shown, relabelled for the side that has data. With neither present, no
                    // container or value list is updated.
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.rightSideContainer?.visibility = View.VISIBLE
                    fragmentBinding?.leftSideEvalDetails?.text = resources.getString(R.string.left)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_18, context?.theme)

                    // percentage difference between the left and the right side
                    val diffAvg = if (tempMuscle.avg_strength_right!! != 0.0) abs(
                        BigDecimal(
                            (
                                (
                                 1 - tempMuscle.avg_strength_left!! / tempMuscle.avg_strength_right!!
                                )*100
                            )
                    )
                        .setScale(1, RoundingMode.HALF_EVEN)
                        .toDouble()) else null

                    // Equal averages are reported as the left side.
                    if (tempMuscle.avg_strength_left!! >= tempMuscle.avg_strength_right!!){
                        fragmentBinding?.labelDifferenceSide?.text = resources.getString(R.string.left)
                    }else{
                        fragmentBinding?.labelDifferenceSide?.text = resources.getString(R.string.right)
                    }

                    // The converted averages feed the pie chart. The text fields below show the
                    // same converted values.
                    avgLeft = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle.avg_strength_left!!,evaluationsDetailsVM?.measuringUnit)
                    avgRight = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle.avg_strength_right!!,evaluationsDetailsVM?.measuringUnit)

                    fragmentBinding?.leftValue?.text = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle.avg_strength_left!!,evaluationsDetailsVM?.measuringUnit).toString()

                    fragmentBinding?.rightValue?.text = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle.avg_strength_right!!,evaluationsDetailsVM?.measuringUnit).toString()

                    // diffAvg is abs(1 - left/right) * 100 on the stored averages, rounded
                    // half-even to one decimal. Left 40 and right 50 give 20.0 and "+20.0%". Left
                    // 60 and right 50 also give 20.0, because the sign is dropped. A right average
                    // of 0.0 yields null and "-".
                    fragmentBinding?.differenceValue?.text = if (diffAvg != null) "+$diffAvg%" else "-"

                    // Rows with side_id 2 fill the right list and rows with side_id 1 fill the
                    // left list, each limited to the clicked muscle.
                    val dataListRight = forceSessionMusclesRepetition.filter {
                            repetition ->
                        repetition.strength_evaluation_muscle_id == tempMuscle.strength_evaluation_muscle_id && repetition.side_id == 2
                    }

                    val dataListLeft = forceSessionMusclesRepetition.filter {
                            repetition ->
                        repetition.strength_evaluation_muscle_id == tempMuscle.strength_evaluation_muscle_id && repetition.side_id == 1
                    }

                    // setting the left values to display in line chart
                    dataListLeft.forEach {
                        // max_value passes through BigDecimal to round half-even to one decimal:
                        // 12.25 becomes 12.2 and 12.75 becomes 12.8. A null max_value throws.
                        valuesLeft.add(BigDecimal(it.max_value!!)
                            .setScale(1, RoundingMode.HALF_EVEN)
                            .toDouble())
                    }

                    dataListRight.forEach {
                        valuesRight.add(BigDecimal(it.max_value!!)
                            .setScale(1, RoundingMode.HALF_EVEN)
                            .toDouble())
                    }

                    // Each list is padded with 0.0 up to repetition_number; 5 repetitions with 3
                    // right rows append 2 zeros. When there are more rows than repetitions,
                    // iteration is not positive and nothing is added or removed.
                    var iteration = forceSession?.repetition_number!! - valuesRight.size
                    // adding the remaining values for the right values
                    if(iteration > 0){
                        for(i in 1..iteration){
                            valuesRight.add(0.0)
                        }
                    }
                    // adding the remaining values to the left side empty spaces in order to display it
                    iteration = forceSession?.repetition_number!! - valuesLeft.size
                    if(iteration > 0){
                        for(i in 1..iteration){
                            valuesLeft.add(0.0)
                        }
                    }

                    // The paired case passes the right list first and the left list second, with
                    // flag true. The one-sided cases below pass their single list first with an
                    // empty second list and the same flag, while the no-side case passes false.
                    forceMuscleValuesListAdapter?.setLists(valuesRight,valuesLeft,true,evaluationsDetailsVM?.measuringUnit!!)
                }else if (tempMuscle.avg_strength_left != null){
                    // we just populate the UI fully and append the missing values for the left ones
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    // Only left data is present. The single visible container shows the left label
                    // and value, with "-" for the right value and for the difference. avgRight
                    // becomes 0.0, so the pie consists of the left slice alone.
                    fragmentBinding?.rightSideContainer?.visibility = View.GONE
                    fragmentBinding?.labelDifferenceSide?.text = "-"
                    fragmentBinding?.leftValue?.text = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle.avg_strength_left!!,evaluationsDetailsVM?.measuringUnit).toString()
                    fragmentBinding?.rightValue?.text = "-"
                    fragmentBinding?.differenceValue?.text = "-"

                    avgLeft = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle.avg_strength_left!!,evaluationsDetailsVM?.measuringUnit)
                    avgRight = 0.0

                    fragmentBinding?.leftSideEvalDetails?.text = resources.getString(R.string.left)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_18, context?.theme)

                    val dataListLeft = forceSessionMusclesRepetition.filter {
                            repetition ->
                        repetition.strength_evaluation_muscle_id == tempMuscle.strength_evaluation_muscle_id && repetition.side_id == 1
                    }

                    // setting the left values to display in line chart
                    dataListLeft.forEach {
                        valuesLeft.add(BigDecimal(it.max_value!!)
                            .setScale(1, RoundingMode.HALF_EVEN)
                            .toDouble())
                    }
                    // Same padding as in the paired case, applied to the left list only.
                    val iteration = forceSession?.repetition_number!! - valuesLeft.size
                    if(iteration > 0){
                        for(i in 1..iteration){
                            valuesLeft.add(0.0)
                        }
                    }
                    Log.d("laListaLeft",valuesLeft.toString())
                    forceMuscleValuesListAdapter?.setLists(valuesLeft, ArrayList(),true,evaluationsDetailsVM?.measuringUnit!!)
                }else if(tempMuscle.avg_strength_right != null){

                    // we just populate the UI fully and append the missing values for right ones
                    fragmentBinding?.leftSideContainer?.visibility = View.VISIBLE
                    // Only right data is present. The left container is reused with the right
                    // label and the outline_text_box_13 background, while the right container
                    // stays hidden.
                    fragmentBinding?.rightSideContainer?.visibility = View.GONE
                    fragmentBinding?.labelDifferenceSide?.text = "-"
                    fragmentBinding?.leftValue?.text = "-"
                    fragmentBinding?.rightValue?.text = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle?.avg_strength_right!!,evaluationsDetailsVM?.measuringUnit).toString()
                    fragmentBinding?.differenceValue?.text = "-"
                    avgRight = Utils.displayValuesBasedOnMeasuringUnit(tempMuscle.avg_strength_right!!,evaluationsDetailsVM?.measuringUnit)
                    avgLeft = 0.0

                    fragmentBinding?.leftSideEvalDetails?.text = resources.getString(R.string.right)
                    fragmentBinding?.leftSideContainer?.background =
                        resources.getDrawable(R.drawable.outline_text_box_13, context?.theme)

                    val dataListRight = forceSessionMusclesRepetition.filter {
                            repetition ->
                        repetition.strength_evaluation_muscle_id == tempMuscle.strength_evaluation_muscle_id && repetition.side_id == 2
                    }

                    // setting the right values to display in line chart
                    dataListRight.forEach {
                        valuesRight.add(BigDecimal(it.max_value!!)
                            .setScale(1, RoundingMode.HALF_EVEN)
                            .toDouble())
                    }
                    // Same padding as in the paired case, applied to the right list only.
                    val iteration = forceSession?.repetition_number!! - valuesRight.size
                    if(iteration > 0){
                        for(i in 1..iteration){
                            valuesRight.add(0.0)
                        }
                    }
                    // The right list goes into the first slot, as in the paired case.
                    forceMuscleValuesListAdapter?.setLists(valuesRight, ArrayList(),true,evaluationsDetailsVM?.measuringUnit!!)
                }

                // dellying the creation of the bind chart and pie chart to let's the motodo setItem finish properly
                chartHandler.postDelayed({
                    // Posted on chartHandler after 150 ms, following the adapter calls above, and
                    // removed by onDestroyView if still pending. Both charts read the fields
                    // filled in this branch.
                    createPieChart()
                    createLineChart()
                },150)
            }else{
                // creating the UI for teh values with no sides
                fragmentBinding?.leftSideContainer?.visibility = View.GONE
                fragmentBinding?.rightSideContainer?.visibility = View.GONE
                fragmentBinding?.leftValue?.visibility = View.GONE
                fragmentBinding?.rightValue?.visibility = View.GONE
                fragmentBinding?.leftLabel?.visibility = View.GONE
                fragmentBinding?.rightLabel?.visibility = View.GONE
                fragmentBinding?.labelDifferenceSide?.visibility = View.GONE
                fragmentBinding?.pieChartDifference?.visibility = View.GONE
                fragmentBinding?.labelDifference?.text = resources.getString(R.string.avgLabel)
                fragmentBinding?.differenceValue?.text = Utils.displayValuesBasedOnMeasuringUnit(
                    tempMuscle?.avg_strength_left!!,
                    evaluationsDetailsVM?.measuringUnit
                ).toString()

                // No-side repetitions are the rows with side_id 4.
                val dataListLeft = forceSessionMusclesRepetition.filter {
                        repetition ->
                    repetition.strength_evaluation_muscle_id == tempMuscle.strength_evaluation_muscle_id && repetition.side_id == 4
                }

                // setting the no side values to display in line chart
                dataListLeft.forEach {
                    valuesNoSide.add(
                        BigDecimal(it.max_value!!)
                            .setScale(1, RoundingMode.HALF_EVEN)
                            .toDouble())
                }
                // Padded with 0.0 up to repetition_number, like the sided lists.
                val iteration = forceSession?.repetition_number!! - valuesNoSide.size
                if(iteration > 0){
                    for(i in 1..iteration){
                        valuesNoSide.add(0.0)
                    }
                }

                // Here the values go into the second slot with flag false, the reverse of the
                // sided cases.
                forceMuscleValuesListAdapter?.setLists(ArrayList(), valuesNoSide,false,evaluationsDetailsVM?.measuringUnit!!)


                chartHandler.postDelayed({
                    // Only the line chart is redrawn, since the pie chart is hidden in this case.
                    createLineChart()
                },150)

            }
        }



        // Ignores clicks on the row that is already selected. Otherwise it moves the selection,
        // copies the adapter's flags into the shared view model so the next screen starts with
        // them, stores the id that the target screen reads, and navigates after 150 ms.
        evaluationDetailAdapter?.itemClickListener = { evaluationDeatail, viewHolder, position ->
            // updating the current selection only if an other's element was selected
            if(!viewHolder.adapterReference.getSelectionList()[position]){
                KotlinLogger.logInfo("$TAG an evaluation was clicked to see it's details")

                // updating the current selecion of the paties and the pilot with the previous selection
                viewHolder.adapterReference.updateSelectionList(position,true)
                // The list is replaced in place rather than reassigned, so any holder of the same
                // list object sees the new flags.
                evaluationsDetailsVM?.doneEvaluationsSelectionList?.clear()
                evaluationsDetailsVM?.doneEvaluationsSelectionList?.addAll(viewHolder.adapterReference.getSelectionList())

                // A type string that matches none of these branches sets nothing and does not
                // navigate.
                when(evaluationDeatail.type){
                    "rom" ->{
                        evaluationsDetailsVM?.currentEvalResultID = evaluationDeatail.evaluationResultID
                        android.os.Handler().postDelayed({
                            requireView().findNavController().navigate(R.id.evaluationsDoneResultsDetailsFragment)
                        },150)
                    }

                    "force" -> {
                        // A force entry navigates to this same destination, and the new instance
                        // loads the session for the id set here.
                        evaluationsDetailsVM?.doneForceSessionID = evaluationDeatail.sessionID!!
                        android.os.Handler().postDelayed({
                        requireView().findNavController().navigate(R.id.evaluationStrengthMuscleDoneResultFragment)
                        },150)
                    }

                    "balance" -> {
                        // For balance entries, the entry's sessionID is stored as
                        // doneBalanceEvaluationID.
                        evaluationsDetailsVM?.doneBalanceEvaluationID = evaluationDeatail.sessionID!!
                        android.os.Handler().postDelayed({
                            requireView().findNavController().navigate(R.id.balanceEvaluationDoneResultsFragment)
                        },150)

                    }
                }
            }
        }

        // The patient name must be set in the shared view model before this screen opens, or the
        // !! throws. The name is written to two text views.
        val patientName = mUserInformation?.mUserNameAndSurname?.value!!
        fragmentBinding?.nameAndSurname?.text = patientName
        fragmentBinding?.bodyPartForce?.text = patientName
        fragmentBinding?.labelTypeOfEvaluation?.text = resources.getString(R.string.label_valutazione) + " " + resources.getString(
            R.string.force)

        // The four buttons share onClick, which branches on the view id.
        fragmentBinding?.confirmSaveAndExitEvalDetails?.setOnClickListener(this)
        fragmentBinding?.otherEvalDetails?.setOnClickListener(this)
        fragmentBinding?.exit?.setOnClickListener(this)
        fragmentBinding?.back?.setOnClickListener(this)

        fragmentBinding?.mesuringUnit?.text = resources.getString(R.string.mesuringUinitSpecificationMsg)

        // displaying the correct measuring unit
        if(evaluationsDetailsVM?.measuringUnit != null){
            // Only "newton", "pounds" and "kilos" set the unit labels; any other value leaves them
            // as they are in the layout. The same measuringUnit string is passed to
            // Utils.displayValuesBasedOnMeasuringUnit for every value shown.
            when(evaluationsDetailsVM?.measuringUnit){
                "newton" -> {
                    fragmentBinding?.mesuringUnitValue?.text = resources.getString(R.string.newton)
                    fragmentBinding?.graphUnitOfMesurment?.text = resources.getString(R.string.newton)
                }
                "pounds" -> {
                    fragmentBinding?.mesuringUnitValue?.text = resources.getString(R.string.pounds)
                    fragmentBinding?.graphUnitOfMesurment?.text = resources.getString(R.string.pounds)
                }
                "kilos" -> {
                    fragmentBinding?.mesuringUnitValue?.text = resources.getString(R.string.kilos)
                    fragmentBinding?.graphUnitOfMesurment?.text = resources.getString(R.string.kilos)
                }
            }
        }


    }

    /**
     * Builds a two-slice ring from avgRight and avgLeft. The slices show proportions only, because
     * value labels, legend, description, rotation and tap highlight are all turned off. Only the
     * sided branch of the muscle click handler calls it.
     */
    private fun createPieChart(){
        // creating the pie chart values
        fragmentBinding?.pieChartDifference?.setDrawHoleEnabled(true)
        fragmentBinding?.pieChartDifference?.legend?.isEnabled = false
        fragmentBinding?.pieChartDifference?.description?.isEnabled = false
        fragmentBinding?.pieChartDifference?.holeRadius = 80F

        val entryPieChart= ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        // Right slice first, left slice second. For example, averages of 50 and 40 fill 50/90 and
        // 40/90 of the ring.
        entryPieChart.add(PieEntry(avgRight.toFloat()))
        entryPieChart.add(PieEntry(avgLeft.toFloat()))

        // The slice colors match the circle colors in createLineChart: the first matches the right
        // line and the second matches the left line.
        colors.add(Color.parseColor("#A778FF"))
        colors.add(Color.parseColor("#FFA411"))

        val pieDataSet = PieDataSet(entryPieChart,"")
        pieDataSet.colors = colors

        val pieData = PieData(pieDataSet)
        pieData.setDrawValues(false)

        fragmentBinding?.pieChartDifference?.isRotationEnabled = false
        fragmentBinding?.pieChartDifference?.isHighlightPerTapEnabled = false
        fragmentBinding?.pieChartDifference?.data = pieData
        fragmentBinding?.pieChartDifference?.invalidate()

    }

    /**
     * Draws repetition values as lines: two sets, left and right, for a sided muscle and one set
     * otherwise, chosen by hasMuscleSide. Each point is converted to the display unit, and the
     * x-axis spans every repetition of the session.
     */
    private fun createLineChart(){
        view?.invalidate()
        view?.refreshDrawableState()

        val entriesRightValues = ArrayList<Entry>()
        val entriesLeftValues = ArrayList<Entry>()
        val entriesNoSideValues = ArrayList<Entry>()

        // cleaning the list from useless empty viewholders form the graphs
        val filterLeftValues = valuesLeft.filter {
            // Dropping non-positive values removes the 0.0 padding, so missing repetitions are not
            // drawn. A real zero reading is dropped as well.
            it > 0
        }

        val filterRightValues = valuesRight.filter {
            it > 0
        }

        val filterNoSideValues = valuesNoSide.filter {
            it > 0
        }

        if(hasMuscleSide){
            // drawing the both sides line chart
            for(i in 0 until filterLeftValues.size){
                // x is the index in the filtered list, so the kept values sit at consecutive
                // positions: [12.2, 0.0, 14.1] plots at x 0 and x 1.
                entriesLeftValues.add(Entry(i.toFloat(),Utils.displayValuesBasedOnMeasuringUnit(filterLeftValues[i],evaluationsDetailsVM?.measuringUnit).toFloat()))
            }

            for(i in 0 until filterRightValues.size){
                entriesRightValues.add(Entry(i.toFloat(),Utils.displayValuesBasedOnMeasuringUnit(filterRightValues[i],evaluationsDetailsVM?.measuringUnit).toFloat()))
            }

            // Both sets use the left y-axis, so they share one scale that starts at 0.
            val leftValuesDataSet = LineDataSet(entriesLeftValues,"")
            leftValuesDataSet.color = resources.getColor(R.color.circular_progress_default_progress7, context?.theme)
            leftValuesDataSet.setDrawCircles(true)
            val mCircleColorsLeft = Color.parseColor("#FFA411")
            leftValuesDataSet.setCircleColor(mCircleColorsLeft)
            leftValuesDataSet.setDrawCircleHole(false)
            leftValuesDataSet.lineWidth = 2.5F
            leftValuesDataSet.axisDependency = YAxis.AxisDependency.LEFT

            val rightValuesDataSet = LineDataSet(entriesRightValues,"")
            rightValuesDataSet.color = resources.getColor(R.color.violet, context?.theme)
            rightValuesDataSet.setDrawCircles(true)
            val mCircleColorsRight = Color.parseColor("#A778FF")
            rightValuesDataSet.lineWidth = 2.5F
            rightValuesDataSet.setCircleColor(mCircleColorsRight)
            rightValuesDataSet.setDrawCircleHole(false)
            rightValuesDataSet.axisDependency = YAxis.AxisDependency.LEFT

            val dataSetCollection = ArrayList<ILineDataSet>()
            dataSetCollection.add(leftValuesDataSet)
            dataSetCollection.add(rightValuesDataSet)

            val lineData = LineData(dataSetCollection)
            fragmentBinding?.reportingChart?.setData(lineData)
        }else{
            // drawing the no sides line chart
            for(i in 0 until filterNoSideValues.size){
                entriesNoSideValues.add(Entry(i.toFloat(),Utils.displayValuesBasedOnMeasuringUnit(filterNoSideValues[i],evaluationsDetailsVM?.measuringUnit).toFloat()))
            }

            // A single set for the no-side values, with its own line and circle colors.
            val lineDataSet = LineDataSet(entriesNoSideValues ,"")
            lineDataSet.color = resources.getColor(R.color.circular_progress_default_progress10, context?.theme)
            lineDataSet.setDrawCircles(true)
            val mCircleColors = Color.parseColor("#FF00C9FF")
            lineDataSet.lineWidth = 2.5F
            lineDataSet.setCircleColor(mCircleColors)
            lineDataSet.setDrawCircleHole(false)
            val lineData = LineData(lineDataSet)
            fragmentBinding?.reportingChart?.setData(lineData)
        }

        // customizing the xAxyes of the line chart
        fragmentBinding?.reportingChart?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        // Labels x positions starting from 1: x 0 shows "1" and x 4 shows "5".
        fragmentBinding?.reportingChart?.xAxis?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // repetitions are labelled starting from 1
                return (value.toInt() + 1).toString()
            }
        }
        fragmentBinding?.reportingChart?.xAxis?.isGranularityEnabled = true

        // The y-axis starts at 0 with a granularity of 1.
        fragmentBinding?.reportingChart?.axisLeft?.axisMinimum = 0F
        fragmentBinding?.reportingChart?.axisLeft?.granularity = 1F
        fragmentBinding?.reportingChart?.xAxis?.axisMinimum = -0.2F
        // The x range adds 0.2 on each side of the repetition indices. Five repetitions give -0.2
        // to 4.2, so labels 1 to 5 fit. A null repetition_number throws.
        fragmentBinding?.reportingChart?.xAxis?.axisMaximum = forceSession?.repetition_number!!.minus(1).toFloat() + 0.2f

        fragmentBinding?.reportingChart?.xAxis?.setAvoidFirstLastClipping(true)

        // dealing to hide the values so they won't be displayed
        fragmentBinding?.reportingChart?.data?.setValueTextSize(0F)

        // hiding the right axis
        fragmentBinding?.reportingChart?.axisRight?.isEnabled = false
        // disabling touch and pinch zoom on the chart
        fragmentBinding?.reportingChart?.setTouchEnabled(false)
        // The chart is display only: touch, zoom, legend and description are all off.
        fragmentBinding?.reportingChart?.setPinchZoom(false)
        // diabling the description text in the chart
        fragmentBinding?.reportingChart?.description?.isEnabled = false
        // disabling some elements in the lineChart
        fragmentBinding?.reportingChart?.legend?.isEnabled = false

        fragmentBinding?.reportingChart?.invalidate()
        fragmentBinding?.reportingChart?.refreshDrawableState()
    }


    /**
     * Drops view references and any pending chart draws. The adapters are created again in the
     * next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        chartHandler.removeCallbacksAndMessages(null)
        fragmentBinding = null
        evaluationDetailAdapter = null
        forceMusclesListAdapter = null
        forceMuscleValuesListAdapter = null

    }

    /**
     * The activity-scoped view models stay alive; only this fragment's references to them are
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        evaluationsDetailsVM = null
        mUserInformation = null
    }

    /**
     * Every branch logs and plays the same click sound. Exit and confirm go back after 100 ms,
     * while the other two branches only toggle the overlay.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.exit -> {
                KotlinLogger.logInfo("$TAG the button exit to exit back to the homepage was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch, 0.3F,0.3F)
                android.os.Handler().postDelayed({
                    activity?.onBackPressed()
                },100)
            }

            // Made unclickable first, so that repeated taps during the 100 ms delay cannot queue a
            // second back press.
            R.id.confirm_save_and_exit_eval_details -> {
                Utils.playSfxSound(requireContext(),R.raw.button_tuch, 0.3F,0.3F)
                KotlinLogger.logInfo("$TAG confirm_save_and_exit_eval_details was pressed ")
                fragmentBinding?.confirmSaveAndExitEvalDetails?.setClickable(false)
                android.os.Handler().postDelayed({
                    activity?.onBackPressed()
                },100)
            }

            // Shows the mask and the other-evaluations panel; the back branch hides both again.
            R.id.other_eval_details -> {
                KotlinLogger.logInfo("$TAG the otherEvaluationsButton was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch, 0.3F,0.3F)
                fragmentBinding?.doneEvalMaskLayout?.visibility = View.VISIBLE
                fragmentBinding?.otherEvaluationsLayout?.visibility = View.VISIBLE
            }

            R.id.back -> {
                KotlinLogger.logInfo("$TAG back was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch, 0.3F,0.3F)
                fragmentBinding?.doneEvalMaskLayout?.visibility = View.GONE
                fragmentBinding?.otherEvaluationsLayout?.visibility = View.GONE
            }

        }
    }

}
