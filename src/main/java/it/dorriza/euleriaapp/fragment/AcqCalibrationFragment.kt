/*
 * Runs a sensor calibration step before an exercise acquisition: a 3-second on-screen countdown,
 * then a 5-second window in which samples from two sensors are collected, then a per-sensor
 * average of their quaternions. Samples arrive through onDataChanged, which appends them to the
 * activity-scoped DataViewModel list only while isCalibrating is true, so the timers open and
 * close the collection window. computeCalibration stores the two averaged quaternions in
 * DataViewModel and then navigates to a balance, first-access or acquisition destination chosen
 * from ExerciseDetailViewModel flags. LiveData observers on UserDetailListViewModel and
 * SensorViewModel handle sensor disconnections, retries and saving or exiting. The settings button
 * and the exit-sequence dialog let the user leave while calibration is running.
 */
package it.dorriza.euleriaapp.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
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
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExercisesJoinViewModel
import it.dorriza.euleriaapp.data.ExercisesJoinViewModelFactory
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcqCalibrationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

/**
 * Each implemented interface feeds one path. DataChangeInterface delivers samples to
 * onDataChanged, and DotSyncCallback only logs. ErrorMessageDialog's listener goes back through
 * onClickCallback, View.OnClickListener handles the settings button, and the exit-sequence
 * interface resumes or abandons the sequence.
 */
