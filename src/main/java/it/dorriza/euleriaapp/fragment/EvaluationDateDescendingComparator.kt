/*
 * Sorts evaluations newest first, because compare passes b before a to compareValues on
 * evaluationDate.
 */
package it.dorriza.euleriaapp.fragment

import it.dorriza.euleriaapp.data.EvaluationDetail

class EvaluationDateDescendingComparator<T> : Comparator<EvaluationDetail> {
    override fun compare(a: EvaluationDetail, b: EvaluationDetail) = compareValues(b.evaluationDate, a.evaluationDate)
}
