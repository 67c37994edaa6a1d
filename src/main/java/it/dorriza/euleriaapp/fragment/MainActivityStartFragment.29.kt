/*
 * Uploads stored exercise results and pending sequences one request at a time, and reacts to each
 * server reply through observers on the network calls. Each observer raises its own counter as
 * soon as a reply arrives, so counter minus one indexes the item that reply belongs to and the
 * counter itself indexes the next item to send. On success it passes the headers to
 * loginSessionManagement, updates the stored status and posts the next send after a short Handler
 * delay. On error, "502" only clears the connection flag, and other codes route the item to
 * failure handling, which ends that chain. A successful pending sequence starts the pending
 * results, and the last pending result leads to checkIfThereAreStillPendingSequencesOrResults.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel

/**
 * Besides the upload observers, the fragment implements the click, scanner, sensor-click,
 * scan-click, battery, device, measurement and dialog callback interfaces.
 */
class MainActivityStartFragment() : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {
    private
    val TAG:String = MainActivityStartFragment::class.java.getSimpleName()
    // Field containing the information about the exercise and its view-model wathcer
    private var mExerciseInformation: ExerciseDetailViewModel? = null
    /**
     * ResultResponseForNotPending2 reads this list at contListOfNonPendingResut - 1 for the reply
     * just received and at contListOfNonPendingResut for the next send.
     */
    private var listOfResultsToSendForNonPendingSequence: List<Results>? = null
    /**
     * ResultResponse2 and sendPendingResultsAfterSequence both index this list with
     * contListOfPendingResut.
     */
    var listOfPendingResultsToSend: List<Results>? = null
    var pendingSequencesToSend: List<Sequences>? = null
    /**
     * Starts at 0, so after the first reply it is 1 and points back at index 0.
     */
    private var contListOfNonPendingResut:Int = 0
    var contListOfPendingSequences:Int = 0
    var contListOfPendingResut:Int = 0
    /**
     * Set only when the last exercise of a sequence has sent all its results, just before the
     * sensors are disconnected.
     */
    private var isDisconnectionFromLogOut:Boolean = false

    //variable of the progress dialog
    private lateinit var diconnectingDialog: DisconnectingDialog
    /**
     * Shown whenever a send returns "401".
     */
    private lateinit var internetConnectionDialog: InternetConnectionDialog

    /* ##############################
       RESPONSE from sending a not pending result
       ############################## */

