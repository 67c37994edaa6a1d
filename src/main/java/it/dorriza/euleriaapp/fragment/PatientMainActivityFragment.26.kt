package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlinx.coroutines.launch

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback, LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface, ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface, ToolAssociatedDialog.ToolAssociatedInterface {
    private val TAG = PatientMainActivityFragment::class.java.simpleName

    /**
     * The MVVM ViewModel used to observable LiveData on the list of sensors scanned and connected.
     */
    private var mSensorViewModel: SensorViewModel? = null
    private var numDevices = 0
    private var numDevicesStillConnected = 0

    /**
     * The kit currently selected.
     */
    private var selectedKit: ProductSensor? = null

    /**
     * The dialog needed for alert the patient to go onto the next tool
     */
    private lateinit var toolAssociatedDialog: ToolAssociatedDialog

    private lateinit var logoutDialog: LogoutDialog


    /**
     * The dialog needed for alert the patient that program will be ended
     */
    private lateinit var toolAssociatedNotPresent: ToolAssociatedNotInSequenceDialog

    private var device_list: ArrayList<BluetoothDevice> = ArrayList()

    var mExerciseInformation: ExerciseDetailViewModel? = null

    /**
     * Save the list of sensors of the kit to connect during the scan.
     */
    private var foundAddressesForConnection: MutableList<String>? = null

    /**
     * Save the list of kits found during the scan.
     */
    private var listOfFoundKits: MutableSet<ProductSensor>? = null

    //--------------------------------------------------------------------------------------------
    //listener for positive button on kit change dialog. It set a new kit.
    private fun selectKit() {
        // This requires a kit to be selected first. If selectedKit is null, the call throws a
        // NullPointerException.
        onKitSelected(selectedKit!!)
    }

    //--------------------------------------------------------------------------------------------
    //listener to start scanning
    private fun startResearch() {
        researchDevices()
    }

    /**
     * Reset all that can be present after the scan of the kits during the kit change selection.
     */
    private fun resetScan() {
        mSensorViewModel?.getAllSensors()?.clear()

        numDevices = 0
        numDevicesStillConnected = 0

        device_list.clear()

        // If the list was never created, the null-safe calls skip clearing without failing.
        foundAddressesForConnection?.clear()

        listOfFoundKits?.clear()

        // The counters and lists are cleared before this check, so it sees zero devices. The new
        // scan starts only after that.
        checkNumberOfConnectedDevice()

        scanDevices()
    }


    //logout from current patient
    private fun logoutPatient() {
        (activity as PatientMainActivity).logout()
        logoutDialog.dismiss()
    }


    //disconnect all sensors, dismiss dialog and logout
    override fun goToTheFirstToolOfProgram() {
        toolAssociatedDialog.dismiss()
        disconnectAllSensorsOnLogout()
        KotlinLogger.logInfo("$TAG goToTheFirstToolOfProgram log out from patient")

        // Logout is posted 150 ms later instead of being called here, so it runs only after the
        // dismiss and disconnectAllSensorsOnLogout calls have returned.
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)
    }

    //stay and start to program from here
    override fun stayAndStartProgramFromHere() {
        mExerciseInformation?.setPatientIsDoingProgram(true)

        esSequenceCreation()
        //wait before dismissing the dialog and running the exercise
        Handler().postDelayed({
            toolAssociatedDialog.dismiss()
            runExercise()
        }, 2000)
    }

    //termino il programma con lo strumento corrente
    override fun exitTheSequence() {
        // This only launches a coroutine and returns at once. The flags below are reset 1500 ms
        // later, whether or not that coroutine has finished.
        endingTheProgramBeforeFinishManagement()
//dismiss dialog
        Handler().postDelayed({
            toolAssociatedDialog.dismiss()
            getNtVW().setSendSessionFlag(true)
            mExerciseInformation?.setHasAnAlreadyStartedSequence(false)
            mExerciseInformation?.setPatientIsDoingProgram(false)
        }, 1500)

    }

    //stay on this exercise with tablet
    override fun stayOnThisToolWithTablet() {
        KotlinLogger.logInfo("$TAG stayOnThisToolWithTablet")
        endingTheProgramBeforeFinishManagement()
//dismiss dialogs
        Handler().postDelayed({
            toolAssociatedNotPresent.dismiss()
            getNtVW().setSendSessionFlag(true)
            mExerciseInformation?.setHasAnAlreadyStartedSequence(false)
            mExerciseInformation?.setPatientIsDoingProgram(false)
        }, 1500)
    }

    //go to correct tablet
    // dismiss dialog and disconnect all sensors
    override fun goToTheCorrectTablet() {
        toolAssociatedNotPresent.dismiss()
        disconnectAllSensorsOnLogout()
        KotlinLogger.logInfo("$TAG goToTheCorrectTablet log out from patient")
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)

    }

    private fun endingTheProgramBeforeFinishManagement() {
        // The block always receives an empty list here.
        val remainingEs = java.util.ArrayList<String>()
        // The coroutine is tied to this fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed before it completes.
        lifecycleScope.launch {
            endingTheProgramManagementBlock(remainingEs)
        }

    }

    /**
     * This callback is for back navigation. Its meaning depends on the class that implements it.
     */
    interface onBackListenerPatient {
        fun doBack()
    }
}
