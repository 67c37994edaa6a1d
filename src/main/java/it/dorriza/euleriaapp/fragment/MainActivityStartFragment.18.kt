/*
 * Drives the start screen of a two-sensor kit. It shows each sensor's connection state and gates
 * device discovery behind permissions, Bluetooth and location settings. Discovery follows a chain:
 * startDeviceDiscovery, then requestAllRequiredPermissions, then checkBluetoothState, which checks
 * location settings and calls researchDevices after a delay. The UI helpers read both sensor
 * addresses and their connection states from the shared SensorViewModel and write through the
 * nullable view binding. Any permission, Bluetooth or location prompt hands its answer to the host
 * activity's result callbacks and does not continue the chain by itself.
 */
package it.dorriza.euleriaapp.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.pelbelia.dot.android.sdk.DotSdk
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
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlin.system.exitProcess

class MainActivityStartFragment : Fragment(), View.OnClickListener,
    DotScannerCallback, SensorClickInterface, ScanClickInterface,
    BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {
    /**
     * Every UI write uses safe calls on this binding, so updates are silently skipped while it is
     * null.
     */
    private var _binding: FragmentMainActivityStartBinding? = null

    /**
     * It must be assigned before checkSensorListAndUpdateUI or checkSensors run, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var applicationContext: Context
    private val TAG = MainActivityStartFragment::class.java.simpleName
    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * Passed as the request code when asking the system to enable Bluetooth, so the result arrives
     * at the host activity under this code.
     */
    private val REQUEST_ENABLE_BLUETOOTH = 0
    /**
     * Used both for the explicit fine-location permission request and for the location-settings
     * resolution dialog.
     */
    private val REQUEST_PERMISSION_LOCATION = 0
    /**
     * Request code for the batched runtime-permission request in requestAllRequiredPermissions.
     */
    private val MY_PERMISSIONS_REQUEST = 0
    private var mDialog: AlertDialog? = null


    /**
     * It acts only when both sensors report state 2, and then switches the kit button to its
     * connected form. If either sensor is missing or not connected, nothing changes, and it never
     * reverts the UI.
     */
    private fun checkBothSenorConnectedAndChangeUI(){
        // connection state 2 means connected
        if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2 &&
            mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2
        ){
            _binding?.useKitButtonActive?.visibility = View.GONE
            _binding?.useKitButton?.text = resources.getString(R.string.textButtonKitConnection)

            // The kit name is shown only when the device-information model has a connected device;
            // otherwise the previous name stays.
            if(mDeviceInformationViewModel?.getConnectedDevice() != null){
                setKitNameInMainActivityStartFragment(mDeviceInformationViewModel?.getConnectedDevice()?.label!!)
            }
            val connectedMessage = resources.getString(R.string.kitSelectionPopUpMsg11)
            // Parses the string resource as HTML, so markup inside it is rendered as styled text
            // in the message view.
            val connectedMessageText: Spanned = Html.fromHtml(connectedMessage, Html.FROM_HTML_MODE_LEGACY)
            _binding?.kitSelectionMessge3?.text = connectedMessageText

        }
    }
    private fun checkSensorListAndUpdateUI(){

        // If the view model or its sensor list is null, the comparison yields false, and the icons
        // are left as they are.
        if(mSensorViewModel?.allSensors?.size == 0){
            _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1dec)
            _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2dec)
        }
    }
    /**
     * It sets each sensor icon independently from that sensor's own connection state. For example,
     * sensor 1 connected and sensor 2 not gives sensor1con and sensor2dec.
     */
    private fun checkSensors() {

        // Both addresses must be non-empty to check per-sensor state; if either is empty, the
        // whole UI goes to the disconnected layout instead.
        if (mSensorViewModel?.btAddress1 != "" && mSensorViewModel?.btAddress2 != "") {
            if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2) {
                _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1con)

            } else {
                _binding?.device1?.background = applicationContext.getDrawable(R.drawable.sensor1dec)
            }

            if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2 ) {
                _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2con)
            } else {
                _binding?.device2?.background = applicationContext.getDrawable(R.drawable.sensor2dec)
            }

        } else {
            setUiSensorStatusOnDisconnect()
        }
    }

    private fun initPelbeliaDotSdk() {
        DotSdk.getSdkVersion()
        DotSdk.setDebugEnabled(true) // enabling this will print any debugging information from SDK's perspective.
        DotSdk.setReconnectEnabled(false) // disabling this will stop reconnecting when disconnecting from Sensor.
    }

 /*Checks that Bluetooth is enabled and the location and BLE permissions are granted*/
    private fun checkBluetoothAndPermission(): Boolean {
        requestAllRequiredPermissions()
        val isBluetoothEnabled = Utils.isBluetoothAdapterEnabled(requireActivity())
        // Below Android 12, checkNewBlePermissions returns true, so only the location grant and
        // the adapter state decide the result.
        val isPermissionGranted = Utils.isLocationPermissionGranted(requireActivity()) && checkNewBlePermissions()
        val permission = isBluetoothEnabled && isPermissionGranted
        Log.i(TAG, "checkBluetoothAndPermission() - $permission")
        mBluetoothViewModel?.updateBluetoothEnableState(permission)
        return permission
    }



    /**
     * It runs only while the fragment is attached to an activity. It asks Play services whether
     * settings allow high-accuracy location.
     */
    private fun advancedGeolocalizationCheck() {
        activity?.let {
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val client : SettingsClient = LocationServices.getSettingsClient(it)
            val task : Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

            task.addOnSuccessListener { locationSettingsResponse ->
                // All location settings are satisfied.
                locationSettingsResponse.locationSettingsStates.isLocationPresent
            }
            // A resolvable failure opens the system dialog to change location settings. A
            // non-resolvable failure, or a failure to send the intent, leaves no trace.
            task.addOnFailureListener { exception ->
                if (exception is ResolvableApiException){
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        exception.startResolutionForResult(it,
                            REQUEST_PERMISSION_LOCATION)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }

    }
    /**
     * Without fine location, it asks only for that permission and stops. The rest of the chain
     * resumes only on a later call.
     */
    private fun startDeviceDiscovery() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Explicitly requesting location permission")
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_PERMISSION_LOCATION)
        } else {
            requestAllRequiredPermissions()
        }
    }

    private fun getRequiredPermissions(): Array<String> {
        // Both the device's API level and the app's target must reach a level for its permission
        // set to apply. For example, a device on API 31 with target 30 falls to the Q branch and
        // gets fine location.
        val targetSdkVersion = requireContext().applicationInfo.targetSdkVersion
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && targetSdkVersion >= Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    private fun requestAllRequiredPermissions() {
        // Starts from the version-specific set and may add fine location. On API 31 with target 31
        // and nothing granted, this gives BLUETOOTH_SCAN, BLUETOOTH_CONNECT and
        // ACCESS_FINE_LOCATION.
        val requiredPermissions = getRequiredPermissions().toMutableList()
        // Despite its name, this is true whenever fine location is not granted.
        val backgroundLocationNeeded = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED

        // Add ACCESS_FINE_LOCATION if it's not already included
        if (backgroundLocationNeeded && !requiredPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // Filter out permissions that are already granted
        val ungrantedPermissions = ArrayList<String>()
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_DENIED) {
                ungrantedPermissions.add(permission)
            }
        }

        Log.d(TAG, "Required permissions: $requiredPermissions")
        Log.d(TAG, "Denied permissions: $ungrantedPermissions")

        // Only the still-denied permissions are requested, in one batch. Bluetooth is checked only
        // when nothing is left to ask.
        if (ungrantedPermissions.isNotEmpty()) {
            Log.d(TAG, "Requesting permissions: $ungrantedPermissions")
            ActivityCompat.requestPermissions(requireActivity(), ungrantedPermissions.toTypedArray(), MY_PERMISSIONS_REQUEST)
        } else {
            // All permissions granted, check Bluetooth state
            Log.d(TAG, "All permissions granted, checking Bluetooth")
            checkBluetoothState()
        }
    }

    private fun checkBluetoothState(){
        val isBluetoothAdapterEnable: Boolean = Utils.isBluetoothAdapterEnabled(requireActivity())
        // A disabled adapter triggers the enable request and stops here; discovery is not
        // scheduled.
        if (!isBluetoothAdapterEnable) {
            Utils.requestEnableBluetooth(requireActivity(), REQUEST_ENABLE_BLUETOOTH)
        } else {
            advancedGeolocalizationCheck()
            // The callback runs on the calling thread's looper 3000 ms later. It is not cancelled,
            // so it can still fire after the fragment is detached.
            val handler = Handler()
            handler.postDelayed({
                researchDevices()
            }, 3000L)
        }
    }

    /**
     * It checks only the version-specific set, not the extra fine-location permission that
     * requestAllRequiredPermissions may add.
     */
    private fun areAllRequiredPermissionsGranted(): Boolean {
        val requiredPermissions = getRequiredPermissions()
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted on Android 12 and above; on older
     * versions these permissions do not exist.
     */
    private fun checkNewBlePermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        }
        return true
    }
    /**
     * The dialog cannot be dismissed. Its only button finishes the activity and ends the whole
     * process with status 0.
     */
    private fun showPermissionDeniedDialog(){
        val premissionDialog = AlertDialog.Builder(requireContext())
        premissionDialog.setTitle(getString(R.string.errore))
        premissionDialog.setMessage(getString(R.string.abilitare_permessi))
        premissionDialog.setCancelable(false)
        premissionDialog.setPositiveButton(getString(R.string.esci)) { _, _ ->
            requireActivity().finish()
            exitProcess(0)
        }
        // It is kept in mDialog so the shown dialog stays reachable from the fragment.
        mDialog = premissionDialog.create()
        mDialog?.show()

    }

}
