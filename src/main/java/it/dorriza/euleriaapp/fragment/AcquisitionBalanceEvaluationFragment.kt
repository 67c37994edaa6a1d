package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives sensor samples through DataChangeInterface once bindViewModel registers it with
 * SensorViewModel, and handles every button of the screen through onClick; stopStreaming also
 * passes it to DotSyncManager.getInstance as the sync callback.
 */
class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface,
    DotSyncCallback,View.OnClickListener{


    /**
     * Latest first value returned by Algo.computeAngle2, overwritten on each computed sample.
     */
    private var angle: Double = 0.0
    /**
     * Holds the second value of computeAngle2, rounded to two decimals and clamped to [-45, 45];
     * it feeds movementOnX.
     */
    @JvmField
    var angleOnX: Float = 0F
    /**
     * Holds the first value of computeAngle2, rounded and clamped to [-45, 45] the same way; it
     * feeds movementOnY.
     */
    @JvmField
    var angleOnY: Float = 0F
    /**
     * One entry per computed movementOnX of the current exercise; saveBalanceEvaluationResults
     * reads it for the samples string, min, max, sway area and perimeter, and clearAcquiredSamples
     * empties it.
     */
    private var xInCm: ArrayList<Double> = ArrayList()
    /**
     * Appended in the same step as xInCm, so both keep the same length; holds movementOnY with its
     * sign flipped.
     */
    private var yInCm: ArrayList<Double> = ArrayList()
    /**
     * Last displacement derived from angleOnY, in the units of heightOfSensor; kept between calls
     * so the plot step can reuse it.
     */
    private var movementOnY: Double = 0.0
    private var movementOnX: Double = 0.0


    /**
     * Divisor of tresh when cm is derived in bindViewModel.
     */
    private val distanceLimit: Float = 20F
    /**
     * Read from the queue entry in uiSetting; shown in the options text and copied into the stored
     * and sent result.
     */
    private var has_instability: Boolean = false
    private var has_eyes_open: Boolean = false


    /**
     * Whether biofeedback is on; seeded from the queue entry, then followed by the switch
     * listeners, and read when the countdown ends to choose between the circle and the dimmed
     * view.
     */
    @JvmField var hasBio: Boolean = false
    private var mEvaluationDetailVM : EvaluationsDetailsViewModel? = null
    private var mUserInformation : UserDetailListViewModel? = null
    private var mBluetoothViewModel : BluetoothViewModel? = null
    private var mSensorViewModel : SensorViewModel?= null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * Set true at the countdown tick showing "3" and false at the tick showing "1"; while true,
     * onDataChanged appends every sample to mDataListEval for computeCalibration to average.
     */
    private var isCalibrating: Boolean  = false
    /**
     * Latest sample per sensor address during acquisition, as maps under KEY_ADDRESS, KEY_TAG and
     * KEY_DATA; a computation pass runs only while it holds exactly one entry, and the buffer is
     * cleared after the pass.
     */
    private val temp_data: ArrayList<HashMap<String, Any>> = ArrayList()
    @Suppress("PrivatePropertyName")
    private val TAG = AcquisitionBalanceEvaluationFragment::class.java.simpleName
    /**
     * These keys are used both for temp_data and for the calibration entries in mDataListEval, and
     * computeCalibration reads the same keys back.
     */
    @Suppress("PropertyName")
    val KEY_ADDRESS = "address"
    @Suppress("PrivatePropertyName")
    val KEY_TAG = "tag"
    @Suppress("PropertyName")
    val KEY_DATA = "data"

    /**
     * Copied from mEvaluationDetailVM.sensorHeight in bindViewModel; it multiplies tan(angle) to
     * give displacements and is saved truncated to an integer.
     */
    @JvmField var heightOfSensor: Float = 0F
    private var heightOfPatent: Int = 0
    /**
     * Evaluation id of the queue entry, stored and sent with the result.
     */
    private var balanceId: Int = 0

    /**
     * Master gate for onDataChanged: while false every sample is ignored. It is cleared when the
     * exercise timer ends, by the menu actions and stop observers, and when btAddress1 reports
     * state 0.
     */
    private var isRunning: Boolean = false

    /**
     * Tracks the five-second countdown so the stop paths cancel it only while it runs; cleared in
     * onFinish and in stopCountdownTimer.
     */
    private var countDownTimerHasStarted = false

    private var countDownTimer: CountDownTimer?= null
    /**
     * Set when the exercise timer starts; the stop paths read it together with hasEsStarted to
     * decide whether to cancel that timer.
     */
    private var countDownTimerEsHasStarted = false
    private var countDownTimerEs: CountDownTimer? = null

    /**
     * Exercise length in seconds from the queue entry; it sets the exercise timer length and the
     * progress bar scale, and is saved as duration.
     */
    private var esDuration = 0
    /**
     * Count of results already stored for this user and session, loaded asynchronously in
     * onViewCreated; it picks the pause menu texts and decides whether confirming the exit opens
     * results or goes back.
     */
    private var numberOfDoneExercise = 0
    private var wasRetractabilePressed: Boolean = false
    @JvmField var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null

    /**
     * Non-null view of fragmentBinding that throws once onDestroyView has set it to null; only
     * onCreateView reads it, and the rest of the code goes through fragmentBinding.
     */
    private val binding: FragmentAcquisitionBalanceEvaluationBinding
        get() = fragmentBinding!!

    @JvmField var mDataViewModel : DataViewModel? = null
    /**
     * Derived in bindViewModel from tresh and distanceLimit.
     */
    private var cm = 0F

    /**
     * Counts calibrations in a row that got no sample from btAddress1: the first three restart
     * streaming, and the fourth shows the calibration problem. handleRetryCalibration resets it.
     */
    private var errorCounter = 0

    /**
     * Set when the countdown finishes; until then onDataChanged only refreshes temp_data, and
     * changeVisibilityOfCircleBiofeedback does nothing.
     */
    private var hasEsStarted = false
    /**
     * Pixel radius derived in bindViewModel from the width of circleBalance.
     */
    private var tresh = 0
    /**
     * Shared with the activity and built from the application's database DAO; it stores results,
     * counts done exercises and marks rows as sent.
     */
    private val resultsVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        BalanceEvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database
                .balanceEvaluationResultDao()
        )

    }
    /**
     * Scoped to this fragment; it sends results and exposes balanceEvalSentResponse, which
     * onViewCreated observes.
     */
    private val ntVW: NetworkViewModel by viewModels {
        NetworkViewModelProvider(activity?.application as GymApplication ,NetworkRepository())
    }

    /**
     * Shared with the activity; its logSession is passed with each sent result.
     */
    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database
                .loginSessionDao()
        )

    }

    /**
     * quandrant1 to quandrant4 count plotted points by the signs of the displacement, and t1 to t4
     * are stored and sent as percentage_q1 to percentage_q4; clearAcquiredSamples zeroes both
     * sets.
     */
    @JvmField var quandrant1 = 0
    @JvmField var t1 = 0
    @JvmField var quandrant2 = 0
    @JvmField var t2 = 0
    @JvmField var quandrant3 = 0
    @JvmField var t3 = 0
    private var quandrant4 = 0
    @JvmField var t4 = 0
    /**
     * Counts processing passes; every plotUnderSampling-th pass adds a plot point and counts its
     * quadrant, then the counter restarts at 0.
     */
    private var contPlotUnderSampling = 0

    private var underSampling = 3

    private var contUnderSampling = 0
    /**
     * Code of the queue entry; uiSetting also uses it as the name of a drawable and of a string
     * resource.
     */
    private var balanceCode = ""
    /**
     * Side code of the queue entry: "right" mirrors the image, "none" leaves the side label unset,
     * and when saving it maps to side_id.
     */
    private var sideCode = ""
    /**
     * Passed to setMeasurementMode when streaming starts; computeCalibration averages only when it
     * equals 3.
     */
    private val measurementMode = 3

    private var plotUnderSampling = 3

    /**
     * Both Handlers use the no-argument constructor, so they post to the Looper of the thread that
     * creates the fragment. computeHandler carries most delayed UI steps, acquisitionStartHandler
     * carries only acquisitionStartRunnable, and onDestroyView clears both.
     */
    private var computeHandler: Handler = Handler()
    private var acquisitionStartHandler: Handler = Handler()

    /**
     * Posted 600 ms after the "1" countdown tick: it averages the calibration samples, then
     * switches to acquisition 300 ms later. Reset, next side and confirm exit remove it if it is
     * still pending.
     */
    private val computeRunnable: Runnable = object : Runnable {
        override fun run() {
            computeCalibration()
            acquisitionStartHandler.postDelayed(acquisitionStartRunnable, 300)
        }
    }

    /**
     * Marks the device as being in ACQUISITION and opens the acquisition branch of onDataChanged.
     */
    private var acquisitionStartRunnable: Runnable = object : Runnable {
        override fun run() {
            mDeviceInformationViewModel?.mDeviceStatus=DeviceInformationViewModel.ACQUISITION
            isAquisition = true
        }
    }

    /**
     * Gate for the acquisition branch of onDataChanged; acquisitionStartRunnable sets it, and
     * clearAcquiredSamples and the restart and stop paths clear it.
     */
    private var isAquisition = false
    private var bioFeedBackToogleWasTouched: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }



    /**
     * Inflates the layout into fragmentBinding, which onDestroyView releases.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        fragmentBinding =
            FragmentAcquisitionBalanceEvaluationBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The order matters: EvaluationsDetailsViewModel must be set before bindViewModel reads
     * sensorHeight and before uiSetting reads the queue, and bindViewModel sets mUserInformation,
     * which the coroutine below needs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mSensorViewModel= activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel= activity?.let { BluetoothViewModel.getInstance(activity= it) }
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        bindViewModel()
        uiSetting()
        // Runs in lifecycleScope, so the count arrives after uiSetting; until it does,
        // numberOfDoneExercise stays 0.
        lifecycleScope.launch {
            numberOfDoneExercise =  resultsVM.getNumberOfInstancesOfCurrentSessionVM(mUserInformation?.mUserId?.value!!, mEvaluationDetailVM?.balanceEvaluationID!!)
        }


        // On success the stored row is marked as sent, keyed by session, patient, execution order
        // and the side_id echoed in the response; errors are only logged, and the row stays
        // unsent.
        ntVW.balanceEvalSentResponse.observe(
            viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    KotlinLogger.logInfo( "$TAG result sent ")
                    resultsVM.updateEvalSentStatus(
                        mEvaluationDetailVM?.balanceEvaluationID!!,
                        mUserInformation?.mUserId?.value!!,
                        mEvaluationDetailVM?.balanceEvaluationOrder!!,
                        response.data?.side_id!!
                    )
                }
                is Resource.Error -> {
                    KotlinLogger.logInfo( "$TAG problem during result sending ${response.message}")
                }
                is Resource.Loading -> {
                    /*
             Do nothing
            */
                }
            }
        }

        // Samples are accepted from here on, but with isCalibrating and isAquisition both false
        // nothing is kept until the countdown runs.
        isRunning = true
    }




    // Attaches the listeners and fills the screen with the current evaluation of the queue
    private fun uiSetting() {
        fragmentBinding?.startBalanceEvaluation?.setOnClickListener(this)
        fragmentBinding?.buttonPauseEvaluation?.setOnClickListener(this)
        fragmentBinding?.resetAndRepeatEvalBalance?.setOnClickListener(this)
        fragmentBinding?.nextSideEvalButtonBalance?.setOnClickListener(this)
        fragmentBinding?.closeMenuBalanceEval?.setOnClickListener(this)
        fragmentBinding?.saveAndExitEvalBalance?.setOnClickListener(this)
        fragmentBinding?.confirmSaveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.cancelExitEvalBalance?.setOnClickListener(this)
        fragmentBinding?.retractabileButton?.setOnClickListener(this)

        // Runs 300 ms later and switches the status label to the calibration text in yellow,
        // unless it already shows the reading or calibration text; the tint goes to the first
        // compound drawable.
        computeHandler.postDelayed({
            if (fragmentBinding!!.calibrationStatus.text.toString() != resources.getString(R.string.reading_status)
                && fragmentBinding!!.calibrationStatus.text.toString() != resources.getString(R.string.calibration_status)
            ){
                fragmentBinding?.calibrationStatus?.text = resources.getString(R.string.calibration_status)
                fragmentBinding?.calibrationStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow));
                fragmentBinding?.calibrationStatus?.compoundDrawables?.get(0)?.setTint(resources.getColor(R.color.yellow))
            }
        }, 300)


        // Every field below reads evaluationsBalanceInQueue at index balanaceEvaluationQueueCont,
        // so the index must lie inside the queue or this throws; the next-side action increments
        // it before calling uiSetting again.
        esDuration =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_duration
        hasBio =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_biofeedback

        balanceId =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_id

        balanceCode =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code
        // getIdentifier returns 0 when no drawable has that name, getDrawable then throws
        // Resources.NotFoundException, and the catch falls back to card_esercizio.
        try {
            val resID: Int = resources.getIdentifier(
                balanceCode,
                "drawable",
                context?.packageName
            )
            fragmentBinding?.balanceImageDetails?.setImageDrawable(
                resources.getDrawable(
                    resID,
                    context?.theme
                )
            )
        } catch (e: Exception) {
            fragmentBinding?.balanceImageDetails?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.card_esercizio,
                    context?.theme
                )
            )
        }
        // On the first run this is set before the listeners below are attached; on a later run the
        // change listener fires and writes the same value back to hasBio.
        fragmentBinding?.switchBiofeedback?.isChecked = hasBio

        sideCode =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_side_code

        val sideText : String = mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_side_text

        // With side "none" the label keeps whatever text it already had.
        if(sideCode != "none"){
            fragmentBinding?.balanceEvaluationSideInDetails?.text =
                resources.getString(R.string.side).uppercase(
                    Locale.ROOT
                ) + " " + sideText
        }

        if (hasBio) {
            fragmentBinding?.sideOffBiofeedback?.visibility = View.GONE
            fragmentBinding?.sideOnBiofeedback?.visibility = View.VISIBLE

        } else {
            fragmentBinding?.sideOffBiofeedback?.visibility = View.VISIBLE
            fragmentBinding?.sideOnBiofeedback?.visibility = View.GONE
        }

        // Right side mirrors the image
        if (sideCode == "right") {
            // A negative scaleX flips the image horizontally around its pivot.
            fragmentBinding?.balanceImageDetails?.scaleX = -1f;
        }

        // Both listeners keep hasBio in step with the switch; the change listener alone already
        // covers taps.
        fragmentBinding?.switchBiofeedback?.setOnClickListener {
            hasBio = fragmentBinding?.switchBiofeedback!!.isChecked
        }

        fragmentBinding?.switchBiofeedback?.setOnCheckedChangeListener { _, isChecked ->
            hasBio = isChecked
        }

        // The evaluation name comes from a string resource named after the code; a missing one
        // gives id 0, getString throws, and both labels show "No Info".
        try {
            val resID: Int = resources.getIdentifier(
                mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code,
                "string",
                context?.packageName
            )
            val newName: String = resources.getString(resID)
            fragmentBinding?.balanceEvaluationNameInExec?.text = newName
            fragmentBinding?.balanceEvaluationNameInDetails?.text = newName
        } catch (e: Exception) {
            fragmentBinding?.balanceEvaluationNameInExec?.text = "No Info"
            fragmentBinding?.balanceEvaluationNameInDetails?.text = "No Info"
        }

        has_eyes_open =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_eyes


        has_instability =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_instability

        if (has_eyes_open){
            fragmentBinding?.balanceEvaluationOptionsInDetails?.text = resources.getString(R.string.eyes_open)
        } else {
            fragmentBinding?.balanceEvaluationOptionsInDetails?.text = resources.getString(R.string.eyes_closed)
        }

        // Instability is appended to the eyes text, so the label reads the eyes text followed by "
        // - " and the instable text.
        if (has_instability){
            fragmentBinding?.balanceEvaluationOptionsInDetails?.text =  fragmentBinding?.balanceEvaluationOptionsInDetails?.text.toString() + " - " + resources.getString(R.string.instable)
        }
    }

    private fun uiSetting_onThreshSet() {

        fragmentBinding?.circleBalance?.setThresh()
    }


    private fun uiSetting_onBiofeedbackTouched(v: View?) {

        bioFeedBackToogleWasTouched = true

    }

    /**
     * Swaps the side indicators and sets hasBio. Only after the exercise has started does it also
     * swap circleBalance and the dimmed view and set the alpha to 1.0 or 0.2; 0.2 also resets the
     * percentages to "0%".
     */
    private fun uiSetting_onBiofeedbackToggled(buttonView: CompoundButton, isChecked: Boolean) {

        if (buttonView.isChecked) {
            KotlinLogger.logInfo("$TAG Biofeedback was set On")
            fragmentBinding?.sideOffBiofeedback?.setVisibility(View.GONE)
            fragmentBinding?.sideOnBiofeedback?.setVisibility(View.VISIBLE)
            hasBio = true
            if (hasEsStarted) {
                changeVisibilityOfCircleBiofeedback(true)
                changeUiForBioFeedBackOn(1.0f)
            }
        } else {
            KotlinLogger.logInfo("$TAG  Biofeedback was set Off")
            fragmentBinding?.sideOffBiofeedback?.setVisibility(View.VISIBLE)
            fragmentBinding?.sideOnBiofeedback?.setVisibility(View.GONE)
            hasBio = false
            if (hasEsStarted) {
                changeVisibilityOfCircleBiofeedback(false)
                changeUiForBioFeedBackOn(0.2f)
            }
        }
    }


    //##################// VIEW MODEL // #####################

    private fun bindViewModel() {


        // Replaces the references set in onViewCreated with the same getInstance calls on
        // requireActivity.
        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        mDeviceInformationViewModel =
            ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)
        mUserInformation =
            ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        // From here on, sensor callbacks reach onDataChanged.
        mSensorViewModel?.setDataChangeCallback(this)
        // Throws if the evaluation details hold no sensor height.
        heightOfSensor = mEvaluationDetailVM?.sensorHeight!!
        // The Int width is halved first, then scaled: a width of 400 px gives 200 × 0.4625 = 92.5,
        // truncated to 92, and cm = 92 / 20 = 4.6. If circleBalance has not been laid out yet, its
        // width is 0 and both values are 0.
        tresh = (fragmentBinding?.circleBalance?.width!! / 2 * 0.4625).toInt()
        cm =
            BigDecimal((tresh / distanceLimit).toDouble()).setScale(1, RoundingMode.HALF_UP)
                .toFloat()


        // Only btAddress1 in state 0 counts: processing stops, any running timer is cancelled, and
        // 500 ms later streaming is stopped again and the kit problem is shown through the parent.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { dotDevice ->
            val address = dotDevice.address
            val state = dotDevice.connectionState
            KotlinLogger.logInfo(TAG+ " onConnectionStateChange address: $address state: $state")
            if (address == mSensorViewModel?.btAddress1) {
                if (state == 0) {
                    isRunning = (false)
                    this.stopStreaming()
                    if (countDownTimerEsHasStarted) this.stopEsTimer()
                    if (countDownTimerHasStarted) {
                        this.stopCountdownTimer()
                    }
                    computeHandler.postDelayed(kotlinx.coroutines.Runnable {
                        this.stopStreaming()
                        showKitProblemBasedOnActivity()
                    }, 500)
                }
            }
        }

        // A false value resumes after a kit problem: writing true back makes the next delivery do
        // nothing, sampling resumes, and the countdown views reappear if the countdown was
        // running.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
            if (!it) {
                mUserInformation?.kitConnectionProblem?.value = true
                isRunning = true
                Log.d("DebugMoltoStrano", "kitConnectionProblem:" + isRunning + "  }")
                if (countDownTimerHasStarted) {
                    fragmentBinding?.countdownCircle?.visibility = View.VISIBLE
                    fragmentBinding?.textCountDown?.visibility = View.VISIBLE
                }
            }
        }
        // Clears the flag so it acts once, restarts streaming in CALIBRATION, and the chained
        // assignments leave all three gates false. If the countdown had finished or the exercise
        // timer had started, the plot list is cleared after 1000 ms and the fragment navigates to
        // its own destination to start over.
        mUserInformation?.shouldRestartBalanceEval?.observe(viewLifecycleOwner) {
            if (it) {
                Log.d("DebugMoltoStrano", "shouldRestartBalanceEval:" + isRunning + " }")
                mUserInformation?.shouldRestartBalanceEval?.value = false;
                this.startStreaming(DeviceInformationViewModel.CALIBRATION)
                isAquisition = false
                isCalibrating = isAquisition
                isRunning = (isCalibrating)
                if (countDownTimerEsHasStarted || hasEsStarted) {
                    computeHandler.postDelayed({
                        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                        requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
                    }, 1000)
                }
            }
        }

        // When mEvaluationDetailVM reports stored results, the queue index jumps to the queue size
        // so the queue counts as done, streaming restarts in CALIBRATION, and the results screen
        // opens 500 ms later. With none, streaming stops, the index returns to 0, and the activity
        // goes back. Either way the flag is cleared afterwards.
        mUserInformation?.saveTheExerciseAndExercise?.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                Log.d("provaEsci", "prova1")
                mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                if (mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval!! > 0) {
                    mEvaluationDetailVM?.apply {
                        this.balanaceEvaluationQueueCont =
                            this.evaluationsBalanceInQueue?.size!!
                    }
                    isRunning = false
                    isAquisition = false
                    isCalibrating = isAquisition
                    this.startStreaming(DeviceInformationViewModel.CALIBRATION)
                    computeHandler.postDelayed({
                        requireView().findNavController().navigate(R.id.balanceEvaluationResultsFragment)
                    }, 500)
                } else {
                    Log.d("provaEsci", "prova")
                    this.stopStreaming()
                    computeHandler.postDelayed({
                        stopStreaming()
                        mEvaluationDetailVM?.balanaceEvaluationQueueCont = 0
                        activity?.onBackPressed()
                    }, 500)
                }

                mUserInformation?.saveTheExerciseAndExercise?.value = false
            }
        }
        mUserInformation?.retryCalibration?.observe(viewLifecycleOwner, Observer {
            handleRetryCalibration(it)
        })

        // The moment of binding is formatted with milliseconds and a numeric zone offset and
        // stored as mData, which becomes the execution_datetime of the result saved at the end.
        mEvaluationDetailVM?.apply {
            val currentDateTime = Date()
            val myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

            val sdf = SimpleDateFormat(myFormat)

            this.mData = sdf.format(currentDateTime)
        }
    }

    /**
     * Clearing errorCounter gives the next calibrations three more restarts before the problem is
     * shown again; the flag is reset so it acts once, and the warnings give way to the name and
     * options.
     */
    private fun handleRetryCalibration(it: Boolean) {
        if (it){
            mUserInformation?.retryCalibration?.value = false
            errorCounter = 0
            fragmentBinding?.opacityFilter?.visibility =View.GONE
            fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.VISIBLE
            fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.VISIBLE
            fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.GONE
            fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility= View.GONE
        }
    }

    /**
     * Five-second countdown with one-second ticks; besides updating the display, its ticks drive
     * calibration: sampling opens at the "3" tick, closes at the "1" tick, and computeRunnable is
     * posted 600 ms after that.
     */
    private fun startTheTimer() {
        countDownTimerHasStarted = true
        this.fragmentBinding?.textCountDown?.visibility = View.VISIBLE
        Utils.inizializePlayer(requireContext(), R.raw.countdown_gym, 0.4f, 0.4f)
        Utils.backgroundMusicAction(0, 0.4f, 0.4f)

        countDownTimer = object : CountDownTimer(5000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1000 before the integer division shows the ceiling of the seconds left:
                // about 4990 ms left shows 5, about 2990 shows 3, and about 990 shows 1.
                fragmentBinding?.textCountDown?.text = ((millisUntilFinished + 1000) / 1000).toString()

                // With ticks near 5000, 4000, … and 1000 ms left, calibration samples are gathered
                // for about two seconds. computeCalibration runs about 4.6 s after the start and
                // acquisition opens at about 4.9 s, just before onFinish at 5 s sets hasEsStarted.
                if (this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.textCountDown?.text == "3") {
                    isCalibrating = true
                }

                if(this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.textCountDown?.text == "1"){
                    isCalibrating = false
                    computeHandler.postDelayed(computeRunnable, 600)
                }
            }

            // Setting hasEsStarted lets onDataChanged start computing angles; hasBio chooses the
            // full or dimmed biofeedback look.
            override fun onFinish() {
                countDownTimerHasStarted = false
                fragmentBinding?.textCountDown?.visibility = View.GONE
                hasEsStarted = true

                if(hasBio){

                    // The container's center in pixels, taken from its measured size, becomes the
                    // circle's start position.
                    val centerX = (fragmentBinding?.executionConstraintEvaluationBalance?.measuredWidth)!! / 2f
                    val centerY = (fragmentBinding?.executionConstraintEvaluationBalance?.measuredHeight)!! / 2f
                    changeUiForBioFeedBackOn(1.0f)
                    changeVisibilityOfCircleBiofeedback(hasBio)
                    fragmentBinding?.circleBalance?.setXAndY(centerX, centerY)
                }
                else{
                    changeUiForBioFeedBackOn(0.2f)
                    changeVisibilityOfCircleBiofeedback(hasBio)
                }
                startTheEsTimer()
            }
        }.start()
    }

    private fun stopCountdownTimer() {
        countDownTimerHasStarted = false
        countDownTimer?.cancel()
    }

    /**
     * Runs the exercise for esDuration seconds, updates the progress bar each second, and ends
     * with saving and navigation.
     */
    private fun startTheEsTimer() {
        countDownTimerEsHasStarted= true

        // The start sound plays 1100 ms after the exercise timer starts.
        computeHandler.postDelayed({ playEsStartSound() }, 1100)
        val millisInFuture: Long
        val countDownInterval: Long

        millisInFuture = (esDuration * 1000).toLong()
        countDownInterval = 1000

        countDownTimerEs = object : CountDownTimer(millisInFuture, countDownInterval) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left over esDuration, as a truncated percentage: with esDuration
                // 30 and 14500 ms left, 14 / 30 × 100 = 46.7, shown as 46.
                val progressPercentage: Int = (((millisUntilFinished/1000).toInt().toFloat() / esDuration)*100).toInt()
                fragmentBinding?.progressBarTime?.progress = progressPercentage

            }

            // Processing stops and the device returns to CALIBRATION before the save, which runs
            // 150 ms later, so xInCm and yInCm no longer change while they are read.
            override fun onFinish() {
                Utils.playSfxSound(requireContext(), R.raw.timout_gym, 0.3f, 0.3f)
                fragmentBinding?.progressBarTime?.progress = 0
                // The queue index moves past the finished entry, so index − 1 below refers to that
                // entry.
                mEvaluationDetailVM?.balanaceEvaluationQueueCont = mEvaluationDetailVM?.balanaceEvaluationQueueCont!! + 1
                isRunning = false
                mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.CALIBRATION

                computeHandler.postDelayed({saveResultsLater(this@AcquisitionBalanceEvaluationFragment)}, 150)

                // After the left side, the right side is evaluated next if it is still queued
                if( mEvaluationDetailVM?.hasBothSidesInBalance!! && (mEvaluationDetailVM?.evaluationsBalanceInQueue)!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!! - 1].balance_side_code == "left") {
                    // The right side follows only while entries remain: the overlay appears, and
                    // after 3000 ms the fragment navigates to its own destination, whose uiSetting
                    // loads the new index; the return skips the results path.
                    if (mEvaluationDetailVM?.balanaceEvaluationQueueCont!! < mEvaluationDetailVM?.evaluationsBalanceInQueue?.size!!) {
                        fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                        fragmentBinding?.nextSideCircle?.visibility = View.VISIBLE
                        computeHandler.postDelayed({ navigateToNextSide(this@AcquisitionBalanceEvaluationFragment) }, 3000)
                        return
                    }
                }
                // Otherwise the switch and pause button are locked, and the results screen opens
                // after 2000 ms.
                this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.switchBiofeedback?.isActivated = false
                this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.switchBiofeedback?.isClickable = false
                this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.buttonPauseEvaluation?.isClickable = false
                computeHandler.postDelayed({ navigateToResults(this@AcquisitionBalanceEvaluationFragment) }, 2000)
            }

            private fun saveResultsLater(acquisitionBalanceEvaluationFragment: AcquisitionBalanceEvaluationFragment) {
                acquisitionBalanceEvaluationFragment.saveBalanceEvaluationResults()
            }

            // Wrappers called from the posted lambdas; each navigation first clears the shared
            // plot list.
            private fun navigateToNextSide(acquisitionBalanceEvaluationFragment: AcquisitionBalanceEvaluationFragment) {
                acquisitionBalanceEvaluationFragment.mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                acquisitionBalanceEvaluationFragment.requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
            }

            private fun navigateToResults(acquisitionBalanceEvaluationFragment: AcquisitionBalanceEvaluationFragment) {
                acquisitionBalanceEvaluationFragment.mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                acquisitionBalanceEvaluationFragment.requireView().findNavController().navigate(R.id.balanceEvaluationResultsFragment)
            }
        }.start()
    }

    private fun playEsStartSound() {
        Utils.backgroundMusicAction(2, 0.4f, 0.4f)
    }

    private fun stopEsTimer(){
        countDownTimerEs?.cancel()
    }

    /**
     * Start streaming
     */
    private fun startStreaming(state: Int) {
        // Records the requested phase as the device status and enables measurement in mode 3 on
        // btAddress1 alone.
        mDeviceInformationViewModel?.mDeviceStatus = state
        mSensorViewModel?.rootDevice = false
        mSensorViewModel?.setMeasurementMode(measurementMode)
        mSensorViewModel?.setMeasurementSingleDevice(true, mSensorViewModel?.btAddress1)
        Log.i(TAG, "start streaming")
    }

    /**
     * Sets the device status to IDLE before disabling measurement on btAddress1.
     */
    private fun stopStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.setMeasurementSingleDevice(false, mSensorViewModel?.btAddress1)

        /**
         * Update the current streaming status explicitly, then stop any active syncing.
         */
        mSensorViewModel?.updateStreamingStatus(false)
        DotSyncManager.getInstance(this).stopSyncing()
    }


    /**
     * Routes the kit problem to the grandparent fragment, which must be MainActivityStartFragment
     * for a professional and PatientMainActivityFragment otherwise, or the cast throws; for a
     * professional, the done-exercise count and problem flag are stored first.
     */
    private fun showKitProblemBasedOnActivity() {
        if (mUserInformation?.isLoggedAsProfessional!!) {
            mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval = numberOfDoneExercise
            mEvaluationDetailVM?.isProblemFomBalanceEval = true
            (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(
                true
            )
        } else {

            (parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                true
            )
        }

        if (countDownTimerHasStarted) {
            stopCountdownTimer()
        }
    }


    /**
     * Method to collect and store the data during calibration phase and and during the evaluation
     * @param address Mac address of sensor
     * @param data sensor data received
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        // Marks whether the sample updated an existing temp_data entry; a new entry returns before
        // any computation.
        var isExist = false
        if (isRunning) {

            /**
             * Calibration phase
             */
            if (isCalibrating && (data != null) && ((address != null) && (address != " ") && (address != ""))) {
                // Needs a non-null sample and an address that is not null, empty or a single
                // space. Samples pile up in the shared mDataListEval, keyed like temp_data, and
                // the save and stop paths empty it. The acquisition branch below is checked
                // independently.
                val temporaryData = HashMap<String, Any?>()
                temporaryData[KEY_ADDRESS] = address!!
                temporaryData[KEY_TAG] = mSensorViewModel!!.getTag(address)
                temporaryData[KEY_DATA] = data
                mDataViewModel?.mDataListEval?.add(temporaryData)

            }

            /**
             * Evaluation phase
             */
            if (isAquisition) {

                // Once sampling runs, temp_data is cleared after each pass, so a sensor's calls
                // alternate: one call stores the sample and returns, and the next updates it and
                // runs a pass. A null sample skips the update and processes whatever temp_data
                // holds.
                if (data != null) {
                    // A sample for a known address replaces the stored one instead of adding a
                    // second entry.
                    for (dataSensor in temp_data) {
                        // already existing data
                        if (dataSensor == null) continue
                        val _address = dataSensor[KEY_ADDRESS] as String
                        if (_address == address) {
                            dataSensor[KEY_DATA] = data
                            isExist = true
                            break
                        }
                    }

                    // not existing data
                    if (!isExist) {
                        // A new address is stored and the call returns, so no pass runs on the
                        // call that creates an entry.
                        val dataTemp = HashMap<String, Any>()
                        dataTemp[KEY_ADDRESS] = address!!
                        dataTemp[KEY_TAG] = mSensorViewModel!!.getTag(address)
                        dataTemp[KEY_DATA] = data
                        temp_data.add(dataTemp)
                        return
                    }
                }

                /**
                 * Compute the angle between the sensor
                 */
                if (temp_data.size == 1 && hasEsStarted) {
                    // contUnderSampling is never reset, so starting from 0 the first two passes
                    // only count, and from the third pass on every pass computes an angle.
                    if (++contUnderSampling >= underSampling) {

                        /**
                         * Quaternion of the first sensor
                         */
                        val q1 = DoubleArray(4)
                        /**
                         * Quaternion of the second sensor
                         */
                        val q2 = DoubleArray(4)


                        /**
                         * Get the quaternion of the sensor
                         */
                        for (dataSensor in temp_data) {
                            // Only btAddress1's quaternion fills q1; q2 is passed to computeAngle2
                            // as created.
                            if (dataSensor[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {

                                for (i in 0..3) {
                                    q1[i] = (dataSensor[KEY_DATA] as DotData).quat[i].toDouble()
                                }
                            }
                        }

                        /**
                         * Get quaternion of the sensor placed on the pelvis for the starting test position
                         */

                        val m2Eval = mDataViewModel?.quatMed1Eval!!
                        // Both reference quaternions are read with !!, so a missing calibration
                        // average or quatMed2 throws here.
                        val m2Falling = mDataViewModel?.quatMed2!!

                        // Only the returned pair is used: first becomes angle and angleOnY, and
                        // second becomes angleOnX.
                        val angles = Algo.computeAngle2(
                            m2Eval,
                            m2Falling,
                            q1,
                            q2,
                            "balance",
                            1,
                            null,
                            "angle_pelvis",
                            "_dx"
                        )

                        angle = angles.first
                        val tempAngleVariableOnX =
                            BigDecimal(angles.first).setScale(2, RoundingMode.HALF_UP)
                                .toFloat()
                        val tempMovementVariableOnY =
                            BigDecimal(angles.second).setScale(2, RoundingMode.HALF_UP)
                                .toFloat()
                        // Rounded to two decimals, then clamped: 52.3 becomes 45, -60.0 becomes
                        // -45, and 12.34 stays as it is.
                        if (tempAngleVariableOnX <= 45) {
                            if (tempAngleVariableOnX >= -45) {
                                angleOnY = tempAngleVariableOnX
                            } else {
                                angleOnY = -45F
                            }
                        } else {
                            angleOnY = 45F
                        }
                        if (tempMovementVariableOnY <= 45) {
                            if (tempMovementVariableOnY >= -45) {
                                angleOnX = tempMovementVariableOnY
                            } else {
                                angleOnX = -45F
                            }
                        } else {
                            angleOnX = 45F
                        }

                        // Compute the movement between the height of sensor and the angle between the sensor position and
                        // the starting evaluation position
                        val tempAngleonString = Math.toRadians(angleOnX.toDouble())
                        // Displacement = heightOfSensor × tan(angle), rounded to two decimals: a
                        // height of 80 at 45° gives 80.0, and 0° gives 0.0; the ±45 clamp keeps
                        // each value within ±heightOfSensor.
                        val tempAngleonString2 = Math.toRadians(angleOnY.toDouble())


                        movementOnX =
                            BigDecimal(heightOfSensor * (tan(tempAngleonString)))
                                .setScale(2, RoundingMode.HALF_UP)
                                .toDouble()
                        movementOnY =
                            BigDecimal(heightOfSensor * (tan(tempAngleonString2)))
                                .setScale(2, RoundingMode.HALF_UP)
                                .toDouble()
                        xInCm.add(movementOnX)
                        // Y is saved negated, while the plot list and quadrant count below use the
                        // unnegated movementOnY.
                        yInCm.add(-movementOnY)
                        // updateCircleBalance runs on Dispatchers.Main, whatever thread delivered
                        // the sample.
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                updateCircleBalance()
                            }
                        }

                        // postValue can be called from any thread; the round(x × 10) / 10 step
                        // turns 12.34 into 12.3 and -7.86 into -7.9.
                        mDataViewModel!!.angle.postValue(Math.round(angles.first * 10.0) / 10.0)
                        val temps = DoubleArray(1)
                        temps[0] = angles.first
                    }
                    // Each plotUnderSampling-th pass appends the latest (movementOnX, movementOnY)
                    // to the shared plot list and counts its quadrant.
                    if (++contPlotUnderSampling >= plotUnderSampling) {
                        mDataViewModel?.listCoordinatesBalanceEval?.value?.add(
                            Pair(
                                movementOnX,
                                movementOnY
                            )
                        )

                        // Each point adds to exactly one counter: x<0,y<0 → 1; x>0,y<0 → 2;
                        // x<0,y>0 → 3; x>0,y>0 → 4. On the axes, the origin and (0, y<0) go to 2,
                        // (0, y>0) and (x>0, 0) go to 4, and (x<0, 0) goes to 3.
                        if ((movementOnX < 0) and (movementOnY < 0)) {
                            quandrant1++
                        } else {
                            if ((movementOnX > 0) and (movementOnY < 0)) {
                                quandrant2++
                            } else {
                                if ((movementOnX < 0) and (movementOnY > 0)) {
                                    quandrant3++
                                } else {
                                    if ((movementOnX > 0) and (movementOnY > 0)) {
                                        quandrant4++
                                    } else {
                                        /**
                                         * When the user is just centred with the respect to both x and y
                                         * where it does not fall in any quadrant
                                         */
                                        if ((movementOnX == 0.0) and (movementOnY == 0.0)) {
                                            quandrant2++
                                        } else {
                                            /**
                                             * When the user is just centred with the respect to either x-axis (eithe on left or right
                                             * side) or on the Y-axis (either on up or down side)
                                             */
                                            if (movementOnX == 0.0) {
                                                if (movementOnY > 0) {
                                                    quandrant4++
                                                } else {
                                                    quandrant2++
                                                }
                                                //x not zero
                                            } else {
                                                if (movementOnY == 0.0) {
                                                    if (movementOnX < 0) {
                                                        quandrant3++
                                                    } else {
                                                        quandrant4++
                                                    }
                                                }


                                            }
                                        }
                                    }
                                }
                            }


                        }
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                updatePercentageTexts()
                            }
                        }
                        // Posting the current time tells observers of dataChanged that the shared
                        // lists hold new data.
                        mDataViewModel?.dataChanged?.postValue(System.currentTimeMillis())
                        contPlotUnderSampling = 0
                    }

                    // Cleared so that the next pass waits for a fresh sample.
                    temp_data.clear()

                } else {
                    // Before the exercise starts, a single entry is kept and refreshed; more than
                    // one address empties the buffer.
                    if (temp_data.size > 1) {
                        temp_data.clear()
                    }
                }

            }
        }

    }

    /**
     * Dims the screen and has the grandparent fragment show the calibration problem, telling it
     * whether results already exist; the same cast rule as for the kit problem applies.
     */
    private fun showCalibrationProblemBasedOnActivity() {
        fragmentBinding?.opacityFilter?.visibility = View.VISIBLE

        if (mUserInformation?.isLoggedAsProfessional()!!) {
            (parentFragment?.parentFragment as MainActivityStartFragment).showCalibrationProblem(
                mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval!!> 0
            )
        } else {
            (parentFragment?.parentFragment as PatientMainActivityFragment).showCalibrationProblem(
                mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval!!> 0
            )
        }
    }

    /**
     * Averages, component by component, the btAddress1 quaternions gathered during the countdown
     * and stores the mean as quatMed1Eval, the reference passed to computeAngle2. For example,
     * samples (1, 0, 0, 0) and (0.9, 0.1, 0, 0) average to (0.95, 0.05, 0, 0), and the mean is not
     * renormalised.
     */
    fun computeCalibration() {
        val quatMed1 = DoubleArray(4)
        for (k in 0..3) {
            quatMed1[k] = 0.0
        }
        var contSensor1 = 0
        // A missing list is reported as a kit problem, and streaming stops.
        if (mDataViewModel?.mDataListEval == null) {
            showKitProblemBasedOnActivity()
            stopStreaming()
            return
        }
        if (measurementMode == 3) {
            for (temp in mDataViewModel?.mDataListEval!!) {
                if (temp == null) {
                    continue
                }
                val quat: FloatArray? = (temp[KEY_DATA] as DotData).quat
                val address = temp[KEY_ADDRESS]

                // Samples from other addresses are skipped; the quaternion and each of its
                // components are read with !!.
                if (address == mSensorViewModel?.btAddress1) {
                    contSensor1++
                    for (k in 0..3) {
                        quatMed1[k] = quatMed1[k] + quat!![k]!!.toDouble()
                    }
                    val quatX = DoubleArray(4)
                    for (k in 0..3) {
                        quatX[k] = 0.0
                    }
                    for (k in 0..3) {
                        quatX[k] = quat!![k]!!.toDouble()
                    }
                }
            }
            // With no usable sample, the countdown stops, the warnings and the start button
            // return, and errorCounter decides between restarting and reporting.
            if (contSensor1 == 0) {
                stopCountdownTimer()
                Utils.backgroundMusicAction(2, 0.4f, 0.4f)

                fragmentBinding?.textCountDown?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.VISIBLE
                fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.VISIBLE

                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)
                fragmentBinding?.startBalanceEvaluation?.visibility = View.VISIBLE
                fragmentBinding?.startBalanceEvaluation?.isClickable = true

                errorCounter += 1

                // Restart streaming a few times before reporting a calibration problem
                if (errorCounter <= 3) {
                    // Streaming restarts 150 ms later in ACQUISITION with both phase flags closed,
                    // and the user starts again with the start button.
                    KotlinLogger.logInfo("A freeze had occurred in " + TAG + " during calibration")
                    stopCountdownTimer()
                    Utils.backgroundMusicAction(2, 0.4f, 0.4f)
                    stopStreaming()
                    computeHandler.postDelayed({
                        startStreaming(DeviceInformationViewModel.ACQUISITION)
                        isCalibrating = false
                        isAquisition = false
                    }, 150)
                    fragmentBinding?.textCountDown?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.VISIBLE
                    fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.VISIBLE

                    acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)
                    fragmentBinding?.startBalanceEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.startBalanceEvaluation?.isClickable = true
                } else {
                    // From the fourth failure on, the calibration problem is shown through the
                    // parent fragment.
                    stopCountdownTimer()
                    isCalibrating = false
                    isAquisition = false

                    fragmentBinding?.textCountDown?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.VISIBLE
                    fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.VISIBLE

                    acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)
                    fragmentBinding?.startBalanceEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.startBalanceEvaluation?.isClickable = true

                    showCalibrationProblemBasedOnActivity()
                }
                return

            }
            // Dividing by the count gives the mean; this runs only when contSensor1 is above 0.
            for (k in 0..3) {
                quatMed1[k] = quatMed1[k] / contSensor1
            }
            mDataViewModel?.quatMed1Eval = quatMed1
        }
    }

    /**
     * Builds the result from xInCm and yInCm, inserts it locally with hasBeenSent false, and sends
     * the same values through ntVW; the observer in onViewCreated flips the flag on success. If
     * either list is empty, nothing is saved or sent.
     */
    private fun saveBalanceEvaluationResults() {

        var coordinateX = ""
        var coordinateY = ""

        // The calibration samples of this exercise are discarded first.
        mDataViewModel?.mDataListEval?.clear()

        // Comma-separated list of the coordinates, no trailing comma
        for (i in 0 until xInCm.size) {
            // Joined with commas and no trailing comma: [1.5, -2.0] gives "1.5,-2.0", and an empty
            // list gives an empty string.
            coordinateX += "${xInCm[i]}"
            if (i != xInCm.size - 1) {
                coordinateX += ","
            }
        }

        for (i in 0 until yInCm.size) {
            coordinateY += "${yInCm[i]}"
            if (i != yInCm.size - 1) {
                coordinateY += ","
            }
        }

        if (yInCm!!.isNotEmpty() && xInCm!!.isNotEmpty()) {

            // Each statistic has its own try: a failure logs and leaves that value at 0.0. A NaN,
            // as from a single sample where n − 1 = 0, makes BigDecimal throw, so that value also
            // ends up as 0.0.
            var swayAreaSent = 0.0
            try {
                val calculatedSwayArea = calculateSwayArea()
                swayAreaSent = BigDecimal(calculatedSwayArea).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var perimeter = 0.0
            try {
                val calculatedPerimeter = calculatePerimeter()
                perimeter = BigDecimal(calculatedPerimeter).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var minCoordinateX = 0.0
            try {
                // Extremes are rounded half-up to one decimal: -3.25 becomes -3.3 and 4.04 becomes
                // 4.0.
                val lowestX = xInCm!!.min()
                minCoordinateX =
                    BigDecimal(lowestX).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var maxCoordinateX = 0.0
            try {
                val highestX = xInCm!!.max()
                maxCoordinateX =
                    BigDecimal(highestX).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var minCoordinateY = 0.0
            try {
                val lowestY = yInCm!!.min()
                minCoordinateY =
                    BigDecimal(lowestY).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var maxCoordinateY = 0.0
            try {
                val highestY = yInCm!!.max()
                maxCoordinateY =
                    BigDecimal(highestY).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            // Maps sideCode to side_id: left 1, right 2, both 3, none 4, and any other code leaves
            // 0. Both records also carry the perimeter in the RMS field and the sensor height
            // truncated to an integer, so 85.7 becomes 85.
            var sideId = 0
            when (sideCode) {

                "right" -> {
                    sideId = 2
                }
                "left" -> {
                    sideId = 1
                }
                "both" -> {
                    sideId = 3
                }
                "none" -> {
                    sideId = 4
                }
            }


            //viewmodel for Evaluation Results
            resultsVM.insertEvaluationResult(
                evaluationsResults = BalanceEvaluationsResultsTable(
                    session_id = mEvaluationDetailVM?.balanceEvaluationID!!,
                    euleriagym_balance_evaluation_id = balanceId,
                    euleriagym_balance_evaluation_code = balanceCode,
                    side_id = sideId,
                    execution_order = mEvaluationDetailVM?.balanceEvaluationOrder!!,
                    patient_id = mUserInformation?.mUserId?.value!!,
                    eyes_open = has_eyes_open,
                    instability = has_instability,
                    biofeedback = fragmentBinding?.switchBiofeedback?.isChecked!!,
                    samples_x = coordinateX,
                    samples_y = coordinateY,
                    max_x = maxCoordinateX,
                    min_x = minCoordinateX,
                    max_y = maxCoordinateY,
                    min_y = minCoordinateY,
                    execution_datetime = mEvaluationDetailVM?.mData!!,
                    percentage_q1 = t1,
                    percentage_q2 = t2,
                    percentage_q3 = t3,
                    percentage_q4 = t4,
                    RMS = perimeter,
                    SWAY = swayAreaSent,
                    duration = esDuration,
                    height_of_sensor = heightOfSensor.toInt().toString(),
                    hasBeenSent = false
                )
            )


            // Send the result of the current session through the network view model
            ntVW.sendCurrentBalanceEvaluationSessionVM(
                lsVM?.logSession!!,
                BalanceEvaluationResultToSend(
                    biofeedback = fragmentBinding?.switchBiofeedback?.isChecked!!,
                    duration = esDuration,
                    euleriagym_balance_evaluation_id = balanceId,
                    execution_datetime = mEvaluationDetailVM?.mData!!,
                    execution_order = mEvaluationDetailVM?.balanceEvaluationOrder!!,
                    eyes_open = has_eyes_open,
                    height_of_sensor = heightOfSensor.toInt(),
                    instability = has_instability,
                    max_x = maxCoordinateX.toFloat(),
                    max_y = maxCoordinateY.toFloat(),
                    min_x = minCoordinateX.toFloat(),
                    min_y = minCoordinateY.toFloat(),
                    patient_id = mUserInformation?.mUserId?.value!!,
                    percentage_q1 = t1,
                    percentage_q2 = t2,
                    percentage_q3 = t3,
                    percentage_q4 = t4,
                    rms = perimeter.toFloat(),
                    samples_x = coordinateX,
                    samples_y = coordinateY,
                    session_id = mEvaluationDetailVM?.balanceEvaluationID!!,
                    side_id = sideId,
                    sway = swayAreaSent.toFloat()
                )
            )


        }
    }

    /**
     * Sets the alpha of the four percentage texts and the bullseye; only exactly 0.2f also resets
     * the texts to "0%".
     */
    private fun changeUiForBioFeedBackOn(alphaValue: Float) {
        fragmentBinding?.percentageQ1Text?.alpha = alphaValue
        fragmentBinding?.percentageQ2Text?.alpha = alphaValue
        fragmentBinding?.percentageQ3Text?.alpha = alphaValue
        fragmentBinding?.percentageQ4Text?.alpha = alphaValue
        fragmentBinding?.bullseye?.alpha = alphaValue
        if (alphaValue == 0.2f) {
            fragmentBinding?.percentageQ1Text?.text = "0%"
            fragmentBinding?.percentageQ2Text?.text = "0%"
            fragmentBinding?.percentageQ3Text?.text = "0%"
            fragmentBinding?.percentageQ4Text?.text = "0%"
        }
    }

    /**
     * Does nothing before hasEsStarted; afterwards it shows either circleBalance or
     * circleBioefeedbackOff, never both.
     */
    private fun changeVisibilityOfCircleBiofeedback(hasBio: Boolean) {
        if (hasBio) {
            if (hasEsStarted == true) {
                fragmentBinding?.circleBalance?.visibility = View.VISIBLE
                fragmentBinding?.circleBioefeedbackOff?.visibility = View.GONE
            }
        } else {
            if (hasEsStarted == true) {
                fragmentBinding?.circleBalance?.visibility = View.GONE
                fragmentBinding?.circleBioefeedbackOff?.visibility = View.VISIBLE
            }
        }
    }

    override fun onSyncingStarted(address: String?, isSuccess: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingProgress(percentage: Int, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingResult(address: String?, result: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingDone(resultMap: HashMap<String, Boolean>?, timeOut: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingStopped(address: String?, result: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    // Handles the buttons of the evaluation screen and of its pause menu
    override fun onClick(view: View?) {
        when (view?.id) {
            // Hides and disables the start button so a second tap cannot restart a running
            // countdown, then opens the data gate and starts the countdown.
            R.id.startBalanceEvaluation -> {
                KotlinLogger.logInfo("$TAG the button to start the evaluation was pressed")

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.startBalanceEvaluation?.isClickable = false;


                fragmentBinding?.startBalanceEvaluation?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.GONE
                fragmentBinding?.countdownCircle?.visibility = View.VISIBLE
                isRunning = true;
                startTheTimer();



            }
            // Opens the pause menu without stopping the timers or sampling, so the countdown and
            // exercise keep running behind it.
            R.id.button_pause_evaluation -> {
                KotlinLogger.logInfo("$TAG the button to open the menu was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.buttonPauseEvaluation?.isClickable = false;
                fragmentBinding?.closeMenuBalanceEval?.isClickable = true;
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.GONE


                // The next-side button is offered only when the evaluation has both sides and the
                // current entry is the left one.
                if (mEvaluationDetailVM?.hasBothSidesInBalance!! &&
                    mEvaluationDetailVM?.evaluationsBalanceInQueue!!.get(mEvaluationDetailVM?.balanaceEvaluationQueueCont!!)
                        .balance_side_code.equals("left")
                ) {
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.VISIBLE
                } else
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.GONE


                // With results already done, the menu offers save and exit; otherwise it offers a
                // plain exit.
                if (numberOfDoneExercise > 0) {
                    fragmentBinding?.saveAndExitEvalBalance?.text =
                        resources?.getString(R.string.saveAndExit)
                    fragmentBinding?.innerPannelMsg2Balance?.text =
                        resources?.getString(R.string.innerPannelPauseMenuMsg2)
                } else {
                    fragmentBinding?.saveAndExitEvalBalance?.text =
                        resources?.getString(R.string.patient_menu_exit)
                    fragmentBinding?.innerPannelMsg2Balance?.text =
                        resources?.getString(R.string.innerMenuMessage)
                }

                fragmentBinding?.opacityFilter?.visibility = View.VISIBLE;
                fragmentBinding?.pauseMenuEvalBalance?.visibility = View.VISIBLE;
            }
            // Stops everything and drops the samples while keeping the same queue index; after 500
            // ms the menu buttons return, and 200 ms later the countdown restarts, 700 ms after
            // the tap.
            R.id.resetAndRepeatEvalBalance -> {
                KotlinLogger.logInfo("$TAG the button to reset the evaluation was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = false;

                isRunning = false;
                mDeviceInformationViewModel?.mDeviceStatus =
                    DeviceInformationViewModel.CALIBRATION;
                if (hasEsStarted || countDownTimerEsHasStarted)
                    stopEsTimer()
                if (countDownTimerHasStarted)
                    stopCountdownTimer();
                // Only these two runnables are cancelled. The delays posted below are queued
                // afterwards and are not affected.
                computeHandler.removeCallbacks(computeRunnable);
                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable);

                // Clearing mDataListEval discards the old calibration samples, so the new
                // countdown averages only fresh ones.
                mDataViewModel?.mDataListEval?.clear()
                clearAcquiredSamples()
                computeHandler.postDelayed({
                    fragmentBinding?.evaluationName?.text =
                        fragmentBinding?.balanceEvaluationNameInExec?.text

                    fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = true;


                    fragmentBinding?.nextSideEvalButtonBalance?.isClickable = true;
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.GONE;

                    computeHandler.postDelayed({
                        isRunning = true
                        startTheTimer()
                    }, 200);


                }, 500);
            }
            // Works like reset, but the queue index advances first and uiSetting reloads the
            // screen in place from the next entry; the new index must still lie inside the queue.
            R.id.nextSideEvalButtonBalance -> {
                KotlinLogger.logInfo("$TAG the button to go to the next side was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.nextSideEvalButtonBalance?.isClickable = false

                //start next evaluation in queue
                isRunning = false;
                mDeviceInformationViewModel?.mDeviceStatus =
                    DeviceInformationViewModel.CALIBRATION;
                if (hasEsStarted || countDownTimerEsHasStarted)
                    stopEsTimer()
                if (countDownTimerHasStarted)
                    stopCountdownTimer();
                mEvaluationDetailVM?.balanaceEvaluationQueueCont =
                    mEvaluationDetailVM?.balanaceEvaluationQueueCont!! + 1

                mDataViewModel?.mDataListEval?.clear()
                clearAcquiredSamples()
                computeHandler.removeCallbacks(computeRunnable);
                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable);

                computeHandler.postDelayed({
                    uiSetting()
                    fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = true;


                    fragmentBinding?.nextSideEvalButtonBalance?.isClickable = false;
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.GONE;


                    computeHandler.postDelayed({
                        isRunning = true
                        startTheTimer()
                    }, 200);

                }, 500);


            }
            R.id.close_menu_balance_eval -> {
                KotlinLogger.logInfo("$TAG the button to close the menu was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.closeMenuBalanceEval?.isClickable = false;
                fragmentBinding?.buttonPauseEvaluation?.isClickable = true;
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
                fragmentBinding?.opacityFilter?.visibility = View.GONE;
                fragmentBinding?.pauseMenuEvalBalance?.visibility = View.GONE;

            }
            // Shows the confirmation panel and locks the other menu buttons until confirm or
            // cancel.
            R.id.saveAndExitEvalBalance -> {
                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.evalMenuInnerPannelBalance?.visibility =
                    View.VISIBLE;
                fragmentBinding?.saveAndExitEvalBalance?.isClickable = false;
                fragmentBinding?.closeMenuBalanceEval?.isClickable = false;
                fragmentBinding?.nextSideEvalButtonBalance?.isClickable = false;
                fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = false;
            }
            // Stops sampling, cancels the pending phases and both timers, and moves the queue
            // index past the current entry before leaving.
            R.id.confirm_save_and_exit_eval -> {

                KotlinLogger.logInfo("$TAG on click, the menu button confirm_save_and_exit_eval was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                isRunning = false;


                computeHandler.removeCallbacks(computeRunnable);
                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)

                mDataViewModel?.mDataListEval?.clear();
                mEvaluationDetailVM?.balanaceEvaluationQueueCont =
                    mEvaluationDetailVM?.balanaceEvaluationQueueCont!! + 1


                if (hasEsStarted || countDownTimerEsHasStarted)
                    stopEsTimer()
                if (countDownTimerHasStarted)
                    stopCountdownTimer()
                // After a done exercise, streaming stops 2000 ms later while the device is in
                // CALIBRATION, and the results screen opens. With nothing done, streaming
                // stops at once and the screen goes back 1000 ms later.
                if (numberOfDoneExercise > 0) {
                    mDeviceInformationViewModel?.mDeviceStatus =
                        DeviceInformationViewModel.CALIBRATION;
                    computeHandler.postDelayed({
                        stopStreaming()
                        showResults()
                    }, 2000);
                } else {
                    stopStreaming()
                    computeHandler.postDelayed({
                        stopAndGoBack()
                    }, 1000);
                }
            }
            // Hides the confirmation panel and unlocks the buttons that saveAndExitEvalBalance
            // locked.
            R.id.cancel_exit_eval_balance -> {
                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.evalMenuInnerPannelBalance?.visibility = View.GONE;
                fragmentBinding?.saveAndExitEvalBalance?.isClickable = true;
                fragmentBinding?.closeMenuBalanceEval?.isClickable = true;
                fragmentBinding?.nextSideEvalButtonBalance?.isClickable = true;
                fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = true;
            }

            // Toggles the details panel: the guideline at 0.7444 shows it, while moving the
            // guideline to 1.0 and hiding the panel gives its space to the rest of the layout.
            R.id.retractabileButton -> {
                KotlinLogger.logInfo("$TAG on click, the menu button retractabileButton was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                if (wasRetractabilePressed) {
                    wasRetractabilePressed = false;
                    fragmentBinding?.retractabileButton?.background = resources.getDrawable(
                        R.drawable.background_rect,
                        context?.theme
                    );
                    fragmentBinding?.guideline11?.setGuidelinePercent(0.7444f);
                    fragmentBinding?.detailsConstraintEvaluationBalance?.visibility = View.VISIBLE;
                } else {
                    wasRetractabilePressed = true;
                    fragmentBinding?.retractabileButton?.background = resources.getDrawable(
                        R.drawable.background_rect2,
                        context?.theme
                    );
                    fragmentBinding?.guideline11?.setGuidelinePercent(1.0f);
                    fragmentBinding?.detailsConstraintEvaluationBalance?.visibility = View.GONE;
                }
            }


        }
    }

    // Callbacks run from onClick
    private fun clearCoordinatesAndRestart() {
        // Clears the shared plot list, then navigates to this fragment's own destination for a
        // fresh instance.
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
        requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
    }

    private fun restartAcquisition() {
        requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
    }

    private fun showResults() {
        requireView().findNavController().navigate(R.id.balanceEvaluationResultsFragment)
    }

    /**
     * Stops streaming again before going back through the activity.
     */
    private fun stopAndGoBack() {
        stopStreaming()
        activity?.onBackPressed()
    }

    /**
     * Resets the acquisition state for a new run: it closes the acquisition gate and empties the
     * samples, the buffer, the plot list and both sets of quadrant values.
     */
    private fun clearAcquiredSamples() {
        isAquisition = false
        xInCm.clear()
        yInCm.clear()
        temp_data.clear()
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
        quandrant1 = 0
        quandrant2 = 0
        quandrant3 = 0
        quandrant4 = 0
        t1 = 0
        t2 = 0
        t3 = 0
        t4 = 0
    }

    /**
     * Clears the shared lists and cancels both timers and every pending Handler block before the
     * view goes, so no delayed step reaches a released binding; passing null to
     * removeCallbacksAndMessages removes all of them.
     */
    override fun onDestroyView() {
        mDataViewModel?.dataPercAngle?.value?.clear()
        mDataViewModel?.mDataListEval?.clear()
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
        countDownTimer?.cancel()
        countDownTimerEs?.cancel()
        computeHandler.removeCallbacksAndMessages(null)
        acquisitionStartHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // The binding and view model references are dropped only after super.onDestroyView.
        fragmentBinding = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mEvaluationDetailVM = null
        mUserInformation = null
        mDataViewModel = null
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    //Calcola l'area dell'ellissi
    fun calculateSwayArea(): Double {
        // Area of the 95% confidence ellipse of the (x, y) samples: π × 5.9915 × √(varX × varY ×
        // (1 − r²)), which equals π × 5.9915 × √(determinant of the sample covariance). With varX
        // 4, varY 1 and no covariance, it gives π × 5.9915 × 2 ≈ 37.6. Lists of different length
        // make require throw IllegalArgumentException.
        require(yInCm.size == xInCm.size) { "Le liste AP e ML devono avere la stessa dimensione." }

        val chi2_95 = 5.9915 // Valore chi-quadro per il 95% di confidenza
        // These are sample (n − 1) statistics, so with a single sample the divisions are 0 / 0 and
        // the result is NaN.
        val n = yInCm.size.toDouble()

        // Calcolo della media
        val meanAP = yInCm.average()
        val meanML = xInCm.average()

        // Calcolo della varianza per ciascuna direzione
        val varianceAP = yInCm.sumOf { (it - meanAP).pow(2) } / (n - 1)
        // If either variance is 0, r is 0 / 0 and the area comes out NaN.
        val varianceML = xInCm.sumOf { (it - meanML).pow(2) } / (n - 1)

        // Calcolo della covarianza
        var covariance = 0.0
        for (i in yInCm.indices) {
            covariance += (yInCm[i] - meanAP) * (xInCm[i] - meanML)
        }
        covariance /= (n - 1)

        // Calcolo della correlazione
        val correlation = covariance / sqrt(varianceAP * varianceML)

        // Calcolo dell'area dell'ellissi AP/ML
        val area = PI * chi2_95 * sqrt(varianceML * varianceAP * (1 - correlation.pow(2))) //sway

        return area
    }

    // Funzione per calcolare il perimetro di un'ellisse basato sugli autovalori della matrice di covarianza
    fun calculatePerimeter(): Double {
        // Perimeter of the same 95% ellipse: the covariance eigenvalues give the semi-axes
        // √(5.9915 × λ), which the formula below combines. With varX 4, varY 1 and no covariance,
        // the trace is 5 and the determinant 4, so λ is 4 and 1, the axes are about 4.90 and 2.45,
        // and the perimeter is about 23.7.
        require(yInCm.size == xInCm.size) { "Le liste AP e ML devono avere la stessa dimensione." }

        val chi2_95 = 5.9915 // Valore chi-quadro per il 95% di confidenza
        val n = yInCm.size.toDouble()

        // Calcolo della media
        val meanAP = yInCm.average()
        val meanML = xInCm.average()

        // Calcolo della varianza per ciascuna direzione
        val varianceAP = yInCm.sumOf { (it - meanAP).pow(2) } / (n - 1)
        val varianceML = xInCm.sumOf { (it - meanML).pow(2) } / (n - 1)

        // Calcolo della covarianza
        var covariance = 0.0
        for (i in yInCm.indices) {
            covariance += (yInCm[i] - meanAP) * (xInCm[i] - meanML)
        }
        covariance /= (n - 1)

        // Calcolo degli autovalori della matrice di covarianza (2x2)
        val determinant = varianceML * varianceAP - covariance * covariance
        val trace = varianceML + varianceAP

        // Gli autovalori sono le soluzioni dell'equazione caratteristica
        val sqrtDiscriminant = sqrt((trace * trace - 4 * determinant).coerceAtLeast(0.0))
        // The discriminant is clamped at 0 so that rounding cannot put a negative number under the
        // root, and eigenvalue1 is never below eigenvalue2.
        val eigenvalue1 = (trace + sqrtDiscriminant) / 2
        val eigenvalue2 = (trace - sqrtDiscriminant) / 2

        // Calcolo del semi-asse maggiore e minore in base agli autovalori
        val axisMajor = sqrt(chi2_95 * eigenvalue1)
        val axisMinor = sqrt(chi2_95 * eigenvalue2)

        // Calcolo del perimetro (approssimato con la formula di Ramanujan)
        val a = axisMajor
        val b = axisMinor
        // h is 0 for a circle and 1/9 when a = 2b; if all points coincide, a + b = 0 and h is NaN.
        val h = (a - b).pow(2) / (a + b).pow(2)
        val perimeter = PI * (a + b) * (1 + (3 * h) / (10 + sqrt(4 - 3 * h)))

        return perimeter
    }
}
