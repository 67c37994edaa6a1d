/*
 * Runs one exercise from the list held in ExerciseDetailViewModel. A five-second countdown comes
 * first. A guide circle then animates up to 100 and back once per repetition, with optional
 * holding and rest pauses timed by CountDownTimers. Samples from two motion sensors arrive in
 * onDataChanged and are paired; Algo.computeAngle2 turns each pair into a joint angle, which is
 * drawn, kept in DataViewModel lists and fed to repetitionCount, whose state machine counts the
 * user's repetitions. When the final rest ends, or the user stops from the pause menu or a dialog,
 * calculateScore and saveResult store the result and the session row, and the fragment opens the
 * next exercise or goes back. Throughout, exerciseList[mCounter] is the current exercise,
 * isRunning gates all sample processing, and paused timers resume from the remaining time saved on
 * their last tick.
 */
package it.dorriza.euleriaapp.fragment

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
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
import it.dorriza.euleriaapp.data.PersonalSequenceViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceViewModelFactory
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.data.SequencesViewModel
import it.dorriza.euleriaapp.data.SequencesViewModelFactory
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.SettingsViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import android.bluetooth.BluetoothProfile
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.models.DotPayload
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.adapter.PersonalQueueListDecorator
import it.dorriza.euleriaapp.adapter.PersonalQueueListHeader
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Row number passed to SettingsViewModel.updateBackgroundMusicStatus whenever the music toggle is
 * stored.
 */
const val BACKGROUND_MUSIC_NUMBER = 1
/**
 * These four values are the arguments of percOfAcceptanceOccupation in bindViewModel. With
 * angleMax 90 they give about 73.85, so maxThresh becomes 74 and minThresh 26.
 */
const val ACCEPTANCE_THRESHOLD = 12.0
/**
 * Full percentage scale; minThresh is this value minus the rounded acceptance percentage.
 */
const val ANGLE_PERSENTAGE = 100
const val MAX_TRESHOLD_OCCUPATION = 20.0
const val MIN_TRESHOLD_OCCUPATION = 165.0
const val MAX_TRESHOLD_OCCUPATION_DEFAULT = 180.0
/**
 * Action codes handed to Utils.backgroundMusicAction by musicActions and by the disconnection
 * observer; the other call sites pass bare numbers instead.
 */
private const val SOUND_ON = 0
private const val SOUND_OFF = 1
private const val SOUND_STOP = 3
/**
 * The fragment is itself the click, sync and dialog listener for the acquisition screen, so every
 * callback lands in this one class.
 */
