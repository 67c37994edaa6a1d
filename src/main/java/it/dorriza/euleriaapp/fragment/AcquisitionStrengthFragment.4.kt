/*
 * Turns a live stream of force readings into dial updates and per-repetition results for a queued
 * strength test held in EvaluationsDetailsViewModel. Samples enter through onForceSample, which
 * stores them, feeds the repetitionCount state machine and redraws the active side's dial.
 * onValueRegistered writes a finished repetition into forceMaxValues and the list adapter, then
 * advances currentSystemRepetition. onClick moves the screen between phases: the start button
 * picks the visible side layout and either begins another repetition or ends the queue item, and
 * the follow button hands the collected samples to the view model. The view model's
 * repetitionCont, forceQueueCont and queueStrengthTest must be set before these paths run, since
 * each is read with !!.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.StrengthEvaluationListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Drives one strength acquisition. Force samples arrive through onForceSample and are shown on the
 * left, right or no-side view. Completed repetitions are stored through onValueRegistered. The
 * `lateinit` list forceMaxValues must be assigned before its first use, or access
 * throws UninitializedPropertyAccessException.
 */
class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {
        /**
         * Every accepted sample, rounded to one decimal place as it is added in onForceSample; the
         * follow button converts the whole list to doubles for evaluationsDetailsVM.init.
         */
        private var forceValues: ArrayList<BigDecimal> = ArrayList()
        /**
         * One slot per repetition, indexed by currentSystemRepetition; onValueRegistered replaces
         * a slot in place, so the list must already hold that many entries.
         */
        private lateinit var forceMaxValues: ArrayList<Double>
        var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
        private var fragmentBinding: FragmentAcquisitionStrenghtBinding? = null
        /**
         * Latest accepted sample, written just before repetitionCount runs so the threshold check
         * sees the current reading.
         */
        private var force: Double = 0.0
        /**
         * Largest signed sample seen on any side; it starts at 0.0, so negative readings never
         * raise it.
         */
        private var maxForce: Double = 0.0

        /**
         * Slot index shared by forceMaxValues and the adapter, and passed to
         * updateRepetitionsRegistration by the follow button; only onValueRegistered advances it.
         */
        private var currentSystemRepetition: Int = 0
        /**
         * "left" or "right" selects that side's views; null selects the no-side views in
         * onForceSample, while onClick sends any value other than left or right to the no-side
         * layout.
         */
        private var currentEsSide: String? = null

        /**
         * Phase of the repetition state machine in repetitionCount: "looking_for_max" until the
         * threshold is passed, then "keeping_max".
         */
        private var state: String? = null
        /**
         * Together with isInPause, gates onForceSample: while either is true, incoming samples are
         * dropped and not stored.
         */
        private var isResting: Boolean = false
        private var isInPause: Boolean = false

