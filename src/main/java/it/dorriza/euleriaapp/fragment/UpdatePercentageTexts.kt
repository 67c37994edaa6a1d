/*
 * Converts quadrant counts into truncated percentages of all balance coordinates, showing them
 * only when hasBio is set.
 */
package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint

@SuppressLint("SetTextI18n")
internal fun AcquisitionBalanceEvaluationFragment.updatePercentageTexts() {
    t1 = ((quandrant1.toDouble() / mDataViewModel!!.listCoordinatesBalanceEval.value!!.size.toDouble()) * 100).toInt()
    t2 = ((quandrant2.toDouble() / mDataViewModel!!.listCoordinatesBalanceEval.value!!.size.toDouble()) * 100).toInt()
    t3 = ((quandrant3.toDouble() / mDataViewModel!!.listCoordinatesBalanceEval.value!!.size.toDouble()) * 100).toInt()
    // Q4 is the remainder so the four sum to 100; counts 1,1,1 of 3 points give 33,33,33 and 1.
    t4 = 100 - (t1 + t2 + t3)

    if (hasBio) {
        fragmentBinding?.percentageQ1Text?.text = "$t1%"
        fragmentBinding?.percentageQ2Text?.text = "$t2%"
        fragmentBinding?.percentageQ3Text?.text = "$t3%"
        fragmentBinding?.percentageQ4Text?.text = "$t4%"
    }
}
