package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import it.dorriza.euleriaapp.adapter.StrengthEvaluationListAdapter
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {

    private var forceEvaluationAdapter: StrengthEvaluationListAdapter? = null

    private var mUserInformation: UserDetailListViewModel? = null

    var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    /**
     * Stores the rounded average as the third constructor argument, with the second left null.
     * saveMuscleLeft mirrors this with the slots swapped. Any null view model, adapter or user id
     * throws at the !! operators.
     */
    private fun saveMuscleRight() {
        //avg
        val forceAvg =
            BigDecimal(forceEvaluationAdapter?.getListAVGDouble()!!).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        getForceSessionMuscleVM().insertForceSessionMuscle(
            ForceSessionMuscle(
                0,
                null,
                forceAvg,
                mUserInformation?.getMUserId()?.value!!,
                evaluationsDetailsVM?.getForceSessionID(),
                evaluationsDetailsVM?.getQueueStrengthTest()!!.get(
                    evaluationsDetailsVM?.getForceQueueCont()!!
                ).getStrength_evaluation_muscle_id(),
                evaluationsDetailsVM?.getQueueStrengthTest()!!.get(
                    evaluationsDetailsVM?.getForceQueueCont()!!
                ).getHas_side(),
                false
            )
        )
    }

    /**
     * Same row as saveMuscleRight, with the average in the second argument and null in the third.
     */
    private fun saveMuscleLeft() {
        //avg
        val forceAvg =
            BigDecimal(forceEvaluationAdapter?.getListAVGDouble()!!).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        getForceSessionMuscleVM().insertForceSessionMuscle(
            ForceSessionMuscle(
                0,
                forceAvg,
                null,
                mUserInformation?.getMUserId()?.value!!,
                evaluationsDetailsVM?.getForceSessionID(),
                evaluationsDetailsVM?.getQueueStrengthTest()!!.get(evaluationsDetailsVM?.getForceQueueCont()!!).getStrength_evaluation_muscle_id(),
                evaluationsDetailsVM?.getQueueStrengthTest()!!.get(evaluationsDetailsVM?.getForceQueueCont()!!).getHas_side(),
                false
            )
        )
    }

    /**
     * Rewrites only the average of the row matched by force session ID and the current queue
     * muscle ID. No new row is inserted.
     */
    private fun updateMuscle() {
        //avg
        val forceAvg =
            BigDecimal(forceEvaluationAdapter?.getListAVGDouble()!!).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        //update muscle
        getForceSessionMuscleVM().updateForceSessionMuscleAvg(evaluationsDetailsVM?.getForceSessionID()!!,
            evaluationsDetailsVM?.getQueueStrengthTest()!!.get(
                evaluationsDetailsVM?.getForceQueueCont()!!
            ).getStrength_evaluation_muscle_id(),forceAvg
        )
    }
}
