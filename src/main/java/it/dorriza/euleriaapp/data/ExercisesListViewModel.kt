/*
 * Wraps an exercise-list DAO for the UI layer. Reads expose the stored rows as LiveData. Every
 * write is launched on the IO dispatcher inside viewModelScope, so callers never block and pending
 * work is cancelled when the ViewModel is cleared. A single entry travels from addEsToList through
 * getItemOfType, which turns the loose field values into an ExercisesList, and then to addEs,
 * which hands it to the DAO. Bulk insert and delete-all go straight to the DAO. No write method
 * reports completion; observers of readAllEs see the result once the DAO's stream emits again.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExercisesListViewModel(private val exercisesListDao: ExercisesListDao) : ViewModel() {

    /**
     * Converts the DAO's flow to LiveData, which collects it only while there are active
     * observers; every insert or delete below reaches the UI through this stream rather than
     * through a return value.
     */
    val readAllEs: LiveData<List<ExercisesList>> = exercisesListDao.readAllData().asLiveData()

    fun insertList(esercizi: List<ExercisesList>){
        // The call returns at once, so code that reads the list right after may still see the old
        // rows.
        viewModelScope.launch(Dispatchers.IO){
            exercisesListDao.insertAll(esercizi) }
    }

    fun deleteAllEs(){
        // Same pattern as insertList; calling this just before insertList does not guarantee the
        // delete runs first, because both coroutines can run at the same time on the IO pool.
        viewModelScope.launch(Dispatchers.IO){
            exercisesListDao.deleteAllEs()
        }
    }

    /**
     * Every parameter is nullable and none is checked here; the values are forwarded as they are
     * to getItemOfType.
     */
    fun addEsToList(
        title: String?,
        posSensosrs: String?,
        exId: Int?,
        gym_saved_sequence_exercise_id: Int?,
        exCode: String?,
        image: String?,
        rest_image: String?,
        work_image: String?,
        image_position_calibration: String?,
        number_sensors: Int?,
        instruments: String?,
        number_of_repetitions: Int?,
        time_forward: Float?,
        time_return: Float?,
        time_holding: Float?,
        time_rest: Float?,
        angle_max: Float?,
        compensation_1_movement: String?,

        compensation_1_sensor: Int?,
        compensation_1_axis: Int?,
        min_compenso_1: Int?,
        max_compenso_1: Int?,
        msgComponeso1_lvl_1: String?,
        msgComponeso1_lvl_2: String?,

        movement: String?,

        only_bilateral: Boolean?,
        work_description: String?,
        body_sensor_image1: String?,
        body_sensor_image2: String?,
        section_body_sensor1: String?,
        section_body_sensor2: String?,
        label_time_forth: String?,
        label_time_back: String?,
        label_time_rest: String?,
        label_time_work: String?,
        tool: String?
    ){
        // Arguments are passed by position, so their order must match getItemOfType's parameter
        // list exactly; for instance section_body_sensor2 lands in the parameter named
        // sezione_corpo_sensore2.
        val newEs = getItemOfType(
            title,
            posSensosrs,
            exId,
            gym_saved_sequence_exercise_id,
            exCode,
            image,
            rest_image,
            work_image,
            image_position_calibration,
            number_sensors,
            instruments,
            number_of_repetitions,
            time_forward,
            time_return,
            time_holding,
            time_rest,
            angle_max,
            compensation_1_movement,

            compensation_1_sensor,
            compensation_1_axis,
            min_compenso_1,
            max_compenso_1,
            msgComponeso1_lvl_1,
            msgComponeso1_lvl_2,

            movement,

            only_bilateral,
            work_description,
            body_sensor_image1,
            body_sensor_image2,
            section_body_sensor1,
            section_body_sensor2,
            label_time_forth,
            label_time_back,
            label_time_rest,
            label_time_work,
            tool
        )
        // Only schedules the write, so addEsToList returns before the row is stored.
        addEs(newEs)
    }
    /**
     * Builds the entity with named arguments and renames several fields on the way, for example
     * min_compenso_1 becomes compensation_1_min and msgComponeso1_lvl_1 becomes
     * compensation_message_1; some fields get fixed values instead of parameters.
     */
    private fun getItemOfType(
        title: String?,
        posSensosrs: String?,
        exId: Int?,
        gym_saved_sequence_exercise_id: Int?,
        exCode: String?,
        image: String?,
        rest_image: String?,
        work_image: String?,
        image_position_calibration: String?,
        number_sensors: Int?,
        instruments: String?,
        number_of_repetitions: Int?,
        time_forward: Float?,
        time_return: Float?,
        time_holding: Float?,
        time_rest: Float?,
        angle_max: Float?,
        compensation_1_movement: String?,

        compensation_1_sensor: Int?,
        compensation_1_axis: Int?,
        min_compenso_1: Int?,
        max_compenso_1: Int?,
        msgComponeso1_lvl_1: String?,
        msgComponeso1_lvl_2: String?,

        movement: String?,

        only_bilateral: Boolean?,
        work_description: String?,
        body_sensor_image1: String?,
        body_sensor_image2: String?,
        section_body_sensor1: String?,
        sezione_corpo_sensore2: String?,
        label_time_forth: String?,
        label_time_back: String?,
        label_time_rest: String?,
        label_time_work: String?,
        tool: String?
    ): ExercisesList {
        // The leading 0 fills the first constructor parameter by position, es_type is always
        // "rep", and both gym_saved_sequence fields are set to null.
        return ExercisesList(
            0,
            title = title,
            posSensosrs = posSensosrs,
            exId = exId,
            gym_saved_sequence_exercise_id = null,
            gym_saved_sequence_id = null,
            exCode = exCode,
            image = image,
            rest_image = rest_image,
            work_image = work_image,
            image_position_calibration = image_position_calibration,
            number_sensors = number_sensors,
            instruments = instruments,
            number_of_repetitions = number_of_repetitions,
            time_forward = time_forward,
            time_return = time_return,
            time_holding = time_holding,
            time_rest = time_rest,
            angle_max = angle_max,
            compensation_1_movement = compensation_1_movement,

            compensation_1_sensor = compensation_1_sensor,
            compensation_1_axis = compensation_1_axis,
            compensation_1_min = min_compenso_1,
            compensation_1_max = max_compenso_1,
            compensation_message_1 = msgComponeso1_lvl_1,
            compensation_message_2 = msgComponeso1_lvl_2,

            movement = movement,
            es_type = "rep",

            only_bilateral = only_bilateral,
            work_description = work_description,
            body_sensor_image1 = body_sensor_image1,
            body_sensor_image2 = body_sensor_image2,
            section_body_sensor1 = section_body_sensor1,
            section_body_sensor2 = sezione_corpo_sensore2,
            label_time_forth = label_time_forth,
            label_time_back = label_time_back,
            label_time_rest = label_time_rest,
            label_time_work = label_time_work,
            tool = tool
        )
    }




    /**
     * Private end point for addEsToList; it is launched on the IO dispatcher so the DAO write
     * stays off the main thread.
     */
    private fun addEs(itemOfList: ExercisesList ){
        viewModelScope.launch(Dispatchers.IO){
            exercisesListDao.addEsToList(itemOfList)
        }
    }

}
