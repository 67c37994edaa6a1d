/*
 * Shows calibration status for five seconds, rewriting the fragment's status text about once a
 * second, and then triggers the calibration computation. Each tick reads and flips the shared
 * BooleanRef, so the text alternates between two variants, and the fragment's errorInCalib flag
 * chooses between loading messages and the red failure message.
 */
package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import it.dorriza.euleriaapp.R
import kotlin.jvm.internal.Ref

/**
 * Alternates the calibration status message on each tick and starts the
 * calibration computation shortly after the countdown ends.
 */
class CalibrationCountdownTimer(private val shitchText: Ref.BooleanRef, private val fragment: AcqCalibrationEvaluationFragment): CountDownTimer(5000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // The flag lives outside the timer, so its value carries over between ticks; true shows
        // the first variant, which has three trailing dots on failure, and then sets the flag to
        // false.
        if (shitchText.element) {
            if (!fragment.errorInCalib) {
                // Safe calls skip the update when the fragment's binding is null.
                fragment.fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                    fragment.resources.getColor(
                        R.color.primary_red_dark,
                        fragment.context?.getTheme()
                    )
                )
                fragment.fragmentBinding?.calibrationInProgressAcqEval?.text =
                    fragment.resources.getString(R.string.calibration_loading_message)
            } else {
                fragment.fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                    fragment.resources.getColor(
                        R.color.redError,
                        fragment.context?.getTheme()
                    )
                )
                fragment.fragmentBinding?.calibrationInProgressAcqEval?.text =
                    fragment.resources.getString(R.string.failled_calibration_message) + "..."
            }
            shitchText.element = false
        } else {if (!fragment.errorInCalib) {
            fragment.fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                fragment.resources.getColor(
                    R.color.primary_red_dark,
                    fragment.context?.getTheme()
                )
            )
            fragment.fragmentBinding?.calibrationInProgressAcqEval?.text =
                fragment.resources.getString(R.string.calibration_loading_message2)
            } else {
                fragment.fragmentBinding?.calibrationInProgressAcqEval?.setTextColor(
                    fragment.resources.getColor(
                        R.color.redError,
                        fragment.context?.getTheme()
                    )
                )
                fragment.fragmentBinding?.calibrationInProgressAcqEval?.text =
                    fragment.resources.getString(R.string.failled_calibration_message) + ".."
            }
            shitchText.element = true
        }
    }

    override fun onFinish() {

        // Both flags are cleared before the delayed computation, so the fragment already sees
        // calibration as stopped during the 2000 ms wait.
        fragment.calibrationCountDownTimerHasStarted = false

        fragment.isCalibrating = false

        // Handler() binds to the current thread's looper, and computeCalibration runs about two
        // seconds after the countdown ends.
        val handler = Handler()
        handler.postDelayed({
            fragment.computeCalibration()
        }, 2000)
    }

}
