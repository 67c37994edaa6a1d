package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.Configuration
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.FailedResults
import it.dorriza.euleriaapp.data.FailedSequences
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.GymEvaluation
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.view.DataSynchronization
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

import kotlin.Lazy
import kotlin.Pair

/**
 * The fragment itself receives the scanner, device and measurement callbacks, so those events
 * reach this instance directly.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {
    /**
     * Gives the log tag "MainActivityStartFragment".
     */
    private val TAG = MainActivityStartFragment::class.java.simpleName
    /**
     * Each code tells apart which request a result answers, so they must hold different values.
     */
    private val REQUEST_ENABLE_BLUETOOTH: Int
    private val REQUEST_PERMISSION_LOCATION: Int
    private val REQUEST_ENABLE_INTENT: Int
    private val MY_PERMISSIONS_REQUEST: Int
    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentMainActivityStartBinding
    private lateinit var detailController: NavController
    private lateinit var menuController: NavController
    private lateinit var mSensorViewModel: SensorViewModel
    private lateinit var mBluetoothViewModel: BluetoothViewModel
    private lateinit var mDataViewModel: DataViewModel
    private lateinit var mScanListener: ScanClickInterface
    private lateinit var mDeviceInformationViewModel: DeviceInformationViewModel
    private lateinit var mDialog: AlertDialog
    private lateinit var dialogContext: Context
    private lateinit var dialogBuilder: AlertDialog.Builder
    private lateinit var internetConnectionDialog: InternetConnectionDialog

    private lateinit var saveUserDialog: SaveUserDialog

    private lateinit var mExerciseInformation: ExerciseDetailViewModel
    private lateinit var evaluationsDetailsVM: EvaluationsDetailsViewModel
    lateinit var mUserInformation: UserDetailListViewModel

    private var numDevices = 0
    private var numDevicesStillConnected = 0
    private var numOfKits = 0
    /**
     * These counters start at zero, and being public, other classes can also change them.
     */
    var balanceEvalPendingCont = 0
    var contListOfPendingResut = 0
    private var contListOfNonPendingResut = 0
    private var contListOfResultUpdate = 0
    private var contListOfFailedResults = 0
    private var contListOfFailedSequences = 0
    var contListOfPendingSequences = 0
    var forceSessionMusclesCont = 0
    var forceSessionMusclesRepetitionCont = 0
    var forcePendingSessionCont = 0
    var forcePendingSessionMusclesCont = 0
    var forcePendingSessionMusclesRepetitionCont = 0
    private var evaluationResultsCounter = 0
    var isPendingSequence: Boolean = false
    private var isConnectionToKit = false
    private var hasKitProblemComeFromExercise = false

    private var isDisconnectionFromLogOut = false
    private var exerciseButtonWasPressed = false
    private var settingsButtonWasPressed = false
    private var userButtonWasPressed = false

    lateinit var loginSession: LoginSession
    lateinit var myAssociatedTool: String
    private lateinit var btManager: BluetoothManager

    lateinit var listOfResultsUpdateToSend: List<Results>
    lateinit var listOfPendingResultsToSend: List<Results>
    private lateinit var listOfResultsToSendForNonPendingSequence: List<Results> // lista con tutti i risultati no pending da inviare al server

    private lateinit var listOfFailedResults: List<FailedResults>
    private lateinit var listOfFailedSequences: List<FailedSequences>

    lateinit var applicationContext: Context
    private lateinit var connectivityObserver: NetworkConnectivityObserver
    private lateinit var diconnectingDialog: DisconnectingDialog

    private lateinit var sequenceToSend: Sequences
    lateinit var pendingSequencesToSend: List<Sequences> // lista contente i record delle sequenze pending

    lateinit var forceSessionRequest: ForceSessionRequest

    /**
     * As a set, repeated strings collapse into one entry.
     */
    private var mutableSet = mutableSetOf<String>()

    private var thereWasAKitConnectionProblem = false

    lateinit var emptylist: ArrayList<ParameterValues>
    /**
     * An ArrayList keeps duplicates, so the same BluetoothDevice can appear more than once unless
     * it is checked before adding.
     */
    private lateinit var device_list: ArrayList<BluetoothDevice>
    private val SIDES: List<String>
    private var isResearchScan = false
    var isThisTheFirstTimeGettingTheExerciseHystory = false

    private var wasInternetOffline = true

    private lateinit var mXsDotScanner: DotScanner
    private lateinit var pelbelia1Device: BluetoothDevice
    private lateinit var pelbelia2Device: BluetoothDevice
    private lateinit var timeoutScan: Handler
    private lateinit var timeoutScan2: Handler
    private lateinit var timeoutScan3: Handler
    private lateinit var timeoutScan4: Handler

    var showTheToast = false

    private var wasWifiOn = false

    /**
     * This is created when the fragment is constructed, so it is never null. It has no values or
     * duration until they are set.
     */
    private var researchingTextValueAnimator = ValueAnimator()

    lateinit var dataSynchronization: DataSynchronization

    private lateinit var listOfResultsValues: ArrayList<EvaluationResultsValues>
    lateinit var listOfEvaluationResult: ArrayList<EvaluationsResults>
    private lateinit var selectedKit: ProductSensor
    /**
     * As a set, this holds each ProductSensor once by ProductSensor equality, so a kit reported by
     * several scans is listed a single time.
     */
    private lateinit var listOfFoundKits: MutableSet<ProductSensor>
    private lateinit var config: Configuration
    private lateinit var listFromDB: List<ProductSensor>
    private lateinit var moveAnimation: Animation
    lateinit var forceSessionMuscles: ArrayList<ForceSessionMuscleRequest>
    lateinit var forceSessionMusclesRepetition: ArrayList<ForceSessionMuscleRepetitionRequest>
    lateinit var forcePendingSessionRequest: ArrayList<ForceSessionRequest>
    lateinit var balanceEvalPendingSessionRequest: ArrayList<BalanceEvaluationResultToSend>
    lateinit var forcePendingSessionMuscles: ArrayList<ForceSessionMuscleRequest>
    lateinit var forcePendingSessionMusclesRepetition: ArrayList<ForceSessionMuscleRepetitionRequest>

    private lateinit var btAddress1: String
    private lateinit var btAddress2: String

    /**
     * Each Lazy builds its value on the first .value access, not when the fragment is constructed.
     * The type is Any, so callers must cast to the concrete view model before use.
     */
    private val mListaEsViewModel: Lazy<Any>
    private val ntVW: Lazy<Any>
    private val lsVM: Lazy<Any>
    private val strengthEvalBPVM: Lazy<Any>
    private val strengthEvalMovementVM: Lazy<Any>
    private val strengthEvalTestVM: Lazy<Any>
    private val userVM: Lazy<Any>
    private val exerciseVM: Lazy<Any>
    private val failedSequencesVM: Lazy<Any>
    private val sequencesVM: Lazy<Any>
    private val resultVM: Lazy<Any>
    private val failedResultsVM: Lazy<Any>
    private val settingsVM: Lazy<Any>
    private val productSensorVM: Lazy<Any>
    private val sidesVM: Lazy<Any>
    private val evalBodyPartsVM: Lazy<Any>
    private val evalMovementsVM: Lazy<Any>
    private val evaluationsVM: Lazy<Any>
    private val evaluationsEvalMovementsVM: Lazy<Any>
    private val evaluationsQueueViewModel: Lazy<Any>
    private val evaluationsResultsVm: Lazy<Any>
    private val evaluationResultsValuesVm: Lazy<Any>
    private val gymProductMapVM: Lazy<Any>
    private val savedSequenceVM: Lazy<Any>
    private val sequenceExercisesVm: Lazy<Any>
    private val personalSequenceVM: Lazy<Any>
    private val personalExercisesVm: Lazy<Any>
    private val productDynamometerVM: Lazy<Any>
    private val forcePreferencesVM: Lazy<Any>
    private val balanaceEvaluationsPrefrencesVM: Lazy<Any>
    private val movementPreferencesVM: Lazy<Any>
    private val dynamometerVm: Lazy<Any>
    private val forceSessionVM: Lazy<Any>
    private val forceSessionMuscleVM: Lazy<Any>
    private val forceSessionMuscleRepetitionVM: Lazy<Any>
    private val balanceEvaluationsVM: Lazy<Any>
    private val balanaceEvaluationQueueVM: Lazy<Any>
    private val resultsBalanceVM: Lazy<Any>
    private val hardwareAdapter: Lazy<Any>

    /**
     * There is one entry per String key, and a repeated key keeps only its last pair. The type is
     * a read-only Map, so it is replaced as a whole rather than edited.
     */
    private lateinit var mapOfKnownKits2: Map<String, Pair<ProductSensor, List<Boolean>>>
    private lateinit var foundAddressesForConnection: List<String>
    /**
     * The default of 0 is the first position, which is valid only while the list it indexes is not
     * empty.
     */
    private var selectedKitPosition: Int = 0

    private lateinit var dynaScanHandler: Handler
    private lateinit var dynaConnection: Handler
    private lateinit var dynaLowBattery: Handler
    /**
     * These Runnables are reassignable. Handler.removeCallbacks only drops the instance that was
     * posted, so reassigning one while it is still queued leaves the old one pending.
     */
    private lateinit var dynaScanRunnable: Runnable
    private lateinit var dynaConnectRunnable: Runnable
    private lateinit var startResearchRunnable: Runnable
    private lateinit var dynaLowBatteryRunnable: Runnable
    private lateinit var listOfGymEvalToSend: ArrayList<GymEvaluation>
    /**
     * These are vals, so each Runnable keeps one identity for the fragment's life.
     * Handler.removeCallbacks matches by identity, so the same object that was posted can always
     * be cancelled.
     */
    private val timeoutScanRunnable: Runnable
    private val timeoutResearchRunnable: Runnable
    private val timeoutScanRunnable2: Runnable
}
