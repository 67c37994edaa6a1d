package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {

    private var timeLeft: Long = 0L
    private var timeToSave : Long = 0


    private var mUserInformation: UserDetailListViewModel?=null


    private var fragmentBinding: FragmentAcquisitionStrenghtBinding?=null

    private var executionTimer: CountDownTimer? = null

    var evaluationsDetailsVM: EvaluationsDetailsViewModel?=null

    private var maxForce :Double = 0.0

    private var currentSystemRepetition = 0


    private fun pauseExecutionTimer() {
        // Copy the last saved remaining time into timeLeft before cancelling, so it is not lost
        // with the timer.
        timeLeft = timeToSave
        executionTimer?.cancel()
    }


    private fun setVisibleExecutionTimerUI() {
        // Only the current entry's views are switched. Any side other than "left" uses the
        // right-side views.
        if (evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).has_side){
            if (evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).eval_side == "left"){
                fragmentBinding?.labelTimerLeft?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeExecutionLeft?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeRestLeft?.setVisibility(View.GONE)
                fragmentBinding?.labelRestLeft?.setVisibility(View.GONE)

            }
            else {
                fragmentBinding?.labelTimerRight?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeExecutionRight?.setVisibility(View.VISIBLE)
                fragmentBinding?.timeRestRight?.setVisibility(View.GONE)
                fragmentBinding?.labelRestRight?.setVisibility(View.GONE)

            }
        }
        else{
            fragmentBinding?.labelTimerNoSide?.setVisibility(View.VISIBLE)
            fragmentBinding?.timeExecutionNoSide?.setVisibility(View.VISIBLE)
            fragmentBinding?.timeRestNoSide?.setVisibility(View.GONE)
            fragmentBinding?.labelRestNoSide?.setVisibility(View.GONE)
        }
    }

    private fun saveSession () {
        // Each call creates a new session id, so calling it twice for one test entry stores two
        // sessions.
        evaluationsDetailsVM?.forceSessionID = Utils.createSessionID()
        Log.d("provaSave", evaluationsDetailsVM?.forceSessionID!!)
        // Z writes the zone as a numeric offset such as +0100.
        val executionDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
            .toString()
        // mUserId must be non-null. The user's last execution date and the stored session share
        // the same timestamp.
        getMUserviewModel().updateLastExecutionDate(mUserInformation?.mUserId?.value!!, executionDate)
        getForceSessionVM().insertSession(ForceSession(execution_date = executionDate, user_id =mUserInformation?.mUserId?.value!!, repetition_ct = evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).repetition_number, session_id = evaluationsDetailsVM?.forceSessionID, strength_evaluation_session_id = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_body_part_id , rest_time = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].rest_time, work_time = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].work_time))
    }

    private fun saveRepetition () {
        val id_side: Int
        // Side ids: "right" gives 2, "left" gives 1, and any other value, including null, gives 4.
        if (evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).eval_side == "right"){
            id_side = 2
        }
        else if(evaluationsDetailsVM?.queueStrengthTest!!.get(evaluationsDetailsVM?.forceQueueCont!!).eval_side == "left"){
            id_side = 1
        }
        else{
            id_side = 4
        }
        val forceV : String = " "
        // forceSessionID must already be set, as saveSession does, or this !! throws.
        Log.d("ilsessionId", evaluationsDetailsVM?.forceSessionID!!)
        // kinect is always stored as a single space.
        getForceSessionMuscleRepetitionVM().insertSession(ForceSessionMuscleRepetition(force=maxForce, user_id = mUserInformation?.mUserId?.value!!, strength_evaluation_repetition =currentSystemRepetition, force_session_id = evaluationsDetailsVM?.forceSessionID, side_id =id_side, strength_evaluation_muscle_id = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id, kinect = forceV ))
    }

    private fun saveMuscleManagement () {
        // Nothing is saved once forceQueueCont has reached the end of the queue. The bound is
        // checked before any indexing.
        if(evaluationsDetailsVM?.forceQueueCont!! < evaluationsDetailsVM?.queueStrengthTest?.size!!){
            // A sided test with both sides chosen goes to updateMuscle for any side other than
            // "left". With a single side chosen, it goes to saveMuscleRight instead.
            if(evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_side!! && evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_chosen_both!!){
                if (evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.eval_side =="left"){
                    saveMuscleLeft()
                }
                else{
                    updateMuscle()
                }
            }
            else if (evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_side!! && !evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.has_chosen_both!!){
                if (evaluationsDetailsVM?.queueStrengthTest?.get(evaluationsDetailsVM?.forceQueueCont!!)?.eval_side =="left"){
                    saveMuscleLeft()
                }
                else{
                    saveMuscleRight()
                }
            }
            else {
                // A test without sides is always stored through saveMuscleLeft.
                saveMuscleLeft()
            }
        }
    }

}
