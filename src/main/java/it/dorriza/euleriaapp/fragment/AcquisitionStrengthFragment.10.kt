/*
 * Handles the buttons of a strength acquisition screen and moves the user to the next screen.
 * Every `onClick` branch except the one for `closeMenuRepetitionForce` stores a value in `state`.
 * Every branch calls `setMenuButtonsClickability(true)` except the one for `resetDynaConnection`.
 * Some branches write `timeAtStart` back into the view model's `repetitionTimeLeftForce`, then
 * navigate. The view model's `firstForceRepetitionDone` decides whether leaving opens the results
 * screen or disconnects and goes back. `afterReconnectionOnWorking` clears the collected samples
 * and shows the full time again on the counter for the current queue entry.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import java.math.BigDecimal
import kotlinx.coroutines.launch

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {

    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null

    /**
     * Full repetition time in milliseconds; the counters show it divided by 1000. Writing it into
     * `repetitionTimeLeftForce` lets the next repetition start with the whole time.
     */
    private var timeAtStart = 0L
    private var timeLeft = 0L
    /**
     * Force samples of the current repetition, emptied when an acquisition is reset after
     * reconnection.
     */
    private var forceValues: ArrayList<BigDecimal> = ArrayList<BigDecimal>()
    /**
     * Phase flag: most buttons set `"looking_for_max"`, while the exit button sets `"relax"`.
     */
    private var state = ""

    override fun onClick(view: View) {
        when {
            view.id == R.id.acquisitionStrengthFragmentClose -> {
                // Errors thrown here, such as `requireView` failing once the view is gone, are
                // only printed, so the click does not crash the app.
                try {
                    state = "looking_for_max"
                    setMenuButtonsClickability(true)
                    // The time is restored before the device is disconnected and the screen
                    // changes, so a later acquisition starts with the full countdown.
                    evaluationsDetailsVM?.repetitionTimeLeftForce?.set(timeAtStart)
                    evaluationsDetailsVM?.resetForceQueueDataCont()

                    getDynamometerVm()?.disconnectTheDevice()
                    Log.d("dataDyna", "close 5-9-a")
                    requireView().findNavController().navigate(R.id.evaluationAtlasFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            view.id == R.id.resetDynaConnection -> {
                getDynamometerVm()?.disconnectTheDevice()
                Log.d("dataDyna", "close 5-9-b")
                requireView().findNavController().navigate(R.id.evaluationAtlasFragment)
            }
            view.id == R.id.saveAndExitEvalForce -> {
                try {
                    state = "looking_for_max"
                    setMenuButtonsClickability(true)
                    Log.d("provaSave", "close 5-10")
                    // `view.post` runs the check on a later pass of the UI loop, after this click
                    // handler has returned.
                    view.post {
                        Log.d("provaSave", evaluationsDetailsVM?.firstForceRepetitionDone.toString() + " 2")
                        // When a repetition has been done, the session id is handed over for
                        // sending and the results screen opens. When none has been done, the
                        // device is disconnected, a toast flag is raised and the screen goes back.
                        if(evaluationsDetailsVM?.firstForceRepetitionDone!!) {
                            evaluationsDetailsVM?.shouldSentForceSession = evaluationsDetailsVM?.forceSessionID!!
                            requireView().findNavController().navigate(R.id.evaluationStrengthMuscleResultFragment)
                        }
                        else
                        {
                            getDynamometerVm()?.disconnectTheDevice()
                            evaluationsDetailsVM?.shouldCloseDynaToast = true
                            activity?.onBackPressed()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            view.id == R.id.resetAndRepeatEvalForce -> {
                try {
                    state = "looking_for_max"
                    setMenuButtonsClickability(true)
                    evaluationsDetailsVM?.repetitionTimeLeftForce?.set(timeAtStart)
                    view.post {
                        // Navigating to this same fragment rebuilds the screen for a fresh
                        // repetition of the same test.
                        requireView().findNavController().navigate(R.id.acquisitionStrengthFragment)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            view.id == R.id.nextMovementEvalButtonForce -> {
                try {
                    state = "looking_for_max"
                    setMenuButtonsClickability(true)
                    view.post {
                        requireView().findNavController().navigate(R.id.evaluationStrenghtInfoFragment)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            view.id == R.id.nextSideEvalButtonForce -> {
                try {
                    state = "looking_for_max"
                    setMenuButtonsClickability(true)
                    evaluationsDetailsVM?.repetitionTimeLeftForce?.set(timeAtStart)
                    // Same destination as reset-and-repeat, but the navigation runs at once
                    // instead of through `view.post`.
                    requireView().findNavController().navigate(R.id.acquisitionStrengthFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            view.id == R.id.closeMenuRepetitionForce -> {
                try {
                    setMenuButtonsClickability(true)
                    view.post {
                        // The call runs in `lifecycleScope`, so its coroutine is cancelled when
                        // the fragment's lifecycle is destroyed.
                        lifecycleScope.launch {
                            getDynamometerVm()?.startListenToNotificationUser()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            view.id == R.id.exitEvaluationStrength -> {
                // Sets the first two values of every sensor entry to zero before leaving.
                evaluationsDetailsVM?.forceSensors?.forEach {
                    it[0] = 0.00
                    it[1] = 0.00
                }

                // The exit flag is raised only when at least one repetition has been done;
                // otherwise the flag keeps its earlier value.
                if (evaluationsDetailsVM?.firstForceRepetitionDone!!) {
                    evaluationsDetailsVM?.shouldExitForceActual = true
                }


                state = "relax"
                setMenuButtonsClickability(true)
                view.post {
                    if (evaluationsDetailsVM?.firstForceRepetitionDone!!) {
                        evaluationsDetailsVM?.shouldSentForceSession = evaluationsDetailsVM?.forceSessionID!!
                        requireView().findNavController().navigate(R.id.evaluationStrengthMuscleResultFragment)
                    } else {
                        getDynamometerVm()?.disconnectTheDevice()
                        evaluationsDetailsVM?.shouldCloseDynaToast = true
                        activity?.onBackPressed()
                    }
                }
            }
        }

    }

    // Resets the running acquisition and shows the full execution time on the active side's counter
    private fun afterReconnectionOnWorking() {
        forceValues.clear()
        timeLeft = timeAtStart
        state = "looking_for_max"
        // Reads the queue entry at `forceQueueCont`. Without a side the no-side counter is used;
        // with `eval_side` `"left"` the left counter is used, and any other side uses the right
        // counter.
        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
            if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side == "left") {
                // Integer division drops the fraction: a `timeAtStart` of 12500 ms is shown as
                // "12".
                fragmentBinding?.timeExecutionLeft?.text = "${timeAtStart.toInt() / 1000}"
            } else {
                fragmentBinding?.timeExecutionRight?.text = "${timeAtStart.toInt() / 1000}"
            }
        } else {
            fragmentBinding?.timeExecutionNoSide?.text = "${timeAtStart.toInt() / 1000}"
        }
    }

    /**
     * Changes only the five menu buttons; every call in this class passes true.
     */
    private fun setMenuButtonsClickability(value: Boolean) {
        fragmentBinding?.closeMenuRepetitionForce?.isClickable = value
        fragmentBinding?.nextSideEvalButtonForce?.isClickable = value
        fragmentBinding?.nextMovementEvalButtonForce?.isClickable = value
        fragmentBinding?.resetAndRepeatEvalForce?.isClickable = value
        fragmentBinding?.saveAndExitEvalForce?.isClickable = value
    }
}
