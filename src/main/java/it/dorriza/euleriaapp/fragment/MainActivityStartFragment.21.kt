/*
 * Drives the start screen of the app: choosing a sensor kit, scanning for its two Bluetooth
 * sensors, disconnecting them and reacting to the new-user save dialog. The kit's two addresses
 * are copied into the SensorViewModel when a kit is chosen, and the disconnect methods read them
 * back from there. Three Handlers, each paired with its own Runnable, hold the scan timeouts, and
 * teardown cancels them before touching the sensors. Three button flags record where the user
 * wanted to go, and cancelling the save dialog consumes them.
 */
package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Receives scanner, device and measurement callbacks from the sensor SDK, along with the click and
 * dialog callbacks of the app.
 */
class MainActivityStartFragment:Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    /**
     * Always read through ?., so any view update is skipped while the binding is null.
     */
    private var _binding: FragmentMainActivityStartBinding? = null
    /**
     * Set by onKitSelected from the chosen kit and mirrored into the view model.
     */
    private var btAddress1: String
    private var btAddress2: String
    /**
     * Set by navigation buttons, then read and cleared in onCancelUserSaving.
     */
    private var exerciseButtonWasPressed = false
    private var mSensorViewModel: SensorViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * Reset to 0 whenever the previous kit's devices are disconnected.
     */
    private var numDevices = 0
    private lateinit var saveUserDialog: SaveUserDialog
    private var settingsButtonWasPressed = false
    private var userButtonWasPressed = false
    private var pelbelia1Device: BluetoothDevice? = null
    private var pelbelia2Device: BluetoothDevice? = null
    /**
     * Replaced by a new animator on each call to animateResearchingTextView.
     */
    private var researchingTextValueAnimator = ValueAnimator()
    private val TAG = MainActivityStartFragment::class.java.simpleName
    /**
     * Left false by a normal kit selection.
     */
    private var isResearchScan = false
    /**
     * Each timeout Handler below is paired with one of the Runnables and cancelled with
     * removeCallbacks.
     */
    private var timeoutScan: Handler
    private var timeoutScan2: Handler
    private var timeoutScan3: Handler
    private val timeoutScanRunnable: Runnable
    private val timeoutResearchRunnable: Runnable
    private val timeoutScanRunnable2: Runnable


// This method stops the pending scan timeouts, disconnects the two sensors of the kit
// and removes them from the sensor view model.
    fun disconnectAllSensors() {
        // Pending timeouts are cancelled first so that none of them fires after the sensors are
        // torn down.
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)

        // The addresses come from the view model rather than the local fields, so the kit that was
        // last stored there is the one that gets disconnected.
        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2


        // Sensors are only disconnected while a log session exists, and only if both addresses are
        // non-blank.
        if(lsVM.logSession!=null) {
            if (!bt1.isNullOrBlank() && !bt2.isNullOrBlank()) {
                val device1 = mSensorViewModel?.getSensor(bt1)
                val device2 = mSensorViewModel?.getSensor(bt2)

                if(device1!=null) {
                    if (device1.connectionState == BluetoothProfile.STATE_CONNECTED) {
                        mSensorViewModel?.disconnectSensor(bt1)
                    }
                }
                // The second sensor is disconnected 60 ms after the first. device2 was fetched
                // before the delay, so its state is checked on that object.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (device2 != null) {
                        if (device2.connectionState == BluetoothProfile.STATE_CONNECTED) {
                            mSensorViewModel?.disconnectSensor(bt2)
                        }
                    }
                },60)
            }
        }
        // This removal runs whether or not a disconnect was issued above, and a null address is
        // passed as an empty string.
        mSensorViewModel?.removeDevice(bt1?: "")
        mSensorViewModel?.removeDevice(bt2?: "")

    }



