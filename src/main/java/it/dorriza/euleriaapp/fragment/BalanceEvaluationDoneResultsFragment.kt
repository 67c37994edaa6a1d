/*
 * Shows the stored results of one balance evaluation session for the patient in the shared user
 * view model, and lists all of that patient's rom, force and balance evaluations so another one
 * can be opened. onViewCreated loads rows from activity-scoped view models inside a coroutine. It
 * keeps one row per execution for the upper list and one per session for the lower list, then taps
 * the first execution after a delay. A selected execution or the side switch moves indexOfList,
 * and sideManagement, uiSetting and setBallGraphDataFirstElement all read userResults at that
 * index. Selection flags and chosen ids reach other screens through EvaluationsDetailsViewModel
 * before navigating.
 */
package it.dorriza.euleriaapp.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.BalanceEvaluationResultsListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationDetail
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationDoneResultsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener so the four buttons wired at the end of onViewCreated share one
 * onClick that dispatches on the view id.
 */
class BalanceEvaluationDoneResultsFragment : Fragment(), View.OnClickListener {

    /**
     * Adapter for the newest-first list of all evaluation kinds; created in onViewCreated,
     * attached to its recycler 200 ms later and nulled in onDestroyView.
     */
    private var evaluationDetailAdapter:EvaluationDetailAdapter?=null
    /**
     * Adapter for the upper list, which holds one row per execution_order of the balance session
     * being shown.
     */
    private var balanaceEvaluationListAdapter: BalanceEvaluationResultsListAdapter? = null
    private val TAG= BalanceEvaluationDoneResultsFragment::class.java.simpleName!!
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mUserInformation: UserDetailListViewModel?=null
    private var fragmentBinding: FragmentBalanceEvaluationDoneResultsBinding? = null
    /**
     * Hex colors parsed with Color.parseColor for the charts: left for side_id 1, right for
     * side_id 2, noSide for side_id 4.
     */
    private val leftSideColor = "#00D4A1"
    private val rightSideColor = "#7533F0"
    private val noSideColor = "#00C9FF"

