/*
 * Handles the start screen's button presses by switching on the clicked view's id. Each branch
 * toggles overlay panels, updates shared flags and view-model values, or starts and stops device
 * scans. The kit branches share the found-kit collections, the isResearchScan, isConnectionToKit
 * and thereWasAKitConnectionProblem flags, and two Handler/Runnable pairs for scheduled searches.
 * The dynamometer branches use their own handler pairs. Several branches change the views first
 * and then post a scan start or a fragment restore after a short delay. Every lateinit handler,
 * runnable or collection that a branch touches must be assigned before that button is pressed, or
 * Kotlin throws UninitializedPropertyAccessException.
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
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * The fragment is its own click listener, so one onClick serves every button that registers it. It
 * also receives the scanner, device, measurement and dialog callbacks it implements.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener,
    DotScannerCallback, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {

    //region Fragment/lifecycle/global variables
    private val TAG = MainActivityStartFragment::class.java.simpleName
    private var mExerciseInformation: ExerciseDetailViewModel? = null //<--- Viewmodel where we put the selected exercise informations
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    /**
     * Branches reach views through _binding?. so that a click arriving after the binding is nulled
     * skips those updates instead of throwing.
     */
    private var _binding: FragmentMainActivityStartBinding? = null //<--- Binding variable to access layout
    var mUserInformation: UserDetailListViewModel? = null
    //endregion

    //region KIT variables
    private var mutableSet: MutableSet<String> = mutableSetOf()
    /**
     * Chooses whether dismissing the kit-problem panel restores the fragment transaction, and
     * which button set the reconnect branch swaps to inactive.
     */
    private var hasKitProblemComeFromExercise = false
    /**
     * Set to true by the reconnect branch and back to false by the change-kit branch.
     */
    private var thereWasAKitConnectionProblem = false
    /**
     * Set to true when a refresh starts a search and to false when a reconnect starts one.
     */
    private var isResearchScan = false
    private var isConnectionToKit = false
    /**
     * timeoutScan3 carries timeoutResearchRunnable and timeoutScan4 carries startResearchRunnable.
     * removeCallbacks drops only pending posts of that runnable and does not stop one already
     * running.
     */
    private lateinit var timeoutScan3: Handler
    private lateinit var timeoutScan4: Handler
    /**
     * Reset to 0 on every refresh, together with both found-kit collections.
     */
    private var numOfKits: Int = 0
    private lateinit var listOfFoundKits: MutableSet<ProductSensor>
    private lateinit var moveAnimation: Animation
    private lateinit var startResearchRunnable: Runnable
    private lateinit var timeoutResearchRunnable: Runnable
    //endregion

    //region Dynamometer variables
    private lateinit var dynaScanHandler: Handler
    /**
     * dynaScanHandler pairs with dynaScanRunnable and dynaConnection with dynaConnectRunnable.
     * goBackFromDyno cancels both pairs.
     */
    private lateinit var dynaConnection: Handler
    private lateinit var dynaScanRunnable: Runnable
    private lateinit var dynaConnectRunnable: Runnable
    //endregion

    override fun onClick(v: View?) {

        // A null view gives a null id, which falls to the else branch along with any unmatched id.
        when (v?.id) {

            R.id.evaluation_button -> {
                // Loads a fixed evaluation entry into the exercise view model before runExercise
                // is called. If mExerciseInformation is null, the apply is skipped but runExercise
                // still runs.
                mExerciseInformation?.apply {
                    name = ""
                    image = ""
                    imageRest = "img0"
                    imageWork = "img0"
                    imageCalibration = "img100"
                    id = 1
                }
                runExercise()
            }

            //User has pressed to continue with the session without kit
            R.id.continueWithoutKitButton -> {

                KotlinLogger.logInfo("$TAG the button to use the continue without the was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layaoutKitSelection?.visibility = View.GONE
                // Cancels a pending start of the search once the user has chosen to go on without
                // a kit.
                timeoutScan4.removeCallbacks(startResearchRunnable)
            }

            //The user has pressed the change kit button because of a kit problem
            R.id.changeKitButtonKitProblemActive -> {

                KotlinLogger.logInfo("$TAG the button to change the kit because of problem was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
                _binding?.layoutMask?.visibility = View.GONE
                // The button stays unclickable until other code re-enables it, so a second tap
                // cannot post a second delayed restore.
                _binding?.changeKitButtonKitProblemActive?.isClickable = false
                thereWasAKitConnectionProblem = false
                mUserInformation?.kitConnectionProblem?.value = false

                // Handler() binds to the calling thread's looper, here the main thread.
                // hasKitProblemComeFromExercise is read when the runnable runs 150 ms later, not
                // at the moment of the click.
                Handler().postDelayed({
                    if (hasKitProblemComeFromExercise) evaluationsDetailsVM?.restoreFragmentTransaction()

                }, 150)

            }

            R.id.confirm_buttonKit -> {

                KotlinLogger.logInfo("$TAG the button confirm was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layaoutKitSelection?.visibility = View.GONE
            }
            R.id.refreshButton -> {

                KotlinLogger.logInfo("$TAG the button to use the refresh was pressed")

                // The rotation is reloaded on each refresh and applied through the non-null
                // binding accessor.
                moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)

                _binding?.refreshButton?.background =
                    resources.getDrawable(R.drawable.loading1, context?.getTheme())
                binding.refreshButton.startAnimation(moveAnimation)

                _binding?.layoutRecyclerContainer?.visibility = View.GONE
                _binding?.textViewReserching?.visibility = View.VISIBLE
                animateResearchingTextView()

                _binding?.useKitButtonActive?.visibility = View.GONE
                _binding?.textViewNoKitFound?.visibility = View.GONE
                _binding?.useKitButton?.visibility = View.VISIBLE
                // Clears all results of the previous search before the new one, so kits found
                // earlier are not counted twice in numOfKits or the adapter.
                isResearchScan = true
                numOfKits = 0
                mutableSet.clear()
                listOfFoundKits.clear()
                hardwareAdapter.clearAll()
                restMapOfKnownKits()
                _binding?.useKitButton?.text = getString(R.string.withKit)
                // Cancels the previous search's timeout so it cannot fire while the new search is
                // running.
                timeoutScan3.removeCallbacks(timeoutResearchRunnable)

                // The scan starts 200 ms after the views and lists are reset.
                Handler().postDelayed({
                    dotWrapper.startScan()
                }, 200)

            }
            R.id.useKitButtonActive -> {

                KotlinLogger.logInfo("$TAG the button to use the kit was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Refresh and continue-without-kit are disabled while the connection attempt runs.
                _binding?.refreshButton?.isClickable = false
                _binding?.continueWithoutKitButton?.isClickable = false

                // Previously connected devices are disconnected before the new scan is posted.
                disconnectPreviousConnectedDevices()
                stopRefreshAnimation()
                timeoutScan4.removeCallbacks(startResearchRunnable)
                Handler().postDelayed({
                    dotWrapper.startScan()
                }, 160)

                // Set synchronously, so the flag is already true when the delayed scan begins 160
                // ms later.
                isConnectionToKit = true
            }

            R.id.riconnectionButtonKitProblemActive -> {

                KotlinLogger.logInfo("$TAG the button to riconnect the kit because of problem was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Marks the coming scan as a reconnection. The change-kit branch clears this flag
                // again.
                thereWasAKitConnectionProblem = true

                _binding?.riconnectionButtonKitProblemActive?.isClickable = false

                disconnectPreviousConnectedDevices()
                Handler(Looper.getMainLooper()).postDelayed({
                    dotWrapper.startScan()
                }, 100)

                // Outside an exercise, only the change-kit button is swapped for its inactive
                // twin. Inside an exercise, both change-kit and save-and-exit are swapped. The
                // hidden active buttons are left clickable, so they respond once shown again.
                if (!hasKitProblemComeFromExercise) {

                    _binding?.changeKitButtonKitProblemInactive?.visibility = View.VISIBLE
                    _binding?.changeKitButtonKitProblemActive?.isClickable = false
                    _binding?.changeKitButtonKitProblemActive?.visibility = View.GONE

                } else {

                    _binding?.changeKitButtonInExerciseInactive?.visibility = View.VISIBLE

                    _binding?.saveAndExitKitButtonInactive?.visibility = View.VISIBLE

                    _binding?.changeKitButtonInExerciseActive?.visibility = View.GONE
                    _binding?.changeKitButtonInExerciseActive?.isClickable = true

                    _binding?.saveAndExitKitButton?.visibility = View.GONE
                    _binding?.saveAndExitKitButton?.isClickable = true

                }

                // The reconnect button itself is replaced by its inactive twin whichever path was
                // taken.
                _binding?.riconnectionButtonKitProblemInactive?.visibility = View.VISIBLE
                _binding?.riconnectionButtonKitProblemActive?.visibility = View.GONE
                isResearchScan = false
            }

            R.id.changeKitButtonInExerciseActive -> {

                KotlinLogger.logInfo("$TAG the button to change the kit because of problem was pressed from the exercise")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Both change-kit buttons, in exercise and in calibration, lead to the same
                // showKitConnectionUi call.
                showKitConnectionUi()
            }

            R.id.changeKitButtonInCalib -> {

                KotlinLogger.logInfo("${TAG}the button changeKitButtonInCalib was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                showKitConnectionUi()
            }

            R.id.saveAndExitKitButton -> {

                KotlinLogger.logInfo("${TAG}saveAndExitKitButton was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Both save-and-exit buttons set the same LiveData value. They differ only in
                // which problem panel they hide.
                mUserInformation?.saveTheExerciseAndExercise?.value = true
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutSensorConnectionProblem?.visibility = View.GONE
            }

            R.id.retryRicalibActive -> {

                KotlinLogger.logInfo("${TAG}retryRicalibActive was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Signals a calibration retry through the view model, then hides the
                // calibration-problem panel.
                mUserInformation?.retryCalibration?.value = true
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutCalibrationProblem?.visibility = View.GONE
            }

            R.id.saveAndExitInCalibButton -> {

                KotlinLogger.logInfo("${TAG}saveAndExitInCalibButton was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                mUserInformation?.saveTheExerciseAndExercise?.value = true
                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutCalibrationProblem?.visibility = View.GONE
            }

            R.id.retryDynoConnectionActive -> {
                KotlinLogger.logInfo("${TAG} the button retryDynoConnectionActive was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Swaps the active retry button for its plain twin before restarting the scan.
                // activity?.applicationContext!! throws NullPointerException if the fragment has
                // no activity at that moment.
                _binding?.retryDynoConnectionActive?.visibility = View.GONE
                _binding?.retryDynoConnection?.visibility = View.VISIBLE
                dynamometerVm.startScanForA5(activity?.applicationContext!!)
            }

            R.id.goBackFromDyno -> {
                KotlinLogger.logInfo("${TAG} the button goBackFromDyno was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                _binding?.layoutMask?.visibility = View.GONE
                _binding?.layoutDynoConnection?.visibility = View.GONE

                // Both pending dynamometer tasks are cancelled before the device is disconnected
                // and the scan stopped, so neither runs after the panel closes.
                dynaScanHandler.removeCallbacks(dynaScanRunnable)
                dynaConnection.removeCallbacks(dynaConnectRunnable)

                dynamometerVm.disconnectTheDevice()
                dynamometerVm.stopTheScan()
            }

            R.id.continueWithDynoActive -> {
                KotlinLogger.logInfo("${TAG} the button continueWithDynoActive was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                // Made unclickable before the force evaluation starts, so repeated taps do not
                // start it twice.
                _binding?.continueWithDynoActive?.isClickable = false

                // The force queue counter is reset to 0 before runForceEvaluation is called.
                evaluationsDetailsVM?.setForceQueueCont(0)
                runForceEvaluation()
            }

            else -> {
                // Any unhandled click, including a null view, shows the menu and the details
                // frame.
                _binding?.menu?.visibility = View.VISIBLE
                _binding?.frameDetails?.visibility = View.VISIBLE
            }
        }
    }
}
