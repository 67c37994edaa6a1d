/*
 * Holds one balance evaluation result as an immutable data class, with the sample series kept as
 * strings beside their axis extremes, quadrant percentages and a sent flag.
 */
package it.dorriza.euleriaapp.data

/**
 * Only balance_result_id has a default, 0, so callers may omit it and must supply every other
 * field; copy() can produce an instance with a single field such as hasBeenSent changed.
 */
data class BalanceEvaluationsResultsTable(
    val balance_result_id: Int = 0,
    val session_id: String,
    val euleriagym_balance_evaluation_id: Int,
    val euleriagym_balance_evaluation_code: String,
    val side_id: Int,
    val execution_order: Int,
    val patient_id: Int,
    val eyes_open: Boolean,
    val instability: Boolean,
    val biofeedback: Boolean,
    val samples_x: String,
    val samples_y: String,
    val max_x: Double,
    val min_x: Double,
    val max_y: Double,
    val min_y: Double,
    val execution_datetime: String,
    val percentage_q1: Int,
    val percentage_q2: Int,
    val percentage_q3: Int,
    val percentage_q4: Int,
    val RMS: Double,
    val SWAY: Double,
    val duration: Int,
    val height_of_sensor: String,
    val hasBeenSent: Boolean
    )
