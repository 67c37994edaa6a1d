/*
 * Scan results are handled in one of two modes, chosen by isResearchScan. In research mode,
 * addresses listed by the device-information view model are recorded once each and matched against
 * the sensor pairs in mapOfKnownKits2, and a kit is published once both of its addresses have been
 * seen. Scanning stops when the count of distinct known addresses reaches twice the stored kit
 * list. In the other mode, the addresses held by the sensor view model are collected for
 * connection until both are found. Activity and permission results then chain Bluetooth enabling,
 * permission requests and a delayed device search.
 */
package it.dorriza.euleriaapp.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.FilterProfileInfo
import com.pelbelia.dot.android.sdk.utils.DotScanner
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
import kotlin.system.exitProcess

// This excerpt of MainActivityStartFragment handles Bluetooth scan callbacks, the kit discovery
// bookkeeping, and the results of activity and permission requests. Its other members are declared
// in other parts; the ones used here are:
//   private fun stopRefreshAnimation()
//   private fun researchDevices()
//   private fun advancedGeolocalizationCheck()
//   private fun requestAllRequiredPermissions()
//   private fun checkBluetoothState()
//   private fun areAllRequiredPermissionsGranted(): Boolean
//   private fun showPermissionDeniedDialog()
class MainActivityStartFragment() : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {

    //Binding
    private var _binding: FragmentMainActivityStartBinding? = null

    //TAG
    private val TAG = MainActivityStartFragment::class.java.simpleName

    //request id (assigned during construction)
    private val REQUEST_ENABLE_BLUETOOTH: Int
    /**
     * Both this code and REQUEST_PERMISSION_LOCATION enter the same branch of
     * onRequestPermissionsResult, but only the location code, with fine location granted, leads to
     * a further permission request.
     */
    private val MY_PERMISSIONS_REQUEST: Int
    private val REQUEST_PERMISSION_LOCATION: Int

    //Sensor
    private var mXsDotScanner: DotScanner? = null
    /**
     * Holds the devices accepted in connection mode and is searched by address, so a device
     * reported again by the scanner adds nothing a second time.
     */
    private var device_list: ArrayList<BluetoothDevice> = ArrayList()
    private var mDialog: AlertDialog? = null
    /**
     * Selects the branch of onDotScanned: true collects known kits, false collects the two sensors
     * to connect.
     */
    private var isResearchScan: Boolean = true
    /**
     * Counts devices accepted in connection mode; reaching 2 stops the scan.
     */
    private var numDevices = 0
    private var numOfKits = 0
    /**
     * Distinct known addresses seen in research mode; the result of add gates kit matching, and
     * its size is compared with twice listFromDB's size.
     */
    private var mutableSet = mutableSetOf<String>()
    /**
     * Maps each kit to two flags: index 0 marks bt_address_1 as seen and index 1 marks
     * bt_address_2, so each flag list needs at least two elements.
     */
    private var mapOfKnownKits2: MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> =
        mutableMapOf()

    /**
     * Filled together with device_list, one address per accepted device.
     */
    private var foundAddressesForConnection: MutableList<String> = mutableListOf()

    /**
     * Kits already published; duplicates are recognised by their address pair in
     * helperCheckDiscoveredStatus rather than by set equality.
     */
    private var listOfFoundKits: MutableSet<ProductSensor> = mutableSetOf()


    //live data
    private var mSensorViewModel: SensorViewModel? = null
    /**
     * A null list counts as size 0, making the stop threshold 0, so the first new known address
     * ends the research scan.
     */
    private var listFromDB: List<ProductSensor>? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    //Animation
    private var researchingTextValueAnimator = ValueAnimator()

    //handler text
    private var timeoutScan3: Handler = Handler(Looper.getMainLooper())


    /**
     * Removed from timeoutScan3 once all expected addresses are seen; removeCallbacks matches by
     * instance, so this same object must be the one posted.
     */
    private val timeoutResearchRunnable = Runnable {
    }


