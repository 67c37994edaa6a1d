/*
 * Uploads a finished session to the server as a chain of calls, where each response handler starts
 * the next send, so no request begins before the previous one is answered. handleShouldSendSession
 * resets the result counter and sends the session's sequence if one is set; otherwise it sends the
 * first result. handleSingleSequenceResponse then sends the result at the current counter, and
 * handleResultResponseForNotPending advances the counter and sends the next result until the list
 * runs out. The pending path works the same way with its own lists and counters. Error responses
 * carry the HTTP status as a string in message; "502" clears the connection flag, and any other
 * status sets it.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel

class PatientMainActivityFragment : Fragment(), DotScannerCallback,
    View.OnClickListener, SensorClickInterface,
    ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback,
    LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Used as a log prefix so log lines from these handlers can be traced back to this class.
     */
    private val TAG = PatientMainActivityFragment::class.java.simpleName
    /**
     * The sequence of the current session. When it is set, it is sent before any result, and it is
     * deleted locally once the server answers with success, 401, 403 or 404.
     */
    private var sequenceToSend: Sequences? = null
    var isPendingSequence = false
    private var listOfResultsToSendForNonPendingSequence: MutableList<Results>? = null
    /**
     * Index of the next non-pending result to send. It is reset to 0 for each session and
     * incremented when each result response arrives, so it then points one past the result just
     * answered.
     */
    private var contListOfNonPendingResut = 0
    var listOfPendingResultsToSend: List<Results>? = null
    /**
     * Index into listOfPendingResultsToSend. It is read here when the first pending result is sent
     * after a sequence succeeds.
     */
    var contListOfPendingResut = 0
    var pendingSequencesToSend: List<Sequences>? = null
    /**
     * Counts the pending sequence responses received so far. The entry just answered is therefore
     * at contListOfPendingSequences - 1.
     */
    var contListOfPendingSequences = 0
    var showTheToast = false
    private lateinit var diconnectingDialog: DisconnectingDialog
    lateinit var internetConnectionDialog: InternetConnectionDialog

    var mExerciseInformation: ExerciseDetailViewModel? = null

    /**
     * Only acts when shouldSendSession is true. A false value leaves all state unchanged.
     */
    private fun handleShouldSendSession(shouldSendSession: Boolean) {
        if (shouldSendSession) {
            // Act based on shouldSendSession
            showTheToast = true
            isPendingSequence = false
            // The counter must be zero before the first send, because both the sequence and result
            // handlers index the result list with it.
            contListOfNonPendingResut = 0
            getSequenceToSend(mExerciseInformation?.idSesssione!!)
            getResultsToSendBySessionID(mExerciseInformation?.idSesssione!!)
            // For a sequence, the disconnecting dialog is told whether this is the sequence's end
            // and is then shown. It stays up until the last result response dismisses it.
            if(mExerciseInformation?.isASequence!!){
                if(mExerciseInformation?.isASequence!!){
                    if (mExerciseInformation?.isEndOfSequence!!) {
                        diconnectingDialog.idEndOfSequence(true)
                    } else {
                        diconnectingDialog.idEndOfSequence(false)
                    }
                    diconnectingDialog.show()
                }
            }
            // The send runs 300 ms later on the looper of the calling thread. With no network
            // connection nothing is sent, and no dialog is shown either.
            Handler().postDelayed({
                if (ntVW.hasNetworkConnection()){
                    if (lsVM.logSession != null) {
                        // A sequence takes priority over results. The first result is sent from
                        // handleSingleSequenceResponse once the sequence succeeds, not here.
                        if (sequenceToSend != null) {
                            ntVW.sendSingleSequence2(lsVM.logSession!!,SequenceToSend(sequenceToSend!!))
                        }
                            else if (listOfResultsToSendForNonPendingSequence != null
                            && listOfResultsToSendForNonPendingSequence!!.isNotEmpty()) {
                                // The check reads element 0, and because the counter was just
                                // reset to 0, that is also the element sent.
                                if (listOfResultsToSendForNonPendingSequence!![0].euleriagym_saved_sequence_id != null && lsVM.logSession != null) {
                                    ntVW.sendResultForNonPending2(
                                        lsVM.logSession!!,
                                        ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                                    )
                                }
                            }
                    } else {
                        // Reached only when a network connection exists but there is no login
                        // session.
                        internetConnectionDialog.show()
                    }
                }
            }, 300)
        }
    }

    private fun handleSingleSequenceResponse(response: Resource<List<Sequences>>) {
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo("$TAG singleSequenceResponse2 sending " + response.message)
                ntVW.setIsConnectionOnFlag(true)
                loginSessionManagement(headers = response.headers!!)
                // The local copy of the sequence is deleted only after the server accepts it.
                sequencesVM.deleteSequence2(sequenceToSend)
                Handler().postDelayed({
                    if (listOfResultsToSendForNonPendingSequence != null) {
                        val list = listOfResultsToSendForNonPendingSequence
                        if (list != null) {
                            val cont = contListOfNonPendingResut
                            // Guards against an empty result list. With zero results the counter 0
                            // is not below a size of 0, so nothing more is sent.
                            if (cont < list.size && lsVM.logSession!=null) {
                                ntVW.sendResultForNonPending2(
                                    lsVM.logSession!!,
                                    ResultToSend(list[contListOfNonPendingResut])
                                )
                            }
                        }
                    }
                }, 50)


            }

            is Resource.Error -> {
                KotlinLogger.logInfo("$TAG singleSequenceResponse2 sending " + response.message)
                // A 502 is treated as the connection being down. The sequence is kept, and no
                // result send follows.
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    if (response.message == "401") {
                        // 401, 403 and 404 all record the sequence as failed and delete it
                        // locally. Only 404 passes true, and only 401 also shows the connection
                        // dialog. No result send follows any error.
                        addToFailedSequence(sequenceToSend!!, false)
                        sequencesVM.deleteSequence2(sequenceToSend)
                        internetConnectionDialog.show()
                    }
                    if (response.message == "403") {
                        addToFailedSequence(sequenceToSend!!, false)
                        sequencesVM.deleteSequence2(sequenceToSend)
                    }
                    if (response.message == "404") {
                        addToFailedSequence(sequenceToSend!!, true)
                        sequencesVM.deleteSequence2(sequenceToSend)
                    }
                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
        }
    }

    private fun handleResultResponseForNotPending(response: Resource<ResultResponse>) {
        // The counter is incremented before branching, so the result this response belongs to is
        // at contListOfNonPendingResut - 1 in both the success and the error branch.
        contListOfNonPendingResut++
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending " + response.message)
                ntVW.setIsConnectionOnFlag(true)
                loginSessionManagement(headers = response.headers!!)
                // Marks the answered result as sent, using its session_id and the id returned by
                // the server.
                listOfResultsToSendForNonPendingSequence?.let {
                    resultVM.updatedSendingStatus(
                        it[contListOfNonPendingResut - 1].session_id!!,
                        response.data?.id, true
                    )
                }
                val list = listOfResultsToSendForNonPendingSequence
                if (list != null) {
                    val cont = contListOfNonPendingResut
                    // Example with 3 results: after the first response the counter is 1, and 1 <
                    // 3, so index 1 is sent 50 ms later. After the third response the counter is
                    // 3, which is not below 3, so control falls through to the completion step.
                    if (cont < list.size) {
                        if (lsVM.logSession != null) {
                            Handler().postDelayed({
                                ntVW.sendResultForNonPending2(
                                    lsVM.logSession!!,
                                    ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                                )
                            }, 50)
                        }
                        // Returns so the completion and logout step runs only after the final
                        // result response.
                        return
                    }
                }
                // Reached when the last result has been answered, or when there was no result list
                // at all. In the second case nothing happens.
                if (listOfResultsToSendForNonPendingSequence != null) {
                    if(mExerciseInformation?.isASequence!!) {
                        diconnectingDialog.dismiss()
                        // At the end of a sequence, or when a patient logout is requested, all
                        // sensors are disconnected first. The activity's logout runs 150 ms later.
                        if (mExerciseInformation?.isEndOfSequence!! || mExerciseInformation?.shouldDoLogOutOnPatient!!) {
                            //The finish sessions dialog
                            disconnectAllSensorsOnLogout()
                            Handler().postDelayed({
                                Log.d("stoSensor", "ciao")
                                (activity as PatientMainActivity).logout()
                            }, 150)
                        }
                    }
                }
            }

            is Resource.Error -> {
                // Error responses stop the result chain in this method: no next result is sent,
                // and the completion step is skipped.
                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending " + response.message)
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    if (response.message == "401") {
                        // Uses the id of the result that failed, at counter - 1. Only 404 passes
                        // true, and only 401 also shows the connection dialog.
                        failingResultSendingManagement(
                            listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].id,
                            false
                        )
                        internetConnectionDialog.show()
                    }
                    if (response.message == "403") {
                        failingResultSendingManagement(
                            listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].id,
                            false
                        )
                    }
                    if (response.message == "404") {
                        failingResultSendingManagement(
                            listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].id,
                            true
                        )
                    }
                } else {
                    // On 502 the failed result is not recorded, and the counter still stays
                    // advanced past it.
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
        }
    }

    private fun handleSequenceResponse(response: Resource<List<Sequences>>) {
        // Incremented before branching, so contListOfPendingSequences - 1 is the index of the
        // pending sequence this response answers.
        contListOfPendingSequences++
        when (response) {
            is Resource.Success -> {
                KotlinLogger.logInfo("$TAG sequenceResponse2 sending " + response.message)
                ntVW.setIsConnectionOnFlag(true)
                loginSessionManagement(headers = response.headers!!)
                // The deletion is given both the list and that index, rather than a single
                // sequence.
                sequencesVM.deleteSequence(
                    pendingSequencesToSend,
                    contListOfPendingSequences - 1
                )
                Handler().postDelayed({
                    if (listOfPendingResultsToSend != null) {
                        val list = listOfPendingResultsToSend
                        if (list != null) {
                            val cont = contListOfPendingResut
                            // Sends the pending result at contListOfPendingResut, unless the list
                            // is already exhausted or there is no login session.
                            if (cont < list.size && lsVM.logSession!=null) {
                                ntVW.sendResult2(
                                    lsVM.logSession!!,
                                    ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                                )
                            }
                        }
                    }
                }, 50)
            }

            is Resource.Error -> {
                KotlinLogger.logInfo("$TAG sequenceResponse2 sending " + response.message)
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    // On 401 the sequence at the answered index is recorded as failed and deleted,
                    // and the connection dialog is shown. 403 and 404 go to
                    // failingPendingSequenceManagement instead, with only 404 passing true.
                    if (response.message == "401") {
                        addToFailedSequence(
                            pendingSequencesToSend!![contListOfPendingSequences - 1],
                            false
                        )
                        sequencesVM.deleteSequence(
                            pendingSequencesToSend,
                            contListOfPendingSequences - 1
                        )
                        internetConnectionDialog.show()
                    }
                    if (response.message == "403") {
                        failingPendingSequenceManagement(false)
                    }
                    if (response.message == "404") {
                        failingPendingSequenceManagement(true)
                    }
                } else {
                    // A 502 only clears the connection flag, and the pending sequence is left in
                    // place.
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
        }
    }
}
