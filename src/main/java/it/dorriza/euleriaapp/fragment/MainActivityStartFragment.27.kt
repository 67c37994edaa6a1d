/*
 * Turns server responses into local records for this fragment, and it also serves as the listener
 * for the scanner, device, measurement, click, battery and dialog callbacks.
 * handlePatientsResponse clears every local results table on success, empties the user table after
 * 100 ms, and 160 ms later inserts the patients with the most recent activity first.
 * handleResultsResponse writes exercise, strength, evaluation and balance results through their
 * view models, then flags evaluationsDetailsVM and dismisses dataSynchronization. Error and
 * loading states drive showProgressBar, navigation to the user fragment and the internet
 * connection dialog.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.PatientsResponse
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.DataSynchronization
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Implements the scanner, device, measurement, click, battery and dialog interfaces so one
 * fragment instance can handle all of those callbacks along with the two response handlers below.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface{
    /**
     * Must be initialised before any results response arrives, because handleResultsResponse ends
     * by dismissing it and a lateinit read before assignment throws.
     */
    lateinit var dataSynchronization: DataSynchronization
    /**
     * The log in handleResultsResponse applies !! to mUserId's value, so this view model and its
     * user id must be set before results are handled.
     */
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * Indexed with side_id - 1, so side_id 1 reads the first entry. The list needs at least as
     * many entries as the largest side_id received.
     */
    private lateinit var SIDES : List<String>
    /**
     * Resolves to the simple class name and prefixes the log lines in handlePatientsResponse.
     */
    private val TAG: String = this::class.java.simpleName
    /**
     * Shown only when the patients request fails with message "401".
     */
    private lateinit var internetConnectionDialog: InternetConnectionDialog
    /**
     * Its showProgressBar is set true while patients load and false once the list is stored or an
     * error arrives.
     */
    private var mDataViewModel: DataViewModel? = null
    /**
     * Passed in place of parameters_values when an exercise result has none.
     */
    lateinit var emptylist: ArrayList<ParameterValues>
    /**
     * Nullable, so the final postValue in handleResultsResponse is silently skipped if it was
     * never set.
     */
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null


    // Stores the exercise, strength, evaluation and balance results fetched from the server locally.
    private fun handleResultsResponse(response: Resource<NewResultsResponse>){
        // Throws if mUserInformation or its user id value is null, before anything is stored.
        Log.d("tutteLeEval", " in handler ${mUserInformation?.mUserId?.value!!}")
        // The !! makes a response with no data or a null exercises_results list throw here, so
        // nothing at all is stored for it.
        val resultsExercises = response.data?.exercises_results?.size!!
        if(resultsExercises > 0)
            // Each exercise result is added with its side turned into text through SIDES. For
            // example, side_id 2 becomes SIDES[1]. A null side_id throws.
            response.data!!.exercises_results!!.forEach { exerciseResult ->
                resultVM.addNewResult(
                    exerciseResult.exercise_id,
                    exerciseResult.euleriagym_saved_sequence_exercise_id,
                    exerciseResult.euleriagym_saved_sequence_id,
                    exerciseResult.patient_id,
                    exerciseResult.session_id,
                    exerciseResult.id,
                    exerciseResult.execution_datetime,
                    exerciseResult.notes,
                    " ",
                    exerciseResult.parameters_values ?: emptylist,

                    exerciseResult.score,
                    exerciseResult.pain,
                    exerciseResult.rom,
                    exerciseResult.duration,
                    "",
                    "",
                    exerciseResult.primary_angle,
                    exerciseResult.secondary_angle,
                    exerciseResult.primary_compensation,
                    exerciseResult.max_registered_angle,
                    exerciseResult.repetitions_done,
                    exerciseResult.repetitions_todo,
                    exerciseResult.time_forth,

                    exerciseResult.time_back,
                    exerciseResult.time_rest,
                    exerciseResult.time_work,
                    SIDES[exerciseResult.side_id!! - 1],
                    exerciseResult.typology_code,
                    exerciseResult.completed,
                    exerciseResult.skipped,
                    true
                )
            }

        // These lists are nullable. Strength and evaluations are null-checked below, but balance
        // is not.
        val evals = response.data?.evaluation_results
        val strength = response.data?.strength_results
        val balance = response.data?.balance_results

        // Three nested levels are written: one session per strength result, one row per muscle,
        // and one row per repetition of that muscle.
        if(!strength.isNullOrEmpty())
            for(item in strength){
                val z = ForceSession(
                    0,
                    item.execution_datetime,
                    item.patient_id,
                    item.repetition_number,
                    item.session_hash,
                    item.strength_evaluation_body_part_id,
                    item.time_rest,
                    item.time_work,
                    true,
                    1,
                    null
                )

                // The session is inserted before its muscles and repetitions, which share its
                // session_hash.
                forceSessionVM.insertSession(z)
                for(musc in item.strength_muscle_results){
                    val y = ForceSessionMuscle(
                        0,
                        musc.avg_strength_left,
                        musc.avg_strength_right,
                        musc.patient_id,
                        musc.session_hash,
                        musc.strength_evaluation_muscle_id,
                        musc.has_side,
                        true,
                        1,
                        null
                    )
                    forceSessionMuscleVM.insertForceSessionMuscle(y)

                    for(rep in musc.strength_muscle_repetition_results){
                        // Each repetition row takes only max_value, repetition and side_id from
                        // rep. Patient, session hash and muscle id come from the enclosing muscle,
                        // which links the row to that muscle.
                        forceSessionMuscleRepetitionVM.insertSession(
                            ForceSessionMuscleRepetition(
                                0,
                                rep.max_value,
                                musc.patient_id,
                                rep.repetition,
                                null,
                                musc.session_hash,
                                rep.side_id,
                                musc.strength_evaluation_muscle_id,
                                true,
                                1,
                                null
                            )
                        )
                    }
                }

            }
        if(!evals.isNullOrEmpty())
            for(element in evals){
                // Evaluations without a session_id are skipped together with all their nested
                // results.
                if(element.session_id != null){

                    // Side ids 1 to 4 map to fixed labels. Any other value, including null, gives
                    // an empty string.
                    val side: String = when(element.side_id){
                        1 -> "left"
                        2 -> "right"
                        3 -> "both"
                        4 -> "none"
                        else -> ""
                    }
                    evaluationsResultsVm.insertEvaluationResult(
                        EvaluationsResults(
                            element.id,
                            element.euleriagym_evaluation_body_part_id,
                            element.euleriagym_evaluation_body_part_id,
                            element.patient_id,
                            element.session_id,
                            side,
                            element.repetition_number,
                            element.rest_time,
                            element.execution_datetime,
                            true
                        )
                    )
                    for (evalsResult in element.euleriagym_evaluation_results){
                        val sideResult = when(evalsResult.side_id){
                            1 -> "left"
                            2 -> "right"
                            3 -> "both"
                            4 -> "none"
                            else -> ""
                        }

                        var values: String = ""

                        // The stored text prefers values, then max_value, then "0". For example,
                        // values null and max_value 42 gives "42". If both are null, the result is
                        // "0".
                        values = if(evalsResult.values == null && evalsResult.max_value != null){
                            evalsResult.max_value.toString()
                        }else if(evalsResult.values == null && evalsResult.max_value == null){
                            "0"
                        }else{
                            evalsResult.values!!
                        }

                        // Null min and max become 0. A null avg falls back to max_value, and to 0
                        // if that is also null.
                        evaluationResultsValuesVm.insertEvalResultsValue(
                            EvaluationResultsValues(
                                0,
                                evalsResult.euleriagym_evaluation_id,
                                evalsResult.euleriagym_evaluation_movement_id,
                                sideResult,
                                evalsResult.min_value ?: 0,
                                evalsResult.max_value ?: 0,
                                evalsResult.avg_value ?: (evalsResult.max_value ?: 0),
                                values,
                                1,
                                null
                            )
                        )
                    }
                }
            }
        // The !! requires a balance_results list to be present. An empty list simply writes no
        // balance rows.
        if(!balance!!.isEmpty()){
            for(balanceResult in balance){
                resultsBalanceVM.insertEvaluationResult(
                    BalanceEvaluationsResultsTable(
                        0,
                        balanceResult.session_id,
                        balanceResult.euleriagym_balance_evaluation_id,
                        balanceResult.euleriagym_balance_evaluation_code,
                        balanceResult.side_id,
                        balanceResult.execution_order,
                        balanceResult.patient_id,
                        balanceResult.eyes_open,
                        balanceResult.instability,
                        balanceResult.biofeedback,
                        balanceResult.samples_x,
                        balanceResult.samples_y,
                        balanceResult.max_x,
                        balanceResult.min_x,
                        balanceResult.max_y,
                        balanceResult.min_y,
                        balanceResult.execution_datetime,
                        balanceResult.percentage_q1,
                        balanceResult.percentage_q2,
                        balanceResult.percentage_q3,
                        balanceResult.percentage_q4,
                        balanceResult.rms,
                        balanceResult.sway,
                        balanceResult.duration,
                        balanceResult.height_of_sensor.toString(),
                        true,
                        1,
                        null
                    )
                )
            }

        }

        // postValue lets the flag be set from any thread. Observers receive it on the main thread.
        evaluationsDetailsVM?.shouldGetValues?.postValue(true)
        // Reached only if none of the !! checks above threw, so a failed parse leaves the
        // synchronization dialog open.
        dataSynchronization.dismiss()

    }
    // On success clears the local tables and reloads the patients, most recently active first.
    private fun handlePatientsResponse(response: Resource<PatientsResponse>) {
        // Success path. It needs non-null headers and data, or the !! checks throw.
        if (response is Resource.Success) {
            KotlinLogger.logInfo("$TAG getPatientsResourceResponse sending ${response.message}")
            loginSessionManagement(response.headers!!)
            // All seven result and force tables are wiped before patients reload, so results from
            // an earlier sync cannot remain alongside the new patient list.
            resultVM.clearTable()
            resultsBalanceVM.clearBalanceEvaluationsResults()
            evaluationsResultsVm.clearEvaluationsResults()
            evaluationResultsValuesVm.clearEvaluationResultsValues()
            forceSessionVM.clearAllSessions()
            forceSessionMuscleVM.clearAllSessionsMuscle()
            forceSessionMuscleRepetitionVM.clearAllSessions()
            Log.d("ilPaziente", "subCode")
            // Both Handlers post to the current thread's looper. The 100 ms clear therefore runs
            // before the 160 ms insert, and the new users are not wiped.
            Handler().postDelayed({
                userVM.svuota()
            }, 100)
            Handler().postDelayed({
                var userCont = 0
                    val listOfPatients = response.data!!
                    // Sorted newest first. Kotlin orders null before any value, so patients with
                    // no last_execution_datetime_euleriagym end up last.
                    val listOfPatientsDesc = listOfPatients.sortedWith(compareByDescending { it.last_execution_datetime_euleriagym })
                    for (patient in listOfPatientsDesc) {
                        if(!patient.link_code.isNullOrEmpty()){
                            // Takes the last three characters of the link code. For example,
                            // "AB1000" gives "000".
                            val subCode = patient.link_code.substring(patient.link_code.length - 3, patient.link_code.length)
                            Log.d("ilPaziente", subCode)
                            // A link code ending in "000" marks the demo patient
                            if(subCode == "000") {
                                Log.d("ilPaziente", patient.id.toString())
                                // The demo patient's id is propagated to the user information, the
                                // sequences and the stored results.
                                mUserInformation?.setPatientDemoID(patient.id)
                                sequencesVM?.updatePatientIDInSequence(patient.id)
                                resultVM.updatePatientId(patient.id)
                            }
                        }else{
                            // Patients without a link code are neither stored nor counted toward
                            // the ten history requests.
                            continue
                        }

                        userVM.addNewUser(
                            patient.id,
                            patient.name_lastname.name,
                            patient.name_lastname.lastname,
                            patient.birth_date,
                            patient.gender,
                            patient.weight,
                            patient.height,
                            patient.condition,
                            patient.notes,
                            patient.link_code,
                            patient.last_execution_datetime_euleriagym,
                            true,
                            true
                        )
                        // Exercise history is requested only for the first ten patients
                        if (userCont < 10){
                            // The !! requires an existing log session whenever a history request
                            // is made.
                            val nlsVM = lsVM.getLogSession()
                            ntVW.getUserExercisesHytory2(nlsVM!!, patient.id)
                        }
                        userCont++
                    }
                // Runs after the loop inside the delayed block, so the bar stays visible until
                // every patient is added.
                mDataViewModel?.showProgressBar?.value = false

            }, 160)
        } else if (response is Resource.Error) {
            // On error the response message is compared first with the no-connection string and
            // then parsed as an HTTP status code.
            KotlinLogger.logInfo("$TAG getPatientsResourceResponse sending ${response.message}")
            mDataViewModel?.showProgressBar?.value = false
            // For the no-connection case nothing happens beyond logging and hiding the progress
            // bar.
            if (response.message == requireContext().getString(R.string.errorNoInternetCOnnection)) {
                Log.i(TAG, " server was unreachable while getting patients")
                mDataViewModel?.showProgressBar?.value = false
            } else if (response.message?.toIntOrNull() == 502) {
                goToUserFragment()
                ntVW.setIsConnectionOnFlag(false)
            } else if (response.message?.toIntOrNull() == 401){
                // Status 401 opens the internet connection dialog, which this fragment also
                // listens to.
                internetConnectionDialog.show()
            }
            else if (response.message?.toIntOrNull() == 500){
                Log.d(TAG,response.message)
                // Status 500 logs the code and navigates to the user fragment, but leaves the
                // connection flag as it is.
                goToUserFragment()
            }
        } else if (response is Resource.Loading) {
            // Loading only shows the progress bar. No tables are touched until Success arrives.
            mDataViewModel?.showProgressBar?.value = true
        }
    }
}
