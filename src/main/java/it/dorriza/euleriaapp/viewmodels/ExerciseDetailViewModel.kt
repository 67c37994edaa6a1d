/*
 * Holds the state of one exercise as observable LiveData so that fragments sharing this ViewModel
 * can read and watch it: setup data, results of a done exercise, compensation limits, time labels
 * and sequence flags. Each setter writes one field. Most use postValue, so they may be called from
 * any thread, but the new value reaches observers and .value only later on the main thread, and
 * when several posts come in quick succession only the last is delivered. setSelectedEs,
 * setMovement and setButtonSelected set the value at once instead, so they must run on the main
 * thread. setExerciseDetail copies a stored ResultsExercises into the result fields through these
 * same setters, while plain var flags and counters sit beside the LiveData and change without
 * notifying anyone.
 */
package it.dorriza.euleriaapp.viewmodels

import it.dorriza.euleriaapp.data.ResultsExercises
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.SavedSequenceTable

/**
 * ViewModel for Exercise Detail
 */

class ExerciseDetailViewModel : ViewModel() {
    /**
     * Holds the class's simple name, "ExerciseDetailViewModel".
     */
    val TAG = ExerciseDetailViewModel::class.java.simpleName

    private val LOCKER = Object()

    /**
     * LiveData for parameters
     */
    val mIdExercise = MutableLiveData<Int>()

    /**
     * These fields are created without an initial value, so their value stays null until the first
     * post is delivered.
     */
    val mExerciseName = MutableLiveData<String>()
    val mExerciseNumberOfDevices = MutableLiveData<Int>()
    val mExerciseTools = MutableLiveData<String>()
    val mExerciseImage = MutableLiveData<String>()
    val mExerciseImageRest = MutableLiveData<String>()
    val mExerciseImageWork = MutableLiveData<String>()
    val mExerciseImageCalibration = MutableLiveData<String>()
    val mExerciseOnlyBilateral = MutableLiveData<Boolean>()
    val mExerciseCalibrationPosition = MutableLiveData<String>()
    val mExerciseNumberOfRepetition = MutableLiveData<Int>()
    /**
     * The four phase times are Float and their setters accept null, so observers can receive null
     * here.
     */
    val mExerciseTimeForward = MutableLiveData<Float>()
    val mExerciseTimeReturn = MutableLiveData<Float>()
    val mExerciseTimeRest = MutableLiveData<Float>()
    val mExerciseTimeHolding = MutableLiveData<Float>()
    val mExerciseDateOfExecution = MutableLiveData<String>()
    val mExerciseScore = MutableLiveData<Int>()
    val mExercisePainScore = MutableLiveData<Int>()
    val mExerciseROM = MutableLiveData<Int>()
    val mExerciseDuration = MutableLiveData<Int>()
    val mNote = MutableLiveData<String>()
    val mExercisePrimaryAngle = MutableLiveData<String>()
    val mExerciseSecondaryAngle = MutableLiveData<String>()
    val mExerciseAngleMax = MutableLiveData<Float>()


    /**
     * Written synchronously by setSelectedEs, unlike most fields, so its value can be read right
     * after it is set.
     */
    val mSelectedEsID = MutableLiveData<Int>()

    /**
     * LiveData to save exercise details
     */
    val mExerciseMovement = MutableLiveData<String>()
    val mExerciseIsBilateral = MutableLiveData<Boolean>()
    val mExerciseImageCalibrationPosition = MutableLiveData<String>()
    val mExerciseImgBodySection1 = MutableLiveData<String>()
    val mExerciseImgBodySection2 = MutableLiveData<String>()
    val mExerciseBodySection1 = MutableLiveData<String>()
    val mExerciseBodySection2 = MutableLiveData<String>()
    val mWorkDescription = MutableLiveData<String>()

    /**
     * setValuesOfParamaeters replaces the whole list at once. setExerciseDetail leaves it
     * unchanged when the result carries no parameter values.
     */
    val mValuesOfParameters = MutableLiveData<List<ParameterValues>>()

