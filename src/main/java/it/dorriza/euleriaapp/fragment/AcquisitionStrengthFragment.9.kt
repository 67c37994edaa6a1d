/*
 * Runs the click handling of an isometric strength evaluation screen: pausing and resuming, moving
 * to the next side or movement, saving and exiting, resetting the current movement, and recovering
 * after a dynamometer reconnection. The flags isWorking, isResting and isInPause decide which
 * timer is paused or restarted. evaluationsDetailsVM holds the queue of muscle entries
 * (queueStrengthTest) and the current index into it (forceQueueCont), which every branch reads and
 * the navigation branches advance. Branches that leave the current entry first call
 * saveMuscleManagement when at least one repetition was done, then post the next setup or session
 * end through a delayed Handler so the UI overlay shows first.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.StrengthEvaluationListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import java.math.BigDecimal

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {

    private val TAG = AcquisitionStrengthFragment::class.java.simpleName

    private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null

    //used to difference the state of the fragment
    private var isWorking = false
    /**
     * Each of these flags is set by timer or navigation logic and read here to choose whether to
     * pause, restart or re-enter a phase; they may be true at once with isInPause.
     */
    private var isResting = false
    private var isInPause = false
    /**
     * Gates both saving (saveMuscleManagement) and clearing stored repetitions, so nothing is
     * saved or deleted for a movement with no completed repetition.
     */
    private var hasAtLeastOneRepOfThisMuscleMovementBeenDone = false

    //used to register all the max force values of the current force evaluation
    private var forceMaxValues = ArrayList<Double>()

    //used to register all the values capture during the isometric movements
    private var forceValues = ArrayList<BigDecimal>()

    //the state used to do a different action during the isometric exercise execution
    var state: String? = null

    //used to keep track of the time elapsed during the respective timer execution
    private var timeAtStart: Long = 0
    /**
     * timeLeft and timeRestLeft count down from timeAtStart and timeRestAtStart; a reset copies
     * the start values back so the timers restart at full length.
     */
    private var timeLeft: Long = 0
    private var timeRestAtStart: Long = 0
    private var timeRestLeft: Long = 0

    /**
     * Dereferenced with !! in most branches, so it must be assigned before any click reaches
     * onClick or a NullPointerException is thrown.
     */
    var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    /**
     * systemRepetition is how many repetitions a movement needs and sizes the max-value list on
     * reset; currentSystemRepetition is the index of the repetition in progress and goes back to 0
     * on reset.
     */
    var systemRepetition = 0
    var currentSystemRepetition = 0

    /**
     * Shows forceMaxValues, one row per repetition, and marks which row is in progress.
     */
    private var forceEvaluationAdapter: StrengthEvaluationListAdapter? = null

    override fun onClick(v: View?) {

        // Each branch first plays the button sound and logs the press, then changes panel
        // visibility and state; a null view id matches no branch.
        when (v?.id) {

            R.id.button_pause_evaluation -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG button_pause_evaluation was pressed ")

                // Resume must stay clickable while the pause menu is open, and is turned off again
                // once pressed so it cannot fire twice.
                fragmentBinding?.closeMenuRepetitionForce?.isClickable = true
                isInPause = true
                fragmentBinding?.evalMenuInnerPannelForce?.visibility= View.GONE
                fragmentBinding?.buttonPauseEvaluation?.isClickable =  false
                fragmentBinding?.buttonPauseEvaluation?.visibility =  View.GONE
                fragmentBinding?.pauseMenuEvalForce?.visibility = View.VISIBLE

                // Finds the last queue entry with the same muscle as the current one; for a queue
                // of 5 entries where the muscle is at indexes 3 and 4, lastIndexMuscle is 4, which
                // is >= 5 - 1, so there is no later movement and its button is hidden.
                val tempStrengthQueue = evaluationsDetailsVM?.queueStrengthTest
                val muscleCode = tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id
                val lastIndexMuscle = tempStrengthQueue.indexOfLast { it?.strength_evaluation_muscle_id == muscleCode }
                if(lastIndexMuscle >=  evaluationsDetailsVM?.queueStrengthTest!!.size - 1 ){
                    fragmentBinding?.nextMovementEvalButtonForce?.visibility = View.GONE
                }

                // The next-side button stays visible only when the entry has sides, both sides
                // were chosen, and the current side is "left"; every other case hides it.
                if(tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].has_side){
                    if(tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].has_chosen_both && tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left" ){

                    }else{
                        fragmentBinding?.nextSideEvalButtonForce?.visibility= View.GONE
                    }
                }else{
                    fragmentBinding?.nextSideEvalButtonForce?.visibility= View.GONE
                }

                // Only the timer of the active phase is paused, and close_menu_repetition_force
                // restarts the same one.
                if(isResting )  pauseRestTimer()

                if(isWorking )  pauseExecutionTimer()

            }

            R.id.close_menu_repetition_force -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG close_menu_repetition_force was pressed ")

                fragmentBinding?.closeMenuRepetitionForce?.isClickable = false
                isInPause = false

                // Restarts whichever phase was active before the pause, mirroring the pause
                // branch.
                if(isResting )  startRestTimer()

                if(isWorking )  startExecutionTimer()

                fragmentBinding?.buttonPauseEvaluation?.isClickable =  true
                fragmentBinding?.buttonPauseEvaluation?.visibility =  View.VISIBLE
                fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE
            }


            R.id.nextSideEvalButtonForce -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG nextSideEvalButtonForce was pressed ")

                // Saves the side just finished before moving on, because forceQueueCont is
                // advanced below and would no longer point at it.
                if (hasAtLeastOneRepOfThisMuscleMovementBeenDone) saveMuscleManagement()

                fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE

                // postValue sets the LiveData on the main thread, clearing the displayed isometric
                // reading before the next side starts.
                getDynamometerVm().isometricValue.postValue(0.0)

                // Moves exactly one entry forward, which for a both-sided muscle is the right side
                // that follows the left one.
                evaluationsDetailsVM?.forceQueueCont = evaluationsDetailsVM?.forceQueueCont!! + 1

                fragmentBinding?.opacityFilter?.visibility = View.VISIBLE
                fragmentBinding?.nextSideCircle?.visibility = View.VISIBLE
                // The 3000 ms delay keeps the next-side overlay on screen before the session setup
                // for the new entry runs.
                Handler().postDelayed({ -> mOnSetupSessionFinished() }, 3000)

            }

            // Skips every remaining entry of the current muscle: with the muscle at indexes 2 and
            // 3 and forceQueueCont 2, lastIndexMuscle is 3 and forceQueueCont becomes 4.
            R.id.nextMovementEvalButtonForce -> {
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG nextMovementEvalButtonForce was pressed ")
                if (hasAtLeastOneRepOfThisMuscleMovementBeenDone) saveMuscleManagement()

                val tempStrengthQueue = evaluationsDetailsVM?.queueStrengthTest
                val muscleCode = tempStrengthQueue!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id
                val lastIndexMuscle = tempStrengthQueue.indexOfLast { it?.strength_evaluation_muscle_id == muscleCode }
                Log.d("FOrceIndex",lastIndexMuscle.toString())
                evaluationsDetailsVM?.forceQueueCont =  lastIndexMuscle + 1
                Log.d("FOrceIndex",evaluationsDetailsVM?.forceQueueCont.toString())

                // Menu buttons are disabled so no second navigation can start during the 1500 ms
                // before setup.
                setMenuButtonsClickability(false)
                Handler().postDelayed({ mOnSetupSessionFinished() }, 1500)
            }

            // Opens the confirmation panel in its save-and-exit form, hiding the reset buttons
            // that share the same panel.
            R.id.saveAndExitEvalForce ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG nextMovementEvalButtonForce was pressed ")

                setMenuButtonsClickability(false)

                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.GONE

                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEvalForce?.visibility = View.GONE

                fragmentBinding?.cancelExitEvalForce?.visibility = View.VISIBLE
                fragmentBinding?.cancelResetEvalForce?.visibility = View.GONE

                fragmentBinding?.innerPannelMsg1Force?.text = resources.getString(R.string.innerPannelPauseMenuMsg1)
                fragmentBinding?.innerPannelMsg2Force?.text = resources.getString(R.string.innerPannelPauseMenuMsg2)
            }

            R.id.cancel_exit_eval_force ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG cancel_exit_eval_force was pressed ")

                // Re-enables the menu buttons disabled when the confirmation panel opened.
                setMenuButtonsClickability(true)
                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.GONE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.VISIBLE
            }

            R.id.confirm_save_and_exit_eval -> {

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG confirm_save_and_exit_eval was pressed ")

                Log.d("provaSave",hasAtLeastOneRepOfThisMuscleMovementBeenDone.toString() + " una ripetizione fatta 1")
                if(hasAtLeastOneRepOfThisMuscleMovementBeenDone){
                    Log.d("provaSave",hasAtLeastOneRepOfThisMuscleMovementBeenDone.toString() + " una ripetizione fatta")
                    saveMuscleManagement()

                }

                // Both panel buttons are disabled so the session cannot be ended twice while the
                // delayed callbacks are pending.
                fragmentBinding?.cancelExitEvalForce?.isClickable =  false
                fragmentBinding?.confirmSaveAndExitEval?.isClickable =  false


                //update session
                val tempSession = evaluationsDetailsVM?.forceSessionID!!
                Log.d("provaSave",tempSession + " sesssion nel confirm save")
                // The session update is posted at 100 ms and mOnSessionEnd at 1500 ms, so the
                // update is issued before the screen ends the session.
                Handler().postDelayed({ evaluationsDetailsVM?.updateSessionById(evaluationsDetailsVM?.forceSessionID!!, end = utils.getDate(), state = "done", negative_feeling,positive_feeling,ease_task,mental_clarity,movement_expectation)}, 100)
                Log.d("provaSave" , evaluationsDetailsVM?.firstForceRepetitionDone.toString())
                Handler().postDelayed({ -> mOnSessionEnd() }, 1500)
            }

            // Opens the same confirmation panel in its reset form, showing only the reset confirm
            // and cancel buttons.
            R.id.resetAndRepeatEvalForce->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG resetAndRepeatEvalForce was pressed ")

                setMenuButtonsClickability(false)

                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.GONE

                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.GONE
                fragmentBinding?.cancelExitEvalForce?.visibility = View.GONE

                fragmentBinding?.cancelResetEvalForce?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEvalForce?.visibility = View.VISIBLE
                // Made clickable here because confirming the reset turns it off again.
                fragmentBinding?.confirmRepeatAndResetEvalForce?.isClickable= true


                fragmentBinding?.innerPannelMsg1Force?.text = resources.getString(R.string.muscleRepetitionPopUpMsg1)
                fragmentBinding?.innerPannelMsg2Force?.text = resources.getString(R.string.muscleRepetitionPopUpMsg2)
            }

            // Closes the reset confirmation and restores the pause menu title and buttons.
            R.id.cancel_reset_eval_force ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG cancel_reset_eval_force was pressed ")

                setMenuButtonsClickability(true)
                fragmentBinding?.evalMenuInnerPannelForce?.visibility = View.GONE
                fragmentBinding?.pauseTitleEvalForce?.visibility = View.VISIBLE
            }

            R.id.confirm_repeat_and_reset_eval_force ->{

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG confirm_repeat_and_reset_eval_force was pressed ")


                setMenuButtonsClickability(true)

                fragmentBinding?.avgValueTextView?.text = "-"
                fragmentBinding?.confirmRepeatAndResetEvalForce?.isClickable= false

                //left 1, right 2, both 4 side
                val sideId:Int
                // Any eval_side other than "right" or "left", including null, maps to 4.
                if(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "right" ){
                    sideId = 2
                }else if(evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left" ){
                    sideId = 1
                }else{
                    sideId = 4
                }

                // Deletes the repetitions already stored for this session, muscle and side, then
                // clears the flag so a later save starts from nothing.
                if (hasAtLeastOneRepOfThisMuscleMovementBeenDone) {
                    hasAtLeastOneRepOfThisMuscleMovementBeenDone = false
                    getForceSessionMuscleRepetitionVM().clearSessionBasedOnSessionId(evaluationsDetailsVM?.forceSessionID!!,evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_id,sideId)
                }

                forceMaxValues.clear()
                // Refills the list with one 0.0 per required repetition; with systemRepetition 3
                // it becomes [0.0, 0.0, 0.0], and with 0 it stays empty.
                if (systemRepetition > 0) for (x in 0 until systemRepetition) forceMaxValues.add(
                    0.0
                )
                forceEvaluationAdapter?.setList(forceMaxValues)
                // Marks row 0 as the repetition in progress, matching currentSystemRepetition
                // reset below.
                forceEvaluationAdapter?.updateInProgressSelectionList(0, true)
                fragmentBinding?.buttonPauseEvaluation?.isClickable =  true
                fragmentBinding?.buttonPauseEvaluation?.visibility =  View.VISIBLE
                fragmentBinding?.pauseMenuEvalForce?.visibility = View.GONE
                isInPause = false
                isResting = false
                forceValues.clear()
                currentSystemRepetition = 0
                // Restores full durations so the restarted execution and rest timers do not resume
                // from their old remaining time.
                timeLeft = timeAtStart
                timeRestLeft = timeRestAtStart
                setVisibleExecutionTimerUI()
                // Restarts the working phase and sets state to "looking_for_max" only after all
                // counters and lists are back at their initial values.
                afterReconnectionOnWorking()
                state = "looking_for_max"
            }

            R.id.saveAndExitFromDynaReConnection -> {

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG saveAndExitFromDynaReConnection was pressed ")

                // Saves completed repetitions before leaving, as the other exit paths do.
                if(hasAtLeastOneRepOfThisMuscleMovementBeenDone) saveMuscleManagement()

                // Sets the resting flag and "keeping_max" state before the panel closes, then ends
                // the session after 1500 ms.
                isResting = true
                state = "keeping_max"
                fragmentBinding?.opacityFilter?.visibility = View.GONE
                fragmentBinding?.layoutDynoReConnection?.visibility = View.GONE
                fragmentBinding?.saveAndExitFromDynaReConnection?.isClickable =  false
                fragmentBinding?.continueWithDynoActiveForce?.isClickable =  false
                Handler().postDelayed({ -> mOnSessionEnd() }, 1500)
            }

            R.id.continueWithDynoActiveForce ->{
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                KotlinLogger.logInfo("$TAG continueWithDynoActiveForce was pressed ")

                // Both reconnection buttons are disabled at once so only the first choice takes
                // effect.
                fragmentBinding?.saveAndExitFromDynaReConnection?.isClickable =  false
                fragmentBinding?.continueWithDynoActiveForce?.isClickable =  false

                fragmentBinding?.opacityFilter?.visibility = View.GONE
                fragmentBinding?.layoutDynoReConnection?.visibility = View.GONE

                // Resumes by phase: resting and not paused restarts the rest timer, working and
                // not paused re-enters the working phase, and when paused the pause menu is shown
                // again, re-entering the working phase too if it was active.
                if (isResting && !isInPause) startRestTimer()
                else if (isWorking && !isInPause) afterReconnectionOnWorking()
                else if(isInPause){
                    fragmentBinding?.pauseMenuEvalForce?.visibility = View.VISIBLE
                    if(isWorking) afterReconnectionOnWorking()
                }
            }
        }
    }
}
