/*
 * Orders evaluation details newest first by passing the dates to compareValues in reversed order.
 */
package it.dorriza.euleriaapp.fragment

import it.dorriza.euleriaapp.data.EvaluationDetail
import kotlin.comparisons.compareValues

class EvaluationDateDescendingComparator : Comparator<EvaluationDetail> {
    /**
     * Swapping b and a reverses the natural date order, and any null date sorts last.
     */
    override fun compare(a: EvaluationDetail, b: EvaluationDetail) =
        compareValues(b.evaluationDate, a.evaluationDate)
}