    /**
     * LiveData for compensation1
     */
    val mMinCompensation1 = MutableLiveData<Int>()
    val mSgCompensation1Lvl1 = MutableLiveData<String>()
    val mSgCompensation1Lvl2 = MutableLiveData<String>()
    val mMaxCompensation1 = MutableLiveData<Int>()

    /**
     * LiveData for compensation2
     */

    val mMinCompensation2 = MutableLiveData<Int>()
    val mMaxCompensation2 = MutableLiveData<Int>()

    //Compensation 1
    val mCompensation1Sensor = MutableLiveData<Int>()
    val mCompensation1Movement = MutableLiveData<String>()
    val mCompensation1Axis = MutableLiveData<Int>()

    val wasSelected = MutableLiveData<Boolean>()

    //Button selected

    val buttonSelected = MutableLiveData<String>()

    //Variables referred to the calibration/preselection

    val mExCode = MutableLiveData<String>()

    //From this point, I store the different description that will be used on the C.P. I don't want to change them each time, so:

    val mDoneRepetition = MutableLiveData<Int>()
    val mLabelTimeForth = MutableLiveData<String>()
    val mLabelTimeBack = MutableLiveData<String>()
    val mLabelTimeRest = MutableLiveData<String>()
    val mLabelTimeWork = MutableLiveData<String>()

    /**
     * Variable to add the exercise to an already started sequence
     */
    var hasAnAlreadyStartedSequence = false

    /**
     * Variable set when the sequence is ended before its last exercise
     */
    var hasChosenToEndSequenceMidWay = false
    /**
     * patientIsDoingProgram and the other plain var flags are not observable. Readers see a new
     * value at once but get no callback when it changes.
     */
    var patientIsDoingProgram = false
    /**
     * No setter exists for this field here, so callers must write it directly with setValue or
     * postValue.
     */
    val selectedSavedSequence = MutableLiveData<SavedSequenceTable>()
    val hasPatentDoneExercises = MutableLiveData<Boolean>()

    /**
     * Variable to recalibrate
     */
    var shouldRecalibrate = false

    //Variables to log the exercise

    var mFileName: String = ""
    /**
     * Like mFileName, these start as empty strings and no method here writes them.
     */
    var mData: String = ""
    var mTime: String = ""
    /**
     * This String is separate from mIdSessione. setIdSesione posts only to the LiveData and leaves
     * this string unchanged.
     */
    var idSesssione: String = ""
    val mIdSessione: MutableLiveData<Int> = MutableLiveData()

    // Indicates if this exercise is part of a sequence
    var isASequence = false

    // Indicates if this is the last exercise of a sequence
    var isEndOfSequence = false

    // List of exercise that are part of the current sequence, accessible from any fragment
    var exerciseList: List<ExercisesList>? = null

    /**
     * mIsBalance, shouldDoLogOutOnPatient, mFirstTime, mRegisterAgain and mRepeatExercise all
     * start false, and no method here changes them.
     */
    var mIsBalance = false

    var shouldDoLogOutOnPatient = false
    var mFirstTime = false
    /**
     * Starts at zero and is not touched by any method in this class.
     */
    var mCounter = 0
    var mRegisterAgain = false
    var mRepeatExercise = false

    /**
     * Posts rather than sets, so mIdExercise.value still holds the old id right after this call
     * returns, until the main thread runs the post.
     */
    fun setId(idEx: Int) {
        mIdExercise.postValue(idEx)
    }

    fun setName(name: String?) {
        mExerciseName.postValue(name)
    }

    fun setNumberOfDevices(number: Int?) {
        mExerciseNumberOfDevices.postValue(number)
    }

    fun setTool(tool: String?) {
        mExerciseTools.postValue(tool)
    }

    fun setImage(image: String?) {
        mExerciseImage.postValue(image)
    }

    fun setImageRest(imagePos: String?) {
        mExerciseImageRest.postValue(imagePos)
    }

