/*
 * Runs the pause menu and the end-of-movement controls of a sensor-driven evaluation screen, with
 * one click handler that picks a branch by view id. Pausing stops the video, records its position
 * and halts the running timers; closing the menu seeks back to that position and restarts them.
 * Shared flags (isRunning, isResting, wasTheNoMovementPanelOnScreen, isSaveAndExitFromNoMovement)
 * decide which panel comes back and which exit path a confirmation takes. Every branch that leaves
 * the screen posts its navigation on a Handler after a delay, often after setting flags on the
 * evaluation detail view model that the next screen reads.
 */
package it.dorriza.euleriaapp.fragment

import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.EvaluationValuesListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

/**
 * The fragment is its own click listener, so every pause-menu and no-movement button is routed
 * through onClick below.
 */
class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {

    /**
     * Supplies the evaluation queue and carries flags such as cont, shouldExecuteCalibration and
     * movementExecutedFlag across navigation; many reads below use !!, so a null view model throws
     * there.
     */
    internal var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    /**
     * Only its mDataListEval is touched here, cleared on a confirmed save-and-exit.
     */
    private var mDataViewModel: DataViewModel? = null

    /**
     * Gates resuming from the pause menu: closing the menu sets isRunning only once the evaluation
     * has started.
     */
    private var evaluationStarted: Boolean = false
    /**
     * Both sensor flags are reset to false on every resume and on reset, so sensor tracking starts
     * over after the menu closes.
     */
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false
    /**
     * Compared with "left" to decide whether the next-side button shows, and used to find the last
     * queue entry of the current side.
     */
    private var currentEsSide: String? = null

    private val TAG: String

    /**
     * Set back to "looking_for_start_condition" when a movement is reset.
     */
    private var state: String? = null

    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    private var evaluationValuesListAdapter: EvaluationValuesListAdapter? = null

    /**
     * Number of zero slots put into anglesValuesList on reset; 0 or less leaves the list empty.
     */
    private var systemRepetition: Int = 0

    /**
     * Index of the current entry in evaluationsInQueue; compared with the queue size and its half
     * to hide the next-movement button.
     */
    private var currentQueueCounter = 0
    /**
     * Set to 0 on reset and copied into systemRepetitionAtRecalibration when the user
     * recalibrates.
     */
    private var currentSystemRepetition = 0

    private var isRunning = false

    /**
     * Set only when the user leaves from the first queue entry (counter 0) by next movement or
     * next side.
     */
    private var hasChosenToGoToTheNextMovement = false

    /**
     * While resting, the pause menu pauses and restarts the rest cronometer and leaves the
     * no-movement timer alone.
     */
    private var isResting = false

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Playback position in milliseconds taken at pause and used to seek back when the menu closes.
     */
    private var videoAt: Int = 0

    /**
     * Remembers that the no-movement panel was showing, so it is hidden under the pause menu and
     * shown again afterwards.
     */
    private var wasTheNoMovementPanelOnScreen: Boolean = false

    /**
     * True when save-and-exit started from the no-movement panel; it picks the popBackStack target
     * and makes cancel close the whole pause menu.
     */
    private var isSaveAndExitFromNoMovement: Boolean = false

    private var timeoutNextInProgress: Handler
    /**
     * Its pending callbacks are removed on reset, so a queued runnable cannot fire after the
     * values are cleared.
     */
    private val timeoutNextInProgressRunnable: Runnable

