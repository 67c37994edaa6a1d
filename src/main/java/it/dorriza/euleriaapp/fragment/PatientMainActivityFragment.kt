/*
 * Drives the patient's main screen: it finds the DOT sensor kits known to the local database, lets
 * the patient pick or change a kit and connects its two sensors, switches the menu and detail
 * panes, and uploads stored sessions and results when the network returns. Two DotScanner
 * instances report to onDotScanned, and isResearchScan decides how each address is read. In
 * research mode, addresses are matched against mapOfKnownKits to list the kits whose two sensors
 * were both seen. In connection mode, set by onKitSelected, the two addresses of the chosen kit
 * are collected and then passed to connectDevices. Handler-posted runnables give timeouts and
 * restarts (4 s connection scan, 10 s research, 3 s pause) that update the overlay panels, and
 * onDestroyView and the logout paths remove them. Uploads run as chains: each response observer
 * advances a shared counter, marks the item it answers, then posts the send of the next one, so
 * the lists and counters must be loaded before the first send.
 */
package it.dorriza.euleriaapp.fragment

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelbelia.dot.android.sdk.DotSdk
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.models.FilterProfileInfo
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.ExerciseViewModel
import it.dorriza.euleriaapp.data.ExerciseViewModelFactory
import it.dorriza.euleriaapp.data.ExercisesJoin
import it.dorriza.euleriaapp.data.ExercisesJoinViewModel
import it.dorriza.euleriaapp.data.ExercisesJoinViewModelFactory
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.data.ExercisesListViewModel
import it.dorriza.euleriaapp.data.ExercisesListViewModelFactory
import it.dorriza.euleriaapp.data.ExercisesResult
import it.dorriza.euleriaapp.data.FailedResults
import it.dorriza.euleriaapp.data.FailedResultsViewModel
import it.dorriza.euleriaapp.data.FailedResultsViewModelFactory
import it.dorriza.euleriaapp.data.FailedSequences
import it.dorriza.euleriaapp.data.FailedSequencesViewModel
import it.dorriza.euleriaapp.data.FailedSequencesViewModelFactory
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.GymProductMap
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.PersonalSequanceResponse
import it.dorriza.euleriaapp.data.PersonalSequence
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.data.PersonalSequenceExericise
import it.dorriza.euleriaapp.data.PersonalSequenceTable
import it.dorriza.euleriaapp.data.PersonalSequenceViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceViewModelFactory
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.ProductSensorResponse
import it.dorriza.euleriaapp.data.ProductSensorViewModel
import it.dorriza.euleriaapp.data.ProductSensorViewModelFactory
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.data.SavedSequence
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.data.SequenceResponse
import it.dorriza.euleriaapp.data.SavedSequenceTable
import it.dorriza.euleriaapp.data.SavedSequenceViewModel
import it.dorriza.euleriaapp.data.SavedSequenceViewModelFactory
import it.dorriza.euleriaapp.data.SequenceExercise
import it.dorriza.euleriaapp.data.SequenceExercisesTable
import it.dorriza.euleriaapp.data.SequenceExercisesViewModel
import it.dorriza.euleriaapp.data.SequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.data.SequencesViewModel
import it.dorriza.euleriaapp.data.SequencesViewModelFactory
import it.dorriza.euleriaapp.data.Settings
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.SettingsViewModelFactory
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ConnectivityObserver
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.Utils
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
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.ArrayList
import java.util.LinkedList
import java.util.TreeMap
import kotlin.Pair
import kotlin.math.roundToInt
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject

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

    /**
     * Prefix for every KotlinLogger and Log message of this screen; the response handlers read it
     * through the fragment argument as fragment.TAG.
     */
    val TAG = PatientMainActivityFragment::class.java.simpleName

    /**
     * Request code compared in onActivityResult to recognise the answer to the Bluetooth enable
     * prompt started by checkBluetoothState.
     */
    private val REQUEST_ENABLE_BLUETOOTH = 1001

    /**
     * Used both for the explicit fine-location permission request in startDeviceDiscovery and for
     * the location-settings resolution started in advancedGeolocalizationCheck;
     * onRequestPermissionsResult treats it like MY_PERMISSIONS_REQUEST but continues with the full
     * permission request when fine location was granted.
     */
    private val REQUEST_PERMISSION_LOCATION = 1002

    private val REQUEST_ENABLE_INTENT = 999

    /**
     * Request code for the batch of denied permissions asked in requestAllRequiredPermissions.
     */
    private val MY_PERMISSIONS_REQUEST = 998

    /**
     * Set in onCreateView and nulled in onDestroyView, so posted callbacks and observers reach the
     * views through fragmentBinding?. and do nothing once the view is gone.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null

    /**
     * Throws once fragmentBinding is null, so it is only safe between onCreateView and
     * onDestroyView; delayed lambdas use fragmentBinding?. instead.
     */
    private val binding get() = fragmentBinding!!

    private var mSensorViewModel: SensorViewModel? = null

    /**
     * Scanner for connection mode, created on the first scanDevices call and reused afterwards; it
     * reports to onDotScanned with this fragment as callback.
     */
    private var mXsDotScanner: DotScanner? = null

    /**
     * Scanner for kit research, created on the first researchDevices call; because both scanners
     * share the same callback, onDotScanned tells their results apart only by isResearchScan.
     */
    private var mXsDotScannerResearch: DotScanner? = null

    private var mBluetoothViewModel: BluetoothViewModel? = null

    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    private var mDataViewModel: DataViewModel? = null

    /**
     * ViewModels
     */
    var mUserInformation: UserDetailListViewModel? = null

    internal var mExerciseInformation: ExerciseDetailViewModel? = null

    /**
     * mac address of the first sensor
     */
    private var btAddress1: String? = null

    /**
     * mac address of the second sensor
     */
    private var btAddress2: String? = null

    /**
     * The instance of [android.bluetooth.BluetoothDevice]
     */
    private var pelbelia1Device: BluetoothDevice? = null

    private var pelbelia2Device: BluetoothDevice? = null

    private var moveAnimation: Animation? = null

    /**
     * Number of the selected kit's sensors found by the connection scan. onDotScanned increments
     * it and calls connectDevices at 2, timeoutScanRunnable reads it to choose the failure panel,
     * and disconnectPreviousConnectedDevices, resetScan and checkNumberOfConnectedDevice reset it.
     */
    private var numDevices: Int = 0

    /**
     * Written only by checkNumberOfConnectedDevice, as 0 or 1; when the connection scan times out
     * with exactly one sensor, timeoutScanRunnable keeps numDevices at 1 only if this is non-zero.
     */
    private var numDevicesStillConnected: Int = 0

    /**
     * Number of kits whose two sensors were both seen in the current research. It is reset to 0 by
     * refresh and kit change, and a value of 0 when research times out shows the no-kit message.
     */
    private var numOfKits: Int = 0

    /**
     * Set by the adapter click listeners. selectKit reads it to start the connection,
     * connectDevices stores it as the connected kit, and checkBothSenorConnectedAndChangeUI takes
     * the kit's label from it to name resources.
     */
    private var selectedKit: ProductSensor? = null

    internal lateinit var dataSynchronization: DataSynchronization

    /**
     * Set true by the reconnection button. While true, timeoutScanRunnable uses the problem panel
     * instead of the selection overlay, and connectDevices neither hides the overlay nor replaces
     * the connected kit.
     */
    var thereWasAKitConnectionProblem: Boolean = false

    /**
     * Receives a placeholder ParameterValues with five empty strings each time the exercise
     * history is requested.
     */
    internal var emptylist = ArrayList<ParameterValues>()

    /**
     * Makes the exercise history request happen once per fragment instance, after the pending
     * results have been drained by checkIfThereAreStillPendingResultsOrSequencesAndSendThem.
     */
    internal var isThisTheFirstTimeGettingTheExerciseHystory = true

    /**
     * gym_tool of the product map row whose serial equals Constants.PRODUCT_CODE, read in
     * onCreate. Null means this tablet has no tool, which picks the branch in timeoutPopUp and
     * esSequenceCreation.
     */
    var myAssociatedTool: String? = null

    private var isToolPresent: Boolean = false

    /**
     * Tells the kit problem panel whether it was opened from an exercise: true shows the
     * change-kit and save-and-exit pair, false shows the single change-kit button.
     */
    private var hasKitProblemComeFromExercise: Boolean = false

    /**
     * BluetoothDevice objects of the chosen kit found by the connection scan, in discovery order;
     * onDotScanned ignores an address already in it, and scanDevices and resetScan clear it.
     */
    private var device_list = ArrayList<BluetoothDevice>()

    /**
     * True during the first kit selection and false after onKitSelectionChangePress; every view
     * update picks the selection recycler and labels or the change recycler and labels from it.
     */
    internal var isResearchForSelection = true

    /**
     * True makes onDotScanned match addresses against the known kits; false makes it collect the
     * chosen kit's sensors. onKitSelected and the reconnection button set it false; refresh and
     * kit change set it true.
     */
    private var isResearchScan = true

    /**
     * Once true, a disconnect of either sensor seen by the observer in bindViewModel also
     * disconnects the other one if it is still connected.
     */
    var isDisconnectionFromLogOut = false

    /**
     * True from the use-kit press until a connected or failed outcome; both adapter click
     * listeners ignore taps while it is set, so the selected kit cannot change mid-connection.
     */
    var isConnectiongToKit = false

    private lateinit var logoutDialog: LogoutDialog

    internal lateinit var internetConnectionDialog: InternetConnectionDialog

    private lateinit var toolAssociatedDialog: ToolAssociatedDialog

    private lateinit var toolAssociatedNotPresent: ToolAssociatedNotInSequenceDialog

    internal lateinit var connectivityObserver: NetworkConnectivityObserver

    private var mDialog: AlertDialog? = null

    private lateinit var patientDetailController: NavController

    private lateinit var patientMenuController: NavController

    /**
     * Set true by the isConnectionOn observer when the server looks unreachable while Wi-Fi is up;
     * the next true value then triggers one sync and clears it.
     */
    var wasInternetOffline: Boolean = false

    /**
     * Local sequences of the patient still to upload, loaded by doSomethingOnNetworkChangeLaunch5;
     * contListOfPendingSequences indexes the next one to send.
     */
    private var pendingSequencesToSend: List<Sequences>? = null

    /**
     * Pending results being uploaded; checkIfThereAreStillPendingResultsOrSequencesAndSendThem
     * fills it either for one pending sequence's session or for the whole patient.
     */
    private var listOfPendingResultsToSend: List<Results>? = null

    /**
     * id_saved_sequence of the personal sequence from the server; used to query the program's
     * exercises in timeoutScanRunnable and esSequenceCreation.
     */
    var sequenceId = 0

    /**
     * Results of the session just finished, loaded by getResultsToSendBySessionID and sent one by
     * one through the not-pending result chain.
     */
    private var listOfResultsToSendForNonPendingSequence: List<Results>? = null

    /**
     * Index of the next pending result; onResultResponse increments it before reading, so index
     * minus one is the result that response answers.
     */
    private var contListOfPendingResut: Int = 0

    /**
     * Index of the next pending sequence; handleSequenceResponse increments it first, so index
     * minus one is the sequence just answered.
     */
    private var contListOfPendingSequences: Int = 0

    /**
     * Index into listOfResultsToSendForNonPendingSequence, advanced by
     * handleResultResponseForNotPending before it reads the list.
     */
    private var contListOfNonPendingResut: Int = 0

    private var listOfFailedResults: List<FailedResults>? = null

    private var contListOfFailedResults: Int = 0

    /**
     * True when pending sequences exist; checkIfThereAreStillPendingResultsOrSequencesAndSendThem
     * then sends each sequence and its results before the remaining results.
     */
    var isPendingSequence = false

    private var listOfFailedSequences: List<FailedSequences>? = null

    private var contListOfFailedSequences: Int = 0

    /**
     * The sequence row of the current session, loaded by getSequenceToSend;
     * handleShouldSendSession sends it first, and the single-sequence handlers delete or archive
     * it.
     */
    private var sequenceToSend: Sequences? = null

    lateinit var diconnectingDialog: DisconnectingDialog

    /**
     * Tracks the last connectivity status from NetworkConnectivityObserver, so a server failure
     * marks wasInternetOffline only while a network is available.
     */
    private var wasWifiOn = true

    /**
     * Addresses of the chosen kit in the order the connection scan found them; with one sensor
     * found, timeoutScanRunnable compares entry 0 with btAddress1 to know which sensor it was.
     */
    private var foundAddressesForConnection = mutableListOf<String>()

    /**
     * Enables the no-connection toast; set true by handleShouldSendSession and false by
     * runExercise.
     */
    internal var showTheToast = false

    /**
     * Each Handler keeps one runnable: timeoutScan runs timeoutScanRunnable, timeoutScan2 runs
     * timeoutScanRunnable2, timeoutScan3 runs timeoutResearchRunnable and timeoutScan4 runs
     * startResearchRunnable. A removeCallbacks call only cancels when it pairs the same handler
     * with the same runnable.
     */
    private var timeoutScan = Handler()

    private var timeoutScan2 = Handler()

    private var timeoutScan3 = Handler()

    private var timeoutScan4 = Handler()

    /**
     * Adapter position of the tapped kit, -1 until a tap. Lookups by this position cast with as?,
     * so a row that is not laid out gives null and its icons are not updated.
     */
    private var selectedKitPositionInAdapter = -1

    /**
     * ExercisesJoin rows for the program on this tablet. esSequenceCreation appends to it, and it
     * is cleared only when a new personal sequence arrives.
     */
    internal var esList: MutableList<ExercisesJoin> = mutableListOf()

    /**
     * Known-kit addresses seen in the current research; Set.add returning false stops a repeated
     * advertisement from being counted again. researchDevices clears it.
     */
    private var mutableSet = mutableSetOf<String>()

    private var researchingTextValueAnimator = ValueAnimator()

    /**
     * Product sensor rows read from the database in onViewCreated; the kits and product sensor
     * handlers compare server data with it, and onDotScanned uses its size for the stop condition.
     */
    private var listFromDB: List<ProductSensor>? = null

    /**
     * Indexed with side_id minus one in handleExerciseHistoryResponse, so side_id 1 gives "left"
     * and 4 gives "none".
     */
    private val SIDES = listOf<String>("left","right","both","none")

    /**
     * This and resultVM below are both activityViewModels of ResultsViewModel, so within one
     * activity they resolve to the same instance. The delegates are lazy and build their factory
     * on first access, which needs the fragment attached.
     */
    private val resultsViewModel: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory((activity?.application as GymApplication).database.resultsDao())
    }

    private val mListaEsViewModel: ExercisesListViewModel by activityViewModels {
        ExercisesListViewModelFactory((activity?.application as GymApplication).database.exercisesListDao())
    }

    /**
     * Holds the login identifiers (idClient, loginCode, nameAndSurname) and every network response
     * LiveData that setObservers subscribes to.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(activity?.application as GymApplication,
            NetworkRepository() )
    }

    /**
     * Its logSession property supplies the credentials for every request sent here; when it is
     * null the requests are skipped or internetConnectionDialog is shown.
     */
    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database.loginSessionDao())
    }

    private val exerciseVM: ExerciseViewModel by activityViewModels {
        ExerciseViewModelFactory((activity?.application as GymApplication).database.exercisesDao())
    }

    private val sequencesVM: SequencesViewModel by activityViewModels {
        SequencesViewModelFactory((activity?.application as GymApplication).database.sequencesDao())
    }

    private val resultVM: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory((activity?.application as GymApplication).database.resultsDao())
    }

    private val failedResultsVM: FailedResultsViewModel by activityViewModels {
        FailedResultsViewModelFactory((activity?.application as GymApplication).database.failedResultsDao())
    }

    private val failedSequencesVM: FailedSequencesViewModel by activityViewModels {
        FailedSequencesViewModelFactory((activity?.application as GymApplication).database.failedSequencesDao())
    }

    private val settingsVM: SettingsViewModel by activityViewModels {
        SettingsViewModelFactory((activity?.application as GymApplication).database.setttingsDao())
    }

    private val productSensorVM: ProductSensorViewModel by activityViewModels {
        ProductSensorViewModelFactory((activity?.application as GymApplication).database.productSensorDao())
    }

    private val gymProductMapVM: GymProductMapViewModel by activityViewModels {
        GymProductMapViewModelFactory((activity?.application as GymApplication).database.gymProductMapDao())
    }

    private val savedSequenceVM: SavedSequenceViewModel by activityViewModels {
        SavedSequenceViewModelFactory((activity?.application as GymApplication).database.savedSequenceDao())
    }

    private val sequenceExercisesVm: SequenceExercisesViewModel by activityViewModels {
        SequenceExercisesViewModelFactory((activity?.application as GymApplication).database.sequenceExercisesDao())
    }

    private val personalSequenceVM: PersonalSequenceViewModel by activityViewModels {
        PersonalSequenceViewModelFactory((activity?.application as GymApplication).database.personalSequenceDao())
    }

    private val personalExercisesVm: PersonalSequenceExercisesViewModel by activityViewModels {
        PersonalSequenceExercisesViewModelFactory((activity?.application as GymApplication).database.personalSequenceExercisesDao())
    }

    private val esJoinVM: ExercisesJoinViewModel by activityViewModels {
        ExercisesJoinViewModelFactory((activity?.application as GymApplication).database.esJoinDao())
    }

    private val userVM: UserViewModel by activityViewModels {
        UserViewModelFactory((activity?.application as GymApplication).database.userDao())
    }

    internal var listOfPersonalEs = ArrayList<PersonalSequenceExerciseTable>()

    /**
     * Keyed by the kit's set string, one entry per kit; the pair holds the kit and two flags that
     * become true when its first and second sensor are seen. As a TreeMap, entries iterate in key
     * order, so "10" comes before "2".
     */
    private var mapOfKnownKits: MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> = TreeMap()

    /**
     * Separate adapters back the selection recycler and the change recycler; the
     * listOfScannedDevices observer feeds one of them according to isResearchForSelection.
     */
    private val hardwareAdapterForSelection: SensorsListAdapter by lazy { SensorsListAdapter() }

    private val hardwareAdapterForChange: SensorsListAdapter by lazy { SensorsListAdapter() }

    /**
     * Kits whose two sensors were both seen in the current research; helperCheckDiscoveredStatus
     * pushes a copy to the device information view model after each addition.
     */
    private var listOfFoundKits = mutableSetOf<ProductSensor>()

    /**
     * gym_tool of every product map row read in onCreate; timeoutPopUp checks the lowercased tool
     * of the next exercise against it.
     */
    internal var listOfTablets = arrayListOf<String>()

    /**
     * Starts the first research 3 s after onViewCreated; onDestroyView, logout and the exit button
     * remove it.
     */
    private var timeoutResearchDevices = Handler()

    private val timeoutResearchDevicesRunnable = Runnable {
        researchDevices()
    }

    // While no kit has been found yet, shows the researching label before searching again
    private val startResearchRunnable = Runnable {
        if (numOfKits == 0) {
            fragmentBinding?.researchingForKits?.visibility = View.VISIBLE
            fragmentBinding?.noKitFoundTextView?.visibility = View.GONE
            animateResearchingTextView()
        }
        researchDevices()
    }

    /**
     * Posted by checkBluetoothState 3 s after Bluetooth was found enabled, to run researchDevices.
     */
    private var timeout5Handler = Handler()

    // Restarts the research of the sensors when the timeout expires
    private var timeout5Runnable: Runnable = Runnable { researchDevices() }

    // Runs when the sensor scan times out: stops the scanners and updates the kit connection UI
    // according to how many sensors were found.
    private val timeoutScanRunnable = Runnable {
        // Both scanners stop, whichever one was running, before the counters are read.
        mXsDotScanner?.stopScan()
        mXsDotScannerResearch?.stopScan()

        // No sensor of the chosen kit was seen within the 4 s scan: the exit button becomes usable
        // again and either the problem panel shows a failed reconnection or the selection overlay
        // offers a retry.
        if(numDevices == 0){
            fragmentBinding?.buttonExitFromKit?.isClickable = true
            if (thereWasAKitConnectionProblem) {
                setUiForFailedReconnectionInKitConnectionProblemPanel()
            } else {
                setUiForSensorProblem()
                isConnectiongToKit = false
            }
        } else if(numDevices == 1){
            fragmentBinding?.buttonExitFromKit?.isClickable = true
            if(numDevicesStillConnected == 0){
                numDevices = 0
            } else {
                numDevices = 1
            }
            if (thereWasAKitConnectionProblem) {
                setUiForFailedReconnectionInKitConnectionProblemPanel()
            } else {
                setUiForSensorProblem()
                isConnectiongToKit = false

                if(isResearchForSelection){
                    // return@Runnable exits quietly when the selected row is not laid out in the
                    // selection recycler.
                    val viewHolder : SensorsListAdapter.SensorsViewHolder = fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder ?: return@Runnable
                    // The only address found decides the row icons: if it is btAddress1, sensor 1
                    // is shown active and sensor 2 inactive, otherwise the reverse.
                    if (foundAddressesForConnection[0] == mSensorViewModel?.btAddress1!!) {
                        viewHolder.sensor1Active()
                        viewHolder.sensor2Inactive()

                    } else {
                        viewHolder.sensor2Active()
                        viewHolder.sensor1Inactive()
                    }

                }
                else{
                    val viewHolder : SensorsListAdapter.SensorsViewHolder = fragmentBinding?.recyclerSensorChangeSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder ?: return@Runnable
                    if (foundAddressesForConnection[0] == mSensorViewModel?.btAddress1!!) {
                        viewHolder.sensor1Active()
                        viewHolder.sensor2Inactive()
                    }
                    else {
                        viewHolder.sensor2Active()
                        viewHolder.sensor1Inactive()
                    }

                }

            }
        } else {
            if (thereWasAKitConnectionProblem) {
                thereWasAKitConnectionProblem = false

                fragmentBinding?.kitConnectionProblemMessage1Patient?.visibility = View.GONE
                fragmentBinding?.kitConnectionProblemMessage2FirstPartPatient?.visibility = View.GONE
                fragmentBinding?.kitConnectionProblemMessage2ThirdPartPatient?.visibility = View.GONE
                fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.GONE
                fragmentBinding?.riconnectionButtonKitProblemActivePatient?.visibility = View.GONE
                fragmentBinding?.kitConnectionFailedMessagePatient?.visibility = View.GONE
                if (!hasKitProblemComeFromExercise) {
                    fragmentBinding?.changeKitButtonKitProblemInactivePatient?.visibility = View.GONE
                } else {
                    hasKitProblemComeFromExercise = false
                    fragmentBinding?.changeKitButtonInExerciseInactive?.visibility = View.GONE
                    fragmentBinding?.saveAndExitKitButtonInactive?.visibility = View.GONE

                }
                fragmentBinding?.riconnectionButtonKitProblemInactivePatient?.visibility = View.GONE
                fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.visibility = View.GONE
                fragmentBinding?.textViewComma?.visibility = View.GONE
                fragmentBinding?.textViewConnectionDonePatient?.visibility = View.VISIBLE


                // After the 5 s the mask and panel are hidden and kitConnectionProblem is reset;
                // the lambda uses fragmentBinding?. because the view may be gone by then.
                Handler().postDelayed({
                    fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                    fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                    mUserInformation?.kitConnectionProblem?.value = false

                }, 5000)
            } else if(mExerciseInformation?.hasAnAlreadyStartedSequence!!){
                lifecycleScope.launch {
                    // the patient's program: its exercises, then where and how it goes on
                    listOfPersonalEs = ArrayList(personalExercisesVm.getAllTheEsForTheSequence(sequenceId))
                    timeoutPopUp()
                }
            }

        }
    }

    /*
    updates the connection icons and the battery levels of the connected sensors of the selected kit
     */
    private val timeoutScanRunnable2 = Runnable {
        val listOfConnectedSensors = mSensorViewModel?.allSensors!!
        for (sensor in listOfConnectedSensors) {
            // Only sensors in CONN_STATE_CONNECTED change the icons. During selection the battery
            // goes to the selected row; during a kit change it goes to the connected kit header
            // through setTheBatteryForSensor1 and 2.
            if (sensor != null && sensor.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                if (sensor.address == mSensorViewModel?.btAddress1) {
                    binding.device1Patient.background =
                        context?.getDrawable(R.drawable.sensor1con)

                    if (isResearchForSelection) {
                        val viewHolderSensor = fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(
                            selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                        viewHolderSensor?.sensor1Battery(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.batteryPercentage!!)
                    }
                    else {
                        fragmentBinding?.sensor1KitConnected?.setImageDrawable(
                            resources.getDrawable(R.drawable.sensor1, context?.theme)
                        )
                        setTheBatteryForSensor1(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.batteryPercentage!!)
                    }
                }
                if (sensor.address == mSensorViewModel?.btAddress2) {
                    binding.device2Patient.background =
                        context?.getDrawable(R.drawable.sensor2con)

                    if (isResearchForSelection) {
                        val viewHolderSensor = fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(
                            selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                        viewHolderSensor?.sensor2Battery(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.batteryPercentage!!)
                    }
                    else {
                        fragmentBinding?.sensor2kitConnected?.setImageDrawable(
                            resources.getDrawable(R.drawable.sensor2, context?.theme)
                        )
                        setTheBatteryForSensor2(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.batteryPercentage!!)
                    }
                }
            }
        }
    }

    /**
     * Runs when the research timer is finished: stops the research, if there are no kits says no kit found,
     * and during the kit selection starts a new research after a delay
     */
    private val timeoutResearchRunnable = Runnable {
        // Only the research scanner stops here; a connection scan has its own timeout.
        mXsDotScannerResearch?.stopScan()

        if (numOfKits == 0) {
            if (isResearchForSelection) {
                fragmentBinding?.researchingForKits?.visibility = View.GONE
                fragmentBinding?.noKitFoundTextView?.visibility = View.VISIBLE
            }
            else {
                fragmentBinding?.kitChangeResearching?.visibility = View.GONE
                fragmentBinding?.kitChangeNoneFound?.visibility = View.VISIBLE
            }
        }
        // Only first selection loops: startResearchRunnable runs 3 s later and calls
        // researchDevices, which posts this runnable again after 10 s. The cycle is about 260 ms
        // delay, 10 s scan and 3 s pause, until the use-kit button removes both runnables.
        if (isResearchForSelection)
            timeoutScan4.postDelayed(startResearchRunnable, 3000)

        stopRefreshAnimation()
        if (researchingTextValueAnimator.isRunning)
            researchingTextValueAnimator.cancel()

    }

    /**
     * Reads the tablet-to-tool product map to find this tablet's tool and the list of tablet
     * tools, then empties the personal sequence tables and the exercise list, so the personal
     * sequence response fills them from scratch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {

            // A row whose serial equals Constants.PRODUCT_CODE gives this tablet's tool; when
            // several rows match, the last one wins.
            gymProductMapVM.getMap().forEach {
                if (it.serial == Constants.PRODUCT_CODE) {
                    myAssociatedTool = it.gym_tool
                    Log.d("myTool", myAssociatedTool.toString())
                }
                listOfTablets.add(it.gym_tool!!)
            }

            /* Pulisce i dati */
            personalExercisesVm.clearAllData()
            personalSequenceVM.clearAllData()
            mListaEsViewModel.deleteAllEs()

        }

    }

    /**
     * Inflates the layout, takes the NavControllers of the two child NavHostFragments (menu pane
     * and detail pane) and registers executeBack as the activity's back handler.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentBinding = FragmentPatientMainActivityBinding.inflate(inflater, container, false)
        this.patientMenuController =  (childFragmentManager.findFragmentById(R.id.patientMenuNavFragment) as NavHostFragment).navController
        this.patientDetailController =  (childFragmentManager.findFragmentById(R.id.patientDetailNavFragment) as NavHostFragment).navController
        (activity as PatientMainActivity).setOnBackPressedListener(object : onBackListenerPatient {
            override fun doBack() {
                executeBack()
            }
        })
        return binding.root
    }

    /**
     * Implemented inline in onCreateView; PatientMainActivity calls doBack instead of its default
     * back action.
     */
    interface onBackListenerPatient {
        fun doBack()
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view,savedInstanceState)
        // Data binding needs the view lifecycle owner for LiveData bindings, and the fragment
        // reference for layout expressions that call its public methods.
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            patientManinActivityFragment = this@PatientMainActivityFragment
        }

        // The message holds HTML markup; FROM_HTML_MODE_LEGACY turns it into styled text for the
        // TextView.
        val htmlString = resources.getString(R.string.kitSelectionPopUpMsg6)
        val styledText = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        fragmentBinding?.kitSelectionMessge3Patient?.text = styledText

        manageButtonMenu(binding.homeButton.id)
        dataSynchronization = DataSynchronization(requireContext())


        // All the Bluetooth loading methods
        bindViewModel()
        logoutDialog = LogoutDialog(requireContext(),this)
        internetConnectionDialog= InternetConnectionDialog(requireContext(),this)
        toolAssociatedDialog=ToolAssociatedDialog(requireContext(), this)
        toolAssociatedNotPresent=ToolAssociatedNotInSequenceDialog(requireContext(),this)
        setModulesVisibility()
        initPelbeliaDotSdk()
        // Check the permission for Bluetooth
        checkBluetoothAndPermission()


        mDeviceInformationViewModel =
            activity.run { ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java] }
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        mDataViewModel =
            activity.run { ViewModelProvider(requireActivity())[DataViewModel::class.java] }
        // Attach ViewModels to the Fragment
        mUserInformation =
            activity.run { ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java] }
        mExerciseInformation =
            activity.run { ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java] }

        // The coroutine sets the login code, creates a default Settings row when the table is
        // empty, and loads the stored kits. Both sensor addresses of each kit go into
        // listOfAddress, and when at least one kit exists mapOfKnownKits is rebuilt from them for
        // onDotScanned.
        lifecycleScope.launch {
            mUserInformation?.setPatientLoginCode(ntVW.loginCode)
            Log.d("loginCOde",mUserInformation?.patientLoginCode.toString())

            val backgroundMusic = settingsVM.readAllSettings()
            if (backgroundMusic.size==0){
                settingsVM.insertSettingField(Settings())
            }
            listFromDB=productSensorVM.getAllProductSensorBt()
            for (kit_sensors_mac_address in listFromDB!!) {
                mDeviceInformationViewModel?.listOfAddress?.add(kit_sensors_mac_address.bt_address_1!!)
                mDeviceInformationViewModel?.listOfAddress?.add(kit_sensors_mac_address.bt_address_2!!)
            }
            mutableSet.clear()


            if (listFromDB!!.size >= 1) {
                mapOfKnownKits.clear()
                mapOfKnownKits= createKitMap(listFromDB!!)
                Log.d("provaRicerca", mapOfKnownKits.toString())
            }
        }
        // Initialise the user's information with the logged-in user's ID
        mUserInformation?.setUserID(ntVW.idClient)

        // Dialog shown while disconnecting
        diconnectingDialog = DisconnectingDialog(requireContext())

        mUserInformation?.setLoggedAsProfessional(false)

        // The observers copy settings into the device information view model with defaults when
        // the value is null: music on, compensations on, volume 0.1.
        settingsVM.getBackgroundMusicStatus(1).observe(viewLifecycleOwner) {
            mDeviceInformationViewModel?.setMusicStatus(it ?:true)
        }
        settingsVM.getCompensationsStatus(1).observe(viewLifecycleOwner) {
            mDeviceInformationViewModel?.setCompensationStatus(it ?:true)
        }
        settingsVM.getTheMusicVolume(1).observe(viewLifecycleOwner) {
            mDeviceInformationViewModel?.setMusicVolume(it ?: 0.1f)
        }
        // Keeps lsVM.logSession in step with the stored login session of this client; a null value
        // leaves the previous session in place.
        lsVM.getLoginSession(ntVW.idClient).observe(viewLifecycleOwner){session->
            if (session != null)
                lsVM.setLogSession(session)
        }
        // The connection flag starts from the platform's current network state, before the
        // connectivity observers start reporting.
        ntVW.setIsConnectionOnFlag(ntVW.hasNetworkConnection())
        //observer to observe the network status
        connectivityObserver=NetworkConnectivityObserver(requireContext())
        setObservers()
        timeoutResearchDevices.postDelayed(timeoutResearchDevicesRunnable, 3000)

        // Each new scanned-kit list replaces the adapter contents and a same-sized list of false
        // flags, so no row is selected; an empty list gives an empty flag list.
        mDeviceInformationViewModel?.listOfScannedDevices?.observe(viewLifecycleOwner) {
            if (isResearchForSelection) {
                hardwareAdapterForSelection.updateList(it)
                val selectionList: ArrayList<Boolean> = arrayListOf()
                val itemCount = it.size
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        selectionList.add(false)
                    }
                }
                hardwareAdapterForSelection.setSelectionList(selectionList)
            } else {
                hardwareAdapterForChange.updateList(it)
                val selectionList: ArrayList<Boolean> = arrayListOf()
                val itemCount = it.size
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        selectionList.add(false)
                    }
                }
                hardwareAdapterForChange.setSelectionList(selectionList)
            }
        }

        // The kit selection overlay covers the screen from the start; connectDevices, confirm or
        // cancel hide it.
        fragmentBinding?.layoutMaskPatient?.visibility = View.VISIBLE
        fragmentBinding?.layoutKitSelectionPatient?.visibility = View.VISIBLE

        val linearLayoutManager = LinearLayoutManager(this.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        // Creates a liner layout to provide the properties of the list view which are to be suitable for a particular item view.
        fragmentBinding?.recyclerSensorSelectionPatient?.layoutManager = linearLayoutManager
        fragmentBinding?.recyclerSensorSelectionPatient?.adapter = hardwareAdapterForSelection

        val linearLayoutManager2 = LinearLayoutManager(this.context)
        linearLayoutManager2.orientation = LinearLayoutManager.HORIZONTAL

        // Creates a liner layout to provide the properties of the list view which are to be suitable for a particular item view.
        fragmentBinding?.recyclerSensorChangeSelectionPatient?.layoutManager = linearLayoutManager2
        fragmentBinding?.recyclerSensorChangeSelectionPatient?.adapter =
            hardwareAdapterForChange

        setTHeButtonsClickListeners()
        animateResearchingTextView()
        setTheDifferentHardwareAdaptersClickListeners()
    }

    /**
     * Both listeners do nothing while a connection is in progress. Otherwise they mark the tapped
     * row selected, reset every other visible row, show the active use-kit button and remember the
     * kit and its position for selectKit.
     */
    private fun setTheDifferentHardwareAdaptersClickListeners () {
        hardwareAdapterForSelection.itemClickListener = { productSet, item, position ->
            if (!isConnectiongToKit) {
                KotlinLogger.logInfo(TAG + " a kit was selected")
                item.setSelectionUI()
                item.adapterReference.updateSelectionList(position, true)
                // reset the other visible sensors to the normal UI
                hardwareAdapterForSelection.let {
                    val itemCount = it.itemCount
                    for(i in 0 until itemCount){
                        // Only rows currently laid out have a view holder, so rows off screen are
                        // not reset here.
                        val temp = fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForAdapterPosition(i) as SensorsListAdapter.SensorsViewHolder?
                        if (temp != null && i != item.adapterPosition) {
                            temp.setNormalUI()
                            temp.setTheUiToNormalFromConnection()
                            hardwareAdapterForSelection.notifyItemChanged(i)
                        }
                    }
                }
                fragmentBinding?.useKitButtonActivePatient?.visibility = View.VISIBLE
                fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
                selectedKit = productSet
                selectedKitPositionInAdapter = position
            }
        }

        hardwareAdapterForChange.itemClickListener = { productSet, item, position ->
            if (!isConnectiongToKit) {
                KotlinLogger.logInfo(TAG + " a kit was selected")
                item.setSelectionUI()
                item.adapterReference.updateSelectionList(position, true)
                // reset the other visible sensors to the normal UI
                hardwareAdapterForChange.let {
                    val itemCount = it.itemCount
                    for(i in 0 until itemCount){
                        val temp = fragmentBinding?.recyclerSensorChangeSelectionPatient?.findViewHolderForAdapterPosition(i) as SensorsListAdapter.SensorsViewHolder?
                        if (temp != null && i != item.adapterPosition) {
                            temp.setNormalUI()
                            temp.setTheUiToNormalFromConnection()
                        }
                    }
                }
                // In change mode the use-kit button text is reset and the confirm button hidden,
                // because a new kit must connect before it can be confirmed.
                hardwareAdapterForChange.notifyItemChanged(position)
                fragmentBinding?.isConnectingButton?.visibility = View.GONE
                fragmentBinding?.useKitButtonActivePatient?.visibility = View.VISIBLE
                fragmentBinding?.useKitButtonActivePatient?.text = resources.getString(R.string.withKit)
                fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
                fragmentBinding?.confirmKitButtonActivePatient?.visibility = View.GONE
                selectedKit = productSet
                selectedKitPositionInAdapter = position
            }
        }
    }

    /**
     * Every button routes to onClick, which dispatches on the view id.
     */
    private fun setTHeButtonsClickListeners () {
        fragmentBinding?.useKitButtonActivePatient?.setOnClickListener(this)
        fragmentBinding?.confirmKitButtonActivePatient?.setOnClickListener(this)
        fragmentBinding?.cancelKitChangeButtonPatient?.setOnClickListener(this)
        fragmentBinding?.refreshButtonPatient?.setOnClickListener(this)
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.setOnClickListener(this)
        fragmentBinding?.changeKitButtonKitProblemActivePatient?.setOnClickListener(this)
        fragmentBinding?.changeKitButtonInExerciseActive?.setOnClickListener(this)
        fragmentBinding?.saveAndExitKitButton?.setOnClickListener(this)
        fragmentBinding?.buttonExitFromKit?.setOnClickListener(this)
        fragmentBinding?.changeKitButtonInCalibPatient?.setOnClickListener(this)
        fragmentBinding?.saveAndExitInCalibButtonPatient?.setOnClickListener(this)
        fragmentBinding?.retryRicalibActivePatient?.setOnClickListener(this)
    }

    /**
     * One step of the failed-sequence chain: the failedSequenceResponse2 observer marks the
     * answered sequence and calls this with the next index. When the index reaches the list size
     * or no session exists, the counter returns to 0. With three entries, indexes 0, 1 and 2 are
     * sent and index 3 resets.
     */
    private fun sendNextFailedSequence(indexOfFailedSequences: Int) {
        if (lsVM.logSession != null && listOfFailedSequences?.size!! > 0) {
            if (indexOfFailedSequences < listOfFailedSequences?.size!!) {
                // The Sequences copies each field from the failed entry.
                ntVW.sendFailedSequence2(lsVM.logSession!!,
                    SequenceToSend(
                        Sequences(
                            listOfFailedSequences!![indexOfFailedSequences].id,
                            listOfFailedSequences!![indexOfFailedSequences].patient_id,
                            listOfFailedSequences!![indexOfFailedSequences].gym_saved_sequence_id,
                            listOfFailedSequences!![indexOfFailedSequences].execution_date,
                            listOfFailedSequences!![indexOfFailedSequences].session_id,
                            listOfFailedSequences!![indexOfFailedSequences].duration,
                            listOfFailedSequences!![indexOfFailedSequences].total_score,
                            listOfFailedSequences!![indexOfFailedSequences].has_pain
                        )
                    ))
            } else contListOfFailedSequences = 0
        } else contListOfFailedSequences = 0
    }

    /**
     * Copies a sequence into the failed-sequences table with id 0 and the given status; callers
     * pass true for a 404 message and false for 401 or 403.
     */
    private fun addToFailedSequence ( s: Sequences, status: Boolean) {
        val fseq: FailedSequences = FailedSequences(
             0,
                s.euleriagym_saved_sequence_id,
                s.patient_id,
                s.execution_date,
                s.session_id,
                s.duration,
                s.total_score,
                s.has_pain,
                status
        )

        failedSequencesVM.addFailedSequence(fseq)
    }

    /**
     * Copies every field of a result into the failed-results table with the given status, using
     * the same status rule as addToFailedSequence.
     */
    private fun addToFailedResults ( r: Results, status: Boolean) {
        failedResultsVM.addNewResult(
            r.exercise_id,
            r.euleriagym_saved_sequence_exercise_id,
            r.euleriagym_saved_sequence_id,
            r.patient_id,
            r.session_id,
            r.web_id,
            r.execution_date,
            r.notes,
            r.parameters,
            r.parameters_values,
            r.score,
            r.pain,
            r.rom,
            r.duration,
            r.file,
            r.fileName,
            r.primary_angle,
            r.secondary_angle,
            r.primary_compensation,
            r.max_registered_angle,
            r.repetitions_done,
            r.repetitions_todo,
            r.time_forth,
            r.time_back,
            r.time_rest,
            r.time_work,
            r.side,
            r.typology_code,
            r.completed,
            r.skipped,
            status
        )
    }

    /**
     * Same chain step as sendNextFailedSequence but for failed results: all three conditions must
     * hold to send; otherwise the counter resets to 0.
     */
    private fun sendNextFailedResult(indexOfFailedResult: Int) {

        if ( lsVM.logSession != null && listOfFailedResults?.size!! > 0 && indexOfFailedResult < listOfFailedResults?.size!!)
        ntVW.sendFailedResult2(lsVM.logSession!!,
                        ResultToSend(Results(
                            listOfFailedResults!![indexOfFailedResult].id,
                            listOfFailedResults!![indexOfFailedResult].exercise_id,
                            listOfFailedResults!![indexOfFailedResult].gym_saved_sequence_exercise_id,
                            listOfFailedResults!![indexOfFailedResult].gym_saved_sequence_id,
                            listOfFailedResults!![indexOfFailedResult].patient_id,
                            listOfFailedResults!![indexOfFailedResult].session_id,
                            listOfFailedResults!![indexOfFailedResult].web_id,
                            listOfFailedResults!![indexOfFailedResult].execution_date,
                            listOfFailedResults!![indexOfFailedResult].notes,
                            listOfFailedResults!![indexOfFailedResult].parameters,
                            listOfFailedResults!![indexOfFailedResult].parameters_values,
                            listOfFailedResults!![indexOfFailedResult].score,
                            listOfFailedResults!![indexOfFailedResult].pain,
                            listOfFailedResults!![indexOfFailedResult].rom,
                            listOfFailedResults!![indexOfFailedResult].duration,
                            listOfFailedResults!![indexOfFailedResult].file,
                            listOfFailedResults!![indexOfFailedResult].fileName,
                            listOfFailedResults!![indexOfFailedResult].primary_angle,
                            listOfFailedResults!![indexOfFailedResult].secondary_angle,
                            listOfFailedResults!![indexOfFailedResult].primary_compensation,
                            listOfFailedResults!![indexOfFailedResult].max_registered_angle,
                            listOfFailedResults!![indexOfFailedResult].repetitions_done,
                            listOfFailedResults!![indexOfFailedResult].repetitions_todo,
                            listOfFailedResults!![indexOfFailedResult].time_forth,
                            listOfFailedResults!![indexOfFailedResult].time_back,
                            listOfFailedResults!![indexOfFailedResult].time_rest,
                            listOfFailedResults!![indexOfFailedResult].time_work,
                            listOfFailedResults!![indexOfFailedResult].side,
                            listOfFailedResults!![indexOfFailedResult].typology_code,
                            listOfFailedResults!![indexOfFailedResult].completed,
                            listOfFailedResults!![indexOfFailedResult].skipped,
                            listOfFailedResults!![indexOfFailedResult].has_been_sent)))
        else
            contListOfFailedResults = 0
    }

    /**
     * Called after handleResultResponseForNotPending has advanced the counter, so entry counter
     * minus one is the failed result. It is marked failed in the results table and archived. The
     * next one is sent after 100 ms, or the counter resets when the list is done.
     */
    private fun failingResultSendingManagement(id: Int, status: Boolean) {
        if (listOfResultsToSendForNonPendingSequence != null) {

            resultVM.updatedSendingStatusWhenFailed(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].session_id!!,
                id,
                true
            )
            addToFailedResults(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1], status)
        }

        if (listOfResultsToSendForNonPendingSequence != null && contListOfNonPendingResut < listOfResultsToSendForNonPendingSequence!!.size ){
            // Sends the next result of the non-pending sequence after a short delay
            if(lsVM.logSession != null) {
                Handler().postDelayed({
                    ntVW.sendResultForNonPending2(
                        lsVM.logSession!!,
                        ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                    )
                },100 )
            }
        } else {
            contListOfNonPendingResut = 0
        }
    }

    /**
     * Pending-result version of the failure step: it archives result counter minus one, then sends
     * the next pending result after 50 ms. When the list is exhausted, it returns to the sequence
     * loop after 200 ms.
     */
    private fun failingPendingResultSendingManagement(id: Int, status: Boolean) {
        if(listOfPendingResultsToSend != null){
            resultVM.updatedSendingStatusWhenFailed(listOfPendingResultsToSend!![contListOfPendingResut-1].session_id!!, id, true)
            addToFailedResults( listOfPendingResultsToSend!![contListOfPendingResut - 1], status)
        }
            if (listOfPendingResultsToSend != null && contListOfPendingResut < listOfPendingResultsToSend!!.size) {
                // Sends the next pending result after a short delay
                if(lsVM.logSession != null) {
                    Handler().postDelayed({
                        ntVW.sendResult2(
                            lsVM.logSession!!,
                            ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                        )
                    }, 50)
                }
            } else {
                Handler().postDelayed(
                    {
                        checkIfThereAreStillPendingResultsOrSequencesAndSendThem()
                    }, 200
                )
        }
    }

    /**
     * Called after handleSequenceResponse advanced its counter: the answered sequence is archived
     * and deleted locally, and 100 ms later the results of that sequence are still sent.
     */
    private fun failingPendingSequenceManagement(status: Boolean) {
        if(pendingSequencesToSend != null && pendingSequencesToSend!!.size > 0) {
            addToFailedSequence(pendingSequencesToSend!![contListOfPendingSequences - 1], status)
            sequencesVM.deleteSequence(pendingSequencesToSend, contListOfPendingSequences - 1)
        }

        Handler().postDelayed({
            if(listOfPendingResultsToSend != null &&  contListOfPendingResut < listOfPendingResultsToSend!!.size && lsVM.logSession != null)
                ntVW.sendResult2(lsVM.logSession!!, ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut]))
        }, 100)
    }

    // Replaces the stored login session when the response headers carry a different, complete one
    @SuppressLint("CheckResult")
    private fun loginSessionManagement(headers: Headers)  {
        val ls = LoginSession(ntVW.idClient,headers["access-token"],headers["client"],headers["expiry"],headers["uid"], headers["token-type"], false)
        if(lsVM.logSession != ls) {
            // A response missing any of the five header values keeps the current session; only a
            // complete, different one replaces the stored table.
            if (!ls.expiry.isNullOrBlank() && !ls.client.isNullOrBlank() && !ls.access_token.isNullOrBlank() && !ls.uid.isNullOrBlank() && !ls.token_type.isNullOrBlank()) {
                lsVM.clearLoginSessionTable()
                // The insert is posted 60 ms after the table clear rather than run alongside it.
                Handler().postDelayed(
                    {
                        Utils.Companion.addLoginSession(ntVW.idClient, headers, lsVM, false)
                    }, 60
                )
            }
        }
    }

    /**
     * Outer loop of the pending upload. For each pending sequence it resets the result index,
     * loads that session's pending results, and sends the sequence 50 ms later.
     * handleSequenceResponse then sends the results, and onResultResponse calls back here when
     * they run out.
     */
    private fun checkIfThereAreStillPendingResultsOrSequencesAndSendThem() {
        if(isPendingSequence){
            if(contListOfPendingSequences<pendingSequencesToSend!!.size){
                contListOfPendingResut=0
                getPendingResultsToSendBySessionID(pendingSequencesToSend!![contListOfPendingSequences].session_id!!)
                // the delay gives the coroutine time to load the pending results
                Handler().postDelayed({
                    if(pendingSequencesToSend!=null && lsVM.logSession!=null){
                        ntVW.sendSequence2(lsVM.logSession!!,SequenceToSend(pendingSequencesToSend!![contListOfPendingSequences]))
                    }
                }, 50)

            }else{
                // All pending sequences are done: the results left without a sequence are loaded
                // for the whole patient and sent. When none remain, the exercise history is
                // requested once.
                contListOfPendingSequences=0
                contListOfPendingResut=0
                lifecycleScope.launch {
                    // The pending results are loaded first, so the check below reads this load's
                    // list.
                    val pending = resultVM.getAllPendingResultsByUserID(ntVW.idClient)
                    listOfPendingResultsToSend = pending
                    if(pending.size>0
                        && contListOfPendingResut<pending.size){
                        lsVM.logSession?.let { ntVW.sendResult2(it,ResultToSend(pending[contListOfPendingResut])) }
                    }else{
                        if(isThisTheFirstTimeGettingTheExerciseHystory){
                            isThisTheFirstTimeGettingTheExerciseHystory=false
                            if(lsVM.logSession!=null){
                                emptylist.add(ParameterValues("","","","",""))
                                ntVW.getUserExercisesHytory2(lsVM.logSession!!,ntVW.idClient)
                            }else{
                                // Without a stored login session the history cannot be requested,
                                // so the credentials dialog asks for a new login.
                                internetConnectionDialog.show()
                            }
                        }
                    }
                }
            }
        }else{
            // With no pending sequence the loop starts directly with the patient's pending
            // results, then the history request, exactly as in the exhausted-sequences branch.
            contListOfPendingSequences = 0
            contListOfPendingResut=0
            lifecycleScope.launch {
                val pending = resultVM.getAllPendingResultsByUserID(ntVW.idClient)
                listOfPendingResultsToSend = pending
                if(pending.size>0
                    && contListOfPendingResut<pending.size){
                    lsVM.logSession?.let { ntVW.sendResult2(it,ResultToSend(pending[contListOfPendingResut])) }
                }else{
                    if(isThisTheFirstTimeGettingTheExerciseHystory){
                        isThisTheFirstTimeGettingTheExerciseHystory=false
                        if(lsVM.logSession!=null){
                            emptylist.add(ParameterValues("","","","",""))
                            ntVW.getUserExercisesHytory2(lsVM.logSession!!,ntVW.idClient)
                        }else{
                            internetConnectionDialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the logout confirmation with the patient's name; its buttons call back into onExit or
     * onCancel.
     */
    fun onExistPressed(){
        KotlinLogger.logInfo("$TAG the menu button to log out was pressed")
        logoutDialog.setText(ntVW.nameAndSurname)
        logoutDialog.show()
    }

    /**
     * Moves both panes together and highlights the matching menu button; launchSingleTop stops
     * repeated taps from stacking the same destination.
     */
    fun onExercisesButtonPressed(){
        KotlinLogger.logInfo("$TAG the menu button to log out was pressed")
        patientMenuController.navigate(R.id.exerciseFragment2,null, navOptions { launchSingleTop = true })
        manageButtonMenu(R.id.pateints_exercise_button)
        patientDetailController
            .navigate(R.id.exerciseQueueFragment2,null, navOptions { launchSingleTop = true })
    }

    fun onSequencesButtonPressed(){
        KotlinLogger.logInfo("$TAG sequences_button button was selected")
        patientMenuController.navigate(R.id.sequencesFragment2,null, navOptions { launchSingleTop = true })
        manageButtonMenu(R.id.sequences_button)
        patientDetailController.navigate(R.id.sequenceQueueFragment2,null, navOptions { launchSingleTop = true })
    }

    fun onHomeButtonPressed(){
        KotlinLogger.logInfo("$TAG the menu button to go the home page was pressed")
        patientMenuController.navigate(R.id.patientHomeFragemnt,null, navOptions { launchSingleTop = true })

        manageButtonMenu(R.id.homeButton)
        patientDetailController
            .navigate(R.id.baseExerciseQueueFragment,null, navOptions { launchSingleTop = true })
    }

    /**
     * The three loaders fill fields asynchronously; handleShouldSendSession waits 300 ms and the
     * pending loop waits 50 ms before reading what they load.
     */
    private fun getSequenceToSend(session_id:String){
        lifecycleScope.launch {
            sequenceToSend =sequencesVM.getSequenceBasedOnSessionId(session_id)
        }
    }

    private fun getResultsToSendBySessionID(session_id:String){
        lifecycleScope.launch {
            listOfResultsToSendForNonPendingSequence = resultVM.getAllResultsBySessionID2(session_id)
        }
    }

    private fun getPendingResultsToSendBySessionID(session_id:String){
        lifecycleScope.launch {
            listOfPendingResultsToSend = resultVM.getAllPendingResultsBySessionID(session_id)
        }
    }

    /**
     * Reopens the overlay in change mode: research flags and kit flags are reset, research
     * restarts 160 ms later, and the header shows the connected kit with each sensor's state and
     * battery.
     */
    fun onKitSelectionChangePress() {
        isResearchScan = true
        isResearchForSelection = false
        manageButtonMenu(R.id.kit_selection_button)
        stopRefreshAnimation()


        // Initialize the number of kits and destroy the previous map
        numOfKits = 0
        restMapOfKnownKits()


        // Remove the pending research timeout and restart the research shortly after
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        Handler().postDelayed({
            researchDevices()
        }, 160L)

        // Hide the researching text and show the kit change container.
        fragmentBinding?.researchingForKits?.visibility = View.GONE
        fragmentBinding?.containerKitChange?.visibility = View.VISIBLE


        // Hide the buttons and the connecting button.
        fragmentBinding?.buttonExitFromKit?.visibility = View.GONE
        fragmentBinding?.useKitButtonActivePatient?.visibility = View.GONE
        fragmentBinding?.confirmKitButtonActivePatient?.visibility = View.GONE
        fragmentBinding?.cancelKitChangeButtonPatientInactive?.visibility = View.GONE
        fragmentBinding?.isConnectingButton?.visibility = View.GONE


        // Hide by default the warning message for no compatible kit to connect
        fragmentBinding?.kitChangeNoneFound?.visibility = View.GONE

        fragmentBinding?.useKitButtonActivePatient?.text = resources.getString(R.string.withKit)


        // Show the button to use the kit and set the selection messages.
        fragmentBinding?.useKitButtonPatient?.visibility = View.VISIBLE
        fragmentBinding?.useKitButtonPatient?.text = resources.getString(R.string.withKit)
        fragmentBinding?.kitSelectionMesg1Patient?.text = resources.getString(R.string.kitSelectionPopUpMsg9)
        fragmentBinding?.kitSelectionMessage2Patient?.text = resources.getString(R.string.kitSelectionPopUpMsg8)
        val state = Html.fromHtml(resources.getString(R.string.kitSelectionPopUpMsg6), Html.FROM_HTML_MODE_LEGACY)
        fragmentBinding?.kitSelectionMessge3Patient?.text = state




        fragmentBinding?.kitSelectionMessge3Patient?.setTextColor(resources.getColor(
            R.color.black, context?.theme))
        fragmentBinding?.cancelKitChangeButtonPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitChangeResearching?.visibility = View.VISIBLE
        fragmentBinding?.decoratorKitSelection?.visibility = View.VISIBLE
        fragmentBinding?.textViewKitAvailable?.visibility = View.VISIBLE


        // Configure the kit layout.
        val setKit = mDeviceInformationViewModel?.getConnectedDevice()
        // The kit label doubles as a resource name: label "kit_a" would need both R.string.kit_a
        // and R.drawable.kit_a, and a missing one throws when getString or getDrawable receives 0.
        val kitLabel = resources.getIdentifier(setKit?.label!!, "string", context?.packageName)
        fragmentBinding?.kitNameConnected?.text = resources.getString(kitLabel)


        val idKitImage = resources.getIdentifier(setKit.label!!, "drawable", context?.packageName)


        fragmentBinding?.imgKitConnected?.setImageDrawable(resources.getDrawable(
            idKitImage, context?.theme))
        fragmentBinding?.sensor1BatteryConnected?.visibility = View.VISIBLE
        fragmentBinding?.sensor2BatteryConnected?.visibility = View.VISIBLE

        // Configure the specific element of sensor 1.
        if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2) {
            setTheBatteryForSensor1(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)
                ?.batteryPercentage!!)
            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor1, context?.theme))
        } else {
            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor1d, context?.theme))
            fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.battery_empty, context?.theme))
        }


        // Configure the specific element of sensor 2.
        if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2) {
            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor2, context?.theme))
            setTheBatteryForSensor2(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)
                ?.batteryPercentage!!)
        } else {
            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor2d, context?.theme))
            fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.battery_empty, context?.theme))
        }


        animateResearchingTextView()


        fragmentBinding?.layoutMaskPatient?.visibility = View.VISIBLE
        fragmentBinding?.layoutKitSelectionPatient?.visibility = View.VISIBLE

        fragmentBinding?.refreshButtonPatient?.isClickable = true
        fragmentBinding?.cancelKitChangeButtonPatient?.isClickable = true

    }

    /**
     * This method will show the exercise details fragment
     */
    fun showExerciseDetails() {
        patientDetailController.navigate(R.id.exerciseResultFragment2)

        // The detail pane becomes visible 300 ms after navigation starts, and the open flag is set
        // at the same moment.
        android.os.Handler().postDelayed({
            binding.patientFrameDetails.visibility = View.VISIBLE
            mDataViewModel?.isDetailPanelOpen?.value = true
        }, 300)

    }

    /**
     * This method will hide the exercise details fragment
     */
    fun hideExerciseDetails() {

        KotlinLogger.logInfo(
            TAG +
                    " the button to show the fragment for the exercise of the life graph was pressed to hide it"
        )

        binding.patientFrameDetails.visibility = View.GONE
        mDataViewModel?.isDetailPanelOpen?.value = false
    }

    /**
     * Starts calibration only with a usable kit: checkConnection must succeed, at least two
     * sensors must be in state 2, and the sensor list must hold at least two. Any failure opens
     * the kit problem panel with the non-exercise buttons and returns.
     */
    fun runExercise() {
        val connected = mSensorViewModel?.checkConnection()
        connected!!
        if (!connected!!){
            showKitConnectionProblem(false)
            return
        }
        // check the sensors connected for the case you are missing a component of the kit
        var cont = 0
        val sensor = mSensorViewModel?.allSensors
        if (sensor != null && sensor.size != 0) {
            for (s in sensor) {
                if (s?.connectionState == 2) {
                    cont++
                }
            }
        }
        if (cont < 2) {
            showKitConnectionProblem(false)
            return
        }
        val numSensors = mSensorViewModel?.allSensors?.size

        if (numSensors != null && numSensors < 2 ) {
            showKitConnectionProblem(false)
            return
        }
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .build()
        //resetting the necessary variables used up to calibration
        mExerciseInformation?.mCounter = 0 //posiz nel vett esercizio
        mDataViewModel?.percAngleMax?.postValue(0.0)
        mDataViewModel?.percAngle?.postValue(0.0)
        mDataViewModel?.dataToPlot?.postValue(ArrayList())
        mDataViewModel?.dataChanged?.postValue(0)
        mDataViewModel?.angle?.postValue(0.0)
        mDataViewModel?.mDataList?.clear()
        // exerciseList follows the exercise list table that esSequenceCreation fills, so the
        // calibration screen sees the program's exercises.
        mListaEsViewModel.readAllEs.observe(viewLifecycleOwner ){exercise ->
            mExerciseInformation?.exerciseList = exercise
        }
        // 300 ms later the calibration screen opens full width: menu and detail panes hidden,
        // margin and padding 0, width percent 1.0. executeBack restores the split layout; the
        // frame appears at 800 ms.
        Handler().postDelayed( {
            if (fragmentBinding == null) return@postDelayed
            showTheToast = false
            patientMenuController.navigate(R.id.calibrationFragment2, null, navOptions)
            manageButtonMenu(R.id.evaluation_button)
            fragmentBinding?.menu?.visibility = View.GONE
            fragmentBinding?.patientFrameDetails?.visibility = View.GONE
            fragmentBinding?.patientFrameMain?.visibility = View.GONE
            Utils.setMargin(requireContext(), fragmentBinding!!.patientMainLayout.layoutParams,0, -1, fragmentBinding!!.patientMainLayout)
            fragmentBinding?.patientFrameMain?.setPadding(
                0,
                0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            val params = fragmentBinding?.patientFrameMain?.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentWidth = 1.0f
            fragmentBinding?.patientFrameMain?.requestLayout()
        }, 300 )
        Handler().postDelayed( {
            fragmentBinding?.patientFrameMain?.visibility = View.VISIBLE
        }, 800 )
    }

    /**
     * Every posted timeout runnable is removed and both scans are stopped before the binding and
     * view model references are cleared, so no scanner or timeout keeps driving views that no
     * longer exist.
     */
    override fun onDestroyView() {
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        timeoutScan4.removeCallbacks(startResearchRunnable)
        timeout5Handler.removeCallbacks(timeout5Runnable)
        timeoutResearchDevices.removeCallbacks(timeoutResearchDevicesRunnable)
        mXsDotScanner?.stopScan()
        mXsDotScannerResearch?.stopScan()
        super.onDestroyView()
        fragmentBinding = null
        mDeviceInformationViewModel = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDataViewModel = null
        mExerciseInformation = null
        mUserInformation = null
        mXsDotScannerResearch = null
        mXsDotScanner = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult() - requestCode = $requestCode, resultCode = $resultCode")
        // On consent, when permissions are complete, the location settings are checked and
        // research starts 3 s later; otherwise the missing permissions are requested first.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                //if user select "YES"
                // we can turn on bluetooth
                if (areAllRequiredPermissionsGranted()) {

                    // here we check if the smartphone location is on
                    advancedGeolocalizationCheck()
                    Handler().postDelayed( {
                        researchDevices()
                    }, 3000 )
                } else {
                    // some permissions are still required to be granted
                    requestAllRequiredPermissions()
                }
            } else {
                // if user select "NO"

                // it should close the application
                val premissionDialog = AlertDialog.Builder(
                    requireContext()
                )
                // Refusing Bluetooth leads to a dialog that cannot be cancelled; its only button
                // finishes the activity and ends the process, since the screen cannot work without
                // Bluetooth.
                premissionDialog.setTitle(getString(R.string.errore))
                premissionDialog.setMessage(
                    getString(R.string.abilitare_bluetooth)
                )
                premissionDialog.setCancelable(false)
                premissionDialog.setPositiveButton(getString(R.string.esci)) { dialog, which ->
                    requireActivity().finish()
                    exitProcess(0)
                }
                mDialog = premissionDialog.create()
                mDialog?.show()
            }
        }
    }

    /**
     * Confirmation from LogoutDialog: the sensors are released first and the logout runs 150 ms
     * later.
     */
    override fun onExit() {
        KotlinLogger.logInfo( "$TAG the button to show the fragment for the exercise of the life graph was pressed to hide it")
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        disconnectAllSensorsOnLogout()
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
            logoutDialog.dismiss()
        }, 150)
    }

    /**
     * Logout teardown: the stored login session is cleared, pending timeouts are removed and both
     * scans stopped. isDisconnectionFromLogOut lets the connection observer drop the remaining
     * sensor. Sensor 1 is released now and sensor 2 60 ms later; removeDevice runs even when the
     * sensor was not connected.
     */
    fun disconnectAllSensorsOnLogout() {
        lsVM.clearLoginSessionTable()
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        timeoutResearchDevices.removeCallbacks(timeoutResearchDevicesRunnable)
        timeout5Handler.removeCallbacks(timeout5Runnable)
        mXsDotScanner?.stopScan()
        mXsDotScannerResearch?.stopScan()
        isDisconnectionFromLogOut = true
        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2
        if (!bt1.isNullOrEmpty()) {
            val sensor1 = mSensorViewModel?.getSensor(bt1)
            if (sensor1?.connectionState == 2)
                mSensorViewModel?.disconnectSensor(bt1)
            mSensorViewModel?.removeDevice(bt1)
        }
        // the second sensor is released shortly after the first one
        Handler().postDelayed( {
            if (!bt2.isNullOrEmpty()) {
                val sensor2 = mSensorViewModel?.getSensor(bt2)
                if (sensor2?.connectionState == 2)
                    mSensorViewModel?.disconnectSensor(bt2)
                mSensorViewModel?.removeDevice(bt2)
            }
        }, 60 )
    }

    override fun onCancel() {
        KotlinLogger.logInfo("$TAG the user has pressed the button to cancel the log out")
        logoutDialog.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.d(TAG, "onRequestPermissionsResult() - requestCode = $requestCode")
        Log.d(TAG, "Permissions: ${permissions.joinToString()}")
        Log.d(TAG, "Results: ${grantResults.joinToString()}")

        if (requestCode == MY_PERMISSIONS_REQUEST || requestCode == REQUEST_PERMISSION_LOCATION) {
            // Check if location permission is granted
            val locationGranted = permissions.zip(grantResults.asIterable()).any { (perm, result) ->
                perm == Manifest.permission.ACCESS_FINE_LOCATION && result == PackageManager.PERMISSION_GRANTED
            }

            Log.d(TAG, "Location permission granted: $locationGranted")

            // Handle location permission request
            if (locationGranted && requestCode == REQUEST_PERMISSION_LOCATION) {
                requestAllRequiredPermissions()
                return
            }

            // Check if all required permissions are granted
            val allPermissionsGranted = areAllRequiredPermissionsGranted()
            Log.d(TAG, "All permissions granted: $allPermissionsGranted")

            if (allPermissionsGranted) {
                checkBluetoothState()
            } else {
                showPermissionDeniedDialog()
            }
        }
    }

    /**
     * Both scanners report here; isResearchScan decides whether the address is matched against
     * known kits or against the chosen kit.
     */
    override fun onDotScanned(device: BluetoothDevice?, rssi: Int) {
        if (device == null) return

        val address = device.address

        if(isResearchScan) {
            // Mark each known kit's sensors as discovered and stop once every kit has been seen
            if (mDeviceInformationViewModel?.listOfAddress.orEmpty().contains(address)) {
                // Set.add is false for an address already seen in this research, so the flag loop
                // runs once per newly seen address.
                if (mutableSet.add(address)) {
                    for ((kitSetId, pair) in mapOfKnownKits) {
                        val (kit, deviceStatusList) = pair

                        // The address sets flag 0 for a kit's first sensor and flag 1 for its
                        // second; other kits are left untouched.
                        if (kit.bt_address_1 == address) {
                            deviceStatusList[0] = true
                        } else if (kit.bt_address_2 == address) {
                            deviceStatusList[1] = true
                        }


                        // Every kit with both flags set is handed to helperCheckDiscoveredStatus
                        // on each pass of this loop.
                        if (deviceStatusList[0] && deviceStatusList[1]) {
                            helperCheckDiscoveredStatus(deviceStatusList[0], deviceStatusList[1], kit)
                        }
                    }


                    // The early stop compares seen addresses with twice the stored kit count: with
                    // 3 kits, the sixth distinct known address cancels the research timeout and
                    // the refresh animation.
                    if (mutableSet.size >= (listFromDB?.size ?: 0) * 2) {
                        timeoutScan3?.removeCallbacks(timeoutResearchRunnable)
                        stopRefreshAnimation()
                        mXsDotScanner?.stopScan()
                    }
                }
            }


        } else {
            // Each address of the chosen kit is taken only once in connection mode.
            if (device_list.any { it.address == address }) {
                return
            }

            val deviceMapping = mSensorViewModel?.btAddress1
            val deviceMapping2 = mSensorViewModel?.btAddress2

            // An address counts only if it is one of the chosen kit's two and the sensor view
            // model has no connection state for it, either as no sensor object or as a null state.
            val isFirstDeviceInit = if (address == deviceMapping) {
                val sensorTmp = mSensorViewModel?.getSensor(deviceMapping)
                sensorTmp?.connectionState == null
            } else false

            val isSecondDeviceInit = if (address == deviceMapping2) {
                val sensorTmp = mSensorViewModel?.getSensor(deviceMapping2)
                sensorTmp?.connectionState == null
            } else false

            if (isFirstDeviceInit || isSecondDeviceInit) {
                foundAddressesForConnection.add(address)
                device_list.add(device)
                // When the second sensor is found, scanning stops, refresh is disabled, and
                // connectDevices connects both.
                numDevices++
                if(numDevices >= 2) {
                    mXsDotScanner?.stopScan()


                    fragmentBinding?.refreshButtonPatient?.isClickable = false

                    fragmentBinding?.refreshButtonPatient?.background =  resources.getDrawable(
                        R.drawable.refresh_inactive,
                        context?.theme
                    )

                    connectDevices()

                }

            }
        }
    }

    /**
     * Builds one entry per distinct set value, with both flags false. Later rows with a set
     * already present are ignored: rows with sets "1", "1", "2" give two entries, and "1" keeps
     * the first row.
     */
    private fun createKitMap(kitList: List<ProductSensor>): MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> {
        val map = TreeMap<String, Pair<ProductSensor, MutableList<Boolean>>>()

        for (kit in kitList) {
            var kitValues = map[kit.set!!]


            // This is the first time this kit.set is encountered, create a new entry
            if (kitValues == null) {
                kitValues = Pair(kit, mutableListOf(false, false)) // Initialize both statuses as false
                map[kit.set!!] = kitValues
            }


        }

        return map
    }

    /**
     * Clears the seen flags but keeps every kit entry; researchDevices separately clears the
     * seen-address set.
     */
    private fun restMapOfKnownKits() {
        for (kitSet in mapOfKnownKits.keys) {
            mapOfKnownKits[kitSet]?.second!!.let { boolList ->
                boolList[0] = false
                boolList[1] = false
            }
        }
    }

    /**
     * In selection mode every complete kit is counted and listed, and the recycler replaces the
     * searching label on the first one. In change mode the kit already connected, matched by set,
     * is left out; without a connected kit nothing is listed.
     */
    private fun helperCheckDiscoveredStatus(sensor1Status: Boolean, sensor2Status: Boolean, productSensor: ProductSensor) {
        if (sensor1Status && sensor2Status) {
            if(isResearchForSelection) {
                if (fragmentBinding?.researchingForKits?.visibility == View.VISIBLE) {
                    fragmentBinding?.researchingForKits?.visibility = View.GONE
                    fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.VISIBLE
                }

                numOfKits++
                listOfFoundKits.add(productSensor)
                mDeviceInformationViewModel?.setKitsToList(listOfFoundKits.toMutableList())

            } else {
                // is changing kit
                if (fragmentBinding?.kitChangeResearching?.visibility == View.VISIBLE) {
                    fragmentBinding?.kitChangeResearching?.visibility = View.GONE
                    fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.VISIBLE
                }

                if(mDeviceInformationViewModel?.connectedDevice != null) {
                    if (mDeviceInformationViewModel?.connectedDevice?.set!! != productSensor.set!!) {
                        numOfKits++
                        listOfFoundKits.add(productSensor)
                        mDeviceInformationViewModel?.setKitsToList(listOfFoundKits.toMutableList())
                    }
                }

            }
        }
    }

    /**
     * Switches the header to the active style, with resources named from the label: label "blue"
     * needs the drawable outline_text_box_blue and the string blue.
     */
    fun setKitNameInPatientMainActivityStartFragment(kitLabel: String) {
        fragmentBinding?.kitNameLayoutPatient?.visibility = View.GONE
        fragmentBinding?.kitNameLayoutActivePatient?.visibility = View.VISIBLE

        val backgroundOutLine = resources.getIdentifier("outline_text_box_$kitLabel", "drawable", context?.packageName)
        fragmentBinding?.kitNameLayoutActivePatient?.background = resources.getDrawable(
            backgroundOutLine,
            context?.theme
        )

        val kitNameId = resources.getIdentifier(kitLabel, "string", context?.packageName)
        fragmentBinding?.kitNameTextViewPatient?.text = getString(kitNameId)
    }

    /**
     * The use-kit button turns into a retry button with the problem message, and refresh and kit
     * taps are accepted again.
     */
    private fun setUiForSensorProblem() {
        val text = resources.getString(R.string.kitSelectionPopUpMsg7)
        val styledText: Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        fragmentBinding?.kitSelectionMessge3Patient?.text = styledText
        fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
        fragmentBinding?.useKitButtonActivePatient?.visibility = View.VISIBLE
        fragmentBinding?.useKitButtonActivePatient?.text = resources.getString(R.string.retry)
        fragmentBinding?.isConnectingButton?.visibility = View.GONE
        fragmentBinding?.refreshButtonPatient?.isClickable = true
        isConnectiongToKit = false
    }

    /**
     * The interface callbacks from here down are empty: connection changes arrive through
     * SensorViewModel.connectionChangedDevice in bindViewModel, and scan results through
     * onDotScanned.
     */
    override fun onSensorClick(v: View, position: Int) {
    }

    override fun onBatteryChanged(address: String, status: Int, percentage: Int) {
    }

    override fun onScanTriggered(trigger: Boolean) {
    }

    override fun onDotConnectionChanged(address: String, state: Int) {
    }

    override fun onDotServicesDiscovered(address: String, state: Int) {
    }

    override fun onDotFirmwareVersionRead(address: String, version: String) {
    }

    override fun onDotTagChanged(address: String, tag: String) {
    }

    override fun onDotBatteryChanged(address: String, status: Int, percentage: Int) {
    }

    override fun onDotDataChanged(address: String, data: DotData) {
    }

    override fun onDotInitDone(address: String) {
    }

    override fun onDotButtonClicked(address: String, timestamp: Long) {
    }

    override fun onDotPowerSavingTriggered(address: String) {
    }

    override fun onReadRemoteRssi(address: String, rssi: Int) {
    }

    override fun onDotOutputRateUpdate(address: String, outputRate: Int) {
    }

    override fun onDotFilterProfileUpdate(address: String, filterProfileIndex: Int) {
    }

    override fun onDotGetFilterProfileInfo(address: String, filterProfileInfoList: ArrayList<FilterProfileInfo>) {
    }

    override fun onSyncStatusUpdate(address: String, isSynced: Boolean) {
    }

    override fun onDotHeadingChanged(address: String, status: Int, result: Int) {
    }

    override fun onDotRotLocalRead(address: String, localAxes: FloatArray) {
    }

    /**
     * Back returns to home and hides the main frame. 500 ms later the split layout is restored:
     * margin -80, padding 100 dp, width 70 percent. At density 2.0 the padding is 100*2+0.5,
     * giving 200 px.
     */
    private fun executeBack(){
        onHomeButtonPressed()
        fragmentBinding?.patientFrameMain?.visibility = View.INVISIBLE
        Handler().postDelayed({
            if (fragmentBinding == null || context == null) return@postDelayed
            Utils.setMargin(
                requireContext(),
                fragmentBinding!!.patientMainLayout.layoutParams,
                -80,
                0,
                fragmentBinding!!.patientMainLayout
            )
            fragmentBinding?.patientMainLayout?.requestLayout()


            fragmentBinding?.patientFrameMain?.setPadding(
                0,
                0,
                (100 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            val frameParam = fragmentBinding?.patientFrameMain?.layoutParams
            (frameParam as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.7f
            fragmentBinding?.patientFrameMain?.requestLayout()

            // Coming back from a normal screen the panes reappear with the layout; coming back
            // from acquisition they wait a further second below.
            if(mDeviceInformationViewModel != null && !mDeviceInformationViewModel!!.mFromAcq){
                fragmentBinding?.menu?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameDetails?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameMain?.visibility = View.VISIBLE
            }

        }, 500)


        // The acquisition flag is consumed once; the panes reappear 1 s after back, and the window
        // is redrawn.
        if(mDeviceInformationViewModel != null && mDeviceInformationViewModel!!.mFromAcq){
            mDeviceInformationViewModel!!.mFromAcq = false
            Handler().postDelayed({
                fragmentBinding?.menu?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameDetails?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameMain?.visibility = View.VISIBLE
                activity?.window?.decorView?.invalidate()
            }, 1000)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindViewModel(){
        //Connect fragment to bluetooth view model for scanning
        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())

        //Connect fragment to sensor view model for communication with sensors
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        // Reacts to each connection change of the chosen kit's sensors: icons in the header and in
        // the selected row follow the state, and a full connection updates the whole overlay
        // through checkBothSenorConnectedAndChangeUI.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { device ->
            val btAddress = device.address
            val state = device.connectionState
            if (btAddress == btAddress1) {
                when (state) {
                    DotDevice.CONN_STATE_DISCONNECTED -> {
                        fragmentBinding?.device1Patient?.background = resources.getDrawable(R.drawable.sensor1dec, context?.theme)
                        if(isResearchForSelection){
                            // The row is updated only when the selected kit's row is currently laid
                            // out in the recycler.
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor1Inactive()
                        }
                        else{
                            fragmentBinding?.sensor1KitConnected?.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.sensor1d,
                                    context?.theme
                                )
                            )
                            fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.battery_empty,
                                    context?.theme
                                )
                            )

                        }
                        checkSensorListAndUpdateUI()

                        // During logout the disconnect of sensor 1 drops sensor 2 too if it is
                        // still connected; the branch for sensor 2 below mirrors it.
                        if (isDisconnectionFromLogOut &&
                                mSensorViewModel?.getSensor(mSensorViewModel!!.btAddress2!!)
                                    ?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                            Log.d("stoSensor", " il 1 " + mSensorViewModel!!.btAddress2!!)
                            mSensorViewModel?.disconnectSensor(mSensorViewModel!!.btAddress2!!)
                        }
                    }
                    DotDevice.CONN_STATE_CONNECTED -> {
                        fragmentBinding?.device1Patient?.background = resources.getDrawable(R.drawable.sensor1con, context?.theme)
                        checkBothSenorConnectedAndChangeUI()
                        if(isResearchForSelection){
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor1Active()
                            viewHolder?.sensor1BatteryInactive()
                        }

                        else
                            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor1, context?.theme))
                    }
                }
            }
            if (btAddress == btAddress2) {
                when (state) {
                    DotDevice.CONN_STATE_DISCONNECTED -> {
                        fragmentBinding?.device2Patient?.background = resources.getDrawable(R.drawable.sensor2dec, context?.theme)
                        checkSensorListAndUpdateUI()
                        if(isResearchForSelection){
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor2Inactive()
                        }
                        else {
                            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor2d, context?.theme))
                            fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(
                                    resources.getDrawable(
                                            R.drawable.battery_empty,
                                            context?.theme
                                    )
                            )
                        }
                        if (isDisconnectionFromLogOut &&
                                mSensorViewModel?.getSensor(mSensorViewModel!!.btAddress1!!)
                                    ?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                            Log.d("stoSensor", " il 2 " + mSensorViewModel?.btAddress1)
                            mSensorViewModel?.disconnectSensor(mSensorViewModel!!.btAddress1!!)
                        }
                    }
                    DotDevice.CONN_STATE_CONNECTED -> {

                        fragmentBinding?.device2Patient?.background = resources.getDrawable(R.drawable.sensor2con, context?.theme)
                        checkBothSenorConnectedAndChangeUI()

                        if(isResearchForSelection){
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor2Active()
                            viewHolder?.sensor2BatteryInactive()
                        }
                        else
                            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor2,context?.theme))
                    }
                }
            }
        }


    }

    /**
     * Enables SDK debug output and turns off its automatic reconnect, leaving reconnection after a
     * drop to the reconnection button of this screen.
     */
    private fun initPelbeliaDotSdk() {
        DotSdk.getSdkVersion()
        DotSdk.setDebugEnabled(true)
        DotSdk.setReconnectEnabled(false)
    }

    private fun checkBothSenorConnectedAndChangeUI(){
        // both sensors of the kit must be in connection state 2
        if(mSensorViewModel?.let { mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2 } == true && mSensorViewModel?.let { mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2 } == true){
            fragmentBinding?.useKitButtonActivePatient?.visibility = View.GONE
            fragmentBinding?.isConnectingButton?.visibility = View.GONE
            setKitNameInPatientMainActivityStartFragment(selectedKit?.label!!)
            // Selection mode keeps the overlay and offers the connected-kit button with a success
            // message. Change mode shows the new kit in the header, hides the list, offers confirm
            // and cancels the research timeout.
            when(isResearchForSelection){
                true->{
                    fragmentBinding?.useKitButtonPatient?.visibility =  View.VISIBLE
                    fragmentBinding?.useKitButtonPatient?.text = resources.getString(R.string.textButtonKitConnection)

                    fragmentBinding?.kitSelectionMessge3Patient?.text = Html.fromHtml(resources.getString(R.string.kitSelectionPopUpMsg11), Html.FROM_HTML_MODE_LEGACY)

                    isConnectiongToKit = false

                }
                false->{
                    fragmentBinding?.imgKitConnected?.setImageDrawable(resources.getDrawable(resources.getIdentifier(selectedKit?.label!!, "drawable", this.context?.packageName),context?.theme))
                    fragmentBinding?.kitNameConnected?.text = resources.getString(resources.getIdentifier(selectedKit?.label!!, "string", this.context?.packageName))
                    fragmentBinding?.textViewKitAvailable?.visibility = View.GONE
                    fragmentBinding?.decoratorKitSelection?.visibility =  View.GONE
                    fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility =  View.GONE
                    fragmentBinding?.confirmKitButtonActivePatient?.visibility = View.VISIBLE
                    fragmentBinding?.kitSelectionMessge3Patient?.text = resources.getString(R.string.riconnectionSucceededMessage)
                    fragmentBinding?.kitSelectionMessge3Patient?.setTextColor(resources.getColor(R.color.maxColor, context?.theme))
                    fragmentBinding?.refreshButtonPatient?.isClickable = true
                    fragmentBinding?.cancelKitChangeButtonPatientInactive?.visibility = View.VISIBLE
                    fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(R.drawable.refresh, context?.theme)
                    timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                    isConnectiongToKit = false
                }
            }
        }
    }

    /**
     * Resets every sensor icon and battery only when the sensor view model holds no sensors at
     * all.
     */
    private fun checkSensorListAndUpdateUI(){
        if(mSensorViewModel?.allSensors?.size == 0){
            fragmentBinding?.device1Patient?.background = resources.getDrawable(R.drawable.sensor1dec, context?.theme)
            fragmentBinding?.device2Patient?.background = resources.getDrawable(R.drawable.sensor2dec, context?.theme)
            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor1d, context?.theme))
            fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(resources.getDrawable(R.drawable.battery_empty, context?.theme))
            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor2d, context?.theme))
            fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(resources.getDrawable(R.drawable.battery_empty, context?.theme))
        }

    }

    /**
     * All five buttons go back to idle, then the one matching id is highlighted; an id not listed,
     * such as the evaluation button passed by runExercise, leaves all idle.
     */
    fun manageButtonMenu(id:Int){
        fragmentBinding?.homeButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.pateintsExerciseButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.existButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.kitSelectionButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.sequencesButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)

        when (id) {
            R.id.homeButton ->
            {
                fragmentBinding?.homeButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.pateints_exercise_button ->
            {
                fragmentBinding?.pateintsExerciseButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.sequences_button ->
            {
                fragmentBinding?.sequencesButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.exist_button ->
            {
                fragmentBinding?.existButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.kit_selection_button ->
            {
                fragmentBinding?.kitSelectionButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
        }

        // A padding of 10 dp is reapplied after the background change, since replacing a
        // background can take the drawable's padding; at density 2.0 each side becomes 20 px.
        fragmentBinding?.homeButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.pateintsExerciseButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.sequencesButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.existButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.kitSelectionButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
    }

    /**
     * Starts the permission request chain, then reports to BluetoothViewModel whether Bluetooth is
     * on and both location and new BLE permissions are granted.
     */
    private fun checkBluetoothAndPermission(): Boolean {
        requestAllRequiredPermissions()

        val isBluetoothEnabled = Utils.isBluetoothAdapterEnabled(requireActivity())
        val isPermissionGranted = Utils.isLocationPermissionGranted(requireActivity()) && checkNewBlePermissions()
        val result = isBluetoothEnabled && isPermissionGranted

        Log.i(TAG, "checkBluetoothAndPermission() - $result")
        mBluetoothViewModel?.updateBluetoothEnableState(result)

        return result
    }

    /**
     * Asks Play services whether location settings meet a high-accuracy request; a resolvable
     * failure opens the system dialog, started from the activity with REQUEST_PERMISSION_LOCATION,
     * and a failure to send it is ignored.
     */
    private fun advancedGeolocalizationCheck() {
        // Check whether the location settings satisfy a high accuracy request
        activity?.let {
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(it)
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener { locationSettingsResponse ->
                locationSettingsResponse.locationSettingsStates?.isLocationPresent
            }
            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(
                            it,
                            REQUEST_PERMISSION_LOCATION
                        )
                        // Prompts the user to change the location settings
                    } catch (sendEx: IntentSender.SendIntentException) {
                    }

                }
            }
        }
    }

    /**
     * Starting the discovery of sensors
     */
    private fun startDeviceDiscovery() {

        // Requesting explicitly location permission
        if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Fine location alone is asked first with REQUEST_PERMISSION_LOCATION; the other
            // permissions follow through requestAllRequiredPermissions.
            Log.d(TAG, "Explicitly requesting location permission")
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(ACCESS_FINE_LOCATION)
                , REQUEST_PERMISSION_LOCATION
            )
        } else {
            // Requesting all required permissions
            requestAllRequiredPermissions()
        }

    }

    /**
     * Getting required permissions based on SDK versions
     */
    private fun getRequiredPermissions(): Array<String> {
        // The list depends on both the running version and the target version: device API 33
        // targeting 33 needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT, device 31 targeting 30 needs
        // fine location, and device 28 needs coarse location.
        val targetSdkVersion: Int = requireContext().applicationInfo.targetSdkVersion
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S -> {
                arrayOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetSdkVersion >= Build.VERSION_CODES.Q -> arrayOf(
                ACCESS_FINE_LOCATION
            )
            else -> arrayOf(ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Requesting permissions not obtained
     */
    private fun requestAllRequiredPermissions() {
        // Fine location is added whenever it is not yet granted, even when the version list asks
        // only for the Bluetooth permissions.
        val shouldRequestLocationPermission =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        val requiredPermissions: MutableList<String> = ArrayList(getRequiredPermissions().toList())

        if (shouldRequestLocationPermission && !requiredPermissions.contains(
                ACCESS_FINE_LOCATION
            )
        ) {
            requiredPermissions.add(ACCESS_FINE_LOCATION)
        }
        val deniedPermissions: MutableList<String> = ArrayList()

        requiredPermissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                deniedPermissions.add(permission)
            }
        }
        Log.d(TAG, "Required permissions: $requiredPermissions")
        Log.d(TAG, "Denied permissions: $deniedPermissions")
        // Only denied permissions are requested; with none denied the chain moves straight to the
        // Bluetooth check.
        if (deniedPermissions.isNotEmpty()) {
            Log.d(TAG, "Requesting permissions: $deniedPermissions")
            ActivityCompat.requestPermissions(
                requireActivity(),
                deniedPermissions.toTypedArray(),
                MY_PERMISSIONS_REQUEST
            )
        } else {
            Log.d(TAG, "All permissions granted, checking Bluetooth")
            checkBluetoothState()
        }
    }

    /**
     * Checking whether Bluetooth is enabled
     */
    private fun checkBluetoothState() {
        // A disabled adapter leads to the enable prompt, whose answer arrives in onActivityResult;
        // an enabled one leads to the location check and research 3 s later.
        val state = Utils.isBluetoothAdapterEnabled(requireActivity())
        if (!state) {
            Utils.requestEnableBluetooth(requireActivity(), REQUEST_ENABLE_BLUETOOTH)
        } else {
            // Before scanning, we also need to check whether the Geolocalization service is enable
            advancedGeolocalizationCheck()

            timeout5Handler.postDelayed(timeout5Runnable, 3000)
            //scheduling the timeout5Runnable to be executed after 3000 milliseconds
        }
    }

    /**
     * Checks only the version-dependent list, so the fine location added by
     * requestAllRequiredPermissions is not part of this answer.
     */
    private fun areAllRequiredPermissionsGranted(): Boolean {
        for (permission in getRequiredPermissions()) {
            val checkResult =
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permission
                )
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Check whether new runtime authorization is obtained based on the SDK version
     *
     * @return True if all permissions are obtained, otherwise false
     */
    private fun checkNewBlePermissions(): Boolean {
        // Below Android 12 these permissions do not exist at runtime, so the check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false // If either permission is missing
            }
        }
        return true // All required permissions are granted
    }

    /**
     * Showing permission denied dialog
     */
    private fun showPermissionDeniedDialog() {
        // Shown when permissions are still missing after a request; its only button closes the
        // activity and ends the process.
        val premissionDialog = AlertDialog.Builder(requireContext())
        premissionDialog.setTitle(getString(R.string.errore))

        premissionDialog.setMessage(getString(R.string.abilitare_permessi))
        premissionDialog.setCancelable(false)
        premissionDialog.setPositiveButton(getString(R.string.esci),
            DialogInterface.OnClickListener { dialog, which ->
                requireActivity().finish()
                System.exit(0)
            })
        mDialog = premissionDialog.create()
        mDialog?.show()
    }

    /**
     * Triggering the scanning event and resetting all fields related to connected sensors
     **/
    private fun scanDevices() {
        // Both lists are cleared so the new scan counts the chosen kit's sensors from none, and
        // the scanner starts 100 ms after its scan mode is set.
        device_list?.clear()
        foundAddressesForConnection?.clear()
        if (mXsDotScanner == null) {
            mXsDotScanner = DotScanner(requireContext(), this)
        }
        mXsDotScanner?.setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        Handler().postDelayed({
            mXsDotScanner?.startScan()
        }, 100)
        // Setting a timeout for the scan
        timeoutScanRunnable?.let {
            timeoutScan.removeCallbacks(it)
            timeoutScan.postDelayed(it, 4000) //scheduling the timeoutScanRunnable to be executed after 4000 milliseconds
        }
    }

    /**
     * Restarting the research of the sensors
     */
    private fun researchDevices() {   // resetting the variables and starting the ResearchScan
        // Clears the seen addresses, the found kits and both adapters, then starts the research
        // scanner 260 ms later. The kit flags in mapOfKnownKits are reset only by refresh and kit
        // change through restMapOfKnownKits.
        mutableSet.clear()
        listOfFoundKits.clear()
        hardwareAdapterForSelection.clearAll()
        hardwareAdapterForChange?.clearAll()
        if (mXsDotScannerResearch == null)
            mXsDotScannerResearch = DotScanner(requireContext(), this)
        mXsDotScannerResearch?.setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        Handler().postDelayed({
            mXsDotScannerResearch?.startScan()
        }, 260)

        // Setting a timeout for the scan
        timeoutResearchRunnable?.let {
            // The 10 s timeout is posted on timeoutScan3, the handler that kit change, use-kit,
            // confirm and cancel remove it from.
            timeoutScan3.postDelayed(it, 10000) //scheduling the timeoutResearchRunnable to be executed after 10000 milliseconds
        }

    }

    ///////////// METHODS FOR INTERNET CONNECTION ////////////
    //------------------------------------------------------//
    /**
     * Method to be executed when the device switched between connected and no connected to the Internet
     * @param isConnected
     */
    private fun doSomethingOnNetworkChange(isConnected: Boolean) {
        // On a restored connection the progress bar shows and, 100 ms later, requests go out
        // staggered from that point: failed uploads at once, kits at 100 ms, exercises and saved
        // sequences at 200 ms, personal sequence at 300 ms, pending uploads at 500 ms.
        if (isConnected) {
            mDataViewModel?.showProgressBar?.value = true

            Handler().postDelayed({
                if (lsVM.logSession != null) {
                    lifecycleScope.launch {
                        doSomethingOnNetworkChangeLaunch(this@PatientMainActivityFragment)
                    }

                    Handler().postDelayed({
                        // Each delayed request reads lsVM.logSession again when it runs.
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getTheDorrizaKitsVM(logSessionDTO, Constants.PRODUCT_CODE)
                    }, 100)
                    Handler().postDelayed({
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getExercises2(logSessionDTO)
                    }, 200)
                    Handler().postDelayed({
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getPersonalSequenceNT(logSessionDTO, ntVW.idClient)
                    }, 300)
                    Handler().postDelayed({
                        lifecycleScope.launch {
                            doSomethingOnNetworkChangeLaunch5(this@PatientMainActivityFragment)
                        }
                    }, 500)
                    Handler().postDelayed({
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getSavedSequenceNT(logSessionDTO)
                    }, 200)


                } else {
                    internetConnectionDialog.show()
                }
            }, 100)

        } else {
            //no connection
            if (showTheToast) {
                // Offline, a toast is shown only after a session has been sent from this screen.
                Toast.makeText(
                    context,
                    resources.getString(R.string.noConnectionString),
                    4
                ).show()
            }
        }
    } //end method

    // Nasconde la mascherina e decide se avviare il prossimo esercizio della sequenza o mostrare il dialog del tool
    private fun timeoutPopUp() {
        activity?.runOnUiThread {
            fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
            fragmentBinding?.layoutKitSelectionPatient?.visibility = View.GONE
            fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
            if (hasKitProblemComeFromExercise) {
                hasKitProblemComeFromExercise = false
                fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                mUserInformation?.kitConnectionProblem?.value = false
            }

            // Runs only for a program already started on the server that this tablet has not
            // begun; the next exercise is the first one without a state that is not free_body.
            if (mExerciseInformation?.hasAnAlreadyStartedSequence == true && !mExerciseInformation?.patientIsDoingProgram!!) {
                val firstEWithoutAState =
                    listOfPersonalEs.find { it.state == null && it.tool?.lowercase() != "free_body" }
                var setOfExerciseNextToDo: MutableSet<String> = mutableSetOf()
                listOfPersonalEs.forEach { elementIv -> setOfExerciseNextToDo.add(elementIv.tool!!) }

                // When every exercise has a state, or only free_body ones remain, no dialog opens
                // and nothing starts.
                if (firstEWithoutAState != null) {
                    // Se il prossimo tool è nella lista dei tablet e io ne ho uno associato uguale all'esercizio successivo da fare alla sequenza, allora devo far partire l'esercizio
                    if (firstEWithoutAState.tool!!.lowercase() in listOfTablets && myAssociatedTool != null && firstEWithoutAState.tool?.lowercase() == myAssociatedTool) {
                        mExerciseInformation?.patientIsDoingProgram = true
                        esSequenceCreation()
                        Handler().postDelayed({ runExercise() }, 2000)
                        return@runOnUiThread
                    }

                    // Se il prossimo tool è nella lista dei tablet e io ne ho uno associato, ma è diverso da quello dell'esercizio successivo da fare alla sequenza,
                    // allora chiedo lo scambio con il tablet che mi serve
                    else if (firstEWithoutAState.tool!!.lowercase() in listOfTablets && myAssociatedTool != null && firstEWithoutAState.tool?.lowercase() != myAssociatedTool) {
                        // controllo se il tablet mi serve ancora in sequenza
                        if (listOfPersonalEs.find { it.tool == myAssociatedTool } != null) {
                            toolAssociatedDialog.setMyNextTool(
                                toolCode = firstEWithoutAState.tool!!.lowercase(),
                                myTool = myAssociatedTool!!,
                                isItFromMainV = true
                            )
                            toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            toolAssociatedDialog.show()
                            return@runOnUiThread
                        }
                    }

                    // Se il prossimo tool è nella lista dei tablet e non ne ho uno associato, chiedo di associarlo
                    else if (firstEWithoutAState.tool!!.lowercase() in listOfTablets && myAssociatedTool == null) {
                        toolAssociatedDialog.setMyNextTool(
                            toolCode = firstEWithoutAState.tool!!.lowercase(),
                            myTool = " ",
                            isItFromMainV = true
                        )
                        toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                        toolAssociatedDialog.show()
                        return@runOnUiThread
                    }
                    // Se il prossimo tool non è nella lista dei tablet e io ne ho uno associato, devo chiedere di spostare il mio tablet su un altro tool necessario
                    else if (firstEWithoutAState.tool!!.lowercase() !in listOfTablets && myAssociatedTool != null) {
                        // controllo se il tablet mi serve ancora in sequenza
                        if (listOfPersonalEs.find { it.tool == myAssociatedTool } != null) {
                            toolAssociatedDialog.setMyNextTool(
                                toolCode = firstEWithoutAState.tool!!.lowercase(),
                                myTool = " ",
                                isItFromMainV = true
                            )
                            toolAssociatedDialog.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            toolAssociatedDialog.show()
                            return@runOnUiThread
                        }
                    } else if (firstEWithoutAState.tool!!.lowercase() !in listOfTablets && myAssociatedTool == null) {
                        // Lancia l'esercizio
                        mExerciseInformation?.patientIsDoingProgram = true
                        esSequenceCreation()
                        Handler().postDelayed({ runExercise() }, 2000)
                        return@runOnUiThread
                    }

                    // Reached when a branch above did not return, for example when the next tool
                    // differs from this tablet's tool and that tool no longer appears in the
                    // program; the tablet is then offered to continue alone or move.
                    if (myAssociatedTool != null) { // caso in cui il tool associato non è più presente nella sequenza
                        val currentTool = listOfPersonalEs.find { it.tool == myAssociatedTool }
                        if (currentTool == null) {
                            val indexOfCurrentPE = listOfPersonalEs.indexOfFirst { it.state == null && it.tool?.lowercase() != "free_body" }

                            toolAssociatedNotPresent.setPatientLoginCode(mUserInformation?.patientLoginCode!!)
                            toolAssociatedNotPresent.setMyNextTool(listOfPersonalEs[indexOfCurrentPE].tool!!.lowercase(), true)
                            toolAssociatedNotPresent.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects this tablet's part of the program into esList and writes it as the exercise list
     * that runExercise observes; callers run runExercise 2 s later. With tools [free_body, bike,
     * bike, free_body] and bike here, bike exercises come first and free_body after, since the
     * exercise after the last bike is pending.
     */
    fun esSequenceCreation() {
        lifecycleScope.launch {
            isToolPresent = true
            /* no tool on this tablet: the exercises still to do */
            if (myAssociatedTool == null) esList.addAll(esJoinVM.getAllThePersonalEsBasedOnSeqId(sequenceId))
            /* there is at least one free body exercise */
            else if (listOfPersonalEs.any { it.tool == "free_body" && it.state == null }) {
                /* index corresponds to the first occurrence of the current tool */
                val index = listOfPersonalEs.indexOfFirst { it.tool == myAssociatedTool }

                /* myLastIndex corresponds to the last occurrence of the current tool */
                val myLastIndex = listOfPersonalEs.indexOfLast { it.tool == myAssociatedTool }

                /* free body exercises right after the last exercise of the current tool */
                if (myLastIndex + 1 < listOfPersonalEs.size && myLastIndex != -1 // -1: current tool es not there
                    && listOfPersonalEs[myLastIndex + 1].tool == "free_body"
                    && listOfPersonalEs[myLastIndex + 1].state == null) {

                    esList.addAll(esJoinVM.getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool!!))
                    esList.addAll(esJoinVM.getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, "free_body"))

                    /* free body exercises right before the first exercise of the current tool */
                } else if (index != -1 && index - 1 >= 0 // -1: current tool es not there
                    && listOfPersonalEs[index - 1].tool == "free_body"
                    && listOfPersonalEs[index - 1].state == null) {
                    esList.addAll(esJoinVM.getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, "free_body"))
                    esList.addAll(esJoinVM.getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool!!))
                } else {
                    esList.addAll(esJoinVM.getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool!!))
                }
                /* the tool is present in the assigned sequence and it doesn't have the free_body exercises */
            } else {
                // If free_body exercises are pending but neither neighbour of the tool's block is
                // one, the inner else above adds only the tool's exercises.
                esList.addAll(esJoinVM.getAllThePersonalEsBasedOnSeqIdAndTool(sequenceId, myAssociatedTool!!))
            }
            // createTheListOfExercises resolves display names from string resources, so each
            // exercise code and sensor position must name an existing string resource.
            mListaEsViewModel.insertList(createTheListOfExercises(esList))
        }
    }

    /**
     * Picks the icon at the first threshold reached: 95 gives the full icon, 80 the 75 icon, 50
     * the 50 icon, 20 the 25 icon and 19 the empty one.
     */
    private fun setTheBatteryForSensor1(batteryValue: Int) {
        when {
            batteryValue >= 90 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            }

            batteryValue >= 70 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            }

            batteryValue >= 45 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            }

            batteryValue >= 20 -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            }

            else -> {
                fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }
    }

    /**
     * Same thresholds as setTheBatteryForSensor1, applied to the second sensor's icon.
     */
    private fun setTheBatteryForSensor2(batteryValue: Int) {
        when {
            batteryValue >= 90 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_100_black))
            }

            batteryValue >= 70 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_75_black))
            }

            batteryValue >= 45 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_50_black))
            }

            batteryValue >= 20 -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_25_black))
            }

            else -> {
                fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(context?.getDrawable(R.drawable.battery_0_black))
            }
        }
    }

    /**
     * The two exercise-module layouts follow Utils.hasExercisesModule.
     */
    private fun setModulesVisibility() {
        if (Utils.hasExercisesModule) {
            fragmentBinding?.linearLayout3?.visibility = View.VISIBLE
            fragmentBinding?.linearLayout7?.visibility = View.VISIBLE
        }
        else {
            fragmentBinding?.linearLayout3?.visibility = View.GONE
            fragmentBinding?.linearLayout7?.visibility = View.GONE
        }
    }

    /*
    connect devices and start the timer for checking the kit connection
     */
    private fun connectDevices() {
        if (device_list.isEmpty()) {
            Log.w("ConnectDevices", "Nessun dispositivo da connettere.")
            return
        }

        // Sensors already known and in any state other than disconnected are skipped, so a sensor
        // connecting or connected is not connected twice.
        for (dev in device_list) {
            val address = dev.address
            val existing = mSensorViewModel?.getSensor(address)

            if (existing != null && existing.connectionState != DotDevice.CONN_STATE_DISCONNECTED) {
                Log.w("ConnectDevices", "Dispositivo $address già connesso o in connessione.")
                continue
            }

            mSensorViewModel?.connectSensor(requireContext(), dev)
            Log.i("ConnectDevices", "Connessione richiesta per $address")
        }

        // With both sensors requested, and no reconnection in progress, the overlay hides 8 s
        // later and the chosen kit becomes the connected device at once. In every case icons and
        // batteries refresh after 5 s.
        if (device_list.size >=2) {
            if (!thereWasAKitConnectionProblem) {
                Handler(Looper.getMainLooper()).postDelayed({
                    fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                    fragmentBinding?.layoutKitSelectionPatient?.visibility = View.GONE

                    if (hasKitProblemComeFromExercise) {
                        hasKitProblemComeFromExercise = false
                        fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                        fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                        mUserInformation?.kitConnectionProblem?.value = false
                    }
                }, 8000)

                mDeviceInformationViewModel?.setConnectedDevice(selectedKit)
            }

            timeoutScan2.postDelayed(timeoutScanRunnable2, 5000)
        }
    }

    /*
        Disconnects the previously connected sensors, if they are still connected
     */
    private fun disconnectPreviousConnectedDevices() {
        // Releases the kit in use before a new one connects: with a session and both addresses,
        // sensor 1 is disconnected now and sensor 2 60 ms later, followed by disconnectAllSensors.
        // The battery refresh and the sensor count are reset either way.
        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2

        if (lsVM.logSession != null) {
            if (!bt1.isNullOrBlank() && !bt2.isNullOrBlank()) {
                val sensor1Connect = mSensorViewModel?.getSensor(bt1)
                val sensor2Connect = mSensorViewModel?.getSensor(bt2)

                if (sensor1Connect?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                    mSensorViewModel?.disconnectSensor(bt1)
                    mSensorViewModel?.removeDevice(bt1)
                }

                Handler(Looper.getMainLooper()).postDelayed({
                    if (sensor2Connect != null && sensor2Connect.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                        mSensorViewModel?.disconnectSensor(bt2)
                        mSensorViewModel?.removeDevice(bt2)
                    }
                    mSensorViewModel?.disconnectAllSensors()
                }, 60)
            }
        }

        KotlinLogger.logInfo("${TAG} the arrea of the sensor state was pressed to show the pop up of selection of set in patient main activity")
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        numDevices = 0
    }

    /**
     * Called from InternetConnectionDialog when the session is no longer valid: the scan timeouts
     * are removed, each sensor still connected is released, and logout follows 150 ms later.
     */
    override fun onLogoutPressed() {
        KotlinLogger.logInfo("$TAG credentials were no longer valid the button for a new login was pressed")
        internetConnectionDialog.dismiss()
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        // Only sensors that are currently connected are disconnected. An address not yet set on
        // the view model is skipped.
        if (mSensorViewModel?.btAddress1 != null && mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
            mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress1!!)
        }
        if (mSensorViewModel?.btAddress2 != null && mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
            mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress2!!)
        }

        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)
    }

    /**
     * Switches onDotScanned to connection mode, stores the chosen kit's two addresses in the
     * fields and in the sensor view model, obtains their BluetoothDevice objects, and 100 ms later
     * starts the connection scan with the exit button disabled.
     */
    private fun onKitSelected(productkit: ProductSensor?) {
        isResearchScan = false
        mSensorViewModel?.mSensorAddresses?.clear()
        btAddress1 = productkit?.bt_address_1!!
        btAddress2 = productkit.bt_address_2!!
        mSensorViewModel?.btAddress1 = btAddress1
        mSensorViewModel?.btAddress2 = btAddress2
        mSensorViewModel?.mSensorAddresses?.add(btAddress1)
        mSensorViewModel?.mSensorAddresses?.add(btAddress2)
        val btManager =
            requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        pelbelia1Device = btManager.adapter.getRemoteDevice(btAddress1)
        pelbelia2Device = btManager.adapter.getRemoteDevice(btAddress2)
        fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(
            R.drawable.refresh,
            context?.theme
        )
        stopRefreshAnimation()
        Handler().postDelayed({
            scanDevices()
            fragmentBinding?.buttonExitFromKit?.isClickable = false
        }, 100)
    }

    /**
     * Used by the exit button: the same release as onExit, with logout 150 ms after it.
     */
    private fun disconnectAndDoLogout() {
        disconnectAllSensorsOnLogout()
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)
    }

    private fun setObservers() {
        // Each Available status starts a server test, and any other status marks the network down;
        // the flow is collected in the fragment's lifecycleScope, so it outlives the view until
        // the fragment is destroyed.
        connectivityObserver
            .observe()
            .onEach {
                if (it == ConnectivityObserver.Status.Available) {
                    ntVW.testConnectionStatus("it-IT")
                    wasWifiOn = true
                } else {
                    wasWifiOn = false
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
            .launchIn(lifecycleScope)
        // A reachable server starts a sync unless the connection was already marked offline, in
        // which case the isConnectionOn observer runs it. A 502 code counts as offline, and any
        // other error code still counts as online.
        ntVW.connectionP.observe(viewLifecycleOwner) { response ->
            if (response.isSuccessful) {
                Log.d("invioDeiRisultati", "  ntVW.connectionP")

                if (!wasInternetOffline) {
                    Log.d("invioDeiRisultati", "  ntVW.connectionP !wasInternetOffline")
                    doSomethingOnNetworkChange(true)

                }
                ntVW.setIsConnectionOnFlag(true)
            } else {
                when (response.code()) {
                    502 -> {
                        ntVW.setIsConnectionOnFlag(false)
                    }
                    else -> {
                        Log.d("invioDeiRisultati", "  ntVW.connectionP !502")
                        if (!wasInternetOffline) {
                            Log.d(
                                "invioDeiRisultati",
                                "  ntVW.connectionP !502 !wasInternetOffline"
                            )
                            doSomethingOnNetworkChange(true)
                        }
                        ntVW.setIsConnectionOnFlag(true)
                    }
                }

            }
        }
        // A change to online after an offline period with Wi-Fi up runs one sync. Going offline
        // marks wasInternetOffline only while Wi-Fi is up; losing Wi-Fi alone waits for the next
        // Available status and server test.
        ntVW.isConnectionOn.observe(viewLifecycleOwner) {
            if (it) {
                if (wasInternetOffline && wasWifiOn) {
                    wasInternetOffline = false
                    doSomethingOnNetworkChange(true)
                }
            } else {
                if (wasWifiOn) {
                    wasInternetOffline = true
                }
                if (showTheToast) {
                    Toast.makeText(
                        context, resources.getString(R.string.noConnectionString),
                        4
                    ).show()
                }
                diconnectingDialog.dismiss()
            }
        }
        // A successful exercise list replaces the exercise table: the table is cleared now and the
        // rows inserted 60 ms later. A 401 message opens the credentials dialog.
        ntVW.exercisesResponse2.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    ntVW.setIsConnectionOnFlag(true)
                    loginSessionManagement(response.headers!!)
                    KotlinLogger.logInfo("$TAG exercisesResponse2 sending ${response.message}")
                    exerciseVM.cleanExercisesTable()
                    Handler().postDelayed({ loadExistingExercises(response.data, this) }, 60)
                }
                is Resource.Error -> {
                    KotlinLogger.logInfo("$TAG exercisesResponse2 sending ${response.message}")
                    if (response.message == "502") {
                        ntVW.setIsConnectionOnFlag(false)
                    } else {
                        ntVW.setIsConnectionOnFlag(true)
                        if (response.message == "401") {
                            internetConnectionDialog.show()
                        }
                    }
                }
                else -> {}
            }
        }
        ntVW.getTheDorrizaKitsResponse.observe(viewLifecycleOwner) { handleKitsResponse(this, it) }
        ntVW.savedSequenceResponse.observe(viewLifecycleOwner) { handleSavedSequencesResponse(this, it) }
        ntVW.personalSequenceResponse.observe(viewLifecycleOwner) { handlePersonalSequenceResponse(this, it) }
        ntVW.updateMapResponse.observe(viewLifecycleOwner) { handleUpdateMapResponse(this, it) }
        ntVW.userExerciseHistoryResponse2.observe(viewLifecycleOwner) { handleExerciseHistoryResponse(this, it) }
        ntVW.sendSession.observe(viewLifecycleOwner) { handleShouldSendSession(it) }
        ntVW.singleSequenceResponse2.observe(viewLifecycleOwner) { handleSingleSequenceResponse(it) }
        ntVW.resultResponseForNotPending2.observe(viewLifecycleOwner) { handleResultResponseForNotPending(it) }
        ntVW.sequenceResponse2.observe(viewLifecycleOwner) { handleSequenceResponse(it) }
        ntVW.resultResponse2.observe(viewLifecycleOwner) { onResultResponse(this, it) }
        ntVW.productSensorsResponse2.observe(viewLifecycleOwner) { onProductSensorsResponse(this, it) }
        // Each success marks the failed sequence as sent by its session and sends the next; any
        // other value ends the chain and leaves the counter as it is.
        ntVW.failedSequenceResponse2.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                loginSessionManagement(it.headers!!)
                failedSequencesVM.updateFailedSequenceSendingStatus(it.data?.session_id!!, true)
                sendNextFailedSequence(++contListOfFailedSequences)
            }
        }
        ntVW.failedResultResponse2.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                loginSessionManagement(it.headers!!)
                // The index is read before the increment, so the result just answered is marked
                // and the next one sent.
                failedResultsVM.updateFailedResultSendingStatus(it.data?.session_id!!, listOfFailedResults!![contListOfFailedResults].id, true)
                sendNextFailedResult(++contListOfFailedResults)
            }
        }
    }

    // Resends the sequences and results that failed before, one after the other.
    private suspend fun doSomethingOnNetworkChangeLaunch(fragment: PatientMainActivityFragment) {
        fragment.listOfFailedSequences = fragment.failedSequencesVM.getAllFailedSequencesByPatientIdThatHaveNotBeenSent(fragment.ntVW.idClient)
        fragment.listOfFailedResults = fragment.failedResultsVM.getAllFailedResultsByPatientIDThatHaveNotBeenSent(fragment.ntVW.idClient)
        fragment.contListOfFailedSequences = 0
        fragment.contListOfFailedResults = 0
        fragment.sendNextFailedSequence(0)
        fragment.sendNextFailedResult(0)
    }

    // Loads the patient's pending sequences and starts sending them, then the results without one.
    private suspend fun doSomethingOnNetworkChangeLaunch5(fragment: PatientMainActivityFragment) {
        fragment.pendingSequencesToSend = fragment.sequencesVM.getAllSequencesBasedOnUserID(fragment.ntVW.idClient)
        fragment.isPendingSequence = !fragment.pendingSequencesToSend.isNullOrEmpty()
        fragment.contListOfPendingSequences = 0
        fragment.checkIfThereAreStillPendingResultsOrSequencesAndSendThem()
    }

    /**
     * Named runnables for the delayed actions posted by onClick.
     */
    private val threeHundredKitChange = Runnable { selectKit() }
    private val onehundredsixtyKitChange = Runnable { startResearch() }
    private val hundredFifty = Runnable { disconnectAndDoLogout() }
    private val threeHundredKitProblem = Runnable { resetScan() }
    private val threeHundredChangeFromKitProblem = Runnable { onKitSelectionChangePress() }
    private val threeHundredKitChangeFromCalibProblem = Runnable { onKitSelectionChangePress() }

    // The patient's exercises still to do in the program are recorded as skipped.
    private suspend fun endingTheProgramManagementBlock(remainingEs: ArrayList<String>) {
        // Every exercise of the program without a state is recorded as skipped with its pain and
        // score, keyed by sequence, exercise and side, and its code is added to remainingEs.
        listOfPersonalEs.filter { it.state == null }.forEach {
            remainingEs.add(it.ex_code!!)
            personalExercisesVm.updateStatePainAndScoreVM("skipped", it.pain, it.score, it.saved_sequence_id!!, it.exId!!, it.side!!)
        }
    }

    /**
     * Helpers that take the fragment as a parameter, since a companion object has no fragment
     * instance.
     */
    companion object {

        private fun loadExistingExercises(lista: ExerciseResponse?, fragment: PatientMainActivityFragment) {
            val list = lista?.exercises!!
            val range = list.indices
            if (list.size > 0) {
                for (i in range) {
                    // getIdentifier returns 0 for an exercise code without a string resource, and
                    // getString(0) throws, so the server name is used instead.
                    val mString: String = try {
                        val lista: Int = fragment.resources.getIdentifier(
                            list[i].ex_code, "string",
                            fragment.requireContext().packageName
                        )
                        fragment.resources.getString(lista)
                    } catch (e: Exception) {
                        list[i].name!!
                    }
                    fragment.exerciseVM.addExerciseToTable(
                        list[i].exId, list[i].ex_code, mString,
                        list[i].sensor_number, list[i].sensor_1_position,
                        list[i].sensor_2_position, list[i].tool,
                        list[i].calibration_image?.lowercase(),
                        list[i].movement, list[i].repetition_number,
                        list[i].time_forth, list[i].time_back, list[i].time_rest, list[i].time_work, list[i].max_angle,
                        list[i].compensation_1_movement?.lowercase(),
                        list[i].compensation_1_sensor, list[i].compensation_1_axis,
                        list[i].compensation_1_min, list[i].compensation_1_max,
                        list[i].compensation_message_1, list[i].compensation_message_2, list[i].work_description,
                        list[i].only_bilateral,
                        list[i].label_time_forth, list[i].label_time_back,
                        list[i].label_time_rest, list[i].label_time_work
                    )
                }
            }
            // The progress bar started by doSomethingOnNetworkChange is hidden even when the list
            // is empty.
            fragment.mDataViewModel?.showProgressBar?.value = false
        }


        private fun handleKitsResponse(fragment: PatientMainActivityFragment, resource: Resource<GetDorrizaKitsResponse>) {
            when (resource) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("${fragment.TAG} getTheDorrizaKitsResponse sending ${resource.message}")
                    // The kit's device label fields are saved in the labelInSettings preferences
                    // for the settings screen.
                    val sharedPref = fragment.context?.getSharedPreferences(
                        "labelInSettings", Context.MODE_PRIVATE)
                    with(sharedPref!!.edit()) {
                        putString("Md", resource.data?.md)
                        putString("Sn", resource.data?.sn)
                        putString("Ref", resource.data?.ref)
                        putString("Udi_Di", resource.data?.udi_di)
                        putString("Creation_Date", resource.data?.creation_date)
                        apply()
                    }
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.loginSessionManagement(resource.headers!!)
                    val deviceSensorList = ArrayList<ProductSensor>()

                    for (kit in resource.data?.sets_list!!) {
                        val ps = ProductSensor(0, kit.bt_address_1, kit.bt_address_2,
                            kit.sensor_kit, kit.label, kit.set.toString())
                        deviceSensorList.add(ps)
                    }

                    // With no stored kits the table is replaced. With the same count the rows are
                    // compared in order, and any difference replaces the table. Any other count
                    // replaces it too. Two stored kits against three received always replaces.
                    if (fragment.listFromDB.isNullOrEmpty()){
                        fragment.productSensorVM.clearProductSensorTable()
                        Handler().postDelayed({
                        fragment.productSensorVM.insertProductSensorsInTable(deviceSensorList)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        deviceSensorList.forEach {
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                        }

                            fragment.mapOfKnownKits.clear()
                        fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)}, 60)
                    }
                    else if (fragment.listFromDB!!.size >= 1 && deviceSensorList.size >= 1 && deviceSensorList.size == fragment.listFromDB!!.size){
                        var cont = 0
                        for (i in 0 until fragment.listFromDB!!.size) {
                            // The comparison is positional: the same kits in a different order
                            // count as differences and trigger a replacement.
                            if (deviceSensorList[i].bt_address_1 == fragment.listFromDB!![i].bt_address_1!!
                                && deviceSensorList[i].bt_address_2 == fragment.listFromDB!![i].bt_address_2!!
                                && deviceSensorList[i].set.toString() == fragment.listFromDB!![i].set
                                && deviceSensorList[i].label == fragment.listFromDB!![i].label
                                && deviceSensorList[i].id_device == fragment.listFromDB!![i].id_device) {
                                // NON devo aggiornare la tabella
                            }
                            else cont++
                        }

                        if (cont > 0) { // Ho trovato che c'è una differenza... devo aggiornare la tabella
                            fragment.productSensorVM.clearProductSensorTable()
                            Handler().postDelayed({
                                fragment.productSensorVM.insertProductSensorsInTable(deviceSensorList)
                                fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                                deviceSensorList.forEach {
                                    fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                                    fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                                }

                                fragment.mapOfKnownKits.clear()
                                fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)}, 60)

                        } else {
                            fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                            resource.data?.sets_list!!.forEach {
                                fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                                fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                            }

                            fragment.mapOfKnownKits.clear()
                            fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)
                        }
                    }else {
                        fragment.productSensorVM.clearProductSensorTable()
                        Handler().postDelayed({
                        fragment.productSensorVM.insertProductSensorsInTable(deviceSensorList)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        deviceSensorList.forEach {
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                        }

                        fragment.mapOfKnownKits.clear()
                        fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)}, 60)
                    }
                }
                is Resource.Error -> {
                    KotlinLogger.logInfo("${fragment.TAG} getTheDorrizaKitsResponse sending ${resource.message}")
                }
                is Resource.Loading -> {
                }
            }
        }


        private fun applySavedSequencesDelayed(list: List<SavedSequence>?, fragment: PatientMainActivityFragment) {
            if (list != null) fragment.storeSavedSequences(list, fragment)
        }

        /**
         * The saved sequence and sequence exercise tables are cleared now and refilled 150 ms
         * later from the response.
         */
        private fun handleSavedSequencesResponse(fragment: PatientMainActivityFragment, resource: Resource<SavedSequenceResponse>) {
            when (resource) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("${fragment.TAG} savedSequenceResponse sending ${resource.message}")
                    //to clear sequence exercises if already exists in local tables
                    val sequencesListNotToDelete = resource.data?.saved_sequences

                    fragment.savedSequenceVM.clearAllData()

                    fragment.sequenceExercisesVm.clearAllData()
                    fragment.loginSessionManagement(resource.headers!!)
                    Handler().postDelayed({
                        applySavedSequencesDelayed(sequencesListNotToDelete, fragment)
                    }, 150)

                }
                is Resource.Error -> {
                    KotlinLogger.logInfo("${fragment.TAG} savedSequenceResponse sending ${resource.message}")
                }
                is Resource.Loading -> {
                }
            }
        }

    }

    /**
     * Tools are stored as one lowercase comma list: ["Bike", "Step"] becomes "bike,step". Exercise
     * types map TYPE_REP to rep, TYPE_ISO to iso and TYPE_BAL to balance, and any other type gives
     * an empty string.
     */
    private fun storeSavedSequences(
        listOfSavedSequences: List<SavedSequence>,
        fragment: PatientMainActivityFragment
    ) {
        for (sequence: SavedSequence in listOfSavedSequences) {
            fragment.savedSequenceVM.insertSavedSequence(
                SavedSequenceTable(
                    0, sequence.id.toString(),
                    sequence.name, sequence.created_at,
                    sequence.duration,
                    sequence.tools.toString().replace("[", "").replace("]", "")
                        .replace(" ", "").lowercase(), sequence.exercise_count
                )
            )
            for (exercise: SequenceExercise in sequence.sequence_exercises) {
                var esType = ""
                when (exercise.type) {
                    "TYPE_REP" -> esType = "rep"
                    "TYPE_ISO" -> esType = "iso"
                    "TYPE_BAL" -> esType = "balance"
                }
                fragment.sequenceExercisesVm.insertExercise(
                    SequenceExercisesTable(
                        0,
                        exercise.exercise_id,
                        exercise.euleriagym_saved_sequence_exercise_id,
                        exercise.exercise_code.lowercase(),
                        exercise.order,
                        exercise.repetition_number,
                        exercise.saved_sequence_id,
                        exercise.side,
                        exercise.time_back,
                        exercise.time_forth,
                        exercise.time_rest,
                        exercise.time_work,
                        exercise.tool.lowercase(), esType
                    )
                )
            }
        }
    }

    private fun handlePersonalSequenceResponse(
        fragment: PatientMainActivityFragment,
        resource: Resource<*>
    ) {
        when (resource) {

            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " personalSequenceResponse sending " + resource.message)
                fragment.loginSessionManagement(resource.headers!!)
                // A personal sequence marks a started program: esList and the table are emptied,
                // and 100 ms later the sequence, session id, sequenceId and exercises are stored.
                // Scores are rounded, so 7.4 becomes 7.
                if ((resource.data as PersonalSequanceResponse?)?.personal_sequence != null) {
                    fragment.mExerciseInformation?.hasAnAlreadyStartedSequence = true
                    fragment.mExerciseInformation?.isASequence = true

                    val personal = (resource.data as PersonalSequanceResponse).personal_sequence!!
                    fragment.esList.clear()
                    fragment.personalSequenceVM.clearAllData()
                    Handler().postDelayed({
                        fragment.personalSequenceVM.insertSavedSequence(
                            PersonalSequenceTable(
                                0, personal.id_saved_sequence, personal.name,
                                personal.score?.roundToInt(), personal.session_id,
                                personal.started_at
                            )
                        )
                        fragment.mExerciseInformation?.let {
                            it.idSesssione = personal.session_id!!
                        }
                        fragment.sequenceId = personal.id_saved_sequence
                        Log.d("provaLista", personal.personal_sequence_exercises.toString())
                        for (exercise: PersonalSequenceExericise in personal.personal_sequence_exercises) {
                            var esType = ""
                            when (exercise.type) {
                                "TYPE_REP" -> esType = "rep"
                                "TYPE_ISO" -> esType = "iso"
                                "TYPE_BAL" -> esType = "balance"
                            }
                            fragment.personalExercisesVm.insertExercise(
                                PersonalSequenceExerciseTable(
                                    0, exercise.exId, exercise.ex_code?.lowercase(),
                                    exercise.order, exercise.repetition_todo,
                                    exercise.euleriagym_saved_sequences_exercise_id,
                                    exercise.saved_sequence_id, exercise.score?.roundToInt(),
                                    exercise.side, exercise.state, exercise.time_back,
                                    exercise.time_forth, exercise.time_rest, exercise.time_work, exercise.tool?.lowercase(),
                                    esType, exercise.pain
                                )
                            )
                        }
                    }, 100)


                } else{
                    // Without a personal sequence, timeoutScanRunnable does not open the program
                    // flow after a connection.
                    fragment.mExerciseInformation?.hasAnAlreadyStartedSequence = false
                }
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " personalSequenceResponse sending " + resource.message)
            }

            is Resource.Loading -> {
            }
        }
    }

    private fun handleUpdateMapResponse(
        fragment: PatientMainActivityFragment,
        resource: Resource<*>
    ) {
        when (resource) {

            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " + resource.message)
                fragment.loginSessionManagement(resource.headers!!)
                // The tablet map table and tabletsSet are replaced from the response, with tools
                // lowercased; myAssociatedTool and listOfTablets keep the values read in onCreate.
                fragment.gymProductMapVM.clearTheTabletMapTable()

                fragment.mDeviceInformationViewModel?.tabletsSet?.clear()
                Handler().postDelayed({
                    for (product in (resource.data as UpdateMapResoponse?)?.euleriagym_products!!) {
                        fragment.gymProductMapVM.insertTheTabletInTableVM(
                            GymProductMap(
                                0,
                                product.serial,
                                product.version,
                                product.euleriagym_tool?.lowercase()
                            )
                        )
                        fragment.mDeviceInformationViewModel?.tabletsSet?.add(
                            TabletCenter(
                                product.serial,
                                product.version
                            )
                        )

                    }
                }, 60)

            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " + resource.message)
            }

            is Resource.Loading -> {
            }
        }
    }

    private fun handleExerciseHistoryResponse(
        fragment: PatientMainActivityFragment,
        response: Resource<*>
    ) {
        when (response) {
            is Resource.Success -> {
                fragment.ntVW.setIsConnectionOnFlag(true)
                KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
                fragment.loginSessionManagement(response.headers!!)
                // The results table is replaced with the server history; each row is stored as
                // already sent, and side_id 3 becomes "both" through SIDES. The synchronization
                // dialog closes after the insert.
                fragment.resultsViewModel.clearTable()
                Handler().postDelayed({
                    for (result: ExercisesResult in (response.data as NewResultsResponse?)?.exercises_results!!) {
                        // side_id is 1-based
                        fragment.resultsViewModel.addNewResult(
                            result.exercise_id, result.euleriagym_saved_sequence_exercise_id,
                            result.euleriagym_saved_sequence_id, result.patient_id, result.session_id,
                            result.id, result.execution_datetime, result.notes, " ", result.parameters_values,
                            result.score, result.pain, result.rom, result.duration, "", "",
                            result.primary_angle, result.secondary_angle, result.primary_compensation,
                            result.max_registered_angle, result.repetitions_done, result.repetitions_todo,
                             result.time_forth,result.time_back, result.time_rest,
                            result.time_work, fragment.SIDES[result.side_id!! - 1],result.typology_code,result.completed,result.skipped,true
                        )
                    }
                    fragment.dataSynchronization.dismiss()
                }, 150)

            }

            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
                // A 502 message counts as offline, a 401 message keeps online but asks for a new
                // login, and anything else keeps online.
                if(response.message.equals("502")){
                    fragment.ntVW.setIsConnectionOnFlag(false)
                } else if (response.message.equals("401")){
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.internetConnectionDialog.show()
                }else {
                    fragment.ntVW.setIsConnectionOnFlag(true)
                }
            }
            else -> {}
        }
    }

    /**
     * Triggered by the sendSession flag: the session's sequence and results are loaded and, for a
     * program, the disconnecting dialog opens. After 300 ms, with a network, the sequence goes
     * first and its response sends the results; without a sequence row, the first result goes
     * directly.
     */
    private fun handleShouldSendSession(shouldSendSession: Boolean) {
        if (shouldSendSession) {
            // Act based on shouldSendSession
            showTheToast = true
            isPendingSequence = false
            contListOfNonPendingResut = 0
            getSequenceToSend(mExerciseInformation?.idSesssione!!)
            getResultsToSendBySessionID(mExerciseInformation?.idSesssione!!)
            if(mExerciseInformation?.isASequence!!){
                if(mExerciseInformation?.isASequence!!){
                    if (mExerciseInformation?.isEndOfSequence!!) {
                        diconnectingDialog.idEndOfSequence(true)
                    } else {
                        diconnectingDialog.idEndOfSequence(false)
                    }
                    diconnectingDialog.show()
                }
            }
            Handler().postDelayed({
                if (ntVW.hasNetworkConnection()){
                    if (lsVM.logSession != null) {
                        if (sequenceToSend != null) {
                            ntVW.sendSingleSequence2(lsVM.logSession!!,SequenceToSend(sequenceToSend!!))
                        }
                            else if (listOfResultsToSendForNonPendingSequence != null
                            && listOfResultsToSendForNonPendingSequence!!.isNotEmpty()) {
                                if (listOfResultsToSendForNonPendingSequence!![0].euleriagym_saved_sequence_id != null && lsVM.logSession != null) {
                                    ntVW.sendResultForNonPending2(
                                        lsVM.logSession!!,
                                        ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                                    )
                                }
                            }
                    } else {
                        internetConnectionDialog.show()
                    }
                }
            }, 300)
        }
    }

    private fun handleSingleSequenceResponse(response: Resource<SequenceResponse>) {
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo("$TAG singleSequenceResponse2 sending " + response.message)
                ntVW.setIsConnectionOnFlag(true)
                loginSessionManagement(headers = response.headers!!)
                // On success the local sequence row is deleted and, 50 ms later, the first result
                // of the session is sent.
                sequencesVM.deleteSequence2(sequenceToSend)
                Handler().postDelayed({
                    if (listOfResultsToSendForNonPendingSequence != null) {
                        val list = listOfResultsToSendForNonPendingSequence
                        if (list != null) {
                            val cont = contListOfNonPendingResut
                            if (cont < list.size && lsVM.logSession!=null) {
                                ntVW.sendResultForNonPending2(
                                    lsVM.logSession!!,
                                    ResultToSend(list[contListOfNonPendingResut])
                                )
                            }
                        }
                    }
                }, 50)


            }

            is Resource.Error -> {
                KotlinLogger.logInfo("$TAG singleSequenceResponse2 sending " + response.message)
                // 401 and 403 archive the sequence with status false and delete it, 401 also
                // asking for a new login; 404 archives with status true; 502 counts as offline.
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    if (response.message == "401") {
                        addToFailedSequence(sequenceToSend!!, false)
                        sequencesVM.deleteSequence2(sequenceToSend)
                        internetConnectionDialog.show()
                    }
                    if (response.message == "403") {
                        addToFailedSequence(sequenceToSend!!, false)
                        sequencesVM.deleteSequence2(sequenceToSend)
                    }
                    if (response.message == "404") {
                        addToFailedSequence(sequenceToSend!!, true)
                        sequencesVM.deleteSequence2(sequenceToSend)
                    }
                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
            else -> {}
        }
    }

    private fun handleResultResponseForNotPending(response: Resource<ResultResponse>) {
        // The counter advances first, so entry counter minus one is the result this response
        // answers. With three results, the responses make it 1, 2 and 3, and at 3 the chain ends.
        contListOfNonPendingResut++
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending " + response.message)
                ntVW.setIsConnectionOnFlag(true)
                loginSessionManagement(headers = response.headers!!)
                listOfResultsToSendForNonPendingSequence?.let {
                    resultVM.updatedSendingStatus(
                        it[contListOfNonPendingResut - 1].session_id!!,
                        response.data?.id, true
                    )
                }
                val list = listOfResultsToSendForNonPendingSequence
                if (list != null) {
                    val cont = contListOfNonPendingResut
                    if (cont < list.size) {
                        if (lsVM.logSession != null) {
                            Handler().postDelayed({
                                ntVW.sendResultForNonPending2(
                                    lsVM.logSession!!,
                                    ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                                )
                            }, 50)
                        }
                        return
                    }
                }
                // When the chain ends for a program, the dialog closes, and at the end of the
                // sequence or when logout was requested the sensors are released and logout
                // follows 150 ms later.
                if (listOfResultsToSendForNonPendingSequence != null) {
                    if(mExerciseInformation?.isASequence!!) {
                        diconnectingDialog.dismiss()
                        if (mExerciseInformation?.isEndOfSequence!! || mExerciseInformation?.shouldDoLogOutOnPatient!!) {
                            //The finish sessions dialog
                            disconnectAllSensorsOnLogout()
                            Handler().postDelayed({
                                Log.d("stoSensor", "ciao")
                                (activity as PatientMainActivity).logout()
                            }, 150)
                        }
                    }
                }
            }

            is Resource.Error -> {
                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending " + response.message)
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    // Each failure code archives the answered result and moves the chain on; 401
                    // also asks for a new login, and 404 archives with status true.
                    if (response.message == "401") {
                        failingResultSendingManagement(
                            listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].id,
                            false
                        )
                        internetConnectionDialog.show()
                    }
                    if (response.message == "403") {
                        failingResultSendingManagement(
                            listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].id,
                            false
                        )
                    }
                    if (response.message == "404") {
                        failingResultSendingManagement(
                            listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].id,
                            true
                        )
                    }
                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
            else -> {}
        }
    }

    private fun handleSequenceResponse(response: Resource<SequenceResponse>) {
        // The counter advances first, so sequence counter minus one is the one answered; on
        // success it is deleted locally and its first pending result is sent 50 ms later.
        contListOfPendingSequences++
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo("$TAG sequenceResponse2 sending " + response.message)
                ntVW.setIsConnectionOnFlag(true)
                loginSessionManagement(headers = response.headers!!)
                sequencesVM.deleteSequence(
                    pendingSequencesToSend,
                    contListOfPendingSequences - 1
                )
                Handler().postDelayed({
                    if (listOfPendingResultsToSend != null) {
                        val list = listOfPendingResultsToSend
                        if (list != null) {
                            val cont = contListOfPendingResut
                            if (cont < list.size && lsVM.logSession!=null) {
                                ntVW.sendResult2(
                                    lsVM.logSession!!,
                                    ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                                )
                            }
                        }
                    }
                }, 50)
            }

            is Resource.Error -> {
                KotlinLogger.logInfo("$TAG sequenceResponse2 sending " + response.message)
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    // 401 archives and deletes the sequence and asks for a new login without
                    // sending its results; 403 and 404 go through
                    // failingPendingSequenceManagement, which still sends them.
                    if (response.message == "401") {
                        addToFailedSequence(
                            pendingSequencesToSend!![contListOfPendingSequences - 1],
                            false
                        )
                        sequencesVM.deleteSequence(
                            pendingSequencesToSend,
                            contListOfPendingSequences - 1
                        )
                        internetConnectionDialog.show()
                    }
                    if (response.message == "403") {
                        failingPendingSequenceManagement(false)
                    }
                    if (response.message == "404") {
                        failingPendingSequenceManagement(true)
                    }
                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
            else -> {}
        }
    }

    private fun onResultResponse(fragment: PatientMainActivityFragment, response: Resource<*>?) {
        val TAG = fragment.TAG
        // The counter advances first, so result counter minus one is the one answered. On success
        // it is marked sent with the server id, the next one is sent after 50 ms, and at the end
        // control returns after 200 ms to the pending loop for the next sequence.
        fragment.contListOfPendingResut++
        if (response is Resource.Success) {
            KotlinLogger.logInfo(TAG + " resultResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)
            val headers = response.headers!!
            fragment.loginSessionManagement(headers)

            if (fragment.listOfPendingResultsToSend != null) {
                fragment.resultVM.updatedSendingStatus(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1].session_id!!, (response.data as ResultResponse?)?.id, true)
            }
            if (fragment.listOfPendingResultsToSend != null && fragment.contListOfPendingResut < fragment.listOfPendingResultsToSend!!.size) {
                val logSess = fragment.lsVM.logSession
                if (logSess != null) {
                    Handler().postDelayed({
                        fragment.ntVW.sendResult2(
                            fragment.lsVM.logSession!!,
                            ResultToSend(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut])
                        )
                    }, 50)
                }
            }else{
                Handler().postDelayed({
                    fragment.checkIfThereAreStillPendingResultsOrSequencesAndSendThem()
                }, 200)
            }
        }else if (response is Resource.Error){
            KotlinLogger.logInfo(TAG + " resultResponse2 sending " + response.message)
            when{
                response.message.equals("502") ->{
                    fragment.ntVW.setIsConnectionOnFlag(false)
                }

                // 401 archives the result and asks for a new login without moving on; 403 and 404
                // archive it and continue the chain.
                response.message.equals("401") ->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.addToFailedResults(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1], false)
                    fragment.internetConnectionDialog.show()
                }

                response.message.equals("403") ->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.failingPendingResultSendingManagement(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1].id, false)
                }

                response.message.equals("404")->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.failingPendingResultSendingManagement(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1].id, true)
                }

                else ->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                }
            }
        }
    }

    private fun onProductSensorsResponse(fragment: PatientMainActivityFragment, productResponse: Resource<*>) {
        val TAG = fragment.TAG
        if(productResponse is Resource.Success){
            fragment.ntVW.setIsConnectionOnFlag(true)
            val headers = productResponse.headers!!
            fragment.loginSessionManagement(headers)

            KotlinLogger.logInfo(TAG + " productSensorsResponse2 sending " + productResponse.message)
            val deviceSencorList: List<ProductSensor> = (productResponse.data as ProductSensorResponse?)?.sets_list!!
            val sizeList = fragment.listFromDB!!.size
            val sizeListDB = fragment.listFromDB!!.size
            var differences = 0
            // Same rule as the kits response: equal counts are compared row by row and any
            // difference replaces the table; matching data only rebuilds the kit map and
            // addresses; other counts replace the table.
            if (sizeList >= 1 && sizeListDB >= 1 && deviceSencorList.size == fragment.listFromDB!!.size){
                for (i in 0 until sizeListDB) {
                    if (!(deviceSencorList[i].bt_address_1.equals(fragment.listFromDB!![i].bt_address_1!!) &&
                                deviceSencorList[i].bt_address_2.equals(fragment.listFromDB!![i].bt_address_2!!) &&
                                deviceSencorList[i].set.equals(fragment.listFromDB!![i].set) &&
                                deviceSencorList[i].label.equals(fragment.listFromDB!![i].label) &&
                                deviceSencorList[i].id_device.equals(fragment.listFromDB!![i].id_device))) {
                        differences++
                    }
                }
                if(differences >0){
                    fragment.productSensorVM.clearProductSensorTable()
                    Handler().postDelayed({
                        fragment.productSensorVM.insertProductSensorsInTable(deviceSencorList)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        for ( element in deviceSencorList){
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_2!!)
                        }
                        fragment.mapOfKnownKits.clear()
                        fragment.mapOfKnownKits = fragment.createKitMap(deviceSencorList)
                    }, 60)
                }else{
                    fragment.mapOfKnownKits.clear()
                    fragment.mapOfKnownKits = fragment.createKitMap(deviceSencorList)
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for ( element in deviceSencorList){
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_2!!)
                    }
                }
            } else{
                fragment.productSensorVM.clearProductSensorTable()
                Handler().postDelayed({
                    fragment.productSensorVM.insertProductSensorsInTable(deviceSencorList)
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for ( element in deviceSencorList){
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_2!!)
                    }
                    fragment.mapOfKnownKits.clear()
                    fragment.mapOfKnownKits = fragment.createKitMap(deviceSencorList)
                }, 60)
            }
        }else if (productResponse is Resource.Error) {
            KotlinLogger.logInfo(TAG + " productSensorsResponse2 sending " + productResponse.message)
            when {
                productResponse.message.equals("502") -> {
                    fragment.ntVW.setIsConnectionOnFlag(false)
                }

                productResponse.message.equals("401") -> {
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.internetConnectionDialog.show()
                }

                else -> {
                    fragment.ntVW.setIsConnectionOnFlag(true)
                }
            }
        }
    }

    /**
     * Turns each joined row into an ExercisesList entry. Names come from string resources named
     * after the exercise code and sensor positions, and a missing one throws. Side "none" becomes
     * " ", "right" becomes "_dx", "left" becomes "_sx" and any other side an empty suffix. Code
     * "squat" also gives "squat_0" and "squat_1".
     */
    fun createTheListOfExercises (listOfEsInSeq: MutableList<ExercisesJoin>) : List<ExercisesList> {
        var exList : MutableList<ExercisesList> = mutableListOf()
        for (es in listOfEsInSeq){


            val bodySegment1Id = resources.getIdentifier(es.sens_1_pos, "string", context?.packageName)
            val bodySegment2Id = resources.getIdentifier(es.sens_2_pos, "string", context?.packageName)
            val exerciseName   = resources.getIdentifier(es.exerciseCode, "string", context?.packageName)

            var sensorSide=""
            if(es.side=="none"){
                sensorSide=" "
            }else if (es.side=="right"){
                sensorSide="_dx"
            }else if(es.side=="left"){
                sensorSide="_sx"
            }


            exList.add(ExercisesList(
                0,
                resources.getString(exerciseName),
                sensorSide,
                es.exerciseID,
                es.gym_saved_sequence_exercise_id,
                es.saved_sequence_id,
                es.exerciseCode,
                es.exerciseCode,
                es.exerciseCode+"_"+0,
                es.exerciseCode+"_"+1,
                es.calibration_img,
                es.num_sensors,
                es.tool,
                es.repetitions,
                es.time_forth?.toFloat(),
                es.time_back?.toFloat(),
                es.time_work?.toFloat(),
                es.time_rest?.toFloat(),
                es.max_angle,
                es.compensation_1_movement,
                es.compensation_1_sens,
                es.compensation_1_axis,
                es.compensation_1_min,
                es.compensation_1_max,
                es.comp_1_msg,
                es.comp_2_msg,
                es.movement,
                es.es_type,
                es.only_bilateral,
                es.work_desc,
                es.sens_1_pos,
                es.sens_2_pos,
                resources.getString(bodySegment1Id),
                resources.getString(bodySegment2Id),
                es.label_time_forth,
                es.label_time_back,
                es.label_time_rest,
                es.label_time_work,
                es.tool
            ))
        }
        return exList
    }

    /**
     * Effettua le operazioni per terminare l'animazione di Refresh
     */
    private fun stopRefreshAnimation() {
        // Puts the refresh button back to its static icon after the rotation.
        fragmentBinding?.refreshButtonPatient?.clearAnimation()
        fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(R.drawable.refresh, context?.theme)
    }

    private fun animateResearchingTextView() {
        // The animator counts 0 to 4 every 1.4 s forever and drives onResearchingAnimationUpdate;
        // each call replaces the field with a new animator.
        researchingTextValueAnimator = ValueAnimator.ofInt(0, 4)
        researchingTextValueAnimator.repeatCount = ValueAnimator.INFINITE
        researchingTextValueAnimator.duration = 1400
        researchingTextValueAnimator.addUpdateListener { onResearchingAnimationUpdate(this, it) }
        researchingTextValueAnimator.start()
    }

    // Appends 0 to 3 dots to the searching label depending on the animated value
    private fun onResearchingAnimationUpdate(fragment: PatientMainActivityFragment, valueAnimator: ValueAnimator) {
        // The value 4 appears only at the end of a cycle and matches no branch, so the label keeps
        // its three dots until the next 0.
        when (valueAnimator.animatedValue as Int) {
            0 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching)
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching)
                }
            }
            1 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "."
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "."
                }
            }

            2 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching) + ".."
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching) + ".."
                }
            }

            3 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "..."
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "..."
                }
            }
        }
    }

    /**
     * Opens the kit problem panel: from an exercise it offers change-kit and save-and-exit with
     * the message indented 310 dp, otherwise a single change-kit button with 160 dp. The missing
     * sensor is named by checkNumberOfConnectedDevice.
     */
    fun showKitConnectionProblem(isKitProblemFromExercise: Boolean) {
        hasKitProblemComeFromExercise = isKitProblemFromExercise
        checkNumberOfConnectedDevice()
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.isClickable = true
        if (!isKitProblemFromExercise) {
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = true
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.VISIBLE
            fragmentBinding?.saveAndExitKitButton?.visibility = View.GONE
            fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.GONE
            itemConstraintLayoutChanges(160F)
        } else {
            fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            fragmentBinding?.changeKitButtonInExerciseActive?.isClickable = true
            fragmentBinding?.saveAndExitKitButton?.visibility = View.VISIBLE
            fragmentBinding?.saveAndExitKitButton?.isClickable = true
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.GONE
            itemConstraintLayoutChanges(310F)
        }
        fragmentBinding?.textViewConnectionDonePatient?.visibility = View.GONE
        fragmentBinding?.textViewComma?.visibility = View.VISIBLE
        fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.VISIBLE
        fragmentBinding?.layoutMaskPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage1Patient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage1Patient?.text = resources.getString(R.string.somethingWentWrongMessage)
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage2FirstPartPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage2ThirdPartPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionFailedMessagePatient?.visibility = View.GONE

        val text = resources.getString(R.string.secondPartOfKitConnectionProblemPatient)
        val styledText: Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        fragmentBinding?.kitConnectionProblemMessage2ThirdPartPatient?.text = styledText
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.text =
            resources.getString(R.string.ricconnectionMessageButton)
    }

    /**
     * After exercises are done the calibration problem exit button reads save-and-exit; before
     * any, it reads exit.
     */
    fun showCalibrationProblem(hasDoneExercises: Boolean) {
        if (hasDoneExercises) {
            fragmentBinding?.saveAndExitInCalibButtonPatient?.text = resources.getString(R.string.saveAndExit)
            fragmentBinding?.saveAndExitInCalibInactivePatient?.text = resources.getString(R.string.saveAndExit)
        } else {
            fragmentBinding?.saveAndExitInCalibButtonPatient?.text = resources.getString(R.string.patient_menu_exit)
            fragmentBinding?.saveAndExitInCalibInactivePatient?.text = resources.getString(R.string.patient_menu_exit)
        }
    }

    private fun checkNumberOfConnectedDevice() {
        // Without sensors or a connected kit, the message names the whole kit and both counters
        // are 0. Otherwise each sensor without a connection state is named and counts as 1; if
        // both lack a state, sensor 2's name is the one shown.
        if (mSensorViewModel?.allSensors?.size == 0 || mDeviceInformationViewModel?.connectedDevice == null) {
            fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.text = resources.getString(R.string.kitSensorsSting).lowercase()
            numDevices = 0
            numDevicesStillConnected = 0
            return
        }
        val kitName = mDeviceInformationViewModel?.connectedDevice
        if (kitName != null) {
            val macAddressBluetooth = kitName.bt_address_1
            val connectionState = mSensorViewModel?.getSensor(macAddressBluetooth)?.connectionState
            if (connectionState == null) {
                fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.text = resources.getString(R.string.xssens_dot1).lowercase()
                numDevices = 1
                numDevicesStillConnected = 1
            }
            val macAddressBluetooth2 = kitName.bt_address_2
            val connectionState2 = mSensorViewModel?.getSensor(macAddressBluetooth2)?.connectionState
            if (connectionState2 == null) {
                fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.text = resources.getString(R.string.xssens_dot2).lowercase()
                numDevices = 1
                numDevicesStillConnected = 1
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, truncating: 160 dp at density 2.0 gives 320
     * px, and at 1.5 gives 240 px.
     */
    private fun dpTpPx(dp: Float): Int {
        val r = requireContext().resources

        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            r.displayMetrics
        ).toInt()
    }

    /**
     * The message's start constraint is cleared and reattached to the panel's start with the given
     * margin, so it lines up with the button layout chosen in showKitConnectionProblem.
     */
    private fun itemConstraintLayoutChanges(margin: Float) {
        val constraintLayout = binding.layoutSensorConnectionProblemPatient
        val constraintSet = ConstraintSet()
        val marinInPX = dpTpPx(margin)
        constraintSet.clone(constraintLayout)
        val viewID = binding.kitConnectionProblemMessage2FirstPartPatient.id
        constraintSet.clear(viewID, ConstraintSet.START)
        constraintSet.connect(
            viewID, ConstraintSet.START,
            binding.layoutSensorConnectionProblemPatient.id, ConstraintSet.START,
            marinInPX
        )
        constraintSet.applyTo(constraintLayout)
    }

    // Switches the kit-connection problem panel into the state shown after a failed
    // reconnection attempt, toggling the visibility and clickability of its views.
    private fun setUiForFailedReconnectionInKitConnectionProblemPanel() {
        fragmentBinding?.kitConnectionProblemMessage1Patient?.visibility = View.GONE
        if (!hasKitProblemComeFromExercise) {
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.VISIBLE
            fragmentBinding?.changeKitButtonKitProblemInactivePatient?.visibility = View.GONE
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = true
        } else {
            fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            fragmentBinding?.changeKitButtonInExerciseActive?.isClickable = true
            fragmentBinding?.changeKitButtonInExerciseInactive?.visibility = View.GONE
            fragmentBinding?.saveAndExitKitButton?.visibility = View.VISIBLE
            fragmentBinding?.saveAndExitKitButton?.isClickable = true
            fragmentBinding?.saveAndExitKitButtonInactive?.visibility = View.GONE
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.GONE
        }
        fragmentBinding?.riconnectionButtonKitProblemInactivePatient?.visibility = View.GONE
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionFailedMessagePatient?.visibility = View.VISIBLE
        val htmlAsString =
            resources.getString(R.string.secondPartOfKitConnectionProblemPatient)
        val htmlAsSpanned: Spanned = Html.fromHtml(
            htmlAsString,
            android.text.Html.FROM_HTML_MODE_LEGACY
        )
        fragmentBinding?.kitConnectionProblemMessage2ThirdPartPatient?.text =
            htmlAsSpanned
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.text =
            resources.getString(R.string.retry)
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.isClickable = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Use-kit: refresh is disabled and the connecting label shown, research and scan
            // timeouts are removed, the kit in use is released in change mode, and the connection
            // starts 300 ms later through selectKit.
            R.id.useKitButtonActivePatient -> {
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
                fragmentBinding?.useKitButtonActivePatient?.visibility = View.GONE
                KotlinLogger.logInfo("${TAG}the button to use the kit was pressed")
                fragmentBinding?.refreshButtonPatient?.isClickable = false
                fragmentBinding?.isConnectingButton?.visibility = View.VISIBLE
                fragmentBinding?.isConnectingButton?.text = resources.getString(R.string.connection) + "..."
                isConnectiongToKit = true
                timeoutScan4.removeCallbacks(startResearchRunnable)
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                timeoutScan.removeCallbacks(timeoutScanRunnable)
                if (!isResearchForSelection) disconnectPreviousConnectedDevices()
                Handler().postDelayed(threeHundredKitChange,300)
            }
            // Confirm and cancel close the overlay and stop the research timeout; cancel also
            // clears an open kit problem from an exercise.
            R.id.confirmKitButtonActivePatient -> {
                KotlinLogger.logInfo("${TAG}the button cancel the kit selection was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutKitSelectionPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.GONE
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                stopRefreshAnimation()
            }
            R.id.cancelKitChangeButtonPatient -> {
                KotlinLogger.logInfo("${TAG}the button cancel the kit selection was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutKitSelectionPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                stopRefreshAnimation()
                if(hasKitProblemComeFromExercise) {
                    hasKitProblemComeFromExercise = false
                    fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                    mUserInformation?.kitConnectionProblem?.value = false
                }
            }
            // Refresh: the lists hide, the button spins, the searching label follows the mode, kit
            // counters and flags reset, research mode returns, and research restarts 160 ms later.
            R.id.refreshButtonPatient -> {
                KotlinLogger.logInfo("${TAG}the button to refresh the kit list was pressed")
                fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
                moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
                fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(R.drawable.loading1, context?.theme)
                binding.refreshButtonPatient.startAnimation(moveAnimation)
                if(isResearchForSelection) {
                    fragmentBinding?.researchingForKits?.visibility = View.VISIBLE
                    fragmentBinding?.noKitFoundTextView?.visibility = View.GONE
                } else {
                    fragmentBinding?.kitChangeNoneFound?.visibility = View.GONE
                    fragmentBinding?.kitChangeResearching?.visibility = View.VISIBLE
                    fragmentBinding?.decoratorKitSelection?.visibility = View.VISIBLE
                    fragmentBinding?.textViewKitAvailable?.visibility = View.VISIBLE
                    fragmentBinding?.cancelKitChangeButtonPatientInactive?.visibility = View.GONE
                    fragmentBinding?.cancelKitChangeButtonPatient?.visibility = View.VISIBLE
                }
                fragmentBinding?.useKitButtonPatient?.text = resources.getString(R.string.withKit)
                animateResearchingTextView()
                numOfKits = 0
                restMapOfKnownKits()
                isResearchScan = true
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                Handler().postDelayed(onehundredsixtyKitChange, 160)
            }
            // Exit: the button is disabled against repeated taps, every timeout and scan stops,
            // and the release and logout run 150 ms later.
            R.id.button_exit_from_kit -> {
                KotlinLogger.logInfo("$TAG button_exit_from_kit was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.buttonExitFromKit?.isClickable = false
                timeoutScan.removeCallbacks(timeoutScanRunnable)
                timeoutScan2.removeCallbacks(timeoutScanRunnable2)
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                timeoutScan4.removeCallbacks(startResearchRunnable)
                timeout5Handler.removeCallbacks(timeout5Runnable)
                timeoutResearchDevices.removeCallbacks(timeoutResearchDevicesRunnable)
                mXsDotScanner?.stopScan()
                mXsDotScannerResearch?.stopScan()
                Handler().postDelayed(hundredFifty, 150)
            }
            // Reconnection: the kit problem flag is set, the old sensors are released, resetScan
            // is posted for 100 ms later, the buttons switch to their inactive copies, connection
            // mode is set and a scan starts immediately.
            R.id.riconnectionButtonKitProblemActivePatient -> {
                KotlinLogger.logInfo("${TAG}the button to riconnect the kit because of problem was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                thereWasAKitConnectionProblem = true
                disconnectPreviousConnectedDevices()
                Handler(Looper.getMainLooper()).postDelayed(threeHundredKitProblem, 100)
                if(!hasKitProblemComeFromExercise) {
                    fragmentBinding?.changeKitButtonKitProblemInactivePatient?.visibility = View.VISIBLE
                    fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = false
                    fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.GONE
                } else {
                    fragmentBinding?.changeKitButtonInExerciseInactive?.visibility = View.VISIBLE
                    fragmentBinding?.saveAndExitKitButtonInactive?.visibility = View.VISIBLE
                    fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.GONE
                    fragmentBinding?.changeKitButtonInExerciseActive?.isClickable = true
                    fragmentBinding?.saveAndExitKitButton?.visibility = View.GONE
                    fragmentBinding?.saveAndExitKitButton?.isClickable = true
                }
                fragmentBinding?.riconnectionButtonKitProblemActivePatient?.isClickable = false
                fragmentBinding?.riconnectionButtonKitProblemInactivePatient?.visibility = View.VISIBLE
                fragmentBinding?.riconnectionButtonKitProblemActivePatient?.visibility = View.GONE
                isResearchScan = false
                scanDevices()
                fragmentBinding?.buttonExitFromKit?.isClickable = false
            }
            // Change kit from the problem panel: the panel closes, the kit problem state is
            // cleared, and the change overlay opens 150 ms later.
            R.id.changeKitButtonKitProblemActivePatient -> {
                KotlinLogger.logInfo("${TAG}the button to change the kit because of problem was pressed")
                //We play the click sound
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                //We hide the previous popup
                fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                //We disable the change kit button if it was already pressed
                fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = false
                //We tell the program that there was no kit problem
                thereWasAKitConnectionProblem = false
                //We reset the kit connection problem livedata
                mUserInformation?.kitConnectionProblem?.value = false
                Handler().postDelayed(threeHundredChangeFromKitProblem, 150)
            }
            R.id.changeKitButtonInExerciseActive -> {
                KotlinLogger.logInfo("${TAG}the button to change the kit because of problem was pressed from the exercise")
                //We play the click sound
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                Handler().postDelayed(threeHundredChangeFromKitProblem, 150)
            }
            R.id.changeKitButtonInCalibPatient -> {
                KotlinLogger.logInfo("${TAG}the button changeKitButtonInCalibPatient was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                Handler().postDelayed(threeHundredKitChangeFromCalibProblem,150)
            }
            // Both save-and-exit buttons raise saveTheExerciseAndExercise for the exercise screen
            // to act on, and close their panel.
            R.id.saveAndExitKitButton -> {
                KotlinLogger.logInfo("${TAG}the button saveAndExitKitButton was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                mUserInformation?.saveTheExerciseAndExercise?.value = true
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
            }
            R.id.saveAndExitInCalibButtonPatient -> {
                KotlinLogger.logInfo("${TAG}the button saveAndExitInCalibButtonPatient was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                mUserInformation?.saveTheExerciseAndExercise?.value = true
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutCalibrationProblemPatient?.visibility = View.GONE
            }
            // Raises retryCalibration for the calibration screen and closes the problem panel.
            R.id.retryRicalibActivePatient -> {
                KotlinLogger.logInfo("$TAG" + "retryRicalibActivePatient was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                mUserInformation?.retryCalibration?.value = true
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutCalibrationProblemPatient?.visibility = View.GONE
            }
        }
    }

    //--------------------------------------------------------------------------------------------
    //listener for positive button on kit change dialog. It set a new kit.
    private fun selectKit() {
        onKitSelected(selectedKit!!)
    }

    //--------------------------------------------------------------------------------------------
    //listener to start scanning
    private fun startResearch() {
        researchDevices()
    }

    /**
     * Reset all that can be present after the scan of the kits during the kit change selection.
     */
    private fun resetScan() {
        // With the sensor list emptied, checkNumberOfConnectedDevice takes its no-sensor path and
        // names the whole kit before the new scan.
        mSensorViewModel?.getAllSensors()?.clear()

        numDevices = 0
        numDevicesStillConnected = 0

        device_list.clear()

        foundAddressesForConnection?.clear()

        listOfFoundKits?.clear()

        checkNumberOfConnectedDevice()

        scanDevices()
    }

    //logout from current patient
    private fun logoutPatient() {
        (activity as PatientMainActivity).logout()
        logoutDialog.dismiss()
    }

    //disconnect all sensors, dismiss dialog and logout
    override fun goToTheFirstToolOfProgram() {
        toolAssociatedDialog.dismiss()
        disconnectAllSensorsOnLogout()
        KotlinLogger.logInfo("$TAG goToTheFirstToolOfProgram log out from patient")

        // Logout runs 150 ms after the disconnect calls, the same delay used by onExit and
        // disconnectAndDoLogout.
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)
    }

    //stay and start to program from here
    override fun stayAndStartProgramFromHere() {
        mExerciseInformation?.patientIsDoingProgram = true

        esSequenceCreation()
        //wait before dismissing the dialog and running the exercise
        Handler().postDelayed({
            toolAssociatedDialog.dismiss()
            runExercise()
        }, 2000)
    }

    //termino il programma con lo strumento corrente
    override fun exitTheSequence() {
        // The remaining exercises are marked skipped, and 1.5 s later the sendSession flag starts
        // handleShouldSendSession, which uploads the session.
        endingTheProgramBeforeFinishManagement()
//dismiss dialog
        Handler().postDelayed({
            toolAssociatedDialog.dismiss()
            ntVW.setSendSessionFlag(true)
            mExerciseInformation?.hasAnAlreadyStartedSequence = false
            mExerciseInformation?.patientIsDoingProgram = false
        }, 1500)

    }

    //stay on this exercise with tablet
    override fun stayOnThisToolWithTablet() {
        // Same closing as exitTheSequence, but started from the dialog that appears when this
        // tablet's tool is no longer in the program.
        KotlinLogger.logInfo("$TAG stayOnThisToolWithTablet")
        endingTheProgramBeforeFinishManagement()
//dismiss dialogs
        Handler().postDelayed({
            toolAssociatedNotPresent.dismiss()
            ntVW.setSendSessionFlag(true)
            mExerciseInformation?.hasAnAlreadyStartedSequence = false
            mExerciseInformation?.patientIsDoingProgram = false
        }, 1500)
    }

    //go to correct tablet
    // dismiss dialog and disconnect all sensors
    override fun goToTheCorrectTablet() {
        toolAssociatedNotPresent.dismiss()
        disconnectAllSensorsOnLogout()
        KotlinLogger.logInfo("$TAG goToTheCorrectTablet log out from patient")
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)

    }

    /**
     * Runs the skipped marking in lifecycleScope; remainingEs collects the exercise codes of what
     * was skipped.
     */
    private fun endingTheProgramBeforeFinishManagement() {
        val remainingEs = java.util.ArrayList<String>()
        lifecycleScope.launch {
            endingTheProgramManagementBlock(remainingEs)
        }

    }
}
