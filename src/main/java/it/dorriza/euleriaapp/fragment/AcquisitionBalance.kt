/*
 * Runs one balance exercise. A five-second lead-in countdown comes first, then a countdown of the
 * exercise's forward time. During that countdown, quaternion pairs from two sensors become two
 * rounded tilt angles that move a point on a circle view. Every third processed pair is logged as
 * a coordinate and counted in one of four quadrants and one of five distance rings. The ring
 * counts give the score, and the quadrant shares and the logged trajectory become the saved
 * parameters. A no-data watchdog restarts streaming until both sensor addresses have sent data.
 * Clicks and dialog callbacks decide whether a result is saved, how personal-sequence rows change
 * state and where navigation goes.
 */
package it.dorriza.euleriaapp.fragment

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.data.ExercisesJoinViewModel
import it.dorriza.euleriaapp.data.ExercisesJoinViewModelFactory
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.data.SequencesViewModel
import it.dorriza.euleriaapp.data.SequencesViewModelFactory
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.SettingsViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.adapter.PersonalQueueListDecorator
import it.dorriza.euleriaapp.adapter.PersonalQueueListHeader
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Fragment for the balance exercise: countdown timers, the no-data watchdog
 * and the computation of the balance parameters from the recorded coordinates.
 */
/**
 * This class shows the balance GUI
 * @property fragmentBinding reference to the views
 * @property mExerciseDetailViewModel DataViewModel with the functions and values concerning the exercises
 * @property mDataViewModel DataViewModel with the table of the session
 */

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {
    /**
     * Raw first angle returned by Algo.computeAngle2 for the latest processed pair. It is rounded
     * into angleOnY and also posted, rounded to one decimal, to mDataViewModel.angle.
     */
    private var angle = 0.0
    /**
     * Plot value used only when the current exercise has exId 46. It is computed from the same
     * inputs as angle in onDataChanged, and its first value is kept.
     */
    private var angleVal = 0.0
    private var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    /**
     * Non-null view of fragmentBinding, valid only between onCreateView and onDestroyView.
     * onDestroyView sets fragmentBinding to null, after which reading this throws. Code that may
     * run after the view is gone, such as the watchdog restart, uses fragmentBinding?. instead.
     */
    private val binding get() = fragmentBinding!!
    /**
     * Gate for onDataChanged: samples are dropped while this is false. It becomes true when the
     * lead-in ends, when the pause menu closes or in handleKitConnection. It becomes false on
     * pause, disconnection, countdown end and every exit path.
     */
    private var isRunning = false
    /**
     * Pain level taken from the pain slider on confirm; 0 means no pain. It is saved with the
     * result as a number and sent to personal-sequence rows as the boolean painFelt > 0.
     */
    private var painFelt = 0
    /**
     * Number of plotted samples placed in the five rings. It is the denominator of every ring
     * percentage in getExercisesScore.
     */
    private var totalTimeSpentInCircumferences = 0
    //sound player while exercising
    private var backgroundMediaPlayer : MediaPlayer? = null
    //error dialogs
    private var errorDialogMessage: ErrorMessageDialog? = null
    private var disconnectingDialog: DisconnectingDialog? = null
    private var nextToolNoAssociationDialog: NextToolNoAssociation? = null
    //exercise feedback dialog
    private var exDialog : ExFeedback? = null
    //exit dialog
    private var exitTheSequenceDialog : ExitTheSequenceDialog? = null
    //next tool dialog
    private var nextToolDialog : NextToolDialog? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    var mDataViewModel: DataViewModel? = null
    /**
     * Counts processed sensor pairs since the last plotted sample. When it reaches
     * plotUnderSampling, a coordinate is logged, the counters are updated and it goes back to 0.
     */
    private var contPlotUnderSampling: Int = 0
    /**
     * Only incremented and logged each time the no-data watchdog runs out and restarts streaming.
     */
    private var counterNumberOfRestarts: Int = 0
    /**
     * Set when a packet from btAddress1 arrives; hasSensor2Entered does the same for btAddress2.
     * Both must be true before the watchdog is cancelled. Both are cleared every time acquisition
     * is (re)started, so each start needs fresh data from both sensors.
     */
    private var hasSensor1Entered: Boolean = false
    private var hasSensor2Entered: Boolean = false
    /**
     * Exercise countdown. It is rebuilt from timeLeft on every start, so the remaining time must
     * be copied into timeLeft before cancelling it if the exercise is to resume where it stopped.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Milliseconds the next countdown starts from: the full forward time at first, then the
     * remaining time saved by pauseTheCountDownCronometer.
     */
    private var timeLeft: Long = 0
    /**
     * Remaining milliseconds as of the last countdown tick. It is copied into timeLeft on pause
     * and combined with timeAtStart to compute the time spent.
     */
    private var timeToSave: Long = 0
    /**
     * Watchdog that stops and restarts streaming unless data from both sensors cancels it first.
     */
    private var noDataTimer: CountDownTimer? = null
    /**
     * Five-second lead-in shown before acquisition begins; onDestroyView cancels it so its
     * onFinish cannot run on a dead view.
     */
    private var tutorialTimer: CountDownTimer? = null
    /**
     * Remaining watchdog time as of its last one-millisecond tick. pauseNoDataTimer turns it into
     * the length of the next watchdog run.
     */
    private var timeNoDataLeft: Long = 0
    /**
     * Keys of the per-sensor maps buffered in temp_data: the sensor address, the tag returned by
     * the sensor view model for that address, and the latest DotData.
     */
    private val KEY_ADDRESS = "address"
    private val KEY_TAG = "tag"
    private val KEY_DATA = "data"
    private val TAG = AcquisitionBalance::class.java.simpleName
    /**
     * Readable from outside, settable only inside the class. When true, a complete sensor pair
     * only resets contUnderSampling and no angle is computed, so angleOnX and angleOnY keep their
     * previous values.
     */
    var DEMO = false
        private set
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    /**
     * Gym tool whose serial equals Constants.PRODUCT_CODE, filled asynchronously in onCreate.
     * While it is null, moving to an exercise with a different tool can open the no-association or
     * next-tool dialog instead of going on directly.
     */
    private var myAssociatedTool: String? = null
    /**
     * Whether the exercise reached its end. saveResultBalance reads it with !!, so every path that
     * saves must set it first. It is set true when the countdown finishes or when exit is
     * confirmed from the end screen. It is set false on skip, abort and the forced save.
     */
    private var hasCompletedExercise: Boolean? = null
    private val k = 37
    /**
     * True until the first pause or sensor disconnection. While it is true, startStreaming writes
     * the execution date and start time into the exercise view model; later restarts keep what was
     * written.
     */
    private var isStartExerise = true // To control if it is the beginning of exercise
    /**
     * Full exercise length in milliseconds, set by inizializeTime. Time spent is computed from it.
     */
    private var timeAtStart: Long = 0
    /**
     * Counts of plotted samples per quadrant of the (angleOnX, angleOnY) plane. onDataChanged
     * increments them and getFormatedParameters turns them into percentages.
     */
    var quandrant1: Int = 0
    var quandrant2 = 0
    var quandrant3 = 0
    private var quandrant4: Int = 0
    /**
     * Percentages of the first three quadrants, computed in getFormatedParameters. t4 is the
     * remainder that makes the four truncated values add up to 100.
     */
    private var t1: Double = 0.0
    private var t2: Double = 0.0
    private var t3: Double = 0.0
    private var t4: Int = 0
    /**
     * Angle value that maps onto the pixel radius tresh when the distance of a sample from the
     * circle centre is computed.
     */
    private var angleLimit: Float = 12.0f
    /**
     * Count of plotted samples by scaled distance from the centre. The bands are 111 pixels wide:
     * ring 1 up to 111, ring 2 up to 222, ring 3 up to 333, ring 4 up to 444, ring 5 beyond.
     */
    private var circumference1Counter = 0
    private var circumference2Counter = 0
    private var circumference3Counter = 0
    private var circumference4Counter = 0
    private var circumference5Counter = 0
    /**
     * True when the pain panel was opened from the end screen or the feedback dialog. On cancel or
     * confirm it decides between returning to the pause controls and returning to the end screen
     * or dialog.
     */
    private var isPainSignalingFromDialog = false
    /**
     * Counts complete sensor pairs toward underSampling before an angle is computed; the demo
     * branch resets it to 0.
     */
    private var contUnderSampling = 0
    /**
     * Length of the next watchdog run in milliseconds. It is 1000 at start and is set back to 1000
     * once both sensors report. pauseNoDataTimer sets it to the time that was left.
     */
    private var timeBeforeNoDataRetarts: Long = 1000
    /**
     * Set when exit is requested from the end screen, so that confirmExitSequence stores the
     * exercise as completed rather than skipped.
     */
    private var isExitFromEndOfEs = false
    //jetpack viewmodel
    private val resultsViewModel: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory((activity?.application as GymApplication).database.resultsDao())
    }
    private val mUserviewModel: UserViewModel by activityViewModels {
        UserViewModelFactory((activity?.application as GymApplication).database.userDao())
    }

    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(activity?.application as GymApplication,NetworkRepository())
    }

    private val sequencesVM: SequencesViewModel by activityViewModels {
        SequencesViewModelFactory((activity?.application as GymApplication).database.sequencesDao())
    }

    private val settingsVM: SettingsViewModel by activityViewModels {
        SettingsViewModelFactory((activity?.application as GymApplication).database.setttingsDao())
    }

    private val esJoinVM: ExercisesJoinViewModel by activityViewModels {
        ExercisesJoinViewModelFactory((activity?.application as GymApplication).database.esJoinDao())
    }

    /**
     * Shared user state read here: login role, user id, patient login code, and the kit-problem
     * and save-request LiveData observed in onViewCreated.
     */
    private var mUserInformation: UserDetailListViewModel? = null
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var listOfResults: List<Results>
    /**
     * Latest tilt values, rounded to two decimals, that position the balance point and are logged
     * as coordinates. angleOnY comes from the first value of computeAngle2, angleOnX from the
     * negated second value.
     */
    var angleOnX: Float = 0.0f
    var angleOnY: Float = 0.0f
    /**
     * Holds at most one map per sensor address, with that sensor's latest packet. A complete pair
     * is processed and then cleared; more than two entries are discarded without processing.
     */
    private val temp_data = ArrayList<HashMap<String,Any>>()
    /**
     * Saved with the result. Set by the next button and by a confirmed exit during the exercise.
     */
    private var hasSkipped = false
    /**
     * Both 3: an angle is computed once three complete pairs have been counted, and every third
     * processed pair is logged and scored.
     */
    private var underSampling = 3
    private var plotUnderSampling = 3
    /**
     * Side of the exercise: "right", "left" or "none", derived from posSensosrs in onViewCreated.
     * It is saved with the result and used as a key when personal-sequence rows are updated.
     */
    private var lato = ""
    private var mediaAP = 0
    private var mediaML = 0
    /**
     * Every logged coordinate converted to Int. Values are appended on each getFormatedParameters
     * call and joined with commas into the saved trajectories.
     */
    private var listaAP: ArrayList<Int> = ArrayList()
    private var listaML: ArrayList<Int> = ArrayList()
    /**
     * Largest and mean trajectory values. They are set only when their list is non-empty;
     * otherwise they stay at 0.
     */
    private var maxAP = 0
    private var maxML = 0
    /**
     * Timestamp set in bindViewModel using a pattern of date, time with milliseconds and zone
     * offset. It is stored with every result and sequence row saved from this view.
     */
    var dateOfExecution: String = ""
    private var isMusicPlaying = true
    /**
     * True while the pause menu is open. It keeps handleKitConnection from restarting acquisition,
     * and it lets cancelExitSequence bring the pause controls back.
     */
    private var wasOnPause = false
    /**
     * Index into the ten-entry songList, drawn from 0..9 in onCreate.
     */
    private var songId = 0
    private var songList: Array<Int>? = arrayOf(
        R.raw.t1,
        R.raw.t2,
        R.raw.t3,
        R.raw.t4,
        R.raw.t5,
        R.raw.t6,
        R.raw.t7,
        R.raw.t8,
        R.raw.t9,
        R.raw.t10
    )
    //list of tablets to which it has been allowed to connect
    private var listOfTablets : ArrayList<String> = ArrayList()
    //put exercises in queue
    private var personalEsAdapter : PersonalQueueListAdapter? = null
    /**
     * Flattened rows of the personal queue: for each tool a header, that tool's exercises, then a
     * decorator.
     */
    private var items : ArrayList<ListItem> = ArrayList()
    /**
     * Latest personal-sequence rows delivered by the observer. The pending and done counts and
     * every next-exercise search read this list.
     */
    private var listOfPersonalEsUpdated : ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    private val personalExercisesVm : PersonalSequenceExercisesViewModel by activityViewModels {
        PersonalSequenceExercisesViewModelFactory((activity?.application as GymApplication).database.personalSequenceExercisesDao())
    }
    private val gymProductMapVM: GymProductMapViewModel by activityViewModels{
        GymProductMapViewModelFactory((activity?.application as GymApplication).database.gymProductMapDao())
    }
    /**
     * One parameter set is appended per saveResultBalance call; the whole list goes into
     * addNewResult.
     */
    private var listParm : ArrayList<ParameterValues> = ArrayList()
    /**
     * Makes sure the kit-problem panel is requested only once per disconnection;
     * handleKitConnection clears it.
     */
    private var hasShownThereIsAProblemWithKits = false


    /**
     * Picks the background song and loads the gym product map once per fragment instance, before
     * the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any of the ten songs may be picked; onViewCreated uses the index to prepare the player.
        songId = (0..9).random()

        // Find the tool associated with this product and collect every gym tool
        lifecycleScope.launch {
            val gmVM    = gymProductMapVM
            // This runs inside lifecycleScope, so listOfTablets stays empty and myAssociatedTool
            // stays null until getMap returns. Any null gym_tool makes the !! below throw.
            val gymMap  = gmVM.getMap()
            gymMap.forEach { tool ->
                if (tool.serial == Constants.PRODUCT_CODE){
                    myAssociatedTool = tool.gym_tool
                }
                // Every tool in the map is added, including the one matched to this product.
                listOfTablets.add(tool.gym_tool!!)
            }
        }
    }

    /**
     * Inflates the view binding; onDestroyView sets fragmentBinding back to null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentAcquisitionBalanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the dialogs and view models, applies the stored music state and chooses side and
     * image from exerciseList[mCounter]. It then wires the clicks, sets the countdown length and
     * starts the five-second lead-in. Every later step reads the current exercise as
     * exerciseList[mCounter].
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialogs are created per view. The callback interfaces implemented by this class
        // receive their button presses.
        errorDialogMessage = ErrorMessageDialog(requireContext())
        exDialog = ExFeedback(requireContext(), this)
        nextToolDialog = NextToolDialog(requireContext(), this)
        exitTheSequenceDialog = ExitTheSequenceDialog(requireContext(), this)
        disconnectingDialog = DisconnectingDialog(requireContext())
        //  CALL VIEWMODEL
        bindViewModel()
        nextToolNoAssociationDialog = NextToolNoAssociation(requireContext(), this)
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        mDeviceInformationViewModel =
                ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java]
        mExerciseDetailViewModel =
                ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java]
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]

        // musicStatus decides whether playback starts with action 1 or action 0, and the icon
        // follows the same choice. The !! calls throw if the device view model has no value.
        isMusicPlaying = mDeviceInformationViewModel?.musicStatus!!
        if (!isMusicPlaying) {
            Utils.backgroundMusicAction(
                    1, mDeviceInformationViewModel?.musicVolume!!,
                    mDeviceInformationViewModel?.musicVolume!!
            )
            binding.musicButton.setImageDrawable(
                    resources.getDrawable(
                            R.drawable.ic_music_note_off,
                            context?.theme
                    )
            )
        } else {
            Utils.backgroundMusicAction(
                    0, mDeviceInformationViewModel?.musicVolume!!,
                    mDeviceInformationViewModel?.musicVolume!!
            )
            binding.musicButton.setImageDrawable(
                    resources.getDrawable(
                            R.drawable.ic_music_note_on,
                            context?.theme
                    )
            )
        }
        // Prepares the player with the song picked in onCreate, using musicVolume for both volume
        // arguments.
        Utils.inizializePlayer(
                requireContext(), songList!![songId], mDeviceInformationViewModel?.musicVolume!!,
                mDeviceInformationViewModel?.musicVolume!!
        )

        // Shows the disconnect dialog while the shared kit-problem flag is true and hides it when
        // the flag turns false.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
            if (it) {
                disconnectingDialog?.show()
            } else disconnectingDialog?.dismiss()
        }

        // Saving and leaving once the exercise is asked to be saved (kit-problem panel)
        mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner) {
            // Delegates to the companion helper, which acts only when the request is true.
            handleSequenceCompletion(this, it)
        }


        // Side rule: a single space in posSensosrs means no side and hides the label. The
        // rightPosition string means right, shown with sideArray[1]. Any other value means left,
        // shown with sideArray[0].
        val sideArray = resources.getStringArray(R.array.sideArray)
        if (!mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(
                        " "
                )
        ) {
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(
                            resources.getString(R.string.rightPosition)
                    )
            ) {
                lato = "right"
                fragmentBinding?.exerciseSide?.visibility = View.VISIBLE
                fragmentBinding?.exerciseSide?.text =
                        resources.getString(R.string.side) + " " + sideArray[1]
            } else {
                lato = "left"
                fragmentBinding?.exerciseSide?.visibility = View.VISIBLE
                fragmentBinding?.exerciseSide?.text =
                        resources.getString(R.string.side) + " " + sideArray[0]
            }
        } else {
            lato = "none"
            fragmentBinding?.exerciseSide?.visibility = View.GONE
        }

        try {
            val exCode: String = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode + "_" + "1"
            // The image name is exCode plus "_1". When no drawable has that name, getIdentifier
            // returns 0, getDrawable then throws, and the catch shows the generic card image.
            var imgId: Int = resources.getIdentifier(exCode, "drawable", context?.packageName);
            fragmentBinding?.exerciseImage?.setImageDrawable(resources.getDrawable(imgId, context?.theme));
        } catch (e: Exception) {
            fragmentBinding?.exerciseImage?.setImageDrawable(resources.getDrawable(R.drawable.card_esercizio, context?.theme));
        }

        binding.closeMenuBalance.setOnClickListener(this)
        binding.signalPainButtonMenuBalance.setOnClickListener(this)
        binding.cancelBalancePainSignalingButton.setOnClickListener(this)
        binding.confirmBalancePainSignalingButton.setOnClickListener(this)
        binding.repeatButtonMenuBalance.setOnClickListener(this)
        binding.recalibrateButtonMenuBalance.setOnClickListener(this)
        binding.terminateExerciseBalance.setOnClickListener(this)
        binding.buttonFinishExBalance.setOnClickListener(this)
        binding.nextButtonMenuBalance.setOnClickListener(this)
        binding.painSignalingBalance.setOnClickListener(this)
        binding.repeatButtonSequenceBalance.setOnClickListener(this)
        binding.exitTheSequenceBalance.setOnClickListener(this)
        binding.contineTheSequenceBalance.setOnClickListener(this)
        binding.finishTheSequenceBalance.setOnClickListener(this)


        // The pause button stays hidden until the lead-in ends; the lead-in's onFinish shows it.
        binding.buttonFinishExBalance.visibility = View.INVISIBLE

        // Only exercise id 46 gets the detail button. The same id also makes onDataChanged add
        // angleVal to the plot data.
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId != null && mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId == 46) {
            fragmentBinding?.showDetailButton?.visibility = View.VISIBLE
            fragmentBinding?.showDetailButton?.setOnClickListener(this)
        }

        fragmentBinding?.blurCircle?.startAnimation(155)

        // This listener changes the local flag, the view-model music status and the icon. Playback
        // is switched with action 1 to stop and action 0 to start; unlike toggleMusic, nothing is
        // stored in settings.
        binding.musicButton.setOnClickListener {

            if (isMusicPlaying) {
                isMusicPlaying = false
                mDeviceInformationViewModel?.musicStatus = isMusicPlaying

                Utils.backgroundMusicAction(
                        1, mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                )

                binding.musicButton.setImageDrawable(
                        resources.getDrawable(
                                R.drawable.ic_music_note_off,
                                context?.theme
                        )
                )
            } else {
                isMusicPlaying = true
                mDeviceInformationViewModel?.musicStatus = isMusicPlaying

                Utils.backgroundMusicAction(
                        0, mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                )
                binding.musicButton.setImageDrawable(
                        resources.getDrawable(
                                R.drawable.ic_music_note_on,
                                context?.theme
                        )
                )
            }
        }

        // Order matters: timeLeft must hold the full length before the lead-in ends, because the
        // countdown is built from it.
        inizializeTime()
        // Acquisition, the watchdog and the countdown start only in the lead-in's onFinish, five
        // seconds later.
        startTheTimerTutorial()

        personalEsAdapter = PersonalQueueListAdapter()

        // check if exercise is personal
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
            personalExercisesVm.getAllTheEsFromTheSequenceFlowVM(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!).observe(viewLifecycleOwner) { listOfPersonalEs ->
                showPersonalSequenceList(this, listOfPersonalEs)
            }
            // call the adapter and connect to the recycler
            val manager = LinearLayoutManager(context)
            fragmentBinding?.personalSequenceQueueRecycler?.layoutManager = manager
            fragmentBinding?.personalSequenceQueueRecycler?.adapter = personalEsAdapter
        }



    }

    /**
     * Helpers that take the fragment as a parameter and work on its private fields and view
     * models.
     */
    companion object{
        /**
         * Handles a lost kit. It raises the shared problem flag, lets the problem panel be
         * requested again and resumes music with action 4 when music is on. Unless the pause menu
         * is open, it restarts streaming, the watchdog and the countdown from the saved timeLeft.
         */
        private fun handleKitConnection(instance: AcquisitionBalance, isKitConnected: Boolean){
            if(!isKitConnected){
                // Setting this true makes the observer in onViewCreated show the disconnect
                // dialog.
                instance.mUserInformation?.kitConnectionProblem?.value = true
                instance.hasShownThereIsAProblemWithKits = false

                if(instance.isMusicPlaying){
                    Utils.backgroundMusicAction(4, instance.mDeviceInformationViewModel?.musicVolume!!, instance.mDeviceInformationViewModel?.musicVolume!!)
                }

                // While paused, the user resumes acquisition through the close-menu button
                // instead.
                if(!instance.wasOnPause){
                    instance.startStreaming()
                    instance.isRunning = true
                    instance.hasSensor1Entered = false
                    instance.hasSensor2Entered = false
                    instance.startNoDataTimer()
                    instance.startTheCountDownCronometer()
                }
            }
        }

        /**
         * Runs when the shared save-and-leave request becomes true. It stops acquisition and the
         * countdown. A personal sequence is ended and saved through
         * endingTheProgramBeforeFinishManagement, and the screen leaves after 1500 ms; a plain
         * exercise is saved and the screen leaves after 500 ms. Both paths rewind mCounter to 0
         * and flag the session for sending.
         */
        private fun handleSequenceCompletion(instance: AcquisitionBalance, isSequenceCompleted: Boolean){
            if(isSequenceCompleted){
                // Setting the shared flag back first means an observer attached later does not
                // receive true and repeat the save.
                instance.mUserInformation?.saveTheExerciseAndExercise?.value = false
                instance.hasCompletedExercise = false
                instance.isRunning = false
                instance.stopStreaming()
                instance.stopTheCountDownCronometer()

                instance.hasCompletedExercise = false
                // Here a personal sequence is detected from the first list entry, not from
                // exerciseList[mCounter].
                if(instance.mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id != null) {
                    instance.mExerciseDetailViewModel?.patientIsDoingProgram = false
                    instance.mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    instance.endingTheProgramBeforeFinishManagement()
                    // Both roles run the same cleanup after the delay; only the professional
                    // branch also calls stopStreaming there and resets mRegisterAgain.
                    if (instance.mUserInformation?.isLoggedAsProfessional!!) {
                        val handler = Handler()
                        handler.postDelayed({
                            instance.stopStreaming()
                            instance.mDataViewModel?.listCoordinates?.value?.clear()
                            instance.mDataViewModel?.dataToPlot?.value?.clear()
                            instance.mExerciseDetailViewModel?.mRegisterAgain = false
                            instance.mExerciseDetailViewModel?.mCounter = 0
                            instance.ntVW.sendSessionFlag = true
                            instance.activity?.onBackPressed()
                        }, 1500)
                    } else {
                        val handler = Handler()
                        handler.postDelayed({
                            instance.mDataViewModel?.listCoordinates?.value?.clear()
                            instance.mDataViewModel?.dataToPlot?.value?.clear()
                            instance.mExerciseDetailViewModel?.mRegisterAgain = false
                            instance.mExerciseDetailViewModel?.mCounter = 0
                            instance.ntVW.sendSessionFlag = true
                            instance.activity?.onBackPressed()
                        }, 1500)
                    }
                } else{
                    // hasCompletedExercise was set to false above, which the save needs for its
                    // !!.
                    instance.saveResultBalance("")

                    val handler = Handler()
                    handler.postDelayed({
                        instance.stopStreaming()
                        instance.mDataViewModel?.listCoordinates?.value?.clear()
                        instance.mDataViewModel?.dataToPlot?.value?.clear()
                        instance.mExerciseDetailViewModel?.mCounter = 0

                        instance.ntVW.sendSessionFlag = true
                        instance.activity?.onBackPressed()
                    }, 500)
                }
            }
        }

        /**
         * Flips the music state like the button listener in onViewCreated, and also stores the new
         * status through settingsVM.
         */
        private fun toggleMusic(instance: AcquisitionBalance, musicButton: View?){
            if(instance.isMusicPlaying){
                KotlinLogger.logInfo("${instance.TAG} music button function setOnClickListener, the music was playing now has stopped")
                instance.isMusicPlaying = false

                // The status is stored under the first argument 1 in both branches.
                instance.settingsVM.updateBackgroundMusicStatus(1, instance.isMusicPlaying)

                Utils.backgroundMusicAction(1, instance.mDeviceInformationViewModel?.musicVolume!!, instance.mDeviceInformationViewModel?.musicVolume!!)
                instance.binding.musicButton.setImageDrawable(instance.resources.getDrawable(R.drawable.ic_music_note_off, instance.context?.theme))
            }else{
                KotlinLogger.logInfo("${instance.TAG} music button function setOnClickListener, the music wasn't playing now has started")
                instance.isMusicPlaying = true

                instance.settingsVM.updateBackgroundMusicStatus(1, instance.isMusicPlaying)
                Utils.backgroundMusicAction(0, instance.mDeviceInformationViewModel?.musicVolume!!, instance.mDeviceInformationViewModel?.musicVolume!!)
                instance.binding.musicButton.setImageDrawable(instance.resources.getDrawable(R.drawable.ic_music_note_on, instance.context?.theme))
            }
        }

        /**
         * Rebuilds the queue list from the stored rows. Rows are grouped by tool in first-seen
         * order; each group gets a lowercased header, its exercises and a decorator. Done and
         * pending rows are then counted. Example: tool A with 2 rows and tool B with 1 row give 7
         * list entries and 7 false progress flags.
         */
        @SuppressLint("SetTextI18n")
        private fun showPersonalSequenceList(instance: AcquisitionBalance, personalSequenceExercises: List<PersonalSequenceExerciseTable>){
            val listOfProgressions: ArrayList<Boolean> = ArrayList()
            val mListOfTools: ArrayList<String> = ArrayList()
            instance.items.clear()
            instance.listOfPersonalEsUpdated.clear()
            instance.listOfPersonalEsUpdated.addAll(personalSequenceExercises)
            instance.personalEsAdapter?.setInProgressSelectionList(listOfProgressions)
            // toMap keeps tool order and the row order within each tool, so the list follows the
            // stored order grouped by tool.
            val itemsGroupedByTool = instance.toMap(personalSequenceExercises)
            mListOfTools.addAll(itemsGroupedByTool.keys)
            itemsGroupedByTool.keys.forEach { kit ->
                instance.items.add(PersonalQueueListHeader(kit.lowercase()))
                itemsGroupedByTool[kit]!!.forEach { e ->
                    instance.items.add(PersonalQueueListItem(e))
                }
                instance.items.add(PersonalQueueListDecorator())
            }

            //add a false boolean value to the list paired to each element
            for (i in 0 until instance.items.size) {
                // One flag per list entry, headers and decorators included.
                listOfProgressions.add(false)
            }
            instance.personalEsAdapter?.updateList(instance.items)

            //count the done and the still to do activities
            var countDone = 0
            // Rows whose state is "next" or null are pending; "completed" and "skipped" are done;
            // any other state counts as neither. The label shows done over all rows, for example
            // "2/5".
            var countStillToDo = 0
            personalSequenceExercises.forEach{
                if(it.state == "next" || it.state == null){
                    countStillToDo++
                }else if(it.state == "completed" || it.state == "skipped"){
                    countDone++
                }
            }
            instance.fragmentBinding?.numberOfDoneActiviteisBalance?.text = "$countDone/${personalSequenceExercises.size}"
            // If any row is pending, exit and continue are shown. If none is pending, only finish
            // is shown.
            if (countStillToDo > 0){ //hide the finish button compared to the exit and continue ones
                instance.fragmentBinding?.exitTheSequenceBalance?.visibility = View.VISIBLE
                instance.fragmentBinding?.contineTheSequenceBalance?.visibility = View.VISIBLE
                instance.fragmentBinding?.finishTheSequenceBalance?.visibility = View.GONE
            } else{ //here only the finish button is visible
                instance.fragmentBinding?.finishTheSequenceBalance?.visibility = View.VISIBLE
                instance.fragmentBinding?.exitTheSequenceBalance?.visibility = View.GONE
                instance.fragmentBinding?.contineTheSequenceBalance?.visibility = View.GONE
            }
        }
    }

    /**
     * Connects the shared data, Bluetooth and sensor view models and routes sensor packets to
     * onDataChanged. It observes sensor connections and the detail panel, and writes the execution
     * date and time.
     */
    private fun bindViewModel() {

        mDataViewModel = ViewModelProvider(requireActivity() as ViewModelStoreOwner).get(
            DataViewModel::class.java
        )

        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity() as ViewModelStoreOwner)

        this.mSensorViewModel =
            SensorViewModel.getInstance(requireActivity() as ViewModelStoreOwner)

        // From here on, every sensor packet arrives in onDataChanged, even while isRunning is
        // false.
        mSensorViewModel?.setDataChangeCallback(this)

        // A sensor dropping its connection stops the acquisition and reports the kit problem once
        mSensorViewModel!!.getConnectionChangedDevice().observe(viewLifecycleOwner) { device ->
            val address = device.address
            val state = device.connectionState

            KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $state")
            // Connection state 0 on either configured address stops acquisition. Music gets action
            // 3, the kit-problem panel is requested once per disconnection in the host fragment
            // for the login role, streaming is stopped and the countdown is paused with its
            // remaining time. A second stop is posted 500 ms later.
            if (address == mSensorViewModel?.btAddress1 && state == 0) {
                if (isMusicPlaying)
                    Utils.backgroundMusicAction(3, mDeviceInformationViewModel?.getMusicVolume()!!, mDeviceInformationViewModel?.getMusicVolume()!!)
                if (hasShownThereIsAProblemWithKits == false) {
                    hasShownThereIsAProblemWithKits = true
                    // The host fragment is two levels up, and its type depends on the login role;
                    // the cast throws if it does not match.
                    if (mUserInformation?.isLoggedAsProfessional!!) {
                        (this.parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
                    } else {
                        (this.parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                            true
                        )
                    }
                }
                // With isStartExerise false, a later restart keeps the execution date and time
                // written at the first start.
                isStartExerise = false
                isRunning = false
                stopStreaming()
                pauseTheCountDownCronometer()
                val handler = Handler()
                handler.postDelayed({ stopStreaming() }, 500L)

            }
            if (address == mSensorViewModel?.btAddress2 && state == 0) {
                if (isMusicPlaying)
                    Utils.backgroundMusicAction(3, mDeviceInformationViewModel?.getMusicVolume()!!, mDeviceInformationViewModel?.getMusicVolume()!!)
                if (hasShownThereIsAProblemWithKits == false) {
                    hasShownThereIsAProblemWithKits = true
                    if (mUserInformation?.isLoggedAsProfessional!!) {
                       (this.parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
                    }
                    else {
                        (this.parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(true)
                    }
                }
                isStartExerise = false
                isRunning = false
                stopStreaming()
                pauseTheCountDownCronometer()

                val handler = Handler()
                handler.postDelayed({ stopStreaming() }, 500L)
            }
        }

        // While the detail panel is open, the button group gets a 750-pixel right margin and the
        // open panel is remembered so closing the pause menu reopens it. When the panel closes,
        // the margin goes back to 60.
        this.mDataViewModel?.isDetailPanelOpen?.observe(
            viewLifecycleOwner
        ) { status ->
            if (status) {
                mDataViewModel?.wasLiveGraphFragementOpen = true
                val params =
                    (fragmentBinding?.buttons?.getLayoutParams() as ViewGroup.MarginLayoutParams)
                params.setMargins(
                    0,
                    0,
                    750,
                    60
                )
                fragmentBinding?.buttons?.setLayoutParams(params)
            } else {
                val params =
                    (fragmentBinding?.buttons?.layoutParams as ViewGroup.MarginLayoutParams)
                params.setMargins(
                    0,
                    0,
                    60,
                    60
                )
                fragmentBinding?.buttons?.setLayoutParams(params)
            }
        }

        // Written once per view, so results saved after a pause or a restart carry the same
        // timestamp.
        this.dateOfExecution = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        this.mExerciseDetailViewModel?.mTime =
            SimpleDateFormat("HH:mm").format(Date())
    }

    /**
     * Starts acquisition. It sets the device status to acquisition, marks the device info as
     * coming from acquisition, marks the sensor view model as not root, and starts measuring in
     * AcquisitionFragment.measurementMode.
     */
    private fun startStreaming() {

        // Date and time are written only while isStartExerise is true. Watchdog restarts before
        // the first pause therefore rewrite mTime with the current time.
        if (isStartExerise) {
            this.mExerciseDetailViewModel?.mData = dateOfExecution
            this.mExerciseDetailViewModel?.mTime =
                SimpleDateFormat("HH:mm").format(Date())
        }

        // stopStreaming sets the status back to IDLE.
        mDeviceInformationViewModel?.setMDeviceStatus(DeviceInformationViewModel.ACQUISITION)

        mDeviceInformationViewModel?.isMFromAcq = true

        // The measurement mode must be set before setMeasurement(true) starts the stream.
        mSensorViewModel?.setRootDevice(false)

        // Set the measurement mode
        mSensorViewModel?.setMeasurementMode(AcquisitionFragment.measurementMode)
        // Finally, we start streaming.
        mSensorViewModel?.setMeasurement(true)
    }

    /**
     * Groups rows by tool in a LinkedHashMap, keeping the order in which tools first appear and
     * the row order inside each group. A row with a null tool throws.
     */
    private fun toMap(seqExercises: List<PersonalSequenceExerciseTable>): Map<String, List<PersonalSequenceExerciseTable>> {
        val map = LinkedHashMap<String, MutableList<PersonalSequenceExerciseTable>>()

        for (exercise in seqExercises) {
            var group: MutableList<PersonalSequenceExerciseTable>? = map[exercise.tool!!]
            if (group == null) {
                group = ArrayList()
                map[exercise.tool!!] = group
            }
            group!!.add(exercise)
        }
        return map
    }

    /**
     * Undoes startStreaming: device idle, measurement off, streaming status false, and syncing
     * stopped through DotSyncManager. Exit paths call it several times; each call repeats the same
     * steps.
     */
    private fun stopStreaming() {
        /** change the mDevice status*/
        mDeviceInformationViewModel?.setMDeviceStatus(DeviceInformationViewModel.IDLE)
        mSensorViewModel?.setMeasurement(false)


        mSensorViewModel?.updateStreamingStatus(false)

        // The manager is obtained with this fragment as its DotSyncCallback, whose methods only
        // log.
        val dotSyncManager = DotSyncManager.getInstance(this)
        dotSyncManager.stopSyncing()
    }

    /**
     * Sets the countdown length from time_forward taken as seconds, for example 30 gives 30 × 1000
     * = 30000 ms in both timeAtStart and timeLeft. A null time_forward throws.
     */
    private fun inizializeTime() {
        var temp = mExerciseDetailViewModel?.exerciseList!![this.mExerciseDetailViewModel!!.mCounter].time_forward!!.toInt()
        temp *= 1000
        timeAtStart = temp.toLong()
        timeLeft = timeAtStart
    }

    /**
     * Shows a five-second lead-in counting 5, 4, 3, 2, 1. At the end it reveals the pause button,
     * the quadrant labels and the centred balance circle, then starts acquisition, the watchdog
     * and the exercise countdown, in that order.
     */
    private fun startTheTimerTutorial() {
        fragmentBinding?.countdownCircle?.visibility = View.VISIBLE

        tutorialTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(milisUntilFinished: Long) {
                // Adding 1000 before the division rounds up: 4990 ms left shows 5, and 10 ms left
                // shows 1.
                fragmentBinding?.textCountDown?.setText(((milisUntilFinished + 1000) / 1000).toString() + "")
            }

            // Sensor flags are cleared before the watchdog starts, so it waits for fresh data from
            // both sensors.
            override fun onFinish() {
                fragmentBinding?.countdownCircle?.visibility = View.GONE
                fragmentBinding?.buttonFinishExBalance?.visibility = View.VISIBLE
                fragmentBinding?.percentQ1?.visibility = View.VISIBLE
                fragmentBinding?.percentQ2?.visibility = View.VISIBLE
                fragmentBinding?.percentQ3?.visibility = View.VISIBLE
                fragmentBinding?.percentQ4?.visibility = View.VISIBLE

                // Half of the fragment view's measured size becomes the circle's centre. view!!
                // throws if the view no longer exists.
                val rootWidth = view!!.measuredWidth / 2f
                val rootHeight = view!!.measuredHeight / 2f

                fragmentBinding?.circleBalance?.setXAndY(rootWidth, rootHeight)
                fragmentBinding?.circleBalance?.visibility = View.VISIBLE

                isRunning = true
                hasSensor1Entered = false
                hasSensor2Entered = false

                startNoDataTimer()

                startTheCountDownCronometer()
            }
        }.start()
    }

    /**
     * Counts down from timeLeft in one-second ticks, shows mm:ss and keeps the remaining time in
     * timeToSave. At the end, a personal row is marked completed; 800 ms later either the feedback
     * dialog or the sequence end screen is shown.
     */
    private fun startTheCountDownCronometer(){
        countDownTimer = object : CountDownTimer(timeLeft, 1000) { //1000ms = 1s

            override fun onTick(milisUntilFinished: Long) {
                // Example: 125000 ms left gives 125 s, that is 2 min 5 s, shown as "02:05".
                val progressStopWatch = milisUntilFinished
                val min: Long = (progressStopWatch/1000) / 60
                val sec: Long = (progressStopWatch/1000) % 60
                timeToSave = progressStopWatch

                val timeString = String.format("%02d:%02d", min, sec)
                fragmentBinding?.simpleChronometer2?.text = timeString
            }

            override fun onFinish() {

                isRunning = false
                // The completed state carries painFelt > 0 and the ring score at this moment. Pain
                // confirmed later from the end screen updates only the pain flag.
                if(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
                    personalExercisesVm.updateStatePainAndScoreVM("completed",painFelt>0,getExercisesScore(), mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,lato)
                }


                val handler = Handler()
                handler.postDelayed(Runnable {
                    // last exercise of the list: the dialog offers to exit
                    if(mExerciseDetailViewModel?.mCounter!! + 1  == mExerciseDetailViewModel?.exerciseList?.size) {
                        val string = resources.getString(R.string.patient_menu_exit)
                        exDialog?.setText(string)
                    }

                    hideEsDetails()
                    exDialog?.setExerciseRating(getExercisesScore())
                    exDialog?.setIsBalance(true)
                    hasCompletedExercise = true


                    // Personal sequence: chooses the row to mark as "next". Past the end of
                    // exerciseList, it takes the first stored row with a null state. Otherwise it
                    // takes the following list entry, with its side derived from posSensosrs as in
                    // onViewCreated.
                    if(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {

                        val nextOrder = mExerciseDetailViewModel!!.mCounter + 1

                        val listEs = mExerciseDetailViewModel?.exerciseList
                        // nextOrder equal to the list size means the current exercise is the last
                        // one in exerciseList.
                        val isCounterLess = nextOrder < mExerciseDetailViewModel?.exerciseList?.size!!
                        if(!isCounterLess) {
                            var es : PersonalSequenceExerciseTable? = null
                            for(exercise in listOfPersonalEsUpdated) {
                                if(exercise?.state == null) {
                                    es = exercise
                                    break
                                }
                            }
                            if(es != null) {
                                personalExercisesVm.updateStatePainAndScoreVM("next",null,null,es.saved_sequence_id!!,es.exId!!,es.side!!)
                            }
                        } else {
                            val theside = if(!listEs!![nextOrder].posSensosrs.equals(" ")) {
                                if(listEs[nextOrder].posSensosrs.equals(resources.getString(R.string.rightPosition))) {
                                    "right"
                                } else {
                                    "left"
                                }
                            } else  {
                                "none"
                            }
                            personalExercisesVm.updateStatePainAndScoreVM("next",null,null,listEs[nextOrder].gym_saved_sequence_id!!,listEs[nextOrder].exId!!,theside)
                        }
                        // The sequence end screen covers the exercise and shows the current ring
                        // score.
                        showSequenceUi()
                        Handler().postDelayed(Runnable {
                            var counter = 0
                            var indexToGo = 0
                            val list = personalEsAdapter?.getList()
                            // listOfPersonalEsUpdated is replaced by the observer whenever the
                            // stored rows change, so this search sees the "next" mark only if that
                            // update has already arrived.
                            val nextEs = listOfPersonalEsUpdated.filter { it?.state == "next" }.firstOrNull()
                            for (obj in list!!) {
                                if (obj is PersonalQueueListItem) {
                                    val esInBinding = obj.theExerciseCode
                                    // Rows are matched by order. When nothing matches, the
                                    // position stays 0; when several rows match, the last one wins
                                    // because the loop does not stop.
                                    if(nextEs?.order == esInBinding?.order) {
                                        indexToGo = counter

                                    }
                                }

                                counter++
                            }
                            // The scroll is posted another 50 ms later and uses binding, which
                            // throws if the view is already gone.
                            Handler().postDelayed(Runnable {
                                val binding = binding
                                binding.personalSequenceQueueRecycler.scrollToPosition(indexToGo)
                            }, 50)
                        }, 250)

                    } else {
                        // Plain exercise: only the feedback dialog is shown, with its score and
                        // exit text set above.
                        isRunning = false
                        exDialog?.show()
                    }
                }, 800)

            }

        }.start()
    }

    /**
     * Cancels without keeping the remaining time; pauseTheCountDownCronometer keeps it first.
     */
    private fun stopTheCountDownCronometer(){
        countDownTimer?.cancel()
    }

    /**
     * Starts a watchdog of timeBeforeNoDataRetarts ms that records the remaining time every
     * millisecond. If data from both sensors does not cancel it in time, streaming is stopped. 150
     * ms later, if the view still exists, the sensor flags are cleared, streaming restarts and the
     * watchdog starts again, until both sensors report.
     */
    private fun startNoDataTimer(){

        noDataTimer = object :  CountDownTimer(timeBeforeNoDataRetarts, 1) {

            override fun onTick(milisUntilFinished: Long) {
                timeNoDataLeft =  milisUntilFinished
            }
            // The restart count only grows; it is logged each time and not otherwise read.
            override fun onFinish() {
                counterNumberOfRestarts++
                KotlinLogger.logInfo(TAG + " number of restarts: " + counterNumberOfRestarts)

                stopStreaming()
                Handler().postDelayed(Runnable {
                    // Ends the restart chain once the view has been destroyed.
                    if (fragmentBinding == null) return@Runnable
                    hasSensor1Entered = false
                    hasSensor2Entered = false
                    startStreaming()
                    startNoDataTimer()
                }, 150)


            }
        }.start()
    }

    /**
     * Called for every packet, whether or not acquisition is running. It marks the sender. Once
     * both addresses have reported, it cancels the watchdog and resets its length to 1000 ms.
     * Later packets cancel an already cancelled timer again.
     */
    private fun stopNoDataTimer(address: String){

        if (address == mSensorViewModel?.btAddress1) {
            hasSensor1Entered = true
        }
        if (address == mSensorViewModel?.btAddress2) {
            hasSensor2Entered = true
        }
        if (hasSensor1Entered && hasSensor2Entered){
            noDataTimer?.cancel()
            timeBeforeNoDataRetarts = 1000
            timeNoDataLeft = 0
        }

    }

    /**
     * Keeps the time the watchdog had left as the length of its next run, then cancels it.
     */
    private fun pauseNoDataTimer(){
        timeBeforeNoDataRetarts = timeNoDataLeft
        noDataTimer?.cancel()
    }

    /**
     * Builds the saved parameters from the logged coordinates: maximum and mean of the first and
     * second coordinates, plus the quadrant shares as "t1;t2;t3;t4". Each call appends all current
     * coordinates to listaML and listaAP again.
     */
    private fun getFormatedParameters() : ParameterValues {

        // Each coordinate is (angleOnX, angleOnY). The first value goes to listaML and the second
        // to listaAP, truncated to Int, so (3.7, -2.4) gives 3 and -2. Null entries are skipped.
        for((ml,ap) in mDataViewModel?.listCoordinates?.value?.filterNotNull()!!) {
            listaML.add(ml.toInt())
            listaAP.add(ap.toInt())
        }

        if (listaML.size > 0) {
            // The result is the largest value of listaML.
            maxML = listaML.average().let { listaML.max() }!!
            // The shares are divided by the list size. Example: 10 coordinates with 3, 3 and 3 in
            // the first three quadrants give 30, 30 and 30, and t4 = 100 − 90 = 10.
            t1 = quandrant1.toDouble() / listaML.size.toDouble() * 100.toDouble()
            t2 = quandrant2.toDouble() / listaML.size.toDouble() * 100.toDouble()
            t3 = quandrant3.toDouble() / listaML.size.toDouble() * 100.toDouble()
            // Truncating before the subtraction makes the four values add up to exactly 100.
            // Shares of 33.3, 33.3 and 16.6 become 33, 33 and 16, and t4 = 18.
            t4 = 100 - (t1.toInt() + t2.toInt() + t3.toInt())
            // average() on Ints returns a Double and toInt truncates toward zero, so a mean of
            // -1.5 becomes -1.
            mediaML = listaML.average().let { listaML.average().toInt() }
        }

        // Same maximum and truncated mean for the second coordinate.
        if (listaAP.size > 0) {

            maxAP = listaAP.average().let { listaAP.max() }!!
            mediaAP = listaAP.average().let { listaAP.average().toInt() }

        }

        // With no coordinates, nothing above runs and the fields keep their earlier values; on a
        // fresh view that is "0;0;0;0".
        val quadrati = "${t1.toInt()};${t2.toInt()};${t3.toInt()};$t4"
        val mOutputValues =
            ParameterValues(maxAP.toString(), mediaAP.toString(), maxML.toString(), mediaML.toString(), quadrati)
        return mOutputValues
    }

    /**
     * Receives each sensor packet. Packets are paired per address in temp_data, and a pair is
     * processed when a packet arrives for an address already buffered while both are present.
     * Processing computes the tilt angles and, on every plotUnderSampling-th pair, logs a
     * coordinate and updates the quadrant and ring counters.
     */
    override fun onDataChanged(address: String?, data: DotData?) {

        // The watchdog check runs before the isRunning check, so data keeps the watchdog quiet
        // even while paused. A null address throws here.
        stopNoDataTimer(address!!)
        // When paused, nothing is buffered, so the pair buffer keeps whatever it held before the
        // pause.
        if(!isRunning){
            return
        }

        var isExist = false

        // lista per i dati quaternioni
        if (data != null) {
            // A packet for an address already in the buffer replaces that entry's data and goes on
            // to the pair check. Example with sensors A and B: A1 is added, B1 is added, then A2
            // replaces A1 and the pair (A2, B1) is processed and cleared.
            for(map in temp_data ) {
                if (map != null) {
                    val _address = map[KEY_ADDRESS] as String
                    if (_address == address) {
                        map[KEY_DATA] = data
                        isExist=true
                        break
                    }
                }

            }
            // A new address is stored and nothing is processed, even if the buffer now holds two
            // entries.
            if(!isExist){
                temp_data.add(hashMapOf<String, Any>(KEY_ADDRESS to address, KEY_TAG to mSensorViewModel!!.getTag(address), KEY_DATA to data) )
                return
            }
        }
        // Null data skips buffering and goes straight to this check.
        if(temp_data.size == 2){
            contUnderSampling++
            if(contUnderSampling>= underSampling){
                if(DEMO){
                    //DEMO
                    contUnderSampling = 0
                }else{

                    //REAL
                    val q1 = DoubleArray(4)
                    val q2 = DoubleArray(4)
                    // Quaternion components are copied by address: btAddress1 fills q1 and
                    // btAddress2 fills q2. An array with no matching entry stays all zeros.
                    for(d in temp_data) {
                        if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                            for (i in q1.indices) {
                                q1[i] = (d[KEY_DATA] as DotData).quat[i].toDouble()
                            }
                        } else if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                            for (i in q2.indices) {
                                q2[i] = (d[KEY_DATA] as DotData).quat[i].toDouble()
                            }
                        }
                    }
                    // Angles are computed from the calibration quaternions quatMed1 and quatMed2,
                    // the two live quaternions, and the current exercise's movement, compensation
                    // sensor and movement, work description and sensor position.
                    val angles = Algo.computeAngle2(mDataViewModel?.quatMed1!!,
                                               mDataViewModel?.quatMed2!!,
                                               q1 ,
                                               q2,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement!!,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_sensor,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_movement,
                                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_description,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs
                    )
                    angle = angles.first
                    // For exercise 46 the same call is repeated and its first value is kept as
                    // angleVal for plotting.
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId == 46) {
                        angleVal = Algo.computeAngle2(mDataViewModel?.quatMed1!!,
                                                       mDataViewModel?.quatMed2!!,
                                                       q1 ,
                                                       q2,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement!!,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_sensor,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_movement,
                                                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_description,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs
                        ).first

                    }

                    // Rounded to two decimals, half up: 3.14159 becomes 3.14 and 2.125 becomes
                    // 2.13.
                    angleOnY = BigDecimal(angle).setScale(2, RoundingMode.HALF_UP).toDouble().toFloat()
                    angleOnX = BigDecimal(-angles.second).setScale(2, RoundingMode.HALF_UP).toDouble().toFloat()

                    // The circle view is redrawn on the main thread through Dispatchers.Main.
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            // redraw the balance point with the new angles
                            fragmentBinding?.circleBalance?.onSensorEvent(angleOnX, angleOnY)
                        }
                    }
                    // Rounded to one decimal: 12.34 gives 123.4, which rounds to 123, giving 12.3.
                    mDataViewModel!!.angle.postValue(Math.round(angle * 10.0) / 10.0)
                    doubleArrayOf(angles.first)
                }
            }
            // Counted for every complete pair, in demo mode too.
            contPlotUnderSampling++
            if(contPlotUnderSampling>= plotUnderSampling) {
                // Exercise 46 only: the plot series receives angleVal truncated to Int.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId == 46) {
                    mDataViewModel?.dataToPlot?.value?.add(angleVal.toInt())
                }
                // The logged coordinate is the rounded (angleOnX, angleOnY) pair, read later by
                // getFormatedParameters.
                mDataViewModel?.listCoordinates?.value?.add(Pair(angleOnX.toDouble(),angleOnY.toDouble()))
                //QUADRANTI
                when {
                    // Quadrants: 1 is x<0, y<0; 2 is x>0, y<0; 3 is x>0, y>0; 4 is x<0, y>0. On
                    // the axes, the origin counts as 2; x = 0 goes to 4 if y > 0, else to 2; y = 0
                    // goes to 3 if x > 0, else to 1. Examples: (0, -1.5) goes to 2 and (-2, 0)
                    // goes to 1.
                    angleOnX<0 && angleOnY<0 -> {
                        quandrant1++
                    }angleOnX>0 && angleOnY<0 -> {
                        quandrant2++
                    }angleOnX>0  && angleOnY>0 -> {
                        quandrant3++
                    }angleOnX<0  && angleOnY>0-> {
                        quandrant4++
                    } angleOnX == 0F && angleOnY == 0F -> {
                        quandrant2++

                    }angleOnX == 0F -> {
                        if(angleOnY > 0){
                            quandrant4++
                        }else{
                            quandrant2++
                        }

                    }angleOnY == 0F -> {
                        if(angleOnX > 0){
                            quandrant3++
                        }else{
                            quandrant1++
                        }
                    }

                }

                val sum = (quandrant1+quandrant2+quandrant3+quandrant4).toDouble()
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        // refresh the view after the quadrant counters changed
                        fragmentBinding?.circleBalance?.invalidate()
                    }
                }
                //COERENZA CIRCONFERENZE
                // scale the angles to pixels of the circle view
                val tresh = (fragmentBinding?.circleBalance?.width!!/2 * 0.4625).toInt()
                // Angles are scaled to pixels. tresh is 0.4625 of the view's integer half-width,
                // truncated. A 600-pixel view gives tresh 138 and a factor of 138 / 12 = 11.5, so
                // angles (3, 4) land at radius 5 × 11.5 = 57.5, inside ring 1. A circle view that
                // is not there throws at the width read.
                val scalingFactor = tresh / angleLimit
                val currentX = angleOnX*scalingFactor;
                val currentY = angleOnY*scalingFactor;
                // Euclidean distance of the scaled point from the centre, in pixels.
                val currentRadiousOfCircuference = sqrt((currentX*currentX+currentY*currentY).toDouble()).toFloat()

                // Each ring includes its upper edge: a radius of exactly 111 is ring 1, and 111.5
                // is ring 2.
                if(currentRadiousOfCircuference>=0F  && currentRadiousOfCircuference<=111F){
                    circumference1Counter++;
                }else if(currentRadiousOfCircuference>111F && currentRadiousOfCircuference<=222F){
                    circumference2Counter++;
                }else if(currentRadiousOfCircuference>222F && currentRadiousOfCircuference<=333F){
                    circumference3Counter++;
                }else if(currentRadiousOfCircuference>333F && currentRadiousOfCircuference<=444F){
                    circumference4Counter++;
                }else if(currentRadiousOfCircuference>444F){
                    circumference5Counter++;
                }
                // Counted once per plotted sample, so the five ring counters always add up to this
                // total.
                totalTimeSpentInCircumferences++;

                // The current time is posted as a change signal for observers of dataChanged.
                mDataViewModel?.dataChanged?.postValue(System.currentTimeMillis())
                contPlotUnderSampling = 0
            }

            // The pair has been used; the next pair starts from an empty buffer.
            temp_data.clear()
        } else if(temp_data.size > 2){
            // More than two entries cannot form a pair, so the buffer is emptied.
            temp_data.clear()
        }
    }

    /**
     * Dispatches every click registered in onViewCreated by view id. Most branches play the tap
     * sound first.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //case that i press on the pause button
            R.id.button_finish_ex_balance -> {
                // Pause: shows the pause menu with the exercise title, stops accepting samples,
                // and saves the remaining countdown. Music gets action 3 when it is on.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                hideEsDetails()
                fragmentBinding?.pauseExName?.text =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].title
                KotlinLogger.logInfo("$TAG on click, the pause button was pressed in balance")
                binding.buttonFinishExBalance.visibility = View.GONE
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        3,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                // Plain exercise: the next button is hidden on the last entry. Personal sequence:
                // it is hidden when exactly one row is still pending.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
                    if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size!!) {
                        fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
                    }
                } else {
                    // Rows with state "next" or null count as pending; done is counted but not
                    // read.
                    var notDone = 0
                    var done = 0
                    for (i in listOfPersonalEsUpdated) {
                        if (i?.state != "next" && i?.state != null ) {
                           if(i.state == "completed" || i.state == "skipped") done++
                        }else notDone++
                    }
                    if ( notDone == 1) {
                        fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
                    }
                }
                // wasOnPause keeps handleKitConnection from restarting acquisition while this menu
                // is open.
                wasOnPause = true
                fragmentBinding?.musicButton?.visibility = View.GONE
                isStartExerise = false
                fragmentBinding?.showDetailButton?.isClickable = false
                isRunning = false

                fragmentBinding?.pauseMenuBalance?.visibility = View.VISIBLE
                // timeLeft receives the remaining time here, so closing the menu resumes from the
                // same point.
                pauseTheCountDownCronometer()

            }
            //case that i close the pause and return to the exercise:
            R.id.close_menu_balance -> {
                // Close menu: reopens the detail panel if it had been open, resumes music with
                // action 4 and shows the pause button again 230 ms later.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                val pa = mDataViewModel?.wasLiveGraphFragementOpen!!
                if (pa) {
                    if(mUserInformation?.isLoggedAsProfessional!!){
                        (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                    }else{
                        (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                    }
                }
                wasOnPause = false
                KotlinLogger.logInfo("$TAG on click, the button to close the menu was pressed in balance")
                if (isMusicPlaying) {

                    Utils.backgroundMusicAction(
                        4,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                //back to the menu standard
                fragmentBinding?.showDetailButton?.isClickable = true
                fragmentBinding?.musicButton?.visibility = View.VISIBLE

                fragmentBinding?.buttons?.visibility = View.VISIBLE
                Handler().postDelayed( { showFinishButton() },230)

                // Restarts acquisition like the end of the lead-in: sensor flags are cleared
                // before the watchdog and the countdown restart from timeLeft.
                isRunning = true
                hasSensor1Entered = false
                hasSensor2Entered = false
                startNoDataTimer()
                startTheCountDownCronometer()
                fragmentBinding?.pauseMenuBalance?.visibility = View.GONE

            }
            //case that i press on the button to signal the pain
            R.id.signal_pain_button_menu_balance -> {
                // Pain from the pause menu: the pause controls are hidden behind the pain panel,
                // and isPainSignalingFromDialog keeps its current value.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the button to signal pain was pressed in balance")
                if (fragmentBinding?.signalPainLayoutBalance != null) fragmentBinding?.signalPainLayoutBalance?.visibility =
                    View.VISIBLE
                setVisibilityOfComponents(View.GONE)
            }
            //case that the pain signaling is opened from the dialog at the end of the exercise
            R.id.painSignalingBalance -> {
                // Pain from the end screen: the sequence screen is hidden and the pain panel opens
                // over the pause menu.
                KotlinLogger.logInfo("$TAG on click,painSignalingSeq was pressed")
                fragmentBinding?.maskOfEs?.visibility = View.GONE
                fragmentBinding?.pauseMenuBalance?.visibility = View.VISIBLE
                fragmentBinding?.signalPainLayoutBalance?.visibility = View.VISIBLE
                isPainSignalingFromDialog = true
                setVisibilityOfComponents(View.GONE)
            }
            //case of the button to cancel the signaling of the pain
            R.id.cancel_balance_pain_signaling_button -> {
                // Cancel keeps the previous painFelt. From the pause menu it restores the
                // controls; from the end screen it reopens the sequence screen for a personal
                // exercise or the feedback dialog otherwise.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the button to confirm the signaling of the pain was pressed in balance")
                fragmentBinding?.signalPainLayoutBalance?.visibility = View.GONE
                if (!isPainSignalingFromDialog) {
                   setVisibilityOfComponents(View.VISIBLE)
                } else {
                    fragmentBinding?.pauseMenuBalance?.visibility = View.GONE
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel?.mCounter!!]?.gym_saved_sequence_id != null) {
                            showSequenceUi()
                    }else {
                        exDialog?.show()
                    }
                }
            }
            //case of the button to confirm the signaling of the pain
            R.id.confirm_balance_pain_signaling_button -> {
                // Confirm: the slider progress becomes painFelt, and a null slider throws. It then
                // returns to the pause controls or to the end screen.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the button to confirm the signaling of the pain was pressed in balance" )
                painFelt = fragmentBinding?.painSliderBalance2?.progress!!
                fragmentBinding?.signalPainLayoutBalance?.visibility = View.GONE
                if (!isPainSignalingFromDialog) {
                    setVisibilityOfComponents(View.VISIBLE)
                } else {
                    fragmentBinding?.pauseMenuBalance?.visibility = View.GONE
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel?.mCounter!!]?.gym_saved_sequence_id != null) {
                        showSequenceUi()
                        // From the end screen of a personal sequence, only the stored row's pain
                        // flag is updated; its state and score stay as set when the countdown
                        // finished.
                        personalExercisesVm.updatePainStateVM(
                            painFelt > 0,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                            lato
                        )
                    }else {
                        exDialog?.show()
                    }
                }

            }
            //case that i press reapeat in the pause menu and it completely repeat the execrise from zero
            R.id.repeat_button_menu_balance -> {
                // Repeat from the pause menu: the shared coordinates and plot data are cleared and
                // this screen is opened again; nothing is saved.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the menu button to repeat the exercise was pressed in balance" )
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                repeatExercise()
            }
            //case that i press on the button to recalibrate the sensors
            R.id.recalibrate_button_menu_balance -> {
                // Recalibrate: flags the shared exercise state for a balance recalibration, stops
                // acquisition, closes the details and disables the pause menu.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mIsBalance = true
                mExerciseDetailViewModel?.shouldRecalibrate = true
                isRunning = false
                stopStreaming()
                hideEsDetails()
                setClickableValue(false)
                // Navigation to calibration is posted 500 ms later, after streaming has been
                // stopped here.
                Handler().postDelayed( { recalibrateExercise() },500)
            }
            //case that i press on the button to abort the exercise and it returns back to main
            R.id.terminate_exercise_balance -> {
                // Abort: stops acquisition and the countdown, and marks the exercise as not
                // completed.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed in balance" )
                hasCompletedExercise = false
                isRunning = false
                stopStreaming()
                setClickableValue(false)
                hideEsDetails()
                fragmentBinding?.buttons?.visibility = View.GONE

                stopTheCountDownCronometer()

                // A plain exercise is saved and the screen leaves after 800 ms with the counter
                // rewound. A personal sequence hides the pause controls and asks for confirmation
                // first.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
                    mExerciseDetailViewModel?.patientIsDoingProgram = false
                    mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    saveResultBalance("")
                    Handler().postDelayed({ resetAndGoBack() },800)

                } else {
                    setVisibilityOfComponents(View.GONE)
                    exitTheSequenceDialog?.show()
                }
            }

            //case i the want to exit the hole sequence
            R.id.exit_the_sequenceBalance -> {
                // Exit from the end screen: confirmExitSequence will store this exercise as
                // completed.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                isExitFromEndOfEs = true
                isRunning = false
                exitTheSequenceDialog?.show()

            }
            //case that i press the button to countineo the sequence
            R.id.contineTheSequenceBalance -> {
                // Continue: moves on from the end screen, possibly through a tool dialog.
                KotlinLogger.logInfo("$TAG on click, contineTheSequenceBalance was pressed")
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.maskOfEs?.visibility = View.GONE
                isRunning = false
                val nextIndex = mExerciseDetailViewModel!!.mCounter + 1
                if( nextIndex < mExerciseDetailViewModel?.exerciseList?.size!!){
                    val listEs = mExerciseDetailViewModel?.exerciseList
                    // On a device without a tool, a change to a tool that is neither free_body nor
                    // in listOfTablets opens the no-association dialog, and the method returns
                    // without saving.
                    if (myAssociatedTool == null) {
                        if (listEs!![nextIndex].tool != "free_body"
                            && !listOfTablets.contains(listEs[nextIndex].tool)
                            && listEs[nextIndex - 1].tool != listEs[nextIndex].tool
                        ) {
                            nextToolNoAssociationDialog?.setMyNextNotAssociatedTool(listEs[nextIndex]?.tool!!)
                            nextToolNoAssociationDialog?.show()
                            return
                        }
                    }
                    // On a device without a tool, a change to a tool in listOfTablets opens the
                    // next-tool dialog in its not-associated form.
                    if (myAssociatedTool == null) {
                        if ( listOfTablets.contains(listEs!![nextIndex].tool)
                            && listEs[nextIndex - 1].tool != listEs[nextIndex].tool
                        ) {
                            nextToolDialog?.setMyNextTool(listEs[nextIndex].tool!!)
                            nextToolDialog?.setTheSecondMessage(false)
                            nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            nextToolDialog?.setAmINotAssociated(true)
                            nextToolDialog?.show()
                            return
                        }
                    }
                    // No tool change applies: the result is saved with the note and the next
                    // exercise starts.
                    saveResultBalance(fragmentBinding?.inputNote?.text.toString())
                    saveAndGoToNext()

                }else {
                    // At the end of exerciseList, finds the first stored row that is not free_body
                    // and is pending ("next" or null).
                    var index = -1

                    for ((counter,i) in listOfPersonalEsUpdated.withIndex()){
                        if (i?.tool == "free_body" || (i?.state != "next" && i?.state !=null)) {
                        }else {
                            index = counter

                            break }
                    }
                    // A row whose tool is in listOfTablets gets the first message; any other tool
                    // gets the second. With no such row, nothing happens.
                    if (index != -1){
                        if(listOfTablets.contains(listOfPersonalEsUpdated[index]?.tool)){
                            nextToolDialog?.setMyNextTool(listOfPersonalEsUpdated[index]?.tool!!)
                            nextToolDialog?.setTheSecondMessage(false)
                            nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            nextToolDialog?.show()
                            return
                        }
                    }

                    if (index != -1){
                        nextToolDialog?.setMyNextTool(listOfPersonalEsUpdated[index]?.tool!!)
                        nextToolDialog?.setTheSecondMessage(true)
                        nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                        nextToolDialog?.show()
                    }
                }
            }
            //case that in the dialog i want to finish as it other abort the exercise
            R.id.finishTheSequenceBalance -> {
                // Finish: saves with the note, stops streaming and shows the sequence end details
                // 500 ms later.
                KotlinLogger.logInfo("$TAG on click, finishTheSequence was pressed")
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                saveResultBalance(fragmentBinding?.inputNote?.text.toString())
                isRunning = false
                stopStreaming()

                Handler().postDelayed({ restartAndShowEnd() },500)
            }
            //case i i want to skip the current exercise
            R.id.next_button_menu_balance -> {
                // Skip: the exercise is marked as not completed and as skipped.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the menu button to go to the next exercise was pressed in balance" )
                hasCompletedExercise = false
                hasSkipped = true
                isRunning = false
                // A personal row is stored as skipped with painFelt > 0 and the current score, and
                // goToNextOrDialog runs 100 ms later.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
                    fragmentBinding?.maskOfEs?.visibility = View.GONE
                    personalExercisesVm.updateStatePainAndScoreVM(
                        "skipped",
                        painFelt > 0,
                        getExercisesScore(),
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                        lato
                    )
                    Handler().postDelayed( { goToNextOrDialog() },100)
                } else {
                    saveResultBalance("")
                    // A plain exercise is saved and the next one starts.
                    saveAndGoToNext()
                }
            }

            R.id.show_detail_button -> {
                // Opens the detail panel in the host fragment for the login role.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                if (mUserInformation?.isLoggedAsProfessional!!){
                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by  in balance" )
                    (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                }else{
                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by client in balance" )
                    (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                }
            }

            R.id.repeat_button_sequenceBalance -> {
                // Repeat from the end screen of a sequence: the current row's state, pain and
                // score are cleared to null.
                val context = requireContext()
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG on click, the repeat_button_sequence button to repeat the exercise was pressed" )
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                personalExercisesVm.updateStatePainAndScoreVM(
                    null,
                    null,
                    null,
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!, lato
                )
                // The row marked "next" is also cleared, so no row is left marked before this
                // exercise runs again.
                val es = listOfPersonalEsUpdated.find { it?.state == "next" }
                if (es != null) {
                    personalExercisesVm.updateStatePainAndScoreVM(
                        null,
                        null,
                        null,
                        es.saved_sequence_id!!,
                        es.exId!!, es.side!!
                    )
                }
                // Details are hidden and the screen is reopened 500 ms later.
                Handler().postDelayed( { hideDetailsAndRepeat() },500)
            }


        }
    }

    /**
     * Posted 230 ms after the pause menu closes.
     */
    private fun showFinishButton() {
        binding.buttonFinishExBalance.visibility = View.VISIBLE
    }

    /**
     * Closes the detail panel, then reopens this screen.
     */
    private fun hideDetailsAndRepeat() {

        hideEsDetails()

        repeatExercise()
    }

    /**
     * Navigates to the calibration screen of the navigation graph for the login role; streaming is
     * stopped again first.
     */
    private fun recalibrateExercise() {

        stopStreaming()
        KotlinLogger.logInfo(TAG +  " on click, the menu button to recalibrate the exercise was pressed in balance")
        if(mUserInformation?.isLoggedAsProfessional!!){
            this.requireView().findNavController().navigate(R.id.calibrationFragment)
        }
        else{
            this.requireView().findNavController().navigate(R.id.calibrationFragment2)
        }
    }

    /**
     * Flags the session for sending, stops streaming, clears shared data, rewinds the exercise
     * counter to 0 and goes back.
     */
    private fun resetAndGoBack() {

        ntVW.sendSessionFlag = true

        stopStreaming()

        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()

        mExerciseDetailViewModel?.mCounter = 0
        activity?.onBackPressed()

    }

    /**
     * Chooses where a skipped personal exercise leads, using the same rules as the continue
     * button. Past the end of exerciseList, it offers the tool of the first pending row that is
     * not free_body. Otherwise it checks for a tool change on a device without a tool. If nothing
     * applies, it saves with the note and moves on.
     */
    private fun goToNextOrDialog() {

        val nextIndex = mExerciseDetailViewModel!!.mCounter + 1
        val isCounterLess =
                nextIndex < mExerciseDetailViewModel?.exerciseList!!.size

        if (!isCounterLess) {

            // First personal exercise that still needs a tool other than the free body
            val index = listOfPersonalEsUpdated.indexOfFirst {it?.tool != "free_body" && (it?.state == "next" || it?.state == null)}

            // A pending row whose tool is in listOfTablets gets the first message.
            if(index != -1)
            {
                val nextTool = listOfPersonalEsUpdated[index]

                if(listOfTablets.contains(nextTool?.tool)){

                    nextToolDialog?.setMyNextTool(nextTool?.tool!!)
                    nextToolDialog?.setTheSecondMessage(false)
                    nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                    nextToolDialog?.show()
                    return
                }
            }

            // Any other pending tool gets the second message. When no row is pending, nothing is
            // shown and nothing is saved.
            if(index != -1){
                val nextTool = listOfPersonalEsUpdated[index]

                nextToolDialog?.setMyNextTool(nextTool?.tool!!)
                nextToolDialog?.setTheSecondMessage(true)
                nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                nextToolDialog?.show()
                return
            }

        } else {

            val listEs = mExerciseDetailViewModel?.exerciseList

            // Tool change to a tool that is neither free_body nor listed, on a device without a
            // tool: the no-association dialog opens.
            if((myAssociatedTool == null) && (listEs!![nextIndex].tool != "free_body") && !listOfTablets.contains(listEs[nextIndex].tool) && (listEs[nextIndex - 1].tool != listEs[nextIndex].tool)){

                nextToolNoAssociationDialog?.setMyNextNotAssociatedTool(listEs[nextIndex].tool!!)
                nextToolNoAssociationDialog?.show()
                return

            }

            // Tool change to a listed tool on a device without a tool: the not-associated form of
            // the next-tool dialog opens.
            if((myAssociatedTool == null) && listOfTablets.contains(listEs!![nextIndex].tool) && (listEs[nextIndex - 1].tool != listEs[nextIndex].tool)){

                nextToolDialog?.setMyNextTool(listEs[nextIndex].tool!!)
                nextToolDialog?.setTheSecondMessage(false)
                nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                nextToolDialog?.setAmINotAssociated(true)
                nextToolDialog?.show()
                return

            }

                // The note text is saved with the result before moving on.
                val ete = fragmentBinding?.inputNote?.text
                saveResultBalance(ete.toString())



            saveAndGoToNext()

        }
    }

    /**
     * Resets the shared exercise state and navigates to the sequence end details for the login
     * role.
     */
    private fun restartAndShowEnd() {

        mExerciseDetailViewModel?.mRegisterAgain = false

        stopStreaming()

        mExerciseDetailViewModel?.mCounter = 0

        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()

        if (mUserInformation?.isLoggedAsProfessional!!) {
            this.requireView().findNavController()
                        .navigate(R.id.sequencesEndDetailsFragment)
        } else {
            this.requireView().findNavController()
                        .navigate(R.id.sequencesEndDetailsFragment2)
        }
    }

    /**
     * Disables the pause menu and closes the detail panel; 350 ms later it moves to the next
     * exercise and clears the shared data.
     */
    private fun saveAndGoToNext() {

        //Move to the next exercise after a short delay, clear graphs data
        setClickableValue(false)

        hideEsDetails()

        Handler().postDelayed({

            moveToNextExercise()

            mDataViewModel?.listCoordinates?.value?.clear()
            mDataViewModel?.dataToPlot?.value?.clear()

        }, 350)

    }

    /**
     * The host fragment is two levels up, and its type depends on the login role; the cast throws
     * if it does not match.
     */
    private fun hideEsDetails() {

        if (mUserInformation?.isLoggedAsProfessional!!)
            (parentFragment?.parentFragment as MainActivityStartFragment).hideExerciseDetails()
        else
            (parentFragment?.parentFragment as PatientMainActivityFragment).hideExerciseDetails()
    }

    //Function to set the clickability of the views
    private fun setClickableValue(value: Boolean) {
        // Plain exercise: the next button disappears on the last entry, for example mCounter 4 of
        // 5. Otherwise it is enabled or disabled together with the other buttons.
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
            if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size!!)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.isClickable = value
        }
        else
        {
            var stillToPerformEs = 0
            var performedEs = 0
            for(i in listOfPersonalEsUpdated)
            {
                if(i?.state == null || i?.state == "next")
                    stillToPerformEs++
                else if (i.state == "completed" || i.state == "skipped")
                    performedEs++
            }
            // Personal sequence: with exactly one pending row, the next button disappears.
            if(stillToPerformEs == 1)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.isClickable = value
        }
        // The remaining pause-menu buttons and the detail button follow value.
        fragmentBinding?.repeatButtonMenuBalance?.isClickable = value
        fragmentBinding?.recalibrateButtonMenuBalance?.isClickable = value
        fragmentBinding?.signalPainButtonMenuBalance?.isClickable = value
        fragmentBinding?.closeMenuBalance?.isClickable = value
        fragmentBinding?.terminateExerciseBalance?.isClickable = value
        fragmentBinding?.showDetailButton?.isClickable = value
    }

    //Function to set the visibility of the views
    private fun setVisibilityOfComponents(value: Int) {
        // Same next-button rule as setClickableValue, applied to visibility; value is View.VISIBLE
        // or View.GONE.
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
            if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size!!)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.visibility = value
        }
        else
        {
            var stillToPerformEs = 0
            var performedEs = 0
            for(i in listOfPersonalEsUpdated)
            {
                if(i?.state == null || i?.state == "next")
                    stillToPerformEs++
                else if (i.state == "completed" || i.state == "skipped")
                    performedEs++
            }
            // With exactly one pending row the next button stays hidden, even when value is
            // VISIBLE.
            if(stillToPerformEs == 1)
                fragmentBinding?.nextButtonMenuBalance?.visibility = View.GONE
            else
                fragmentBinding?.nextButtonMenuBalance?.visibility = value
        }
        fragmentBinding?.pauseTitleBalance?.visibility = value
        fragmentBinding?.repeatButtonMenuBalance?.visibility = value
        fragmentBinding?.recalibrateButtonMenuBalance?.visibility = value
        fragmentBinding?.signalPainButtonMenuBalance?.visibility = value
        fragmentBinding?.closeMenuBalance?.visibility = value
        fragmentBinding?.terminateExerciseBalance?.visibility = value
    }

    /**
     * ErrorMessageDialog callback; nothing happens.
     */
    override fun onClickCallback() {

    }

    /**
     * The DotSyncCallback methods only log; stopStreaming passes this fragment as the callback.
     */
    override fun onSyncingStarted(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingStarted() - address = ${address}")
    }

    override fun onSyncingProgress(progress: Int, requestCode: Int) {
        Log.i(TAG,"onSyncingProgress() - progress = ${progress}")
    }

    override fun onSyncingResult(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingResult() - address = ${address}")
    }

    override fun onSyncingDone(syncingResultMap: HashMap<String, Boolean>?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingDone()")
    }

    override fun onSyncingStopped(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG,"onSyncingStopped() - address = ${address}")
    }

    /**
     * Feedback dialog "next": saves with the note. 350 ms later it leaves on the last exercise or
     * moves to the next one, then clears shared data and closes the dialog.
     */
    override fun onSave(note: String){
            KotlinLogger.logInfo("$TAG function onSave, the button for the next exercise was pressed and the es will be saved")
            /** Save result in the database */
            saveResultBalance(note)
            isRunning = false
            Handler().postDelayed({
                // The last exercise leaves with the counter rewound to 0 and the session flagged
                // for sending.
                if(mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList?.size){
                    stopStreaming()
                    mExerciseDetailViewModel?.mCounter = 0
                    ntVW.sendSessionFlag = true
                    activity?.onBackPressed()
                }
                else
                    moveToNextExercise()
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                exDialog?.dismiss()
            }, 350)
    }

    /**
     * Feedback dialog "finish": saves with the note, stops streaming and leaves after 350 ms with
     * the counter rewound.
     */
    override fun onCancel(note : String){
        saveResultBalance(note)
        KotlinLogger.logInfo("$TAG function onCancel, the button to finish the sequence and not go on was pressed and the es will be saved")
        isRunning = false
        stopStreaming()
        Handler().postDelayed({
            stopStreaming()
            ntVW.sendSessionFlag = true
            exDialog?.dismiss()
            mDataViewModel?.listCoordinates?.value?.clear()
            mDataViewModel?.dataToPlot?.value?.clear()
            mExerciseDetailViewModel?.mCounter = 0
            activity?.onBackPressed()
        }, 350)
    }

    /**
     * Feedback dialog "repeat": nothing is saved; shared data is cleared and the screen is
     * reopened.
     */
    override fun onRepeatExercise(){
        isRunning = false
        KotlinLogger.logInfo("$TAG function onRepeatExercise, the button to repeat the exercise when it just finished was pressed")
        exDialog?.dismiss()
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()
        repeatExercise()
    }

    /**
     * Opens the pain panel over the pause menu from the feedback dialog. Confirm or cancel then
     * reopen the dialog for a plain exercise.
     */
    override fun signalPain() {
        KotlinLogger.logInfo("$TAG the user pressed to signal pain from ExFeedback in balance")
        isPainSignalingFromDialog = true
        fragmentBinding?.pauseMenuBalance?.visibility = View.VISIBLE
        fragmentBinding?.signalPainLayoutBalance?.visibility = View.VISIBLE
        setVisibilityOfComponents(View.GONE)
        exDialog?.dismiss()
    }

    /**
     * This function will be used to save the results of the current balance exercise.
     */
    private fun saveResultBalance(note: String?) {
        //Initializing the parameters
        val numStar = getExercisesScore()
        // Builds one result from the parameters, the comma-joined trajectories, the time spent,
        // the current exercise's timing, type and side, and the completed and skipped flags.
        var dataToSaveML = ""
        var dataToSaveAP = ""


        // Must run before the joins below, because it fills listaML and listaAP.
        val valuesOfPatameters = getFormatedParameters()

        // listParm keeps the sets from earlier saves, so a second save on the same view sends
        // both.
        listParm.add(valuesOfPatameters)
        // Values are joined without a trailing comma: [3, -2, 5] gives "3,-2,5", and an empty list
        // gives an empty string.
        for(i in listaML.indices){
            dataToSaveML += listaML[i]

            //If not the last the add a coma
            if(i!=listaML.size-1){
                dataToSaveML+=","
            }
        }

        for(i in listaAP.indices){
            dataToSaveAP += listaAP[i]

            //If not the last the add a coma
            if(i!=listaAP.size-1){
                dataToSaveAP+=","
            }
        }

        // Time spent is computed from the full length and the remaining time at the last tick.
        val durataEs =
            Utils.timeSpentDoingTheActivity(timeAtStart, timeToSave)


        //This will insert into the db a new general sequence or update the existing one
        sequenceManagementBalance(painFelt, numStar)


        //Timing parameters of the current exercise
        val timeForward = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!
        // The forward, return, holding and rest times of the current exercise are read with !!;
        // any null one throws.
        val timeReturn = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_return!!
        val timeHolding = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!!
        val timeResting = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!!


        //applying correct format to the exercise type
        val esType = when (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].es_type) {
            "iso" -> "TYPE_ISO"
            "rep" -> "TYPE_REP"
            "balance" -> "TYPE_BAL"
            else -> ""
        }

        // Maximum exercise angle, rounded, or 0 when no value is set.
        val rangeMovimento = mExerciseDetailViewModel?.mExerciseAngleMax?.value?.roundToInt() ?: 0


        // sequenceManagementBalance has already run at this point. For later exercises, its
        // observer recomputes the totals whenever the session's stored results change, including
        // after this insert.
        resultsViewModel?.addNewResult(
            mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!, //exercise id
            mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_exercise_id,
            mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id,
            mUserInformation?.mUserId?.value!!, //Id User
            mExerciseDetailViewModel?.idSesssione!!, //sessionId
            null,
            dateOfExecution, //measurementDate
            note, //note
            "",
            listParm, //listSensazioni
            numStar, //star
            painFelt, //pain
            100, //accuracy
            durataEs, //time taken to complete the exercise, in seconds
            "",
            mExerciseDetailViewModel?.mFileName!!, //rawData
            dataToSaveML, //trajMedioLateral
            dataToSaveAP, //trajAntroPosterior
            "",
            rangeMovimento,
            0,
            0,
            timeForward,
            timeReturn,
            timeResting,
            timeHolding,
            lato, //side
            esType,
            hasCompletedExercise!!,
            hasSkipped
        )


        //Updating Time
        mUserviewModel.updateLastExecutionDate(mUserInformation?.mUserId?.value!!,SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date()))
    }

    /**
     * Weights the time spent in every circumference and returns the highest weighted percentage as the score.
     */
    private fun getExercisesScore(): Int {
        // Ring shares are weighted 1.0, 0.8, 0.5, 0.3 and 0.1, and the largest weighted share,
        // truncated, is the score. Example: 60 of 100 samples in ring 1 and 40 in ring 2 give 60
        // and 32, so the score is 60. With 30 and 70 the values are 30 and 56, so the score is 56.
        // With no samples every share is NaN and the score comes out as 0.
        val percentage1 = circumference1Counter.toDouble() / totalTimeSpentInCircumferences * 1.0 * 100.0
        val percentage2 = circumference2Counter.toDouble() / totalTimeSpentInCircumferences * 0.8 * 100.0
        val percentage3 = circumference3Counter.toDouble() / totalTimeSpentInCircumferences * 0.5 * 100.0
        val percentage4 = circumference4Counter.toDouble() / totalTimeSpentInCircumferences * 0.3 * 100.0
        val percentage5 = circumference5Counter.toDouble() / totalTimeSpentInCircumferences * 0.1 * 100.0

        val listOfPercentages = listOf(percentage1, percentage2, percentage3, percentage4, percentage5)
        // With five values the list is never empty, so the fallback 0 is not reached.
        val maxScore: Number = listOfPercentages.maxOrNull() ?: 0
        return maxScore.toInt()
    }

    /**
     * We will search if a sequence is already started, if not it will create it or else it will update the time and average score of the sequence
     * @param pain: int of how much pain was felt
     * @param star: int of how much score the exercise got
     */
    private fun sequenceManagementBalance(pain: Int, star: Int) {

        //Cheking if it is the first exercise of the sequence, if it is than it will create the sequence that will be used by the exercises in that sequence to assign theirs
        //values to the sequence.
        if (mExerciseDetailViewModel?.mCounter == 0) {
            //it will aslo check if there already has been set a id for every sequence that is already started from previous exercises.
            if (!mExerciseDetailViewModel?.hasAnAlreadyStartedSequence!! || mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
                //Here i am setting the session id that will be used by the aatching results so that i can later pull all of theirs metrix and calculate the completed percentege
                mExerciseDetailViewModel?.idSesssione = Utils.createSessionID()
            }
            // First exercise of the run: the sequence row is inserted with this exercise's time,
            // score and pain flag.
            val hadPain = pain > 0

            val temp = Utils.timeSpentDoingTheActivity(timeAtStart, timeToSave)

            // A new session id is created above unless a personal sequence was already started;
            // the row and every later result share that id.
            sequencesVM.insetNewSequence(
                Sequences(
                    0,
                    mUserInformation?.mUserId?.value!!,
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id,
                    dateOfExecution,
                    mExerciseDetailViewModel?.idSesssione!!,
                    temp,
                    star.toFloat(),
                    hadPain
                )
            )

        }
        // Not the first exercise: the sequence is already in the db, so we will fetch all its results and update it
        else {


            //Starting then an observer that will allow me to call up all the results that match that id for that certain sequence.
            val sessionId = mExerciseDetailViewModel?.idSesssione!!
            // Later exercises: each call adds another observer on the session's results. Each
            // emission sums duration, score and pain and updates the sequence row. Durations 30
            // and 40, scores 80 and 60 and pains 0 and 2 give 70, 70.0 and true.
            resultsViewModel.getAllResultsBySessionID(sessionId).observe(viewLifecycleOwner, Observer {
                listOfResults = it
                // The totals are rebuilt from the delivered list on every emission.
                var dur = 0 //totale di tutte le durate
                var star = 0f //totale di tutte le stelle
                var sum = 0 //uso per controllare se in tutta la sequenza si ha sentito dolore

                //Summing up duration, score and pain of all the results of the sequence
                for (i in listOfResults.indices) {
                    // A null duration, score or pain in any stored result throws. An empty list
                    // makes the average score 0f / 0, which is NaN.
                    dur += listOfResults[i].duration!!
                    star += listOfResults[i].score!!
                    sum += listOfResults[i].pain!!
                }

                //calculating if the user has felt pain
                val hadPain = sum > 0

                //calculating average score of the sequence
                star /= listOfResults.size

                // The update is keyed by session id, with total duration, average score and the
                // pain flag.
                sequencesVM.updateSequence(
                    sessionId,
                    dur,
                    star,
                    hadPain
                )


            })
        }
    }

    ///////////////////////////////////////CRONOMETER/////////////////////////////////////////
    private fun pauseTheCountDownCronometer() {
        // The remaining time is kept before cancelling, so the next start resumes from it.
        timeLeft = timeToSave
        stopTheCountDownCronometer()
    }

   /**
    * Moves the shared counter forward by one and navigates to the intermediate screen for the
    * login role.
    */
   private fun moveToNextExercise() {
       mExerciseDetailViewModel?.mRegisterAgain = false
       mExerciseDetailViewModel?.mCounter = mExerciseDetailViewModel?.mCounter!!.plus(1)
       if (mUserInformation?.isLoggedAsProfessional!!){
           requireView().findNavController().navigate(R.id.exercisesIntermediateFragment)
       } else {
           requireView().findNavController().navigate(R.id.exercisesIntermediateFragment2)
       }
    }

    /**
     * Reopens the balance screen, so the new view starts with fresh counters and a new lead-in.
     */
    private fun repeatExercise() {
        if (mUserInformation?.isLoggedAsProfessional!!){
            requireView().findNavController().navigate(R.id.acquisitionBalance)
        } else {
            requireView().findNavController().navigate(R.id.acquisitionBalance2)
        }
    }

    /**
     * Music gets action 2, all three timers are cancelled and shared data is cleared before the
     * view goes. Then every view and view-model reference is dropped, so later callbacks find
     * nulls.
     */
    override fun onDestroyView() {
        Utils.backgroundMusicAction(2,mDeviceInformationViewModel?.musicVolume!!,mDeviceInformationViewModel?.musicVolume!!)
        tutorialTimer?.cancel()
        countDownTimer?.cancel()
        noDataTimer?.cancel()
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.mDataList?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()
        super.onDestroyView()
        mDataViewModel?.wasLiveGraphFragementOpen = false
        fragmentBinding = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mExerciseDetailViewModel = null
        mUserInformation = null
        mDataViewModel = null
        personalEsAdapter = null
    }

    /**
     * Shows the sequence end screen with the current ring score as both bar and number.
     */
    private fun showSequenceUi(){
        fragmentBinding?.maskOfEs?.visibility = View.VISIBLE
        fragmentBinding?.progressBarEndOfExBalance?.progress = getExercisesScore()
        fragmentBinding?.exercisesPercentageEndOfExBalance?.text = getExercisesScore().toString()
    }

    /**
     * Exit dialog cancelled: back to the pause controls if paused, otherwise back to the end
     * screen.
     */
    override fun cancelExitSequence() {
        KotlinLogger.logInfo("$TAG cancelExitSequence was chosen ")
        Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
        if (wasOnPause){
            setVisibilityOfComponents(View.VISIBLE)
            setClickableValue(true)
        } else {
            showSequenceUi()
        }
        exitTheSequenceDialog?.dismiss()
    }

    /**
     * Exit confirmed. The row is stored as skipped, or as completed when exit came from the end
     * screen. The result is saved, and after 1500 ms the screen leaves with the counter rewound
     * and the session flagged for sending.
     */
    override fun confirmExitSequence() {
        KotlinLogger.logInfo("$TAG confirmExitSequence was chosen ")
        Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
        isRunning = false
        // Which flag is set decides the state stored and the flag saved with the result.
        if (!isExitFromEndOfEs){
            hasSkipped = true
            personalExercisesVm.updateStatePainAndScoreVM("skipped",painFelt > 0,getExercisesScore(),mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.exId!!, lato)
        } else {
            hasCompletedExercise = true
            personalExercisesVm.updateStatePainAndScoreVM("completed",painFelt > 0,getExercisesScore(),mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.exId!!, lato)
        }
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        // Saves the result after the row state has been updated.
        endingTheProgramBeforeFinishManagement()

        // Both roles run the same delayed cleanup; the professional branch also clears
        // isEndOfSequence.
        if (mUserInformation?.isLoggedAsProfessional!!){
            stopStreaming()
            Handler().postDelayed( {
                stopStreaming()
                exitTheSequenceDialog?.dismiss()
                mExerciseDetailViewModel?.isEndOfSequence = false
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        } else {
            stopStreaming()
            Handler().postDelayed( {
                stopStreaming()
                exitTheSequenceDialog?.dismiss()
                mDataViewModel?.listCoordinates?.value?.clear()
                mDataViewModel?.dataToPlot?.value?.clear()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        }
    }

    /**
     * Next-tool dialog "go": ends the program state, saves with the note and stops streaming. 500
     * ms later a role-specific helper closes the dialog and goes back.
     */
    override fun goToTheTheNextTool() {
        KotlinLogger.logInfo("$TAG goToTheTheNextTool was chosen ")
        isRunning = false
        Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        // Saved before streaming stops, using the current note text.
        saveResultBalance(fragmentBinding?.inputNote?.text.toString())

        if (mUserInformation?.isLoggedAsProfessional!!){
            stopStreaming()
            Handler().postDelayed({ goToTheNextToolAsProfessional() }, 500)
        } else {
            stopStreaming()
            Handler().postDelayed({ goToTheNextToolAsPatient() }, 500)
        }
    }

    /**
     * Runs 500 ms after goToTheTheNextTool; the dialog is dismissed and mCounter is left as it is.
     */
    private fun goToTheNextToolAsProfessional() {
        stopStreaming()
        nextToolDialog?.dismiss()
        mExerciseDetailViewModel?.mRegisterAgain = false
        // This variant marks the end of the sequence, while `goToTheNextToolAsPatient` instead
        // sets `shouldDoLogOutOnPatient`. Both stop streaming and clear plot data before going
        // back.
        mExerciseDetailViewModel?.isEndOfSequence = true
            ntVW.sendSessionFlag = true
            mDataViewModel?.listCoordinates?.value?.clear()
            mDataViewModel?.dataToPlot?.value?.clear()
        activity?.onBackPressed()
    }

    /**
     * Patient counterpart, run 500 ms after goToTheTheNextTool; mCounter is left as it is.
     */
    private fun goToTheNextToolAsPatient() {
        stopStreaming()
        nextToolDialog?.dismiss()
        mExerciseDetailViewModel?.mRegisterAgain = false
        mExerciseDetailViewModel?.shouldDoLogOutOnPatient = true
        ntVW.sendSessionFlag = true
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()
        activity?.onBackPressed()
    }

    /**
     * Ends the sequence from the next-tool dialog: saves, then after 1500 ms clears shared data,
     * rewinds the counter and goes back.
     */
    override fun existTheCurrentSequence() {
        KotlinLogger.logInfo("${TAG}existTheCurrentSequence was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        isRunning = false
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        // Saves the result before the delayed cleanup.
        endingTheProgramBeforeFinishManagement()
        if (mUserInformation?.isLoggedAsProfessional!!) {
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    nextToolDialog?.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    ntVW.sendSessionFlag = true
                    mExerciseDetailViewModel?.isEndOfSequence = false
                    activity?.onBackPressed()
                }, 1500)
            } else{
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    nextToolDialog?.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    ntVW.sendSessionFlag = true
                    activity?.onBackPressed()
                }, 1500)
            }
    }

    /**
     * Stays on this device: saves with the note, moves to the next exercise and closes the dialog.
     */
    override fun continueHereOnFreeTablet() {
        KotlinLogger.logInfo("$TAG continueHereOnFreeTablet was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        isRunning = false
        saveResultBalance(fragmentBinding?.inputNote?.text.toString())
        // saveAndGoToNext posts the move 350 ms later, so the dialog is dismissed before
        // navigation.
        saveAndGoToNext()
        nextToolDialog?.dismiss()
    }

    /**
     * Stops accepting samples and saves the result with the current note. The exit paths of a
     * personal sequence call it before leaving.
     */
    private fun endingTheProgramBeforeFinishManagement(){
        isRunning = false
        saveResultBalance(fragmentBinding?.inputNote?.text.toString())
        val remainingEs = ArrayList<Any>()
        lifecycleScope.launch {
            ntVW.apply {}
        }
    }

    /**
     * No-association dialog "go": saves with the note and moves to the next exercise.
     */
    override fun goToNextNotAssociatedTool() {
        KotlinLogger.logInfo("$TAG goToNextNotAssociatedTool was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        isRunning = false
        // A missing note view makes the !! throw.
        saveResultBalance(fragmentBinding?.inputNote?.text?.toString()!!)
        nextToolNoAssociationDialog?.dismiss()
        saveAndGoToNext()
    }

        /**
         * Ends the sequence from the no-association dialog, with the same delayed cleanup as
         * existTheCurrentSequence.
         */
        override fun finishTheCurrentSequence() {
        KotlinLogger.logInfo("$TAG finishTheCurrentSequence was chosen ")
        Utils.playSfxSound(
            requireContext(),
            R.raw.button_tuch,
            0.3f,
            0.3f
        )
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        isRunning = false
        // Saves the result before the delayed cleanup, with the dialog dismissed inside the delay.
        endingTheProgramBeforeFinishManagement()
            if (mUserInformation?.isLoggedAsProfessional!!) {
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    nextToolNoAssociationDialog?.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    ntVW.sendSessionFlag = true
                    mExerciseDetailViewModel?.isEndOfSequence = false
                    activity?.onBackPressed()
                }, 1500)
            } else{
                stopStreaming()
                Handler().postDelayed({
                    stopStreaming()
                    nextToolNoAssociationDialog?.dismiss()
                    mDataViewModel?.listCoordinates?.value?.clear()
                    mDataViewModel?.dataToPlot?.value?.clear()
                    mExerciseDetailViewModel?.mRegisterAgain = false
                    mExerciseDetailViewModel?.mCounter = 0
                    ntVW.sendSessionFlag = true
                    activity?.onBackPressed()
                }, 1500)
            }

    }
}
