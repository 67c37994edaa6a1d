/*
 * A patient-side screen that checks the two-sensor kit before an exercise, resets shared exercise
 * data and switches a nested navigation host to calibration. It also reacts to the Bluetooth
 * enable request and, on logout, cancels pending scan timers, stops both DotScanner instances and
 * releases the sensors. The Handler and Runnable fields, the scanners, the binding and the view
 * models are shared state. Both onDestroyView and the logout path cancel the timers and stop
 * scanning. On logout the sensors are released before the activity's logout runs, and the first
 * sensor is released before the second.
 */
package it.dorriza.euleriaapp.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlin.system.exitProcess

/**
 * One object serves as listener for scanner, device and measurement callbacks as well as for the
 * logout, connection and tool dialogs, so every callback reaches the same fields.
 */
class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {


    /**
     * Must be assigned before runExercise's delayed block navigates, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var patientMenuController: NavController
    /**
     * In the code here it is only ever set to true, by disconnectAllSensorsOnLogout.
     */
    private var isDisconnectionFromLogOut = false

    //permission check
    private val REQUEST_ENABLE_BLUETOOTH = 0
    internal var showTheToast = false
    /**
     * Keeps the Bluetooth-refusal dialog created in onActivityResult.
     */
    private var mDialog: AlertDialog? = null

    /**
     * All view models and scanners are nullable because onDestroyView clears them, so later
     * callbacks reach them through safe calls.
     */
    private var mSensorViewModel: SensorViewModel? = null
    private var mXsDotScanner: DotScanner? = null

    private var mDataViewModel: DataViewModel? = null

    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    internal var mExerciseInformation: ExerciseDetailViewModel? = null
    internal var mUserInformation: UserDetailListViewModel? = null

    private var fragmentBinding: FragmentPatientMainActivityBinding ? = null

    private var mXsDotScannerResearch: DotScanner? = null

    private val TAG = PatientMainActivityFragment::class.java.simpleName

    //handler and runnable needed to manage scan sequence and research
    private lateinit var timeoutScan : Handler
    /**
     * Every Handler and Runnable cancelled in onDestroyView must be assigned before the view is
     * destroyed, or that cancel throws.
     */
    private lateinit var timeoutScan2 : Handler
    private lateinit var timeoutScan3 : Handler
    private lateinit var timeoutScan4 : Handler
    private lateinit var timeoutResearchDevices : Handler
    private lateinit var timeoutResearchDevicesRunnable : Runnable
    private lateinit var startResearchRunnable : Runnable
    private lateinit var timeout5Handler : Handler
    private lateinit var timeout5Runnable : Runnable
    private lateinit var timeoutScanRunnable : Runnable
    private lateinit var timeoutScanRunnable2 : Runnable
    private lateinit var timeoutResearchRunnable : Runnable

    private lateinit var logoutDialog : LogoutDialog


