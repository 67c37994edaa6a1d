/*
 * Handles failed uploads of exercise results and sequences, and refreshes the login session from
 * response headers. Three queues are walked by index counters: pending results, results of a
 * non-pending sequence, and previously failed results. When a send fails, the item just tried (at
 * counter minus one) is marked failed in the result store and copied into the failed-results or
 * failed-sequences store. The next item, at the counter itself, is then posted after a short
 * delay. Once a pending queue is used up, checkIfThereAreStillPendingResultsOrSequencesAndSendThem
 * is posted again, so sending goes on from the stored data.
 */
package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.FailedResults
import it.dorriza.euleriaapp.data.FailedSequences
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import okhttp3.Headers

/**
 * Acts as listener for the Dot scanner, device and measurement callbacks, for clicks, sensor, scan
 * and battery events, and for the logout, connection and tool dialogs, so one instance receives
 * all those events.
 */
class PatientMainActivityFragment() : Fragment(), DotScannerCallback, View.OnClickListener, SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback, LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface, ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface, ToolAssociatedDialog.ToolAssociatedInterface

{

    // The failure handlers treat each counter as the position of the next item to send and counter
    // - 1 as the item whose send just failed. So a counter must be at least 1 whenever its handler
    // runs on a non-null list.
    private var contListOfPendingResut: Int = 0
    private var contListOfPendingSequences: Int = 0
    // These lists stay null until a batch is loaded; while a list is null, the failure handlers
    // skip the bookkeeping for that queue.
    private var pendingSequencesToSend: List<Sequences>? = null
    private var listOfPendingResultsToSend: List<Results>? = null

    private var contListOfNonPendingResut: Int = 0
    private var listOfResultsToSendForNonPendingSequence: List<Results>? = null

    // Failed results are resent one at a time by index; sendNextFailedResult sets
    // contListOfFailedResults back to 0 once it runs out of items.
    private var contListOfFailedResults: Int = 0
    private var listOfFailedResults: List<FailedResults>? = null

    // Copies the sequence into a new FailedSequences record with id 0 and the given status, then
    // hands it to failedSequencesVM for storage.
    private fun addToFailedSequence ( s: Sequences, status: Boolean) {
        val fseq: FailedSequences = FailedSequences(
             0,
                s.euleriagym_saved_sequence_id,
                s.patient_id,
                s.execution_date,
                s.session_id,
                s.duration,
                s.total_score,
                s.has_pain,
                status,
                1,
                null
        )

        failedSequencesVM.addFailedSequence(fseq)
    }

    // Passes every field of the result, in order, plus the status to failedResultsVM.addNewResult,
    // so the failed store keeps a full copy that sendNextFailedResult can later rebuild.
    private fun addToFailedResults ( r: Results, status: Boolean) {
        failedResultsVM.addNewResult(
            r.exercise_id,
            r.euleriagym_saved_sequence_exercise_id,
            r.euleriagym_saved_sequence_id,
            r.patient_id,
            r.session_id,
            r.web_id,
            r.execution_date,
            r.notes,
            r.parameters,
            r.parameters_values,
            r.score,
            r.pain,
            r.rom,
            r.duration,
            r.file,
            r.fileName,
            r.primary_angle,
            r.secondary_angle,
            r.primary_compensation,
            r.max_registered_angle,
            r.repetitions_done,
            r.repetitions_todo,
            r.time_forth,
            r.time_back,
            r.time_rest,
            r.time_work,
            r.side,
            r.typology_code,
            r.completed,
            r.skipped,
            status
        )
    }

    private fun sendNextFailedResult(indexOfFailedResult: Int) {

        // Sends only when a session exists and the index lies inside the list. With 3 failed
        // results, index 2 sends the last one, while index 3 falls through to resetting the
        // counter; a missing session also resets it.
        if ( lsVM.logSession != null && listOfFailedResults?.size!! > 0 && indexOfFailedResult < listOfFailedResults?.size!!)
        // Rebuilds a Results from the stored failed entry field by field, with has_been_sent in
        // the last slot, and wraps it in ResultToSend for ntVW.
        ntVW.sendFailedResult2(lsVM.logSession!!,
                        ResultToSend(Results(
                            listOfFailedResults!![indexOfFailedResult].id,
                            listOfFailedResults!![indexOfFailedResult].exercise_id,
                            listOfFailedResults!![indexOfFailedResult].gym_saved_sequence_exercise_id,
                            listOfFailedResults!![indexOfFailedResult].gym_saved_sequence_id,
                            listOfFailedResults!![indexOfFailedResult].patient_id,
                            listOfFailedResults!![indexOfFailedResult].session_id,
                            listOfFailedResults!![indexOfFailedResult].web_id,
                            listOfFailedResults!![indexOfFailedResult].execution_date,
                            listOfFailedResults!![indexOfFailedResult].notes,
                            listOfFailedResults!![indexOfFailedResult].parameters,
                            listOfFailedResults!![indexOfFailedResult].parameters_values,
                            listOfFailedResults!![indexOfFailedResult].score,
                            listOfFailedResults!![indexOfFailedResult].pain,
                            listOfFailedResults!![indexOfFailedResult].rom,
                            listOfFailedResults!![indexOfFailedResult].duration,
                            listOfFailedResults!![indexOfFailedResult].file,
                            listOfFailedResults!![indexOfFailedResult].fileName,
                            listOfFailedResults!![indexOfFailedResult].primary_angle,
                            listOfFailedResults!![indexOfFailedResult].secondary_angle,
                            listOfFailedResults!![indexOfFailedResult].primary_compensation,
                            listOfFailedResults!![indexOfFailedResult].max_registered_angle,
                            listOfFailedResults!![indexOfFailedResult].repetitions_done,
                            listOfFailedResults!![indexOfFailedResult].repetitions_todo,
                            listOfFailedResults!![indexOfFailedResult].time_forth,
                            listOfFailedResults!![indexOfFailedResult].time_back,
                            listOfFailedResults!![indexOfFailedResult].time_rest,
                            listOfFailedResults!![indexOfFailedResult].time_work,
                            listOfFailedResults!![indexOfFailedResult].side,
                            listOfFailedResults!![indexOfFailedResult].typology_code,
                            listOfFailedResults!![indexOfFailedResult].completed,
                            listOfFailedResults!![indexOfFailedResult].skipped,
                            listOfFailedResults!![indexOfFailedResult].has_been_sent)))
        else
            contListOfFailedResults = 0
    }

