/*
 * Scans for Dot sensors and drives the patient screen's kit connection panels; it acts as the
 * SDK's scanner, device and measurement callback and as listener for sensor clicks and several
 * dialogs. Scan results collect in shared fields such as the found address list, numDevices and
 * numDevicesStillConnected, plus flags for an earlier kit problem and its source. When the scan
 * time runs out, the timeout runnable stops both scanners and reads those fields to pick the panel
 * to show: a failure state, a partial kit with one sensor marked active, or a restored connection.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {
    /**
     * View binding for the fragment layout; every access is null-safe, so UI updates are skipped
     * while it is null.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    private var mXsDotScannerResearch: DotScanner? = null
    private var mXsDotScanner: DotScanner? = null
    /**
     * Set false whenever a timeout ends with fewer than two sensors and no earlier kit problem.
     */
    private var isConnectiongToKit = false
    private var mSensorViewModel: SensorViewModel? = null
    var mExerciseInformation: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * True while recovering from a lost kit connection; the timeout uses it to choose the problem
     * panel over the normal sensor panel, and clears it once two or more sensors are found.
     */
    private var thereWasAKitConnectionProblem = false
    /**
     * Chooses which inactive buttons get hidden after a successful reconnection; reset in that
     * same step.
     */
    private var hasKitProblemComeFromExercise = false
    /**
     * Addresses found during the scan; with one sensor found, index 0 is compared with the view
     * model's first address.
     */
    private var foundAddressesForConnection: MutableList<String> = ArrayList()
    private var numDevices = 0
    private var numDevicesStillConnected = 0
    /**
     * Row of the chosen kit in whichever sensor list is active, used to find its view holder.
     */
    private var selectedKitPositionInAdapter = 0
    /**
     * Selects between the selection list and the change-selection list when marking sensor states.
     */
    private var isResearchForSelection = false
    private var btAddress1: String? = null

    // Runs when the sensor scan times out: stops the scanners and updates the kit connection UI
    // according to how many sensors were found.
    private val timeoutScanRunnable = Runnable {
        mXsDotScanner?.stopScan()
        mXsDotScannerResearch?.stopScan()

        // Zero or one sensor makes the exit button clickable again so the user can leave the kit
        // screen.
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
            // If the single found sensor has since disconnected, the count drops to 0; for example
            // found 1, still connected 0 gives numDevices 0.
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
                    // Returns early from the runnable if the row is not laid out, since
                    // findViewHolderForLayoutPosition then gives null and the safe cast fails.
                    val viewHolder : SensorsListAdapter.SensorsViewHolder = fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder ?: return@Runnable
                    // A match with the first kit address marks sensor 1 active and sensor 2
                    // inactive; any other address marks the reverse.
                    if (foundAddressesForConnection[0] == mSensorViewModel?.btAddress1!!) {
                        viewHolder.sensor1Active()
                        viewHolder.sensor2Inactive()

                    } else {
                        viewHolder.sensor2Active()
                        viewHolder.sensor1Inactive()
                    }

                }
                else{
                    // Same marking as above, but in the change-selection list.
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
            // After a recovered kit problem, hides every problem message and button and shows the
            // connection-done text.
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


                // The no-argument Handler posts on the Looper of the thread running this runnable;
                // after 5000 ms it hides the problem layout and mask and sets the kit problem
                // LiveData to false.
                Handler().postDelayed({
                    fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                    fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                    mUserInformation?.kitConnectionProblem?.value = false

                }, 5000)
            } else if(mExerciseInformation?.hasAnAlreadyStartedSequence!!){
                lifecycleScope.launch {
                }
            }

        }
    }


}
