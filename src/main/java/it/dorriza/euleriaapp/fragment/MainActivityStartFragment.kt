/*
 * Runs the tablet's main screen. It hosts a menu navigation graph and a detail navigation graph,
 * lets the user pick and connect a kit of two DOT motion sensors, drives the dynamometer
 * connection panel, and keeps the local Room tables in step with the server through
 * NetworkViewModel. Kit handling flows from a research scan (onDotScanned with isResearchScan
 * true) that fills the kit list, through onKitSelected and scanDevices, to timeoutScanRunnable,
 * which uses numDevices to choose between connectDevices and a problem panel. Network work is a
 * chain of requests and LiveData observers: each reply bumps a shared counter, marks the row sent
 * or copies it to a failed table, and posts the next send after a short delay. Many steps are
 * ordered by Handler delays rather than callbacks, so the delays and the call order in
 * onViewCreated (view models, dialogs, connectivity observer, then setObservers) are part of how
 * the screen works.
 */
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
import android.bluetooth.BluetoothAdapter
import androidx.fragment.app.activityViewModels
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.data.*
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import java.util.TreeMap
import android.text.Html
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.data.BalanaceEvaluationsPrefrencesViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationQueueViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesViewModel
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModel
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvaluationsQueueViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsViewModel
import it.dorriza.euleriaapp.data.ExerciseViewModel
import it.dorriza.euleriaapp.data.ExercisesListViewModel
import it.dorriza.euleriaapp.data.FailedResultsViewModel
import it.dorriza.euleriaapp.data.FailedSequencesViewModel
import it.dorriza.euleriaapp.data.ForceModulePreferencesViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceViewModel
import it.dorriza.euleriaapp.data.ProductDynamometerViewModel
import it.dorriza.euleriaapp.data.ProductSensorViewModel
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.SavedSequenceViewModel
import it.dorriza.euleriaapp.data.SequenceExercisesViewModel
import it.dorriza.euleriaapp.data.SequencesViewModel
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.SidesViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTableViewModel
import it.dorriza.euleriaapp.data.UserViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.data.BalanceEvaluationsPreferencesTable
import it.dorriza.euleriaapp.data.EvalBodyParts
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesTable
import it.dorriza.euleriaapp.data.Evaluations
import it.dorriza.euleriaapp.data.EvaluationsEvalMovements
import it.dorriza.euleriaapp.data.ForceModulePreferences
import it.dorriza.euleriaapp.data.Sides
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.utils.Constants
import kotlinx.coroutines.launch
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import it.dorriza.euleriaapp.data.Settings
import it.dorriza.euleriaapp.utils.KotlinLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.SequenceToSend
import android.app.Activity
import android.view.inputmethod.InputMethodManager
import it.dorriza.euleriaapp.utils.Utils
import java.util.Locale
import okhttp3.Headers
import android.widget.Toast
import android.util.TypedValue
import androidx.navigation.navOptions
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavOptions
import it.dorriza.euleriaapp.data.StrengthTestQueue
import androidx.constraintlayout.widget.ConstraintSet
import android.os.Looper
import android.view.animation.AnimationUtils
import android.text.Spanned
import android.Manifest
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.pelbelia.dot.android.sdk.DotSdk
import kotlin.system.exitProcess
import android.content.Intent
import androidx.core.view.isVisible
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.models.FilterProfileInfo
import android.bluetooth.BluetoothProfile
import androidx.lifecycle.Observer
import it.dorriza.euleriaapp.data.StrengthEvaluationP
import it.dorriza.euleriaapp.interfaces.ConnectivityObserver
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.data.ForceMuscleRepetitionResponse
import it.dorriza.euleriaapp.data.GymEvaluationResponse
import it.dorriza.euleriaapp.data.GymProductMap
import it.dorriza.euleriaapp.data.MuscleEvaluationResponse
import it.dorriza.euleriaapp.data.SavedSequence
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.data.SavedSequenceTable
import it.dorriza.euleriaapp.data.SequenceExercisesTable
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyParts
import it.dorriza.euleriaapp.data.StrengthEvaluationMuscles
import it.dorriza.euleriaapp.data.StrengthEvaluationTests
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import retrofit2.Response
import java.util.ArrayList
import android.content.SharedPreferences
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.GymProduct
import it.dorriza.euleriaapp.data.Sets
import it.dorriza.euleriaapp.data.EvaluationResult
import it.dorriza.euleriaapp.data.ExercisesResult
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.StrengthResult
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.PatientsResponse
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.UserTypologiesResponse
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ProductSensorResponse

