/*
 * Immutable record of one balance test run, with patient, session, side and evaluation ids, test
 * conditions, axis extremes, quadrant percentages, rms and sway.
 */
package it.dorriza.euleriaapp.data

/**
 * The sample series and execution_datetime are held as strings rather than numeric lists or date
 * types.
 */
data class BalanceEvaluationResultToSend(
    val biofeedback: Boolean,
    val duration : Int,
    val euleriagym_balance_evaluation_id : Int,
    val execution_datetime : String,
    val execution_order : Int,
    val eyes_open : Boolean,
    val height_of_sensor : Int,
    val instability : Boolean,
    val max_x : Float,
    val max_y : Float,
    val min_x : Float,
    val min_y : Float,
    val patient_id : Int,
    val percentage_q1: Int,
    val percentage_q2: Int,
    val percentage_q3: Int,
    val percentage_q4: Int,
    val rms : Float,
    val samples_x : String,
    val samples_y : String,
    val session_id : String,
    val side_id : Int,
    val sway : Float
)
