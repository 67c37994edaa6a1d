package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.adapters.HardwareAdapter
import it.dorriza.euleriaapp.data.ExercisesJoin
import it.dorriza.euleriaapp.data.FailedResults
import it.dorriza.euleriaapp.data.FailedSequences
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.InjectorUtilsData
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.view.DataSynchronization
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseSeqJoinViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseSequenceViewModel
import it.dorriza.euleriaapp.viewmodels.ExercisesJoinViewModel
import it.dorriza.euleriaapp.viewmodels.FailedResultsViewModel
import it.dorriza.euleriaapp.viewmodels.FailedSequencesViewModel
import it.dorriza.euleriaapp.viewmodels.GymProductMapViewModel
import it.dorriza.euleriaapp.viewmodels.ListaEsViewModel
import it.dorriza.euleriaapp.viewmodels.ListaSequenzeViewModel
import it.dorriza.euleriaapp.viewmodels.NotificationViewModel
import it.dorriza.euleriaapp.viewmodels.PersonalExercisesViewModel
import it.dorriza.euleriaapp.viewmodels.PersonalSequenceExerciseViewModel
import it.dorriza.euleriaapp.viewmodels.ProductSensorViewModel
import it.dorriza.euleriaapp.viewmodels.ResultsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.SequencesViewModel
import it.dorriza.euleriaapp.viewmodels.SettingsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import it.dorriza.euleriaapp.viewmodels.UserViewModel

/**
 * The Pelbelia DOT scanner, device and measurement callbacks and the dialog interfaces all call back
 * into this one fragment, so their handlers share the fields below.
 */