/**
 * Start screen of the main activity. It receives Bluetooth scan, device and measurement callbacks
 * from the Pelbelia DOT SDK along with click, battery and dialog callbacks, so a single instance
 * handles all of these events.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {
    /**
     * Prefix for KotlinLogger and Log messages, so a line reads like "MainActivityStartFragment a
     * kit was selected".
     */
    private val TAG = MainActivityStartFragment::class.java.simpleName

    /**
     * Passed to Utils.requestEnableBluetooth and matched in onActivityResult; if the user refuses
     * there, a dialog that can only close the app is shown.
     */
    private val REQUEST_ENABLE_BLUETOOTH = 1001

    /**
     * Used both for the explicit fine location request and for resolving location settings in
     * advancedGeolocalizationCheck; onRequestPermissionsResult handles it like
     * MY_PERMISSIONS_REQUEST, except that a granted fine location leads to asking for the
     * remaining permissions.
     */
    private val REQUEST_PERMISSION_LOCATION = 1002

    private val REQUEST_ENABLE_INTENT = 999

    /**
     * Request code of the batch request in requestAllRequiredPermissions, checked again in
     * onRequestPermissionsResult.
     */
    private val MY_PERMISSIONS_REQUEST = 998

    /**
     * Holds the view binding from onCreateView to onDestroyView. Delayed runnables reach the views
     * through _binding?., so a callback that fires after the view is gone skips its UI work
     * instead of throwing.
     */
    private var _binding: FragmentMainActivityStartBinding? = null

    /**
     * Controller of the detailNavFragment host, assigned in onCreateView; the go-to methods
     * navigate it alongside menuController, and because it is lateinit, calling them before the
     * view exists throws.
     */
    private lateinit var detailController: NavController

    /**
     * Controller of the menuNavFragment host; calibration, evaluation and result screens are
     * pushed here with launchSingleTop, so a repeated request for the top destination does not
     * stack a second copy.
     */
    private lateinit var menuController: NavController

    //live data
    private var mSensorViewModel: SensorViewModel? = null

    /**
     * Singleton BluetoothViewModel; checkBluetoothAndPermission reports to it whether Bluetooth is
     * on and every needed permission is granted.
     */
    private var mBluetoothViewModel: BluetoothViewModel? = null

    /**
     * Activity-scoped data shared with the exercise screens: runExercise zeroes its plot values,
     * and the network handlers switch showProgressBar through it.
     */
    private var mDataViewModel: DataViewModel? = null

    private lateinit var mScanListener: ScanClickInterface

    /**
     * Activity-scoped registry of kit addresses, the connected kit, the tablet set and the
     * settings copied from the settings table. Set in onViewCreated and nulled in onDestroyView,
     * which is why callbacks reach it with ?.
     */
    private  var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /**
     * Last permission or Bluetooth dialog created; assigned before show() so the dialog stays
     * referenced while on screen.
     */
    private var mDialog: AlertDialog? = null

    private var dialogContext: Context? = null

    private lateinit var dialogBuilder: AlertDialog.Builder

    /**
     * Dialog shown on 401 replies or when a send finds no login session; its logout button calls
     * back onLogoutPressed.
     */
    private lateinit var internetConnectionDialog: InternetConnectionDialog

    /**
     * Dialog shown when the user tries to leave a new-user form; onSaveUser and onCancelUserSaving
     * answer it.
     */
    private lateinit var saveUserDialog: SaveUserDialog

    // Field containing the information about the exercise and its view-model wathcer
    private var mExerciseInformation: ExerciseDetailViewModel? = null

    /**
     * Activity-scoped evaluation state: the measuring unit, the evaluation queues, dynamometer
     * flags and the strength test queue built in runForceEvaluation.
     */
    private  var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    /**
     * Activity-scoped patient state, also used as a signal bus (kitConnectionProblem,
     * sensorReconnected, saveTheExerciseAndExercise, retryCalibration, mSaveTheUser) that other
     * screens observe.
     */
    var mUserInformation: UserDetailListViewModel? = null

    /**
     * Number of the chosen kit's sensors found by the connection scan; onDotScanned adds one per
     * new matching address and stops the scan at 2, and timeoutScanRunnable branches on 0, 1 or
     * more.
     */
    private var numDevices = 0

    /**
     * Set to 1 by checkNumberOfConnectedDevice when one of the kit's sensors is missing from the
     * sensor view model; with a single sensor found, timeoutScanRunnable keeps numDevices at 1
     * only if this is non-zero.
     */
    private var numDevicesStillConnected = 0

    /**
     * Number of complete kits found by the research scan; while it is 0, the "searching" text and
     * its dot animation stay on screen.
     */
    private var numOfKits = 0

    /**
     * Index of the last pending balance result sent. sendNextBalanceEvalResult increments it
     * before sending, so a call with the counter at 0 sends element 1.
     */
    var balanceEvalPendingCont = 0

    /**
     * Index of the next pending result to send; ResultResponse2 increments it on every reply
     * before reading, so element cont-1 is the result the reply belongs to.
     */
    var contListOfPendingResut = 0

    /**
     * Same scheme for the results of a session just finished, advanced by
     * ResultResponseForNotPending2.
     */
    private var contListOfNonPendingResut = 0

    /**
     * Index into listOfResultsUpdateToSend; resultUpdateResponseObserver adds one per reply, and
     * it returns to 0 once the list is exhausted.
     */
    private var contListOfResultUpdate = 0

    /**
     * Index into listOfFailedResults, advanced only by a successful resend in
     * onFailedResultResponse, so an error stops the resend chain at that row.
     */
    private var contListOfFailedResults = 0

    /**
     * Index into listOfFailedSequences, advanced only on success in onFailedSequenceResponse.
     */
    private var contListOfFailedSequences = 0

    /**
     * Index into pendingSequencesToSend; SequenceResponse2 increments it on every reply, so cont-1
     * names the sequence just answered and cont the next one.
     */
    var contListOfPendingSequences = 0

    /**
     * Index into forceSessionMuscles; the sessionForceMuscleResponse observer advances it after
     * both successes and errors, so one rejected muscle does not stop the rest.
     */
    var forceSessionMusclesCont = 0

    /**
     * Index into forceSessionMusclesRepetition, advanced the same way by the
     * sessionForceMuscleRepetitionResponse observer.
     */
    var forceSessionMusclesRepetitionCont = 0

    /**
     * Index into forcePendingSessionRequest, advanced by the sessionPendingForceResponse observer
     * after every reply.
     */
    var forcePendingSessionCont = 0

    /**
     * Index into forcePendingSessionMuscles, advanced by the pending muscle observer after every
     * reply.
     */
    var forcePendingSessionMusclesCont = 0

    /**
     * Index into forcePendingSessionMusclesRepetition, advanced by handlePendingRepetitionResponse
     * after every reply.
     */
    var forcePendingSessionMusclesRepetitionCont = 0

    private var evaluationResultsCounter = 0

    /**
     * When true, checkIfThereAreStillPendingSequencesOrResults moves on to the next pending
     * sequence; onSendSessionChanged sets it false because a just-finished session is sent on its
     * own path.
     */
    var isPendingSequence: Boolean = false

    /**
     * True from the moment "use kit" is pressed until setUiForSensorProblem or showKitConnectionUi
     * resets it; while true, taps on the kit list are ignored.
     */
    private var isConnectionToKit = false

    /**
     * Chooses the button set of the kit-problem panel: false shows the plain change-kit button,
     * true shows the in-exercise change-kit and save-and-exit buttons.
     */
    private var hasKitProblemComeFromExercise = false

    // overrides

    private var isDisconnectionFromLogOut = false

    /**
     * This flag and the next two remember which menu button was tapped while saveUserDialog was
     * up, so onCancelUserSaving can finish that navigation; each is cleared when used.
     */
    private var exerciseButtonWasPressed = false

    private var settingsButtonWasPressed = false

    private var userButtonWasPressed = false

    /**
     * Professional's login session, filled by useLoginSession from the stored row; most chains
     * check it for null before sending with loginSession!!.
     */
    var loginSession : LoginSession? = null

    /**
     * gym_tool of the product map row whose serial equals Constants.PRODUCT_CODE, read in
     * onCreate.
     */
    private var myAssociatedTool: String? = null

    private lateinit var btManager: BluetoothManager

    /**
     * Results to resend as updates; shouldUpdateResultObserver sends element 0 and
     * resultUpdateResponseObserver walks the rest in order.
     */
    var listOfResultsUpdateToSend: List<Results>? = null

    /**
     * Pending results of the current pending sequence, or of no sequence; it is loaded in a
     * coroutine, so senders read it only after a delay.
     */
    var listOfPendingResultsToSend: List<Results>? = null

    /**
     * Results of the session just finished, loaded by getResultsToSendBySessionID and walked by
     * ResultResponseForNotPending2.
     */
    private var listOfResultsToSendForNonPendingSequence: List<Results>? = null

    /**
     * Failed results not yet resent, loaded in onViewCreated and walked by sendNextFailedResult.
     */
    private var listOfFailedResults : List<FailedResults>? = null

    //LIST OF FAILED SEQUENCES IN THIS THERE ARE ALL THE SEQUENCES THAT DID NOT GET SENT CORRECTLY TO THE SERVER
    private var listOfFailedSequences: List<FailedSequences>? = null

    //Variables

    lateinit var applicationContext: Context

    /**
     * Created at the end of onViewCreated, just before setObservers collects its status flow;
     * swapping the two would hit the uninitialized lateinit.
     */
    private lateinit var connectivityObserver : NetworkConnectivityObserver

    /**
     * Dialog kept up while a sequence session is being sent; dismissed when its results are done,
     * when the connection drops, or on logout.
     */
    private lateinit var diconnectingDialog: DisconnectingDialog

    /**
     * Sequence of the session just finished, loaded in a coroutine by getSequenceToSend;
     * sendSequenceDelayed reads it 50 ms later.
     */
    private var sequenceToSend: Sequences? = null

    /**
     * Pending sequences walked by SequenceResponse2 and
     * checkIfThereAreStillPendingSequencesOrResults; deleteSequence receives this list together
     * with an index.
     */
    var pendingSequencesToSend: List<Sequences>? = null

    var forceSessionRequest: ForceSessionRequest? = null

    /**
     * Addresses seen in the current research scan; add returns false for a repeat, so each sensor
     * is counted once per scan. Cleared on refresh and whenever the kit panel reopens.
     */
    private var mutableSet = mutableSetOf<String>()

    /**
     * Set by the reconnect button; timeoutScanRunnable then reports into the kit-problem panel
     * instead of the kit-selection panel, and a successful reconnect clears it.
     */
    private var thereWasAKitConnectionProblem = false

    /**
     * Used as parameters_values for downloaded results that carry none;
     * checkIfThereAreStillPendingSequencesOrResults refills it with a single ParameterValues
     * entry.
     */
    internal var emptylist: ArrayList<ParameterValues> = ArrayList<ParameterValues>()

    /**
     * BluetoothDevices found by the connection scan, one per address; connectDevices requests a
     * connection for each of them.
     */
    private var device_list: ArrayList<BluetoothDevice> = ArrayList()

    /**
     * Maps a server side_id to a side name by position: side_id 1 gives "left" and 4 gives "none",
     * and an id outside 1..4 makes the lookup throw. The order matches the Sides rows seeded in
     * onCreate.
     */
    private val SIDES = listOf<String>("left", "right", "both", "none")

    /**
     * Selects the branch of onDotScanned: true lists whole known kits for the user to choose,
     * false collects the two sensors of the chosen kit for connection.
     */
    private var isResearchScan = true

    /**
     * Reset to true each time the view is created.
     */
    internal var isThisTheFirstTimeGettingTheExerciseHystory = true

    /**
     * Set when the connection was lost while wifi was on; handleConnectionState uses it to run
     * doSomethingOnNetworkChange when the connection comes back.
     */
    private var wasInternetOffline: Boolean = false

    //Sensor
    private var mXsDotScanner: DotScanner? = null

    /**
     * Remote devices for the chosen kit's two addresses, taken from the Bluetooth adapter in
     * onKitSelected.
     */
    private var pelbelia1Device: BluetoothDevice? = null

    private var pelbelia2Device: BluetoothDevice? = null

    /**
     * Handler() takes the looper of the thread that builds the fragment. Each of these four
     * handlers carries one runnable: timeoutScan the 3 s connection-scan timeout, timeoutScan2 the
     * 5 s icon repaint, timeoutScan3 the 10 s research timeout and timeoutScan4 the 3 s research
     * restart; onDestroyView removes all four.
     */
    private var timeoutScan = Handler()

    private var timeoutScan2 = Handler()

    private var timeoutScan3 = Handler()

    private var timeoutScan4 = Handler()

    /**
     * False while a calibration, evaluation or result screen is open, which suppresses the "no
     * connection" toast; onSendSessionChanged sets it back to true.
     */
    internal var showTheToast = true

    /**
     * Last wifi state reported by the connectivity flow: true after Available, false after any
     * other status.
     */
    private var wasWifiOn = true

    /**
     * Replaced by animateResearchingTextView on every call; cancel() reaches only the animator
     * currently stored.
     */
    private var researchingTextValueAnimator = ValueAnimator()

    /**
     * Synchronization dialog, dismissed after the downloaded results have been stored.
     */
    lateinit var dataSynchronization: DataSynchronization

    private var listOfResultsValues: ArrayList<EvaluationResultsValues> = ArrayList()

    internal var listOfEvaluationResult: ArrayList<EvaluationsResults> = ArrayList()

    /**
     * Kit tapped in the list; onKitSelectedClick dereferences it with !!, which is why the active
     * use-kit button is only shown after a tap.
     */
    private var selectedKit: ProductSensor? = null

    /**
     * Complete kits found by the research scan; helperCheckDiscoveredStatus refuses a second entry
     * with the same two addresses.
     */
    private var listOfFoundKits: MutableSet<ProductSensor> = mutableSetOf()

    /**
     * Contents of configurationGym.json; null when the file is missing or unreadable, in which
     * case the demo-patient lookups are skipped.
     */
    private var config: Configuration? = null

    /**
     * Kits stored in the product sensor table; with n kits stored, the research scan stops as soon
     * as 2n distinct known addresses have been seen.
     */
    private var listFromDB: List<ProductSensor> ?= null

    private lateinit var moveAnimation: Animation

    /**
     * Muscle requests of the current force session, sent one by one from the
     * sessionForceMuscleResponse observer once the session itself was accepted.
     */
    internal var forceSessionMuscles = ArrayList<ForceSessionMuscleRequest>()

    internal var forceSessionMusclesRepetition = ArrayList<ForceSessionMuscleRepetitionRequest>()

    /**
     * Force data of older, unsent sessions: the pending chain walks these sessions, then
     * forcePendingSessionMuscles, then forcePendingSessionMusclesRepetition.
     */
    internal var forcePendingSessionRequest = ArrayList<ForceSessionRequest>()

    /**
     * Pending balance results, sent one at a time by sendNextBalanceEvalResult after each
     * successful reply.
     */
    internal var balanceEvalPendingSessionRequest = ArrayList<BalanceEvaluationResultToSend>()

    internal var forcePendingSessionMuscles = ArrayList<ForceSessionMuscleRequest>()

    internal var forcePendingSessionMusclesRepetition = ArrayList<ForceSessionMuscleRepetitionRequest>()

    /**
     * Addresses of the chosen kit, set in onKitSelected; the kit list's connection observer
     * compares change events against them.
     */
    private var btAddress1: String? = null

    private var btAddress2: String? = null

    /**
     * Every view model below is shared with the activity through activityViewModels. Its factory
     * lambda casts the application to GymApplication and wraps one DAO of the app database; the
     * lambda runs on first access, which must happen while the fragment is attached.
     */
    private val mListaEsViewModel: ExercisesListViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.exercisesListDao()
        ExercisesListViewModelFactory(userDao)
    }

    /**
     * Network view model: every request in this class goes through it, and every reply comes back
     * as one of its LiveData values observed in setObservers.
     */
    val ntVW: NetworkViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val repository = NetworkRepository()
        NetworkViewModelProvider(application, repository)
    }

    /**
     * Login session table; logSession holds the session in memory, and loginSessionManagement
     * replaces the stored row when the server sends new credential headers.
     */
    val lsVM: LoginSessionViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.loginSessionDao()
        LoginSessionViewModelFactory(userDao)
    }

    val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val dao = application.database.strengthEvalBodyPartDao()
        StrengthEvaluationBodyPartTableViewModelFactory(dao)
    }

    val strengthEvalMovementVM: StrengthEvaluationMovementTableViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.strengthEvalMovementDao()
        StrengthEvaluationMovementTableViewModelFactory(userDao)
    }

    val strengthEvalTestVM: StrengthEvaluationTestTableViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.strengthEvalTestDao()
        StrengthEvaluationTestTableViewModelFactory(userDao)
    }

    val userVM: UserViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.userDao()
        UserViewModelFactory(userDao)
    }

    val exerciseVM: ExerciseViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.exercisesDao()
        ExerciseViewModelFactory(userDao)
    }

    val failedSequencesVM: FailedSequencesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.failedSequencesDao()
        FailedSequencesViewModelFactory(userDao)
    }

    val sequencesVM: SequencesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.sequencesDao()
        SequencesViewModelFactory(userDao)
    }

    val resultVM: ResultsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.resultsDao()
        ResultsViewModelFactory(userDao)
    }

    val failedResultsVM: FailedResultsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.failedResultsDao()
        FailedResultsViewModelFactory(userDao)
    }

    /**
     * Settings row id 1 is created in onViewCreated when the table is empty and then observed for
     * music, compensation, volume and measuring unit.
     */
    private val settingsVM: SettingsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.setttingsDao()
        SettingsViewModelFactory(userDao)
    }

    /**
     * Stored kits: read into listFromDB at start and replaced when the server's kit list differs
     * from it.
     */
    val productSensorVM: ProductSensorViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.productSensorDao()
        ProductSensorViewModelFactory(userDao)
    }

    val sidesVM: SidesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.sidesDao()
        SidesViewModelFactory(userDao)
    }

    val evalBodyPartsVM: EvalBodyPartsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evalBodyPartsDao()
        EvalBodyPartsViewModelFactory(userDao)
    }

    val evalMovementsVM: EvalMovementsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evalMovementsDao()
        EvalMovementsViewModelFactory(userDao)
    }

    val evaluationsVM: EvaluationsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evaluationsDao()
        EvaluationsViewModelFactory(userDao)
    }

    val evaluationsEvalMovementsVM: EvaluationsEvalMovementsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evaluationsEvalMovementsDao()
        EvaluationsEvalMovementsViewModelFactory(userDao)
    }

    val evaluationsQueueViewModel: EvaluationsQueueViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evaluationsQueueDao()
        EvaluationsQueueViewModelFactory(userDao)
    }

    val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evaluationsResultsDao()
        EvaluationsResultsViewModelFactory(userDao)
    }

    val evaluationResultsValuesVm: EvaluationResultsValuesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evaluationResultsValuesDao()
        EvaluationResultsValuesViewModelFactory(userDao)
    }

    val gymProductMapVM: GymProductMapViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.gymProductMapDao()
        GymProductMapViewModelFactory(userDao)
    }

    val savedSequenceVM: SavedSequenceViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.savedSequenceDao()
        SavedSequenceViewModelFactory(userDao)
    }

    val sequenceExercisesVm: SequenceExercisesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.sequenceExercisesDao()
        SequenceExercisesViewModelFactory(userDao)
    }

    val personalSequenceVM: PersonalSequenceViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.personalSequenceDao()
        PersonalSequenceViewModelFactory(userDao)
    }

    val personalExercisesVm: PersonalSequenceExercisesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.personalSequenceExercisesDao()
        PersonalSequenceExercisesViewModelFactory(userDao)
    }

    val productDynamometerVM: ProductDynamometerViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.productDynamometerDao()
        ProductDynamometerViewModelFactory(userDao)
    }

    val forcePreferencesVM: ForceModulePreferencesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.forceModulePreferencesDao()
        ForceModulePreferencesViewModelFactory(userDao)
    }

    val balanaceEvaluationsPrefrencesVM: BalanaceEvaluationsPrefrencesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.balanceEvaluationsPreferencesDao()
        BalanaceEvaluationsPrefrencesViewModelFactory(userDao)
    }

    val movementPreferencesVM: EvaluationMovementsPreferencesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.evaluationMovementPreferencesDao()
        EvaluationMovementsPreferencesViewModelFactory(userDao)
    }

    /**
     * Built with the default factory; it scans for the known dynamometer addresses and reports
     * found, connected and battery level through LiveData.
     */
    private val dynamometerVm: DynamometerViewModel by activityViewModels()

    val forceSessionVM: ForceSessionViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.forceSessionDao()
        ForceSessionViewModelFactory(userDao)
    }

    val forceSessionMuscleVM: ForceSessionMuscleViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.forceSessionMuscleDao()
        ForceSessionMuscleViewModelFactory(userDao)
    }

    val forceSessionMuscleRepetitionVM: ForceSessionMuscleRepetitionViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.forceSessionMuscleRepetitionDao()
        ForceSessionMuscleRepetitionViewModelFactory(userDao)
    }

    val balanceEvaluationsVM: BalanceEvaluationsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.balanceEvaluationsDao()
        BalanceEvaluationsViewModelFactory(userDao)
    }

    val balanaceEvaluationQueueVM: BalanceEvaluationQueueViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.balanceEvaluationQueueDao()
        BalanceEvaluationQueueViewModelFactory(userDao)
    }

    val resultsBalanceVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.balanceEvaluationResultDao()
        BalanceEvaluationsResultsViewModelFactory(userDao)
    }

    /**
     * Adapter of recyclerSensorSelection that lists found kits; its click listener is set in
     * onViewCreated.
     */
    private val hardwareAdapter = SensorsListAdapter()

    /**
     * Known kits keyed by set, each holding the kit and one seen flag per sensor; e.g. key "3"
     * maps to (kit, [true, false]) after only the first sensor was seen. restMapOfKnownKits resets
     * the flags before a new research scan.
     */
    private var mapOfKnownKits2: MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> =
        mutableMapOf()

    /**
     * Addresses found by the connection scan, in arrival order; with one sensor found,
     * timeoutScanRunnable reads element 0 to tell which sensor it was.
     */
    private var foundAddressesForConnection: MutableList<String> = ArrayList()

    /**
     * Adapter position of the tapped kit; it stays -1 until a tap, and
     * findViewHolderForLayoutPosition(-1) returns null, so the holder updates are skipped.
     */
    private var selectedKitPosition = -1

    /**
     * Handlers for the dynamometer panel: the 30 s scan timeout, the 18 s connection timeout and
     * the 30 s low-battery banner.
     */
    private var dynaScanHandler = Handler()

    private var dynaConnection = Handler()

    private var dynaLowBattery = Handler()

    // Dynamometer not found: show the retry option and stop scanning.
    private val dynaScanRunnable = Runnable {
        // Posted 30 s after connectDyna turns true and removed when the dynamometer is found, so
        // this runs only when the scan finds nothing in time.
        _binding?.dynoConnectionMessge3?.setText(Html.fromHtml(
           resources.getString(R.string.dynamometerNotFound), Html.FROM_HTML_MODE_LEGACY))
        _binding?.continueWithDyno?.visibility = View.GONE
        _binding?.continueWithDynoActive?.visibility = View.GONE
        _binding?.retryDynoConnection?.visibility = View.GONE
        _binding?.retryDynoConnectionActive?.visibility = View.VISIBLE
        _binding?.layoutMask?.visibility = View.VISIBLE
        _binding?.layoutDynoConnection?.visibility = View.VISIBLE
        // Retry is the only active button left; pressing it restarts the dynamometer scan.
        dynamometerVm.stopTheScan()
    }

    // Dynamometer connection failed: show the retry option and stop scanning.
    private val dynaConnectRunnable = Runnable {
        // Posted 18 s after the dynamometer is found and removed once it reports connected.
        _binding?.dynoConnectionMessge3?.setText(Html.fromHtml(
            resources.getString(R.string.dynamometerFailedConnection), Html.FROM_HTML_MODE_LEGACY))
        _binding?.continueWithDyno?.visibility = View.GONE
        _binding?.continueWithDynoActive?.visibility = View.GONE
        _binding?.retryDynoConnection?.visibility = View.GONE
        _binding?.retryDynoConnectionActive?.visibility = View.VISIBLE
        dynamometerVm.stopTheScan()
    }

    /**
     * Restarts the research scan; timeoutResearchRunnable reposts it 3 s after each 10 s scan, so
     * searching repeats until it is removed by continue-without-kit, use-kit or onDestroyView.
     */
    private val startResearchRunnable = Runnable {
        // While no kit has been found the searching text is shown again with a fresh dot
        // animation.
        if (numOfKits == 0) {
            _binding?.textViewReserching?.visibility = View.VISIBLE
            _binding?.textViewNoKitFound?.visibility = View.GONE
            animateResearchingTextView()
        }
        researchDevices()
    }

    /**
     * Hides the low-battery banner 30 s after it was shown.
     */
    private val dynaLowBatteryRunnable = Runnable {
        _binding?.lowBatteryConstraint?.visibility = View.GONE
    }

    private var listOfGymEvalToSend: ArrayList<GymEvaluation> = ArrayList()

    // Runs when the scan times out: stops the scan and updates the UI according to the number of found devices
    private val timeoutScanRunnable = Runnable {
        // Runs 3 s after scanDevices starts the connection scan for the chosen kit.
        mXsDotScanner?.stopScan()
        // No device found
        if (numDevices==0) {

            // A failed reconnection updates the kit-problem panel; otherwise the selection panel
            // offers a retry and both sensor icons of the tapped kit turn inactive.
            if (thereWasAKitConnectionProblem) {
                setUiForFailedReconnectionInKitConnectionProblemPanel()
            } else {
                setUiForSensorProblem()

                // The holder is looked up by the tapped position; if it is off screen or nothing
                // was tapped the lookup gives null and the icons are not touched.
                val holder = _binding?.recyclerSensorSelection?.findViewHolderForLayoutPosition(selectedKitPosition) as? SensorsListAdapter.SensorsViewHolder

                holder?.sensor1Inactive()
                holder?.sensor2Inactive()
            }

            // One device found
        } else if (numDevices==1) {
            // With one sensor found, numDevices stays 1 only when checkNumberOfConnectedDevice saw
            // a sensor still known; with numDevicesStillConnected at 0 it goes back to 0 for the
            // next scan.
            if (numDevicesStillConnected == 0) {
                numDevices = 0
            } else {
                numDevices = 1
            }

            if (thereWasAKitConnectionProblem) {

                setUiForFailedReconnectionInKitConnectionProblemPanel()

            } else {
                setUiForSensorProblem()

                // The first found address decides which icon lights up: equal to btAddress1 means
                // sensor 1 answered and sensor 2 did not.
                if (foundAddressesForConnection!![0].equals(mSensorViewModel?.btAddress1)) {
                    val holder = _binding?.recyclerSensorSelection?.findViewHolderForLayoutPosition(selectedKitPosition) as? SensorsListAdapter.SensorsViewHolder

                    holder?.sensor1Active()
                    holder?.sensor2Inactive()

                } else {
                    val holder = _binding?.recyclerSensorSelection?.findViewHolderForLayoutPosition(selectedKitPosition) as? SensorsListAdapter.SensorsViewHolder

                    holder?.sensor1Inactive()
                    holder?.sensor2Active()
                }

            }

            // Two devices found
        } else {
            // try to connect
            connectDevices()
            // if there was a problem, we should display in the correct way a different message
            if (thereWasAKitConnectionProblem) {
                // reset thereWasAKitConnectionProblem
                thereWasAKitConnectionProblem = false
                // set a little message to say actually numDevices is 2 (2 sensors connected back)
                _binding?.kitConnectionProblemMessage1?.visibility = View.GONE
                // Both sensors came back during a reconnection: every problem text and button is
                // hidden and only the "connection done" text remains.
                _binding?.kitConnectionProblemMessage2FirstPart?.visibility = View.GONE
                _binding?.kitConnectionProblemMessage2ThirdPart?.visibility = View.GONE
                _binding?.textViewComma?.visibility = View.GONE
                _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE
                _binding?.riconnectionButtonKitProblemActive?.visibility = View.GONE
                _binding?.kitConnectionFailedMessage?.visibility = View.GONE
                // The buttons hidden depend on where the problem was raised; the in-exercise flag
                // is cleared here for the next problem.
                if (hasKitProblemComeFromExercise) {
                    hasKitProblemComeFromExercise = false
                    _binding?.changeKitButtonInExerciseInactive?.visibility = View.GONE
                    _binding?.saveAndExitKitButtonInactive?.visibility = View.GONE
                } else {
                    _binding?.changeKitButtonKitProblemInactive?.visibility = View.GONE
                }
                _binding?.riconnectionButtonKitProblemInactive?.visibility = View.GONE
                _binding?.kitConnectionProblemMessage2SecondPart?.visibility = View.GONE
                // The success text stays on screen for the 5 s before the panel closes.
                _binding?.textViewConnectionDone?.visibility = View.VISIBLE
                // wait five seconds and then hide the pannel
                Handler().postDelayed({
                    // After 5 s the panel closes and three signals tell the observing screens that
                    // the kit is back, that a balance evaluation may restart and that the sensors
                    // reconnected.
                    _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
                    _binding?.layoutMask?.visibility = View.GONE
                    mUserInformation?.kitConnectionProblem?.value = false
                    mUserInformation?.shouldRestartBalanceEval?.value = true
                    mUserInformation?.sensorReconnected?.value = true
                },5000)
            } else {
                // Normal selection path: while connectDevices works, continue-without-kit is
                // swapped for its inactive copy and refresh shows its inactive drawable.
                _binding?.continueWithoutKitButton?.visibility = View.GONE
                _binding?.continueWithoutKitButtonInactive?.visibility = View.VISIBLE
                _binding?.refreshButton?.setBackground(resources.getDrawable(R.drawable.refresh_inactive, context?.theme))
            }
        }
    }

    /**
     * Runs 10 s after researchDevices: stops the scan, shows "no kit found" when nothing was
     * found, stops the refresh spinner and schedules the next round.
     */
    private val timeoutResearchRunnable = Runnable {
        mXsDotScanner?.stopScan()
        // Continue-without-kit becomes clickable again once a round ends empty.
        if (numOfKits == 0) {
            _binding?.textViewReserching?.visibility = View.GONE
            researchingTextValueAnimator.cancel()
            _binding?.textViewNoKitFound?.visibility = View.VISIBLE

            _binding?.continueWithoutKitButton?.isClickable = true

        }
        stopRefreshAnimation()

        // The next research round starts 3 s later, giving a cycle of 10 s scanning, a 3 s pause
        // and the 260 ms start delay inside researchDevices.
        timeoutScan4!!.postDelayed(startResearchRunnable, 3000)
    }

    /**
     * Runs 5 s after connectDevices requested two or more sensors, to repaint the header icons of
     * sensors that reached state 2.
     */
    private val timeoutScanRunnable2 = Runnable {
        //Se ci sono dei sensori connessi ma che per qualche stana ragione non sono stati trovati dalla ricerca
        //allora il loro background viene cambiato
        for (sensor in mSensorViewModel?.allSensors!!) {
            if (sensor != null) {
                // Connection state 2 is the connected value used throughout this class, the same
                // number as BluetoothProfile.STATE_CONNECTED; only sensors matching one of the kit
                // addresses get a connected icon.
                if (sensor.connectionState == 2) {
                    if (sensor!!.address ==mSensorViewModel?.btAddress1) {
                        _binding?.device1?.background = applicationContext.getDrawable(
                            R.drawable.sensor1con
                        )
                    }
                    if (sensor?.address == mSensorViewModel?.btAddress2) {
                        _binding?.device2?.background = applicationContext.getDrawable(
                            R.drawable.sensor2con
                        )
                    }
                }
            }
        }

    }

    /**
     * Non-null view of _binding for code that runs only while the view exists; used before
     * onCreateView or after onDestroyView it throws.
     */
    private val binding get() = _binding!!

    private var listOFDynaAddress : MutableList<String> = mutableListOf()

    /**
     * Cleared together with the other found-kit state when the kit panel reopens.
     */
    private val listOfKnownKits = mutableSetOf<String>()

    /**
     * Seeds reference and preference tables at each fragment creation; the work runs in
     * lifecycleScope so the view model calls can suspend.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        // The personal sequence tables are emptied every time this fragment is created.
        personalExercisesVm.clearAllData()
        personalSequenceVM.clearAllData()
        // All seeding runs in one coroutine, so each table step finishes before the next starts.
        lifecycleScope.launch {


            // Every product map row goes into the tablet set; the row whose serial equals
            // PRODUCT_CODE also names this tablet's tool.
            val gymProductMap = gymProductMapVM.getMap()

            gymProductMap.forEach {

                // Serial comparison is exact, so a code differing only in case does not match.
                if (it.serial == Constants.PRODUCT_CODE) {
                    myAssociatedTool = it.gym_tool
                }
                mDeviceInformationViewModel?.tabletsSet?.add(TabletCenter(it.serial, it.version))
            }

            // Inizializzo tabella preferenze forza se è vuota
            var forcePreferences = forcePreferencesVM.getAllPreferences()

            // A row with id 1 is inserted only when the table is empty, so preferences changed
            // later by the user survive a restart.
            if (forcePreferences.isNullOrEmpty()) {
                forcePreferencesVM.addForceModulePreferences(
                    ForceModulePreferences(
                        1,
                        "both",
                        5,
                        5,
                        3,
                        null
                    )
                )
            }


            // Inizializzo tabella preferenze MOVIMENTI se è vuota
            var movementPreferences = movementPreferencesVM.getAllPreferences()

            // Same rule for the movement evaluation preferences.
            if (movementPreferences.isNullOrEmpty()) {
                movementPreferencesVM.addEvaluationMovementPreferences(
                    EvaluationMovementsPreferencesTable(
                        1,
                        "left",
                        10,
                        5,
                        10,
                        null
                    )
                )
            }


            // Inizializzo tabella preferenze BILANCIAMENTO se è vuota
            var balancePreferences = balanaceEvaluationsPrefrencesVM.getAllPreferences()

            // Same rule for the balance evaluation preferences.
            if (balancePreferences.isNullOrEmpty()) {
                balanaceEvaluationsPrefrencesVM.addForceModulePreferences(
                    BalanceEvaluationsPreferencesTable(
                        1,
                        "both",
                        30,
                        true,
                        false,
                        true,
                        null
                    )
                )
            }

            // Lookup tables are written on every creation with fixed ids; side ids 1 to 4 line up
            // with SIDES, where side_id - 1 is the index.
            sidesVM.insertAllSidesVM(
                arrayListOf(
                    Sides(1, "left"),
                    Sides(2, "right"),
                    Sides(3, "both"),
                    Sides(4, "none")
                )
            )
            // Body part ids 1 to 5 are the ones referenced by the second argument of the
            // evaluation and evaluation-movement rows below.
            evalBodyPartsVM?.insertAllEvalBodyPartsVM(
                arrayListOf(
                    EvalBodyParts(1, "e_b_knee"),
                    EvalBodyParts(2, "e_b_hip"),
                    EvalBodyParts(3, "e_b_shoulder"),
                    EvalBodyParts(4, "e_b_ankle"),
                    EvalBodyParts(5, "e_b_neck")
                )
            )
            // Movement ids 1 to 12, referenced by the third argument of EvaluationsEvalMovements.
            evalMovementsVM?.insertAllEvalMovementsVM(
                arrayListOf(
                    EvalMovements(1, "e_m_flexion"),
                    EvalMovements(2, "e_m_extension"),
                    EvalMovements(3, "e_m_abduction"),
                    EvalMovements(4, "e_m_adduction"),
                    EvalMovements(5, "e_m_intrarot"),
                    EvalMovements(6, "e_m_extrarot"),
                    EvalMovements(7, "e_m_flexion_p"),
                    EvalMovements(8, "e_m_extension_d"),
                    EvalMovements(9, "e_m_eversion"),
                    EvalMovements(10, "e_m_inversion"),
                    EvalMovements(11, "e_m_lateral_flex"),
                    EvalMovements(12, "e_m_rotation")
                )
            )
            // One evaluation row per body part, with the same id as the body part it refers to.
            evaluationsVM?.insertAllEvaluationsVM(
                arrayListOf(
                    Evaluations(1, 1, 1, 10, 10), // Ginocchio
                    Evaluations(2, 2, 1, 10, 10), // Anca
                    Evaluations(3, 3, 1, 10, 10),
                    Evaluations(4, 4, 1, 10, 10),
                    Evaluations(5, 5, 1, 10, 10)
                )
            )
            // Each row pairs a body part id with a movement id; e.g. row 14 joins body part 4
            // (e_b_ankle) with movement 7 (e_m_flexion_p). Row ids run from 1 to 21 without gaps.
            evaluationsEvalMovementsVM?.insertAllEvaluationsEvalMovementsVM(
                arrayListOf(
                    // Ginocchio
                    EvaluationsEvalMovements(1, 1, 1, 150, true), //Fles
                    EvaluationsEvalMovements(2, 1, 2, 21, true), //Ext
                    // Anca
                    EvaluationsEvalMovements(3, 2, 1, 150, true), //Fles ANCA
                    EvaluationsEvalMovements(4, 2, 2, 150, true), //Ext ANCA
                    EvaluationsEvalMovements(5, 2, 3, 90, true), //Abd ANCA
                    EvaluationsEvalMovements(6, 2, 4, 60, true), //Add ANCA
                    EvaluationsEvalMovements(7, 2, 5, 90, true), //Int Rot ANCA
                    EvaluationsEvalMovements(8, 2, 6, 90, true), //Ext Rot ANCA
                    // Spalla
                    EvaluationsEvalMovements(9, 3, 1, 180, true), //Flex SPAL
                    EvaluationsEvalMovements(10, 3, 2, 90, true), //Ext SPAL
                    EvaluationsEvalMovements(11, 3, 3, 180, true), //Abd SPAL
                    EvaluationsEvalMovements(12, 3, 5, 120, true), //Int Rot SPAL
                    EvaluationsEvalMovements(13, 3, 6, 120, true), //Ext Rot SPAL
                    // Caviglia
                    EvaluationsEvalMovements(14, 4, 7, 90, true), //Flex Pal CAV
                    EvaluationsEvalMovements(15, 4, 8, 90, true), //Flex Dors CAV
                    EvaluationsEvalMovements(16, 4, 9, 90, true), //Ever CAV
                    EvaluationsEvalMovements(17, 4, 10, 90, true), //Inv CAV
                    //COLLO
                    EvaluationsEvalMovements(18, 5, 1, 120, true), //Flex COLLO
                    EvaluationsEvalMovements(19, 5, 2, 120, true), //Ext COLLO
                    EvaluationsEvalMovements(20, 5, 11, 90, true), //LAt  COLLO
                    EvaluationsEvalMovements(21, 5, 12, 120, true), //Rot  COLLO

                    )
            )


        }
    }

    /**
     * Inflates the layout, takes the two navigation controllers and registers the back handler;
     * returns the binding root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMainActivityStartBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Both NavHostFragments are children of this fragment, so they are found through
        // childFragmentManager; each cast fails if the layout lacks that host.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.menuNavFragment) as NavHostFragment
        val navController = navHostFragment.navController
        menuController = navController

        val navHostFragmentDetail =
            childFragmentManager.findFragmentById(R.id.detailNavFragment) as NavHostFragment
        val navControllerDetail = navHostFragmentDetail.navController
        detailController = navControllerDetail


        (activity as MainActivity).setOnBackPressedListener(object : onBackListener{
            // Back presses forwarded by MainActivity land in executeBack, which returns to the
            // user screen and restores the split layout.
            override fun doBack() {
                executeBack()
            }
        })


        return root
    }

    /**
     * Callback type MainActivity invokes on a back press.
     */
    interface onBackListener {
        fun doBack()
    }

    /**
     * Wires the whole screen. The order matters: bindViewModel before any sensor callback, the
     * activity view models before the observers that use them, the dialogs before the replies that
     * show them, and connectivityObserver before setObservers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // lifecycleOwner lets LiveData bound in the layout follow the view's lifecycle; the
        // fragment variable lets the layout call its public methods.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            mainActivityStartFragment = this@MainActivityStartFragment



            // The evaluation button is the only menu button wired here; onClick handles its id.
            _binding?.evaluationButton?.setOnClickListener(mainActivityStartFragment)


        }

            // Reads configurationGym.json from the app's external files directory. Any exception,
            // including a null product_code hitting !!, is swallowed, leaving config as already
            // assigned and Constants unchanged.
            try {
                val fis = File(requireContext().getExternalFilesDir(null), "configurationGym.json")
                val text = BufferedReader(FileReader(fis)).use { it.readText() }
                val type = object : TypeToken<Configuration>() {}.type
                config = Gson().fromJson(text, type)
                Constants.PRODUCT_CODE = config?.product_code!!
                // Stored uppercased, e.g. "ab12" becomes "AB12"; the demo patient keys append
                // "000" to this value.
                Constants.CENTER_LINK_CODE = config?.center_link_code!!.uppercase()


            } catch (e: Exception) {
            }


        // Marks the next exercise history download as the first for this view.
        isThisTheFirstTimeGettingTheExerciseHystory = true

        // The user button starts highlighted, matching the menu graph's start screen.
        manageButtonMenu(R.id.user_button)
        // Created once per view and dismissed when downloaded results have been stored.
        dataSynchronization  = DataSynchronization(requireContext())
        applicationContext = requireContext()
        // Fetches the sensor singletons and starts watching sensor connection changes; later code
        // assumes mSensorViewModel is set.
        bindViewModel()


        // requireActivity as owner gives the same instances that the other screens of MainActivity
        // use.
        evaluationsDetailsVM = ViewModelProvider(requireActivity())[EvaluationsDetailsViewModel::class.java]
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        mDeviceInformationViewModel = ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java]
        mExerciseInformation = ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java]
        mDataViewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        // Dialog context is the fragment's context, not the application.
        dialogContext = applicationContext
        // handling navigation to page (menu)
        // setting navigation menu
        binding.layoutMenu.setOnClickListener {
            // it.id here is the menu layout's own id, which matches none of manageButtonMenu's
            // cases, so a click on the layout itself leaves every button idle.
            manageButtonMenu(it.id)

        }
            // Menu entries are shown according to the modules enabled in Utils.
            this.setTheModulesVisibility()
        // The dialog's logout callback is this fragment's onLogoutPressed.
        internetConnectionDialog = InternetConnectionDialog(requireContext(),this)
        // SDK setup comes before any DotScanner is created.
        initPelbeliaDotSdk()
        // May ask for permissions or Bluetooth; when all is ready, checkBluetoothState starts a
        // research scan 3 s later.
        checkBluetoothAndPermission()



        // Initialize ViewModels  from singleton in order to avoid to deal with lifecylle callback asynchronicity
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        // Same singletons bindViewModel already fetched; the assignments are idempotent.
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        // The dialog reports through onSaveUser and onCancelUserSaving.
        saveUserDialog = SaveUserDialog(requireContext(),this)

        // Marks the session as a professional's.
        mUserInformation?.loggedAsProfessional = true
        // The professional's stored login session becomes the one every request uses.
        lsVM.getLoginSession(ntVW.idProfessional).observe(viewLifecycleOwner) {
            useLoginSession(this, it)
        }
            // Dialog shown while a finished sequence session is being sent.
            diconnectingDialog = DisconnectingDialog(requireContext())

                // this part of the code that is a coroutine is used to retrive or create the
                // kit information retrived from the databasse  
                lifecycleScope.launch {
                    // A settings row is inserted when the table is empty; the settings observers
                    // below read row id 1.
                    val signal = settingsVM.readAllSettings()
                    if (signal.size == 0) {
                        settingsVM.insertSettingField(Settings())
                    }

                    // Stored kits loaded for the research scan's stop condition and the kit
                    // comparisons in the server replies.
                    listFromDB = productSensorVM.getAllProductSensorBt()

                    // Known dynamometer addresses are handed to the dynamometer view model before
                    // any dynamometer scan is started.
                    val getList = productDynamometerVM.getAllDynamometers()
                    val list1 :MutableList<String> = mutableListOf()
                    for (el in getList!!) {
                        list1.add(el.bt_address!!)
                    }
                    Log.d("dynamometer", getList.toString())
                    dynamometerVm.setKnownDevices(list1)

                    // inserting the information about the kits into the registry

                    listFromDB!!.forEach { el ->


                           mDeviceInformationViewModel?.listOfAddress?.add(el.bt_address_1!!)

                           // Both sensor addresses of every stored kit become known addresses,
                           // which onDotScanned checks during the research scan.
                           mDeviceInformationViewModel?.listOfAddress?.add(el.bt_address_2!!)
                    }

                    // Forget addresses seen by an earlier scan.
                    mutableSet.clear()

                    // The kit map is rebuilt only when at least one kit is stored; with none it
                    // keeps its previous content.
                    if (listFromDB?.size!! >= 1) {

                        mapOfKnownKits2.clear()
                        mapOfKnownKits2 = createKitMap2(listFromDB!!)
                    }
                }

        // Each settings observer copies one column into DeviceInformationViewModel or
        // EvaluationsDetailsViewModel, falling back to a default when the column is null.
        settingsVM.getBackgroundMusicStatus(1).observe(viewLifecycleOwner) {
            applyMusicStatus(this, it)
        }

        settingsVM?.getCompensationsStatus(1)?.observe(viewLifecycleOwner){
            applyCompensationStatus(this, it)

        }

        settingsVM?.getTheMusicVolume(1)?.observe(viewLifecycleOwner) {
            applyMusicVolume(this, it)
        }

        settingsVM.getMeasuringUnit(1).observe(viewLifecycleOwner) {

            applyMeasuringUnit(this, it)
        }

        //click listner
        hardwareAdapter.itemClickListener =
        { device, view, position ->

        if(!isConnectionToKit) {
            // Taps are handled only while no kit connection is under way.
            KotlinLogger.logInfo("$TAG a kit was selected")


            // setting the view when a choice happens

            view.setSelectionUI()
            // The selection is recorded in the adapter by position and remembered for
            // timeoutScanRunnable.
            view.adapterReference.updateSelectionList(position,true)
            selectedKitPosition = position

            // every other visible kit goes back to its normal UI
                for (i in 0 until hardwareAdapter.itemCount) {
                    // Visible holders other than the tapped one go back to the normal look;
                    // holders off screen are null and skipped, and notifyItemChanged redraws the
                    // rest.
                    val viewHolder = (_binding?.recyclerSensorSelection?.findViewHolderForAdapterPosition(i))
                                       viewHolder?.also { holder ->
                                           if(i != view.adapterPosition){
                                               (holder as SensorsListAdapter.SensorsViewHolder).setNormalUI()
                                               holder.setTheUiToNormalFromConnection()
                                               hardwareAdapter.notifyItemChanged(i)
                                           }



                                       }

                                       }
//setting the UI
                _binding?.useKitButtonActive?.visibility = View.VISIBLE
                // The active use-kit button appears only after a kit was tapped, so selectedKit is
                // set before it can be pressed.
                _binding?.useKitButton?.visibility = View.GONE
                selectedKit = device



                // Connection events of the chosen kit's sensors update the tapped holder's two
                // icons; the observer is bound to the view lifecycle.
                mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) {
                val btAddress = it.address
                val connectionState = it.connectionState

                // btAddress1 is null until onKitSelected has run, so events before that match
                // neither branch.
                if (btAddress == btAddress1) {
                    when (connectionState) {
                        // case kit 1 is deconnected
                        0 -> {

                            // State 0 is disconnected: the first sensor's icon turns inactive.
                            view.sensor1Inactive()


                        }

                        //case kit 1 is connected
                        2 -> {

                            // Connected: the icon turns active and the battery shows inactive
                            // until it can be read.
                            view.sensor1Active()


                            view.sensor1BatteryInactive()

                            // Battery is read 3 s after connection; if the sensor is no longer in
                            // the view model by then, nothing is shown.
                            Handler().postDelayed({


                                if (mSensorViewModel?.getSensor(
                                        mSensorViewModel?.btAddress1!!
                                    ) != null
                                ) {
                                    view.sensor1Battery(
                                        mSensorViewModel?.getSensor(
                                            mSensorViewModel?.btAddress1!!
                                        )?.batteryPercentage!!
                                    )

                                }


                            }, 3000) //3 seconds



                        }
                    }

                }

                // Same handling for the second sensor of the kit.
                if (btAddress == btAddress2) {
                    when (connectionState) {
                        0 -> {
                            view.sensor2Inactive()
                        }


                        2 -> {

                            view.sensor2Active()
                            view.sensor2BatteryInactive()
                            // The second sensor's battery is read after the same 3 s delay.
                            Handler().postDelayed({

                                if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!) != null)
                                    view.sensor2Battery(
                                        mSensorViewModel?.getSensor(
                                            mSensorViewModel?.btAddress2!!
                                        )?.batteryPercentage!!
                                    )

                            }, 3000) //3 seconds



                        }
                    }

                }
            }
        }
        }

        // Kits are listed side by side.
        val llm = LinearLayoutManager(context)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        _binding?.recyclerSensorSelection?.layoutManager = llm
        // Adapter attached here; items arrive through listOfScannedDevices.
        _binding?.recyclerSensorSelection?.adapter = hardwareAdapter

        //UI state of selections
        animateResearchingTextView()




            // Each new scan list is pushed into the adapter with a fresh, all-unselected selection
            // list.
            mDeviceInformationViewModel?.listOfScannedDevices?.observe(viewLifecycleOwner) { showScannedKits(this, it)
        }

        // the kit selection is shown unless the view was recreated after a language change
        if (!mDeviceInformationViewModel?.hasChangedLanguage!!) {
                // After a language change the view is rebuilt without reopening the kit selection.
                _binding?.layoutMask?.visibility = View.VISIBLE
                _binding?.layaoutKitSelection?.visibility = View.VISIBLE
        }

        // Every panel button routes to onClick, which switches on the view id.
        _binding?.useKitButtonActive?.setOnClickListener(this)
        _binding?.refreshButton?.setOnClickListener(this)
        _binding?.continueWithoutKitButton?.setOnClickListener(this)
        _binding?.confirmButtonKit?.setOnClickListener(this)
        _binding?.changeKitButtonKitProblemActive?.setOnClickListener(this)
        _binding?.riconnectionButtonKitProblemActive?.setOnClickListener(this)
        _binding?.changeKitButtonInExerciseActive?.setOnClickListener(this)
        _binding?.saveAndExitKitButton?.setOnClickListener(this)
        _binding?.retryDynoConnectionActive?.setOnClickListener(this)
        _binding?.goBackFromDyno?.setOnClickListener(this)
        // Accessed through binding, so this line needs the binding to exist.
        binding.continueWithDynoActive.setOnClickListener(this)
        _binding?.changeKitButtonInCalib?.setOnClickListener(this)
        _binding?.saveAndExitInCalibButton?.setOnClickListener(this)
        _binding?.retryRicalibActive?.setOnClickListener(this)







// isUpdated false means no network state was stored yet, so the connection flag starts false.
if(!ntVW.isUpdated) {
    ntVW.setIsConnectionOnFlag(false)

}else{
    // -1 asks the live network. 0 starts offline with wifi off. 1 starts offline as if the
    // connection dropped while wifi was on, so handleConnectionState restarts the downloads once
    // the flag turns true.
    when(ntVW.wifiLoginStatus){

        -1-> {ntVW.setIsConnectionOnFlag(ntVW.hasNetworkConnection())}
        0-> {wasInternetOffline = false
            wasWifiOn = false
            ntVW.setIsConnectionOnFlag(false)
        }
        //if wifi login is on internet is deacitaved
        1->{
            wasInternetOffline = true
            wasWifiOn = true
            ntVW.setIsConnectionOnFlag(false)
        }

    }
}


// Must exist before setObservers, which collects its flow.
connectivityObserver = NetworkConnectivityObserver(applicationContext)
// The failed lists load in a coroutine; resendFailedData reads them 500 ms later.
lifecycleScope.launch {
    listOfFailedSequences = failedSequencesVM.getAllFailedSequencesThatHaveNotBeenSent()
    listOfFailedResults = failedResultsVM.getAllFailedResultsThatHaveNotBeenSent()
}

    // Resending starts half a second after the view is built, and only if the connection flag is
    // already true.
    Handler().postDelayed({resendFailedData(this) },500)

        // Registered last, once view models, dialogs and the connectivity observer are ready.
        setObservers()

    }

    /**
     * Create a view pair for Dot selection, to prevent duplicated Dot being selected.
     */
    private fun createKitMap2(kitList : List<ProductSensor>): MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> {
        // Keeps one entry per set; the first kit with a given set wins, e.g. kits with sets "2",
        // "1", "2" give keys "1" and "2", with "2" holding the first of them. Keys are strings in
        // a TreeMap, so "10" sorts before "2".
        val kitMap = TreeMap<String, Pair<ProductSensor, MutableList<Boolean>>>()
        for (kit in kitList) {
            val sensorMapping = kitMap[kit.set!!]
            if (sensorMapping == null) {
                kitMap[kit.set!!] = Pair(kit, mutableListOf(false, false))
            }
        }
        // Both seen flags start false for every kit.
        return kitMap
    }

    /**
     * Hides the keyboard of the hosting activity.
     */
    private fun hideSoftKeyboardOnClick(fragment: MainActivityStartFragment, it: View) {
        fragment.requireActivity().hideSoftKeyboard()
    }

    /**
     * A null session is ignored, so the last non-null session stays in use.
     */
    private fun useLoginSession(fragment: MainActivityStartFragment, logSession : LoginSession?) {
        logSession?.let{
            fragment.loginSession = it
            fragment.lsVM.logSession = it
        }

    }

    /**
     * A null column defaults to music on.
     */
    private fun applyMusicStatus(fragment: MainActivityStartFragment, status: Boolean?) {

        fragment.mDeviceInformationViewModel?.musicStatus = status ?: true
    }

    /**
     * A null column defaults to compensation on.
     */
    private fun applyCompensationStatus(fragment: MainActivityStartFragment, status: Boolean?) {

        fragment.mDeviceInformationViewModel?.compensationStatus = status ?: true
    }

    /**
     * A null column defaults to a volume of 0.1.
     */
    private fun applyMusicVolume(fragment: MainActivityStartFragment, volume: Float?) {
        fragment.mDeviceInformationViewModel?.musicVolume = volume ?: 0.1f
    }

    /**
     * A null column defaults to "newton".
     */
    private fun applyMeasuringUnit(fragment: MainActivityStartFragment, unit: String?) {
        Log.d("theMeasuringOne", unit.toString())
        fragment.evaluationsDetailsVM?.measuringUnit = unit ?: "newton"
    }

    /**
     * Pushes the found kits to the adapter and resets the selection: 3 kits give [false, false,
     * false], none gives an empty list.
     */
    private fun showScannedKits(fragment: MainActivityStartFragment, discoveredKits : List<ProductSensor>) {

        fragment.hardwareAdapter.updateList(discoveredKits)
        // one unselected entry per discovered kit
        val temp = ArrayList<Boolean>()
        // The loop appends until the sizes match, and is skipped when no kit was found.
        val sensorsNumber = discoveredKits.size
        if (sensorsNumber > 0) {
            do {
                temp.add(false)
            } while (temp.size < sensorsNumber)
        }

        fragment.hardwareAdapter.setSelectionList(temp)
    }

    /**
     * Starts both resend chains when the connection flag is true; the flag needs a value here
     * because of !!.
     */
    private fun resendFailedData(fragment: MainActivityStartFragment) {
        // Sequences and results run as two separate chains, each continued by its own reply
        // handler.
        if (fragment.ntVW.isConnectionOn.value!!) {
            fragment.sendNextFailedSequence(fragment.contListOfFailedSequences)
            //now the results are sent
            fragment.sendNextFailedResult(fragment.contListOfFailedResults)

        }
    }

    /**
     * Sends the failed sequence at the given index when a login session exists;
     * onFailedSequenceResponse sends the next after each success. An empty list or an index past
     * the end ends the chain.
     */
    private fun sendNextFailedSequence(indexOfFailedSequences: Int) {
        if (lsVM.logSession != null) {
            listOfFailedSequences?.let { list ->
                if (list.isNotEmpty()) {
                    if (indexOfFailedSequences < list.size) {

                        // A Sequences object is rebuilt from the failed row's fields, keeping the
                        // failed row's id.
                        ntVW.sendFailedSequence2(
                            lsVM.logSession!!,
                            SequenceToSend(
                                Sequences(
                                    list[indexOfFailedSequences].id,
                                    list[indexOfFailedSequences].patient_id,
                                    list[indexOfFailedSequences].gym_saved_sequence_id,
                                    list[indexOfFailedSequences].execution_date,

                                    list[indexOfFailedSequences].session_id,
                                    list[indexOfFailedSequences].duration,
                                    list[indexOfFailedSequences].total_score,
                                    list[indexOfFailedSequences].has_pain
                                )
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * Same as sendNextFailedSequence for failed results, whose replies arrive in
     * onFailedResultResponse.
     */
    private fun sendNextFailedResult(indexOfFailedResult: Int) {
        if (lsVM.logSession != null) {
            listOfFailedResults?.let { list ->
                if (list.isNotEmpty()) {
                    if (indexOfFailedResult < list.size) {

                        // Every stored field of the failed result is copied into a new Results for
                        // sending.
                        ntVW.sendFailedResult2(
                            lsVM.logSession!!,
                            ResultToSend(
                                Results(
                                    list[indexOfFailedResult].id,
                                    list[indexOfFailedResult].exercise_id,
                                    list[indexOfFailedResult].gym_saved_sequence_exercise_id,
                                    list[indexOfFailedResult].gym_saved_sequence_id,
                                    list[indexOfFailedResult].patient_id,

                                    list[indexOfFailedResult].session_id,
                                    list[indexOfFailedResult].web_id,
                                    list[indexOfFailedResult].execution_date,
                                    list[indexOfFailedResult].notes,
                                    list[indexOfFailedResult].parameters,
                                    list[indexOfFailedResult].parameters_values,
                                    list[indexOfFailedResult].score,
                                    list[indexOfFailedResult].pain,
                                    list[indexOfFailedResult].rom,

                                    list[indexOfFailedResult].duration,
                                    list[indexOfFailedResult].file,
                                    list[indexOfFailedResult].fileName,
                                    list[indexOfFailedResult].primary_angle,
                                    list[indexOfFailedResult].secondary_angle,
                                    list[indexOfFailedResult].primary_compensation,
                                    list[indexOfFailedResult].max_registered_angle,
                                    list[indexOfFailedResult].repetitions_done,
                                    list[indexOfFailedResult].repetitions_todo,

                                    list[indexOfFailedResult].time_forth,
                                    list[indexOfFailedResult].time_back,
                                    list[indexOfFailedResult].time_rest,
                                    list[indexOfFailedResult].time_work,
                                    list[indexOfFailedResult].side,
                                    list[indexOfFailedResult].typology_code,
                                    list[indexOfFailedResult].completed,
                                    list[indexOfFailedResult].skipped,
                                    list[indexOfFailedResult].has_been_sent
                                )
                            )
                        )
                    }

                }
            }
        }
    }

    // Replaces the stored balance evaluations with the downloaded ones, 60 ms after the clear.
    private fun onBalanceEvaluationsResponse(response: Resource<BalanceEvaluationResponse>) {
        // Only a success changes the table; a 401 offers a new login and other errors are ignored.
        if (response is Resource.Success) {
            loginSessionManagement(response.headers!!)
            val list = ArrayList<BalanceEvaluationsTable>()
            response.data?.balance_evaluations?.forEach {
                list.add(BalanceEvaluationsTable(it.id, it.code, it.limit_angle, it.has_video_calibration, it.has_side))
            }
            balanceEvaluationsVM.clearEvaluationTableVM()
            // The 60 ms delay gives the clear a head start before the new list is inserted.
            Handler().postDelayed({ balanceEvaluationsVM.insertAllEvaluationsVM(list) }, 60)
        } else if (response is Resource.Error && response.message.equals("401")) {
            // A 401 means the stored credentials are no longer accepted, so the user is offered a
            // new login.
            internetConnectionDialog.show()
        }
    }

    // A resent failed sequence is marked sent and the next one goes out; an error ends the resend.
    private fun onFailedSequenceResponse(response: Resource<SequenceResponse>) {
        // Errors other than 401 leave the counter unchanged and send nothing further.
        if (response is Resource.Success) {
            loginSessionManagement(response.headers!!)
            // The row is found by the session id the server echoes back.
            failedSequencesVM.updateFailedSequenceSendingStatus(response.data?.session_id!!, true)
            // Advance, then send the next failed sequence, if any.
            contListOfFailedSequences++
            sendNextFailedSequence(contListOfFailedSequences)
        } else if (response is Resource.Error && response.message.equals("401")) {
            internetConnectionDialog.show()
        }
    }

    // Same for a resent failed result, marked by the id of its failed row.
    private fun onFailedResultResponse(response: Resource<ResultResponse>) {
        // Same chain for failed results.
        if (response is Resource.Success) {
            loginSessionManagement(response.headers!!)
            // The row id comes from the list at the counter before it is advanced, which is the
            // row just sent.
            failedResultsVM.updateFailedResultSendingStatus(response.data?.session_id!!,
                listOfFailedResults!![contListOfFailedResults].id, true)
            contListOfFailedResults++
            sendNextFailedResult(contListOfFailedResults)
        } else if (response is Resource.Error && response.message.equals("401")) {
            internetConnectionDialog.show()
        }
    }

    // A pending balance evaluation that reached the server is marked sent, then the next one is sent.
    private fun onBalanceEvalSentResponse(response: Resource<BalanceEvaluationResultToSend>) {
        // A success marks the stored row and continues the chain; a 401 offers a new login.
        if (response is Resource.Success) {
            loginSessionManagement(response.headers!!)
            val sent = response.data!!
            // Session, patient, execution order and side echoed by the server identify the stored
            // balance row.
            resultsBalanceVM.updateEvalSentStatus(sent.session_id, sent.patient_id, sent.execution_order, sent.side_id)
            sendNextBalanceEvalResult()
        } else if (response is Resource.Error && response.message.equals("401")) {
            internetConnectionDialog.show()
        }
    }

    /**
     * Advances first, then sends the element at the new index when a session exists; with 3
     * pending and the counter at 0, calls send elements 1 and 2, and the third call stops at 3.
     */
    private fun sendNextBalanceEvalResult() {
        // Incremented even when no session exists, so a later call moves past the skipped element.
        balanceEvalPendingCont++
        if (lsVM.logSession != null) {
            balanceEvalPendingSessionRequest?.let { list ->
                if (list.isNotEmpty()) {
                    // Past the end the chain simply stops.
                    if (balanceEvalPendingCont < list.size) {


                        ntVW.sendCurrentBalanceEvaluationSessionVM(
                            loginSession!!,
                            list[balanceEvalPendingCont]
                        )


                    }

                }
            }
        }
    }

    private fun addToFailedSequence(sequence: Sequences, sendingStatus: Boolean) {
        // A new row (id 0) holding the sequence's `euleriagym_saved_sequence_id`, and the given
        // sending status is stored with the copy.
        failedSequencesVM.addFailedSequence(
            FailedSequences(

                0,
                sequence.euleriagym_saved_sequence_id,
                sequence.patient_id,

                sequence.execution_date,


                sequence.session_id,
                sequence.duration,

                sequence.total_score,
                sequence.has_pain,

                sendingStatus
            )
        )
    }

    /**
     * Called when the server rejects a pending sequence. SequenceResponse2 has already advanced
     * the counter, so cont-1 is the rejected sequence; it is copied to the failed table with the
     * given status and deleted from the pending table.
     */
    private fun failingPendingSequenceManagement(status: Boolean) {
        if (pendingSequencesToSend != null) {
            if (pendingSequencesToSend?.size!! > 0) {
                addToFailedSequence(
                    pendingSequencesToSend?.get(contListOfPendingSequences - 1)!!, status
                )
                sequencesVM.deleteSequence(
                    pendingSequencesToSend,
                    contListOfPendingSequences - 1
                )
            }
        }
        Log.d("invioDeiRisultati"," failingPendingSequenceManagement nel if $contListOfPendingResut")
        // After 100 ms the chain continues with the pending result at the current result counter,
        // if one exists and a session is stored.
        Handler().postDelayed({
            if (listOfPendingResultsToSend != null) {
                if (contListOfPendingResut < listOfPendingResultsToSend?.size!!) {
                    if (lsVM.getLogSession() != null) {
                        ntVW.sendResult2(
                            lsVM.getLogSession()!!,
                            ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                        )
                    }
                }
            }
        }, 100)

    }

    /**
     * Picks the next step of the pending upload: another pending sequence with its results,
     * otherwise results that belong to no sequence, and when nothing is left a refresh of the
     * patient list.
     */
    private fun checkIfThereAreStillPendingSequencesOrResults() {
        // The sequence at the counter has not been sent yet, since SequenceResponse2 has already
        // advanced past the previous one.
        if (isPendingSequence && contListOfPendingSequences < pendingSequencesToSend?.size!!) {
            Log.d("invioDeiRisultati"," checkIfThereAreStillPendingSequencesOrResults nel if $contListOfPendingSequences")
            // The result counter restarts for the next sequence's results, which are loaded here
            // and sent after the sequence's reply.
            contListOfPendingResut = 0
            getPendingResultsToSendBySessionID(
                pendingSequencesToSend!![contListOfPendingSequences].session_id!!
            )

            // 50 ms later the next sequence is sent; its reply is handled by SequenceResponse2.
            Handler().postDelayed(
                {
                    if (pendingSequencesToSend != null && lsVM.getLogSession() != null) {
                        ntVW.sendSequence2(
                            lsVM.getLogSession()!!,
                            SequenceToSend(pendingSequencesToSend!![contListOfPendingSequences])
                        )
                    }
                }, 50
            )

        } else {
            // No pending sequence is left: results without a sequence are loaded and both counters
            // reset; the check runs 200 ms later to give the load time to finish.
            getAllPendingResultsWithOutSequence()
            contListOfPendingSequences = 0
            contListOfPendingResut = 0
            Log.d("invioDeiRisultati"," checkIfThereAreStillPendingSequencesOrResults nel else $listOfPendingResultsToSend")

            Handler().postDelayed({

                // With results present, the first one is sent and ResultResponse2 walks the rest.
                if (listOfPendingResultsToSend!!.size > 0
                    && contListOfPendingResut < listOfPendingResultsToSend!!.size
                ) {

                    ntVW.sendResult2(
                        lsVM.getLogSession()!!,
                        ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                    )

                } else {
                    // Nothing left to send, so the patient list is refreshed in the device
                    // language.
                    ntVW.getPatients2(
                        loginSession!!,
                        Locale.getDefault().language
                    )
                    // emptylist is reset to a single ParameterValues entry.
                    emptylist.clear()
                    emptylist.add(
                        ParameterValues(
                            "",
                            "",
                            "",
                            "",
                            ""
                        )
                    )
                }
            }, 200)

        }

    }

    /**
     * Copies the result into the failed results table with the given sending status; callers pass
     * true for 404 and 422 replies and false for the other codes.
     */
    private fun addToFailedResults(result: Results, sendingStatus: Boolean) {
        failedResultsVM.addNewResult(
            result.exercise_id,
            result.euleriagym_saved_sequence_exercise_id,
            result.euleriagym_saved_sequence_id,
            result.patient_id,
            result.session_id,
            result.web_id,
            result.execution_date,
            result.notes,
            result.parameters,
            result.parameters_values,
            result.score,
            result.pain,
            result.rom,
            result.duration,
            result.file,
            result.fileName,
            result.primary_angle,
            result.secondary_angle,
            result.primary_compensation,
            result.max_registered_angle,
            result.repetitions_done,
            result.repetitions_todo,
            result.time_forth,
            result.time_back,
            result.time_rest,
            result.time_work,
            result.side,
            result.typology_code,
            result.completed,
            result.skipped,
            sendingStatus
        )
    }

    /**
     * Handles a rejected result update: the update at cont-1 gets the failed sending status under
     * the given id (callers pass the result's own id) and is copied to the failed table; then the
     * next update goes out 50 ms later, or the counter resets to 0.
     */
    private fun failingResultUpdateSendingManagement(code: Int, status: Boolean) {

        if (listOfResultsUpdateToSend != null) {
            resultVM.updatedSendingStatusWhenFailed(
                listOfResultsUpdateToSend!![contListOfResultUpdate - 1].session_id!!, code, true
            )
            // A copy is kept in the failed results table with the caller's status.
            addToFailedResults(listOfResultsUpdateToSend!![contListOfResultUpdate - 1], status)

        }

        // Continue with the next update, if any, or reset for the next round.
        if (listOfResultsUpdateToSend != null) {
            if (contListOfResultUpdate < listOfResultsUpdateToSend!!.size) {
                if (lsVM.getLogSession() != null) {
                    Handler().postDelayed({
                        ntVW.sendResultUpdate2(
                            lsVM.getLogSession()!!,
                            listOfResultsUpdateToSend!![contListOfResultUpdate].web_id!!,
                            ResultToSend(listOfResultsUpdateToSend!![contListOfResultUpdate])
                        )
                    }, 50)
                }
            } else {
                // All updates handled: the counter is ready for the next list.
                contListOfResultUpdate = 0
            }

        } else {
            contListOfResultUpdate = 0

        }
    }

    /**
     * Same as failingResultUpdateSendingManagement for a result of a just-finished session, with a
     * 100 ms delay before the next send.
     */
    private fun failingResultSendingManagement(code: Int, status: Boolean) {
        if (listOfResultsToSendForNonPendingSequence != null) {
            resultVM.updatedSendingStatusWhenFailed(
                listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].session_id!!,
                code, true
            )
            addToFailedResults(
                listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1],
                status
            )
        }
        if (listOfResultsToSendForNonPendingSequence != null) {
            // The counter already points past the rejected result, so this sends the one after it.
            if (contListOfNonPendingResut < listOfResultsToSendForNonPendingSequence!!.size) {
                if (lsVM.getLogSession() != null) {
                    Handler().postDelayed({
                        ntVW.sendResultForNonPending2(
                            lsVM.getLogSession()!!,
                            ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                        )
                    }, 100)
                }

            } else {
                contListOfNonPendingResut = 0
            }
        } else {
            contListOfNonPendingResut = 0

        }


    }

    /**
     * Same for a pending result; once the list is exhausted, or there is none, the upload moves on
     * through checkIfThereAreStillPendingSequencesOrResults.
     */
    private fun failingPendingResultSendingManagement(code: Int, status: Boolean) {

        if (listOfPendingResultsToSend != null) {
            resultVM.updatedSendingStatusWhenFailed(
                listOfPendingResultsToSend!![contListOfPendingResut - 1].session_id!!, code, true
            )
            Log.d("invioDeiRisultati"," failingPendingResultSendingManagement " +
                    listOfPendingResultsToSend
            )
            addToFailedResults(listOfPendingResultsToSend!![contListOfPendingResut - 1], status)
        }
        // While results remain, the next one is sent 50 ms later.
        if (listOfPendingResultsToSend != null) {
            if (contListOfPendingResut < listOfPendingResultsToSend!!.size) {
                if (lsVM.getLogSession() != null) {
                    Handler().postDelayed({
                        ntVW.sendResult2(
                            lsVM.getLogSession()!!,
                            ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                        )
                    }, 50)
                }
            } else {
                // All results of this sequence are handled; look for the next sequence.
                checkIfThereAreStillPendingSequencesOrResults()
            }
        } else {
            checkIfThereAreStillPendingSequencesOrResults()
        }
    }

    /**
     * Builds a session from the response headers and stores it only when it differs from the
     * current one and all five header values are present; e.g. headers without "uid" keep the old
     * session.
     */
    private fun loginSessionManagement(headers: Headers) {
        val expiry: String? = headers["expiry"]
        val access_token: String? = headers["access-token"]
        val client: String? = headers["client"]
        val uid: String? = headers["uid"]
        val token_type: String? = headers["token-type"]
        // The session belongs to the current professional and is built with the last flag set to
        // true.
        val new_loginSession = LoginSession(
            ntVW.idProfessional,
            access_token,
            client,
            expiry,
            uid,
            token_type,
            true
        )
        if (lsVM.getLogSession() != new_loginSession) {
            if (!new_loginSession.expiry.isNullOrBlank()
                && !new_loginSession.client.isNullOrBlank()
                && !new_loginSession.access_token.isNullOrBlank()
                && !new_loginSession.uid.isNullOrBlank()
                && !new_loginSession.token_type.isNullOrBlank()
            ) {
                // The table is cleared first and the new row added 60 ms later through
                // Utils.addLoginSession.
                lsVM.clearLoginSessionTable()
                Handler().postDelayed(
                    {
                        Utils.addLoginSession(
                            ntVW.idProfessional,
                            headers,
                            lsVM,
                            true
                        )
                    },
                    60
                )

            }
        }
    }

    /**
     * Hides the keyboard of whatever view has focus; with no focus the window token is null.
     */
    fun Activity.hideSoftKeyboard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Fills patientDemoID with the demo patient's id, or -1 when the lookup finds none or config
     * is missing.
     */
    private fun getUserDemoWhenOffline(){
        lifecycleScope.launch{

            mUserInformation?.let{

                // Demo user key is the center link code uppercased plus "000", e.g. "ab12" gives
                // "AB12000". If config or its center_link_code is null, no lookup is made.
                val idUserDemo = config?.center_link_code?.let { code -> userVM.getDemoUserVM(code.uppercase()+"000") }
                // -1 marks that no demo patient is known.
                it.patientDemoID = idUserDemo?:-1
            }
        }
    }

    /**
     * These loaders return at once and fill their field when the query finishes, so callers read
     * the field after a delay.
     */
    private fun getSequenceToSend(session_id: String){

        lifecycleScope.launch {
            // Fills sequenceToSend, which sendSequenceDelayed reads 50 ms after
            // onSendSessionChanged.
            sequenceToSend = sequencesVM.getSequenceBasedOnSessionId(session_id)
        }
    }

    /**
     * Fills the results of the just-finished session, walked by ResultResponseForNotPending2.
     */
    private fun getResultsToSendBySessionID(session_id: String){

        lifecycleScope.launch {
            listOfResultsToSendForNonPendingSequence = resultVM.getAllResultsBySessionID2(session_id)
        }
    }

    /**
     * Fills the pending results of one sequence; the counter is reset by the caller.
     */
    private fun getPendingResultsToSendBySessionID(session_id: String){

        lifecycleScope.launch {
            listOfPendingResultsToSend = resultVM.getAllPendingResultsBySessionID(session_id)
        }
    }

    /**
     * Loads every pending result and refreshes the demo patient id on the way.
     */
    private fun getAllPendingResultsWithOutSequence(){

        lifecycleScope.launch {
            val listOfResults = resultVM.getAllPendingResults()

            mUserInformation?.let{
                //Check or get an existing demo user
                val idUserDemo = config?.center_link_code?.let { code -> userVM.getDemoUserVM(code.uppercase()+"000") }
                // setPatientDemoID is used here where other code assigns patientDemoID directly.
                it.setPatientDemoID(idUserDemo?:-1)
            }

            // Assigned only after the demo lookup, so readers that come too early still see the
            // previous list.
            listOfPendingResultsToSend = listOfResults

        }
    }

    /**
     * Aggiornamento del contenuto delle views in base alla connessione internet
     */
    private fun doSomethingOnNetworkChange(isInternetAvailable: Boolean) {

        // Online: after 100 ms, and only with a login session, pending updates are sent and the
        // downloads are staggered from the call: kits at 200 ms, balance evaluations and saved
        // sequences at 300, exercises and strength tests at 400, typologies at 500 and pending
        // data at 600 ms.
        if(isInternetAvailable){
            Log.d("invioDeiRisultati", "doSomethingOnNetworkChange")
            Handler().postDelayed({

                // Without a session nothing is requested and the user is offered a new login.
                if(loginSession!=null) {
                    lifecycleScope.launch {
                        sendPendingResultsUpdate()
                    }
                    // Kits are requested with this tablet's product code.
                    Handler().postDelayed({
                        ntVW.getTheDorrizaKitsVM(loginSession!!, Constants.PRODUCT_CODE)
                    },100)
                    Handler().postDelayed({
                        ntVW.getBalanceEvaluations(
                        loginSession!!)
                    },200)
                    Handler().postDelayed({
                        ntVW.getExercises2(loginSession!!)
                        ntVW.getStrenghtEvaluationsVM(
                        loginSession!!)
                    },300)
                    Handler().postDelayed({
                        ntVW.getUserTypologies2(
                        loginSession!!,
                        Locale.getDefault().language
                    )
                    },400)
                    Handler().postDelayed({
                        lifecycleScope.launch {
                            sendPendingDataOnNetworkChange()
                        }
                    }, 500)
                    Handler().postDelayed({
                        ntVW.getSavedSequenceNT(loginSession!!)
                    }, 200)
                }
                else{
                    //L'utente non è loggato
                    internetConnectionDialog.show()
                }
            }, 100)
        } else {
            //Se no connessione
            mDataViewModel?.showProgressBar?.value = false
            // Offline: the progress bar stops, and the toast is skipped while an exercise screen
            // has turned showTheToast off.
            if(showTheToast){
                Toast.makeText(
                    context,
                    resources.getString(R.string.noConnectionString),
                    4
                ).show()
            }
        }
    }

    /**
     * Resets all five menu buttons to idle, highlights the one matching id and reapplies 10 dp
     * padding, since a new background drawable can change a view's padding. An id that matches no
     * button leaves every button idle.
     */
    fun manageButtonMenu(id: Int) {

        _binding?.userButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.exerciseButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.evaluationButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.settingsButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.sequenceButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        when (id) {
            R.id.evaluation_button -> _binding?.evaluationButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.exercise_button -> _binding?.exerciseButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.settings_button -> _binding?.settingsButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.sequenceButton -> _binding?.sequenceButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.user_button -> _binding?.userButton?.setBackgroundResource(R.drawable.menu_button_bg)
        }
        _binding?.userButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.exerciseButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.evaluationButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.settingsButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.sequenceButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
    }

    /**
     * Detail panel 450 dp wide. With the new-user form open, the dialog asks first, and the flag
     * lets onCancelUserSaving finish the navigation.
     */
    fun goToExerciseFragment() {
        KotlinLogger.logInfo("$TAG exercise button was selected")
        changeFrameDetailsWidth(450)
        if (mUserInformation?.isNewUserFragmentOnScreen()!!) {
            exerciseButtonWasPressed = true
            saveUserDialog.show()


        } else {
            // popUpTo the same destination with inclusive replaces any existing copy instead of
            // stacking a new one.
            menuController.navigate(R.id.exerciseFragment, null, navOptions {
                popUpTo(R.id.exerciseFragment) { inclusive = true }
            })
            manageButtonMenu(R.id.exercise_button)
            detailController.navigate(R.id.exerciseQueueFragment, null, navOptions {
                popUpTo(R.id.exerciseQueueFragment) { inclusive = true }
            })
            // The selected patient is cleared when entering the exercise section.
            resetUserInformation()
        }
    }

    /**
     * Unlike the user, exercise and settings entries, this one navigates without the new-user
     * check.
     */
    fun goToSequences() {

        KotlinLogger.logInfo("$TAG settings button was selected")
            changeFrameDetailsWidth(450)
        resetUserInformation()
        menuController.navigate(R.id.sequencesFragment, null, navOptions {
            popUpTo(R.id.sequencesFragment) { inclusive = true }
        })
        manageButtonMenu(R.id.sequenceButton)
        detailController.navigate(R.id.sequenceQueueFragment, null, navOptions {
            popUpTo(R.id.sequenceQueueFragment) { inclusive = true }
        })
    }

    /**
     * Settings use a wider 683 dp detail panel.
     */
    fun goToSettingsFragment() {
        KotlinLogger.logInfo("$TAG settings button was selected")
        changeFrameDetailsWidth(683)
        if (mUserInformation?.isNewUserFragmentOnScreen()!!) {
            settingsButtonWasPressed = true
            saveUserDialog.show()

        } else {


            menuController.navigate(R.id.impostazioniFragment, null, navOptions {
                popUpTo(R.id.impostazioniFragment) { inclusive = true }
            })
            detailController.navigate(
                R.id.generalSettingsFragment,
                null,
                navOptions { popUpTo(R.id.generalSettingsFragment) { inclusive = true } }
            )
            manageButtonMenu(R.id.settings_button)
        }
    }

    /**
     * Sets the frameDetails width from dp; e.g. 450 dp on a density 2 screen becomes 900 px.
     */
    private fun changeFrameDetailsWidth(value: Int) {
        val density = resources.displayMetrics.density
        val widthInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                resources.displayMetrics
            )
                .toInt()
        // Params are changed in place and set back so the new width triggers a layout pass.
        val layoutParams = _binding?.frameDetails?.layoutParams!!
        layoutParams.width = widthInPixels
        _binding?.frameDetails?.layoutParams = layoutParams
    }

    /**
     * Evaluation menu: clears the selected patient, then shows the evaluation list with an empty
     * movements detail.
     */
    fun goToEvaluationFragment() {

        changeFrameDetailsWidth(450)
        resetUserInformation()
        menuController.navigate(R.id.evaluationFragment, null, navOptions {
            popUpTo(R.id.evaluationFragment) { inclusive = true }
        })
        detailController.navigate(R.id.blankMovementsFragment, null, navOptions {
            popUpTo(R.id.blankMovementsFragment) { inclusive = true }
        })
        manageButtonMenu(R.id.evaluation_button)
    }

    /**
     * User menu, also the destination of executeBack.
     */
    fun goToUserFragment() {
        changeFrameDetailsWidth(450)
        if (mUserInformation?.isNewUserFragmentOnScreen()!!) {
            userButtonWasPressed = true
            saveUserDialog.show()

        } else {
            KotlinLogger.logInfo("$TAG user button was selected")
            menuController.navigate(R.id.userFragment, null, navOptions {
                popUpTo(R.id.userFragment) { inclusive = true }
            })
            detailController.navigate(R.id.userDetails, null, navOptions {
                popUpTo(R.id.userDetails) { inclusive = true }
            })
            manageButtonMenu(R.id.user_button)
        }

    }

    /**
     * Opens the new-user form in the detail panel.
     */
    fun goToNewUser() {

        KotlinLogger.logInfo("$TAG the button to go to a newUserFragemnt was selected")
        detailController.navigate(R.id.nuovoUtenteFragment)
    }

    /**
     * Uses the graph's action from the new-user form back to the user details.
     */
    fun goBackToDetailsFragment() {

        detailController.navigate(R.id.action_nuovoUtenteFragment_to_userDetails)
    }

    /**
     * Pending scan timers and the low-battery callback are removed and the scan stopped before the
     * binding is dropped; the activity view model references are nulled, so later callbacks pass
     * through their ?. checks.
     */
    override fun onDestroyView() {
        timeoutScan.removeCallbacks(timeoutScanRunnable) // Ferma il timer quando il fragment viene distrutto
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        timeoutScan4.removeCallbacks(startResearchRunnable)
        dynaLowBattery.removeCallbacks(dynaLowBatteryRunnable)

        mXsDotScanner?.stopScan()
        super.onDestroyView()
        _binding = null
        mDeviceInformationViewModel = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDataViewModel = null
        mExerciseInformation = null
        mUserInformation = null


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // After a language change the rebuilt view lands on the settings screen: the dynamometer
        // request is switched off, timers removed, the settings layout restored and the sensor
        // icons repainted.
        if (mDeviceInformationViewModel?.getHasChangedLanguage()!!) {
            evaluationsDetailsVM?.setConnectDyna(false)
            timeoutScan.removeCallbacks(timeoutScanRunnable)
            timeoutScan2.removeCallbacks(timeoutScanRunnable2)
            timeoutScan3.removeCallbacks(timeoutResearchRunnable)
            timeoutScan4.removeCallbacks(startResearchRunnable)
            dynaLowBattery.removeCallbacks(dynaLowBatteryRunnable)
            changeFrameDetailsWidth(683)


            manageButtonMenu(R.id.settings_button)
            checkSensors()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Converts dp to whole pixels by truncation; e.g. 10 dp at density 1.5 gives 15 px.
     */
    private fun dpTpPx(dp: Float): Int {
        val r = requireContext().resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics).toInt()
        return px
    }

    /**
     * Needs checkConnection to pass and at least two sensors in connection state 2. Otherwise it
     * shows the kit problem and leaves the screen as it is. menuController must be initialized.
     * The 300 ms callback does nothing if the fragment is detached or its view is gone by then.
     */
    fun runExercise() {
        // The sensor view model must report a working connection, then at least two sensors must
        // be in state 2, before the calibration screen opens.
        if(!mSensorViewModel?.checkConnection()!!) {
            showKitConnectionProblem(false)
            return
        }

        // At least two sensors must be connected (connection state 2)
        if((mSensorViewModel?.allSensors?.
            count { it?.connectionState == 2 } ?: 0) < 2){
            showKitConnectionProblem(false)
            return
        }

        // A list shorter than two sensors is rejected as well.
        if(mSensorViewModel?.allSensors?.size?.let { it < 2 } == true){
            showKitConnectionProblem(false)
            return
        }

        // launchSingleTop avoids a second calibration screen if one is already on top.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .build()
        // postValue clears the previous exercise's plot and angles before the next one starts.
        mDataViewModel?.percAngleMax?.postValue(0.0)
        mDataViewModel?.percAngle?.postValue(0.0)
        mDataViewModel?.dataToPlot?.postValue(arrayListOf())
        mDataViewModel?.dataChanged?.postValue(0L)
        mDataViewModel?.angle?.postValue(0.0)
        mDataViewModel?.mDataList?.clear()
        // The exercise list is copied into ExerciseDetailViewModel whenever it changes, for the
        // rest of the view's life.
        mListaEsViewModel.readAllEs.observe(viewLifecycleOwner) {
            mExerciseInformation?.exerciseList = it
            Log.d("sxclinicSaved", "$TAG ${mExerciseInformation?.exerciseList?.size}")
            Log.d("sxclinicSaved", it.toString())
        }
        // Open the calibration screen with the menu hidden and the main frame at full width
        Handler().postDelayed({
            // Guards the delayed step against a view destroyed or a fragment detached in the
            // meantime.
            if (_binding == null || context == null) return@postDelayed
            showTheToast = false
            menuController.navigate(
                R.id.calibrationFragment,
                null,
                options)
            manageButtonMenu(R.id.evaluation_button)
            // Menu and detail frames are hidden so the calibration screen can use the full width.
            _binding?.menu?.visibility = View.GONE
            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            // Main layout margin and width are reset through Utils.setMargin for the full-screen
            // layout.
            Utils.setMargin(requireContext(),
                _binding!!.mainLayout.layoutParams,
                0,
                -1,
                _binding!!.mainLayout
            )
            // The right padding is 0 dp converted to px with rounding, which gives 0.
            _binding?.frameMain?.setPadding(
                0, 0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(), 0
            )
            (_binding?.frameMain?.layoutParams
                    as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
            _binding?.frameMain?.requestLayout()
        }, 300)
        // frameMain was hidden while being rearranged; it reappears 500 ms after the
        // rearrangement.
        Handler().postDelayed({
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    /**
     * Same checks and layout switch as runExercise, for the evaluation calibration screen.
     */
    fun runEvaluation() {
        if(!mSensorViewModel?.checkConnection()!!) {
            showKitConnectionProblem(false)
            return
        }

        // At least two sensors must be connected (connection state 2)
        if((mSensorViewModel?.allSensors?.
            count { it?.connectionState == 2 } ?: 0) < 2){
            showKitConnectionProblem(false)
            return
        }

        if(mSensorViewModel?.allSensors?.size?.let { it < 2 } == true){
            showKitConnectionProblem(false)
            return
        }

        // launchSingleTop keeps a single evaluation calibration screen on top.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .build()
        // The queue is emptied at once and refilled from the queue table in the coroutine below,
        // while the 300 ms delay runs.
        evaluationsDetailsVM?.evaluationsInQueue?.clear()
        lifecycleScope.launch {
            evaluationsQueueViewModel.getAllTheEvaluationsFromQueueVm().let {
                evaluationsDetailsVM?.evaluationsInQueue?.addAll(it)
                Log.d("esName", "size of execution list ${evaluationsDetailsVM?.evaluationsInQueue?.size}")
                Log.d("esName", "execution list ${evaluationsDetailsVM?.evaluationsInQueue}")
            }
        }
        // Open the evaluation calibration screen with the menu hidden and the main frame at full width
        Handler().postDelayed({
            // Same guard as in runExercise for a view gone before the delay ends.
            if (_binding == null || context == null) return@postDelayed
            showTheToast = false
            menuController.navigate(R.id.calibrationEvaluationFragment,
                null,
                options
            )
            manageButtonMenu(R.id.evaluation_button)
            _binding?.menu?.visibility = View.GONE
            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            Utils.setMargin(
                requireContext(),
                _binding!!.mainLayout.layoutParams, 0, -1,
                _binding!!.mainLayout
            )
            _binding?.frameMain?.setPadding(
                0, 0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(), 0
            )
            (_binding?.frameMain?.layoutParams
                    as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
            _binding?.frameMain?.requestLayout()
        }, 300)
        // The main frame reappears once the layout has been switched.
        Handler().postDelayed({
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    // Resets the force queue and counters, queues one strength test per selected movement
    // (two for sided movements when both sides are chosen), then posts the delayed follow-up steps.
    fun runForceEvaluation() {
        val navBuilder = NavOptions.Builder()
        val navOptions = navBuilder.setLaunchSingleTop(true).build()

        // The queue and its counters start fresh for each force evaluation.
        evaluationsDetailsVM?.queueStrengthTest?.clear()
        evaluationsDetailsVM?.forceQueueCont = 0
        evaluationsDetailsVM?.firstForceRepetitionDone = false

        // One pass per selected test, reading listOfSelectedMovements at the same index, so both
        // lists must be aligned. E.g. a sided movement with side "both" plus an unsided one give
        // three entries: left, right and one without side.
        evaluationsDetailsVM?.listOfSelectedTest?.size!!.let { it ->
            for (i in 0 until  it){
                // Sided movements depend on the chosen side; unsided ones get a single entry with
                // no side.
                if (evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side){
                    Log.d("theSide", evaluationsDetailsVM?.muscleSideChosen!!)
                    // Both sides: a left and a right entry, each with the repetition flag on.
                    if (evaluationsDetailsVM?.muscleSideChosen == "both") {
                        evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                            "left",  //muscle side
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side, //has side
                            true,  //repetition
                            evaluationsDetailsVM?.numberOfRepsForce!!,
                            evaluationsDetailsVM?.restForce!!,
                            evaluationsDetailsVM?.workForce!!,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                        ))
                        // The right entry passes has_side and true in the opposite order from the
                        // left one; in this branch has_side is true, so both flags end up true.
                        evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                            "right",  //muscle side
                            true, //has side
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side,  //repetition
                            evaluationsDetailsVM?.numberOfRepsForce!!,
                            evaluationsDetailsVM?.restForce!!,
                            evaluationsDetailsVM?.workForce!!,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                        ))
                    } else {
                        // Sided movement with one chosen side: a single entry for that side,
                        // without repetition.
                        evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                            evaluationsDetailsVM?.muscleSideChosen,  //muscle side
                            evaluationsDetailsVM!!.listOfSelectedMovements?.get(i)?.has_side!!, //has side
                            false, //repetition
                            evaluationsDetailsVM?.numberOfRepsForce!!,
                            evaluationsDetailsVM?.restForce!!,
                            evaluationsDetailsVM?.workForce!!,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                        ))
                    }

                }else {
                    // Unsided movement: no side and no repetition.
                    evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                        evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                        evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                        evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                        evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                        evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                        null,  //muscle side
                        evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side!!, //has side
                        false, //repetition
                        evaluationsDetailsVM?.numberOfRepsForce!!,
                        evaluationsDetailsVM?.restForce!!,
                        evaluationsDetailsVM?.workForce!!,
                        evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                    ))
                }
            }
        }
        // The force popup opens at 300 ms; the first test starts at 800 ms and the queue counter
        // is set back to 0 after it.
        Handler().postDelayed({
            menuController.navigate(R.id.force_popup, null, navOptions) },
            300)

        Handler().postDelayed({
            evaluationsDetailsVM?.nextTest()!!
            evaluationsDetailsVM?.forceQueueCont = 0
        }, 800)

    }

    fun runBalanceEvaluation() {
        // Only the first sensor of the kit has to be connected for a balance evaluation.
        val sensorList = mSensorViewModel?.getAllSensors()
        val s = sensorList?.find {
            it.address == mSensorViewModel?.btAddress1
        }

        // A sensor missing from the list counts as not connected.
        val isConnected = s != null && s.connectionState == 2

        if (!isConnected) {
            showKitConnectionProblem(false)
            return
        }

        // navigation options for launching the destination as single top
        val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

        // reload the queued balance evaluations into the details viewmodel
        lifecycleScope.launch {
            // The balance queue is refilled from its table in a coroutine while the 300 ms delay
            // runs.
            evaluationsDetailsVM?.evaluationsBalanceInQueue?.clear()
            var temp = balanaceEvaluationQueueVM.getAllTheEvaluationsFromQueueVm()
            Log.d("balanceEval", temp.toString())
            evaluationsDetailsVM?.evaluationsBalanceInQueue?.addAll(temp)
        }

        // after 300ms from start i navigate to the balance calibration
        Handler().postDelayed({
            // Toasts stay off while the balance screens are open.
            showTheToast = false
            menuController
                .navigate(
                    R.id.balanceEvaluationCalibrationFragment,
                    null,
                    navOptions
                )

            manageButtonMenu(R.id.evaluation_button)
            _binding?.menu?.visibility = View.GONE

            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            // Same full-screen layout switch as runExercise.
            Utils.setMargin(requireContext(), _binding!!.mainLayout.layoutParams, 0,-1,  _binding!!.mainLayout)
            _binding?.frameMain?.setPadding(
                0,
                0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                1F

            _binding?.frameMain?.requestLayout()
        }, 300)

        // after 800ms form start i show the th frameMain wich contains all the fragment i need
        Handler().postDelayed({
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    /**
     * Opens the evaluation results screen with the same full-screen switch, without any sensor
     * check.
     */
    fun showEvaluationResultDetails(){
        // navigation options for launching the destination as single top
        val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

        // after 300ms from start i navigate to the evaluation results details
        Handler().postDelayed({
            // Toasts stay off while the result screen is open.
            showTheToast = false
            menuController
                .navigate(
                    R.id.evaluationsDoneResultsDetailsFragment,
                    null,
                    navOptions
                )
            manageButtonMenu(R.id.evaluation_button)
            _binding?.menu?.visibility = View.GONE

            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            Utils.setMargin(requireContext(), _binding!!.mainLayout.layoutParams, 0,-1,  _binding!!.mainLayout)
            _binding?.frameMain?.setPadding(
                0,
                0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                1F

            _binding?.frameMain?.requestLayout()
        }, 300)

        // after 800ms form start i show the th frameMain wich contains all the fragment i need
        Handler().postDelayed({
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    /**
     * Pops back to patientsFragment, keeping it, before opening the balance results.
     */
    fun showEvaluationBalanceResultDetails(){
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.patientsFragment, false)
            .build()
        // Same full-screen layout switch as the other result screens.
        Handler().postDelayed(Runnable {
            showTheToast = false
            menuController.navigate(R.id.balanceEvaluationDoneResultsFragment, null,options)
            manageButtonMenu(R.id.evaluation_button)
            _binding?.menu?.visibility = View.GONE
            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            val marginMainLayout = _binding!!.mainLayout.layoutParams
            Utils.setMargin(requireContext(),marginMainLayout,0,-1,_binding!!.mainLayout )
            // 0 dp converted to pixels
            _binding?.frameMain?.setPadding(0, 0,
                (0 * this.requireContext().resources.displayMetrics.density + 0.5f).toInt(), 0)
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f;
            _binding?.frameMain?.requestLayout()
        }, 300)
        Handler().postDelayed(Runnable {
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    /**
     * Opens the strength muscle results with the same full-screen switch.
     */
    fun showEvaluationMuscleResultDetails(){
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .build()

        Handler().postDelayed(Runnable {
            showTheToast = false
            menuController.navigate(R.id.evaluationStrengthMuscleDoneResultFragment, null,options)
            manageButtonMenu(R.id.evaluation_button)
            _binding?.menu?.visibility = View.GONE
            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            val marginMainLayout = _binding!!.mainLayout.layoutParams
            Utils.setMargin(requireContext(),marginMainLayout,0,-1,_binding!!.mainLayout )
            // 0 dp converted to pixels
            _binding?.frameMain?.setPadding(0, 0,
                (0 * this.requireContext().resources.displayMetrics.density + 0.5f).toInt(), 0)
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f;
            _binding?.frameMain?.requestLayout()
        }, 300)
        Handler().postDelayed(Runnable {
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    /**
     * The detail frame appears 300 ms after navigation, and isDetailPanelOpen tells observers it
     * is open.
     */
    fun showExerciseDetails(){
        detailController.navigate(R.id.exerciseResultFragment)
        // The delay gives the navigation time before the frame becomes visible.
        Handler().postDelayed(Runnable {
            binding.frameDetails.visibility = View.VISIBLE
            mDataViewModel?.isDetailPanelOpen?.value =true
        }, 300)

    }

    /**
     * Hides the detail frame at once and reports it closed.
     */
    fun hideExerciseDetails(){
        binding.frameDetails.visibility = View.GONE
        mDataViewModel?.isDetailPanelOpen?.value =false
    }

    /**
     * Opens the kit-problem panel; the flag picks the button set and the left margin of the
     * message (160 dp or 310 dp), and the sensor icons are refreshed at the end.
     */
    fun showKitConnectionProblem(isKitProblemFromExercise:Boolean){
        this.hasKitProblemComeFromExercise =isKitProblemFromExercise
        // Sets numDevices and the missing-sensor wording before the panel is shown.
        checkNumberOfConnectedDevice()
        _binding?.riconnectionButtonKitProblemActive?.isClickable = true
        // Outside an exercise only the plain change-kit button is offered.
        if(!isKitProblemFromExercise) {
            _binding?.changeKitButtonKitProblemActive?.isClickable = true
            _binding?.changeKitButtonKitProblemActive?.visibility = View.VISIBLE
            _binding?.saveAndExitKitButton?.visibility=View.GONE
            _binding?.changeKitButtonInExerciseActive?.visibility = View.GONE
            itemConstraintLayoutChanges(160f)
        }else{
            _binding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            _binding?.changeKitButtonInExerciseActive?.isClickable = true
            // A balance evaluation offers "save and exit" only when it already has results, and
            // plain exit otherwise.
            if(evaluationsDetailsVM?.isProblemFomBalanceEval!!) {
                if (evaluationsDetailsVM?.numberOfCurrentResultsInBalanceEval!! > 0) {
                    _binding?.saveAndExitKitButton?.text =
                        resources.getString(R.string.saveAndExit)
                    _binding?.saveAndExitKitButtonInactive?.text =
                        resources.getString(R.string.saveAndExit)

                } else {
                    _binding?.saveAndExitKitButton?.text =
                        resources.getString(R.string.patient_menu_exit)
                    _binding?.saveAndExitKitButtonInactive?.text =
                        resources.getString(R.string.patient_menu_exit)
                }
            }
            // Save-and-exit is offered for every problem raised inside an exercise.
            _binding?.saveAndExitKitButton?.visibility=View.VISIBLE
            _binding?.saveAndExitKitButton?.isClickable = true
            _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE
            itemConstraintLayoutChanges(310f)
        }
        // The panel starts in its problem state with the "connection done" text hidden.
        _binding?.textViewConnectionDone?.visibility =View.GONE
        _binding?.textViewComma?.visibility =View.VISIBLE
        _binding?.layoutSensorConnectionProblem?.visibility =View.VISIBLE
        _binding?.layoutMask?.visibility =View.VISIBLE
        _binding?.kitConnectionProblemMessage1?.visibility =View.VISIBLE
        _binding?.kitConnectionProblemMessage1?.text = resources.getString(R.string.somethingWentWrongMessage)
        _binding?.riconnectionButtonKitProblemActive?.visibility = View.VISIBLE
        _binding?.kitConnectionProblemMessage2FirstPart?.visibility =View.VISIBLE
        _binding?.kitConnectionProblemMessage2SecondPart?.visibility =View.VISIBLE
        _binding?.kitConnectionProblemMessage2ThirdPart?.visibility =View.VISIBLE
        _binding?.kitConnectionFailedMessage?.visibility = View.GONE
        // getText keeps any styling of the string resource.
        val string = resources.getText(R.string.secondPartOfKitConnectionProblem)
        _binding?.kitConnectionProblemMessage2ThirdPart?.setText(string)
        _binding?.riconnectionButtonKitProblemActive?.text = resources.getString(R.string.ricconnectionMessageButton)
        // Sensor icons in the header reflect the current states.
        checkSensors()
    }

    /**
     * Shows the calibration problem panel; the save-and-exit wording depends on whether any
     * exercise was done.
     */
    fun showCalibrationProblem(hasDoneExercises:Boolean){
        _binding?.layoutCalibrationProblem?.visibility=View.VISIBLE
        if(hasDoneExercises){
            _binding?.saveAndExitInCalibButton?.text =
                resources.getString(R.string.saveAndExit)
            _binding?.saveAndExitInCalibInactive?.text =
                resources.getString(R.string.saveAndExit)
        }else{
            _binding?.saveAndExitInCalibButton?.text =
                resources.getString(R.string.patient_menu_exit)
            _binding?.saveAndExitInCalibInactive?.text =
                resources.getString(R.string.patient_menu_exit)
        }
    }

    /**
     * Counts how many of the connected kit's sensors the sensor view model still knows. && binds
     * tighter than ||, so the first branch runs when no kit is connected or when the sensor list
     * is known to be empty.
     */
    private fun checkNumberOfConnectedDevice() {
        // In that branch the counters go to 0 and the message names the whole kit.
        if (mSensorViewModel != null && mSensorViewModel?.allSensors?.size == 0 || mDeviceInformationViewModel?.connectedDevice == null) {
            numDevices = 0
            numDevicesStillConnected = 0
            binding?.kitConnectionProblemMessage2SecondPart?.text =
                    resources.getString(R.string.kitSensorsSting).lowercase()
        } else {
            if (mDeviceInformationViewModel?.connectedDevice == null) {
                return
            }
            // A sensor missing from the view model sets the counters to 1 and names that sensor;
            // if both are missing the second overwrites the text, and if both are present the
            // counters stay as they were.
            val deviceState_1 = mSensorViewModel?.getSensor(mDeviceInformationViewModel?.connectedDevice?.bt_address_1)?.connectionState
            if (deviceState_1 == null) {
                numDevices = 1
                numDevicesStillConnected = 1
                binding?.kitConnectionProblemMessage2SecondPart?.text =
                        resources.getString(R.string.xssens_dot1).lowercase()
            }
            val deviceState_2 = mSensorViewModel?.getSensor(mDeviceInformationViewModel?.connectedDevice?.bt_address_2)?.connectionState
            if (deviceState_2 == null) {
                numDevices = 1
                numDevicesStillConnected = 1
                binding?.kitConnectionProblemMessage2SecondPart?.text =
                        resources.getString(R.string.xssens_dot2).lowercase()
            }
        }
    }

    /**
     * Moves the start of the message's first part to the given dp from the panel's start by
     * cloning, editing and reapplying the panel's constraints.
     */
    private fun itemConstraintLayoutChanges(margin: Float) {
        binding.let {
            val constraintLayout: ConstraintLayout = it?.layoutSensorConnectionProblem!!
            val cs: ConstraintSet = ConstraintSet()
            // The margin is converted to pixels before being applied.
            val returnCode = this.dpTpPx(margin)
            cs.clone(constraintLayout)
            cs.clear(binding?.kitConnectionProblemMessage2FirstPart?.id!!, ConstraintSet.START)
            cs.connect(
                binding?.kitConnectionProblemMessage2FirstPart?.id!!,
                ConstraintSet.START,
                binding?.layoutSensorConnectionProblem!!.id,
                ConstraintSet.START,
                returnCode
            )
            // Applying the set is what changes the on-screen layout.
            cs.applyTo(constraintLayout)
        }
    }

    /**
     * Reopens the kit selection for a change of kit: resets the found-kit state and scan flags,
     * relabels the buttons and starts a research scan 200 ms later.
     */
    private  fun showKitConnectionUi(){
        binding?.layoutMask?.visibility = View.VISIBLE
        binding?.layaoutKitSelection?.visibility = View.VISIBLE
        binding?.kitSelectionMessge3?.text =resources.getText(R.string.kitSelectionPopUpMsg3)
        binding?.continueWithoutKitButton?.text = resources.getText(R.string.logout_dialog_cancel_button_text)
        binding?.continueWithoutKitButtonInactive?.text = resources.getText(R.string.logout_dialog_cancel_button_text)
        binding?.continueWithoutKitButton?.visibility = View.VISIBLE
        binding?.continueWithoutKitButtonInactive?.visibility = View.GONE
        binding?.refreshButton?.isClickable = true
        binding?.continueWithoutKitButton?.isClickable = true
        // Back to research mode with an unlocked list.
        isResearchScan = true
        isConnectionToKit = false
        numOfKits = 0

        // Every found-kit structure is emptied so the new scan starts from nothing.
        listOfKnownKits.clear()
        mutableSet.clear()
        listOfFoundKits.clear()
        hardwareAdapter.clearAll()
        // Seen flags go back to false, so each kit must be seen again in full.
        restMapOfKnownKits()
        binding?.useKitButton?.text = getString(R.string.withKit)
        val runnable: Runnable = Runnable{researchDevices() }
        // A pending research timeout is removed so it cannot stop the new scan early.
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        // restart the device search shortly after the panel is shown
        Handler().postDelayed(runnable, 200)
    }

    //endregion

    override fun onClick(v: View?) {

        // One handler for all panel buttons, chosen by view id.
        when (v?.id) {

            // Clears the selected exercise and starts the exercise flow through runExercise.
            R.id.evaluation_button -> {
                mExerciseInformation?.apply {
                    mExerciseName.value = ""
                    mExerciseImage.value = ""
                    mExerciseImageRest.value = "img0"
                    mExerciseImageWork.value = "img0"
                    mExerciseImageCalibration.value = "img100"
                    mIdExercise.value = 1
                }
                // runExercise checks the sensors before opening calibration.
                runExercise()
            }

            //User has pressed to continue with the session without kit
            R.id.continueWithoutKitButton -> {

                // Closes the kit panel and continues without a kit.
                KotlinLogger.logInfo("$TAG the button to use the continue without the was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layaoutKitSelection?.visibility = View.GONE
                // Stops the repeating research rounds.
                timeoutScan4.removeCallbacks(startResearchRunnable)
            }

            //The user has pressed the change kit button because of a kit problem
            R.id.changeKitButtonKitProblemActive -> {

                // Closes the problem panel so another kit can be chosen.
                KotlinLogger.logInfo("$TAG the button to change the kit because of problem was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.changeKitButtonKitProblemActive?.isClickable = false
                // Problem state is cleared and other screens are told the problem is over.
                thereWasAKitConnectionProblem = false
                mUserInformation?.kitConnectionProblem?.value = false

                // 150 ms after closing, a problem raised inside an exercise asks
                // EvaluationsDetailsViewModel to restore its fragment transaction.
                Handler().postDelayed({
                    if (hasKitProblemComeFromExercise) evaluationsDetailsVM?.restoreFragmentTransaction()

                }, 150)

            }

            // Confirms and closes the kit selection panel.
            R.id.confirm_buttonKit -> {

                KotlinLogger.logInfo("$TAG the button confirm was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layaoutKitSelection?.visibility = View.GONE
            }
            R.id.refreshButton -> {

                // Refresh: spinner on, list hidden, "searching" shown, found-kit state reset, then
                // a new research scan 200 ms later.
                KotlinLogger.logInfo("$TAG the button to use the refresh was pressed")

                // The rotation animation is loaded anew on each press.
                moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)

                _binding?.refreshButton?.background =
                    resources.getDrawable(R.drawable.loading1, context?.getTheme())
                binding.refreshButton.startAnimation(moveAnimation)

                _binding?.layoutRecyclerContainer?.visibility = View.GONE
                _binding?.textViewReserching?.visibility = View.VISIBLE
                animateResearchingTextView()

                _binding?.useKitButtonActive?.visibility = View.GONE
                _binding?.textViewNoKitFound?.visibility = View.GONE
                _binding?.useKitButton?.visibility = View.VISIBLE
                isResearchScan = true
                numOfKits = 0
                mutableSet.clear()
                listOfFoundKits.clear()
                hardwareAdapter.clearAll()
                // Seen flags reset so every kit must be seen again.
                restMapOfKnownKits()
                _binding?.useKitButton?.text = getString(R.string.withKit)
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)

                // Goes through researchDevicesClick, which posts a fresh 10 s timeout.
                Handler().postDelayed({
                    researchDevicesClick()
                }, 200)

            }
            // Locks the list, disconnects the previous kit, and 160 ms later onKitSelected starts
            // the connection scan.
            R.id.useKitButtonActive -> {

                KotlinLogger.logInfo("$TAG the button to use the kit was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Refresh and continue-without-kit are locked while the connection runs.
                _binding?.refreshButton?.isClickable = false
                _binding?.continueWithoutKitButton?.isClickable = false

                disconnectPreviousConnectedDevices()
                stopRefreshAnimation()
                // Research rounds stop once a kit is being connected.
                timeoutScan4.removeCallbacks(startResearchRunnable)
                Handler().postDelayed({
                    onKitSelectedClick()
                }, 160)

                // Set right away so list taps are ignored during the 160 ms delay.
                isConnectionToKit = true
            }

            // Reconnect: the old sensors are dropped and, 100 ms later, resetAndScanClick scans
            // for the same kit; the flag makes timeoutScanRunnable report into this panel.
            R.id.riconnectionButtonKitProblemActive -> {

                KotlinLogger.logInfo("$TAG the button to riconnect the kit because of problem was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Set before the scan so its timeout knows this is a reconnection.
                thereWasAKitConnectionProblem = true

                _binding?.riconnectionButtonKitProblemActive?.isClickable = false

                disconnectPreviousConnectedDevices()
                Handler(Looper.getMainLooper()).postDelayed({
                    resetAndScanClick()
                }, 100)

                // Active buttons are swapped for inactive copies while the scan runs.
                if (!hasKitProblemComeFromExercise) {

                    _binding?.changeKitButtonKitProblemInactive?.visibility = View.VISIBLE
                    _binding?.changeKitButtonKitProblemActive?.isClickable = false
                    _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE

                } else {

                    // Inside an exercise the change-kit and save-and-exit buttons are swapped for
                    // their inactive copies.
                    _binding?.changeKitButtonInExerciseInactive?.visibility = View.VISIBLE

                    _binding?.saveAndExitKitButtonInactive?.visibility = View.VISIBLE

                    _binding?.changeKitButtonInExerciseActive?.visibility = View.GONE
                    _binding?.changeKitButtonInExerciseActive?.isClickable = true

                    _binding?.saveAndExitKitButton?.visibility = View.GONE
                    _binding?.saveAndExitKitButton?.isClickable = true

                }

                _binding?.riconnectionButtonKitProblemInactive?.visibility = View.VISIBLE
                _binding?.riconnectionButtonKitProblemActive?.visibility = View.GONE
                // Connection mode for onDotScanned.
                isResearchScan = false
            }

            // Change of kit requested from an exercise: the kit selection reopens.
            R.id.changeKitButtonInExerciseActive -> {

                KotlinLogger.logInfo("$TAG the button to change the kit because of problem was pressed from the exercise")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                showKitConnectionUi()
            }

            // Change of kit requested from calibration: the kit selection reopens.
            R.id.changeKitButtonInCalib -> {

                KotlinLogger.logInfo("${TAG}the button changeKitButtonInCalib was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                showKitConnectionUi()
            }

            // Save and leave after a kit problem.
            R.id.saveAndExitKitButton -> {

                KotlinLogger.logInfo("${TAG}saveAndExitKitButton was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Screens observing this flag save and close the exercise.
                mUserInformation?.saveTheExerciseAndExercise?.value = true
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
            }

            // Retries the calibration and closes the panel.
            R.id.retryRicalibActive -> {

                KotlinLogger.logInfo("${TAG}retryRicalibActive was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Screens observing this flag restart the calibration.
                mUserInformation?.retryCalibration?.value = true
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutCalibrationProblem?.visibility = View.GONE
            }

            // Save and leave after a calibration problem.
            R.id.saveAndExitInCalibButton -> {

                KotlinLogger.logInfo("${TAG}saveAndExitInCalibButton was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                mUserInformation?.saveTheExerciseAndExercise?.value = true
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutCalibrationProblem?.visibility = View.GONE
            }

            // Restarts the dynamometer scan; the retry button shows its inactive copy meanwhile.
            R.id.retryDynoConnectionActive -> {
                KotlinLogger.logInfo("${TAG} the button retryDynoConnectionActive was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                _binding?.retryDynoConnectionActive?.visibility = View.GONE
                _binding?.retryDynoConnection?.visibility = View.VISIBLE
                dynamometerVm.startScanForA5(activity?.applicationContext!!)
            }

            // Leaves the dynamometer panel: both timeouts are removed, the device disconnected and
            // the scan stopped.
            R.id.goBackFromDyno -> {
                KotlinLogger.logInfo("${TAG} the button goBackFromDyno was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutDynoConnection?.visibility = View.GONE

                // Removing the timeouts first keeps them from reopening the panel later.
                dynaScanHandler.removeCallbacks(dynaScanRunnable)
                dynaConnection.removeCallbacks(dynaConnectRunnable)

                dynamometerVm.disconnectTheDevice()
                dynamometerVm.stopTheScan()
            }

            // Continuing with the dynamometer builds the force test queue; the button is made
            // unclickable so a second tap cannot start it twice.
            R.id.continueWithDynoActive -> {
                KotlinLogger.logInfo("${TAG} the button continueWithDynoActive was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                _binding?.continueWithDynoActive?.isClickable = false

                evaluationsDetailsVM?.forceQueueCont = 0
                runForceEvaluation()
            }

            else -> {
                // Any other id brings the menu and detail frame back.
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs a tapped kit, since selectedKit is dereferenced with !!.
     */
    private fun onKitSelectedClick() {
        onKitSelected(selectedKit!!)
    }

    /**
     * Reconnection failed: the panel switches back to active buttons, shows the failure text and
     * relabels reconnect as retry.
     */
    private fun setUiForFailedReconnectionInKitConnectionProblemPanel() {
        _binding?.kitConnectionProblemMessage1?.visibility = View.GONE

        // The button set again depends on whether the problem came from an exercise.
        if (!hasKitProblemComeFromExercise) {
            _binding?.changeKitButtonKitProblemActive?.visibility = View.VISIBLE
            _binding?.changeKitButtonKitProblemInactive?.visibility = View.GONE
            _binding?.changeKitButtonKitProblemActive?.isClickable = true
        } else {
            _binding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            _binding?.changeKitButtonInExerciseActive?.isClickable = true
            _binding?.changeKitButtonInExerciseInactive?.visibility = View.GONE
            _binding?.saveAndExitKitButton?.visibility = View.VISIBLE
            _binding?.saveAndExitKitButton?.isClickable = true
            _binding?.saveAndExitKitButtonInactive?.visibility = View.GONE
            _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE
        }
        _binding?.riconnectionButtonKitProblemInactive?.visibility = View.GONE
        _binding?.riconnectionButtonKitProblemActive?.visibility = View.VISIBLE
        _binding?.kitConnectionFailedMessage?.visibility = View.VISIBLE
        // The HTML in the string resource is rendered as styled text.
        val thirdPartOfKitConnectionProblemText = resources.getString(R.string.thirdPartOfKitConnectionProblem)
        val thirdPartOfKitConnectionProblemSpanned: Spanned = Html.fromHtml(thirdPartOfKitConnectionProblemText, Html.FROM_HTML_MODE_LEGACY)
        _binding?.kitConnectionProblemMessage2ThirdPart?.text = thirdPartOfKitConnectionProblemSpanned
        _binding?.riconnectionButtonKitProblemActive?.text = resources.getString(R.string.retry)
        _binding?.riconnectionButtonKitProblemActive?.isClickable = true
    }

    /**
     * Research scan started from the refresh button.
     */
    private fun researchDevicesClick() {
        researchDevices()
    }

    /**
     * Settings navigation through goToSettingsFragment.
     */
    private fun goToSettingsClick() {
        goToSettingsFragment()
    }

    /**
     * Clears the known sensors and the connection-scan state, recounts with
     * checkNumberOfConnectedDevice and starts a new 3 s connection scan.
     */
    private fun resetAndScanClick() {
        mSensorViewModel?.allSensors?.clear()
        numDevices = 0
        numDevicesStillConnected = 0
        device_list.clear()
        foundAddressesForConnection?.clear()
        listOfFoundKits?.clear()
        // Counted after the list was cleared, so the first branch of checkNumberOfConnectedDevice
        // runs and the counters stay 0.
        checkNumberOfConnectedDevice()
        scanDevices()
    }

    /**
     * Shows the kit label; resources are looked up by name, so a label "kit_a" needs a drawable
     * "outline_text_box_kit_a" and a string "kit_a". A name with no resource gives id 0, and
     * loading id 0 throws Resources.NotFoundException.
     */
    fun setKitNameInMainActivityStartFragment (kitLabel: String) {
        _binding?.kitNameLayout?.visibility = View.GONE
        _binding?.kitNameLayoutActive?.visibility = View.VISIBLE

        val imageResourceId: Int = resources.getIdentifier("outline_text_box_$kitLabel",
            "drawable",context?.packageName)

        _binding?.kitNameLayoutActive?.background = resources.getDrawable(imageResourceId, context?.theme)

        val kitResourceId: Int = resources.getIdentifier(kitLabel,
            "string", context?.packageName)
        _binding?.kitNameTextView?.text = getString(kitResourceId)
    }

    /**
     * The connection scan did not find both sensors: the message changes, use-kit turns into a
     * retry and the list and buttons are unlocked.
     */
    private fun setUiForSensorProblem() {
        val textToTranslate =
            resources.getString(R.string.kitSelectionPopUpMsg5)
        val styledText =
            Html.fromHtml(textToTranslate, Html.FROM_HTML_MODE_LEGACY)
        _binding?.kitSelectionMessge3?.text = styledText
        _binding?.useKitButton?.visibility = View.GONE
        _binding?.useKitButtonActive?.visibility = View.VISIBLE
        _binding?.useKitButtonActive?.text = resources.getString(R.string.retry)
        // Unlocked so the user can tap a kit or retry.
        isConnectionToKit = false
        _binding?.continueWithoutKitButton?.isClickable = true
        _binding?.refreshButton?.isClickable = true
    }

    /**
     * Stops the spinner and restores the idle refresh drawable.
     */
    private fun stopRefreshAnimation() {
        _binding?.refreshButton?.clearAnimation()
        _binding?.refreshButton?.background = resources.getDrawable(R.drawable.refresh,context?.theme)
    }

    /**
     * Connection scan for the chosen kit; onDotScanned runs in connection mode because
     * onKitSelected cleared isResearchScan.
     */
    private fun scanDevices() {
        device_list.clear()
        foundAddressesForConnection.clear()

        // One scanner is kept for the fragment's life and reused by later scans.
        if (mXsDotScanner == null) {
            mXsDotScanner = DotScanner(applicationContext, this)
        }
        // Scan mode 1 is passed to the SDK unchanged.
        mXsDotScanner?.setScanMode(1)
        mXsDotScanner?.startScan()

        // Results are judged 3 s after the start by timeoutScanRunnable.
        timeoutScan!!.postDelayed(timeoutScanRunnable, 3000) //timeout ricerca, è il timout per la ricerca iniziale

    }

    /**
     * Research scan for kits to list; the start is delayed 260 ms but the 10 s timeout is posted
     * at once, so scanning lasts about 9.7 s.
     */
    private fun researchDevices() {
        if (mXsDotScanner == null) {
            mXsDotScanner = DotScanner(applicationContext, this)
        }

        mXsDotScanner?.setScanMode(1);
        Handler(Looper.getMainLooper()).postDelayed({ mXsDotScanner?.startScan() }, 260);
        timeoutScan3!!.postDelayed(timeoutResearchRunnable, 10000) //timeout ricerca

    }

    /**
     * Requests a connection for each found sensor that the view model does not know or reports
     * disconnected (state 0); an empty list only logs and returns.
     */
    private fun connectDevices() {
        if (device_list.isEmpty()) {
            Log.w("ConnectDevices", "Nessun dispositivo da connettere.")
            return
        }

        for (dev in device_list) {
            val address = dev.address
            val existingDevice = mSensorViewModel?.getSensor(address)

            // Sensors already connected or connecting are left alone.
            if (existingDevice == null || existingDevice.connectionState == 0) {
                mSensorViewModel?.connectSensor(applicationContext, dev)
                Log.i("ConnectDevices", "Connessione richiesta per $address")
            } else {
                Log.w("ConnectDevices", "Dispositivo $address già connesso o in connessione.")
            }
        }
        // With both sensors requested, the kit panel closes after 8 s unless this is a
        // reconnection, and the icons are repainted after 5 s.
        if (device_list.size >= 2) {
            if(!thereWasAKitConnectionProblem) {
                // The 8 s close also clears a problem raised from an exercise.
                Handler(Looper.getMainLooper()).postDelayed({
                    _binding?.layoutMask?.visibility = View.GONE
                    _binding?.layaoutKitSelection?.visibility = View.GONE
                    if (hasKitProblemComeFromExercise) {
                        hasKitProblemComeFromExercise = false
                        _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
                        _binding?.layoutMask?.visibility = View.GONE
                        mUserInformation?.kitConnectionProblem?.value = false
                    }
                }, 8000)

                // The chosen kit becomes the connected device at once, before the sensors report
                // connected.
                mDeviceInformationViewModel?.setConnectedDevice(selectedKit)
            }
            // Repaint of the header icons 5 s later.
            timeoutScan2.postDelayed(timeoutScanRunnable2, 5000)
        }
    }

    /**
     * Fetches the sensor singletons and repaints the header icons whenever one of the kit's two
     * sensors changes state.
     */
    private fun bindViewModel() {
        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        // Bound to the view lifecycle, so the observer ends with the view.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { device ->
            val address = device.address
            val state = device.connectionState
            //when sensor 1 state change
            if (address == mSensorViewModel?.btAddress1) {
                // State 0 disconnected, 2 connected; other states are ignored.
                when (state) {
                    0 -> {
                        Log.d("deviceDisconnectedTest", "disconnected ${mSensorViewModel?.btAddress1}")
                        // When the user pressed disconnect, the icon keeps its state.
                        val wasDisconnectButtonPressed = mDeviceInformationViewModel?.wasDisconnectButtonPressed!!
                        if (!wasDisconnectButtonPressed)
                        {
                            _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1dec)


                            // With no sensors left both icons turn disconnected.
                            checkSensorListAndUpdateUI()
                        }
                        // During logout, losing one sensor disconnects the other if it is still
                        // connected.
                        if(isDisconnectionFromLogOut) {
                            if (mSensorViewModel?.btAddress2 != "") {
                                if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2) {
                                    mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress2!!)
                                }
                            }
                        }
                    }
                    // Connected: the icon turns on and the panel checks whether both are on.
                    2 -> {
                        _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1con)

                        checkBothSenorConnectedAndChangeUI()
                    }
                    else -> {}
                }
        }//when sensor 2 state change
        // Same handling for the second sensor.
        if (address == mSensorViewModel?.btAddress2) {
                when (state) {
                    0 -> {
                        Log.d("deviceDisconnectedTest", "disconnected ${mSensorViewModel?.btAddress2}")
                        val wasDisconnectButtonPressed = mDeviceInformationViewModel?.wasDisconnectButtonPressed!!
                        if (!wasDisconnectButtonPressed)
                        {
                            _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2dec)

                            checkSensorListAndUpdateUI()

                        }
                        if(isDisconnectionFromLogOut) {
                            if (mSensorViewModel?.btAddress1 != "") {
                                if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2) {
                                    mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress1!!)
                                }
                            }
                        }
                    }
                    2 -> {
                        _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2con)

                        checkBothSenorConnectedAndChangeUI()
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Both sensors connected: the kit name appears in the header and the message says the kit is
     * connected.
     */
    private fun checkBothSenorConnectedAndChangeUI(){
        // connection state 2 means connected
        if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2 &&
            mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2
        ){
            _binding?.useKitButtonActive?.visibility = View.GONE
            _binding?.useKitButton?.text = resources.getString(R.string.textButtonKitConnection)

            // The kit name is shown only when a connected kit is recorded.
            if(mDeviceInformationViewModel?.getConnectedDevice() != null){
                setKitNameInMainActivityStartFragment(mDeviceInformationViewModel?.getConnectedDevice()?.label!!)
            }
            val connectedMessage = resources.getString(R.string.kitSelectionPopUpMsg11)
            val connectedMessageText: Spanned = Html.fromHtml(connectedMessage, Html.FROM_HTML_MODE_LEGACY)
            _binding?.kitSelectionMessge3?.text = connectedMessageText

        }
    }

    /**
     * With no sensors known, both icons show disconnected.
     */
    private fun checkSensorListAndUpdateUI(){

        if(mSensorViewModel?.allSensors?.size == 0){
            _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1dec)
            _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2dec)
        }
    }

    /**
     * Paints the header icons from the current sensor states; with either kit address empty both
     * show blank.
     */
    private fun checkSensors() {

        if (mSensorViewModel?.btAddress1 != "" && mSensorViewModel?.btAddress2 != "") {
            if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2) {
                _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1con)

            } else {
                _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1dec)
            }

            if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2 ) {
                _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2con)
            } else {
                _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2dec)
            }

        } else {
            // No kit addresses: the kit name area goes back to its empty state.
            setUiSensorStatusOnDisconnect()
        }
    }

    /**
     * The version read is discarded; debug logging is turned on and the SDK's automatic
     * reconnection off, so reconnects go through the reconnect button.
     */
    private fun initPelbeliaDotSdk() {
        DotSdk.getSdkVersion()
        DotSdk.setDebugEnabled(true) // enabling this will print any debugging information from SDK's perspective.
        DotSdk.setReconnectEnabled(false) // disabling this will stop reconnecting when disconnecting from Sensor.
    }

 /*Checks that Bluetooth is enabled and the location and BLE permissions are granted*/

    private fun checkBluetoothAndPermission(): Boolean {
        // Asks for missing permissions first; the checks below read the state before the user
        // answers, so the Bluetooth view model can get false on a first launch.
        requestAllRequiredPermissions()
        val isBluetoothEnabled = Utils.isBluetoothAdapterEnabled(requireActivity())
        val isPermissionGranted = Utils.isLocationPermissionGranted(requireActivity()) && checkNewBlePermissions()
        val permission = isBluetoothEnabled && isPermissionGranted
        Log.i(TAG, "checkBluetoothAndPermission() - $permission")
        // The view model gets the combined result of Bluetooth and permissions.
        mBluetoothViewModel?.updateBluetoothEnableState(permission)
        return permission
    }

    /**
     * Asks Play services whether high-accuracy location is enabled; a resolvable failure shows the
     * system dialog with REQUEST_PERMISSION_LOCATION.
     */
    private fun advancedGeolocalizationCheck() {
        activity?.let {
            // High accuracy is the level requested from the location settings.
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val client : SettingsClient = LocationServices.getSettingsClient(it)
            val task : Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

            // Success needs no action here.
            task.addOnSuccessListener { locationSettingsResponse ->
                // All location settings are satisfied.
                locationSettingsResponse.locationSettingsStates?.isLocationPresent
            }
            // Only resolvable failures can open the system dialog; other failures are ignored.
            task.addOnFailureListener { exception ->
                if (exception is ResolvableApiException){
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        exception.startResolutionForResult(it,
                            REQUEST_PERMISSION_LOCATION)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }

    }

    /**
     * Asks for fine location first when it is missing, otherwise for the full permission set.
     */
    private fun startDeviceDiscovery() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Explicitly requesting location permission")
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSION_LOCATION)
        } else {
            requestAllRequiredPermissions()
        }
    }

    /**
     * Permissions for scanning depend on the device and the target SDK: Android 12 or later with
     * target 12 or later needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT; Android 10 or later with
     * target 10 or later needs fine location; older combinations need coarse location.
     */
    private fun getRequiredPermissions(): Array<String> {
        val targetSdkVersion = requireContext().applicationInfo.targetSdkVersion
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetSdkVersion >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Requests every needed permission not yet granted, adding fine location when it is missing;
     * with nothing left to request it goes on to the Bluetooth check.
     */
    private fun requestAllRequiredPermissions() {
        val requiredPermissions = getRequiredPermissions().toMutableList()
        val backgroundLocationNeeded = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED

        // Add ACCESS_FINE_LOCATION if it's not already included
        if (backgroundLocationNeeded && !requiredPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // On Android 12 fine location is added to the Bluetooth permissions when it is not
            // granted yet.
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Filter out permissions that are already granted
        val ungrantedPermissions = ArrayList<String>()
        // Only permissions reported as denied are requested.
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_DENIED) {
                ungrantedPermissions.add(permission)
            }
        }

        Log.d(TAG, "Required permissions: $requiredPermissions")
        Log.d(TAG, "Denied permissions: $ungrantedPermissions")

        // The answer arrives in onRequestPermissionsResult with MY_PERMISSIONS_REQUEST.
        if (ungrantedPermissions.isNotEmpty()) {
            Log.d(TAG, "Requesting permissions: $ungrantedPermissions")
            ActivityCompat.requestPermissions(requireActivity(), ungrantedPermissions.toTypedArray(), MY_PERMISSIONS_REQUEST)
        } else {
            // All permissions granted, check Bluetooth state
            Log.d(TAG, "All permissions granted, checking Bluetooth")
            // Everything granted: continue with the Bluetooth check.
            checkBluetoothState()
        }
    }

    /**
     * Bluetooth off: asks to enable it, answered in onActivityResult. Bluetooth on: checks
     * location settings and starts a research scan after 3 s.
     */
    private fun checkBluetoothState(){
        val isBluetoothAdapterEnable: Boolean = Utils.isBluetoothAdapterEnabled(requireActivity())
        if (!isBluetoothAdapterEnable) {
            Utils.requestEnableBluetooth(requireActivity(), REQUEST_ENABLE_BLUETOOTH)
        } else {
            advancedGeolocalizationCheck()
            val handler = Handler()
            handler.postDelayed({
                researchDevices()
            }, 3000L)
        }
    }

    /**
     * Checks only the set from getRequiredPermissions, without the extra fine location.
     */
    private fun areAllRequiredPermissionsGranted(): Boolean {
        val requiredPermissions = getRequiredPermissions()
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Before Android 12 no Bluetooth runtime permission exists, so the check passes.
     */
    private fun checkNewBlePermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    /**
     * Without the permissions the app cannot scan, so this dialog can only finish the activity and
     * end the process.
     */
    private fun showPermissionDeniedDialog(){
        val premissionDialog = AlertDialog.Builder(requireContext())
        premissionDialog.setTitle(getString(R.string.errore))
        premissionDialog.setMessage(getString(R.string.abilitare_permessi))
        // Not cancelable: the button is the only way out.
        premissionDialog.setCancelable(false)
        premissionDialog.setPositiveButton(getString(R.string.esci)) { _, _ ->
            requireActivity().finish()
            exitProcess(0)
        }
        mDialog = premissionDialog.create()
        mDialog?.show()

    }

    /**
     * Called by DotScanner for each device seen. Research mode marks seen sensors of known kits;
     * connection mode collects the chosen kit's two sensors.
     */
    override fun onDotScanned(device: BluetoothDevice?, rssi: Int) {
        if (device == null) return
        val deviceAddress = device.address

        if (isResearchScan) {
            val listOfAddress = mDeviceInformationViewModel?.listOfAddress ?: emptyList()

            // Only addresses of stored kits count in research mode.
            val containDot = listOfAddress.contains(deviceAddress)
            if (containDot) {
                val mutableSetFound = mutableSet.add(deviceAddress)
                // A repeat of an address already seen in this scan changes nothing.
                if (mutableSetFound) {

                    // Marks the seen sensor in its kit's entry; a kit is reported when both flags
                    // are true, e.g. after addresses A1 and then A2 of the same kit.
                    mapOfKnownKits2.forEach { (_, entry) ->
                        val (kit, status) = entry
                        if (kit.bt_address_1 == deviceAddress)
                            status[0] = true
                        else if (kit.bt_address_2 == deviceAddress)
                            status[1] = true
                        // A kit counts as found once both of its sensors have been seen
                        if (status[0] && status[1]) {
                            helperCheckDiscoveredStatus(status[0], status[1], kit)
                        }
                    }
                    // The scan stops early once every stored kit's sensors were seen: with 3 kits,
                    // after 6 distinct known addresses.
                    if (mutableSet.size >= (listFromDB?.size ?: 0) * 2) {
                        _binding?.continueWithoutKitButton?.isClickable = true
                        _binding?.refreshButton?.isClickable = true
                        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                        stopRefreshAnimation()
                        mXsDotScanner?.stopScan()

                    }
                }
            }
        } else {
            // Connection mode: a sensor is accepted once, only if it is one of the chosen kit's
            // and the view model does not know it yet.
            val deDupe = if (device_list.any { it.address == deviceAddress }) false else true
            if (deDupe) {
                val containDotTx =
                    deviceAddress == mSensorViewModel?.btAddress1 &&
                            mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1)?.connectionState == null
                val containDotRx = deviceAddress == mSensorViewModel?.btAddress2 &&
                        mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2)?.connectionState == null
                if (containDotTx || containDotRx) {
                    foundAddressesForConnection.add(deviceAddress)
                    device_list.add(device)
                    numDevices += 1
                    // Both sensors found: no need to keep scanning before the timeout.
                    if (numDevices >= 2) {
                        mXsDotScanner?.stopScan()
                    }
                }
            }
        }
    }

    /**
     * Sets every kit's two seen flags back to false.
     */
    private fun restMapOfKnownKits() {
        mapOfKnownKits2.keys.forEach { kitSet ->
            val (_, status) = mapOfKnownKits2[kitSet]!!
            status[0] = false
            status[1] = false
        }
    }

    /**
     * Adds a fully seen kit to the found list once, hiding the searching text when the first kit
     * arrives; setKitsToList feeds the list that the adapter observes.
     */
    private fun helperCheckDiscoveredStatus(
        sensor1Status: Boolean,
        sensor2Status: Boolean,
        productSensor: ProductSensor
    ) {
        if (sensor1Status && sensor2Status) {
            // A kit with the same two addresses already listed is skipped.
            if (listOfFoundKits.any {
                    it.bt_address_1 == productSensor.bt_address_1 && it.bt_address_2 == productSensor.bt_address_2
                }) {

            } else {
                if (_binding?.textViewReserching?.isVisible == true) {
                    _binding?.textViewReserching?.visibility = View.GONE
                    researchingTextValueAnimator.cancel()
                    _binding?.layoutRecyclerContainer?.visibility = View.VISIBLE
                }
                listOfFoundKits.add(productSensor)
                numOfKits = listOfFoundKits.size
                // The view model's list drives showScannedKits through listOfScannedDevices.
                mDeviceInformationViewModel?.setKitsToList(listOfFoundKits.toMutableList())
            }
        }
    }

    override fun onSensorClick(v: View?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onBatteryChanged(address: String?, status: Int, percentage: Int) {
        TODO("Not yet implemented")
    }

    override fun onScanTriggered(started: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDotConnectionChanged(address: String?, state: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotServicesDiscovered(address: String?, status: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotFirmwareVersionRead(address: String?, version: String?) {
        TODO("Not yet implemented")
    }

    override fun onDotTagChanged(address: String?, tag: String?) {
        TODO("Not yet implemented")
    }

    override fun onDotBatteryChanged(address: String?, status: Int, percentage: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotDataChanged(address: String?, data: DotData?) {
        TODO("Not yet implemented")
    }

    override fun onDotInitDone(address: String?) {
        TODO("Not yet implemented")
    }

    override fun onDotButtonClicked(address: String?, timestamp: Long) {
        TODO("Not yet implemented")
    }

    override fun onDotPowerSavingTriggered(address: String?) {
        TODO("Not yet implemented")
    }

    override fun onReadRemoteRssi(address: String?, rssi: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotOutputRateUpdate(address: String?, rate: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotFilterProfileUpdate(address: String?, profile: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotGetFilterProfileInfo(address: String?, profiles: ArrayList<FilterProfileInfo>?) {
        TODO("Not yet implemented")
    }

    override fun onSyncStatusUpdate(address: String?, synced: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDotHeadingChanged(address: String?, heading: Int, accuracy: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotRotLocalRead(address: String?, rotation: FloatArray?) {
        TODO("Not yet implemented")
    }

    /**
     * Handles the answer to the enable-Bluetooth request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            TAG,
            "onActivityResult() - requestCode = $requestCode, resultCode = $resultCode"
        )

        // Bluetooth on with every permission: location check and research scan after 3 s;
        // permissions still missing are requested again.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                if (areAllRequiredPermissionsGranted()) {

                    advancedGeolocalizationCheck()
                    // Permessi garantiti e Bluetooth abilitato, proseguire normalmente
                    Handler().postDelayed({
                        researchDevices()
                    }, 3000)

                } else {
                    // Richiedere i permessi se non sono stati concessi
                    requestAllRequiredPermissions()
                }
            } else {
                // Bluetooth refused: a dialog that can only close the app.
                val premissionDialog = AlertDialog.Builder(requireContext())
                premissionDialog.setTitle(getString(R.string.errore))
                premissionDialog.setMessage(getString(R.string.abilitare_bluetooth))
                premissionDialog.setCancelable(false)
                premissionDialog.setPositiveButton(
                    getString(R.string.esci)
                ) { dialog, id ->
                    requireActivity().finish()
                    exitProcess(0)
                }
                mDialog = premissionDialog.create()
                mDialog?.show()
            }
        }


    }

    /**
     * Fine location granted through the explicit request leads to asking for the rest; otherwise,
     * with everything granted the Bluetooth check follows, and with anything missing the closing
     * dialog appears.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult() - requestCode = $requestCode")
        Log.d(TAG, "Permissions: ${permissions.joinToString()}")
        Log.d(TAG, "Results: ${grantResults.joinToString()}")
        // Only this fragment's two request codes are handled.
        if (requestCode == MY_PERMISSIONS_REQUEST || requestCode == REQUEST_PERMISSION_LOCATION) {
            // Controlla se il permesso di localizzazione è stato concesso
            val locationPermissionGranted = permissions.zip(grantResults.asIterable())
                .any { (permission, result) -> permission == Manifest.permission.ACCESS_FINE_LOCATION && result == PackageManager.PERMISSION_GRANTED }

            Log.d(TAG, "Location permission granted: $locationPermissionGranted")

            // Fine location from the explicit request is only the first step, so the remaining
            // permissions are asked next.
            if (locationPermissionGranted && requestCode == REQUEST_PERMISSION_LOCATION) {
                // Il permesso è stato concesso, ora richiedi gli altri permessi necessari
                requestAllRequiredPermissions()
            } else {
                // Controlla se tutti i permessi richiesti sono stati concessi
                val allPermissionsGranted = areAllRequiredPermissionsGranted()
                Log.d(TAG, "All permissions granted: $allPermissionsGranted")

                // Without every required permission the app cannot scan.
                if (allPermissionsGranted) {
                    // I permessi sono stati concessi, controlla lo stato del Bluetooth
                    checkBluetoothState()
                } else {
                    // Mostra un messaggio all'utente che spieghi perché i permessi sono necessari
                    showPermissionDeniedDialog()
                }
            }
        }


    }

    /**
     * Back: user screen first, then after 500 ms the layout returns from full screen to its normal
     * split.
     */
    private fun executeBack(){
        // Navigation happens while frameMain is invisible, hiding the layout change.
        goToUserFragment()
        _binding?.frameMain?.visibility = View.INVISIBLE

        Handler().postDelayed({
            if (_binding == null || context == null) return@postDelayed
            // Main layout margin -80 dp and width 0, the values of the normal split.
            Utils.setMargin(
                con = requireContext(),
                params = _binding!!.mainLayout.layoutParams,
                dp = -80,
                width = 0,
                view = _binding!!.mainLayout
            )
            _binding?.mainLayout?.requestLayout()

            // Right padding of 100 dp, e.g. 200 px at density 2 (100 × 2 + 0.5, truncated), and 70
            // % of the width.
            _binding?.frameMain?.setPadding(
                0,
                0,
                (100 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                0.7f
            _binding?.frameMain?.requestLayout()

            // The frames come back here unless the return is from an acquisition screen, handled
            // below.
            if(mDeviceInformationViewModel != null && !mDeviceInformationViewModel!!.mFromAcq) {
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
            }
        }, 500)

        // From an acquisition screen the flag is cleared and the frames are shown after 1 s with
        // the window redrawn.
        if(mDeviceInformationViewModel != null && mDeviceInformationViewModel!!.mFromAcq) {
            mDeviceInformationViewModel!!.mFromAcq = false
            Handler().postDelayed({
                // show the views again and redraw the window
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
                activity?.window?.decorView?.invalidate()
            }, 1000)
        }
    }

    /**
     * Same as executeBack, returning to the evaluation screen instead.
     */
    fun executeBackFromEvaluations(){
        goToEvaluationFragment()
        _binding?.frameMain?.visibility = View.INVISIBLE

        Handler().postDelayed({
            if (_binding == null || context == null) return@postDelayed
            Utils.setMargin(
                con = requireContext(),
                params = _binding!!.mainLayout.layoutParams,
                dp = -80,
                width = 0,
                view = _binding!!.mainLayout
            )
            _binding?.mainLayout?.requestLayout()

            _binding?.frameMain?.setPadding(
                0,
                0,
                (100 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                0.7f
            _binding?.frameMain?.requestLayout()

            if(mDeviceInformationViewModel != null && !mDeviceInformationViewModel!!.mFromAcq) {
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
            }
        }, 500)

        if(mDeviceInformationViewModel != null && mDeviceInformationViewModel!!.mFromAcq) {
            mDeviceInformationViewModel!!.mFromAcq = false
            Handler().postDelayed({
                // show the views again and redraw the window
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
                activity?.window?.decorView?.invalidate()
            }, 1000)
        }
    }

    /**
     * Clears the selected patient; with no demo id yet it looks up the demo patient, otherwise the
     * demo id becomes the user id straight away.
     */
    fun resetUserInformation() {
        lifecycleScope.launch {
            // reset user information
            mUserInformation?.name = ""
            mUserInformation?.state = ""
            mUserInformation?.surame = ""
            mUserInformation?.patientLoginCode = "000"
            mUserInformation?.nameAndSurname = ""
            // -1 means no demo patient is known yet, so it is looked up by center link code plus
            // "000".
            if (mUserInformation?.patientDemoID == -1) {
                mUserInformation?.patientDemoID = config?.center_link_code?.let { code ->
                    userVM.getDemoUserVM(code.uppercase(Locale.ROOT) + "000")
                } ?: -1
            } else {
                // The null check protects the !! on the next line.
                if(mUserInformation == null) return@launch
                // use the demo ID as user ID
                mUserInformation?.userID = mUserInformation!!.patientDemoID
                return@launch
            }

            // Reached only after a lookup; the user id is the looked-up demo id, -1 when none
            // exists.
            mUserInformation?.userID = mUserInformation?.patientDemoID!!
        }
    }

    /**
     * Clears the stored session, disconnects the sensors, marks the logout so the sensor observer
     * drops the second sensor too, and starts a new login through MainActivity.
     */
    override fun onLogoutPressed() {
        KotlinLogger.logInfo("${TAG} credentials were no longer valid the button for a new login was pressed")
        // The table is cleared only when a session exists in memory.
        if(lsVM.logSession != null){
            lsVM.clearLoginSessionTable()
        }
        disconnectAllSensors()
        isDisconnectionFromLogOut = true

        // The dialog is dismissed before MainActivity starts the new login.
        internetConnectionDialog.dismiss()

        ((activity) as MainActivity).loginForNewAuthSession()
    }

    /**
     * Cancels the scan timers and, when logged in, disconnects connected sensors, the second 60 ms
     * after the first; both addresses are removed from the view model in every case.
     */
    fun disconnectAllSensors() {
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)

        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2


        // Sensors are disconnected only while a login session exists.
        if(lsVM.logSession!=null) {
            if (!bt1.isNullOrBlank() && !bt2.isNullOrBlank()) {
                val device1 = mSensorViewModel?.getSensor(bt1)
                val device2 = mSensorViewModel?.getSensor(bt2)

                if(device1!=null) {
                    if (device1.connectionState == BluetoothProfile.STATE_CONNECTED) {
                        mSensorViewModel?.disconnectSensor(bt1)
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    if (device2 != null) {
                        if (device2.connectionState == BluetoothProfile.STATE_CONNECTED) {
                            mSensorViewModel?.disconnectSensor(bt2)
                        }
                    }
                },60)
            }
        }
        // A null address is passed on as an empty string.
        mSensorViewModel?.removeDevice(bt1?: "")
        mSensorViewModel?.removeDevice(bt2?: "")

    }



// This method sets the sensors status
// in the main activity UI when the connection is not enabled

    fun setUiSensorStatusOnDisconnect(){

            (binding?.kitNameLayout)?.visibility = View.VISIBLE
            (_binding?.kitNameLayoutActive)?.visibility = View.GONE
        // Both sensor icons show the blank drawable.
        _binding?.device1?.let { textView ->
                textView.background = resources.getDrawable(R.drawable.blanksensor, context?.theme)
            }

            _binding?.device2?.let { textView ->
                textView.background = resources.getDrawable(R.drawable.blanksensor, context?.theme)
            }

    }

    //This method manages the selected kit.
    //It stores the addresses of the kit's two sensors and starts scanning for them.
    private fun onKitSelected(productSensor:ProductSensor) {
        // Switches to connection mode, stores the kit's two addresses on the fragment and the
        // sensor view model, and starts the connection scan.
        isResearchScan = false
        // The address list is rebuilt with just this kit's two sensors.
        mSensorViewModel?.mSensorAddresses?.clear()
        btAddress1 = productSensor.bt_address_1!!
        btAddress2 = productSensor.bt_address_2!!
        mSensorViewModel?.btAddress1 = btAddress1
        mSensorViewModel?.btAddress2 = btAddress2
        mSensorViewModel?.mSensorAddresses?.add(btAddress1)
        mSensorViewModel?.mSensorAddresses?.add(btAddress2)
        // Remote devices come from the system Bluetooth adapter.
        val bluetoothManager = requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        pelbelia1Device = bluetoothManager.adapter.getRemoteDevice(btAddress1)
        pelbelia2Device = bluetoothManager.adapter.getRemoteDevice(btAddress2)
        _binding?.useKitButton?.visibility= View.VISIBLE
        // The button reads "connection..." while the scan runs.
        _binding?.useKitButton?.text = resources?.getString(R.string.connection) + "..."
        _binding?.useKitButtonActive?.visibility = View.GONE
        // Starts the 3 s connection scan for this kit.
        scanDevices()

    }

    // This method animates the researching text by appending up to three dots.
    private fun animateResearchingTextView() {

        // Cycles 0 to 4 every 1400 ms without end; 0 to 3 give zero to three dots, and 4 appears
        // only at a cycle's end and changes nothing.
        researchingTextValueAnimator = ValueAnimator.ofInt(0, 4)
        researchingTextValueAnimator.repeatCount = ValueAnimator.INFINITE
        researchingTextValueAnimator.duration = 1400
        researchingTextValueAnimator.addUpdateListener {
            when(it.animatedValue as Int){
                0 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)
                1 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)+ '.'
                2 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)+ ".."
                3 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)+ "..."
                else -> {}
            }
        }

        researchingTextValueAnimator.start()
    }

    // This method disconnects the previously connected devices.
    private fun disconnectPreviousConnectedDevices(){

        // Used before a new connection: when logged in, disconnects and removes connected sensors,
        // then 60 ms later asks the view model to disconnect all; the repaint timer is removed and
        // numDevices zeroed.
        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2
        if(lsVM.logSession!=null) {
            if (!bt1.isNullOrBlank() && !bt2.isNullOrBlank()) {
                val device1 = mSensorViewModel?.getSensor(bt1)
                val device2 = mSensorViewModel?.getSensor(bt2)
                if(device1!=null) {
                    if (device1.connectionState == BluetoothProfile.STATE_CONNECTED) {
                        mSensorViewModel?.disconnectSensor(bt1)
                        mSensorViewModel?.removeDevice(bt1?:"")
                    }
                }
                // The second sensor is handled 60 ms after the first.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (device2 != null) {
                        if (device2.connectionState == BluetoothProfile.STATE_CONNECTED) {
                            mSensorViewModel?.disconnectSensor(bt2)
                            mSensorViewModel?.removeDevice(bt2?:"")
                        }
                    }
                    // After both, every sensor still known is disconnected.
                    mSensorViewModel?.disconnectAllSensors()
                },60)

            }
        }

        // The pending repaint would otherwise show the old kit as connected.
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        numDevices = 0
    }

    //This method disconnects all the sensors and then logs out
    private fun disconnectSensorsAndDoLogOut(){
        // Disconnects every sensor, then logs out 100 ms later.
        disconnectAllSensors()
        //The logout is delayed by 100 ms after the disconnection was started
        Handler().postDelayed({ (activity as MainActivity).logOut() }, 100)
    }

    //This method manages the callback of the user's saving when the add user button is pressed by the physio
    //the user's saving or cancel saving are managed in the same object
    //Save user:
    override fun onSaveUser() {
        // Observers of mSaveTheUser save the new-user form.
        KotlinLogger.logInfo("$TAG the button to save the a new user was pressed in mainactivity")

        saveUserDialog.dismiss()

        // The dialog is dismissed before the save signal is sent.
        mUserInformation?.mSaveTheUser?.value = true


    }

    //This method manages the callback of the user's saving when the add user button is pressed by the physio
    //the user's saving or cancel saving are managed in the same object

    //Cancel User saving:
    override fun onCancelUserSaving() {
        KotlinLogger.logInfo("$TAG the button to  cancel the saving of the a new user was pressed in mainactivity")

        // Cancelling drops the form and finishes whichever menu navigation was interrupted.
        mUserInformation?.setNewUserFragmentOnScreen(false)
        mUserInformation?.mSaveTheUser?.value = false
        saveUserDialog.dismiss()

        // Only one of the three flags is set at a time by the go-to methods.
        if(userButtonWasPressed){
            userButtonWasPressed = false
            goToUserFragment()
        }

        if(exerciseButtonWasPressed){
            exerciseButtonWasPressed = false
            goToExerciseFragment()
        }

        if(settingsButtonWasPressed){
            settingsButtonWasPressed = false
            goToSettingsFragment()
        }

    }

    //This method sets the modules visibility
    private fun setTheModulesVisibility(){

        // The exercise module controls both the exercise and the sequence entries.
        if(Utils.hasExercisesModule){
            _binding?.exerciseLayout?.visibility = View.VISIBLE
            _binding?.sequencesLayout?.visibility = View.VISIBLE
        }else{
            _binding?.exerciseLayout?.visibility = View.GONE
            _binding?.sequencesLayout?.visibility = View.GONE
        }

        // The evaluation entry needs the ROM module or the force module.
        if(Utils.hasRomModule || Utils.hasForceModule){
            _binding?.evaluationLayout?.visibility = View.VISIBLE
        }else{
            _binding?.evaluationLayout?.visibility = View.GONE
        }

    }

    /**
     * Registers every observer; called last in onViewCreated because it needs the view models, the
     * dialogs and connectivityObserver.
     */
    private fun setObservers(){

        // Dynamometer requested: the panel opens with continue inactive, the scan starts and the
        // 30 s not-found timeout is posted.
        evaluationsDetailsVM?.connectDyna?.observe(viewLifecycleOwner, Observer {
            KotlinLogger.logInfo("DynamometerView connectDyna $it")
            if (it) {
                _binding?.dynoConnectionMessge3?.text = resources.getText(R.string.dynamometerConectionInfo)
                _binding?.continueWithDyno?.visibility = View.VISIBLE
                _binding?.continueWithDynoActive?.visibility = View.GONE
                _binding?.retryDynoConnection?.visibility = View.GONE
                _binding?.retryDynoConnectionActive?.visibility = View.GONE
                _binding?.layoutMask?.visibility = View.VISIBLE
                _binding?.layoutDynoConnection?.visibility = View.VISIBLE
                // The scan uses the application context.
                dynamometerVm.startScanForA5(activity?.applicationContext!!)
                dynaScanHandler.postDelayed(dynaScanRunnable, 30000L)
            }
        })

        // A battery value below 10 shows the banner once until shouldCloseDynaToast turns true,
        // and hides it after 30 s.
        dynamometerVm.batteryInfo.observe(viewLifecycleOwner, Observer{
            if(it<10 && !evaluationsDetailsVM?.wasLowBatteryShown!!) {
                _binding?.lowBatteryConstraint?.visibility = View.VISIBLE
                dynaLowBattery.postDelayed(dynaLowBatteryRunnable, 30000L)
                evaluationsDetailsVM?.wasLowBatteryShown = true
                evaluationsDetailsVM?.setShouldCloseDynaToast(false)
            } } )
        // Closing the banner allows it to show again on the next low reading.
        evaluationsDetailsVM?.shouldCloseDynaToast?.observe(viewLifecycleOwner, Observer {
            if (it) {
                evaluationsDetailsVM?.wasLowBatteryShown = false
                _binding?.lowBatteryConstraint?.visibility = View.GONE
                dynaLowBattery.removeCallbacks(dynaLowBatteryRunnable)
            }
        })



        // Connected: the connection timeout is removed and continue becomes active and clickable.
        dynamometerVm.deviceConnected?.observe(viewLifecycleOwner, Observer {
            if(it){

                dynaConnection.removeCallbacks(dynaConnectRunnable)
                        _binding?.dynoConnectionMessge3?.text = resources.getText(R.string.dynamometerConectionInfo)
                        _binding?.continueWithDyno?.visibility = View.GONE
                        _binding?.continueWithDynoActive?.visibility = View.VISIBLE
                        _binding?.retryDynoConnection?.visibility = View.GONE
                        _binding?.retryDynoConnectionActive?.visibility = View.GONE
                        _binding?.continueWithDynoActive?.isClickable = true

            }
        })

        // Found: the scan timeout is replaced by an 18 s connection timeout.
        dynamometerVm.deviceFound?.observe(viewLifecycleOwner, Observer {
            if(it){
                dynaScanHandler.removeCallbacks(dynaScanRunnable)
                dynaConnection.postDelayed(dynaConnectRunnable, 18000L)
            }
        })

        // The evaluation is sent right away when online with a session; without a session the
        // login dialog appears, and offline nothing is sent here.
        evaluationsDetailsVM?.sendLastEval?.observe(viewLifecycleOwner, {
            if(ntVW.hasNetworkConnection()){
                if(lsVM.logSession != null) ntVW.sendCurrentEvaluation(lsVM.logSession!!,it)
                else internetConnectionDialog.show()

            }

        })
        
        // A new session value sends the force session once through sendForceSessionUpdate.
        evaluationsDetailsVM?.shouldSendForceEval?.observe(viewLifecycleOwner, {
          if (!it.equals("")){
              Log.d("theMuscles", "shouldSendForceEval")
              // Each non-empty value sends the session once; returning to the foreground does not
              // send it again.
              lifecycleScope.launch {
                  sendForceSessionUpdate(it)
              }
          }



        })


        // Current session muscles: every reply, success or error, advances to the next muscle
        // after 100 ms; after the last one the repetition queue starts at element 0. Only a
        // success marks the muscle sent.
        ntVW.sessionForceMuscleResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    loginSessionManagement(response.headers!!)

                    // The stored muscle is found by the session hash and muscle id in the reply.
                    forceSessionMuscleVM.updateForceSessionMuscleSentStatus(response.data?.session_hash!!, response.data.strength_evaluation_muscle_id!!, true)

                    KotlinLogger.logInfo("$TAG sessionForceMuscleResponse sending " + response.message)

                    Handler().postDelayed({

                        forceSessionMusclesCont++
                        if (forceSessionMusclesCont < forceSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceMuscleSessionVM(loginSession!!, forceSessionMuscles[forceSessionMusclesCont])
                            }
                        } else {
                            if (loginSession != null && forceSessionMusclesRepetition.isNotEmpty()) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[0])
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    KotlinLogger.logInfo("$TAG sessionForceMuscleResponse sending " + response.message)

                    Handler().postDelayed({
                        forceSessionMusclesCont++
                        if (forceSessionMusclesCont < forceSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceMuscleSessionVM(loginSession!!, forceSessionMuscles[forceSessionMusclesCont])
                            }
                        } else {
                            if (loginSession != null && forceSessionMusclesRepetition.isNotEmpty()) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[0])
                            }
                        }
                    }, 100)
                }

                is Resource.Loading -> {
                }
            }

        })

        // Session reply: a success marks it sent and starts the muscles at element 0; an error
        // ends this chain.
        ntVW.sessionForceResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("$TAG sessionForceResponse sending " + response.message)

                    loginSessionManagement(response.headers!!)
                    // The stored session is found by the hash in the reply.
                    forceSessionVM.updateSessionSentStatus(response.data?.session_hash!!, true)

                    Handler().postDelayed({
                        if (loginSession != null) {

                            if (forceSessionMuscles.isNotEmpty()) {
                                ntVW.sendCurrentForceMuscleSessionVM(loginSession!!, forceSessionMuscles[0])
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    KotlinLogger.logInfo("$TAG sessionForceResponse sending " + response.message)
                }

                is Resource.Loading -> {
                }
            }

        })

        // Repetitions walk to the end regardless of errors; only successes are marked sent.
        ntVW.sessionForceMuscleRepetitionResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("$TAG sessionForceMuscleRepetitionResponse sending " + response.message)

                    loginSessionManagement(response.headers!!)

                    // Session hash, muscle, repetition and side from the reply identify the stored
                    // repetition.
                    forceSessionMuscleRepetitionVM.updateForceSessionMuscleSentStatus(response.data?.session_hash!!,
                        response.data.strength_evaluation_muscle_id, response.data?.repetition!!, response.data.side_id, true)

                    Handler().postDelayed({

                        forceSessionMusclesRepetitionCont++
                        if (forceSessionMusclesRepetitionCont < forceSessionMusclesRepetition.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[forceSessionMusclesRepetitionCont])
                            }
                        }
                    }, 100)
                }

                is Resource.Error -> {
                    KotlinLogger.logInfo("$TAG sessionForceMuscleRepetitionResponse sending " + response.message)

                    Handler().postDelayed({

                        forceSessionMusclesRepetitionCont++
                        if (forceSessionMusclesRepetitionCont < forceSessionMusclesRepetition.size) {
                            if (loginSession != null) {
                                ntVW.sendCurrentForceSessionMuscleRepetitionVM(loginSession!!, forceSessionMusclesRepetition[forceSessionMusclesRepetitionCont])
                            }
                        }
                    }, 100)
                }

                is Resource.Loading -> {
                }
            }
        })

        // ##############################
        // ########## PENDING ###########
        // ##############################

        ntVW.sessionPendingForceMuscleResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    // Pending muscles work like the current ones and then start the pending
                    // repetitions.
                    KotlinLogger.logInfo("$TAG sessionPendingForceMuscleResponse sending " + response.message)

                    loginSessionManagement(response.headers!!)

                    // Found by session hash and muscle id, as for the current session.
                    forceSessionMuscleVM.updateForceSessionMuscleSentStatus(response.data?.session_hash!!,
                        response.data.strength_evaluation_muscle_id!!, true)
                    Log.d("theMuscles", "pew pew")
                    Handler().postDelayed({

                        forcePendingSessionMusclesCont++
                        if (forcePendingSessionMusclesCont < forcePendingSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[forcePendingSessionMusclesCont])
                            }
                        } else {
                            // And now if Muscle queue is completed we'll start the Muscle Repetition queue
                            if (forcePendingSessionMusclesRepetition.isNotEmpty()) {
                                if (loginSession != null) {
                                    ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                                }
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    // An error still advances, so one rejected muscle does not stop the queue.
                    KotlinLogger.logInfo("$TAG sessionPendingForceMuscleResponse sending " + response.message)

                    Handler().postDelayed({
                        forcePendingSessionMusclesCont++
                        if (forcePendingSessionMusclesCont < forcePendingSessionMuscles.size) {
                            if (loginSession != null) {
                                ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[forcePendingSessionMusclesCont])
                            }
                        } else if (forcePendingSessionMusclesRepetition.isNotEmpty() && loginSession != null) {
                            ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                        }
                    }, 100)

                }

                is Resource.Loading -> {
                }
            }
        })

        // Pending sessions: every reply advances; after the last session the muscles start, or the
        // repetitions when there are no muscles.
        ntVW.sessionPendingForceResponse.observe(viewLifecycleOwner, Observer { response ->
            when (response) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("$TAG sessionPendingForceResponse sending " + response.message)
                    loginSessionManagement(response.headers!!)

                    // Only a success marks the session sent.
                    forceSessionVM.updateSessionSentStatus(response.data?.session_hash!!, true)

                    Handler().postDelayed({
                        forcePendingSessionCont++

                        if (loginSession != null) {
                            if (forcePendingSessionCont < forcePendingSessionRequest.size) {
                                ntVW.sendPendingForceSessionVM(loginSession!!, forcePendingSessionRequest[forcePendingSessionCont])
                                //otherwise, we'll start switching from the sessions to the muscles
                            } else {
                                if (forcePendingSessionMuscles.isNotEmpty()) {
                                    ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[0])
                                } else if (forcePendingSessionMusclesRepetition.isNotEmpty()) {
                                    ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                                }
                            }
                        }
                    }, 100)

                }

                is Resource.Error -> {
                    KotlinLogger.logInfo("$TAG sessionPendingForceResponse sending " + response.message)
                    Handler().postDelayed({
                        forcePendingSessionCont++

                        if (loginSession != null) {
                            if (forcePendingSessionCont < forcePendingSessionRequest.size) {
                                ntVW.sendPendingForceSessionVM(loginSession!!, forcePendingSessionRequest[forcePendingSessionCont])
                                //otherwise, we'll start switching from the sessions to the muscles
                            } else {
                                if (forcePendingSessionMuscles.isNotEmpty()) {
                                    ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[0])
                                } else if (forcePendingSessionMusclesRepetition.isNotEmpty()) {
                                    ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!, forcePendingSessionMusclesRepetition[0])
                                }
                            }
                        }
                    }, 100)
                }

                is Resource.Loading -> {
                }
            }
        })
        // Pending repetitions are handled by handlePendingRepetitionResponse.
        ntVW.sessionPendingForceMuscleRepetitionResponse.observe(viewLifecycleOwner, Observer { handlePendingRepetitionResponse(this, it) })



        /////////////   connection observers ////////////

        connectivityObserver.observe().onEach {
            // Network available: wifi is marked on and a test request is sent; its reply in
            // connectionP decides whether the server is reachable.
            if (it == ConnectivityObserver.Status.Available){
                Log.d("invioDeiRisultati", "  connectivityObserver available")
                wasWifiOn = true
                // The test request uses a fixed language tag.
                ntVW.testConnectionStatus("it-IT")
            }

            else{
                Log.d("invioDeiRisultati", "  connectivityObserver else")
                wasWifiOn = false
                // Any other status counts as offline at once.
                ntVW.setIsConnectionOnFlag(false)
            }
        }.launchIn(lifecycleScope)


        // The test request's reply goes to handleConnectionResponse.
        ntVW.connectionP.observe(viewLifecycleOwner, Observer { handleConnectionResponse(this, it) })

        ntVW.currentEvaluationResponse.observe(viewLifecycleOwner, Observer { handleEvaluationResponse(this, it) })
        ntVW.getTheStrengthEvaluationResponse.observe(viewLifecycleOwner, Observer { handleStrengthEvaluationResponse(this, it) })
        ntVW.offlineEvaluationResponse.observe(viewLifecycleOwner, Observer { handleEvaluationSent(this, it) })
        ntVW.savedSequenceResponse.observe(viewLifecycleOwner, Observer { handleSavedSequenceResponse(this, it) })
        ntVW.updateMapResponse.observe(viewLifecycleOwner, Observer { handleMapResponse(this, it) })
        ntVW.updateToolResponse.observe(viewLifecycleOwner, Observer { handleToolResponse(this, it) })
        ntVW.getTheDorrizaKitsResponse.observe(viewLifecycleOwner, Observer { handleKitsResponse(this, it) })
        // Connection flag changes drive handleConnectionState.
        ntVW.isConnectionOn().observe(viewLifecycleOwner, Observer { handleConnectionState(this, it) })
        // A patient's history downloaded at login is both checked for connection status and
        // stored.
        ntVW.userExerciseHistoryResponse2.observe(viewLifecycleOwner, Observer {
            handleExerciseHistoryResponse(this, it)
            // the history of the patients downloaded at login is stored
            if (it is Resource.Success) handleResultsResponse(it)
        })
        // A single patient's history replaces that patient's stored results in setObservers21.
        ntVW.specificUserExerciseHistoryResponse.observe(viewLifecycleOwner, Observer { setObservers21(it) })
        ntVW.getPatientsResourceResponse.observe(viewLifecycleOwner, Observer { handlePatientsResponse(it) })
        ntVW.exercisesResponse2.observe(viewLifecycleOwner, Observer { onExercisesResponse(this, it) })
        ntVW.userTypologiesResponse2.observe(viewLifecycleOwner, Observer { onUserTypologiesResponse(this, it) })
        ntVW.sendSession.observe(viewLifecycleOwner, Observer { onSendSessionChanged(this, it) })
        ntVW.singleSequenceResponse2.observe(viewLifecycleOwner, Observer { onSingleSequenceResponse(this, it) })
        // Inner-class observers read and advance the fragment's counters directly.
        ntVW.resultResponseForNotPending2.observe(viewLifecycleOwner, ResultResponseForNotPending2())
        ntVW.sequenceResponse2.observe(viewLifecycleOwner, SequenceResponse2())
        ntVW.resultResponse2.observe(viewLifecycleOwner, ResultResponse2())
        // A true value starts the result update chain.
        ntVW.updateResult.observe(viewLifecycleOwner, Observer { shouldUpdateResultObserver(it) })
        ntVW.resultUpdateResponse2.observe(viewLifecycleOwner, Observer { resultUpdateResponseObserver(it) })
        ntVW.productSensorsResponse2.observe(viewLifecycleOwner, Observer { productSensorsResponseObserver(it) })
        ntVW.balanceEvaluationsResponse.observe(viewLifecycleOwner, Observer { onBalanceEvaluationsResponse(it) })
        ntVW.failedSequenceResponse2.observe(viewLifecycleOwner, Observer { onFailedSequenceResponse(it) })
        ntVW.failedResultResponse2.observe(viewLifecycleOwner, Observer { onFailedResultResponse(it) })
        ntVW.balanceEvalSentResponse.observe(viewLifecycleOwner, Observer { onBalanceEvalSentResponse(it) })

    }

    // Sends the next pending force muscle session; once all are sent, starts on the repetitions.
    private fun sendNextPendingForceMuscle(fragment: MainActivityStartFragment) {
        // Same step as in the pending muscle observer: advance, send the next muscle, or start the
        // repetitions when the muscles are done.
        fragment.forcePendingSessionMusclesCont++
        if (forcePendingSessionMusclesCont < fragment.forcePendingSessionMuscles.size) {
            loginSession?.let {
                ntVW.sendPendingForceMuscleSessionVM(
                    it, fragment.forcePendingSessionMuscles[
                            fragment.forcePendingSessionMusclesCont])
            }
        } else {
            if (fragment.forcePendingSessionMusclesRepetition.isNotEmpty()) {
                loginSession?.let {
                    ntVW.sendPendingForceSessionMuscleRepetitionVM(
                        it, fragment.forcePendingSessionMusclesRepetition[0])
                }
            }
        }
    }

    /**
     * Marks a pending repetition sent on success and, after any reply, sends the next one 100 ms
     * later while any remain and a session exists.
     */
    private fun handlePendingRepetitionResponse(fragment: MainActivityStartFragment,
                                                it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " sessionPendingForceMuscleRepetitionResponse sending " +
                        it.message)
                loginSessionManagement(it.headers!!)
                // Session hash, muscle, repetition and side from the reply identify the stored
                // row.
                forceSessionMuscleRepetitionVM.updateForceSessionMuscleSentStatus(
                    (it.data as ForceMuscleRepetitionResponse?)?.session_hash!!,
                    (it.data as ForceMuscleRepetitionResponse).strength_evaluation_muscle_id,
                    (it?.data as ForceMuscleRepetitionResponse?)?.repetition!!,
                    (it.data as ForceMuscleRepetitionResponse).side_id,
                    true
                )
                Log.d("theMuscles", "bew bew bew")
                // The counter is advanced inside the delayed block, just before the next send.
                Handler().postDelayed({
                    fragment.forcePendingSessionMusclesRepetitionCont++
                    if (fragment.forcePendingSessionMusclesRepetitionCont <
                        fragment.forcePendingSessionMusclesRepetition.size
                            && loginSession != null) {
                        ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!,
                            fragment.forcePendingSessionMusclesRepetition
                                            [fragment.forcePendingSessionMusclesRepetitionCont])
                    }
                }, 100)
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " sessionPendingForceMuscleRepetitionResponse sending " +
                        it.message)
                Handler().postDelayed({
                    fragment.forcePendingSessionMusclesRepetitionCont++
                    Log.d("theMuscles", "bew bew bew bew")
                    if (fragment.forcePendingSessionMusclesRepetitionCont <
                        fragment.forcePendingSessionMusclesRepetition.size
                            && loginSession != null) {
                        ntVW.sendPendingForceSessionMuscleRepetitionVM(loginSession!!,
                            fragment.forcePendingSessionMusclesRepetition
                                    [fragment.forcePendingSessionMusclesRepetitionCont])
                    }
                }, 100)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Reply to the test request: success, or any code other than 502, counts as online; 502 counts
     * as offline.
     */
    private fun handleConnectionResponse(fragment: MainActivityStartFragment,
                                         response: Response<*>) {
        if (response?.isSuccessful!!) {
            Log.d("invioDeiRisultati", "  ntVW.connectionP")
            // Downloads run here when no drop with wifi on is recorded; otherwise
            // handleConnectionState starts them when the flag is set true, so they start through
            // one of the two paths.
            if (!fragment.wasInternetOffline) {
                Log.d("invioDeiRisultati", "  ntVW.connectionP !wasInternetOffline")
                doSomethingOnNetworkChange(true)
            }
            ntVW.setIsConnectionOnFlag(true)
        } else {
            if (response.code() != 502) {
                Log.d("invioDeiRisultati", "  ntVW.connectionP !502")
                if (!fragment.wasInternetOffline) {
                    Log.d("invioDeiRisultati", "  ntVW.connectionP !502 !wasInternetOffline")
                    doSomethingOnNetworkChange(true)
                }
                ntVW.setIsConnectionOnFlag(true)
            } else {
                // 502 from the test request means the server is unreachable.
                ntVW.setIsConnectionOnFlag(false)
            }
        }
    }

    /**
     * A success marks the evaluation sent by the session id in the reply; errors are only logged.
     */
    private fun handleEvaluationResponse(fragment: MainActivityStartFragment,
                                         it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " currentEvaluationResponse sending " +
                        it.message)
                evaluationsResultsVm.updateEvalSentStatus(
                    (it.data as GymEvaluationResponse?)?.session_id!!
                )
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " currentEvaluationResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Replaces the three strength tables with the downloaded body parts, movements and tests;
     * tests are stored with their last flag false.
     */
    private fun handleStrengthEvaluationResponse(fragment: MainActivityStartFragment,
                                                 it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " getTheStrengthEvaluationResponse sending " +
                        it.message)
                val listOfBodyParts: List<StrengthEvaluationBodyPart?>? =
                    (it.data as MuscleEvaluationResponse?)?.strength_evaluation_body_parts
                val listOfStrengthMuscles: List<StrengthEvaluationMovement?>? =
                    (it.data as MuscleEvaluationResponse?)?.strength_evaluation_muscles
                val listOfStrengthTests: List<StrengthEvaluationTest?>? =
                    (it.data as MuscleEvaluationResponse?)?.strength_evaluation_tests

                // The clears run before the inserts within the same coroutine.
                lifecycleScope.launch {
                    strengthEvalTestVM.clearTable()
                    strengthEvalMovementVM.clearStrengthEvaluationMovementTable()
                    strengthEvalBPVM.clearStrengthEvaluationBodyPartTable()
                    val listOfBodyPartsToAdd = mutableListOf<StrengthEvaluationBodyPartTable>()
                    val listOfMusclesToAdd = mutableListOf<StrengthEvaluationMovementTable>()
                    val listOfTestsToAdd = mutableListOf<StrengthEvaluationTestTable>()

                    listOfBodyParts?.forEach {
                        it?.let { bodyP ->
                            listOfBodyPartsToAdd.add(StrengthEvaluationBodyPartTable(bodyP.id, bodyP.code))
                        }
                    }

                    listOfStrengthMuscles?.forEach {
                        it?.let { muscle ->
                            listOfMusclesToAdd.add(StrengthEvaluationMovementTable(muscle.id, muscle.code, muscle.has_side, muscle.accessories))
                        }
                    }

                    listOfStrengthTests?.forEach {
                        it?.let { stestToAdd ->
                            listOfTestsToAdd.add(StrengthEvaluationTestTable(stestToAdd.id, stestToAdd.graph_limit,
                                stestToAdd.strength_evaluation_body_part_id, stestToAdd.strength_evaluation_muscle_id, false))
                        }
                    }
                    strengthEvalBPVM.insertProductSensorsInTable(listOfBodyPartsToAdd)
                    strengthEvalMovementVM.insertStrengthEvaluationMovementsInTable(listOfMusclesToAdd)
                    strengthEvalTestVM.insertStrengthEvaluationTests(listOfTestsToAdd)
                }
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " getTheStrengthEvaluationResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    private fun handleEvaluationSent(fragment: MainActivityStartFragment,
                                     it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                evaluationsResultsVm.updateEvalSentStatus(
                    (it.data as GymEvaluationResponse?)?.session_id!!
                )
            }
            is Resource.Error -> {
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Replaces saved sequences and their exercises 150 ms after clearing both tables.
     */
    private fun handleSavedSequenceResponse(fragment: MainActivityStartFragment,
                                            it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " savedSequenceResponse sending " +
                        it.message)

                val listOfSavedSequences: List<SavedSequence>? =
                    (it.data as SavedSequenceResponse?)?.saved_sequences
                loginSessionManagement(it.headers!!)
                savedSequenceVM.clearAllData()
                sequenceExercisesVm.clearAllData()
                Handler().postDelayed({
                    listOfSavedSequences!!.forEach { ss ->
                        Log.d("SavedSequence", ss.exercise_count.toString())
                        Log.d(
                            "SavedSequence", ss.tools.toString().replace("[",
                                "").replace("]", "")
                        )
                        // Tools become a lowercase list without brackets or spaces, e.g. [Ball,
                        // Band] becomes "ball,band".
                        savedSequenceVM.insertSavedSequence(
                            SavedSequenceTable(
                                id_saved_sequence = ss.id.toString(),
                                name = ss.name,
                                created_at = ss.created_at,
                                duration = ss.duration,
                                tools = ss.tools.toString().replace("[", "")
                                    .replace("]", "").replace(" ", "").lowercase(),
                                exercises_count = ss.exercise_count
                            )
                        )
                        ss.sequence_exercises.forEach {
                            var myType = ""
                            // TYPE_BAL, TYPE_ISO and TYPE_REP map to balance, iso and rep; any
                            // other type leaves it blank.
                            when (it.type) {
                                "TYPE_BAL" -> {
                                    myType = "balance"
                                }
                                "TYPE_ISO" -> {
                                    myType = "iso"
                                }
                                "TYPE_REP" -> {
                                    myType = "rep"
                                }
                            }
                            sequenceExercisesVm.insertExercise(
                                SequenceExercisesTable(
                                    exId = it.exercise_id,
                                    gym_saved_sequence_exercise_id = it.euleriagym_saved_sequence_exercise_id,
                                    ex_code = it.exercise_code.lowercase(),
                                    seq_order = it.order,
                                    repetition_todo = it.repetition_number,
                                    saved_sequence_id = it.saved_sequence_id,
                                    side = it.side,
                                    time_back = it.time_back,
                                    time_forth = it.time_forth,
                                    time_rest = it.time_rest,
                                    time_work = it.time_work,
                                    tool = it.tool.lowercase(),
                                    type = myType
                                )
                            )
                        }
                    }
                }, 150)
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " savedSequenceResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Replaces the tablet map and the tablet set with the server's products after 60 ms.
     */
    private fun handleMapResponse(fragment: MainActivityStartFragment,
                                  it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " +
                        it.message)

                val listOfProducts = (it.data as UpdateMapResoponse?)?.euleriagym_products
                loginSessionManagement(it.headers!!)
                // Table and set are cleared at once, before the delayed insert.
                gymProductMapVM.clearTheTabletMapTable()
                mDeviceInformationViewModel?.tabletsSet?.clear()
                Handler().postDelayed({
                    // A null product list is skipped, which leaves the table and tablet set
                    // empty.
                    listOfProducts?.forEach { item ->
                        gymProductMapVM.insertTheTabletInTableVM(
                            GymProductMap(
                                serial = item.serial,
                                version = item.version,
                                gym_tool = item.euleriagym_tool?.lowercase()
                            )
                        )
                        mDeviceInformationViewModel?.let { deviceInformationViewModel ->
                            deviceInformationViewModel.tabletsSet?.let { set ->
                                set.add(TabletCenter(item.serial, item.version))
                            }
                        }
                    }
                }, 60L)
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Same handling for the tool update reply.
     */
    private fun handleToolResponse(fragment: MainActivityStartFragment,
                                   it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " updateToolResponse sending " +
                        it.message)

                val listOfProducts = (it.data as UpdateMapResoponse?)?.euleriagym_products
                loginSessionManagement(it.headers!!)
                gymProductMapVM.clearTheTabletMapTable()
                mDeviceInformationViewModel?.tabletsSet?.clear()
                Handler().postDelayed({
                    // A null product list is skipped, which leaves the table and tablet set
                    // empty.
                    listOfProducts?.forEach { item ->
                        gymProductMapVM.insertTheTabletInTableVM(
                            GymProductMap(
                                serial = item.serial,
                                version = item.version,
                                gym_tool = item.euleriagym_tool?.lowercase()
                            )
                        )
                        mDeviceInformationViewModel?.let { deviceInformationViewModel ->
                            deviceInformationViewModel.tabletsSet?.let { set ->
                                set.add(TabletCenter(item.serial, item.version))
                            }
                        }
                    }
                }, 60L)
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " updateToolResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Companion helpers receive the fragment explicitly.
     */
    companion object {
        /**
         * Inserts the gym products of the response in the product map table and in the set of known tablets.
         */
        private fun insertGymProducts(resource : Resource<*>, fragment: MainActivityStartFragment)
        {
            
            
            // Stores each product in the tablet map and the tablet set; this tablet's own serial
            // gets a fixed version instead of the server's.
            val updateMapResponse: UpdateMapResoponse ? = resource.data as UpdateMapResoponse ?
            
            val products_list: List<GymProduct> ?= updateMapResponse?.euleriagym_products
            for(item in products_list!!) {
                if (item.serial.equals(Constants.PRODUCT_CODE)) {
                    fragment.gymProductMapVM
                        .insertTheTabletInTableVM(
                            GymProductMap(
                                0,
                                Constants.PRODUCT_CODE,
                                "1.1.1.1",
                                item.euleriagym_tool?.lowercase()
                            )
                        )
                } else {
                    fragment.gymProductMapVM.insertTheTabletInTableVM(
                        GymProductMap(
                            0, item.serial,
                            item.version, item.euleriagym_tool?.lowercase()
                        )
                    )
                }
                fragment.mDeviceInformationViewModel?.tabletsSet?.add(
                    if (item.serial.equals(Constants.PRODUCT_CODE)) {
                        TabletCenter(Constants.PRODUCT_CODE, "1.1.1.1")
                    } else {
                        TabletCenter(item.serial, item.version)
                    }
                )
            }
            
            
        }
    
        /**
     * Saves the kit information of the response and updates the product sensor table, the list of
     * sensor addresses and the map of known kits.
     */

    private fun handleKitsResponse(fragment: MainActivityStartFragment, resource: Resource<*>) {
        // Stores the kit registry values in the "labelInSettings" preferences, refreshes the
        // dynamometers, then compares the server kits with the stored ones.
        if (resource is Resource.Success) {
    
            KotlinLogger.logInfo(fragment.TAG + " getTheDorrizaKitsResponse sending " + resource.message)
            Log.d("dorrizaKits", "" + resource.data)
            val getDorrizaKitsResponse =
                fragment.context?.getSharedPreferences("labelInSettings", Context.MODE_PRIVATE)
            val editor2: SharedPreferences.Editor = getDorrizaKitsResponse!!.edit()
        
            // Each value is written even when null, replacing what was stored before.
            editor2.putString("Md", (resource.data as GetDorrizaKitsResponse?)?.md)
            editor2.putString("Sn", (resource.data as GetDorrizaKitsResponse?)?.sn)
            editor2.putString("Ref", (resource.data as GetDorrizaKitsResponse?)?.ref)
            editor2.putString("Udi_Di", (resource.data as GetDorrizaKitsResponse?)?.udi_di)
            editor2.putString("Creation_Date", (resource.data as GetDorrizaKitsResponse?)?.creation_date)
        
        
            editor2.apply()
        
            // Any success shows the server is reachable.
            fragment.ntVW.setIsConnectionOnFlag(true)
            fragment.loginSessionManagement(resource.headers!!)
        
            val sets: List<Sets> = (resource.data as GetDorrizaKitsResponse?)?.sets_list!!
            val newList = ArrayList<ProductSensor>()
        
        
            val newDynamoList = resource.data.dynamometers_list
            val dynamoMacAddressList = ArrayList<Any?>()
        
            KotlinLogger.logInfo("DynamometerView lista da server " + resource.data.dynamometers_list.toString())
        
            // Dynamometer rows are replaced in a coroutine, in parallel with the kit comparison
            // below.
            fragment.lifecycleScope.launch {
                for (element in newDynamoList!!) {
                    dynamoMacAddressList.add(element.bt_address)
                }
            
                // Dynamometers are replaced when the server lists any, and the table is only
                // emptied otherwise.
                if (dynamoMacAddressList.isNotEmpty()) {
                    fragment.productDynamometerVM.clearProductSensorTable()
                    fragment.productDynamometerVM.insertProductSensorsInTable(newDynamoList.map {
                        ProductDynamometer(0, it.bt_address, it.id_device, it.label, it.sensor_kit, it.sensor_type, it.set)
                    })
                    // the dynamometer scan looks for the stored dynamometers
                    fragment.dynamometerVm.setKnownDevices(newDynamoList.map { it.bt_address })
                } else {
                    fragment.productDynamometerVM.clearProductSensorTable()
                }
            }
        
            // Server kits become ProductSensor rows with id 0 and the set as text.
            for (element in sets) {
                newList.add(
                    ProductSensor(
                        0,
                        element.bt_address_1,
                        element.bt_address_2,
                        element.sensor_kit,
                        element.label,
                        element.set.toString()
                    )
                )
            }
        
            // With the same, non-zero number of kits the lists are compared index by index.
            if (fragment.listFromDB != null && fragment.listFromDB!!.isNotEmpty() && fragment.listFromDB!!.size >= 1 && newList.size >= 1 && newList.size == fragment.listFromDB?.size) {
            
            
                var numOfMistakes = 0
            
            
                // counts the sensors that differ from the ones stored in the DB
                for (i in 0 until fragment.listFromDB!!.size) {
                    // Any address, set, label or device mismatch at an index counts once; e.g. kit
                    // 2 with a changed label gives one difference.
                    if (newList[i].bt_address_1 != fragment.listFromDB!![i].bt_address_1!! ||
                        newList[i].bt_address_2 != fragment.listFromDB!![i].bt_address_2!! ||
                        newList[i].set.toString() != fragment.listFromDB!![i].set ||
                        newList[i].label != fragment.listFromDB!![i].label ||
                        newList[i].id_device != fragment.listFromDB!![i].id_device
                    ) {
                        numOfMistakes++
                    }
                }
            
                // Differences: the table is replaced after 60 ms and the addresses, map and
                // listFromDB follow the new list.
                if (numOfMistakes > 0) {
                    fragment.productSensorVM.clearProductSensorTable()
                
                    Handler().postDelayed({
                        fragment.productSensorVM.insertProductSensorsInTable(newList)
                    
                    
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        for (item in newList) {
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_2!!)
                        }
                        fragment.mapOfKnownKits2.clear()
                        fragment.mapOfKnownKits2 = fragment.createKitMap2(newList)
                        // the research scan stops once it has seen two sensors per stored kit
                        fragment.listFromDB = newList
                    }, 60)
                } else {
                
                
                    // No differences: only the address list and kit map are rebuilt.
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for (item in sets) {
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_2!!)
                    }
                    fragment.mapOfKnownKits2.clear()
                    fragment.mapOfKnownKits2 = fragment.createKitMap2(newList)
                }
            } else {
                // Different counts or nothing stored: everything is replaced after 60 ms.
                fragment.productSensorVM.clearProductSensorTable()
                Handler().postDelayed({
                    fragment.productSensorVM.insertProductSensorsInTable(newList)
                
                
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for (item in newList) {
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_2!!)
                    }
                    fragment.mapOfKnownKits2.clear()
                    fragment.mapOfKnownKits2 = fragment.createKitMap2(newList)
                    // the research scan stops once it has seen two sensors per stored kit
                    fragment.listFromDB = newList
                }, 60)
            }
        } else if (resource is Resource.Error) {
            KotlinLogger.logInfo(fragment.TAG + " getTheDorrizaKitsResponse sending " + resource.message)
        } else if (resource is Resource.Loading) {
        
        }
    }

    /**
     * Reacts to a change of the internet connection state.
     */
    private fun handleConnectionState(fragment: MainActivityStartFragment, isConnected: Boolean) {
        // Back online after losing the connection while wifi was on: the downloads restart.
        if (isConnected) {
            if (fragment.wasInternetOffline && fragment.wasWifiOn)    // only after the connection was lost while wifi was on
            {
                fragment.wasInternetOffline = false
                fragment.doSomethingOnNetworkChange(true)
            }
        } else {
            // Offline: the drop is remembered if wifi was on, the demo id is refreshed, a toast
            // may show and the sending dialog closes.
            if (fragment.wasWifiOn) {
                fragment.wasInternetOffline = true
            }
            // The demo patient is looked up for offline use.
            fragment.getUserDemoWhenOffline()
            if (fragment.showTheToast) Toast.makeText(
                fragment.context, fragment.resources.getString(R.string.noConnectionString), 4
            ).show()
            // Any sending in progress cannot finish offline.
            fragment.diconnectingDialog.dismiss()
        }
    }

    /**
     * Handles the user exercise history response and updates the connection flag.
     */
    private fun handleExerciseHistoryResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        // Success: online, session refreshed, demo id re-read 150 ms later.
        if (response is Resource.Success) {
            KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)
            fragment.loginSessionManagement(response.headers!!)
            Handler().postDelayed({
                fragment.getUserDemoWhenOffline()
            }, 150)
        } else if (response is Resource.Error) {
            KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
            // 502 means offline; any other error still means the server answered, and a 401 offers
            // a new login.
            if (response.message.equals("502")) {
                fragment.ntVW.setIsConnectionOnFlag(false)
            } else {
                fragment.ntVW.setIsConnectionOnFlag(true)
                if (response.message.equals("401")) {
                    fragment.internetConnectionDialog.show()
                }
            }
        }
    }
}

    // Stores the downloaded exercise, strength and evaluation results, then closes the synchronization dialog
    private fun storeDownloadedResults(response: Resource<NewResultsResponse>) {
        // Stores exercise results, strength sessions with muscles and repetitions, evaluations and
        // balance results, all marked sent.
        val exercisesResults: List<ExercisesResult>? = response.data?.exercises_results

        // A null or empty exercises_results list only skips the loop.
        if (!exercisesResults.isNullOrEmpty()) {
            // Each exercise result gets an empty parameters field, emptylist when no values came,
            // and its side name from SIDES.
            for (exercise in exercisesResults!!) {
                resultVM.addNewResult(
                    exercise.exercise_id,
                    exercise.euleriagym_saved_sequence_exercise_id,
                    exercise.euleriagym_saved_sequence_id,
                    exercise.patient_id,
                    exercise.session_id,
                    exercise.id,
                    exercise.execution_datetime,
                    exercise.notes,
                    " ",
                    exercise.parameters_values ?: emptylist,
                    exercise.score,
                    exercise.pain,
                    exercise.rom,
                    exercise.duration,
                    "",
                    "",
                    exercise.primary_angle,
                    exercise.secondary_angle,
                    exercise.primary_compensation,
                    exercise.max_registered_angle,
                    exercise.repetitions_done,
                    exercise.repetitions_todo,
                    exercise.time_forth,
                    exercise.time_back,
                    exercise.time_rest,
                    exercise.time_work,
                    SIDES[exercise.side_id!! - 1],
                    exercise.typology_code,
                    exercise.completed,
                    exercise.skipped,
                    true
                )

            }
        }

        val evaluations: List<EvaluationResult>? = response.data?.evaluation_results
        val strengthEvaluation: List<StrengthResult>? = response.data?.strength_results

        // A strength session, then its muscles, then each muscle's repetitions are inserted in
        // order.
        if (!strengthEvaluation.isNullOrEmpty()) {
            for (strengthSession in strengthEvaluation) {
                forceSessionVM.insertSession(
                    ForceSession(
                        0,
                        strengthSession.execution_datetime,
                        strengthSession.patient_id,
                        strengthSession.repetition_number,
                        strengthSession.session_hash,
                        strengthSession.strength_evaluation_body_part_id,
                        strengthSession.time_rest,
                        strengthSession.time_work,
                        true
                    )
                )

                // Each muscle row is stored with the flag true, like the other downloaded rows.
                for (strengthMuscle in strengthSession.strength_muscle_results) {
                    forceSessionMuscleVM.insertForceSessionMuscle(
                        ForceSessionMuscle(
                            0,
                            strengthMuscle.avg_strength_left,
                            strengthMuscle.avg_strength_right,
                            strengthMuscle.patient_id,
                            strengthMuscle.session_hash,
                            strengthMuscle.strength_evaluation_muscle_id,
                            strengthMuscle.has_side,
                            true
                        )
                    )

                    // Repetitions take patient and session from their muscle.
                    for (strengthMuscleRepetition in strengthMuscle.strength_muscle_repetition_results) {
                        forceSessionMuscleRepetitionVM.insertSession(
                            ForceSessionMuscleRepetition(
                                0,
                                strengthMuscleRepetition.max_value,
                                strengthMuscle.patient_id,
                                strengthMuscleRepetition.repetition,
                                null,
                                strengthMuscle.session_hash,
                                strengthMuscleRepetition.side_id,
                                strengthMuscle.strength_evaluation_muscle_id,
                                true
                            )
                        )
                    }
                }
            }
        }

        // Evaluations without a session id are skipped.
        if (!evaluations.isNullOrEmpty()) {
            for (eval in evaluations) {
                if (eval.session_id != null) {
                    // side_id 1 to 3 map to names; any other id leaves the side blank.
                    val sideEval = when (eval.side_id) {
                        1 -> "left"
                        2 -> "right"
                        3 -> "both"
                        else -> ""
                    }

                    evaluationsResultsVm.insertEvaluationResult(
                        EvaluationsResults(
                            eval.id,
                            eval.euleriagym_evaluation_body_part_id,
                            eval.euleriagym_evaluation_body_part_id,
                            eval.patient_id,
                            eval.session_id,
                            sideEval,
                            eval.repetition_number,
                            eval.rest_time,
                            eval.execution_datetime,
                            true
                        )
                    )
                    for (evaluationResult in eval.euleriagym_evaluation_results) {

                        val side = when (evaluationResult.side_id) {
                            1 -> "left"
                            2 -> "right"
                            3 -> "both"
                            else -> ""
                        }

                        // The value text is values when present, else max_value as text, else "0";
                        // e.g. no values and a max of 35 gives "35".
                        val value = if (evaluationResult.values == null && evaluationResult.max_value != null) {
                            evaluationResult.max_value.toString()
                        } else if (evaluationResult.values == null && evaluationResult.max_value == null) {
                            "0"
                        } else {
                            evaluationResult.values!!
                        }

                        // With no average, the max stands in, and 0 when it is also missing.
                        val resultCaseOfNoAvg = evaluationResult.max_value ?: 0

                        evaluationResultsValuesVm.insertEvalResultsValue(
                            EvaluationResultsValues(
                                0,
                                evaluationResult.euleriagym_evaluation_id,
                                evaluationResult.euleriagym_evaluation_movement_id,
                                side,
                                evaluationResult.min_value ?: 0,
                                evaluationResult.max_value ?: 0,
                                evaluationResult.avg_value ?: resultCaseOfNoAvg,
                                value
                            )
                        )
                    }
                }
            }
        }
        // setObservers21 cleared this patient's balance results as well: they are stored back
        response.data?.balance_results?.let { storeBalanceResults(it) }
        // The sync dialog closes after everything was handed to the view models.
        dataSynchronization.dismiss()
    }

    /**
     * Stores server balance results marked sent; an empty list stores nothing.
     */
    private fun storeBalanceResults(balance: List<BalanceResultFromServer>) {
        if(!balance.isEmpty()){
            for(balanceResult in balance){
                resultsBalanceVM.insertEvaluationResult(
                    BalanceEvaluationsResultsTable(
                        0,
                        balanceResult.session_id,
                        balanceResult.euleriagym_balance_evaluation_id,
                        balanceResult.euleriagym_balance_evaluation_code,
                        balanceResult.side_id,
                        balanceResult.execution_order,
                        balanceResult.patient_id,
                        balanceResult.eyes_open,
                        balanceResult.instability,
                        balanceResult.biofeedback,
                        balanceResult.samples_x,
                        balanceResult.samples_y,
                        balanceResult.max_x,
                        balanceResult.min_x,
                        balanceResult.max_y,
                        balanceResult.min_y,
                        balanceResult.execution_datetime,
                        balanceResult.percentage_q1,
                        balanceResult.percentage_q2,
                        balanceResult.percentage_q3,
                        balanceResult.percentage_q4,
                        balanceResult.rms,
                        balanceResult.sway,
                        balanceResult.duration,
                        balanceResult.height_of_sensor.toString(),
                        true
                    )
                )
            }

        }
    }

    /**
     * A patient's history: on success every stored result of mUserId is deleted, then the response
     * is stored 100 ms later.
     */
    private fun setObservers21(response: Resource<NewResultsResponse>) {
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo(
                    "$TAG specificUserExerciseHistoryResponse sending ${response.message}"
                )

                ntVW.setIsConnectionOnFlag(true)

                val headers = response.headers

                loginSessionManagement(headers!!)

                // Force sessions, muscles and repetitions of the patient are cleared.
                forceSessionVM.clearAllSessionsForUser(mUserInformation?.mUserId?.value!!)
                forceSessionMuscleVM.clearAllSessionsMuscleByPatient(mUserInformation?.mUserId?.value!!)
                forceSessionMuscleRepetitionVM.clearAllSessionsRepetitionByPatient(mUserInformation?.mUserId?.value!!)

                evaluationsResultsVm.clearEvaluationsResultsBasedOnPatient(mUserInformation?.mUserId?.value!!)

                // Exercise, evaluation and balance results of the patient are cleared too.
                resultVM.deleteResult(mUserInformation?.mUserId?.value!!)
                resultsBalanceVM.clearBalanceEvaluationsResultsBasedOnPatient(mUserInformation?.mUserId?.value!!)

                lifecycleScope.launch {
                }

                val handler = Handler()
                // The delay lets the clears start before the inserts.
                handler.postDelayed({
                    handleResultsResponse(response)
                }, 100)

            }
            is Resource.Error -> {
                KotlinLogger.logInfo(
                    "$TAG specificUserExerciseHistoryResponse sending ${response.message}"
                )

                // 502 means offline; other errors mean the server answered, and a 401 offers a new
                // login.
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    if (response.message == "401") {
                        internetConnectionDialog.show()
                    }
                } else {
                    //Ip is offline
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
            else -> {}
        }
    }

    // Stores the exercise, strength, evaluation and balance results fetched from the server locally.
    private fun handleResultsResponse(response: Resource<NewResultsResponse>){
        // Same storage as storeDownloadedResults, with side_id 4 mapped to "none"; at the end it
        // asks the screens to reload values and closes the sync dialog.
        Log.d("tutteLeEval", " in handler ${mUserInformation?.mUserId?.value}")
        // A null or empty exercises_results list just skips the exercise step.
        val resultsExercises = response.data?.exercises_results?.size ?: 0
        // A missing or empty exercise list skips this step.
        if(resultsExercises > 0)
            response.data!!.exercises_results!!.forEach { exerciseResult ->
                resultVM.addNewResult(
                    exerciseResult.exercise_id,
                    exerciseResult.euleriagym_saved_sequence_exercise_id,
                    exerciseResult.euleriagym_saved_sequence_id,
                    exerciseResult.patient_id,
                    exerciseResult.session_id,
                    exerciseResult.id,
                    exerciseResult.execution_datetime,
                    exerciseResult.notes,
                    " ",
                    exerciseResult.parameters_values ?: emptylist,

                    exerciseResult.score,
                    exerciseResult.pain,
                    exerciseResult.rom,
                    exerciseResult.duration,
                    "",
                    "",
                    exerciseResult.primary_angle,
                    exerciseResult.secondary_angle,
                    exerciseResult.primary_compensation,
                    exerciseResult.max_registered_angle,
                    exerciseResult.repetitions_done,
                    exerciseResult.repetitions_todo,
                    exerciseResult.time_forth,

                    exerciseResult.time_back,
                    exerciseResult.time_rest,
                    exerciseResult.time_work,
                    SIDES[exerciseResult.side_id!! - 1],
                    exerciseResult.typology_code,
                    exerciseResult.completed,
                    exerciseResult.skipped,
                    true
                )
            }

        val evals = response.data?.evaluation_results
        val strength = response.data?.strength_results
        val balance = response.data?.balance_results

        // Strength sessions with their muscles and repetitions, stored marked sent.
        if(!strength.isNullOrEmpty())
            for(item in strength){
                val z = ForceSession(
                    0,
                    item.execution_datetime,
                    item.patient_id,
                    item.repetition_number,
                    item.session_hash,
                    item.strength_evaluation_body_part_id,
                    item.time_rest,
                    item.time_work,
                    true
                )

                forceSessionVM.insertSession(z)
                for(musc in item.strength_muscle_results){
                    val y = ForceSessionMuscle(
                        0,
                        musc.avg_strength_left,
                        musc.avg_strength_right,
                        musc.patient_id,
                        musc.session_hash,
                        musc.strength_evaluation_muscle_id,
                        musc.has_side,
                        true
                    )
                    forceSessionMuscleVM.insertForceSessionMuscle(y)

                    for(rep in musc.strength_muscle_repetition_results){
                        forceSessionMuscleRepetitionVM.insertSession(
                            ForceSessionMuscleRepetition(
                                0,
                                rep.max_value,
                                musc.patient_id,
                                rep.repetition,
                                null,
                                musc.session_hash,
                                rep.side_id,
                                musc.strength_evaluation_muscle_id,
                                true
                            )
                        )
                    }
                }

            }
        // Evaluations without a session id are skipped.
        if(!evals.isNullOrEmpty())
            for(element in evals){
                if(element.session_id != null){

                    val side: String = when(element.side_id){
                        1 -> "left"
                        2 -> "right"
                        3 -> "both"
                        4 -> "none"
                        else -> ""
                    }
                    evaluationsResultsVm.insertEvaluationResult(
                        EvaluationsResults(
                            element.id,
                            element.euleriagym_evaluation_body_part_id,
                            element.euleriagym_evaluation_body_part_id,
                            element.patient_id,
                            element.session_id,
                            side,
                            element.repetition_number,
                            element.rest_time,
                            element.execution_datetime,
                            true
                        )
                    )
                    for (evalsResult in element.euleriagym_evaluation_results){
                        val sideResult = when(evalsResult.side_id){
                            1 -> "left"
                            2 -> "right"
                            3 -> "both"
                            4 -> "none"
                            else -> ""
                        }

                        var values: String = ""

                        // Same value fallback: values, then max_value as text, then "0".
                        values = if(evalsResult.values == null && evalsResult.max_value != null){
                            evalsResult.max_value.toString()
                        }else if(evalsResult.values == null && evalsResult.max_value == null){
                            "0"
                        }else{
                            evalsResult.values!!
                        }

                        evaluationResultsValuesVm.insertEvalResultsValue(
                            EvaluationResultsValues(
                                0,
                                evalsResult.euleriagym_evaluation_id,
                                evalsResult.euleriagym_evaluation_movement_id,
                                sideResult,
                                evalsResult.min_value ?: 0,
                                evalsResult.max_value ?: 0,
                                evalsResult.avg_value ?: (evalsResult.max_value ?: 0),
                                values
                            )
                        )
                    }
                }
            }
        // The balance results of the reply are stored as well.
        storeBalanceResults(balance!!)

        // postValue, so observers on the main thread reload the values.
        evaluationsDetailsVM?.shouldGetValues?.postValue(true)
        dataSynchronization.dismiss()

    }

    // On success clears the local tables and reloads the patients, most recently active first.
    private fun handlePatientsResponse(response: Resource<PatientsResponse>) {
        // Patients success: all result tables are cleared, the user table is emptied at 100 ms and
        // the patients are inserted at 160 ms.
        if (response is Resource.Success) {
            KotlinLogger.logInfo("$TAG getPatientsResourceResponse sending ${response.message}")
            loginSessionManagement(response.headers!!)
            resultVM.clearTable()
            resultsBalanceVM.clearBalanceEvaluationsResults()
            evaluationsResultsVm.clearEvaluationsResults()
            evaluationResultsValuesVm.clearEvaluationResultsValues()
            forceSessionVM.clearAllSessions()
            forceSessionMuscleVM.clearAllSessionsMuscle()
            forceSessionMuscleRepetitionVM.clearAllSessions()
            Log.d("ilPaziente", "subCode")
            Handler().postDelayed({
                userVM.svuota()
            }, 100)
            Handler().postDelayed({
                var userCont = 0
                    val listOfPatients = response.data!!
                    // Most recently active patients first; only the first ten patients with a link
                    // code get a history request.
                    val listOfPatientsDesc = listOfPatients.sortedWith(compareByDescending { it.last_execution_datetime_euleriagym })
                    for (patient in listOfPatientsDesc) {
                        if(!patient.link_code.isNullOrEmpty()){
                            // Last three characters of the link code, e.g. "AB12000" gives "000".
                            val subCode = patient.link_code.substring(patient.link_code.length - 3, patient.link_code.length)
                            Log.d("ilPaziente", subCode)
                            // A link code ending in "000" marks the demo patient
                            if(subCode == "000") {
                                Log.d("ilPaziente", patient.id.toString())
                                mUserInformation?.setPatientDemoID(patient.id)
                                sequencesVM?.updatePatientIDInSequence(patient.id)
                                resultVM.updatePatientId(patient.id)
                            }
                        }else{
                            continue
                        }

                        // Patients without a link code were skipped above and are not stored.
                        userVM.addNewUser(
                            patient.id,
                            patient.name_lastname.name,
                            patient.name_lastname.lastname,
                            patient.birth_date,
                            patient.gender,
                            patient.weight,
                            patient.height,
                            patient.condition,
                            patient.notes,
                            patient.link_code,
                            patient.last_execution_datetime_euleriagym,
                            true,
                            true
                        )
                        // Exercise history is requested only for the first ten patients
                        if (userCont < 10){
                            val nlsVM = lsVM.getLogSession()
                            ntVW.getUserExercisesHytory2(nlsVM!!, patient.id)
                        }
                        userCont++
                    }
                // The progress bar stops once the list is stored.
                mDataViewModel?.showProgressBar?.value = false

            }, 160)
        } else if (response is Resource.Error) {
            KotlinLogger.logInfo("$TAG getPatientsResourceResponse sending ${response.message}")
            mDataViewModel?.showProgressBar?.value = false
            // An offline message only stops the progress bar; 502 returns to the user screen and
            // marks offline; 401 offers a new login; 500 returns to the user screen.
            if (response.message == requireContext().getString(R.string.errorNoInternetCOnnection)) {
                Log.i(TAG, " server was unreachable while getting patients")
                mDataViewModel?.showProgressBar?.value = false
            } else if (response.message?.toIntOrNull() == 502) {
                goToUserFragment()
                ntVW.setIsConnectionOnFlag(false)
            } else if (response.message?.toIntOrNull() == 401){
                internetConnectionDialog.show()
            }
            else if (response.message?.toIntOrNull() == 500){
                Log.d(TAG,response.message)
                goToUserFragment()
            }
        } else if (response is Resource.Loading) {
            // The progress bar runs while the request is loading.
            mDataViewModel?.showProgressBar?.value = true
        }
    }

    /**
     * Exercises: marks online, cleans the table and saves the list 60 ms later.
     */
    private fun onExercisesResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        if(response is Resource.Success<*>){
            KotlinLogger.logInfo(fragment.TAG + " exercisesResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)

            val lista = response.data as ExerciseResponse?
            fragment.loginSessionManagement(response.headers!!)

            // The table is cleaned before the delayed insert.
            fragment.exerciseVM.cleanExercisesTable()
            Handler().postDelayed({ saveExercisesDelayed(lista, fragment) }, 60)
        }else if (response is Resource.Error<*>){
            KotlinLogger.logInfo(fragment.TAG + " exercisesResponse2 sending " + response.message)
            // 502 means offline; other errors mean the server answered, and a 401 offers a new
            // login.
            if (!response.message.equals("502")){
                fragment.ntVW.setIsConnectionOnFlag(true)

                if(response.message.equals("401")){
                    fragment.internetConnectionDialog.show()
                }
            }else{
                fragment.ntVW.setIsConnectionOnFlag(false)
            }
        }
    }

    /**
     * Stores each exercise with a localized name from a string resource named by its code; e.g. a
     * code with no such resource gives id 0, getString throws, and the server name is used.
     */
    private fun saveExercisesDelayed(lista: ExerciseResponse?, fragment: MainActivityStartFragment) {
        val length: Int = lista?.exercises?.size!!
        if (length > 0){
            for (i in 0 until length){
                val item = lista.exercises!![i]
                var name : String
                // Use the localized name from resources when available, the server name otherwise
                try {
                    val stringNameRef = fragment.resources.getIdentifier(item.ex_code, "string", fragment.requireContext().packageName)
                    name = fragment.resources.getString(stringNameRef)
                }catch (ex: Exception){
                    name = item.name!!
                }

                fragment.exerciseVM.addExerciseToTable(item.exId,
                    item.ex_code,
                    name,
                    item.sensor_number,
                    item.sensor_1_position,
                    item.sensor_2_position,
                    item.tool,
                    item.calibration_image?.lowercase(Locale.ROOT),
                    item.movement,
                    item.repetition_number,
                    item.time_forth,
                    item.time_back,
                    item.time_rest,
                    item.time_work,
                    item.max_angle,
                    item.compensation_1_movement?.lowercase(Locale.ROOT),
                    item.compensation_1_sensor,
                    item.compensation_1_axis,
                    item.compensation_1_min,
                    item.compensation_1_max,
                    item.compensation_message_1,
                    item.compensation_message_2,
                    item.work_description,
                    item.only_bilateral,
                    item.label_time_forth,
                    item.label_time_back,
                    item.label_time_rest,
                    item.label_time_work)
            }
        }
    }

    /**
     * Stores the typologies reply and copies each translation into the list of names.
     */
    private fun onUserTypologiesResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        if(response is Resource.Success<*>){
            KotlinLogger.logInfo(fragment.TAG + " userTypologiesResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)

            fragment.loginSessionManagement(response.headers!!)

            fragment.mUserInformation?.setMUserTyologiesResponse(response.data as UserTypologiesResponse);
            val length: Int = fragment.mUserInformation?.getMUserTyologiesResponse()?.size!!;
            // The list is cleared before the copy so it holds only the new reply.
            fragment.mUserInformation?.getMUserTyplogies()?.clear();
            if (length > 0){
                for (i in 0 until length){
                    fragment.mUserInformation?.getMUserTyplogies()?.add(fragment.mUserInformation?.getMUserTyologiesResponse()!![i].translation)
                }
            }

        }else if (response is Resource.Error<*>){
            KotlinLogger.logInfo(fragment.TAG + " problem userTypologiesResponse2 sending " + response.message)
            if (!response.message.equals("502")){
                fragment.ntVW.setIsConnectionOnFlag(true)

                if(response.message.equals("401")){
                    fragment.internetConnectionDialog.show()
                }
            }else{
                fragment.ntVW.setIsConnectionOnFlag(false)
            }
        }
    }

    /**
     * Session finished: loads the sequence and its results, shows the sending dialog for
     * sequences, and sends 50 ms later.
     */
    private fun onSendSessionChanged(fragment: MainActivityStartFragment, bool: Boolean) {
        if (bool) {
            fragment.showTheToast = true
            fragment.isPendingSequence = false
            // Both loaders run in coroutines, so the sequence may still be loading when the send
            // runs.
            fragment.getSequenceToSend(fragment.mExerciseInformation?.idSesssione!!)
            fragment.getResultsToSendBySessionID(fragment.mExerciseInformation?.idSesssione!!)
            fragment.contListOfNonPendingResut = 0

            if(fragment.mExerciseInformation?.isASequence!!){
                fragment.diconnectingDialog.idEndOfSequence(false)
                fragment.diconnectingDialog.show()
            }

            // The 50 ms delay is the only wait for the loads above.
            Handler().postDelayed({ sendSequenceDelayed(fragment) }, 50)
        }
    }

    /**
     * Online with a session and a loaded sequence whose patient id is not -1: the sequence is
     * sent. Without a session the login dialog appears.
     */
    private fun sendSequenceDelayed(fragment: MainActivityStartFragment) {
        if (fragment.ntVW.hasNetworkConnection()){
            if (fragment.lsVM.getLogSession() != null){
                if (fragment.sequenceToSend != null && fragment.sequenceToSend?.patient_id != -1){
                    fragment.ntVW.sendSingleSequence2(fragment.lsVM.getLogSession()!!, SequenceToSend(fragment.sequenceToSend!!))
                }
            }else{
                fragment.internetConnectionDialog.show()
            }
        }
    }

    /**
     * Success deletes the sent sequence and sends the first result after 100 ms.
     */
    private fun onSingleSequenceResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        if(response is Resource.Success<*>){
            KotlinLogger.logInfo(fragment.TAG + " singleSequenceResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)
            fragment.loginSessionManagement(response.headers!!)
            fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)

            Handler().postDelayed({ sendNextResultDelayed(fragment) }, 100)
        }else if (response is Resource.Error<*>){
            KotlinLogger.logInfo(fragment.TAG + " problem singleSequenceResponse2 sending " + response.message)
            // 401 and 403 store the sequence as failed with false and 404 with true, deleting it
            // from the pending table; 502 marks offline.
            if (!response.message.equals("502")){
                fragment.ntVW.setIsConnectionOnFlag(true)

                if(response.message.equals("401")){
                    fragment.addToFailedSequence(fragment.sequenceToSend!!, false)
                    fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)
                    fragment.internetConnectionDialog.show()
                }

                if(response.message.equals("403")){
                    fragment.addToFailedSequence(fragment.sequenceToSend!!, false)
                    fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)
                }

                if(response.message.equals("404")){
                    fragment.addToFailedSequence(fragment.sequenceToSend!!, true)
                    fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)
                }


            }else{
                fragment.ntVW.setIsConnectionOnFlag(false)
            }
        }
    }

    /**
     * Sends the result at the current counter when one exists and a session is stored;
     * ResultResponseForNotPending2 sends the rest.
     */
    private fun sendNextResultDelayed(fragment: MainActivityStartFragment) {
        if (fragment.listOfResultsToSendForNonPendingSequence != null && fragment.contListOfNonPendingResut < fragment.listOfResultsToSendForNonPendingSequence?.size!!){
            if (fragment.lsVM.getLogSession() != null){
                fragment.ntVW.sendResultForNonPending2(fragment.lsVM.getLogSession()!!, ResultToSend(fragment.listOfResultsToSendForNonPendingSequence!![fragment.contListOfNonPendingResut]))
            }
        }
    }

    /* ##############################
       RESPONSE from sending a not pending result
       ############################## */

    /**
     * Observer of the no pending result sending. It manages the state of the resources response.
     */
    private inner class ResultResponseForNotPending2: Observer<Resource<*>?> {
        /**
         * The counter is advanced first, so cont-1 is the answered result. A success marks it sent
         * with the server id and sends the next after 50 ms; after the last, for a sequence, the
         * dialog closes and the tablet may log out.
         */
        override fun onChanged(response: Resource<*>?) {

            contListOfNonPendingResut++

            if (response is Resource.Success) {

                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending ${response.message}")

                ntVW.setIsConnectionOnFlag(true)

                loginSessionManagement(response.headers!!)


                //managing the result status if the headers do not have an error
                if(listOfResultsToSendForNonPendingSequence!=null){
                    // The row is updated by session id with the id the server returned.
                    resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!,
                            (response.data as ResultResponse?)?.id, true)
                }

                //sending  the next result
                if(listOfResultsToSendForNonPendingSequence != null){
                    if(contListOfNonPendingResut < listOfResultsToSendForNonPendingSequence!!.size){
                        //invio del prossimo risultato
                        if (lsVM.logSession != null) {
                            val handler = Handler()
                            handler.postDelayed({
                                ntVW.sendResultForNonPending2(lsVM.logSession!!,
                                        ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut]))
                            }, 50)
                        }
                        // More results remain, so the sequence end handling waits for the last
                        // reply.
                        return
                    }
                }


                //**every results have been sent and managed**
                if (listOfResultsToSendForNonPendingSequence != null && mExerciseInformation?.isASequence!!) {
                    // All results of the sequence are done: the sending dialog closes.
                    diconnectingDialog.dismiss()                                       //Hiding dialog
                    //we check if the exercise is the last of the sequence and so we need to log out from the mobile device
                    if (mExerciseInformation?.isEndOfSequence!!) {
                        // Last exercise of a sequence: sensors are disconnected and the logout
                        // follows 150 ms later.
                        isDisconnectionFromLogOut = true
                        disconnectAllSensors()
                        //delayed log out after the sensors disconnection
                        val handler = Handler()
                        handler.postDelayed({
                            (activity as MainActivity).logOut()
                        }, 150)
                    }
                }
            } else if (response is Resource.Error) {

                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending ${response.message}")

                //internet connection check
                if (!response.message.equals("502")) {

                    ntVW.setIsConnectionOnFlag(true)

                    // 401, 403 and 404 move the result to the failed table and continue with the
                    // next one; 401 also offers a new login.
                    if (response.message.equals("401")) {
                        //show the user info message
                        failingResultSendingManagement(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id!!, false)
                        resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!, listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id, true)
                        internetConnectionDialog.show()
                    }

                    if (response.message.equals("403")) {
                        failingResultSendingManagement(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id!!, false)
                        resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!, listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id, true)
                    }

                    if (response.message.equals("404")) {
                        failingResultSendingManagement(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id!!, true)
                        resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!, listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id, true)
                    }

                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
        }
    }

    /* ##############################
       RESPONSE FROM SENDING PENDING SEQUENCES
       ############################## */

    /**
     * Observer of the sending of a pending sequence. It manages the different states of the response.
     */
    private inner class SequenceResponse2: Observer<Resource<*>?> {
        /**
         * The counter is advanced first; a success deletes the sent sequence and sends its results
         * after 100 ms.
         */
        override fun onChanged(response: Resource<*>?) {


            contListOfPendingSequences++
            if (response is Resource.Success) {

                KotlinLogger.logInfo(TAG + " sequenceResponse2 sending " + response!!.message)

                ntVW.setIsConnectionOnFlag(true)

                loginSessionManagement(response.headers!!)


                //removing the sent pending sequence
                sequencesVM.deleteSequence(pendingSequencesToSend,contListOfPendingSequences-1)
                Log.d("invioDeiRisultati"," questo e un pending sequence "+ contListOfPendingSequences)

                //sending pending results of the sequence to the server
                val handler = Handler()
                // The results of this sequence were loaded by
                // checkIfThereAreStillPendingSequencesOrResults.
                handler.postDelayed({sendPendingResultsAfterSequence()}, 100)
            } else if (response is Resource.Error) {
                KotlinLogger.logInfo("$TAG problem sequenceResponse2 sending ${response.message}")

                //internet connection check
                if (!response.message.equals("502")) {

                    ntVW.setIsConnectionOnFlag(true)

                    // 401: the sequence is stored as failed with false and deleted, and the login
                    // dialog appears.
                    if (response.message.equals("401")) {
                        addToFailedSequence(pendingSequencesToSend!![contListOfPendingSequences-1], false)
                        sequencesVM.deleteSequence(pendingSequencesToSend,contListOfPendingSequences-1)
                        internetConnectionDialog.show()
                    }

                    if (response.message.equals("403")) {
                        // 403 stores it as failed with false and continues with its results.
                        failingPendingSequenceManagement(false)
                    }

                    if (response.message.equals("404")) {
                        // 404 stores it as failed with true.
                        failingPendingSequenceManagement(true)
                    }


                    // 422 is logged with its data and handled like 404.
                    if (response.message.equals("422")) {
                        KotlinLogger.logInfo("An error happenned during the data sending ${response.message} ${response.data}")
                        failingPendingSequenceManagement(true)

                    }

                } else {
                    // 502 means offline; the chain stops here.
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
        }
    }

    /**
     * Sending of the next pending result after a pending sequence
     */
    private fun sendPendingResultsAfterSequence(){
        //check if there are results to be sent
        if (listOfPendingResultsToSend != null) {

            //sending the next pending result
            if(contListOfPendingResut<listOfPendingResultsToSend!!.size) {
                // Sends the result at the current counter; ResultResponse2 sends the rest.
                if (lsVM.logSession != null)
                    ntVW.sendResult2(lsVM.logSession!!, ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut]))
                return
            }
        }
    }

    /**
     * Observer of the response of the pending result after a sequence execution
     */
    private inner class ResultResponse2(): Observer<Resource<*>?> {
        /**
         * Example with 3 results and the counter at 0: element 0 is sent; its reply moves the
         * counter to 1, marks element 0 and sends element 1; after the third reply the counter is
         * 3 and the next step is checked 200 ms later.
         */
        override fun onChanged(resultResponse: Resource<*>?) {


            // Incremented on every reply, so cont-1 is the result it belongs to.
            contListOfPendingResut++
            if (resultResponse is Resource.Success) {

                KotlinLogger.logInfo(TAG + " resultResponse2 sending "+ resultResponse!!.message)


                ntVW.setIsConnectionOnFlag(true)

                loginSessionManagement(resultResponse.headers!!)

                Log.d("invioDeiRisultati"," questo e un pending result "+ contListOfPendingResut)

                //managing the result status if the headers do not have an error
                if(listOfPendingResultsToSend!=null) {

                    resultVM.updatedSendingStatus(listOfPendingResultsToSend!![contListOfPendingResut-1].session_id!!, (resultResponse.data as ResultResponse?)?.id, true)
                    Log.d("invioDeiRisultati"," questo e un pending result "+ listOfPendingResultsToSend!![contListOfPendingResut-1])
                }

                //sending  the next result
                if(listOfPendingResultsToSend != null && contListOfPendingResut < listOfPendingResultsToSend!!.size) {
                    if (lsVM.logSession != null) {
                        val handler = Handler()
                        handler.postDelayed({
                            ntVW.sendResult2(lsVM.logSession!!, ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut]))},50)
                    }
                    return
                }

                //check critical state of failing mechanism
                val handler = Handler()
                // Results of this sequence are done; the next sequence or the unsequenced results
                // follow.
                handler.postDelayed({ checkIfThereAreStillPendingSequencesOrResults()},200)

            } else if (resultResponse is Resource.Error) {
                KotlinLogger.logInfo(TAG + " problem resultResponse2 sending " + resultResponse!!.message)


                //internet connection check
                if (!resultResponse.message.equals("502")) {

                    ntVW.setIsConnectionOnFlag(true)

                    // 401 records the result as failed and shows the connection dialog.
                    if (resultResponse.message.equals("401")) {
                        addToFailedResults(listOfPendingResultsToSend!![contListOfPendingResut-1], false)
                        resultVM.updatedSendingStatus(listOfPendingResultsToSend!![contListOfPendingResut-1].session_id!!, listOfPendingResultsToSend!![contListOfPendingResut-1].id, true)

                        internetConnectionDialog.show()
                    }

                    // 403 and 500 move the result to the failed table with false and continue.
                    if (resultResponse.message.equals("403")) {
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, false)
                    }

                    if (resultResponse.message.equals("500")) {
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, false)
                    }

                    // 404 and 422 move it with true and continue.
                    if (resultResponse.message.equals("404")) {
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, true)
                    }


                    if (resultResponse.message.equals("422")) {
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, true)
                    }

                } else {
                    // 502 means offline; the chain stops here.
                    ntVW.setIsConnectionOnFlag(false)
                }
            }

        }
    }