    private fun failingResultSendingManagement(id: Int, status: Boolean) {
        if (listOfResultsToSendForNonPendingSequence != null) {

            // Marks the result just attempted (index counter - 1) as failed, keyed by its
            // session_id and the given id; that session_id must be non-null here.
            resultVM.updatedSendingStatusWhenFailed(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].session_id!!,
                id,
                true
            )
            addToFailedResults(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1], status)
        }

        // More results remain while the counter is below the list size. With size 3 and counter 2,
        // item 1 is recorded as failed and item 2 is posted; with counter 3, item 2 is recorded
        // and the counter goes back to 0.
        if (listOfResultsToSendForNonPendingSequence != null && contListOfNonPendingResut < listOfResultsToSendForNonPendingSequence!!.size ){
            // Sends the next result of the non-pending sequence after a short delay
            if(lsVM.logSession != null) {
                // Handler() binds to the calling thread's Looper. The lambda reads
                // contListOfNonPendingResut when it runs 100 ms later, not when it is posted.
                Handler().postDelayed({
                    ntVW.sendResultForNonPending2(
                        lsVM.logSession!!,
                        ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                    )
                },100 )
            }
        } else {
            contListOfNonPendingResut = 0
        }
    }

    private fun failingPendingResultSendingManagement(id: Int, status: Boolean) {
        if(listOfPendingResultsToSend != null){
            // Same bookkeeping as for non-pending results: the pending item at counter - 1 is
            // marked failed and copied into the failed-results store.
            resultVM.updatedSendingStatusWhenFailed(listOfPendingResultsToSend!![contListOfPendingResut-1].session_id!!, id, true)
            addToFailedResults( listOfPendingResultsToSend!![contListOfPendingResut - 1], status)
        }
            if (listOfPendingResultsToSend != null && contListOfPendingResut < listOfPendingResultsToSend!!.size) {
                // Sends the next pending result after a short delay
                if(lsVM.logSession != null) {
                    // Posts the next pending result 50 ms later; the index is read when the lambda
                    // runs.
                    Handler().postDelayed({
                        ntVW.sendResult2(
                            lsVM.logSession!!,
                            ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                        )
                    }, 50)
                }
            } else {
                // When the pending list is done or null, the counter is not reset here. Control
                // goes back to the pending check after 200 ms to pick up whatever is still
                // waiting.
                Handler().postDelayed(
                    {
                        checkIfThereAreStillPendingResultsOrSequencesAndSendThem()
                    }, 200
                )
        }
    }

    private fun failingPendingSequenceManagement(status: Boolean) {
        // Needs a non-empty list. It records the sequence at counter - 1 as failed, then asks
        // sequencesVM to delete that entry, passing the whole list and the index.
        if(pendingSequencesToSend != null && pendingSequencesToSend!!.size > 0) {
            addToFailedSequence(pendingSequencesToSend!![contListOfPendingSequences - 1], status)
            sequencesVM.deleteSequence(pendingSequencesToSend, contListOfPendingSequences - 1)
        }

        // Runs whether or not a sequence was recorded, so the pending loop always continues 100 ms
        // later.
        Handler().postDelayed({
            checkIfThereAreStillPendingResultsOrSequencesAndSendThem()
        }, 100)
    }

    // Replaces the stored login session when the response headers carry a different, complete one
    @SuppressLint("CheckResult")
    private fun loginSessionManagement(headers: Headers)  {
        // Any missing header becomes a null field in the new session.
        val ls = LoginSession(ntVW.idClient,headers["access-token"],headers["client"],headers["expiry"],headers["uid"], headers["token-type"], false)
        // Compared with equals; a session equal to the stored one leaves the store untouched.
        if(lsVM.logSession != ls) {
            // All five header values must be non-blank, so a partial set of headers never replaces
            // the stored session.
            if (!ls.expiry.isNullOrBlank() && !ls.client.isNullOrBlank() && !ls.access_token.isNullOrBlank() && !ls.uid.isNullOrBlank() && !ls.token_type.isNullOrBlank()) {
                lsVM.clearLoginSessionTable()
                // The table is cleared first. Utils then rebuilds and adds the session from the
                // raw headers 60 ms later on this thread's Looper.
                Handler().postDelayed(
                    {
                        Utils.Companion.addLoginSession(ntVW.idClient, headers, lsVM, false)
                    }, 60
                )
            }
        }
    }

}
