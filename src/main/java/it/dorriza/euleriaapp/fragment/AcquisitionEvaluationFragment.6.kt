/*
 * Receives orientation packets from two sensors, pairs the latest packet of each, turns their
 * quaternions into a joint angle with Algo.computeAngle2 and publishes it through the evaluation
 * view model's LiveData. A string state machine in repetitionCount reads that angle and moves from
 * the start condition to the maximum, through holding it, and back to rest, posting the peak of
 * each repetition. Two CountDownTimers guard the session: one shows the no-movement panel if
 * motion does not begin in time, and the other restarts streaming unless both sensors report
 * within its duration. isRunning gates data handling, and the pause functions store the remaining
 * time so that a later start resumes instead of restarting.
 */
package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

// Handles incoming sensor data, counts repetitions and runs the no-movement and no-data timers.
class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {

    //LOG
    private lateinit var TAG: String

    // Data
    private val temp_data: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * Map keys for the per-sensor entries in temp_data; they are lateinit, so they must be set
     * before the first packet arrives or onDataChanged throws.
     */
    private lateinit var KEY_ADDRESS: String
    private lateinit var KEY_TAG: String
    private lateinit var KEY_DATA: String
    /**
     * tempAngle is the latest offset-corrected angle that stayed within the current evaluation's
     * graph_limit; angle is the displayed value, copied from tempAngle only when it is
     * non-negative and the start condition has been passed.
     */
    private var tempAngle = 0
    private var angle = 0
    private var maxAngle = 0
    /**
     * Input to startValidation: the rounded first angle for shoulder intra/extra rotation, or the
     * rounded third angle for hip intra/extra rotation.
     */
    var compensation2 = 0
    /**
     * Rounded first angle, captured on every computed pair while waiting for the start; for hip
     * intra/extra rotation it becomes angleOffset once the start is validated.
     */
    private var angleFirst = 0

    // Under sampling
    private var underSampling = 0
    /**
     * Processing runs when the incremented contUnderSampling reaches underSampling;
     * contPlotUnderSampling wraps to zero when it reaches plotUnderSampling.
     */
    private var plotUnderSampling = 0
    private var contUnderSampling = 0
    private var contPlotUnderSampling = 0

    // Graphics
    private var isResting = false
    /**
     * One of looking_for_start_condition, looking_for_max, keeping_max or keeping_min; it is read
     * in onDataChanged and advanced in repetitionCount.
     */
    private lateinit var state: String
    private var angleOffset = 0
    private var mDataViewModel: DataViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    internal var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private lateinit var angleMaxRegisteredDuringRepetition: MutableLiveData<Int>
    private lateinit var workDescription: String
    /**
     * Base of the movement threshold in repetitionCount, which is 5% of this value, rounded.
     */
    private var graphLimit = 0

    // Fragment Binding
    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    // Invalid Data Panel timers and booleans
    private var isRunning = false
    /**
     * Incremented on each automatic streaming restart and used only in the log.
     */
    private var counterNumberOfRestarts = 0
    private var wasTheNoMovementPanelOnScreen = false
    private var noMovementTimer : CountDownTimer? = null
    private var timeNoMovementLeft = 0L
    /**
     * Duration of the next no-movement countdown; pause overwrites it with the remaining time and
     * stop puts back 10 s.
     */
    private var timeBeforeNoMovementContainerIsShown = 10000L
    private var noDataTimer : CountDownTimer? = null
    private var timeNoDataLeft = 0L
    /**
     * Duration of the next no-data countdown; pause stores the remaining time here and a completed
     * check puts back 1 s.
     */
    private var timeBeforeNoDataRetarts = 1000L
    /**
     * Set as each sensor reports; the no-data timer is cancelled only once both are true, and both
     * are cleared before every streaming restart.
     */
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false

    // we record working angle and position in order to compensate angle offset for
    // shoulder and hip intra/extra rotation
    private lateinit var workingAngle: String
    private lateinit var posSensors: String

