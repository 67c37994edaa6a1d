/*
 * Scans for sensor kits, connects the Bluetooth devices of a chosen kit and shows their connection
 * and battery state on screen. connectDevices asks the sensor view model to connect each listed
 * device and, for two or more devices, schedules hiding the selection overlay after 8 s and
 * timeoutScanRunnable2 on timeoutScan2 after 5 s. timeoutScanRunnable2 draws icons and batteries
 * either into the selection list row or into the connected-kit header, depending on
 * isResearchForSelection. timeoutResearchRunnable ends a scan and, in selection mode, restarts it
 * 3 s later on timeoutScan4. disconnectPreviousConnectedDevices tears down the previous pair and
 * cancels any pending status refresh; the lateinit handlers, runnable and animator must be
 * assigned before any runnable runs.
 */
package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.data.ProductSensor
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
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

import java.util.ArrayList

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Used as the prefix of the KotlinLogger message in disconnectPreviousConnectedDevices.
     */
    private val TAG = PatientMainActivityFragment::class.java.simpleName
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    /**
     * Devices of the chosen kit that connectDevices walks; it must be assigned before
     * connectDevices runs, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var device_list: ArrayList<BluetoothDevice>
    /**
     * Nullable, so timeoutResearchRunnable skips stopScan when no scanner was created.
     */
    private var mXsDotScannerResearch: DotScanner? = null
    /**
     * Reposted by timeoutResearchRunnable only while selecting a kit, which makes the search
     * repeat.
     */
    private lateinit var startResearchRunnable : Runnable
    /**
     * Carries timeoutScanRunnable2, so disconnectPreviousConnectedDevices can cancel a pending
     * refresh through it.
     */
    private lateinit var timeoutScan2 : Handler
    private lateinit var timeoutScan4 : Handler
    private lateinit var researchingTextValueAnimator : ValueAnimator

    private var btAddress1: String? = null
    private var btAddress2: String? = null
    private var numDevices = 0
    /**
     * When this is zero at the end of a search, a "no kit found" pane is shown.
     */
    private var numOfKits = 0
    private var selectedKit: ProductSensor? = null
    /**
     * Decides which views get updated: the selection list and its panes when true, the kit-change
     * panes and connected-kit header when false.
     */
    private var isResearchForSelection = false
    private var selectedKitPositionInAdapter = 0
    /**
     * Consumed once by the delayed step in connectDevices, which clears it, hides the
     * connection-problem layout and sets kitConnectionProblem to false.
     */
    private var hasKitProblemComeFromExercise = false
    /**
     * When true, connectDevices leaves the overlays in place and skips setConnectedDevice, but it
     * still schedules the status refresh.
     */
    private var thereWasAKitConnectionProblem = false

    var mUserInformation: UserDetailListViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /*
    updates the connection icons and the battery levels of the connected sensors of the selected kit
     */
    private val timeoutScanRunnable2 = Runnable {
        // The sensor view model must be set, because !! throws otherwise. Null entries and sensors
        // that are not connected are skipped, and addresses are matched against the view model's
        // btAddress1 and btAddress2.
        val listOfConnectedSensors = mSensorViewModel?.allSensors!!
        for (sensor in listOfConnectedSensors) {
            if (sensor != null && sensor.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                if (sensor.address == mSensorViewModel?.btAddress1) {
                    binding.device1Patient.background =
                        context?.getDrawable(R.drawable.sensor1con)

                    // findViewHolderForLayoutPosition returns null for a row that is not laid out;
                    // the as? cast then gives null and the safe call skips the battery update,
                    // including its argument.
                    if (isResearchForSelection) {
                        val viewHolderSensor = fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(
                            selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                        viewHolderSensor?.sensor1Battery(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.batteryPercentage!!)
                    }
                    else {
                        // Outside selection mode the header icon and battery helper are updated
                        // instead, so the sensor must be present in the view model or the !!
                        // throws.
                        fragmentBinding?.sensor1KitConnected?.setImageDrawable(
                            resources.getDrawable(R.drawable.sensor1, context?.theme)
                        )
                        setTheBatteryForSensor1(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.batteryPercentage!!)
                    }
                }
                // This check is separate from the first one, so one pass can update both sensors.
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
     * Both layouts are shown or hidden together, following Utils.getHasExercisesModule().
     */
    private fun setModulesVisibility() {
        if (Utils.getHasExercisesModule()) {
            fragmentBinding?.linearLayout3?.visibility = View.VISIBLE
            fragmentBinding?.linearLayout7?.visibility = View.VISIBLE
        }
        else {
            fragmentBinding?.linearLayout3?.visibility = View.GONE
            fragmentBinding?.linearLayout7?.visibility = View.GONE
        }
    }

    /**
     * Runs when the research timer is finished: stops the research, if there are no kits says no kit found,
     * and during the kit selection starts a new research after a delay
     */
    private val timeoutResearchRunnable = Runnable {
        // The scan is stopped before the UI changes, so no further results arrive while the panes
        // switch.
        mXsDotScannerResearch?.stopScan()

        // With zero kits, the mode picks which "no kit found" pane replaces the searching
        // indicator.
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
        // Only selection mode restarts the search, 3000 ms later; in kit-change mode it stays
        // stopped.
        if (isResearchForSelection)
            timeoutScan4.postDelayed(startResearchRunnable, 3000)

        stopRefreshAnimation()
        // The isRunning check limits cancel to an animation that is still running.
        if (researchingTextValueAnimator.isRunning)
            researchingTextValueAnimator.cancel()

    }


    /*
    connect devices and start the timer for checking the kit connection
     */
    private fun connectDevices() {
        // An empty list returns before anything is scheduled, so no status refresh is posted.
        if (device_list.isEmpty()) {
            Log.w("ConnectDevices", "Nessun dispositivo da connettere.")
            return
        }

        for (dev in device_list) {
            val address = dev.address
            val existing = mSensorViewModel?.getSensor(address)

            // A known sensor in any state other than disconnected (connected or connecting) is
            // skipped, while unknown addresses are connected. For example, with two devices and
            // the first one connecting, only the second is requested.
            if (existing != null && existing.connectionState != DotDevice.CONN_STATE_DISCONNECTED) {
                Log.w("ConnectDevices", "Dispositivo $address già connesso o in connessione.")
                continue
            }

            mSensorViewModel?.connectSensor(requireContext(), dev)
            Log.i("ConnectDevices", "Connessione richiesta per $address")
        }

        // With fewer than two devices, connections are requested but no overlay hiding or status
        // refresh is scheduled.
        if (device_list.size >=2) {
            if (!thereWasAKitConnectionProblem) {
                // This runs on a new main-looper handler, not timeoutScan2, so removeCallbacks in
                // disconnectPreviousConnectedDevices does not cancel it; with a null binding, its
                // view updates do nothing.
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

                // The kit is recorded right away, not after the 8000 ms delay.
                mDeviceInformationViewModel?.setConnectedDevice(selectedKit)
            }

            // The refresh at 5000 ms comes before the overlays hide at 8000 ms.
            timeoutScan2.postDelayed(timeoutScanRunnable2, 5000)
        }
    }


    /*
        Disconnects the previously connected sensors, if they are still connected
     */
    private fun disconnectPreviousConnectedDevices() {
        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2

        // Sensors are disconnected only when logSession is non-null and both addresses are
        // non-blank; the logging, cancellation and counter reset below always run.
        if (getLsVM().logSession != null) {
            if (!bt1.isNullOrBlank() && !bt2.isNullOrBlank()) {
                // Both sensors are captured now, and the state of sensor2Connect is read again
                // when the delayed block runs.
                val sensor1Connect = mSensorViewModel?.getSensor(bt1)
                val sensor2Connect = mSensorViewModel?.getSensor(bt2)

                if (sensor1Connect?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                    mSensorViewModel?.disconnectSensor(bt1)
                    mSensorViewModel?.removeDevice(bt1)
                }

                // The second sensor is released 60 ms after the first, and then
                // disconnectAllSensors runs.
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
        // Cancels a pending timeoutScanRunnable2, so the previous pair's icons and batteries are
        // not redrawn after the switch.
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        numDevices = 0
    }


}
