/*
 * Drives sensor discovery for a patient screen by checking and requesting the Bluetooth and
 * location runtime permissions, confirming Bluetooth is on and the location settings allow high
 * accuracy, and then scheduling a DotScanner scan. Control runs from checkBluetoothAndPermission
 * to requestAllRequiredPermissions, which either opens the system permission prompt or goes on to
 * checkBluetoothState. That step starts the location settings check and posts timeout5Runnable,
 * which runs researchDevices 3 s later. The handlers, runnables and collections are lateinit, so
 * they must be assigned before these methods run, and a separate handler reacts to connectivity
 * changes with a staggered series of data requests.
 */
package it.dorriza.euleriaapp.fragment

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.AlertDialog
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanSettings
import android.content.DialogInterface
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import kotlinx.coroutines.launch

/**
 * Passed as the callback object when each DotScanner is built, so scan, device and measurement
 * events come back to this fragment along with the dialog and click callbacks it implements.
 */
class PatientMainActivityFragment : Fragment(), DotScannerCallback,
    View.OnClickListener, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface, ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Both view models are nullable and only reached through safe calls, so their updates are
     * skipped while they are unset.
     */
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private val TAG: String = PatientMainActivityFragment::class.java.getSimpleName()
    private val REQUEST_ENABLE_BLUETOOTH: Int = 0
    private var mDialog: AlertDialog? = null
    /**
     * The two scanners are kept apart: scanDevices uses the first and researchDevices the second.
     * Each is created on first use and reused afterwards.
     */
    private var mXsDotScanner: DotScanner? = null
    private var mXsDotScannerResearch: DotScanner? = null
    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var device_list: ArrayList<BluetoothDevice>
    private lateinit var foundAddressesForConnection: MutableList<String>
    /**
     * Gates the offline toast in doSomethingOnNetworkChange.
     */
    var showTheToast: Boolean = false
    private lateinit var timeoutScan: Handler
    private lateinit var timeoutScan3: Handler
    private lateinit var listOfFoundKits: MutableSet<ProductSensor>
    private lateinit var mutableSet: MutableSet<String>
    private lateinit var timeout5Handler: Handler
    // Restarts the research of the sensors when the timeout expires
    private var timeout5Runnable: Runnable = Runnable { researchDevices() }
    private val REQUEST_PERMISSION_LOCATION: Int = 0
    private lateinit var timeoutScanRunnable: Runnable
    private lateinit var timeoutResearchRunnable: Runnable

    /**
     * The permission request is asynchronous, so the returned value reflects the grants at call
     * time, not the user's answer. For example, with Bluetooth on but BLUETOOTH_SCAN denied on
     * Android 12, it returns false. When everything is already granted,
     * requestAllRequiredPermissions also reaches checkBluetoothState and schedules a research.
     */
    private fun checkBluetoothAndPermission(): Boolean {
        requestAllRequiredPermissions()

        val isBluetoothEnabled = Utils.isBluetoothAdapterEnabled(requireActivity())
        val isPermissionGranted = Utils.isLocationPermissionGranted(requireActivity()) && checkNewBlePermissions()
        val result = isBluetoothEnabled && isPermissionGranted

        Log.i(TAG, "checkBluetoothAndPermission() - $result")
        mBluetoothViewModel?.updateBluetoothEnableState(result)

        return result
    }

    private fun advancedGeolocalizationCheck() {
        // Check whether the location settings satisfy a high accuracy request
        activity?.let {
            // Only tests whether the device settings satisfy a high accuracy request. No location
            // updates are started.
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(it)
            val task = client.checkLocationSettings(builder.build())
            task.addOnSuccessListener { locationSettingsResponse ->
                locationSettingsResponse.locationSettingsStates.isLocationPresent
            }
            // A resolvable failure opens the system settings dialog through the activity, and its
            // result goes to the activity with REQUEST_PERMISSION_LOCATION. If the intent cannot
            // be sent, the exception is swallowed and the settings stay unchanged.
            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(
                            it,
                            REQUEST_PERMISSION_LOCATION
                        )
                        // Prompts the user to change the location settings
                    } catch (sendEx: IntentSender.SendIntentException) {
                    }

                }
            }
        }
    }

    /**
     * Starting the discovery of sensors
     */
    private fun startDeviceDiscovery() {

        // Requesting explicitly location permission
        if (ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Only one of the two paths runs per call. When fine location is missing, only that
            // permission is requested, and the Bluetooth check does not run from here.
            Log.d(TAG, "Explicitly requesting location permission")
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(ACCESS_FINE_LOCATION)
                , REQUEST_PERMISSION_LOCATION
            )
        } else {
            // Requesting all required permissions
            requestAllRequiredPermissions()
        }

    }

    /**
     * Getting required permissions based on SDK versions
     */
    private fun getRequiredPermissions(): Array<String> {
        // Both the device API level and the app's target SDK must reach a level for its branch to
        // apply. For example, an Android 12 device with an app targeting 30 falls to the second
        // branch and gets ACCESS_FINE_LOCATION.
        val targetSdkVersion: Int = requireContext().applicationInfo.targetSdkVersion
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S -> {
                arrayOf(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetSdkVersion >= Build.VERSION_CODES.Q -> arrayOf(
                ACCESS_FINE_LOCATION
            )
            else -> arrayOf(ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Requesting permissions not obtained
     */
    private fun requestAllRequiredPermissions() {
        val shouldRequestLocationPermission =
            ContextCompat.checkSelfPermission(
                requireActivity(),
                ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        val requiredPermissions: MutableList<String> = ArrayList(getRequiredPermissions().toList())

        // Fine location is added on top of the SDK-based list whenever it is not granted. On
        // Android 12 and above this gives BLUETOOTH_SCAN, BLUETOOTH_CONNECT and
        // ACCESS_FINE_LOCATION, and the contains check prevents a duplicate on Q and R.
        if (shouldRequestLocationPermission && !requiredPermissions.contains(
                ACCESS_FINE_LOCATION
            )
        ) {
            requiredPermissions.add(ACCESS_FINE_LOCATION)
        }
        val deniedPermissions: MutableList<String> = ArrayList()

        // Only permissions reported as PERMISSION_DENIED are requested again, so the prompt lists
        // just the missing ones.
        requiredPermissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                deniedPermissions.add(permission)
            }
        }
        Log.d(TAG, "Required permissions: $requiredPermissions")
        Log.d(TAG, "Denied permissions: $deniedPermissions")
        // In the request branch checkBluetoothState is not called, so the Bluetooth check waits
        // for whatever code handles the permission result.
        if (deniedPermissions.isNotEmpty()) {
            Log.d(TAG, "Requesting permissions: $deniedPermissions")
            ActivityCompat.requestPermissions(
                requireActivity(),
                deniedPermissions.toTypedArray(),
                MY_PERMISSIONS_REQUEST
            )
        } else {
            Log.d(TAG, "All permissions granted, checking Bluetooth")
            checkBluetoothState()
        }
    }

    private val MY_PERMISSIONS_REQUEST: Int = 0

    /**
     * Checking whether Bluetooth is enabled
     */
    private fun checkBluetoothState() {
        // If the adapter is off, the user is asked to enable it, and no research is scheduled on
        // this call.
        val state = Utils.isBluetoothAdapterEnabled(requireActivity())
        if (!state) {
            Utils.requestEnableBluetooth(requireActivity(), REQUEST_ENABLE_BLUETOOTH)
        } else {
            // Before scanning, we also need to check whether the Geolocalization service is enable
            advancedGeolocalizationCheck()

            // The research runs 3 s later whatever the asynchronous location check returns. Each
            // call posts another copy of the same runnable.
            timeout5Handler.postDelayed(timeout5Runnable, 3000)
            //scheduling the timeout5Runnable to be executed after 3000 milliseconds
        }
    }

    /**
     * Checks only the SDK-based list, not the fine location permission that
     * requestAllRequiredPermissions may add.
     */
    private fun areAllRequiredPermissionsGranted(): Boolean {
        for (permission in getRequiredPermissions()) {
            val checkResult =
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    permission
                )
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Check whether new runtime authorization is obtained based on the SDK version
     *
     * @return True if all permissions are obtained, otherwise false
     */
    private fun checkNewBlePermissions(): Boolean {
        // Below Android 12 these permissions do not exist, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false // If either permission is missing
            }
        }
        return true // All required permissions are granted
    }

    /**
     * Showing permission denied dialog
     */
    private fun showPermissionDeniedDialog() {
        val premissionDialog = AlertDialog.Builder(requireContext())
        premissionDialog.setTitle(getString(R.string.errore))

        premissionDialog.setMessage(getString(R.string.abilitare_permessi))
        premissionDialog.setCancelable(false)
        // The dialog cannot be cancelled, so its only exit finishes the activity and then ends the
        // process.
        premissionDialog.setPositiveButton(getString(R.string.esci),
            DialogInterface.OnClickListener { dialog, which ->
                requireActivity().finish()
                System.exit(0)
            })
        mDialog = premissionDialog.create()
        mDialog?.show()
    }

    /**
     * Triggering the scanning event and resetting all fields related to connected sensors
     **/
    private fun scanDevices() {
        // The lists must already be assigned. The safe call does not protect an uninitialized
        // lateinit property.
        device_list?.clear()
        foundAddressesForConnection?.clear()
        if (mXsDotScanner == null) {
            mXsDotScanner = DotScanner(requireContext(), this)
        }
        mXsDotScanner?.setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        // A no-argument Handler uses the calling thread's looper. The scan starts after 100 ms,
        // and its timeout fires 4000 ms after this call, so the scan itself runs for about 3.9 s.
        Handler().postDelayed({
            mXsDotScanner?.startScan()
        }, 100)
        // Setting a timeout for the scan
        timeoutScanRunnable?.let {
            timeoutScan.postDelayed(it, 4000) //scheduling the timeoutScanRunnable to be executed after 4000 milliseconds
        }
    }

    /**
     * Restarting the research of the sensors
     */
    private fun researchDevices() {   // resetting the variables and starting the ResearchScan
        // Clears the found addresses, the kits and both adapters first, so results from the
        // previous round do not show up beside new ones.
        mutableSet.clear()
        listOfFoundKits.clear()
        getHardwareAdapterForSelection().clearAll()
        getHardwareAdapterForChange()?.clearAll()
        if (mXsDotScannerResearch == null)
            mXsDotScannerResearch = DotScanner(requireContext(), this)
        mXsDotScannerResearch?.setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        // The scan starts after 260 ms, and the timeout fires 10 s after this call.
        Handler().postDelayed({
            mXsDotScannerResearch?.startScan()
        }, 260)

        // Setting a timeout for the scan
        timeoutResearchRunnable?.let {
            timeoutScan3.postDelayed(it, 10000) //scheduling the timeoutResearchRunnable to be executed after 10000 milliseconds
        }

    }

    ///////////// METHODS FOR INTERNET CONNECTION ////////////
    //------------------------------------------------------//
    /**
     * Method to be executed when the device switched between connected and no connected to the Internet
     * @param isConnected
     */
    private fun doSomethingOnNetworkChange(isConnected: Boolean) {
        if (isConnected) {
            // The progress bar is shown at once, and the session check runs 100 ms later.
            mDataViewModel?.showProgressBar?.value = true

            Handler().postDelayed({
                // With a session, the requests are staggered from the inner post: kits at 100 ms,
                // exercises and the saved sequence at 200 ms (they run in posting order on the
                // same looper), the personal sequence at 300 ms and the fifth launch at 500 ms.
                // Counted from the network change, that spans 200 to 600 ms.
                if (lsVM.logSession != null) {
                    lifecycleScope.launch {
                        doSomethingOnNetworkChangeLaunch(this@PatientMainActivityFragment)
                    }

                    Handler().postDelayed({
                        // The non-null assertion relies on logSession still being set when each
                        // delayed block runs, not only when it was checked.
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getTheDorrizaKitsVM(logSessionDTO, Constants.PRODUCT_CODE)
                    }, 100)
                    Handler().postDelayed({
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getExercises2(logSessionDTO)
                    }, 200)
                    Handler().postDelayed({
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getPersonalSequenceNT(logSessionDTO, ntVW.idClient)
                    }, 300)
                    Handler().postDelayed({
                        lifecycleScope.launch {
                            doSomethingOnNetworkChangeLaunch5(this@PatientMainActivityFragment)
                        }
                    }, 500)
                    Handler().postDelayed({
                        val logSessionDTO = lsVM.logSession!!
                        ntVW?.getSavedSequenceNT(logSessionDTO)
                    }, 200)


                } else {
                    // Without a log session the data requests are skipped, and the internet
                    // connection dialog is shown instead.
                    internetConnectionDialog.show()
                }
            }, 100)

        } else {
            //no connection
            if (showTheToast) {
                // When disconnected, the toast only appears if showTheToast is true. Otherwise the
                // change is silent.
                Toast.makeText(
                    context,
                    resources.getString(R.string.noConnectionString),
                    4
                ).show()
            }
        }
    } //end method

    /**
     * Must be assigned before a connected change arrives with no log session, or the show call
     * throws.
     */
    lateinit var internetConnectionDialog: InternetConnectionDialog
}