// This excerpt is one section of the AcquisitionFragment class. It covers saving a finished
// exercise's results and managing the sequence that the exercise belongs to.
// Members used here but declared in other sections of the class:
//   val resultsViewModel: ResultsViewModel
//   private val mUserviewModel: UserViewModel
//   private val sequencesVM: SequencesViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    //viewModels

    private var mSensorViewModel: SensorViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    var mUserInformation : UserDetailListViewModel? = null
    var mExerciseDetailViewModel  : ExerciseDetailViewModel? = null
    var mDeviceInformationViewModel : DeviceInformationViewModel? = null
    var fragmentBinding : FragmentAcquisitionBinding? = null
    /**
     * Milliseconds the whole-exercise countdown starts from. inizializeTime sets it, and a pause
     * overwrites it with timeToSave so that the next start resumes where the countdown stopped.
     */
    private var timeLeft : Long = 0
    /**
     * Remaining milliseconds, written on every countdown tick. saveResult and sequenceManagement
     * pass it together with timeAtStart to Utils.timeSpentDoingTheActivity.
     */
    private var timeToSave : Long = 0
    /**
     * Remaining time of the no-data watchdog, written on each tick and read by pauseNoDataTimer.
     */
    private var timeNoDataLeft : Long = 0
    private var countDownTimer : CountDownTimer? = null
    private var noDataTimer : CountDownTimer ?= null
    private var holdingAnimationTimer : CountDownTimer? = null
    private var restAnimationTimer : CountDownTimer? = null
    private var tutorialTimer : CountDownTimer? = null
    /**
     * Starts null. Each path that ends the exercise sets it before calling saveResult, which
     * unwraps it with !! and throws if it is still null.
     */
    private var hasCompletedExercise : Boolean? = null
    /**
     * Guide-circle cycles finished so far, raised in on0. The rest that follows the on0 which
     * reaches repetition ends the exercise.
     */
    private var current_repetition: Int = 0
    /**
     * True when the pain panel was opened from the end-of-exercise flow (ExFeedback or the
     * sequence summary) rather than from the pause menu. The confirm and cancel handlers use it to
     * decide where to return.
     */
    private var isPainSignalingFromDialog = false
    /**
     * Latest raw angle from Algo.computeAngle2. It is kept even when it falls outside the accepted
     * band that angle is limited to.
     */
    private var tempAngle : Double = 0.0
    /**
     * isResting and isHolding tell the pause, resume and disconnect paths which phase timer to
     * pause or restart. While neither is set, the guide animation itself is what gets paused.
     */
    private var isResting = false
    private var isHolding = false
    /**
     * Set by the exit button on the sequence summary; confirmExitSequence then marks the exercise
     * completed instead of skipped.
     */
    private var isExitFromEndOfEs : Boolean = false
    /**
     * Once true, onDataChanged drops samples and on0/on100 stop advancing the cycle.
     */
    private var isFinished = false
    var hasPlayedWarning : Boolean = false
    /**
     * Set in stopNoDataTimer when each sensor has delivered a sample. The watchdog is cancelled
     * only when both flags are true, and every restart of streaming clears them.
     */
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false
    private val TAG = AcquisitionFragment::class.java.simpleName
    private val KEY_ADDRESS = "address"
    private val KEY_TAG = "tag"
    private val KEY_DATA = "data"
    private var sfxMediaPlayer: MediaPlayer? = null
    /**
     * Gate for onDataChanged: samples are processed only while this is true.
     */
    private var isRunning: Boolean = false
    /**
     * Total exercise length in milliseconds from inizializeTime; the reference for every duration
     * computation.
     */
    private var timeAtStart: Long = 0
    private var restAnimationTimeAtStart : Long = 0
    private var restAnimationTimeLeft : Long = 0
    private var restAnimationTimeToSave : Long = 0
    private var holdingAnimationTimeAtStart : Long = 0
    private var holdingAnimationTimeLeft : Long = 0
    private var holdingAnimationTimeToSave : Long = 0
    /**
     * Pain level read from painSlider2 on confirmation; any value above 0 is stored as pain
     * present.
     */
    private var painFelt = 0
    /**
     * Makes the kit-problem warning appear once per disconnection; onKitStatusChanged clears it
     * again.
     */
    private var hasShownThereIsAProblemWithKits = false
    private var myDialog: SensorProblemCustomDialog? = null
    private var exDialog: ExFeedback? = null
    /**
     * Selects the single-sensor branch of onDataChanged, which uses computeAngle on Euler values.
     * It is false here, so the quaternion branch runs.
     */
    private var DEMO = false
    private var isStartExerise = true
    //variables for values and angle calculation.
    private var duration = 5000
    /**
     * Target repetitions of the current exercise, read in onViewCreated; also the divisor in
     * calculateScore.
     */
    private var repetition = 3
    /**
     * Last accepted joint angle. It is updated only when tempAngle lies within 120% of |angleMax|,
     * and repetitionCount and the on-screen value read it.
     */
    private var angle : Double = 0.0
    /**
     * Flat rows of the sequence queue: for each tool a header, then its exercises, then a
     * decorator.
     */
    private var items: ArrayList<ListItem> = ArrayList()
    private var underSampling : Int = 1 // select 1 to evaluate all values
    private var plotUnderSampling : Int = 3 // only one on this value will be plot in the graph
    private var contUnderSampling : Int = 0 // counter for sampling
    private var contPlotUnderSampling : Int = 0 // counter for plot
    /**
     * Sensor handles looked up by address in bindViewModel.
     */
    private var dot1: DotDevice?= null
    private var dot2 : DotDevice?= null
    var hasGoneInsideCorrectRange : ArrayList<Boolean> = ArrayList()
    /**
     * Mirrors the music state. Each toggle flips it, and the pause and resume paths check it
     * before calling a music action.
     */
    private var isMusicPlaying : Boolean = true
    private var  contOldAngle : Int = 0;
    private var dialog_message : ErrorMessageDialog? = null
    /**
     * Compensation angle taken from the second value returned by Algo.computeAngle2. It is not
     * updated when the sensor position equals the left-position string.
     */
    var tempCompenso: Double = 0.0
    private var nextToolDialog : NextToolDialog? = null
    /**
     * gym_tool of the product map entry whose serial is Constants.PRODUCT_CODE. It stays null if
     * no entry matches, and the next-tool dialogs are only considered in that case.
     */
    private var myAssociatedTool : String? = null
    /**
     * Enables tracking of the largest angle in onDataChanged. It is false here, so angleMax stays
     * at the exercise maximum.
     */
    private var computeMax = false
    /**
     * Filled by the observer in sequenceManagement. It is lateinit, so updateSequenceFromResults
     * throws if it runs before the list is assigned.
     */
    private lateinit var listOfResults :  List<Results>
    private var nextToolNoAssociationDialog : NextToolNoAssociation? = null
    private var exitTheSequenceDialog : ExitTheSequenceDialog?= null
    private var compensationBannerIsOnScreen : Boolean = false
    private var disconnectingDialog : DisconnectingDialog? = null
    /**
     * True while the pause menu is open. The kit-status handler restarts acquisition only when it
     * is false, and cancelExitSequence uses it to decide what to show.
     */
    private var wasOnPause = false
    private var personalEsAdapter : PersonalQueueListAdapter? = null
    private var counterNumberOfRestarts : Int = 0
    /**
     * on100 and on0 set is100 and is0 alternately, so repeated callbacks at the same end are
     * ignored. Because is0 starts true, the first on0 acts only after an on100.
     */
    private var is100 : Boolean = false
    /**
     * Score of the current run from calculateScore; it stays 0 until calculateScore runs with
     * quality data.
     */
    private var scoreExercise : Int = 0


    companion object{
         /**
          * Value passed to SensorViewModel.measurementMode by startStreaming.
          */
         val measurementMode: Int = 3
    }


    /**
     * Index into songList, picked at random in onCreate; the range 0..9 matches the ten entries.
     */
    private var songId : Int = 0
    /**
     * Obtained with activityViewModels, so it is the activity's instance and is shared with other
     * fragments; the factory gets its DAO from the application database.
     */
    private val resultsViewModel : ResultsViewModel by activityViewModels {
        ResultsViewModelFactory((activity?.application as GymApplication).database.resultsDao())
    }
    private val mUserviewModel : UserViewModel by activityViewModels{
        UserViewModelFactory((activity?.application as GymApplication).database.userDao())
    }
    /**
     * Driving-quality percentage of the latest plotted sample, computed near the end of
     * onDataChanged.
     */
    private var qual_dt : Double = 0.0
    private val sequencesVM : SequencesViewModel by activityViewModels{
        SequencesViewModelFactory((activity?.application as GymApplication).database.sequencesDao())
    }

    private val settingsVM : SettingsViewModel by activityViewModels{
        SettingsViewModelFactory((activity?.application as GymApplication).database.setttingsDao())
    }
    /**
     * Stored with the result. It is set when the user skips with the next button or confirms
     * leaving a sequence.
     */
    private var hasSkipped : Boolean = false

    private var temp: Int = 0
    /**
     * One map per sensor address, holding the sensor's tag and its latest DotData. onDataChanged
     * pairs the two entries and clears the list after each computation.
     */
    private val temp_data: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * True between an on100 and the following on0, so that on0 counts exactly one repetition per
     * cycle.
     */
    private var cycle: Boolean = true
    /**
     * Upper bound on the circle distance that still earns quality points; above it qual_dt is 0.
     */
    private var k : Double = 95.0
    var bufferSize: Int = 30
    /**
     * Both values are copied from the current exercise's compensation_1_min and compensation_1_max
     * in onViewCreated.
     */
    var angleMinCompensation: Int? = 0   //pari a zero se non c'è compensazione
    var angleMaxCompensation: Int? = 0

    /**
     * Repetitions recognised by repetitionCount; calculateScore scales the quality average by
     * userRep / repetition.
     */
    private var userRep: Int = 0

    /**
     * Side of the current exercise ("right", "left" or "none"). It is set in onViewCreated and
     * saved with results and queue updates.
     */
    private var lato : String = ""


    /**
     * Reference maximum for percentages, thresholds and the acceptance band; it starts equal to
     * maxExAngle.
     */
    private var angleMax : Double = 0.0

    /**
     * While true, percentages are taken against maxExAngle. on0 clears it at the first completed
     * cycle, and angleMax is used from then on.
     */
    private var isFirstRound : Boolean = true

    private var oldAngle : DoubleArray = DoubleArray(60)

    /**
     * Start timestamp, copied from mData in bindViewModel.
     */
    private var startedAt: String = ""

    /**
     * Latest copy of the sequence queue table, refreshed by theListOfPersonalEs. The next-button
     * and next-tool logic read it.
     */
    private var listOfPersonalEsUpdated : ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    //network viewModel
    private val ntVW : NetworkViewModel by activityViewModels{
        NetworkViewModelProvider((activity?.application as GymApplication), NetworkRepository())
    }
    private val personalSequenceVM : PersonalSequenceViewModel by activityViewModels{
        PersonalSequenceViewModelFactory((activity?.application as GymApplication).database.personalSequenceDao())
    }
    private val personalExercisesVm : PersonalSequenceExercisesViewModel by activityViewModels{
        PersonalSequenceExercisesViewModelFactory((activity?.application as GymApplication).database.personalSequenceExercisesDao())
    }
    private val gymProductMapVM : GymProductMapViewModel by activityViewModels{
        GymProductMapViewModelFactory((activity?.application as GymApplication).database.gymProductMapDao())
    }

    private val esJoinVM : ExercisesJoinViewModel by activityViewModels{
        ExercisesJoinViewModelFactory((activity?.application as GymApplication).database.esJoinDao())
    }

    /**
     * Length of the no-data watchdog; reset to 1000 ms whenever both sensors have reported.
     */
    private var timeBeforeNoDataRetarts : Long = 1000 //one second
    /**
     * Tool names of all product map entries; the next-tool checks test the next exercise's tool
     * against this list.
     */
    private var listOfTablets : ArrayList<String> = ArrayList()


    private var songList: Array<Int> = arrayOf(
        R.raw.t1, R.raw.t2, R.raw.t3, R.raw.t4, R.raw.t5,
        R.raw.t6, R.raw.t7, R.raw.t8, R.raw.t9, R.raw.t10
    )
    /**
     * Target angle of the exercise, taken from mExerciseAngleMax. Its sign decides whether a
     * larger or a smaller angle counts as a new maximum.
     */
    private var maxExAngle: Double = 90.0
    /**
     * Percent thresholds set in bindViewModel. maxThresh is compared with the guide position and
     * sets the low limit; minThresh sets the width of the band around angleMax.
     */
    private var maxThresh: Int = 0
    private var minThresh: Int= 0

    private val LOCKER = Any()

    /**
     * Parameter list passed to addNewResult. saveResult appends an entry to it on each call.
     */
    private var listParm : ArrayList<ParameterValues> = ArrayList()


    /**
     * Repetition state machine; it cycles through looking_for_max, keeping_max, looking_for_min
     * and keeping_min, in that order.
     */
    private var state : String = "looking_for_max"
    /**
     * Becomes waiting_for_min_acceptance once the guide passes maxThresh during keeping_max;
     * keeping_min counts a repetition only in that case.
     */
    private var acceptanceState : String = "waiting_for_max_acceptance"
    private var is0 : Boolean = true

    private var minThreshold : Double = 10.0

    /**
     * Last three guide-circle positions in percent. A new value is appended only when it differs
     * from the newest one.
     */
    private var lastRef : ArrayList<Float?> = arrayListOf(0.0f, 0.0f, 0.0f)
    private var hasReachedMinAngle : Boolean = false

    /**
     * Picks the song, creates the sound-effect player only if none exists yet, and reads the
     * product map in a coroutine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        songId = (0..9).random(Random)
        if (sfxMediaPlayer == null) {
            sfxMediaPlayer = MediaPlayer.create(context, R.raw.max_angle_reached)
        }
        sfxMediaPlayer?.setVolume(1f, 1f)

        // Fills listOfTablets and myAssociatedTool from the product map; an entry with a null
        // gym_tool throws at the !!.
        lifecycleScope.launch {
            gymProductMapVM.getMap().forEach {
                if(it.serial == Constants.PRODUCT_CODE) {
                    myAssociatedTool = it.gym_tool
                }
                //Filling listOfTablets with tablet's names!
                listOfTablets.add(it.gym_tool!!)
            }

        }

    }

    // Returns 1, -1 or 0 according to the sign of the summed angle difference
    fun calcolaAndamento(oldAngles: DoubleArray, cont: Int): Int {
        // Returns the sign of the accumulated delta. When cont is 1 or less, the loop body never
        // runs and the result is 0.
        var delta = 0.0
        for (j in 0 until cont - 1) {
            delta += (oldAngles[cont+1] - oldAngles[cont])
        }
        return if (delta > 0) {
            1
        }  else if(delta<0){
            -1
        }
        else 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays in fragmentBinding until onDestroyView nulls it. Afterwards, calls
        // through fragmentBinding?. do nothing, while binding throws.
        fragmentBinding = FragmentAcquisitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView.
     */
    internal val binding get() = fragmentBinding!!

        /**
         * Wires the screen in a set order. The music and the side are read first, then the images
         * and the angle maximum. After that come the view models and thresholds in bindViewModel,
         * then the click listeners and dialogs, then the countdown, and finally the queue list for
         * sequence exercises.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            exDialog = ExFeedback(requireContext(), this)

            mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
            mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }

            mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)
            // Loads the randomly picked song at the stored volume for both channels; musicVolume
            // must already be set, or the !! throws.
            Utils.inizializePlayer(requireContext(), songList[songId], mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)



            mExerciseDetailViewModel = ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)
            mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

            // LiveData delivers only once the view lifecycle has started, which happens after this
            // method has created myDialog further down.
            mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
                android.util.Log.e("AcquisitionFragment", "kitConnectionProblem changed: $it")
                if(it==true&&isVisible){
                    myDialog!!.show()

                }
            }

           // Saving and leaving once the exercise is asked to be saved (kit-problem panel)
           mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner, hasCompleteExercise)



            //music button
            isMusicPlaying = mDeviceInformationViewModel?.musicStatus!!
            // Applies the stored music status at start-up: action 1 with the off icon when the
            // music is off, action 0 with the on icon when it is on. These are the same codes the
            // music button uses.
            if(!mDeviceInformationViewModel?.musicStatus!!){
                //inizializzo la musica
                Utils.backgroundMusicAction(1, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                binding.musicButton.setImageDrawable(resources.getDrawable(R.drawable.ic_music_note_off,context?.theme))
            }else{
                //metto in pausa
                Utils.backgroundMusicAction(0, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                binding.musicButton.setImageDrawable(resources.getDrawable(R.drawable.ic_music_note_on,context?.theme))
            }

            //get the first exercise check the max repetition

            repetition = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].number_of_repetitions!!

            binding?.textRepetition?.text = "0/" + repetition

            // Must run after the exercise is known: it fills timeLeft, timeAtStart and the holding
            // and rest lengths from that exercise.
            inizializeTime()

            // A single space means the exercise has no side. Otherwise a case-insensitive match
            // with the right-position string gives "right", and anything else gives "left".
            lato =   if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs != " ") {
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(resources.getString(R.string.rightPosition), false)) "right"
                else "left"
            }else "none"

            // getIdentifier returns 0 for an unknown name, which clears the background. The
            // fallback image is used only when the lookup throws, for example when rest_image is
            // null and the !! fails.
            try {
                fragmentBinding?.backgroundView?.setBackgroundResource(
                    resources.getIdentifier(
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].rest_image!!, "drawable",
                        context?.packageName
                    )
                )

            }catch (e: Exception){
                fragmentBinding?.backgroundView?.setBackgroundResource(R.drawable.posizione_riposo)

            }

            try {
                fragmentBinding?.backgroundViewWork?.setBackgroundResource(
                    resources.getIdentifier(
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_image!!, "drawable",
                        context?.packageName
                    )
                )

            }catch (e: Exception){
                fragmentBinding?.backgroundViewWork?.setBackgroundResource(R.drawable.posizione_riposo)

            }








            //img mirror exercise
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(resources.getString(R.string.leftPosition), false)){
                // Left-side exercises are mirrored, except code x22; that code is mirrored on the
                // right side instead.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode == "x22")
                else {
                    fragmentBinding?.backgroundView?.scaleX = -1f
                    fragmentBinding?.backgroundViewWork?.scaleX = -1f
                }

            }
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(resources.getString(R.string.rightPosition), false)){
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode =="x22"){
                    fragmentBinding?.backgroundView?.scaleX = -1f
                    fragmentBinding?.backgroundViewWork?.scaleX = -1f
                }

            }



            // The exercise maximum has to be set before bindViewModel runs, because its threshold
            // computation uses angleMax.
            maxExAngle = mExerciseDetailViewModel?.mExerciseAngleMax?.value?.toDouble()!!
            angleMax = maxExAngle



            //dialog
            dialog_message = ErrorMessageDialog(requireContext())
            disconnectingDialog = DisconnectingDialog(requireContext())

            // Each tap flips isMusicPlaying and swaps the icon. Action 1 mutes and 0 starts, both
            // at the stored volume.
            binding.musicButton.setOnClickListener {
                if(isMusicPlaying){
                    //metto in pausa
                    Utils.backgroundMusicAction(1, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                    isMusicPlaying = false

                    it.setBackgroundResource(R.drawable.ic_music_note_off)

                }else{
                    //inizializzo la musica
                    Utils.backgroundMusicAction(0, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                    isMusicPlaying = true

                    it.setBackgroundResource(R.drawable.ic_music_note_on);
                }
                 }

            // Must come before startTheTimerTutorial, which dereferences the mDataViewModel that
            // this call assigns.
            bindViewModel()



            binding.closeMenuRepetition.setOnClickListener(this)
            binding.signalPainButtonMenuRepetition.setOnClickListener(this)
            binding.cancelRepetitionPainSignalingButton.setOnClickListener(this)
            binding.confirmRepetitionPainSignalingButton.setOnClickListener(this)

            binding.repeatButtonMenuRepetition.setOnClickListener(this)
            binding.recalibrateButtonMenuRepetition.setOnClickListener(this)
            binding.terminateExercise.setOnClickListener(this)
            binding.buttonFinishEx.setOnClickListener(this)
            binding.nextButtonMenuRepetition.setOnClickListener(this)
            binding.painSignalingSeq.setOnClickListener(this)
            binding.buttonFinishEx.visibility = View.INVISIBLE
            binding.repeatButtonSequence.setOnClickListener(this)

            binding.exitTheSequence.setOnClickListener(this)
            binding.contineTheSequence.setOnClickListener(this)
            binding.finishTheSequence.setOnClickListener(this)



            myDialog = SensorProblemCustomDialog(requireContext(), this, false)
            nextToolDialog = NextToolDialog(requireContext(), this)
            nextToolNoAssociationDialog = NextToolNoAssociation(requireContext(), this)
            exitTheSequenceDialog = ExitTheSequenceDialog(requireContext(), this)




            angleMinCompensation = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_min
            angleMaxCompensation = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_max


            // Starts the five-second countdown; the exercise itself begins in the countdown's
            // onFinish.
            startTheTimerTutorial()

            personalEsAdapter = PersonalQueueListAdapter()
            // Only exercises in a saved sequence get a queue; for all others the recycler stays
            // empty.
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
                personalExercisesVm.getAllTheEsFromTheSequenceFlowVM(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!)
                    .observe(viewLifecycleOwner, theListOfPersonalEs)
            }
            val layoutManager = LinearLayoutManager(context)

            fragmentBinding?.personalSequenceQueueRecycler?.layoutManager = layoutManager
            fragmentBinding?.personalSequenceQueueRecycler?.adapter = personalEsAdapter


        }

    /**
     * Handles a false status: it raises the shared kit-problem flag, which shows myDialog through
     * the observer in onViewCreated, and re-arms the one-time warning. Unless the pause menu is
     * open, it then restarts streaming, the watchdog, the countdown and whichever phase timer
     * matches the current phase.
     */
    private val onKitStatusChanged: (status: Boolean) -> Unit =
        { status ->
            if (!status) {
                mUserInformation?.kitConnectionProblem?.value = true
                hasShownThereIsAProblemWithKits = false
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        4,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                // Restart the acquisition only if it was not paused by the user
                if (!wasOnPause) {
                    startStreaming()
                    hasSensor1Entered = false
                    hasSensor2Entered = false
                    startNoDataTimer()
                    startTheCountDownCronometer()
                    // Rest and holding timers restart from the remaining time saved by their
                    // pause; outside both phases the guide animation is resumed instead.
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!! > 0f && isResting) {
                        startTheRestCronometer()
                    }
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!! > 0f && isHolding) {
                        startTheHoldingCronometer()
                    }
                    if (!isResting && !isHolding) {
                        fragmentBinding?.followCircle?.valueAnimation?.resume()
                    }
                }
            }
        }

    /**
     * Observer for saveTheExerciseAndExercise. The flag is reset to false first so the same value
     * cannot trigger a second save. The run is then stopped and scored. For a saved sequence the
     * program is ended, which saves the result, and the fragment goes back after 1500 ms;
     * otherwise the result is saved with a single-space note and the fragment goes back after 500
     * ms.
     */
    private val hasCompleteExercise: (isDone: Boolean) -> Unit =
        { isDone ->
            if (isDone) {
                mUserInformation?.saveTheExerciseAndExercise?.value = false

                isRunning = false
                stopStreaming()
                calculateScore()
                isFinished = true
                hasCompletedExercise = false
                stopTheCountDownCronometer()
                stopTheAnimationOnTheReadCircle()

                // Decides whether the run is a sequence by looking at the first exercise of the
                // list, not at exerciseList[mCounter].
                if (mExerciseDetailViewModel?.exerciseList!![0].gym_saved_sequence_id != null) {
                    mExerciseDetailViewModel?.patientIsDoingProgram = false
                    mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    endingTheProgramBeforeFinishManagement()

                    if (mUserInformation?.isLoggedAsProfessional!!){
                        Handler().postDelayed({
                            stopStreaming()
                            clearTheData()
                            mExerciseDetailViewModel?.mRegisterAgain = false
                            mExerciseDetailViewModel?.mCounter = 0
                            ntVW.sendSessionFlag = true

                            activity?.onBackPressed()
                        }, 1500)
                    }else{
                        Handler().postDelayed({
                            clearTheData()
                            stopStreaming()
                            mExerciseDetailViewModel?.mRegisterAgain = false
                            mExerciseDetailViewModel?.mCounter = 0
                            ntVW.sendSessionFlag = true

                            activity?.onBackPressed()
                        }, 1500)
                    }
                } else {
                    saveResult(" ")
                    Handler().postDelayed({
                        stopStreaming()
                        mExerciseDetailViewModel?.mCounter = 0
                        ntVW.sendSessionFlag = true
                        clearTheData()

                        activity?.onBackPressed()
                    }, 500)
                }
            }
        }

    private val onMusicClick: (view: View) -> Unit =
        {
            musicActions()
        }

    /**
     * Rebuilds the queue rows from the fresh table, then updates the done counter and the
     * end-of-sequence buttons. Example: five entries with states completed, skipped, next, null
     * and null give "2/5" with three still undone, so exit and continue are shown. With none
     * undone, only finish is shown. States other than these four count as neither done nor undone.
     */
    private val theListOfPersonalEs: (listOfPersonalEs: List<PersonalSequenceExerciseTable>) -> Unit =
        { listOfPersonalEs ->
            val aux = ArrayList<Boolean>()
            items.clear()
            listOfPersonalEsUpdated.clear()
            listOfPersonalEsUpdated.addAll(listOfPersonalEs)
            personalEsAdapter?.setInProgressSelectionList(aux)

            val groupedByTool = toMap(listOfPersonalEs)!!

            val toolsTitle = ArrayList<String>()
            toolsTitle.addAll(groupedByTool.keys)

            // One header per tool, followed by its exercises and a closing decorator
            for (ilIndex in groupedByTool.keys) {
                val parent = PersonalQueueListHeader(ilIndex.lowercase(Locale.ROOT))

                items.add(parent)
                Log.d("ilIndex", ilIndex.toString())

                for (ilIntIndex in groupedByTool[ilIndex]!!) {
                    val item = PersonalQueueListItem(ilIntIndex)
                    items.add(item)
                    Log.d("ilIndex", ilIntIndex.toString())
                }
                items.add(PersonalQueueListDecorator())

            }
            val s = items.size
            if (s > 0) {
                for (i in 0 until s) {
                    aux.add(false)
                }
            }

            personalEsAdapter?.updateList(items)

            Log.d("laGrandeLista", listOfPersonalEs.toString())
            var numberOfStillUndoneEs =  0
            var numberOfDone = 0
            for (element in listOfPersonalEs) {
                if (
                    (element.state == null) ||
                    (element.state == "next")
                ) {
                    numberOfStillUndoneEs++
                } else {
                    if (
                        (element.state == "completed") ||
                        (element.state == "skipped")
                    ){
                        numberOfDone++
                    }
                }
            }

            fragmentBinding?.numberOfDoneActiviteis?.text = "$numberOfDone/${listOfPersonalEs.size}"
            if (numberOfStillUndoneEs > 0){
                fragmentBinding?.exitTheSequence?.visibility = View.VISIBLE
                fragmentBinding?.contineTheSequence?.visibility = View.VISIBLE
                fragmentBinding?.finishTheSequence?.visibility = View.GONE
            }else {
                fragmentBinding?.finishTheSequence?.visibility = View.VISIBLE
                fragmentBinding?.exitTheSequence?.visibility = View.GONE
                fragmentBinding?.contineTheSequence?.visibility = View.GONE
            }




        }

    /**
     * Example: 3 repetitions with forward 2 s, return 2 s, holding 1 s and rest 1 s give 3 × 6 ×
     * 1000 = 18000 ms for the countdown, plus 1000 ms each for holding and rest. Both the live
     * value and the start value are set, because a pause overwrites the live one.
     */
    private fun inizializeTime() {
        val timeForward = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!
        val timeReturn = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_return!!
        val timeHolding = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!!
        val timeResting = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!!
        val rep = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].number_of_repetitions!!
        timeLeft =
            ((rep * timeForward + rep * timeReturn + rep * timeHolding + rep * timeResting) * 1000f).toLong()
        timeAtStart =
            ((rep * timeForward + rep * timeReturn + rep * timeHolding + rep * timeResting) * 1000f).toLong()

        holdingAnimationTimeLeft = ((timeHolding * 1000f).toLong())
        holdingAnimationTimeAtStart = ((timeHolding * 1000f).toLong())

        restAnimationTimeLeft = ((timeResting * 1000f).toLong())
        restAnimationTimeAtStart = ((timeResting * 1000f).toLong())
    }

    /**
     *  Method to handle the music notes button actions
     * music notes button to reproduce the music
     */
    private fun musicActions() {
        // Flips the state and stores it through settingsVM so the choice persists. It then applies
        // SOUND_OFF or SOUND_ON at the stored volume and swaps the icon.
        if (isMusicPlaying) {
            KotlinLogger.logInfo("$TAG music button function setOnClickListener, the music was playing now has stopped")
            isMusicPlaying = false
            settingsVM.updateBackgroundMusicStatus(
                BACKGROUND_MUSIC_NUMBER,
                isMusicPlaying
            )
            Utils.backgroundMusicAction(
                SOUND_OFF,
                mDeviceInformationViewModel?.musicVolume!!,
                mDeviceInformationViewModel?.musicVolume!!
            )
            binding.musicButton.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_music_note_off,
                    context?.theme
                )
            )
        } else {
            KotlinLogger.logInfo("$TAG music button function setOnClickListener, the music wasn't playing now has started")
            isMusicPlaying = true
            settingsVM.updateBackgroundMusicStatus(
                BACKGROUND_MUSIC_NUMBER,
                isMusicPlaying
            )
            Utils.backgroundMusicAction(
                SOUND_ON,
                mDeviceInformationViewModel?.musicVolume!!,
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

    /**
     * Method used to handle binding and respond
     * to changes in the view model of both the
     * sensor and exercise.
     */
    private fun bindViewModel() {
        // Takes the shared sensor, Bluetooth and data view models and registers this fragment for
        // sample callbacks. It then sets the observers, the thresholds and the start timestamp. It
        // must run before anything uses mDataViewModel.
        mBluetoothViewModel =
            BluetoothViewModel.getInstance(requireActivity() as ViewModelStoreOwner)
        mSensorViewModel = SensorViewModel.getInstance(requireActivity() as ViewModelStoreOwner)

        // set callback
        mSensorViewModel?.setDataChangeCallback(this)

        /*
         * Get the data handling view model associated with this fragment/activity
         */mDataViewModel =
            ViewModelProvider(requireActivity() as ViewModelStoreOwner)[DataViewModel::class.java]

        /*
         * Get the two sensors by their addresses
         */dot1 = mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1)
        dot2 = mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2)
        /*
         * Handles things in case of sensor connection/disconnection
         */
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { device: DotDevice ->
            val address = device.address
            val stateDev = device.connectionState
            KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $stateDev")
            if (address == mSensorViewModel?.btAddress1 && stateDev == BluetoothProfile.STATE_DISCONNECTED) {
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        SOUND_STOP,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                //Show kit connection problem warning if it's already not shown
                if (!hasShownThereIsAProblemWithKits) {
                    hasShownThereIsAProblemWithKits = true
                    // Requires the grandparent to be MainActivityStartFragment for professionals
                    // and PatientMainActivityFragment otherwise; the as cast throws for any other
                    // host.
                    if (mUserInformation?.isLoggedAsProfessional!!) (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(
                        true
                    ) else (parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                        true
                    )
                }
                //pause the current exercise
                val time_rest =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest
                // Only the timer of the current phase is paused. The pause copies its last tick
                // into the time-left field so the restart resumes there.
                if (time_rest!! > 0 && isResting) pauseTheRestCronometer()
                val time_holding =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding
                if (time_holding!! > 0 && isHolding) pauseTheHoldingCronometer()
                if (!isHolding && !isResting) fragmentBinding?.followCircle?.valueAnimation?.pause()
                pauseTheCountDownCronometer()
                isRunning = false
                stopStreaming()
            }
            if (address == mSensorViewModel?.btAddress2 && stateDev == BluetoothProfile.STATE_DISCONNECTED) {
                //Show kit connection problem warning if it's already not shown
                if (!hasShownThereIsAProblemWithKits) {
                    hasShownThereIsAProblemWithKits = true
                    if (mUserInformation?.isLoggedAsProfessional!!) (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(
                        true
                    ) else (parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                        true
                    )
                }
                if (isMusicPlaying) {
                    Utils.backgroundMusicAction(
                        SOUND_STOP,
                        mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                    )
                }
                //pause the current exercise
                val time_rest =
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest
                if (time_rest!! > 0 && isResting) pauseTheRestCronometer()
                val time_holding =
                    mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)
                        ?.time_holding
                if (time_holding!! > 0 && isHolding) pauseTheHoldingCronometer()
                if (!isHolding && !isResting) {
                    fragmentBinding?.followCircle?.valueAnimation?.pause()
                }
                pauseTheCountDownCronometer()
                isRunning = false
                stopStreaming()
            }
        }

        /*
         * Update UI when angle measure changes
         */
        mDataViewModel!!.angle.observe(
            viewLifecycleOwner,
            { angle -> fragmentBinding?.textAngle?.text = "${angle.roundToInt()}" + "°" })

        /*
         * Observer to handle with the heading value of the circular graphic
         */
        mDataViewModel!!.percAngle.observe(viewLifecycleOwner) { angle ->
            if (!angle.isNaN() && angle.roundToInt() <= 120)
                GlobalScope.launch {
                    // UI updates must run on the main thread
                    withContext(Dispatchers.Main) {
                        fragmentBinding?.blurCircle?.setRadius(angle.roundToInt())
                    }
                }
        }

        /*
         * Elapsed time of the plotted data in minutes and seconds
         */
        @Suppress("UNCHECKED_CAST")
        mDataViewModel!!.dataChanged.observe(
            viewLifecycleOwner
        ) {
            // Divides the number of plotted samples by 30 and then by 60: for example, 5430
            // samples give 181, which splits into 3 and 1.
            val value: Int = (mDataViewModel!!.dataToPlot.value!! as ArrayList<List<Double>>).size
            val mins: Int = (value / 30) / 60
            val secs: Int = (value / 30) % 60
        }

        // Moves the buttons aside while the live graph is open
        mDataViewModel!!.isDetailPanelOpen.observe(viewLifecycleOwner) { status ->
            if (status) {
                mDataViewModel?.wasLiveGraphFragementOpen = true
                val params: ViewGroup.MarginLayoutParams =
                    fragmentBinding?.buttons?.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    0,
                    0,
                    Utils.changeDPinPX(500, requireContext()),
                    Utils.changeDPinPX(60, requireContext())
                )
                fragmentBinding?.buttons?.layoutParams = params

            } else {
                val params: ViewGroup.MarginLayoutParams =
                    fragmentBinding?.buttons?.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    0, 0,
                    Utils.changeDPinPX(60, requireContext()),
                    Utils.changeDPinPX(60, requireContext())
                )
                fragmentBinding?.buttons?.layoutParams = params
            }
        }

        /*
         * Initialization for angle's Thresholds
         */
        val percAcceptanceThreshold = percOfAcceptanceOccupation(
            ACCEPTANCE_THRESHOLD,
            MAX_TRESHOLD_OCCUPATION,
            MIN_TRESHOLD_OCCUPATION,
            MAX_TRESHOLD_OCCUPATION_DEFAULT
        )
        minThresh = ANGLE_PERSENTAGE.minus(percAcceptanceThreshold.roundToInt())
        maxThresh = percAcceptanceThreshold.roundToInt()

        /*
         * When I load the fragment I set the current date with format yyyy-MM-dd'T'HH:mm:ss.SSSZ and current time with format HH:mm
         */
        mExerciseDetailViewModel?.mData =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        startedAt = mExerciseDetailViewModel?.mData!!
        mExerciseDetailViewModel?.mTime = SimpleDateFormat("HH:mm").format(Date())
    }

    // Returns a random integer in the inclusive range [start, end]
    fun rand(start: Int, end: Int): Int {
        // Example: rand(3, 5) calls nextInt(3) and adds 3, which gives 3, 4 or 5. A start greater
        // than end fails the require.
        require(!(start > end || end - start + 1 > Int.MAX_VALUE)) { "Illegal Argument" }
        return Random(System.nanoTime()).nextInt(end - start + 1) + start
    }

    /**
     * Every sample first counts toward the no-data watchdog, even while the run is paused. While
     * running, each sensor's latest sample is kept in temp_data, and a sample from a sensor not
     * yet in the list is only stored. So after each clear, the first two samples fill the list and
     * the angle is computed on a later sample. The computation posts the angle and the
     * percentages, refreshes the labels on the main thread, appends plot, compensation and quality
     * values every plotUnderSampling passes, and then clears temp_data.
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        Log.i(TAG, "onDataChanged() - address = $address")

        // address!! throws on a null address.
        stopNoDataTimer(address!!)
        if (isRunning) {

            if (isFinished) {
                return
            }

            var isExist = false


            // A null data leaves temp_data unchanged; a computation can still run on the pair
            // already stored.
            if (data != null) {
                for (map in temp_data) {
                    if (map == null) {
                        continue
                    }

                    val _address = map[KEY_ADDRESS] as String

                    if (_address == address) {
                        map[KEY_DATA] = data
                        isExist = true

                        break
                    }
                }

                // The first sample of a sensor is only stored, and the return skips the
                // computation until the second sensor is also present.
                if (!isExist) {
                    val map = HashMap<String, Any>()
                    map[KEY_ADDRESS] = address
                    map[KEY_TAG] = mSensorViewModel!!.getTag(address)
                    map[KEY_DATA] = data

                    temp_data.add(map)
                    return
                }
            }

            // Exactly one entry per sensor is expected; any larger list is discarded.
            if (temp_data.size == 2)
            {
                // With underSampling at 1, this check always passes.
                if (++contUnderSampling >= underSampling) {

                    // Single-sensor path: the angle is the change in the second Euler value from
                    // the calibration, and the percentage is taken against angleMax.
                    if(DEMO)
                    {
                        if (address == mSensorViewModel?.btAddress1) {
                            angle = computeAngle(
                                mDataViewModel?.eulerMed1!!,
                                data?.euler!!
                            )
                            if (computeMax) {
                                if (angle > angleMax) {
                                    angleMax = angle
                                }
                            }
                            mDataViewModel!!.angle.postValue(angle)
                            mDataViewModel!!.percAngle.postValue(angle / angleMax.toFloat() * 100)
                            val tempExport = DoubleArray(1)
                            tempExport[0] = angle
                        }
                        contUnderSampling = 0

                    }else {

                        // Quaternions of the two sensors, sorted by address; a sensor missing from
                        // temp_data leaves zeros.
                        val q1 = DoubleArray(4)
                        val q2 = DoubleArray(4)

                        for (d in temp_data) {
                            if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                                for (ii in 0..3) {
                                    q1[ii] = (d[KEY_DATA] as DotData).quat[ii].toDouble()
                                }
                            } else if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                                for (ii in 0..3) {
                                    q2[ii] = (d[KEY_DATA] as DotData).quat[ii].toDouble()
                                }
                            }
                        }

                        // Angle and compensation are computed relative to the calibration
                        // quaternions, using the movement, compensation settings, description and
                        // side of the current exercise.
                        val angles = Algo.computeAngle2(
                            mDataViewModel?.quatMed1!!,
                            mDataViewModel?.quatMed2!!,
                            q1,
                            q2,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement!!,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_sensor,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_movement,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_description,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs!!
                        )

                        tempAngle = angles.first

                        // The compensation is taken only when the sensor position differs,
                        // case-sensitively, from the left-position string; otherwise the previous
                        // value is kept.
                        if (!mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(
                                resources.getString(
                                    R.string.leftPosition
                                )
                            )
                        )
                            tempCompenso = angles.second

                        //compute angleMax
                        if (computeMax) {
                            // A negative exercise maximum means the movement goes the other way,
                            // so the extreme is the smallest value.
                            if (maxExAngle > 0.0) {
                                if (tempAngle > angleMax)
                                    angleMax = tempAngle
                            } else {
                                if (tempAngle < angleMax)
                                    angleMax = tempAngle
                            }
                        }

                        //correction for angles that escapes out of physiological area
                        if (abs(tempAngle) <= (abs(angleMax) + abs(angleMax) * 0.2)) {
                            angle = tempAngle


                        }

                        // Labels are written on the main thread. repetitionCount and
                        // updateAngleCompensation also run there, after angle has been updated.
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                // The maximum is shown without its sign.
                                if(angleMax<0) {
                                    fragmentBinding!!.maxtext.text = java.lang.String.format(
                                        "Max: %.2f°",
                                        abs(
                                            angleMax
                                        )
                                    )
                                }
                                else {
                                    fragmentBinding!!.maxtext.text = java.lang.String.format(
                                        "Max: %.2f°",
                                        angleMax
                                    )
                                }
                                if (!angle.isNaN())
                                    // Example: angle -32.46 becomes -324.6, rounds to -325 and
                                    // divides to -32.5, so the label shows 32.5°.
                                    fragmentBinding!!.averageText.text = java.lang.String.format(
                                        "%.1f",
                                        abs(
                                            (angle * 10).roundToInt() / 10.0
                                        )
                                    ) + "\u00B0"
                                repetitionCount()
                                updateAngleCompensation()
                            }
                        }

                        // arrotondamento angle a una cifra decimale prima di salvarla
                        mDataViewModel!!.angle.postValue(Math.round(angle * 10) / 10.0)
                        // Example in the first round: tempAngle 45 with maxExAngle 90 posts 50.0.
                        if (isFirstRound)
                            mDataViewModel!!.percAngle.postValue(
                                tempAngle / maxExAngle.toFloat() * 100.0f
                            )
                        else
                            mDataViewModel!!.percAngle.postValue(
                                tempAngle / angleMax.toFloat() * 100.0f
                            )

                        val tempExport = DoubleArray(1)
                        tempExport[0] = tempAngle

                    }

                }

                // Rounded to two decimals by multiplying by 100, rounding and dividing: 33.3333 →
                // 3333 → 33.33. The -1.0 in the last branch stands for no percentage available
                // yet.
                if (isFirstRound && mDataViewModel != null && mDataViewModel!!.percAngleMax != null) {
                    //calcolo e stampo il valore percentuale di angolo rispetto a quello massimo
                    mDataViewModel!!.percAngleMax.postValue(
                        (tempAngle / maxExAngle * 100).times(
                            100
                        ).roundToInt() / 100.toDouble()
                    )
                } else if (current_repetition > 0 && mDataViewModel != null && mDataViewModel!!.percAngleMax != null) {
                    //calcolo e stampo il valore percentuale di angolo raggiunto rispetto al max a partire dalle ripetizioni
                    mDataViewModel!!.percAngleMax.postValue(
                        (tempAngle / angleMax * 100).times(
                            100
                        ).roundToInt() / 100.toDouble()
                    )

                } else if (mDataViewModel != null && mDataViewModel!!.percAngleMax != null) {
                    //gestico il caso in cui non ho dati da plottare perche sono all'inizio della prima ripetizione e voglio passare un valore impossibile come percentuale
                    mDataViewModel!!.percAngleMax.postValue(-1.0)


                }
                if (mDataViewModel != null && mDataViewModel!!.maxAngle != null)
                    mDataViewModel!!.maxAngle.postValue(angleMax)


                // Every plotUnderSampling-th computed pair (every third here) updates the
                // percentage label and appends to the plot, compensation and quality lists.
                if (++contPlotUnderSampling >= plotUnderSampling) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            if (isFirstRound)
                                fragmentBinding!!.averagePercText.text =
                                    java.lang.String.format(
                                        "%.2f",
                                        ((tempAngle / maxExAngle) * 100.0f).toDouble()
                                    ) + "%"
                            else
                                fragmentBinding!!.averagePercText.text =
                                    java.lang.String.format(
                                        "%.2f",
                                        ((tempAngle / angleMax) * 100.0f).toDouble()
                                    ) + "%"
                        }
                    }

                    if (!java.lang.Double.isNaN(tempCompenso)) {
                        mDataViewModel?.dataCompensationAngle?.value?.add(
                            tempCompenso.roundToInt()
                        )
                    }

                    if (!java.lang.Double.isNaN(tempAngle)) {
                        // Only angles inside the same 120% band are plotted, while compensation
                        // values are kept whenever they are numbers.
                        if (abs(tempAngle) <= (abs(angleMax) + abs(angleMax) * 0.2)) {
                            mDataViewModel?.dataToPlot?.value?.add(
                                tempAngle.roundToInt()
                            )
                        }
                    }

                    //TODO CHECK Compute quality of driving
                    if (fragmentBinding?.blurCircle!!.getRealRadius() >= 0)
                    {
                        // Quality compares the two circles. A difference up to 15 scores 100, and
                        // up to k (95) it loses one point per unit; beyond that it scores 0.
                        // Example: radii 200 and 250 give |200 + 10 − 250| = 40, so the score is
                        // 100 − 25 = 75.
                        val diff =
                            abs(fragmentBinding?.followCircle!!.getRealRadius() + 10 - fragmentBinding?.blurCircle!!.getRealRadius())
                        qual_dt = if (diff <= 15) 100.0
                        else if (diff <= k)
                            (100 - (diff - 15)).toDouble()
                        else 0.0
                    } else {
                        qual_dt = 0.0
                    }

                    if (!java.lang.Double.isNaN(qual_dt))
                        mDataViewModel?.dataPercAngle?.value?.add(qual_dt.toInt())
                    // Posting the time triggers the dataChanged observer.
                    mDataViewModel?.dataChanged?.postValue(System.currentTimeMillis())
                    contPlotUnderSampling = 0


                }
                        // After the clear, the next pair has to be rebuilt from fresh samples of
                        // both sensors.
                        temp_data.clear()


            }else if (temp_data.size > 2) {
                Log.d("temp_data_was_big", temp_data.size.toString())
                temp_data.clear()
            }
        }
    }

    /**
     * Example: a calibration of 5.0 and a value of 37.26 in element 1 give 32.26, which rounds
     * through 322.6 → 323 to 32.3.
     */
    fun computeAngle(calib: DoubleArray, value: DoubleArray): Double {
        val angle = Math.abs(value[1] - calib[1])
        // rounded to one decimal place
        return (Math.round(10.0 * angle) / 10.0)
    }

    /**
     * Sets the device status to ACQUISITION, passes the measurement mode from the companion and
     * raises the measurement flag on SensorViewModel. It does not touch the timers; callers
     * restart those themselves.
     */
    fun startStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.ACQUISITION
        mDeviceInformationViewModel?.mFromAcq = true
        mSensorViewModel?.rootDevice = false
        mSensorViewModel?.measurementMode = measurementMode
        mSensorViewModel?.measurement = true
        Log.i(TAG, "start streaming")
    }

    /**
     * Reverses startStreaming, reports streaming as off, and stops syncing through DotSyncManager
     * with this fragment as its callback.
     */
    fun stopStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        mSensorViewModel?.measurement = false
        mSensorViewModel?.updateStreamingStatus(false)
        DotSyncManager.getInstance(this).stopSyncing()
        Log.i(TAG, "stop streaming")
    }

    /**
     * Called when the guide circle reaches 100; the is100/is0 pair makes it act once per arrival.
     * With a holding time, the animation waits for the holding timer, whose onFinish starts the
     * return; otherwise the return starts at once. cycle is set so the next on0 counts a
     * repetition.
     */
    override fun on100() {
        if (!is100) {
            is100 = true
            is0 = false
            // After the end of the exercise the flags still flip, but no phase change happens.
            if (isFinished) return
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!! > 0) {
                fragmentBinding?.followCircle?.valueAnimation?.pause()
                isHolding = true
                startTheHoldingCronometer()
            } else {
                setNewBackGroudAndStartAnimationON100()
            }
            cycle = true

        }
    }

    /**
     * Animates the guide back to 0 over time_return and cross-fades from the work image to the
     * rest image. Alphas go to 0.25 first, to 0.5/0.75 after 200 ms, and to 0/1 after another 100
     * ms.
     */
    private fun setNewBackGroudAndStartAnimationON100(){
        fragmentBinding?.followCircle?.startAnimation(0, mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_return!!)

        fragmentBinding?.backgroundView?.alpha = 0.25f
        Handler().postDelayed({
            fragmentBinding?.backgroundViewWork?.alpha = 0.5f
            fragmentBinding?.backgroundView?.alpha = 0.75f
            Handler().postDelayed({
                fragmentBinding?.backgroundViewWork?.alpha = 0f
                fragmentBinding?.backgroundView?.alpha = 1f
            },100)
        }, 200)
    }

    /**
     * Animates the guide to 100 over time_forward and fades the work image in, in steps at 100 ms
     * and 150 ms.
     */
    private fun setNewBackGroudAndStartAnimationON0(){
        fragmentBinding?.followCircle?.startAnimation(100, mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!)

        fragmentBinding?.backgroundViewWork?.alpha = 0.25f
        Handler().postDelayed({
            fragmentBinding?.backgroundView?.alpha = 0.5f
            fragmentBinding?.backgroundViewWork?.alpha = 0.75f
            Handler().postDelayed({
                fragmentBinding?.backgroundView?.alpha = 0f
                fragmentBinding?.backgroundViewWork?.alpha = 1f
            },50)
        },100)
    }

    /**
     * Called when the guide circle returns to 0. The first on0 after an on100 ends the first round
     * and counts a cycle. Once repetition cycles are done, the rest timer runs even with zero rest
     * time, because its onFinish ends the exercise. Otherwise a positive rest pauses before the
     * next cycle, and zero rest starts the next cycle at once.
     */
    override fun on0() {
        if (!is0) {
            is0 = true
            is100 = false
            if (isFinished) return
            if (cycle) {
                isFirstRound = false
                fragmentBinding?.blurCircle?.visibility = View.VISIBLE
                current_repetition++
                cycle = false
            }
            // Example: with repetition 3, the third counted on0 makes current_repetition 3 and
            // enters the final rest.
            if (current_repetition >= repetition) {
                fragmentBinding?.followCircle?.valueAnimation?.pause()
                isResting = true
                startTheRestCronometer()
            } else {
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!! > 0){
                    fragmentBinding?.followCircle?.valueAnimation?.pause()
                    isResting = true
                    startTheRestCronometer()
                } else {
                    setNewBackGroudAndStartAnimationON0()
                }

            }

        }
    }

    /**
     * The sync callbacks only log.
     */
    override fun onSyncingStarted(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingStarted() - address = $address")
    }

    override fun onSyncingProgress(progress: Int, requestCode: Int) {
        Log.i(TAG, "onSyncingProgress() - progress = $progress")
    }

    override fun onSyncingResult(address: String, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingResult() - address = $address")
    }

    override fun onSyncingDone(syncingResultMap: HashMap<String, Boolean>?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingDone()")
    }

    override fun onSyncingStopped(address: String?, isSuccess: Boolean, requestCode: Int) {
        Log.i(TAG, "onSyncingStopped() - address = $address")
    }

    /**
     * From the sensor problem dialog: settings closes it and goes back, while continue only logs.
     */
    override fun onSetting() {
        myDialog?.dismiss()
        activity?.onBackPressed()
    }

    override fun onContinue() {
        Log.i(TAG, "onContinue()")
    }

    /**
     * Click functions
     */
    override fun onClick(test: View?) {
        // One dispatcher for every button that registered this fragment as its listener; each
        // branch is keyed by view id.
        when (test?.id) {

            // ------------------------------------------------------------- BASE EXERCISE FRAGMENT ONCLICK LISTENER --------------------------------------------------------------------

            // On click function when the button that allows to pause the execrise is pressed
            R.id.button_finish_ex ->{
                // Pause menu: hides the finish and music buttons, then pauses the music and
                // whichever phase timer or animation is running. The countdown's remaining time is
                // saved and sample processing stops. The menu appears at once, but its buttons
                // become clickable only after 500 ms.
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)
                KotlinLogger.logInfo("$TAG on click, the pause button was pressed")


                // Setting the text to show in the pause menu
                val titleTextView = mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.title
                fragmentBinding?.pauseExName?.text = titleTextView

                // Variable to keep to be able to close the pause menu on the flag
                wasOnPause = true

                fragmentBinding?.showDetailButton?.isClickable = false

                binding.buttonFinishEx.visibility = View.GONE

                // If the music is playing instad we simply pause it
                if (isMusicPlaying){
                    Utils.backgroundMusicAction(3, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                }




                //********************************************* TO MANAGE THE NEXT BUTTON FUNCTIONALITY ****************************************************

                if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.gym_saved_sequence_id == null){
                    // In free training, the last exercise (mCounter + 1 equal to the list size)
                    // has no next exercise to offer.
                    if(mExerciseDetailViewModel?.mCounter?.plus(1)== mExerciseDetailViewModel?.exerciseList?.size){
                        fragmentBinding?.nextButtonMenuRepetition?.visibility = View.GONE
                    }
                    // So if we're in the last exercise we hide the next exercise button
                }else{
                    // Counter to count how many still have to be completed
                    var counterStayedUndone = 0
                    // Counter of the ones already done
                    var counterDone = 0

                    // iterating exercises to find out how many have yet to be completed
                    listOfPersonalEsUpdated.forEach {
                        if(it?.state == null || it?.state == "next"){
                            counterStayedUndone++
                        }else{
                            if(it?.state == "completed" || it?.state =="skipped"){
                                counterDone++
                            }
                        }
                    }


                    // Exactly one entry that is still null or "next" hides the button; done
                    // entries and other states are not counted.
                    if(counterStayedUndone == 1){
                        fragmentBinding?.nextButtonMenuRepetition?.visibility = View.GONE
                    }
                }
                //********************************************* ****************************************************

                // Hiding the music button
                fragmentBinding?.musicButton?.visibility = View.GONE

                // This boolean value is to manage the functionality of the fob when we go back from the pause menu to the acquisition fragment
                isStartExerise = false

                hideEsDetails()

                // If we're in the holding period of the exercise or we're in resting period, we pause the cronometer
                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_rest!! > 0 && isResting)
                    pauseTheRestCronometer()

                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_holding!! > 0 && isHolding)
                    pauseTheHoldingCronometer()


                if (!(isHolding || isResting)) {
                    if (fragmentBinding?.followCircle?.valueAnimation != null)
                        fragmentBinding?.followCircle?.valueAnimation?.pause()
                }

                // Copies the last tick into timeLeft before cancelling, so closing the menu
                // restarts the countdown from that point.
                pauseTheCountDownCronometer()

                //Setting the label of the isRunning flag to false
                isRunning = false

                // Since during the animation the buttons are clickable we set them as not clickable here
                fragmentBinding?.closeMenuRepetition?.isClickable = false

                fragmentBinding?.pauseMenuRepetition?.visibility = View.VISIBLE

                // The buttons become clickable 500 ms after the pause menu is shown. Handler()
                // binds to the looper of the calling thread, which here is the main thread.
                Handler().postDelayed( {

                    setClickableValue(true)

                },500)
            }


            // On click function when the button related to the information about the exercic ispressed
            R.id.show_detail_button ->{
                // The details are shown through the grandparent fragment, whose type depends on
                // the login.
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                // If logged as professional the details are shown by the professional main fragment, otherwise by the patient one
                if(mUserInformation?.isLoggedAsProfessional!!){
                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by professional")
                    (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                }else{

                    KotlinLogger.logInfo("$TAG on click, the  button show detail was pressed by client")
                    (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                }

            }


            // On click function when the button to go back into the exercise is pressed, accessed from the pause menu
            R.id.close_menu_repetition ->{

                // CASE FROM LIVE GRAPH FRAGMENT
                if(mDataViewModel?.wasLiveGraphFragementOpen!!){
                    // Reopens the details panel if it was open before the pause, using the flag
                    // set by the isDetailPanelOpen observer.
                    if(mUserInformation?.isLoggedAsProfessional!!){
                        (parentFragment?.parentFragment as MainActivityStartFragment).showExerciseDetails()
                    }else{
                        (parentFragment?.parentFragment as PatientMainActivityFragment).showExerciseDetails()
                    }
                }


                // Set wasOnPause to false since we're not pausing but resuming the scenario
                wasOnPause = false

                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                KotlinLogger.logInfo("$TAG on click, the button to close the menu was pressed")

                // If the music was playing we resume it
                if (isMusicPlaying){
                    Utils.backgroundMusicAction(4, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                }

                // Making clickable the information button
                fragmentBinding?.showDetailButton?.isClickable = true

                // Making visible the music button
                fragmentBinding?.musicButton?.visibility = View.VISIBLE

                // Resume order: processing turns on and the sensor flags are cleared before the
                // watchdog starts. A sensor that stays silent for timeBeforeNoDataRetarts then
                // triggers a streaming restart.
                isRunning = true

                hasSensor1Entered = false
                hasSensor2Entered = false

                startNoDataTimer()
                startTheCountDownCronometer()

                // If the exercise contains some resting time and we're in the resting period we resume the corresponding timer
                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_rest!! > 0 && isResting) {
                    startTheRestCronometer()
                }

                // If the exercise contains some holding time and we're in the holding period we resume the corresponding timer
                if (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.time_holding!! > 0 && isHolding) {
                    startTheHoldingCronometer()
                }

                if (!(isResting || isHolding)) { if (fragmentBinding?.followCircle?.valueAnimation != null) fragmentBinding?.followCircle?.valueAnimation?.resume() }

                fragmentBinding?.buttons?.visibility = View.VISIBLE
                fragmentBinding?.showDetailButton?.visibility = View.VISIBLE

                // The buttons become clickable 230 ms after the panel closes.
                Handler().postDelayed( {
                    setClickableValue(true)
                },230)

                fragmentBinding?.pauseMenuRepetition?.visibility = View.GONE

            }

            // On click function when the button to signal pain is pressed. Accessed from the pause menu
            R.id.signal_pain_button_menu_repetition ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                KotlinLogger.logInfo("$TAG on click, the button to signal pain was pressed")

                // Hides the pause-menu buttons while the pain panel covers them.
                fragmentBinding?.signalPainLayout?.visibility = View.VISIBLE

                setVisibilityOfComponents(View.GONE)
            }

            // On click function when the button in the PAIN SIGNALING AT THE END OF THE EXERCISE MENU is pressed
            R.id.painSignalingSeq->{

                // Opens the pain panel from the sequence summary in end-flow mode.
                KotlinLogger.logInfo("$TAG on click,painSignalingSeq was pressed")

                // Hiding this just in case of the swipe
                fragmentBinding?.maskOfEs?.visibility = View.GONE

                // Accesing the menu of the pause menu
                fragmentBinding?.pauseMenuRepetition?.visibility = View.VISIBLE
                fragmentBinding?.signalPainLayout?.let { fragmentBinding?.signalPainLayout?.visibility = View.VISIBLE }

                // Flag set to true so i know that this is the flow i started
                isPainSignalingFromDialog = true

                setVisibilityOfComponents(View.GONE)
            }

            // On click function when the button to confirm the pain signaling is pressed
            R.id.confirm_repetition_pain_signaling_button ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                    //CASE FROM THE PAIN BUTTON IN THE PAUSE MENU USING THE FLAG isPainSignalingFromDialog

                    KotlinLogger.logInfo("$TAG on click, the button to confirm the signaling of the pain was pressed")

                    // Slider value; any value above 0 is stored as pain.
                    painFelt = fragmentBinding?.painSlider2?.progress!!

                    fragmentBinding?.signalPainLayout?.visibility = View.GONE

                    // From the pause menu, the buttons come back. From the end flow, the summary
                    // is shown again: for sequences the pain flag is written to this exercise's
                    // queue entry and side, and otherwise ExFeedback reopens.
                    if (!isPainSignalingFromDialog) setVisibilityOfComponents(View.VISIBLE)
                    else{

                        // hiding the menu so would be set visible if user undo
                        fragmentBinding?.pauseMenuRepetition?.visibility = View.GONE


                        if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id != null){

                            showSequenceUi()

                            personalExercisesVm.updatePainStateVM(if(painFelt>0) true else false, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.exId!!,lato)
                        }else exDialog?.show()
                    }

            }

            // On click function when the button to cancel the pain signaling modal is pressed
            R.id.cancel_repetition_pain_signaling_button -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                // Cancel takes the same return paths as confirm, but stores no pain.
                KotlinLogger.logInfo("$TAG on click, the button to cancel the signaling of the pain was pressed")

                // when backing we simple set this layout invisible
                fragmentBinding?.signalPainLayout?.visibility= View.GONE

                // Checking if the flag os set to false, so that from the pause menu i go to the previous menu
                if (!isPainSignalingFromDialog) setVisibilityOfComponents(View.VISIBLE)
                else{

                    if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id != null) {
                        showSequenceUi()

                    }else exDialog?.show()
                }
            }

            /**
             * This on click function is on the button to repeat the exercise, and uses the function repeat exercise
             * This function is accessed from the pause menu
             */
            R.id.repeat_button_menu_repetition->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                KotlinLogger.logInfo("$TAG on click, the menu button to repeat the exercise was pressed")

                // Plotted values are dropped before navigating to the first-access screen.
                mDataViewModel?.dataToPlot?.value?.clear()

                hideEsDetails()

                // Then we call the repeatexercise which is the same which is called from the Interface
                repeatExercise()
            }


            /**
             * Functions that handles the click from the repeat_button_sequence button that is intended to repeat the exercise
             * **/
            R.id.repeat_button_sequence->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                KotlinLogger.logInfo("$TAG on click, the repeat_button_sequence button to repeat the exercise was pressed")

                // Clearing the data to plot
                mDataViewModel?.dataToPlot?.value?.clear()

                // getting the personalexercises ViewModel
                val myData:PersonalSequenceExercisesViewModel = personalExercisesVm

                // Resetting the state of the current exercise
                myData.updateStatePainAndScoreVM(null,null,null,mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id!!,mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.exId!!,lato)

                val nextOne:PersonalSequenceExerciseTable?  = listOfPersonalEsUpdated.find { it?.state == "next" }

                nextOne?.let { myData.updateStatePainAndScoreVM(null,null,null,it.saved_sequence_id!!,it.exId!!,it.side!!) }


                Handler().postDelayed( {
                    repeatExercise()

                }, 500)

            }


            // On click function when the button in the menu to recalibrate is pressed
            R.id.recalibrate_button_menu_repetition ->{
                // Clears the data, sets shouldRecalibrate on the shared view model and locks the
                // menu buttons. Sampling then stops, and the menu buttons reappear after 500 ms.
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)

                // Clearing the data and turning the flag to false
                clearTheData()

                mExerciseDetailViewModel?.mRegisterAgain= false

                // Putting the flag shouldReclalibrate to true
                mExerciseDetailViewModel?.shouldRecalibrate = true

                setClickableValue(false)

                hideEsDetails()

                isRunning = false

                stopStreaming()

                Handler().postDelayed( {
                        setVisibilityOfComponents(View.VISIBLE)

                }, 500)

            }

            // On click function when the button to finish the exercise is pressed. Accessed from the pause menu
            R.id.terminate_exercise ->{
                // Ends the run as not completed: scoring, the countdown and sampling stop, and
                // percAngle 70 sets the end display as in the other end paths. Free training saves
                // at once and leaves after 800 ms. A sequence instead asks through
                // ExitTheSequenceDialog, whose callbacks either finish or restore the pause menu.
                Utils.playSfxSound(requireContext(), R.raw.button_tuch,0.3f,0.3f)


                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed")

                hideEsDetails()

                hasCompletedExercise = false

                isFinished = true

                calculateScore()

                setClickableValue(false)

                stopTheCountDownCronometer()

                //Setting the label of the isRunning flag to false
                isRunning = false

                stopStreaming()

                // The register again flas is set to false
                mExerciseDetailViewModel?.mRegisterAgain= false

                // Elements setting not visible
                fragmentBinding?.buttons?.visibility = View.GONE
                fragmentBinding?.showDetailButton?.visibility = View.GONE
                binding.angleCompensationLayout.visibility= View.GONE

                // Modifying the percentage angle
                mDataViewModel?.percAngle!!.postValue(70.0)

                // Redrawing the little circle of score
                fragmentBinding?.blurCircle?.invalidate()

                //**************** Handling if we're in pursuant or free training, in case we're in persuant we ask the user if user is sure to finish the Es ****************
                if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)?.gym_saved_sequence_id == null){
                    mExerciseDetailViewModel?.patientIsDoingProgram = false
                    mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
                    saveResult("")

                    // going back to the main screen
                    Handler().postDelayed( {
                        goBackToMain()
                    }, 800)
                }
                else{
                    // Hiding the buttons and everything of the background
                    setVisibilityOfComponents(View.GONE)
                    // Showing the exit sequence dialog
                    exitTheSequenceDialog?.show()
                }
                //**************** ****************
            }

            // On click to show the next button, and so go to the next exercise, if it belongs to an Es this is different from the normal one
            R.id.next_button_menu_repetition ->{
                // Skips to the next exercise; the run is scored and marked as not completed and
                // skipped. In a sequence the queue entry becomes "skipped" with its pain and
                // score, and checkErrorAlert picks the next step after 100 ms. In free training
                // the result is saved and the next exercise opens.
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                KotlinLogger.logInfo("$TAG on click, the menu button to go to the next exercise was pressed")

                hideEsDetails()

                calculateScore()

                isFinished = true
                hasCompletedExercise = false
                hasSkipped = true


                if(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id != null){

                    personalExercisesVm.updateStatePainAndScoreVM("skipped",if(painFelt>0) true else false, scoreExercise, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.gym_saved_sequence_id!!, mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel!!.mCounter)!!.exId!!,lato)

                    Handler().postDelayed( {checkErrorAlert()

                    }, 100)

                }else{
                    saveResult("") // We just save the result of this exercise in the database

                    saveAndGoToNext()
                }


            }

            // This on click listener is on the button of the dialog that opens when the user is in a sequence and wants to surely finish it
            R.id.finishTheSequence ->{
                // Saves with the note typed in the summary and leaves after 500 ms.
                KotlinLogger.logInfo("$TAG on click, finishTheSequence was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)


                //Saving the result of the ep
                saveResult("${fragmentBinding?.inputNoteSeq?.text}")

                isRunning = false

                stopStreaming()

                Handler().postDelayed( {goBackToMain()
                }, 500)

            }
            // This on click listener is on the button of the dialog that opens when the user is in a sequence and wants to exit it
            R.id.exit_the_sequence ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // The confirmation that follows will mark the exercise completed rather than
                // skipped.
                isExitFromEndOfEs = true

                // Setting the label of the isRunning flag to false
                isRunning = false

                // Showing the dialog
                exitTheSequenceDialog?.show()
            }

            // This on click listener is on the button of the dialog that opens when the user is in a sequence and wants to continue it
            R.id.contineTheSequence ->{
                // Next step from the summary when a later exercise exists in the list and this
                // device has no associated tool. A change to a tool that is neither free_body nor
                // in listOfTablets opens NextToolNoAssociation, and a change to a listed tool
                // opens NextToolDialog; otherwise the result is saved and the next exercise opens.
                // With no later exercise, the first pending queue entry with a real tool decides
                // the dialog text, and if there is none nothing further happens.
                isRunning = false

                KotlinLogger.logInfo("$TAG on click, contineTheSequence was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)


                fragmentBinding?.maskOfEs?.visibility = View.GONE

                // The exercise could be the last one of the list, so that case is handled separately
                if ((mExerciseDetailViewModel?.mCounter!! + 1) < mExerciseDetailViewModel?.exerciseList?.size!!){


                    // If the next exercise needs a tool that is neither free body nor a tablet and differs from the current one, we show the dialog of the not associated tool
                    if (myAssociatedTool == null &&
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool != "free_body"
                        && !listOfTablets.contains(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool)
                        && mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].tool != mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool) {
                        nextToolNoAssociationDialog?.setMyNextNotAssociatedTool(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool!!)
                        nextToolNoAssociationDialog?.show()
                    }else{




                        // If the next exercise uses a tablet different from the current tool, we show the dialog of the next tool
                        if (myAssociatedTool == null && listOfTablets.contains(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool)
                            && mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].tool != mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool
                        ) {
                            nextToolDialog?.setMyNextTool(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool!!)
                            nextToolDialog?.setTheSecondMessage(false)
                            nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            nextToolDialog?.setAmINotAssociated(true)
                            nextToolDialog?.show()
                        } else {

                            // Saving the result and going to the next exercise
                            saveResult("${fragmentBinding?.inputNoteSeq?.text}")
                            saveAndGoToNext()
                        }

                    }



                }else{

                    // Looking for the first exercise still to be done which is not free body
                    val ind:Int = listOfPersonalEsUpdated.indexOfFirst {
                        // Pending means state null or "next"; free_body entries are passed over.
                        it?.tool != "free_body" && (it?.state == "next" || it?.state == null)
                    }

                    // If its tool is a tablet we show the dialog of the next tool, otherwise the same dialog with the second message
                    if (ind != -1 && listOfTablets.contains(listOfPersonalEsUpdated[ind]?.tool)) {
                        nextToolDialog?.setMyNextTool(listOfPersonalEsUpdated[ind]?.tool!!)
                        nextToolDialog?.setTheSecondMessage(false)
                        nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                        nextToolDialog?.show()
                    } else if (ind != -1) {
                        nextToolDialog?.setMyNextTool(listOfPersonalEsUpdated[ind]?.tool!!)
                        nextToolDialog?.setTheSecondMessage(true)
                        nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                        nextToolDialog?.show()
                    }

                }

            }

        }

    }

    /**
     * Makes the same decision as the continue button, after a skip. It compares the next
     * exercise's tool with the current one (nextIndex − 1). At the end of the list with no pending
     * queue entry, it returns without saving or moving on.
     */
    private fun checkErrorAlert() {

        val nextIndex = mExerciseDetailViewModel!!.mCounter + 1
        val isCounterLess =
                nextIndex < mExerciseDetailViewModel?.exerciseList!!.size

        if (!isCounterLess) {

            // First personal exercise that still needs a tool other than the free body
            val index = listOfPersonalEsUpdated.indexOfFirst {it?.tool != "free_body" && (it?.state == "next" || it?.state == null)}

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

            if((myAssociatedTool == null) && (listEs!![nextIndex].tool != "free_body") && !listOfTablets.contains(listEs[nextIndex].tool) && (listEs[nextIndex - 1].tool != listEs[nextIndex].tool)){

                nextToolNoAssociationDialog?.setMyNextNotAssociatedTool(listEs[nextIndex].tool!!)
                nextToolNoAssociationDialog?.show()
                return

            }

            if((myAssociatedTool == null) && listOfTablets.contains(listEs!![nextIndex].tool) && (listEs[nextIndex - 1].tool != listEs[nextIndex].tool)){

                nextToolDialog?.setMyNextTool(listEs[nextIndex].tool!!)
                nextToolDialog?.setTheSecondMessage(false)
                nextToolDialog?.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                nextToolDialog?.setAmINotAssociated(true)
                nextToolDialog?.show()
                return

            }

                // In every other case, the result is saved with the summary note and the next
                // exercise opens.
                val ete = fragmentBinding?.inputNoteSeq?.text
                saveResult(ete.toString())



            saveAndGoToNext()

        }
    }

    // Back to the screen the exercise was started from
    private fun goBackToMain() {
        // Sets sendSessionFlag, stops sampling and clears the lists. It then resets mCounter to 0,
        // so the next start begins at the first exercise, and goes back.
        ntVW.sendSessionFlag = true
        stopStreaming()
        clearTheData()
        mExerciseDetailViewModel?.mCounter = 0
        activity?.onBackPressed()
    }

    //method to go to the next exercise of the sequence
    private fun saveAndGoToNext(){

        // The menu buttons are locked first so that no second tap acts during the 350 ms before
        // navigation. clearTheData runs only after navigation has been requested.
        setClickableValue(false)
        //after 350 millisecond move to the next tool
        Handler().postDelayed({
            moveToNextExercise()
            //clean all the data of the past tool
            clearTheData()
        }, 350)
    }

    //interface method to hide the esDetail in main activity
    private fun hideEsDetails(){
        //it is professional
        if(mUserInformation?.isLoggedAsProfessional!!) {

            (parentFragment
                ?.parentFragment as MainActivityStartFragment).hideExerciseDetails()
        }else{
                (parentFragment
                        ?.parentFragment as PatientMainActivityFragment).hideExerciseDetails()

        }


    }

	/**
	 * Applies value to the pause-menu buttons and the details button. Where there is no next
	 * exercise, the next button is hidden instead, using the same tests as the pause branch.
	 */
	private fun setClickableValue(value: Boolean) {
		// the button for the next exercise is hidden when there is no next exercise
		if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
			if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList!!.size)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.isClickable = value
		} else {
			var numberOfStillUndoneEs = 0
			var numberOfDone = 0
			listOfPersonalEsUpdated!!.forEach { personalEs ->
				if (personalEs?.state == null || personalEs.state == "next")
					numberOfStillUndoneEs++
				else if (personalEs.state == "completed" || personalEs.state == "skipped")
					numberOfDone++
			}
			if (numberOfStillUndoneEs == 1)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.isClickable = value
		}
		fragmentBinding?.repeatButtonMenuRepetition?.isClickable = value
		fragmentBinding?.recalibrateButtonMenuRepetition?.isClickable = value
		fragmentBinding?.signalPainButtonMenuRepetition?.isClickable = value
		fragmentBinding?.closeMenuRepetition?.isClickable = value
		fragmentBinding?.terminateExercise?.isClickable = value
		fragmentBinding?.showDetailButton?.isClickable = value
	}

	/**
	 * Applies a visibility to the pause-menu title and buttons; the next button follows the same
	 * hiding rule as in setClickableValue.
	 */
	private fun setVisibilityOfComponents(value: Int) {
		// the button for the next exercise is hidden when there is no next exercise
		if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
			if (mExerciseDetailViewModel?.mCounter!! + 1 == mExerciseDetailViewModel?.exerciseList!!.size)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.visibility = value
		} else {
			var numberOfStillUndoneEs = 0
			var numberOfDone = 0
			listOfPersonalEsUpdated!!.forEach { personalEs ->
				if (personalEs?.state == null || personalEs.state == "next")
					numberOfStillUndoneEs++
				else if (personalEs.state == "completed" || personalEs.state == "skipped")
					numberOfDone++
			}

			if (numberOfStillUndoneEs == 1)
				fragmentBinding?.nextButtonMenuRepetition?.visibility = GONE
			else
				fragmentBinding?.nextButtonMenuRepetition?.visibility = value
		}
		fragmentBinding?.pauseTitleRepetition?.visibility = value
		fragmentBinding?.repeatButtonMenuRepetition?.visibility = value
		fragmentBinding?.recalibrateButtonMenuRepetition?.visibility = value
		fragmentBinding?.signalPainButtonMenuRepetition?.visibility = value
		fragmentBinding?.closeMenuRepetition?.visibility = value
		fragmentBinding?.terminateExercise?.visibility = value
	}

	/**
	 * ExFeedback save: stores the result with the note and stops processing. After 350 ms it goes
	 * back if this is the last exercise and opens the next one otherwise, then clears the lists.
	 */
	override fun onSave(note: String) {
		// call the function to save all the data
		saveResult(note)
		
		KotlinLogger.logInfo(TAG + " function onSave, the button for the next exercise was pressed and the es will be saved")
		isRunning = false
		
		Handler().postDelayed({
			if (mExerciseDetailViewModel!!.mCounter + 1 == mExerciseDetailViewModel?.exerciseList?.size!!) {
				stopStreaming()
				
				mExerciseDetailViewModel?.mCounter = 0
				mExerciseDetailViewModel?.mRegisterAgain = false
				ntVW.sendSessionFlag = true
				activity?.onBackPressed()
			}
			else {
				moveToNextExercise()
			}
			clearTheData() }, 350L)
	}

	/**
	 * ExFeedback finish: saves, closes the dialog and leaves after 350 ms with mCounter reset to
	 * 0.
	 */
	override fun onCancel(note: String) {
		isFinished = true
		isRunning = false
		
		// call the function to save all the data
		saveResult(note)
		
		KotlinLogger.logInfo(TAG + " function onCancel, the button to finish the sequence and not go on was pressed and the es will be saved")
		
		exDialog?.dismiss()
		stopStreaming()
		Handler().postDelayed({
			stopStreaming()
			mExerciseDetailViewModel?.mRegisterAgain = false
			ntVW.sendSessionFlag = true
			activity?.onBackPressed()
			mExerciseDetailViewModel?.mCounter = 0
			clearTheData()
		}, 350L)
	}

	/**
	 * Stops processing, closes ExFeedback and restarts the same exercise through repeatExercise.
	 */
	override fun onRepeatExercise() {
		isRunning = false
		KotlinLogger.logInfo(TAG + " function onRepeatExercise, the button to repeat the exercise when it just finished was pressed")
		
		// Dismiss the dialog for the feedback
		exDialog?.dismiss()
		repeatExercise()
	}

	/**
	 * Opens the pain panel over the pause menu in end-flow mode, so confirm and cancel return to
	 * the feedback or the summary.
	 */
	override fun signalPain() {
		KotlinLogger.logInfo(TAG + " the user pressed to signal pain from ExFeedback")
		
		isPainSignalingFromDialog = true
		
		fragmentBinding?.pauseMenuRepetition?.visibility = VISIBLE
		fragmentBinding?.signalPainLayout?.visibility = VISIBLE
		setVisibilityOfComponents(GONE)
		
		// Dismiss the dialog for the feedback
		exDialog?.dismiss()
	}

    /**
     * Builds the result row for exerciseList[mCounter] and stores it through resultsViewModel,
     * after sequenceManagement has updated the session's sequence row. It then updates the user's
     * last execution date and closes ExFeedback. Callers must have run calculateScore and set
     * hasCompletedExercise beforehand.
     */
    private fun saveResult(note: String) {
        var dataToSave = ""
        var compensationsDataToSave = ""
        val mArraySumG: List<Int?>? =
            mDataViewModel?.dataToPlot?.value?.filter { it != null }
        val mArrayComp: List<Int?>? =
            mDataViewModel?.dataCompensationAngle?.value?.filter { it != null }

        // Each list is joined with commas: [10, 25, 40] gives "10,25,40", and an empty list gives
        // an empty string. A null list throws at the !!.
        val tmpMArraySumG: Int = mArraySumG?.size!!
        if (tmpMArraySumG > 0) {
            for (i in 0 until tmpMArraySumG) {
                dataToSave += mArraySumG!![i]
                if (i != mArraySumG.size - 1) {
                    dataToSave += ","
                }
            }
        }

        val tmpMArrayComp: Int = mArrayComp?.size!!
        if (tmpMArrayComp > 0) {
            for (i in 0 until tmpMArrayComp) {
                compensationsDataToSave += mArrayComp!![i]
                if (i != mArrayComp.size - 1) {
                    compensationsDataToSave += ","
                }
            }
        }

        val durataEs =
            Utils.timeSpentDoingTheActivity(
                timeAtStart,
                timeToSave
            ) //Calcolo la durata dell'esercizio e la salvo.

        // Aggiungo i parametri
        listParm.add(ParameterValues("", "", "", "", ""))
        // Collego il risultato alla sequenza
        sequenceManagement(painFelt, scoreExercise)

        // Tempi dell'esercizio corrente
        val timeForward: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_forward!!
        val timeReturn: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_return!!
        val timeHolding: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_holding!!
        val timeResting: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_rest!!

        // Inserimento nuovi dati
        var esType = ""
        // An es_type outside these three is saved as an empty type.
        when (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.es_type) {
            "balance" -> esType = "TYPE_BAL"
            "iso" -> esType = "TYPE_ISO"
            "rep" -> esType = "TYPE_REP"
        }

        if (resultsViewModel != null) {
            // For the first exercise, sequenceManagement just above creates idSesssione; later
            // exercises reuse it.
            resultsViewModel!!.addNewResult(
                mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.exId!!,
                mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.gym_saved_sequence_exercise_id,
                mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.gym_saved_sequence_id,  // sequenza
                mUserInformation?.mUserId?.value!!,  // utente
                mExerciseDetailViewModel?.idSesssione!!,  // sessione
                null,
                mExerciseDetailViewModel?.mData!!,  // data
                note,
                "",
                listParm, //list_parameter_values
                scoreExercise,  // score
                painFelt,  // pain_felt
                100,
                durataEs,
                "",
                mExerciseDetailViewModel?.mFileName!!,  //mFileName
                dataToSave,  //data_to_plot
                "",
                compensationsDataToSave,  // data_compensations
                mExerciseDetailViewModel?.mExerciseAngleMax?.value!!.roundToInt(), //max_angle
                userRep,
                repetition,
                timeForward,
                timeReturn,
                timeResting,
                timeHolding,
                lato, // lato esercizio
                esType, // type
                hasCompletedExercise!!, // hasCompletedExercise
                hasSkipped
            )
        }

        //aggiorno la data dell'utente
        mUserviewModel.updateLastExecutionDate(mUserInformation?.mUserId?.value!!, mExerciseDetailViewModel?.mData!!)

        // Dismetto il dialog
        exDialog?.dismiss()

    }

    // Raggruppo gli esercizi della sequenza per strumento
    private fun toMap(seqExercises: List<PersonalSequenceExerciseTable>): Map<String, List<PersonalSequenceExerciseTable>> {
        // Example: tools A, B, A give {A: [first, third], B: [second]}, since LinkedHashMap keeps
        // first-appearance order.
        val map: MutableMap<String, MutableList<PersonalSequenceExerciseTable>> = LinkedHashMap()
        for (exercise in seqExercises) {
            var value = map[exercise.tool!!]
            if (value == null) {
                value = ArrayList()
                map[exercise.tool!!] = value
            }
            value.add(exercise)
        }
        return map
    }

    /**
     * Keeps one Sequences row per session. The first exercise (mCounter 0) inserts it, creating a
     * session id unless a started sequence is continuing. Later exercises read the session's
     * stored results once and overwrite the row's duration, total score and pain flag.
     */
    private fun sequenceManagement(pain: Int, score: Int) {

        if (mExerciseDetailViewModel?.mCounter == 0) { //al primo esercizio

            //controllo se ha già un id di sessione, se non c'è ne creo uno nuovo
            if (mExerciseDetailViewModel?.hasAnAlreadyStartedSequence!! && (mExerciseDetailViewModel?.exerciseList?.get(
                    mExerciseDetailViewModel?.mCounter!!
                )!!.gym_saved_sequence_id) != null
            ) {

            } else {
                mExerciseDetailViewModel?.idSesssione = Utils.createSessionID()
            }

            //creo una nuova sequenza
            val hasPain: Boolean = pain > 0

            //Calcolo il tempo passato
            val temp =
                Utils.timeSpentDoingTheActivity(timeAtStart, timeToSave) //Calcolo la durata dell'esercizio e la salvo.

            // Inserts the user, the sequence id, the start timestamp, the session id, this
            // exercise's duration, its score and whether pain was felt.
            sequencesVM.insetNewSequence(
                Sequences(
                    0,
                    mUserInformation?.mUserId?.value!!,
                    mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.gym_saved_sequence_id,
                    mExerciseDetailViewModel?.mData!!,
                    mExerciseDetailViewModel?.idSesssione!!,
                    temp,
                    score.toFloat(),
                    hasPain
                )
            )
        } else {
            // The observer removes itself after its first delivery, so the totals below are
            // computed once, after this session's stored results have been read.
            val sessionResults = resultsViewModel!!.getAllResultsBySessionID(mExerciseDetailViewModel?.idSesssione!!)
            sessionResults.observe(viewLifecycleOwner, object : Observer<List<Results>> {
                override fun onChanged(results: List<Results>) {
                    sessionResults.removeObserver(this)
                    // The current run's row, if addNewResult has already stored it, is left out by
                    // its start date: its duration, pain and score are added below.
                    listOfResults = results.filter { it.execution_date != mExerciseDetailViewModel?.mData }

            // These are declared inside the observer so the loop below can add to them.
            var dur = 0
            var total = 0f
            var painCunt = 0

            // The loop runs once the observer has delivered the stored results.
                for (item in listOfResults!!) {
                    // Example: stored scores 70 and 80 plus the current 65 give 215, a session
                    // total rather than an average. Any stored pain, or a painFelt above 0, sets
                    // the flag.
                    dur += item.duration!!
                    painCunt += item.pain!!
                    total += item.score!!
                }

                // The current exercise's duration is added to the stored durations.
                val resString = dur + Utils.timeSpentDoingTheActivity(
                    timeAtStart,
                    timeToSave
                )


                // The current exercise is not among the results read above; its pain and score are
                // added here separately.
                val resHasPain: Boolean = (painCunt + painFelt) > 0
                val resTotScore = total + scoreExercise

                sequencesVM.updateSequence(
                    mExerciseDetailViewModel?.idSesssione!!,
                    resString,
                    resTotScore,
                    resHasPain
                )
                }
            })
        }


    }

    /**
     * Sums duration, score and pain over listOfResults into the Ref holders, then writes the
     * summed duration, the average score and the pain flag. Example: scores 60, 70 and 80 average
     * to 70. An empty list divides 0 by 0 and gives NaN.
     */
    private fun updateSequenceFromResults(
        fragment: AcquisitionFragment,
        dur: Ref.IntRef,
        total: Ref.FloatRef,
        painCount: Ref.IntRef
    ) {
        for (i in fragment.listOfResults.indices) {
            dur.element += fragment.listOfResults[i].duration!!
            total.element = total.element + fragment.listOfResults[i].score!!
            painCount.element = painCount.element + fragment.listOfResults[i].pain!!
        }
        val doIHavePain = painCount.element > 0
        val exMedia = (total.element / fragment.listOfResults.size)
        fragment.sequencesVM.updateSequence(
            fragment.mExerciseDetailViewModel?.idSesssione!!,
            dur.element,
            exMedia,
            doIHavePain
        )
    }

    //gets called when the exercise starts
    fun startExercise(){
        // Registers the fragment for on0/on100, starts the guide from 0 toward 100 over
        // time_forward and resets the user circle. It then starts the countdown from timeLeft and
        // turns on processing and the watchdog.
        fragmentBinding?.followCircle?.setListener(this)
        fragmentBinding?.followCircle?.setRadius(0)
        fragmentBinding?.followCircle?.invalidate()
        fragmentBinding?.followCircle?.startAnimation(
            100,
            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!,
            false
        );
        fragmentBinding?.blurCircle?.setRadius(0)
        fragmentBinding?.blurCircle?.invalidate()
        fragmentBinding?.blurCircle?.visibility = View.VISIBLE
        isFirstRound = true
        startTheCountDownCronometer()
        fragmentBinding?.showDetailButton?.setOnClickListener(this)
        isRunning = true

        startNoDataTimer()
    }


    //GESTIONE ESERCIZIO

    //shows the 5-second countdown, then starts the exercise
    private fun startTheTimerTutorial(){

        // Before the start, the guide sits at radius 90 and the user circle at percentage 70.
        fragmentBinding?.followCircle?.setRadius(90)
        fragmentBinding?.followCircle?.invalidate()
        mDataViewModel!!.percAngle?.postValue(70.0)

        fragmentBinding?.blurCircle?.invalidate()
        fragmentBinding?.countdownCircle?.visibility = View.VISIBLE

        //fai partire il timer di 5s
        tutorialTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick arrives just under 5000 ms, e.g. 4998 gives 5998 / 1000 = 5, so
                // the label counts 5, 4, 3, 2, 1.
                fragmentBinding?.textCountDown?.text = ((millisUntilFinished + 1000) / 1000).toString()
            }

            override fun onFinish() {
                fragmentBinding?.countdownCircle?.visibility = View.GONE
                fragmentBinding?.buttonFinishEx?.visibility = View.VISIBLE

                // 500 ms after the countdown ends, the exercise starts and the work image fades in
                // over the next 150 ms.
                Handler().postDelayed({
                    startExercise()
                    fragmentBinding?.backgroundViewWork?.alpha = 0.25f
                    Handler().postDelayed({

                        fragmentBinding?.backgroundView?.alpha = 0.50f
                        fragmentBinding?.backgroundViewWork?.alpha = 0.75f
                        Handler().postDelayed({
                            fragmentBinding?.backgroundView?.alpha = 0.0f
                            fragmentBinding?.backgroundViewWork?.alpha = 1.0f
                        }, 50)
                    }, 100)
                }, 500)
            }
        }.start()
    }

    override fun onClickCallback() {
    }
    //HELPER TIMER
    //STOP WATCH TO KEEP THE TIMER FOR THE DURATION OF THE EXERCISE

     private fun startTheCountDownCronometer() {
        // With a 1 ms interval, the timer ticks as often as the framework allows. Each tick saves
        // the remaining time and shows it as mm:ss, e.g. 125000 ms gives 02:05. onFinish does
        // nothing, so the exercise ends through the rest timer instead.
        countDownTimer = object : CountDownTimer(timeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {

                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60


                timeToSave = millisUntilFinished

                val timeLeftFormatted = String.format(
                    "%02d:%02d",
                    minutes,
                    seconds
                )

                fragmentBinding?.simpleChronometer2?.text = timeLeftFormatted
            }

            override fun onFinish() {
            }
        }.start()

    }

    private fun stopTheCountDownCronometer() {
        countDownTimer?.cancel()
    }

    /**
     * Remembers the remaining time and cancels; the next start begins from timeLeft.
     */
    private fun pauseTheCountDownCronometer() {
        timeLeft = timeToSave
        stopTheCountDownCronometer()
    }

    /**
     * When holding ends, the phase flag clears, the animation resumes, the holding length resets
     * for the next cycle and the return animation starts.
     */
    private fun startTheHoldingCronometer() {
        holdingAnimationTimer = object : CountDownTimer(holdingAnimationTimeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {

                holdingAnimationTimeToSave = millisUntilFinished

            }

            override fun onFinish() {
                isHolding = false
                fragmentBinding?.followCircle?.valueAnimation?.resume()

                holdingAnimationTimeLeft = holdingAnimationTimeAtStart
                setNewBackGroudAndStartAnimationON100()
            }
        }.start()
    }

    private fun stopTheHoldingCronometer() {
        holdingAnimationTimer?.cancel()
    }

    private fun pauseTheHoldingCronometer() {
        holdingAnimationTimeLeft = holdingAnimationTimeToSave
        stopTheHoldingCronometer()
    }

    // Countdown cronometer
    private fun startTheRestCronometer() {

        // When rest ends with repetitions left, the next cycle starts. After the last repetition
        // the exercise finishes: processing stops, the end display is drawn and the score is
        // computed. A sequence entry becomes "completed", and after 800 ms either the queue
        // advances or ExFeedback shows the score.
        restAnimationTimer = object : CountDownTimer(restAnimationTimeLeft, 1L) {
            override fun onTick(millisUntilFinished: Long) {
               restAnimationTimeToSave = millisUntilFinished
            }

            override fun onFinish() {
                isResting = false

                if (current_repetition < repetition){
                    // Resume the animation and start the next repetition
                    fragmentBinding?.followCircle?.valueAnimation?.resume()

                    restAnimationTimeLeft = restAnimationTimeAtStart
                    setNewBackGroudAndStartAnimationON0()

                } else {
                    isRunning = false
                    isFinished = true

                    // Stop the animation
                    stopTheAnimationOnTheReadCircle()

                    mDataViewModel!!.percAngle.postValue(70.0)
                    fragmentBinding?.blurCircle?.invalidate()
                    fragmentBinding?.buttons?.visibility = View.VISIBLE

                    binding.angleCompensationLayout.visibility = View.GONE

                    // stop the cronometer
                    stopTheCountDownCronometer()
                    fragmentBinding?.simpleChronometer?.invalidate()

                    // Check if this is the last exercise
                    if (mExerciseDetailViewModel?.mCounter?.plus(1)!! == mExerciseDetailViewModel?.exerciseList?.size!!) {
                        // set the text of the button on the bottom to "exit"
                        exDialog?.setText(resources.getString(R.string.patient_menu_exit))
                    }

                     hideEsDetails()

                    hasCompletedExercise = true

                    // Call for the calculation of the final score
                    calculateScore()

                    // Update exercise state, pain felt and score obtained
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null){
                        personalExercisesVm.updateStatePainAndScoreVM("completed",painFelt > 0,
                            scoreExercise, mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!.toInt(),
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!.toInt(),
                            lato)
                    }

                    //Show the dialog
                    exDialog?.setIsBalance(false)



                    Handler().postDelayed({

                        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null){

                            val nextOrder = mExerciseDetailViewModel!!.mCounter + 1
                            val listEs = mExerciseDetailViewModel?.exerciseList

                            val isCounterLess =  if  (mExerciseDetailViewModel!!.mCounter + 1 < mExerciseDetailViewModel?.exerciseList?.size!!) {
                                true
                            } else {
                                false
                            }

                            Log.d("isCounterLess", isCounterLess.toString())

                            // Past the end of the list, the first queue entry with a null state
                            // becomes "next". Otherwise the following exercise in the list does,
                            // with its side derived the same way as lato.
                            if (!isCounterLess) {
                                val exListt = listOfPersonalEsUpdated.find { it?.state == null }

                                if (exListt != null) {
                                    personalExercisesVm.updateStatePainAndScoreVM("next", null, null,
                                        exListt.saved_sequence_id!!.toInt(), exListt.exId!!.toInt(),
                                        exListt.side!!)
                                }
                            }

                            else {
                                val theside: String =  if (!listEs!![nextOrder].posSensosrs.equals(" "))  if (listEs[nextOrder].posSensosrs.equals(resources.getString(R.string.rightPosition)))  "right" else  "left" else "none"

                                personalExercisesVm.updateStatePainAndScoreVM("next", null, null, listEs[nextOrder]?.gym_saved_sequence_id!!.toInt(),
                                    listEs[nextOrder]?.exId!!.toInt(), theside)
                            }

                            showSequenceUi()

                            // After 250 ms, the scroll target is looked up in whatever
                            // listOfPersonalEsUpdated holds at that point, matching queue rows by
                            // order. With no match, the list scrolls to the top.
                            Handler().postDelayed({
                                // get the position to scroll to
                                val adapterList = personalEsAdapter?.getList()

                                val nextEs = listOfPersonalEsUpdated.find { it?.state == "next" }
                                var posToGo = 0

                                // Find the queue item of the next exercise
                                adapterList!!.forEachIndexed { index, element ->
                                    if (element is PersonalQueueListItem) {
                                        val es = element.theExerciseCode

                                        if (nextEs?.order == es?.order) {
                                            posToGo = index
                                        }
                                    }
                                }

                                Handler().postDelayed({
                                    binding.personalSequenceQueueRecycler.scrollToPosition(posToGo)

                                }, 50)

                            }, 250)


                        } else {

                            exDialog?.setExerciseRating(scoreExercise)
                            exDialog?.show()

                        }

                        binding.angleCompensationLayout.visibility = View.GONE

                        temp = 0

                    }, 800)

                }
            }
        }.start()
    }

    /**
     * Watchdog: if both sensors have not reported within timeBeforeNoDataRetarts, streaming stops.
     * It restarts 150 ms later and the watchdog is re-armed, unless the view is gone by then.
     */
    private fun startNoDataTimer(){
        noDataTimer = object : CountDownTimer(timeBeforeNoDataRetarts, 1){
            override fun onTick(p0: Long) {
                timeNoDataLeft = p0
            }

            override fun onFinish() {
                counterNumberOfRestarts++
                KotlinLogger.logInfo("$TAG number of restarts: $counterNumberOfRestarts")
                stopStreaming()
                Handler().postDelayed({
                    if (fragmentBinding == null) return@postDelayed
                    hasSensor1Entered = false
                    hasSensor2Entered = false

                    startStreaming()
                    startNoDataTimer()
                }, 150)
            }
        }.start()
    }

    /**
     * Marks the sensor that reported. Once both have reported, the watchdog is cancelled and its
     * length reset to 1000 ms.
     */
    private fun stopNoDataTimer(sensorAddr:String){
        if (sensorAddr == mSensorViewModel?.btAddress1){
            hasSensor1Entered = true
        }
        if (sensorAddr == mSensorViewModel?.btAddress2){
            hasSensor2Entered = true
        }

        if (hasSensor1Entered && hasSensor2Entered){
            noDataTimer?.cancel()
            timeBeforeNoDataRetarts = 1000L
            timeNoDataLeft = 0L
        }
    }

    /**
     * Keeps the remaining time as the next watchdog length, then cancels.
     */
    private fun pauseNoDataTimer(){
        timeBeforeNoDataRetarts = timeNoDataLeft
        noDataTimer?.cancel()
    }

    /**
     * Stop the animation on binding followCircle and reset its radius.
     */
    private fun stopTheAnimationOnTheReadCircle() {
        //Stop the animation
        fragmentBinding?.followCircle?.stopAnimation()

        // Set the radius to set-up the color bar at the end exercise.
        fragmentBinding?.followCircle?.setRadius(70)

        fragmentBinding?.followCircle?.invalidate()
    }

    /**
     * Stop the rest animation timer.
     */
    private fun stopTheRestCronometer() {
        restAnimationTimer?.cancel()
    }

    /**
     * Save the time left and stop the rest cronometer.
     * */
    private fun pauseTheRestCronometer(){
        // get the time left
       restAnimationTimeLeft = restAnimationTimeToSave

        // stop the timer
        stopTheRestCronometer()
    }


    /**
     * Repeat the exercise.
     **/

    private fun repeatExercise() {
        // Sets mRepeatExercise and navigates to the first-access screen for the current login
        // type.
        clearTheData()
        mExerciseDetailViewModel?.mRepeatExercise = true
        if (mUserInformation?.isLoggedAsProfessional!!){
            requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment)
        } else {
            requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment2)
        }
    }

    /**
     * Runs on the main thread after each computed angle, with ref mapping a guide radius of
     * 60..340 to 0..100 (radius 200 gives 50). A repetition counts in four steps: the angle enters
     * the band around angleMax, the guide passes maxThresh while the angle is held, the angle
     * drops below the low limit, and the machine reaches keeping_min. Example with angleMax 90,
     * minThresh 26 and maxThresh 74: the band is 66.6 to 113.4, and the low limit is 23.4.
     */
    internal fun repetitionCount() {
        // radius expressed as a percentage of the 60..340 range
        val ref =
            ((fragmentBinding?.followCircle!!.radius - 60F) / (340F - 60F)) * 100
        if (ref != lastRef[2]) {
            lastRef.removeFirst()
            lastRef.add(ref)
        }
        fragmentBinding?.followCircle?.valueAnimation
        val radius = fragmentBinding?.followCircle!!.getRadious()
        var plot = false
        if (ref >= maxThresh) {
            plot = true
        }
        Log.d("state", "${abs(angleMax) * (minThresh / 100.0)} ${minThresh / 100.0} $angleMax")
        when (state) {
            "looking_for_max" -> {
                // Entering the band plays the max-angle sound.
                if (abs(angle) >= abs(angleMax) - abs(angleMax) * (minThresh / 100.0) &&
                    abs(angle) <= abs(angleMax) + abs(angleMax) * (minThresh / 100.0)
                ) {
                    Utils.playSfxSound(
                        requireContext(),
                        R.raw.max_angle_reached,
                        1F,
                        1F
                    )
                    state = "keeping_max"
                    Log.d("newRep", "looking_for_max")
                }
            }
            "looking_for_min" -> {
                if (abs(angle) <= abs(angleMax) - abs(angleMax) * (maxThresh / 100.0)) {
                    state = "keeping_min"
                    Log.d("newRep", "looking_for_min")
                }
            }
            "keeping_max" -> {
                if (plot) {
                    acceptanceState = "waiting_for_min_acceptance"
                    Log.d("newRep", "keeping_max is max")
                }
                // Leaving the band downward starts the search for the low point.
                if (abs(angle) < abs(angleMax) - abs(angleMax) * (minThresh / 100.0)) {
                    state = "looking_for_min"
                    Log.d("newRep", "keeping_max is under threshold")
                }
            }
            "keeping_min" -> {
                if (acceptanceState == "waiting_for_min_acceptance") {
                    userRep++
                    if(userRep<0)
                        fragmentBinding?.textRepetition?.text = "0/${repetition}"
                    else
                        fragmentBinding?.textRepetition?.text = "$userRep/${repetition}"
                    acceptanceState = "waiting_for_max_acceptance"
                    Log.d("newRep", "keeping_min $userRep")
                }
                // Rising back above the low limit starts the search for the next maximum.
                if (abs(angle) >= abs(angleMax) - abs(angleMax) * (maxThresh / 100.0)) {
                    state = "looking_for_max"
                    Log.d("newRep", "keeping_min looking_for_max")
                }
            }
        }
    }

    /**
     * Averages the quality of the plotted samples and scales it by the share of counted
     * repetitions: an average of 80 with 2 of 3 repetitions gives 53. With no quality values,
     * scoreExercise keeps its previous value.
     */
    private fun calculateScore() {
        val angleList: List<Int?> = mDataViewModel?.dataPercAngle?.value!!
        val n = angleList.filterNotNull()
        if (n.isNotEmpty()) {
            val perc = userRep.toFloat() / repetition
            scoreExercise = (n.average() * perc).roundToInt()
        }
    }

    /**
     * All timers are cancelled before the references are nulled. Delayed handlers that run later
     * find fragmentBinding null, so their calls through fragmentBinding?. do nothing.
     */
    override fun onDestroyView() {
        clearTheData()
        isRunning = false
        stopTheCountDownCronometer()
        stopTheHoldingCronometer()
        stopTheRestCronometer()
        noDataTimer?.cancel()
        tutorialTimer?.cancel()
        super.onDestroyView()
        Utils.backgroundMusicAction(2,mDeviceInformationViewModel?.musicVolume!!,mDeviceInformationViewModel?.musicVolume!!)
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
     * Shows the sequence summary mask with the score as both progress and text.
     */
    private fun showSequenceUi() {
        fragmentBinding?.maskOfEs?.visibility = View.VISIBLE
        fragmentBinding?.progressBarEndOfExSeq?.progress = scoreExercise
        fragmentBinding?.exercisesPercentageEndOfExSeq?.text = scoreExercise.toString()

    }

    /**
     * Undoes a terminate. If it came from the pause menu, the menu and its buttons return and
     * isFinished is cleared so the run can resume; otherwise the summary is shown again.
     */
    override fun cancelExitSequence() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3F, 0.3F)
        KotlinLogger.logInfo("$TAG cancelExitSequence was chosen ")
        if (wasOnPause) {
            setVisibilityOfComponents(View.VISIBLE)
            setClickableValue(true)
            isFinished = false
        }else{
            showSequenceUi()
        }
        exitTheSequenceDialog?.dismiss()
    }

    /**
     * Marks the queue entry skipped, or completed when the request came from the summary's exit
     * button, and ends the program, whose save runs in endingTheProgramBeforeFinishManagement.
     * Professionals leave after 1500 ms. For patients, the delayed step only stops sampling,
     * resets mCounter and closes the dialog, without navigating.
     */
    override fun confirmExitSequence() {
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3F, 0.3F)
        KotlinLogger.logInfo("$TAG confirmExitSequence was chosen ")
        isRunning = false
        val score = scoreExercise
        if (!isExitFromEndOfEs) {
            hasSkipped = true
            personalExercisesVm.updateStatePainAndScoreVM(
                "skipped",
                painFelt > 0,
                score,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                lato
            )
        } else {
            hasCompletedExercise = true

            personalExercisesVm.updateStatePainAndScoreVM(
                "completed" ,
                painFelt > 0,
                score,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,
                mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,
                lato
            )
        }
        stopStreaming()
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false
        endingTheProgramBeforeFinishManagement()
        if (mUserInformation?.isLoggedAsProfessional!!) {
            Handler().postDelayed({
                stopStreaming()
                exitTheSequenceDialog?.dismiss()

                clearTheData()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.sendSessionFlag = true
                activity?.onBackPressed()
            }, 1500)
        } else {
            Handler().postDelayed({

                stopStreaming()
                mExerciseDetailViewModel?.mCounter = 0
                exitTheSequenceDialog?.dismiss()
            }, 1500)
        }
    }

    /**
     * Empties the coordinate, quality, plot and compensation lists shared through DataViewModel; a
     * null dataToPlot value throws.
     */
    private fun clearTheData() {
        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataPercAngle?.value?.clear()
        mDataViewModel?.dataToPlot?.value!!.clear()
        mDataViewModel?.dataCompensationAngle?.value?.clear()
    }

    /**
     * mCounter advances before the navigation, so the next screen reads the following exercise.
     */
    private fun moveToNextExercise() {
        mExerciseDetailViewModel?.mCounter = mExerciseDetailViewModel?.mCounter?.plus(1)!!
        mExerciseDetailViewModel?.mRegisterAgain = false
        if (mUserInformation?.isLoggedAsProfessional!!)
            requireView().findNavController().navigate(R.id.exercisesIntermediateFragment)
        else
            requireView().findNavController().navigate(R.id.exercisesIntermediateFragment2)
    }

    /**
     * Returns 100 × (p(ad − cb) + b²c − d²a) / (bd(b − d)), where a, b, c and d are the four
     * arguments in order and p is angleMax. The worked numbers are at the call in bindViewModel.
     */
    fun percOfAcceptanceOccupation(movementPerformedFull: Double, currMovementPerformedPerc: Double, maxCircularResultFull: Double, currMaxCircularResultPerc: Double): Double {
        val jomoParam = (movementPerformedFull*currMaxCircularResultPerc - maxCircularResultFull * currMovementPerformedPerc)*angleMax
        val result = 100*(jomoParam + (currMovementPerformedPerc.pow(2)*maxCircularResultFull - currMaxCircularResultPerc.pow(2)*movementPerformedFull) )  / (currMovementPerformedPerc * currMaxCircularResultPerc * (currMovementPerformedPerc - currMaxCircularResultPerc))
        return result
    }

    /**
     * From NextToolNoAssociation: ends the program, which saves the result, and goes back after
     * 1500 ms; both login types take the same steps.
     */
    override fun finishTheCurrentSequence() {

        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

        KotlinLogger.logInfo("${TAG} finishTheCurrentSequence was chosen ")
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false

        //Ending the program before the end of the program
        endingTheProgramBeforeFinishManagement()

        if (mUserInformation?.isLoggedAsProfessional()!!){
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolNoAssociationDialog?.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500L)
        } else {
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolNoAssociationDialog?.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500)
        }
    }

    /**
     * Saves with the summary note and moves on to the next exercise despite the tool change.
     */
    override fun goToNextNotAssociatedTool() {

        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

        KotlinLogger.logInfo("${TAG} goToNextNotAssociatedTool was chosen ")
        isRunning = false
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())
        nextToolNoAssociationDialog?.dismiss()
        saveAndGoToNext()
    }

    /**
     * Stops processing and saves the result with the summary note; the end-of-program paths rely
     * on this call for their save.
     */
    private fun endingTheProgramBeforeFinishManagement() {
        isRunning = false
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())


        val remainingEs = ArrayList<Any>()
        lifecycleScope.launch {
            ntVW.apply {}
        }
    }

    /**
     * From NextToolDialog: saves and continues on this device with the next exercise.
     */
    override fun continueHereOnFreeTablet() {
        KotlinLogger.logInfo("${TAG} continueHereOnFreeTablet was chosen ")
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)

        isRunning = false
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())
        saveAndGoToNext()
        nextToolDialog?.dismiss()
    }

    /**
     * Ends the program from NextToolDialog, which saves the result, and goes back after 1500 ms
     * with mCounter reset to 0.
     */
    override fun existTheCurrentSequence() {
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
        KotlinLogger.logInfo("${TAG}existTheCurrentSequence was chosen ")
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        isRunning = false
        mExerciseDetailViewModel?.patientIsDoingProgram = false
        mExerciseDetailViewModel?.hasAnAlreadyStartedSequence = false

        //Ending the program before the end of the program
        endingTheProgramBeforeFinishManagement()

        if (mUserInformation?.isLoggedAsProfessional()!!){
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog?.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500L)
        } else {
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog?.dismiss()
                clearTheData()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.mCounter = 0
                ntVW.setSendSessionFlag(true)
                activity?.onBackPressed()
            },1500)
        }
    }

    /**
     * Saves, then goes back after 500 ms without resetting mCounter. Professionals get
     * isEndOfSequence set, and patients get shouldDoLogOutOnPatient.
     */
    override fun goToTheTheNextTool() {
        Utils.playSfxSound(requireContext(),R.raw.button_tuch,0.3f,0.3f)
        KotlinLogger.logInfo("${TAG} goToTheTheNextTool was chosen ")
        saveResult(fragmentBinding?.inputNoteSeq?.text.toString())
        fragmentBinding?.maskOfEs?.visibility = View.GONE
        isRunning = false

        if (mUserInformation?.isLoggedAsProfessional()!!){
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog?.dismiss()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.isEndOfSequence = true
                ntVW.setSendSessionFlag(true)
                clearTheData()
                activity?.onBackPressed()
            },500)
        } else {
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
                nextToolDialog?.dismiss()
                mExerciseDetailViewModel?.mRegisterAgain = false
                mExerciseDetailViewModel?.shouldDoLogOutOnPatient = true
                ntVW.setSendSessionFlag(true)
                clearTheData()
                activity?.onBackPressed()
            },500)
        }
    }
}
