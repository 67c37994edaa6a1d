/*
 * Runs one timed balance exercise: a five-second on-screen countdown with a sound, then an
 * exercise timer of esDuration seconds that fills a progress bar. During the countdown,
 * isCalibrating turns on when the display reads 3 and off when it reads 1, and computeRunnable is
 * then posted on computeHandler. When the exercise timer ends, the fragment schedules saving the
 * results and advances the balance queue counter. It then either reopens itself for the next side
 * of a left/right pair or goes to the results screen. The shared flags record which timer is
 * running and whether the exercise has begun.
 */
package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface, DotSyncCallback, View.OnClickListener {

    /**
     * True only between the countdown ticks that display 3 and 1.
     */
    private var isCalibrating: Boolean = false
    /**
     * Starts true and is set false only when the exercise timer finishes.
     */
    private var isRunning: Boolean = true
    var mDataViewModel: DataViewModel? = null
    var hasBio : Boolean = false
    /**
     * Reset to 0 when calibration is retried.
     */
    private var errorCounter: Int = 0

    private lateinit var computeHandler : Handler
    private lateinit var computeRunnable : Runnable
    /**
     * lateinit, so stopCountdownTimer throws UninitializedPropertyAccessException if it is called
     * before startTheTimer has assigned this timer.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var countDownTimerHasStarted: Boolean = false
    private lateinit var countDownTimerEs: CountDownTimer
    private var countDownTimerEsHasStarted: Boolean = false
    private var hasEsStarted: Boolean = false
    /**
     * Exercise length in seconds; startTheEsTimer converts it to milliseconds and uses it as the
     * progress denominator.
     */
    private var esDuration: Int = 0
    private var mDeviceInformationViewModel : DeviceInformationViewModel?=null
    private var mUserInformation : UserDetailListViewModel?=null
    private var mEvaluationDetailVM : EvaluationsDetailsViewModel?=null
    internal var fragmentBinding : FragmentAcquisitionBalanceEvaluationBinding? = null

    /**
     * Acts only on true. It puts the retry flag back to false and clears the error count. It also
     * hides the overlay and both recalibration warnings and shows the exercise name and options
     * again.
     */
    private fun handleRetryCalibration(it: Boolean) {
        if (it){
            mUserInformation?.retryCalibration?.value = false
            errorCounter = 0
            fragmentBinding?.opacityFilter?.visibility =View.GONE
            fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.VISIBLE
            fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.VISIBLE
            fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.GONE
            fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility= View.GONE
        }
    }

    private fun startTheTimer() {
        countDownTimerHasStarted = true
        this.fragmentBinding?.textCountDown?.visibility = View.VISIBLE
        Utils.inizializePlayer(requireContext(), R.raw.countdown_gym, 0.4f, 0.4f)
        Utils.backgroundMusicAction(0, 0.4f, 0.4f)

        // Five seconds, ticking once a second.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1000 before dividing makes the display count 5 down to 1 instead of 4
                // down to 0, e.g. 4998 ms left gives 5998 / 1000 = 5 and 998 ms left gives 1.
                fragmentBinding?.textCountDown?.text = ((millisUntilFinished + 1000) / 1000).toString()

                if (this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.textCountDown?.text == "3") {
                    isCalibrating = true
                }

                if(this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.textCountDown?.text == "1"){
                    isCalibrating = false
                    // computeHandler and computeRunnable are lateinit and must be assigned before
                    // the display reaches 1. The runnable runs 600 ms later, close to onFinish.
                    computeHandler.postDelayed(computeRunnable, 600)
                }
            }

            override fun onFinish() {
                countDownTimerHasStarted = false
                fragmentBinding?.textCountDown?.visibility = View.GONE
                hasEsStarted = true

                if(hasBio){

                    // Centre of the exercise layout in pixels. The !! throws if the binding is
                    // gone by the time the countdown ends.
                    val centerX = (fragmentBinding?.executionConstraintEvaluationBalance?.measuredWidth)!! / 2f
                    val centerY = (fragmentBinding?.executionConstraintEvaluationBalance?.measuredHeight)!! / 2f
                    changeUiForBioFeedBackOn(1.0f)
                    changeVisibilityOfCircleBiofeedback(hasBio)
                    fragmentBinding?.circleBalance?.setXAndY(centerX, centerY)
                }
                else{
                    changeUiForBioFeedBackOn(0.2f)
                    changeVisibilityOfCircleBiofeedback(hasBio)
                }
                // The exercise timer starts only from here, so a countdown cancelled by
                // stopCountdownTimer never starts it and leaves hasEsStarted false.
                startTheEsTimer()
            }
        }.start()
    }

    private fun stopCountdownTimer() {
        countDownTimerHasStarted = false
        countDownTimer.cancel()
    }

    private fun startTheEsTimer() {
        countDownTimerEsHasStarted= true

        // The start sound plays 1100 ms after the exercise timer begins.
        Handler(Looper.getMainLooper()).postDelayed({ playEsStartSound() }, 1100)
        val millisInFuture: Long
        val countDownInterval: Long

        // The multiplication happens in Int before widening to Long, e.g. 30 s gives 30000 ms.
        millisInFuture = (esDuration * 1000).toLong()
        countDownInterval = 1000

        countDownTimerEs = object : CountDownTimer(millisInFuture, countDownInterval) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left as a share of esDuration, e.g. 14500 ms left of 30 s gives 14
                // / 30 × 100 = 46.
                val progressPercentage: Int = (((millisUntilFinished/1000).toInt().toFloat() / esDuration)*100).toInt()
                fragmentBinding?.progressBarTime?.progress = progressPercentage

            }

            override fun onFinish() {
                Utils.playSfxSound(requireContext(), R.raw.timout_gym, 0.3f, 0.3f)
                fragmentBinding?.progressBarTime?.progress = 0
                // The !! operators throw if mEvaluationDetailVM is null.
                mEvaluationDetailVM?.balanaceEvaluationQueueCont = mEvaluationDetailVM?.balanaceEvaluationQueueCont!! + 1
                isRunning = false
                mDeviceInformationViewModel?.setMDeviceStatus(DeviceInformationViewModel.CALIBRATION)

                // Saving runs 150 ms later, before either navigation delay of 2000 or 3000 ms, so
                // results are saved before the coordinate list is cleared.
                Handler().postDelayed({saveResultsLater(this@AcquisitionBalanceEvaluationFragment)}, 150)

                // After the left side, the right side is evaluated next if it is still queued
                if( mEvaluationDetailVM?.hasBothSidesInBalance!! && (mEvaluationDetailVM?.evaluationsBalanceInQueue)!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!! - 1].balance_side_code == "left") {
                    // The entry at counter − 1 is the one just finished. If it was left and
                    // entries remain, the next-side overlay shows, and the fragment navigates to
                    // itself after 3 s. The return skips locking the controls.
                    if (mEvaluationDetailVM?.balanaceEvaluationQueueCont!! < mEvaluationDetailVM?.evaluationsBalanceInQueue?.size!!) {
                        fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                        fragmentBinding?.nextSideCircle?.visibility = View.VISIBLE
                        Handler().postDelayed({ navigateToNextSide(this@AcquisitionBalanceEvaluationFragment) }, 3000)
                        return
                    }
                }
                // On the last side, the biofeedback switch and pause button are locked so nothing
                // interferes with the 2 s wait before results.
                this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.switchBiofeedback?.isActivated = false
                this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.switchBiofeedback?.isClickable = false
                this@AcquisitionBalanceEvaluationFragment.fragmentBinding?.buttonPauseEvaluation?.isClickable = false
                Handler().postDelayed({ navigateToResults(this@AcquisitionBalanceEvaluationFragment) }, 2000)
            }

            private fun saveResultsLater(acquisitionBalanceEvaluationFragment: AcquisitionBalanceEvaluationFragment) {
                acquisitionBalanceEvaluationFragment.saveBalanceEvaluationResults()
            }

            private fun navigateToNextSide(acquisitionBalanceEvaluationFragment: AcquisitionBalanceEvaluationFragment) {
                // The balance coordinates are cleared so the next side starts with an empty list.
                acquisitionBalanceEvaluationFragment.mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                acquisitionBalanceEvaluationFragment.requireView().findNavController().navigate(R.id.acquisitionBalanceEvaluationFragment)
            }

            private fun navigateToResults(acquisitionBalanceEvaluationFragment: AcquisitionBalanceEvaluationFragment) {
                acquisitionBalanceEvaluationFragment.mDataViewModel?.listCoordinatesBalanceEval?.value?.clear()
                // Collected coordinates are cleared here too before the results screen opens.
                acquisitionBalanceEvaluationFragment.requireView().findNavController().navigate(R.id.balanceEvaluationResultsFragment)
            }
        }.start()
    }

    private fun playEsStartSound() {
        Utils.backgroundMusicAction(2, 0.4f, 0.4f)
    }

    /**
     * Like stopCountdownTimer, this needs its lateinit timer assigned first. It cancels only,
     * leaving countDownTimerEsHasStarted and isRunning as they were.
     */
    private fun stopEsTimer(){
        countDownTimerEs.cancel()
    }
}
