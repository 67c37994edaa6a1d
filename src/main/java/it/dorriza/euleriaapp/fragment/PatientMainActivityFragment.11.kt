/*
 * Shows the state of a patient's two-sensor kit and keeps its views in step with sensor connection
 * changes. bindViewModel gets shared view models scoped to the host activity and observes
 * connection events. Each event is matched against btAddress1 or btAddress2. The matching sensor's
 * icons are redrawn either in the selected kit's row of the selection list or in the connected-kit
 * area. executeBack restores the main layout through delayed handler steps. bindViewModel uses
 * viewLifecycleOwner, so it can only run once the fragment's view exists.
 */
package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * mac address of the first sensor
     */
    private var btAddress1: String? = null

    /**
     * mac address of the second sensor
     */
    private var btAddress2: String? = null

    /**
     * binding to the fragment layout
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null

    /**
     * When true, losing one sensor makes the observer disconnect the other if it is still
     * connected, so both sensors end up closed.
     */
    private var isDisconnectionFromLogOut: Boolean = false
    /**
     * Null until bindViewModel fetches the activity-scoped instance; the observer code uses !! on
     * it.
     */
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null

    /**
     * When true, connection events redraw the recycler row at selectedKitPositionInAdapter instead
     * of the connected-kit icons.
     */
    private var isResearchForSelection: Boolean = false


    /**
     * Adapter position of the kit row that connection events update; it starts at 0, the first
     * row.
     */
    private var selectedKitPositionInAdapter: Int = 0


    /**
     * Hides the main frame, then after 500 ms reapplies its margin, padding and width and shows
     * the panels again; a second, 1000 ms step runs only when arriving from acquisition.
     */
    private fun executeBack(){
        onHomeButtonPressed()
        fragmentBinding?.patientFrameMain?.visibility = View.INVISIBLE
        Handler().postDelayed({
            // The view or context may be gone by the time the delay ends, and requireContext()
            // would throw without this check.
            if (fragmentBinding == null || context == null) return@postDelayed
            // Applies a margin of -80 to the main layout through Utils.setMargin; requestLayout
            // makes the change take effect.
            Utils.setMargin(
                requireContext(),
                fragmentBinding!!.patientMainLayout.layoutParams,
                -80,
                0,
                fragmentBinding!!.patientMainLayout
            )
            fragmentBinding?.patientMainLayout?.requestLayout()


            // Converts 100 dp to pixels with rounding, for example density 2.625 gives 262.5 + 0.5
            // = 263 px of right padding.
            fragmentBinding?.patientFrameMain?.setPadding(
                0,
                0,
                (100 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            // The unchecked cast needs the frame to sit inside a ConstraintLayout; percent width
            // 0.7 makes it take 70% of the constrained width.
            val frameParam = fragmentBinding?.patientFrameMain?.layoutParams
            (frameParam as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.7f
            fragmentBinding?.patientFrameMain?.requestLayout()

            if(mDeviceInformationViewModel != null && !mDeviceInformationViewModel!!.mFromAcq){
                fragmentBinding?.menu?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameDetails?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameMain?.visibility = View.VISIBLE
            }

        }, 500)


        // This check runs at once, before the 500 ms step above. Clearing mFromAcq here means that
        // step already sees false when it runs.
        if(mDeviceInformationViewModel != null && mDeviceInformationViewModel!!.mFromAcq){
            mDeviceInformationViewModel!!.mFromAcq = false
            // Shows the panels again after 1000 ms and invalidates the window's decor view so it
            // is redrawn.
            Handler().postDelayed({
                fragmentBinding?.menu?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameDetails?.visibility = View.VISIBLE
                fragmentBinding?.patientFrameMain?.visibility = View.VISIBLE
                activity?.window?.decorView?.invalidate()
            }, 1000)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindViewModel(){
        //Connect fragment to bluetooth view model for scanning
        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())

        //Connect fragment to sensor view model for communication with sensors
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // events never touch a stale binding.
        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { device ->
            val btAddress = device.address
            val state = device.connectionState
            // The two address checks are separate ifs, so an address matching neither slot is
            // ignored. A null slot never matches a device address.
            if (btAddress == btAddress1) {
                when (state) {
                    DotDevice.CONN_STATE_DISCONNECTED -> {
                        // The device1Patient background always changes, whichever mode is active;
                        // only the detail icons depend on isResearchForSelection.
                        fragmentBinding?.device1Patient?.background = resources.getDrawable(R.drawable.sensor1dec, context?.theme)
                        if(isResearchForSelection){
                            // The row is updated only when the selected kit's row is currently laid
                            // out in the recycler.
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor1Inactive()
                        }
                        else{
                            fragmentBinding?.sensor1KitConnected?.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.sensor1d,
                                    context?.theme
                                )
                            )
                            // Resets the battery icon to empty, since a disconnected sensor has no
                            // battery level to show.
                            fragmentBinding?.sensor1BatteryConnected?.setImageDrawable(
                                resources.getDrawable(
                                    R.drawable.battery_empty,
                                    context?.theme
                                )
                            )

                        }
                        // Refreshes the UI after sensor 1's icons are updated; for sensor 2 the
                        // same call comes before its icons change.
                        checkSensorListAndUpdateUI()

                        // The peer address comes from mSensorViewModel.btAddress2, not the
                        // fragment's btAddress2. The !! throws if the view model has no such
                        // address.
                        if (isDisconnectionFromLogOut &&
                                mSensorViewModel?.getSensor(mSensorViewModel!!.btAddress2!!)
                                    ?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                            // Logs which peer sensor is being disconnected as part of the logout
                            // chain.
                            Log.d("stoSensor", " il 1 " + mSensorViewModel!!.btAddress2!!)
                            mSensorViewModel?.disconnectSensor(mSensorViewModel!!.btAddress2!!)
                        }
                    }
                    // On connect, the device background switches to the connected drawable and
                    // both-sensors-connected handling runs before the row or icons are updated.
                    DotDevice.CONN_STATE_CONNECTED -> {
                        fragmentBinding?.device1Patient?.background = resources.getDrawable(R.drawable.sensor1con, context?.theme)
                        checkBothSenorConnectedAndChangeUI()
                        if(isResearchForSelection){
                            // Same lookup as in the disconnect branch: the cast yields null when
                            // the row is not laid out, and the calls are then skipped.
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor1Active()
                            // The sensor shows as active but its battery icon starts inactive.
                            viewHolder?.sensor1BatteryInactive()
                        }

                        else
                            fragmentBinding?.sensor1KitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor1, context?.theme))
                    }
                }
            }
            // Mirrors the sensor 1 handling with sensor 2 drawables and row methods.
            if (btAddress == btAddress2) {
                when (state) {
                    DotDevice.CONN_STATE_DISCONNECTED -> {
                        fragmentBinding?.device2Patient?.background = resources.getDrawable(R.drawable.sensor2dec, context?.theme)
                        checkSensorListAndUpdateUI()
                        if(isResearchForSelection){
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor2Inactive()
                        }
                        else {
                            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor2d, context?.theme))
                            fragmentBinding?.sensor2BatteryConnected?.setImageDrawable(
                                    resources.getDrawable(
                                            R.drawable.battery_empty,
                                            context?.theme
                                    )
                            )
                        }
                        // Mirror of the sensor 1 logout chain. Whichever sensor drops first
                        // triggers disconnecting the other, and that second drop finds its peer
                        // already disconnected, which ends the chain.
                        if (isDisconnectionFromLogOut &&
                                mSensorViewModel?.getSensor(mSensorViewModel!!.btAddress1!!)
                                    ?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
                            Log.d("stoSensor", " il 2 " + mSensorViewModel?.btAddress1)
                            mSensorViewModel?.disconnectSensor(mSensorViewModel!!.btAddress1!!)
                        }
                    }
                    DotDevice.CONN_STATE_CONNECTED -> {

                        fragmentBinding?.device2Patient?.background = resources.getDrawable(R.drawable.sensor2con, context?.theme)
                        // Runs both-connected handling on every sensor 2 connect; the method name
                        // suggests it checks that both sensors are connected.
                        checkBothSenorConnectedAndChangeUI()

                        if(isResearchForSelection){
                            // Updates the selected kit's row only if it is laid out; otherwise the
                            // safe cast returns null and nothing changes.
                            val viewHolder =  fragmentBinding?.recyclerSensorSelectionPatient?.findViewHolderForLayoutPosition(selectedKitPositionInAdapter) as? SensorsListAdapter.SensorsViewHolder
                            viewHolder?.sensor2Active()
                            viewHolder?.sensor2BatteryInactive()
                        }
                        else
                            fragmentBinding?.sensor2kitConnected?.setImageDrawable(resources.getDrawable(R.drawable.sensor2,context?.theme))
                    }
                }
            }
        }


    }
}
