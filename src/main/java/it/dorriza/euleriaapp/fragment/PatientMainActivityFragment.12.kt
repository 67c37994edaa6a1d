/*
 * Drives a patient screen that connects a two-sensor kit through the Dot SDK, and changes its
 * view-bound widgets as scanner, device, battery and dialog callbacks arrive. The fragment shares
 * state through a SensorViewModel, which holds the sensor list and the kit's two Bluetooth
 * addresses, and through the selected kit and two flags. One flag marks a connection in progress,
 * and the other tells a fresh kit selection apart from a reconnection. When both kit sensors reach
 * connection state 2, the UI switches to its connected layout. The Handler timeoutScan3 must be
 * assigned before the reconnection branch runs.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.DotSdk
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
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
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private lateinit var timeoutScan3: Handler
    /**
     * Chooses the branch taken once both sensors connect: true shows the kit connection button,
     * and false shows the reconnection-success layout and cancels the pending timeout.
     */
    private var isResearchForSelection: Boolean=false

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private var fragmentBinding: FragmentPatientMainActivityBinding? = null


    // ViewModel holding the sensors
    private var mSensorViewModel: SensorViewModel? = null

    /**
     * Handler.removeCallbacks matches by instance, so this same object must be the one posted to
     * timeoutScan3 for the cancel to take effect.
     */
    private val timeoutResearchRunnable = Runnable {
    }

    /**
     * Its label serves as a resource name for the kit's drawable and string, so it must be
     * non-null and match existing resources when both sensors connect.
     */
    private var selectedKit: ProductSensor? = null

    /**
     * Turns on SDK debug output and turns off the SDK's automatic reconnect.
     */
    private fun initPelbeliaDotSdk() {
        DotSdk.getSdkVersion()
        DotSdk.setDebugEnabled(true)
        DotSdk.setReconnectEnabled(false)
    }



    /**
     * Cleared in both branches once both sensors report state 2.
     */
    private var isConnectiongToKit = false
    /**
     * Does nothing unless both sensors looked up by btAddress1 and btAddress2 are in state 2.
     * States 2 and 1 leave the UI untouched, as does a null view model, because the let expression
     * yields null and fails the == true test. With a view model present, a null address throws at
     * the !! operator.
     */
    private fun checkBothSenorConnectedAndChangeUI(){
        // both sensors of the kit must be in connection state 2
        if(mSensorViewModel?.let { mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1!!)?.connectionState == 2 } == true && mSensorViewModel?.let { mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!)?.connectionState == 2 } == true){
            fragmentBinding?.useKitButtonActivePatient?.visibility = View.GONE
            fragmentBinding?.isConnectingButton?.visibility = View.GONE
            // Throws NullPointerException if no kit has been selected.
            setKitNameInPatientMainActivityStartFragment(selectedKit?.label!!)
            when(isResearchForSelection){
                true->{
                    fragmentBinding?.useKitButtonPatient?.visibility =  View.VISIBLE
                    fragmentBinding?.useKitButtonPatient?.text = resources.getString(R.string.textButtonKitConnection)

                    // FROM_HTML_MODE_LEGACY renders the markup inside the string resource instead
                    // of showing the tags as text.
                    fragmentBinding?.kitSelectionMessge3Patient?.text = Html.fromHtml(resources.getString(R.string.kitSelectionPopUpMsg11), Html.FROM_HTML_MODE_LEGACY)

                    isConnectiongToKit = false

                }
                false->{
                    // getIdentifier returns 0 when no drawable is named after the label, and
                    // getDrawable(0) then throws Resources.NotFoundException. The same applies to
                    // the string lookup on the next line.
                    fragmentBinding?.imgKitConnected?.setImageDrawable(resources.getDrawable(resources.getIdentifier(selectedKit?.label!!, "drawable", this.context?.packageName),context?.theme))
                    fragmentBinding?.kitNameConnected?.text = resources.getString(resources.getIdentifier(selectedKit?.label!!, "string", this.context?.packageName))
                    fragmentBinding?.textViewKitAvailable?.visibility = View.GONE
                    fragmentBinding?.decoratorKitSelection?.visibility =  View.GONE
                    fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility =  View.GONE
                    fragmentBinding?.confirmKitButtonActivePatient?.visibility = View.VISIBLE
                    fragmentBinding?.kitSelectionMessge3Patient?.text = resources.getString(R.string.riconnectionSucceededMessage)
                    fragmentBinding?.kitSelectionMessge3Patient?.setTextColor(resources.getColor(R.color.maxColor, context?.theme))
                    // Re-enables the refresh button now that the reconnection has succeeded.
                    fragmentBinding?.refreshButtonPatient?.isClickable = true
                    fragmentBinding?.cancelKitChangeButtonPatientInactive?.visibility = View.VISIBLE
                    fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(R.drawable.refresh, context?.theme)
                    // timeoutScan3 is lateinit, so reaching this line before it is assigned throws
                    // UninitializedPropertyAccessException.
                    timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                    isConnectiongToKit = false
                }
            }
        }
    }


    /**
     * Resets the sensor images and battery icons only when the list is known to be empty. A null
     * view model or null list compares null == 0 as false and changes nothing, and a non-empty
     * list leaves the widgets as they are.
     */
    private fun checkSensorListAndUpdateUI(){
        if(mSensorViewModel?.allSensors?.size == 0){
            fragmentBinding?.device1Patient?.background = resources.getDrawable(R.drawable.sensor1dec, context?.theme)
            fragmentBinding?.device2Patient?.background = resources.getDrawable(R.drawable.sensor2dec, context?.theme)
            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor1d, context?.theme))
            fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(resources.getDrawable(R.drawable.battery_empty, context?.theme))
            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor2d, context?.theme))
            fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(resources.getDrawable(R.drawable.battery_empty, context?.theme))
        }

    }

    /**
     * Sets all five menu buttons to idle, then highlights the one whose id matches. An id outside
     * the five leaves every button idle.
     */
    fun manageButtonMenu(id:Int){
        fragmentBinding?.homeButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.pateintsExerciseButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.existButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.kitSelectionButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        fragmentBinding?.sequencesButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)

        when (id) {
            R.id.homeButton ->
            {
                fragmentBinding?.homeButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.pateints_exercise_button ->
            {
                fragmentBinding?.pateintsExerciseButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.sequences_button ->
            {
                fragmentBinding?.sequencesButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.exist_button ->
            {
                fragmentBinding?.existButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
            R.id.kit_selection_button ->
            {
                fragmentBinding?.kitSelectionButton?.setBackgroundResource(R.drawable.menu_button_bg)
            }
        }

        // Padding is reapplied after the backgrounds change because setting a background drawable
        // can replace a view's padding with the drawable's own. The value converts 10 dp to pixels
        // and truncates: density 2.0 gives 20 px, and density 1.33 gives 13.3, which becomes 13.
        fragmentBinding?.homeButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.pateintsExerciseButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.sequencesButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.existButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
        fragmentBinding?.kitSelectionButton?.setPadding((10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt(),(10*resources.displayMetrics.density).toInt())
    }
}
