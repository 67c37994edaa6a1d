/*
 * Turns server responses, wrapped in Resource, into rows in the local tables behind the fragment's
 * view models: saved sequences with their exercises, an already started personal sequence, the
 * tablet product map and the exercise history. On Success each response handler first passes the
 * response headers to loginSessionManagement, then clears the matching local data, then posts the
 * inserts to a Handler with a short delay (100, 60 or 150 ms), so the inserts run in a later
 * message after the clear call. The handlers take the fragment as a parameter and reach its view
 * models only through it. Errors are only logged, except in the history handler, which sets a
 * connection flag from the error text.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.ExercisesJoin
import it.dorriza.euleriaapp.data.ExercisesResult
import it.dorriza.euleriaapp.data.GymProductMap
import it.dorriza.euleriaapp.data.NewResultsResponse
import it.dorriza.euleriaapp.data.PersonalSequanceResponse
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExericise
import it.dorriza.euleriaapp.data.PersonalSequenceTable
import it.dorriza.euleriaapp.data.SavedSequence
import it.dorriza.euleriaapp.data.SavedSequenceTable
import it.dorriza.euleriaapp.data.SequenceExercise
import it.dorriza.euleriaapp.data.SequenceExercisesTable
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.DataSynchronization
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import kotlin.math.roundToInt

class PatientMainActivityFragment : Fragment(), DotScannerCallback,
    View.OnClickListener, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    //variables declaration globally
    private val TAG: String = PatientMainActivityFragment::class.java.simpleName
    /**
     * Indexed by side_id - 1 in the history handler, so side_id 1 reads SIDES[0] and side_id 2
     * reads SIDES[1]; a side_id of 0 or beyond the list size throws.
     */
    private val SIDES: List<String>
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * Emptied whenever a personal sequence arrives in the personal sequence response.
     */
    var esList : MutableList<ExercisesJoin> = mutableListOf()
    /**
     * Stays 0 until a personal sequence arrives; it is then set to id_saved_sequence inside the
     * delayed block, not at once.
     */
    var sequenceId:Int = 0
    /**
     * Every write to this goes through ?., so the flags and session id are silently skipped while
     * it is null.
     */
    var mExerciseInformation:ExerciseDetailViewModel? = null
    /**
     * The history handler dismisses this after a successful load, so it must be assigned before
     * such a response arrives or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var dataSynchronization: DataSynchronization
    /**
     * Shown by the history handler on a "401" error, so it must be assigned before that can
     * happen.
     */
    lateinit var internetConnectionDialog: InternetConnectionDialog


    /**
     * Writes each saved sequence row and then that sequence's exercise rows, in list order; unlike
     * the handlers below, it clears nothing before inserting.
     */
    private fun storeSavedSequences(
        listOfSavedSequences: List<SavedSequence>,
        fragment: PatientMainActivityFragment
    ) {
        for (sequence: SavedSequence in listOfSavedSequences) {
            // When tools prints as a bracketed list, the brackets and spaces are stripped and the
            // text lowercased, so [Band, Ball] is stored as band,ball.
            fragment.savedSequenceVM.insertSavedSequence(
                SavedSequenceTable(
                    0, sequence.id.toString(),
                    sequence.name, sequence.created_at,
                    sequence.duration,
                    sequence.tools.toString().replace("[", "").replace("]", "")
                        .replace(" ", "").lowercase(), sequence.exercise_count
                )
            )
            for (exercise: SequenceExercise in sequence.sequence_exercises) {
                // Any type other than the three known codes keeps the empty string as its type.
                var esType = ""
                when (exercise.type) {
                    "TYPE_REP" -> esType = "rep"
                    "TYPE_ISO" -> esType = "iso"
                    "TYPE_BAL" -> esType = "balance"
                }
                // exercise_code and tool are lowercased, matching the lowercase tool names stored
                // in the sequence row.
                fragment.sequenceExercisesVm.insertExercise(
                    SequenceExercisesTable(
                        0,
                        exercise.exercise_id,
                        exercise.euleriagym_saved_sequence_exercise_id,
                        exercise.exercise_code.lowercase(),
                        exercise.order,
                        exercise.repetition_number,
                        exercise.saved_sequence_id,
                        exercise.side,
                        exercise.time_back,
                        exercise.time_forth,
                        exercise.time_rest,
                        exercise.time_work,
                        exercise.tool.lowercase(), esType
                    )
                )
            }
        }
    }

    /**
     * Loads an already started personal sequence; on Success with no personal_sequence it only
     * clears the started flag and keeps the existing local rows.
     */
    private fun handlePersonalSequenceResponse(
        fragment: PatientMainActivityFragment,
        resource: Resource<*>
    ) {
        when (resource) {

            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " personalSequenceResponse sending " + resource.message)
                // headers must be non-null on Success, or !! throws before anything is stored.
                fragment.loginSessionManagement(resource.headers!!)
                // A non-null personal_sequence marks both flags true before any rows are written.
                if ((resource.data as PersonalSequanceResponse?)?.personal_sequence != null) {
                    fragment.mExerciseInformation?.hasAnAlreadyStartedSequence = true
                    fragment.mExerciseInformation?.aSequence = true

                    val personal = (resource.data as PersonalSequanceResponse).personal_sequence
                    // The list and the personal table are cleared at once, outside the delay, so
                    // they stay empty for about 100 ms until the delayed inserts run.
                    fragment.esList.clear()
                    fragment.personalSequenceVM.clearAllData()
                    Handler().postDelayed({
                        fragment.personalSequenceVM.insertSavedSequence(
                            PersonalSequenceTable(
                                0, personal.id_saved_sequence, personal.name,
                                personal.score?.roundToInt(), personal.session_id,
                                personal.started_at
                            )
                        )
                        fragment.mExerciseInformation?.let {
                            // session_id must be non-null here whenever mExerciseInformation is
                            // set, or !! throws inside the Handler callback.
                            it.idSesssione = personal.session_id!!
                        }
                        fragment.sequenceId = personal.id_saved_sequence
                        Log.d("provaLista", personal.personal_sequence_exercises.toString())
                        // Every exercise of the personal sequence gets its own row; the type
                        // mapping matches the one used for saved sequences.
                        for (exercise: PersonalSequenceExericise in personal.personal_sequence_exercises) {
                            var esType = ""
                            when (exercise.type) {
                                "TYPE_REP" -> esType = "rep"
                                "TYPE_ISO" -> esType = "iso"
                                "TYPE_BAL" -> esType = "balance"
                            }
                            // Scores are rounded with roundToInt, so 7.5 becomes 8 and 7.4 becomes
                            // 7, and a null score stays null; ex_code and tool are lowercased only
                            // when present.
                            fragment.personalExercisesVm.insertExercise(
                                PersonalSequenceExerciseTable(
                                    0, exercise.exId, exercise.ex_code?.lowercase(),
                                    exercise.order, exercise.repetition_todo,
                                    exercise.euleriagym_saved_sequences_exercise_id,
                                    exercise.saved_sequence_id, exercise.score?.roundToInt(),
                                    exercise.side, exercise.state, exercise.time_back,
                                    exercise.time_forth, exercise.time_rest, exercise.time_work, exercise.tool?.lowercase(),
                                    esType, exercise.pain
                                )
                            )
                        }
                    }, 100)


                } else{
                    // No started sequence: the flag is cleared, but the personal table and esList
                    // keep their earlier contents.
                    fragment.mExerciseInformation?.hasAnAlreadyStartedSequence = false
                }
            }
            is Resource.Error -> {
                // Errors are only logged; the Loading branch does nothing.
                KotlinLogger.logInfo(fragment.TAG + " personalSequenceResponse sending " + resource.message)
            }

            is Resource.Loading -> {
            }
        }
    }

    /**
     * Replaces the tablet product map in both the database table and the in-memory tabletsSet with
     * the products in the response.
     */
    private fun handleUpdateMapResponse(
        fragment: PatientMainActivityFragment,
        resource: Resource<*>
    ) {
        when (resource) {

            is Resource.Success -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " + resource.message)
                fragment.loginSessionManagement(resource.headers!!)
                // Both stores are cleared before the delay, so readers see an empty map for about
                // 60 ms.
                fragment.gymProductMapVM.clearTheTabletMapTable()

                fragment.mDeviceInformationViewModel?.tabletsSet?.clear()
                Handler().postDelayed({
                    // The response data must carry a non-null product list, or !! throws inside
                    // the delayed block after both stores were already cleared.
                    for (product in (resource.data as UpdateMapResoponse?)?.euleriagym_products!!) {
                        fragment.gymProductMapVM.insertTheTabletInTableVM(
                            GymProductMap(
                                0,
                                product.serial,
                                product.version,
                                product.euleriagym_tool?.lowercase()
                            )
                        )
                        // Each product is written to both stores in the same pass, so the table
                        // and the set are filled from the same product list.
                        fragment.mDeviceInformationViewModel?.tabletsSet?.add(
                            TabletCenter(
                                product.serial,
                                product.version
                            )
                        )

                    }
                }, 60)

            }
            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " updateMapResponse sending " + resource.message)
            }

            is Resource.Loading -> {
            }
        }
    }

    /**
     * Reloads the exercise history; Loading has no branch, so it falls through with no effect.
     */
    private fun handleExerciseHistoryResponse(
        fragment: PatientMainActivityFragment,
        response: Resource<*>
    ) {
        when (response) {
            is Resource.Success -> {
                // A success marks the connection as on before anything else is done.
                fragment.ntVW.setIsConnectionOnFlag(true)
                KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
                fragment.loginSessionManagement(response.headers!!)
                // Results are cleared at once; the new ones are added about 150 ms later.
                fragment.resultsViewModel.clearTable()
                Handler().postDelayed({
                    // Each result is stored with its side_id turned into an entry of SIDES, so
                    // side_id must be non-null and inside the list range.
                    for (result: ExercisesResult in (response.data as NewResultsResponse?)?.exercises_results!!) {
                        // side_id is 1-based
                        fragment.resultsViewModel.addNewResult(
                            result.exercise_id, result.euleriagym_saved_sequence_exercise_id,
                            result.euleriagym_saved_sequence_id, result.patient_id, result.session_id,
                            result.id, result.execution_datetime, result.notes, " ", result.parameters_values,
                            result.score, result.pain, result.rom, result.duration, "", "",
                            result.primary_angle, result.secondary_angle, result.primary_compensation,
                            result.max_registered_angle, result.repetitions_done, result.repetitions_todo,
                             result.time_forth,result.time_back, result.time_rest,
                            result.time_work, fragment.SIDES[result.side_id!! - 1],result.typology_code,result.completed,result.skipped,true
                        )
                    }
                    // The synchronization dialog is dismissed only here, after all results were
                    // added; no error branch below dismisses it.
                    fragment.dataSynchronization.dismiss()
                }, 150)

            }

            is Resource.Error -> {
                KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
                // The error message is compared as status text: "502" marks the connection off,
                // "401" marks it on and shows the connection dialog, and any other message marks
                // it on.
                if(response.message.equals("502")){
                    fragment.ntVW.setIsConnectionOnFlag(false)
                } else if (response.message.equals("401")){
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.internetConnectionDialog.show()
                }else {
                    fragment.ntVW.setIsConnectionOnFlag(true)
                }
            }
        }
    }

}
