/*
 * Holds one result row for a movement and side within a gym evaluation. The average, maximum and
 * minimum values and the raw values text may each be null.
 */
package it.dorriza.euleriaapp.data

data class GymGetEvaluationResultItem(val avg_value:Int?,
                                      val id:Int,
                                      val max_value:Int?,
                                      val min_value:Int?,
                                      val side_id:Int,
                                      val values:String?,
                                      val euleriagym_evaluation_id:Int,
                                      val euleriagym_evaluation_movement_id:Int)