    /**
     * Activity-scoped view models are shared with the other result screens. Each factory lambda
     * runs only on first access, which here happens inside the coroutine, and casts the
     * application to GymApplication to reach its database DAOs.
     */
    private val forceSessionVM: ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory(
            (activity?.application as GymApplication).database.forceSessionDao()
        )
    }
    private val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels {
        StrengthEvaluationBodyPartTableViewModelFactory(
            (activity?.application as GymApplication).database.strengthEvalBodyPartDao()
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
    private val resultsBalanceVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        BalanceEvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database.balanceEvaluationResultDao()
        )
    }
    /**
     * Clamp for the two line charts: samples beyond ±20 are drawn at ±20, and the y axes span ±21
     * so clamped points stay inside the plot.
     */
    private var graphLimit: Float = 20.0f
    /**
     * All balance rows of the patient across sessions, reduced below to one entry per session_id
     * for the evaluation list.
     */
    private val listOfBalanceEval = ArrayList<BalanceEvaluationsResultsTable>()
    /**
     * Rows of the balance session being shown, possibly several per execution_order (one per
     * side); every display method reads the row at indexOfList.
     */
    private val userResults = ArrayList<BalanceEvaluationsResultsTable>()
    /**
     * First row kept per session_id; mutableSetOf keeps insertion order, so entries follow the
     * loaded order.
     */
    private val uniqueBalancesBasedOnOrder: MutableSet<BalanceEvaluationsResultsTable> =
        mutableSetOf()
    /**
     * Newest-first merge of rom, force and balance entries handed to evaluationDetailAdapter.
     */
    private val listOfEvaluationDetail=ArrayList<EvaluationDetail>()
    /**
     * Index into userResults of the row whose values are on screen; set by the execution click
     * listener and by the side switch before any display method runs.
     */
    private var indexOfList=0
    /**
     * First row kept per execution_order; its size sets the length of the upper list's selection
     * flags.
     */
    private val uniqueResultsBasedOnOrder: MutableSet<BalanceEvaluationsResultsTable> = mutableSetOf()
    /**
     * Throws once fragmentBinding is cleared in onDestroyView, so it is used only in onCreateView;
     * the rest of the code goes through fragmentBinding?. so delayed view updates skip when the
     * view is gone.
     */
    private val binding get() = fragmentBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field so later callbacks can reach the views; onDestroyView
        // clears it.
        fragmentBinding = FragmentBalanceEvaluationDoneResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models come from the activity, so the patient id, the name and the session id
        // chosen on earlier screens are read here; mUserId and doneBalanceEvaluationID must
        // already hold values or the !! below throws.
        mEvaluationDetailVM =
            ViewModelProvider(requireActivity())[EvaluationsDetailsViewModel::class.java]
        mUserInformation =
            ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        evaluationDetailAdapter= EvaluationDetailAdapter()
        balanaceEvaluationListAdapter = BalanceEvaluationResultsListAdapter()
        // All database reads run in this coroutine tied to the fragment lifecycle, and every view
        // update that depends on them, down to the duration text, runs inside it.
        lifecycleScope.launch {
            // Force sessions of the patient, turned into force entries of the evaluation list
            // below.
            val listOfForceEval = forceSessionVM.getAllTheSessionsOfPatient(
                mUserInformation?.mUserId?.value!!
            )
            listOfBalanceEval.addAll(
                resultsBalanceVM.getAllBalanceEvalBasedOnPatentIDVM(
                    mUserInformation?.mUserId?.value!!
                )
            )
            val listOfUnorderedEvaluationDetail = ArrayList<EvaluationDetail>()
            val listOfEvaluationResult =
                evaluationsResultsVm.getAllTheEvaluationsBasedOnPatientIDVM(mUserInformation?.mUserId?.value!!)

            // Cleared before loading because fields outlive the view; a re-created view on the
            // same fragment instance would otherwise append the session twice.
            userResults.clear()
            uniqueResultsBasedOnOrder.clear()
            // Rows of the session chosen on the previous screen, matched on patient and
            // doneBalanceEvaluationID.
            userResults.addAll(
                resultsBalanceVM.getEvalBasedOnSessionAndPatientIdVM(
                    mUserInformation?.mUserId?.value!!,
                    mEvaluationDetailVM?.doneBalanceEvaluationID!!
                )
            )
            // Keeps the first row of each execution_order. For orders [1,1,2,2] with sides
            // [1,2,1,2] it keeps rows 0 and 2, so each list entry stands for one execution rather
            // than one side.
            for (i in userResults.indices) {
                if (i == 0 || !uniqueResultsBasedOnOrder.any {
                        it.execution_order == userResults[i].execution_order
                    }) {
                    uniqueResultsBasedOnOrder.add(userResults[i])
                }
            }

            Log.d("sessionOfBalance", uniqueResultsBasedOnOrder.toList().size.toString())
            balanaceEvaluationListAdapter?.updateList(uniqueResultsBasedOnOrder.toList())
            // One flag per listed execution, all false, then the first set to true so the first
            // row shows as selected; 3 executions give [true, false, false].
            val listOfSelection=ArrayList<Boolean>()
            repeat(uniqueResultsBasedOnOrder.size){ listOfSelection.add(false) }
            if(listOfSelection.isNotEmpty()) {
                listOfSelection.removeAt(0)
                listOfSelection.add(0, true)
                balanaceEvaluationListAdapter?.setSelectionList(listOfSelection)
                // The click is posted 500 ms later, after the recycler is attached further down,
                // so the first execution's values are shown through the same listener as a user
                // tap. If the recycler has no child yet, get(0) throws and the exception is only
                // logged.
                Handler().postDelayed({
                    try {
                        fragmentBinding?.balanceEvalResultsRecycler?.get(0)?.performClick()
                    }catch (e: Exception){
                        KotlinLogger.logInfo("$TAG balanceEvalResultsRecycler on click perform $e")

                    }
                }, 500)
            }


            // The header date comes from the first row of the session, so userResults must hold at
            // least one row here.
            fragmentBinding?.textViewExecutionDate?.text = Utils.executionDateFormatterPatient(
                userResults[0]
                    .execution_datetime!!
            )
            // Each rom result becomes an entry labelled by the body part code looked up from its
            // body_part_id; sessionID stays null because rom entries are opened by
            // evaluationResultID.
            for (results in listOfEvaluationResult) {
                listOfUnorderedEvaluationDetail.add(
                    EvaluationDetail(
                        results.eval_result_id,
                        evalBodyPartsVM.getEvalBodyPartsBasedOnIdVM(results.body_part_id)
                            ?.body_part_code!!,
                        evaluationDate = results.execution_date_time,
                        sessionID = null,
                        type = "rom"
                    )
                )

            }
            // Force entries carry session_hash as sessionID, which the click handler stores as
            // doneForceSessionID.
            for (forceEval in listOfForceEval) {
                listOfUnorderedEvaluationDetail.add(
                    EvaluationDetail(
                        forceEval.idForceSession,
                        strengthEvalBPVM.getBodyPartCode(forceEval.strength_evaluation_body_part_id!!).code,
                        evaluationDate = forceEval.execution_date!!,
                        sessionID = forceEval.session_hash, type = "force"
                    )
                )
            }
            // Same dedup as above but keyed on session_id, so a balance session with many rows
            // appears once in the list.
            for (i in listOfBalanceEval.indices) {
                if (i == 0 || !uniqueBalancesBasedOnOrder.any { it.session_id == listOfBalanceEval[i].session_id }) {
                    uniqueBalancesBasedOnOrder.add(listOfBalanceEval[i])
                }
            }
            for (balanceEval in uniqueBalancesBasedOnOrder) {
                listOfUnorderedEvaluationDetail.add(
                    EvaluationDetail(
                        evaluationResultID = balanceEval.balance_result_id,
                        bodyPartCode = balanceEval.euleriagym_balance_evaluation_code,
                        evaluationDate = balanceEval.execution_datetime!!,
                        sessionID = balanceEval.session_id,
                        type = "balance"
                    )
                )
            }
            // Orders the three kinds together by the timestamp
            // Utils.convertTinyDateFormatToTimeStamp derives from evaluationDate, newest first.
            val sorted
                    : List<EvaluationDetail> = listOfUnorderedEvaluationDetail.sortedWith(compareByDescending {
                Utils.convertTinyDateFormatToTimeStamp(
                    it.evaluationDate
                )
            })
            // Cleared before refilling so repeated loads do not duplicate entries.
            listOfEvaluationDetail.clear()
            for (item in sorted) {
                listOfEvaluationDetail.add(item)
            }

            evaluationDetailAdapter?.setList(
                listOfEvaluationDetail
            )
            // The activity-scoped selection flags outlive this screen. They are padded with false
            // until they match the entry count, so each entry has a flag; 5 entries and 3 flags
            // add 2 false flags.
            if(listOfEvaluationDetail.size > mEvaluationDetailVM?.doneEvaluationsSelectionList?.size!!){
                val diffsize = listOfEvaluationDetail.size - mEvaluationDetailVM?.doneEvaluationsSelectionList?.size!!

                if(diffsize >0){
                    repeat (diffsize){
                        mEvaluationDetailVM?.doneEvaluationsSelectionList?.add(false)
                    }
                }
                evaluationDetailAdapter?.setSelectionList(mEvaluationDetailVM?.doneEvaluationsSelectionList!!)
            }
                // The title is a string resource whose name equals the evaluation code;
                // getIdentifier returns 0 when no such resource exists, getString then throws, and
                // the catch shows No info.
                try {
                    fragmentBinding?.textViewBodyPartName?.text =
                        resources.getString(
                            resources.getIdentifier(
                                userResults[0].euleriagym_balance_evaluation_code,
                                "string",
                                context?.packageName
                            )
                        )
                } catch (e: Exception) {
                    fragmentBinding?.textViewBodyPartName?.text = "No info"
                }



        try {
            // The exercise picture is a drawable with the same name as the evaluation code, with
            // card_esercizio shown when the lookup fails.
            val calibImg = userResults[0].euleriagym_balance_evaluation_code
            val resID = resources.getIdentifier(
                calibImg,
                "drawable", context?.packageName
            )
            fragmentBinding?.evaluationImagInResults?.setImageDrawable(
                resources.getDrawable(
                    resID,
                    context?.theme
                )
            )
        } catch (e: Exception) {
            fragmentBinding?.evaluationImagInResults?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.card_esercizio,
                    context?.theme
                )
            )
        }


                    // Duration of the first row, shown in seconds; the line charts use the same
                    // field as their time span.
                    fragmentBinding?.durationValue?.text = "${userResults[0].duration} s"


            }

        // Posted 200 ms after view creation, outside the coroutine, so it runs whether or not
        // loading has finished. It passes the shared flags to the adapter and attaches it with a
        // vertical layout manager; if the view model or its list is null the lambda returns early
        // and the recycler gets no adapter.
        Handler().postDelayed({
            evaluationDetailAdapter?.setSelectionList(mEvaluationDetailVM?.doneEvaluationsSelectionList ?: return@postDelayed)
            val linearLayoutManager3=LinearLayoutManager(context)
            fragmentBinding?.recyclerEvaluationsDetails
                ?.layoutManager=linearLayoutManager3
            fragmentBinding?.recyclerEvaluationsDetails
                ?.adapter=evaluationDetailAdapter
        }, 200)


        // The upper list is attached synchronously, before the delayed click on its first row
        // fires.
        val linearLayoutManager = LinearLayoutManager(context)
        fragmentBinding?.balanceEvalResultsRecycler
            ?.setLayoutManager(linearLayoutManager)
        fragmentBinding?.balanceEvalResultsRecycler
            ?.setAdapter(balanaceEvaluationListAdapter)

        // Clicking an execution first resets the switch to unchecked. That fires the change
        // listener only if the switch was checked, and then the left row of the previous execution
        // is shown. indexOfList is then pointed at the clicked execution's first row, the same row
        // the dedup above kept.
        balanaceEvaluationListAdapter?.itemClickListener = { result, viewHolder, position ->
           viewHolder.setSelectionUi()
            viewHolder.adapterReference.updateSelectionList(position, true)
            fragmentBinding?.switchSide?.isChecked = false
            indexOfList=userResults.indexOfFirst { it.execution_order==result.execution_order }
            sideManagement()
        }
        // Moves indexOfList to the row of the same execution on the other side (checked: side_id
        // 2, unchecked: side_id 1) and redraws in that side's color; orders [1,1] with sides [1,2]
        // and index 0 give index 1 when checked. It calls uiSetting directly, so visibility set by
        // sideManagement stays, and a matching row must exist because indexOfFirst yields -1
        // otherwise.
        fragmentBinding?.switchSide?.setOnCheckedChangeListener { compoundButton, b ->
         if(compoundButton.isChecked){
            KotlinLogger.logInfo("$TAG side was set Right")
                indexOfList=userResults.indexOfFirst { it.execution_order==userResults[indexOfList].execution_order && it.side_id==2 }
            uiSetting(rightSideColor)
         }else{
             KotlinLogger.logInfo("$TAG  siede was set on Left")
             indexOfList=userResults.indexOfFirst { it.execution_order==userResults[indexOfList].execution_order && it.side_id==1 }
             uiSetting(leftSideColor)
         }
        }
        // Acts only on entries not yet selected. The adapter's flags are copied into the view
        // model so the highlight survives navigation, then the entry's id is stored for the target
        // screen and navigation follows 150 ms later; a balance entry reopens this same
        // destination with the new session id.
        evaluationDetailAdapter?.itemClickListener = { selectedEvalDetail, viewHolder, position ->
            if (! viewHolder.adapterReference.getSelectionList()[position]) {
                KotlinLogger.logInfo("$TAG an evaluation was clicked to see it's details")
                viewHolder.adapterReference.updateSelectionList(position,true)
                mEvaluationDetailVM?.doneEvaluationsSelectionList?.clear()
                mEvaluationDetailVM?.doneEvaluationsSelectionList?.addAll(viewHolder.adapterReference.getSelectionList())

                when (selectedEvalDetail.type) {
                    "balance" -> {

                        mEvaluationDetailVM?.doneBalanceEvaluationID = selectedEvalDetail.sessionID!!
                        Handler().postDelayed({
                            requireView().findNavController()
                                .navigate(R.id.balanceEvaluationDoneResultsFragment)
                        }, 150)

                    }
                    "rom" -> {

                        mEvaluationDetailVM?.currentEvalResultID= selectedEvalDetail.evaluationResultID
                        Handler().postDelayed({
                            requireView().findNavController()
                                .navigate(R.id.evaluationsDoneResultsDetailsFragment)
                        }, 150)



                    }
                    "force" -> {
                        mEvaluationDetailVM?.doneForceSessionID= selectedEvalDetail.sessionID!!
                        Handler().postDelayed({
                            requireView().findNavController()
                                .navigate(R.id.evaluationStrengthMuscleDoneResultFragment)
                        }, 150)

                    }
                }
            }
        }


        // The patient name must be set in the shared view model before this screen opens, or the
        // !! throws.
        fragmentBinding?.nameAndSurname?.text = mUserInformation?.mUserNameAndSurname?.value!!
        fragmentBinding?.evalResultPatientNameAndSurname?.text =
            mUserInformation?.mUserNameAndSurname?.value!!

        // Joins the evaluation label and the balance label with a space and upper-cases the
        // result.
        fragmentBinding?.labelTypeOfEvaluation?.text =
            (resources.getString(R.string.label_valutazione) + " " + resources.getString(R.string.balance)).uppercase()

        fragmentBinding?.seOtherEvals?.setOnClickListener(this)
        fragmentBinding?.existDoneResultEvalBalance?.setOnClickListener(this)
        fragmentBinding?.back?.setOnClickListener(this)
        fragmentBinding?.exit?.setOnClickListener(this)

        // These labels are lowercased from their layout text and the side label gets a trailing
        // colon; each onViewCreated works on a freshly inflated view, so the suffix is added once
        // per view.
        fragmentBinding?.textView18?.text=fragmentBinding?.textView18?.text.toString().lowercase()
        fragmentBinding?.textView22?.text=fragmentBinding?.textView22?.text.toString().lowercase()
        fragmentBinding?.textView23?.text=fragmentBinding?.textView23?.text.toString().lowercase()
        fragmentBinding?.textView24?.text=fragmentBinding?.textView24?.text.toString().lowercase()
        fragmentBinding?.sideLabel?.text="${fragmentBinding?.sideLabel?.text}: "

    }

    /**
     * Each of the four buttons plays the same touch sound at volume 0.3 on both channels before
     * acting.
     */
    override fun onClick(p0: View?) {


        when (p0?.id) {

            R.id.existDoneResultEvalBalance -> {
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                KotlinLogger.logInfo("${TAG} confirm_save_and_exit_eval_details was pressed ")

                // Disabling the button before the 100 ms delayed back press keeps further taps
                // from queueing more back presses.
                fragmentBinding?.existDoneResultEvalBalance?.isClickable=false
                Handler().postDelayed({
                    activity?.onBackPressed()
                }, 100)

            }
            R.id.exit -> {
                KotlinLogger.logInfo("${TAG} the button exit to exit back to the homepage was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Unlike the button above, exit stays clickable during its 100 ms delay.
                Handler().postDelayed({
                    activity?.onBackPressed()
                }, 100)



            }
            R.id.seOtherEvals -> {
                KotlinLogger.logInfo("${TAG} the otherEvaluationsButton was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Shows the mask and the panel with the other evaluations over the results; the
                // back button hides both.
                fragmentBinding?.doneEvalMaskLayout?.visibility = View.VISIBLE
                fragmentBinding?.otherEvaluationsLayout?.visibility = View.VISIBLE

            }
            R.id.back -> {
                KotlinLogger.logInfo("${TAG} back was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                fragmentBinding?.doneEvalMaskLayout?.visibility = View.GONE
                fragmentBinding?.otherEvaluationsLayout?.visibility = View.GONE
            }
        }

    }

    /**
     * Drops the adapters and the binding with the view; delayed callbacks that still fire see null
     * through ?. and skip their view updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        evaluationDetailAdapter=null
        balanaceEvaluationListAdapter = null
        fragmentBinding = null
    }

    /**
     * The activity-scoped view models live on; only this fragment's references to them are
     * dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEvaluationDetailVM = null
        mUserInformation = null
    }

    /**
     * Sets the eyes-open or eyes-closed text, adds the instability label, then picks colors and
     * side visibility from the current row's side_id. Side 1 shows the switch and right label only
     * when its execution has at least two rows; side 2 hides the switch and left label; side 4
     * hides the whole side container. Any other side_id updates only the option text.
     */
    private fun sideManagement(){
        val eyesOpen=userResults[indexOfList].eyes_open
        if (eyesOpen) {
            fragmentBinding?.balanceEvalOptionsInResults?.text = resources.getString(R.string.eyes_open)
        }else{
            fragmentBinding?.balanceEvalOptionsInResults?.text = resources.getString(R.string.eyes_closed)
        }
        if(userResults[indexOfList].instability){
            fragmentBinding?.balanceEvalOptionsInResults?.let { it.text = "${it.text} - ${resources.getString(R.string.instable)}" }

        }
            when (userResults[indexOfList].side_id) {
                1 -> {

                    uiSetting(leftSideColor)
                    fragmentBinding?.containerOfSideSwitch?.visibility = View.VISIBLE
                    fragmentBinding?.sideLeft?.visibility = View.VISIBLE
                    // An execution with one side 1 row and one side 2 row counts 2, so the switch
                    // and the right label are shown.
                    val count=userResults.count {
                        it.execution_order==userResults[indexOfList].execution_order
                    }
                    if(count < 2){
                        fragmentBinding?.layoutSwitchSide?.visibility = View.GONE
                        fragmentBinding?.sideRight?.visibility = View.GONE
                    }else {
                        fragmentBinding?.layoutSwitchSide?.visibility = View.VISIBLE
                        fragmentBinding?.sideRight?.visibility = View.VISIBLE
                    }


                }
                2 -> {
                    uiSetting(rightSideColor)
                    fragmentBinding?.layoutSwitchSide?.visibility = View.GONE
                    fragmentBinding?.sideLeft?.visibility = View.GONE
                }
                4 -> {
                    uiSetting(noSideColor)
                    fragmentBinding?.containerOfSideSwitch?.visibility = View.GONE

                }
            }

    }

    /**
     * Redraws the charts and label outlines, then writes the current row's measures with units:
     * min_x and max_x as left and right, max_y and min_y as forward and backward, SWAY in cm², and
     * the four quadrant percentages.
     */
    private fun uiSetting(
        colorOfUi: String
    ) {
        setBallGraphDataFirstElement(colorOfUi)
        changeBackGroundOfTextViewBasedOnSide()
        fragmentBinding?.rmsValue?.text = "${userResults[indexOfList].RMS} cm"
        fragmentBinding?.swayValue?.text = "${userResults[indexOfList].SWAY} cm\u00B2"
        fragmentBinding?.leftValue?.text = "${userResults[indexOfList].min_x} cm"
        fragmentBinding?.rightValue?.text = "${userResults[indexOfList].max_x} cm"
        fragmentBinding?.forwordValue?.text = "${userResults[indexOfList].max_y} cm"
        fragmentBinding?.backwordValue?.text = "${userResults[indexOfList].min_y} cm"
        fragmentBinding?.percentageQ1Results?.text =
            "${userResults[indexOfList].percentage_q1}%"
        fragmentBinding?.percentageQ2Results?.text =
            "${userResults[indexOfList].percentage_q2}%"
        fragmentBinding?.percentageQ3Results?.text =
            "${userResults[indexOfList].percentage_q3}%"
        fragmentBinding?.percentageQ4Results?.text =
            "${userResults[indexOfList].percentage_q4}%"
    }

    /**
     * The outline depends only on side_id, not on the color passed to uiSetting: sides 1 and 2
     * have their own outlines and any other side uses the blue one.
     */
    private fun changeBackGroundOfTextViewBasedOnSide() {
        var draw: Drawable? = null
        when (userResults[indexOfList].side_id) {
            1 -> {
                draw = resources.getDrawable(R.drawable.outline_text_box_9, context?.theme)

            }
            2 -> {
                draw = resources.getDrawable(R.drawable.outline_text_box_white_violet, context?.theme)

            }
           else->{
               draw = resources.getDrawable(R.drawable.outline_text_box_white_blue, context?.theme)

           }
        }
        fragmentBinding?.rmsLabel?.background = draw
        fragmentBinding?.swayLabel?.background = draw
        fragmentBinding?.leftLabel?.background = draw
        fragmentBinding?.rightLabel?.background = draw
        fragmentBinding?.forwordLabel?.background = draw
        fragmentBinding?.backwordLabel?.background = draw

    }

    /**
     * Parses the stored sample strings, plots x against y on the ball graph and draws the two line
     * charts over time.
     */
    private fun setBallGraphDataFirstElement(colorOfGraphUi: String) {
        // Samples are stored as bracketed comma lists; [1.5,-2] becomes the tokens 1.5 and -2.
        val temp = userResults[indexOfList].samples_x
            .replace("[", "")
            .replace("]", "").trim()
        val temp2 = userResults[indexOfList].samples_y
            .replace("[", "")
            .replace("]", "").trim()
        val xString = temp.split(",")
        val yString = temp2.split(",")
        val xValues = ArrayList<Float>()
        val yValues = ArrayList<Float>()
        // Empty tokens are skipped, so [] yields no samples; every other token must parse as a
        // float.
        xString.forEach {
            if (it.isNotEmpty()) {
                xValues.add(it.toFloat())
            }
        }
        // Y is negated for the ball graph, so [1.5,-2] gives y values -1.5 and 2.0.
        yString.forEach {
            if (it.isNotEmpty()) {
                yValues.add(-it.toFloat())
            }
        }
        Log.d("data", yValues.toString())
        Log.d("data", xValues.toString())
        //ball graph

        fragmentBinding?.ballMovementGraph?.setValue(
            xValues,
            yValues,
            Color.parseColor(colorOfGraphUi),
            userResults[indexOfList].height_of_sensor.toInt()
        )
        // Redraws the ball graph with the new points.
        fragmentBinding?.ballMovementGraph?.invalidate()


        //line graph antro
        val lineEntryAntro = ArrayList<Entry?>()
        //line graph medio-lat
        val lineEntryMedio = ArrayList<Entry?>()
        // A sample's time is its index times duration divided by sample count; duration 30 with
        // 300 samples spaces points 0.1 apart, the last at 29.9. With no samples the loop does not
        // run and the chart gets no entries.
        var index = 0f
        var sample_time_ms: Float = userResults[indexOfList].duration.toFloat() / xValues.size.toFloat()

        for (i in xValues.indices) {
                if (i == 0) {
                    index = 0f
                } else {
                    index += sample_time_ms
                }

                // Values are clamped to ±graphLimit: 25 is drawn at 20 and -23 at -20.
                if (xValues[i] <= graphLimit) {
                    if (xValues[i] >= -graphLimit) {

                        lineEntryMedio.add(Entry(index, xValues[i]))
                    } else {

                        lineEntryMedio.add(Entry(index, -graphLimit))
                    }
                } else {

                    lineEntryMedio.add(Entry(index, graphLimit))
                }

        }
        var index2 = 0f
        var sample_time_ms2: Float = userResults[indexOfList].duration.toFloat() / yValues.size.toFloat()

        for (i in yValues.indices) {

            if (i == 0) {
                index2 = 0f
            } else {
                index2 += sample_time_ms2

            }

             // Negating again restores the stored y, so the anteroposterior chart shows y with its
             // original sign while only the ball graph uses the flipped one.
             if (-yValues[i]  <= graphLimit) {
                 if (-yValues[i] >= -graphLimit) {

                     lineEntryAntro.add(Entry(index2, -yValues[i]))
                 } else {

                     lineEntryAntro.add(Entry(index2, -graphLimit))
                 }
             } else {

                 lineEntryAntro.add(Entry(index2, graphLimit))

            }

        }

        // The medio-lateral series uses x; both series drop circles and draw width-2 lines in the
        // side color.
        val lineDataSet: LineDataSet = LineDataSet(lineEntryMedio, "")
        lineDataSet.setColor(Color.parseColor(colorOfGraphUi))
        lineDataSet.setDrawCircles(false)
        lineDataSet.lineWidth = 2f
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.axisDependency = YAxis.AxisDependency.LEFT

        val lineDataSet2: LineDataSet = LineDataSet(lineEntryAntro, "")
        lineDataSet2.setColor(Color.parseColor(colorOfGraphUi))
        lineDataSet2.setDrawCircles(false)
        lineDataSet2.lineWidth = 2f
        lineDataSet2.setDrawCircleHole(false)
        lineDataSet2.axisDependency = YAxis.AxisDependency.LEFT


        // Each chart gets its own LineData: data2 holds the y series for antroGraph, data the x
        // series for medioLatGraph.
        val data = LineData(lineDataSet)
        val data2 = LineData(lineDataSet2)

        fragmentBinding?.antroGraph?.data = data2
        fragmentBinding?.medioLatGraph?.data = data
        fragmentBinding?.medioLatGraph?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        // Tick labels show the integer part of the time value, so 12.7 becomes 12.
        fragmentBinding?.medioLatGraph?.xAxis?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        // The y range is one unit wider than the clamp on each side, and the x range runs from 0
        // to duration + 1, leaving a unit past the last sample.
        fragmentBinding?.medioLatGraph?.axisLeft?.axisMinimum = -(graphLimit + 1)
        fragmentBinding?.medioLatGraph?.axisLeft?.axisMaximum = graphLimit + 1
        fragmentBinding?.medioLatGraph?.xAxis?.isGranularityEnabled = true
        fragmentBinding?.medioLatGraph?.setVisibleXRangeMaximum(xValues.size.toFloat())
        fragmentBinding?.medioLatGraph?.moveViewToX(0f)
        fragmentBinding?.medioLatGraph?.setExtraLeftOffset(7f)
        fragmentBinding?.medioLatGraph?.setExtraTopOffset(5f)
        fragmentBinding?.medioLatGraph?.setExtraRightOffset(7f)
        fragmentBinding?.medioLatGraph?.axisLeft?.granularity = 1f
        fragmentBinding?.medioLatGraph?.xAxis?.axisMinimum = 0f
        fragmentBinding?.medioLatGraph?.xAxis?.axisMaximum =
            userResults[indexOfList].duration.toFloat() + 1
        fragmentBinding?.medioLatGraph?.xAxis?.setAvoidFirstLastClipping(true)
        // Value text size 0 hides point labels; with touch, zoom, legend, description and the
        // right axis off, the chart is display-only.
        fragmentBinding?.medioLatGraph?.data?.setValueTextSize(0f)
        fragmentBinding?.medioLatGraph?.axisRight?.isEnabled=false
        fragmentBinding?.medioLatGraph?.setTouchEnabled(false)
        fragmentBinding?.medioLatGraph?.setPinchZoom(false)
        fragmentBinding?.medioLatGraph?.description?.isEnabled = false
        fragmentBinding?.medioLatGraph?.legend?.isEnabled = false
        fragmentBinding?.medioLatGraph?.background=resources.getDrawable(R.drawable.rounded_white_bg,context?.theme)
        fragmentBinding?.medioLatGraph?.invalidate()
        fragmentBinding?.medioLatGraph?.refreshDrawableState()

        // The anteroposterior chart gets the same settings, with its visible range based on the y
        // sample count.
        fragmentBinding?.antroGraph?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
        fragmentBinding?.antroGraph?.xAxis?.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        fragmentBinding?.antroGraph?.axisLeft?.axisMinimum = -(graphLimit + 1)
        fragmentBinding?.antroGraph?.axisLeft?.axisMaximum = graphLimit + 1
        fragmentBinding?.antroGraph?.xAxis?.isGranularityEnabled = true
        fragmentBinding?.antroGraph?.setVisibleXRangeMaximum(yValues.size.toFloat())
        fragmentBinding?.antroGraph?.moveViewToX(0f)
        fragmentBinding?.antroGraph?.setExtraLeftOffset(7f)
        fragmentBinding?.antroGraph?.setExtraTopOffset(5f)
        fragmentBinding?.antroGraph?.setExtraRightOffset(7f)
        fragmentBinding?.antroGraph?.axisLeft?.granularity = 1f
        fragmentBinding?.antroGraph?.xAxis?.axisMinimum = 0f
        fragmentBinding?.antroGraph?.xAxis?.axisMaximum =
            userResults[indexOfList].duration.toFloat() + 1
        fragmentBinding?.antroGraph?.xAxis?.setAvoidFirstLastClipping(true)

        fragmentBinding?.antroGraph?.data?.setValueTextSize(0f)
        fragmentBinding?.antroGraph?.axisRight?.isEnabled=false
        fragmentBinding?.antroGraph?.setTouchEnabled(false)
        fragmentBinding?.antroGraph?.setPinchZoom(false)
        fragmentBinding?.antroGraph?.description?.isEnabled = false
        fragmentBinding?.antroGraph?.legend?.isEnabled = false
        fragmentBinding?.antroGraph?.background=resources.getDrawable(R.drawable.rounded_white_bg,context?.theme)
        fragmentBinding?.antroGraph?.invalidate()
        fragmentBinding?.antroGraph?.refreshDrawableState()

    }


}
