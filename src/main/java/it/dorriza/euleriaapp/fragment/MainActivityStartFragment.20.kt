/*
 * Hosts the main screen and reacts to the sensor, dialog and click callbacks it implements. The
 * two back methods share one sequence: switch the child screen, hide frameMain, and after 500 ms
 * shift mainLayout, pad and narrow frameMain, then show the panels again. The shared mFromAcq flag
 * on the device view model picks the path, adding a second reveal at 1000 ms. resetUserInformation
 * clears the user view model in a coroutine and points it at the demo user. onLogoutPressed clears
 * the session, disconnects sensors and hands control to MainActivity for a new login.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.data.Configuration
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale
import kotlinx.coroutines.launch

class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    /**
     * Nullable because the view can be destroyed before delayed callbacks run, so every callback
     * reaches it through safe calls or a null check.
     */
    private var _binding: FragmentMainActivityStartBinding? = null
    private val TAG = MainActivityStartFragment::class.java.simpleName

    private var config: Configuration? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    var mUserInformation: UserDetailListViewModel?= null
    private lateinit var internetConnectionDialog : InternetConnectionDialog


    /**
     * Navigates to the user screen first, then rebuilds the layout after a delay so the new child
     * screen is in place before margins and widths change.
     */
    private fun executeBack(){
        goToUserFragment()
        _binding?.frameMain?.visibility = View.INVISIBLE

        // Handler() binds to the calling thread's looper, so this block runs on that thread 500 ms
        // later.
        Handler().postDelayed({
            // The fragment may be detached by now, and requireContext() below would throw without
            // a context.
            if (_binding == null || context == null) return@postDelayed
            Utils.setMargin(
                context = requireContext(),
                margin = _binding!!.mainLayout.layoutParams,
                left = -80,
                bottom = 0,
                view = _binding!!.mainLayout
            )
            _binding?.mainLayout?.requestLayout()

            // Converts 100 dp to pixels with rounding; for example, density 2.625 gives 262.5 +
            // 0.5 = 263.0, so 263 px.
            _binding?.frameMain?.setPadding(
                0,
                0,
                (100 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                0.7f
            _binding?.frameMain?.requestLayout()

            // Here the panels appear only when not returning from acquisition. Otherwise the 1000
            // ms block handles them.
            if(mDeviceInformationViewModel != null && !mDeviceInformationViewModel!!.mFromAcq) {
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
            }
        }, 500)

        // The flag is cleared at once, before either delayed block runs. So at 500 ms the check
        // above already sees false and shows the panels. At 1000 ms they are shown again and the
        // window is redrawn.
        if(mDeviceInformationViewModel != null && mDeviceInformationViewModel!!.mFromAcq) {
            mDeviceInformationViewModel!!.mFromAcq = false
            Handler().postDelayed({
                // show the views again and redraw the window
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
                activity?.window?.decorView?.invalidate()
            }, 1000)
        }
    }


    /**
     * Runs the same delayed layout sequence as executeBack, but opens the evaluation screen.
     * Unlike executeBack, it is public.
     */
    fun executeBackFromEvaluations(){
        goToEvaluationFragment()
        _binding?.frameMain?.visibility = View.INVISIBLE

        Handler().postDelayed({
            if (_binding == null || context == null) return@postDelayed
            Utils.setMargin(
                context = requireContext(),
                margin = _binding!!.mainLayout.layoutParams,
                left = -80,
                bottom = 0,
                view = _binding!!.mainLayout
            )
            _binding?.mainLayout?.requestLayout()

            _binding?.frameMain?.setPadding(
                0,
                0,
                (100 * requireContext().resources.displayMetrics.density + 0.5f).toInt(),
                0
            )
            (_binding?.frameMain?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                0.7f
            _binding?.frameMain?.requestLayout()

            if(mDeviceInformationViewModel != null && !mDeviceInformationViewModel!!.mFromAcq) {
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
            }
        }, 500)

        if(mDeviceInformationViewModel != null && mDeviceInformationViewModel!!.mFromAcq) {
            mDeviceInformationViewModel!!.mFromAcq = false
            Handler().postDelayed({
                // show the views again and redraw the window
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
                _binding?.frameMain?.visibility = View.VISIBLE
                activity?.window?.decorView?.invalidate()
            }, 1000)
        }
    }

    /**
     * Runs on lifecycleScope, so the work is cancelled if the fragment's lifecycle is destroyed
     * before the lookup finishes.
     */
    fun resetUserInformation() {
        lifecycleScope.launch {
            // reset user information
            mUserInformation?.name = ""
            mUserInformation?.state = ""
            mUserInformation?.surame = ""
            mUserInformation?.patientLoginCode = "000"
            mUserInformation?.nameAndSurname = ""
            // With no demo ID yet, the demo user is looked up by the upper-cased center code plus
            // "000", for example "ab1" becomes "AB1000". A failed lookup keeps -1, and userID then
            // takes that value below.
            if (mUserInformation?.patientDemoID == -1) {
                mUserInformation?.patientDemoID = getUserVM().getDemoUserVM(
                    config?.center_link_code!!.uppercase(Locale.ROOT) + "000"
                ) ?: -1
            } else {
                // Guards the non-null assertion on the next line.
                if(mUserInformation == null) return@launch
                // use the demo ID as user ID
                mUserInformation?.userID = mUserInformation!!.patientDemoID
                return@launch
            }

            mUserInformation?.userID = mUserInformation?.patientDemoID!!
        }
    }
    // overrides

    private var isDisconnectionFromLogOut = false

    /**
     * The order is clear the session, disconnect sensors, set the flag, dismiss the dialog, then
     * start a new login through the activity.
     */
    override fun onLogoutPressed() {
        KotlinLogger.logInfo("${TAG} credentials were no longer valid the button for a new login was pressed")
        // The session table is cleared only when a login session exists.
        if(getLsVM().logSession != null){
            getLsVM().clearLoginSessionTable()
        }
        disconnectAllSensors()
        isDisconnectionFromLogOut = true

        // internetConnectionDialog is lateinit, so it must be assigned before this callback runs,
        // or this access throws.
        internetConnectionDialog.dismiss()

        ((activity) as MainActivity).loginForNewAuthSession()
    }
}