class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    internal var mSensorViewModel: SensorViewModel? = null

    /**
     * These are two separate scanner instances. Reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mXsDotScanner: DotScanner
    internal lateinit var mXsDotScannerResearch: DotScanner

    internal lateinit var mBluetoothViewModel: BluetoothViewModel
    internal lateinit var mDeviceInformationViewModel: DeviceInformationViewModel

    var btAddress1:String? = null
    var btAddress2:String? = null

    /**
     * The instance of [android.bluetooth.BluetoothDevice]
     */
    private var pelbelia1Device: BluetoothDevice? = null
    private var pelbelia2Device: BluetoothDevice? = null
    private var moveAnimation: Animation? = null
    /**
     * A Fragment can outlive its view, so this binding is nullable and must be treated as absent
     * whenever no view exists.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null

    private var numDevices: Int = 0
    private var numDevicesStillConnected: Int = 0
    private var numOfKits: Int = 0
    private var selectedKit: ProductSensor? = null
    internal lateinit var dataSynchronization: DataSynchronization

    var thereWasAKitConnectionProblem: Boolean = false


    val TAG = PatientMainActivityFragment::class.java.simpleName
    /**
     * These four vals have no initializer here, so Kotlin requires each to be assigned exactly
     * once while the instance is being constructed.
     */
    private val REQUEST_ENABLE_BLUETOOTH: Int
    private val REQUEST_PERMISSION_LOCATION: Int
    private val REQUEST_ENABLE_INTENT: Int
    private val MY_PERMISSIONS_REQUEST: Int

    internal var emptylist = arrayListOf<ParameterValues>()

    internal var isThisTheFirstTimeGettingTheExerciseHystory = true

    internal var myAssociatedTool: String? = null
    private var isToolPresent: Boolean = false


    private var hasKitProblemComeFromExercise: Boolean = false
    /**
     * Nullable type, but it starts as an empty list, so it stays non-null until something assigns
     * null.
     */
    private var device_list: ArrayList<BluetoothDevice>? = ArrayList()

    internal lateinit var mUserInformation: UserDetailListViewModel
    private var mDataViewModel: DataViewModel? = null
    internal lateinit var mExerciseInformation: ExerciseDetailViewModel

    private var isResearchForSelection = false
    private var isResearchScan = false

    var isDisconnectionFromLogOut = false

    var isConnectiongToKit = false

    private lateinit var logoutDialog: LogoutDialog
    internal lateinit var internetConnectionDialog: InternetConnectionDialog
    private lateinit var toolAssociatedDialog: ToolAssociatedDialog
    private lateinit var toolAssociatedNotPresent: ToolAssociatedNotInSequenceDialog

    internal lateinit var connectivityObserver: NetworkConnectivityObserver

    private var mDialog: AlertDialog? = null


    private var patientDetailController: NavController? = null
    private var patientMenuController: NavController? = null


    var wasInternetOffline: Boolean = false

    /**
     * Both the list and its elements are nullable, so an entry may be null even when the list
     * itself is set.
     */
    internal var pendingSequencesToSend: List<Sequences?>? = null

    internal var listOfPendingResultsToSend: List<Results>? = null

    internal var sequenceId: Int = 0

    private var listOfResultsToSendForNonPendingSequence: List<Results>? = null

    internal var contListOfPendingResut: Int = 0
    internal var contListOfPendingSequences: Int = 0

    private var contListOfNonPendingResut: Int = 0

    private var listOfFailedResults: List<FailedResults>? = null

    internal var isPendingSequence: Boolean = false

    private var listOfFailedSequences: List<FailedSequences?>? = null

    private var contListOfFailedResults: Int = 0

    private var contListOfFailedSequences: Int = 0

    private var sequenceToSend: Sequences? = null

    lateinit var diconnectingDialog: DisconnectingDialog

    private var wasWifiOn: Boolean = false

    private var foundAddressesForConnection:List<String>?= null

    internal var showTheToast = false

    private lateinit var timeoutScan: Handler
    private lateinit var timeoutScan2: Handler
    private lateinit var timeoutScan3: Handler
    private lateinit var timeoutScan4: Handler

    /**
     * Starts at -1, which is never a valid adapter position, until a real position is stored.
     */
    private var selectedKitPositionInAdapter: Int = -1

    internal var esList: List<ExercisesJoin>? = null

    /**
     * Typed as a read-only Set, so nothing can add to it through this reference. Reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mutableSet: Set<String>

    private var researchingTextValueAnimator: ValueAnimator? = null

    private var listFromDB: List<ProductSensor>? = null


    val SIDES = listOf<String>("Left", "Right")

    /**
     * Same ViewModel class as resultVM below. Both delegates use the default key, so within this
     * fragment they resolve to one instance, and only the factory of whichever is read first runs.
     */
    private val resultsViewModel: ResultsViewModel by viewModels { InjectorUtilsData.provideResultsViewModel() }
    /**
     * Each viewModels delegate is created on first access and scoped to this fragment. Reading one
     * before the fragment is attached throws IllegalStateException.
     */
    private val mListaEsViewModel: ListaEsViewModel by viewModels { InjectorUtilsData.provideListaEsViewModel() }
    private val ntVW: NotificationViewModel by viewModels { InjectorUtilsData.provideNotificationViewModel() }
    private val lsVM: ListaSequenzeViewModel by viewModels { InjectorUtilsData.provideListaSequenzeViewModel() }
    private val exerciseVM: ExerciseDetailViewModel by viewModels { InjectorUtilsData.provideExerciseDetailViewModel() }
    private val sequencesVM: SequencesViewModel by viewModels { InjectorUtilsData.provideSequencesViewModel() }
    /**
     * Resolves to the same ResultsViewModel instance as resultsViewModel, so state set through
     * either one is seen by the other.
     */
    private val resultVM: ResultsViewModel by viewModels { InjectorUtilsData.provideResultsViewModel() }
    private val failedResultsVM: FailedResultsViewModel by viewModels { InjectorUtilsData.provideFailedResultsViewModel() }
    private val failedSequencesVM: FailedSequencesViewModel by viewModels { InjectorUtilsData.provideFailedSequencesViewModel() }
    private val settingsVM: SettingsViewModel by viewModels { InjectorUtilsData.provideSettingsViewModel() }
    private val productSensorVM: ProductSensorViewModel by viewModels { InjectorUtilsData.provideProductSensorViewModelFactory() }
    private val gymProductMapVM: GymProductMapViewModel by viewModels { InjectorUtilsData.provideGymProductMapViewModel() }
    private val savedSequenceVM: ExerciseSequenceViewModel by viewModels { InjectorUtilsData.provideSavedSequenceViewModel() }
    private val sequenceExercisesVm: ExerciseSeqJoinViewModel by viewModels { InjectorUtilsData.provideExerciseSeqJoinViewModel() }
    private val personalSequenceVM: PersonalSequenceExerciseViewModel by viewModels { InjectorUtilsData.providePersonalSequenceExerciseViewModel() }
    private val personalExercisesVm: PersonalExercisesViewModel by viewModels { InjectorUtilsData.providePersonalExercisesViewModel() }
    private val esJoinVM: ExercisesJoinViewModel by viewModels { InjectorUtilsData.provideExercisesJoinViewModel() }
    private val userVM: UserViewModel by viewModels { InjectorUtilsData.provideUserViewModel() }

    internal lateinit var listOfPersonalEs: ArrayList<PersonalSequenceExerciseTable>

    private lateinit var mapOfKnownKits : Map<String,Pair<ProductSensor,List<Boolean>>>

    // Adapters are not view models, so they are created lazily on first use
    private val hardwareAdapterForSelection : HardwareAdapter by lazy { InjectorUtilsData.provideHardwareAdapter(true) { position -> onItemSelected(position) } }
    /**
     * Built by the same provider with false instead of true. Both adapters report taps to
     * onItemSelected, so that handler receives positions from either list.
     */
    private val hardwareAdapterForChange: HardwareAdapter by lazy { InjectorUtilsData.provideHardwareAdapter(false){ position -> onItemSelected(position)}}

    /**
     * Being a Set, a kit added more than once is kept once, as judged by ProductSensor's equals
     * and hashCode.
     */
    lateinit var listOfFoundKits : Set<ProductSensor>

    private lateinit var timeoutResearchDevices: Handler
    /**
     * Declared as a val with no value, so, like the request codes, it must be assigned during
     * construction and cannot be replaced later.
     */
    private val timeoutResearchDevicesRunnable: Runnable
    private lateinit var startResearchRunnable: Runnable

    var listOfTablets = ArrayList<String>()

    private lateinit var timeout5Handler: Handler
    private lateinit var timeout5Runnable: Runnable
    /**
     * These runnables are also fixed at construction. The lateinit runnables above are vars and
     * can be reassigned.
     */
    private val timeoutScanRunnable: Runnable
    private val timeoutPopUp: Runnable
    private val timeoutScanRunnable2: Runnable
    private val timeoutResearchRunnable: Runnable
}
