/*
 * Implements the scanner, device, measurement, click, battery and dialog callbacks for the patient
 * main screen, and updates its kit-connection problem panel through a nullable view binding. The
 * hasKitProblemComeFromExercise flag decides which button set the failed-reconnection state shows,
 * so it must be set before that method runs. Every view access uses safe calls, so a null binding
 * turns each view update into a no-op.
 */
package it.dorriza.euleriaapp.fragment

import android.text.Html
import android.text.Spanned
import android.view.View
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

class PatientMainActivityFragment : Fragment(),
    DotScannerCallback,
    View.OnClickListener,
    SensorClickInterface,
    ScanClickInterface,
    BatteryChangedInterface,
    DotDeviceCallback,
    DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Nullable so that view updates are skipped by the safe calls while no binding is held.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null

    /**
     * Starts false, which selects the plain kit-problem buttons; true selects the in-exercise
     * buttons instead.
     */
    private var hasKitProblemComeFromExercise: Boolean = false

    // Switches the kit-connection problem panel into the state shown after a failed
    // reconnection attempt, toggling the visibility and clickability of its views.
    private fun setUiForFailedReconnectionInKitConnectionProblemPanel() {
        fragmentBinding?.kitConnectionProblemMessage1Patient?.visibility = View.GONE
        // Outside an exercise, only the change-kit pair swaps from its inactive to its active
        // view.
        if (!hasKitProblemComeFromExercise) {
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.VISIBLE
            fragmentBinding?.changeKitButtonKitProblemInactivePatient?.visibility = View.GONE
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = true
        } else {
            // In an exercise, both change-kit and save-and-exit swap to their active views. The
            // non-exercise change-kit button is hidden so only one change-kit action shows.
            fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.VISIBLE
            fragmentBinding?.changeKitButtonInExerciseActive?.isClickable = true
            fragmentBinding?.changeKitButtonInExerciseInactive?.visibility = View.GONE
            fragmentBinding?.saveAndExitKitButton?.visibility = View.VISIBLE
            fragmentBinding?.saveAndExitKitButton?.isClickable = true
            fragmentBinding?.saveAndExitKitButtonInactive?.visibility = View.GONE
            fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.GONE
        }
        // Both branches end with the active reconnection button visible and its inactive twin
        // hidden.
        fragmentBinding?.riconnectionButtonKitProblemInactivePatient?.visibility = View.GONE
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.visibility = View.VISIBLE
        fragmentBinding?.kitConnectionFailedMessagePatient?.visibility = View.VISIBLE
        val htmlAsString =
            resources.getString(R.string.secondPartOfKitConnectionProblemPatient)
        // The legacy mode renders the markup in the string resource as styled text rather than as
        // literal tags.
        val htmlAsSpanned: Spanned = Html.fromHtml(
            htmlAsString,
            android.text.Html.FROM_HTML_MODE_LEGACY
        )
        fragmentBinding?.kitConnectionProblemMessage2ThirdPartPatient?.text =
            htmlAsSpanned
        // Relabels the same reconnection button as a retry action.
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.text =
            resources.getString(R.string.retry)
        fragmentBinding?.riconnectionButtonKitProblemActivePatient?.isClickable = true
    }
}
