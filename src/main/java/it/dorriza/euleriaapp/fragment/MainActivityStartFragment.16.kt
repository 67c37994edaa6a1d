/*
 * Drives the sensor-kit scan and connection screen. A scan-timeout runnable stops the scanner and
 * picks a UI state from the number of devices found: none, one, or otherwise. Each count has two
 * outcomes, chosen by whether an earlier kit connection problem is being handled. After a
 * successful reconnection the problem panel is hidden five seconds later and flags are set on the
 * shared user view model. Resetting clears all counters and lists before a new scan starts, and
 * the kit name view is filled from resources looked up by the kit label.
 */
package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface,
    BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {

    /**
     * Every use goes through a safe call, so while this is null, stopping the scan does nothing.
     */
    private var mXsDotScanner: DotScanner? = null
    private lateinit var device_list: ArrayList<BluetoothDevice>
    /**
     * Read by the timeout runnable: 0 and 1 have their own branches, and any other value takes the
     * connect path.
     */
    private var numDevices: Int = 0
    /**
     * Used only when exactly one device was found, to decide whether numDevices stays 1 or drops
     * back to 0.
     */
    private var numDevicesStillConnected: Int = 0
    private var selectedKit: ProductSensor? = null
    private var selectedKitPosition: Int = 0
    private var mSensorViewModel: SensorViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * When true, the timeout updates the kit-problem panel instead of the selection list; the
     * two-device path clears it.
     */
    private var thereWasAKitConnectionProblem:Boolean = false
    private var hasKitProblemComeFromExercise:Boolean = false
    private var listOfFoundKits: MutableSet<ProductSensor>? = null
    /**
     * With one device found, its first entry is compared with the view model's btAddress1 to tell
     * which sensor of the kit answered; it must be non-null then or the !! throws.
     */
    private var foundAddressesForConnection: MutableList<String>? = null

    private var btAddress1: String? = null

    private var _binding: FragmentMainActivityStartBinding? = null

    /**
     * Requires selectedKit to be set beforehand; otherwise the !! throws.
     */
    private fun onKitSelectedClick() {
        onKitSelected(selectedKit!!)
    }

    // Runs when the scan times out: stops the scan and updates the UI according to the number of found devices
    private val timeoutScanRunnable = Runnable {
        mXsDotScanner?.stopScan()
        // No device found
        if (numDevices==0) {

            if (thereWasAKitConnectionProblem) {
                setUiForFailedReconnectionInKitConnectionProblemPanel()
            } else {
                setUiForSensorProblem()

                // The safe cast leaves the sensor indicators untouched when no holder is bound at
                // selectedKitPosition.
                val holder = _binding?.recyclerSensorSelection?.findViewHolderForLayoutPosition(selectedKitPosition) as? SensorsListAdapter.SensorsViewHolder

                holder?.sensor1Inactive()
                holder?.sensor2Inactive()
            }

            // One device found
        } else if (numDevices==1) {
            // For example, one device found and 0 still connected resets numDevices to 0, so later
            // logic counts no devices.
            if (numDevicesStillConnected == 0) {
                numDevices = 0
            } else {
                numDevices = 1
            }

            if (thereWasAKitConnectionProblem) {

                setUiForFailedReconnectionInKitConnectionProblemPanel()

            } else {
                setUiForSensorProblem()

                // If the single found address equals btAddress1, sensor 1 is shown active and
                // sensor 2 inactive; any other address gives the opposite.
                if (foundAddressesForConnection!![0].equals(mSensorViewModel?.btAddress1)) {
                    val holder = _binding?.recyclerSensorSelection?.findViewHolderForLayoutPosition(selectedKitPosition) as SensorsListAdapter.SensorsViewHolder

                    holder.sensor1Active()
                    holder.sensor2Inactive()

                } else {
                    val holder = _binding?.recyclerSensorSelection?.findViewHolderForLayoutPosition(selectedKitPosition) as SensorsListAdapter.SensorsViewHolder

                    holder.sensor1Inactive()
                    holder.sensor2Active()
                }

            }

            // Two devices found
        } else {
            // try to connect
            connectDevices()
            // if there was a problem, we should display in the correct way a different message
            if (thereWasAKitConnectionProblem) {
                // reset thereWasAKitConnectionProblem
                thereWasAKitConnectionProblem = false
                // set a little message to say actually numDevices is 2 (2 sensors connected back)
                _binding?.kitConnectionProblemMessage1?.visibility = View.GONE
                // Hides every message and button of the problem panel so that only the
                // connection-done text is left visible.
                _binding?.kitConnectionProblemMessage2FirstPart?.visibility = View.GONE
                _binding?.kitConnectionProblemMessage2ThirdPart?.visibility = View.GONE
                _binding?.textViewComma?.visibility = View.GONE
                _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE
                _binding?.riconnectionButtonKitProblemActive?.visibility = View.GONE
                _binding?.kitConnectionFailedMessage?.visibility = View.GONE
                // Which inactive buttons are showing depends on where the problem came from; the
                // flag is consumed here.
                if (hasKitProblemComeFromExercise) {
                    hasKitProblemComeFromExercise = false
                    _binding?.changeKitButtonInExerciseInactive?.visibility = View.GONE
                    _binding?.saveAndExitKitButtonInactive?.visibility = View.GONE
                } else {
                    _binding?.changeKitButtonKitProblemInactive?.visibility = View.GONE
                }
                _binding?.riconnectionButtonKitProblemInactive?.visibility = View.GONE
                _binding?.kitConnectionProblemMessage2SecondPart?.visibility = View.GONE
                _binding?.textViewConnectionDone?.visibility = View.VISIBLE
                // wait five seconds and then hide the pannel
                Handler().postDelayed({
                    // Runs 5000 ms later on the looper of the thread that built the Handler; the
                    // safe calls skip the view changes if the binding was cleared by then.
                    _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
                    _binding?.layoutMask?.visibility = View.GONE
                    // Clears the problem flag and raises the restart and reconnected flags for
                    // whoever observes mUserInformation.
                    mUserInformation?.kitConnectionProblem?.value = false
                    mUserInformation?.shouldRestartBalanceEval?.value = true
                    mUserInformation?.sensorReconnected?.value = true
                },5000)
            } else {
                // With no pending problem, finding two devices swaps the continue-without-kit
                // button for its inactive form and dims the refresh icon.
                _binding?.continueWithoutKitButton?.visibility = View.GONE
                _binding?.continueWithoutKitButtonInactive?.visibility = View.VISIBLE
                _binding?.refreshButton?.setBackground(resources.getDrawable(R.drawable.refresh_inactive, context?.theme))
            }
        }
    }

    /**
     * Shows the retry state of the problem panel. From an exercise, the in-exercise change-kit and
     * save-and-exit buttons are enabled; otherwise only the panel's own change-kit button is.
     */
    private fun setUiForFailedReconnectionInKitConnectionProblemPanel() {
        _binding?.kitConnectionProblemMessage1?.visibility = View.GONE

        if (!hasKitProblemComeFromExercise) {
            _binding?.changeKitButtonKitProblemActive?.visibility = View.VISIBLE
            _binding?.changeKitButtonKitProblemInactive?.visibility = View.GONE
            _binding?.changeKitButtonKitProblemActive?.isClickable = true
        } else {
            _binding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            _binding?.changeKitButtonInExerciseActive?.isClickable = true
            _binding?.changeKitButtonInExerciseInactive?.visibility = View.GONE
            _binding?.saveAndExitKitButton?.visibility = View.VISIBLE
            _binding?.saveAndExitKitButton?.isClickable = true
            _binding?.saveAndExitKitButtonInactive?.visibility = View.GONE
            _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE
        }
        _binding?.riconnectionButtonKitProblemInactive?.visibility = View.GONE
        _binding?.riconnectionButtonKitProblemActive?.visibility = View.VISIBLE
        _binding?.kitConnectionFailedMessage?.visibility = View.VISIBLE
        val thirdPartOfKitConnectionProblemText = resources.getString(R.string.thirdPartOfKitConnectionProblem)
        // FROM_HTML_MODE_LEGACY turns the markup in the string resource into styled spans.
        val thirdPartOfKitConnectionProblemSpanned: Spanned = Html.fromHtml(thirdPartOfKitConnectionProblemText, Html.FROM_HTML_MODE_LEGACY)
        _binding?.kitConnectionProblemMessage2ThirdPart?.text = thirdPartOfKitConnectionProblemSpanned
        // The reconnection button is relabelled as retry and made clickable again, so the user can
        // start another attempt.
        _binding?.riconnectionButtonKitProblemActive?.text = resources.getString(R.string.retry)
        _binding?.riconnectionButtonKitProblemActive?.isClickable = true
    }

    private fun researchDevicesClick() {
        researchDevices()
    }

    private fun goToSettingsClick() {
        goToSettingsFragment()
    }

    /**
     * The order matters: counts and collections are emptied before the check and the new scan, so
     * the next timeout counts only devices from this scan. device_list is lateinit and must
     * already be assigned.
     */
    private fun resetAndScanClick() {
        mSensorViewModel?.allSensors?.clear()
        numDevices = 0
        numDevicesStillConnected = 0
        device_list.clear()
        foundAddressesForConnection?.clear()
        listOfFoundKits?.clear()
        checkNumberOfConnectedDevice()
        scanDevices()
    }

    /**
     * Swaps the placeholder kit-name layout for the active one, styled for the given label.
     */
    fun setKitNameInMainActivityStartFragment (kitLabel: String) {
        _binding?.kitNameLayout?.visibility = View.GONE
        _binding?.kitNameLayoutActive?.visibility = View.VISIBLE

        // The name is built from the label; for example, "x" looks up the drawable
        // outline_text_box_x. getIdentifier returns 0 when no such resource exists, and the
        // lookups at 194 and 198 then throw Resources.NotFoundException.
        val imageResourceId: Int = resources.getIdentifier("outline_text_box_$kitLabel",
            "drawable",context?.packageName)

        _binding?.kitNameLayoutActive?.background = resources.getDrawable(imageResourceId, context?.theme)

        // The label itself must also be the name of a string resource, which supplies the
        // displayed kit name.
        val kitResourceId: Int = resources.getIdentifier(kitLabel,
            "string", context?.packageName)
        _binding?.kitNameTextView?.text = getString(kitResourceId)
    }
}
