/*
 * Runs the pre-acquisition step of an evaluation: a 3-second countdown, an optional 5-second
 * sensor calibration, and then either a rest-position screen with a start button or navigation to
 * the acquisition screen. During calibration, onDataChanged stores each sample from the two
 * sensors in the shared DataViewModel list, and computeCalibration averages the quaternions of
 * each sensor into quatMed1Eval and quatMed2Eval. The evaluation queue, the index cont and the
 * shouldExecuteCalibration flag come from the activity-scoped EvaluationsDetailsViewModel, so they
 * are shared with the other screens. Flags and timer fields record which countdown is running, so
 * a sensor disconnect can cancel it and a reconnect can restart it. bindViewModel must run after
 * mEvaluationDetailVM is set, because its delayed block reads the queue to choose the first timer.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.EvaluationResultsToSend
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModel
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.GymEvaluation
import it.dorriza.euleriaapp.data.GymEvaluationResult
import it.dorriza.euleriaapp.databinding.FragmentAcqCalibrationEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import java.util.Arrays

/**
 * Implements DataChangeInterface to receive sensor samples through onDataChanged. Implements
 * DotSyncCallback only so that this instance can be passed to DotSyncManager.getInstance; every
 * sync callback below is empty.
 */
class AcqCalibrationEvaluationFragment : Fragment(), DataChangeInterface, DotSyncCallback {
    // view binding
    internal var fragmentBinding: FragmentAcqCalibrationEvaluationBinding? = null
    /**
     * Throws if read while fragmentBinding is null. Only onCreateView reads it; the rest of the
     * code goes through fragmentBinding?., so view updates after onDestroyView do nothing.
     */
    private val binding get() = fragmentBinding!!
     /**
      * Is true from the start of the 3-second countdown until its onFinish. Cancelling the timer
      * does not clear it, so after a disconnect the reconnect observer can still see that a
      * countdown was interrupted.
      */
     private var countDownTimerHasStarted = false
     /**
      * Same role as the flag above, for the 5-second calibration timer; it is set in
      * createCountdownTimer and cleared only in that timer's onFinish.
      */
     internal var calibrationCountDownTimerHasStarted = false
     /**
      * Gates onDataChanged, so samples are stored only while this is true. It is set when the
      * calibration timer starts and cleared when that timer finishes, in stopStreaming and in
      * onDestroyView.
      */
     internal var isCalibrating = false
    /**
     * Counts consecutive calibration attempts in which one sensor sent no samples. It goes back to
     * 0 after the fourth failure and when the user retries.
     */
    private var errorCounter = 0
    /**
     * While true, the calibration message shows the red failure text instead of the loading text.
     * It is set on a failed attempt and cleared by the retry observer.
     */
    internal var errorInCalib = false
    /**
     * Stops the kit problem view from being shown twice when both sensors disconnect; the
     * reconnect observer resets it.
     */
    private var hasShownThereIsAProblemWithKits = false
    /**
     * Assigned only in startTheTimer; onDestroyView checks isInitialized before cancelling, and
     * stopCountdownTimer is called only when countDownTimerHasStarted shows it was assigned.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Assigned only in createCountdownTimer; cancelled under the same guards as the countdown
     * timer above.
     */
    private lateinit var calibrationCountDownTimer: CountDownTimer
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment. Every delayed UI task except the one in the save observer goes through it, and
     * onDestroyView removes them all.
     */
    private val uiHandler = Handler()
    private val TAG = AcqCalibrationEvaluationFragment::class.java.simpleName

    /**
     * Each sample stored in mDataListEval is a map with these three keys; computeCalibration reads
     * the address and data entries back.
     */
    val KEY_ADDRESS = "address"
    val KEY_TAG = "tag"
    val KEY_DATA = "data"

    private val SYNCING_REQUEST_CODE = 1001

    /**
     * Passed to setMeasurementMode. computeCalibration also averages only when this is 3, so any
     * other value would skip the averaging and go straight to choosing the next screen.
     */
    private val measurementMode: Int = 3
    private var mSensorViewModel: SensorViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null