    /**
     * A null view gives a null id, which matches no branch, so nothing happens; each branch starts
     * with the same click sound at 0.3 volume on both channels.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_pause_evaluation -> {
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                setMenuButtonsVisibility(View.VISIBLE)
                KotlinLogger.logInfo("$TAG the pause menu button was pressed")
                // Counts queue entries flagged both_sides; the !! throws if the view model or
                // queue is null.
                val totalAcquisitionsWithBothSides: Int? =
                    mEvaluationDetailVM?.evaluationsInQueue?.count { it.both_sides }
                // Next side shows only with at least one both-sided entry, the user has not
                // already moved to the next side, and the current side is "left".
                if (totalAcquisitionsWithBothSides!! > 0 && !mEvaluationDetailVM?.hasPressedToGoToTheNextSide!! && this.currentEsSide == "left")
                    fragmentBinding?.nextSideEvalButton?.visibility = View.VISIBLE
                else
                    fragmentBinding?.nextSideEvalButton?.visibility = View.GONE
                // On the last entry there is no next movement: with 6 entries and counter 5, 5 + 1
                // == 6 hides the button.
                if (currentQueueCounter + 1 == mEvaluationDetailVM?.evaluationsInQueue?.size!!
                ) {
                    fragmentBinding?.nextMovementEvalButton?.visibility = View.GONE
                } else {
                    // With both sides queued, the last movement of the first half has no next movement
                    if (mEvaluationDetailVM?.evaluationsInQueue!![0].both_sides
                        && mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].eval_movement_code!! == mEvaluationDetailVM?.evaluationsInQueue!![(mEvaluationDetailVM?.evaluationsInQueue!!.size / 2) - 1].eval_movement_code!!
                    ) {
                        // Example: 6 both-sided entries give size / 2 - 1 = 2, so the button hides
                        // on any entry whose movement code equals that of entry 2.
                        fragmentBinding?.nextMovementEvalButton?.visibility = View.GONE
                    } else if (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].body_part_code == "e_b_neck"
                        && mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].eval_movement_code!! == "e_m_rotation"
                    ) {
                        // Neck rotation entries (body part "e_b_neck", movement "e_m_rotation")
                        // never offer a next movement.
                        fragmentBinding?.nextMovementEvalButton?.visibility = View.GONE
                    } else {
                        fragmentBinding?.nextMovementEvalButton?.visibility = View.VISIBLE
                    }
                }
                // An open no-movement panel is hidden under the menu; otherwise, when not resting,
                // its countdown is paused so it cannot trigger during the pause.
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.GONE
                } else if (!isResting) {
                    if (!wasTheNoMovementPanelOnScreen) pauseNoMovementTimer()
                }
                mediaPlayer?.pause()
                // Read after pause() so the resume seek lands where playback stopped; throws if
                // mediaPlayer is null.
                videoAt = mediaPlayer?.currentPosition!!
                if (isResting) pauseThePauseCronometer()
                isRunning = false
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.GONE
                fragmentBinding?.pauseMenuEval?.visibility = View.VISIBLE
            }
            R.id.close_menu_repetition -> {
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                KotlinLogger.logInfo("$TAG the close pause menu button was pressed")
                // From API 26 the SEEK_CLOSEST mode seeks to the exact frame; older versions use
                // the plain seekTo, which may land on a nearby sync frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer!!.seekTo(videoAt, MediaPlayer.SEEK_CLOSEST)
                } else {
                    mediaPlayer!!.seekTo(videoAt)
                }
                mediaPlayer?.start()
                if (isResting) startThePauseCronometer()
                hasSensor1Entered = false
                hasSensor2Entered = false
                // Pausing before the evaluation started leaves isRunning false after closing the
                // menu.
                if (evaluationStarted) isRunning = true
                // The no-data timer restarts on every close, whatever the resting state.
                startNoDataTimer()
                // Mirrors the pause branch: restore the no-movement panel if it was showing, else
                // restart its timer when not resting.
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.VISIBLE
                } else if (!isResting) {
                    if (!wasTheNoMovementPanelOnScreen) startNoMovementTimer()
                }
                fragmentBinding?.pauseMenuEval?.visibility = View.GONE
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
            }
            // Only opens the confirmation step; nothing is saved until confirm_save_and_exit_eval.
            // Clearing isSaveAndExitFromNoMovement makes confirm pop through
            // landingAcquisitionFragment.
            R.id.saveAndExitEval -> {
                KotlinLogger.logInfo("$TAG the saveAndExitEval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Menu buttons stay disabled while the confirmation shows; cancel_exit_eval
                // enables them again.
                setMenuButtonClickability(false)
                isSaveAndExitFromNoMovement = false
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEval?.visibility = View.GONE
                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEval?.visibility = View.GONE
                fragmentBinding?.innerPannelMsg1?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg1)
                fragmentBinding?.innerPannelMsg2?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg2)
            }

            R.id.confirm_save_and_exit_eval -> {
                KotlinLogger.logInfo("$TAG the confirm_save_and_exit_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // The confirm button disables itself so a second tap cannot start a second save
                // and navigation.
                fragmentBinding?.confirmSaveAndExitEval?.isClickable = false
                setMenuButtonClickability(false)
                if (isSaveAndExitFromNoMovement) {
                    stopStreaming()
                }
                mDataViewModel?.mDataListEval?.clear()
                // With no movement executed nothing is saved and the screen leaves after 500 ms;
                // otherwise the evaluation is saved and the exit waits 1000 ms.
                if (!mEvaluationDetailVM?.movementExecutedFlag!!) {
                    stopStreaming()
                    Handler().postDelayed({
                        mEvaluationDetailVM?.comesFromEvaluations = false
                        // With inclusive true, popBackStack also removes the named destination:
                        // from the no-movement panel it pops this fragment, else it pops through
                        // landingAcquisitionFragment.
                        if (isSaveAndExitFromNoMovement) findNavController().popBackStack(
                            R.id.acquisitionEvaluationFragment,
                            true
                        )
                        else findNavController().popBackStack(
                            R.id.landingAcquisitionFragment,
                            true
                        )
                    }, 500)
                } else {
                    stopStreaming()
                    isRunning = false
                    saveEvaluation()
                    Handler().postDelayed({
                        mEvaluationDetailVM?.comesFromEvaluations = false
                        if (isSaveAndExitFromNoMovement) findNavController().popBackStack(
                            R.id.acquisitionEvaluationFragment,
                            true
                        )
                        else findNavController().popBackStack(
                            R.id.landingAcquisitionFragment,
                            true
                        )
                    }, 1000)
                }
            }
            // Reuses the pause menu's save-and-exit confirmation but hides the regular menu
            // buttons, so the panel opens straight at confirm or cancel.
            R.id.button_save_and_exit_no_movement -> {
                KotlinLogger.logInfo(TAG + " the button_save_and_exit_no_movement button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // No-movement buttons stay disabled until cancel_exit_eval enables them for this
                // path.
                setButtonsNoMovementClickablity(false)
                isSaveAndExitFromNoMovement = true
                fragmentBinding?.constraintNoMovement?.visibility = View.GONE
                setMenuButtonsVisibility(View.GONE)
                fragmentBinding?.pauseMenuEval?.visibility = View.VISIBLE
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEval?.visibility = View.GONE
                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.VISIBLE
                fragmentBinding?.confirmRepeatAndResetEval?.visibility = View.GONE
                fragmentBinding?.innerPannelMsg1?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg1)
                fragmentBinding?.innerPannelMsg2?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg2)
            }

            // Closes the confirmation; when it came from the no-movement panel the whole pause
            // menu is hidden too, returning the user to that panel.
            R.id.cancel_exit_eval -> {
                KotlinLogger.logInfo(TAG + " the cancel_exit_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                setMenuButtonClickability(true)
                if (isSaveAndExitFromNoMovement) {
                    fragmentBinding?.pauseMenuEval?.visibility = View.GONE
                    setButtonsNoMovementClickablity(true)
                }
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.VISIBLE
                }
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.GONE
                fragmentBinding?.pauseTitleEval?.visibility = View.VISIBLE
            }
            // Same confirmation panel as save-and-exit, switched to the reset button and the reset
            // messages.
            R.id.resetAndRepeatEval -> {
                KotlinLogger.logInfo("$TAG the resetAndRepeatEval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                setMenuButtonClickability(false)
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.VISIBLE
                fragmentBinding?.pauseTitleEval?.visibility = View.GONE
                fragmentBinding?.confirmSaveAndExitEval?.visibility = View.GONE
                fragmentBinding?.confirmRepeatAndResetEval?.visibility = View.VISIBLE
                fragmentBinding?.innerPannelMsg1?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg3)
                fragmentBinding?.innerPannelMsg2?.text =
                    resources.getString(R.string.innerPannelPauseMenuMsg4)
            }
            R.id.confirm_repeat_and_reset_eval -> {
                KotlinLogger.logInfo("$TAG the confirm_repeat_and_reset_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                timeoutNextInProgress.removeCallbacks(timeoutNextInProgressRunnable)
                // Rebuilds the angle slots as zeros: systemRepetition 3 gives [0, 0, 0]. Clearing
                // movementExecutedFlag makes a later save-and-exit take the no-save path.
                mEvaluationDetailVM?.anglesValuesList?.clear()
                mEvaluationDetailVM?.movementExecutedFlag = false
                currentSystemRepetition = 0
                if (systemRepetition > 0) {
                    for (i in 0 until systemRepetition) {
                        mEvaluationDetailVM?.anglesValuesList?.add(0)
                    }
                }
                // The adapter gets the view model's list instance itself, then slot 0 is marked as
                // the one in progress.
                evaluationValuesListAdapter?.list = mEvaluationDetailVM?.anglesValuesList!!
                evaluationValuesListAdapter?.updateInProgressSelectionList(
                    currentSystemRepetition,
                    true
                )
                getBinding()?.let {
                    it.recyclerEvalValues?.let { it1 ->
                        it1.postDelayed({
                            it1.smoothScrollToPosition(
                                0
                            )
                        }, 50)
                    }
                }
                fragmentBinding?.avgValueTextView?.text = "-"
                setMenuButtonClickability(true)
                // Restarts detection from the start condition; unlike closing the menu, playback
                // resumes without a seek and isRunning is set without checking evaluationStarted.
                state = "looking_for_start_condition"
                fragmentBinding?.evalMenuInnerPannel?.visibility = View.GONE
                mediaPlayer?.start()
                if (isResting) startThePauseCronometer()
                hasSensor1Entered = false
                hasSensor2Entered = false
                isRunning = true
                startNoDataTimer()
                if (wasTheNoMovementPanelOnScreen) {
                    fragmentBinding?.constraintNoMovement?.visibility = View.VISIBLE
                } else if (!isResting) {
                    if (!wasTheNoMovementPanelOnScreen) startNoMovementTimer()
                }
                fragmentBinding?.pauseMenuEval?.visibility = View.GONE
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
            }
            // Records the repetition reached so the next screen can use it after calibration,
            // stops streaming, then after 1 s pops back in view mode or opens rankingFragment.
            R.id.recalibrate_button_eval -> {
                KotlinLogger.logInfo("$TAG the recalibrate_button_eval button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                mEvaluationDetailVM?.hasRicalibrated = true
                mEvaluationDetailVM?.systemRepetitionAtRecalibration = currentSystemRepetition
                mEvaluationDetailVM?.shouldExecuteCalibration = true
                setMenuButtonClickability(false)
                stopStreaming()
                Handler().postDelayed({
                    if (mEvaluationDetailVM?.evaluationState == Constants.EVALUATION_STATE_VIEW_MODE)
                        findNavController().popBackStack()
                    else
                        findNavController().navigate(R.id.rankingFragment)
                }, 1000)
            }

            R.id.button_recalibrate_no_movement -> {
                KotlinLogger.logInfo("$TAG the button_recalibrate_no_movement button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Streaming is stopped here only when a save-and-exit was started from the
                // no-movement panel.
                if (isSaveAndExitFromNoMovement)
                    stopStreaming()
                mEvaluationDetailVM?.hasRicalibrated = true
                mEvaluationDetailVM?.systemRepetitionAtRecalibration = currentSystemRepetition
                mEvaluationDetailVM?.shouldExecuteCalibration = true
                setButtonsNoMovementClickablity(false)
                Handler().postDelayed({
                    if (mEvaluationDetailVM?.evaluationState == Constants.EVALUATION_STATE_VIEW_MODE)
                        findNavController().popBackStack()
                    else
                        findNavController().navigate(R.id.rankingFragment)
                }, 1000)
            }

            R.id.nextMovementEvalButton -> {
                KotlinLogger.logInfo("$TAG the nextMovementEvalButton button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Disables itself against repeated taps, saves the current movement, and asks the
                // next screen to skip calibration.
                fragmentBinding?.nextMovementEvalButton?.isClickable = false
                if (this.currentQueueCounter == 0) {
                    hasChosenToGoToTheNextMovement = true
                }

                saveEvaluation()

                mEvaluationDetailVM?.shouldExecuteCalibration = false

                setMenuButtonClickability(false)
                // Advances cont by one (2 becomes 3); a null cont becomes 1.
                mEvaluationDetailVM?.cont = mEvaluationDetailVM?.cont?.plus(1) ?: 1
                Handler().postDelayed({
                    mEvaluationDetailVM?.comesFromEvaluations = false
                    if (mEvaluationDetailVM?.evaluationState == Constants.EVALUATION_STATE_VIEW_MODE) findNavController().popBackStack() else findNavController()
                        .navigate(R.id.landingAcquisitionFragment)
                }, 1000)
            }

            R.id.nextSideEvalButton -> {
                KotlinLogger.logInfo("$TAG the nextSideEvalButton button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Index of the last queue entry on the current side, or null without a queue,
                // which makes the !! below throw.
                val index = if (mEvaluationDetailVM?.evaluationsInQueue != null) {
                    mEvaluationDetailVM?.evaluationsInQueue?.indexOfLast {
                        it.side_code == this.currentEsSide
                    }
                } else {
                    null
                }

                Log.d("nextSide", index.toString())

                fragmentBinding?.nextSideEvalButton?.isClickable = false

                setMenuButtonClickability(false)
                if (this.currentQueueCounter == 0) {
                    hasChosenToGoToTheNextMovement = true
                }
                saveEvaluation()

                // Resumes just past the current side: for [left a, left b, left c, right a, right
                // b, right c] on "left", indexOfLast is 2 and cont becomes 3. With no match,
                // indexOfLast gives -1 and cont 0.
                mEvaluationDetailVM?.cont = index!! + 1
                mEvaluationDetailVM?.hasPressedToGoToTheNextSide = true
                // The entry after the current one decides calibration: a neck entry keeps
                // streaming and skips calibration, any other requests it and stops streaming
                // first.
                if (mEvaluationDetailVM?.evaluationsInQueue!![currentQueueCounter + 1].body_part_code == "e_b_neck") {
                    mEvaluationDetailVM?.shouldExecuteCalibration = false
                    Handler().postDelayed({
                        // comesFromEvaluations is cleared only on this neck branch before
                        // navigating.
                        mEvaluationDetailVM?.comesFromEvaluations = false
                        if (mEvaluationDetailVM?.evaluationState == Constants.EVALUATION_STATE_VIEW_MODE) findNavController().popBackStack() else findNavController()
                            .navigate(R.id.landingAcquisitionFragment)
                    }, 1000)
                } else {
                    mEvaluationDetailVM?.shouldExecuteCalibration = true
                    stopStreaming()
                    Handler().postDelayed({
                        if (mEvaluationDetailVM?.evaluationState == Constants.EVALUATION_STATE_VIEW_MODE) findNavController().popBackStack() else findNavController()
                            .navigate(R.id.landingAcquisitionFragment)
                    }, 1000)
                }


            }
            R.id.button_continue_trying_no_movement -> {
                KotlinLogger.logInfo("$TAG the button_continue_trying_no_movement button was pressed")
                Utils.playSfxSound(
                    requireContext(),
                    R.raw.button_tuch,
                    0.3f,
                    0.3f
                )
                // Hides the panel, stops its countdown and clears the flag before leaving, so a
                // later pause does not restore the panel; navigation follows after 100 ms.
                fragmentBinding?.constraintNoMovement?.visibility = View.GONE
                stopNoMovementTimer()
                wasTheNoMovementPanelOnScreen = false
                Handler().postDelayed({
                    if (mEvaluationDetailVM?.evaluationState == Constants.EVALUATION_STATE_VIEW_MODE) findNavController().popBackStack() else findNavController()
                        .navigate(R.id.landingAcquisitionFragment)
                }, 100)
            }
        }


    }

}
