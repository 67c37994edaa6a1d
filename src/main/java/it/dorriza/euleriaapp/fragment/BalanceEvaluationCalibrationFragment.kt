/*
 * Runs the calibration step shown before each balance exercise in a queue. The exercise at index
 * balanaceEvaluationQueueCont of the shared evaluation view model sets the title, the option text,
 * the image or video, and the foot image. Opening the sensor height panel starts streaming from
 * the first sensor. Height starts at 60% of the patient height and moves in 1 cm steps before
 * navigating to acquisition. LiveData observers handle a disconnect of that sensor, which leads to
 * the kit problem page, and a save request, which leads to results or back.
 */
package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothProfile
import android.os.Bundle
import android.os.CountDownTimer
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
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentBalanceEvaluationCalibrationBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * DotSyncCallback is implemented with empty callbacks; the fragment itself is the argument that
 * stopStreaming passes to DotSyncManager.getInstance.
 */
class BalanceEvaluationCalibrationFragment : Fragment(), DotSyncCallback, View.OnClickListener {

    private var fragmentBinding: FragmentBalanceEvaluationCalibrationBinding? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null

    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private val TAG: String = BalanceEvaluationCalibrationFragment::class.java.getSimpleName()
    private var countDownTimer: CountDownTimer? = null
    private var countDownTimerHasStarted = false
    private var calibrationCountDownTimer: CountDownTimer? = null
    private var calibrationCountDownTimerHasStarted = false
    val KEY_ADDRESS: String = "address"
    val KEY_TAG: String = "tag"
    val KEY_DATA: String = "data"

    /**
     * Throws if read before onCreateView or after onDestroyView; the rest of the class mostly uses
     * fragmentBinding with safe calls, so late callbacks do nothing instead of crashing.
     */
    private val binding get() = fragmentBinding!!
    private var mUserInformation: UserDetailListViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mDataViewModel: DataViewModel? =null
    /**
     * Copied into SensorViewModel.measurementMode each time startStreaming runs.
     */
    private val measurementMode = 3
    /**
     * Filled asynchronously by the coroutine in bindViewModel and stays 0 until that query
     * returns; showKitProblemBasedOnActivity hands it on as the count of results already saved.
     */
    private var numberOfDoneExercise = 0

    /**
     * Activity-scoped and created lazily on first access, so the factory only reads the
     * application database when the coroutine in bindViewModel first uses it.
     */
    private val resultsVM: BalanceEvaluationsResultsViewModel by activityViewModels{
        BalanceEvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database.balanceEvaluationResultDao()
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentBinding = FragmentBalanceEvaluationCalibrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Activity scope lets the queue, queue index and sensorHeight survive navigation to the
        // acquisition and results fragments.
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)


        // Must run before stopStreaming, because mDeviceInformationViewModel is only assigned
        // here; otherwise the IDLE status write would be skipped by the safe call.
        bindViewModel()

