/*
 * Scans over Bluetooth for the paired sensors of kits and updates the patient screen as they are
 * found. Scanner results arrive in onDotScanned, which works in one of two modes chosen by
 * isResearchScan. A research scan marks each known kit's two sensor slots in mapOfKnownKits and
 * publishes every kit whose sensors were both seen to the device-information view model. A normal
 * scan collects the two addresses held by the sensor view model, then stops scanning and connects.
 * Permission results gate the flow, and counters and sets such as mutableSet, device_list and
 * numDevices accumulate across scanner callbacks.
 */
package it.dorriza.euleriaapp.fragment

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.FilterProfileInfo
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlin.Pair
import java.util.TreeMap

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    private val TAG = PatientMainActivityFragment::class.java.simpleName

    /**
     * onRequestPermissionsResult accepts both request codes, but only REQUEST_PERMISSION_LOCATION
     * with location granted leads on to requesting the remaining permissions.
     */
    private val REQUEST_PERMISSION_LOCATION = 0
    private val MY_PERMISSIONS_REQUEST = 11

    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mXsDotScanner: DotScanner? = null
    /**
     * Holds devices matched in a normal scan, so that repeated advertisements from the same
     * address are ignored.
     */
    private var device_list = ArrayList<BluetoothDevice>()
    /**
     * Counts matched devices in a normal scan; reaching two ends the scan and starts connecting.
     */
    private var numDevices = 0
    private var numOfKits = 0
    /**
     * In a research scan, twice its size is the number of distinct addresses to wait for. A null
     * list counts as zero, so the first new matching address already ends the scan.
     */
    private var listFromDB: List<ProductSensor>? = null
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    private var isConnectiongToKit = false
    /**
     * Chooses, in helperCheckDiscoveredStatus, between filling the kit-selection list and the
     * kit-change list.
     */
    private var isResearchForSelection = false
    private var isResearchScan = false
    private var foundAddressesForConnection: MutableList<String> = mutableListOf()
    /**
     * Handler on which timeoutResearchRunnable runs. The callback is removed once every expected
     * address is seen, so the timeout cannot fire after the scan has already ended.
     */
    private var timeoutScan3: Handler? = null

    /**
     * A set, so a kit reported again is not listed twice; a fresh list copy is handed to the view
     * model each time.
     */
    private var listOfFoundKits: MutableSet<ProductSensor> = mutableSetOf()

    /**
     * Addresses seen during the current research scan; add() returns false on a repeat, which
     * skips all further work for that address.
     */
    private var mutableSet: MutableSet<String> = mutableSetOf()

    /**
     * Keyed by kit set. The Boolean list holds two flags: index 0 is set when bt_address_1 has
     * been seen, index 1 when bt_address_2 has.
     */
    private var mapOfKnownKits: Map<String, Pair<ProductSensor, MutableList<Boolean>>> = mapOf()

    /**
     * Ends the research visually when the timeout fires before all addresses are found.
     */
    private val timeoutResearchRunnable = Runnable {
        stopRefreshAnimation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.d(TAG, "onRequestPermissionsResult() - requestCode = $requestCode")
        Log.d(TAG, "Permissions: ${permissions.joinToString()}")
        Log.d(TAG, "Results: ${grantResults.joinToString()}")

        // Each permission is paired with its result by index, and the result counts only if fine
        // location appears with PERMISSION_GRANTED.
        if (requestCode == MY_PERMISSIONS_REQUEST || requestCode == REQUEST_PERMISSION_LOCATION) {
            // Check if location permission is granted
            val locationGranted = permissions.zip(grantResults.asIterable()).any { (perm, result) ->
                perm == Manifest.permission.ACCESS_FINE_LOCATION && result == PackageManager.PERMISSION_GRANTED
            }

            Log.d(TAG, "Location permission granted: $locationGranted")

            // Handle location permission request
            if (locationGranted && requestCode == REQUEST_PERMISSION_LOCATION) {
                // Returning here skips the all-granted check for this result, so no denial dialog
                // appears while the remaining permissions are still being requested.
                requestAllRequiredPermissions()
                return
            }

            // Check if all required permissions are granted
            val allPermissionsGranted = areAllRequiredPermissionsGranted()
            Log.d(TAG, "All permissions granted: $allPermissionsGranted")

            // Bluetooth state is checked only when every required permission is granted; otherwise
            // the user sees the denial dialog.
            if (allPermissionsGranted) {
                checkBluetoothState()
            } else {
                showPermissionDeniedDialog()
            }
        }
    }

    /**
     * Handles each scan result according to isResearchScan; null devices are dropped.
     */
    override fun onDotScanned(device: BluetoothDevice?, rssi: Int) {
        if (device == null) return

        val address = device.address

        if(isResearchScan) {
            // Mark each known kit's sensors as discovered and stop once every kit has been seen
            if (mDeviceInformationViewModel?.listOfAddress.orEmpty().contains(address)) {
                if (mutableSet.add(address)) {
                    // Every kit is checked, so an address is flagged in each kit that lists it in
                    // either slot.
                    for ((kitSetId, pair) in mapOfKnownKits) {
                        val (kit, deviceStatusList) = pair

                        if (kit.bt_address_1 == address) {
                            deviceStatusList[0] = true
                        } else if (kit.bt_address_2 == address) {
                            deviceStatusList[1] = true
                        }


                        if (deviceStatusList[0] && deviceStatusList[1]) {
                            helperCheckDiscoveredStatus(deviceStatusList[0], deviceStatusList[1], kit)
                        }
                    }


                    // Example: with 3 kits from the database, the scan stops after 6 distinct
                    // known addresses; the pending timeout is cancelled first so it does not run
                    // again later.
                    if (mutableSet.size >= (listFromDB?.size ?: 0) * 2) {
                        timeoutScan3?.removeCallbacks(timeoutResearchRunnable)
                        stopRefreshAnimation()
                        mXsDotScanner?.stopScan()
                    }
                }
            }


        } else {
            if (device_list.any { it.address == address }) {
                return
            }

            val deviceMapping = mSensorViewModel?.btAddress1
            val deviceMapping2 = mSensorViewModel?.btAddress2

            // An address matches only if it equals btAddress1 and that sensor has no
            // connectionState yet. A null sensor from getSensor also yields null, so it counts as
            // not yet initialised.
            val isFirstDeviceInit = if (address == deviceMapping) {
                val sensorTmp = mSensorViewModel?.getSensor(deviceMapping)
                sensorTmp?.connectionState == null
            } else false

            val isSecondDeviceInit = if (address == deviceMapping2) {
                val sensorTmp = mSensorViewModel?.getSensor(deviceMapping2)
                sensorTmp?.connectionState == null
            } else false

            // Only addresses that match one of the two expected sensors are recorded for
            // connection.
            if (isFirstDeviceInit || isSecondDeviceInit) {
                foundAddressesForConnection.add(address)
                device_list.add(device)
                numDevices++
                if(numDevices >= 2) {
                    // Once both sensors are found, scanning stops and the refresh button is made
                    // inactive, so a new scan cannot start while connectDevices runs.
                    mXsDotScanner?.stopScan()


                    fragmentBinding?.refreshButtonPatient?.isClickable = false

                    fragmentBinding?.refreshButtonPatient?.background =  resources.getDrawable(
                        R.drawable.refresh_inactive,
                        context?.theme
                    )

                    connectDevices()

                }

            }
        }
    }

    /**
     * Builds a map ordered by set key, with both flags false. Only the first kit seen for each set
     * is kept, and a null set throws on the !! check.
     */
    private fun createKitMap(kitList: List<ProductSensor>): Map<String, Pair<ProductSensor, MutableList<Boolean>>> {
        val map = TreeMap<String, Pair<ProductSensor, MutableList<Boolean>>>()

        for (kit in kitList) {
            var kitValues = map[kit.set!!]


            // This is the first time this kit.set is encountered, create a new entry
            if (kitValues == null) {
                kitValues = Pair(kit, mutableListOf(false, false)) // Initialize both statuses as false
                map[kit.set!!] = kitValues
            }


        }

        return map
    }

    /**
     * Clears both discovery flags of every kit while keeping the entries, so a new research scan
     * can mark them again; the keys come from the map itself, so each lookup finds an entry.
     */
    private fun restMapOfKnownKits() {
        for (kitSet in mapOfKnownKits.keys) {
            mapOfKnownKits[kitSet]?.second!!.let { boolList ->
                boolList[0] = false
                boolList[1] = false
            }
        }
    }

    /**
     * Does something only when both sensors of the kit were seen. In selection mode, any found kit
     * is listed.
     */
    private fun helperCheckDiscoveredStatus(sensor1Status: Boolean, sensor2Status: Boolean, productSensor: ProductSensor) {
        if (sensor1Status && sensor2Status) {
            if(isResearchForSelection) {
                // The first kit found replaces the researching placeholder with the list; later
                // kits find it already hidden.
                if (fragmentBinding?.researchingForKits?.visibility == View.VISIBLE) {
                    fragmentBinding?.researchingForKits?.visibility = View.GONE
                    fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.VISIBLE
                }

                numOfKits++
                listOfFoundKits.add(productSensor)
                mDeviceInformationViewModel?.setKitsToList(listOfFoundKits.toMutableList())

            } else {
                // is changing kit
                if (fragmentBinding?.kitChangeResearching?.visibility == View.VISIBLE) {
                    fragmentBinding?.kitChangeResearching?.visibility = View.GONE
                    fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.VISIBLE
                }

                // When changing kits, only kits from a different set than the connected device are
                // listed; with no connected device nothing is added.
                if(mDeviceInformationViewModel?.connectedDevice != null) {
                    if (mDeviceInformationViewModel?.connectedDevice?.set!! != productSensor.set!!) {
                        numOfKits++
                        listOfFoundKits.add(productSensor)
                        mDeviceInformationViewModel?.setKitsToList(listOfFoundKits.toMutableList())
                    }
                }

            }
        }
    }

    /**
     * Looks up resources by name from kitLabel: drawable "outline_text_box_<kitLabel>" and a
     * string named kitLabel. getIdentifier returns 0 for a missing name, and getDrawable or
     * getString then throws Resources.NotFoundException.
     */
    fun setKitNameInPatientMainActivityStartFragment(kitLabel: String) {
        fragmentBinding?.kitNameLayoutPatient?.visibility = View.GONE
        fragmentBinding?.kitNameLayoutActivePatient?.visibility = View.VISIBLE

        val backgroundOutLine = resources.getIdentifier("outline_text_box_$kitLabel", "drawable", context?.packageName)
        fragmentBinding?.kitNameLayoutActivePatient?.background = resources.getDrawable(
            backgroundOutLine,
            context?.theme
        )

        val kitNameId = resources.getIdentifier(kitLabel, "string", context?.packageName)
        fragmentBinding?.kitNameTextViewPatient?.text = getString(kitNameId)
    }

    /**
     * Shows the HTML-styled problem message, swaps the use button for its active form labelled
     * retry, hides the connecting indicator, and re-enables refresh and new connection attempts.
     */
    private fun setUiForSensorProblem() {
        val text = resources.getString(R.string.kitSelectionPopUpMsg7)
        val styledText: Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        fragmentBinding?.kitSelectionMessge3Patient?.text = styledText
        fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
        fragmentBinding?.useKitButtonActivePatient?.visibility = View.VISIBLE
        fragmentBinding?.useKitButtonActivePatient?.text = resources.getString(R.string.retry)
        fragmentBinding?.isConnectingButton?.visibility = View.GONE
        fragmentBinding?.refreshButtonPatient?.isClickable = true
        isConnectiongToKit = false
    }

    /**
     * The click, scan-trigger and battery interface callbacks have empty bodies, so these events
     * are not acted on here.
     */
    override fun onSensorClick(v: View, position: Int) {
    }

    override fun onBatteryChanged(address: String, status: Int, percentage: Int) {
    }

    override fun onScanTriggered(trigger: Boolean) {
    }

    /**
     * Every Dot device and measurement callback below has an empty body; connection, battery, data
     * and sync events are not acted on in this class.
     */
    override fun onDotConnectionChanged(address: String, state: Int) {
    }

    override fun onDotServicesDiscovered(address: String, state: Int) {
    }

    override fun onDotFirmwareVersionRead(address: String, version: String) {
    }

    override fun onDotTagChanged(address: String, tag: String) {
    }

    override fun onDotBatteryChanged(address: String, status: Int, percentage: Int) {
    }

    override fun onDotDataChanged(address: String, data: DotData) {
    }

    override fun onDotInitDone(address: String) {
    }

    override fun onDotButtonClicked(address: String, timestamp: Long) {
    }

    override fun onDotPowerSavingTriggered(address: String) {
    }

    override fun onReadRemoteRssi(address: String, rssi: Int) {
    }

    override fun onDotOutputRateUpdate(address: String, outputRate: Int) {
    }

    override fun onDotFilterProfileUpdate(address: String, filterProfileIndex: Int) {
    }

    override fun onDotGetFilterProfileInfo(address: String, filterProfileInfoList: ArrayList<FilterProfileInfo>) {
    }

    override fun onSyncStatusUpdate(address: String, isSynced: Boolean) {
    }

    override fun onDotHeadingChanged(address: String, status: Int, result: Int) {
    }

    override fun onDotRotLocalRead(address: String, localAxes: FloatArray) {
    }

}
