/*
 * Implements a patient screen fragment that controls a kit-selection overlay and an
 * exercise-details panel. Pressing kit change resets the scan flags and the kit count, queues a
 * new device search, and fills the overlay from the kit reported by the device information view
 * model and from the two sensors in the sensor view model. The details panel is opened by
 * navigating the patient detail controller, then, after a delay, showing its frame and setting the
 * data view model's open flag; hiding reverses both at once. All view changes go through the
 * nullable binding, and the view models are optional.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

/**
 * Implements the scanner, device, measurement and dialog callback interfaces, so the SDK and the
 * dialogs can call back into this fragment.
 */
class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Every access below uses safe calls, so a null binding makes view updates do nothing instead
     * of failing.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    private var mDataViewModel: DataViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    /**
     * Must be assigned before showExerciseDetails runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var patientDetailController: NavController

    private val TAG = PatientMainActivityFragment::class.java.simpleName


    /**
     * Set back to 0 each time a kit change starts.
     */
    private var numOfKits = 0

    private var isResearchForSelection = false
    private var isResearchScan = false
    /**
     * This is the callback that the kit-change path removes from timeoutScan3.
     */
    private val timeoutResearchRunnable = Runnable { stopRefreshAnimation() }
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment.
     */
    private var timeoutScan3: Handler = Handler()



    fun onKitSelectionChangePress() {
        isResearchScan = true
        isResearchForSelection = false
        manageButtonMenu(R.id.kit_selection_button)
        stopRefreshAnimation()


        // Initialize the number of kits and destroy the previous map
        numOfKits = 0
        restMapOfKnownKits()


        // Remove the pending research timeout and restart the research shortly after
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        // A new Handler is used here, not timeoutScan3, so the removeCallbacks call above does not
        // cancel this 160 ms search.
        Handler().postDelayed({
            researchDevices()
        }, 160L)

        // Hide the researching text and show the kit change container.
        fragmentBinding?.researchingForKits?.visibility = View.GONE
        fragmentBinding?.containerKitChange?.visibility = View.VISIBLE


        // Hide the buttons and the connecting button.
        fragmentBinding?.buttonExitFromKit?.visibility = View.GONE
        fragmentBinding?.useKitButtonActivePatient?.visibility = View.GONE
        fragmentBinding?.confirmKitButtonActivePatient?.visibility = View.GONE
        fragmentBinding?.cancelKitChangeButtonPatientInactive?.visibility = View.GONE
        fragmentBinding?.isConnectingButton?.visibility = View.GONE


        // Hide by default the warning message for no compatible kit to connect
        fragmentBinding?.kitChangeNoneFound?.visibility = View.GONE

        // Sets the text on the active-patient button even though it was just hidden, so it reads
        // correctly if it is shown later.
        fragmentBinding?.useKitButtonActivePatient?.text = resources.getString(R.string.withKit)


        // Show the button to use the kit and set the selection messages.
        fragmentBinding?.useKitButtonPatient?.visibility = View.VISIBLE
        fragmentBinding?.useKitButtonPatient?.text = resources.getString(R.string.withKit)
        fragmentBinding?.kitSelectionMesg1Patient?.text = resources.getString(R.string.kitSelectionPopUpMsg9)
        fragmentBinding?.kitSelectionMessage2Patient?.text = resources.getString(R.string.kitSelectionPopUpMsg8)
        // FROM_HTML_MODE_LEGACY turns the markup in the string resource into styled text.
        val state = Html.fromHtml(resources.getString(R.string.kitSelectionPopUpMsg6), Html.FROM_HTML_MODE_LEGACY)
        fragmentBinding?.kitSelectionMessge3Patient?.text = state




        fragmentBinding?.kitSelectionMessge3Patient?.setTextColor(resources.getColor(
            R.color.black, context?.theme))
        fragmentBinding?.cancelKitChangeButtonPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitChangeResearching?.visibility = View.VISIBLE
        fragmentBinding?.decoratorKitSelection?.visibility = View.VISIBLE
        fragmentBinding?.textViewKitAvailable?.visibility = View.VISIBLE


        // Configure the kit layout.
        val setKit = mDeviceInformationViewModel?.getConnectedDevice()
        // The connected kit and its label are forced non-null here, so a missing kit or label
        // throws. The label must name a string resource: getIdentifier returns 0 when none
        // matches, and getString(0) throws Resources.NotFoundException.
        val kitLabel = resources.getIdentifier(setKit?.label!!, "string", context?.packageName)
        fragmentBinding?.kitNameConnected?.text = resources.getString(kitLabel)


        // After the forced check above, setKit is smart-cast to non-null. The same label must also
        // name a drawable resource.
        val idKitImage = resources.getIdentifier(setKit.label!!, "drawable", context?.packageName)


        fragmentBinding?.imgKitConnected?.setImageDrawable(resources.getDrawable(
            idKitImage, context?.theme))
        fragmentBinding?.sensor1BatteryConnected?.visibility = View.VISIBLE
        fragmentBinding?.sensor2BatteryConnected?.visibility = View.VISIBLE

        // Configure the specific element of sensor 1.
        if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2) {
            setTheBatteryForSensor1(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)
                ?.batteryPercentage!!)
            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor1, context?.theme))
        } else {
            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor1d, context?.theme))
            fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.battery_empty, context?.theme))
        }


        // Configure the specific element of sensor 2.
        if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2) {
            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor2, context?.theme))
            setTheBatteryForSensor2(mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)
                ?.batteryPercentage!!)
        } else {
            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.sensor2d, context?.theme))
            fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(resources.getDrawable(
                R.drawable.battery_empty, context?.theme))
        }


        animateResearchingTextView()


        // The mask and the selection layout are made visible only after their contents are filled
        // in.
        fragmentBinding?.layoutMaskPatient?.visibility = View.VISIBLE
        fragmentBinding?.layoutKitSelectionPatient?.visibility = View.VISIBLE

        // Makes the refresh and cancel controls clickable again so the user can retry the search
        // or leave the overlay.
        fragmentBinding?.refreshButtonPatient?.isClickable = true
        fragmentBinding?.cancelKitChangeButtonPatient?.isClickable = true

    }

    /**
     * This method will show the exercise details fragment
     */
    fun showExerciseDetails() {
        // Navigation happens first; the frame itself stays hidden until the delayed block below
        // runs.
        patientDetailController.navigate(R.id.exerciseResultFragment2)

        // After 300 ms, the delayed block shows the frame and sets the open flag on the looper of
        // the calling thread. Setting LiveData value directly requires the main thread.
        android.os.Handler().postDelayed({
            getBinding().patientFrameDetails.visibility = View.VISIBLE
            mDataViewModel?.isDetailPanelOpen?.value = true
        }, 300)

    }

    /**
     * This method will hide the exercise details fragment
     */
    fun hideExerciseDetails() {

        KotlinLogger.logInfo(
            TAG +
                    " the button to show the fragment for the exercise of the life graph was pressed to hide it"
        )

        // Hiding has no delay, so the frame disappears and the flag is cleared in the same call.
        getBinding().patientFrameDetails.visibility = View.GONE
        mDataViewModel?.isDetailPanelOpen?.value = false
    }





}
