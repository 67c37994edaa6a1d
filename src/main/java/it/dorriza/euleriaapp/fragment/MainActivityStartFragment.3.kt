/*
 * Holds the start screen's state and reacts to dynamometer and sensor-kit search events. It keeps
 * a view binding, a Koin-provided view model for each data table and service, and an injected
 * sensor list adapter. Four Runnables update the dynamometer panel, the kit-search text and the
 * low-battery banner, and two of them also stop the dynamometer scan. The Runnables reach views
 * only through the nullable binding, so once the binding is cleared their view updates are
 * skipped.
 */
package it.dorriza.euleriaapp.fragment

import android.text.Html
import android.view.View

import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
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
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the scanner, device and measurement callbacks from the Dot SDK, plus the app's
 * sensor, scan, battery and dialog interfaces, so this one fragment is the listener for all of
 * them.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener,
    DotScannerCallback, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {

    /**
     * Backing field for the view binding; it is null whenever no view exists, and the Runnables
     * below read it with safe calls for that reason.
     */
    private var _binding: FragmentMainActivityStartBinding? = null

    /**
     * Non-null accessor that throws a NullPointerException if used while _binding is null, so it
     * belongs only in code that runs while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Count of kits, read by startResearchRunnable: only a value of 0 switches the screen to the
     * "researching" state before searching again.
     */
    private var numOfKits = 0

    /**
     * Each viewModel() delegate is lazy: Koin resolves the view model on first access and scopes
     * it to this fragment's ViewModelStore, so the same instance is reused until the fragment's
     * store is cleared.
     */
    private val mListaEsViewModel : ExercisesListViewModel by viewModel()

    private val ntVW: NetworkViewModel by viewModel()

    private val lsVM: LoginSessionViewModel by viewModel()

    private val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by viewModel()

    private val strengthEvalMovementVM: StrengthEvaluationMovementTableViewModel by viewModel()

    private val strengthEvalTestVM: StrengthEvaluationTestTableViewModel by viewModel()

    private val userVM : UserViewModel by viewModel()

    private val exerciseVM : ExerciseViewModel by viewModel()

    private val failedSequencesVM : FailedSequencesViewModel by viewModel()

    private val sequencesVM : SequencesViewModel by viewModel()

    private val resultVM : ResultsViewModel by viewModel()

    private val failedResultsVM : FailedResultsViewModel by viewModel()

    private val settingsVM : SettingsViewModel by viewModel()

    private val productSensorVM : ProductSensorViewModel by viewModel()

    private val sidesVM : SidesViewModel by viewModel()

    private val evalBodyPartsVM : EvalBodyPartsViewModel by viewModel()

    private val evalMovementsVM : EvalMovementsViewModel by viewModel()

    private val evaluationsVM : EvaluationsViewModel by viewModel()

    private val evaluationsEvalMovementsVM : EvaluationsEvalMovementsViewModel by viewModel()

    private val evaluationsQueueViewModel : EvaluationsQueueViewModel by viewModel()

    private val evaluationsResultsVm : EvaluationsResultsViewModel by viewModel()

    private val evaluationResultsValuesVm : EvaluationResultsValuesViewModel by viewModel()

    private val gymProductMapVM : GymProductMapViewModel by viewModel()

    private val savedSequenceVM : SavedSequenceViewModel by viewModel()

    private val sequenceExercisesVm : SequenceExercisesViewModel by viewModel()

    private val personalSequenceVM : PersonalSequenceViewModel by viewModel()

    private val personalExercisesVm : PersonalSequenceExercisesViewModel by viewModel()

    private val productDynamometerVM : ProductDynamometerViewModel by viewModel()

    private val forcePreferencesVM : ForceModulePreferencesViewModel by viewModel()

    private val balanaceEvaluationsPrefrencesVM : BalanaceEvaluationsPrefrencesViewModel by viewModel()

    private val movementPreferencesVM : EvaluationMovementsPreferencesViewModel by viewModel()

    /**
     * The dynamometer view model is the one the Runnables call to stop scanning.
     */
    private val dynamometerVm: DynamometerViewModel by viewModel()

    private val forceSessionVM : ForceSessionViewModel by viewModel()

    private val forceSessionMuscleVM : ForceSessionMuscleViewModel by viewModel()

    private val forceSessionMuscleRepetitionVM : ForceSessionMuscleRepetitionViewModel by viewModel()

    private val balanceEvaluationsVM : BalanceEvaluationsViewModel by viewModel()

    private val balanaceEvaluationQueueVM : BalanceEvaluationQueueViewModel by viewModel()

    private val resultsBalanceVM: BalanceEvaluationsResultsViewModel by viewModel()

    /**
     * Resolved lazily from Koin on first access, like the view models, but through inject() rather
     * than viewModel(), so it is not tied to a ViewModelStore.
     */
    private val hardwareAdapter: SensorsListAdapter by inject()

    // Dynamometer not found: show the retry option and stop scanning.
    private val dynaScanRunnable = Runnable {
        // FROM_HTML_MODE_LEGACY parses the markup in the string resource, so its tags show as
        // styled text instead of raw characters.
        _binding?.dynoConnectionMessge3?.setText(Html.fromHtml(
           resources.getString(R.string.dynamometerNotFound), Html.FROM_HTML_MODE_LEGACY))
        // Of the four buttons, only the active retry button stays visible, so retry is the single
        // action offered.
        _binding?.continueWithDyno?.visibility = View.GONE
        _binding?.continueWithDynoActive?.visibility = View.GONE
        _binding?.retryDynoConnection?.visibility = View.GONE
        _binding?.retryDynoConnectionActive?.visibility = View.VISIBLE
        // Unlike dynaConnectRunnable, this also shows the mask and the connection layout, so the
        // failure message appears even if the panel was not already on screen.
        _binding?.layoutMask?.visibility = View.VISIBLE
        _binding?.layoutDynoConnection?.visibility = View.VISIBLE
        // The scan is stopped only after the retry state is shown.
        dynamometerVm.stopTheScan()
    }

    // Dynamometer connection failed: show the retry option and stop scanning.
    private val dynaConnectRunnable = Runnable {
        // Same button handling as the scan-failure case, but it leaves the mask and connection
        // layout as they are, so it relies on the panel already being visible.
        _binding?.dynoConnectionMessge3?.setText(Html.fromHtml(
            resources.getString(R.string.dynamometerFailedConnection), Html.FROM_HTML_MODE_LEGACY))
        _binding?.continueWithDyno?.visibility = View.GONE
        _binding?.continueWithDynoActive?.visibility = View.GONE
        _binding?.retryDynoConnection?.visibility = View.GONE
        _binding?.retryDynoConnectionActive?.visibility = View.VISIBLE
        dynamometerVm.stopTheScan()
    }

    private val startResearchRunnable = Runnable {
        // With numOfKits = 0 the screen shows the researching text and hides "no kit found"; with
        // numOfKits = 2 both texts are left unchanged and only the search runs.
        if (numOfKits == 0) {
            _binding?.textViewReserching?.visibility = View.VISIBLE
            _binding?.textViewNoKitFound?.visibility = View.GONE
            // Animates the researching text only when it was just made visible in this branch.
            animateResearchingTextView()
        }
        // The search runs whatever the count is.
        researchDevices()
    }

    private val dynaLowBatteryRunnable = Runnable {
        // Hides the dynamometer low-battery banner.
        _binding?.lowBatteryConstraint?.visibility = View.GONE
    }
}