    /**
     * The first packet from each address only creates its entry and returns. With sensors A and B,
     * the sequence A, B fills temp_data, and the next packet (say A again) overwrites A's data and
     * triggers the angle computation with both. Afterwards the list is cleared and pairing starts
     * over. More than two entries, for example from a third address, are discarded.
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        var isExists = false
        // Runs before the isRunning check, so a paused fragment still marks its sensors as alive.
        stopNoDataTimer(address!!) // NoDataPanel Logic
        if (!isRunning) return // if the fragment has been paused dont handle incoming package
        if (data != null) {
            for (hashMap in temp_data) {
                if (hashMap != null && hashMap[KEY_ADDRESS] as String == address) {
                    hashMap[KEY_DATA] = data
                    isExists = true
                    break
                }
            }
            if (!isExists) {
                val temp: HashMap<String, Any> = HashMap()
                temp[KEY_ADDRESS] = address
                temp[KEY_TAG] = mSensorViewModel!!.getTag(address)
                temp[KEY_DATA] = data
                temp_data.add(temp)
                return
            }
        }
        if (temp_data.size == 2) {
            //undersampling across the fragment
            if (++contUnderSampling >= underSampling) {
                //filtering the incoming package in order to compute correct angle
                val q1 = DoubleArray(4)
                // Each array keeps its default values if no entry matches its btAddress.
                val q2 = DoubleArray(4)
                for (hashMap in temp_data) {
                    if (hashMap[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                        var z = 0
                        while (z < 4) {
                            q1[z] = (hashMap[KEY_DATA] as DotData).quat[z]
                            z++
                        }
                    } else if (hashMap[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                        var m = 0
                        while (m < 4) {
                            q2[m] = (hashMap[KEY_DATA] as DotData).quat[m]
                            m++
                        }
                    }
                }
                // compute the angles from the reference and the current quaternions of both sensors
                val angles = Algo.computeAngle2(
                    mDataViewModel?.quatMed1Eval!!,
                    mDataViewModel?.quatMed2Eval!!,
                    q1,
                    q2,
                    workingAngle,
                    1,
                    "flex",
                    workDescription,
                    posSensors
                )
                // Example: for shoulder intra rotation, a first angle of 30.4 with angleOffset 10
                // gives -(30 - 10) = -20, and extra rotation gives 20. Both hip branches give the
                // first angle minus the offset, and any other movement uses the rounded first
                // angle unchanged.
                val condition: Int =
                    if (workingAngle == "intra" && workDescription == "angle_shoulder")
                        -(angles.first.roundToInt() - angleOffset)
                    else if (workingAngle == "extra" && workDescription == "angle_shoulder")
                        angles.first.roundToInt() - angleOffset
                    else if (((workingAngle == "extra" && posSensors == "_sx") || (workingAngle == "intra" && posSensors == "_dx")) && workDescription == "angle_hip")
                        angles.first.roundToInt() - angleOffset
                    else if (((workingAngle == "extra" && posSensors == "_dx") || (workingAngle == "intra" && posSensors == "_sx")) && workDescription == "angle_hip")
                        angles.first.roundToInt() - angleOffset
                    else
                        angles.first.roundToInt()
                // An angle above the current queued evaluation's graph_limit leaves tempAngle at
                // its previous value.
                if (condition <= mEvaluationDetailVM!!.evaluationsInQueue[mEvaluationDetailVM!!.cont].graph_limit) {
                    Log.d("startingCond", state)
                    tempAngle = condition
                }

                // in case of hip and shoulder intra and extrarotation compensation2 is different
                if ((workingAngle == "intra" || workingAngle == "extra") && workDescription == "angle_shoulder") compensation2 =
                    angles.first.roundToInt()
                if ((workingAngle == "intra" || workingAngle == "extra") && workDescription == "angle_hip") compensation2 =
                    angles.third.roundToInt()
                if (state == "looking_for_start_condition") angleFirst = angles.first.roundToInt()

                // condition to set angle to be displayed, to ensure that the real collected angle by sensors is >= 0
                if (tempAngle >= 0 && state != "looking_for_start_condition"
                ) angle = tempAngle
                Log.d("anglesInEval", "angle $angle temp $tempAngle first ${angles.first.roundToInt()} offset $angleOffset second ${angles.second.roundToInt()} third ${angles.third.roundToInt()}")
                // Records the peak after the start condition; repetitionCount posts it when the
                // angle drops back under the threshold.
                if (tempAngle > maxAngle && state != "looking_for_start_condition") maxAngle =
                    tempAngle

                // publish the current angle to the observers of the LiveData
                mEvaluationDetailVM?.angleEval?.postValue(angle)// Rotation Angle
            }
            // contPlotUnderSampling cycles from zero up to plotUnderSampling.
            if (++contPlotUnderSampling >= plotUnderSampling) contPlotUnderSampling = 0
            temp_data.clear()
        } else if (temp_data.size > 2) temp_data.clear()
    }

    //Repetition Counter
    private fun repetitionCount() {
        // the algorithm that manage to switch between different looking conditions
        when (state) {
            "looking_for_start_condition" -> if (startValidation(
                    workingAngle,
                    compensation2
                )
            ) {
                // For hip intra/extra rotation, the angle captured while waiting becomes the
                // offset subtracted from every later angle.
                when {
                    ((workingAngle == "intra" || workingAngle == "extra") && workDescription == "angle_hip")                                                                -> angleOffset =
                        angleFirst
                }
                state = "looking_for_max"
            }
            "looking_for_max"            -> if (abs(angle) > (graphLimit * 0.05).roundToInt()) {
                // Example: with graphLimit 120 the threshold is round(6.0) = 6, so |angle| must
                // exceed 6. The first real movement cancels the no-movement countdown and hides
                // the panel after one second, with its buttons disabled meanwhile.
                state = "keeping_max"
                //*Clear the invalid Data Panel*//
                //*stop the countdown timer of the waiting MovementPanel,restar the Timer info*//
                stopNoMovementTimer()
                //*set The Boolean back to false*//
                wasTheNoMovementPanelOnScreen = false
                //*Remove The Panel from the Screen*//
                if (fragmentBinding!!.constraintNoMovement.visibility == ConstraintLayout.VISIBLE) {
                    //*Deactivate Buttons to avoid misclicking on screen*//
                    setButtonsNoMovementClickablity(false)
                    //*Wait one Second of client time for repositioning*//
                    Handler().postDelayed({
                        //*Remove The Panel from the Screen*//
                        fragmentBinding?.constraintNoMovement?.visibility = ConstraintLayout.GONE
                    }, 1000L)
                }
            }
            "keeping_max"                -> if (abs(angle) < (graphLimit * 0.05).roundToInt()) {
                // A drop under the same threshold ends the peak phase; keeping_min advances to
                // looking_for_max only while isResting is false.
                state = "keeping_min"
                isResting = true
                angleMaxRegisteredDuringRepetition.postValue(maxAngle)
            }
            "keeping_min"                -> if (abs(angle) > (graphLimit * 0.05).roundToInt() && !isResting) state =
                "looking_for_max"
        }
    }

    /**
     * Counts down from timeBeforeNoMovementContainerIsShown and saves the remaining time on each
     * one-second tick. Because ticks come only once per second, the saved value can trail the real
     * remaining time by up to a second. On finish it shows the panel and makes its buttons
     * clickable.
     */
    private fun startNoMovementTimer() {
        noMovementTimer = object : CountDownTimer( timeBeforeNoMovementContainerIsShown, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeNoMovementLeft = millisUntilFinished
            }
            override fun onFinish() {
                //activate and show the Container
                fragmentBinding?.constraintNoMovement?.visibility = ConstraintLayout.VISIBLE
                //change the boolean , that the panel was on screen since the start of the eval
                wasTheNoMovementPanelOnScreen = true
                setButtonsNoMovementClickablity(true)
            }

        }.start()
    }
    // to stop the counter no matter how much time is left on it
    private fun stopNoMovementTimer() {
        // Unlike pause, this discards the remaining time, so the next start waits the full 10 s
        // again.
        noMovementTimer?.cancel()
        timeBeforeNoMovementContainerIsShown = 10000L
        timeNoMovementLeft = 0L
    }
    private fun pauseNoMovementTimer() {
        // The remaining time must be stored before cancelling, so that the next start resumes from
        // it.
        timeBeforeNoMovementContainerIsShown = timeNoMovementLeft
        noMovementTimer?.cancel()
    }

    // This countdown is set only problems in streaming packets
    private fun startNoDataTimer(){
        // Ticks every millisecond to keep timeNoDataLeft precise. If it finishes, streaming is
        // stopped, and after 150 ms the sensor flags are cleared, streaming starts again and a
        // fresh countdown begins, so restarts repeat until both sensors report.
        noDataTimer = object : CountDownTimer(timeBeforeNoDataRetarts, 1L) {
            override fun onTick(millisUntilFinished: Long) {
                timeNoDataLeft = millisUntilFinished
            }
            override fun onFinish() {
                counterNumberOfRestarts++
                KotlinLogger.logInfo(TAG + " number of restarts: " + counterNumberOfRestarts)
                stopStreaming()
                Handler().postDelayed({
                    hasSensor1Entered = false
                    hasSensor2Entered = false
                    startStreaming()
                    startNoDataTimer()
                }, 150L)
            }
        }.start()
    }
    private fun stopNoDataTimer(sensorAddress: String) {
        if (sensorAddress == mSensorViewModel?.btAddress1)
            hasSensor1Entered = true
        if (sensorAddress == mSensorViewModel?.btAddress2)
            hasSensor2Entered = true
        // A single sensor's packets do not cancel the countdown; both sensors must report since
        // the last reset.
        if (hasSensor1Entered && hasSensor2Entered)
        {
            noDataTimer?.cancel()
            // The next countdown gets the full second again.
            timeBeforeNoDataRetarts = 1000L
            timeNoDataLeft = 0L
        }
    }
    private fun pauseNoDataTimer() {
        // A later startNoDataTimer uses this remaining time as its duration.
        timeBeforeNoDataRetarts = timeNoDataLeft
        noDataTimer?.cancel()
    }

    /**
     * Disabled while the panel fades out after movement is detected, and enabled when the
     * no-movement countdown shows it.
     */
    private fun setButtonsNoMovementClickablity(enableButtons: Boolean){
        fragmentBinding?.buttonContinueTryingNoMovement?.isClickable = enableButtons
        fragmentBinding?.buttonSaveAndExitNoMovement?.isClickable = enableButtons
        fragmentBinding?.buttonRecalibrateNoMovement?.isClickable = enableButtons
    }
}