    /**
     * Observer of the no pending result sending. It manages the state of the resources response.
     */
    private inner class ResultResponseForNotPending2: Observer<Resource<*>?> {
        override fun onChanged(response: Resource<*>?) {

            // Incrementing first keeps counter - 1 aligned with the result being answered. A null
            // reply matches neither branch below but still advances the counter.
            contListOfNonPendingResut++

            if (response is Resource.Success) {

                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending ${response.message}")

                // Any successful reply marks the connection as up, whatever it had been before.
                ntVW.setIsConnectionOnFlag(true)

                // The success path needs non-null headers and hands them to
                // loginSessionManagement.
                loginSessionManagement(response.headers!!)


                //managing the result status if the headers do not have an error
                if(listOfResultsToSendForNonPendingSequence!=null){
                    // The server id comes from response.data cast to ResultResponse?, and it is
                    // null when data is null.
                    resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!,
                            (response.data as ResultResponse?)?.id, true)
                }

                //sending  the next result
                if(listOfResultsToSendForNonPendingSequence != null){
                    // Example: with 3 results, after the second reply the counter is 2, so index 2
                    // is sent next. After the third reply it is 3, the test fails, and control
                    // reaches the completion block.
                    if(contListOfNonPendingResut < listOfResultsToSendForNonPendingSequence!!.size){
                        //invio del prossimo risultato
                        if (lsVM.logSession != null) {
                            // A 50 ms delay separates the reply from the next request. If
                            // logSession is null, nothing is sent but the method still returns, so
                            // the chain stops.
                            val handler = Handler()
                            handler.postDelayed({
                                ntVW.sendResultForNonPending2(lsVM.logSession!!,
                                        ResultToSend(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut]))
                            }, 50)
                        }
                        // Returning here keeps the completion block from running while results
                        // remain.
                        return
                    }
                }


                //**every results have been sent and managed**
                if (listOfResultsToSendForNonPendingSequence != null && mExerciseInformation?.isASequence!!) {
                    // The dialog is dismissed only when the exercise is part of a sequence.
                    diconnectingDialog.dismiss()                                       //Hiding dialog
                    //we check if the exercise is the last of the sequence and so we need to log out from the mobile device
                    if (mExerciseInformation?.isEndOfSequence!!) {
                        // Marks the disconnection that follows as part of logging out.
                        isDisconnectionFromLogOut = true
                        disconnectAllSensors()
                        //delayed log out after the sensors disconnection
                        val handler = Handler()
                        // The 150 ms delay lets disconnectAllSensors start before
                        // MainActivity.logOut runs.
                        handler.postDelayed({
                            (activity as MainActivity).logOut()
                        }, 150)
                    }
                }
            } else if (response is Resource.Error) {

                KotlinLogger.logInfo("$TAG resultResponseForNotPending2 sending ${response.message}")

                //internet connection check
                if (!response.message.equals("502")) {

                    ntVW.setIsConnectionOnFlag(true)

                    // Each error code below handles the current result and sends nothing further,
                    // so the non-pending chain ends at the first error other than "502".
                    if (response.message.equals("401")) {
                        //show the user info message
                        failingResultSendingManagement(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id!!, false)
                        // The status update here uses the local result id, while the success path
                        // uses the id from the server.
                        resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!, listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id, true)
                        internetConnectionDialog.show()
                    }

                    if (response.message.equals("403")) {
                        failingResultSendingManagement(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id!!, false)
                        resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!, listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id, true)
                    }

