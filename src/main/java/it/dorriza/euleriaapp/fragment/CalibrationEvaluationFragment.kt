/*
 * Shows the calibration instructions for the current evaluation in a queue and lets the user start
 * calibration or leave the sequence. On view creation it takes activity-scoped view models, sets
 * the calibration flag, registers observers and stops any sensor streaming; 100 ms later setUi
 * reads the queued evaluation at index cont and resolves text and drawable resources by name. The
 * private fields textForSensor1/2 and imageName1/2 are written by the naming helpers and read at
 * the end of setUi. Leaving, by observer or settings button, builds the finished evaluation when
 * cont > 1, then resets cont after 500 ms.
 */
package it.dorriza.euleriaapp.fragment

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
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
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
import it.dorriza.euleriaapp.databinding.FragmentCalibrationEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale
import kotlinx.coroutines.launch

class CalibrationEvaluationFragment : Fragment(), DotSyncCallback,  DataChangeInterface,
    View.OnClickListener {

    /**
     * Holds the view binding between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var fragmentBinding: FragmentCalibrationEvaluationBinding? = null
    /**
     * Non-null accessor over fragmentBinding; reading it after onDestroyView throws a
     * NullPointerException, so delayed callbacks use fragmentBinding?. instead.
     */
    private val binding
        get() = fragmentBinding!!


    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null

    /**
     * Keeps the kit problem from being shown more than once per disconnect; it is cleared by the
     * kitConnectionProblem observer.
     */
    private var hasShownThereIsAProblemWithKits = false
    private val TAG = CalibrationEvaluationFragment::class.java.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentCalibrationEvaluationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Every view model here is scoped to the activity, so queue position, flags and results
        // are shared with the other evaluation fragments.
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        // Set before bindViewModel, so the shared flag is already true when the observers and the
        // delayed setUi run.
        mEvaluationDetailVM?.shouldExecuteCalibration = true

        bindViewModel()
        // Runs after bindViewModel, so the device information view model is already assigned and
        // receives the IDLE status.
        stopStreaming()

    }

    private fun bindViewModel() {

        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())

        mDeviceInformationViewModel =
            ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)

        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        // Registers this fragment for sensor data callbacks; onDataChanged ignores every call.
        mSensorViewModel?.dataChangeCallback = this

        // Observes connection changes for both sensor addresses; a connectionState of 0 on either
        // one stops streaming and reports the kit problem at most once.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) {
            val mAddress = it.address
            val newState = it.connectionState

            if (mAddress == mSensorViewModel?.btAddress1 && newState == 0) {
                stopStreaming()
                if (!hasShownThereIsAProblemWithKits) {
                    showKitProblemBasedOnActivity()
                    hasShownThereIsAProblemWithKits = true
                }
            }

            if (mAddress == mSensorViewModel?.btAddress2 && newState == 0) {
                stopStreaming()
                if (!hasShownThereIsAProblemWithKits) {
                    showKitProblemBasedOnActivity()
                    hasShownThereIsAProblemWithKits = true
                }
            }
        }

        //this part verifies if it was reposed the connection with the kits
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
            // A false value counts as the reset signal: it is set back to true and the shown flag
            // is cleared, so the next disconnect reports again. The write fires this observer once
            // more with true, which does nothing.
            if (!it) {
                mUserInformation?.kitConnectionProblem?.value = true
                hasShownThereIsAProblemWithKits = false
            }
        }


        mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner){
            if(it){
                // Consumes the request by resetting it to false, so the save runs once per true
                // value; the re-fired false is ignored.
                mUserInformation?.saveTheExerciseAndExercise?.value = false


                //build the evaluation result to send
                val cont = mEvaluationDetailVM?.cont!!

                // Results are built only when cont is above 1; with cont at 0 or 1 nothing is
                // stored, e.g. cont = 1 skips setEvalToSend.
                if(cont > 1){
                    setEvalToSend()
                }

                // The no-argument Handler posts to the current (main) thread's Looper; after 500
                // ms cont goes back to 0 and the activity handles back.
                Handler().postDelayed(
                    {
                        mEvaluationDetailVM?.cont = 0
                        activity?.onBackPressed()
                    }, 500
                )
            }
        }
        // setUi runs 100 ms after the observers are set; its view writes use safe calls on
        // fragmentBinding.
        Handler().postDelayed(
            {
                setUi()
            }, 100
        )


        fragmentBinding?.goToSettingsButtonCalibEval?.setOnClickListener(this)
        fragmentBinding?.calibrationButtonCalibEval?.setOnClickListener(this)
    }

    /**
     * Chooses the grandparent fragment type from isLoggedAsProfessional; the cast throws
     * ClassCastException if the grandparent is any other type, and the !! needs the flag to be
     * non-null.
     */
    private fun showKitProblemBasedOnActivity() {
        val isProf = mUserInformation?.isLoggedAsProfessional!!
        if (isProf) {
            (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(
                true
            )
        } else {
            (parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                true
            )
        }

    }

    /**
     * Fills the screen for the evaluation at evaluationsInQueue[cont]: title, side label,
     * calibration picture, two sensor pictures and two sensor captions. Each lookup is wrapped so
     * a missing resource falls back to a default text or background.
     */
    private fun setUi() {

        // Both values must be non-null and cont must be a valid index into the queue, or setUi
        // throws.
        val listOfEvalInQueue = mEvaluationDetailVM?.evaluationsInQueue!!
        val counter = mEvaluationDetailVM?.cont!!

        // getIdentifier returns 0 when no string resource has that name; getString(0) then throws
        // and the catch below shows the no-info text.
        val movementID =
            resources.getIdentifier(listOfEvalInQueue[counter].body_part_code, "string", context?.packageName)

        // bodypartID is resolved from side_code, the same value later compared with "none" and
        // "right".
        val bodypartID =
            resources.getIdentifier(listOfEvalInQueue[counter].side_code, "string", context?.packageName)

        //first Row of text "Valutazione....."
        try {
            val bodyMovementText = resources.getString(movementID)
            fragmentBinding?.textViewEvaluationBodyPart?.text =
                resources.getString(R.string.label_valutazione) + ": " + bodyMovementText.uppercase(
                    Locale.ROOT
                )

        } catch (e: Exception) {
            fragmentBinding?.textViewEvaluationBodyPart?.text =
                resources.getString(R.string.label_valutazione) + ": " + resources.getString(R.string.noInfoAvailable)
        }

        //second Row of text "SIDE"
        try {

            // Two spaces follow the colon here, unlike the single space in the title row.
            fragmentBinding?.evaluationSideTextView?.text =
                resources.getString(R.string.side) + ":  " + resources.getString(bodypartID)
        } catch (e: Exception) {
            fragmentBinding?.evaluationSideTextView?.text =
                resources.getString(R.string.side) + ":  " + resources.getString(R.string.noInfoAvailable)
        }

        //this part sets the sensors for each body part of execution

        var body_sensor_image1 = ""
        var body_sensor_image2 = ""
        var calibImgName = ""

        // Drives the branch below: "none" hides the side label, "right" picks the right suffixes
        // and any other value takes the left suffixes.
        val sideForCurrentEvaluation = listOfEvalInQueue[counter].side_code


        // Maps body_part_id to the two sensor placements and the calibration picture; any id other
        // than 1 to 5 leaves all three names empty, so every later lookup fails and falls back.
        when (listOfEvalInQueue[counter].body_part_id) {

            1 -> {
                //body position for sensor 1 and 2 - thigh and shinbone
                body_sensor_image1 = "body_tight"
                body_sensor_image2 = "body_shinbone"

                //calibration Img
                calibImgName = "eval_laying"


            }
            2 -> {
                //body position for sensor 1 and 2 - trunk and thigh
                body_sensor_image1 = "body_trunk"
                body_sensor_image2 = "body_tight"

                //calibration Img
                calibImgName = "eval_laying"


            }
            3 -> {
                //body position for sensor 1 and 2 - trunk and hand
                body_sensor_image1 = "body_trunk"
                body_sensor_image2 = "body_hand"

                //calibration Img
                calibImgName = "eval_sitting"


            }
            4 -> {
                //body position for sensor 1 and 2 - shinbone and foot
                body_sensor_image1 = "body_shinbone"
                body_sensor_image2 = "body_foot"

                //calibration Img
                calibImgName = "eval_sitting"


            }
            5 -> {
                //body position for sensor 1 and 2 - trunk and neck
                body_sensor_image1 = "body_trunk"
                body_sensor_image2 = "body_neck"

                //calibration Img
                calibImgName = "eval_sitting"

            }
        }


        // we set the sensor images on the layout and the text to show based on the "body_sensor_image" and "text for sensor
        // 1. the first sensor is the one positioned on the body part 1
        // 2. the second sensor is the one positioned on the body part 2

        //we check if the evaluation has to be done with one or two sides
        if (sideForCurrentEvaluation != "none") {
            // Trunk on sensor 1 (ids 2, 3, 5): sensor 1 never gets a side; e.g. id 3 with "left"
            // gives "body_trunk" and "body_hand" plus the leftPosition string.
            if (body_sensor_image1 == "body_trunk") {
                if (sideForCurrentEvaluation == "right") {
                    if (body_sensor_image2 == "body_neck") {
                        setImageNamesForBothSensors(
                            body_sensor_image1,
                            body_sensor_image2,
                            "",
                            ""
                        )

                        setTextsForBothSensors(body_sensor_image1, body_sensor_image2, "", "")

                    } else {
                        setImageNamesForBothSensors(
                            body_sensor_image1,
                            body_sensor_image2,
                            "",
                            resources.getString(R.string.rightPosition)
                        )
                        setTextsForBothSensors(
                            body_sensor_image1,
                            body_sensor_image2,
                            "",
                            resources.getString(R.string.sideR)
                        )
                    }

                } else {
                    // Covers every side that is not "right", not only "left".
                    if (body_sensor_image2 == "body_neck") {
                        setImageNamesForBothSensors(
                            body_sensor_image1,
                            body_sensor_image2,
                            "",
                            ""
                        )

                        setTextsForBothSensors(body_sensor_image1, body_sensor_image2, "", "")

                    } else {
                        setImageNamesForBothSensors(
                            body_sensor_image1,
                            body_sensor_image2,
                            "",
                            resources.getString(R.string.leftPosition)
                        )
                        setTextsForBothSensors(
                            body_sensor_image1,
                            body_sensor_image2,
                            "",
                            resources.getString(R.string.sideL)
                        )
                    }

                }
            } else if (body_sensor_image2 == "body_trunk") {
                if (sideForCurrentEvaluation == "right") {
                    setImageNamesForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.rightPosition),
                        ""
                    )
                    setTextsForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.sideR),
                        ""
                    )
                } else {
                    setImageNamesForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.leftPosition),
                        ""
                    )
                    setTextsForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.sideL),
                        ""
                    )
                }

            } else {
                if (sideForCurrentEvaluation == "right") {
                    setImageNamesForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.rightPosition),
                        resources.getString(R.string.rightPosition)
                    )
                    setTextsForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.sideR),
                        resources.getString(R.string.sideR)
                    )
                } else {
                    setImageNamesForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.leftPosition),
                        resources.getString(R.string.leftPosition)
                    )
                    setTextsForBothSensors(
                        body_sensor_image1,
                        body_sensor_image2,
                        resources.getString(R.string.sideL),
                        resources.getString(R.string.sideL)
                    )

                }
            }
        } else {

            // Without a side the label is hidden and the raw placement names are used as both
            // image and caption keys, with no trailing side word.
            fragmentBinding?.evaluationSideTextView?.visibility = View.INVISIBLE
            imageName1 = body_sensor_image1
            imageName2 = body_sensor_image2

            try {
                val textToSet1 = resources.getIdentifier(body_sensor_image1, "string", context?.packageName)
                textForSensor1 = resources.getString(textToSet1)
            } catch (e: Exception) {
                textForSensor1 = "-No Info-"
            }

            try {
                val textToSet2 = resources.getIdentifier(body_sensor_image2, "string", context?.packageName)
                textForSensor2 = resources.getString(textToSet2)
            } catch (e: Exception) {
                textForSensor2 = "-No Info-"
            }
        }

        //sets the calibration img
        try {
            // With id 0 from a failed name lookup, getDrawable throws and the catch sets the
            // pause-menu background instead.
            val resID_Calib =
                resources.getIdentifier(calibImgName, "drawable", context?.getPackageName())

            //we store the image id of the calibration image in the view model
            mEvaluationDetailVM?.currentCalibrationImgID = resID_Calib

            fragmentBinding?.sensorsImgCaliLayoutCalibEval?.setImageDrawable(
                resources.getDrawable(resID_Calib, context?.theme)
            )


            // The same calibration picture is also used as the screen background.
            fragmentBinding?.calibEvalBackground?.background =
                resources.getDrawable(resID_Calib, context?.theme)


        } catch (e: Exception) {

            fragmentBinding?.calibEvalBackground?.background = resources.getDrawable(
                R.drawable.backgroud_pause_menu,
                context?.theme
            )
        }


        //sensor1
        try {
            // imageName1 was set by setImageNamesForBothSensors or the "none" branch above; an
            // empty or unknown name lands in the catch.
            val resID =
                resources.getIdentifier(imageName1, "drawable", context?.getPackageName())
            fragmentBinding?.sensor1ImgCaliLayout1CalibEval?.background = resources.getDrawable(resID, context?.theme)


        } catch (e: Exception) {
            fragmentBinding?.sensor1ImgCaliLayout1CalibEval?.background = resources.getDrawable(
                R.drawable.backgroud_pause_menu,
                context?.theme
            )

        }

        //sensor2
        try {
            val resID =
                resources.getIdentifier(imageName2, "drawable", context?.getPackageName())
            fragmentBinding?.sensor2ImgCaliLayout2CalibEval?.background = resources.getDrawable(resID, context?.theme)
        } catch (e: Exception) {
            fragmentBinding?.sensor2ImgCaliLayout2CalibEval?.background = resources.getDrawable(
                R.drawable.backgroud_pause_menu,
                context?.theme
            )

        }


        // Captions come from the fields filled earlier in this method.
        fragmentBinding?.textView1CalibEval?.text = textForSensor1
        fragmentBinding?.textVsesnsor2CalibEval?.text = textForSensor2


    }

    /**
     * Written by the naming helpers and the "none" branch, read at the end of setUi; they keep
     * their last values between calls.
     */
    private var textForSensor1 = ""
    private var textForSensor2 = ""
    private var imageName1 = ""
    private var imageName2 = ""

    /**
     * Sets only the first sensor's image name and leaves imageName2 as it was.
     */
    private fun setImageNameForOneSenor(body_sensor_image1: String) {

        imageName1 = body_sensor_image1

    }

    /**
     * Image name is the placement plus the side suffix, e.g. "body_trunk" + "" stays "body_trunk",
     * used as a drawable name in setUi.
     */
    private fun setImageNamesForBothSensors(
        body_sensor_image1: String,
        body_sensor_image2: String,
        sideSensor1: String,
        sideSensor2: String
    ) {
        imageName1 = body_sensor_image1 + sideSensor1
        imageName2 = body_sensor_image2 + sideSensor2
    }

    /**
     * Caption is the resolved placement string, a space, then the side word; with an empty side
     * the caption ends in a space. A missing string gives "-No Info-" for that sensor only.
     */
    private fun setTextsForBothSensors(
        section_body_sensor1: String,
        section_body_sensor2: String,
        sideSensor1: String,
        sideSensor2: String,
    ) {
        try {
            val textToSet1 = resources.getIdentifier(section_body_sensor1, "string", context?.packageName)
            textForSensor1 = resources.getString(textToSet1) + " " + sideSensor1
        } catch (e: Exception) {
            textForSensor1 = "-No Info-"
        }

        try {
            val textToSet2 = resources.getIdentifier(section_body_sensor2, "string", context?.packageName)
            textForSensor2 = resources.getString(textToSet2) + " " + sideSensor2
        } catch (e: Exception) {
            textForSensor2 = "-No Info-"
        }
    }


    /**
     * Puts the device status to IDLE, turns measurement and streaming off in the sensor view model
     * and stops syncing through the sync manager taken with this fragment as its callback.
     */
    fun stopStreaming() {
        mDeviceInformationViewModel?.setMDeviceStatus(DeviceInformationViewModel.IDLE)
        mSensorViewModel?.setMeasurement(false)
        mSensorViewModel?.updateStreamingStatus(false)
        DotSyncManager.getInstance(this).stopSyncing()

    }

    /**
     * Drops the binding and every view model reference; later code here reaches them only through
     * safe calls, apart from the !! reads.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
        mEvaluationDetailVM = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mUserInformation = null

    }

    /**
     * Sync callbacks required by DotSyncCallback; each one ignores its event.
     */
    override fun onSyncingStarted(address: String?, isStarted: Boolean, progress: Int) {
    }

    override fun onSyncingProgress(progress: Int, requestCode: Int) {
    }

    override fun onSyncingResult(address: String?, isFinished: Boolean, resultCode: Int) {
    }

    override fun onSyncingDone(result: HashMap<String?, Boolean>?, isFinished: Boolean, onDone: Int) {
    }

    override fun onSyncingStopped(address: String?, isStopped: Boolean, resultCode: Int) {
    }


    /**
     * Sensor data arrives here because of the registration in bindViewModel and is ignored.
     */
    override fun onDataChanged(address: String?, data: DotData?) {

    }

    /**
     * Each button disables itself first, so a quick second tap cannot start the action twice.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.go_to_settings_buttonCalibEval -> {
                binding.goToSettingsButtonCalibEval.isClickable = false
                KotlinLogger.logInfo(TAG + " the button to go back to the menu was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3F, 0.3F)

                // Same rule as the save observer: results are built only when cont is above 1.
                val cont = mEvaluationDetailVM?.cont!!
                if(cont > 1){
                    setEvalToSend()
                }

                Handler().postDelayed(
                    {
                        mEvaluationDetailVM?.cont = 0

                        // Only professional users are sent back through the grandparent fragment;
                        // for other users the delayed block just resets cont.
                        if (mUserInformation?.isLoggedAsProfessional!!) {

                            (parentFragment?.parentFragment as MainActivityStartFragment).executeBackFromEvaluations()

                        }


                    }, 500
                )
            }

            R.id.calibrationButtonCalibEval -> {

                fragmentBinding?.calibrationButtonCalibEval?.isClickable = false
                KotlinLogger.logInfo(TAG + " the button to start the calibration was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3F, 0.3F)

                goToTheAcqCaliEvalFragment()

            }

        }
    }

    private fun goToTheAcqCaliEvalFragment() {
        // Navigates by destination id through the NavController that owns this view.
        requireView().findNavController().navigate(R.id.acqCalibrationEvaluationFragment)
    }


    /**
     * Activity-scoped view model created lazily, on first access, with the application and a new
     * NetworkRepository.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider((activity?.application as GymApplication),
            NetworkRepository()
        )
    }
    /**
     * Filled by setEvalToSend from the stored evaluation result.
     */
    private var evaluationResult: EvaluationsResults? = null
    /**
     * Values are appended with addAll on each setEvalToSend call and never cleared here.
     */
    private var listOfValues = arrayListOf<EvaluationResultsValues>()

    /**
     * Both results view models read from DAOs of the application database and are created on first
     * access.
     */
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

    /**
     * Launches in lifecycleScope, loads the stored result and its values by currentEvalResultID,
     * maps each value to GymEvaluationResult, wraps all in GymEvaluation and hands it to
     * setLastEvalDone. The coroutine outlives this call and stops if the fragment's lifecycle is
     * destroyed first.
     */
    private fun setEvalToSend(){
        //we can save the evaluation result into the array
        lifecycleScope.launch{

            // The !! needs currentEvalResultID to be set; a missing id throws inside the
            // coroutine.
            evaluationResult = evaluationsResultsVm.getTheEvaluationBasedOnIdVM(mEvaluationDetailVM?.currentEvalResultID!!)

            listOfValues.addAll(
                evaluationResultsValuesVm.getTheEvaluationBasedOnEvaluationResultIdVM(
                    mEvaluationDetailVM?.currentEvalResultID!!
                )
            )

            val listOfXclinicEvaluationResult = arrayListOf<GymEvaluationResult>()
            // One GymEvaluationResult per stored value row, in the same order as listOfValues.
            for (i in listOfValues){
                listOfXclinicEvaluationResult.add(
                    GymEvaluationResult(
                        i.evaluation_movement_id,
                        i.max,
                        i.side,
                        i.min,
                        i.result_avg,
                        i.values
                    )
                )
            }
            // execution_date_time, session_id and side must be non-null; any null throws here and
            // nothing is passed to setLastEvalDone.
            val evalToSend = GymEvaluation(
                evaluationResult!!.body_part_id,
                evaluationResult!!.execution_date_time!!,
                evaluationResult!!.patient_id,
                evaluationResult!!.session_id!!,
                evaluationResult!!.number_repetitions,
                evaluationResult!!.rest_time,
                evaluationResult!!.side!!,
                listOfXclinicEvaluationResult
            )


            mEvaluationDetailVM?.setLastEvalDone(EvaluationResultsToSend(
                evalToSend
            ))
        }
    }

    /**
     * Compares side_code of the queued evaluations at cont and cont - 1; cont must be at least 1,
     * or the index -1 throws.
     */
    private fun checkIfSidesAreTheSame(): Boolean {
        var exercisesHaveTheSameStuff = false

        val currentSide  =  mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].side_code


        val previousSide = mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!! - 1].side_code

        if (currentSide == previousSide) {
            exercisesHaveTheSameStuff = true

        }

        return exercisesHaveTheSameStuff
    }

}
