/*
 * Starts an exercise or an evaluation from the main screen once the sensor kit is ready. Both
 * entry points use the same gate: checkConnection on the sensor view model must pass, and at least
 * two sensors must be in connection state 2. If either fails, they call
 * showKitConnectionProblem(false) and return. On success they reset or reload shared view-model
 * state, and after 300 ms they navigate single-top to a calibration destination, hide the menu,
 * details and main frames, and stretch the main frame to full width. After 800 ms they show the
 * main frame again.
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
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlinx.coroutines.launch

/**
 * Declares itself the listener for clicks, scanner, device, measurement, battery, sensor and scan
 * events, and the two dialogs' callbacks.
 */
class MainActivityStartFragment : Fragment(),
    View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface,
    BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {

    /**
     * Null whenever the view does not exist, so the delayed blocks read it through safe calls or
     * check it first.
     */
    private var _binding: FragmentMainActivityStartBinding? = null


    private val TAG = MainActivityStartFragment::class.java.simpleName
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    /**
     * Both delayed navigation blocks clear this flag just before leaving for a calibration screen.
     */
    private var showTheToast = false
    /**
     * Must be assigned before either delayed block runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var menuController: NavController

    /**
     * Needs checkConnection to pass and at least two sensors in connection state 2. Otherwise it
     * shows the kit problem and leaves the screen as it is. menuController must be initialized.
     * The 300 ms callback does nothing if the fragment is detached or its view is gone by then.
     */
    fun runExercise() {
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

        // Single-top keeps a second copy of the calibration destination off the back stack if it
        // is already on top.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .build()
        // postValue applies these resets later on the main thread, while mDataList below is
        // cleared at once, so the plot and angle state start from zero for the new run.
        mDataViewModel?.percAngleMax?.postValue(0.0)
        mDataViewModel?.percAngle?.postValue(0.0)
        mDataViewModel?.dataToPlot?.postValue(arrayListOf())
        mDataViewModel?.dataChanged?.postValue(0L)
        mDataViewModel?.angle?.postValue(0.0)
        mDataViewModel?.mDataList?.clear()
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. The
        // exercise list fills in whenever the data arrives, with no ordering against the 300 ms
        // navigation.
        getMListaEsViewModel().readAllEs.observe(viewLifecycleOwner) {
            mExerciseInformation?.exerciseList = it
            Log.d("sxclinicSaved", "$TAG ${mExerciseInformation?.exerciseList?.size}")
            Log.d("sxclinicSaved", it.toString())
        }
        // Open the calibration screen with the menu hidden and the main frame at full width
        Handler().postDelayed({
            if (_binding == null || context == null) return@postDelayed
            showTheToast = false
            menuController.navigate(
                R.id.calibrationFragment,
                null,
                options)
            manageButtonMenu(R.id.evaluation_button)
            _binding?.menu?.visibility = View.GONE
            _binding?.frameDetails?.visibility = View.GONE
            _binding?.frameMain?.visibility = View.GONE
            Utils.setMargin(requireContext(),
                _binding!!.mainLayout.layoutParams,
                0,
                -1,
                _binding!!.mainLayout
            )
            // The right padding is 0 * density + 0.5, truncated to Int. For example, 0 * 2.75 +
            // 0.5 = 0.5 becomes 0, so the padding is always zero.
            _binding?.frameMain?.setPadding(
                0, 0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(), 0
            )
            (_binding?.frameMain?.layoutParams
                    as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
            _binding?.frameMain?.requestLayout()
        }, 300)
        // This runs 500 ms after the 300 ms block hides the frame, so the frame reappears once the
        // width change is laid out. It is a no-op through the safe call if the view is gone.
        Handler().postDelayed({
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }

    /**
     * Mirrors runExercise, but reloads the evaluation queue instead of resetting plot data, and
     * opens the evaluation calibration screen.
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

        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .build()
        // The queue is cleared synchronously and then refilled from the queue view model in a
        // coroutine. Until that coroutine finishes, evaluationsInQueue stays empty.
        evaluationsDetailsVM?.evaluationsInQueue?.clear()
        // lifecycleScope follows the fragment's lifecycle rather than the view's, so the refill
        // can still complete after the view is destroyed.
        lifecycleScope.launch {
            getEvaluationsQueueViewModel().getAllTheEvaluationsFromQueueVm().let {
                evaluationsDetailsVM?.evaluationsInQueue?.addAll(it)
                Log.d("esName", "size of execution list ${evaluationsDetailsVM?.evaluationsInQueue?.size}")
                Log.d("esName", "execution list ${evaluationsDetailsVM?.evaluationsInQueue}")
            }
        }
        // Open the evaluation calibration screen with the menu hidden and the main frame at full width
        Handler().postDelayed({
            // If the fragment was detached or its view destroyed during the 300 ms delay, it skips
            // the navigation and layout changes, because requireContext and _binding!! would
            // throw.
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
            // As in runExercise, this expression always yields zero right padding.
            _binding?.frameMain?.setPadding(
                0, 0,
                (0 * requireContext().resources.displayMetrics.density + 0.5f).toInt(), 0
            )
            (_binding?.frameMain?.layoutParams
                    as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
            _binding?.frameMain?.requestLayout()
        }, 300)
        // This restores the main frame after the 300 ms block hid it. It does nothing if the
        // binding is already null.
        Handler().postDelayed({
            _binding?.frameMain?.visibility = View.VISIBLE
        }, 800)
    }
}