class AcqCalibrationFragment : Fragment(), DataChangeInterface, DotSyncCallback,ErrorMessageDialog.OnDialogClickListener,
    View.OnClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface {

   /**
    * These keys build every sample map added in onDataChanged, and computeCalibration reads the
    * same keys back, so a renamed key must change on both sides.
    */
   val KEY_ADDRESS = "address"
   val KEY_TAG = "tag"
   val KEY_DATA = "data"
    private val calibTime = 5
    private var fragmentBinding: FragmentAcqCalibrationBinding?=null
    /**
     * Non-null accessor that throws once onDestroyView has set fragmentBinding to null. The timer
     * and handler callbacks use fragmentBinding?. instead, so a tick that arrives after the view
     * is gone changes nothing.
     */
    private val binding get() = fragmentBinding!!
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    internal var mUserInformation: UserDetailListViewModel? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private val SYNCING_REQUEST_CODE = 1001
    /**
     * Read once from AcquisitionFragment when this fragment is constructed. computeCalibration
     * averages quaternions only when it equals 3; any other value goes straight to navigation
     * without setting quatMed1 or quatMed2.
     */
    private val measurementMode = AcquisitionFragment.measurementMode
    private val TAG = AcqCalibrationFragment::class.java.simpleName
    private var btAddress1: String? = null
    private var btAddress2: String? = null
    private var c_time: CountDownTimer? = null
    private var timerStarted = 0
    /**
     * Counts consecutive calibration windows in which at least one sensor gave no samples. It is
     * reset to 0 by the retryCalibration observer, or when the limit in computeCalibration is
     * exceeded.
     */
    private var errorCounter = 0
    private lateinit var countDownTimer: CountDownTimer
    private var calibrationCountDownTimer: CountDownTimer? = null
    private var myListener: SensorProblemCustomDialog.CustomDialogInterface? = null
    private var mDialog: AlertDialog? = null
    var timerAcq = true
    private var mErrorCalibration:ErrorMessageDialog?=null
    /**
     * Set when a window is retried after missing samples. While true, the loading text switches to
     * the red failure message with trailing dots, and only the retryCalibration observer clears
     * it.
     */
    private var errorInCalib = false
    /**
     * Ensures the kit problem is shown once even when both sensors report a disconnection. The
     * kitConnectionProblem observer resets it so that a later disconnection is reported again.
     */
    private var hasShownThereIsAProblemWithKits = false
    /**
     * Gate for onDataChanged: samples are kept only while this is true. It is set by
     * createCountdownTimer and cleared by onFinish, stopStreaming, disconnections and the exit
     * paths.
     */
    private var isCalibrating = false

    // activityViewModels
    private val ntVW: NetworkViewModel by activityViewModels {
        // The factory runs only when the activity has no NetworkViewModel yet, so other fragments
        // of the same activity share this instance. Here it is used only to raise the
        // session-sending flag.
        NetworkViewModelProvider(
            (activity?.application as GymApplication), NetworkRepository()
        )
    }

    internal val resultsViewModel: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory(
            (activity?.application as GymApplication).database.resultsDao()
        )
    }

    /**
     * Used in onViewCreated to load the completed or skipped exercises of the saved sequence into
     * personalEsList.
     */
    internal val personalExercisesVm: PersonalSequenceExercisesViewModel by activityViewModels {
        PersonalSequenceExercisesViewModelFactory(
            (activity?.application as GymApplication).database.personalSequenceExercisesDao()
        )
    }

    internal val esJoinVM: ExercisesJoinViewModel by activityViewModels {
        ExercisesJoinViewModelFactory(
            (activity?.application as GymApplication).database.esJoinDao()
        )
    }

    /**
     * Filled asynchronously in onViewCreated. A non-empty list means the saved sequence already
     * has completed or skipped exercises, and that decides whether leaving shows the exit dialog
     * or goes back directly. Until the coroutine finishes, the list is empty.
     */
    private var personalEsList = arrayListOf<PersonalSequenceExerciseTable>()
    /**
     * This one Handler carries the delayed computeCalibration, so onClick can cancel it with
     * removeCallbacks. It also carries the calibration retry and the navigation after the
     * computation, so onDestroyView can drop them all. The other delays use fresh Handlers.
     */
    private var calibrationHandler: Handler= Handler()
    /**
     * Created in onViewCreated, shown from onClick, and dismissed by cancelExitSequence or, after
     * a delay, by confirmExitSequence.
     */
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    /**
     * Exercise codes, compared in lower case, whose calibration image is mirrored. Codes in the
     * first list are mirrored when the sensors are on the right side, and codes in the second list
     * when they are on the left.
     */
    private var listOfSwitchedDescriptionEsCode = arrayListOf("x13","x22")
    private var listOfNoneSwitchedDescriptionEsCode = arrayListOf("x14","x23")
    /**
     * Set after the delayed back navigation from the settings button. Any
     * computeCalibrationRunnable that runs afterwards skips the computation.
     */
    private var wasBackButtonPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        this.fragmentBinding = FragmentAcqCalibrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Html.fromHtml(getString(R.string.calibration_message))
        // bindViewModel fetches the sensor and Bluetooth singletons again and must run before
        // startTheTimer and the coroutine, because it registers the data callback and assigns
        // mExerciseDetailViewModel, which both of them read.
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        bindViewModel()

        exitTheSequenceDialog = ExitTheSequenceDialog(requireContext(),this)

        // Drops samples left by an earlier calibration so they are not mixed into this average.
        mDataViewModel?.mDataList?.clear()
        mErrorCalibration = ErrorMessageDialog(requireContext())

        // Streaming is switched on here, but isCalibrating stays false through the 3-second
        // countdown, so samples arriving before the calibration window are discarded.
        startTheTimer()

        // Runs in the fragment's lifecycle scope. It reads the first exercise's
        // gym_saved_sequence_id and throws if exerciseList is null, and the list stays empty when
        // that id is null.
        lifecycleScope.launch{
            if(mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id != null){
                personalEsList.addAll(personalExercisesVm.getAllTheSequenceExercisesCompletedOrSkippedVM(mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id!!))
            }
        }
    }

    // The calibration window is always 5 s with 1 s ticks, regardless of the arguments
    private fun createCountdownTimer(time: Int, startId: Int) {
        // Opens the sample window for onDataChanged; onFinish closes it again.
        isCalibrating = true
        fragmentBinding?.calibrationInProgressLayout?.visibility = View.VISIBLE
        fragmentBinding?.keepPositionLabel?.visibility = View.VISIBLE
        // Each tick alternates the loading text between two messages, or between the failure
        // message with three and with two dots once errorInCalib is set.
        calibrationCountDownTimer = object : CountDownTimer(5000, 1000) {
            // Starts false, so the first tick shows calibration_loading_message2, and the value
            // flips on every tick.
            private var shitchText = false
            override fun onTick(millisUntilFinished: Long) {
                KotlinLogger.logInfo(TAG + " seconds until finished " + millisUntilFinished)
                if (shitchText) {
                    if(!errorInCalib){
                        fragmentBinding?.loadingTextView?.setTextColor(resources.getColor(R.color.primary_red_dark, context?.theme))
                        fragmentBinding?.loadingTextView?.text = resources.getString(R.string.calibration_loading_message)
                    }else{
                        fragmentBinding?.loadingTextView?.setTextColor(resources.getColor(R.color.redError, context?.theme))
                        fragmentBinding?.loadingTextView?.text = "${resources.getString(R.string.failled_calibration_message)}..."
                    }
                    shitchText = false
                } else {
                    if(!errorInCalib){
                        fragmentBinding?.loadingTextView?.setTextColor(resources.getColor(R.color.primary_red_dark, context?.theme))
                        fragmentBinding?.loadingTextView?.text = resources.getString(R.string.calibration_loading_message2)
                    }else{
                        fragmentBinding?.loadingTextView?.setTextColor(resources.getColor(R.color.redError, context?.theme))
                        fragmentBinding?.loadingTextView?.text = "${resources.getString(R.string.failled_calibration_message)}.."
                    }
                    shitchText = true
                }
            }

            // Called when the 5-second window ends. Disconnections, the settings button and
            // onDestroyView cancel the timer, so onFinish does not run in those cases.
            override fun onFinish() {
                KotlinLogger.logInfo(TAG + " timer has finished ready for calc")
                isCalibrating = false
                // Clearing isCalibrating above closes the sample window. The computation runs 2 s
                // later on calibrationHandler, so pressing the settings button can still cancel it.
                calibrationHandler.postDelayed(computeCalibrationRunnable, 2000)
            }
        }
        calibrationCountDownTimer?.start()
    }

    private fun startTheTimer() {
        fragmentBinding?.textCountDown?.visibility = View.VISIBLE
        fragmentBinding?.calibrationInProgressLayout?.visibility = View.GONE
        fragmentBinding?.keepPositionLabel?.visibility = View.GONE
        onStreamingStart()

        // The shown number adds one second before the integer division. For example, 2,995 ms left
        // gives (2995 + 1000) / 1000 = 3, so the display counts 3, 2, 1 instead of 2, 1, 0.
        countDownTimer = object: CountDownTimer(3000,1000){
            override fun onTick(millisUntilFinished: Long) {
                fragmentBinding?.textCountDown?.text = ((millisUntilFinished + 1000)/1000).toString()
            }

            override fun onFinish() {
                fragmentBinding?.textCountDown?.visibility = View.GONE
                // After the countdown the 5-second calibration window starts at once, with the
                // countdown text hidden.
                createCountdownTimer(calibTime, 1)
            }
        }
        countDownTimer.start()
    }

    private fun stopCountdownTimer(){
        // countDownTimer is a lateinit assigned in startTheTimer, and onViewCreated always calls
        // startTheTimer before any observer can reach this method.
        countDownTimer.cancel()
    }

    private fun stopCalibrationCountdownTimer(){
        calibrationCountDownTimer?.cancel()
    }

    private fun bindViewModel() {
        // Registering this fragment as the data callback is what routes sensor samples into
        // onDataChanged.
        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        mExerciseDetailViewModel = ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)
        mSensorViewModel?.setDataChangeCallback(this)

        // The current exercise is the entry of exerciseList at index mCounter, and every lookup
        // below throws if the list is null or the index is out of range.
        val esCode = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode
        val esSide = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs
        var nextEsImg = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration
        // Only runs when the exercise has a calibration image name. The drawable is looked up by
        // that name, and if the lookup or setting throws, the generic card drawable is used
        // instead.
        nextEsImg?.let {
            try{
                fragmentBinding?.opacityFilter?.setBackgroundResource(resources.getIdentifier(mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration, "drawable", context?.packageName))
            }catch (e:Exception){
                fragmentBinding?.opacityFilter?.setBackgroundResource(R.drawable.card_esercizio)
            }
            // scaleX = -1 mirrors the image horizontally. The side comparison uses ignoreCase =
            // false, so it is case-sensitive. For example, code "X13" becomes "x13", and with the
            // side equal to the rightPosition string the image is mirrored.
            if(listOfSwitchedDescriptionEsCode.contains(esCode?.lowercase() ) && esSide.equals(resources.getString(R.string.rightPosition),false)){
                fragmentBinding?.opacityFilter?.scaleX = -1f
            }else if(listOfNoneSwitchedDescriptionEsCode.contains(esCode?.lowercase() ) && esSide.equals(resources.getString(R.string.leftPosition),false)) {
                fragmentBinding?.opacityFilter?.scaleX = -1f
            }
        }

        // The display name is the string resource named after exCode. getIdentifier returns 0 when
        // no such resource exists, getString(0) then throws Resources.NotFoundException, and the
        // catch shows "No-Info".
        try{
            var nextEx = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode
            var idNextEx = resources.getIdentifier(nextEx, "string", getContext()?.getPackageName());
            var nextEsName = resources.getString(idNextEx);
            val textViewToChange = fragmentBinding?.nextExercise
            textViewToChange?.setText(nextEsName)
        }catch (e:Exception){
            val textViewToChange = fragmentBinding?.nextExercise
            textViewToChange?.setText("No-Info")
        }

        // A connection state of 0 for either configured sensor address stops streaming at once.
        // After 500 ms it shows the kit problem, at most once until the flag is reset, and stops
        // streaming again.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { sensorAddress ->
            val address = sensorAddress.address
            val state = sensorAddress.connectionState
            KotlinLogger.logInfo(TAG + " onConnectionStateChange address: " + address + " state: " + state)

            if (address == mSensorViewModel?.btAddress1 && state == 0) {
                isCalibrating = false
                stopStreaming()
                Handler().postDelayed({
                    if (hasShownThereIsAProblemWithKits == false) {
                        showKitProblemBasedOnActivity()
                        hasShownThereIsAProblemWithKits = true
                    }

                    stopStreaming()
                }, 500)
            }

            if (address == mSensorViewModel?.btAddress2 && state == 0) {
                isCalibrating = false
                stopStreaming()
                Handler().postDelayed({
                    if (hasShownThereIsAProblemWithKits == false) {
                        showKitProblemBasedOnActivity()
                        hasShownThereIsAProblemWithKits = true
                    }

                    stopStreaming()
                }, 500)
            }
        }

        // When the value becomes false, it is first set back to true, which re-notifies this
        // observer with a value that does nothing. The disconnection guard is reset and the whole
        // 3-second countdown restarts.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner){ isConnected ->
            if (isConnected == false) {
                mUserInformation?.kitConnectionProblem?.value = true
                hasShownThereIsAProblemWithKits = false
                startTheTimer()
            }
        }

        // Triggered when the value becomes true. If the saved sequence has completed or skipped
        // exercises, the program flags are cleared and, after 1.5 s, the counter and register flag
        // are reset, the send flag is raised and the screen goes back. Otherwise the LiveData is
        // reset to false, measurement and syncing stop, and the screen goes back after 0.5 s.
        mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner){ save ->
            if (save == true) {
                isCalibrating = false
                stopStreaming()
                if(mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id != null){
                    if(!personalEsList.isEmpty()){
                        mExerciseDetailViewModel?.patientIsDoingProgram = false
                        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                        endingTheProgramBeforeFinishManagement()
                        if (mUserInformation!!.isLoggedAsProfessional!!) {
                            Handler().postDelayed({
                                stopStreaming()
                                mExerciseDetailViewModel?.mRegisterAgain = false
                                mExerciseDetailViewModel?.mCounter = 0
                                ntVW.setSendSessionFlag(true)
                                activity?.onBackPressed()
                            }, 1500)
                        } else {

                            Handler().postDelayed({
                                stopStreaming()
                                mExerciseDetailViewModel?.mRegisterAgain = false
                                mExerciseDetailViewModel?.mCounter = 0
                                ntVW.setSendSessionFlag(true)
                                activity?.onBackPressed()
                            }, 1500)
                        }
                    }else{
                        mUserInformation?.saveTheExerciseAndExercise?.value = false
                        mSensorViewModel?.setMeasurement(false)
                        mSensorViewModel?.updateStreamingStatus(false)
                        DotSyncManager.getInstance(this).stopSyncing()

                        Handler().postDelayed({
                            // The session-sending flag is raised only when mCounter is above 0; in
                            // either case the counter is then reset to 0.
                            if (mExerciseDetailViewModel!!.mCounter > 0) {
                                ntVW.setSendSessionFlag(true)
                            }
                            stopStreaming()
                            mExerciseDetailViewModel?.mCounter = 0
                            activity?.onBackPressed()
                        }, 500)
                    }
                }else{
                    mUserInformation?.saveTheExerciseAndExercise?.value = false
                    mSensorViewModel?.setMeasurement(false)
                    mSensorViewModel?.updateStreamingStatus(false)
                    DotSyncManager.getInstance(this).stopSyncing()

                    Handler().postDelayed({
                        if (mExerciseDetailViewModel!!.mCounter > 0) {
                            ntVW.setSendSessionFlag(true)
                        }
                        stopStreaming()
                        mExerciseDetailViewModel?.mCounter = 0
                        activity?.onBackPressed()
                    }, 500)
                }
            }
        }

        // The value is reset to false before restarting so the same true value does not restart
        // calibration when observed again. The error state is cleared, and the whole flow restarts
        // from the 3-second countdown.
        mUserInformation?.retryCalibration?.observe(viewLifecycleOwner){ reCalib ->
            if (reCalib == true) {
                mUserInformation?.retryCalibration?.value = false
                errorInCalib = false
                errorCounter = 0
                startTheTimer()
            }
        }
    }

    /**
     * The host is the grandparent fragment, and its expected type depends on
     * isLoggedAsProfessional. Both timers are cancelled and the collected samples dropped, so no
     * partial window gets averaged.
     */
    private fun showKitProblemBasedOnActivity(){
        if(mUserInformation?.isLoggedAsProfessional!!){
            (this.parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
        }else{
            (this.parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(true)
        }
        stopCountdownTimer()
        stopCalibrationCountdownTimer()
        mDataViewModel?.mDataList?.clear()
    }

    /**
     * The host is told whether mCounter is above 0, which is the same test used for raising the
     * session-sending flag.
     */
    private fun showCalibrationProblemBasedOnActivity(){
        if(mUserInformation?.isLoggedAsProfessional!!){
            (this.parentFragment?.parentFragment as MainActivityStartFragment).showCalibrationProblem(mExerciseDetailViewModel!!.mCounter > 0)
        }else{
            (this.parentFragment?.parentFragment as PatientMainActivityFragment).showCalibrationProblem(mExerciseDetailViewModel!!.mCounter > 0)
        }
    }

    /**
     * Marks the device as calibrating and switches measurement on, but does not set isCalibrating,
     * so the caller decides when samples start being kept.
     */
    fun onStreamingStart() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.CALIBRATION
        mSensorViewModel?.setRootDevice(false)
        mSensorViewModel?.setMeasurementMode(measurementMode)
        mSensorViewModel?.setMeasurement(true)
        Log.i(TAG, "start streaming")
    }

    override fun onDataChanged(address: String?, data: DotData?) {
        Log.i(TAG, "onDataChanged() - address = $address")

        // Samples are kept only inside the calibration window, with non-null data and an address
        // that is neither empty nor a single space. Each sample becomes a map holding the address,
        // the sensor's tag and the raw data.
        if (isCalibrating && data != null && (address != null && address != " " && address != "")) {
            val dataMap = HashMap<String, Any?>()
            dataMap[KEY_ADDRESS] = address!!
            val tag = mSensorViewModel?.getTag(address)
            dataMap[KEY_TAG] = tag
            dataMap[KEY_DATA] = data
            mDataViewModel?.mDataList?.add(dataMap)
        }
    }

    /**
     * This and the following syncing callbacks only log; they are reached because
     * DotSyncManager.getInstance is given this fragment.
     */
    override fun onSyncingStarted(address: String?, isSuccess: Boolean, reqCode: Int) {
        Log.i(TAG, "onSyncingStarted() - address = $address, isSuccess = $isSuccess, requestCode = $reqCode")
    }

    override fun onSyncingProgress(progress: Int, reqCode: Int) {
        Log.i(TAG, "onSyncingProgress() - progress = $progress, requestCode = $reqCode")
    }

    override fun onSyncingResult(address: String, isSuccess: Boolean, reqCode: Int) {
        Log.i(TAG, "onSyncingResult() - address = $address, isSuccess = $isSuccess, requestCode = $reqCode")
    }

    override fun onSyncingDone(syncingResultMap: HashMap<String, Boolean>?, isSuccess: Boolean, reqCode: Int) {
        Log.i(TAG, "onSyncingDone() - isSuccess = $isSuccess, requestCode = $reqCode")
    }

    override fun onSyncingStopped(address: String?, isSuccess: Boolean, reqCode: Int) {
        Log.i(TAG, "onSyncingStopped() - address = $address")
    }

    /**
     * Dialog button handler: measurement and syncing stop before going back.
     */
    override fun onClickCallback() {
        mSensorViewModel?.setMeasurement(false)
        mSensorViewModel?.updateStreamingStatus(false)
        DotSyncManager.getInstance(this).stopSyncing()
        activity?.onBackPressed()
    }

    /**
     * Kept as a field so that onClick can remove this exact instance from calibrationHandler. The
     * back-press flag is checked when the runnable runs, not when it is posted.
     */
    private val computeCalibrationRunnable = Runnable {
        if(!wasBackButtonPressed){
            computeCalibration()
        }
    }

    fun computeCalibration() {
        // Per-sensor sums of the four quaternion components, divided into averages at the end.
        val quatMed1 = DoubleArray(4)
        var i = 0
        while (i <= 3) {
            quatMed1[i] = 0.0
            i++
        }
        val quatMed2 = DoubleArray(4)
        i = 0
        while (i <= 3) {
            quatMed2[i] = 0.0
            i++
        }
        val Acc1 = DoubleArray(3)
        i = 0
        while (i <= 2) {
            Acc1[i] = 0.0
            i++
        }
        val Acc2 = DoubleArray(3)
        i = 0
        while (i <= 2) {
            Acc2[i] = 0.0
            i++
        }


        var cont1 = 0
        var cont2 = 0
        KotlinLogger.logInfo(TAG + " in calc")


        // No samples at all is treated as a kit problem: streaming stops and the method returns
        // without navigating.
        if(mDataViewModel?.mDataList.isNullOrEmpty()){
            isCalibrating = false
            showKitProblemBasedOnActivity()
            stopStreaming()
            return
        }

        if (measurementMode == 3) {

            // Calcola la qMed1
            mDataViewModel!!.mDataList!!.forEach { data ->
                if (data == null)
                    return@forEach

                val q = (data[KEY_DATA] as DotData).quat

                if (data[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                    KotlinLogger.logInfo(TAG + " quaternion sensor1 ${q.contentToString()}")
                    cont1 = cont1 + 1

                    i = 0
                    while (i <= 3) {
                        quatMed1[i] = quatMed1[i] + q[i]!!
                        i++
                    }

                    val qOld1 = DoubleArray(4)
                    i = 0
                    while (i <= 3) {
                        qOld1[i] = 0.0
                        i++
                    }
                    i = 0
                    while (i <= 3) {
                        qOld1[i] = q[i].toDouble()
                        i++
                    }
                }

                if (data[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                    KotlinLogger.logInfo(TAG + " quaternion sensor2 ${q.contentToString()}")
                    cont2 = cont2 + 1

                    i = 0
                    while (i <= 3) {
                        quatMed2[i] = quatMed2[i] + q[i]!!
                        i++
                    }

                    val qOld2 = DoubleArray(4)
                    i = 0
                    while (i <= 3) {
                        qOld2[i] = 0.0
                        i++
                    }
                    i = 0
                    while (i <= 3) {
                        qOld2[i] = q[i].toDouble()
                        i++
                    }
                }
            }

            // If either sensor gave no samples, the window is retried after 150 ms while
            // errorCounter stays at 3 or less. For example, failures 1, 2 and 3 retry, and failure
            // 4 gives 4 > 3, resets the counter to 0 and shows the calibration problem. The list
            // is cleared right away, before the retry runs.
            if (cont1 == 0 || cont2 == 0) {
                errorCounter = errorCounter + 1
                if (errorCounter <= 3) {
                    errorInCalib = true
                    stopStreaming()
                    // The retry is posted on calibrationHandler so that onDestroyView can cancel
                    // it.
                    calibrationHandler.postDelayed({
                        isCalibrating = true
                        onStreamingStart()
                        createCountdownTimer(calibTime, 1)
                    }, 150)

                    mDataViewModel?.mDataList?.clear()
                }else{
                    errorCounter = 0
                    showCalibrationProblemBasedOnActivity()
                }
                // Returning here skips the navigation, so a failed window never moves on to
                // acquisition.
                return
            }

            // Calcola la qMed
            i = 0
            // Component-wise arithmetic mean, not rescaled to unit length. For example, with cont1
            // = 2 and first components 0.9 and 1.0, the result is 0.95.
            while (i <= 3) {
                quatMed1[i] = quatMed1[i] / cont1
                quatMed2[i] = quatMed2[i] / cont2
                i++
            }

            // set data in the ViewModel
            mDataViewModel?.quatMed1 = quatMed1
            mDataViewModel?.quatMed2 = quatMed2
        }

        KotlinLogger.logInfo(TAG + " end of calc")
        // Posted 500 ms later on calibrationHandler so onDestroyView can cancel it. mIsBalance
        // leads to the balance destination and is cleared, so this happens only once. Otherwise
        // mFirstTime or mRegisterAgain leads to first access, and the plain case leads to
        // acquisition.
        calibrationHandler.postDelayed({
            if(mExerciseDetailViewModel?.mIsBalance!!){
                mExerciseDetailViewModel?.mIsBalance = false
                if (mUserInformation!!.isLoggedAsProfessional!!){
                requireView().findNavController().navigate(R.id.acquisitionBalance)
                }else{
                    requireView().findNavController().navigate(R.id.acquisitionBalance2)
                }
            }else{
                if (mExerciseDetailViewModel?.mFirstTime!!){
                    goToTheFirstAccessFragment()
                }else{
                    if(mExerciseDetailViewModel?.mRegisterAgain!!){
                        goToTheFirstAccessFragment()
                    }else{
                        goToTheAcquisitionFragment()
                    }
                }
            }
        }, 500)
    }

    /**
     * Picks the first-access destination id that matches the user's role.
     */
    private fun goToTheFirstAccessFragment(){
        KotlinLogger.logInfo(TAG + " goToTheFirstAccessFragment")
        if (mUserInformation!!.isLoggedAsProfessional!!) {
            requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment)
        } else {
            requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment2)
        }
    }

    /**
     * Picks the acquisition destination id that matches the user's role.
     */
    private fun goToTheAcquisitionFragment(){
        if (mUserInformation!!.isLoggedAsProfessional!!) {
            requireView().findNavController().navigate(R.id.acquisitionFragment)
        } else {
            requireView().findNavController().navigate(R.id.acquisitionFragment2)
        }
    }

    /**
     * Called repeatedly on every exit path. It closes the sample window, returns the device status
     * to IDLE, switches measurement and streaming status off and stops syncing.
     */
    fun stopStreaming() {
        isCalibrating = false
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.setMeasurement(false)
        mSensorViewModel?.updateStreamingStatus(false)
        DotSyncManager.getInstance(this).stopSyncing()
    }

    /**
     * The order matters: the sample window closes, streaming stops, the calibration timer is
     * cancelled and a pending computeCalibration is removed, so no computation can run during the
     * 2-second gap. The exit dialog appears only if the saved sequence has completed or skipped
     * exercises; otherwise the screen goes back after 500 ms.
     */
    override fun onClick(v: View?) {
        if (v?.getId() == R.id.go_to_settings_button) {
            KotlinLogger.logInfo(TAG + " Function on click, pressed go_to_settings_button")
            isCalibrating = false
            stopStreaming()
            stopCalibrationCountdownTimer()
            calibrationHandler.removeCallbacks(computeCalibrationRunnable)

            if(mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id != null){
                if(!personalEsList.isEmpty()){
                    exitTheSequenceDialog.show()
                }else {

                    Handler().postDelayed({
                        stopStreaming()
                        mExerciseDetailViewModel?.mCounter = 0
                        activity?.onBackPressed()
                        // Set after the back navigation, so any computeCalibrationRunnable posted
                        // later does nothing.
                        wasBackButtonPressed = true
                    }, 500)
                }
            }else{
                // Without a saved sequence, the session-sending flag is raised right away when
                // mCounter is above 0, before the delayed back navigation.
                if (mExerciseDetailViewModel!!.mCounter > 0) {
                    ntVW.setSendSessionFlag(true)
                }
                Handler().postDelayed({
                    stopStreaming()
                    mExerciseDetailViewModel?.mCounter = 0
                    activity?.onBackPressed()
                    wasBackButtonPressed = true
                }, 500)
            }
        }
    }

    /**
     * Timers and calibrationHandler are stopped before the binding is released, so their callbacks
     * cannot touch a destroyed view. The view models are nulled so later calls that use ?. do
     * nothing.
     */
    override fun onDestroyView() {
        isCalibrating = false
        stopCountdownTimer()
        stopCalibrationCountdownTimer()
        calibrationHandler.removeCallbacksAndMessages(null)
        mDataViewModel?.mDataList?.clear()
        super.onDestroyView()
        this.fragmentBinding = null

        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mDataViewModel = null
        mExerciseDetailViewModel = null
        mUserInformation = null
    }

    /**
     * Resumes with a fresh 5-second window on an emptied list, without the 3-second countdown.
     */
    override fun cancelExitSequence() {
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
        KotlinLogger.logInfo(TAG + " cancelExitSequence was chosen ")
        mDataViewModel?.mDataList?.clear()

        isCalibrating = true
        createCountdownTimer(calibTime * 1000, 1000)
        exitTheSequenceDialog.dismiss()
    }

    /**
     * Clears the program flags and stops streaming now. After 1.5 s it dismisses the dialog, stops
     * streaming again, resets the counter and register flag, raises the session-sending flag and
     * goes back.
     */
    override fun confirmExitSequence() {
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
        KotlinLogger.logInfo(TAG + " confirmExitSequence was chosen ")
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        isCalibrating = false

        endingTheProgramBeforeFinishManagement()

        if (mUserInformation!!.isLoggedAsProfessional!!) {
            stopStreaming()
            Handler().postDelayed({
                exitTheSequenceDialog.dismiss()
                isCalibrating = false
                stopStreaming()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                // Activate the flag for the sending of the exercises
                ntVW.setSendSessionFlag(true)
                activity?.onBackPressed()
            }, 1500)
        } else {

            stopStreaming()
            Handler().postDelayed( {
                exitTheSequenceDialog.dismiss()
                isCalibrating = false
                stopStreaming()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                // Activate the flag for the sending of the exercises
                ntVW.setSendSessionFlag(true)
                activity?.onBackPressed()
            }, 1500)
        }
    }

    // Nothing of the sequence is stored at calibration; the exercise queue is left as it is.
    private fun endingTheProgramBeforeFinishManagement(){
    }
}
