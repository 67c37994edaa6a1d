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

/**
 * The fragment is itself the listener for clicks, sensor sync, the circumference view and every
 * dialog it shows. Any dialog or view wired to it needs the matching interface kept here.
 */
class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    //viewModels

    private var mSensorViewModel: SensorViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    /**
     * The lateinit properties below must be assigned before first use. Otherwise that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUserInformation : UserDetailListViewModel
    lateinit var mExerciseDetailViewModel  : ExerciseDetailViewModel
    lateinit var mDeviceInformationViewModel : DeviceInformationViewModel
    lateinit var fragmentBinding : FragmentAcquisitionBinding
    private var timeLeft : Long = 0
    private var timeToSave : Long = 0
    private var timeNoDataLeft : Long = 0
    private var countDownTimer : CountDownTimer? = null
    private var noDataTimer : CountDownTimer ?= null
    private var holdingAnimationTimer : CountDownTimer? = null
    private var restAnimationTimer : CountDownTimer? = null
    /**
     * Nullable, so null is a third state kept apart from both true and false.
     */
    private var hasCompletedExercise : Boolean? = null
    private var current_repetition: Int = 0
    private var isPainSignalingFromDialog = false
    private var tempAngle : Double = 0.0
    private var isResting = false
    private var isHolding = false
    private var isExitFromEndOfEs : Boolean = false
    private var isFinished = false
    var hasPlayedWarning : Boolean = false
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false
    private val TAG = AcquisitionFragment::class.java.simpleName
    private val KEY_ADDRESS = "address"
    private val KEY_TAG = "tag"
    private val KEY_DATA = "data"
    private var sfxMediaPlayer: MediaPlayer? = null
    private var isRunning: Boolean = false
    private var timeAtStart: Long = 0
    private var restAnimationTimeAtStart : Long = 0
    private var restAnimationTimeLeft : Long = 0
    private var restAnimationTimeToSave : Long = 0
    private var holdingAnimationTimeAtStart : Long = 0
    private var holdingAnimationTimeLeft : Long = 0
    private var holdingAnimationTimeToSave : Long = 0
    private var painFelt = 0
    private var hasShownThereIsAProblemWithKits = false
    private var myDialog: SensorProblemCustomDialog? = null
    private var exDialog: ExFeedback? = null
    private var DEMO = false
    private var isStartExerise = true
    //variables for values and angle calculation.
    private var duration = 5000
    private var repetition = 3
    private var angle : Double = 0.0
    private var items: ArrayList<ListItem> = ArrayList()
    /**
     * A value of 1 keeps every incoming sample for evaluation. A value of n keeps one in n.
     */
    private var underSampling : Int = 1 // select 1 to evaluate all values
    /**
     * With a value of 3, only every third evaluated sample reaches the graph. For example, samples
     * 0 to 8 give three plotted points.
     */
    private var plotUnderSampling : Int = 3 // only one on this value will be plot in the graph
    private var contUnderSampling : Int = 0 // counter for sampling
    private var contPlotUnderSampling : Int = 0 // counter for plot
    private var dot1: DotDevice?= null
    private var dot2 : DotDevice?= null
    var hasGoneInsideCorrectRange : ArrayList<Boolean> = ArrayList()
    private var isMusicPlaying : Boolean = true
    private var  contOldAngle : Int = 0;
    private var dialog_message : ErrorMessageDialog? = null
    var tempCompenso: Double = 0.0
    private var nextToolDialog : NextToolDialog? = null
    private var myAssociatedTool : String? = null
    private var computeMax = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var listOfResults :  List<Results>
    private var nextToolNoAssociationDialog : NextToolNoAssociation? = null
    private var exitTheSequenceDialog : ExitTheSequenceDialog?= null
    private var compensationBannerIsOnScreen : Boolean = false
    private var disconnectingDialog : DisconnectingDialog? = null
    private var wasOnPause = false
    private var personalEsAdapter : PersonalQueueListAdapter? = null
    private var counterNumberOfRestarts : Int = 0
    private var is100 : Boolean = false
    private var scoreExercise : Int = 0


    /**
     * Kept in the companion object, so there is one value for the class, shared by every instance.
     */
    companion object{
         val measurementMode: Int = 3
    }


    private var songId : Int = 0
    /**
     * Every delegate built with activityViewModels shares its ViewModel with the host activity, so
     * all fragments of that activity see the same instance. The factory lambda runs on first
     * access, not at construction. If it runs while the fragment is detached, activity is null and
     * the cast to GymApplication throws, so the first read must come after attach.
     */
    private val resultsViewModel : ResultsViewModel by activityViewModels {
        ResultsViewModelFactory((activity?.application as GymApplication).database.resultsDao())
    }
    private val mUserviewModel : UserViewModel by activityViewModels{
        UserViewModelFactory((activity?.application as GymApplication).database.userDao())
    }
    private var qual_dt : Double = 0.0
    private val sequencesVM : SequencesViewModel by activityViewModels{
        SequencesViewModelFactory((activity?.application as GymApplication).database.sequencesDao())
    }

    private val settingsVM : SettingsViewModel by activityViewModels{
        SettingsViewModelFactory((activity?.application as GymApplication).database.setttingsDao())
    }
    private var hasSkipped : Boolean = false

    private var temp: Int = 0
    /**
     * The reference is fixed, but the list contents can still be added to or cleared.
     */
    private val temp_data: ArrayList<HashMap<String, Any>> = ArrayList()
    private var cycle: Boolean = true
    private var k : Double = 95.0
    var bufferSize: Int = 30
    var angleMinCompensation: Int? = 0   //pari a zero se non c'è compensazione
    var angleMaxCompensation: Int? = 0

    private var userRep: Int = 0

    private var lato : String = ""


    private var angleMax : Double = 0.0

    private var isFirstRound : Boolean = true

    /**
     * The array length is fixed at 60, so any index used on it must stay in 0..59. Anything
     * outside that range throws ArrayIndexOutOfBoundsException.
     */
    private var oldAngle : DoubleArray = DoubleArray(60)

    private var startedAt: String = ""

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
     * This is one second in milliseconds, the same unit CountDownTimer uses.
     */
    private var timeBeforeNoDataRetarts : Long = 1000 //one second
    private var listOfTablets : ArrayList<String> = ArrayList()


    /**
     * This holds ten raw audio resources, so any index into it must lie in 0..9.
     */
    private var songList: Array<Int> = arrayOf(
        R.raw.t1, R.raw.t2, R.raw.t3, R.raw.t4, R.raw.t5,
        R.raw.t6, R.raw.t7, R.raw.t8, R.raw.t9, R.raw.t10
    )
    private var maxExAngle: Double = 90.0
    private var maxThresh: Int = 0
    private var minThresh: Int= 0

    private val LOCKER = Any()

    private var listParm : List<ParameterValues> = ArrayList()


    /**
     * The state is a plain string, so each comparison must match these literals exactly. A
     * misspelt value never matches any branch.
     */
    private var state : String = "looking_for_max"
    private var acceptanceState : String = "waiting_for_max_acceptance"
    private var is0 : Boolean = true

    private var minThreshold : Double = 10.0

    /**
     * Starts with three zero entries. Elements are nullable, so readers must handle null.
     */
    private var lastRef : ArrayList<Float?> = arrayListOf(0.0f, 0.0f, 0.0f)
    private var hasReachedMinAngle : Boolean = false
}
