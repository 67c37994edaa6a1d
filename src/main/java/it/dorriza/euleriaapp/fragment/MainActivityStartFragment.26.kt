/*
 * Handles the reply to a results download and stores the downloaded patient data locally.
 * setObservers21 acts on the reply. On success it marks the connection as up and passes the
 * headers to loginSessionManagement. It then clears the patient's stored force, evaluation,
 * exercise and balance data through the view models. Only after that, with a 100 ms delay, it
 * passes the reply to setObserversLambda121Lambda120. storeDownloadedResults writes exercises,
 * nested strength data and evaluations with their values, then dismisses the dataSynchronization
 * dialog. On error the connection flag and the login dialog depend on the message code.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.EvaluationResult
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.ExercisesResult
import it.dorriza.euleriaapp.data.ForceSession
import it.dorriza.euleriaapp.data.ForceSessionMuscle
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetition
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.StrengthResult
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.DataSynchronization
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

// Members used here that are declared elsewhere in the class:
//   fun getNtVW(): NetworkViewModel
//   fun getResultVM(): ResultsViewModel
//   fun getEvaluationsResultsVm(): EvaluationsResultsViewModel
//   fun getEvaluationResultsValuesVm(): EvaluationResultsValuesViewModel
//   fun getForceSessionVM(): ForceSessionViewModel
//   fun getForceSessionMuscleVM(): ForceSessionMuscleViewModel
//   fun getForceSessionMuscleRepetitionVM(): ForceSessionMuscleRepetitionViewModel
//   fun getResultsBalanceVM(): BalanceEvaluationsResultsViewModel
//   private fun loginSessionManagement(headers: Headers)
//   private fun setObserversLambda121Lambda120(fragment: MainActivityStartFragment, response: Resource<*>)
class MainActivityStartFragment : Fragment(), View.OnClickListener,
    DotScannerCallback, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface, DotDeviceCallback,
    DotMeasurementCallback, SaveUserDialog.SaveUserInterface {
    /**
     * Prefix for every log line written by this class, so entries can be filtered by fragment.
     */
    private val TAG: String = MainActivityStartFragment::class.java.simpleName
    /**
     * Side labels indexed by side_id minus one: side_id 1 reads SIDES[0] and side_id 2 reads
     * SIDES[1].
     */
    private val SIDES: List<String>
    /**
     * Used in place of parameters_values when a downloaded exercise has none, so addNewResult
     * always gets a list.
     */
    var emptylist: ArrayList<ParameterValues>

    // Stores the downloaded exercise, strength and evaluation results, then closes the synchronization dialog
    private fun storeDownloadedResults(response: Resource<NewResultsResponse>) {
        // The list is null when the reply has no data body, as well as when the field itself is
        // missing.
        val exercisesResults: List<ExercisesResult>? = response.data?.exercises_results

        // A null or empty exercises_results list only skips the loop.
        if (!exercisesResults.isNullOrEmpty()) {
            // Each exercise becomes one result row; the blank string arguments and the final true
            // are fixed for every downloaded row, not taken from the reply.
            for (exercise in exercisesResults!!) {
                // side_id must be non-null and within 1..SIDES.size, otherwise the SIDES lookup
                // throws and the remaining exercises and all later sections are not stored.
                resultVM.addNewResult(
                    exercise.exercise_id,
                    exercise.euleriagym_saved_sequence_exercise_id,
                    exercise.euleriagym_saved_sequence_id,
                    exercise.patient_id,
                    exercise.session_id,
                    exercise.id,
                    exercise.execution_datetime,
                    exercise.notes,
                    " ",
                    exercise.parameters_values ?: emptylist,
                    exercise.score,
                    exercise.pain,
                    exercise.rom,
                    exercise.duration,
                    "",
                    "",
                    exercise.primary_angle,
                    exercise.secondary_angle,
                    exercise.primary_compensation,
                    exercise.max_registered_angle,
                    exercise.repetitions_done,
                    exercise.repetitions_todo,
                    exercise.time_forth,
                    exercise.time_back,
                    exercise.time_rest,
                    exercise.time_work,
                    SIDES[exercise.side_id!! - 1],
                    exercise.typology_code,
                    exercise.completed,
                    exercise.skipped,
                    true
                )

            }
        }

        // Evaluations are read here but stored last, after all strength data.
        val evaluations: List<EvaluationResult>? = response.data?.evaluation_results
        val strengthEvaluation: List<StrengthResult>? = response.data?.strength_results

        // A null or empty strength list skips the whole nested block.
        if (!strengthEvaluation.isNullOrEmpty()) {
            for (strengthSession in strengthEvaluation) {
                // The row is passed with 0 in its first field; session_hash is what ties this
                // session to its muscle and repetition rows below.
                forceSessionVM.insertSession(
                    ForceSession(
                        0,
                        strengthSession.execution_datetime,
                        strengthSession.patient_id,
                        strengthSession.repetition_number,
                        strengthSession.session_hash,
                        strengthSession.strength_evaluation_body_part_id,
                        strengthSession.time_rest,
                        strengthSession.time_work,
                        true
                    )
                )

                // Muscles are stored right after their session, one row per muscle with its left
                // and right averages.
                for (strengthMuscle in strengthSession.strength_muscle_results) {
                    forceSessionMuscleVM.insertForceSessionMuscle(
                        ForceSessionMuscle(
                            0,
                            strengthMuscle.avg_strength_left,
                            strengthMuscle.avg_strength_right,
                            strengthMuscle.patient_id,
                            strengthMuscle.session_hash,
                            strengthMuscle.strength_evaluation_muscle_id,
                            strengthMuscle.has_side,
                            true
                        )
                    )

                    // Repetition rows take patient_id, session_hash and the muscle id from the
                    // enclosing muscle, not from the repetition itself; only max_value, repetition
                    // and side_id come from the repetition.
                    for (strengthMuscleRepetition in strengthMuscle.strength_muscle_repetition_results) {
                        forceSessionMuscleRepetitionVM.insertSession(
                            ForceSessionMuscleRepetition(
                                0,
                                strengthMuscleRepetition.max_value,
                                strengthMuscle.patient_id,
                                strengthMuscleRepetition.repetition,
                                null,
                                strengthMuscle.session_hash,
                                strengthMuscleRepetition.side_id,
                                strengthMuscle.strength_evaluation_muscle_id,
                                true
                            )
                        )
                    }
                }
            }
        }

        // Stored after exercises and strength data, just before the dialog closes.
        if (!evaluations.isNullOrEmpty()) {
            for (eval in evaluations) {
                // Evaluations without a session_id are skipped entirely, including all their
                // nested values.
                if (eval.session_id != null) {
                    // Maps the numeric side to a label, e.g. 3 gives "both"; null or any other
                    // number gives an empty string.
                    val sideEval = when (eval.side_id) {
                        1 -> "left"
                        2 -> "right"
                        3 -> "both"
                        else -> ""
                    }

                    // The body part id is passed for both of the first two id fields.
                    evaluationsResultsVm.insertEvaluationResult(
                        EvaluationsResults(
                            eval.id,
                            eval.euleriagym_evaluation_body_part_id,
                            eval.euleriagym_evaluation_body_part_id,
                            eval.patient_id,
                            eval.session_id,
                            sideEval,
                            eval.repetition_number,
                            eval.rest_time,
                            eval.execution_datetime,
                            true
                        )
                    )
                    // Each nested value row carries its own side, mapped the same way as the
                    // evaluation's side.
                    for (evaluationResult in eval.euleriagym_evaluation_results) {

                        val side = when (evaluationResult.side_id) {
                            1 -> "left"
                            2 -> "right"
                            3 -> "both"
                            else -> ""
                        }

                        // Picks the stored text: values null and max_value 12 gives "12"; both
                        // null gives "0"; otherwise values is used as is.
                        val value = if (evaluationResult.values == null && evaluationResult.max_value != null) {
                            evaluationResult.max_value.toString()
                        } else if (evaluationResult.values == null && evaluationResult.max_value == null) {
                            "0"
                        } else {
                            evaluationResult.values!!
                        }

                        // The average falls back to the maximum, then to 0: avg null with max 7
                        // stores 7, and all null stores 0 for min, max and avg.
                        val resultCaseOfNoAvg = evaluationResult.max_value ?: 0

                        evaluationResultsValuesVm.insertEvalResultsValue(
                            EvaluationResultsValues(
                                0,
                                evaluationResult.euleriagym_evaluation_id,
                                evaluationResult.euleriagym_evaluation_movement_id,
                                side,
                                evaluationResult.min_value ?: 0,
                                evaluationResult.max_value ?: 0,
                                evaluationResult.avg_value ?: resultCaseOfNoAvg,
                                value
                            )
                        )
                    }
                }
            }
        }
        // Closed only after every insert call has been issued, so the dialog stays up for the
        // whole write.
        dataSynchronization.dismiss()
    }


    /**
     * Reacts to the download reply; Success and Error are handled, and any other state, such as
     * loading, does nothing.
     */
    private fun setObservers21(response: Resource<NewResultsResponse>) {
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo(
                    "$TAG specificUserExerciseHistoryResponse sending ${response.message}"
                )

                // Any successful reply means the server is reachable.
                ntVW.setIsConnectionOnFlag(true)

                val headers = response.headers

                // A successful reply must carry headers; they are handed on before any local data
                // is touched.
                loginSessionManagement(headers!!)

                // All six clears use the current patient's id, which must already be set in
                // mUserInformation, so the old rows are removed before the new reply is passed on.
                forceSessionVM.clearAllSessionsForUser(mUserInformation?.mUserId?.value!!)
                forceSessionMuscleVM.clearAllSessionsMuscleByPatient(mUserInformation?.mUserId?.value!!)
                forceSessionMuscleRepetitionVM.clearAllSessionsRepetitionByPatient(mUserInformation?.mUserId?.value!!)

                evaluationsResultsVm.clearEvaluationsResultsBasedOnPatient(mUserInformation?.mUserId?.value!!)

                resultVM.deleteResult(mUserInformation?.mUserId?.value!!)
                resultsBalanceVM.clearBalanceEvaluationsResultsBasedOnPatient(mUserInformation?.mUserId?.value!!)

                lifecycleScope.launch {
                }

                // The no-argument Handler posts to the current thread's looper; after 100 ms it
                // passes this fragment and the same reply on, so this runs after the clear calls
                // above have been issued.
                val handler = Handler()
                handler.postDelayed({
                    setObserversLambda121Lambda120(this, response)
                }, 100)

            }
            is Resource.Error -> {
                KotlinLogger.logInfo(
                    "$TAG specificUserExerciseHistoryResponse sending ${response.message}"
                )

                // Only "502" counts as the server being unreachable; any other error message still
                // sets the connection flag to true.
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    // "401" additionally opens the connection dialog on top of setting the flag.
                    if (response.message == "401") {
                        internetConnectionDialog.show()
                    }
                } else {
                    //Ip is offline
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
            else -> {}
        }
    }

    /**
     * Created elsewhere before a download starts; dismissed once storeDownloadedResults has issued
     * its writes.
     */
    lateinit var dataSynchronization: DataSynchronization

    /**
     * Shown on a "401" error reply.
     */
    private lateinit var internetConnectionDialog: InternetConnectionDialog



    /**
     * Source of the patient id used by every clear call on success; it must hold a non-null id by
     * the time a successful reply arrives.
     */
    var mUserInformation: UserDetailListViewModel? = null




}
