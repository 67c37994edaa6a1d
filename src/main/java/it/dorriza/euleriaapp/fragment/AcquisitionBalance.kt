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

/**
 * This fragment is itself the listener for the dialogs, the sync callback and data changes, so
 * every one of those interfaces is handled here.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {
    private var angle = 0.0
    private var angleVal = 0.0
    private var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    /**
     * Throws a NullPointerException whenever fragmentBinding is null, so read binding only while
     * the view binding is set; code that may run after it is cleared should check fragmentBinding
     * directly.
     */
    private val binding get() = fragmentBinding!!
    private var isRunning = false
    private var painFelt = 0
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
    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, so assignment has to come before first use.
     */
    private lateinit var mSensorViewModel: SensorViewModel
    private lateinit var mBluetoothViewModel: BluetoothViewModel
    private lateinit var mDeviceInformationViewModel: DeviceInformationViewModel
    var mDataViewModel: DataViewModel? = null
    private var contPlotUnderSampling: Int = 0
    private var counterNumberOfRestarts: Int = 0
    private var hasSensor1Entered: Boolean = false
    private var hasSensor2Entered: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    private var timeLeft: Long = 0
    private var timeToSave: Long = 0
    private var noDataTimer: CountDownTimer? = null
    private var timeNoDataLeft: Long = 0
    private val KEY_ADDRESS = "address"
    private val KEY_TAG = "tag"
    private val KEY_DATA = "data"
    /**
     * Taken from the class's simple name, so renaming the class changes the tag.
     */
    private val TAG = AcquisitionBalance::class.java.simpleName
    /**
     * Readable from outside but only this class can change it.
     */
    var DEMO = false
        private set
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private lateinit var myAssociatedTool: String
    /**
     * Nullable on purpose, so it can hold a third state besides true and false; checks must treat
     * null separately from false.
     */
    private var hasCompletedExercise: Boolean? = null
    private val k = 37
    private var isStartExerise = true // To control if it is the beginning of exercise
    private var timeAtStart: Long = 0
    var quandrant1: Int = 0
    var quandrant2 = 0
    var quandrant3 = 0
    private var quandrant4: Int = 0
    private var t1: Double = 0.0
    private var t2: Double = 0.0
    private var t3: Double = 0.0
    private var t4: Int = 0
    private var angleLimit: Float = 12.0f
    private var circumference1Counter = 0
    private var circumference2Counter = 0
    private var circumference3Counter = 0
    private var circumference4Counter = 0
    private var circumference5Counter = 0
    private var isPainSignalingFromDialog = false
    private var contUnderSampling = 0
    private var timeBeforeNoDataRetarts: Long = 1000
    private var isExitFromEndOfEs = false
    //jetpack viewmodel
    private val resultsViewModel: ResultsViewModel by activityViewModels {
        // The factory casts the application to GymApplication, so these view models must first be
        // read while the fragment is attached. A null activity would make the cast throw. Being
        // activity-scoped, the same instance is shared with other fragments of the host activity.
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
     * Same lateinit rule: both must be assigned before any read.
     */
    private lateinit var mUserInformation: UserDetailListViewModel
    private lateinit var listOfResults: List<Results>
    var angleOnX: Float = 0.0f
    var angleOnY: Float = 0.0f
    /**
     * Each entry maps String keys to untyped values, so every read has to cast to the expected
     * type.
     */
    private val temp_data = ArrayList<HashMap<String,Any>>()
    private var hasSkipped = false
    private var underSampling = 3
    private var plotUnderSampling = 3
    private var lato = ""
    private var mediaAP = 0
    private var mediaML = 0
    private var listaAP: ArrayList<Int> = ArrayList()
    private var listaML: ArrayList<Int> = ArrayList()
    private var maxAP = 0
    private var maxML = 0
    var dateOfExecution: String = ""
    private var isMusicPlaying = true
    private var wasOnPause = false
    private var songId = 0
    /**
     * Ten raw tracks, so any index into this array must stay within 0..9. The array is nullable,
     * so reads must handle null.
     */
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
    private lateinit var personalEsAdapter : PersonalQueueListAdapter
    private var items : ArrayList<ListItem> = ArrayList()
    private var listOfPersonalEsUpdated : ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    private val personalExercisesVm : PersonalSequenceExercisesViewModel by activityViewModels {
        PersonalSequenceExercisesViewModelFactory((activity?.application as GymApplication).database.personalSequenceExercisesDao())
    }
    private val gymProductMapVM: GymProductMapViewModel by activityViewModels{
        GymProductMapViewModelFactory((activity?.application as GymApplication).database.gymProductMapDao())
    }
    /**
     * Starts as an empty list rather than null, so reading it before parameters load yields no
     * entries instead of a crash.
     */
    private var listParm : List<ParameterValues> = ArrayList()
    private var hasShownThereIsAProblemWithKits = false

}
