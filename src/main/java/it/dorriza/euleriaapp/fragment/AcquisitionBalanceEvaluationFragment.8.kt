/*
 * Drives a balance evaluation screen through a single onClick dispatcher that handles the start,
 * pause menu, reset, next-side, save-and-exit, cancel and panel-toggle buttons. Each branch shows
 * or hides views through the binding, switches clickability so only the intended buttons respond,
 * and updates shared view models. The reset, next-side and confirm paths follow the same order:
 * clear isRunning, stop any timer whose flag is set, cancel the runnables pending on the two
 * handlers, then clear the acquired data. Restarts are deferred through nested postDelayed calls,
 * so the views settle before startTheTimer runs again.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface, DotSyncCallback,
    View.OnClickListener {


    /**
     * Log prefix built from the class's simple name, so every log line names this screen.
     */
    private val TAG: String = AcquisitionBalanceEvaluationFragment::class.java.simpleName

    /**
     * Set true when the evaluation starts, and set false by the reset, next-side and confirm-exit
     * branches.
     */
    private var isRunning = false
    /**
     * Together with countDownTimerEsHasStarted, decides whether stopEsTimer is called: either flag
     * being true is enough.
     */
    private var hasEsStarted: Boolean = false
    /**
     * stopCountdownTimer is called only when this flag is true.
     */
    private var countDownTimerHasStarted: Boolean = false
    private var countDownTimerEsHasStarted: Boolean = false


    /**
     * Every access goes through ?., so a click that arrives after the binding is cleared leaves
     * the views untouched instead of throwing.
     */
    var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null
    var mDataViewModel: DataViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * Dereferenced with !! in the pause, reset, next-side and confirm branches, so it must be
     * assigned before any of those buttons can be pressed.
     */
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null


    /**
     * These are lateinit: reset, next-side and confirm call removeCallbacks on them, which throws
     * if they were never assigned.
     */
    private lateinit var acquisitionStartHandler: Handler
    private lateinit var computeHandler: Handler


    private val computeRunnable: Runnable = Runnable {
    }


    /**
     * True while the details panel is collapsed; each press of retractabileButton flips it.
     */
    private var wasRetractabilePressed: Boolean = false
    /**
     * Zero selects the plain-exit texts in the pause menu and the immediate-stop branch on
     * confirm; any positive value selects the save-and-exit texts and the delayed-stop branch.
     */
    private var numberOfDoneExercise = 0

    private var acquisitionStartRunnable: Runnable =
        Runnable {}




    // Handles the buttons of the evaluation screen and of its pause menu
    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (view?.id) {
            R.id.startBalanceEvaluation -> {
                KotlinLogger.logInfo("$TAG the button to start the evaluation was pressed")

                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                // Disabled at once so a second tap cannot start the timer again while it is
                // already running.
                fragmentBinding?.startBalanceEvaluation?.isClickable = false;


                fragmentBinding?.startBalanceEvaluation?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationNameInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationOptionsInExec?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationWarningRicalib1?.visibility = View.GONE
                fragmentBinding?.balanceEvaluationWarningRicalib2?.visibility = View.GONE
                // The start button and recalibration warnings are hidden and the countdown circle
                // is shown before startTheTimer is called.
                fragmentBinding?.countdownCircle?.visibility = View.VISIBLE
                isRunning = true;
                startTheTimer();



            }
            R.id.button_pause_evaluation -> {
                KotlinLogger.logInfo("$TAG the button to open the menu was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.buttonPauseEvaluation?.isClickable = false;
                fragmentBinding?.closeMenuBalanceEval?.isClickable = true;
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.GONE


                // The next-side button appears only when both sides are evaluated and the current
                // queue entry is the left side. For example, with queue [left, right] a counter of
                // 0 shows it and a counter of 1 hides it. get throws if the counter is past the
                // end of the queue.
                if (mEvaluationDetailVM?.hasBothSidesInBalance!! &&
                    mEvaluationDetailVM?.evaluationsBalanceInQueue!!.get(mEvaluationDetailVM?.balanaceEvaluationQueueCont!!)
                        .balance_side_code.equals("left")
                ) {
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.VISIBLE
                } else
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.GONE


                // For example, with 0 done exercises the button reads patient_menu_exit; with 1 or
                // more it reads saveAndExit.
                if (numberOfDoneExercise > 0) {
                    fragmentBinding?.saveAndExitEvalBalance?.text =
                        resources?.getString(R.string.saveAndExit)
                    fragmentBinding?.innerPannelMsg2Balance?.text =
                        resources?.getString(R.string.innerPannelPauseMenuMsg2)
                } else {
                    fragmentBinding?.saveAndExitEvalBalance?.text =
                        resources?.getString(R.string.patient_menu_exit)
                    fragmentBinding?.innerPannelMsg2Balance?.text =
                        resources?.getString(R.string.innerMenuMessage)
                }

                // The opacity filter dims the screen behind the pause menu while it is open.
                fragmentBinding?.opacityFilter?.visibility = View.VISIBLE;
                fragmentBinding?.pauseMenuEvalBalance?.visibility = View.VISIBLE;
            }
            R.id.resetAndRepeatEvalBalance -> {
                KotlinLogger.logInfo("$TAG the button to reset the evaluation was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                // Disabled until the delayed restart below turns it back on, so repeated taps
                // cannot stack restarts.
                fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = false;

                isRunning = false;
                // Device status goes back to CALIBRATION before the timers are stopped and the
                // evaluation is restarted.
                mDeviceInformationViewModel?.mDeviceStatus =
                    DeviceInformationViewModel.CALIBRATION;
                if (hasEsStarted || countDownTimerEsHasStarted)
                    stopEsTimer()
                if (countDownTimerHasStarted)
                    stopCountdownTimer();
                // Cancels any pending post of these runnables, so an earlier acquisition step
                // cannot fire after the reset.
                computeHandler.removeCallbacks(computeRunnable);
                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable);

                // Samples from the interrupted run are dropped, so the repeat starts from an empty
                // list.
                mDataViewModel?.mDataListEval?.clear()
                // Handler() binds to this thread's Looper. The outer 500 ms delay restores the
                // views; the inner 200 ms delay then calls startTheTimer, about 700 ms after the
                // tap.
                Handler().postDelayed({
                    fragmentBinding?.evaluationName?.text =
                        mEvaluationDetailVM!!.evaluationToRun!!.name

                    fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = true;


                    // The next-side button is hidden again after a reset; it only reappears
                    // through the pause menu check.
                    fragmentBinding?.nextSideEvalButtonBalance?.isClickable = true;
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.GONE;

                    Handler().postDelayed({
                        startTheTimer()
                    }, 200);


                }, 500);
            }
            R.id.nextSideEvalButtonBalance -> {
                KotlinLogger.logInfo("$TAG the button to go to the next side was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.nextSideEvalButtonBalance?.isClickable = false

                //start next evaluation in queue
                isRunning = false;
                mDeviceInformationViewModel?.mDeviceStatus =
                    DeviceInformationViewModel.CALIBRATION;
                if (hasEsStarted || countDownTimerEsHasStarted)
                    stopEsTimer()
                if (countDownTimerHasStarted)
                    stopCountdownTimer();
                // Advancing the counter makes the next queue entry current, for example 0 to 1
                // moves from the left entry to the right one.
                mEvaluationDetailVM?.balanaceEvaluationQueueCont =
                    mEvaluationDetailVM?.balanaceEvaluationQueueCont!! + 1

                mDataViewModel?.mDataListEval?.clear()
                computeHandler.removeCallbacks(computeRunnable);
                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable);

                Handler().postDelayed({
                    fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
                    fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = true;


                    // Kept unclickable and hidden, unlike reset, which re-enables it.
                    fragmentBinding?.nextSideEvalButtonBalance?.isClickable = false;
                    fragmentBinding?.nextSideEvalButtonBalance?.visibility = View.GONE;


                    // Same 500 plus 200 ms sequence as reset, so the next side's timer starts
                    // about 700 ms after the tap.
                    Handler().postDelayed({
                        startTheTimer()
                    }, 200);

                }, 500);


            }
            R.id.close_menu_balance_eval -> {
                KotlinLogger.logInfo("$TAG the button to close the menu was pressed")
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                fragmentBinding?.closeMenuBalanceEval?.isClickable = false;
                // Closing the menu restores the pause button, which was disabled and hidden when
                // the menu opened.
                fragmentBinding?.buttonPauseEvaluation?.isClickable = true;
                fragmentBinding?.buttonPauseEvaluation?.visibility = View.VISIBLE
                fragmentBinding?.opacityFilter?.visibility = View.GONE;
                fragmentBinding?.pauseMenuEvalBalance?.visibility = View.GONE;

            }
            R.id.saveAndExitEvalBalance -> {
                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                // Shows the confirmation panel and disables the other menu buttons, so only
                // confirm or cancel respond until a choice is made.
                fragmentBinding?.evalMenuInnerPannelBalance?.visibility =
                    View.VISIBLE;
                fragmentBinding?.saveAndExitEvalBalance?.isClickable = false;
                fragmentBinding?.closeMenuBalanceEval?.isClickable = false;
                fragmentBinding?.nextSideEvalButtonBalance?.isClickable = false;
                fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = false;
            }
            R.id.confirm_save_and_exit_eval -> {

                KotlinLogger.logInfo("$TAG on click, the menu button confirm_save_and_exit_eval was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)

                isRunning = false;


                computeHandler.removeCallbacks(computeRunnable);
                acquisitionStartHandler.removeCallbacks(acquisitionStartRunnable)

                mDataViewModel?.mDataListEval?.clear();
                // Confirm also advances the queue counter, just as next-side does.
                mEvaluationDetailVM?.balanaceEvaluationQueueCont =
                    mEvaluationDetailVM?.balanaceEvaluationQueueCont!! + 1


                if (hasEsStarted || countDownTimerEsHasStarted)
                    stopEsTimer()
                if (countDownTimerHasStarted)
                    stopCountdownTimer()
                // With exercises done, status becomes CALIBRATION and stopStreaming runs after
                // 2000 ms. With none, stopStreaming runs at once and navigateToSuccessfulSavedEval
                // follows 1000 ms later.
                if (numberOfDoneExercise > 0) {
                    mDeviceInformationViewModel?.mDeviceStatus =
                        DeviceInformationViewModel.CALIBRATION;
                    Handler().postDelayed({
                        stopStreaming()
                    }, 2000);
                } else {
                    stopStreaming()
                    Handler().postDelayed({
                        navigateToSuccessfulSavedEval()
                    }, 1000);
                }
            }
            R.id.cancel_exit_eval_balance -> {
                KotlinLogger.logInfo("$TAG on click, the menu button to exit the exercise was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                // Undoes the disabling done by saveAndExitEvalBalance, returning the menu to its
                // normal state.
                fragmentBinding?.evalMenuInnerPannelBalance?.visibility = View.GONE;
                fragmentBinding?.saveAndExitEvalBalance?.isClickable = true;
                fragmentBinding?.closeMenuBalanceEval?.isClickable = true;
                fragmentBinding?.nextSideEvalButtonBalance?.isClickable = true;
                fragmentBinding?.resetAndRepeatEvalBalance?.isClickable = true;
            }

            R.id.retractabileButton -> {
                KotlinLogger.logInfo("$TAG on click, the menu button retractabileButton was pressed as profesional");
                Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
                // The branch is chosen by the current state: an expanded panel collapses and a
                // collapsed one expands, and each change swaps the button background.
                if (wasRetractabilePressed) {
                    wasRetractabilePressed = false;
                    fragmentBinding?.retractabileButton?.background = resources.getDrawable(
                        R.drawable.background_rect,
                        context?.theme
                    );
                    // The guideline moves back to 0.7444 of the parent and the details panel
                    // becomes visible again.
                    fragmentBinding?.guideline11?.setGuidelinePercent(0.7444f);
                    fragmentBinding?.detailsConstraintEvaluationBalance?.visibility = View.VISIBLE;
                } else {
                    wasRetractabilePressed = true;
                    fragmentBinding?.retractabileButton?.background = resources.getDrawable(
                        R.drawable.background_rect2,
                        context?.theme
                    );
                    // A guideline percent of 1.0 pushes it to the far edge of the parent while the
                    // details panel is removed from layout.
                    fragmentBinding?.guideline11?.setGuidelinePercent(1.0f);
                    fragmentBinding?.detailsConstraintEvaluationBalance?.visibility = View.GONE;
                }
            }


        }
    }


}
