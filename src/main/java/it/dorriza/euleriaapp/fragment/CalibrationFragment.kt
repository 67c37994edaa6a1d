/*
 * Shows the calibration screen for the exercise at index mCounter of a shared exercise list, syncs
 * the motion sensors through DotSyncManager as the view opens, and then sends the user to a
 * calibration or acquisition screen. onViewCreated first decides whether the exercise is a balance
 * or a normal one and sets angleMax from stored results or the exercise default. bindViewModel and
 * updateUi then fill in the sensor images, labels and description. onStreamingStart checks the
 * sensors, starts syncing and arms a 60-second timeout. onSyncingDone cancels that timeout and
 * shows the calibration button, and onSyncErrorActions reports any failure. Every way out of the
 * screen (the settings button, the saveTheExerciseAndExercise trigger, the exit-sequence dialog)
 * resets mCounter to 0 before going back.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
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
import it.dorriza.euleriaapp.databinding.FragmentCalibrationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

/**
 * The fragment is itself the click listener, the data-change callback, the sync callback and the
 * callback for its three dialogs, so `this` is what gets passed to the buttons, to
 * SensorViewModel, to DotSyncManager.getInstance and to the dialog constructors.
 */
class CalibrationFragment : Fragment(), View.OnClickListener, DataChangeInterface,
    DotSyncCallback, ErrorMessageDialog.OnDialogClickListener, SensorProblemCustomDialog.CustomDialogInterface, ExitTheSequenceDialog.ExitTheSequenceInterface {
    /**
     * Created in onViewCreated. The settings button shows it only when the list is a saved
     * sequence and personalEsList already holds completed or skipped exercises.
     */
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    /**
     * These four view model references are assigned in onViewCreated or bindViewModel and set back
     * to null in onDestroyView, so the `!!` uses after that point throw.
     */
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var fragmentBinding: FragmentCalibrationBinding? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * Set back to false by onSyncingStarted. While it is true, onSyncingDone returns straight
     * after cancelling the timeout and leaves the UI as it is.
     */
    private var syncError = false
    /**
     * One dialog, created in onViewCreated and reused by onSyncErrorActions. Its text and button
     * visibility are set again on every error before it is shown.
     */
    private lateinit var mySyncingError: ErrorMessageDialog
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    /**
     * Built with this fragment as its CustomDialogInterface. Both onSetting and onContinue dismiss
     * it before acting.
     */
    private lateinit var myDialog: SensorProblemCustomDialog
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * Passed to startSyncing. onSyncingDone treats a result as a finished calibration sync only
     * when it carries this same code, and any other code goes to onSyncErrorActions.
     */
    private val SYNCING_REQUEST_CODE = 1001
    private val TAG = CalibrationFragment::class.java.simpleName

    /**
     * Activity-scoped results view model built on the application database's results DAO. The
     * factory casts activity.application to GymApplication, so the first access needs an attached
     * activity whose application is that class.
     */
    private val sessioniViewModel: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory(
            (activity?.application as GymApplication).database
                .resultsDao()
        )
    }
    /**
     * Only sendSessionFlag is written here. It is set when leaving after more than one exercise or
     * after a sequence is ended early.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(
            activity?.application as GymApplication,
            NetworkRepository()
        )
    }

    /**
     * Queried once, from the coroutine in onViewCreated, to fill personalEsList.
     */
    private val personalExercisesVm: PersonalSequenceExercisesViewModel by activityViewModels {
        PersonalSequenceExercisesViewModelFactory(
            (activity?.application as GymApplication).database.personalSequenceExercisesDao()
        )
    }
    private val esJoinVM: ExercisesJoinViewModel by activityViewModels {
        ExercisesJoinViewModelFactory(
            (activity?.application as GymApplication).database.esJoinDao()
        )
    }
    /**
     * Holds the saved sequence's exercises that are completed or skipped. It is filled
     * asynchronously by the coroutine in onViewCreated and stays empty for lists without
     * gym_saved_sequence_id. Whether it is empty decides between ending the sequence and simply
     * going back; until the coroutine finishes it reads as empty.
     */
    private var personalEsList = ArrayList<PersonalSequenceExerciseTable>()
    /**
     * Keeps the kit-problem notice to one showing per disconnect. It is set after
     * showKitProblemBasedOnActivity runs and cleared when kitConnectionProblem emits false.
     */
    private var hasShownThereIsAProblemWithKits = false

    /**
     * The two texts and the two image names below are written by setTextsForBothSensors and
     * setImageNamesForBothSensors inside bindViewModel. They are read right after that: the texts
     * go into the labels, and the image names are resolved as drawable names.
     */
    private var textForSensor1=""
    private var textForSensor2=""
    private var imageName1=""
    private var imageName2=""


    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment. It runs only timeoutSincronizzazione.
     */
    private val syncTimeout = Handler()

    /**
     * updateUi matches the exercise's lowercased exCode against these two lists. For codes in the
     * first list the description of the opposite side is loaded, and for codes in the second list
     * the description of the sensors' own side. Codes in neither list use the plain
     * calibration-image string.
     */
    private val listOfSwitchedDescriptionEsCode = arrayListOf("x13", "x22")
    private val listOfNoneSwitchedDescriptionEsCode = arrayListOf("x14", "x23")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root. fragmentBinding is set back to null in onDestroyView.
        fragmentBinding = FragmentCalibrationBinding.inflate(inflater, container, false)
        return fragmentBinding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Html.fromHtml turns the markup in the string resource into styled text for the message
        // view.
        val text = Html.fromHtml(getString(R.string.calibration_message))
        binding.message.text = text
        // All three buttons share this fragment's onClick, which dispatches on the view id.
        binding.calibrationButton.setOnClickListener(this)
        binding.goToSettingsButton.setOnClickListener(this)
        binding.newRegistration.setOnClickListener(this)
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        // Scoped to the activity, so exerciseList, mCounter and the flags written here are shared
        // with the acquisition screens this fragment navigates to.
        mExerciseDetailViewModel = ViewModelProvider(requireActivity()).get(
            ExerciseDetailViewModel::class.java
        )
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        if (mExerciseDetailViewModel != null) {
            // The first exercise is refreshed here. The later updateUi calls guarded by mCounter >
            // 0 avoid doing the same work a second time for it.
            if (mExerciseDetailViewModel!!.mCounter==0) {
                updateUi()
            }
        }
        // mRepeatExercise and mIsBalance are reset on every opening. mIsBalance becomes true again
        // only if the movement check below matches.
        mExerciseDetailViewModel?.mRepeatExercise = false
        view.invalidate()
        view.refreshDrawableState()
        mExerciseDetailViewModel?.mIsBalance = false
        var isNormalExercise=true
        // substring(0, 7) needs at least seven characters, which length > 6 guarantees. For
        // example, "balance_x" gives the prefix "balance", while "flex" skips the block and stays
        // a normal exercise. A null movement throws through `!!`.
        if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement?.length!! > 6) {
            val isBalance =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement!!.substring(
                    0,
                    7
                )
            if (isBalance == "balance") {
                mExerciseDetailViewModel?.mIsBalance = true
                isNormalExercise = false


                // Among balance exercises, only exId 46 keeps the sensor image. All others hide it
                // together with constraintL2.
                if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId != 46) {
                    fragmentBinding?.sensoriImgCaliSens?.visibility=View.GONE
                    fragmentBinding?.constraintL2?.visibility=View.GONE
                }else{
                    fragmentBinding?.sensoriImgCaliSens?.visibility=View.VISIBLE
                }
                // mCounter has already indexed the list above, so it is at least 0 here, and every
                // balance exercise refreshes the UI.
                if (mExerciseDetailViewModel!!.mCounter >=0) {
                    updateUi()
                }
            }
        }

        if (isNormalExercise){
            fragmentBinding?.sensoriImgCaliSens?.visibility=View.VISIBLE
            // An empty user name takes the default path: mFirstTime is set and angleMax is taken
            // from the exercise's angle_max, not from stored results.
            if (mUserInformation?.mUserName?.value == "") {
                mExerciseDetailViewModel?.mFirstTime = true
                mExerciseDetailViewModel?.angleMax = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].angle_max!!

                if (mExerciseDetailViewModel!!.mCounter>0) {
                    updateUi()
                }
            } else {
                // A login code other than "000" looks up stored results for this user and
                // exercise. "000" takes the same default path as an empty user name.
                if (mUserInformation?.patientLoginCode != "000") {
                    sessioniViewModel.wasExAlreadyDOne(
                        mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                        mUserInformation?.mUserId?.value!!
                    )
                        .observe(viewLifecycleOwner) {
                            // A count of 1 means a result already exists. The first element of the
                            // results list then supplies angleMax, and an empty list makes it[0]
                            // throw.
                            if (it != null && it == 1) {
                                mExerciseDetailViewModel?.mFirstTime = false
                                sessioniViewModel.getResultsByUserAndExerciseID(
                                    mUserInformation?.mUserId?.value!!,
                                    mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!
                                ).observe(
                                    viewLifecycleOwner
                                ) {
                                    // angleMax keeps the sign of the stored angle, but the label
                                    // shows its absolute value, so a stored -85 appears as 85
                                    // followed by the degree sign.
                                    mExerciseDetailViewModel?.angleMax = it[0].max_registered_angle!!.toFloat()

                                    if (mExerciseDetailViewModel?.mCounter!! >= 0) {
                                        updateUi()
                                        fragmentBinding?.constraintMaxAngleCal?.visibility = View.VISIBLE
                                        fragmentBinding?.newRegistration?.visibility = View.VISIBLE

                                        fragmentBinding?.maxRegisterAngleSe?.text =
                                            abs(it[0].max_registered_angle!!).toString() + "\u00b0"

                                    }

                                }
                            } else {
                                // With no earlier result this falls back to the exercise default,
                                // exactly as the empty-user branch does.
                                mExerciseDetailViewModel?.mFirstTime = true
                                mExerciseDetailViewModel?.angleMax = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].angle_max!!

                                if (mExerciseDetailViewModel!!.mCounter>0) {
                                    updateUi()
                                }
                            }
                        }
                } else {
                    mExerciseDetailViewModel?.mFirstTime = true
                    mExerciseDetailViewModel?.angleMax = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].angle_max!!

                    if (mExerciseDetailViewModel!!.mCounter>0) {
                        updateUi()
                    }
                }
            }
        }

        // Runs after the balance and angle decisions, so the images and labels it sets are built
        // for the same exercise index.
        bindViewModel()


        view.invalidate()
        view.refreshDrawableState()

        // A false value acts as a one-shot reset. It is written back to true, which lets the
        // notice appear again on the next disconnect, and re-entering the observer with true does
        // nothing.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
            if (!it) {
                mUserInformation?.kitConnectionProblem?.value = true
                hasShownThereIsAProblemWithKits = false
            }
        }

        // A true value stops streaming and leaves the screen. A sequence with completed or skipped
        // exercises is closed first, and every case resets the trigger and cancels the sync
        // timeout before leaving.
        mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner) {
            if (it) {
                stopStreaming()
                // A non-null gym_saved_sequence_id on the first exercise marks the whole list as a
                // saved sequence.
                if (mExerciseDetailViewModel!!.exerciseList!![0].gym_saved_sequence_id != null) {
                    if (personalEsList.isNotEmpty()) {
                        // The trigger is written back to false before anything else, so the
                        // observer does not run this path a second time.
                        mUserInformation?.saveTheExerciseAndExercise?.value = false
                        syncTimeout.removeCallbacks(timeoutSincronizzazione)
                        mExerciseDetailViewModel?.patientIsDoingProgram = false
                        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                        endingTheProgramBeforeFinishManagement()

                        if (mUserInformation?.isLoggedAsProfessional!!) {
                            // Going back is delayed by 1500 ms after
                            // endingTheProgramBeforeFinishManagement. The delayed block then
                            // resets mRegisterAgain and mCounter and sets sendSessionFlag.
                            Handler().postDelayed({
                                activity?.onBackPressed()
                                mExerciseDetailViewModel?.mRegisterAgain = false
                                mExerciseDetailViewModel?.mCounter = 0
                                ntVW.sendSessionFlag = true
                            }, 1500)
                        } else {
                            Handler().postDelayed({
                                activity?.onBackPressed()
                                mExerciseDetailViewModel?.mRegisterAgain = false
                                mExerciseDetailViewModel?.mCounter = 0
                                ntVW.sendSessionFlag = true
                            }, 1500)
                        }
                    } else {
                        // No completed or skipped exercises yet: go back after 500 ms. A session
                        // is flagged only when mCounter is above 1; for example, mCounter 2 sets
                        // the flag and mCounter 1 does not.
                        mUserInformation?.saveTheExerciseAndExercise?.value = false
                        syncTimeout.removeCallbacks(timeoutSincronizzazione)
                        Handler().postDelayed(
                            {
                                if (mExerciseDetailViewModel!!.mCounter > 1) {
                                    ntVW.sendSessionFlag = true
                                }
                                stopStreaming()
                                mExerciseDetailViewModel?.mCounter = 0
                                activity?.onBackPressed()

                            }, 500
                        )
                    }
                } else {
                    mUserInformation?.saveTheExerciseAndExercise?.value = false
                    syncTimeout.removeCallbacks(timeoutSincronizzazione)
                    Handler().postDelayed(
                        {
                            if (mExerciseDetailViewModel!!.mCounter > 1) {
                                ntVW.sendSessionFlag = true
                            }
                            stopStreaming()
                            mExerciseDetailViewModel?.mCounter = 0
                            activity?.onBackPressed()
                        }, 500
                    )
                }
            }
        }
        // Runs in a coroutine tied to the fragment's lifecycle, so personalEsList fills after
        // onViewCreated returns and the fill is dropped if the fragment is destroyed first.
        lifecycleScope.launch {
            if (mExerciseDetailViewModel!!.exerciseList!![0].gym_saved_sequence_id != null) {
                personalEsList.addAll(
                    personalExercisesVm.getAllTheSequenceExercisesCompletedOrSkippedVM(
                        mExerciseDetailViewModel!!.exerciseList!![0].gym_saved_sequence_id!!
                    )
                )

            }
        }
        // Clears any measurement or sync still running from an earlier screen before the dialogs
        // are built and a new sync starts.
        stopStreaming()
        // The lateinit dialogs are created only here, so any callback that reaches them earlier
        // throws.
        mySyncingError = ErrorMessageDialog(requireContext())
        myDialog = SensorProblemCustomDialog(
            requireContext(), this
        )
        exitTheSequenceDialog = ExitTheSequenceDialog(requireContext(), this)
        // the sensors are synced as the screen opens
        onStreamingStart()
    }

    /**
     * Non-null view of fragmentBinding, valid only between onCreateView and onDestroyView.
     */
    private val binding get() = fragmentBinding!!


    /**
     * Posted by onStreamingStart and removed by onSyncingDone, by the exit paths and by
     * onDestroyView. If it fires, the sync is reported as failed.
     */
    private val timeoutSincronizzazione = Runnable {
        onSyncErrorActions()
    }

    /**
     * Fetches the sensor, Bluetooth and device view models again and registers the data callback.
     * It then watches for sensor connection changes and fills the calibration image, both sensor
     * images and both labels for the exercise at mCounter.
     */
    private fun bindViewModel() {
        mBluetoothViewModel = BluetoothViewModel.getInstance(
            requireActivity()
        )
        mSensorViewModel = SensorViewModel.getInstance(
            requireActivity()
        )
        mDeviceInformationViewModel = ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java]
        // Lets onDataChanged receive sensor data; here it only logs it.
        mSensorViewModel?.setDataChangeCallback(this)
        // A connection state of 0 for either sensor address stops streaming at once and again
        // after 500 ms, then shows the kit notice unless hasShownThereIsAProblemWithKits is
        // already set.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner
        ) { device ->
            val address = device.address
            val connectionStatus = device.connectionState
            if (address.equals(mSensorViewModel?.btAddress1) && connectionStatus == 0) {
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    if (!hasShownThereIsAProblemWithKits) {
                        showKitProblemBasedOnActivity()
                        hasShownThereIsAProblemWithKits = true
                    }
                }, 500)


            }
            if (address.equals(mSensorViewModel?.btAddress2) && connectionStatus == 0) {
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    if (!hasShownThereIsAProblemWithKits) {
                        showKitProblemBasedOnActivity()
                        hasShownThereIsAProblemWithKits = true
                    }
                }, 500)

            }

        }
        // The calibration image is resolved by name as a drawable and used as the background of
        // the opacity filter. If resolving or setting it throws, card_esercizio is used instead.
        if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration != null) {
            try {
                fragmentBinding?.opacityFilter?.setBackgroundResource(
                    resources.getIdentifier(
                        mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration,
                        "drawable",
                        context?.packageName
                    )
                )
            } catch (e: Exception) {
                fragmentBinding?.opacityFilter?.setBackgroundResource(
                    R.drawable.card_esercizio
                )
            }
        }



        // When posSensosrs holds a side, its suffix goes onto the image names and the matching
        // side label onto the texts. For example, trunk on sensor 1 and another section on sensor
        // 2 with side S gives image names image1 and image2+S, and a side label only on sensor 2.
        // A trunk paired with the neck gets no suffix at all.
        if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs!=" "){
            //trunk laterality


            if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor1==resources.getString(R.string.body_trunk)){
                if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor2==resources.getString(R.string.body_neck)){
                    setImageNamesForBothSensors("","")
                    setTextsForBothSensors(" ","")

                }else{
                    val side= mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs!!
                    setImageNamesForBothSensors("",side)
                    // Any side other than rightPosition gets the left label.
                    if (side==resources.getString(R.string.rightPosition)){
                        setTextsForBothSensors(""," "+resources.getString(R.string.sideR))
                    }else{
                        setTextsForBothSensors(""," "+resources.getString(R.string.sideL))
                    }


                }

            }else if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor2==resources.getString(R.string.body_trunk)) {
                if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor1==resources.getString(R.string.body_neck)){
                    setImageNamesForBothSensors("","")
                    setTextsForBothSensors(" ","")

                }else{
                    //trunk left or right
                    val side= mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs!!
                    setImageNamesForBothSensors(side,"")
                    if (side==resources.getString(R.string.rightPosition)){
                        setTextsForBothSensors(" "+resources.getString(R.string.sideR),"")
                    }else{
                        setTextsForBothSensors(" "+resources.getString(R.string.sideL),"")
                    }

                }

            }else{
                //2sensors on the same side
                val side= mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs!!
                // Neither sensor is on the trunk, so both image names get the same side suffix and
                // both labels the same side label.
                setImageNamesForBothSensors(side,side)
                 if (side==resources.getString(R.string.rightPosition)){
                     setTextsForBothSensors(" "+resources.getString(R.string.sideR)," "+resources.getString(R.string.sideR))
                }else{
                    setTextsForBothSensors(" "+resources.getString(R.string.sideL)," "+resources.getString(R.string.sideL))
                }


            }
        }else{

            // With posSensosrs equal to " " the same trunk and neck layout applies, but the side
            // is always rightPosition.
            if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor1==resources.getString(R.string.body_trunk)){
                if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor2==resources.getString(R.string.body_neck)){
                    setImageNamesForBothSensors("","")
                    setTextsForBothSensors(" ","")

                }else{
                    val side= resources.getString(R.string.rightPosition)
                    setImageNamesForBothSensors("",side)
                    setTextsForBothSensors(""," "+resources.getString(R.string.sideR))
                }

            }else if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor2==resources.getString(R.string.body_trunk)) {
                if (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor1==resources.getString(R.string.body_neck)){
                    setImageNamesForBothSensors("","")
                    setTextsForBothSensors(" ","")

                }else{
                    //trunk left or right
                    val side= resources.getString(R.string.rightPosition)
                    setImageNamesForBothSensors(side,"")
                    setTextsForBothSensors(" "+resources.getString(R.string.sideR),"")
                }

            }else{
                //2sensors on the same side
                val side= resources.getString(R.string.rightPosition)
                setImageNamesForBothSensors(side,side)
                setTextsForBothSensors(" "+resources.getString(R.string.sideR)," "+resources.getString(R.string.sideR))
            }

        }


        // The built names are resolved to drawable ids. A name with no matching drawable gives 0,
        // getDrawable then throws, and the catch blocks below show card_esercizio instead.
        val sensor1=resources.getIdentifier(
            imageName1,
            "drawable",
            context?.packageName
        )
        val  sensor2=resources.getIdentifier(
            imageName2,
            "drawable",
            context?.packageName
        )


        //images
        try {
            // A null image_position_calibration throws at `!!` inside the try, so it also ends in
            // the card_esercizio fallback.
            fragmentBinding?.sensoriImgCaliLayout?.setImageDrawable(
                resources.getDrawable(
                    resources.getIdentifier(
                        mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration!!,
                        "drawable",
                        context?.packageName
                    ), context?.theme
                )

            )
        } catch (e: Exception) {
            fragmentBinding?.sensoriImgCaliLayout?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.card_esercizio, context?.theme
                )
            )
        }
        try {
            fragmentBinding?.sensoriImgCaliSensLayout1?.setImageDrawable(
                resources.getDrawable(
                    sensor1, context?.theme
                )
            )

        } catch (e: Exception) {
            fragmentBinding?.sensoriImgCaliSensLayout1?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.card_esercizio, context?.theme
                )
            )
        }
        fragmentBinding?.textVsesnsor2C?.text=textForSensor2
        try {
            fragmentBinding?.sensoriImgCaliSensLayout2?.setImageDrawable(
                resources.getDrawable(
                    sensor2, context?.theme
                )
            )

        } catch (e: Exception) {
            fragmentBinding?.sensoriImgCaliSensLayout2?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.card_esercizio, context?.theme
                )
            )
        }
        fragmentBinding?.textView1C?.text=textForSensor1

    }

    /**
     * Reaches the grandparent fragment and asks it to show the kit-connection notice. A
     * professional login expects MainActivityStartFragment and any other login expects
     * PatientMainActivityFragment; the cast throws if the screen is hosted under a different
     * fragment.
     */
    private fun showKitProblemBasedOnActivity() {
        if (mUserInformation?.isLoggedAsProfessional!!) {
            val parentFragment =
                this.parentFragment?.parentFragment as MainActivityStartFragment
            parentFragment.showKitConnectionProblem(true)
        } else {
            val parentFragment =
                this.parentFragment?.parentFragment as PatientMainActivityFragment
            parentFragment.showKitConnectionProblem(true)
        }
    }

    /**
     * Appends the side suffix to each sensor's base image name from the current exercise. A null
     * base name throws through `!!`.
     */
    private fun setImageNamesForBothSensors(side1:String,side2:String){
        imageName1= mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].body_sensor_image1!! +side1
        imageName2= mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].body_sensor_image2!! +side2


    }
    /**
     * Appends the side label to each sensor's body-section name from the current exercise, so the
     * label reads as the section followed by the side.
     */
    private fun setTextsForBothSensors(side1:String,side2:String){
        textForSensor1=mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor1!!+side1
        textForSensor2=mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor2!!+side2

    }

    //update the calibration image and description for the current exercise
    private fun updateUi() {
        // Invalidates the view, shows the calibration image (card_esercizio if it cannot be
        // resolved), and picks the description string from exCode and the sensors' side.
        view?.invalidate()
        view?.refreshDrawableState()
        val imageCal = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration
        try {
            fragmentBinding?.sensoriImgCaliLayout?.setImageDrawable(
                resources.getDrawable(
                    resources.getIdentifier(
                        imageCal,
                        "drawable",
                        context?.packageName
                    ), context?.theme
                )
            )


        } catch (e: Exception) {
            fragmentBinding?.sensoriImgCaliLayout?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.card_esercizio, context?.theme
                )
            )
        }

        val esCode = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode
        val esSide = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs
        // The description string is named after the calibration image, plus a side suffix for the
        // listed codes. For example, a switched code with the right side loads imageCal plus the
        // left suffix and mirrors the image. In both lists the image is mirrored exactly when the
        // left-suffix string is loaded. A name with no matching string gives id 0, getString
        // throws, and "no-info" is shown.
        fragmentBinding?.textDescriptionCalibP?.text = (
                if ((esCode?.lowercase(Locale.ROOT) in listOfSwitchedDescriptionEsCode)
                    && (esSide == resources.getString(R.string.rightPosition))
                ) {
                    try {
                        val stringId = resources.getIdentifier(
                            "$imageCal${resources.getString(R.string.leftPosition)}",
                            "string",
                            context?.packageName
                        )
                        fragmentBinding?.sensoriImgCaliLayout?.scaleX = -1F
                        (resources.getString(stringId))
                    } catch (e: Exception) {
                        "no-info"
                    }
                } else if ((esCode?.lowercase(Locale.ROOT) in listOfSwitchedDescriptionEsCode)
                    && (esSide == resources.getString(R.string.leftPosition))
                ) {
                    try {
                        (resources.getString(
                            resources.getIdentifier(
                                "$imageCal${resources.getString(R.string.rightPosition)}",
                                "string",
                                context?.packageName
                            )
                        ))
                    } catch (e: Exception) {
                        "no-info"
                    }
                } else if ((esCode?.lowercase(Locale.ROOT) in listOfNoneSwitchedDescriptionEsCode)
                    && (esSide == resources.getString(R.string.leftPosition))
                ) {
                    try {
                        val stringId = resources.getIdentifier(
                            "$imageCal${resources.getString(R.string.leftPosition)}",
                            "string",
                            context?.packageName
                        )
                        fragmentBinding?.sensoriImgCaliLayout?.scaleX = -1F
                        (resources.getString(stringId))
                    } catch (e: Exception) {
                        "no-info"
                    }
                } else if ((esCode?.lowercase(Locale.ROOT) in listOfNoneSwitchedDescriptionEsCode)
                    && (esSide == resources.getString(R.string.rightPosition))
                ) {
                    try {
                        (resources.getString(
                            resources.getIdentifier(
                                "$imageCal${resources.getString(R.string.rightPosition)}",
                                "string",
                                context?.packageName
                            )
                        ))
                    } catch (e: Exception) {
                        "no-info"
                    }
                } else {
                    // Codes in neither list, or a side that is neither position, use the string
                    // named exactly after the calibration image.
                    try {
                        (resources.getString(
                            resources.getIdentifier(
                                imageCal,
                                "string",
                                context?.packageName
                            )
                        ))
                    } catch (e: Exception) {
                        "no-info"
                    }
                })

        // Leaves the same button state as a successful sync, with the calibration button shown and
        // continueButton2 hidden.
        fragmentBinding?.continueButton2?.visibility = View.INVISIBLE
        fragmentBinding?.calibrationButton?.visibility = View.VISIBLE
    }

    /**
     * Each button turns off its own clickability before acting, which blocks repeated taps.
     * Nothing in this class turns it back on.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.calibrationButton -> {
                binding.calibrationButton.isClickable = false
                KotlinLogger.logInfo(TAG+" Function onclick pressed calibrationButton")
                // The first exercise always goes to calibration. Later exercises skip calibration
                // when checkIfCalibPosSideAndPosAreTheSame finds the same setup as the previous
                // one, and then go to the balance, first-access or regular acquisition screen,
                // checked in that order.
                if (mExerciseDetailViewModel?.mCounter == 0) {
                    acqiCaliNavigationBasedOnUser()
                }else{
                    if (checkIfCalibPosSideAndPosAreTheSame()) {
                        if (mExerciseDetailViewModel?.mIsBalance!!) {
                            // mIsBalance is cleared before the balance screen opens, so the next
                            // check starts from false.
                            mExerciseDetailViewModel?.mIsBalance=false
                            acquisitionBalanceNavigationBasedOnUser()
                        } else if (mExerciseDetailViewModel?.mFirstTime!!) {
                            acquisitionFirstAccesNavicationBasedOnUser()
                        } else {
                            acquisitionNavigationBasedOnUser()
                        }


                    }else{
                        acqiCaliNavigationBasedOnUser()
                    }
                }
            }
            // Stops streaming and cancels the sync timeout before choosing a way out. A saved
            // sequence with recorded progress asks for confirmation through exitTheSequenceDialog,
            // and any other case goes straight back with mCounter reset.
            R.id.go_to_settings_button -> {
                binding.goToSettingsButton.isClickable = false
                KotlinLogger.logInfo(TAG+" Function onclick pressed go_to_settings_button")
                stopStreaming()
                syncTimeout.removeCallbacks(timeoutSincronizzazione)
                if (mExerciseDetailViewModel!!.exerciseList!![0].gym_saved_sequence_id != null) {
                    if (personalEsList.isNotEmpty()) {
                        exitTheSequenceDialog.show()
                    } else {
                        mExerciseDetailViewModel?.mCounter = 0
                        activity?.onBackPressed()
                    }
                } else {
                    // A session is flagged only after more than one exercise; for example,
                    // mCounter 3 sets sendSessionFlag and mCounter 1 does not.
                    if (mExerciseDetailViewModel!!.mCounter > 1) {
                        ntVW.sendSessionFlag = true
                    }
                    mExerciseDetailViewModel?.mCounter = 0
                    activity?.onBackPressed()
                }
            }
            // Starts a fresh recording. mRegisterAgain is set and angleMax goes back to the
            // exercise default; then the user goes to calibration, or to first-access acquisition
            // when the setup matches the previous exercise.
            R.id.newRegistration -> {
                binding.newRegistration.isClickable = false
                KotlinLogger.logInfo(TAG+" Function onclick pressed newRegistration")
                mExerciseDetailViewModel?.mRegisterAgain = true
                mExerciseDetailViewModel?.angleMax =
                    mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].angle_max!!

                if (mExerciseDetailViewModel?.mCounter == 0) {
                    acqiCaliNavigationBasedOnUser()
                }else{
                    if (checkIfCalibPosSideAndPosAreTheSame()) {
                        acquisitionFirstAccesNavicationBasedOnUser()
                    }
                    else{
                        acqiCaliNavigationBasedOnUser()
                    }
                }
            }
        }

    }

    /**
     * Each navigation helper picks the professional or the patient destination id from
     * isLoggedAsProfessional. The `!!` throws once mUserInformation has been cleared in
     * onDestroyView.
     */
    private fun acqiCaliNavigationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional!!) {
            requireView().findNavController()
                .navigate(R.id.acqCalibrationFragment)
        } else {
            requireView().findNavController()
                .navigate(R.id.acqCalibrationFragment2)
        }
    }

    /**
     * Destination for exercises recorded for the first time and for new registrations.
     */
    private fun acquisitionFirstAccesNavicationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional!!) {
            requireView().findNavController()
                .navigate(R.id.acquisitionFirstAccesFragment)
        } else {
            requireView().findNavController()
                .navigate(R.id.acquisitionFirstAccesFragment2)
        }
    }

    /**
     * Destination for exercises that already have a stored maximum angle.
     */
    private fun acquisitionNavigationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional!!) {
            requireView().findNavController()
                .navigate(R.id.acquisitionFragment)
        } else {
            requireView().findNavController()
                .navigate(R.id.acquisitionFragment2)
        }
    }
    /**
     * Destination for balance exercises. onClick clears mIsBalance before calling it.
     */
    private fun acquisitionBalanceNavigationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional!!) {
            requireView().findNavController()
                .navigate(R.id.acquisitionBalance)
        } else {
            requireView().findNavController()
                .navigate(R.id.acquisitionBalance2)
        }
    }

    /**
     * Returns true only when shouldRecalibrate is false and the current and previous exercises
     * share the calibration image, side, both body sections and the movement rule. It reads index
     * mCounter - 1, so callers handle mCounter 0 before calling it.
     */
    private fun checkIfCalibPosSideAndPosAreTheSame():Boolean {
        if (!mExerciseDetailViewModel?.shouldRecalibrate!!) {
            val currentImagePosCalib =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration
            val previousImagePosCalib =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter - 1].image_position_calibration

            val currentSide =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs
            val previousSide =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter - 1].posSensosrs

            val currentPosS1 =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor1
            val currentPosS2 =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].section_body_sensor2

            val previousPosS1 =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter - 1].section_body_sensor1
            val previousPosS2 =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter - 1].section_body_sensor2

            val currentMovement =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement
            val previousMovement =
                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter - 1].movement

            // " " and "_dx" are treated as the same side
            val areTheSineSide =
                (currentSide == previousSide) || (currentSide == " " && previousSide == "_dx") || (currentSide == "_dx" && previousSide == " ")
            // Uses exact equality with "balance", unlike the prefix check in onViewCreated. Both
            // balance gives true; current balance after a non-balance gives true; a non-balance
            // current exercise always gives false. For example, "flexion" after "flexion" needs
            // calibration. A null movement throws through `!!`.
            val areTheSineMovement =
                if (currentMovement?.equals("balance")!! && previousMovement?.equals("balance")!!) {
                    true
                } else currentMovement?.equals("balance")!! && !previousMovement?.equals("balance")!!
            if ((currentImagePosCalib == previousImagePosCalib) && areTheSineMovement && areTheSineSide && (currentPosS1 == previousPosS1) && (currentPosS2 == previousPosS2)) {
                return true
            }
        }
        // Every false answer also clears shouldRecalibrate, so the next exercise is compared
        // normally.
        mExerciseDetailViewModel?.shouldRecalibrate = false
        return false
    }

    private fun checkLati() {
        requireView().findNavController()
            .navigate(R.id.acqCalibrationFragment)
    }


    /**
     * Puts the device status back to IDLE, turns off measurement and the streaming status, and
     * stops any sync running on the manager for this fragment.
     */
    fun stopStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.measurement = false
        mSensorViewModel?.updateStreamingStatus(false)
        DotSyncManager.getInstance(this).stopSyncing()
    }

    /**
     * Resets measurement and sync first, so a second call does not overlap a running sync. It then
     * checks the sensors and, only if they pass, starts syncing and arms the timeout.
     */
    fun onStreamingStart() {
        mSensorViewModel?.measurement = false
        mSensorViewModel?.updateStreamingStatus(false)
        DotSyncManager.getInstance(this).stopSyncing()
        fragmentBinding?.continueButton2?.visibility = View.VISIBLE
        
        // Controllo connessione dispositivi
        if (!mSensorViewModel?.checkConnection()!!) {
            // Each failed check shows a new ErrorMessageDialog and returns before the sync or the
            // timeout starts, and continueButton2 stays visible.
            val errorDialog = ErrorMessageDialog(requireContext())
            errorDialog.show()
            return
        }
        
        // Controllo numero dispositivi connessi
        val connectedSensorsCount = mSensorViewModel?.allSensors?.count { it?.connectionState == 2 } ?: 0
        if (connectedSensorsCount < 2) { // Almeno 2 sensori necessari per le calibrazioni
            val errorDialog = ErrorMessageDialog(requireContext())
            errorDialog.show()
            return
        }
        
        // Controllo numero dispositivi disponibili
        val numSensors = mSensorViewModel?.allSensors?.size
        if (numSensors != null && numSensors < 2) {
            val errorDialog = ErrorMessageDialog(requireContext())
            errorDialog.show()
            return
        }

        // Marks the root device and sets the status to SYNC before startSyncing, and onSyncingDone
        // sets it back to IDLE. The `!!` on devList holds because the checks above returned for a
        // null list.
        mSensorViewModel?.rootDevice = true
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.SYNC
        val devList = mSensorViewModel?.allSensors
        val manager = DotSyncManager.getInstance(this)

        // Start syncing the sensors
        manager.startSyncing(devList!!, SYNCING_REQUEST_CODE)
        //This timeout controls that if anything goes wrong during the synchronization process, the application is correctly reinitialized and the user is warned.
        syncTimeout.postDelayed(timeoutSincronizzazione, 60000)
    }

    /**
     * Only logs the address; the data itself is not used on this screen.
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        Log.i(TAG, "onDataChanged() - address = $address")
    }

    /**
     * A new sync round clears syncError, whatever isSuccess reports.
     */
    override fun onSyncingStarted(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(
            TAG,
            "onSyncingStarted() - address = $address, isSuccess = $isSuccess, requestCode = $requestCode"
        )
        syncError = false
    }

    override fun onSyncingProgress(progress: Int, requestCode: Int) {
        Log.i(TAG, "onSyncingProgress() - progress = $progress, requestCode = $requestCode")
    }

    override fun onSyncingResult(address: String, isSuccess: Boolean, requestCode: Int) {
        Log.i(
            TAG,
            "onSyncingResult() - address = $address, isSuccess = $isSuccess, requestCode = $requestCode"
        )
    }

    /**
     * Sets the status back to IDLE and cancels the timeout before the other checks, so the timeout
     * cannot fire after a finished sync. The UI changes run through runOnUiThread, so they execute
     * on the main thread whichever thread delivers the callback.
     */
    override fun onSyncingDone(
        syncingResultMap: HashMap<String, Boolean>?,
        isSuccess: Boolean, requestCode: Int
    ) {
        Log.i(TAG, "onSyncingDone() - isSuccess = $isSuccess, requestCode = $requestCode")
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        syncTimeout.removeCallbacks(timeoutSincronizzazione)
        if (syncError) return
        if (requestCode == SYNCING_REQUEST_CODE) {
            requireActivity().runOnUiThread {
                if (isSuccess) {
                    view?.invalidate()
                    view?.refreshDrawableState()
                    fragmentBinding?.sensoriImgCaliLayout?.setImageDrawable(
                        resources.getDrawable(
                            resources.getIdentifier(
                                mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration,
                                "drawable",
                                context?.packageName
                            ), context?.theme
                        )

                    )

                    fragmentBinding?.continueButton2?.visibility = View.INVISIBLE
                    fragmentBinding?.calibrationButton?.visibility = View.VISIBLE
                    // The stored maximum angle row is shown only for exercises with an earlier
                    // result that are not balance. The value is truncated and then made positive,
                    // so -72.6 is shown as 72 followed by the degree sign.
                    if (!mExerciseDetailViewModel?.mFirstTime!!) {
                        if(!mExerciseDetailViewModel?.mIsBalance!!) {
                            fragmentBinding?.constraintMaxAngleCal?.visibility =
                                View.VISIBLE
                            fragmentBinding?.newRegistration?.visibility =
                                View.VISIBLE
                            fragmentBinding?.maxRegisterAngleSe?.text = (mExerciseDetailViewModel?.mExerciseAngleMax?.value?.let {
                                abs(it.toInt()).toString()
                            } + "\u00b0")
                        }
                    }
                } else {
                    onSyncErrorActions()
                }

            }
        } else onSyncErrorActions()
    }

    /**
     * Shared failure path for the timeout, a failed sync and a foreign request code. It shows the
     * reused error dialog, hides continueButton2 and stops streaming.
     */
    private fun onSyncErrorActions() {
        val errorMsg = resources.getString(R.string.syincronization_error)
        mySyncingError.setText(errorMsg)
        mySyncingError.setButtonVisibility(0)
        mySyncingError.show()
        fragmentBinding?.continueButton2?.visibility = View.INVISIBLE
        stopStreaming()

    }

    /**
     * Only logs; stopping a sync changes no state here.
     */
    override fun onSyncingStopped(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingStopped() - address = $address")
    }

    override fun onClickCallback() {
    }

    /**
     * SensorProblemCustomDialog's settings choice closes the dialog and leaves the screen.
     */
    override fun onSetting() {
        myDialog.dismiss()
        activity?.onBackPressed()
    }

    /**
     * SensorProblemCustomDialog's continue choice closes the dialog and goes to calibration.
     */
    override fun onContinue() {
        myDialog.dismiss()
        acqiCaliNavigationBasedOnUser()
    }

    /**
     * Cancels the timeout and stops syncing so no sync callback reaches a destroyed view. It then
     * drops the binding and the view model references, which the `!!` accesses rely on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        syncTimeout.removeCallbacks(timeoutSincronizzazione)
        DotSyncManager.getInstance(this).stopSyncing()
        fragmentBinding = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mExerciseDetailViewModel = null
        mUserInformation = null
    }

    //cancelExitSequence: the user chooses to stay in the sequence
    override fun cancelExitSequence() {
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        KotlinLogger.logInfo(TAG+" cancelExitSequence was chosen ")
        // Only closes the dialog; the screen and the sequence state stay as they were.
        exitTheSequenceDialog.dismiss()
    }

    //confirmExitSequence: the user confirms leaving the sequence
    override fun confirmExitSequence() {
        // Clears the program flags and ends the sequence at once. After 1500 ms it closes the
        // dialog, resets mRegisterAgain and mCounter, flags the session and goes back.
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        KotlinLogger.logInfo(TAG+" confirmExitSequence was chosen ")
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        endingTheProgramBeforeFinishManagement()


        if (mUserInformation?.isLoggedAsProfessional!!) {
            Handler().postDelayed({
                exitTheSequenceDialog.dismiss()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        } else {
            Handler().postDelayed({
                exitTheSequenceDialog.dismiss()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        }
    }


    // Nothing of the sequence is stored at calibration; the exercise queue is left as it is.
    private fun endingTheProgramBeforeFinishManagement(){
    }


}
