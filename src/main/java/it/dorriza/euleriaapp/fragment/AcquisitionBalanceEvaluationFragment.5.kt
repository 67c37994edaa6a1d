/*
 * Turns orientation samples from one motion sensor into a live balance trace. startStreaming
 * enables measurement on btAddress1, and each sample then reaches onDataChanged, which either
 * files it for calibration or, during acquisition, buffers it by address in temp_data. With
 * exactly one buffered sensor and hasEsStarted set, the sensor quaternion and two stored reference
 * quaternions go through Algo.computeAngle2. The two resulting angles are clamped to plus or minus
 * 45 and projected through heightOfSensor into x and y displacements, which feed the coordinate
 * lists, the quadrant counters and the view models, while UI refreshes run on the main dispatcher.
 * stopStreaming tears the measurement down, and showKitProblemBasedOnActivity reports a kit
 * connection problem to the enclosing screen.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.tan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface, DotSyncCallback, View.OnClickListener {
    /**
     * Value of the angle
     */
    private var angle = 0.0

    /**
     * Value of the number of quadrant sensed in the same position of test
     */
    var quandrant1 = 0
    var quandrant2 = 0
    var quandrant3 = 0

    /**
     * Movement on x
     */
    private var movementOnX = 0.0

    /**
     * Movement on y
     */
    private var movementOnY = 0.0
    /**
     * Counter for the fourth plot quadrant (positive x, positive y), kept with the three public
     * counters; the classification after the plot throttle decides where points on an axis or at
     * the origin go.
     */
    private var quandrant4 = 0
    /**
     * Gate for the angle computation: while false, acquired samples are only buffered in temp_data
     * and nothing is computed or plotted.
     */
    private var hasEsStarted = false

    /**
     * boolean to handle the countdown timer, and the isAquisition variabile
     * for the balance plot
     */
    private var countDownTimerHasStarted = false
    private var isAquisition: Boolean = false
    /**
     * When true, and isRunning is also true, every sample with a non-blank address is appended to
     * mDataViewModel.mDataListEval, whatever the value of isAquisition.
     */
    private var isCalibrating: Boolean = false

    /**
     * Throttle for the angle computation: contUnderSampling is pre-incremented and compared with
     * underSampling, so a limit of 0 or 1 lets every eligible sample through.
     */
    private var underSampling = 0
    private var contUnderSampling = 0

    /**
     * Master switch for onDataChanged: while false, every incoming sample is dropped, calibration
     * ones included.
     */
    private var isRunning = false

    /**
     * Number of done exercise
     */
    private var numberOfDoneExercise = 0
    /**
     * Key constants for the per-sample maps built in onDataChanged; the address lookup in the
     * buffer and the quaternion extraction read back through these same constants.
     */
    private val KEY_TAG = ""
    private val KEY_DATA = ""
    private val KEY_ADDRESS = ""
    /**
     * Acquisition buffer of the latest sample per sensor address; the computation needs exactly
     * one entry, and the buffer is cleared after each computation or whenever it holds more than
     * one address.
     */
    private val temp_data: ArrayList<HashMap<String, Any>> = java.util.ArrayList()
    /**
     * Passed unchanged to setMeasurementMode by startStreaming.
     */
    private val measurementMode = 0

    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /**
     * data model
     */
    var mDataViewModel: DataViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private val TAG = ""

    /**
     * height of sensor
     */
    var heightOfSensor = 0f

    /**
     * angle on x and y
     */
    var angleOnX = 0f
    var angleOnY = 0f
    /**
     * Throttle for plot updates, counted apart from the angle throttle and reset to 0 after each
     * plotted point, so with plotUnderSampling at 3 every third eligible sample reaches the plot.
     */
    private var contPlotUnderSampling = 0
    private var plotUnderSampling = 0
    /**
     * Displacement histories appended on every angle computation; yInCm stores the negated y
     * displacement, while the plotted pair and the quadrant logic use movementOnY unchanged.
     */
    private var xInCm: ArrayList<Double> = java.util.ArrayList()
    private var yInCm: ArrayList<Double> = java.util.ArrayList()


    /**
     * Start streaming
     */
    private fun startStreaming(state: Int) {
        // Records the caller's state, then configures the sensor view model before enabling
        // single-device measurement on btAddress1, the only address the angle computation reads a
        // quaternion from.
        mDeviceInformationViewModel?.mDeviceStatus = state
        mSensorViewModel?.rootDevice = false
        mSensorViewModel?.setMeasurementMode(measurementMode)
        mSensorViewModel?.setMeasurementSingleDevice(true, mSensorViewModel?.btAddress1)
        Log.i(TAG, "start streaming")
    }

    private fun stopStreaming() {
        mDeviceInformationViewModel?.mDeviceStatus = DeviceInformationViewModel.IDLE
        // Disables measurement on the same address that startStreaming enabled, after marking the
        // device IDLE.
        mSensorViewModel?.setMeasurementSingleDevice(false, mSensorViewModel?.btAddress1)

        /**
         * Update the current streaming status explicitly, then stop any active syncing.
         */
        mSensorViewModel?.updateStreamingStatus(false)
        // Syncing is stopped through the library singleton, obtained with this fragment as the
        // callback.
        DotSyncManager.getInstance(this).stopSyncing()
    }


    private fun showKitProblemBasedOnActivity() {
        // The !! throws if the user view model or its professional flag is null. Only the
        // professional path saves the exercise count and the problem flag into the evaluation view
        // model; each path casts the grandparent fragment to the screen type for that role, and a
        // mismatched cast throws ClassCastException.
        if (mUserInformation?.isLoggedAsProfessional!!) {
            mEvaluationDetailVM?.numberOfCurrentResultsInBalanceEval = numberOfDoneExercise
            mEvaluationDetailVM?.problemFomBalanceEval = true
            (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(
                true
            )
        } else {

            (parentFragment?.parentFragment as PatientMainActivityFragment).showKitConnectionProblem(
                true
            )
        }

        // The countdown is stopped last, and only if it was started, so the problem is shown even
        // when no timer is running.
        if (countDownTimerHasStarted) {
            stopCountdownTimer()
        }
    }


    /**
     * Method to collect and store the data during calibration phase and and during the evaluation
     * @param address Mac address of sensor
     * @param data sensor data received
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        // Set when the incoming address is already buffered; if it stays false after a non-null
        // sample, that sample only registers the sensor and the method returns before any
        // computation.
        var isExist = false
        if (isRunning) {

            /**
             * Calibration phase
             */
            if (isCalibrating && (data != null) && ((address != null) && (address != " ") && (address != ""))) {
                // Calibration samples are appended, never merged by address, so mDataListEval
                // grows by one entry for each sample from any sensor.
                val temporaryData = HashMap<String, Any>()
                temporaryData[KEY_ADDRESS] = address!!
                temporaryData[KEY_TAG] = mSensorViewModel!!.getTag(address)
                temporaryData[KEY_DATA] = data
                mDataViewModel?.mDataListEval?.add(temporaryData)

            }

            /**
             * Evaluation phase
             */
            if (isAquisition) {

                if (data != null) {
                    // Linear search for an entry with the same address; a match has its sample
                    // replaced in place, so the buffer keeps only the newest sample per sensor.
                    for (dataSensor in temp_data) {
                        // already existing data
                        if (dataSensor == null) continue
                        val _address = dataSensor[KEY_ADDRESS] as String
                        if (_address == address) {
                            dataSensor[KEY_DATA] = data
                            isExist = true
                            break
                        }
                    }

                    // not existing data
                    if (!isExist) {
                        val dataTemp = HashMap<String, Any>()
                        dataTemp[KEY_ADDRESS] = address!!
                        dataTemp[KEY_TAG] = mSensorViewModel!!.getTag(address)
                        dataTemp[KEY_DATA] = data
                        temp_data.add(dataTemp)
                        // A newly seen sensor contributes nothing until its next sample. Because
                        // the buffer is cleared after each computation, a single streaming sensor
                        // is processed on every second sample: one sample re-registers it, and the
                        // next updates it and runs the computation.
                        return
                    }
                }

                /**
                 * Compute the angle between the sensor
                 */
                if (temp_data.size == 1 && hasEsStarted) {
                    // A null sample skips the buffering above and can reach this point, in which
                    // case the previously buffered sample is reused for the computation.
                    if (++contUnderSampling >= underSampling) {

                        /**
                         * Quaternion of the first sensor
                         */
                        val q1 = DoubleArray(4)
                        /**
                         * Quaternion of the second sensor
                         */
                        val q2 = DoubleArray(4)


                        /**
                         * Get the quaternion of the sensor
                         */
                        for (dataSensor in temp_data) {
                            // Only an entry whose address is btAddress1 fills q1; otherwise q1
                            // stays all zeros, and q2 is never filled here, so computeAngle2
                            // receives zeros for the second quaternion.
                            if (dataSensor[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {

                                for (i in 0..3) {
                                    q1[i] = (dataSensor[KEY_DATA] as DotData).quat[i]
                                }
                            }
                        }

                        /**
                         * Get quaternion of the sensor placed on the pelvis for the starting test position
                         */

                        val m2Eval = mDataViewModel?.quatMed1Eval!!
                        // Both reference quaternions come from the data view model, and the !!
                        // throws if either is still null, so they must be set before acquisition
                        // starts.
                        val m2Falling = mDataViewModel?.quatMed2!!

                        // The returned pair is used as two angles, treated as degrees by the
                        // toRadians conversion applied below.
                        val angles = Algo.computeAngle2(
                            m2Eval,
                            m2Falling,
                            q1,
                            q2,
                            "balance",
                            1,
                            null,
                            "angle_pelvis",
                            "_dx"
                        )

                        angle = angles.first
                        // Both angles are rounded to two decimals with HALF_UP before clamping;
                        // for example 12.3456 becomes 12.35.
                        val tempAngleVariableOnX =
                            BigDecimal(angles.first).setScale(2, RoundingMode.HALF_UP)
                                .toFloat()
                        val tempMovementVariableOnY =
                            BigDecimal(angles.second).setScale(2, RoundingMode.HALF_UP)
                                .toFloat()
                        // Clamp into [-45, 45]. The first angle drives angleOnY and the second
                        // drives angleOnX; a first angle of 50.24 gives angleOnY 45, and -60 gives
                        // -45.
                        if (tempAngleVariableOnX <= 45) {
                            if (tempAngleVariableOnX >= -45) {
                                angleOnY = tempAngleVariableOnX
                            } else {
                                angleOnY = -45F
                            }
                        } else {
                            angleOnY = 45F
                        }
                        // Same clamp for the second angle, which becomes angleOnX.
                        if (tempMovementVariableOnY <= 45) {
                            if (tempMovementVariableOnY >= -45) {
                                angleOnX = tempMovementVariableOnY
                            } else {
                                angleOnX = -45F
                            }
                        } else {
                            angleOnX = 45F
                        }

                        // Compute the movement between the height of sensor and the angle between the sensor position and
                        // the starting evaluation position
                        val tempAngleonString = Math.toRadians(angleOnX.toDouble())
                        val tempAngleonString2 = Math.toRadians(angleOnY.toDouble())


                        // Displacement is heightOfSensor times the tangent of the clamped angle,
                        // rounded to two decimals, so the clamp bounds it to plus or minus
                        // heightOfSensor. With heightOfSensor 100 and angleOnX 45, tan gives
                        // 0.9999999999999999, and the product rounds to 100.0.
                        movementOnX =
                            BigDecimal(heightOfSensor * (tan(tempAngleonString)))
                                .setScale(2, RoundingMode.HALF_UP)
                                .toDouble()
                        movementOnY =
                            BigDecimal(heightOfSensor * (tan(tempAngleonString2)))
                                .setScale(2, RoundingMode.HALF_UP)
                                .toDouble()
                        xInCm.add(movementOnX)
                        yInCm.add(-movementOnY)
                        // The angle display refresh is moved onto Dispatchers.Main, so the view
                        // work runs on the main thread whichever thread delivered the sample.
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                updateAngleOnMainThread()
                            }
                        }

                        // postValue can be called from a background thread. The unclamped first
                        // angle is rounded to one decimal: 12.34 times 10 is 123.4, which rounds
                        // to 123 and gives 12.3.
                        mDataViewModel!!.angle.postValue(Math.round(angles.first * 10.0) / 10.0)
                        val temps = DoubleArray(1)
                        temps[0] = angles.first
                    }
                    // This block also runs when the angle throttle skipped, using the last values
                    // stored in movementOnX and movementOnY, so a plotted point can repeat the
                    // previous displacement. The point is added straight into the LiveData's
                    // current list, which by itself notifies no observer.
                    if (++contPlotUnderSampling >= plotUnderSampling) {
                        mDataViewModel?.listCoordinatesBalanceEval?.value?.add(
                            Pair(
                                movementOnX,
                                movementOnY
                            )
                        )

                        // Classification by sign: x<0 and y<0 go to quadrant 1; x>0 and y<0 to 2;
                        // x<0 and y>0 to 3; x>0 and y>0 to 4. Points on an axis or at the origin
                        // fall through to the cases below.
                        if ((movementOnX < 0) and (movementOnY < 0)) {
                            quandrant1++
                        } else {
                            if ((movementOnX > 0) and (movementOnY < 0)) {
                                quandrant2++
                            } else {
                                if ((movementOnX < 0) and (movementOnY > 0)) {
                                    quandrant3++
                                } else {
                                    if ((movementOnX > 0) and (movementOnY > 0)) {
                                        quandrant4++
                                    } else {
                                        /**
                                         * When the user is just centred with the respect to both x and y
                                         * where it does not fall in any quadrant
                                         */
                                        if ((movementOnX == 0.0) and (movementOnY == 0.0)) {
                                            quandrant2++
                                        } else {
                                            /**
                                             * When the user is just centred with the respect to either x-axis (eithe on left or right
                                             * side) or on the Y-axis (either on up or down side)
                                             */
                                            if (movementOnX == 0.0) {
                                                // On the y axis, y>0 counts in quadrant 4 and y<0 in
                                                // quadrant 2; y cannot be 0 here because the origin
                                                // case is handled above.
                                                if (movementOnY > 0) {
                                                    quandrant4++
                                                } else {
                                                    quandrant2++
                                                }
                                                //x not zero
                                            } else {
                                                // On the x axis, x<0 counts in quadrant 3 and x>0 in
                                                // quadrant 1, so (-2.5, 0.0) increments quandrant3.
                                                if (movementOnY == 0.0) {
                                                    if (movementOnX < 0) {
                                                        quandrant3++
                                                    } else {
                                                        quandrant1++
                                                    }
                                                }


                                            }
                                        }
                                    }
                                }
                            }


                        }
                        // The plot refresh goes to the main thread like the angle refresh; the
                        // dataChanged timestamp posted afterwards is the signal that tells
                        // observers new points exist.
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                updatePlotOnMainThread()
                            }
                        }
                        mDataViewModel?.dataChanged?.postValue(System.currentTimeMillis())
                        // Restarts the plot cadence after each plotted point.
                        contPlotUnderSampling = 0
                    }

                    // The buffer is cleared after every pass through this branch, whether or not
                    // either throttle fired, so the next sample has to re-register the sensor.
                    temp_data.clear()

                } else {
                    // With more than one sensor buffered the computation never runs, so the buffer
                    // is emptied and sensors are registered again from an empty buffer.
                    if (temp_data.size > 1) {
                        temp_data.clear()
                    }
                }

            }
        }

    }

}