    fun setImageWork(imagePos: String?) {
        mExerciseImageWork.postValue(imagePos)
    }

    fun setImageCalibration(imagePos: String?) {
        mExerciseImageCalibration.postValue(imagePos)
    }

    fun setOnlyBilateral(value: Boolean?) {
        mExerciseOnlyBilateral.postValue(value)
    }

    fun setCalibrationPos(calibrationPos: String?) {
        mExerciseCalibrationPosition.postValue(calibrationPos)
    }

    fun setNumberOfRepetitions(repetitions: Int?) {
        mExerciseNumberOfRepetition.postValue(repetitions)
    }

    fun setTimeForward(timeA: Float?) {
        mExerciseTimeForward.postValue(timeA)
    }

    fun setTimeReturn(timeR: Float?) {
        mExerciseTimeReturn.postValue(timeR)
    }

    fun setTimeRest(timeRest: Float?) {
        mExerciseTimeRest.postValue(timeRest)
    }

    fun setTimeHolding(timeH: Float?) {
        mExerciseTimeHolding.postValue(timeH)
    }

    fun setDateOfExecution(dateOfExecution: String?) {
        mExerciseDateOfExecution.postValue(dateOfExecution)
    }

    fun setScore(score: Int?) {
        mExerciseScore.postValue(score)
    }

    fun setPainScore(score: Int?) {
        mExercisePainScore.postValue(score)
    }

    fun setROM(rom: Int?) {
        mExerciseROM.postValue(rom)
    }

    fun setDuration(duration: Int?) {
        mExerciseDuration.postValue(duration)
    }

    fun setPrimaryAngle(angle: String?) {
        mExercisePrimaryAngle.postValue(angle)
    }

    fun setSecondaryAngle(angle: String?) {
        mExerciseSecondaryAngle.postValue(angle)
    }

    fun setAngleMax(angleMax: Float?) {
        mExerciseAngleMax.postValue(angleMax)
    }

    // The exercise's target angle, kept in mExerciseAngleMax
    var angleMax: Float?
        get() = mExerciseAngleMax.value
        /**
         * Renaming the setter on the JVM avoids a signature clash with the setAngleMax(Float?)
         * function above. Because the setter forwards to that function, assigning angleMax posts,
         * and reading angleMax straight afterwards still returns the earlier value.
         */
        @JvmName("angleMaxTo") set(value) = setAngleMax(value)

    fun setNote(note: String?) {
        mNote.postValue(note)
    }

    fun setSelectedEs(idEsSelected: Int?) {
        // Uses setValue, which asserts the main thread, so this must be called there. Observers
        // are notified before it returns.
        mSelectedEsID.value = idEsSelected
    }
    /**
     * Methods to get and set EXERCISE detail
     */

    fun setMovement(movement: String?) {
        // This is a synchronous write, so it needs the main thread. Inside setExerciseDetail it
        // makes the movement visible before the fields posted around it.
        mExerciseMovement.value = movement
    }

    fun setIsBilateral(cond: Boolean?) {
        mExerciseIsBilateral.postValue(cond)
    }

    fun setImageCalibrationPosition(imgPosCali: String?) {
        mExerciseImageCalibrationPosition.postValue(imgPosCali)
    }

    fun setImageBodySection1(imgBodySection1: String?) {
        mExerciseImgBodySection1.postValue(imgBodySection1)
    }

    fun setImageBodySection2(imgBodySection2: String?) {
        mExerciseImgBodySection2.postValue(imgBodySection2)
    }

    fun setBodySection1(bodySection1: String?) {
        mExerciseBodySection1.postValue(bodySection1)
    }

    fun setBodySection2(bodySection2: String?) {
        mExerciseBodySection2.postValue(bodySection2)
    }

    /**
     * Accepts only a non-null list, so an empty list can be posted but null cannot.
     */
    fun setValuesOfParamaeters(param: List<ParameterValues>) {
        mValuesOfParameters.postValue(param)
    }

