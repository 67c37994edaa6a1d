/*
 * Holds one muscle's left and right strength averages and their difference, tagged with patient,
 * session and muscle ids; every field may be null.
 */
package it.dorriza.euleriaapp.data

data class ForceSessionMuscleRequest (
     val avg_strength_difference: Double?,
     val avg_strength_left : Double? ,
     val avg_strength_right: Double? ,
    val patient_id: Int?,
    val session_hash: String? ,
    val strength_evaluation_muscle_id:Int?
)
