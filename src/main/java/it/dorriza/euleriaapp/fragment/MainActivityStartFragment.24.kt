/*
 * Handles the results of network calls for a fragment that uploads locally stored force-session
 * data and refreshes local tables from the server. Pending muscle sessions are sent one at a time
 * through getNtVW(), driven by a counter. After the last one, the pending repetitions are sent the
 * same way, and each repetition response advances to the next. The other handlers take a Resource
 * or Response and either mark rows as sent or clear a local table and refill it from the payload,
 * often after a short Handler delay. loginSession and the two lateinit pending lists must be set
 * before the chain starts; otherwise no request is sent or an exception is thrown.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.ForceMuscleRepetitionResponse
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.GymEvaluationResponse
import it.dorriza.euleriaapp.data.GymProductMap
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.MuscleEvaluationResponse
import it.dorriza.euleriaapp.data.SavedSequence
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.data.SavedSequenceTable
import it.dorriza.euleriaapp.data.SequenceExercisesTable
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyParts
import it.dorriza.euleriaapp.data.StrengthEvaluationMuscles
import it.dorriza.euleriaapp.data.StrengthEvaluationTests
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.ArrayList

/**
 * Implements the scanner, device, measurement, sensor, battery and two dialog callback interfaces,
 * so one instance can be registered wherever any of those listeners is expected.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface,
    BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    /**
     * Every pending send below is skipped while this is null, but the counters still advance, so
     * the chain does not retry the skipped item.
     */
    var loginSession: LoginSession? = null
    /**
     * Read by handleConnectionResponse: while it is false, a reachable server triggers
     * doSomethingOnNetworkChange(true); none of the handlers here assigns it.
     */
    private var wasInternetOffline = false
    /**
     * Index into forcePendingSessionMuscles; sendNextPendingForceMuscle raises it before use, so
     * it must point at the item just sent when that method runs.
     */
    var forcePendingSessionMusclesCont = 0
    /**
     * Index into forcePendingSessionMusclesRepetition; item 0 is sent from
     * sendNextPendingForceMuscle, and each repetition response raises this by one before sending
     * the next.
     */
    var forcePendingSessionMusclesRepetitionCont = 0

    private val TAG = MainActivityStartFragment::class.java.simpleName
    /**
     * Reading either list before it is assigned throws UninitializedPropertyAccessException, so
     * both must be filled before the first send or response is handled.
     */
    lateinit var forcePendingSessionMuscles: ArrayList<ForceSessionMuscleRequest>
    lateinit var forcePendingSessionMusclesRepetition:
            ArrayList<ForceSessionMuscleRepetitionRequest>
    /**
     * When null, the map and tool handlers skip the tablet set updates but still rewrite the
     * database table.
     */
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    // Sends the next pending force muscle session; once all are sent, starts on the repetitions.
    private fun sendNextPendingForceMuscle(fragment: MainActivityStartFragment) {
        // The counter is advanced first, so this method only ever sends indexes from 1 upward;
        // with 3 muscles and the counter at 0, index 1 is sent, and from 2 it becomes 3 and the
        // repetitions start.
        fragment.forcePendingSessionMusclesCont++
        if (forcePendingSessionMusclesCont < fragment.forcePendingSessionMuscles.size) {
            loginSession?.let {
                getNtVW().sendPendingForceMuscleSessionVM(
                    it, fragment.forcePendingSessionMuscles[
                            fragment.forcePendingSessionMusclesCont])
            }
        } else {
            // An empty repetition list ends the whole upload chain here, with nothing further
            // sent.
            if (fragment.forcePendingSessionMusclesRepetition.isNotEmpty()) {
                loginSession?.let {
                    getNtVW().sendPendingForceSessionMuscleRepetitionVM(
                        it, fragment.forcePendingSessionMusclesRepetition[0])
                }
            }
        }
    }

    /**
     * Marks a pending repetition as sent on success, then in both success and error moves to the
     * next repetition after 100 ms, so one failed upload does not stop the rest. With 2
     * repetitions, the response for index 0 raises the counter to 1 and sends item 1; the response
     * for index 1 raises it to 2, which fails the size check and ends the chain.
     */
    private fun handlePendingRepetitionResponse(fragment: MainActivityStartFragment,
                                                it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " sessionPendingForceMuscleRepetitionResponse sending " +
                        it.message)
                // Headers are asserted non-null, so a success without headers throws here, before
                // the row is marked and before the next send is scheduled.
                loginSessionManagement(it.headers!!)
                // The local row is matched by session hash, muscle id, repetition and side; a null
                // body, hash or repetition throws through the assertions.
                getForceSessionMuscleRepetitionVM().updateForceSessionMuscleSentStatus(
                    (it.data as ForceMuscleRepetitionResponse?)?.session_hash!!,
                    (it.data as ForceMuscleRepetitionResponse).strength_evaluation_muscle_id,
                    (it?.data as ForceMuscleRepetitionResponse?)?.repetition!!,
                    (it.data as ForceMuscleRepetitionResponse).side_id,
                    true
                )
                Log.d("theMuscles", "bew bew bew")
                Handler().postDelayed({
                    fragment.forcePendingSessionMusclesRepetitionCont++
                    if (fragment.forcePendingSessionMusclesRepetitionCont <
                        fragment.forcePendingSessionMusclesRepetition.size
                            && loginSession != null) {
                        getNtVW().sendPendingForceSessionMuscleRepetitionVM(loginSession!!,
                            fragment.forcePendingSessionMusclesRepetition
                                            [fragment.forcePendingSessionMusclesRepetitionCont])
                    }
                }, 100)
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " sessionPendingForceMuscleRepetitionResponse sending " +
                        it.message)
                // On error the row is left unmarked, so it stays pending locally, yet the counter
                // still advances and the next item is sent.
                Handler().postDelayed({
                    fragment.forcePendingSessionMusclesRepetitionCont++
                    Log.d("theMuscles", "bew bew bew bew")
                    if (fragment.forcePendingSessionMusclesRepetitionCont <
                        fragment.forcePendingSessionMusclesRepetition.size
                            && loginSession != null) {
                        getNtVW().sendPendingForceSessionMuscleRepetitionVM(loginSession!!,
                            fragment.forcePendingSessionMusclesRepetition
                                    [fragment.forcePendingSessionMusclesRepetitionCont])
                    }
                }, 100)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Treats any reply other than 502 as the server being reachable: a 200 or even a 404 sets the
     * connection flag true, and only 502 sets it false.
     */
    private fun handleConnectionResponse(fragment: MainActivityStartFragment,
                                         response: Response<*>) {
        if (response?.isSuccessful!!) {
            Log.d("invioDeiRisultati", "  ntVW.connectionP")
            // doSomethingOnNetworkChange(true) is called only while wasInternetOffline is false,
            // and always before the flag is updated.
            if (!fragment.wasInternetOffline) {
                Log.d("invioDeiRisultati", "  ntVW.connectionP !wasInternetOffline")
                doSomethingOnNetworkChange(true)
            }
            getNtVW().setIsConnectionOnFlag(true)
        } else {
            if (response.code() != 502) {
                Log.d("invioDeiRisultati", "  ntVW.connectionP !502")
                if (!fragment.wasInternetOffline) {
                    Log.d("invioDeiRisultati", "  ntVW.connectionP !502 !wasInternetOffline")
                    doSomethingOnNetworkChange(true)
                }
                getNtVW().setIsConnectionOnFlag(true)
            } else {
                getNtVW().setIsConnectionOnFlag(false)
            }
        }
    }

    /**
     * On success, marks the evaluation with the returned session_id as sent; a missing body or
     * session_id throws through the assertion. Errors are only logged, and the row stays unsent.
     */
    private fun handleEvaluationResponse(fragment: MainActivityStartFragment,
                                         it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " currentEvaluationResponse sending " +
                        it.message)
                getEvaluationsResultsVm().updateEvalSentStatus(
                    (it.data as GymEvaluationResponse?)?.session_id!!
                )
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " currentEvaluationResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Replaces the local strength-evaluation body parts, muscles and tests with the server copy,
     * without merging.
     */
    private fun handleStrengthEvaluationResponse(fragment: MainActivityStartFragment,
                                                 it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " getTheStrengthEvaluationResponse sending " +
                        it.message)
                val listOfBodyParts: List<StrengthEvaluationBodyParts?>? =
                    (it.data as MuscleEvaluationResponse?)?.strength_evaluation_body_parts
                val listOfStrengthMuscles: List<StrengthEvaluationMuscles?>? =
                    (it.data as MuscleEvaluationResponse?)?.strength_evaluation_muscles
                val listOfStrengthTests: List<StrengthEvaluationTests?>? =
                    (it.data as MuscleEvaluationResponse?)?.strength_evaluation_tests

                // Runs in lifecycleScope, so the work is cancelled if the fragment's lifecycle is
                // destroyed; the three clears come first so that the inserts replace rather than
                // append.
                lifecycleScope.launch {
                    getMainFragment().getTheRightViewModel().clearAllRowTheStrengthTestsVM()
                    getMainFragment().getTheRightViewModel().clearAllRowTheStrengthMusclesVM()
                    getMainFragment().getTheRightViewModel().clearAllRowTheBodyPartsVM()
                    val listOfBodyPartsToAdd = mutableListOf<StrengthEvaluationBodyParts>()
                    val listOfMusclesToAdd = mutableListOf<StrengthEvaluationMuscles>()
                    val listOfTestsToAdd = mutableListOf<StrengthEvaluationTests>()

                    // Null entries are dropped, so [a, null, b] becomes [a, b]; a null list yields
                    // an empty insert, which leaves that table cleared.
                    listOfBodyParts?.forEach {
                        it?.let { bodyP ->
                            listOfBodyPartsToAdd.add(bodyP)
                        }
                    }

                    listOfStrengthMuscles?.forEach {
                        it?.let { muscle ->
                            listOfMusclesToAdd.add(muscle)
                        }
                    }

                    listOfStrengthTests?.forEach {
                        it?.let { stestToAdd ->
                            listOfTestsToAdd.add(stestToAdd)
                        }
                    }
                    // Inserts run in the order body parts, muscles, tests, the reverse of the
                    // order used for clearing.
                    getMainFragment().getTheRightViewModel()
                        .insertTheAllBodyParts(listOfBodyPartsToAdd)
                    getMainFragment().getTheRightViewModel()
                        .insertTheAllStrengthMuscles(listOfMusclesToAdd)
                    getMainFragment().getTheRightViewModel()
                        .insertTheAllStrengthTests(listOfTestsToAdd)
                }
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " getTheStrengthEvaluationResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Marks evaluations as sent the same way as handleEvaluationResponse, but nothing is logged
     * and errors are ignored.
     */
    private fun handleEvaluationSent(fragment: MainActivityStartFragment,
                                     it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                getEvaluationsResultsVm().updateEvalSentStatus(
                    (it.data as GymEvaluationResponse?)?.session_id!!
                )
            }
            is Resource.Error -> {
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Rebuilds the saved-sequence table and the sequence-exercise table from the response, with
     * one exercise row per entry in each sequence.
     */
    private fun handleSavedSequenceResponse(fragment: MainActivityStartFragment,
                                            it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " savedSequenceResponse sending " +
                        it.message)

                val listOfSavedSequences: List<SavedSequence>? =
                    (it.data as SavedSequenceResponse?)?.saved_sequences
                loginSessionManagement(it.headers!!)
                // Both tables are cleared at once while the inserts are posted 150 ms later, so
                // anything reading in between sees empty tables.
                getSavedSequenceVM().clearAllData()
                getSequenceExercisesVm().clearAllData()
                Handler().postDelayed({
                    // A null saved_sequences throws inside the posted runnable, after both tables
                    // have already been cleared.
                    listOfSavedSequences!!.forEach { ss ->
                        Log.d("SavedSequence", ss.exercise_count.toString())
                        Log.d(
                            "SavedSequence", ss.tools.toString().replace("[",
                                "").replace("]", "")
                        )
                        // tools is flattened from its list text: a list printed as [Band, Ball]
                        // loses its brackets and spaces and is lowercased, giving band,ball.
                        getSavedSequenceVM().insertSavedSequence(
                            SavedSequenceTable(
                                sequence_id = ss.id.toString(),
                                name = ss.name,
                                created_at = ss.created_at,
                                duration = ss.duration,
                                tools = ss.tools.toString().replace("[", "")
                                    .replace("]", "").replace(" ", "").lowercase(),
                                exercise_count = ss.exercise_count
                            )
                        )
                        ss.sequence_exercises.forEach {
                            // A type code other than the three listed leaves myType as an empty
                            // string, and that empty value is stored.
                            var myType = ""
                            when (it.type) {
                                "TYPE_BAL" -> {
                                    myType = "balance"
                                }
                                "TYPE_ISO" -> {
                                    myType = "iso"
                                }
                                "TYPE_REP" -> {
                                    myType = "rep"
                                }
                            }
                            // exercise_code and tool are lowercased before storage; all other
                            // fields are copied unchanged.
                            getSequenceExercisesVm().insertExercise(
                                SequenceExercisesTable(
                                    exercise_id = it.exercise_id,
                                    euleriagym_saved_sequence_exercise_id = it.euleriagym_saved_sequence_exercise_id,
                                    exercise_code = it.exercise_code.lowercase(),
                                    order = it.order,
                                    repetition_number = it.repetition_number,
                                    saved_sequence_id = it.saved_sequence_id,
                                    side = it.side,
                                    time_back = it.time_back,
                                    time_forth = it.time_forth,
                                    time_rest = it.time_rest,
                                    time_work = it.time_work,
                                    tool = it.tool.lowercase(),
                                    type = myType
                                )
                            )
                        }
                    }
                }, 150)
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " savedSequenceResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * On success, clears the product map table and the tablet set, then 60 ms later refills both
     * from euleriagym_products, so each product becomes one GymProductMap row and one TabletCenter
     * entry.
     */
    private fun handleMapResponse(fragment: MainActivityStartFragment,
                                  it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " +
                        it.message)

                val listOfProducts = (it.data as UpdateMapResoponse?)?.euleriagym_products
                // A success without headers throws here, before anything has been cleared.
                loginSessionManagement(it.headers!!)
                getGymProductMapVM().clearTheTabletMapTable()
                // The tablet set is emptied right away, so until the delayed refill runs it holds
                // no tablets.
                mDeviceInformationViewModel?.tabletsSet?.clear()
                Handler().postDelayed({
                    // A null product list is skipped, which leaves the table and tablet set
                    // empty.
                    listOfProducts?.forEach { item ->
                        getGymProductMapVM().insertTheTabletInTableVM(
                            GymProductMap(
                                tablet_serial_number = item.serial,
                                tablet_version = item.version,
                                tool_code = item.euleriagym_tool?.lowercase()
                            )
                        )
                        // A set entry is added only when both the view model and its tabletsSet
                        // are non-null; the table row above is inserted either way.
                        mDeviceInformationViewModel?.let { deviceInformationViewModel ->
                            deviceInformationViewModel.tabletsSet?.let { set ->
                                set.add(TabletCenter(item.serial, item.version))
                            }
                        }
                    }
                }, 60L)
            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }

    /**
     * Has the same effect as handleMapResponse, including the immediate clear and the 60 ms
     * delayed refill; only the logged label differs.
     */
    private fun handleToolResponse(fragment: MainActivityStartFragment,
                                   it: Resource<*>) {
        when (it) {
            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " updateToolResponse sending " +
                        it.message)

                val listOfProducts = (it.data as UpdateMapResoponse?)?.euleriagym_products
                // Headers are asserted non-null here too, so a success without headers throws
                // before the table is cleared.
                loginSessionManagement(it.headers!!)
                getGymProductMapVM().clearTheTabletMapTable()
                mDeviceInformationViewModel?.tabletsSet?.clear()
                Handler().postDelayed({
                    // A null product list is skipped, which leaves the table and tablet set
                    // empty.
                    listOfProducts?.forEach { item ->
                        getGymProductMapVM().insertTheTabletInTableVM(
                            GymProductMap(
                                tablet_serial_number = item.serial,
                                tablet_version = item.version,
                                tool_code = item.euleriagym_tool?.lowercase()
                            )
                        )
                        // The same null guards as in the map handler apply, so the tablet set may
                        // stay empty while the table is refilled.
                        mDeviceInformationViewModel?.let { deviceInformationViewModel ->
                            deviceInformationViewModel.tabletsSet?.let { set ->
                                set.add(TabletCenter(item.serial, item.version))
                            }
                        }
                    }
                }, 60L)
            }
            is Resource.Error -> {
                // Errors leave the existing table and tablet set untouched, because clearing only
                // happens on success.
                KotlinLogger.logInfo(fragment.TAG + " updateToolResponse sending " +
                        it.message)
            }
            is Resource.Loading -> {
            }
        }
    }
}
