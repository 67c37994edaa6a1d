/*
 * Sorts EvaluationDetail items newest date first by comparing b against a; null dates sort last
 * and other types throw ClassCastException.
 */
package it.dorriza.euleriaapp.fragment

import it.dorriza.euleriaapp.data.EvaluationDetail

class EvaluationDetailDateDescendingComparator<T> : Comparator<Any>
{
    override fun compare(a: Any, b: Any): Int
    {
        return compareValues((b as EvaluationDetail).evaluationDate,
                (a as EvaluationDetail).evaluationDate)
    }
}