    fun setWasSelected(wasIt : Boolean) {
        wasSelected.postValue(wasIt)
    }

    fun setButtonSelected(btt : String) {
        // Set synchronously, so it must be called on the main thread, and the button is readable
        // immediately afterwards.
        buttonSelected.value = btt
    }

    fun setDoneRepetition(rep : Int?) {
        mDoneRepetition.postValue(rep)
    }

    fun setIdSesione(idSesssione : Int){
        // Takes a non-null Int, which is why setExerciseDetail calls it only when the result has
        // an idSessione.
        mIdSessione.postValue(idSesssione)
    }

    /**
     * Setup compensations levels
     */

    fun setMinCompensation1(value : Int?) {
        // The min and max limits of each compensation are posted independently. No method here
        // checks that the min does not exceed the max.
        mMinCompensation1.postValue(value)
    }

    fun setMsgCompensation1LV1 (value : String?) {
        mSgCompensation1Lvl1.postValue(value)
    }

    fun setMsgCompensation1LV2 (value : String?) {
        mSgCompensation1Lvl2.postValue(value)
    }
    fun setMaxCompensation1 (value : Int?) {
        mMaxCompensation1.postValue(value)
    }
    fun setMinCompensation2 (value : Int?) {
        mMinCompensation2.postValue(value)
    }

    fun setCompensation1Sensor (value : Int?) {
        mCompensation1Sensor.postValue(value)
    }

    fun setCompensation1Axis (value : Int?) {
        mCompensation1Axis.postValue(value)
    }

    fun setMaxCompensation2 (value : Int?) {
        mMaxCompensation2.postValue(value)
    }

    fun setCompensation1Movement (value : String?) {
        mCompensation1Movement.postValue(value)
    }

    //Calculation parameters
    fun setExCode(value : String?) {
        mExCode.postValue(value)
    }

    //Variables for the description of the exercise

    fun setWorkDescription(value : String?) {
        mWorkDescription.postValue(value)
    }

    //From this point, I store the different description that will be used on the C.P. I don't want to change them each time, so:

    fun setTimeForthLabel(value: String?){
        mLabelTimeForth.postValue(value)
    }

    fun setTimeWorkLabel(value: String?){
        mLabelTimeWork.postValue(value)
    }

    fun setTimeRestLabel(value: String?){
        mLabelTimeRest.postValue(value)
    }

    fun setTimeBackLAbel(value: String?){
        mLabelTimeBack.postValue(value)
    }

    /**
     * Fills the done-exercise fields from a stored result, for the details pane opened from a patient's activities.
     */
    fun setExerciseDetail(result: ResultsExercises) {
        // Nullable fields are passed straight through, so a null in the result replaces any
        // earlier value with null.
        setDateOfExecution(result.dataSessione)
        setScore(result.score)
        setPainScore(result.dolore)
        setROM(result.rom)
        setDuration(result.durataEsercizio)
        setNumberOfRepetitions(result.ripetizioni)
        setDoneRepetition(result.ripetizioniFatte)
        setNote(result.note)
        setPrimaryAngle(result.angolo)
        setSecondaryAngle(result.angoloY)
        setName(result.nomeEsercizio)
        // setMovement sets its value synchronously, so the whole method must be called on the main
        // thread even though the other setters post.
        setMovement(result.movimento)
        // The exCode feeds both the image field and mExCode, so the same code string is posted
        // twice.
        setImage(result.exCode)
        setExCode(result.exCode)
        // The recorded maximum angle is converted to Float, so a recorded 42 becomes 42.0f, and a
        // missing value stays null.
        setAngleMax(result.angoloMaxRegistrato?.toFloat())
        // Unlike the fields above, the parameter values and the session id are posted only when
        // present. A result lacking them therefore keeps the values of the previous exercise.
        result.valoriParametri?.let { setValuesOfParamaeters(it) }
        result.idSessione?.let { setIdSesione(it) }
    }

}