        /**
         * Holds the per-repetition result list; both click handling and onValueRegistered update
         * it through the same index conventions.
         */
        private var forceEvaluationAdapter: StrengthEvaluationListAdapter? = null
        override fun onClick(p0: View?) {
                // p0 may be null; the safe call then yields a null id, which matches no branch, so
                // the click is ignored.
                when (p0?.id) {

                        R.id.start_execution_button -> {
                                // Only one of the three registration layouts is shown; it should
                                // match the side that onForceSample will draw on.
                                when (currentEsSide) {
                                        "left" -> {
                                                fragmentBinding?.leftRegistrationWrapperLayout?.visibility = View.VISIBLE;
                                                fragmentBinding?.rightRegistrationWrapperLayout?.visibility = View.GONE;
                                                fragmentBinding?.noSideRegistrationWrapperLayout?.visibility = View.GONE;

                                        }
                                        "right" -> {
                                                fragmentBinding?.rightRegistrationWrapperLayout?.visibility = View.VISIBLE;
                                                fragmentBinding?.leftRegistrationWrapperLayout?.visibility = View.GONE;
                                                fragmentBinding?.noSideRegistrationWrapperLayout?.visibility = View.GONE;
                                        }
                                        else -> {
                                                fragmentBinding?.noSideRegistrationWrapperLayout?.visibility = View.VISIBLE;
                                                fragmentBinding?.leftRegistrationWrapperLayout?.visibility = View.GONE;
                                                fragmentBinding?.rightRegistrationWrapperLayout?.visibility = View.GONE;
                                        }

                                }

                                // FLRoot and FLRoot1 are swapped on every start click, even when
                                // neither branch below applies.
                                fragmentBinding?.FLRoot?.visibility = View.GONE;
                                fragmentBinding?.FLRoot1?.visibility = View.VISIBLE;


                                // Compares repetitions done with repetitions wanted for the
                                // current queue item, e.g. repetitionCont 2 and repetitions 3
                                // starts another one. This indexes queueStrengthTest before the
                                // size check in the else-if, so forceQueueCont must already be a
                                // valid index.
                                if (evaluationsDetailsVM?.repetitionCont!! < evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].repetitions!!) {

                                        this.handlePause()
                                        // With more than one repetition the hint line is blanked;
                                        // with a single repetition the user is told to hold the
                                        // force steady.
                                        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].repetitions!! > 1) {
                                                fragmentBinding?.infoTextView?.text = ""
                                        } else {
                                                fragmentBinding?.infoTextView?.text = resources
                                                        .getString(R.string.per_raccogliere_la_misurazione_tenere_la_forza_il_pi_possibile_costante)
                                        }
                                        // Hides the start button, average and secondary follow
                                        // button so they cannot be pressed while the repetition is
                                        // being acquired.
                                        fragmentBinding?.startRegistrationButton?.visibility = View.GONE
                                        fragmentBinding?.avgValueTextView?.visibility = View.GONE
                                        fragmentBinding?.followRegistrationButton1?.visibility = View.GONE
                                        // Starts real-time measurement for the new repetition once
                                        // the screen is set up.
                                        evaluationsDetailsVM?.initMeasurationRealTime();

                                } else if (evaluationsDetailsVM?.queueStrengthTest!!.size > evaluationsDetailsVM?.forceQueueCont!!) {

                                        fragmentBinding?.notificheLinearLayout?.visibility = View.GONE
                                        // End-of-item layout: notifications hidden, the follow and
                                        // remote buttons shown, start hidden.
                                        fragmentBinding?.followRegistrationButton?.visibility = View.VISIBLE

                                        fragmentBinding?.remoteButton?.visibility = View.VISIBLE
                                        fragmentBinding?.startRegistrationButton?.visibility = View.GONE
                                        fragmentBinding?.followRegistrationButton1?.visibility = View.GONE

                                        fragmentBinding?.startRegistrationButton?.visibility = View.GONE;

                                        // Notifies the end of the item, then restarts real-time
                                        // measurement so the following step gets readings.
                                        evaluationsDetailsVM?.toastEnd()

                                        evaluationsDetailsVM?.initMeasurationRealTime();
                                }
                        }
                        R.id.follow_registration_button -> {
                                    // Follow button: records the finished repetition in the
                                    // adapter, resets the layout to the start state and passes the
                                    // samples to the view model.
                                    forceEvaluationAdapter?.updateInProgressSelectionList(
                                        evaluationsDetailsVM?.repetitionCont!!, false
                                    )
                                    forceEvaluationAdapter?.updateRepetitionsRegistration(
                                        currentSystemRepetition
                                    )
                                    // The position passed is the list size read after the updates
                                    // above, which is where the adapter is told the new row sits.
                                    forceEvaluationAdapter?.notifyItemInserted(
                                        forceEvaluationAdapter!!.valoriRegistrazione.size
                                    )

                                    // All three side layouts are hidden until the next start click
                                    // chooses one again.
                                    fragmentBinding?.rightRegistrationWrapperLayout?.visibility =
                                        View.GONE
                                    fragmentBinding?.leftRegistrationWrapperLayout?.visibility =
                                        View.GONE
                                    fragmentBinding?.noSideRegistrationWrapperLayout?.visibility =
                                        View.GONE

                                    fragmentBinding?.followRegistrationButton?.visibility =
                                        View.GONE
                                    fragmentBinding?.startRegistrationButton?.visibility =
                                        View.VISIBLE
                                    fragmentBinding?.avgValueTextView?.visibility = View.GONE
                                    fragmentBinding?.followRegistrationButton1?.visibility =
                                        View.GONE

                                    // plus(1) does not change repetitionCont; the incremented copy
                                    // goes to updateRepetitionsCounter, e.g. 2 sends 3. If
                                    // repetitionCont is null the safe call skips the update.
                                    evaluationsDetailsVM?.repetitionCont?.plus(1)?.let {
                                        evaluationsDetailsVM?.updateRepetitionsCounter(
                                            it
                                        )
                                    };

                                    // Converts every stored sample to a double; they were already
                                    // scaled at capture, e.g. a reading of 12.25 became 12.2 under
                                    // HALF_EVEN, so this scaling changes nothing.
                                    val list: ArrayList<Double> = ArrayList();
                                    for (item in forceValues) {
                                        list.add(item.setScale(1, RoundingMode.HALF_EVEN).toDouble());
                                    }

                                    evaluationsDetailsVM?.init(list)

                                    System.out.println("Repetition: " + evaluationsDetailsVM?.repetitionCont)
                                    // The prefix ++ increments the view model's change counter
                                    // before it is printed; the !! throws if the view model is
                                    // null.
                                    System.out.println("Total Clicks: " + ++evaluationsDetailsVM!!.change)

                                    // Runs after the counter update and init call above.
                                    uploadRegistration()


                        }
                        R.id.remote_button -> {
                                // Shows the not-connected remote icon and swaps the remote button
                                // for the device association button.
                                fragmentBinding?.remoteButton?.setIcon(
                                    resources.getDrawable(
                                        R.drawable.remote_not_connected
                                    )
                                )
                                fragmentBinding?.remoteButton?.visibility = View.GONE
                                fragmentBinding?.associaDispositivoButton?.visibility = View.VISIBLE
                        }
                        R.id.right_measure -> {
                                // Logs the side that was active before the switch.
                                Log.d("right measure", currentEsSide.toString())
                                // Takes effect for samples received afterward and for the next
                                // start click, which will then show the right-side layout.
                                currentEsSide = "right"
                        }
                }
        }

        private fun repetitionCount() {
                // String?.equals is null-safe, so a null state matches neither branch and samples
                // are ignored here.
                if (state.equals("looking_for_max")) {
                        // Uses the magnitude, so a pull of -12 passes the threshold as well as
                        // +12; a reading of exactly 10 does not.
                        if (abs(force) > 10) {
                                // Moving to "keeping_max" before starting the timer means later
                                // samples no longer reach this branch, so the timer starts once
                                // per transition.
                                state = "keeping_max";
                                startExecutionTimer();
                        }
                } else if (state.equals("keeping_max")) {
                        // nothing to do while the maximum is being held
                }
        }

        companion object {
                /**
                 * Private in the companion, yet it can reach the fragment's private fields because
                 * it sits inside the class.
                 */
                private fun onValueRegistered(
                        fragment: AcquisitionStrengthFragment,
                        valueRegistered: Double,
                ) {
                        // removeAt followed by add at the same index replaces one slot, e.g. [0.0,
                        // 0.0, 0.0] with index 1 and value 45.6 becomes [0.0, 45.6, 0.0]. It
                        // throws if forceMaxValues is unassigned or the index is not below its
                        // size.
                        fragment.forceMaxValues.removeAt(fragment.currentSystemRepetition);
                        fragment.forceMaxValues.add(
                                fragment.currentSystemRepetition,
                                valueRegistered
                        )
                        // The slot is marked as no longer in progress before its value is added to
                        // the evaluation list.
                        fragment.forceEvaluationAdapter?.updateInProgressSelectionList(
                                fragment.currentSystemRepetition,
                                false
                        )

                        fragment.forceEvaluationAdapter?.addElementToEvaluationList(
                                fragment.currentSystemRepetition,
                                valueRegistered
                        )

                        // The adapter's average is rounded to one decimal with HALF_EVEN, e.g.
                        // 33.25 becomes 33.2, then formatted for the view model's measuring unit;
                        // the !! throws when the adapter or its average is null.
                        fragment.fragmentBinding?.avgValueTextView?.text =
                                Utils.displayValuesBasedOnMeasuringUnit(BigDecimal(fragment.forceEvaluationAdapter?.listAVGDouble!!.toDouble())
                                        .setScale(1, RoundingMode.HALF_EVEN)
                                        .toDouble(), fragment.evaluationsDetailsVM?.measuringUnit)
                                        .toString();

                        // Advancing the index last means the next registered value fills the
                        // following slot, e.g. index 2 after writing slot 1.
                        fragment.currentSystemRepetition += 1
                }

                /**
                 * Entry point for each force reading; display updates run only for "left", "right"
                 * or null, while any other side string still stores the sample and runs
                 * repetitionCount.
                 */
                private fun onForceSample(
                        fragment: AcquisitionStrengthFragment,
                        temp: Double,
                ) {
                        // Samples that arrive while resting or paused are discarded outright, so
                        // they reach neither forceValues nor the state machine.
                        if (fragment.isResting == false) {
                                if (fragment.isInPause == false) {
                                        fragment.force = temp
                                        // BigDecimal(temp) keeps the double's exact binary value
                                        // before rounding, so a reading such as 12.25 rounds under
                                        // HALF_EVEN to 12.2.
                                        fragment.forceValues.add(
                                                BigDecimal(temp).setScale(
                                                        1,
                                                        RoundingMode.HALF_EVEN
                                                )
                                        )
                                        // Runs after force is set so the threshold test in
                                        // repetitionCount uses this sample.
                                        fragment.repetitionCount()
                                        if (fragment.currentEsSide == "left") {
                                                fragment.fragmentBinding?.leftAngleRegistration?.text =
                                                        String.format(
                                                                "%s",
                                                                Utils.displayValuesBasedOnMeasuringUnit(
                                                                        temp,
                                                                        fragment.evaluationsDetailsVM?.measuringUnit
                                                                )
                                                        )
                                                // The dial spans 270 degrees across the queue item's
                                                // graph_limit, e.g. limit 200 and temp 100 give 135
                                                // degrees, and temp 200 gives 270.
                                                val rotationTemp: Float =
                                                        (temp / ((fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit)) * 270).toFloat()
                                                // Above the limit, rotation and both progress bars
                                                // keep their previous values instead of
                                                // overshooting; negative readings still pass this
                                                // test.
                                                if (temp <= fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit) {
                                                        fragment.fragmentBinding?.rotationConstraintLeft?.rotation = rotationTemp
                                                        // roundToInt rounds ties toward positive infinity,
                                                        // so 99.5 shows as 100.
                                                        fragment.fragmentBinding?.progressBarLeftRegistration?.progress =
                                                                temp.roundToInt()
                                                        fragment.fragmentBinding?.progressBarLeftRegistrationFollow?.progress =
                                                                temp.roundToInt();
                                                }
                                                // Signed comparison, so maxForce tracks the
                                                // strongest positive reading regardless of side.
                                                if (temp > fragment.maxForce) {
                                                        fragment.maxForce = temp;
                                                }

                                                // An unrecognised or null unit leaves the label text
                                                // as it was.
                                                when (fragment.evaluationsDetailsVM?.measuringUnit) {
                                                        "newton" -> {
                                                                fragment.fragmentBinding?.leftAngleLabel?.text = fragment.resources.getString(R.string.newton)
                                                        }
                                                        "pounds" -> {
                                                                fragment.fragmentBinding?.leftAngleLabel?.text = fragment.resources.getString(R.string.pounds)
                                                        }
                                                        "kilos" -> {
                                                                fragment.fragmentBinding?.leftAngleLabel?.text = fragment.resources.getString(R.string.kilos)
                                                        }
                                                }

                                        } else if (fragment.currentEsSide == "right") {
                                                // Same pipeline as the left branch, writing to the
                                                // right-side views.
                                                fragment.fragmentBinding?.rightAngleRegistration?.text =
                                                        String.format(
                                                                "%s",
                                                                Utils.displayValuesBasedOnMeasuringUnit(
                                                                        temp,
                                                                        fragment.evaluationsDetailsVM?.measuringUnit
                                                                )
                                                        )
                                                // Same 270-degree scale against graph_limit as the
                                                // left dial.
                                                val rotationTemp: Float =
                                                        (temp / ((fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit)) * 270).toFloat()
                                                // Readings above the limit leave the right dial and
                                                // progress bars at their last in-range values.
                                                if (temp <= fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit) {
                                                        fragment.fragmentBinding?.rotationConstraintRight?.rotation = rotationTemp
                                                        fragment.fragmentBinding?.progressBarRightRegistration?.progress =
                                                                temp.roundToInt()
                                                        fragment.fragmentBinding?.progressBarRightRegistrationFollow?.progress =
                                                                temp.roundToInt();
                                                }
                                                // The right branch updates the same shared maxForce
                                                // as the left one.
                                                if (temp > fragment.maxForce) {
                                                        fragment.maxForce = temp;
                                                }

                                                // Label changes only for newton, pounds or kilos;
                                                // other units keep the current text.
                                                when (fragment.evaluationsDetailsVM?.measuringUnit) {
                                                        "newton" -> {
                                                                fragment.fragmentBinding?.rightLabelAngle?.text = fragment.resources.getString(R.string.newton)
                                                        }
                                                        "pounds" -> {
                                                                fragment.fragmentBinding?.rightLabelAngle?.text = fragment.resources.getString(R.string.pounds)
                                                        }
                                                        "kilos" -> {
                                                                fragment.fragmentBinding?.rightLabelAngle?.text = fragment.resources.getString(R.string.kilos)
                                                        }
                                                }

                                        } else if (fragment.currentEsSide == null) {
                                                // Same pipeline as the left branch, writing to the
                                                // no-side views; only a null side reaches it.
                                                fragment.fragmentBinding?.noSideAngleRegistration?.text =
                                                        String.format(
                                                                "%s",
                                                                Utils.displayValuesBasedOnMeasuringUnit(
                                                                        temp,
                                                                        fragment.evaluationsDetailsVM?.measuringUnit
                                                                )
                                                        )
                                                // Same 270-degree scale against graph_limit for the
                                                // no-side dial.
                                                val rotationTemp: Float =
                                                        (temp / ((fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit)) * 270).toFloat()
                                                // Readings above the limit leave the no-side dial
                                                // and progress bars unchanged.
                                                if (temp <= fragment.evaluationsDetailsVM?.queueStrengthTest!![fragment.evaluationsDetailsVM?.forceQueueCont!!].graph_limit) {
                                                        fragment.fragmentBinding?.rotationConstraintNoSide?.rotation = rotationTemp
                                                        fragment.fragmentBinding?.progressBarNoSideRegistration?.progress =
                                                                temp.roundToInt()
                                                        fragment.fragmentBinding?.progressBarNoSideRegistrationFollow?.progress =
                                                                temp.roundToInt();
                                                }
                                                // The no-side branch also feeds the shared maxForce.
                                                if (temp > fragment.maxForce) {
                                                        fragment.maxForce = temp;
                                                }

                                                // Unit label for the no-side view; unmatched units
                                                // leave it untouched.
                                                when (fragment.evaluationsDetailsVM?.measuringUnit) {
                                                        "newton" -> {
                                                                fragment.fragmentBinding?.noSideAngleLabel?.text = fragment.resources.getString(R.string.newton)
                                                        }
                                                        "pounds" -> {
                                                                fragment.fragmentBinding?.noSideAngleLabel?.text = fragment.resources.getString(R.string.pounds)
                                                        }
                                                        "kilos" -> {
                                                                fragment.fragmentBinding?.noSideAngleLabel?.text = fragment.resources.getString(R.string.kilos)
                                                        }
                                                }

                                        }
                                }
                        }
                }
        }
}
