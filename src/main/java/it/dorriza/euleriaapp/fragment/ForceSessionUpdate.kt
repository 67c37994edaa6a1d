/*
 * Rebuilds the upload data for one force session from the stored session, its muscles and their
 * repetitions, then sends the session request through ntVW. The fragment's counters, lists and
 * request are reset first, so nothing from an earlier call carries over.
 */
package it.dorriza.euleriaapp.fragment

import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import java.math.BigDecimal
import java.math.RoundingMode

internal suspend fun MainActivityStartFragment.sendForceSessionUpdate(session_id: String) {

    forceSessionMusclesCont = 0
    forceSessionMusclesRepetitionCont = 0
    forceSessionMuscles.clear()
    forceSessionMusclesRepetition.clear()
    forceSessionRequest = null
    val last_session = forceSessionVM.getSessionBasedOnSessionId(session_id)
    val last_muscles = forceSessionMuscleVM.getSessionMuscleBasedOnSessionId(session_id)
    val last_muscles_repetition  = forceSessionMuscleRepetitionVM.getAllTheSessionsRepetitionBasedOnSession(session_id)

    if(last_session != null){
        // Every field is asserted non-null, so a stored session missing any of them throws
        // NullPointerException here.
        forceSessionRequest = ForceSessionRequest(last_session.execution_date!!,last_session.patient_id!!,
            last_session.repetition_number!!,last_session.session_hash!!,last_session.strength_evaluation_body_part_id!!,
            last_session.time_rest!!,last_session.time_work!!)
    }
    // Null muscle rows are skipped; patient id, hash and muscle id must be non-null.
    for (i in last_muscles.filterNotNull()){
        // Stays null unless both sides have an average and the right one is not zero.
        var diff_avg: Double? = null
        if(i.avg_strength_left != null && i.avg_strength_right != null && i.avg_strength_right != 0.0){
            // Percent by which left falls short of right, rounded half-even to one decimal: left
            // 45, right 50 gives 10.0; left 55 gives -10.0.
            diff_avg = BigDecimal((1 - i.avg_strength_left!!/i.avg_strength_right!!)*100).setScale(1, RoundingMode.HALF_EVEN).toDouble()
        }
        forceSessionMuscles.add(ForceSessionMuscleRequest(diff_avg,
            i.avg_strength_left,i.avg_strength_right,i.patient_id!!,i.session_hash!!,i.strength_evaluation_muscle_id!!))
    }
    for (i in last_muscles_repetition){
        forceSessionMusclesRepetition.add(ForceSessionMuscleRepetitionRequest(
            i.max_value,i.patient_id,i.repetition,i.repetition_samples,i.session_hash,i.side_id,i.strength_evaluation_muscle_id))
    }
    // Nothing is sent without a login session or when no session matched the id.
    if(loginSession != null && forceSessionRequest != null)
    ntVW.sendCurrentForceSessionVM(loginSession!!,forceSessionRequest!!)
}
