/*
 * Runs the patient's main screen as a fragment with two nested navigation hosts, one for the menu
 * and one for the detail pane. It also receives scanner, device, measurement, click and dialog
 * callbacks, and it keeps state about the associated tool and the kits found. When created, it
 * walks the gym product map in a coroutine to find this product's tool and collect every tool
 * name, then clears personal exercises, personal sequences and the exercises list. When the view
 * is built, it inflates the binding, resolves both nav controllers and routes the activity's back
 * press to executeBack.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.data.ExerciseViewModel
import it.dorriza.euleriaapp.data.ExercisesJoinViewModel
import it.dorriza.euleriaapp.data.ExercisesListViewModel
import it.dorriza.euleriaapp.data.FailedResultsViewModel
import it.dorriza.euleriaapp.data.FailedSequencesViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceViewModel
import it.dorriza.euleriaapp.data.ProductSensorViewModel
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.SavedSequenceViewModel
import it.dorriza.euleriaapp.data.SequenceExercisesViewModel
import it.dorriza.euleriaapp.data.SequencesViewModel
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import kotlinx.coroutines.launch

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener, SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface, ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface, ToolAssociatedDialog.ToolAssociatedInterface {
    private var _fragmentBinding: FragmentPatientMainActivityBinding? = null
    /**
     * Throws if read while _fragmentBinding is null, before onCreateView or after the binding is
     * released. The runnables use safe calls on _fragmentBinding instead, so they skip the view
     * updates when there is no view.
     */
    private val binding get() = _fragmentBinding!!
    /**
     * Set only when a map entry's serial equals Constants.PRODUCT_CODE and stays null if none
     * matches. If several entries match, the last one in the map wins.
     */
    var myAssociatedTool: String? = null
    /**
     * Read by startResearchRunnable, where 0 means no kit has been found yet, so the researching
     * label is shown again.
     */
    private var numOfKits: Int = 0
    private lateinit var patientDetailController: NavController
    private lateinit var patientMenuController: NavController
    /**
     * Each viewModels() delegate creates its view model lazily on first access and scopes it to
     * this fragment. resultsViewModel and resultVM request the same class with the default key, so
     * they resolve to one instance.
     */
    private val resultsViewModel: ResultsViewModel by viewModels()
    private val mListaEsViewModel: ExercisesListViewModel by viewModels()
    private val ntVW: NetworkViewModel by viewModels()
    private val lsVM: LoginSessionViewModel by viewModels()
    private val exerciseVM: ExerciseViewModel by viewModels()
    private val sequencesVM: SequencesViewModel by viewModels()
    private val resultVM: ResultsViewModel by viewModels()
    private val failedResultsVM: FailedResultsViewModel by viewModels()
    private val failedSequencesVM: FailedSequencesViewModel by viewModels()
    private val settingsVM: SettingsViewModel by viewModels()
    private val productSensorVM: ProductSensorViewModel by viewModels()
    private val gymProductMapVM: GymProductMapViewModel by viewModels()
    private val savedSequenceVM: SavedSequenceViewModel by viewModels()
    private val sequenceExercisesVm: SequenceExercisesViewModel by viewModels()
    private val personalSequenceVM: PersonalSequenceViewModel by viewModels()
    private val personalExercisesVm: PersonalSequenceExercisesViewModel by viewModels()
    private val esJoinVM: ExercisesJoinViewModel by viewModels()
    private val userVM: UserViewModel by viewModels()
    /**
     * The two adapters are separate instances, and each reports clicks back to this fragment.
     */
    private val hardwareAdapterForSelection: SensorsListAdapter by lazy { SensorsListAdapter(this) }
    private val hardwareAdapterForChange: SensorsListAdapter by lazy { SensorsListAdapter(this) }
    /**
     * Gets the gym_tool of every map entry, including the associated one, in map order with
     * duplicates kept.
     */
    var listOfTablets: ArrayList<String> = ArrayList()

    /**
     * Unlike startResearchRunnable, this one searches again without touching the labels.
     */
    private val timeoutResearchDevicesRunnable = Runnable {
        researchDevices()
    }

    // While no kit has been found yet, shows the researching label before searching again
    private val startResearchRunnable = Runnable {
        if (numOfKits == 0) {
            _fragmentBinding?.researchingForKits?.visibility = View.VISIBLE
            _fragmentBinding?.noKitFoundTextView?.visibility = View.GONE
            animateResearchingTextView()
        }
        researchDevices()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The coroutine is cancelled if the fragment is destroyed, so the clearing steps may not
        // run. They start only after the whole map has been walked.
        lifecycleScope.launch {

            gymProductMapVM.getMap().forEach {
                if (it.serial == Constants.PRODUCT_CODE) {
                    myAssociatedTool = it.gym_tool
                    Log.d("myTool", myAssociatedTool.toString())
                }
                // Runs for every entry, whether or not its serial matched.
                listOfTablets.add(it.gym_tool)
            }

            /* Pulisce i dati */
            personalExercisesVm.clearAllData()
            personalSequenceVM.clearAllData()
            mListaEsViewModel.deleteAllEs()

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _fragmentBinding = FragmentPatientMainActivityBinding.inflate(inflater, container, false)
        // Each cast throws if the id does not resolve to a NavHostFragment in the child fragment
        // manager. Both controllers are lateinit and become usable only after this runs.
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
     * Callback type the activity calls on back press, implemented here by an anonymous object that
     * forwards to executeBack.
     */
    interface onBackListenerPatient {
        fun doBack()
    }

}
