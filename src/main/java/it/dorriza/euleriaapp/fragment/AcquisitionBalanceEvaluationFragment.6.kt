/*
 * Averages one sensor's quaternion samples from a balance-evaluation calibration and stores the
 * mean on the shared data view model. If that sensor sent no samples, it resets the screen to
 * recalibration warnings and the start button. computeCalibration reads
 * mDataViewModel.mDataListEval, keeps entries whose KEY_ADDRESS matches
 * mSensorViewModel.btAddress1, and writes quatMed1Eval. errorCounter carries over between calls
 * and decides whether an empty calibration restarts streaming or escalates to the calibration
 * problem screen.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface,
    DotSyncCallback, View.OnClickListener {

    private val TAG: String
    private val KEY_DATA: String
    private val KEY_ADDRESS: String
    private var isCalibrating = false
    private var isAquisition = false
    private val measurementMode: Int
    /**
     * Incremented on each calibration that found no samples from the first sensor; values up to 3
     * trigger a streaming restart, higher values trigger the problem screen.
     */
    private var errorCounter: Int = 0
    var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null
    var mDataViewModel: DataViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private lateinit var acquisitionStartHandler: Handler
    private lateinit var acquisitionStartRunnable: Runnable

    /**
     * The fragment must sit two levels below MainActivityStartFragment for professional users, or
     * PatientMainActivityFragment otherwise, or the cast throws; the flag passed is true when at
     * least one balance result already exists.
     */
    private fun showCalibrationProblemBasedOnActivity() {
        fragmentBinding?.opacityFilter?.visibility = View.VISIBLE

        // The !! throws if the user view model is null.
        if (mUserInformation?.isLoggedAsProfessional()!!) {
            (parentFragment?.parentFragment as MainActivityStartFragment).showCalibrationProblem(
                mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval!!> 0
            )
        } else {
            (parentFragment?.parentFragment as PatientMainActivityFragment).showCalibrationProblem(
                mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval!!> 0
            )
        }
    }

    fun computeCalibration() {
        // Holds the running sum of the four quaternion components, later divided by the sample
        // count to give the mean.
        val quatMed1 = DoubleArray(4)
        for (k in 0..3) {
            quatMed1[k] = 0.0
        }
        var contSensor1 = 0
        // A null list means nothing was collected at all, which is reported as a kit problem
        // rather than a calibration problem.
        if (mDataViewModel?.mDataListEval == null) {
            showKitProblemBasedOnActivity()
            stopStreaming()
            return
        }
        // Only measurement mode 3 computes a mean; in any other mode quatMed1Eval is left
        // unchanged.
        if (measurementMode == 3) {
            for (temp in mDataViewModel?.mDataListEval!!) {
                if (temp == null) {
                    continue
                }
                // Each entry's KEY_DATA value must be a DotData or the cast throws; a null quat
                // only throws once the entry matches the sensor address.
                val quat: FloatArray? = (temp[KEY_DATA] as DotData).quat
                val address = temp[KEY_ADDRESS]

                // Entries from other addresses are skipped, so only samples from the first sensor
                // count.
                if (address == mSensorViewModel?.btAddress1) {
                    contSensor1++
                    for (k in 0..3) {
                        quatMed1[k] = quatMed1[k] + quat!![k]!!.toDouble()
                    }
                    val quatX = DoubleArray(4)
                    for (k in 0..3) {
                        quatX[k] = 0.0
                    }
                    for (k in 0..3) {
                        quatX[k] = quat!![k]!!.toDouble()
                    }
                }
            }
            // A count of zero means the first sensor delivered nothing during calibration, so the
            // attempt is abandoned.
            if (contSensor1 == 0) {
                stopCountdownTimer()
                Utils.backgroundMusicAction(2, 0.4f, 0.4f)

                fragmentBinding?.textCountDown?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.VISIBLE
                fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.VISIBLE

                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)
                fragmentBinding?.startBalanceEvaluation?.visibility = View.VISIBLE
                fragmentBinding?.startBalanceEvaluation?.isClickable = true

                // Incremented before the check, so the first, second and third empty calibrations
                // retry and the fourth reports the problem.
                errorCounter += 1

                // Restart streaming a few times before reporting a calibration problem
                if (errorCounter <= 3) {
                    KotlinLogger.logInfo("A freeze had occurred in " + TAG + " during calibration")
                    stopCountdownTimer()
                    Utils.backgroundMusicAction(2, 0.4f, 0.4f)
                    stopStreaming()
                    // Streaming restarts 150 ms after it is stopped, and the calibrating and
                    // acquisition flags are cleared only inside that delayed callback.
                    val mHandler = Handler()
                    mHandler.postDelayed({
                        startStreaming(DeviceInformationViewModel.ACQUISITION)
                        isCalibrating = false
                        isAquisition = false
                    }, 150)
                    fragmentBinding?.textCountDown?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.VISIBLE
                    fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.VISIBLE

                    acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)
                    fragmentBinding?.startBalanceEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.startBalanceEvaluation?.isClickable = true
                } else {
                    // This path does not restart streaming, so the flags are cleared right away
                    // before the parent fragment shows the problem.
                    stopCountdownTimer()
                    isCalibrating = false
                    isAquisition = false

                    fragmentBinding?.textCountDown?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                    fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.VISIBLE
                    fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.VISIBLE

                    acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)
                    fragmentBinding?.startBalanceEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.startBalanceEvaluation?.isClickable = true

                    showCalibrationProblemBasedOnActivity()
                }
                return

            }
            // Component-wise arithmetic mean with no renormalisation. For example, three matching
            // samples with first components 0.9, 1.0 and 0.8 sum to 2.7, which becomes 0.9.
            // contSensor1 is at least 1 here, so the division is never by zero.
            for (k in 0..3) {
                quatMed1[k] = quatMed1[k] / contSensor1
            }
            // The averaged array replaces any earlier value and is stored only when at least one
            // matching sample was found.
            mDataViewModel?.quatMed1Eval = quatMed1
        }
    }

}
