/*
 * Sends stored sequences and results one item at a time, and handles failed sends and login
 * headers. Each upload list has an index counter that points at the next item, so a failure
 * handler treats counter minus one as the item that just failed. A failure handler records that
 * item as failed, marks its sending status, then posts the next send on a main-thread Handler
 * after a short delay. When the pending results run out,
 * checkIfThereAreStillPendingSequencesOrResults moves to the next pending sequence, or to results
 * with no sequence and finally a patient request. loginSessionManagement replaces the stored login
 * session when the response headers carry a new, complete one.
 */
package it.dorriza.euleriaapp.fragment

import android.app.Activity
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import java.util.Locale
import okhttp3.Headers

class MainActivityStartFragment : Fragment(),
    View.OnClickListener,
    DotScannerCallback,
    SensorClickInterface,
    ScanClickInterface,
    BatteryChangedInterface,
    DotDeviceCallback,
    DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {


    // region Declarations
    var isPendingSequence = false

    /**
     * Read with !! when the whole chain ends and getPatients2 is called, so it must be set before
     * the last pending send can finish.
     */
    var loginSession: LoginSession? = null

    /**
     * Paired with contListOfPendingResut; it is reloaded per sequence session and then for results
     * with no sequence.
     */
    var listOfPendingResultsToSend: List<Results>? = null

    /**
     * Paired with contListOfNonPendingResut; a failure handler resets that counter to 0 once the
     * list is used up or is null.
     */
    private var listOfResultsToSendForNonPendingSequence: List<Results>? = null
    /**
     * Paired with contListOfResultUpdate; each item's web_id is passed as well as its body when
     * its update is sent.
     */
    var listOfResultsUpdateToSend: List<Results>? = null
    /**
     * Paired with contListOfPendingSequences, which says which sequence's results are being sent.
     */
    var pendingSequencesToSend: List<Sequences>? = null

    /**
     * lateinit, so it must be assigned before the chain reaches the final else branch, or clear()
     * throws UninitializedPropertyAccessException.
     */
    lateinit var emptylist: ArrayList<ParameterValues>

    /**
     * Each counter holds the index of the next item to send in its list; the failure handlers read
     * counter - 1 and compare the counter with the list size to decide whether to go on.
     */
    private var contListOfNonPendingResut = 0
    var contListOfPendingResut = 0
    var contListOfPendingSequences = 0
    private var contListOfResultUpdate = 0

    /**
     * Moves the failed sequence at counter - 1 (counter 2 means index 1) into the failed store
     * with status and deletes it. 100 ms later it sends the current pending result if one remains
     * and a log session exists.
     */
    private fun failingPendingSequenceManagement(status: Boolean) {
        if (pendingSequencesToSend != null) {
            if (pendingSequencesToSend?.size!! > 0) {
                addToFailedSequence(
                    pendingSequencesToSend?.get(contListOfPendingSequences - 1)!!, status
                )
                getSequencesVM().deleteSequence(
                    pendingSequencesToSend,
                    contListOfPendingSequences - 1
                )
            }
        }
        Log.d("invioDeiRisultati"," failingPendingSequenceManagement nel if $contListOfPendingResut")
        // The posted lambda reads the fields when it runs, not when it is posted, so changes made
        // within the delay change what is sent.
        Handler().postDelayed({
            if (listOfPendingResultsToSend != null) {
                if (contListOfPendingResut < listOfPendingResultsToSend?.size!!) {
                    if (getLsVM().getLogSession() != null) {
                        getNtVW().sendResult2(
                            getLsVM().getLogSession()!!,
                            ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                        )
                    }
                }
            }
        }, 100)

    }

    private fun checkIfThereAreStillPendingSequencesOrResults() {
        // With && the size is read only when isPendingSequence is true, and then
        // pendingSequencesToSend must be non-null because of !!.
        if (isPendingSequence && contListOfPendingSequences < pendingSequencesToSend?.size!!) {
            Log.d("invioDeiRisultati"," checkIfThereAreStillPendingSequencesOrResults nel if $contListOfPendingSequences")
            // Reset so the results loaded for the next sequence's session are sent from index 0.
            contListOfPendingResut = 0
            // The results are picked by the sequence's session_id, which must be non-null.
            getPendingResultsToSendBySessionID(
                pendingSequencesToSend!![contListOfPendingSequences].session_id!!
            )

            // The sequence itself is sent 50 ms after its results are requested, using the counter
            // value at that moment.
            Handler().postDelayed(
                {
                    if (pendingSequencesToSend != null && getLsVM().getLogSession() != null) {
                        getNtVW().sendSequence2(
                            getLsVM().getLogSession()!!,
                            SequenceToSend(pendingSequencesToSend!![contListOfPendingSequences])
                        )
                    }
                }, 50
            )

        } else {
            // No pending sequence is left, so both counters go back to 0 and the results with no
            // sequence are sent.
            getAllPendingResultsWithOutSequence()
            contListOfPendingSequences = 0
            contListOfPendingResut = 0
            Log.d("invioDeiRisultati"," checkIfThereAreStillPendingSequencesOrResults nel else $listOfPendingResultsToSend")

            Handler().postDelayed({

                // listOfPendingResultsToSend must be non-null by now (!!); with the counter just
                // reset, this sends index 0 when the list has items.
                if (listOfPendingResultsToSend!!.size > 0
                    && contListOfPendingResut < listOfPendingResultsToSend!!.size
                ) {

                    getNtVW().sendResult2(
                        getLsVM().getLogSession()!!,
                        ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                    )

                } else {
                    // End of the chain. Patients are requested with the device language code from
                    // Locale, and emptylist is reset to a single ParameterValues entry.
                    getNtVW().getPatients2(
                        loginSession!!,
                        Locale.getDefault().language
                    )
                    emptylist.clear()
                    emptylist.add(
                        ParameterValues(
                            "",
                            "",
                            "",
                            "",
                            ""
                        )
                    )
                }
            }, 200)

        }

    }

    /**
     * Copies every field of result, in order, plus sendingStatus into the failed store. The
     * arguments are positional, so their order must match the parameters of addNewResult.
     */
    private fun addToFailedResults(result: Results, sendingStatus: Boolean) {
        getFailedResultsVM().addNewResult(
            result.exercise_id,
            result.euleriagym_saved_sequence_exercise_id,
            result.euleriagym_saved_sequence_id,
            result.patient_id,
            result.session_id,
            result.web_id,
            result.execution_date,
            result.notes,
            result.parameters,
            result.parameters_values,
            result.score,
            result.pain,
            result.rom,
            result.duration,
            result.file,
            result.fileName,
            result.primary_angle,
            result.secondary_angle,
            result.primary_compensation,
            result.max_registered_angle,
            result.repetitions_done,
            result.repetitions_todo,
            result.time_forth,
            result.time_back,
            result.time_rest,
            result.time_work,
            result.side,
            result.typology_code,
            result.completed,
            result.skipped,
            sendingStatus
        )
    }

    /**
     * Failure path for result updates. It marks and stores the item at counter - 1, then sends the
     * next update after 50 ms or resets the counter. Unlike the pending path, nothing else is
     * chained when the list is finished.
     */
    private fun failingResultUpdateSendingManagement(code: Int, status: Boolean) {

        if (listOfResultsUpdateToSend != null) {
            // The failed status is set by the result's session_id, so it must be non-null.
            getResultVM().updatedSendingStatusWhenFailed(
                listOfResultsUpdateToSend!![contListOfResultUpdate - 1].session_id!!, code, true
            )
            addToFailedResults(listOfResultsUpdateToSend!![contListOfResultUpdate - 1], status)

        }

        if (listOfResultsUpdateToSend != null) {
            // Example: with 3 updates, a failure at counter 2 sends index 2; a failure at counter
            // 3 resets the counter to 0.
            if (contListOfResultUpdate < listOfResultsUpdateToSend!!.size) {
                if (getLsVM().getLogSession() != null) {
                    Handler().postDelayed({
                        // web_id is read with !!, so an update without one throws when the lambda
                        // runs.
                        getNtVW().sendResultUpdate2(
                            getLsVM().getLogSession()!!,
                            listOfResultsUpdateToSend!![contListOfResultUpdate].web_id!!,
                            ResultToSend(listOfResultsUpdateToSend!![contListOfResultUpdate])
                        )
                    }, 50)
                }
            } else {
                contListOfResultUpdate = 0
            }

        } else {
            contListOfResultUpdate = 0

        }
    }


    /**
     * Same pattern for results of a non-pending sequence, with a 100 ms delay before the next
     * send.
     */
    private fun failingResultSendingManagement(code: Int, status: Boolean) {
        if (listOfResultsToSendForNonPendingSequence != null) {
            getResultVM().updatedSendingStatusWhenFailed(
                listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1].session_id!!,
                code, true
            )
            addToFailedResults(
                listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut - 1],
                status
            )
        }
        if (listOfResultsToSendForNonPendingSequence != null) {
            if (contListOfNonPendingResut < listOfResultsToSendForNonPendingSequence!!.size) {
                if (getLsVM().getLogSession() != null) {
                    Handler().postDelayed({
                        getNtVW().sendResultForNonPending2(
                            getLsVM().getLogSession()!!,
                            ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut])
                        )
                    }, 100)
                }

            } else {
                contListOfNonPendingResut = 0
            }
        } else {
            contListOfNonPendingResut = 0

        }


    }

    /**
     * Failure path for pending results. Once the list is used up or null, control passes to
     * checkIfThereAreStillPendingSequencesOrResults, which is how the chain moves on to the next
     * sequence.
     */
    private fun failingPendingResultSendingManagement(code: Int, status: Boolean) {

        if (listOfPendingResultsToSend != null) {
            getResultVM().updatedSendingStatusWhenFailed(
                listOfPendingResultsToSend!![contListOfPendingResut - 1].session_id!!, code, true
            )
            Log.d("invioDeiRisultati"," failingPendingResultSendingManagement " +
                    listOfPendingResultsToSend
            )
            addToFailedResults(listOfPendingResultsToSend!![contListOfPendingResut - 1], status)
        }
        if (listOfPendingResultsToSend != null) {
            if (contListOfPendingResut < listOfPendingResultsToSend!!.size) {
                if (getLsVM().getLogSession() != null) {
                    Handler().postDelayed({
                        getNtVW().sendResult2(
                            getLsVM().getLogSession()!!,
                            ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut])
                        )
                    }, 50)
                }
            } else {
                checkIfThereAreStillPendingSequencesOrResults()
            }
        } else {
            checkIfThereAreStillPendingSequencesOrResults()
        }
    }

    /**
     * Each value is the last header of that name, or null when the header is absent.
     */
    private fun loginSessionManagement(headers: Headers) {
        val expiry: String? = headers["expiry"]
        val access_token: String? = headers["access-token"]
        val client: String? = headers["client"]
        val uid: String? = headers["uid"]
        val token_type: String? = headers["token-type"]
        val new_loginSession = LoginSession(
            getNtVW().idProfessional,
            access_token,
            client,
            expiry,
            uid,
            token_type,
            true
        )
        // Compared with equals; a matching session leaves the store as it is.
        if (getLsVM().getLogSession() != new_loginSession) {
            // If any of the five values is missing or blank, the stored session is kept.
            if (!new_loginSession.expiry.isNullOrBlank()
                && !new_loginSession.client.isNullOrBlank()
                && !new_loginSession.access_token.isNullOrBlank()
                && !new_loginSession.uid.isNullOrBlank()
                && !new_loginSession.token_type.isNullOrBlank()
            ) {
                // The new session is added 60 ms after the clear is requested.
                // Utils.addLoginSession gets the raw headers, so new_loginSession is only used for
                // the checks above.
                getLsVM().clearLoginSessionTable()
                Handler().postDelayed(
                    {
                        Utils.addLoginSession(
                            getNtVW().idProfessional,
                            headers,
                            getLsVM(),
                            true
                        )
                    },
                    60
                )

            }
        }
    }

    /**
     * Declared inside the fragment, so it can only be called in this class's scope; it hides the
     * keyboard for the focused view's window.
     */
    fun Activity.hideSoftKeyboard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }
}