    /**
     * Filled by setEvalToSend from the database row identified by currentEvalResultID.
     */
    private var evaluationResult: EvaluationsResults? = null
    /**
     * setEvalToSend appends to this list with addAll. Because it is a field, its contents last for
     * the life of the fragment instance.
     */
    private val listOfValues = arrayListOf<EvaluationResultsValues>()

    //db view model for bindings
    private val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        // The factory is lazy and activity-scoped. It needs the application to be a
        // GymApplication, and it is first used inside setEvalToSend.
        EvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database.evaluationsResultsDao()
        )
    }

    //db view model for bindings
    private val evaluationResultsValuesVm: EvaluationResultsValuesViewModel by activityViewModels {
        EvaluationResultsValuesViewModelFactory(
            (activity?.application as GymApplication).database.evaluationResultsValuesDao()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        fragmentBinding = FragmentAcqCalibrationEvaluationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //get the ViewModel of the EvaluationsDetailsViewModel
        mEvaluationDetailVM = ViewModelProvider(requireActivity())[EvaluationsDetailsViewModel::class.java]
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }

        try {
            // Either a null currentCalibrationImgID (through !!) or an invalid resource id throws;
            // the catch below then uses the default background.
            fragmentBinding?.backgoundAcqCaliEval?.background =
                //set the backgroud with the calibration img of the body part to do
                resources?.getDrawable(mEvaluationDetailVM?.currentCalibrationImgID!!, context?.theme)
        }catch (e: Exception){
            fragmentBinding?.backgoundAcqCaliEval?.background =
                //if the background drawable can't be set use the default one
                resources.getDrawable(R.drawable.backgroud_pause_menu, context?.theme)
        }

        // Must run after mEvaluationDetailVM is assigned on the line above the try block, because
        // its delayed block dereferences it with !!.
        bindViewModel()
        // Drops samples left over from an earlier calibration, so the averages use only this
        // session's data.
        mDataViewModel?.mDataListEval?.clear()


        fragmentBinding?.startEval?.setOnClickListener {
            Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
            // The 500 ms delay lets the button sound play before the screen changes.
            uiHandler.postDelayed({
                KotlinLogger.logInfo("$TAG the startEval button was pressed")
                requireView().findNavController().navigate(R.id.acquisitionEvaluationFragment)
            }, 500L)
        }
    }

    /**
     * Fetches the shared view models, registers this fragment for sensor data, attaches the
     * disconnect, reconnect, save and retry observers, and after 100 ms sets the labels and
     * decides whether to start the countdown or show the rest screen.
     */
    private fun bindViewModel() {
        //bind the ViewModel from the bluetooth connection
        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
        //bind the ViewModel from the sensor orientation
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        //bind the ViewModel from the sensor state
        mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(
            DeviceInformationViewModel::class.java)
        // bind and share the ViewModel of the user details
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        //bind the ViewModel from the sensor data
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        // Without this registration onDataChanged is never called and every calibration attempt
        // fails for lack of samples.
        mSensorViewModel?.setDataChangeCallback(this)

        mSensorViewModel!!.getConnectionChangedDevice().observe(
            viewLifecycleOwner
        ) { mDotDevice: DotDevice ->
            val address = mDotDevice.address
            // A connectionState of 0 is treated as a disconnect of whichever of the two configured
            // sensors matches the address.
            val connectState = mDotDevice.connectionState

            KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $connectState")

            //if one of the two sensors is disconnected stop streaming and show the connection problem view
            if (address == mSensorViewModel?.btAddress1 && connectState == 0) {

                // Streaming stops at once and again 500 ms later. The flag makes sure the problem
                // view and the timer cancellation happen once, even if both sensors drop.
                stopStreaming()
                //wait 1/2 second before showing the problem
                uiHandler.postDelayed({
                        if (!hasShownThereIsAProblemWithKits){
                            showKitProblemBasedOnActivity()
                            hasShownThereIsAProblemWithKits = true}
                    stopStreaming()

                }, 500)
            }

            // Same handling as for the first sensor.
            if (address == mSensorViewModel?.btAddress2 && connectState == 0) {

                stopStreaming()
                //wait 1/2 second before showing the problem
                uiHandler.postDelayed({
                        if (!hasShownThereIsAProblemWithKits){
                            showKitProblemBasedOnActivity()
                            hasShownThereIsAProblemWithKits = true}
                    stopStreaming()
                }, 500)
            }
        }

        //if the Kit is again connected without problem set again the timer
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner){
            //if the state of the observer is false the kit is connected again
            if (!it) {
                // Setting the value back to true means that, when LiveData delivers its last value
                // again (for example to a new observer), the false is not acted on a second time.
                mUserInformation?.kitConnectionProblem?.value = true
                hasShownThereIsAProblemWithKits = false //allow the kit problem view to be shown again
                // The timers were only cancelled on disconnect, so their started flags are still
                // true here. Either way the flow restarts from the 3-second countdown, not from
                // the point in the calibration where it stopped.
                if (calibrationCountDownTimerHasStarted||countDownTimerHasStarted){
                    //show the countdown again
                    fragmentBinding?.countdownCircle?.visibility = View.VISIBLE
                    //re-establish the correct layout views to back to the tick-timer without the text ( because this view it visible only in the calibration layout)
                    fragmentBinding?.calibrationInProgressLayout?.visibility = View.GONE
                    fragmentBinding?.textCountDown?.visibility = View.VISIBLE //set the tick off the countdown as primary view
                    fragmentBinding?.acqCaliEvalMsg2?.visibility = View.GONE //hide this text because is present only in the calibration view

                    //restart the countdown timer
                    startTheTimer()
                }
            }
        }
        //if the user press the save exercise button
        mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner){
            //if the state of the observer is true save the evaluation and go back
            if (it)  {
                // Reset to false so that a repeated delivery of the last value does not save and
                // navigate again.
                mUserInformation?.saveTheExerciseAndExercise?.value = false

                //prepare the last evaluation done to be sent
                if(mEvaluationDetailVM?.cont!! > 1) setEvalToSend()
                stopStreaming()

                // A new Handler is used here instead of uiHandler. After 500 ms it stops streaming
                // again, resets cont to 0 so the next run begins with the first evaluation in the
                // queue, and goes back.
                Handler().postDelayed({

                    stopStreaming()
                    mEvaluationDetailVM?.cont = 0 //set the evaluation back to 0 so the
                    // application starts again with the first evaluation
                    activity?.onBackPressed()
                }, 500)
            }
        }

        mUserInformation?.retryCalibration?.observe(viewLifecycleOwner) {
            if(it){
                // Reset to false first, then the error state is cleared so the new attempt shows
                // normal messages and gets three automatic retries again.
                mUserInformation?.retryCalibration?.value = false
                errorInCalib = false
                errorCounter = 0

                startTheTimer()
            }
        }


        // Runs 100 ms after binding. It throws if evaluationsInQueue is null or empty, because
        // index 0 is read with !!.
        uiHandler.postDelayed({
            setUi()


            //for hip evaluations with rotations the calibration is executed when the previous evaluation was the rotation
            if (mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_code == "e_b_hip" &&
                mEvaluationDetailVM?.cont!! -1 >= 0) {

                //check if there is only the extrarot evaluation, otherwise check the intrarot one
                if (mEvaluationDetailVM?.evaluationsInQueue?.
                    firstOrNull { it.eval_movement_code == "e_m_extrarot" } != null &&
                    mEvaluationDetailVM?.evaluationsInQueue?.
                    firstOrNull { it.eval_movement_code == "e_m_intrarot" } == null){

                    if(mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!! - 1]
                            .eval_movement_code == "e_m_extrarot")
                        // This file only ever sets the flag to true; resetting it is left to
                        // whoever owns EvaluationsDetailsViewModel.
                        mEvaluationDetailVM?.shouldExecuteCalibration = true
                }else if(mEvaluationDetailVM?.evaluationsInQueue?.
                    firstOrNull { it.eval_movement_code == "e_m_intrarot" } != null){

                    if(mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!! - 1]
                            .eval_movement_code == "e_m_intrarot")
                        mEvaluationDetailVM?.shouldExecuteCalibration = true

                }
            }


            //if there is a single evaluation with body part 2 and movement 2
            if (mEvaluationDetailVM?.evaluationsInQueue?.size == 1 &&
                mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_id == 2
                && mEvaluationDetailVM?.evaluationsInQueue!![0].eval_movement_id == 2)
                 startTheTimer()

            else if (mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].body_part_id == 2
                && mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].eval_movement_id == 2
                && !mEvaluationDetailVM?.shouldExecuteCalibration!!){

                //calibration rest img
                val img: String = mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].body_part_code.toString() + "_" +
                        mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].eval_movement_code + "_rest"

                val imgID = resources.getIdentifier(img, "drawable", context?.packageName)

                fragmentBinding?.backgoundAcqCaliEval?.background = resources.getDrawable(imgID, context?.theme)
                fragmentBinding?.textViewPositionAssumtion?.visibility = View.VISIBLE
                fragmentBinding?.startEval?.visibility = View.VISIBLE
                fragmentBinding?.countdownCircle?.visibility = View.GONE

            }else{startTheTimer()}


        }, 100)

    }

    /**
     * Runs in lifecycleScope, so it does not block the caller and is cancelled if the fragment is
     * destroyed first. It loads the stored result and its value rows by currentEvalResultID, maps
     * each row to a GymEvaluationResult, wraps them in a GymEvaluation and passes it to
     * setLastEvalDone.
     */
    private fun setEvalToSend(){
        lifecycleScope.launch {
            evaluationResult = evaluationsResultsVm.getTheEvaluationBasedOnIdVM(mEvaluationDetailVM?.currentEvalResultID!!)
            listOfValues.addAll(evaluationResultsValuesVm.getTheEvaluationBasedOnEvaluationResultIdVM(mEvaluationDetailVM?.currentEvalResultID!!))
            val listOfGymEvaluationResult = arrayListOf<GymEvaluationResult>()
            for (element in listOfValues) {
                listOfGymEvaluationResult.add(
                    GymEvaluationResult(
                        element.evaluation_movement_id, element.max, element.side, element.min,
                        element.result_avg, element.values
                    )
                )
            }
            // Every field is read with !!, so any null column in the stored result throws inside
            // the coroutine and setLastEvalDone is not reached.
            val evalToSend = GymEvaluation(
                evaluationResult?.body_part_id!!,
                evaluationResult?.execution_date_time!!,
                evaluationResult?.patient_id!!,
                evaluationResult?.session_id!!,
                evaluationResult?.number_repetitions!!,
                evaluationResult?.rest_time!!,
                evaluationResult?.side!!, listOfGymEvaluationResult
            )

            mEvaluationDetailVM?.setLastEvalDone(EvaluationResultsToSend(evalToSend))
        }

    }

    /**
     * The grandparent fragment is cast to the type that matches the login mode; any other
     * hierarchy throws ClassCastException.
     */
    private fun showKitProblemBasedOnActivity(){
        if (mUserInformation?.isLoggedAsProfessional!!){
            // show the kit connection problem in the parent MainActivityStartFragment
            (parentFragment?.parentFragment as MainActivityStartFragment)
                .showKitConnectionProblem(true)
        }else {
            // show the kit connection problem in the parent PatientMainActivityFragment
            (parentFragment?.parentFragment as PatientMainActivityFragment)
                .showKitConnectionProblem(true)
        }

        //stop the running timers while the kit is disconnected and clear the collected data
        if(countDownTimerHasStarted) stopCountdownTimer()
        if(calibrationCountDownTimerHasStarted) stopCalibrationCountdownTimer()
        mDataViewModel?.mDataListEval?.clear()
    }

    // show the calibration problem in the parent fragment
    private fun showCalibrationProblemBasedOnActivity(){
        // The second argument is true only when cont is above 1.
        if (mUserInformation?.isLoggedAsProfessional!!){
            (parentFragment?.parentFragment as MainActivityStartFragment)
                .showCalibrationProblem(mEvaluationDetailVM?.cont!! > 1)
        }else {
            (parentFragment?.parentFragment as PatientMainActivityFragment)
                .showCalibrationProblem(mEvaluationDetailVM?.cont!! > 1)
        }
    }

    /**
     * Resolves the labels from string resources named exactly like the current item's movement
     * code and body part code.
     */
    private fun setUi(){
        val listOfEvalInQueue = mEvaluationDetailVM?.evaluationsInQueue!!
        val counter = mEvaluationDetailVM?.cont!!
        //change the movement text inside the layout
        try {
            // getIdentifier returns 0 when no resource has that name, and getString(0) then
            // throws. That, or an out-of-range cont, falls into the catch and shows
            // noInfoAvailable.
            val stringIdMovement: Int = resources.getIdentifier(
                    listOfEvalInQueue[counter].eval_movement_code
                , "string", context?.packageName
                    )
                val movementText = resources.getString(stringIdMovement)
                fragmentBinding?.acqCaliEvalMovement?.text = movementText
        }catch (e: Exception){
            //fall back when the string resource can't be found
            fragmentBinding?.acqCaliEvalMovement?.text = resources.getString(R.string.noInfoAvailable)
        }

        //change the bodypart text inside the layout
        try {
            val stringIdBodypart =
                resources.getIdentifier(
                    listOfEvalInQueue[counter].body_part_code.toString()
                    , "string", context?.packageName
                    )
            val bodyPartText = resources.getString(stringIdBodypart)
            fragmentBinding?.acqCaliEvalBodypart?.text = bodyPartText

        } catch (e: Exception){
            //fall back when the string resource can't be found
            fragmentBinding?.acqCaliEvalBodypart?.text = resources.getString(R.string.noInfoAvailable)
        }


    }

    private fun startTheTimer() {
        // When calibration is requested, streaming starts here, so the sensors are already sending
        // during the 3-second countdown. Samples are only stored once createCountdownTimer sets
        // isCalibrating.
        if (mEvaluationDetailVM?.shouldExecuteCalibration!!) onStreamingStart()
        countDownTimerHasStarted = true
        fragmentBinding?.textCountDown?.visibility = View.VISIBLE
        fragmentBinding?.calibrationInProgressLayout?.visibility = View.GONE
        countDownTimer = object : CountDownTimer(3000, 1000) {
            //on tick called every 1 second in this case
            override fun onTick(millisUntilFinished: Long) {
                // Integer division makes the display count down 3, 2, 1. Example: a first tick at
                // 2990 ms gives (2990 + 1000) / 1000 = 3, then about 1990 gives 2, then about 990
                // gives 1.
                fragmentBinding?.textCountDown?.text = ((millisUntilFinished + 1000) / 1000).toString()
            }
            override fun onFinish() {
                countDownTimerHasStarted = false
                // After the countdown: run the calibration if requested, otherwise show the rest
                // screen for the single body-part-2/movement-2 case, otherwise go straight to the
                // acquisition screen.
                if (mEvaluationDetailVM?.shouldExecuteCalibration!!){
                    createCountdownTimer()
                    fragmentBinding?.calibrationInProgressLayout?.visibility = View.VISIBLE
                    fragmentBinding?.textCountDown?.visibility = View.GONE
                    fragmentBinding?.acqCaliEvalMsg2?.visibility = View.VISIBLE
                }else if (mEvaluationDetailVM?.evaluationsInQueue?.size == 1 &&
                    mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_id == 2
                    && mEvaluationDetailVM?.evaluationsInQueue!![0].eval_movement_id == 2) {

                    //calibration rest img
                    val img: String = mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_code.toString() + "_" +
                            mEvaluationDetailVM?.evaluationsInQueue!![0].eval_movement_code + "_rest"

                    val imgID = resources.getIdentifier(img, "drawable", context?.packageName)

                    fragmentBinding?.backgoundAcqCaliEval?.background = resources.getDrawable(imgID, context?.theme)
                    fragmentBinding?.textViewPositionAssumtion?.visibility = View.VISIBLE
                    fragmentBinding?.startEval?.visibility = View.VISIBLE
                }else {
                    requireView().findNavController().navigate(R.id.acquisitionEvaluationFragment)
                }
            }
        }
        countDownTimer.start()
    }//end start CountDown Time



    private fun stopCountdownTimer() {
        countDownTimer.cancel()
    }

    private fun stopCalibrationCountdownTimer() {
        calibrationCountDownTimer.cancel()
    }

    /**
     * Starts the 5-second sample collection by setting isCalibrating, shows the calibration
     * layout, and after finishing waits 2 s before averaging the collected data.
     */
    private fun createCountdownTimer(){
        var switchText = false
        isCalibrating = true
        fragmentBinding?.calibrationInProgressLayout?.visibility = View.VISIBLE
        calibrationCountDownTimerHasStarted = true
        calibrationCountDownTimer = object : CountDownTimer(5000, 1000) {
            // alternate the calibration message at every tick
            override fun onTick(millisUntilFinished: Long) {
                // Alternates the message on each tick (about five ticks over 5 s). With
                // errorInCalib set, the failure text alternates between "..." and ".." endings
                // instead.
                if (switchText) {
                    if (!errorInCalib) {
                        fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                            resources.getColor(R.color.primary_red_dark, context?.theme)
                        )
                        fragmentBinding?.calibrationInProgressAcqEval?.text =
                            resources.getString(R.string.calibration_loading_message)
                    } else {
                        fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                            resources.getColor(R.color.redError, context?.theme)
                        )
                        fragmentBinding?.calibrationInProgressAcqEval?.text =
                            resources.getString(R.string.failled_calibration_message) + "..."
                    }
                    switchText = false
                } else {
                    if (!errorInCalib) {
                        fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                            resources.getColor(R.color.primary_red_dark, context?.theme)
                        )
                        fragmentBinding?.calibrationInProgressAcqEval?.text =
                            resources.getString(R.string.calibration_loading_message2)
                    } else {
                        fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                            resources.getColor(R.color.redError, context?.theme)
                        )
                        fragmentBinding?.calibrationInProgressAcqEval?.text =
                            resources.getString(R.string.failled_calibration_message) + ".."
                    }
                    switchText = true
                }
            }

            override fun onFinish() {
                calibrationCountDownTimerHasStarted = false
                isCalibrating = false
                // isCalibrating is already false, so no new samples are added during the 2 s wait
                // before averaging.
                uiHandler.postDelayed({ computeCalibration() }, 2000)
            }
        }.start()
    }

    private fun onStreamingStart() {
        // Marks the device status as CALIBRATION, then configures the sensor view model with
        // measurement mode 3 and turns measurement on.
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.CALIBRATION
        mSensorViewModel?.setRootDevice(false)
        mSensorViewModel?.setMeasurementMode(measurementMode)
        mSensorViewModel?.setMeasurement(true)
        Log.i(TAG, "start streaming")
    }
    private fun stopStreaming() {
        // Clearing isCalibrating first makes onDataChanged ignore any samples that arrive while
        // streaming shuts down.
        isCalibrating = false
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.setMeasurement(false)
        mSensorViewModel?.updateStreamingStatus(false)
        // This fragment is passed as the sync callback, but all of its sync callbacks are empty.
        DotSyncManager.getInstance(this).stopSyncing()
    }

    override fun onDataChanged(address: String?, data: DotData?) {
        Log.i(TAG, "onDataChanged() - address = $address")
        // Samples outside the 5-second calibration window are dropped. onDestroyView clears
        // isCalibrating before it nulls mSensorViewModel, so the !! below is not reached after
        // teardown.
        if (!isCalibrating) return
        // Rejects a null sample and an address that is null, empty or a single space.
        if (data != null && (address != null && address != " " && address != "")){
            val map = HashMap<String, Any?>()
            map[KEY_ADDRESS] = address
            val tag = mSensorViewModel!!.getTag(address)
            map[KEY_TAG] = tag
            map[KEY_DATA] = data
            mDataViewModel?.mDataListEval?.add(map)
        }
    }

    /**
     * Averages each sensor's quaternion components over the collected samples. When either sensor
     * has no samples, it retries up to three times before reporting a calibration problem.
     * Otherwise it stores the averages and, 500 ms later, moves to the rest screen or the
     * acquisition screen.
     */
    fun computeCalibration() {
        // quaternions of the Sensor 1
        val quatMed1 = DoubleArray(4)
        for (i in 0..3) {
            quatMed1[i] = 0.0
        }

        // quaternions of the Sensor 2
        val quatMed2 = DoubleArray(4)
        for (i in 0..3) {
            quatMed2[i] = 0.0
        }

        var contSensor1 = 0
        var contSensor2 = 0
        // With no sample list there is nothing to average, so the kit problem is shown instead.
        if (mDataViewModel?.mDataListEval == null) {
            showKitProblemBasedOnActivity()
            stopStreaming()
            return
        }
        if (measurementMode == 3) {
            for (map in mDataViewModel?.mDataListEval!!) {
                if (map == null) continue
                // Each entry was built by onDataChanged with a DotData under KEY_DATA, which makes
                // this cast match.
                val mdataOK: DotData = map[KEY_DATA] as DotData
                val quat = mdataOK.quat

                // Samples are split by comparing the address with the two configured sensor
                // addresses; a sample from any other address counts for neither sensor.
                if (map[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                    KotlinLogger.logInfo("$TAG quaternion sensor1 ${Arrays.toString(quat)}")
                    contSensor1++
                    for (i in 0..3) {
                        // Components are summed and later divided, with no renormalisation.
                        // Example: two samples with w values 1.0 and 0.8 sum to 1.8, giving an
                        // average w of 0.9.
                        quatMed1[i] += quat[i]
                    }
                    // Transform() data from float to double format
                    val q1 = DoubleArray(4)
                    for (i in 0..3) {
                        q1[i] = 0.0
                    }
                    for (i in 0..3) {
                        q1[i] = quat[i].toDouble()
                    }
                }
                if (map[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                    KotlinLogger.logInfo("$TAG quaternion sensor2 ${Arrays.toString(quat)}")
                    contSensor2++
                    for (i in 0..3) {
                        quatMed2[i] += quat[i]
                    }
                    // Transform() data from float to double format
                    val q2 = DoubleArray(4)
                    for (i in 0..3) {
                        q2[i] = 0.0
                    }
                    for (i in 0..3) {
                        q2[i] = quat[i].toDouble()
                    }
                }
            }
            // The attempt fails if either sensor sent nothing during the 5-second window.
            if (contSensor1 == 0 || contSensor2 == 0) {
                errorCounter++ // counter to show to the user a problem when i can't
                //collect correct data for the calibration more than 3 times in a row
                if (errorCounter<=3){
                    errorInCalib = true
                    stopStreaming()
                    // The delayed block restarts streaming and the 5-second collection after 150
                    // ms. The clear below runs right away, before that block, so the next average
                    // starts from an empty list.
                    uiHandler.postDelayed({
                    isCalibrating = true
                    onStreamingStart()
                    createCountdownTimer()}, 150) // if the data are bad trys to calibrate again with a little delay
                    mDataViewModel?.mDataListEval?.clear() //clear data to calibrate again
                }
                else{
                    errorCounter =0
                    showCalibrationProblemBasedOnActivity()}
                return
            }
            else {
                // Both counts are non-zero in this branch, so neither division is by zero.
                for (i in 0..3) {
                    quatMed1[i] = quatMed1[i] / contSensor1
                    quatMed2[i] = quatMed2[i] / contSensor2
                }
                // The averages are stored in the activity-scoped DataViewModel, where later
                // screens can read them.
                mDataViewModel?.quatMed1Eval = quatMed1
                mDataViewModel?.quatMed2Eval = quatMed2

            }
        }
        // After 500 ms, the next screen is chosen by the same rules as the first decision in
        // bindViewModel: the rest screen for body part 2 with movement 2, otherwise the
        // acquisition screen.
        uiHandler.postDelayed({

            //if there is a single evaluation with body part 2 and movement 2
            if (mEvaluationDetailVM?.evaluationsInQueue?.size == 1 && mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_id == 2
                && mEvaluationDetailVM?.evaluationsInQueue!![0].eval_movement_id == 2) {
                // The countdown and calibration views are hidden before the rest image and the
                // start button are shown.
                fragmentBinding?.countdownCircle?.visibility = View.GONE
                fragmentBinding?.calibrationInProgressLayout?.visibility = View.GONE


                //calibration rest img
                val img: String = mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_code.toString() + "_" +
                        mEvaluationDetailVM?.evaluationsInQueue!![0].eval_movement_code + "_rest"
                val imgID = resources.getIdentifier(img, "drawable", context?.packageName)

                fragmentBinding?.acqCaliEvalMsg2?.visibility = View.GONE
                fragmentBinding?.backgoundAcqCaliEval?.
                background = resources.getDrawable(imgID, context?.theme)
                fragmentBinding?.textViewPositionAssumtion?.visibility = View.VISIBLE
                fragmentBinding?.startEval?.visibility = View.VISIBLE

            }else if (mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].body_part_id == 2
                && mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].eval_movement_id == 2){

                //calibration rest img
                val img: String = mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].body_part_code.toString() + "_" +
                        mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].eval_movement_code + "_rest"
                val imgID = resources.getIdentifier(img, "drawable", context?.packageName)

                fragmentBinding?.countdownCircle?.visibility = View.GONE
                fragmentBinding?.calibrationInProgressLayout?.visibility = View.GONE
                fragmentBinding?.acqCaliEvalMsg2?.visibility = View.GONE

                fragmentBinding?.backgoundAcqCaliEval?.background = resources.getDrawable(imgID, context?.theme)

                fragmentBinding?.textViewPositionAssumtion?.visibility = View.VISIBLE
                fragmentBinding?.startEval?.visibility = View.VISIBLE
                fragmentBinding?.countdownCircle?.visibility = View.GONE

            }else {requireView().findNavController().navigate(R.id.acquisitionEvaluationFragment)}
        }, 500L)
    }

    /**
     * Empty bodies; they exist only to satisfy DotSyncCallback.
     */
    override fun onSyncingStarted(address: String, success: Boolean, code: Int) {
    }
    override fun onSyncingProgress(current: Int, total: Int) {
    }
    override fun onSyncingResult(address: String, success: Boolean, code: Int) {
    }
    override fun onSyncingDone(results: HashMap<String, Boolean>, success: Boolean, code: Int) {
    }

    override fun onSyncingStopped(address: String, success: Boolean, code: Int) {
    }

    /**
     * Clears the samples, stops collecting and removes every pending uiHandler task (delayed
     * computeCalibration, retries, screen changes). It also cancels any initialized timer, so no
     * tick or finish fires after the view is gone, and only then releases the binding and the view
     * model references.
     */
    override fun onDestroyView() {
        mDataViewModel?.mDataListEval?.clear()
        isCalibrating = false
        uiHandler.removeCallbacksAndMessages(null)
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        if (::calibrationCountDownTimer.isInitialized) calibrationCountDownTimer.cancel()
        super.onDestroyView()
        fragmentBinding = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mDataViewModel = null
        mEvaluationDetailVM = null
        mUserInformation = null
    }
}
