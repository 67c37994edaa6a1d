/*
 * Runs a live angle evaluation screen fed by two paired motion sensors, showing the current angle
 * on a left, right or no-side gauge and storing one registered value per repetition. Angle updates
 * draw the gauge, value registrations fill the evaluation view model's angle list and the list
 * adapter, and a change of the has-values signal either saves and opens the results screen or goes
 * back. The counters and flags below are shared by all these handlers, so a repetition index is
 * read by the gauge code and advanced only by a registration. A sensor connection change can stop
 * streaming at any point, and a restored connection restarts it.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationValuesListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

@Suppress("TooManyFunctions")
class AcquisitionEvaluationFragment : Fragment(),
    DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {
    private val TAG = AcquisitionEvaluationFragment::class.qualifiedName
    private var mUserInformation: UserDetailListViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    /**
     * Selects the gauge branch in onAngleChanged: "left", "right", or any other value, including
     * null, for the no-side gauge.
     */
    private var currentEsSide: String? = null
    private var state: String? = null
    private var evaluationValuesListAdapter: EvaluationValuesListAdapter? = null


    companion object {
        // Full rotation of the progress indicator, in degrees
        private const val PROGRESS_MAX: Float = 270F
        private const val START_CONDITION: String = "looking_for_start_condition"
    }

    /**
     * Index into the evaluation queue whose graph limit scales the gauge rotation.
     */
    private var currentQueueCounter = 0
    /**
     * Slot in the view model's angle list, and position in the adapter, for the next registered
     * value.
     */
    private var currentSystemRepetition = 0
    private var isResting: Boolean = false
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false
    private var isRunning: Boolean = false
    /**
     * Largest gauge rotation reached so far, so the rotation marker only moves forward.
     */
    private var currentMaxRotation: Float = 0F
    /**
     * Keeps the kit problem message to one display per loss until onKitConnectionRestored clears
     * it.
     */
    private var hasShownThereIsAProblemWithKits: Boolean = false
    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    private fun onDeviceConnectionStateChanged(mDevice: DotDevice) {
        val address = mDevice.address
        val state = mDevice.connectionState
        KotlinLogger.logInfo("$TAG onConnectionStateChange address: $address state: $state")
        // Reacts only when the first paired sensor reports connection state 0; the block below
        // repeats this for the second sensor.
        if (address == mSensorViewModel?.btAddress1 && state == 0) {
            if (!hasShownThereIsAProblemWithKits) {
                hasShownThereIsAProblemWithKits = true
                (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
            }
            // Streaming is stopped at once and again 500 ms later, so a stream still running after
            // the first call is stopped too.
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
            }, 500L)
        }
        if (address == mSensorViewModel?.btAddress2 && state == 0) {
            if (!hasShownThereIsAProblemWithKits) {
                hasShownThereIsAProblemWithKits = true
                (parentFragment?.parentFragment as MainActivityStartFragment).showKitConnectionProblem(true)
            }
            stopStreaming()
            Handler().postDelayed({
                stopStreaming()
            }, 500L)
        }
    }

    private fun onKitConnectionRestored(value: Boolean) {
        // Work is done only when the value is false; the flags are cleared so a later loss shows
        // the message again and both sensors must report in anew.
        if (!value) {
            mUserInformation?.kitConnectionProblem?.value = true
            hasShownThereIsAProblemWithKits = false
            hasSensor1Entered = false
            hasSensor2Entered = false
            startStreaming()
            startNoDataTimer()
        }
    }

    private fun onHasValuesChanged(value: Boolean) {
        // With at least one non-zero value the evaluation is saved and the results screen opens
        // after 500 ms, but only if the view still exists; with all values zero the screen is left
        // through the back action.
        if (evaluationValuesListAdapter?.hasAtLeastAValueThatIsNotZero()!!) {
            isRunning = false
            stopStreaming()
            saveEvaluation()
            Handler().postDelayed({
                if (view != null) navigateToResults()
            }, 500L)
        } else {
            activity?.onBackPressed()
        }
    }

    private fun navigateToResults() {
        stopStreaming()
        requireView().findNavController().navigate(R.id.evaluationResultsDetailsFragment)
    }

    private fun onValueRegistered(valueRegistered: Int) {
        // Removing and re-adding at the same index replaces that repetition's value in place
        // rather than growing the list.
        mEvaluationDetailVM?.anglesValuesList?.removeAt(currentSystemRepetition)
        mEvaluationDetailVM?.anglesValuesList?.add(currentSystemRepetition, valueRegistered)
        evaluationValuesListAdapter?.updateInProgressSelectionList(currentSystemRepetition, false)
        evaluationValuesListAdapter?.addElementToEvaluationList(
            currentSystemRepetition, valueRegistered
        )
        fragmentBinding?.avgValueTextView?.text =
            "${evaluationValuesListAdapter?.listAVG}°"
        mEvaluationDetailVM?.movementExecutedFlag = true
        // The end check runs before the index is advanced, so it sees the slot just filled.
        checkIfTheEndWasReached()
        currentSystemRepetition++
    }

    private fun onAngleChanged(temp: Int) {
        // The repetition count is updated on every angle reading, even while resting or waiting
        // for the start condition.
        repetitionCount()

        // While resting or while the state is the start condition, no gauge is redrawn.
        if (!isResting) {
            when (currentEsSide) {
                "left" -> {
                    if (state != START_CONDITION) {
                        fragmentBinding?.leftAngleRegistration?.text = temp.toString()
                        fragmentBinding?.progressBarLeftRegistration?.progress = temp
                        fragmentBinding?.progressBarLeftRegistrationFollow?.progress = temp

                        // The angle is scaled to the gauge's 270-degree sweep by the current queue
                        // entry's graph limit; for example 45 with a limit of 90 gives 0.5 × 270 =
                        // 135 degrees.
                        val progressTemp = (temp.toFloat() / mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit.toFloat()) * (PROGRESS_MAX)

                        Log.d("progressMax", progressTemp.toString())
                        // The rotation is applied only when it beats the stored maximum, so a
                        // later reading of 30 (90 degrees) leaves the marker at 135.
                        if (progressTemp > currentMaxRotation) {
                            currentMaxRotation = progressTemp
                            fragmentBinding?.rotationConstraintLeft?.rotation = (currentMaxRotation)
                        }
                    }
                }
                "right" -> {
                    if (state != START_CONDITION) {
                        fragmentBinding?.rightAngleRegistration?.text = temp.toString()

                        fragmentBinding?.progressBarRightRegistration?.progress = temp
                        fragmentBinding?.progressBarRightRegistrationFollow?.progress = temp

                        val progressTemp = (temp.toFloat() / mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit.toFloat()) * (PROGRESS_MAX)

                        if (progressTemp > currentMaxRotation) {
                            currentMaxRotation = progressTemp
                            fragmentBinding?.rotationConstraintRight?.rotation =
                                (currentMaxRotation)
                        }
                    }
                }
                else -> {
                    // Same scaling and maximum tracking as the left branch, applied to the no-side
                    // gauge.
                    if (state != START_CONDITION) {
                        fragmentBinding?.noSideRegistration?.text = temp.toString()

                        fragmentBinding?.progressBarNoSideRegistration?.progress =  temp
                        fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = temp

                        val progressTemp = (temp.toFloat() / mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].graph_limit.toFloat()) * (PROGRESS_MAX)

                        if (progressTemp > currentMaxRotation) {
                            currentMaxRotation = progressTemp
                            fragmentBinding?.rotationConstraintNoSide?.rotation =
                                (currentMaxRotation)
                        }
                    }
                }
            }
        }
    }
}
