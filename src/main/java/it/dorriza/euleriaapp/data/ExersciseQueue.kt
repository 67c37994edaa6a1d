/*
 * Stores one exercise's settings as plain mutable values with no logic of its own: display texts
 * and image references, the phase timings, a maximum angle, a sensor count, one compensation rule
 * with sensor, axis and min/max bounds, and two selection flags.
 */
package it.dorriza.euleriaapp.data

/**
 * Every property except toggleState is nullable with no default, so each caller must pass all of
 * them. toggleState defaults to false. Generated equals, hashCode and copy use every property, the
 * selection flags included. Because all properties are var, changing one after the instance is
 * stored in a hash-based collection changes its hash.
 */
data class ExersciseQueue(
    var title             : String?,
    var posSensosrs              : String?,
    var exId              : Int?,
    var exCode            : String?,
    var image             : String?,
    var rest_image             : String?,
    var work_image             : String?,
    var image_position_calibration             : String?,
    var number_sensors             : Int?,
    var instruments             : String?,
    var number_of_repetitions         : Int?,
    var time_forward             : Float?,
    var time_return             : Float?,
    var time_holding             : Float?,
    var time_rest             : Float?,
    var angle_max             : Float?,
    var compensation_1_movement             : String?,
    var compensation_1_sensor             : Int?,
    var compensation_1_axis             : Int?,
    var compensation_1_min             : Int?,
    var compensation_1_max             : Int?,
    var compensation_message_1             : String?,
    var compensation_message_2             : String?,
    var movement             : String?,
    var exerciseType             : String?,
    var only_bilateral             : Boolean?,
    var work_description    : String?,
    var body_sensor_image1 : String?,
    var body_sensor_image2 : String?,
    var section_body_sensor1 : String?,
    var section_body_sensor2 : String?,
    var label_time_forth : String?,
    var  label_time_back : String?,
    var label_time_rest : String?,
    var label_time_work : String?,
    var tool : String?,

    var wasSelected: Boolean?,
    var toggleState: Boolean = false


) {


}
