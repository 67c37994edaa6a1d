package it.dorriza.euleriaapp.fragment

import kotlin.jvm.internal.Ref

/** Stores the last saved evaluation result id and hands it to the details view model. */
internal suspend fun saveEvaluationResultId(
    evalResultsId: Ref.IntRef,
    fragment: AcquisitionEvaluationFragment
) {
    // Kept in the shared ref so the caller can still read the id afterwards.
    evalResultsId.element =
        fragment.evaluationsResultsVm.getTheLastID()
    // When the details view model is null, the id stays only in the ref.
    fragment.mEvaluationDetailVM?.currentEvalResultID = evalResultsId.element
}