        stopStreaming()
        // Requires evaluationsBalanceInQueue to be non-null and the queue index to be in range,
        // since several reads in uiResourceSetting sit outside any try block.
        uiResourceSetting()
        mDataViewModel?.mDataListEval?.clear()
        //connect buttons
        fragmentBinding?.goBackToMainPage?.setOnClickListener(this)
        fragmentBinding?.continueWithBalanceEvaluation?.setOnClickListener(this)
        fragmentBinding?.minus?.setOnClickListener(this)
        fragmentBinding?.plus?.setOnClickListener(this)
        fragmentBinding?.goBackToCalibPage?.setOnClickListener(this)
        fragmentBinding?.continueWithSensorHeight?.setOnClickListener(this)

    }

    private fun bindViewModel(){
        //Sensor
        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
        mSensorViewModel  = SensorViewModel.getInstance(requireActivity())
        mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        // Both !! operators require a user id and a balance evaluation id to be set before this
        // view is created.
        lifecycleScope.launch {
            numberOfDoneExercise = resultsVM.getNumberOfInstancesOfCurrentSessionVM(mUserInformation?.mUserId?.value!!, mEvaluationDetailVM?.balanceEvaluationID!!)
        }

        // Empties the list held by the LiveData without assigning a new value, so its observers
        // are not notified.
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()

        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { device ->
            val address = device.address
            val state = device.connectionState
            KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $state")
            // Only the first sensor address is watched; state changes of other devices are logged
            // and ignored.
            if (address == mSensorViewModel?.btAddress1) {
                if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    stopStreaming()
                    // The no-argument Handler posts to the main looper here, since LiveData
                    // observers run on the main thread. After 500 ms, streaming is stopped a
                    // second time and the kit problem page is shown, unless the view has been
                    // destroyed in the meantime.
                    Handler().postDelayed({
                        if (fragmentBinding == null) return@postDelayed
                        stopStreaming()
                        showKitProblemBasedOnActivity()
                    },500)

                }
            }
        }



        //initialization of the kitConnectionProblem of BalanceEvaluation
        mUserInformation?.kitConnectionProblem?.observe(
            viewLifecycleOwner,
            Observer { hasHappened ->
                if(!hasHappened){
                    // Writing the value inside its own observer re-triggers it with true, which
                    // the check ignores, so this runs once per false value.
                    mUserInformation?.kitConnectionProblem?.value = true
                    mUserInformation?.shouldRestartBalanceEval?.value = false
                }

            })

        mUserInformation?.saveTheExerciseAndExercise?.observe(
            viewLifecycleOwner,
            Observer { shouldSave ->
                if(shouldSave ){
                    // Reset first so each true request is handled once; the re-triggered call with
                    // false falls through.
                    mUserInformation?.saveTheExerciseAndExercise?.value = false
                    // With saved results, the queue index is set to the queue size, for example 3
                    // for a three-exercise queue, before opening results; with none, streaming is
                    // stopped, the index is reset to 0 and the screen is popped.
                    if(mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval!! > 0){
                        mEvaluationDetailVM?.apply {
                            balanaceEvaluationQueueCont = evaluationsBalanceInQueue ?.size!!
                        }
                        Handler().postDelayed({
                            this.requireView().findNavController().navigate(R.id.balanceEvaluationResultsFragment)
                        },500)


                    }else{
                        stopStreaming()
                        Handler().postDelayed( {
                            stopStreaming()
                            mEvaluationDetailVM?.apply {
                                balanaceEvaluationQueueCont = 0
                            }
                            activity?.onBackPressed()
                        }, 500)

                    }

                }

            })

    }




    /**
     * Looks up resources by the current exercise code, for example bal_static_monopodalic gives
     * string bal_static_monopodalic, drawable calib_bal_static_monopodalic and drawable
     * calib_foot_bal_static_monopodalic. getIdentifier returns 0 for a missing name, and the
     * lookup with 0 throws, which the catch blocks turn into "No Info" or card_esercizio.
     */
    private fun uiResourceSetting(){

        //set balance name
        try {
            val balanceId = mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code
            val balanceNameId = resources.getIdentifier(
               balanceId,
                "string", context?.packageName)
            fragmentBinding?.balanceName?.text= resources.getString(balanceNameId)
        } catch (ex: Exception) {
            fragmentBinding?.balanceName?.text= "No Info"
        }


        // set balance option
        val hasVideo: Boolean = (mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_video_calib)
        val hasEyes: Boolean = (mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_eyes)
        val hasInstability: Boolean = (mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_instability)
        // setting the exercise option: Eyes/Open-Closed
        if( hasEyes) {
            // The eyes text is written first; the instability branch below appends " - " and the
            // instable string to whatever text is already shown.
            fragmentBinding?.balanceOption?.text = resources.getString(R.string.eyes_open)
        }else{
            fragmentBinding?.balanceOption?.text = resources.getString(R.string.eyes_closed)
        }
        if(hasInstability){
            fragmentBinding?.balanceOption?.text = "${fragmentBinding?.balanceOption?.text} - ${resources.getString( R.string.instable)}"
        }


        // Exercises without a calibration video show the calib_ image and hide the video view, and
        // those with one do the reverse; no video content is set here.
        if(!hasVideo) {
            fragmentBinding?.balanceImage?.visibility = View.VISIBLE
            fragmentBinding?.balanceVideo?.visibility = View.GONE
            try {
                val imgId = "calib_" + mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code
                val imageId = resources.getIdentifier(
                    imgId,
                    "drawable", context?.packageName
                )
                fragmentBinding?.balanceImage?.setImageDrawable(resources.getDrawable(imageId,context?.theme))
            } catch (ex: Exception) {
                fragmentBinding?.balanceImage?.setImageDrawable(resources.getDrawable(R.drawable.card_esercizio,context?.theme))
            }
        }else{
            fragmentBinding?.balanceImage?.visibility = View.GONE
            fragmentBinding?.balanceVideo?.visibility = View.VISIBLE

        }

        // settinf constraint sensor hiegh image
        try {
            val imgId = "calib_foot_" + mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code
            val imageId = resources.getIdentifier(
                imgId,
                "drawable", context?.packageName
            )
            fragmentBinding?.balanceInfoSensor1Image?.setImageDrawable(resources.getDrawable(imageId, context?.theme))
        } catch (ex: Exception) {
            fragmentBinding?.balanceInfoSensor1Image?.setImageDrawable(resources.getDrawable(R.drawable.card_esercizio,context?.theme))
        }

        // the static monopodalic exercise hides the sensor info text
        if (mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code == "bal_static_monopodalic")
            // The text is only ever hidden here, never made visible again, so it relies on the
            // layout default for other exercises.
            fragmentBinding?.balanceInfoSensor1ConstrintText?.visibility = View.GONE
    }



    /**
     * The grandparent fragment must be a MainActivityStartFragment for professionals or a
     * PatientMainActivityFragment otherwise, or the cast throws. Only the professional branch
     * records the done-exercise count and the problem flag on the evaluation view model.
     */
    private fun showKitProblemBasedOnActivity(){

        // if is a Professional than show the KitProblem Page
        if(mUserInformation?.isLoggedAsProfessional!!){
            mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval = numberOfDoneExercise
            mEvaluationDetailVM?.isProblemFomBalanceEval = true
            (this.parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)

        }else{// if is a Patient than show the KitProblem Page
            (this.parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(true)
            }
        mDataViewModel?.mDataListEval?.clear()
        }

    /**
     * Marks the device as in CALIBRATION and enables measurement on btAddress1 alone, after
     * setting rootDevice and the measurement mode that the sensor view model reads.
     */
    private fun startStreaming() {

        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.CALIBRATION

        mSensorViewModel?.rootDevice=false
        mSensorViewModel?.measurementMode = measurementMode
        mSensorViewModel?.setMeasurementSingleDevice(true, mSensorViewModel?.btAddress1)

        Log.i(TAG, "start streaming")
    }

    /**
     * Undoes startStreaming and also stops syncing. It is called from several places and is often
     * repeated after a 500 ms delay.
     */
    private fun stopStreaming() {

        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
       mSensorViewModel?.setMeasurementSingleDevice(false, mSensorViewModel?.btAddress1)
        mSensorViewModel?.updateStreamingStatus(false)

        // Stop syncing
        DotSyncManager.getInstance(this).stopSyncing()



    }

    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.continueWithBalanceEvaluation -> {
                KotlinLogger.logInfo("$TAG on click, continueWithBalanceEvaluation was pressed ")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

                // Falls back to 170 when no height is known. For example, 170 * 0.6 gives 102.0
                // and shows "102" followed by the cm string; 175 gives 105.0.
                val patientHeight: Int = mUserInformation?.mUserHeight?.value?:170
                //  If the patent repeat the evaluation for some reasons the sensor height should be the same as first time.
                if (!mEvaluationDetailVM?.hasRepeatedTheBalanceEvaluation!!) {
                    mEvaluationDetailVM?.sensorHeight = patientHeight * 0.6f
                }
                // The overlay and height panel stay up, and both main buttons ignore clicks, until
                // goBackToCalibPage restores them.
                fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                fragmentBinding?.constraintSensorHeight?.visibility = View.VISIBLE
                fragmentBinding?.goBackToMainPage?.isClickable=false
                startStreaming()
                fragmentBinding?.continueWithBalanceEvaluation?.isClickable=false
                // roundToInt rounds to the nearest integer with halves going up, so 104.5 is shown
                // as 105.
                fragmentBinding?.valueIncm?.text = "${mEvaluationDetailVM?.sensorHeight?.roundToInt()}${resources.getString(R.string.cm)}"
            }

            R.id.goBackToMainPage -> {
                KotlinLogger.logInfo("$TAG  on click, goBackToMainPage was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                fragmentBinding?.goBackToMainPage?.isClickable=false
                // Resets the queue so the next start begins at the first exercise.
                mEvaluationDetailVM?.balanaceEvaluationQueueCont = 0 // going back to first evaluation.
                stopStreaming()

                // Only professionals are navigated back. For a patient, streaming stops and the
                // button stays non-clickable.
                if(mUserInformation?.isLoggedAsProfessional!!){
                    Handler().postDelayed({
                        stopStreaming()
                        (this.parentFragment?.parentFragment as MainActivityStartFragment).executeBackFromEvaluations()
                    }, 500)
                }
            }

            // Streaming is left running for the acquisition screen; if the view is gone after the
            // 500 ms delay, the safe call skips navigation.
            R.id.continueWithSensorHeight -> {
                    KotlinLogger.logInfo("$TAG o on click, continueWithSensorHeight was pressed")
                    Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                    Handler().postDelayed( {
                        this.view?.findNavController()?.navigate(R.id.acquisitionBalanceEvaluationFragment)
                    }, 500)

            }

            R.id.minus -> {
                KotlinLogger.logInfo("$TAG  on click, minus was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

                mEvaluationDetailVM?.apply {
                    // Each press subtracts 1 cm, with no bound, for example 102.0 to 101.0;
                    // sensorHeight must already be set, which continueWithBalanceEvaluation does
                    // on a first attempt.
                    sensorHeight = sensorHeight!! - 1
                }
                fragmentBinding?.valueIncm?.text = "${mEvaluationDetailVM?.sensorHeight?.roundToInt()}${resources.getString(R.string.cm)}"
            }

            R.id.plus -> {
                KotlinLogger.logInfo("$TAG  on click, plus was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                mEvaluationDetailVM?.apply {
                    sensorHeight = sensorHeight!! + 1
                }
                fragmentBinding?.valueIncm?.text = "${mEvaluationDetailVM?.sensorHeight?.roundToInt()}${resources.getString(R.string.cm)}"
                }
            // Only hides the panel and re-enables the buttons; streaming started by
            // continueWithBalanceEvaluation keeps running.
            R.id.goBackToCalibPage -> {
                KotlinLogger.logInfo("$TAG  on click, goBackToCalibPage was pressed")
                Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
                fragmentBinding?.goBackToMainPage?.isClickable=true
                fragmentBinding?.continueWithBalanceEvaluation?.isClickable=true
                fragmentBinding?.constraintSensorHeight?.visibility = View.GONE
                fragmentBinding?.opacityFilter?.visibility = View.GONE
            }

        }

    }

    override fun onDestroyView() {
        // Shared lists are cleared while the view model reference still exists, since it is nulled
        // below.
        mDataViewModel?.mDataListEval?.clear()
        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
        super.onDestroyView()

        // Nulling these references makes the posted delayed callbacks and late observers hit safe
        // calls that do nothing.
        fragmentBinding = null
        mBluetoothViewModel =null
        mSensorViewModel =null
        mDeviceInformationViewModel = null
        mDataViewModel = null
        mEvaluationDetailVM = null
        mUserInformation = null

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Sync callbacks are left empty; this fragment only stops syncing and does not react to sync
     * events.
     */
    override fun onSyncingStarted(address: String?, success: Boolean, code: Int) {
    }

    override fun onSyncingProgress(progress: Int, total: Int) {
    }

    override fun onSyncingResult(address: String?, success: Boolean, code: Int) {
    }

    override fun onSyncingDone(results: HashMap<String, Boolean>?, success: Boolean, code: Int) {
    }

    override fun onSyncingStopped(address: String?, success: Boolean, code: Int) {
    }
}