/**
 * Starts the update chain at element 0 when the list is not empty and a session exists.
 */
private fun shouldUpdateResultObserver(shouldUpdateResult: Boolean) {
    if (shouldUpdateResult) {
        lifecycleScope.launch {
            // start sending the pending result updates, one after the other
            val resultsToSend = listOfResultsUpdateToSend
            val logSession = lsVM.logSession
            if (!resultsToSend.isNullOrEmpty() && logSession != null) {
                // The counter restarts with each new chain.
                contListOfResultUpdate = 0
                ntVW.sendResultUpdate2(logSession, resultsToSend[0].web_id!!, ResultToSend(resultsToSend[0]))
            }
        }
    }
}

/**
 * The counter is advanced first, so cont-1 is the update just answered; a success marks it sent
 * and sends the next after 50 ms, or resets the counter at the end.
 */
private fun resultUpdateResponseObserver(resultUpdateResponse2: Resource<*>) {
    contListOfResultUpdate +=1
    if (resultUpdateResponse2 is Resource.Success) { //ok
        KotlinLogger.logInfo(TAG + " resultUpdateResponse2 sending " + resultUpdateResponse2.message)

        ntVW.setIsConnectionOnFlag(true)
        val headers = resultUpdateResponse2.headers
        loginSessionManagement(headers!!)
        resultVM.updatedSendingStatus(listOfResultsUpdateToSend!![contListOfResultUpdate-1].session_id!!,
            (resultUpdateResponse2.data as ResultResponse?)?.id, true)
        if (contListOfResultUpdate < listOfResultsUpdateToSend!!.size) {
            if (lsVM.logSession != null) {
                Handler().postDelayed({ ntVW.sendResultUpdate2(lsVM.logSession!!,
                    listOfResultsUpdateToSend!![contListOfResultUpdate].web_id!!, ResultToSend(listOfResultsUpdateToSend!![contListOfResultUpdate])) }, 50)
            }
        } else {
            contListOfResultUpdate = 0
        }
    } else if (resultUpdateResponse2 is Resource.Error) {
        KotlinLogger.logInfo(TAG + " problem resultUpdateResponse2 sending " + resultUpdateResponse2.message)

        // 502 means offline; 401, 403 and 404 move the update to the failed table and continue,
        // 401 also offering a new login; other errors only mark online.
        when {
            resultUpdateResponse2.message.equals("502") -> { //no connection
                ntVW.setIsConnectionOnFlag(false)
            }
            resultUpdateResponse2.message.equals("401") -> { //not authorized
                ntVW.setIsConnectionOnFlag(true)
                failingResultUpdateSendingManagement(listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, false)
                resultVM.updatedSendingStatus(listOfResultsUpdateToSend!![contListOfResultUpdate-1].session_id!!,
                    listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, true)
                internetConnectionDialog.show()
            }
            resultUpdateResponse2.message.equals("403") -> { //forbidden
                ntVW.setIsConnectionOnFlag(true)
                failingResultUpdateSendingManagement(listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, false)
            }
            resultUpdateResponse2.message.equals("404") -> { //not found
                ntVW.setIsConnectionOnFlag(true)
                failingResultUpdateSendingManagement(listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, true)
            }
            else -> {
                ntVW.setIsConnectionOnFlag(true)
            }
        }
    }
}

