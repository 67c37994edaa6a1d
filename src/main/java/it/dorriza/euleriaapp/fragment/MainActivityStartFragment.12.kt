/*
 * Moves the start screen into one of three full-width evaluation screens. Each public method
 * navigates the shared NavController to one destination as single top, then hides the menu and
 * details frames and stretches frameMain across the layout. Two Handler callbacks set the timing:
 * at 300 ms the navigation and layout change run while frameMain is hidden, and at 800 ms
 * frameMain is shown again. runBalanceEvaluation adds a connection check on the kit sensor first
 * and refills the balance queue in the details view model. menuController must be initialized
 * before the 300 ms callback fires.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlinx.coroutines.launch

/**
 * Implements the scanner, device, measurement, sensor-click, scan-click, battery and dialog
 * callback interfaces, so this fragment can be registered wherever any of those listeners is
 * expected.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener,
    DotScannerCallback, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {
    private var mSensorViewModel: SensorViewModel? = null
    /**
     * lateinit, so reading it in a delayed callback before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuController: NavController
    /**
     * Nullable binding; the delayed callbacks mostly use safe calls on it, but the setMargin calls
     * force it with !!.
     */
    private var _binding: FragmentMainActivityStartBinding? = null
    private var btAddress1: String? = null

    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    /**
     * Reset to false by runBalanceEvaluation and showEvaluationResultDetails just before they
     * navigate.
     */
    private var showTheToast: Boolean = false

    /**
     * Navigates to balance calibration only when the sensor whose address equals the view model's
     * btAddress1 is connected; otherwise it reports a kit problem and schedules nothing.
     */
    fun runBalanceEvaluation() {
        val sensorList = mSensorViewModel?.getAllSensors()
        val s = sensorList?.find {
            it.address == mSensorViewModel?.btAddress1
        }

        // A null view model, an empty list or no address match all leave s null, so each of them
        // counts as not connected, just like any connectionState other than 2.
        val isConnected = s != null && s.connectionState == 2

        if (!isConnected) {
            showKitConnectionProblem(false)
            return
        }

        // navigation options for launching the destination as single top
        val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

        // reload the queued balance evaluations into the details viewmodel
        lifecycleScope.launch {
            // Clearing before addAll keeps repeated calls from stacking duplicate queue entries.
            evaluationsDetailsVM?.evaluationsBalanceInQueue?.clear()
            // The reload runs in the fragment's lifecycleScope and is not awaited by the 300 ms
            // navigation callback below.
            var temp = getBalanaceEvaluationQueueVM().getAllTheEvaluationsFromQueueVm()
            Log.d("balanceEval", temp.toString())
            evaluationsDetailsVM?.evaluationsBalanceInQueue?.addAll(temp)
        }

        // after 300ms from start i navigate to the balance calibration
        Handler().postDelayed({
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
            Utils.setMargin(requireContext(), _binding!!.mainLayout.layoutParams, 0,-1,  _binding!!.mainLayout)
            // The end padding is a dp-to-px conversion of 0 dp: with density 3.0, 0 * 3.0 + 0.5 =
            // 0.5, which toInt truncates to 0, so the padding is 0 at any density.
            _binding?.frameMain?.setPadding(
                0,
                0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                1F

            // Needed so the new matchConstraintPercentWidth of 1F (the full constraint width) is
            // applied in the next layout pass.
            _binding?.frameMain?.requestLayout()
        }, 300)

        // after 800ms form start i show the th frameMain wich contains all the fragment i need
        Handler().postDelayed({
            // Shown 500 ms after it was hidden, once the navigation and relayout from the 300 ms
            // callback have run.
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }


    /**
     * Same 300 ms / 800 ms sequence as runBalanceEvaluation, aimed at the evaluation results
     * details, with no connection check and no queue reload.
     */
    fun showEvaluationResultDetails(){
        // navigation options for launching the destination as single top
        val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

        // after 300ms from start i navigate to the evaluation results details
        Handler().postDelayed({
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
     * Same sequence for the balance results details; unlike the two methods above, it leaves
     * showTheToast unchanged.
     */
    fun showEvaluationBalanceResultDetails(){
        // navigation options for launching the destination as single top
        val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

        // after 300ms from start i navigate to the balance results details
        Handler().postDelayed({
            menuController
                .navigate(
                    R.id.evaluationsBalanceResultsDetailsFragment,
                    null,
                    navOptions
                )

            // The evaluation button is the menu entry marked for all three destinations.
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
}
