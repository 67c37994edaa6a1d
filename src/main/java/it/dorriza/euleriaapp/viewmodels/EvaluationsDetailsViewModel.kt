/*
 * Holds the in-memory state of an evaluation session, shared by the screens that use this
 * ViewModel: the chosen body parts, movements and muscles, queues of pending evaluations, progress
 * flags for balance evaluations, and strength-test settings. Most state is plain mutable
 * properties that callers read and write directly. A few values are kept in a private
 * MutableLiveData, exposed as a read-only LiveData and changed only through a setter, so observers
 * react to each change. Setters that assign .value must run on the main thread, while
 * setLastEvalDone posts and can be called from any thread.
 */
package it.dorriza.euleriaapp.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import it.dorriza.euleriaapp.data.BalanceEvaluationQueue
import it.dorriza.euleriaapp.data.BalanceEvaluationsPreferencesTable
import it.dorriza.euleriaapp.data.BalanceEvaluationsTable
import it.dorriza.euleriaapp.data.EvalBodyParts
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesTable
import it.dorriza.euleriaapp.data.EvaluationResultsToSend
import it.dorriza.euleriaapp.data.Evaluations
import it.dorriza.euleriaapp.data.EvaluationsQueue
import it.dorriza.euleriaapp.data.ForceModulePreferences
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTable
import it.dorriza.euleriaapp.data.StrengthEvaluationMovementTable
import it.dorriza.euleriaapp.data.StrengthEvaluationTestTable
import it.dorriza.euleriaapp.data.StrengthTestQueue

import java.util.ArrayList

class EvaluationsDetailsViewModel : ViewModel(){
    val TAG : String = EvaluationsDetailsViewModel::class.java.simpleName

    private val LOCKER : Any = Any()
    var hasOpenedEvaluationMuscles: Boolean = false
    var hasOpenedEvaluationMovements: Boolean = false
    var sensorHeight: Float = 0f
    /**
     * The public selectedBodyPart below is the same object typed as LiveData, so outside code can
     * observe it but can only change it through setSelectedBodyPart.
     */
    private val mselectedBodyPart = MutableLiveData<EvalBodyParts>()
    val selectedBodyPart: LiveData<EvalBodyParts> = mselectedBodyPart

    /**
     * Assigning .value is synchronous and main-thread only, and active observers receive the new
     * body part before this returns.
     */
    fun setSelectedBodyPart(value: EvalBodyParts) {
        mselectedBodyPart.value = value
    }

    private val mselectedStrengthBodyPart = MutableLiveData<StrengthEvaluationBodyPartTable>()

    val selectedStrengthBodyPart: LiveData<StrengthEvaluationBodyPartTable> = mselectedStrengthBodyPart

    fun setSelectedStrengthBodyPart(value: StrengthEvaluationBodyPartTable) {
        mselectedStrengthBodyPart.value = value
    }

    var measuringUnit: String? = null

    var selectedMovementsWithAbbreviation: ArrayList<String> = arrayListOf()
    var selectedMovements: ArrayList<String> = arrayListOf()
    var selectedMuscles: ArrayList<String> = arrayListOf()

    var selectedMovementsID: ArrayList<Int> = arrayListOf()
    var currentEvaluation: Evaluations? = null

    var selectedMovementsGraphLimit: ArrayList<Int> = arrayListOf()

    private val mSendLastEval = MutableLiveData<EvaluationResultsToSend>()

    val sendLastEval: LiveData<EvaluationResultsToSend> = mSendLastEval

    /**
     * postValue can be called from a background thread and delivers the value later on the main
     * thread. If it is called twice before that delivery, observers receive only the second value.
     */
    fun setLastEvalDone(currentEval: EvaluationResultsToSend) {
        mSendLastEval.postValue(currentEval)
    }

    var evaluationsInQueue: ArrayList<EvaluationsQueue> = arrayListOf()
    var evaluationsBalanceInQueue: ArrayList<BalanceEvaluationQueue> = arrayListOf()

    var currentEvalResultID: Int = -1

    var evaluationBodyPart: String = ""
    var mData: String = ""
    var mTime: String = ""
    var anglesValuesList: ArrayList<Int> = arrayListOf()

