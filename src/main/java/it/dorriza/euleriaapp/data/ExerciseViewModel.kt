/*
 * Wraps the exercise DAO for the UI. Read queries turn the DAO's flows into LiveData, while writes
 * start as coroutines on viewModelScope and return at once. Query methods build a fresh LiveData
 * on each call, and it watches its table only while observed. A single exercise is written by
 * going from addExerciseToTable through getNewExerciseObject, which packs the fields into an
 * Exercises entity, to insertIntoTable, which hands it to the DAO. The DAO and the scope are the
 * only state the methods share.
 */
package it.dorriza.euleriaapp.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Class to allow to have a layer between the views and the Entity DB
 */
class ExerciseViewModel(private val exerciseDao: ExercisesDao) :  ViewModel(){
    /**
     * Built once when the view model is created, so every observer of this property shares one
     * LiveData. asLiveData collects the DAO flow only while an observer is active, and it re-emits
     * the whole list each time the flow emits.
     */
    val readAllData: LiveData<List<Exercises>> = exerciseDao.readAllData().asLiveData()

    fun getExerciseByName(activityName: String) : LiveData<List<Exercises>> {
        // Each call makes a new LiveData with its own collection of the flow. A view should
        // therefore observe the returned object once rather than call this again on every update.
        return exerciseDao.getExerciseByName(activityName).asLiveData()
    }

    fun getExerciseByNameWithAssociatedTool(activityName: String, associatedTool: String) : LiveData<List<Exercises>> {
        // Both arguments go to the DAO in the order received; the matching rules for name and tool
        // belong to the DAO query.
        return exerciseDao.getExerciseByNameWithAssociatedTool(activityName, associatedTool).asLiveData()
    }

    fun getExerciseByInstrument(instrumentType: String) : LiveData<List<Exercises>> {
        return exerciseDao.getExercisesByInstruments(instrumentType).asLiveData()
    }

    suspend fun getEsBasedOnID(idEs: Int) : Exercises{
        // Unlike the LiveData queries, this reads once and suspends, so it must be called from a
        // coroutine. The declared return type is non-null, so callers get a single Exercises and
        // never a list.
        return exerciseDao.getAsycExercise(idEs)
    }

    /**
     * function to get exercises based on calibration position
     */
    fun getExercisesByCalibrationPosition(calibrationPosition: String): LiveData<List<Exercises>> {
        return exerciseDao.getExercisesByCalibration(calibrationPosition).asLiveData()
    }

    /**
     * function to get exercises based on calibration position and instrument type
     */
    fun getExercisesByCalibrationPositionAndInstrument(calibrationPosition: String, instrumentType: String): LiveData<List<Exercises>> {
        // Calibration position comes first and instrument type second, matching the DAO method's
        // argument order.
        return exerciseDao.getExercisesByCalibrationAndInstrument(calibrationPosition, instrumentType).asLiveData()
    }

    fun insertAllExercises(exercises: List<Exercises>){
        // The method returns before the rows are written. viewModelScope is cancelled when the
        // view model is cleared, so a write still pending at that moment may not complete.
        // Observers of the query LiveData see the new rows through their flows, not through
        // anything returned here.
        viewModelScope.launch {
            exerciseDao.insertAll(exercises)
        }
    }

    fun cleanExercisesTable(){
        // Launches on viewModelScope's main-thread dispatcher like the inserts in this class,
        // so a delete followed by an insert reaches the DAO in call order.
        viewModelScope.launch {
            exerciseDao.deleteAllExercisesFromTable()
        }
    }

