/*
 * Gathers all evaluations of the current user into one list of EvaluationDetail entries, tagged
 * "rom", "force" or "balance" and sorted newest first. It runs as a suspend extension on the
 * fragment and reads through several of the fragment's view models. It rebuilds the fragment's
 * detail list and a list of selection flags, then hands both to the evaluation adapter.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.EvaluationDetail

suspend fun UserDetailsListFragment.loadEvaluationDetails() {
    // Clearing first, and adding one false per entry below, keeps the flag list the same length as
    // the detail list on every reload.
    evaluationsDetailsVM?.doneEvaluationsSelectionList?.clear()
    // A missing user id throws here, before any query runs.
    val userId = mUserInformation?.mUserId?.value!!
    val listOfEvaluationResult = evaluationsResultsVm.getAllTheEvaluationsBasedOnPatientIDVM(userId)
    val listOfForceEval = forceSessionVM.getAllTheSessionsOfPatient(userId)
    val listOfBalanceEval = resultsBalanceVM.getAllBalanceEvalBasedOnPatentIDVM(userId)
    val uniqueResultsBasedOnOrder = mutableSetOf<BalanceEvaluationsResultsTable>()
    val listOfUnorderedEvaluationDetail = mutableListOf<EvaluationDetail>()

    listOfEvaluationResult.forEach { evaluationResult ->
        val bodyPartCode =
            evalBodyPartsVM.getEvalBodyPartsBasedOnIdVM(evaluationResult.body_part_id)?.body_part_code!!
        listOfUnorderedEvaluationDetail.add(
            EvaluationDetail(
                evaluationResult.eval_result_id,
                bodyPartCode,
                evaluationResult.execution_date_time,
                null,
                "rom"
            )
        )
        evaluationsDetailsVM?.doneEvaluationsSelectionList?.add(false)
    }
    listOfForceEval.forEach { session ->
        val bodyPartCode = strengthEvalBPVM.getBodyPartCode(session.strength_evaluation_body_part_id!!)
        listOfUnorderedEvaluationDetail.add(
            EvaluationDetail(
                session.idForceSession,
                bodyPartCode.code,
                session.execution_date!!,
                session.session_hash,
                "force"
            )
        )
        evaluationsDetailsVM?.doneEvaluationsSelectionList?.add(false)
    }
    // Keep only the first balance result of each session
    listOfBalanceEval.forEach { balanceEval ->
        if (!uniqueResultsBasedOnOrder.any { it.session_id == balanceEval.session_id }) {
            uniqueResultsBasedOnOrder.add(balanceEval)
        }
    }
    uniqueResultsBasedOnOrder.forEach { balanceEval ->
        listOfUnorderedEvaluationDetail.add(
            EvaluationDetail(
                balanceEval.balance_result_id,
                balanceEval.euleriagym_balance_evaluation_code,
                balanceEval.execution_datetime!!,
                balanceEval.session_id,
                "balance"
            )
        )
        evaluationsDetailsVM?.doneEvaluationsSelectionList?.add(false)
    }
    // Cleared before refilling, so repeated calls do not pile up entries.
    listOfEvaluationDetail.clear()
    // The sort is stable, so entries with equal dates keep the order rom, force, balance.
    listOfUnorderedEvaluationDetail.sortedByDescending { it.evaluationDate }.forEach {
        listOfEvaluationDetail.add(it)
    }
    Log.d("tutteLeEval", listOfEvaluationDetail.toString())
    Log.d("tutteLeEval", listOfEvaluationDetail.size.toString())

    evaluationDetailAdapter?.setList(listOfEvaluationDetail)
    // Throws if the details view model is null.
    evaluationDetailAdapter?.setSelectionList(evaluationsDetailsVM?.doneEvaluationsSelectionList!!)
    // postValue can be called from a background thread.
    evaluationsDetailsVM?.shouldGetValues?.postValue(false)
}
