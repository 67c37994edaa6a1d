/*
 * One balance evaluation entry: id, code, two boolean flags and limit_angle.
 */
package it.dorriza.euleriaapp.data

data class BalanceEvaluationResponseData(
    val code: String,
    val has_side: Boolean,
    val has_video_calibration: Boolean,
    val id: Int,
    val limit_angle: Int
)
