/*
 * Immutable holder for one balance evaluation record. It bundles session, patient and side ids
 * with the measured sway, RMS, coordinate bounds and four quadrant percentages, and keeps the raw
 * X and Y samples as strings.
 */
package it.dorriza.euleriaapp.data

data class BalanceResultFromServer(
    val biofeedback: Boolean,
    val duration: Int,
    val euleriagym_balance_evaluation_code: String,
    val euleriagym_balance_evaluation_id: Int,
    val execution_datetime: String,
    val execution_order: Int,
    val eyes_open: Boolean,
    val height_of_sensor: Int,
    val id: Int,
    val instability: Boolean,
    val max_x: Double,
    val max_y: Double,
    val min_x: Double,
    val min_y: Double,
    val patient_id: Int,
    val percentage_q1: Int,
    val percentage_q2: Int,
    val percentage_q3: Int,
    val percentage_q4: Int,
    val rms: Double,
    val samples_x: String,
    val samples_y: String,
    val session_id: String,
    val side_id: Int,
    val sway: Double
)
