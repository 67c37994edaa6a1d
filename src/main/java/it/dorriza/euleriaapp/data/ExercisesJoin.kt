/*
 * Holds one exercise row as produced by the join queries in ExercisesJoinDao. Their column aliases
 * equal these property names, so Room can map each result column onto a field. It is also declared
 * as a Room table named joinST.
 */
package it.dorriza.euleriaapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * exerciseID is the key and is supplied, not generated. gym_saved_sequence_exercise_id is null
 * when the outer-joined saved exercise row is missing.
 */
@Entity(tableName = "joinST")
data class ExercisesJoin(
    @PrimaryKey(autoGenerate = false)
    val exerciseID:Int,
    val exerciseName: String?,
    val exerciseCode: String?,
    val side:String?,
    val num_sensors:Int?,
    val sens_1_pos:String?,
    val sens_2_pos:String?,
    val tool:String?,
    val calibration_img:String?,
    val movement:String?,
    val repetitions:Int?,
    val time_forth:Double?,
    val time_back:Double?,
    val time_rest:Double?,
    val time_work:Double?,
    val max_angle:Float?,
    val compensation_1_movement:String?,
    val compensation_1_sens:Int?,
    val compensation_1_axis:Int?,
    val compensation_1_min:Int?,
    val compensation_1_max:Int?,
    val comp_1_msg:String?,
    val comp_2_msg:String?,
    val work_desc:String?,
    val only_bilateral:Boolean?,
    val label_time_forth:String?,
    val label_time_back:String?,
    val label_time_rest:String?,
    val label_time_work:String?,
    val es_type:String?,
    val saved_sequence_id: Int,
    val gym_saved_sequence_exercise_id: Int?
)
