/*
 * Handles server responses for exercises, user typologies and session uploads on the start screen,
 * and each handler is given the fragment explicitly and reads its shared state. A successful
 * response marks the connection as on, passes the response headers to loginSessionManagement, and
 * then stores or forwards the data. An error response compares its message text with status codes:
 * 502 marks the connection off and any other code marks it on. A session upload runs in order:
 * onSendSessionChanged loads the sequence and its results, sendSequenceDelayed posts the sequence
 * 50 ms later, and onSingleSequenceResponse deletes it locally and then sends the next result.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.data.UserTypologiesResponse
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale

class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface{

    /**
     * Prefixed to every log line written by the handlers below.
     */
    private val TAG = MainActivityStartFragment::class.java.simpleName

    var mUserInformation: UserDetailListViewModel? = null

    /**
     * Sequence being uploaded. sendSequenceDelayed sends it only when it is non-null and its
     * patient_id is not -1, and onSingleSequenceResponse deletes it or records it as failed.
     */
    private var sequenceToSend: Sequences? = null

    private var mExerciseInformation: ExerciseDetailViewModel? = null

    private lateinit var diconnectingDialog: DisconnectingDialog
    private lateinit var internetConnectionDialog: InternetConnectionDialog

    /**
     * Cleared by onSendSessionChanged before the upload of a finished session starts.
     */
    var isPendingSequence: Boolean = false

    /**
     * Set to true by onSendSessionChanged when a session upload starts.
     */
    var showTheToast: Boolean = false

    /**
     * Index of the next result to upload, reset to 0 when a session upload starts. With 3 results,
     * sendNextResultDelayed sends one for indices 0 to 2 and nothing once the index reaches 3.
     */
    private var contListOfNonPendingResut : Int = 0
    private var listOfResultsToSendForNonPendingSequence : MutableList<Results>? = null

    private fun onExercisesResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        if(response is Resource.Success<*>){
            KotlinLogger.logInfo(fragment.TAG + " exercisesResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)

            val lista = response.data as ExerciseResponse?
            fragment.loginSessionManagement(response.headers!!)

            // The exercises table is emptied first, and the new rows are added in a callback
            // posted 60 ms later on this thread's looper, so they are written after this handler
            // has returned.
            fragment.exerciseVM.cleanExercisesTable()
            Handler().postDelayed({ saveExercisesDelayed(lista, fragment) }, 60)
        }else if (response is Resource.Error<*>){
            KotlinLogger.logInfo(fragment.TAG + " exercisesResponse2 sending " + response.message)
            // The HTTP status arrives as message text. A 401 leaves the connection flag on and
            // also opens the internet connection dialog.
            if (!response.message.equals("502")){
                fragment.ntVW.setIsConnectionOnFlag(true)

                if(response.message.equals("401")){
                    fragment.internetConnectionDialog.show()
                }
            }else{
                fragment.ntVW.setIsConnectionOnFlag(false)
            }
        }
    }

    private fun saveExercisesDelayed(lista: ExerciseResponse?, fragment: MainActivityStartFragment) {
        // Requires a non-null response with a non-null exercises list, because the !! throws
        // otherwise. An empty list saves nothing.
        val length: Int = lista?.exercises?.size!!
        if (length > 0){
            for (i in 0 until length){
                val item = lista.exercises!![i]
                var name : String
                // Use the localized name from resources when available, the server name otherwise
                try {
                    // getIdentifier returns 0 when no string resource is named after ex_code, and
                    // getString(0) then throws, so the catch falls back to the name sent by the
                    // server.
                    val stringNameRef = fragment.resources.getIdentifier(item.ex_code, "string", fragment.requireContext().packageName)
                    name = fragment.resources.getString(stringNameRef)
                }catch (ex: Exception){
                    name = item.name!!
                }

                // calibration_image and compensation_1_movement are lower-cased with Locale.ROOT,
                // so the stored text does not depend on the device language.
                fragment.exerciseVM.addExerciseToTable(item.exId,
                    item.ex_code,
                    name,
                    item.sensor_number,
                    item.sensor_1_position,
                    item.sensor_2_position,
                    item.tool,
                    item.calibration_image?.lowercase(Locale.ROOT),
                    item.movement,
                    item.repetition_number,
                    item.time_forth,
                    item.time_back,
                    item.time_rest,
                    item.time_work,
                    item.max_angle,
                    item.compensation_1_movement?.lowercase(Locale.ROOT),
                    item.compensation_1_sensor,
                    item.compensation_1_axis,
                    item.compensation_1_min,
                    item.compensation_1_max,
                    item.compensation_message_1,
                    item.compensation_message_2,
                    item.work_description,
                    item.only_bilateral,
                    item.label_time_forth,
                    item.label_time_back,
                    item.label_time_rest,
                    item.label_time_work)
            }
        }
    }

    private fun onUserTypologiesResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        if(response is Resource.Success<*>){
            KotlinLogger.logInfo(fragment.TAG + " userTypologiesResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)

            fragment.loginSessionManagement(response.headers!!)

            // The raw typologies are stored first. The display list is then cleared and rebuilt
            // from each entry's translation, so a repeated response replaces the list rather than
            // appending to it.
            fragment.mUserInformation?.setMUserTyologiesResponse(response.data as UserTypologiesResponse);
            val length: Int = fragment.mUserInformation?.getMUserTyologiesResponse()?.size!!;
            fragment.mUserInformation?.getMUserTyplogies()?.clear();
            if (length > 0){
                for (i in 0 until length){
                    fragment.mUserInformation?.getMUserTyplogies()?.add(fragment.mUserInformation?.getMUserTyologiesResponse()!![i].translation)
                }
            }

        }else if (response is Resource.Error<*>){
            KotlinLogger.logInfo(fragment.TAG + " problem userTypologiesResponse2 sending " + response.message)
            if (!response.message.equals("502")){
                fragment.ntVW.setIsConnectionOnFlag(true)

                if(response.message.equals("401")){
                    fragment.internetConnectionDialog.show()
                }
            }else{
                fragment.ntVW.setIsConnectionOnFlag(false)
            }
        }
    }

    /**
     * Does nothing when bool is false. When it is true, idSesssione must already be set, because
     * the !! throws on null.
     */
    private fun onSendSessionChanged(fragment: MainActivityStartFragment, bool: Boolean) {
        if (bool) {
            fragment.showTheToast = true
            fragment.isPendingSequence = false
            fragment.getSequenceToSend(fragment.mExerciseInformation?.idSesssione!!)
            fragment.getResultsToSendBySessionID(fragment.mExerciseInformation?.idSesssione!!)
            fragment.contListOfNonPendingResut = 0

            // For a sequence exercise, the disconnecting dialog is shown with
            // idEndOfSequence(false) while the upload runs.
            if(fragment.mExerciseInformation?.isASequence()!!){
                fragment.diconnectingDialog.idEndOfSequence(false)
                fragment.diconnectingDialog.show()
            }

            // Posted 50 ms later on this thread's looper. sendSequenceDelayed reads sequenceToSend
            // and the log session as they are at that moment.
            Handler().postDelayed({ sendSequenceDelayed(fragment) }, 50)
        }
    }

    private fun sendSequenceDelayed(fragment: MainActivityStartFragment) {
        // Does nothing without a network connection. With a connection but no log session, it
        // shows the internet connection dialog instead of sending.
        if (fragment.ntVW.hasNetworkConnection()){
            if (fragment.lsVM.getLogSession() != null){
                if (fragment.sequenceToSend != null && fragment.sequenceToSend?.patient_id != -1){
                    fragment.ntVW.sendSingleSequence2(fragment.lsVM.getLogSession()!!, SequenceToSend(fragment.sequenceToSend!!))
                }
            }else{
                fragment.internetConnectionDialog.show()
            }
        }
    }

    private fun onSingleSequenceResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        if(response is Resource.Success<*>){
            KotlinLogger.logInfo(fragment.TAG + " singleSequenceResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)
            fragment.loginSessionManagement(response.headers!!)
            // A successful upload removes the sequence from local storage. Sending its results
            // starts 100 ms later with the result at index contListOfNonPendingResut.
            fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)

            Handler().postDelayed({ sendNextResultDelayed(fragment) }, 100)
        }else if (response is Resource.Error<*>){
            KotlinLogger.logInfo(fragment.TAG + " problem singleSequenceResponse2 sending " + response.message)
            // 401 and 403 record the sequence with addToFailedSequence(false) and delete it, and
            // 401 also shows the dialog. 404 records it with true and deletes it. Any other code
            // except 502 leaves the sequence stored.
            if (!response.message.equals("502")){
                fragment.ntVW.setIsConnectionOnFlag(true)

                if(response.message.equals("401")){
                    fragment.addToFailedSequence(fragment.sequenceToSend!!, false)
                    fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)
                    fragment.internetConnectionDialog.show()
                }

                if(response.message.equals("403")){
                    fragment.addToFailedSequence(fragment.sequenceToSend!!, false)
                    fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)
                }

                if(response.message.equals("404")){
                    fragment.addToFailedSequence(fragment.sequenceToSend!!, true)
                    fragment.sequencesVM.deleteSequence2(fragment.sequenceToSend)
                }


            }else{
                fragment.ntVW.setIsConnectionOnFlag(false)
            }
        }
    }

    private fun sendNextResultDelayed(fragment: MainActivityStartFragment) {
        // Sends exactly one result per call, and only when the list exists, the index is inside it
        // and a log session exists; otherwise it does nothing. For example, with an index of 0 and
        // a list of 2 results, the first result is sent.
        if (fragment.listOfResultsToSendForNonPendingSequence != null && fragment.contListOfNonPendingResut < fragment.listOfResultsToSendForNonPendingSequence?.size!!){
            if (fragment.lsVM.getLogSession() != null){
                fragment.ntVW.sendResultForNonPending2(fragment.lsVM.getLogSession()!!, ResultToSend(fragment.listOfResultsToSendForNonPendingSequence!![fragment.contListOfNonPendingResut]))
            }
        }
    }
}
