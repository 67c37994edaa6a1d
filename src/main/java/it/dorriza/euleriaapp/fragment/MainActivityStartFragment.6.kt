/*
 * Keeps the start screen's state for sensor kits, device settings and uploads that failed earlier,
 * and passes that data to the network view model. The helper methods take the fragment as a
 * parameter and write settings into its view models, using a default whenever the stored value is
 * null. Failed sequences and failed results are read from their lists at the index held in their
 * counters, and resendFailedData sends each only while the connection flag is true. Pending
 * balance-evaluation results are sent one per call, and their counter is advanced before each
 * send.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.FailedResults
import it.dorriza.euleriaapp.data.FailedSequences
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import java.util.TreeMap

/**
 * Serves as the single listener for clicks, sensor scanning, device, measurement and battery
 * callbacks, and for the internet-connection and save-user dialogs.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    /**
     * Nullable, so every setting helper writes through a safe call and does nothing while this is
     * null.
     */
    private  var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    private  var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null


    /**
     * Read with !! when a balance evaluation is sent; useLoginSession keeps it equal to
     * lsVM.logSession.
     */
    var loginSession : LoginSession? = null



    /**
     * The counter below holds the index of the next entry to resend; the send methods read it but
     * never change it.
     */
    private var listOfFailedSequences : List<FailedSequences>? = null
    private var contListOfFailedSequences = 0
    private var listOfFailedResults : List<FailedResults>? = null
    private var contListOfFailedResults = 0

    /**
     * Entries are picked by balanceEvalPendingCont, not removed once sent.
     */
    var balanceEvalPendingSessionRequest : ArrayList<BalanceEvaluationResultToSend>? = null


    /**
     * The clicked view is ignored; requireActivity throws IllegalStateException if the fragment is
     * not attached to an activity.
     */
    private fun hideSoftKeyboardOnClick(fragment: MainActivityStartFragment, it: View) {
        fragment.hideSoftKeyboard(fragment.requireActivity())
    }


    /**
     * A null session leaves both fields unchanged; setting both together keeps the checks on
     * lsVM.logSession in line with the !! on loginSession.
     */
    private fun useLoginSession(fragment: MainActivityStartFragment, logSession : LoginSession?) {
        logSession?.let{
            fragment.loginSession = it
            fragment.lsVM.logSession = it
        }

    }


    private fun applyMusicStatus(fragment: MainActivityStartFragment, status: Boolean?) {

        // A missing value means music is on.
        fragment.mDeviceInformationViewModel?.musicStatus = status ?: true
    }


    private fun applyCompensationStatus(fragment: MainActivityStartFragment, status: Boolean?) {

        // A missing value means compensation is on.
        fragment.mDeviceInformationViewModel?.compensationStatus = status ?: true
    }


    private fun applyMusicVolume(fragment: MainActivityStartFragment, volume: Float?) {
        // A missing volume falls back to 0.1.
        fragment.mDeviceInformationViewModel?.musicVolume = volume ?: 0.1f
    }


    private fun applyMeasuringUnit(fragment: MainActivityStartFragment, unit: String?) {
        // Logs the raw value before the default applies, so a missing unit shows as "null".
        Log.d("theMeasuringOne", unit.toString())
        fragment.evaluationsDetailsVM?.measuringUnit = unit ?: "newton"
    }


    private fun showScannedKits(fragment: MainActivityStartFragment, discoveredKits : List<ProductSensor>) {

        // The adapter's item list and selection list must have the same length, so both are
        // replaced together.
        fragment.hardwareAdapter.updateList(discoveredKits)
        // one unselected entry per discovered kit
        val temp = ArrayList<Boolean>()
        val sensorsNumber = discoveredKits.size
        // The guard is needed because do-while would add one entry even for an empty list; for
        // example, 3 kits give [false, false, false] and 0 kits give an empty list.
        if (sensorsNumber > 0) {
            do {
                temp.add(false)
            } while (temp.size < sensorsNumber)
        }

        fragment.hardwareAdapter.selectionList = temp
    }


    private fun resendFailedData(fragment: MainActivityStartFragment) {
        // The !! throws NullPointerException if the connection flag has no value. Sequences are
        // sent before results, each at its current counter, and neither counter moves here.
        if (fragment.ntVW.isConnectionOn.value!!) {
            fragment.sendNextFailedSequence(fragment.contListOfFailedSequences)
            //now the results are sent
            fragment.sendNextFailedResult(fragment.contListOfFailedResults)

        }
    }


    /**
     * Create a view pair for Dot selection, to prevent duplicated Dot being selected.
     */
    private fun createKitMap2(kitList : List<ProductSensor>): MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> {
        // TreeMap orders kits by set key; for example, kits with sets B, A, B produce A then B,
        // each holding the first kit seen for that set.
        val kitMap = TreeMap<String, Pair<ProductSensor, MutableList<Boolean>>>()
        for (kit in kitList) {
            // A kit whose set is null throws NullPointerException here.
            val sensorMapping = kitMap[kit.set!!]
            if (sensorMapping == null) {
                // Later kits with the same set are skipped, and each set starts with two
                // unselected flags.
                kitMap[kit.set!!] = Pair(kit, mutableListOf(false, false))
            }
        }
        return kitMap
    }



    /**
     * Does nothing without a session, with a null or empty list, or with an index past the end.
     */
    private fun sendNextFailedSequence(indexOfFailedSequences: Int) {
        if (lsVM.logSession != null) {
            listOfFailedSequences?.let { list ->
                if (list.isNotEmpty()) {
                    if (indexOfFailedSequences < list.size) {

                        // Copies the stored fields into a new Sequences payload, so the record
                        // sent matches the saved one field by field.
                        ntVW.sendFailedSequence2(
                            lsVM.logSession!!,
                            SequenceToSend(
                                Sequences(
                                    list[indexOfFailedSequences].id,
                                    list[indexOfFailedSequences].patient_id,
                                    list[indexOfFailedSequences].gym_saved_sequence_id,
                                    list[indexOfFailedSequences].execution_date,

                                    list[indexOfFailedSequences].session_id,
                                    list[indexOfFailedSequences].duration,
                                    list[indexOfFailedSequences].total_score,
                                    list[indexOfFailedSequences].has_pain
                                )
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * Follows the same guards as sendNextFailedSequence, so an out-of-range index is ignored.
     */
    private fun sendNextFailedResult(indexOfFailedResult: Int) {
        if (lsVM.logSession != null) {
            listOfFailedResults?.let { list ->
                if (list.isNotEmpty()) {
                    if (indexOfFailedResult < list.size) {

                        // Copies every stored field, including the file data and has_been_sent,
                        // into a new Results payload.
                        ntVW.sendFailedResult2(
                            lsVM.logSession!!,
                            ResultToSend(
                                Results(
                                    list[indexOfFailedResult].id,
                                    list[indexOfFailedResult].exercise_id,
                                    list[indexOfFailedResult].gym_saved_sequence_exercise_id,
                                    list[indexOfFailedResult].gym_saved_sequence_id,
                                    list[indexOfFailedResult].patient_id,

                                    list[indexOfFailedResult].session_id,
                                    list[indexOfFailedResult].web_id,
                                    list[indexOfFailedResult].execution_date,
                                    list[indexOfFailedResult].notes,
                                    list[indexOfFailedResult].parameters,
                                    list[indexOfFailedResult].parameters_values,
                                    list[indexOfFailedResult].score,
                                    list[indexOfFailedResult].pain,
                                    list[indexOfFailedResult].rom,

                                    list[indexOfFailedResult].duration,
                                    list[indexOfFailedResult].file,
                                    list[indexOfFailedResult].fileName,
                                    list[indexOfFailedResult].primary_angle,
                                    list[indexOfFailedResult].secondary_angle,
                                    list[indexOfFailedResult].primary_compensation,
                                    list[indexOfFailedResult].max_registered_angle,
                                    list[indexOfFailedResult].repetitions_done,
                                    list[indexOfFailedResult].repetitions_todo,

                                    list[indexOfFailedResult].time_forth,
                                    list[indexOfFailedResult].time_back,
                                    list[indexOfFailedResult].time_rest,
                                    list[indexOfFailedResult].time_work,
                                    list[indexOfFailedResult].side,
                                    list[indexOfFailedResult].typology_code,
                                    list[indexOfFailedResult].completed,
                                    list[indexOfFailedResult].skipped,
                                    list[indexOfFailedResult].has_been_sent
                                )
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * Starts at 0 but is incremented before use, so this method never sends list[0]; the first
     * call sends list[1].
     */
    var balanceEvalPendingCont = 0

    private fun sendNextBalanceEvalResult() {
        // The counter rises even when there is no session or list, so a skipped call still uses up
        // an index; for example, a count of 2 with a size of 3 becomes 3 and sends nothing.
        balanceEvalPendingCont++
        if (lsVM.logSession != null) {
            balanceEvalPendingSessionRequest?.let { list ->
                if (list.isNotEmpty()) {
                    if (balanceEvalPendingCont < list.size) {


                        // The guard checks lsVM.logSession, but this call uses loginSession with
                        // !!. useLoginSession keeps the two equal.
                        ntVW.sendCurrentBalanceEvaluationSessionVM(
                            loginSession!!,
                            list[balanceEvalPendingCont]
                        )


                    }

                }
            }
        }
    }


    /**
     * Stores the sequence with the given sending status through failedSequencesVM. No id is
     * passed, unlike the id read back when resending.
     */
    private fun addToFailedSequence(sequence: Sequences, sendingStatus: Boolean) {
        failedSequencesVM.addFailedSequence(
            FailedSequences(


                sequence.euleriagym_saved_sequence_id,
                sequence.patient_id,

                sequence.execution_date,


                sequence.session_id,
                sequence.duration,

                sequence.total_score,
                sequence.has_pain,

                sendingStatus
            )
        )
    }


}
