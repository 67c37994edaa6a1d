/*
 * Handles every button click in the patient's kit screen, covering kit selection, scan refresh,
 * reconnection after a kit problem, and the exercise and calibration problem popups. A `when` on
 * the clicked view id chooses a branch. Most branches play a click sound, toggle overlays and
 * buttons through the nullable view binding, cancel pending timeout runnables on several Handlers,
 * and then post a delayed runnable. Flags such as `isResearchForSelection` and
 * `hasKitProblemComeFromExercise` carry state between branches and choose which layout variant is
 * shown. Some branches write LiveData in the shared `UserDetailListViewModel`, so other observers
 * can react.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener, SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
     LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface, ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface, ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Prefix for every log line written by the click handler.
     */
    val TAG = PatientMainActivityFragment::class.java.simpleName
    /**
     * This scanner and `xsDotScanner3` are both stopped by the exit button, and either may be
     * null, in which case `stopScan` is skipped.
     */
    private var xsDotScanner: DotScanner? = null
    private var xsDotScanner3: DotScanner? = null
    /**
     * Nullable binding, so every UI access below goes through `?.`; if it is null, those updates
     * do nothing while sounds, flags and handler calls still run.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    /**
     * Reset to 0 each time the kit list is refreshed, before the new search is posted.
     */
    private var numOfKits = 0
    /**
     * Reassigned from `R.anim.rotate` on every refresh click and started on the refresh button.
     */
    private lateinit var moveAnimation: Animation
    /**
     * Set to true when the patient asks to reconnect after a kit problem, and set back to false
     * when they choose to change kit instead.
     */
    private var thereWasAKitConnectionProblem = false
    /**
     * Chooses between the selection layout (`researchingForKits`) and the change layout on
     * refresh, and when it is true the use-kit button skips disconnecting previous devices.
     */
    private var isResearchForSelection = false
    /**
     * Set to true once the use-kit button starts a connection; nothing in the click handler clears
     * it.
     */
    private var isConnectiongToKit = false
    /**
     * When true, the reconnect branch swaps the in-exercise button pair instead of the kit-problem
     * change button, and cancelling kit change also dismisses the sensor problem popup.
     */
    private var hasKitProblemComeFromExercise = false
    /**
     * Set to true by a refresh and false by a reconnect, just before `scanDevices` runs.
     */
    private var isResearchScan = false
    /**
     * Each Handler below is cancelled with one fixed runnable: `timeoutScan` with
     * `timeoutScanRunnable`, `timeoutScan2` with `timeoutScanRunnable2`, `timeoutScan3` with
     * `timeoutResearchRunnable`, `timeoutScan4` with `startResearch`, `timeout5` with
     * `timeout5Runnable`, `timeoutResearch` with `functionRunnable4`. All are lateinit, so a click
     * that cancels one before it is assigned throws `UninitializedPropertyAccessException`.
     */
    private lateinit var timeoutScan: Handler
    private lateinit var timeoutScan2: Handler
    private lateinit var timeoutScan3: Handler
    private lateinit var timeoutScan4: Handler
    private lateinit var timeoutResearch: Handler
    private lateinit var timeoutResearchRunnable: Runnable
    private lateinit var startResearch: Runnable
    private lateinit var timeout5: Handler
    private lateinit var timeout5Runnable: Runnable
    private lateinit var timeoutScanRunnable: Runnable
    private lateinit var timeoutScanRunnable2: Runnable
    private lateinit var functionRunnable4: Runnable
    /**
     * Shared view model; when it is null, the LiveData writes in the click branches are skipped.
     */
    var mUserInformation: UserDetailListViewModel? = null

    /**
     * A null view gives a null id, which matches no branch, so the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Starts connecting to the chosen kit: it hides both use-kit buttons, shows a
            // "connection..." label and locks the refresh button.
            R.id.useKitButtonActivePatient -> {
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.useKitButtonPatient?.visibility = View.GONE
                fragmentBinding?.useKitButtonActivePatient?.visibility = View.GONE
                KotlinLogger.logInfo("${TAG}the button to use the kit was pressed")
                fragmentBinding?.refreshButtonPatient?.isClickable = false
                fragmentBinding?.isConnectingButton?.visibility = View.VISIBLE
                fragmentBinding?.isConnectingButton?.text = resources.getString(R.string.connection) + "..."
                isConnectiongToKit = true
                // Pending scan and research timeouts are cancelled so they cannot fire while the
                // connection is being set up.
                timeoutScan4.removeCallbacks(startResearch)
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                timeoutScan.removeCallbacks(timeoutScanRunnable)
                if (!isResearchForSelection) disconnectPreviousConnectedDevices()
                // The no-argument Handler binds to the calling thread's looper, which is the main
                // thread for a click, so `threeHundredKitChange` runs there after 300 ms.
                Handler().postDelayed(threeHundredKitChange,300)
            }
            // Closes the mask, kit selection and both recycler containers, cancels only the
            // research timeout, and stops the refresh spinner.
            R.id.confirmKitButtonActivePatient -> {
                KotlinLogger.logInfo("${TAG}the button cancel the kit selection was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutKitSelectionPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.GONE
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                stopRefreshAnimation()
            }
            R.id.cancelKitChangeButtonPatient -> {
                KotlinLogger.logInfo("${TAG}the button cancel the kit selection was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutKitSelectionPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                stopRefreshAnimation()
                // A kit change opened from an exercise problem also closes the sensor problem
                // popup and resets `kitConnectionProblem`, so observers no longer see a pending
                // problem.
                if(hasKitProblemComeFromExercise) {
                    hasKitProblemComeFromExercise = false
                    fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                    mUserInformation?.kitConnectionProblem?.value = false
                }
            }
            R.id.refreshButtonPatient -> {
                KotlinLogger.logInfo("${TAG}the button to refresh the kit list was pressed")
                fragmentBinding?.layoutRecyclerChangeContainerPatient?.visibility = View.GONE
                fragmentBinding?.layoutRecyclerContainerPatient?.visibility = View.GONE
                // The rotate animation is reloaded and the button switches to the loading
                // drawable, so each refresh restarts the spinner from the beginning.
                moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
                fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(R.drawable.loading1, context?.theme)
                fragmentBinding?.refreshButtonPatient?.startAnimation(moveAnimation)
                // The selection layout shows only its own "researching" text. The change layout
                // also re-shows the kit list decoration and replaces the inactive cancel button
                // with the active one.
                if(isResearchForSelection) {
                    fragmentBinding?.researchingForKits?.visibility = View.VISIBLE
                    fragmentBinding?.noKitFoundTextView?.visibility = View.GONE
                } else {
                    fragmentBinding?.kitChangeNoneFound?.visibility = View.GONE
                    fragmentBinding?.kitChangeResearching?.visibility = View.VISIBLE
                    fragmentBinding?.decoratorKitSelection?.visibility = View.VISIBLE
                    fragmentBinding?.textViewKitAvailable?.visibility = View.VISIBLE
                    fragmentBinding?.cancelKitChangeButtonPatientInactive?.visibility = View.GONE
                    fragmentBinding?.cancelKitChangeButtonPatient?.visibility = View.VISIBLE
                }
                fragmentBinding?.useKitButtonPatient?.text = resources.getString(R.string.withKit)
                animateResearchingTextView()
                // Counters and the known-kit map are cleared before the new search, so kits found
                // earlier are not counted twice.
                numOfKits = 0
                restMapOfKnownKits()
                isResearchScan = true
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                // The research timeout is cancelled first and a new search step is posted after
                // 160 ms, which stops an earlier timeout from cutting off the fresh scan.
                Handler().postDelayed(onehundredsixtyKitChange, 160)
            }
            // The exit button is made unclickable at once to block repeat presses, all six pending
            // timeouts are cancelled, and both scanners are stopped before `hundredFifty` runs 150
            // ms later.
            R.id.button_exit_from_kit -> {
                KotlinLogger.logInfo("$TAG button_exit_from_kit was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.buttonExitFromKit?.isClickable = false
                timeoutScan.removeCallbacks(timeoutScanRunnable)
                timeoutScan2.removeCallbacks(timeoutScanRunnable2)
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                timeoutScan4.removeCallbacks(startResearch)
                timeout5.removeCallbacks(timeout5Runnable)
                timeoutResearch.removeCallbacks(functionRunnable4)
                xsDotScanner?.stopScan()
                xsDotScanner3?.stopScan()
                Handler().postDelayed(hundredFifty, 150)
            }
            // Reconnect: previous devices are disconnected and `threeHundredKitProblem` is posted
            // explicitly on the main looper after 100 ms, while `scanDevices` starts at once
            // within this same click.
            R.id.riconnectionButtonKitProblemActivePatient -> {
                KotlinLogger.logInfo("${TAG}the button to riconnect the kit because of problem was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                thereWasAKitConnectionProblem = true
                disconnectPreviousConnectedDevices()
                Handler(Looper.getMainLooper()).postDelayed(threeHundredKitProblem, 100)
                // Only the button set of the popup that is showing is disabled: the kit-problem
                // change button, or the in-exercise change and save-and-exit pair.
                if(!hasKitProblemComeFromExercise) {
                    fragmentBinding?.changeKitButtonKitProblemInactivePatient?.visibility = View.VISIBLE
                    fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = false
                    fragmentBinding?.changeKitButtonKitProblemActivePatient?.visibility = View.GONE
                } else {
                    fragmentBinding?.changeKitButtonInExerciseInactive?.visibility = View.VISIBLE
                    fragmentBinding?.saveAndExitKitButtonInactive?.visibility = View.VISIBLE
                    fragmentBinding?.changeKitButtonInExerciseActive?.visibility = View.GONE
                    fragmentBinding?.changeKitButtonInExerciseActive?.isClickable = true
                    fragmentBinding?.saveAndExitKitButton?.visibility = View.GONE
                    fragmentBinding?.saveAndExitKitButton?.isClickable = true
                }
                // The reconnect button is swapped for its inactive twin, and exit is locked until
                // the scan started below moves on.
                fragmentBinding?.riconnectionButtonKitProblemActivePatient?.isClickable = false
                fragmentBinding?.riconnectionButtonKitProblemInactivePatient?.visibility = View.VISIBLE
                fragmentBinding?.riconnectionButtonKitProblemActivePatient?.visibility = View.GONE
                isResearchScan = false
                scanDevices()
                fragmentBinding?.buttonExitFromKit?.isClickable = false
            }
            R.id.changeKitButtonKitProblemActivePatient -> {
                KotlinLogger.logInfo("${TAG}the button to change the kit because of problem was pressed")
                //We play the click sound
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                //We hide the previous popup
                fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                //We disable the change kit button if it was already pressed
                fragmentBinding?.changeKitButtonKitProblemActivePatient?.isClickable = false
                //We tell the program that there was no kit problem
                thereWasAKitConnectionProblem = false
                //We reset the kit connection problem livedata
                mUserInformation?.kitConnectionProblem?.value = false
                // The change-kit flow itself runs in `threeHundredChangeFromKitProblem` after 150
                // ms, once the popup has been hidden.
                Handler().postDelayed(threeHundredChangeFromKitProblem, 150)
            }
            // Posts the same change-kit runnable as the kit-problem branch, but leaves the popup,
            // flags and `kitConnectionProblem` as they are.
            R.id.changeKitButtonInExerciseActive -> {
                KotlinLogger.logInfo("${TAG}the button to change the kit because of problem was pressed from the exercise")
                //We play the click sound
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                Handler().postDelayed(threeHundredChangeFromKitProblem, 150)
            }
            // Calibration problem path: after the sound, all the work is left to
            // `threeHundredKitChangeFromCalibProblem`, which runs after 150 ms.
            R.id.changeKitButtonInCalibPatient -> {
                KotlinLogger.logInfo("${TAG}the button changeKitButtonInCalibPatient was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                Handler().postDelayed(threeHundredKitChangeFromCalibProblem,150)
            }
            // Setting `saveTheExerciseAndExercise` to true hands the save-and-exit step to its
            // observers, and this branch only hides the mask and the sensor problem popup.
            R.id.saveAndExitKitButton -> {
                KotlinLogger.logInfo("${TAG}the button saveAndExitKitButton was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                mUserInformation?.saveTheExerciseAndExercise?.value = true
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutSensorConnectionProblemPatient?.visibility = View.GONE
            }
            // Sends the same save-and-exit request as the exercise popup, but closes the
            // calibration problem popup instead.
            R.id.saveAndExitInCalibButtonPatient -> {
                KotlinLogger.logInfo("${TAG}the button saveAndExitInCalibButtonPatient was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                mUserInformation?.saveTheExerciseAndExercise?.value = true
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutCalibrationProblemPatient?.visibility = View.GONE
            }
            // Setting `retryCalibration` to true asks observers to run calibration again, and the
            // calibration popup and mask are dismissed here.
            R.id.retryRicalibActivePatient -> {
                KotlinLogger.logInfo("$TAG" + "retryRicalibActivePatient was pressed")
                val clickSound = requireContext()
                Utils.playSfxSound(clickSound, R.raw.button_tuch, 0.3f, 0.3f)
                mUserInformation?.retryCalibration?.value = true
                fragmentBinding?.layoutMaskPatient?.visibility = View.GONE
                fragmentBinding?.layoutCalibrationProblemPatient?.visibility = View.GONE
            }
        }
    }
}