/**
 * Same kit comparison as handleKitsResponse, using the product sensor reply.
 */
private fun productSensorsResponseObserver(productSensorsResponse2: Resource<*>) {
    if (productSensorsResponse2 is Resource.Success) { //ok
        KotlinLogger.logInfo(TAG + " productSensorsResponse2 sending " + productSensorsResponse2.message)

        ntVW.setIsConnectionOnFlag(true)
        val headers = productSensorsResponse2.headers
        loginSessionManagement(headers!!)
        val deviceSencorList = (productSensorsResponse2.data as ProductSensorResponse?)?.sets_list!!
        // The lists are compared index by index only when they have the same, non-zero size.
        if (listFromDB != null && listFromDB!!.isNotEmpty() && listFromDB!!.size >= 1 && deviceSencorList.size >= 1 && deviceSencorList.size == listFromDB!!.size) {
            var differences = 0
            var index = 0
            var in_db_1 :String?
            var in_db_2 :String?
            var in_list_1 : String?
            var in_list_2 : String?

            // count the kits that differ between the server list and the stored one
            while (index < listFromDB!!.size) {
                in_db_1= listFromDB!![index].bt_address_1
                in_db_2= listFromDB!![index].bt_address_2
                in_list_1= deviceSencorList[index].bt_address_1
                in_list_2= deviceSencorList[index].bt_address_2
                // Matching addresses still count a difference when set, label or device differ.
                if(in_list_1  == in_db_1!! && in_list_2 == in_db_2!!){
                    //ok
                    if(deviceSencorList[index].set==listFromDB!![index].set
                        && deviceSencorList[index].label==listFromDB!![index].label
                        && deviceSencorList[index].id_device==listFromDB!![index].id_device){
                        //ok
                    }
                    else{
                        differences ++
                    }
                }
                else{
                    differences ++
                }
                index++
            }

            // Differences: the table is replaced after 60 ms and the address list and kit map are
            // rebuilt from the reply.
            if (differences > 0) {
                productSensorVM.clearProductSensorTable()
                Handler().postDelayed({
                    productSensorVM.insertProductSensorsInTable(deviceSencorList)
                    //update listOfAddress
                    mDeviceInformationViewModel?.listOfAddress?.clear()
                    for (prodSenObj in deviceSencorList) {
                        mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_1!!)
                        mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_2!!)
                    }
                    mapOfKnownKits2.clear()
                    mapOfKnownKits2 = createKitMap2(deviceSencorList)
                }, 60L)
            }
            else{
                //update listOfAddress
                mDeviceInformationViewModel?.listOfAddress?.clear()
                for (prodSenObj in deviceSencorList) {
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_1!!)
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_2!!)
                }
                mapOfKnownKits2.clear()
                mapOfKnownKits2 = createKitMap2(deviceSencorList)
            }
        }
        else{
            // Different sizes or nothing stored: replace everything after 60 ms.
            productSensorVM.clearProductSensorTable()
            Handler().postDelayed({productSensorVM.insertProductSensorsInTable(deviceSencorList)
                //update listOfAddress
                mDeviceInformationViewModel?.listOfAddress?.clear()
                for (prodSenObj in deviceSencorList) {
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_1!!)
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_2!!)
                }
                mapOfKnownKits2.clear()
                mapOfKnownKits2 = createKitMap2(deviceSencorList)
            }, 60L)

        }
    } else if (productSensorsResponse2 is Resource.Error) {
        KotlinLogger.logInfo(TAG + " problem productSensorsResponse2 sending " + productSensorsResponse2.message)
        when {
            productSensorsResponse2.message.equals("502") -> { //no connection
                ntVW.setIsConnectionOnFlag(false)

            }
            productSensorsResponse2.message.equals("401") -> { //not authorized
                ntVW.setIsConnectionOnFlag(true)
                internetConnectionDialog.show()
            }

            else -> {
                ntVW.setIsConnectionOnFlag(true)
            }
        }
    }
}
}
