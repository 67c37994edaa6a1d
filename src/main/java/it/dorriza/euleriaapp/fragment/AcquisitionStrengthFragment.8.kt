package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.adapter.StrengthEvaluationListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {
    var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null
    private var mUserInformation: UserDetailListViewModel? = null

    //OTHER
    private var forceEvaluationAdapter: StrengthEvaluationListAdapter? = null
    //TIMER FORCE FRAGMENT
    private var currentSystemRepetition = 0
    private var systemRepetition = 0
    private var isResting = false
    private var restTimer: CountDownTimer? =null
    private var timeRestToSave: Long = 0
    private var timeRestAtStart: Long = 0
    private var timeRestLeft: Long = 0
    private var state: String? = null

    //SERIES - HANDLER FORCE
    private var maxForce: Double = 0.0 //Tracks the max force detected
    /**
     * Callers must have evaluationsDetailsVM set and forceQueueCont within queueStrengthTest, or
     * the !! lookups throw. The rest display goes on the current test's side.
     */
    private fun startRestTimer() {
        //Show rest display for the current side
        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
            // Any eval_side other than "left" uses the right-side views.
            if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                fragmentBinding?.labelTimerLeft?.visibility = View.GONE
                fragmentBinding?.timeExecutionLeft?.visibility = View.GONE
                fragmentBinding?.timeRestLeft?.visibility = View.VISIBLE
                fragmentBinding?.labelRestLeft?.visibility = View.VISIBLE
                // Clears the previous repetition's angle and bars while resting.
                fragmentBinding?.leftAngleRegistration?.text = "-"
                fragmentBinding?.progressBarLeftRegistration?.progress = 0
                fragmentBinding?.progressBarLeftRegistrationFollow?.progress = 0
            } else {
                fragmentBinding?.labelTimerRight?.visibility = View.GONE
                fragmentBinding?.timeExecutionRight?.visibility = View.GONE
                fragmentBinding?.timeRestRight?.visibility = View.VISIBLE
                fragmentBinding?.labelRestRight?.visibility = View.VISIBLE
                fragmentBinding?.rightAngleRegistration?.text = "-"
                fragmentBinding?.progressBarRightRegistration?.progress = 0
                fragmentBinding?.progressBarRightRegistrationFollow?.progress = 0
            }

        } else {
            fragmentBinding?.labelTimerNoSide?.visibility = View.GONE
            fragmentBinding?.timeExecutionNoSide?.visibility = View.GONE
            fragmentBinding?.timeRestNoSide?.visibility = View.VISIBLE
            fragmentBinding?.labelRestNoSide?.visibility = View.VISIBLE
            fragmentBinding?.noSideAngleRegistration?.text = "-"
            fragmentBinding?.progressBarNoSideRegistration?.progress = 0
            fragmentBinding?.progressBarNoSideRegistrationFollow?.progress = 0
        }

        // Counts down from timeRestLeft, which holds either the full rest or what was left at the
        // last pause. The 1 ms tick keeps timeRestToSave close to the real remaining time, so a
        // resume continues from nearly the same point.
        restTimer = object : CountDownTimer(timeRestLeft, 1) {
            override fun onTick(millisUntilFinished: Long) {
                //UPDATE REST COUNTDOWN IN SECONDS
                timeRestToSave = millisUntilFinished
                if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                        // Adding 1000 before dividing keeps the shown second from reaching 0 while
                        // ticking. For example, 4500 ms shows 5 and 1 ms shows 1.
                        fragmentBinding?.timeRestLeft?.text = ((millisUntilFinished + 1000) / 1000).toString()
                    } else {
                        fragmentBinding?.timeRestRight?.text = ((millisUntilFinished + 1000) / 1000).toString()
                    }
                } else {
                    fragmentBinding?.timeRestNoSide?.text = ((millisUntilFinished + 1000) / 1000).toString()
                }
            }

            override fun onFinish() {
                isResting = false
                // Resetting the peak keeps the next repetition from being measured against the
                // previous one.
                maxForce = 0.0
                // A new max search is only started while repetitions remain; after the last one,
                // state is left unchanged.
                if (currentSystemRepetition < systemRepetition) {
                    forceEvaluationAdapter?.updateInProgressSelectionList(currentSystemRepetition, true)
                    state = "looking_for_max"
                }

                //RESET TIME REST
                timeRestLeft = timeRestAtStart

                //RENEW TIMERS
                if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
                    if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                        fragmentBinding?.labelTimerLeft?.visibility = View.VISIBLE
                        fragmentBinding?.timeExecutionLeft?.visibility = View.VISIBLE
                        fragmentBinding?.timeRestLeft?.visibility = View.GONE
                        fragmentBinding?.labelRestLeft?.visibility = View.GONE
                        // Shows work_time again for the next execution phase.
                        fragmentBinding?.timeExecutionLeft?.text = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time.toString()
                    } else {
                        fragmentBinding?.labelTimerRight?.visibility = View.VISIBLE
                        fragmentBinding?.timeExecutionRight?.visibility = View.VISIBLE
                        fragmentBinding?.timeRestRight?.visibility = View.GONE
                        fragmentBinding?.labelRestRight?.visibility = View.GONE
                        fragmentBinding?.timeExecutionRight?.text = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time.toString()
                    }
                } else {
                    fragmentBinding?.labelTimerNoSide?.visibility = View.VISIBLE
                    fragmentBinding?.timeExecutionNoSide?.visibility = View.VISIBLE
                    fragmentBinding?.timeRestNoSide?.visibility = View.GONE
                    fragmentBinding?.labelRestNoSide?.visibility = View.GONE
                    fragmentBinding?.timeExecutionNoSide?.text = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time.toString()
                }

            }
        }.start()
    }

    /**
     * Keeps the last ticked remaining time so that startRestTimer resumes from it.
     */
    private fun pauseRestTimer() {
        //SAVE TIME LEFT
        timeRestLeft = timeRestToSave

        //PAUSE TIMER COUNT DOWN
        restTimer?.cancel()
    }

    /**
     * Drops references tied to the destroyed view; binding calls elsewhere use safe calls, so
     * later UI updates do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentBinding = null
        forceEvaluationAdapter = null
        evaluationsDetailsVM = null
        mUserInformation = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