    /**
     * Insert an exercise inside the DB
     */
    fun addExerciseToTable (
        exId: Int,
        exCode: String?,
        name: String?,
        sensor_number: Int?,
        sensor_1_position: String?,
        sensor_2_position: String?,
        tool: String?,
        calibration_image: String?,
        movement: String?,
        repetition_number: Int?,
        time_forth: Float?,
        time_back: Float?,
        time_rest: Float?,
        time_work: Float?,
        max_angle: Float?,
        compensation_1_movement: String?,
        compensation_1_sensor: Int?,
        compensation_1_axis: Int?,
        compensation_1_min: Int?,
        compensation_1_max: Int?,
        compensation_message_1: String?,
        compensation_message_2: String?,
        work_description: String?,
        only_bilateral: Boolean?,
        label_time_forth: String?,
        label_time_back: String?,
        label_time_rest: String?,
        label_time_work: String?,
        ){

        // Passing arguments by name keeps same-typed parameters, such as the four Float times or
        // the compensation Ints, from being swapped silently if either parameter list is
        // reordered.
        val newExercisesEntry: Exercises = getNewExerciseObject(
            exId = exId,
            exCode = exCode,
            name = name,
            sensor_number = sensor_number,
            sensor_1_position = sensor_1_position,
            sensor_2_position = sensor_2_position,
            tool = tool,
            calibration_image = calibration_image,
            movement = movement,
            repetition_number = repetition_number,
            time_forth = time_forth,
            time_back = time_back,
            time_rest = time_rest,
            time_work = time_work,
            max_angle = max_angle,
            compensation_1_movement = compensation_1_movement,
            compensation_1_sensor = compensation_1_sensor,
            compensation_1_axis = compensation_1_axis,
            compensation_1_min = compensation_1_min,
            compensation_1_max = compensation_1_max,
            compensation_message_1 = compensation_message_1,
            compensation_message_2 = compensation_message_2,
            work_description = work_description,
            only_bilateral = only_bilateral,
            label_time_forth = label_time_forth,
            label_time_back = label_time_back,
            label_time_rest = label_time_rest,
            label_time_work = label_time_work,
        )
        // The insert is launched asynchronously, so this returns before the row exists. A query
        // observed right afterwards may first emit the list without it.
        insertIntoTable(newExercisesEntry)
    }

    /**
     * Function to generate new Exercises object
     */
    private fun getNewExerciseObject (
        exId: Int,
        exCode: String?,
        name: String?,
        sensor_number: Int?,
        sensor_1_position: String?,
        sensor_2_position: String?,
        tool: String?,
        calibration_image: String?,
        movement: String?,
        repetition_number: Int?,
        time_forth: Float?,
        time_back: Float?,
        time_rest: Float?,
        time_work: Float?,
        max_angle: Float?,
        compensation_1_movement: String?,
        compensation_1_sensor: Int?,
        compensation_1_axis: Int?,
        compensation_1_min: Int?,
        compensation_1_max: Int?,
        compensation_message_1: String?,
        compensation_message_2: String?,
        work_description: String?,
        only_bilateral: Boolean?,
        label_time_forth: String?,
        label_time_back: String?,
        label_time_rest: String?,
        label_time_work: String?,
    ) : Exercises {
        // Every argument, nulls included, is copied into the entity unchanged, with no defaults or
        // checks. exCode is the only parameter whose entity field has a different name, ex_code.
        return Exercises (
            exId = exId,
            ex_code = exCode,
            name = name,
            sensor_number = sensor_number,
            sensor_1_position = sensor_1_position,
            sensor_2_position = sensor_2_position,
            tool = tool,
            calibration_image = calibration_image,
            movement = movement,
            repetition_number = repetition_number,
            time_forth = time_forth,
            time_back = time_back,
            time_rest = time_rest,
            time_work = time_work,
            max_angle = max_angle,
            compensation_1_movement = compensation_1_movement,
            compensation_1_sensor = compensation_1_sensor,
            compensation_1_axis = compensation_1_axis,
            compensation_1_min = compensation_1_min,
            compensation_1_max = compensation_1_max,
            compensation_message_1 = compensation_message_1,
            compensation_message_2 = compensation_message_2,
            work_description = work_description,
            only_bilateral = only_bilateral,
            label_time_forth = label_time_forth,
            label_time_back = label_time_back,
            label_time_rest = label_time_rest,
            label_time_work = label_time_work,
        )
    }

    /**
     * Function to insert an exercise inside the DB
     */
    private fun insertIntoTable(exercise: Exercises) {
        // Runs on viewModelScope like the other writes, so it is cancelled with them when the view
        // model is cleared.
        viewModelScope.launch {
            exerciseDao.addExercise(exercise)
        }
    }
}
