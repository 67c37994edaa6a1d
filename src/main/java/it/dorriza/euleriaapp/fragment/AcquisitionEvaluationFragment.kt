/*
 * Runs one measurement from the evaluation queue in EvaluationsDetailsViewModel, the entry at
 * index cont: quaternions from two sensors become an angle, repetitions are counted and each
 * repetition's peak is stored. Packets enter onDataChanged, are paired in temp_data, turned into
 * an angle by Algo.computeAngle2 and posted to angleEval. onAngleChanged then steps the
 * repetitionCount state machine and draws the progress, and each finished repetition's maximum
 * reaches onValueRegistered. Rest, no-movement and no-data CountDownTimers run alongside.
 * bindViewModels must run before anything reads the queue, and checkIfTheEndWasReached saves
 * results and advances cont to pick the next screen.
 */
package it.dorriza.euleriaapp.fragment

import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationValuesListAdapter
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModel
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {

    /**
     * Keys of each per-sensor map in temp_data: the sensor address, its tag from
     * SensorViewModel.getTag and the latest DotData packet from that address.
     */
    private val KEY_ADDRESS = "address"
    private val KEY_TAG = "tag"
    private val KEY_DATA = "data"
    private val TAG = AcquisitionEvaluationFragment::class.java.simpleName

    /**
     * These view model references are assigned in onViewCreated and bindViewModels and set to null
     * again in onDestroyView, which is why most later code reaches them through ?. rather than
     * directly.
     */
    private var mSensorViewModel: SensorViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    internal var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    private var mDataViewModel: DataViewModel? = null
    /**
     * The user, results and values view models are scoped to the activity and built from
     * GymApplication's database DAOs on first access, so they outlive this fragment and are shared
     * with the other screens of the flow.
     */
    private val mUserviewModel: UserViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        UserViewModelFactory(
            application.database.userDao()
        )
    }

    /**
     * True from the moment a repetition's peak is posted until the rest countdown finishes; while
     * set, onAngleChanged stops updating the angle readouts and keeping_min cannot move back to
     * looking_for_max.
     */
    private var isResting: Boolean = false

    /**
     * Makes the kit problem prompt appear once per loss of a sensor; it is set back to false when
     * kitConnectionProblem turns false.
     */
    private var hasShownThereIsAProblemWithKits: Boolean = false

    /**
     * Loops the movement video on the TextureView; created in onSurfaceTextureAvailable and
     * released in onDestroyView.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Holds at most one map per sensor address; an angle is computed only when it holds exactly
     * two, and it is emptied after each pair or as soon as a third address shows up.
     */
    private val temp_data = ArrayList<HashMap<String, Any>>()

    /**
     * Gate in onDataChanged: an angle is computed only once contUnderSampling, incremented for
     * every complete pair, has reached this value.
     */
    private var underSampling = 3

    private var plotUnderSampling = 3

    private var contUnderSampling: Int = 0
    private var contPlotUnderSampling: Int = 0
    /**
     * Angle checked by startValidation: the raw first angle for shoulder intra or extra rotation,
     * the third angle for hip; for other movements it stays 0 and validation does not look at it.
     */
    private var compensation2 = 0
    /**
     * Repetition state stepped by repetitionCount through looking_for_start_condition,
     * looking_for_max, keeping_max and keeping_min; the reset button puts it back to the first
     * state.
     */
    private var state = "looking_for_start_condition"

    /**
     * Angle that is displayed and compared with the threshold; it takes tempAngle only after the
     * start condition has passed and only while tempAngle is 0 or more, so a negative reading
     * keeps the previous value.
     */
    private var angle = 0
    /**
     * Latest computed angle, accepted only when it does not exceed the entry's graph_limit; a
     * larger value leaves the previous one in place.
     */
    private var tempAngle: Int = 0
    /**
     * Length in ms of the next rest countdown: the full rest after binding and after each rest, or
     * the remaining time when the pause menu interrupted a rest.
     */
    private var timeLeft: Long = 0
    /**
     * Copy of the entry's graph_limit; 5% of it, rounded, is the movement threshold used in
     * repetitionCount.
     */
    private var graphLimit = 0
    /**
     * Highest indicator rotation drawn in this repetition, in degrees of the 270 degree scale; it
     * only grows during a repetition and goes back to 0 when the rest ends.
     */
    private var currentMaxRotation = 0F
    /**
     * Suffix passed to Algo.computeAngle2 and used by the hip offset rules; neck flexion and
     * extension preset it, and the side switch in bindViewModels overwrites it with _sx for left
     * and _dx for right.
     */
    private var posSensors = ""
    /**
     * Movement key for Algo.computeAngle2, derived from eval_movement_code (and from
     * body_part_code for abduction) in bindViewModels; it stays empty for a code not listed there.
     */
    private var workingAngle = ""
    private var calibPosition = ""
    /**
     * Body-part key derived from body_part_code; it selects the offset and start-validation rules
     * for shoulder and hip.
     */
    private var workDescription = ""
    private var currentEsSide = ""
    /**
     * Peak of the current repetition, posted when the angle drops back under the threshold and
     * zeroed when the rest ends.
     */
    private var maxAngle: Int = 0

    /**
     * Each flag is set when that sensor's packet reaches stopNoDataTimer; only both together
     * cancel the no-data countdown, and every restart of streaming clears them.
     */
    private var hasSensor2Entered = false
    private var hasSensor1Entered = false

    /**
     * Remaining time of the no-movement countdown, refreshed each second; pauseNoMovementTimer
     * reuses it as the next countdown length.
     */
    private var timeNoMovementLeft: Long = 0
    private val lastAngles: MutableList<Int> = ArrayList()
    /**
     * Raw first angle from the latest computation made while waiting for the start condition; for
     * hip intra or extra rotation it becomes angleOffset when that condition passes.
     */
    private var angleFirst: Int = 0

    /**
     * Carries each repetition's peak from repetitionCount to onValueRegistered; postValue delivers
     * it on the main thread after the current step has finished.
     */
    private var angleMaxRegisteredDuringRepetition = MutableLiveData<Int>()

    /**
     * Handler bound to the Looper of the thread that creates the fragment; it delays the
     * in-progress highlight after each rest, and its callback is removed on reset and in
     * onDestroyView.
     */
    private var timeoutNextInProgress: Handler = Handler()

    // Marks the current repetition as in progress in the values list
    private val timeoutNextInProgressRunnable = Runnable {
        evaluationValuesListAdapter?.updateInProgressSelectionList(currentSystemRepetition, true)
    }

    /**
     * Index of the repetition being measured, into anglesValuesList and the adapter; incremented
     * after each stored peak and restored from systemRepetitionAtRecalibration when the screen
     * returns from recalibration.
     */
    private var currentSystemRepetition: Int = 0
    /**
     * Queue index read once in bindViewModels; the save paths advance cont, but this copy keeps
     * pointing at the movement shown on screen.
     */
    private var currentQueueCounter: Int = 0

    private var progressMax: Int = 0

    /**
     * Full rest length in ms, used to reset timeLeft after every rest.
     */
    private var timeAtStart: Long = 0

    /**
     * Last remaining time seen by the rest countdown's onTick, kept so the pause menu can resume
     * the rest from that point.
     */
    private var timeToSave: Long = 0

    internal val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        EvaluationsResultsViewModelFactory(
            application.database.evaluationsResultsDao()
        )
    }

    private val evaluationResultsValuesVm: EvaluationResultsValuesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        EvaluationResultsValuesViewModelFactory(
            application.database.evaluationResultsValuesDao()
        )
    }

    /**
     * Number of repetitions for this movement; it sizes anglesValuesList and the highlight list
     * and tells checkIfTheEndWasReached when the movement is over.
     */
    private var systemRepetition: Int = 0
    /**
     * Video position in ms, saved when a rest starts or the pause menu opens and sought back to
     * when playback resumes.
     */
    private var videoAt: Int = 0

    private var assetFileDescriptor: AssetFileDescriptor? = null

    /**
     * Remaining time of the no-data countdown, refreshed every ms; pauseNoDataTimer makes it the
     * next countdown length.
     */
    private var timeNoDataLeft: Long = 0

    private var noDataTimer: CountDownTimer? = null
    private var noMovementTimer: CountDownTimer? = null
    private var restTimeCrono: CountDownTimer? = null

    /**
     * Subtracted from the raw first angle for shoulder and hip intra or extra rotation; for hip it
     * is replaced by angleFirst once the start condition passes. With 90, a raw 130 for shoulder
     * extrarotation shows 40.
     */
    private var angleOffset = 90

    /**
     * Set only when next movement or next side is pressed on the first queued entry; it lets
     * saveEvaluation write the result header even when no non-zero value was recorded.
     */
    private var hasChosenToGoToTheNextMovement = false

    /**
     * True while the no-movement panel has been shown and not yet dismissed by movement or by the
     * continue button; the pause menu and the rest end then restore the panel instead of
     * restarting its timer.
     */
    private var wasTheNoMovementPanelOnScreen: Boolean = false

    /**
     * Tells the confirm, cancel and recalibrate buttons whether the exit started from the
     * no-movement panel, which changes where the confirm path navigates.
     */
    private var isSaveAndExitFromNoMovement: Boolean = false

    /**
     * Set at the end of bindViewModels; closing the pause menu turns isRunning back on only when
     * this is true.
     */
    private var evaluationStarted: Boolean = false

    /**
     * While false, onDataChanged still feeds the no-data check but drops the packet; the pause
     * menu and the save paths clear it.
     */
    private var isRunning: Boolean = false

    private var isStartExerise: Boolean = true

    /**
     * Length in ms of the next no-movement countdown: 10 s by default, shortened to the remaining
     * time by a pause and restored by stopNoMovementTimer.
     */
    private var timeBeforeNoMovementContainerIsShown: Long = 10000

    /**
     * Length in ms of the next no-data countdown; reset to 1 s once both sensors have reported.
     */
    private var timeBeforeNoDataRetarts: Long = 1000

    /**
     * Counts no-data restarts; it is only written to the log.
     */
    private var counterNumberOfRestarts: Int = 0

    /**
     * Per-repetition highlight flags handed to the adapter; after setup exactly one entry is true,
     * the repetition being measured.
     */
    private var inProgressList: ArrayList<Boolean> = ArrayList<Boolean>()

    private var evaluationValuesListAdapter: EvaluationValuesListAdapter? = null

    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentAcquisitionEvaluationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Non-null accessor for fragmentBinding, valid only between onCreateView and onDestroyView;
     * afterwards the !! throws, which is why many paths use fragmentBinding?. instead.
     */
    private val binding: FragmentAcquisitionEvaluationBinding
        get() = fragmentBinding!!

    companion object {
        // Full rotation of the progress indicator, in degrees
        private const val PROGRESS_MAX: Float = 270F
        /**
         * Must equal the initial value of state and the literals in repetitionCount and
         * onDataChanged, which compare against the plain string.
         */
        private const val START_CONDITION: String = "looking_for_start_condition"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both are assigned again inside bindViewModels through requireActivity.
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }

        // Drops packets left over from an earlier view so the first pair is built from fresh data.
        temp_data.clear()

        // Must run before the queue reads below, since it assigns mEvaluationDetailVM and the
        // other view models.
        bindViewModels()

        evaluationValuesListAdapter = EvaluationValuesListAdapter()

        // The repetition count comes from the queued evaluation at index cont, which is the
        // one now being run.
        systemRepetition = mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].number_repetitions

        // Fresh start: one zero per repetition and the first row highlighted; for example 5
        // repetitions give values [0,0,0,0,0] and flags [true,false,false,false,false].
        if (mEvaluationDetailVM?.hasRicalibrated!!.not()){
            mEvaluationDetailVM?.anglesValuesList?.clear()
            if (systemRepetition > 0){
                for (index in 0 until systemRepetition){
                    mEvaluationDetailVM?.anglesValuesList?.add(0)
                    inProgressList.add(false)
                }
            }
            inProgressList.removeAt(0)
            inProgressList.add(0,true)
            evaluationValuesListAdapter?.setInProgressSelectionList(inProgressList)
        }
        else{
            // Back from recalibration: the values already in the shared view model are kept and
            // the highlight moves to the repetition where recalibration was pressed; 5 repetitions
            // at index 2 give [false,false,true,false,false].
            if (systemRepetition > 0){
                for(index in 0 until systemRepetition){
                    inProgressList.add(false)
                }
            }
            inProgressList.removeAt(mEvaluationDetailVM?.systemRepetitionAtRecalibration!!)
            inProgressList.add(mEvaluationDetailVM?.systemRepetitionAtRecalibration!!, true)
            evaluationValuesListAdapter?.setInProgressSelectionList(inProgressList)

            currentSystemRepetition = mEvaluationDetailVM?.systemRepetitionAtRecalibration!!

            // Cleared so the next creation of this screen starts fresh unless recalibration is
            // pressed again.
            mEvaluationDetailVM?.hasRicalibrated = false
        }

        evaluationValuesListAdapter?.setSide( mEvaluationDetailVM?.evaluationsInQueue!![ mEvaluationDetailVM?.cont!!].side_code )
        evaluationValuesListAdapter?.setList(mEvaluationDetailVM?.anglesValuesList!!)
        fragmentBinding?.recyclerEvalValues?.visibility = View.VISIBLE
        val mLayoutManager = LinearLayoutManager(context)

        fragmentBinding?.recyclerEvalValues?.adapter = evaluationValuesListAdapter
        fragmentBinding?.recyclerEvalValues?.layoutManager = mLayoutManager

        // Scrolls to the first row after a 50 ms delay, once the list set above has been laid out.
        binding.recyclerEvalValues.postDelayed({
                binding.recyclerEvalValues.scrollToPosition(0)
        },50)

        // Video playback begins in onSurfaceTextureAvailable, once the TextureView's surface
        // exists.
        fragmentBinding?.movementVideo?.surfaceTextureListener = this

        // Shows the average of the recorded values with a degree sign, or a dash while that
        // average is 0, as on a fresh start.
        if (evaluationValuesListAdapter?.getListAVG()!! > 0 ){
            fragmentBinding?.avgValueTextView?.text =
                evaluationValuesListAdapter?.getListAVG()?.toString() + "°"
        }
        else{
            fragmentBinding?.avgValueTextView?.text = "-"
        }

        // The graph limit sits at three quarters of the progress bars' range
        progressMax = ((mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!].graph_limit) / 0.75).roundToInt()

        // For example a graph_limit of 120 gives progressMax 160, so each bar is three quarters
        // full when the angle equals graph_limit.
        fragmentBinding?.progressBarLeftRegistration?.max = progressMax
        fragmentBinding?.progressBarRightRegistration?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistration?.max = progressMax
        fragmentBinding?.progressBarLeftRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarRightRegistrationFollow?.max = progressMax
        fragmentBinding?.progressBarNoSideRegistrationFollow?.max = progressMax

        // currentMaxRotation is still 0 here, so both peak indicators start level.
        fragmentBinding?.rotationConstraintLeft?.rotation = currentMaxRotation
        fragmentBinding?.rotationConstraintRight?.rotation = currentMaxRotation

        // Every button of the pause menu and of the no-movement panel is handled in onClick.
        fragmentBinding?.buttonPauseEvaluation?.setOnClickListener(this)
        fragmentBinding?.closeMenuRepetition?.setOnClickListener(this)
        fragmentBinding?.saveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.confirmSaveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.cancelExitEval?.setOnClickListener(this)
        fragmentBinding?.resetAndRepeatEval?.setOnClickListener(this)
        fragmentBinding?.confirmRepeatAndResetEval?.setOnClickListener(this)
        fragmentBinding?.recalibrateButtonEval?.setOnClickListener(this)
        fragmentBinding?.nextMovementEvalButton?.setOnClickListener(this)
        fragmentBinding?.nextSideEvalButton?.setOnClickListener(this)

        fragmentBinding?.buttonContinueTryingNoMovement?.setOnClickListener(this)
        fragmentBinding?.buttonSaveAndExitNoMovement?.setOnClickListener(this)
        fragmentBinding?.buttonRecalibrateNoMovement?.setOnClickListener(this)

        // Both countdowns start with the view; the no-data one restarts streaming if the two
        // sensors have not both reported within 1 s.
        startNoMovementTimer()
        startNoDataTimer()
    }

    private fun bindViewModels(){
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)

        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())

        mSensorViewModel = SensorViewModel.getInstance(requireActivity())

        mUserInformation =
            ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)

        // cont is read once here; later changes to cont by the save paths do not move this screen
        // to another entry.
        currentQueueCounter = mEvaluationDetailVM?.cont!!
        // rest_time is in seconds, so 30 becomes 30000 ms.
        timeAtStart = (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].rest_time * 1000).toLong()
        timeLeft = timeAtStart //rest time from seconds to milliseconds

        graphLimit = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit
        currentEsSide = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].side_code


        //Connection between Sensor DataChange and Fragment callback
        mSensorViewModel?.setDataChangeCallback(this)


        // A sensor dropping to connection state 0 stops streaming and shows the kit problem
        // prompt.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { onDeviceConnectionStateChanged(it) }

        // kitConnectionProblem turning false restarts streaming and the no-data check.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner, Observer { onKitConnectionRestored(it) })

        // Any emission ends the evaluation; onHasValuesChanged ignores the emitted value itself.
        mEvaluationDetailVM?.shouldGetValues?.observe(viewLifecycleOwner, Observer { onHasValuesChanged(it) })


        // Manage video and image

        try { //Set title exercise name
            // getIdentifier returns 0 for an unknown name, getString(0) then throws and the
            // fallback text is shown; a null movement code throws on !! and also lands in the
            // fallback.
            val movementID = resources.getIdentifier(mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code!!,"string",context?.packageName)
            fragmentBinding?.movementTextView?.text =
                resources.getString(movementID)
        } catch (e: Exception) {
            fragmentBinding?.movementTextView?.text = resources.getString(R.string.noInfoAvailable)
        }


        try { //Set rest image
            // Drawable names are body_part_code, an underscore, eval_movement_code and _rest; a
            // missing drawable throws and the pause menu background is used.
            val imgRestName = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code.toString()+'_'+mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code+"_rest"
            val imgRestId =  resources.getIdentifier(imgRestName, "drawable", context?.packageName)
            fragmentBinding?.imgRestEval?.setImageDrawable(resources.getDrawable(imgRestId,context?.theme))
        } catch (e: Exception) { //In case of error use the fallback image
            fragmentBinding?.imgRestEval?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu,context?.theme))

        }


        try { //Set work image
            // Same naming with _work; a missing drawable falls back to the pause menu background
            // as well.
            val imgWorkName = mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code.toString()+'_'+mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code+"_work"
            val imgWorkId =  resources.getIdentifier(imgWorkName, "drawable", context?.packageName)
            fragmentBinding?.imgWorkEval?.setImageDrawable(resources.getDrawable(imgWorkId,context?.theme))
        } catch (e: Exception) { //In case of error use the fallback image
            fragmentBinding?.imgWorkEval?.setImageDrawable(resources.getDrawable(R.drawable.backgroud_pause_menu,context?.theme))
        }



        // Prep data for dataManagement of the eval
        when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.eval_movement_code) {
            "e_m_adduction" -> workingAngle = "add"
            "e_m_abduction" -> if(mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code == "e_b_shoulder") workingAngle = "abd_eval" else workingAngle = "abd"
            "e_m_flexion" -> {
                // Flexion maps to flex for every body part; for neck it also presets posSensors to
                // _dx, and neck extension presets _sx, before the side switch below runs.
                when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code) {
                    "e_b_shoulder" -> workingAngle = "flex"
                    "e_b_neck" -> {
                        workingAngle = "flex"
                        posSensors = "_dx"
                    }
                    else -> workingAngle = "flex"
                }
            }
            "e_m_extension" -> {
                when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code) {
                    "e_b_shoulder" -> workingAngle = "ext"
                    "e_b_neck" -> {
                        workingAngle = "ext"
                        posSensors = "_sx"
                    }
                    else ->workingAngle = "ext"
                }
            }
            "e_m_intrarot" -> workingAngle = "intra"
            "e_m_rotation" -> workingAngle = "rotation"
            "e_m_inversion" -> workingAngle = "intra"
            "e_m_eversion" -> workingAngle = "extra"
            "e_m_lateral_flex" -> workingAngle = "lateral_flex"
            "e_m_extrarot" -> workingAngle = "extra"
            "e_m_flexion_p" -> workingAngle = "flex"
            "e_m_extension_d" -> workingAngle = "ext"

        }

        // Set exercise description for the dataIndicator
        when (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.body_part_code) {
            "e_b_shoulder" -> workDescription = "angle_shoulder"
            "e_b_knee" -> workDescription = "angle_knee"
            "e_b_hip" -> workDescription = "angle_hip"
            "e_b_ankle" -> workDescription = "angle_ankle"
            "e_b_neck" -> workDescription = "angle_neck"
        }

        // Picks the left, right or no-side layout and mirrors the media; an exception, for example
        // from getString when side_code has no string resource, stops the switch part-way and is
        // ignored.
        try { //Set text information side and adjust video accordingly
            val sideID = resources.getIdentifier(mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter]?.side_code!!,"string",context?.packageName)
            Log.d("esSide", currentEsSide)
            when (currentEsSide) {
                "left" -> {
                    fragmentBinding?.containerLeftRegistration?.visibility =  View.VISIBLE
                    fragmentBinding?.containerRightRegistration?.visibility = View.GONE
                    fragmentBinding?.containerNoSideRegistration?.visibility =  View.GONE
                    // Left entries mirror the video horizontally except for lateral_flex and
                    // rotation, which keep it as recorded; the images stay unflipped.
                    if (workingAngle != "lateral_flex" && workingAngle != "rotation") {
                        fragmentBinding?.movementVideo?.scaleX = -1f
                    }
                    posSensors = "_sx"
                    fragmentBinding?.constrintSideLeft?.visibility =  View.VISIBLE
                    fragmentBinding?.constrintSideRight?.visibility =  View.GONE
                    fragmentBinding?.sideTextViewLeft?.text = resources.getString(R.string.side)+": "+resources.getString(sideID)
                    fragmentBinding?.sideTextViewLeft?.visibility = View.VISIBLE
                }
                "right" -> {
                    fragmentBinding?.containerRightRegistration?.visibility = View.VISIBLE
                    fragmentBinding?.containerLeftRegistration?.visibility =  View.GONE
                    fragmentBinding?.constrintSideLeft?.visibility =  View.GONE
                    // Right entries mirror both images; for lateral_flex and rotation the video is
                    // mirrored too.
                    if (workingAngle != "lateral_flex" && workingAngle != "rotation") {
                        fragmentBinding?.imgRestEval?.scaleX = -1f
                        fragmentBinding?.imgWorkEval?.scaleX = -1f
                    }else{
                        fragmentBinding?.movementVideo?.scaleX = -1f
                        fragmentBinding?.imgRestEval?.scaleX = -1f
                        fragmentBinding?.imgWorkEval?.scaleX = -1f
                    }
                    posSensors = "_dx"
                    fragmentBinding?.constrintSideRight?.visibility =  View.VISIBLE
                    fragmentBinding?.sideTextViewRight?.setText(resources.getString(R.string.side) + ": " + resources.getString(sideID))
                    fragmentBinding?.sideTextViewRight?.visibility = View.VISIBLE
                }
                else -> {
                    // Any other side_code shows the no-side layout and leaves posSensors as the
                    // movement switch set it.
                    fragmentBinding?.containerNoSideRegistration?.visibility = View.VISIBLE
                    fragmentBinding?.containerRightRegistration?.visibility = View.GONE
                    fragmentBinding?.containerLeftRegistration?.visibility =  View.GONE
                    fragmentBinding?.constrintSideLeft?.visibility =  View.GONE
                    fragmentBinding?.constrintSideRight?.visibility =  View.GONE
                    fragmentBinding?.sideTextViewRight?.visibility =  View.GONE
                    fragmentBinding?.sideTextViewLeft?.visibility =  View.GONE
                }
            }
        }catch (e:Exception){}
        // Peaks and live angles reach the UI only through these observers, bound to the view
        // lifecycle so they stop with the view.
        angleMaxRegisteredDuringRepetition.observe(viewLifecycleOwner) { onValueRegistered(it) }

        mEvaluationDetailVM?.angleEval?.observe(viewLifecycleOwner, Observer<Int> { onAngleChanged(it) })
        // Enables packet handling in onDataChanged and allows closing the pause menu to enable it
        // again.
        evaluationStarted = true
        isRunning = true
        if (mEvaluationDetailVM != null) { //Set eval info for dateAndTime data
            val timeStampFromMillis: String
                // Execution timestamp with milliseconds and zone offset, formatted in the default
                // locale; saveEvaluation uses it as the execution date and the user's last
                // execution date.
                timeStampFromMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
            mEvaluationDetailVM!!.mData = timeStampFromMillis
        }
        if (mEvaluationDetailVM != null) { //Set eval info for dateAndTime data
            val timeStampTimeFormat: String
            // Hours and minutes of the same moment, stored next to the full timestamp.
            timeStampTimeFormat = SimpleDateFormat("HH:mm").format(Date())
            mEvaluationDetailVM!!.mTime = timeStampTimeFormat
        }
    }

    /**
     * State 0 on either paired sensor shows the kit problem prompt of the grandparent
     * MainActivityStartFragment once, then stops streaming immediately and again 500 ms later;
     * other addresses and other states are only logged.
     */
    private fun onDeviceConnectionStateChanged(mDevice: DotDevice) {
        val address = mDevice.address
        val state = mDevice.connectionState
        KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $state")
        if (address == mSensorViewModel?.btAddress1 && state == 0) {
            if (!hasShownThereIsAProblemWithKits) {
                hasShownThereIsAProblemWithKits = true
                (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
            }
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
            }, 500L)
        }
        if (address == mSensorViewModel?.btAddress2 && state == 0) {
            if (!hasShownThereIsAProblemWithKits) {
                hasShownThereIsAProblemWithKits = true
                (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
            }
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
            }, 500L)
        }
    }

    /**
     * Runs on each change of kitConnectionProblem and ignores true; on false it writes true back,
     * re-arms the one-time prompt, clears both sensor flags and restarts streaming and the no-data
     * check.
     */
    private fun onKitConnectionRestored(value: Boolean) {
        if (!value) {
            mUserInformation?.kitConnectionProblem?.value = true
            hasShownThereIsAProblemWithKits = false
            hasSensor1Entered = false
            hasSensor2Entered = false
            startStreaming()
            startNoDataTimer()
        }
    }

    /**
     * Reacts to shouldGetValues whatever its value: with at least one non-zero repetition it stops
     * streaming, saves and 500 ms later opens the results; otherwise it backs out through the
     * activity without saving.
     */
    private fun onHasValuesChanged(value: Boolean) {
        if (evaluationValuesListAdapter?.hasAtLeastAValueThatIsNotZero()!!) {
            isRunning = false
            stopStreaming()
            saveEvaluation()
            Handler().postDelayed({
                // Skipped when the view was destroyed in the meantime, since requireView in
                // navigateToResults would throw.
                if (view != null) navigateToResults()
            }, 500L)
        } else {
            activity?.onBackPressed()
        }
    }

    private fun navigateToResults() {
        stopStreaming()
        requireView().findNavController().navigate(R.id.evaluationResultsDetailsFragment)
    }

    /**
     * Stores a finished repetition's peak. The order matters: checkIfTheEndWasReached compares the
     * index before the increment, so with 3 repetitions the peaks at 0 and 1 start a rest and the
     * peak at 2 ends the movement.
     */
    private fun onValueRegistered(valueRegistered: Int) {
        // Replaces the placeholder at this index instead of appending, so the list keeps exactly
        // systemRepetition entries.
        mEvaluationDetailVM?.anglesValuesList?.removeAt(currentSystemRepetition)
        mEvaluationDetailVM?.anglesValuesList?.add(currentSystemRepetition, valueRegistered)
        evaluationValuesListAdapter?.updateInProgressSelectionList(currentSystemRepetition, false)
        evaluationValuesListAdapter?.addElementToEvaluationList(
            currentSystemRepetition, valueRegistered
        )
        fragmentBinding?.avgValueTextView?.text =
            "${evaluationValuesListAdapter?.getListAVG()}°"
        // Tells saveEvaluation and the confirm save and exit path that at least one repetition was
        // measured.
        mEvaluationDetailVM?.movementExecutedFlag = true
        checkIfTheEndWasReached()
        currentSystemRepetition++
    }

    /**
     * Called for each angle posted to angleEval: it first steps the repetition state machine,
     * then, outside a rest and after the start condition, draws the angle on the layout of the
     * entry's side.
     */
    private fun onAngleChanged(temp: Int) {
        repetitionCount()

        if (!isResting) {
            when (currentEsSide) {
                "left" -> {
                    if (state != START_CONDITION) {
                        fragmentBinding?.leftAngleRegistration?.text = temp.toString()
                        fragmentBinding?.progressBarLeftRegistration?.progress = temp
                        fragmentBinding?.progressBarLeftRegistrationFollow?.progress = temp

                        // Maps the angle onto the 270 degree indicator: 60 with graph_limit 120
                        // gives 135 degrees. The indicator only turns forward, so it shows the
                        // repetition's peak rather than the live angle.
                        val progressTemp = (temp.toFloat() / mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit.toFloat()) * (PROGRESS_MAX)

                        Log.d("progressMax", progressTemp.toString())
                        if (progressTemp > currentMaxRotation) {
                            currentMaxRotation = progressTemp
                            fragmentBinding?.rotationConstraintLeft?.rotation = (currentMaxRotation)
                        }
                    }
                }
                "right" -> {
                    if (state != START_CONDITION) {
                        fragmentBinding?.rightAngleRegistration?.text = temp.toString()

                        fragmentBinding?.progressBarRightRegistration?.progress = temp
                        fragmentBinding?.progressBarRightRegistrationFollow?.progress = temp

                        val progressTemp = (temp.toFloat() / mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit.toFloat()) * (PROGRESS_MAX)

                        if (progressTemp > currentMaxRotation) {
                            currentMaxRotation = progressTemp
                            fragmentBinding?.rotationConstraintRight?.rotation =
                                (currentMaxRotation)
                        }
                    }
                }
                else -> {
                    if (state != START_CONDITION) {
                        fragmentBinding?.noSideRegistration?.text = temp.toString()

                        fragmentBinding?.progressBarNoSideRegistration?.progress =  temp
                        fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = temp

                        val progressTemp = (temp.toFloat() / mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit.toFloat()) * (PROGRESS_MAX)

                        if (progressTemp > currentMaxRotation) {
                            currentMaxRotation = progressTemp
                            fragmentBinding?.rotationConstraintNoSide?.rotation =
                                (currentMaxRotation)
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts down the rest between repetitions from timeLeft with a 1 ms tick; each tick stores
     * the remaining time in timeToSave for the pause menu and shows it in seconds on the side's
     * layout, hiding the angle readout.
     */
    private fun startThePauseCronometer() {
        restTimeCrono = object : CountDownTimer(timeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {
                timeToSave = millisUntilFinished

                when (currentEsSide) {
                    "left" -> {
                        fragmentBinding?.leftAnglePauseLabel?.visibility = View.VISIBLE
                        fragmentBinding?.leftAnglePauseTime?.visibility = View.VISIBLE
                        // Adds one second before the integer division: 4300 ms and 4000 ms both
                        // show 5, and the last 999 ms show 1.
                        fragmentBinding?.leftAnglePauseTime?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()

                        fragmentBinding?.leftAngleRegistration?.visibility = View.GONE
                        fragmentBinding?.leftAngleLabel?.visibility = View.GONE
                    }

                    "right" -> {
                        fragmentBinding?.rightAnglePause?.visibility = View.VISIBLE
                        fragmentBinding?.rightAnglePauseLabel?.visibility = View.VISIBLE
                        fragmentBinding?.rightLabelAngle?.visibility = View.GONE
                        fragmentBinding?.rightAngleRegistration?.visibility = View.GONE

                        fragmentBinding?.rightAnglePause?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    }

                    else -> {
                        fragmentBinding?.noSidePauseTime?.visibility = View.VISIBLE
                        fragmentBinding?.noSidePauseLabel?.visibility = View.VISIBLE
                        fragmentBinding?.noSideAngleLabel?.visibility = View.GONE
                        fragmentBinding?.noSideRegistration?.visibility = View.GONE

                        fragmentBinding?.noSidePauseTime?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    }
                }

            }

            // Ends the rest: clearing isResting lets keeping_min move on, the no-movement timer
            // restarts unless its panel is already up, the peak and indicators return to 0, the
            // video resumes where it paused and the angle readouts come back.
            override fun onFinish() {
                isResting = false

                stopThePauseCronometer()

                // show back the no movement warning
                if (!wasTheNoMovementPanelOnScreen)
                    startNoMovementTimer()

                // Zeroed so the next repetition's peak is not compared with the previous one.
                maxAngle = 0
                currentMaxRotation = 0F
                // Reset the rotation of the graphics.
                when (currentEsSide) {
                    "left" -> {
                        fragmentBinding?.rotationConstraintLeft?.rotation = currentMaxRotation
                    }

                    "right" -> {
                        fragmentBinding?.rotationConstraintRight?.rotation = currentMaxRotation
                    }

                    else -> {
                        fragmentBinding?.rotationConstraintNoSide?.rotation = currentMaxRotation
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // SEEK_CLOSEST needs API 26, so older versions use the int overload of seekTo.
                    mediaPlayer!!.seekTo(videoAt.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer!!.seekTo(videoAt)
                }
                mediaPlayer?.start()

                // scroll down the recycler
                if (systemRepetition > 3 && currentSystemRepetition >= 3 && currentSystemRepetition < systemRepetition) {
                    // Scrolls only with more than 3 rows, at least 3 values done and repetitions
                    // left; with 6 repetitions, the rest after the third peak brings row 3, the
                    // one about to be measured, into view.
                    binding.recyclerEvalValues.postDelayed({
                        binding.recyclerEvalValues.scrollToPosition(
                            currentSystemRepetition
                        )
                    }, 50)
                }

                // schedule the next-in-progress timeout
                timeoutNextInProgress.postDelayed(timeoutNextInProgressRunnable, 100)

                // The next rest starts again from its full length.
                timeLeft = timeAtStart

                // go back visible
                when (currentEsSide) {
                    "left" -> {
                        fragmentBinding?.leftAnglePauseLabel?.visibility = View.GONE
                        fragmentBinding?.leftAnglePauseTime?.visibility = View.GONE

                        fragmentBinding?.leftAngleRegistration?.visibility = View.VISIBLE
                        fragmentBinding?.leftAngleLabel?.visibility = View.VISIBLE
                    }

                    "right" -> {
                        fragmentBinding?.rightAnglePause?.visibility = View.GONE
                        fragmentBinding?.rightAnglePauseLabel?.visibility = View.GONE
                        fragmentBinding?.rightLabelAngle?.visibility = View.VISIBLE

                        fragmentBinding?.rightAngleRegistration?.visibility = View.VISIBLE
                    }

                    else -> {
                        fragmentBinding?.noSidePauseTime?.visibility = View.GONE
                        fragmentBinding?.noSidePauseLabel?.visibility = View.GONE

                        fragmentBinding?.noSideAngleLabel?.visibility = View.VISIBLE
                        fragmentBinding?.noSideRegistration?.visibility = View.VISIBLE
                    }
                }
            }
        }

        restTimeCrono?.start()
    }

    // Just stops the crono without taking their value.
    private fun stopThePauseCronometer() {
        restTimeCrono?.cancel()
    }

    // Stops the crono keeping the remaining time for the next start.
    private fun pauseThePauseCronometer() {
        timeLeft = timeToSave
        stopThePauseCronometer()
    }

    // Switch to acquisition mode and activate the streaming from sensors
    private fun startStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.ACQUISITION
        mDeviceInformationViewModel?.mFromAcq = true
        mSensorViewModel?.rootDevice = false
        mSensorViewModel?.measurementMode = 3

        mSensorViewModel?.measurement = true
    }

    /**
     * Returns the device status to IDLE, turns measurement off, reports streaming as stopped and
     * stops any sync through DotSyncManager, with this fragment as its callback.
     */
    private fun stopStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.measurement = false

        mSensorViewModel?.updateStreamingStatus(false)

        DotSyncManager.getInstance(this).stopSyncing()
    }

    /**
     * The DotSyncCallback methods ignore every sync event; the interface is what lets
     * stopStreaming pass this fragment to DotSyncManager.getInstance.
     */
    override fun onSyncingStarted(p0: String?, p1: Boolean, p2: Int) {
    }

    override fun onSyncingProgress(p0: Int, p1: Int) {
    }

    override fun onSyncingResult(p0: String?, p1: Boolean, p2: Int) {
    }

    override fun onSyncingDone(p0: HashMap<String, Boolean>?, p1: Boolean, p2: Int) {
    }

    override fun onSyncingStopped(p0: String?, p1: Boolean, p2: Int) {
    }

    /**
     * Called per sensor packet. The address reaches the no-data check before the isRunning test,
     * so a paused screen still registers streaming sensors. A new address is stored and the call
     * returns; a known one only updates its packet and falls through, so for sensors A and B the
     * sequence A, B, A computes on the third packet.
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        var isExists = false
        stopNoDataTimer(address!!) // NoDataPanel Logic
        if (!isRunning) return // if the fragment has been paused dont handle incoming package
        if (data != null) {
            for (hashMap in temp_data) {
                if (hashMap != null && hashMap[KEY_ADDRESS] as String == address) {
                    hashMap[KEY_DATA] = data
                    isExists = true
                    break
                }
            }
            if (!isExists) {
                val temp: HashMap<String, Any> = HashMap()
                temp[KEY_ADDRESS] = address
                temp[KEY_TAG] = mSensorViewModel!!.getTag(address)
                temp[KEY_DATA] = data
                temp_data.add(temp)
                return
            }
        }
        if (temp_data.size == 2) {
            //undersampling across the fragment
            if (++contUnderSampling >= underSampling) {
                //filtering the incoming package in order to compute correct angle
                val q1 = DoubleArray(4)
                val q2 = DoubleArray(4)
                // Copies the four quaternion components of each sensor by matching the stored
                // address against btAddress1 and btAddress2; an array whose address is not found
                // stays all zeros.
                for (hashMap in temp_data) {
                    if (hashMap[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                        var z = 0
                        while (z < 4) {
                            q1[z] = (hashMap[KEY_DATA] as DotData).quat[z].toDouble()
                            z++
                        }
                    } else if (hashMap[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                        var m = 0
                        while (m < 4) {
                            q2[m] = (hashMap[KEY_DATA] as DotData).quat[m].toDouble()
                            m++
                        }
                    }
                }
                // compute the angles from the reference and the current quaternions of both sensors
                val angles = Algo.computeAngle2(
                    mDataViewModel?.quatMed1Eval!!,
                    mDataViewModel?.quatMed2Eval!!,
                    q1,
                    q2,
                    workingAngle,
                    1,
                    "flex",
                    workDescription,
                    posSensors
                )
                // Applies the offset rules. Shoulder intrarotation negates: raw 50 with offset 90
                // gives -(50-90) = 40; shoulder extrarotation subtracts, so raw 130 gives 40. Hip
                // intra or extra rotation with _sx or _dx subtracts the offset, by then
                // angleFirst. Everything else uses the raw first angle.
                val condition: Int =
                    if (workingAngle == "intra" && workDescription == "angle_shoulder")
                        -(angles.first.roundToInt() - angleOffset)
                    else if (workingAngle == "extra" && workDescription == "angle_shoulder")
                        angles.first.roundToInt() - angleOffset
                    else if (((workingAngle == "extra" && posSensors == "_sx") || (workingAngle == "intra" && posSensors == "_dx")) && workDescription == "angle_hip")
                        angles.first.roundToInt() - angleOffset
                    else if (((workingAngle == "extra" && posSensors == "_dx") || (workingAngle == "intra" && posSensors == "_sx")) && workDescription == "angle_hip")
                        angles.first.roundToInt() - angleOffset
                    else
                        angles.first.roundToInt()
                // Values above graph_limit are discarded, so tempAngle keeps its previous value.
                if (condition <= mEvaluationDetailVM!!.evaluationsInQueue[mEvaluationDetailVM!!.cont].graph_limit) {
                    Log.d("startingCond", state)
                    tempAngle = condition
                }

                // in case of hip and shoulder intra and extrarotation compensation2 is different
                if ((workingAngle == "intra" || workingAngle == "extra") && workDescription == "angle_shoulder") compensation2 =
                    angles.first.roundToInt()
                if ((workingAngle == "intra" || workingAngle == "extra") && workDescription == "angle_hip") compensation2 =
                    angles.third.roundToInt()
                // Keeps tracking the raw angle while waiting, for the hip offset set in
                // repetitionCount.
                if (state == "looking_for_start_condition") angleFirst = angles.first.roundToInt()

                // condition to set angle to be displayed, to ensure that the real collected angle by sensors is >= 0
                if (tempAngle >= 0 && state != "looking_for_start_condition"
                ) angle = tempAngle
                Log.d("anglesInEval", "angle $angle temp $tempAngle first ${angles.first.roundToInt()} offset $angleOffset second ${angles.second.roundToInt()} third ${angles.third.roundToInt()}")
                // The peak only updates after the start condition; repetitionCount posts it and
                // the rest end zeroes it. postValue may merge several posts into one delivery, so
                // onAngleChanged sees the latest angle.
                if (tempAngle > maxAngle && state != "looking_for_start_condition") maxAngle =
                    tempAngle

                // publish the current angle to the observers of the LiveData
                mEvaluationDetailVM?.angleEval?.postValue(angle)// Rotation Angle
            }
            if (++contPlotUnderSampling >= plotUnderSampling) contPlotUnderSampling = 0
            // Emptied after every complete pair, processed or not, so each later angle again needs
            // both sensors plus one further packet to pass the early return.
            temp_data.clear()
        } else if (temp_data.size > 2) temp_data.clear()
    }

    //Repetition Counter
    private fun repetitionCount() {
        // the algorithm that manage to switch between different looking conditions
        when (state) {
            "looking_for_start_condition" -> if (startValidation(
                    workingAngle,
                    compensation2
                )
            ) {
                // For hip intra or extra rotation the offset becomes the last raw angle seen while
                // waiting, so later hip angles are the change from that value; other movements
                // keep 90.
                when {
                    ((workingAngle == "intra" || workingAngle == "extra") && workDescription == "angle_hip")                                                                -> angleOffset =
                        angleFirst
                }
                // Validation is re-run on each posted angle while waiting; movements other than
                // shoulder or hip intra or extra rotation pass on the first one.
                state = "looking_for_max"
            }
            "looking_for_max"            -> if (abs(angle) > (graphLimit * 0.05).roundToInt()) {
                // Threshold is 5% of graph_limit, rounded: 120 gives 6, 90 gives 5 since 4.5
                // rounds up. Crossing it counts as movement, so the no-movement timer stops and a
                // shown panel disappears after 1 s with its buttons disabled.
                state = "keeping_max"
                //*Clear the invalid Data Panel*//
                //*stop the countdown timer of the waiting MovementPanel,restar the Timer info*//
                stopNoMovementTimer()
                //*set The Boolean back to false*//
                wasTheNoMovementPanelOnScreen = false
                //*Remove The Panel from the Screen*//
                if (fragmentBinding!!.constraintNoMovement.visibility == ConstraintLayout.VISIBLE) {
                    //*Deactivate Buttons to avoid misclicking on screen*//
                    setButtonsNoMovementClickablity(false)
                    //*Wait one Second of client time for repositioning*//
                    Handler().postDelayed({
                        //*Remove The Panel from the Screen*//
                        fragmentBinding?.constraintNoMovement?.visibility = ConstraintLayout.GONE
                    }, 1000L)
                }
            }
            "keeping_max"                -> if (abs(angle) < (graphLimit * 0.05).roundToInt()) {
                // Falling back under the threshold ends the repetition: the rest begins and the
                // peak goes to onValueRegistered, which starts the rest countdown or ends the
                // movement.
                state = "keeping_min"
                isResting = true
                angleMaxRegisteredDuringRepetition.postValue(maxAngle)
            }
            "keeping_min"                -> if (abs(angle) > (graphLimit * 0.05).roundToInt() && !isResting) state =
                "looking_for_max"
        }
    }

    /**
     * When the countdown runs out without repetitionCount stopping it, the no-movement panel
     * appears and its buttons become clickable; the remaining time is recorded once per second.
     */
    private fun startNoMovementTimer() {
        noMovementTimer = object : CountDownTimer( timeBeforeNoMovementContainerIsShown, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeNoMovementLeft = millisUntilFinished
            }
            override fun onFinish() {
                //activate and show the Container
                fragmentBinding?.constraintNoMovement?.visibility = ConstraintLayout.VISIBLE
                //change the boolean , that the panel was on screen since the start of the eval
                wasTheNoMovementPanelOnScreen = true
                setButtonsNoMovementClickablity(true)
            }

        }.start()
    }
    // to stop the counter no matter how much time is left on it
    private fun stopNoMovementTimer() {
        // Restores the full 10 s as the length of the next countdown.
        noMovementTimer?.cancel()
        timeBeforeNoMovementContainerIsShown = 10000L
        timeNoMovementLeft = 0L
    }
    private fun pauseNoMovementTimer() {
        // Keeps the remaining time only when a tick has recorded one; otherwise the previous
        // length stays.
        if (timeNoMovementLeft > 0L) timeBeforeNoMovementContainerIsShown = timeNoMovementLeft
        noMovementTimer?.cancel()
    }

    // This countdown is set only problems in streaming packets
    private fun startNoDataTimer(){
        // If both sensors have not reported within timeBeforeNoDataRetarts ms, streaming stops and
        // 150 ms later, if the view still exists, both flags are cleared and streaming and this
        // check start again, repeating until both report.
        noDataTimer = object : CountDownTimer(timeBeforeNoDataRetarts, 1L) {
            override fun onTick(millisUntilFinished: Long) {
                timeNoDataLeft = millisUntilFinished
            }
            override fun onFinish() {
                counterNumberOfRestarts++
                KotlinLogger.logInfo(TAG + " number of restarts: " + counterNumberOfRestarts)
                stopStreaming()
                Handler().postDelayed({
                    if (fragmentBinding == null) return@postDelayed
                    hasSensor1Entered = false
                    hasSensor2Entered = false
                    startStreaming()
                    startNoDataTimer()
                }, 150L)
            }
        }.start()
    }
    /**
     * Cancels the no-data countdown only after both sensors have reported since the last restart;
     * one sensor alone leaves it running. Once cancelled, the check is armed again only by closing
     * the pause menu, confirming a reset or the kit flag turning false.
     */
    private fun stopNoDataTimer(sensorAddress: String) {
        if (sensorAddress == mSensorViewModel?.btAddress1)
            hasSensor1Entered = true
        if (sensorAddress == mSensorViewModel?.btAddress2)
            hasSensor2Entered = true
        if (hasSensor1Entered && hasSensor2Entered)
        {
            noDataTimer?.cancel()
            timeBeforeNoDataRetarts = 1000L
            timeNoDataLeft = 0L
        }
    }
    private fun pauseNoDataTimer() {
        // Keeps the remaining time as the length of the next startNoDataTimer.
        timeBeforeNoDataRetarts = timeNoDataLeft
        noDataTimer?.cancel()
    }

    /**
     * The buttons stay visible; only whether taps register changes.
     */
    private fun setButtonsNoMovementClickablity(enableButtons: Boolean){
        fragmentBinding?.buttonContinueTryingNoMovement?.isClickable = enableButtons
        fragmentBinding?.buttonSaveAndExitNoMovement?.isClickable = enableButtons
        fragmentBinding?.buttonRecalibrateNoMovement?.isClickable = enableButtons
    }

    /**
     * Every call appends angleC2. For shoulder or hip intra or extra rotation the result is false
     * until 15 values exist, then the oldest is dropped and the 14 latest must all lie in 80..100;
     * a single 79 blocks the start until 14 more readings push it out. Other movements pass at
     * once.
     */
    private fun startValidation(movementType: String?, angleC2: Int): Boolean {
        // Save the last angle
        lastAngles.add(angleC2)
        var isValid = true
        if (movementType.equals("intra") || movementType.equals("extra")) {
            // Decide whether all recent angles are in the window between 80 and 100
            if (workDescription.equals("angle_shoulder")) {
                isValid = false
                KotlinLogger.logInfo("$TAG Movement type: $movementType angle check for condition $angleC2 side: $currentEsSide")
                if (lastAngles.size >= 15) {
                    // The value being removed is the earliest one (first slot)
                    lastAngles.removeAt(0)
                    isValid = lastAngles.all { (80..100).contains(it) }
                }
                KotlinLogger.logInfo("$TAG Values in list used for check: $lastAngles")
            }
            if (workDescription.equals("angle_hip")) {
                isValid = false
                if (lastAngles.size >= 15) {
                    // The value being removed is the earliest one (first slot)
                    lastAngles.removeAt(0)
                    isValid = lastAngles.all { (80..100).contains(it) }
                }
            }
        }
        return isValid
    }

    /**
     * Runs right after a peak is stored, before the index is incremented. Before the last
     * repetition it starts the rest, empties the bars and pauses the video, saving its position;
     * on the last one it saves, advances cont and chooses the next screen.
     */
    private fun checkIfTheEndWasReached() {
        if (this.currentSystemRepetition < (this.systemRepetition - 1)) {
            this.startThePauseCronometer()
            this.fragmentBinding?.progressBarRightRegistration?.progress = 0
            this.fragmentBinding?.progressBarRightRegistrationFollow?.progress = 0
            this.fragmentBinding?.progressBarLeftRegistration?.progress = 0
            this.fragmentBinding?.progressBarLeftRegistrationFollow?.progress = 0
            this.fragmentBinding?.progressBarNoSideRegistration?.progress = 0
            this.fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = 0
            this.mediaPlayer?.pause()
            this.videoAt = this.mediaPlayer?.currentPosition!!
        } else {
            this.mediaPlayer?.pause()
            // Packets are dropped from here on while the next screen is prepared.
            this.isRunning = false
            this.saveEvaluation()
            this.mEvaluationDetailVM?.cont = this.mEvaluationDetailVM?.cont!! + 1
            // Last queued entry: cont goes back to 0 and the results screen opens after 1 s.
            if (this.mEvaluationDetailVM?.cont!! == mEvaluationDetailVM?.evaluationsInQueue?.size!!) {
                this.stopStreaming()
                val handler = Handler()
                handler.postDelayed({
                    this.stopStreaming()
                    this.mEvaluationDetailVM?.cont = 0
                    this.view?.findNavController()
                        ?.navigate(R.id.evaluationResultsDetailsFragment)
                }, 1000)
            } else {
                // currentQueueCounter + 1 is the entry cont now points to. A neck entry never asks
                // for calibration and opens acqCalibrationEvaluationFragment; a side change on
                // another body part stops streaming and opens calibrationEvaluationFragment.
                if ((this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).side_code != currentEsSide)
                    || this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).body_part_code == "e_b_neck"
                ) {
                    if (this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).body_part_code == "e_b_neck") {
                        this.mEvaluationDetailVM?.shouldExecuteCalibration = false
                        val handler = Handler()
                        handler.postDelayed({
                            this.view?.findNavController()
                                ?.navigate(R.id.acqCalibrationEvaluationFragment)
                        }, 1000)
                    } else if (this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).body_part_code != "e_b_neck") {
                        this.mEvaluationDetailVM?.shouldExecuteCalibration = true
                        this.stopStreaming()
                        val handler = Handler()
                        handler.postDelayed({
                            this.stopStreaming()
                            this.view?.findNavController()
                                ?.navigate(R.id.calibrationEvaluationFragment)
                        }, 1000)
                    }
                } else {
                    // Same side and not neck: the next movement starts without calibration.
                    this.mEvaluationDetailVM?.shouldExecuteCalibration = false
                    val handler = Handler()
                    handler.postDelayed({
                        this.view?.findNavController()
                            ?.navigate(R.id.acqCalibrationEvaluationFragment)
                    }, 1000)
                }
            }
        }
    }

    /**
     * Writes this movement's results. The EvaluationsResults header is inserted only after an
     * executed movement, on the first queued entry with a non-zero value or when next movement or
     * side was pressed there; the EvaluationResultsValues row follows 500 ms later when any value
     * is non-zero.
     */
    private fun saveEvaluation() {

        // Shared with the lookup coroutine through a Ref so the later insert reads whatever is
        // left in it; it starts at -1.
        val evalResultsId = Ref.IntRef()
        evalResultsId.element = -1

        val hasAtLeastOneElement =
            this.evaluationValuesListAdapter?.hasAtLeastAValueThatIsNotZero()!!

        if (mEvaluationDetailVM?.movementExecutedFlag!!) {

            if ((currentQueueCounter == 0 && hasAtLeastOneElement) || hasChosenToGoToTheNextMovement) {
                val bilateralEvaluations =
                    mEvaluationDetailVM?.evaluationsInQueue?.count { it.both_sides }!!

                // Any bilateral entry marks the header as both; otherwise entry 0's side is used,
                // and every other header field also comes from entry 0.
                val sideToUse = if (bilateralEvaluations > 0) {
                    "both"
                } else {
                    mEvaluationDetailVM?.evaluationsInQueue!![0].side_code
                }

                mUserviewModel.updateLastExecutionDate(
                    mUserInformation?.mUserId?.value!!,
                    mEvaluationDetailVM!!.mData!!
                )

                evaluationsResultsVm.insertEvaluationResult(
                    EvaluationsResults(
                        eval_id = mEvaluationDetailVM?.evaluationsInQueue!![0].evaluation_id,
                        body_part_id = mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_id,
                        patient_id = mUserInformation?.mUserId?.value!!,
                        session_id = Utils.createSessionID(),
                        side = sideToUse,
                        number_repetitions = systemRepetition,
                        rest_time = (mEvaluationDetailVM?.evaluationsInQueue!![0].rest_time),
                        execution_date_time = mEvaluationDetailVM!!.mData!!,
                        sent = false
                    )
                )
            }
        }

        // Resolves the id of the evaluation result after a short delay
        var idLookupJob: Job? = null
        Handler().postDelayed({
            idLookupJob = lifecycleScope.launch {
                saveEvaluationResultId(evalResultsId, this@AcquisitionEvaluationFragment)
            }
        }, 150)


        // Joins the values with commas: [40, 55, 0] gives 40,55,0, and an empty list gives an
        // empty string.
        var anglesSrting = ""
        if (mEvaluationDetailVM?.anglesValuesList!!.size > 0) {
            var i = 0
            while (i < mEvaluationDetailVM?.anglesValuesList!!.size - 1) {
                anglesSrting += mEvaluationDetailVM?.anglesValuesList!![i++].toString() + ','
            }
            anglesSrting += mEvaluationDetailVM?.anglesValuesList!![i]
        }
        // Runs 350 ms after the id lookup is scheduled, waits for that lookup to finish and then
        // reads evalResultsId.
        val evaluationDetailVM = mEvaluationDetailVM
        val valuesAdapter = evaluationValuesListAdapter
        Handler().postDelayed({
            lifecycleScope.launch {
                idLookupJob?.join()
                // lifecycleScope follows the fragment's lifecycle rather than the view's, so the
                // insert is skipped only if the fragment itself is destroyed first.
                if(hasAtLeastOneElement){
                    evaluationResultsValuesVm
                        .insertEvalResultsValue(
                            EvaluationResultsValues(
                                eval_result_id = evalResultsId.element,
                                evaluation_movement_id = evaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].eval_movement_id,
                                side = currentEsSide,
                                min = valuesAdapter?.getMinValue()!!,
                                max = valuesAdapter?.getMaxValue()!!,
                                result_avg = valuesAdapter?.getListAVG()!!,
                                values = anglesSrting
                            )
                        )
                }
            }


        }, 500)
    }

    /**
     * Plays body_part_code, an underscore, eval_movement_code and .mp4 from the app assets on the
     * new surface, looping and starting once prepareAsync completes; a missing asset leaves
     * assetFileDescriptor null, so the player setup throws and is only logged.
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        try {
            val videoPath =
                mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!]
                    .body_part_code + '_' + mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!]
                    .eval_movement_code + ".mp4"

            // openFd works only for assets stored uncompressed; otherwise it throws into the catch
            // below.
            assetFileDescriptor = resources.assets.openFd(videoPath)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            val surface = Surface(surfaceTexture)
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(
                assetFileDescriptor!!.fileDescriptor,
                assetFileDescriptor!!.startOffset, assetFileDescriptor!!.length
            )
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setSurface(surface)
            mediaPlayer?.isLooping = true
            mediaPlayer?.setOnPreparedListener { mediaPlayer: MediaPlayer? -> mediaPlayer?.start() }
            // Returning false from the error listener makes MediaPlayer go on to its completion
            // listener, and none is set here.
            mediaPlayer?.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int -> false }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) = Unit

    /**
     * Returning false tells TextureView that the SurfaceTexture is not released by this call.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit


    /**
     * Stops all three countdowns and the pending highlight, releases the player and nulls the view
     * model references and the binding, so code that runs later must go through the nullable
     * fields.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        noDataTimer?.cancel()
        noMovementTimer?.cancel()
        restTimeCrono?.cancel()
        timeoutNextInProgress.removeCallbacks(timeoutNextInProgressRunnable)
        mediaPlayer?.stop()
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }

        // LiveData hands its last value to new observers, so resetting angleEval keeps the next
        // observer from starting at this movement's angle.
        mEvaluationDetailVM?.angleEval?.setValue(0)

        //setting null ALL THE COMPONENTS
        evaluationValuesListAdapter = null
        mDataViewModel = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mEvaluationDetailVM = null
        mUserInformation = null
        fragmentBinding = null
    }

    /**
     * Routes every button of the pause menu and the no-movement panel; each branch first plays the
     * same click sound.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_pause_evaluation -> {
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // All six menu buttons become visible; next side and next movement are narrowed
                // down right after.
                setMenuButtonsVisibility(View.VISIBLE)
                KotlinLogger.logInfo("$TAG the pause menu button was pressed")
                // Next side is offered only when some entry is bilateral, next side has not
                // already been pressed in this queue and the current side is left.
                val totalAcquisitionsWithBothSides: Int? =
                    mEvaluationDetailVM?.evaluationsInQueue?.count { it.both_sides }
                if (totalAcquisitionsWithBothSides!! > 0 && !mEvaluationDetailVM?.hasPressedToGoToTheNextSide!! && this.currentEsSide == "left")
                    fragmentBinding?.nextSideEvalButton?.visibility = View.VISIBLE
                else
                    fragmentBinding?.nextSideEvalButton?.visibility = View.GONE
                // Next movement is hidden on the last entry, when entry 0 is bilateral and this
                // movement code matches the one at index size/2 - 1 (index 2 for 6 entries), and
                // on neck rotation.
                if (currentQueueCounter + 1 == mEvaluationDetailVM?.evaluationsInQueue?.size!!
                ) {
                    fragmentBinding?.nextMovementEvalButton?.visibility = View.GONE
                } else {
                    // With both sides queued, the last movement of the first half has no next movement
                    if (mEvaluationDetailVM?.evaluationsInQueue!![0].both_sides
                        && mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].eval_movement_code!! == mEvaluationDetailVM?.evaluationsInQueue!![(mEvaluationDetailVM?.evaluationsInQueue!!.size / 2) - 1].eval_movement_code!!
                    ) {
                        fragmentBinding?.nextMovementEvalButton?.visibility = View.GONE
                    } else if (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].body_part_code == "e_b_neck"
                        && mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].eval_movement_code!! == "e_m_rotation"
                    ) {
                        fragmentBinding?.nextMovementEvalButton?.visibility = View.GONE
                    } else {
                        fragmentBinding?.nextMovementEvalButton?.visibility = View.VISIBLE
                    }
                }
                // A shown no-movement panel is hidden but wasTheNoMovementPanelOnScreen stays
                // true, so closing the menu shows it again; otherwise, outside a rest, the
                // no-movement countdown pauses with its remaining time.
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.GONE
                } else if (!isResting) {
                    if (!wasTheNoMovementPanelOnScreen) pauseNoMovementTimer()
                }
                mediaPlayer?.pause()
                videoAt = mediaPlayer?.currentPosition!!
                if (isResting) pauseThePauseCronometer()
                // Packets are dropped until the menu is closed.
                isRunning = false
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.GONE
                fragmentBinding?.pauseMenuEval?.visibility = View.VISIBLE
            }
            R.id.close_menu_repetition -> {
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                KotlinLogger.logInfo("$TAG the close pause menu button was pressed")
                // Resumes the video where it paused; the sensor flags are cleared below so the
                // no-data check waits again for both sensors.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer!!.seekTo(videoAt.toLong(), MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer!!.seekTo(videoAt)
                }
                mediaPlayer?.start()
                // startThePauseCronometer builds a new timer from timeLeft, which holds the time
                // left when the menu opened.
                if (isResting) startThePauseCronometer()
                hasSensor1Entered = false
                hasSensor2Entered = false
                if (evaluationStarted) isRunning = true
                startNoDataTimer()
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.VISIBLE
                } else if (!isResting) {
                    if (!wasTheNoMovementPanelOnScreen) startNoMovementTimer()
                }
                fragmentBinding?.pauseMenuEval?.visibility = View.GONE
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
            }
            R.id.saveAndExitEval -> {
                KotlinLogger.logInfo("$TAG the saveAndExitEval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Disables the menu buttons behind the confirmation panel; cancel_exit_eval
                // enables them again.
                setMenuButtonClickability(false)
                isSaveAndExitFromNoMovement = false
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEval?.visibility = View.GONE
                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEval?.visibility = View.GONE
                fragmentBinding?.innerPannelMsg1?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg1)
                fragmentBinding?.innerPannelMsg2?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg2)
            }

            R.id.confirm_save_and_exit_eval -> {
                KotlinLogger.logInfo("$TAG the confirm_save_and_exit_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Disabled before the delayed navigation so a second tap does nothing.
                fragmentBinding?.confirmSaveAndExitEval?.isClickable = false
                setMenuButtonClickability(false)
                if (isSaveAndExitFromNoMovement) {
                    stopStreaming()
                }
                // The acquisition data list in DataViewModel is emptied on either exit path.
                mDataViewModel?.mDataListEval?.clear()
                if (!mEvaluationDetailVM?.movementExecutedFlag!!) {
                    stopStreaming()
                    Handler().postDelayed({
                        // Coming from the no-movement panel pops this fragment off the back stack.
                        // Coming from the pause menu pops up to and including
                        // calibrationEvaluationFragment.
                        if (isSaveAndExitFromNoMovement) findNavController().popBackStack(
                            R.id.acquisitionEvaluationFragment,
                            true
                        )
                        else findNavController().popBackStack(
                            R.id.calibrationEvaluationFragment,
                            true
                        )
                    }, 500)
                } else {
                    // With a movement executed the results are saved; from the pause menu the
                    // results screen opens after 1 s, from the no-movement panel this screen is
                    // popped instead.
                    stopStreaming()
                    isRunning = false
                    saveEvaluation()
                    Handler().postDelayed({
                        if (isSaveAndExitFromNoMovement) findNavController().popBackStack(
                            R.id.acquisitionEvaluationFragment,
                            true
                        )
                        else findNavController().navigate(R.id.evaluationResultsDetailsFragment)
                    }, 1000)
                }
            }
            R.id.button_save_and_exit_no_movement -> {
                KotlinLogger.logInfo(TAG + " the button_save_and_exit_no_movement button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                setButtonsNoMovementClickablity(false)
                // Reuses the saveAndExitEval confirmation over a pause menu whose buttons are
                // hidden, flagged so confirm, cancel and recalibrate act for the no-movement
                // panel.
                isSaveAndExitFromNoMovement = true
                fragmentBinding?.constraintNoMovement?.visibility = View.GONE
                setMenuButtonsVisibility(View.GONE)
                fragmentBinding?.pauseMenuEval?.visibility = View.VISIBLE
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEval?.visibility = View.GONE
                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEval?.visibility = View.GONE
                fragmentBinding?.innerPannelMsg1?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg1)
                fragmentBinding?.innerPannelMsg2?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg2)
            }

            R.id.cancel_exit_eval -> {
                KotlinLogger.logInfo(TAG + " the cancel_exit_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                setMenuButtonClickability(true)
                // Coming from the no-movement panel, the pause menu closes and the panel's buttons
                // work again.
                if (isSaveAndExitFromNoMovement) {
                    fragmentBinding?.pauseMenuEval?.visibility = View.GONE
                    setButtonsNoMovementClickablity(true)
                }
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.VISIBLE
                }
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.GONE
                fragmentBinding?.pauseTitleEval?.visibility = View.VISIBLE
            }
            R.id.resetAndRepeatEval -> {
                KotlinLogger.logInfo("$TAG the resetAndRepeatEval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                setMenuButtonClickability(false)
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEval?.visibility = View.GONE
                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.GONE
                fragmentBinding?.confirmRepeatAndResetEval?.visibility = View.VISIBLE
                fragmentBinding?.innerPannelMsg1?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg3)
                fragmentBinding?.innerPannelMsg2?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg4)
            }
            R.id.confirm_repeat_and_reset_eval -> {
                KotlinLogger.logInfo("$TAG the confirm_repeat_and_reset_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Restarts at repetition 0: the pending highlight is dropped, every value becomes
                // 0 and the first row is highlighted; the video continues from the player's
                // current position.
                timeoutNextInProgress.removeCallbacks(timeoutNextInProgressRunnable)
                mEvaluationDetailVM?.anglesValuesList?.clear()
                mEvaluationDetailVM?.movementExecutedFlag = false
                currentSystemRepetition = 0
                if (systemRepetition > 0) {
                    for (i in 0 until systemRepetition) {
                        mEvaluationDetailVM?.anglesValuesList?.add(0)
                    }
                }
                evaluationValuesListAdapter?.setList(mEvaluationDetailVM?.anglesValuesList!!)
                evaluationValuesListAdapter?.updateInProgressSelectionList(
                    currentSystemRepetition,
                    true
                )
                binding.let {
                    it.recyclerEvalValues?.let { it1 ->
                        it1.postDelayed({
                            it1.smoothScrollToPosition(
                                0
                            )
                        }, 50)
                    }
                }
                fragmentBinding?.avgValueTextView?.text = "-"
                setMenuButtonClickability(true)
                // Waiting for the start condition again, so the next angles go through
                // startValidation once more.
                state = "looking_for_start_condition"
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.GONE
                mediaPlayer?.start()
                if (isResting) startThePauseCronometer()
                hasSensor1Entered = false
                hasSensor2Entered = false
                isRunning = true
                startNoDataTimer()
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.VISIBLE
                } else if (!isResting) {
                    if (!wasTheNoMovementPanelOnScreen) startNoMovementTimer()
                }
                fragmentBinding?.pauseMenuEval?.visibility = View.GONE
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
            }
            R.id.recalibrate_button_eval -> {
                KotlinLogger.logInfo("$TAG the recalibrate_button_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Read back when this screen is created again after calibration: onViewCreated
                // then keeps the stored values and resumes at this repetition.
                mEvaluationDetailVM?.hasRicalibrated = true
                mEvaluationDetailVM?.systemRepetitionAtRecalibration = currentSystemRepetition
                mEvaluationDetailVM?.shouldExecuteCalibration = true
                setMenuButtonClickability(false)
                stopStreaming()
                Handler().postDelayed({
                    // Navigates to the calibration screen after 1 s.
                    findNavController().navigate(R.id.calibrationEvaluationFragment)
                }, 1000)
            }

            R.id.button_recalibrate_no_movement -> {
                KotlinLogger.logInfo("$TAG the button_recalibrate_no_movement button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Streaming is stopped here only when a save and exit from the no-movement panel
                // was started and then cancelled.
                if (isSaveAndExitFromNoMovement)
                    stopStreaming()
                mEvaluationDetailVM?.hasRicalibrated = true
                mEvaluationDetailVM?.systemRepetitionAtRecalibration = currentSystemRepetition
                mEvaluationDetailVM?.shouldExecuteCalibration = true
                setButtonsNoMovementClickablity(false)
                Handler().postDelayed({
                    findNavController().navigate(R.id.calibrationEvaluationFragment)
                }, 1000)
            }

            R.id.nextMovementEvalButton -> {
                KotlinLogger.logInfo("$TAG the nextMovementEvalButton button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Saves this movement, moves cont one forward and continues without calibration;
                // on the first entry the flag lets saveEvaluation write the header.
                fragmentBinding?.nextMovementEvalButton?.isClickable = false
                if (this.currentQueueCounter == 0) {
                    hasChosenToGoToTheNextMovement = true
                }

                saveEvaluation()

                mEvaluationDetailVM?.shouldExecuteCalibration = false

                setMenuButtonClickability(false)
                mEvaluationDetailVM?.cont = mEvaluationDetailVM?.cont?.plus(1) ?: 1
                Handler().postDelayed({
                    findNavController().navigate(R.id.acqCalibrationEvaluationFragment)
                }, 1000)
            }

            R.id.nextSideEvalButton -> {
                KotlinLogger.logInfo("$TAG the nextSideEvalButton button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Finds the last queued entry with the current side and jumps past it: for sides
                // [left,left,right,right] and current left, index 1 gives cont 2; no match gives
                // -1 and cont 0.
                val index = if (mEvaluationDetailVM?.evaluationsInQueue != null) {
                    mEvaluationDetailVM?.evaluationsInQueue?.indexOfLast {
                        it.side_code == this.currentEsSide
                    }
                } else {
                    null
                }

                Log.d("nextSide", index.toString())

                fragmentBinding?.nextSideEvalButton?.isClickable = false

                setMenuButtonClickability(false)
                if (this.currentQueueCounter == 0) {
                    hasChosenToGoToTheNextMovement = true
                }
                saveEvaluation()

                mEvaluationDetailVM?.cont = index!! + 1
                mEvaluationDetailVM?.hasPressedToGoToTheNextSide = true
                // Whether calibration is needed is decided from the entry right after
                // currentQueueCounter.
                if (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter + 1].body_part_code == "e_b_neck") {
                    mEvaluationDetailVM?.shouldExecuteCalibration = false
                    Handler().postDelayed({
                        findNavController().navigate(R.id.acqCalibrationEvaluationFragment)
                    }, 1000)
                } else {
                    mEvaluationDetailVM?.shouldExecuteCalibration = true
                    stopStreaming()
                    Handler().postDelayed({
                        findNavController().navigate(R.id.calibrationEvaluationFragment)
                    }, 1000)
                }


            }
            R.id.button_continue_trying_no_movement -> {
                KotlinLogger.logInfo("$TAG the button_continue_trying_no_movement button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Dismisses the panel and its timer, then goes back to the calibration of this
                // movement after 100 ms.
                fragmentBinding?.constraintNoMovement?.visibility = View.GONE
                stopNoMovementTimer()
                wasTheNoMovementPanelOnScreen = false
                Handler().postDelayed({
                    findNavController().navigate(R.id.acqCalibrationEvaluationFragment)
                }, 100)
            }
        }


    }

    // Menu buttons shown after an acquisition; no-op when the binding is gone
    private fun setMenuButtonsVisibility(visibilityState: Int){
        // The pause menu shows them with VISIBLE and the no-movement save path hides them so only
        // the confirmation is reachable; the pause branch then adjusts next side and next movement
        // separately.
        fragmentBinding?.closeMenuRepetition?.visibility = visibilityState
        fragmentBinding?.saveAndExitEval?.visibility= visibilityState
        fragmentBinding?.resetAndRepeatEval?.visibility= visibilityState
        fragmentBinding?.recalibrateButtonEval?.visibility= visibilityState
        fragmentBinding?.nextMovementEvalButton?.visibility = visibilityState
        fragmentBinding?.nextSideEvalButton?.visibility = visibilityState
    }
    /**
     * Visibility is left as it is; only taps are blocked or allowed.
     */
    private fun setMenuButtonClickability(value:Boolean){
        fragmentBinding?.closeMenuRepetition?.isClickable = value
        fragmentBinding?.saveAndExitEval?.isClickable = value
        fragmentBinding?.resetAndRepeatEval?.isClickable = value
        fragmentBinding?.recalibrateButtonEval?.isClickable = value
        fragmentBinding?.nextMovementEvalButton?.isClickable = value
        fragmentBinding?.nextSideEvalButton?.isClickable = value
    }
}