    /**
     * Called for every advertisement the scanner reports; a null device is ignored before either
     * mode runs.
     */
    override fun onDotScanned(device: BluetoothDevice?, rssi: Int) {
        if (device == null) return
        val deviceAddress = device.address

        if (isResearchScan) {
            // Without the view model the list is empty, so no device counts as known in research
            // mode.
            val listOfAddress = mDeviceInformationViewModel?.listOfAddress ?: emptyList()

            val containDot = listOfAddress.contains(deviceAddress)
            if (containDot) {
                // add returns false for an address already recorded, so repeated advertisements
                // from one sensor do not rerun the kit matching.
                val mutableSetFound = mutableSet.add(deviceAddress)
                if (mutableSetFound) {

                    // Every kit is visited, so an address shared by several kits marks each of
                    // them; kits that were already complete reach the helper again and are skipped
                    // by its duplicate check.
                    mapOfKnownKits2.forEach { (_, entry) ->
                        val (kit, status) = entry
                        if (kit.bt_address_1 == deviceAddress)
                            status[0] = true
                        else if (kit.bt_address_2 == deviceAddress)
                            status[1] = true
                        // A kit counts as found once both of its sensors have been seen
                        if (status[0] && status[1]) {
                            helperCheckDiscoveredStatus(status[0], status[1], kit)
                        }
                    }
                    // Counts addresses, not complete kits: with 3 stored kits the threshold is 6,
                    // so the sixth distinct known address re-enables both buttons, cancels the
                    // timeout, stops the animation and stops the scan.
                    if (mutableSet.size >= (listFromDB?.size ?: 0) * 2) {
                        _binding?.continueWithoutKitButton?.isClickable = true
                        _binding?.refreshButton?.isClickable = true
                        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                        stopRefreshAnimation()
                        mXsDotScanner?.stopScan()

                    }
                }
            }
        } else {
            // True only when no collected device has this address yet.
            val deDupe = if (device_list.any { it.address == deviceAddress }) false else true
            if (deDupe) {
                // An address matches when it equals btAddress1 and its sensor has no connection
                // state; if getSensor yields null, the safe call also gives null, so an unknown
                // sensor matches too.
                val containDotTx =
                    deviceAddress == mSensorViewModel?.btAddress1 &&
                            mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1)?.connectionState == null
                val containDotRx = deviceAddress == mSensorViewModel?.btAddress2 &&
                        mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2)?.connectionState == null
                if (containDotTx || containDotRx) {
                    foundAddressesForConnection.add(deviceAddress)
                    device_list.add(device)
                    numDevices += 1
                    // Duplicates are skipped and only the two view-model addresses are accepted,
                    // so a count of two means btAddress1 and btAddress2 have both been found.
                    if (numDevices >= 2) {
                        mXsDotScanner?.stopScan()
                    }
                }
            }
        }
    }

    /**
     * Clears both flags on every kit but keeps the entries, mutableSet and listOfFoundKits, so a
     * kit has to have both sensors marked again before it counts as complete once more.
     */
    private fun restMapOfKnownKits() {
        mapOfKnownKits2.keys.forEach { kitSet ->
            val (_, status) = mapOfKnownKits2[kitSet]!!
            status[0] = false
            status[1] = false
        }
    }

    /**
     * Publishes a complete kit once, identified by its pair of addresses; calls with either flag
     * false do nothing.
     */
    private fun helperCheckDiscoveredStatus(
        sensor1Status: Boolean,
        sensor2Status: Boolean,
        productSensor: ProductSensor
    ) {
        if (sensor1Status && sensor2Status) {
            if (listOfFoundKits.any {
                    it.bt_address_1 == productSensor.bt_address_1 && it.bt_address_2 == productSensor.bt_address_2
                }) {

            } else {
                // Only the first published kit swaps the searching text and its animation for the
                // list, because the text stays hidden afterwards.
                if (_binding?.textViewReserching?.isVisible == true) {
                    _binding?.textViewReserching?.visibility = View.GONE
                    researchingTextValueAnimator.cancel()
                    _binding?.layoutRecyclerContainer?.visibility = View.VISIBLE
                }
                listOfFoundKits.add(productSensor)
                numOfKits = listOfFoundKits.size
                // Sends a new list copied from the set on each addition, so the view model always
                // receives every found kit rather than only the newest.
                mDeviceInformationViewModel?.setKitsToList(listOfFoundKits.toMutableList())
            }
        }
    }

    override fun onSensorClick(v: View?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onBatteryChanged(address: String?, status: Int, percentage: Int) {
        TODO("Not yet implemented")
    }

    override fun onScanTriggered(started: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDotConnectionChanged(address: String?, state: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotServicesDiscovered(address: String?, status: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotFirmwareVersionRead(address: String?, version: String?) {
        TODO("Not yet implemented")
    }

    override fun onDotTagChanged(address: String?, tag: String?) {
        TODO("Not yet implemented")
    }

    override fun onDotBatteryChanged(address: String?, status: Int, percentage: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotDataChanged(address: String?, data: DotData?) {
        TODO("Not yet implemented")
    }

    override fun onDotInitDone(address: String?) {
        TODO("Not yet implemented")
    }

    override fun onDotButtonClicked(address: String?, timestamp: Long) {
        TODO("Not yet implemented")
    }

    override fun onDotPowerSavingTriggered(address: String?) {
        TODO("Not yet implemented")
    }

    override fun onReadRemoteRssi(address: String?, rssi: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotOutputRateUpdate(address: String?, rate: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotFilterProfileUpdate(address: String?, profile: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotGetFilterProfileInfo(address: String?, profiles: ArrayList<FilterProfileInfo>?) {
        TODO("Not yet implemented")
    }

    override fun onSyncStatusUpdate(address: String?, synced: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onDotHeadingChanged(address: String?, heading: Int, accuracy: Int) {
        TODO("Not yet implemented")
    }

    override fun onDotRotLocalRead(address: String?, rotation: FloatArray?) {
        TODO("Not yet implemented")
    }


    /**
     * Handles the result of the Bluetooth enable request; other request codes are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            TAG,
            "onActivityResult() - requestCode = $requestCode, resultCode = $resultCode"
        )

        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                // With Bluetooth on and all permissions granted, the location check runs first and
                // the device search follows about 3 seconds later; otherwise permissions are
                // requested again.
                if (areAllRequiredPermissionsGranted()) {

                    advancedGeolocalizationCheck()
                    // Permessi garantiti e Bluetooth abilitato, proseguire normalmente
                    Handler().postDelayed({
                        researchDevices()
                    }, 3000)

                } else {
                    // Richiedere i permessi se non sono stati concessi
                    requestAllRequiredPermissions()
                }
            } else {
                // Refusing Bluetooth shows a dialog that cannot be dismissed, whose only button
                // finishes the activity and ends the process with code 0.
                val premissionDialog = AlertDialog.Builder(requireContext())
                premissionDialog.setTitle(getString(R.string.errore))
                premissionDialog.setMessage(getString(R.string.abilitare_bluetooth))
                premissionDialog.setCancelable(false)
                premissionDialog.setPositiveButton(
                    getString(R.string.esci)
                ) { dialog, id ->
                    requireActivity().finish()
                    exitProcess(0)
                }
                mDialog = premissionDialog.create()
                mDialog?.show()
            }
        }


    }


    /**
     * Routes both permission request codes; results for other codes are only logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(TAG, "onRequestPermissionsResult() - requestCode = $requestCode")
        Log.d(TAG, "Permissions: ${permissions.joinToString()}")
        Log.d(TAG, "Results: ${grantResults.joinToString()}")
        if (requestCode == MY_PERMISSIONS_REQUEST || requestCode == REQUEST_PERMISSION_LOCATION) {
            // Controlla se il permesso di localizzazione è stato concesso
            val locationPermissionGranted = permissions.zip(grantResults.asIterable())
                .any { (permission, result) -> permission == Manifest.permission.ACCESS_FINE_LOCATION && result == PackageManager.PERMISSION_GRANTED }

            Log.d(TAG, "Location permission granted: $locationPermissionGranted")

            // Any other outcome, including MY_PERMISSIONS_REQUEST with location granted, re-checks
            // the full permission set and then goes on to the Bluetooth check or to the denial
            // dialog.
            if (locationPermissionGranted && requestCode == REQUEST_PERMISSION_LOCATION) {
                // Il permesso è stato concesso, ora richiedi gli altri permessi necessari
                requestAllRequiredPermissions()
            } else {
                // Controlla se tutti i permessi richiesti sono stati concessi
                val allPermissionsGranted = areAllRequiredPermissionsGranted()
                Log.d(TAG, "All permissions granted: $allPermissionsGranted")

                if (allPermissionsGranted) {
                    // I permessi sono stati concessi, controlla lo stato del Bluetooth
                    checkBluetoothState()
                } else {
                    // Mostra un messaggio all'utente che spieghi perché i permessi sono necessari
                    showPermissionDeniedDialog()
                }
            }
        }


    }


}
