/*
 * Runs one evaluation exercise: each incoming angle passes through startValidation, which keeps a
 * sliding window of recent samples and judges it for shoulder and hip intra/extra movements.
 * checkIfTheEndWasReached ends a repetition by resetting the progress bars and pausing the video.
 * After the last repetition it saves the evaluation and advances the shared view-model counter
 * cont over evaluationsInQueue. It then picks the next screen: results, calibration, or the
 * calibration-free acquisition screen, navigating one second later.
 */
package it.dorriza.euleriaapp.fragment

import android.media.MediaPlayer
import android.os.Handler
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

// Fragment that runs the acquisition evaluation: it validates the recent angle samples and decides,
// after each repetition, whether to continue, calibrate, or move on to the results screen.
class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {

    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null
    private var isRunning = false
    private val TAG = ""
    var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Playback position in milliseconds saved at each pause, so the video can resume where it
     * stopped.
     */
    private var videoAt = 0
    private var workDescription: String? = null
    /**
     * Repetitions required for this evaluation; currentSystemRepetition is compared against it
     * minus one.
     */
    private var systemRepetition = 0
    private var currentSystemRepetition = 0
    private var currentEsSide: String? = null
    /**
     * Sliding window of angle samples, trimmed to 14 entries for shoulder and hip checks.
     */
    private val lastAngles: MutableList<Int> = ArrayList()

    /**
     * Index of the evaluation just finished in evaluationsInQueue, so the next one is at
     * currentQueueCounter + 1.
     */
    private var currentQueueCounter: Int = 0

    /**
     * Returns true for any movement type other than intra or extra. For those, a shoulder or hip
     * check needs a full window before it can pass.
     */
    private fun startValidation(movementType: String?, angleC2: Int): Boolean {
        // Save the last angle
        lastAngles.add(angleC2)
        var isValid = true
        if (movementType.equals("intra") || movementType.equals("extra")) {
            // Decide whether all recent angles are in the window between 80 and 100
            if (workDescription.equals("angle_shoulder")) {
                isValid = false
                KotlinLogger.logInfo("$TAG Movement type: $movementType angle check for condition $angleC2 side: $currentEsSide")
                // The first 14 samples return false; the 15th trims the list back to 14, so every
                // later call judges exactly the latest 14 angles.
                if (lastAngles.size >= 15) {
                    // The value being removed is the earliest one (first slot)
                    lastAngles.removeAt(0)
                    isValid = lastAngles.all { (80..100).contains(it) }
                }
                KotlinLogger.logInfo("$TAG Values in list used for check: $lastAngles")
            }
            // Same window rule as the shoulder branch, without logging.
            if (workDescription.equals("angle_hip")) {
                isValid = false
                if (lastAngles.size >= 15) {
                    // The value being removed is the earliest one (first slot)
                    lastAngles.removeAt(0)
                    isValid = lastAngles.all { (80..100).contains(it) }
                }
            }
        }
        return isValid
    }

    /**
     * Called after a repetition ends to choose between pausing for the next repetition and closing
     * this evaluation.
     */
    private fun checkIfTheEndWasReached() {
        // With systemRepetition = 3, repetitions 0 and 1 take the pause branch and repetition 2
        // finishes the evaluation.
        if (this.currentSystemRepetition < (this.systemRepetition - 1)) {
            this.startThePauseCronometer()
            this.fragmentBinding?.progressBarRightRegistration?.progress = 0
            this.fragmentBinding?.progressBarRightRegistrationFollow?.progress = 0
            this.fragmentBinding?.progressBarLeftRegistration?.progress = 0
            this.fragmentBinding?.progressBarLeftRegistrationFollow?.progress = 0
            this.fragmentBinding?.progressBarNoSideRegistration?.progress = 0
            this.fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = 0
            this.mediaPlayer?.pause()
            // Needs mediaPlayer to be set here, because !! throws when currentPosition resolves to
            // null.
            this.videoAt = this.mediaPlayer?.currentPosition!!
        } else {
            this.mediaPlayer?.pause()
            this.isRunning = false
            this.saveEvaluation()
            // cont counts the evaluations completed in the queue, including this one.
            this.mEvaluationDetailVM?.cont = this.mEvaluationDetailVM?.cont!! + 1
            // Queue of 4: after the fourth evaluation cont becomes 4, streaming stops and the
            // results screen opens one second later with cont reset to 0.
            if (this.mEvaluationDetailVM?.cont!! == mEvaluationDetailVM?.evaluationsInQueue?.size!!) {
                this.stopStreaming()
                val handler = Handler()
                handler.postDelayed({
                    this.stopStreaming()
                    this.mEvaluationDetailVM?.cont = 0
                    this.view?.findNavController()
                        ?.navigate(R.id.evaluationResultsDetailsFragment)
                }, 1000)
            } else {
                // With cont = 2, currentQueueCounter is 1, and the next evaluation is at index 2.
                this.currentQueueCounter = this.mEvaluationDetailVM?.cont!! - 1
                // A side change or a neck evaluation ends the current setup; neck goes straight to
                // acquisition, other side changes need calibration.
                if ((this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).side_code != currentEsSide)
                    || this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).body_part_code == "e_b_neck"
                ) {
                    if (this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).body_part_code == "e_b_neck") {
                        this.mEvaluationDetailVM?.shouldExecuteCalibration = false
                        val handler = Handler()
                        handler.postDelayed({
                            this.view?.findNavController()
                                ?.navigate(R.id.acqCalibrationEvaluationFragment)
                        }, 1000)
                    } else if (this.mEvaluationDetailVM?.evaluationsInQueue!!.get(currentQueueCounter + 1).body_part_code != "e_b_neck") {
                        // Streaming stops before the calibration screen opens.
                        this.mEvaluationDetailVM?.shouldExecuteCalibration = true
                        this.stopStreaming()
                        val handler = Handler()
                        handler.postDelayed({
                            this.stopStreaming()
                            this.view?.findNavController()
                                ?.navigate(R.id.calibrationEvaluationFragment)
                        }, 1000)
                    }
                } else {
                    // Same side and not neck: the existing calibration is kept.
                    this.mEvaluationDetailVM?.shouldExecuteCalibration = false
                    val handler = Handler()
                    handler.postDelayed({
                        this.view?.findNavController()
                            ?.navigate(R.id.acqCalibrationEvaluationFragment)
                    }, 1000)
                }
            }
        }
    }

}
