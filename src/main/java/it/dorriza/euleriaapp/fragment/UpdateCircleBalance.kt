/*
 * Forwards current X/Y angles and truncated sensor height to the balance circle, if bound.
 */
package it.dorriza.euleriaapp.fragment

internal fun AcquisitionBalanceEvaluationFragment.updateCircleBalance() {
    fragmentBinding?.circleBalance?.onSensorEvent(angleOnX, angleOnY,heightOfSensor.toInt())
}
