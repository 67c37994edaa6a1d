/*
 * Runs a two-pane screen where a menu NavController and a detail NavController are always moved
 * together. Each goTo* method sets the width of the details frame, navigates both controllers, and
 * highlights one menu button. For the user, exercise and settings destinations, it checks
 * mUserInformation first. If a new-user form is on screen, it only sets a flag naming the pressed
 * button and shows the save-user dialog. onDestroyView cancels pending handler runnables, stops
 * the scanner and drops the binding and view models, while onResume restores the settings layout
 * after a language change.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class MainActivityStartFragment : Fragment(),
    View.OnClickListener,
    DotScannerCallback, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback,
    DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {


    /**
     * Nullable, so stopScan in onDestroyView does nothing if the scanner was never created.
     */
    private var mXsDotScanner: DotScanner? = null

    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    /**
     * Must be non-null whenever goToExerciseFragment, goToSettingsFragment or goToUserFragment
     * runs, because the !! applied after the safe call throws on null.
     */
    private var mUserInformation: UserDetailListViewModel? = null
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null



    /**
     * Set to null in onDestroyView, so the safe calls in manageButtonMenu turn into no-ops
     * afterwards; changeFrameDetailsWidth uses !! and throws instead.
     */
    private var _binding: FragmentMainActivityStartBinding? = null
    /**
     * Must be initialised before a goTo* method reaches its new-user branch, or the lateinit
     * access throws.
     */
    private lateinit var saveUserDialog: SaveUserDialog

    /**
     * menuController drives the menu pane and detailController drives the details pane; every
     * goTo* method navigates both as a pair.
     */
    private lateinit var menuController: NavController
    private lateinit var detailController: NavController

    /**
     * Each flag is set only when navigation to its section was deferred behind saveUserDialog.
     */
    private var exerciseButtonWasPressed = false
    private var settingsButtonWasPressed = false
    private var userButtonWasPressed = false

    private val TAG = MainActivityStartFragment::class.java.simpleName

    // handles
    private lateinit var timeoutScan: Handler
    /**
     * Each handler is paired with one runnable: timeoutScan2 with timeoutScanRunnable2,
     * timeoutScan3 with timeoutResearchRunnable, timeoutScan4 with startResearchRunnable, and
     * dynaLowBattery with dynaLowBatteryRunnable.
     */
    private lateinit var timeoutScan2: Handler
    private lateinit var timeoutScan3: Handler
    private lateinit var timeoutScan4: Handler
    private lateinit var dynaLowBattery: Handler

    private lateinit var startResearchRunnable: Runnable

    private lateinit var dynaLowBatteryRunnable: Runnable

    private lateinit var timeoutScanRunnable: Runnable
    private lateinit var timeoutResearchRunnable: Runnable
    private lateinit var timeoutScanRunnable2: Runnable


    /**
     * First resets all five buttons to idle, then highlights the one whose id matches; an unknown
     * id leaves every button idle. The 10dp padding is set again because setting a background can
     * replace a view's padding with the drawable's.
     */
    fun manageButtonMenu(id: Int) {

        _binding?.userButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.exerciseButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.evaluationButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.settingsButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        _binding?.sequenceButton?.setBackgroundResource(R.drawable.menu_button_bg_idle)
        when (id) {
            R.id.evaluation_button -> _binding?.evaluationButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.exercise_button -> _binding?.exerciseButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.settings_button -> _binding?.settingsButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.sequenceButton -> _binding?.sequenceButton?.setBackgroundResource(R.drawable.menu_button_bg)
            R.id.user_button -> _binding?.userButton?.setBackgroundResource(R.drawable.menu_button_bg)
        }
        _binding?.userButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.exerciseButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.evaluationButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.settingsButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
        _binding?.sequenceButton?.setPadding(dpTpPx(10f),dpTpPx(10f),dpTpPx(10f),dpTpPx(10f))
    }

    /**
     * Uses a 450dp details frame, and the width is applied even when navigation is deferred to the
     * dialog.
     */
    fun goToExerciseFragment() {
        KotlinLogger.logInfo("$TAG exercise button was selected")
        changeFrameDetailsWidth(450)
        if (mUserInformation?.isNewUserFragmentOnScreen()!!) {
            exerciseButtonWasPressed = true
            saveUserDialog.show()


        } else {
            // popUpTo the same destination with inclusive = true removes any earlier copy from the
            // back stack, so pressing the button again does not pile up entries.
            menuController.navigate(R.id.exerciseFragment, null, navOptions {
                popUpTo(R.id.exerciseFragment) { inclusive = true }
            })
            manageButtonMenu(R.id.exercise_button)
            detailController.navigate(R.id.exerciseQueueFragment, null, navOptions {
                popUpTo(R.id.exerciseQueueFragment) { inclusive = true }
            })
            // Clears the user selection only after both panes have moved, and only on the
            // non-deferred path.
            resetUserInformation()
        }
    }

    /**
     * Never checks for an open new-user form. It resets user information before navigating, unlike
     * goToExerciseFragment, which resets afterwards.
     */
    fun goToSequences() {

        KotlinLogger.logInfo("$TAG settings button was selected")
            changeFrameDetailsWidth(450)
        resetUserInformation()
        menuController.navigate(R.id.sequencesFragment, null, navOptions {
            popUpTo(R.id.sequencesFragment) { inclusive = true }
        })
        manageButtonMenu(R.id.sequenceButton)
        detailController.navigate(R.id.sequenceQueueFragment, null, navOptions {
            popUpTo(R.id.sequenceQueueFragment) { inclusive = true }
        })
    }

    /**
     * The only section that uses the wider 683dp frame. It leaves user information untouched.
     */
    fun goToSettingsFragment() {
        KotlinLogger.logInfo("$TAG settings button was selected")
        changeFrameDetailsWidth(683)
        if (mUserInformation?.isNewUserFragmentOnScreen()!!) {
            settingsButtonWasPressed = true
            saveUserDialog.show()

        } else {


            menuController.navigate(R.id.impostazioniFragment, null, navOptions {
                popUpTo(R.id.impostazioniFragment) { inclusive = true }
            })
            detailController.navigate(
                R.id.generalSettingsFragment,
                null,
                navOptions { popUpTo(R.id.generalSettingsFragment) { inclusive = true } }
            )
            manageButtonMenu(R.id.settings_button)
        }
    }

    /**
     * Converts dp to pixels with the current display metrics; for example, 450dp at density 2.0
     * gives 900px. The layout params are assigned back to the view so that it lays itself out
     * again at the new width.
     */
    private fun changeFrameDetailsWidth(value: Int) {
        val density = resources.displayMetrics.density
        val widthInPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                resources.displayMetrics
            )
                .toInt()
        val layoutParams = _binding?.frameDetails?.layoutParams!!
        layoutParams.width = widthInPixels
        _binding?.frameDetails?.layoutParams = layoutParams
    }

    /**
     * Like goToSequences, it navigates without checking for an open new-user form.
     */
    fun goToEvaluationFragment() {

        changeFrameDetailsWidth(450)
        resetUserInformation()
        menuController.navigate(R.id.evaluationFragment, null, navOptions {
            popUpTo(R.id.evaluationFragment) { inclusive = true }
        })
        detailController.navigate(R.id.blankMovementsFragment, null, navOptions {
            popUpTo(R.id.blankMovementsFragment) { inclusive = true }
        })
        manageButtonMenu(R.id.evaluation_button)
    }

    /**
     * Logs only when navigation actually happens, not when it is deferred to the dialog.
     */
    fun goToUserFragment() {
        changeFrameDetailsWidth(450)
        if (mUserInformation?.isNewUserFragmentOnScreen()!!) {
            userButtonWasPressed = true
            saveUserDialog.show()

        } else {
            KotlinLogger.logInfo("$TAG user button was selected")
            menuController.navigate(R.id.userFragment, null, navOptions {
                popUpTo(R.id.userFragment) { inclusive = true }
            })
            detailController.navigate(R.id.userDetails, null, navOptions {
                popUpTo(R.id.userDetails) { inclusive = true }
            })
            manageButtonMenu(R.id.user_button)
        }

    }

    /**
     * Moves only the details pane; the menu pane and the button highlight stay as they are.
     */
    fun goToNewUser() {

        KotlinLogger.logInfo("$TAG the button to go to a newUserFragemnt was selected")
        detailController.navigate(R.id.nuovoUtenteFragment)
    }


    /**
     * The action id is valid only while nuovoUtenteFragment is the current detail destination;
     * from any other destination NavController.navigate throws IllegalArgumentException.
     */
    fun goBackToDetailsFragment() {

        detailController.navigate(R.id.action_nuovoUtenteFragment_to_userDetails)
    }


    override fun onDestroyView() {
        // The isInitialized checks let teardown run even if the handlers or runnables were never
        // created. Pending callbacks are removed before the binding and view models are dropped.
        if (::timeoutScan.isInitialized && ::timeoutScanRunnable.isInitialized) timeoutScan.removeCallbacks(timeoutScanRunnable) // Ferma il timer quando il fragment viene distrutto
        if (::timeoutScan2.isInitialized && ::timeoutScanRunnable2.isInitialized) timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        if (::timeoutScan3.isInitialized && ::timeoutResearchRunnable.isInitialized) timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        if (::timeoutScan4.isInitialized && ::startResearchRunnable.isInitialized) timeoutScan4.removeCallbacks(startResearchRunnable)
        if (::dynaLowBattery.isInitialized && ::dynaLowBatteryRunnable.isInitialized) dynaLowBattery.removeCallbacks(dynaLowBatteryRunnable)

        mXsDotScanner?.stopScan()
        super.onDestroyView()
        _binding = null
        mDeviceInformationViewModel = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDataViewModel = null
        mExerciseInformation = null
        mUserInformation = null


    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing while mDeviceInformationViewModel is unset. Only after a language
        // change are all timers cancelled and the settings layout (683dp wide, settings button
        // highlighted) restored before the sensors are checked again.
        if (mDeviceInformationViewModel?.getHasChangedLanguage() == true) {
            evaluationsDetailsVM?.setConnectDyna(false)
            // These calls have no isInitialized checks, so every handler and runnable must already
            // exist whenever the language-change flag is true.
            timeoutScan.removeCallbacks(timeoutScanRunnable)
            timeoutScan2.removeCallbacks(timeoutScanRunnable2)
            timeoutScan3.removeCallbacks(timeoutResearchRunnable)
            timeoutScan4.removeCallbacks(startResearchRunnable)
            dynaLowBattery.removeCallbacks(dynaLowBatteryRunnable)
            changeFrameDetailsWidth(683)


            manageButtonMenu(R.id.settings_button)
            checkSensors()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Truncates toward zero; for example, 10dp at density 1.33 gives 13.3 and returns 13, while at
     * density 3.0 it returns 30. requireContext throws if the fragment is not attached.
     */
    private fun dpTpPx(dp: Float): Int {
        val r = requireContext().resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics).toInt()
        return px
    }
}
