/*
 * Holds the state behind the main activity's start screen: request codes, working lists of
 * sensors, kits and evaluation and force or balance session data, a set of view models, the
 * Bluetooth adapter, and the Handlers and Runnables that schedule scan, connection and battery
 * tasks. Every view model is scoped to the host activity, and all but two are built by a factory
 * wrapping one DAO from the GymApplication database, so other fragments of the same activity share
 * those instances. Each Runnable forwards to one on... method of this fragment, and each Handler
 * runs its posts on the Looper of the thread that constructs the fragment.
 */
package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.data.*
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import java.util.TreeMap

/**
 * Start screen of the main activity. It receives Bluetooth scan, device and measurement callbacks
 * from the Pelbelia DOT SDK along with click, battery and dialog callbacks, so a single instance
 * handles all of these events.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {
    /**
     * The four request codes are distinct (1001, 1002, 999, 998), so a result or permission
     * callback can tell which request it is answering.
     */
    private val REQUEST_ENABLE_BLUETOOTH = 1001
    private val REQUEST_PERMISSION_LOCATION = 1002
    private val REQUEST_ENABLE_INTENT = 999
    private val MY_PERMISSIONS_REQUEST = 998

    /**
     * Internal visibility lets other code in the module read or replace this list. It starts
     * empty.
     */
    internal var emptylist: ArrayList<ParameterValues> = ArrayList<ParameterValues>()

    /**
     * An ArrayList keeps insertion order and allows duplicates, so a device added twice appears
     * twice.
     */
    private var device_list: ArrayList<BluetoothDevice> = ArrayList()

    /**
     * Position is the only mapping here: index 0 yields "left" and index 3 yields "none", so
     * reordering the list changes which string any index returns.
     */
    private val SIDES = listOf<String>("left", "right", "both", "none")
    /**
     * These flags start true, which is the state a newly created fragment sees. They are vars so
     * that callbacks can flip them later.
     */
    private var isResearchScan = true
    internal var isThisTheFirstTimeGettingTheExerciseHystory = true
    /**
     * Each no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Keeping four separate instances means removeCallbacksAndMessages(null) on one clears only
     * that Handler's pending posts.
     */
    private var timeoutScan = Handler()
    private var timeoutScan2 = Handler()
    private var timeoutScan3 = Handler()
    private var timeoutScan4 = Handler()
    internal var showTheToast = true
    private var wasWifiOn = true

    /**
     * All result lists start empty. The internal ones here and below can be filled or read
     * directly by other code in the module.
     */
    private var listOfResultsValues: ArrayList<EvaluationResultsValues> = ArrayList()
    internal var listOfEvaluationResult: ArrayList<EvaluationsResults> = ArrayList()
    /**
     * The declared type is a read-only Set over a LinkedHashSet. It keeps insertion order and
     * drops any element equal, by ProductSensor's equals and hashCode, to one already held.
     * Because the declared type has no add, adding means assigning a new set to this var.
     */
    private var listOfFoundKits: Set<ProductSensor> = LinkedHashSet()
    internal var forceSessionMuscles = ArrayList<ForceSessionMuscleRequest>()
    internal var forceSessionMusclesRepetition = ArrayList<ForceSessionMuscleRepetitionRequest>()
    internal var forcePendingSessionRequest = ArrayList<ForceSessionRequest>()
    internal var balanceEvalPendingSessionRequest = ArrayList<BalanceEvaluationResultToSend>()

    /**
     * Pending force data is kept in lists separate from forceSessionMuscles and
     * forceSessionMusclesRepetition above. Each pending list is typed by the matching request
     * class.
     */
    internal var forcePendingSessionMuscles = ArrayList<ForceSessionMuscleRequest>()
    internal var forcePendingSessionMusclesRepetition = ArrayList<ForceSessionMuscleRepetitionRequest>()

    /**
     * The factory lambda runs only when the activity's ViewModelStore has no instance yet, so a
     * second fragment of the same activity receives the same object and its own lambda is never
     * called. The lambda casts the Application to GymApplication, which throws ClassCastException
     * under any other Application class. The delegate must first be read after the fragment is
     * attached. This view model is private, unlike most here.
     */
    private val mListaEsViewModel: ExercisesListViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.exercisesListDao()
        ExercisesListViewModelFactory(userDao)
    }

    /**
     * This factory takes the Application and a NetworkRepository created inside the lambda. The
     * repository is therefore built only when the NetworkViewModel is first created for the
     * activity, and later readers share that one repository.
     */
    val ntVW: NetworkViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val repository = NetworkRepository()
        NetworkViewModelProvider(application, repository)
    }

    /**
     * These view models are public, so any class holding a reference to this fragment can reach
     * them.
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

    /**
     * Sequences and failed sequences, like results and failed results below, each get their own
     * DAO and view model. Nothing in this class links the paired tables.
     */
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
     * Private, so only this class can reach the settings view model.
     */
    private val settingsVM: SettingsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        val userDao = application.database.setttingsDao()
        SettingsViewModelFactory(userDao)
    }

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
    /**
     * Built from productDynamometerDao, and separate from dynamometerVm below, which gets no DAO.
     */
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
     * No factory is passed, so the default factory must be able to construct DynamometerViewModel.
     * It is still scoped to the activity, so it is shared the same way as the others.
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
     * The adapter is resolved once on first read and then cached; lazy synchronizes that first
     * call. getDefaultAdapter returns null on a device without Bluetooth, hence the nullable type
     * that every reader must check.
     */
    private val hardwareAdapter: BluetoothAdapter? by lazy {
        BluetoothAdapter.getDefaultAdapter()
    }

    /**
     * Keys are sorted in String natural order, which is lexical and case-sensitive: "kit10"
     * iterates before "kit2", and "Kit" comes before "kit". Each key holds a ProductSensor paired
     * with a list of Booleans, and putting an existing key replaces its pair.
     */
    private var mapOfKnownKits2: MutableMap<String, Pair<ProductSensor, List<Boolean>>> =
        TreeMap<String, Pair<ProductSensor, List<Boolean>>>()
    /**
     * Unlike listOfFoundKits, this list keeps both order and duplicates.
     */
    private var foundAddressesForConnection: MutableList<String> = ArrayList()
    /**
     * Starts at -1, which is not a valid list index, so using it as a position before it is
     * assigned fails any bounds-checked access.
     */
    private var selectedKitPosition = -1

    /**
     * Three more Handlers bound to the constructing thread's Looper. They are kept apart so each
     * queue can be cleared without touching the others.
     */
    private var dynaScanHandler = Handler()
    private var dynaConnection = Handler()
    private var dynaLowBattery = Handler()
    /**
     * Each Runnable is stored once in a field so the same instance can be both posted and
     * cancelled. Handler.removeCallbacks matches by identity, so a freshly written lambda would
     * never match one already queued. When run, each calls its named method on the fragment, on
     * the Handler's Looper thread.
     */
    private var dynaScanRunnable: Runnable = Runnable() { onDynaScan() }
    private var dynaConnectRunnable: Runnable = Runnable() { onDynaConnect() }
    private var startResearchRunnable: Runnable = Runnable() { onStartResearch() }

    private var dynaLowBatteryRunnable: Runnable = Runnable() { onDynaLowBattery() }
    /**
     * Starts empty. Being private, it is filled and read only within this class.
     */
    private var listOfGymEvalToSend: ArrayList<GymEvaluation> = ArrayList()

    /**
     * Declared val, unlike the Runnables above, so these references can never be replaced, and a
     * posted instance can always be removed through the same field.
     */
    private val timeoutScanRunnable: Runnable = Runnable() { onTimeoutScan() }
    private val timeoutResearchRunnable: Runnable = Runnable() { onTimeoutResearch() }
    private val timeoutScanRunnable2: Runnable = Runnable() { onTimeoutScan2() }

}
