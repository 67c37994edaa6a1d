/*
 * Runs a balance evaluation screen that listens to shared activity-scoped view models for sensor
 * disconnection, restart, save-and-exit and retry-calibration signals, and switches the
 * biofeedback display on or off. bindViewModel fetches the models, registers this fragment as the
 * sensor data callback, derives the balance threshold from the circle width, and then attaches
 * observers tied to the view lifecycle. The flags isRunning, isAquisition, isCalibrating and the
 * timer and exercise flags are shared by these observers, which read and reset them. Several
 * transitions first stop or restart streaming and only then act in a delayed post, so the stream
 * change is issued before navigation or error display.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Receives sensor data through DataChangeInterface, because bindViewModel passes this instance to
 * setDataChangeCallback, and clicks through View.OnClickListener.
 */
class AcquisitionBalanceEvaluationFragment : Fragment(), View.OnClickListener,
    DataChangeInterface, DotSyncCallback {


    // Logger & Debugging
    private val TAG: String

    var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null

    // ViewModel
    var mDataViewModel: DataViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null

    // Acquisition state
    private var isRunning = false
    private var isAquisition = false
    private var isCalibrating = false
    private var countDownTimerHasStarted = false
    private var countDownTimerEsHasStarted = false

    // Stuff for biofeedback
    var hasBio = false;
    /**
     * Set by the touch handler and never cleared here, so it only records that the user touched
     * the toggle at some point.
     */
    private var bioFeedBackToogleWasTouched = false
    private var hasEsStarted = false;
    private val distanceLimit: Float
    var heightOfSensor = 0f
    /**
     * Threshold radius in pixels, derived from the balance circle width in bindViewModel.
     */
    private var tresh = 0
    /**
     * The threshold converted by distanceLimit and rounded to one decimal.
     */
    private var cm = 0f

    private fun uiSetting_onThreshSet() {

        fragmentBinding?.circleBalance?.setThresh()
    }


    private fun uiSetting_onBiofeedbackTouched(v: View?) {

        bioFeedBackToogleWasTouched = true

    }

    /**
     * Reads the state from buttonView rather than isChecked. The circle and UI value are updated
     * only once the exercise has started (hasEsStarted), using 1.0f when on and 0.2f when off;
     * before that, only the side labels and hasBio change.
     */
    private fun uiSetting_onBiofeedbackToggled(buttonView: CompoundButton, isChecked: Boolean) {

        if (buttonView.isChecked) {
            KotlinLogger.logInfo("$TAG Biofeedback was set On")
            fragmentBinding?.sideOffBiofeedback?.setVisibility(View.GONE)
            fragmentBinding?.sideOnBiofeedback?.setVisibility(View.VISIBLE)
            hasBio = true
            if (hasEsStarted) {
                changeVisibilityOfCircleBiofeedback(true)
                changeUiForBioFeedBackOn(1.0f)
            }
        } else {
            KotlinLogger.logInfo("$TAG  Biofeedback was set Off")
            fragmentBinding?.sideOffBiofeedback?.setVisibility(View.VISIBLE)
            fragmentBinding?.sideOnBiofeedback?.setVisibility(View.GONE)
            hasBio = false
            if (hasEsStarted) {
                changeVisibilityOfCircleBiofeedback(false)
                changeUiForBioFeedBackOn(0.2f)
            }
        }
    }


    //##################// VIEW MODEL // #####################

    private fun bindViewModel() {


        mBluetoothViewModel = BluetoothViewModel.getInstance(requireActivity())
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        mDeviceInformationViewModel =
            ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)
        mUserInformation =
            ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        mSensorViewModel?.setDataChangeCallback(this)
        // Must run after mEvaluationDetailVM and the binding are available, since both are
        // dereferenced with !!.
        heightOfSensor = mEvaluationDetailVM?.sensorHeight!!
        // The Int width is halved with integer division before scaling, e.g. width 800 gives 400 *
        // 0.4625 = 185.0, which truncates to 185.
        tresh = (fragmentBinding?.circleBalance?.width!! / 2 * 0.4625).toInt()
        // Going through BigDecimal rounds HALF_UP to one decimal; with tresh 185 and a
        // distanceLimit of 20, 9.25 becomes 9.3.
        cm =
            BigDecimal((tresh / distanceLimit).toDouble()).setScale(1, RoundingMode.HALF_UP)
                .toFloat()


        mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) { dotDevice ->
            val address = dotDevice.address
            val state = dotDevice.connectionState
            KotlinLogger.logInfo(TAG+ " onConnectionStateChange address: $address state: $state")
            if (address == mSensorViewModel?.btAddress1) {
                // State 0 for the first sensor address stops streaming and any running timers
                // immediately, then stops streaming again after 500 ms and shows the kit problem
                // for the current activity.
                if (state == 0) {
                    isRunning = (false)
                    this.stopStreaming()
                    if (countDownTimerEsHasStarted) this.stopEsTimer()
                    if (countDownTimerHasStarted) {
                        this.stopCountdownTimer()
                    }
                    Handler().postDelayed(kotlinx.coroutines.Runnable {
                        this.stopStreaming()
                        showKitProblemBasedOnActivity()
                    }, 500)
                }
            }
        }

        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
            // Writing true back re-emits to this same observer, but the true branch does nothing,
            // so the work runs once per false value. The countdown views are restored only if the
            // countdown had started.
            if (!it) {
                mUserInformation?.kitConnectionProblem?.value = true
                isRunning = true
                Log.d("DebugMoltoStrano", "kitConnectionProblem:" + isRunning + "  }")
                if (countDownTimerHasStarted) {
                    fragmentBinding?.countdownCircle?.visibility = View.VISIBLE
                    fragmentBinding?.textCountDown?.visibility = View.VISIBLE
                }
            }
        }
        mUserInformation?.shouldRestartBalanceEval?.observe(viewLifecycleOwner) {
            if (it) {
                Log.d("DebugMoltoStrano", "shouldRestartBalanceEval:" + isRunning + " }")
                // The flag is cleared before acting so that the re-emission does not restart the
                // evaluation a second time.
                mUserInformation?.shouldRestartBalanceEval?.value = false;
                this.startStreaming(DeviceInformationViewModel.CALIBRATION)
                isAquisition = false
                // Together with the next line, this chains the value so that all three acquisition
                // flags become false.
                isCalibrating = isAquisition
                isRunning = (isCalibrating)
                // If the exercise or its timer had begun, the collected coordinates are cleared
                // after one second and the same destination is navigated to, which reloads the
                // screen from scratch.
                if (countDownTimerEsHasStarted || hasEsStarted) {
                    Handler().postDelayed({
                        mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                        requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
                    }, 1000)
                }
            }
        }

        mUserInformation?.saveTheExerciseAndExercise?.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                Log.d("provaEsci", "prova1")
                mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                // When results exist, the queue counter is set to the queue size, calibration
                // streaming is restarted, and the results screen opens after 500 ms. Otherwise
                // streaming is stopped, the counter is zeroed, and the fragment goes back.
                if (mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval!! > 0) {
                    mEvaluationDetailVM?.apply {
                        this.balanaceEvaluationQueueCont =
                            this.evaluationsBalanceInQueue?.size!!
                    }
                    isRunning = false
                    isAquisition = false
                    isCalibrating = isAquisition
                    this.startStreaming(DeviceInformationViewModel.CALIBRATION)
                    Handler().postDelayed({
                        requireView().findNavController().navigate(R.id.balanceEvaluationResultsFragment)
                    }, 500)
                } else {
                    Log.d("provaEsci", "prova")
                    this.stopStreaming()
                    Handler().postDelayed({
                        stopStreaming()
                        mEvaluationDetailVM?.balanaceEvaluationQueueCont = 0
                        activity?.onBackPressed()
                    }, 500)
                }

                // This is reset after either branch has scheduled its work, so a later true value
                // triggers the save flow again.
                mUserInformation?.saveTheExerciseAndExercise?.value = false
            }
        }
        mUserInformation?.retryCalibration?.observe(viewLifecycleOwner, Observer {
            onRetryCalibration(it)
        })

        // Stamps mData with the current time in the default locale and time zone, including
        // milliseconds and a numeric zone offset from the Z pattern letter.
        mEvaluationDetailVM?.apply {
            val currentDateTime = Date()
            val myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

            val sdf = SimpleDateFormat(myFormat)

            this.mData = sdf.format(currentDateTime)
        }
    }

}
