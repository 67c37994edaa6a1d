/*
 * Fragment that acts as the click listener, Dot scanner, device and measurement callback, and
 * dialog listener for the start screen. It compares the sensors held by the sensor view model with
 * the two Bluetooth addresses of the connected device, then stores the counts and names the
 * missing sensor in the problem message. It can also move that message horizontally and reset all
 * kit-search state before starting a new scan. The counters, the kit sets and the handlers are
 * shared fragment state that these methods reset. The lateinit kit set and runnable must be
 * assigned before the kit panel is shown.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback, SensorClickInterface,
        ScanClickInterface, BatteryChangedInterface,  DotDeviceCallback,
        DotMeasurementCallback,
        InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {
    /**
     * Nullable view binding backing field, read through binding elsewhere in the fragment.
     */
    private var _binding: FragmentMainActivityStartBinding? = null
    private var isConnectionToKit = false
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var numDevices = 0

    private var numDevicesStillConnected = 0
    private var numOfKits = 0

    /**
     * Set of kit identifiers, so a repeated identifier is stored once; emptied whenever a new kit
     * search starts.
     */
    private val listOfKnownKits = mutableSetOf<String>()

    private var isResearchScan = false

    /**
     * No-argument Handler binds to the Looper of the thread that builds the fragment, which is
     * where the search-timeout runnable is queued.
     */
    private var timeoutScan3: Handler = Handler()
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, for
     * example in showKitConnectionUi.
     */
    private lateinit var listOfFoundKits: MutableSet<ProductSensor>
    private lateinit var timeoutResearchRunnable3: Runnable


    /**
     * Because && binds tighter than ||, the reset branch runs when the sensor model is present
     * with no sensors, or when there is no connected device.
     */
    private fun checkNumberOfConnectedDevice() {
        if (mSensorViewModel != null && mSensorViewModel?.allSensors?.size == 0 || mDeviceInformationViewModel?.connectedDevice == null) {
            numDevices = 0
            numDevicesStillConnected = 0
            binding?.kitConnectionProblemMessage2SecondPart?.text =
                    resources.getString(R.string.kitSensorsSting).lowercase()
        } else {
            if (mDeviceInformationViewModel?.connectedDevice == null) {
                return
            }
            // A null state means that address has no sensor or no connection state, which counts
            // as one device and names that sensor in the message.
            val deviceState_1 = mSensorViewModel?.getSensor(mDeviceInformationViewModel?.connectedDevice?.bt_address_1)?.connectionState
            if (deviceState_1 == null) {
                numDevices = 1
                numDevicesStillConnected = 1
                binding?.kitConnectionProblemMessage2SecondPart?.text =
                        resources.getString(R.string.xssens_dot1).lowercase()
            }
            val deviceState_2 = mSensorViewModel?.getSensor(mDeviceInformationViewModel?.connectedDevice?.bt_address_2)?.connectionState
            // If both sensors are missing, this second check overwrites the message with the
            // second sensor's name, and the counts stay at 1.
            if (deviceState_2 == null) {
                numDevices = 1
                numDevicesStillConnected = 1
                binding?.kitConnectionProblemMessage2SecondPart?.text =
                        resources.getString(R.string.xssens_dot2).lowercase()
            }
        }
    }

    /**
     * Removes the start constraint of the message's first part and reattaches it to the parent's
     * start, offset by margin converted through dpTpPx.
     */
    private fun itemConstraintLayoutChanges(margin: Float) {
        binding.let {
            // The !! operators throw if the binding or these views are null, so call this only
            // while the view exists.
            val constraintLayout: ConstraintLayout = it?.layoutSensorConnectionProblem!!
            val cs: ConstraintSet = ConstraintSet()
            val returnCode = this.dpTpPx(margin)
            cs.clone(constraintLayout)
            cs.clear(binding?.kitConnectionProblemMessage2FirstPart?.id!!, ConstraintSet.START)
            cs.connect(
                binding?.kitConnectionProblemMessage2FirstPart?.id!!,
                ConstraintSet.START,
                binding?.layoutSensorConnectionProblem!!.id,
                ConstraintSet.START,
                returnCode
            )
            cs.applyTo(constraintLayout)
        }
    }


    /**
     * Shows the kit-selection overlay with an active cancel button and switches the fragment to
     * research-scan mode.
     */
    private  fun showKitConnectionUi(){
        binding?.layoutMask?.visibility = View.VISIBLE
        binding?.layaoutKitSelection?.visibility = View.VISIBLE
        binding?.kitSelectionMessge3?.text =resources.getText(R.string.kitSelectionPopUpMsg3)
        binding?.continueWithoutKitButton?.text = resources.getText(R.string.logout_dialog_cancel_button_text)
        binding?.continueWithoutKitButtonInactive?.text = resources.getText(R.string.logout_dialog_cancel_button_text)
        binding?.continueWithoutKitButton?.visibility = View.VISIBLE
        binding?.continueWithoutKitButtonInactive?.visibility = View.GONE
        binding?.refreshButton?.isClickable = true
        binding?.continueWithoutKitButton?.isClickable = true
        isResearchScan = true
        isConnectionToKit = false
        numOfKits = 0

        // Clears every record of earlier kits, so that results from a previous scan do not appear
        // in the new one.
        listOfKnownKits.clear()
        listOfFoundKits.clear()
        hardwareAdapter.clearAll()
        restMapOfKnownKits()
        binding?.useKitButton?.text = getString(R.string.withKit)
        val runnable: Runnable = Runnable{researchDevices() }
        // Cancels a pending search timeout; the delayed search below goes on a separate Handler,
        // so this call cannot cancel that search.
        timeoutScan3.removeCallbacks(timeoutResearchRunnable3)
        // restart the device search shortly after the panel is shown
        Handler().postDelayed(runnable, 200)
    }

}
