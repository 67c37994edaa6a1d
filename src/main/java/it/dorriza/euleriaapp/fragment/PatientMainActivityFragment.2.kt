/*
 * Drives the patient-side flow of finding, choosing and connecting motion-sensor kits over
 * Bluetooth, and pulls the records it needs from activity-shared view models that each wrap one
 * DAO of the application's database. Scan and connection state lives in the fields: the kits
 * found, a sorted map of known kits, the addresses found for connection, and flags that tell a
 * research scan from a connection scan. Timeouts are Runnables posted on separate Handlers, so
 * each one can be scheduled or cancelled by reference. The research timeout cancels the connection
 * watchdog, shows the hardware list and then detects addresses. The watchdog reposts itself while
 * the sensors still answer, and otherwise closes the dialog and flags an error.
 */
package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.data.ExerciseViewModel
import it.dorriza.euleriaapp.data.ExerciseViewModelFactory
import it.dorriza.euleriaapp.data.ExercisesJoin
import it.dorriza.euleriaapp.data.ExercisesJoinViewModel
import it.dorriza.euleriaapp.data.ExercisesJoinViewModelFactory
import it.dorriza.euleriaapp.data.ExercisesListViewModel
import it.dorriza.euleriaapp.data.ExercisesListViewModelFactory
import it.dorriza.euleriaapp.data.FailedResultsViewModel
import it.dorriza.euleriaapp.data.FailedResultsViewModelFactory
import it.dorriza.euleriaapp.data.FailedSequencesViewModel
import it.dorriza.euleriaapp.data.FailedSequencesViewModelFactory
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.data.PersonalSequenceViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceViewModelFactory
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.ProductSensorViewModel
import it.dorriza.euleriaapp.data.ProductSensorViewModelFactory
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.data.SavedSequenceViewModel
import it.dorriza.euleriaapp.data.SavedSequenceViewModelFactory
import it.dorriza.euleriaapp.data.SequenceExercisesViewModel
import it.dorriza.euleriaapp.data.SequenceExercisesViewModelFactory
import it.dorriza.euleriaapp.data.SequencesViewModel
import it.dorriza.euleriaapp.data.SequencesViewModelFactory
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.SettingsViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import java.util.TreeMap

/**
 * The fragment registers itself as the listener for scanner, device and measurement callbacks, for
 * clicks and for each dialog interface, so all these events reach this one instance and share its
 * fields.
 */
class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {
    /**
     * These four request codes are distinct, so results of permission and enable requests can be
     * told apart by their code.
     */
    private val REQUEST_ENABLE_BLUETOOTH = 1001
    private val REQUEST_PERMISSION_LOCATION = 1002
    private val REQUEST_ENABLE_INTENT = 999
    private val MY_PERMISSIONS_REQUEST = 998
    /**
     * activityViewModels scopes the model to the host activity and runs the factory lambda only on
     * first access. This property and the ones below must therefore be read only while the
     * fragment is attached, because casting a null activity's application to GymApplication
     * throws.
     */
    private val resultsViewModel: ResultsViewModel by activityViewModels {
        ResultsViewModelFactory((activity?.application as GymApplication).database.resultsDao())
    }

