/*
 * Drives the patient fragment's bound layout between a kit-search state and connection or
 * calibration problem states. showKitConnectionProblem records where the problem came from and
 * calls checkNumberOfConnectedDevice, which names the missing sensor in the message and resets two
 * device counters. It then toggles buttons and messages and shifts a message view with
 * itemConstraintLayoutChanges, which converts dp to px through dpTpPx.
 * onResearchingAnimationUpdate writes the searching label, with up to three dots, into one of two
 * labels chosen by isResearchForSelection. Most writes use safe calls on the nullable binding and
 * do nothing without it, but getBinding throws instead.
 */
package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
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

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {
    /**
     * Nullable binding; every fragmentBinding?. write is skipped silently while it is null.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /**
     * Set only by checkNumberOfConnectedDevice: 0 when there are no sensors or no connected
     * device, 1 when either kit sensor lacks a connection state, otherwise left as before.
     */
    private var numDevices = 0
    private var numDevicesStillConnected = 0

    /**
     * Stored by showKitConnectionProblem so the exercise origin of the current problem stays
     * available after the call.
     */
    private var hasKitProblemComeFromExercise = false
    /**
     * Picks which label the searching animation writes: researchingForKits when true,
     * kitChangeResearching when false.
     */
    private var isResearchForSelection = false

    /**
     * Throws NullPointerException when the binding is null, unlike the safe-call writes elsewhere.
     */
    private fun getBinding(): FragmentPatientMainActivityBinding {
        return fragmentBinding!!
    }

    // Appends 0 to 3 dots to the searching label depending on the animated value
    private fun onResearchingAnimationUpdate(fragment: PatientMainActivityFragment, valueAnimator: ValueAnimator) {
        // Cast fails with ClassCastException if the animator yields a non-Int; values outside 0..3
        // leave the label unchanged. For example, 2 writes the searching string followed by "..".
        when (valueAnimator.animatedValue as Int) {
            0 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching)
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching)
                }
            }
            1 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "."
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "."
                }
            }

            2 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching) + ".."
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching) + ".."
                }
            }

            3 -> {
                if (fragment.isResearchForSelection) {
                    fragment.fragmentBinding?.researchingForKits
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "..."
                }
                else {
                    fragment.fragmentBinding?.kitChangeResearching
                        ?.text = fragment.resources.getString(R.string.kitSearching) + "..."
                }
            }
        }
    }

    /**
     * Shows the kit connection problem overlay; the parameter selects which exit and change-kit
     * buttons appear and how far the message is indented.
     */
    fun showKitConnectionProblem(isKitProblemFromExercise: Boolean) {
        hasKitProblemComeFromExercise = isKitProblemFromExercise
        // Fills the second message part with the missing sensor's name or the generic sensors text
        // before the overlay is shown.
        checkNumberOfConnectedDevice()
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.isClickable = true
        // Outside an exercise only the change-kit button shows and the message is indented 160dp;
        // inside one, the in-exercise change-kit and save-and-exit buttons show with a 310dp
        // indent.
        if (!isKitProblemFromExercise) {
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = true
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.VISIBLE
            fragmentBinding?.saveAndExitKitButton?.visibility = View.GONE
            fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.GONE
            itemConstraintLayoutChanges(160F)
        } else {
            fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            fragmentBinding?.changeKitButtonInExerciseActive?.isClickable = true
            fragmentBinding?.saveAndExitKitButton?.visibility = View.VISIBLE
            fragmentBinding?.saveAndExitKitButton?.isClickable = true
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.GONE
            itemConstraintLayoutChanges(310F)
        }
        fragmentBinding?.textViewConnectionDonePatient?.visibility = View.GONE
        fragmentBinding?.textViewComma?.visibility = View.VISIBLE
        fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.VISIBLE
        fragmentBinding?.layoutMaskPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage1Patient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage1Patient?.text = resources.getString(R.string.somethingWentWrongMessage)
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage2FirstPartPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionProblemMessage2ThirdPartPatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionFailedMessagePatient?.visibility = View.GONE

        // The string resource holds HTML markup; legacy mode parsing turns its tags into styled
        // spans instead of showing them as text.
        val text = resources.getString(R.string.secondPartOfKitConnectionProblemPatient)
        val styledText: Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        fragmentBinding?.kitConnectionProblemMessage2ThirdPartPatient?.text = styledText
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.text =
            resources.getString(R.string.ricconnectionMessageButton)
    }

    /**
     * Only relabels both save-and-exit views: "save and exit" when exercises were done, the plain
     * exit text otherwise.
     */
    fun showCalibrationProblem(hasDoneExercises: Boolean) {
        if (hasDoneExercises) {
            fragmentBinding?.saveAndExitInCalibButtonPatient?.text = resources.getString(R.string.saveAndExit)
            fragmentBinding?.saveAndExitInCalibInactivePatient?.text = resources.getString(R.string.saveAndExit)
        } else {
            fragmentBinding?.saveAndExitInCalibButtonPatient?.text = resources.getString(R.string.patient_menu_exit)
            fragmentBinding?.saveAndExitInCalibInactivePatient?.text = resources.getString(R.string.patient_menu_exit)
        }
    }

    private fun checkNumberOfConnectedDevice() {
        // A null allSensors makes size == 0 false, so a null list falls through to the per-sensor
        // checks below; only an empty list or a missing connected device takes the generic text
        // path.
        if (mSensorViewModel?.allSensors?.size == 0 || mDeviceInformationViewModel?.connectedDevice == null) {
            fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.text = resources.getString(R.string.kitSensorsSting).lowercase()
            numDevices = 0
            numDevicesStillConnected = 0
            return
        }
        // Read again after the null check above; kitName is the connected device holding the two
        // Bluetooth addresses.
        val kitName = mDeviceInformationViewModel?.connectedDevice
        if (kitName != null) {
            val macAddressBluetooth = kitName.bt_address_1
            val connectionState = mSensorViewModel?.getSensor(macAddressBluetooth)?.connectionState
            // connectionState is null when the view model is null, getSensor returns null, or the
            // sensor has no state.
            if (connectionState == null) {
                fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.text = resources.getString(R.string.xssens_dot1).lowercase()
                numDevices = 1
                numDevicesStillConnected = 1
            }
            // Checked after the first sensor, so if both are missing this text overwrites the
            // first and the second sensor's name is shown, while the counters still end at 1.
            val macAddressBluetooth2 = kitName.bt_address_2
            val connectionState2 = mSensorViewModel?.getSensor(macAddressBluetooth2)?.connectionState
            if (connectionState2 == null) {
                fragmentBinding?.kitConnectionProblemMessage2SecondPartPatient?.text = resources.getString(R.string.xssens_dot2).lowercase()
                numDevices = 1
                numDevicesStillConnected = 1
            }
        }
    }

    /**
     * applyDimension multiplies dp by the display density and toInt truncates, e.g. 310dp at
     * density 2.625 gives 813.75, so 813px; requireContext throws if the fragment is not attached.
     */
    private fun dpTpPx(dp: Float): Int {
        val r = requireContext().resources

        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            r.displayMetrics
        ).toInt()
    }

    /**
     * Copies the layout's current constraints, replaces the first message part's start anchor with
     * the parent's start plus the margin, and applies the result.
     */
    private fun itemConstraintLayoutChanges(margin: Float) {
        val constraintLayout = getBinding().layoutSensorConnectionProblemPatient
        val constraintSet = ConstraintSet()
        val marinInPX = dpTpPx(margin)
        constraintSet.clone(constraintLayout)
        val viewID = getBinding().kitConnectionProblemMessage2FirstPartPatient.id
        // Clearing first drops any existing start connection so only the new parent-start anchor
        // remains.
        constraintSet.clear(viewID, ConstraintSet.START)
        constraintSet.connect(
            viewID, ConstraintSet.START,
            getBinding().layoutSensorConnectionProblemPatient.id, ConstraintSet.START,
            marinInPX
        )
        // Changes take effect only here; the cloned ConstraintSet alone does not alter the layout.
        constraintSet.applyTo(constraintLayout)
    }
}
