/*
 * Holds one exercise record as a plain data class, grouping identifiers, image references, timing
 * and angle values, one set of compensation settings, and display labels in a single mutable
 * object.
 */
package it.dorriza.euleriaapp.data

/**
 * Only id has a default (0), so every other argument must be passed, possibly as null. Equality,
 * hashCode and copy cover all constructor properties. The two gym_saved_sequence ids are val and
 * cannot change after construction.
 */
data class ExercisesList(
    var id: Int = 0,
    var title: String?,
    var posSensosrs: String?,
    var exId: Int?,
    val gym_saved_sequence_exercise_id: Int?,
    val gym_saved_sequence_id: Int?,
    var exCode:String?,
    var image: String?,
    var rest_image :String?,
    var work_image :String?,
    var image_position_calibration : String?,
    var number_sensors:Int?,
    var instruments :String?,
    var number_of_repetitions:Int?,
    var time_forward:Float?,
    var time_return:Float?,
    var time_holding:Float?,
    var time_rest:Float?,
    var angle_max:Float?,
    var compensation_1_movement:String?,
    var compensation_1_sensor:Int?,
    var compensation_1_axis:Int?,
    var compensation_1_min:Int?,
    var compensation_1_max:Int?,
    var compensation_message_1: String?,
    var compensation_message_2: String?,
    var movement:String?,
    var es_type:String?,
    var only_bilateral:Boolean?,
    var work_description:String?,
    var body_sensor_image1: String?,
    var body_sensor_image2: String?,
    var section_body_sensor1:String?,
    var section_body_sensor2:String?,
    var label_time_forth:String?,
    var label_time_back:String?,
    var label_time_rest:String?,
    var label_time_work:String?,
    var tool: String?
)