    fun runExercise() {
        // If mSensorViewModel is null, connected is null and the non-null assertion throws a
        // NullPointerException before any check runs.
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
        // A null count passes this check, but a null sensor list has already left cont at 0 and
        // returned above.
        val numSensors = mSensorViewModel?.allSensors?.size

        if (numSensors != null && numSensors < 2 ) {
            showKitConnectionProblem(false)
            return
        }
        // Single-top keeps repeated calls from stacking more than one calibration destination.
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .build()
        //resetting the necessary variables used up to calibration
        mExerciseInformation?.setMCounter(0) //posiz nel vett esercizio
        mDataViewModel?.percAngleMax?.postValue(0.0)
        mDataViewModel?.percAngle?.postValue(0.0)
        mDataViewModel?.dataToPlot?.postValue(ArrayList())
        mDataViewModel?.dataChanged?.postValue(0)
        mDataViewModel?.angle?.postValue(0.0)
        // Unlike the postValue calls, which apply later on the main thread, this clear happens
        // immediately.
        mDataViewModel?.mDataList?.clear()
        mListaEsViewModel.readAllEs.observe(viewLifecycleOwner ){exercise ->
            mExerciseInformation?.setExerciseList(exercise)
        }
        // The no-argument Handler uses the calling thread's looper, so runExercise needs a looper
        // thread. The binding check stops work if the view was destroyed during the 300 ms delay.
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
            // If patientFrameMain is null, casting null to this non-null type throws.
            val params = fragmentBinding?.patientFrameMain?.layoutParams as ConstraintLayout.LayoutParams
            // A percent width of 1.0 stretches the frame to the full width its constraints allow.
            params.matchConstraintPercentWidth = 1.0f
            fragmentBinding?.patientFrameMain?.requestLayout()
        }, 300 )
        // The frame hidden in the 300 ms block is shown again 500 ms later.
        Handler().postDelayed( {
            fragmentBinding?.patientFrameMain?.visibility = View.VISIBLE
        }, 800 )
    }

    override fun onDestroyView() {
        // Timers and scans are cancelled before super, and references are cleared after it, so no
        // pending runnable or scan callback finds a live view.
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
        // Only the Bluetooth enable request is handled; other request codes fall through.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                //if user select "YES"
                // we can turn on bluetooth
                if (areAllRequiredPermissionsGranted()) {

                    // here we check if the smartphone location is on
                    advancedGeolocalizationCheck()
                    // researchDevices starts 3 seconds after the location check is requested.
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
                premissionDialog.setTitle(getString(R.string.errore))
                premissionDialog.setMessage(
                    getString(R.string.abilitare_bluetooth)
                )
                // The dialog cannot be dismissed, so its only way out is the exit button, which
                // finishes the activity and ends the process with status 0.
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

    override fun onExit() {
        KotlinLogger.logInfo( "$TAG the button to show the fragment for the exercise of the life graph was pressed to hide it")
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
        // Sensors are released first, and the activity logout runs 150 ms later.
        disconnectAllSensorsOnLogout()
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
            logoutDialog.dismiss()
        }, 150)
    }

    fun disconnectAllSensorsOnLogout() {
        // The login session table is cleared first, then all pending scan and research timers are
        // cancelled so none restarts scanning during logout.
        lsVM.clearLoginSessionTable()
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        timeoutResearchDevices.removeCallbacks(timeoutResearchDevicesRunnable)
        timeout5Handler.removeCallbacks(timeout5Runnable)
        mXsDotScanner?.stopScan()
        mXsDotScannerResearch?.stopScan()
        isDisconnectionFromLogOut = true
        // Both addresses are read now, so the delayed block works on these captured values even if
        // the view model changes later.
        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2
        if (!bt1.isNullOrEmpty()) {
            val sensor1 = mSensorViewModel?.getSensor(bt1)
            // Only a sensor with connectionState 2 is disconnected, but the device is removed in
            // every case. An empty or null address skips the sensor entirely.
            if (sensor1?.connectionState == 2)
                mSensorViewModel?.disconnectSensor(bt1)
            mSensorViewModel?.removeDevice(bt1)
        }
        // the second sensor is released shortly after the first one
        Handler().postDelayed( {
            if (!bt2.isNullOrEmpty()) {
                // mSensorViewModel is read again when the block runs, so if onDestroyView has
                // cleared it by then, the safe calls skip the second sensor.
                val sensor2 = mSensorViewModel?.getSensor(bt2)
                if (sensor2?.connectionState == 2)
                    mSensorViewModel?.disconnectSensor(bt2)
                mSensorViewModel?.removeDevice(bt2)
            }
        }, 60 )
    }

    override fun onCancel() {
        KotlinLogger.logInfo("$TAG the user has pressed the button to cancel the log out")
        // Cancelling only closes the dialog and leaves sensors and session untouched.
        logoutDialog.dismiss()
    }
}
