/*
 * Drives the balance evaluation screen by copying the current entry of the view model's balance
 * queue into fields and views. uiSetting picks that entry with balanaceEvaluationQueueCont and
 * reads its duration, biofeedback flag, id, code, side and eyes/instability options. The
 * evaluation code doubles as the name of a drawable and a string resource, each with a fallback
 * when lookup fails. The fragment itself handles clicks on the control buttons. fragmentBinding
 * and mEvaluationDetailVM must be set before uiSetting runs, since its queue reads use !! and
 * throw otherwise.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import java.util.Locale

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface,
    DotSyncCallback, View.OnClickListener {

    private var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    private var balanceId: Int = 0
    private var balanceCode: String? = null
    private var sideCode: String? = null
    /**
     * Keeps 10 until uiSetting overwrites it with the queue entry's balance_duration.
     */
    private var esDuration: Int = 10
    /**
     * Kept in sync with switchBiofeedback by the two listeners set in uiSetting.
     */
    private var hasBio = false
    private var has_eyes_open = false
    private var has_instability = false

    // Attaches the listeners and fills the screen with the current evaluation of the queue
    private fun uiSetting() {
        fragmentBinding?.startBalanceEvaluation?.setOnClickListener(this)
        fragmentBinding?.buttonPauseEvaluation?.setOnClickListener(this)
        fragmentBinding?.resetAndRepeatEvalBalance?.setOnClickListener(this)
        fragmentBinding?.nextSideEvalButtonBalance?.setOnClickListener(this)
        fragmentBinding?.closeMenuBalanceEval?.setOnClickListener(this)
        fragmentBinding?.saveAndExitEvalBalance?.setOnClickListener(this)
        fragmentBinding?.confirmSaveAndExitEval?.setOnClickListener(this)
        fragmentBinding?.cancelExitEvalBalance?.setOnClickListener(this)
        fragmentBinding?.retractabileButton?.setOnClickListener(this)

        // After 300 ms, the label is switched to calibration status only if it does not already
        // show reading or calibration status. The isAdded and binding checks skip the update when
        // the fragment went away during the delay.
        Handler().postDelayed({
            if (isAdded && fragmentBinding != null
                && fragmentBinding!!.calibrationStatus.text.toString() != resources.getString(R.string.reading_status)
                && fragmentBinding!!.calibrationStatus.text.toString() != resources.getString(R.string.calibration_status)
            ){
                fragmentBinding?.calibrationStatus?.text = resources.getString(R.string.calibration_status)
                fragmentBinding?.calibrationStatus?.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow));
                fragmentBinding?.calibrationStatus?.compoundDrawables?.get(0)?.setTint(resources.getColor(R.color.yellow))
            }
        }, 300)


        // These queue reads are outside any try, so an index past the end of the list throws
        // IndexOutOfBoundsException, and a null view model or counter throws NullPointerException.
        esDuration =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_duration
        hasBio =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_biofeedback

        balanceId =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_id

        balanceCode =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code
        try {
            // getIdentifier returns 0 when no drawable has this name, and getDrawable(0) then
            // throws, so the catch shows card_esercizio instead.
            val resID: Int = resources.getIdentifier(
                balanceCode,
                "drawable",
                context?.packageName
            )
            fragmentBinding?.balanceImageDetails?.setImageDrawable(
                resources.getDrawable(
                    resID,
                    context?.theme
                )
            )
        } catch (e: Exception) {
            fragmentBinding?.balanceImageDetails?.setImageDrawable(
                resources.getDrawable(
                    R.drawable.card_esercizio,
                    context?.theme
                )
            )
        }
        // Set before the switch listeners are attached, so this assignment does not trigger them.
        fragmentBinding?.switchBiofeedback?.isChecked = hasBio

        sideCode =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_side_code

        val sideText : String = mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_side_text

        // A side code of "none" leaves the side label untouched. Otherwise the localized side word
        // is uppercased with Locale.ROOT and joined to sideText, for example "Side" and "Left"
        // give "SIDE Left".
        if(sideCode != "none"){
            fragmentBinding?.balanceEvaluationSideInDetails?.text =
                resources.getString(R.string.side).uppercase(
                    Locale.ROOT
                ) + " " + sideText
        }

        // Exactly one of the two biofeedback side views is visible, chosen by the queue entry's
        // flag.
        if (hasBio) {
            fragmentBinding?.sideOffBiofeedback?.visibility = View.GONE
            fragmentBinding?.sideOnBiofeedback?.visibility = View.VISIBLE

        } else {
            fragmentBinding?.sideOffBiofeedback?.visibility = View.VISIBLE
            fragmentBinding?.sideOnBiofeedback?.visibility = View.GONE
        }

        // Right side mirrors the image
        if (sideCode == "right") {
            // scaleX of -1 flips the image horizontally, and uiSetting never sets it back to 1.
            fragmentBinding?.balanceImageDetails?.scaleX = -1f;
        }

        fragmentBinding?.switchBiofeedback?.setOnClickListener {
            hasBio = fragmentBinding?.switchBiofeedback!!.isChecked
        }

        // Also updates hasBio when isChecked changes without a click.
        fragmentBinding?.switchBiofeedback?.setOnCheckedChangeListener { _, isChecked ->
            hasBio = isChecked
        }

        try {
            // The evaluation code is resolved again, this time as a string resource for the
            // display name. A missing name gives id 0, getString throws, and both labels show "No
            // Info".
            val resID: Int = resources.getIdentifier(
                mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_evaluation_code,
                "string",
                context?.packageName
            )
            val newName: String = resources.getString(resID)
            fragmentBinding?.balanceEvaluationNameInExec?.text = newName
            fragmentBinding?.balanceEvaluationNameInDetails?.text = newName
        } catch (e: Exception) {
            fragmentBinding?.balanceEvaluationNameInExec?.text = "No Info"
            fragmentBinding?.balanceEvaluationNameInDetails?.text = "No Info"
        }

        has_eyes_open =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_eyes


        has_instability =
            mEvaluationDetailVM?.evaluationsBalanceInQueue!![mEvaluationDetailVM?.balanaceEvaluationQueueCont!!].balance_has_instability

        if (has_eyes_open){
            fragmentBinding?.balanceEvaluationOptionsInDetails?.text = resources.getString(R.string.eyes_open)
        } else {
            fragmentBinding?.balanceEvaluationOptionsInDetails?.text = resources.getString(R.string.eyes_closed)
        }

        // Appends to the eyes text set just above. For example, eyes closed with instability gives
        // the eyes_closed text, then " - ", then the instable text.
        if (has_instability){
            fragmentBinding?.balanceEvaluationOptionsInDetails?.text =  fragmentBinding?.balanceEvaluationOptionsInDetails?.text.toString() + " - " + resources.getString(R.string.instable)
        }
    }
}