// This method sets the sensors status
// in the main activity UI when the connection is not enabled
    fun setUiSensorStatusOnDisconnect(){

            (binding?.kitNameLayout)?.visibility = View.VISIBLE
            (_binding?.kitNameLayoutActive)?.visibility = View.GONE
        // Both sensor tiles are reset to the blank drawable.
        _binding?.device1?.let { textView ->
                textView.background = resources.getDrawable(R.drawable.blanksensor, context?.theme)
            }

            _binding?.device2?.let { textView ->
                textView.background = resources.getDrawable(R.drawable.blanksensor, context?.theme)
            }

    }

    //This method manages the selected kit.
    //It stores the addresses of the kit's two sensors and starts scanning for them.
    private fun onKitSelected(productSensor:ProductSensor) {
        isResearchScan = false
        // The address list is cleared before adding, so it holds just this kit's two addresses.
        mSensorViewModel?.mSensorAddresses?.clear()
        // The !! operator throws a NullPointerException if the kit has no stored address.
        btAddress1 = productSensor.bt_address_1!!
        btAddress2 = productSensor.bt_address_2!!
        mSensorViewModel?.btAddress1 = btAddress1
        mSensorViewModel?.btAddress2 = btAddress2
        mSensorViewModel?.mSensorAddresses?.add(btAddress1)
        mSensorViewModel?.mSensorAddresses?.add(btAddress2)
        // getRemoteDevice throws an IllegalArgumentException if an address is not a valid
        // Bluetooth MAC.
        val bluetoothManager = requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        pelbelia1Device = bluetoothManager.adapter.getRemoteDevice(btAddress1)
        pelbelia2Device = bluetoothManager.adapter.getRemoteDevice(btAddress2)
        _binding?.useKitButton?.visibility= View.VISIBLE
        _binding?.useKitButton?.text = resources?.getString(R.string.connection) + "..."
        _binding?.useKitButtonActive?.visibility = View.GONE
        scanDevices()

    }


    // This method animates the researching text by appending up to three dots.
    private fun animateResearchingTextView() {

        // The values run from 0 to 4 over 1400 ms, about 350 ms per step. The value 4 hits the
        // else branch and leaves the text as it is, so the dots go from none to three and then
        // restart on each repeat.
        researchingTextValueAnimator = ValueAnimator.ofInt(0, 4)
        researchingTextValueAnimator.repeatCount = ValueAnimator.INFINITE
        researchingTextValueAnimator.duration = 1400
        researchingTextValueAnimator.addUpdateListener {
            when(it.animatedValue as Int){
                0 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)
                1 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)+ '.'
                2 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)+ ".."
                3 -> _binding?.textViewReserching?.text = resources.getString(R.string.kitSearching)+ "..."
                else -> {}
            }
        }

        researchingTextValueAnimator.start()
    }

    // This method disconnects the previously connected devices.
    private fun disconnectPreviousConnectedDevices(){

        // Unlike disconnectAllSensors, a device is removed only when it was connected, and the
        // view model's own disconnectAllSensors runs afterwards.
        val bt1 = mSensorViewModel?.btAddress1
        val bt2 = mSensorViewModel?.btAddress2
        if(lsVM.logSession!=null) {
            if (!bt1.isNullOrBlank() && !bt2.isNullOrBlank()) {
                val device1 = mSensorViewModel?.getSensor(bt1)
                val device2 = mSensorViewModel?.getSensor(bt2)
                if(device1!=null) {
                    if (device1.connectionState == BluetoothProfile.STATE_CONNECTED) {
                        mSensorViewModel?.disconnectSensor(bt1)
                        mSensorViewModel?.removeDevice(bt1?:"")
                    }
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    if (device2 != null) {
                        if (device2.connectionState == BluetoothProfile.STATE_CONNECTED) {
                            mSensorViewModel?.disconnectSensor(bt2)
                            mSensorViewModel?.removeDevice(bt2?:"")
                        }
                    }
                    // This runs inside the delayed block whatever state device2 is in, so it
                    // always comes after the second sensor's check.
                    mSensorViewModel?.disconnectAllSensors()
                },60)

            }
        }

        // Only the second scan timeout is cancelled here, and the device count is reset.
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        numDevices = 0
    }



    //This method disconnects all the sensors and then logs out
    private fun disconnectSensorsAndDoLogOut(){
        // The 100 ms wait is longer than the 60 ms delay of the second sensor's disconnect. The
        // cast to MainActivity throws if the fragment has no activity.
        disconnectAllSensors()
        //The logout is delayed by 100 ms after the disconnection was started
        Handler().postDelayed({ (activity as MainActivity).logOut() }, 100)
    }


    //This method manages the callback of the user's saving when the add user button is pressed by the physio
    //the user's saving or cancel saving are managed in the same object
    //Save user:
    override fun onSaveUser() {
        KotlinLogger.logInfo("$TAG the button to save the a new user was pressed in mainactivity")

        // Only the dialog is closed here and the flag is set to true; the saving itself is not
        // done in this method.
        saveUserDialog.dismiss()

        mUserInformation?.mSaveTheUser?.value = true


    }

    //This method manages the callback of the user's saving when the add user button is pressed by the physio
    //the user's saving or cancel saving are managed in the same object

    //Cancel User saving:
    override fun onCancelUserSaving() {
        KotlinLogger.logInfo("$TAG the button to  cancel the saving of the a new user was pressed in mainactivity")

        // The new-user screen is marked as off, the save flag is set to false and then the dialog
        // is closed.
        mUserInformation?.setNewUserFragmentOnScreen(false)
        mUserInformation?.mSaveTheUser?.value = false
        saveUserDialog.dismiss()

        // Each flag is cleared before it navigates, so a later cancel does not repeat the move. If
        // several flags are set, all their navigations run in this order.
        if(userButtonWasPressed){
            userButtonWasPressed = false
            goToUserFragment()
        }

        if(exerciseButtonWasPressed){
            exerciseButtonWasPressed = false
            goToExerciseFragment()
        }

        if(settingsButtonWasPressed){
            settingsButtonWasPressed = false
            goToSettingsFragment()
        }

    }



    //This method sets the modules visibility
    private fun setTheModulesVisibility(){

        // The exercises and sequences sections both depend on the exercises module alone.
        if(Utils.hasExercisesModule){
            _binding?.exerciseLayout?.visibility = View.VISIBLE
            _binding?.sequencesLayout?.visibility = View.VISIBLE
        }else{
            _binding?.exerciseLayout?.visibility = View.GONE
            _binding?.sequencesLayout?.visibility = View.GONE
        }

        // The evaluation section shows if either the ROM module or the force module is present.
        if(Utils.hasRomModule || Utils.hasForceModule){
            _binding?.evaluationLayout?.visibility = View.VISIBLE
        }else{
            _binding?.evaluationLayout?.visibility = View.GONE
        }

    }

}
