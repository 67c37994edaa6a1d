package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import java.math.BigDecimal

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {
    private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null

    private var executionTimer: CountDownTimer? = null
    private var isWorking: Boolean = true
    private var isResting: Boolean = true
    private var timeLeft: Long = 4000L
    private var timeRestLeft: Long = 3000L
    private var timeAtStart = 4000L
    private var forceValues = ArrayList<BigDecimal>()

    private var currentSystemRepetition = 0
    private var systemRepetition = 0

    private lateinit var maxForceRegisteredDuringRepetition: MutableLiveData<Double>
    private var maxForce = 0.0

    private var hasAtLeastOneRepOfThisMuscleMovementBeenDone = false

    var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    private var timeToSave: Long = 0


    private fun startExecutionTimer() {
        setVisibleExecutionTimerUI()
        isWorking = true
        // Samples are cleared so each repetition collects only its own force values.
        forceValues.clear()
        // The 1 ms tick keeps timeToSave close to the real remaining time. The view model and its
        // current queue entry must be set before this runs, because every tick reads them with !!.
        executionTimer = object : CountDownTimer(timeLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {
                timeToSave = millisUntilFinished
                if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                        // Adding 1000 before dividing rounds up: 3500 ms shows "4" and 999 ms
                        // shows "1", so ticks never show "0". The finished state writes "0"
                        // itself.
                        fragmentBinding?.timeExecutionLeft?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    } else {
                        fragmentBinding?.timeExecutionRight?.text =
                            ((millisUntilFinished + 1000) / 1000).toString()
                    }
                } else {
                    fragmentBinding?.timeExecutionNoSide?.text =
                        ((millisUntilFinished + 1000) / 1000).toString()
                }
            }

            override fun onFinish() {

                isResting = true
                isWorking = false
                // Observers get the repetition's maximum only once the execution window has
                // closed.
                maxForceRegisteredDuringRepetition.value = maxForce
                // Restores the full duration so the next repetition starts from the beginning.
                timeLeft = timeAtStart
                fragmentBinding?.rotationConstraintLeft?.rotation = 0f
                fragmentBinding?.rotationConstraintRight?.rotation = 0f
                fragmentBinding?.rotationConstraintNoSide?.rotation = 0f

                Log.d("provaSave",evaluationsDetailsVM?.firstForceRepetitionDone.toString()+" una ripetizoone tmer")
                // The flag is set before saving, so only the first repetition to finish saves the
                // session.
                if (!evaluationsDetailsVM?.firstForceRepetitionDone!!){
                    evaluationsDetailsVM?.firstForceRepetitionDone=true
                    Log.d("provaSave",evaluationsDetailsVM?.firstForceRepetitionDone.toString()+" epa")
                    saveSession()
                }
                // More repetitions remain, so this one is saved and the rest countdown follows.
                // Otherwise this was the last repetition of the current queue entry.
                if (currentSystemRepetition < systemRepetition) {
                    hasAtLeastOneRepOfThisMuscleMovementBeenDone = true
                    saveRepetition()
                    startRestTimer()
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                            fragmentBinding?.labelTimerLeft?.visibility = View.GONE
                            fragmentBinding?.timeExecutionLeft?.visibility = View.GONE
                            fragmentBinding?.timeRestLeft?.visibility = View.VISIBLE
                            fragmentBinding?.labelRestLeft?.visibility = View.VISIBLE
                        } else {
                            fragmentBinding?.labelTimerRight?.visibility = View.GONE
                            fragmentBinding?.timeExecutionRight?.visibility = View.GONE
                            fragmentBinding?.timeRestRight?.visibility = View.VISIBLE
                            fragmentBinding?.labelRestRight?.visibility = View.VISIBLE
                        }
                    } else {
                        fragmentBinding?.labelTimerNoSide?.visibility = View.GONE
                        fragmentBinding?.timeExecutionNoSide?.visibility = View.GONE
                        fragmentBinding?.timeRestNoSide?.visibility = View.VISIBLE
                        fragmentBinding?.labelRestNoSide?.visibility = View.VISIBLE
                    }
                } else {
                    // Pausing is disabled because no further countdown follows for this entry.
                    fragmentBinding?.buttonPauseEvaluation?.isClickable = false
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                            fragmentBinding?.leftAngleRegistration?.text = "-"
                            fragmentBinding?.timeExecutionLeft?.text = "0"
                            fragmentBinding?.rotationConstraintLeft?.rotation = 0f
                            fragmentBinding?.progressBarLeftRegistration?.progress = 0
                            fragmentBinding?.progressBarLeftRegistrationFollow?.progress = 0
                        } else {
                            fragmentBinding?.rightAngleRegistration?.text = "-"
                            fragmentBinding?.timeExecutionRight?.text = "0"
                            fragmentBinding?.rotationConstraintRight?.rotation = 0f
                            fragmentBinding?.progressBarRightRegistration?.progress = 0
                            fragmentBinding?.progressBarRightRegistrationFollow?.progress = 0
                        }
                    } else {
                        fragmentBinding?.noSideAngleRegistration?.text = "-"
                        fragmentBinding?.timeExecutionNoSide?.text = "0"
                        fragmentBinding?.rotationConstraintNoSide?.rotation = 0f
                        fragmentBinding?.progressBarNoSideRegistration?.progress = 0
                        fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = 0
                    }



                    // The last repetition is saved here, since the branch above is skipped. Muscle
                    // data is saved after it.
                    saveRepetition()
                    saveMuscleManagement()
                    // postValue delivers the reset asynchronously on the main thread.
                    getDynamometerVm().isometricValue.postValue(0.0)

                    // From here on forceQueueCont points to the next entry, and index - 1 is the
                    // one just finished.
                    if (evaluationsDetailsVM != null) {
                        evaluationsDetailsVM!!.forceQueueCont =
                            evaluationsDetailsVM?.forceQueueCont!! + 1
                    }

                    // There is still a force test to do
                    if (evaluationsDetailsVM?.forceQueueCont!! < evaluationsDetailsVM?.queueStrengthTest?.size!!) {

                        // Same test as the previous one: only the other side is left
                        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!! - 1].test_id == evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].test_id) {
                            // Matching test_id means only the other side is left. The overlay
                            // stays up for 3 s, then this same destination is opened again for
                            // that side.
                            fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                            fragmentBinding?.nextSideCircle?.visibility = View.VISIBLE
                            Handler().postDelayed({
                                requireView().findNavController()
                                    .navigate(R.id.acquisitionStrengthFragment)
                            }, 3000)

                        } else {
                            // A different test follows, so its info screen comes next after 1.5 s.
                            fragmentBinding?.buttonPauseEvaluation?.isClickable = false
                            Handler().postDelayed({
                                requireView().findNavController()
                                    .navigate(R.id.evaluationStrenghtInfoFragment)
                            }, 1500)
                        }
                    } else { // The queue is finished, let's go to the muscle results
                        Handler().postDelayed({
                            // The finished session id is handed over before the results screen
                            // opens.
                            evaluationsDetailsVM?.shouldSentForceSession = evaluationsDetailsVM?.forceSessionID!!
                            requireView().findNavController()
                                .navigate(R.id.evaluationStrengthMuscleResultFragment)

                        }, 1500)
                    }
                }
            }
        }
        executionTimer?.start()
    }
}