                    if (response.message.equals("404")) {
                        // "404" passes true to failingResultSendingManagement, while "401" and
                        // "403" pass false.
                        failingResultSendingManagement(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id!!, true)
                        resultVM.updatedSendingStatus(listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].session_id!!, listOfResultsToSendForNonPendingSequence!![contListOfNonPendingResut-1].id, true)
                    }

                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
        }
    }


    /* ##############################
       RESPONSE FROM SENDING PENDING SEQUENCES
       ############################## */

    /**
     * Observer of the sending of a pending sequence. It manages the different states of the response.
     */
    private inner class SequenceResponse2: Observer<Resource<*>?> {
        override fun onChanged(response: Resource<*>?) {


            // Same counter scheme as above: counter - 1 is the sequence being answered.
            contListOfPendingSequences++
            if (response is Resource.Success) {

                KotlinLogger.logInfo(TAG + " sequenceResponse2 sending " + response!!.message)

                ntVW.setIsConnectionOnFlag(true)

                loginSessionManagement(response.headers!!)


                //removing the sent pending sequence
                sequencesVM.deleteSequence(pendingSequencesToSend,contListOfPendingSequences-1)
                Log.d("invioDeiRisultati"," questo e un pending sequence "+ contListOfPendingSequences)

                //sending pending results of the sequence to the server
                val handler = Handler()
                // Pending results start 100 ms after a sequence is accepted. They use their own
                // counter, which this observer does not reset.
                handler.postDelayed({sendPendingResultsAfterSequence()}, 100)
            } else if (response is Resource.Error) {
                KotlinLogger.logInfo("$TAG problem sequenceResponse2 sending ${response.message}")

                //internet connection check
                if (!response.message.equals("502")) {

                    ntVW.setIsConnectionOnFlag(true)

                    if (response.message.equals("401")) {
                        // On "401" the sequence is recorded as failed and also removed from the
                        // pending list before the dialog opens.
                        addToFailedSequence(pendingSequencesToSend!![contListOfPendingSequences-1], false)
                        sequencesVM.deleteSequence(pendingSequencesToSend,contListOfPendingSequences-1)
                        internetConnectionDialog.show()
                    }

                    if (response.message.equals("403")) {
                        // "403" passes false, while "404" and "422" below pass true.
                        failingPendingSequenceManagement(false)
                    }

                    if (response.message.equals("404")) {
                        failingPendingSequenceManagement(true)
                    }


                    if (response.message.equals("422")) {
                        // For "422" the reply data is logged as well, then handled like "404".
                        KotlinLogger.logInfo("An error happenned during the data sending ${response.message} ${response.data}")
                        failingPendingSequenceManagement(true)

                    }

                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
        }
    }


    /**
     * Sending of the next pending result after a pending sequence
     */
    private fun sendPendingResultsAfterSequence(){
        //check if there are results to be sent
        if (listOfPendingResultsToSend != null) {

            //sending the next pending result
            if(contListOfPendingResut<listOfPendingResultsToSend!!.size) {
                // Sends the item at contListOfPendingResut without advancing it; ResultResponse2
                // advances it when the reply arrives. Nothing is sent when the list is null or
                // exhausted, or when logSession is null.
                if (lsVM.logSession != null)
                    ntVW.sendResult2(lsVM.logSession!!, ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut]))
                return
            }
        }
    }



    /**
     * Observer of the response of the pending result after a sequence execution
     */
    private inner class ResultResponse2(): Observer<Resource<*>?> {
        override fun onChanged(resultResponse: Resource<*>?) {


            // Counter - 1 is the pending result this reply belongs to.
            contListOfPendingResut++
            if (resultResponse is Resource.Success) {

                KotlinLogger.logInfo(TAG + " resultResponse2 sending "+ resultResponse!!.message)


                ntVW.setIsConnectionOnFlag(true)

                loginSessionManagement(resultResponse.headers!!)

                Log.d("invioDeiRisultati"," questo e un pending result "+ contListOfPendingResut)

                //managing the result status if the headers do not have an error
                if(listOfPendingResultsToSend!=null) {

                    // The sent status is stored under that result's session_id, with the id
                    // returned by the server.
                    resultVM.updatedSendingStatus(listOfPendingResultsToSend!![contListOfPendingResut-1].session_id!!, (resultResponse.data as ResultResponse?)?.id, true)
                    Log.d("invioDeiRisultati"," questo e un pending result "+ listOfPendingResultsToSend!![contListOfPendingResut-1])
                }

                //sending  the next result
                if(listOfPendingResultsToSend != null && contListOfPendingResut < listOfPendingResultsToSend!!.size) {
                    if (lsVM.logSession != null) {
                        val handler = Handler()
                        handler.postDelayed({
                            ntVW.sendResult2(lsVM.logSession!!, ResultToSend(listOfPendingResultsToSend!![contListOfPendingResut]))},50)
                    }
                    return
                }

                //check critical state of failing mechanism
                val handler = Handler()
                // The final check runs 200 ms after the last pending result is accepted.
                handler.postDelayed({ checkIfThereAreStillPendingSequencesOrResults()},200)

            } else if (resultResponse is Resource.Error) {
                KotlinLogger.logInfo(TAG + " problem resultResponse2 sending " + resultResponse!!.message)


                //internet connection check
                if (!resultResponse.message.equals("502")) {

                    ntVW.setIsConnectionOnFlag(true)

                    // In this observer, 401 takes the path that records the result as failed and
                    // shows the connection dialog.
                    if (resultResponse.message.equals("401")) {
                        addToFailedResults(listOfPendingResultsToSend!![contListOfPendingResut-1], false)
                        resultVM.updatedSendingStatus(listOfPendingResultsToSend!![contListOfPendingResut-1].session_id!!, listOfPendingResultsToSend!![contListOfPendingResut-1].id, true)

                        internetConnectionDialog.show()
                    }

                    if (resultResponse.message.equals("403")) {
                        // "403" and "500" pass false, while "404" and "422" pass true.
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, false)
                    }

                    // "500" is handled only in this observer, not in the other two.
                    if (resultResponse.message.equals("500")) {
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, false)
                    }

                    if (resultResponse.message.equals("404")) {
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, true)
                    }


                    if (resultResponse.message.equals("422")) {
                        failingPendingResultSendingManagement(listOfPendingResultsToSend!![contListOfPendingResut-1].id!!, true)
                    }

                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }

        }
    }

}
