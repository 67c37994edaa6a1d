/*
 * Shows the stored results of one balance evaluation for the current user and session, and lets
 * the user either repeat it or save and leave. A coroutine loads every result row into userResults
 * and keeps one row per execution_order for the list adapter. Selecting a list item or flipping
 * the side switch moves indexOfList, the one cursor into userResults that sideManagement,
 * uiSetting, changeBackGroundOfTextViewBasedOnSide and setBallGraphDataFirstElement all read.
 * Repeating runs in three steps: the repeat button opens the modality panel, a modality button
 * sets hasOpenEyes and hasInstability, and the proceed button queues new entries through
 * insertInToQueue and navigates to acquisition.
 */
package it.dorriza.euleriaapp.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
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
import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.BalanceEvaluationResultsListAdapter
import it.dorriza.euleriaapp.data.BalanceEvaluationQueue
import it.dorriza.euleriaapp.data.BalanceEvaluationQueueViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationQueueViewModelFactory
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationResultsBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Serves as the click listener for the modality, repeat, confirm, cancel and proceed buttons, and
 * onClick tells them apart by view id.
 */
class BalanceEvaluationResultsFragment : Fragment(), DotSyncCallback, View.OnClickListener {
    private var fragmentBinding: FragmentBalanceEvaluationResultsBinding? = null
    private val TAG = BalanceEvaluationResultsFragment::class.java.simpleName
    /**
     * Created in onViewCreated before the coroutine fills it, and set back to null in
     * onDestroyView.
     */
    private var balanaceEvaluationListAdapter: BalanceEvaluationResultsListAdapter?=null
    /**
     * The three hex colours match side_id 1, 2 and 4 in sideManagement, and Color.parseColor turns
     * them into the tint of the ball graph and both line charts.
     */
    private val leftSideColor="#00D4A1"
    private val rightSideColor="#7533F0"
    private val noSideColor="#00C9FF"
    /**
     * Indexes userResults, not the de-duplicated list, so it can point at the left or the right
     * row of the same execution_order; every display method reads userResults[indexOfList].
     */
    private var indexOfList=0
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel?=null
    /**
     * The view model is scoped to the activity, so other fragments of that activity share this
     * instance; its factory takes the results DAO from the GymApplication database.
     */
    private  val resultsVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        BalanceEvaluationsResultsViewModelFactory((activity?.application as GymApplication).database.balanceEvaluationResultDao()) }
    /**
     * Holds the first row seen for each execution_order. mutableSetOf keeps insertion order, so
     * the list follows the order of userResults.
     */
    private var uniqueResultsBasedOnOrder=mutableSetOf<BalanceEvaluationsResultsTable>()
    private var mUserInformation: UserDetailListViewModel?=null
    /**
     * Holds every row for the user and session, with up to one row per side for each
     * execution_order.
     */
    private var userResults=ArrayList<BalanceEvaluationsResultsTable>()
    /**
     * These four counts, one per eyes/instability combination, are filled by the coroutine; the
     * repeat button shows a check mark for each combination whose count is above zero.
     */
    private var numberOfOpenEyes=0
    private var numberOfClosedEyes=0
    private var numberOfOpenEyesWithInstability=0
    private var numberOfClosedEyesWithInstability=0
    /**
     * These flags record the modality picked in the repeat panel and are copied into every queued
     * entry. If no modality button is tapped, both stay false, which is the
     * closed-eyes-without-instability combination.
     */
    private var hasOpenEyes=false
    private var hasInstability = false
    /**
     * Chart values are clamped to plus or minus this limit, and the chart y axes span one unit
     * beyond it (±21).
     */
    private var graphLimit=20f
    private val balanaceEvaluationQueueVM: BalanceEvaluationQueueViewModel by activityViewModels{
        BalanceEvaluationQueueViewModelFactory((activity?.application as GymApplication).database.balanceEvaluationQueueDao())
    }
    private var mDeviceInformationViewModel: DeviceInformationViewModel?=null
    private var mSensorViewModel: SensorViewModel?=null
    private var mDataViewModel:DataViewModel?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives until onDestroyView clears it; every later UI access goes through ?.
        // so code running after that does nothing to the view.
        fragmentBinding= FragmentBalanceEvaluationResultsBinding.inflate(inflater,container,false)
        return fragmentBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All of these view models come from the activity, so their state, such as
        // balanceEvaluationID and the queue list, is shared with the other screens of the flow.
        this.mEvaluationDetailVM= ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        this.mDataViewModel= ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        this.mSensorViewModel=activity?.let { SensorViewModel.getInstance(it) }
        // This must run before the coroutine below, which reads mUserInformation.mUserId.
        bindViewModel()
        balanaceEvaluationListAdapter=BalanceEvaluationResultsListAdapter()

        // Clears any coordinates left over from the acquisition screen before the results are
        // shown.
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
        lifecycleScope.launch {

            userResults.clear()
            uniqueResultsBasedOnOrder.clear()
            // Rows are fetched for the current user id and balanceEvaluationID. Both are
            // dereferenced with !!, so both must be set before this screen opens.
            userResults.addAll(resultsVM.getEvalBasedOnSessionAndPatientIdVM(mUserInformation?.mUserId?.value!!,mEvaluationDetailVM?.balanceEvaluationID!!))
            // The two boolean arguments follow the same eyes-open, instability order that the
            // modality buttons use: (true,false) open eyes, (false,false) closed, (true,true) open
            // with instability, (false,true) closed with instability.
            this@BalanceEvaluationResultsFragment.numberOfOpenEyes=resultsVM.getNumberOfInstancesOfSpecificModalityVM(mUserInformation?.mUserId?.value!!,mEvaluationDetailVM?.balanceEvaluationID!!,true,false)
            this@BalanceEvaluationResultsFragment.numberOfClosedEyes=resultsVM.getNumberOfInstancesOfSpecificModalityVM(mUserInformation?.mUserId?.value!!,mEvaluationDetailVM?.balanceEvaluationID!!,false,false)
            this@BalanceEvaluationResultsFragment.numberOfOpenEyesWithInstability=resultsVM.getNumberOfInstancesOfSpecificModalityVM(mUserInformation?.mUserId?.value!!,mEvaluationDetailVM?.balanceEvaluationID!!,true,true)
            this@BalanceEvaluationResultsFragment.numberOfClosedEyesWithInstability=resultsVM.getNumberOfInstancesOfSpecificModalityVM(mUserInformation?.mUserId?.value!!,mEvaluationDetailVM?.balanceEvaluationID!!,false,true)

            // Keeps the first row for each execution_order. For example, rows with orders [1,1,2]
            // (order 1 on both sides, then order 2) keep rows 0 and 2. The i==0 branch gives the
            // same result as the general branch, because the set is still empty at that point.
            for(i in userResults.indices){
                if(i==0){
                    uniqueResultsBasedOnOrder.add(userResults[i]) // Always add the first item
                }else{
                    if(!uniqueResultsBasedOnOrder.any { it.execution_order == userResults[i].execution_order }){
                        uniqueResultsBasedOnOrder.add(userResults[i])
                    }
                }
            }
            // The evaluation code is used as the name of a string resource. If no resource has
            // that name, getIdentifier returns 0, getString then throws, and the catch shows "No
            // info" instead.
            try {
                val code = userResults[0].euleriagym_balance_evaluation_code
                val codeId = resources.getIdentifier(code, "string", context?.packageName)
                val name = resources.getString(codeId)
                fragmentBinding?.balanceEvalNameInResults?.text = name
            }catch (e:Exception){
                fragmentBinding?.balanceEvalNameInResults?.text="No info"
            }
            // The duration is taken from the first row only, and the screen shows it in seconds.
            fragmentBinding?.durationValue?.text="${userResults[0].duration} s"
            balanaceEvaluationListAdapter?.updateList(uniqueResultsBasedOnOrder.toList())
            // Builds one false per list item so that no item starts out selected; with no items,
            // the adapter's selection list is left as it is.
            val thisList= ArrayList<Boolean>()
            for(table in uniqueResultsBasedOnOrder){
                thisList.add(false)
            }
            if(thisList.isNotEmpty()) {
              balanaceEvaluationListAdapter?.setSelectionList(thisList)
            }
        }
        val linearLayoutManager= LinearLayoutManager(getContext())
        this.fragmentBinding?.balanceEvalResultsRecycler?.layoutManager= linearLayoutManager
        this.fragmentBinding?.balanceEvalResultsRecycler?.adapter=this.balanaceEvaluationListAdapter
        // After 500 ms the list scrolls to its last item, and 150 ms later that item's view is
        // clicked. This runs itemClickListener, so the newest execution is shown without any user
        // input. If that row has not been laid out yet, findViewHolderForLayoutPosition returns
        // null and nothing is clicked.
        Handler().postDelayed({
            this.fragmentBinding?.balanceEvalResultsRecycler?.let{
                it.scrollToPosition(it.adapter!!.itemCount - 1)
            }
            Handler().postDelayed({
                this.fragmentBinding?.balanceEvalResultsRecycler?.let{
                    val viewHolder = it.findViewHolderForLayoutPosition(it.adapter!!.itemCount - 1)
                    viewHolder?.let{
                        it.itemView.performClick()
                    }
                }
            }, 150)
        } ,500)
        // On selection, the adapter marks the row, and indexOfList moves to the first row in
        // userResults with that execution_order. sideManagement then draws that row. Unchecking
        // the switch afterwards triggers its listener only when the switch was checked, and that
        // listener then moves to the side_id 1 row of the same order.
        balanaceEvaluationListAdapter?.itemClickListener = { balanceEvaluationResultsTable, viewHolderRef,selectedStateRef ->
            viewHolderRef.setSelectionUi()
            viewHolderRef.adapterReference.updateSelectionList(selectedStateRef,true)
            indexOfList=userResults.indexOfFirst { it.execution_order ==balanceEvaluationResultsTable.execution_order }
            sideManagement()
            fragmentBinding?.switchSide?.isChecked=false
        }
        // The switch keeps the current execution_order and changes only the side. For example,
        // with userResults [order 1 left, order 1 right] and indexOfList 0, checking the switch
        // moves to index 1 and redraws in the right colour. Unchecking moves only when a side_id 1
        // row exists for that order.
        fragmentBinding?.switchSide?.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                KotlinLogger.logInfo("${TAG} side was set Right")
                //I am setting the right side selected
                val thisIndex=userResults.indexOfFirst { it.execution_order == userResults[indexOfList].execution_order && it.side_id==2 }
                indexOfList=thisIndex
                uiSetting(rightSideColor)

            }else{
                KotlinLogger.logInfo("${TAG}  siede was set on Left")
                //I am setting the left side selected
                val thisIndex=userResults.indexOfFirst { it.execution_order == userResults[indexOfList].execution_order && it.side_id==1 }
                if (thisIndex != -1) {
                    indexOfList=thisIndex
                    uiSetting(leftSideColor)
                }
            }
        }
        fragmentBinding?.modality1?.setOnClickListener(this)
        fragmentBinding?.modality2?.setOnClickListener(this)
        fragmentBinding?.modality3?.setOnClickListener(this)
        fragmentBinding?.modality4?.setOnClickListener(this)
        fragmentBinding?.repeatEvaluationBalance?.setOnClickListener(this)
        fragmentBinding?.confirmSaveAndExitBalanceResults?.setOnClickListener(this)
        fragmentBinding?.cancelRepetitionButton?.setOnClickListener(this)
        fragmentBinding?.proceedWithRepetitionButton?.setOnClickListener(this)
        // Lowercasing with Locale.ROOT makes these labels the same on every device locale.
        fragmentBinding?.textView18?.text=fragmentBinding?.textView18?.text.toString().lowercase(Locale.ROOT)
        fragmentBinding?.textView22?.text=fragmentBinding?.textView22?.text.toString().lowercase(Locale.ROOT)
        fragmentBinding?.textView23?.text=fragmentBinding?.textView23?.text.toString().lowercase(Locale.ROOT)
        fragmentBinding?.textView24?.text=fragmentBinding?.textView24?.text.toString().lowercase(Locale.ROOT)
        // Appends ": " to the label text that the freshly inflated layout provides, so it is added
        // once per view creation.
        fragmentBinding?.sideLabel?.text="${fragmentBinding?.sideLabel?.text}"+": "
    }

    /**
     * Fetches the user, sensor and device view models that the coroutine, stopStreaming and
     * insertInToQueue use later.
     */
    private fun bindViewModel(){
        mUserInformation=ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        this.mSensorViewModel= SensorViewModel.getInstance(requireActivity())
        this.mDeviceInformationViewModel=ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)
    }

    /**
     * Builds the modality label, for example the eyes_open string followed by " - " and the
     * instable string. It then picks the colour and visible side controls from side_id. A side_id
     * other than 1, 2 or 4 matches no branch, so the metrics and graphs of the previous row stay
     * on screen.
     */
    private fun sideManagement(){
        if (userResults[indexOfList].eyes_open){
            fragmentBinding?.balanceEvalOptionsInResults?.text=resources.getString(R.string.eyes_open)
        }
        else{
            fragmentBinding?.balanceEvalOptionsInResults?.text=resources.getString(R.string.eyes_closed)
        }
        if(userResults[indexOfList].instability){
            fragmentBinding?.balanceEvalOptionsInResults?.text=fragmentBinding?.balanceEvalOptionsInResults?.text.toString()+" - ${resources.getString(R.string.instable)}"
        }
        when(userResults[indexOfList].side_id){
            1-> {
                uiSetting(leftSideColor)
                val thisList=userResults.filter { it.execution_order==userResults[indexOfList].execution_order }
                fragmentBinding?.containerOfSideSwitch?.visibility=View.VISIBLE
                fragmentBinding?.sideLeft?.visibility=View.VISIBLE
                // A side_id 1 row alone in its execution_order has no right counterpart, so the
                // switch and the right label are hidden; with two rows, both are shown so the user
                // can move to the right side.
                if(thisList.count()<2 ) {
                    // has only one side, has to be left, cause the right handling is already done below.
                    fragmentBinding?.layoutSwitchSide?.visibility=View.GONE
                    fragmentBinding?.sideRight?.visibility=View.GONE
                }else{
                    fragmentBinding?.layoutSwitchSide?.visibility=View.VISIBLE
                    fragmentBinding?.sideRight?.visibility=View.VISIBLE
                }
            }
            // A right row reached directly from the list hides the switch and the left label,
            // because the list shows the first row of each order, and that row is a right one only
            // when the order has no left row before it.
            2-> {
                fragmentBinding?.containerOfSideSwitch?.visibility=View.VISIBLE
                uiSetting(rightSideColor)
                fragmentBinding?.layoutSwitchSide?.visibility=View.GONE
                fragmentBinding?.sideLeft?.visibility=View.GONE
            }
            // side_id 4 means the evaluation has no side, so the whole side container is hidden.
            4-> {
                uiSetting(noSideColor)
                fragmentBinding?.containerOfSideSwitch?.visibility=View.GONE
            }
        }
    }

    /**
     * Draws the graphs for userResults[indexOfList] first, then the label backgrounds, then the
     * metric texts. The four direction fields map as left = min_x, right = max_x, forward = max_y
     * and backward = min_y.
     */
    private fun uiSetting(colorOfUi:String){
        setBallGraphDataFirstElement(colorOfUi)
        changeBackGroundOfTextViewBasedOnSide()
        fragmentBinding?.rmsValue?.text="${userResults[indexOfList].RMS} cm"
        fragmentBinding?.swayValue?.text="${userResults[indexOfList].SWAY} cm²"

        fragmentBinding?.leftValue?.text="${userResults[indexOfList].min_x} cm"
        fragmentBinding?.rightValue?.text="${userResults[indexOfList].max_x} cm"
        fragmentBinding?.forwordValue?.text="${userResults[indexOfList].max_y} cm"
        fragmentBinding?.backwordValue?.text="${userResults[indexOfList].min_y} cm"
        fragmentBinding?.percentageQ1Results?.text="${userResults[indexOfList].percentage_q1}%"
        fragmentBinding?.percentageQ2Results?.text="${userResults[indexOfList].percentage_q2}%"
        fragmentBinding?.percentageQ3Results?.text="${userResults[indexOfList].percentage_q3}%"
        fragmentBinding?.percentageQ4Results?.text="${userResults[indexOfList].percentage_q4}%"

    }
    /**
     * side_id 1 and 2 get their own outline drawable; 4 and any other value fall to the blue one.
     */
    private fun changeBackGroundOfTextViewBasedOnSide(){
        val backgroundDrawable=when(userResults[indexOfList].side_id){
            1-> resources.getDrawable(R.drawable.outline_text_box_9, context?.theme)
            2-> resources.getDrawable(R.drawable.outline_text_box_white_violet, context?.theme)
            else-> resources.getDrawable(R.drawable.outline_text_box_white_blue, context?.theme)
        }
        fragmentBinding?.rmsLabel?.background=backgroundDrawable
        fragmentBinding?.swayLabel?.background=backgroundDrawable
        fragmentBinding?.leftLabel?.background=backgroundDrawable
        fragmentBinding?.rightLabel?.background=backgroundDrawable
        fragmentBinding?.forwordLabel?.background=backgroundDrawable
        fragmentBinding?.backwordLabel?.background=backgroundDrawable
    }

    /**
     * Parses the row's comma-separated x and y samples. Empty tokens are skipped, so "1.5,-2,"
     * gives [1.5, -2]. y values are negated before the ball graph gets them, together with the
     * colour and the sensor height truncated to Int. Any token that is not a number throws
     * NumberFormatException.
     */
    private fun setBallGraphDataFirstElement(colorOfGraphUi:String){
        val coordinatesTable=userResults[indexOfList]
        val listOfX=coordinatesTable.samples_x.split(",")
        val listOfY=coordinatesTable.samples_y.split(",")
        val listOfXCoord= ArrayList<Float>()
        val listOfYCoord= ArrayList<Float>()
        listOfX.forEach { if(it.isNotEmpty()) listOfXCoord.add(it.toFloat()) }
        listOfY.forEach { if(it.isNotEmpty()) listOfYCoord.add(-it.toFloat()) }
        fragmentBinding?.ballMovementGraph?.setValue(listOfXCoord,listOfYCoord,Color.parseColor(colorOfGraphUi),userResults[indexOfList].height_of_sensor.toInt())
        fragmentBinding?.ballMovementGraph?.invalidate()
        val medioLatGraphLineDataList= ArrayList<Entry>()
        val ANTROPOSTERIORGraphLineDataList= ArrayList<Entry>()
        var medioLatY=0f
        var antroX=0f
        // The time step is duration divided by the sample count. For example, 30 s and 600 samples
        // give 0.05, so points sit at 0, 0.05 and so on up to 29.95. With no samples, the loop
        // does not run, so the infinite step is never used.
        val antroXPlotInterval = coordinatesTable.duration.toFloat() / listOfXCoord.size
        listOfXCoord.forEachIndexed { index, float ->
            if(index>0){
                medioLatY += antroXPlotInterval
            }
            // Clamps each x sample to ±graphLimit: 25 becomes 20, -31 becomes -20, and 7.5 is
            // kept.
            val valueOfGraphYToInsert = if (float > graphLimit) {
                graphLimit
            } else {
                if (float < -graphLimit) {
                    -graphLimit
                } else {
                    float
                }
            }
            medioLatGraphLineDataList.add(Entry(medioLatY, valueOfGraphYToInsert))
        }

        // listOfYCoord holds negated samples, and float*-1 restores their stored sign. So the
        // anterior-posterior chart plots the raw samples_y values clamped to ±20: a stored "3"
        // becomes -3 in the ball graph and 3 here.
        val medioLatXPlotInterval = coordinatesTable.duration.toFloat() / listOfYCoord.size
        listOfYCoord.forEachIndexed { index, float ->
            if(index>0){
                antroX += medioLatXPlotInterval
            }
            val valueOfGraphYToInsert = if (float*-1 > graphLimit) {
                graphLimit
            } else {
                if (float*-1 < -graphLimit) {
                    -graphLimit
                } else {
                    float*(-1)
                }
            }
            ANTROPOSTERIORGraphLineDataList.add(Entry(antroX, valueOfGraphYToInsert))
        }

        // Both datasets are plain lines without circles, tinted in the side colour and bound to
        // the left axis, which is the only axis left enabled.
        val LineDataSetOfMedioLat= LineDataSet(medioLatGraphLineDataList, "")
        LineDataSetOfMedioLat.color=Color.parseColor(colorOfGraphUi)
        LineDataSetOfMedioLat.setDrawCircles(false)
        LineDataSetOfMedioLat.lineWidth=2f
        LineDataSetOfMedioLat.mode=LineDataSet.Mode.LINEAR
        LineDataSetOfMedioLat.setDrawCircleHole(false)
        LineDataSetOfMedioLat.axisDependency=YAxis.AxisDependency.LEFT

        val LineDataSetOfAntroPostero= LineDataSet(ANTROPOSTERIORGraphLineDataList, "")
        LineDataSetOfAntroPostero.color=Color.parseColor(colorOfGraphUi)
        LineDataSetOfAntroPostero.setDrawCircles(false)
        LineDataSetOfAntroPostero.lineWidth=2f
        LineDataSetOfAntroPostero.setDrawCircleHole(false)
        LineDataSetOfAntroPostero.axisDependency=YAxis.AxisDependency.LEFT
        // Create a data object with the datasets
        val medioLateralGraphData = LineData(LineDataSetOfMedioLat)
        val antroPosteroData = LineData(LineDataSetOfAntroPostero)
        fragmentBinding?.antroGraph?.data=antroPosteroData
        fragmentBinding?.medioLatGraph?.data=medioLateralGraphData
        // FIRST GRAPH
        fragmentBinding?.medioLatGraph?.xAxis?.position=XAxis.XAxisPosition.BOTTOM
        // x labels show whole seconds truncated toward zero, so 12.7 reads "12".
        fragmentBinding?.medioLatGraph?.xAxis?.valueFormatter=object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        // The ±21 range keeps points clamped at ±20 one unit away from the chart edge.
        fragmentBinding?.medioLatGraph?.axisLeft?.axisMinimum=-(graphLimit+1)
        fragmentBinding?.medioLatGraph?.axisLeft?.axisMaximum=graphLimit+1
        fragmentBinding?.medioLatGraph?.xAxis?.setGranularityEnabled(true)
        fragmentBinding?.medioLatGraph?.setVisibleXRangeMaximum(listOfXCoord.size.toFloat())
        fragmentBinding?.medioLatGraph?.moveViewToX(0f)
        fragmentBinding?.medioLatGraph?.setExtraLeftOffset(7f)
        fragmentBinding?.medioLatGraph?.setExtraTopOffset(5f)
        fragmentBinding?.medioLatGraph?.setExtraRightOffset(7f)
        fragmentBinding?.medioLatGraph?.axisLeft?.granularity=1f
        fragmentBinding?.medioLatGraph?.xAxis?.axisMinimum=0f
        // The x axis runs from 0 to duration+1, which leaves room after the last point, at most
        // duration minus one step.
        fragmentBinding?.medioLatGraph?.xAxis?.axisMaximum=userResults[indexOfList].duration.toFloat()+1
        fragmentBinding?.medioLatGraph?.xAxis?.setAvoidFirstLastClipping(true)
        fragmentBinding?.medioLatGraph?.data?.setValueTextSize(0f)
        fragmentBinding?.medioLatGraph?.axisRight?.isEnabled=false
        // Touch and pinch zoom are turned off, so the chart is a fixed picture of the whole trial.
        fragmentBinding?.medioLatGraph?.setTouchEnabled(false)
        fragmentBinding?.medioLatGraph?.setPinchZoom(false)
        fragmentBinding?.medioLatGraph?.description?.isEnabled=false
        fragmentBinding?.medioLatGraph?.legend?.isEnabled=false
        fragmentBinding?.medioLatGraph?.background=resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
        fragmentBinding?.medioLatGraph?.invalidate()
        fragmentBinding?.medioLatGraph?.refreshDrawableState()
        //SECOND GRAPH
        fragmentBinding?.antroGraph?.xAxis?.position=XAxis.XAxisPosition.BOTTOM
        fragmentBinding?.antroGraph?.xAxis?.valueFormatter=object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }
        fragmentBinding?.antroGraph?.axisLeft?.axisMinimum=-(graphLimit+1)
        fragmentBinding?.antroGraph?.axisLeft?.axisMaximum=graphLimit+1
        fragmentBinding?.antroGraph?.xAxis?.setGranularityEnabled(true)
        fragmentBinding?.antroGraph?.setVisibleXRangeMaximum(listOfYCoord.size.toFloat())
        fragmentBinding?.antroGraph?.moveViewToX(0f)
        fragmentBinding?.antroGraph?.setExtraLeftOffset(7f)
        fragmentBinding?.antroGraph?.setExtraTopOffset(5f)
        fragmentBinding?.antroGraph?.setExtraRightOffset(7f)
        fragmentBinding?.antroGraph?.axisLeft?.granularity=1f
        fragmentBinding?.antroGraph?.xAxis?.axisMinimum=0f
        fragmentBinding?.antroGraph?.xAxis?.axisMaximum=userResults[indexOfList].duration.toFloat()+1
        fragmentBinding?.antroGraph?.xAxis?.setAvoidFirstLastClipping(true)
        fragmentBinding?.antroGraph?.data?.setValueTextSize(0f)
        fragmentBinding?.antroGraph?.axisRight?.isEnabled=false
        fragmentBinding?.antroGraph?.setTouchEnabled(false)
        fragmentBinding?.antroGraph?.setPinchZoom(false)
        fragmentBinding?.antroGraph?.description?.isEnabled=false
        fragmentBinding?.antroGraph?.legend?.isEnabled=false
        fragmentBinding?.antroGraph?.background=resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
        fragmentBinding?.antroGraph?.invalidate()
        fragmentBinding?.antroGraph?.refreshDrawableState()

    }
    

    override fun onSyncingStarted(address: String?, success: Boolean, result: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingProgress(total: Int, current: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingResult(address: String?, success: Boolean, result: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingDone(results: HashMap<String, Boolean>?, success: Boolean, result: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingStopped(address: String?, success: Boolean, result: Int) {
        TODO("Not yet implemented")
    }
    /**
     * Builds a queue entry from the first result row (evaluation id, code, duration, biofeedback),
     * the given side strings, limit_angle and has_video_calibration from the current
     * balanceEvaluation, and the panel-chosen modality. The entry is inserted into the database
     * and an equal one is appended to the in-memory evaluationsBalanceInQueue list.
     */
    private fun insertInToQueue(side:String,sideTitle:String){
        balanaceEvaluationQueueVM.insertIntoTable(BalanceEvaluationQueue( 0,userResults[0].euleriagym_balance_evaluation_id,userResults[0].euleriagym_balance_evaluation_code,side,sideTitle,userResults[0].duration,mEvaluationDetailVM?.balanceEvaluation?.limit_angle!!,mEvaluationDetailVM?.balanceEvaluation?.has_video_calibration!!,hasOpenEyes,hasInstability,userResults[0].biofeedback))
        mEvaluationDetailVM?.evaluationsBalanceInQueue?.add(BalanceEvaluationQueue( 0,userResults[0].euleriagym_balance_evaluation_id,userResults[0].euleriagym_balance_evaluation_code,side,sideTitle,userResults[0].duration,mEvaluationDetailVM?.balanceEvaluation?.limit_angle!!,mEvaluationDetailVM?.balanceEvaluation?.has_video_calibration!!,hasOpenEyes,hasInstability,userResults[0].biofeedback))

    }
    /**
     * Sets the device status to IDLE, stops measurement on btAddress1, marks streaming as stopped
     * and stops syncing through DotSyncManager, with this fragment registered as its callback.
     */
    private fun stopStreaming(){
        mDeviceInformationViewModel?.setMDeviceStatus(DeviceInformationViewModel.IDLE)
        mSensorViewModel?.setMeasurementSingleDevice(false,mSensorViewModel?.btAddress1)
        mSensorViewModel?.updateStreamingStatus(false)
        var dotSyncManager: DotSyncManager = DotSyncManager.getInstance(this)
        dotSyncManager.stopSyncing()
    }
    override fun onClick(v: View?) {
        when(v?.id){
            // Each check mark shows that the modality already has at least one recorded run. The
            // marks are only ever made visible here, never hidden again.
            R.id.repeatEvaluationBalance ->{
                KotlinLogger.logInfo("${TAG}  repeatEvaluationBalance was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                if(numberOfOpenEyes>0){
                    fragmentBinding?.modality1Check?.visibility=View.VISIBLE
                }
                if(numberOfClosedEyes>0){
                    fragmentBinding?.modality2Check?.visibility=View.VISIBLE
                }
                if(numberOfOpenEyesWithInstability>0){
                    fragmentBinding?.modality3Check?.visibility=View.VISIBLE
                }
                if(numberOfClosedEyesWithInstability>0){
                    fragmentBinding?.modality4Check?.visibility=View.VISIBLE
                }
                fragmentBinding?.opacityFilter?.visibility=View.VISIBLE
                fragmentBinding?.modalityPannel?.visibility=View.VISIBLE
            }
            // Disabling the button blocks a second tap during the 800 ms wait. The queue list and
            // its counter are cleared, streaming is stopped right away and again after the delay,
            // and the coordinate lists are cleared before going back.
            R.id.confirm_save_and_exit_balance_results ->{
                KotlinLogger.logInfo("${TAG}  confirm_save_and_exit_balance_results was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                this.fragmentBinding?.confirmSaveAndExitBalanceResults?.isClickable=false
                mEvaluationDetailVM?.evaluationsBalanceInQueue?.clear()
                mEvaluationDetailVM?.balanaceEvaluationQueueCont = 0
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    activity?.onBackPressed()
                }, 800)
            }
            // Hides the overlay and the panel; the modality chosen so far stays in hasOpenEyes and
            // hasInstability.
            R.id.cancelRepetitionButton ->{
                KotlinLogger.logInfo("${TAG}  cancelRepetitionButton was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                fragmentBinding?.opacityFilter?.visibility=View.GONE
                fragmentBinding?.modalityPannel?.visibility=View.GONE
            }
            // Marks the evaluation as repeated and raises balanceEvaluationOrder by one. It then
            // queues sides: left then right when the evaluation has sides and both were used; only
            // the first row's side (2 gives right, anything else left) when one was used; and
            // "none" when the evaluation has no side. After 500 ms it navigates to acquisition.
            R.id.proceedWithRepetitionButton ->{
                KotlinLogger.logInfo("${TAG}  proceedWithRepetitionButton was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                fragmentBinding?.proceedWithRepetitionButton?.isClickable=false
                mEvaluationDetailVM?.hasRepeatedTheBalanceEvaluation = true
                mEvaluationDetailVM?.balanceEvaluationOrder = mEvaluationDetailVM?.balanceEvaluationOrder!!.plus(1)
                val sidesArray=resources.getStringArray(R.array.sideArray)
                if(mEvaluationDetailVM?.balanceEvaluation?.has_side!!) {
                    if (mEvaluationDetailVM?.hasBothSidesInBalance!!) {
                        insertInToQueue("left", sidesArray[0])
                        insertInToQueue("right", sidesArray[1])
                    } else {
                        if(userResults[0].side_id==2){
                            insertInToQueue("right", sidesArray[1])
                        }else{
                            insertInToQueue("left", sidesArray[0])
                        }
                    }
                }else{
                    insertInToQueue("none","")
                }
                mEvaluationDetailVM?.shouldRecalibrateBalanceEval = false
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                Handler().postDelayed({requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)},500)
            }
            // Each modality button outlines its own box, resets the other three, and sets the
            // flags: modality1 open eyes, modality2 closed, modality3 open with instability,
            // modality4 closed with instability.
            R.id.modality1 ->{
                KotlinLogger.logInfo("${TAG} open eyes was selected")
                fragmentBinding?.modality1Constraint?.background= resources.getDrawable(R.drawable.outline_text_box_9, context?.theme)
                fragmentBinding?.modality2Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality3Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality4Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                hasOpenEyes=true
                hasInstability=false
            }
            R.id.modality2 ->{
                KotlinLogger.logInfo("${TAG} clesed eyes was selected")
                fragmentBinding?.modality1Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality2Constraint?.background= resources.getDrawable(R.drawable.outline_text_box_9, context?.theme)
                fragmentBinding?.modality3Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality4Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                hasOpenEyes=false
                hasInstability=false
            }
            R.id.modality3 ->{
                KotlinLogger.logInfo("${TAG} open eyes with instability was selected")
                fragmentBinding?.modality1Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality2Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality3Constraint?.background= resources.getDrawable(R.drawable.outline_text_box_9, context?.theme)
                fragmentBinding?.modality4Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                hasOpenEyes=true
                hasInstability=true
            }
            R.id.modality4 ->{
                KotlinLogger.logInfo("${TAG} closed eyes with instability was selected")
                fragmentBinding?.modality1Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality2Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality3Constraint?.background= resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.modality4Constraint?.background= resources.getDrawable(R.drawable.outline_text_box_9, context?.theme)
                hasOpenEyes=false
                hasInstability=true
            }
        }
    }

    /**
     * Drops the adapter and binding together with the view; listeners and delayed callbacks that
     * run later find a null binding through ?. and change nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        balanaceEvaluationListAdapter=null
        fragmentBinding = null
    }
    /**
     * Releases the view model references only when the fragment itself is destroyed, not when only
     * its view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mEvaluationDetailVM=null
        mUserInformation=null
        mDataViewModel=null
        mSensorViewModel=null
        mDeviceInformationViewModel=null
    }

}
