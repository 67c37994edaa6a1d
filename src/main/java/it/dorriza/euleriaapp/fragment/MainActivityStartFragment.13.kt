/*
 * Switches this fragment between evaluation result screens, the exercise detail panel and the
 * kit-connection and calibration problem overlays. It does so by navigating two NavControllers and
 * toggling views on the binding. The result screens do their work on a Handler at 300 ms and
 * reveal frameMain again at 800 ms, so the new destination is laid out full width while it is
 * hidden. The detail panel's open state is mirrored into DataViewModel. The kit-problem overlay's
 * buttons depend on where the problem arose and on balance-evaluation results read from
 * evaluationsDetailsVM.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

// This file shows one part of the MainActivityStartFragment class. This part handles showing
// the evaluation result screens, the exercise details panel, and the kit connection and
// calibration problem panels.
// Members used here and declared elsewhere in the class:
//   private val binding: FragmentMainActivityStartBinding
//   fun manageButtonMenu(id: Int)
//   private fun checkNumberOfConnectedDevice()
//   private fun itemConstraintLayoutChanges(margin: Float)
//   private fun checkSensors()
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    /**
     * Nullable backing for binding; the delayed runnables reach it mostly through safe calls, so
     * those steps are skipped if it is null when they run.
     */
    private var _binding: FragmentMainActivityStartBinding? = null

    /**
     * Drives the main content area; lateinit, so it must be assigned before any show method here
     * runs or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var menuController:NavController
    /**
     * Drives the detail panel inside frameDetails, separately from menuController.
     */
    private lateinit var detailController: NavController
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    /**
     * Holds the argument of the latest showKitConnectionProblem call.
     */
    private var hasKitProblemComeFromExercise: Boolean = false

    private var mDataViewModel: DataViewModel? = null
    /**
     * Cleared each time a result screen is shown.
     */
    internal var showTheToast = false

    fun showEvaluationBalanceResultDetails(){
        // Single-top stops a second copy if the results screen is already on top; popUpTo
        // patientsFragment (not inclusive) drops everything above patients, so back returns there.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.patientsFragment, false)
            .build()
        Handler().postDelayed(Runnable {
            showTheToast = false
            menuController.navigate(R.id.balanceEvaluationDoneResultsFragment, null,options)
            manageButtonMenu(R.id.evaluation_button)
            _binding?.menu?.visibility = View.GONE
            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            // Uses the non-null assertion, unlike the safe calls around it.
            val marginMainLayout = _binding!!.mainLayout.layoutParams
            Utils.setMargin(requireContext(),marginMainLayout,0,-1,_binding!!.mainLayout )
            // 0 dp converted to pixels
            _binding?.frameMain?.setPadding(0, 0,
                (0 * this.requireContext().resources.displayMetrics.density + 0.5f).toInt(), 0)
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f;
            _binding?.frameMain?.requestLayout()
        }, 300)
        // Runs 500 ms after the first step, so frameMain reappears only after the navigation and
        // layout changes.
        Handler().postDelayed(Runnable {
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    fun showEvaluationMuscleResultDetails(){
        // Unlike the balance results, no popUpTo is set, so the existing back stack is kept.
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

    fun showExerciseDetails(){
        // Navigation is immediate; the panel becomes visible 300 ms later.
        detailController.navigate(R.id.exerciseResultFragment)
        Handler().postDelayed(Runnable {
            binding.frameDetails.visibility = View.VISIBLE
            // Keeps the view model's panel flag in step with the visible panel.
            mDataViewModel?.isDetailPanelOpen()?.value =true
        }, 300)

    }

    /**
     * Hides at once with no delay and clears the same flag.
     */
    fun hideExerciseDetails(){
        binding.frameDetails.visibility = View.GONE
        mDataViewModel?.isDetailPanelOpen()?.value =false
    }

    fun showKitConnectionProblem(isKitProblemFromExercise:Boolean){
        this.hasKitProblemComeFromExercise =isKitProblemFromExercise
        checkNumberOfConnectedDevice()
        _binding?.riconnectionButtonKitProblemActive?.isClickable = true
        // Outside an exercise the change-kit button is offered and save-and-exit hidden; from an
        // exercise, save-and-exit and the in-exercise change-kit button are shown instead, with
        // 310f instead of 160f passed to itemConstraintLayoutChanges.
        if(!isKitProblemFromExercise) {
            _binding?.changeKitButtonKitProblemActive?.isClickable = true
            _binding?.changeKitButtonKitProblemActive?.visibility = View.VISIBLE
            _binding?.saveAndExitKitButton?.visibility=View.GONE
            _binding?.changeKitButtonInExerciseActive?.visibility = View.GONE
            itemConstraintLayoutChanges(160f)
        }else{
            _binding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            _binding?.changeKitButtonInExerciseActive?.isClickable = true
            // The label is chosen only for a balance evaluation: 2 stored results gives
            // saveAndExit, 0 gives patient_menu_exit; otherwise the buttons keep their current
            // text.
            if(evaluationsDetailsVM?.isProblemFomBalanceEval()!!) {
                if (evaluationsDetailsVM?.getNumberOfCurrentResultsInBalanceEval()!! > 0) {
                    _binding?.saveAndExitKitButton?.text =
                        resources.getString(R.string.saveAndExit)
                    // The inactive twin gets the same label so both states read alike.
                    _binding?.saveAndExitKitButtonInactive?.text =
                        resources.getString(R.string.saveAndExit)

                } else {
                    _binding?.saveAndExitKitButton?.text =
                        resources.getString(R.string.patient_menu_exit)
                    _binding?.saveAndExitKitButtonInactive?.text =
                        resources.getString(R.string.patient_menu_exit)
                }
            }
            _binding?.saveAndExitKitButton?.visibility=View.VISIBLE
            _binding?.saveAndExitKitButton?.isClickable = true
            _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE
            itemConstraintLayoutChanges(310f)
        }
        // Everything from here applies to both branches: the success text is hidden and the
        // problem messages, mask and reconnect button are shown.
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
        // getText keeps any styling in the resource, which getString would drop.
        val string = resources.getText(R.string.secondPartOfKitConnectionProblem)
        _binding?.kitConnectionProblemMessage2ThirdPart?.setText(string)
        _binding?.riconnectionButtonKitProblemActive?.text = resources.getString(R.string.ricconnectionMessageButton)
        // Runs after the overlay is built, so it acts on the panel as just set up.
        checkSensors()
    }

    /**
     * Shows the calibration overlay; with done exercises both buttons read saveAndExit, otherwise
     * patient_menu_exit.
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

}