    /**
     * This MutableLiveData is public and a var, so callers set values on it directly. Assigning a
     * new instance to it would leave observers of the old instance without updates.
     */
    var angleEval = MutableLiveData<Int>()

    var balanceEvaluationOrder : Int = 0
    var listOfBalanceEvalPreferences : ArrayList<BalanceEvaluationsPreferencesTable> = arrayListOf()
    var numberOfCurrentResultsInBalanceEval : Int = 0
    var shouldRecalibrateBalanceEval : Boolean = false
    var isProblemFomBalanceEval : Boolean = false
    var hasRepeatedTheBalanceEvaluation : Boolean = false
    var balanceEvaluation : BalanceEvaluationsTable? = null
    var hasBothSidesInBalance : Boolean = false
    var cont = 0
    var hasPressedToGoToTheNextSide : Boolean = false
    var shouldShowSide : Boolean = false
    var hasRicalibrated : Boolean = false
    var wasLowBatteryShown = false
    var movementExecutedFlag = false
    var balanaceEvaluationQueueCont = 0
    var systemRepetitionAtRecalibration = -1
    var evaluationDetailsMovementsList: ArrayList<Boolean> = arrayListOf()


    private var mConnectDyna = MutableLiveData<Boolean>()

    val connectDyna : LiveData<Boolean> = mConnectDyna

    /**
     * Runs on the main thread like the other .value setters. Setting the same Boolean twice still
     * notifies observers each time.
     */
    fun setConnectDyna(value: Boolean) {
        mConnectDyna.value = value
    }

    private var mShouldCloseDynaToast = MutableLiveData<Boolean>()

    val shouldCloseDynaToast : LiveData<Boolean> = mShouldCloseDynaToast

    fun setShouldCloseDynaToast(value: Boolean) {
        mShouldCloseDynaToast.value = value
    }

    var shouldExecuteCalibration = true

    var listOfForcePreferences: ArrayList<ForceModulePreferences> = arrayListOf()

    /**
     * nextTest reads this list at index forceQueueCont, so its order is the order in which the
     * strength tests are handed out.
     */
    var queueStrengthTest: ArrayList<StrengthTestQueue> = arrayListOf()

    var listOfSelectedTest : ArrayList<StrengthEvaluationTestTable> = arrayListOf()
    var listOfSelectedMovements : ArrayList<StrengthEvaluationMovementTable> = arrayListOf()

    var listOfPreferences : ArrayList<Boolean> = arrayListOf()

    var firstForceRepetitionDone : Boolean = false

    /**
     * Index into queueStrengthTest for nextTest. For example, with three queued tests, values 0 to
     * 2 return a test and 3 returns null. It is never advanced inside this class.
     */
    var forceQueueCont : Int = 0

    /** The strength test the queue is at (forceQueueCont), or null past its end. */
    fun nextTest(): StrengthTestQueue? = queueStrengthTest.getOrNull(forceQueueCont)

    /** Called when a kit problem raised from an exercise is solved by changing kit; no screen keeps a transaction to replay. */
    fun restoreFragmentTransaction() {}

    var workForce : Int = 0
    var restForce : Int = 0
    var numberOfRepsForce : Int = 0

    var muscleSideChosen : String = ""
    var forceSessionID : String = ""
    var doneForceSessionID : String = ""

    var balanceEvaluationID : String = ""
    var doneBalanceEvaluationID : String = ""

    var currentCalibrationImgID = -1

    var doneEvaluationsSelectionList : ArrayList<Boolean> = arrayListOf()

    private var _shouldSendForceEval = MutableLiveData<String>()
    val shouldSendForceEval : LiveData<String> = _shouldSendForceEval

    /**
     * Every call notifies observers of shouldSendForceEval, even if the same session string is set
     * again.
     */
    fun setShouldSentForceSession(value: String) {
        _shouldSendForceEval.value = value
    }

    /**
     * Like angleEval, this is a public, reassignable MutableLiveData with no setter. Observers
     * must be attached to the instance that callers actually update.
     */
    var shouldGetValues = MutableLiveData<Boolean>()

    var listOfMoevementPreference : ArrayList<EvaluationMovementsPreferencesTable> = arrayListOf()

}