    private val mListaEsViewModel: ExercisesListViewModel by activityViewModels {
        ExercisesListViewModelFactory((activity?.application as GymApplication).database.exercisesListDao())
    }

    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(activity?.application as GymApplication,
            NetworkRepository() )
    }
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

    /**
     * It has the same type as resultsViewModel, and the activity's view model store keys models by
     * class by default, so both properties resolve to the same instance.
     */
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

    internal var esList: List<ExercisesJoin> = mutableListOf()
    internal var emptylist = ArrayList<ParameterValues>()
    /**
     * Starts true and tells the code whether the exercise history is being fetched for the first
     * time.
     */
    internal var isThisTheFirstTimeGettingTheExerciseHystory = true
    private var device_list = ArrayList<BluetoothDevice>()
    internal var listOfPersonalEs = ArrayList<PersonalSequenceExerciseTable>()

    internal var showTheToast = true

    private var listOfFoundKits = mutableSetOf<ProductSensor>()
    /**
     * A TreeMap keeps the keys in String order, so iterating over the known kits follows that
     * order. Each value pairs a kit with a list of booleans.
     */
    private var mapOfKnownKits: MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> = TreeMap()
    internal var listOfTablets = arrayListOf<String>()
    internal var isResearchForSelection = true
    private var foundAddressesForConnection = mutableListOf<String>()

    private var researchingTextValueAnimator = ValueAnimator()

    /**
     * The four side labels, kept in a fixed order.
     */
    private val SIDES = listOf<String>("left","right","both","none")

    private var isResearchScan = true
    private var wasWifiOn = true

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment. Keeping
     * one Handler per timeout lets each Runnable be removed without touching the others.
     */
    private var timeoutScan = Handler()
    private var timeoutScan2 = Handler()
    private var timeoutScan3 = Handler()
    private var timeoutScan4 = Handler()

    /**
     * -1 means that no kit is selected in the adapter.
     */
    private var selectedKitPositionInAdapter = -1

    private var mutableSet = mutableSetOf<String>()

    /**
     * Two separate lazy adapters keep the selection list and the change list from sharing their
     * items.
     */
    private val hardwareAdapterForSelection: HardwareAdapter by lazy { HardwareAdapter() }

    private val hardwareAdapterForChange: HardwareAdapter by lazy { HardwareAdapter() }

    private var timeoutResearchDevices = Handler()

    /**
     * Runs when the device research times out and moves the screen from the searching state to the
     * list state.
     */
    private val timeoutResearchDevicesRunnable = Runnable {
        // Cancels the connection watchdog first, so it cannot dismiss a dialog or flag an error
        // after the research has ended.
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        val list = listOf<ProductSensor>()
        // An empty list is passed, so the adapter is refilled with no kits before addresses are
        // detected again.
        fillHardwareAdapterForSelection(list, lsVM.getOperatorHasSubscribed(requireActivity().applicationContext))
        is_fragment_main_activity_selectHardware_searching.visibility=View.INVISIBLE
        is_fragment_main_activity_selectHardware_waiting.visibility=View.INVISIBLE
        is_fragment_main_activity_selectHardware_hardwareList.visibility=View.VISIBLE
        // The back button is enabled again only here, once searching has stopped.
        is_fragment_main_activity_selectHardware_backButton.isEnabled = true
        detectAddresses()
    }

    /**
     * Wrapped in a field so the same reference can be posted and later removed.
     */
    private var startResearchRunnable = Runnable { startResearch() }

    private var timeout5Handler = Handler()

    /**
     * Fades the sensor buttons to full opacity and shows the connect header.
     */
    private var timeout5Runnable = Runnable {
        is_fragment_main_activity_connectHardware_sensorButtons.animate().
            alpha(1.0f)
        is_fragment_main_activity_connectHardware_header.visibility = View.VISIBLE
    }

    /**
     * Connects the sensors, then asks the sensor manager to repair every connection with delays of
     * 1500 and 7500 milliseconds and without requesting Wi-Fi. The repair step is skipped when
     * there is no device callback.
     */
    private val timeoutResearchRunnable = Runnable {
        connectSensors()
        dotDeviceCallback?.let { sensorManager.FIX_ALL_SENSORS_CONNECTION(1500L, 7500L,
            it, requestWifi = false) }
    }

    /**
     * Switches to the animated problem dialog only when no dialog is shown or the current one is
     * neither problem dialog, so a problem dialog that is already visible is not replaced.
     */
    private val timeoutPopUp = Runnable {
        if (currentDialog == null ||
            currentDialog != dialogProblems && currentDialog != dialogProblemsAnimated) {
            changeCurrentDialog(dialogProblemsAnimated)
        }
    }

    /**
     * Restarts the scan by stopping it first. Any exception is printed and swallowed, so a failed
     * restart does not escape the posted Runnable.
     */
    private val timeoutScanRunnable = Runnable {
        try {
            sensorManager.stopScan()
            sensorManager.restartScan()
        } catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Connection watchdog. While the fragment is active and a dialog is open, it checks every 2000
     * milliseconds. For example, with a ping at time t, a check at t+1200 gives 1200 ≤ 1500 and
     * reposts, while a check at t+3000 fails unless the thread-count test passes.
     */
    private val timeoutScanRunnable2 = Runnable {
        if(isThisFragmentActive && dialog != null){
            if(sensorManager.testThreadCount() ||
                System.currentTimeMillis()-sensorManager.getIsAnythingPingedTimestamp()<=1500L){
                timeoutScan2.postDelayed(timeoutScanRunnable2,2000)
            }
            else {
                // The field is set to null after dismissing, so later checks in this Runnable see
                // that no dialog is open.
                dialog?.dismiss()
                dialog = null
                showToast("La connessione è fallita, riprova")
                println("fragment : error 666 : AAA")

                // Only sets the flag, leaving it to later code to show the error dialog.
                showErrorDialog = true
            }
        }
        else{
            // When the fragment is inactive or no dialog is open, the scan is stopped only for a
            // connection scan and only if a Bluetooth adapter exists.
            if(!isResearchScan && bluetoothAdapter!=null) {
                highLevelManager.stopScan(dotDeviceCallback)
            }
        }
    }

}
