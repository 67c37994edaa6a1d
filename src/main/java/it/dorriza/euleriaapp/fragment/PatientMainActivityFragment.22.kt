/*
 * Runs the patient main screen's server and sensor bookkeeping. Pending results are sent one at a
 * time: each reply to onResultResponse marks the answered item and posts the send of the next one,
 * using contListOfPendingResut as the cursor into listOfPendingResultsToSend.
 * onProductSensorsResponse compares the server's sensor sets with listFromDB and rewrites the
 * table only when they differ. In every success case it then rebuilds the device address list and
 * mapOfKnownKits. The rest of the file turns joined exercise rows into display items through
 * string resources and drives the refresh and "researching" animations.
 */
package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExercisesJoin
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.ProductSensorResponse
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel

class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {


    /**
     * Prefix for every log line written by the response handlers below.
     */
    private val TAG = PatientMainActivityFragment::class.java.simpleName


    /**
     * Batch walked by onResultResponse. When it is null, a success reply marks nothing and goes
     * straight to the final pending check.
     */
    var listOfPendingResultsToSend : List<Results>? = null
    /**
     * Count of replies handled so far, success or error. It is incremented before use, so after
     * the nth reply it equals n, item n-1 is the one just answered and item n is the next to send.
     */
    var contListOfPendingResut = 0



    /**
     * Handles one reply and either chains the next send or stops. Example with 3 pending items:
     * the first success sets the counter to 1, marks item 0 as sent and posts item 1 after 50 ms.
     * The third success sets it to 3, marks item 2, finds 3 < 3 false and runs the final pending
     * check after 200 ms. Error replies never post a further send, so the chain ends at the first
     * error.
     */
    private fun onResultResponse(fragment: PatientMainActivityFragment, response: Resource<Any?>?) {
        val TAG = fragment.TAG
        fragment.contListOfPendingResut++
        if (response is Resource.Success) {
            KotlinLogger.logInfo(TAG + " resultResponse2 sending " + response.message)
            fragment.ntVW.setIsConnectionOnFlag(true)
            // A success must carry headers, or this throws; they feed loginSessionManagement.
            val headers = response.headers!!
            fragment.loginSessionManagement(headers)

            if (fragment.listOfPendingResultsToSend != null) {
                // Needs session_id to be non-null. The server id is null when data is null; data
                // of another type throws on the cast.
                fragment.resultVM.updatedSendingStatus(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1].session_id!!, (response.data as ResultResponse?)?.id, true)
            }
            if (fragment.listOfPendingResultsToSend != null && fragment.contListOfPendingResut < fragment.listOfPendingResultsToSend!!.size) {
                val logSess = fragment.lsVM.logSession
                // If no log session exists, nothing is posted, so neither the next send nor the
                // final check runs.
                if (logSess != null) {
                    Handler().postDelayed({
                        // The log session is read again when the delayed block runs, 50 ms later,
                        // not when it was scheduled.
                        fragment.ntVW.sendResult2(
                            fragment.lsVM.logSession!!,
                            ResultToSend(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut])
                        )
                    }, 50)
                }
            }else{
                Handler().postDelayed({
                    fragment.checkIfThereAreStillPendingResultsOrSequencesAndSendThem()
                }, 200)
            }
        }else if (response is Resource.Error){
            KotlinLogger.logInfo(TAG + " resultResponse2 sending " + response.message)
            when{
                // "502" is the only code that sets the connection flag to false; every other
                // branch sets it to true.
                response.message.equals("502") ->{
                    fragment.ntVW.setIsConnectionOnFlag(false)
                }

                response.message.equals("501") ->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    // "501" and the other code branches below require a non-null batch; the item
                    // passed is the one this reply answered.
                    fragment.addToFailedResults(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1], false)
                    fragment.internetConnectionDialog.show()
                }

                response.message.equals("403") ->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.failingPendingResultSendingManagement(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1].id, false)
                }

                response.message.equals("404")->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    // "403" and "404" go to the same handler and differ only in the Boolean flag
                    // (false vs true).
                    fragment.failingPendingResultSendingManagement(fragment.listOfPendingResultsToSend!![fragment.contListOfPendingResut-1].id, true)
                }

                else ->{
                    fragment.ntVW.setIsConnectionOnFlag(true)
                }
            }
        }
    }


    /**
     * Syncs sensor sets from the server with listFromDB. When both lists hold the same number of
     * sets (at least one) and every pair matches, the table is left alone. Otherwise the table is
     * cleared and refilled. In both cases the address list and kit map are rebuilt. Example: DB
     * has 2 sets and the server sends 3, so sizes differ and the table is rewritten.
     */
    private fun onProductSensorsResponse(fragment: PatientMainActivityFragment, productResponse: Resource<*>) {
        val TAG = fragment.TAG
        if(productResponse is Resource.Success){
            fragment.ntVW.setIsConnectionOnFlag(true)
            val headers = productResponse.headers!!
            fragment.loginSessionManagement(headers)

            KotlinLogger.logInfo(TAG + " productSensorsResponse2 sending " + productResponse.message)
            // The reply must hold a non-null sets_list. listFromDB must also be non-null here,
            // even when the server list is empty.
            val deviceSencorList: List<ProductSensor> = (productResponse.data as ProductSensorResponse?)?.sets_list!!
            val sizeList = fragment.listFromDB!!.size
            val sizeListDB = fragment.listFromDB!!.size
            var differences = 0
            if (sizeList >= 1 && sizeListDB >= 1 && deviceSencorList.size == fragment.listFromDB!!.size){
                for (i in 0 until sizeListDB) {
                    // Comparison is by position, so the same sets in another order count as
                    // differences. The DB entry's Bluetooth addresses must be non-null.
                    if (!(deviceSencorList[i].bt_address_1.equals(fragment.listFromDB!![i].bt_address_1!!) &&
                                deviceSencorList[i].bt_address_2.equals(fragment.listFromDB!![i].bt_address_2!!) &&
                                deviceSencorList[i].set.equals(fragment.listFromDB!![i].set) &&
                                deviceSencorList[i].label.equals(fragment.listFromDB!![i].label) &&
                                deviceSencorList[i].id_device.equals(fragment.listFromDB!![i].id_device))) {
                        differences++
                    }
                }
                if(differences >0){
                    // The table is cleared at once. The insert and the rebuild of the address list
                    // and kit map are posted 60 ms later.
                    fragment.productSensorVM.clearProductSensorTable()
                    Handler().postDelayed({
                        fragment.productSensorVM.insertProductSensorsInTable(deviceSencorList)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        for ( element in deviceSencorList){
                            // Each set adds bt_address_1 then bt_address_2, so n sets give 2n
                            // entries. A null address throws.
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_2!!)
                        }
                        fragment.mapOfKnownKits.clear()
                        // The cleared map is then replaced by a new map built from the server
                        // list.
                        fragment.mapOfKnownKits = fragment.createKitMap(deviceSencorList)
                    }, 60)
                }else{
                    fragment.mapOfKnownKits.clear()
                    fragment.mapOfKnownKits = fragment.createKitMap(deviceSencorList)
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for ( element in deviceSencorList){
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_2!!)
                    }
                }
            } else{
                fragment.productSensorVM.clearProductSensorTable()
                Handler().postDelayed({
                    fragment.productSensorVM.insertProductSensorsInTable(deviceSencorList)
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for ( element in deviceSencorList){
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(element.bt_address_2!!)
                    }
                    fragment.mapOfKnownKits.clear()
                    fragment.mapOfKnownKits = fragment.createKitMap(deviceSencorList)
                }, 60)
            }
        }else if (productResponse is Resource.Error) {
            KotlinLogger.logInfo(TAG + " productSensorsResponse2 sending " + productResponse.message)
            when {
                productResponse.message.equals("502") -> {
                    fragment.ntVW.setIsConnectionOnFlag(false)
                }

                // Only for "401" does this handler open the connection dialog.
                productResponse.message.equals("401") -> {
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    fragment.internetConnectionDialog.show()
                }

                else -> {
                    fragment.ntVW.setIsConnectionOnFlag(true)
                }
            }
        }
    }

    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    private var listFromDB        : List<ProductSensor>?         = null

    private var mDeviceInformationViewModel  : DeviceInformationViewModel? = null


    /**
     * Must be assigned before a "501" result reply or a "401" sensor reply arrives, or show()
     * throws.
     */
    lateinit var internetConnectionDialog: InternetConnectionDialog

    /**
     * Keyed by String and rebuilt from each successful sensor reply through createKitMap.
     */
    private var mapOfKnownKits : MutableMap<String, Pair<ProductSensor, List<Boolean>>> = mutableMapOf()



    /**
     * Builds one ExercisesList per joined row, keeping order. sens_1_pos, sens_2_pos and
     * exerciseCode are used as string resource names. A name with no resource gives id 0, and
     * getString then throws Resources.NotFoundException.
     */
    fun createTheListOfExercises (listOfEsInSeq: MutableList<ExercisesJoin>) : List<ExercisesList> {
        var exList : MutableList<ExercisesList> = mutableListOf()
        for (es in listOfEsInSeq){


            val bodySegment1Id = resources.getIdentifier(es.sens_1_pos, "string", context?.packageName)
            val bodySegment2Id = resources.getIdentifier(es.sens_2_pos, "string", context?.packageName)
            val exerciseName   = resources.getIdentifier(es.exerciseCode, "string", context?.packageName)

            // Side maps "none" to a single space, "right" to "_dx" and "left" to "_sx". Any other
            // value leaves it empty.
            var sensorSide=""
            if(es.side=="none"){
                sensorSide=" "
            }else if (es.side=="right"){
                sensorSide="_dx"
            }else if(es.side=="left"){
                sensorSide="_sx"
            }


            // Arguments are positional. For exerciseCode "abc" the two derived names are "abc_0"
            // and "abc_1". tool is passed twice, and the last four arguments are 1, 0 and null.
            exList.add(ExercisesList(
                0,
                resources.getString(exerciseName),
                sensorSide,
                es.exerciseID,
                es.gym_saved_sequence_exercise_id,
                es.saved_sequence_id,
                es.exerciseCode,
                es.exerciseCode,
                es.exerciseCode+"_"+0,
                es.exerciseCode+"_"+1,
                es.calibration_img,
                es.num_sensors,
                es.tool,
                es.repetitions,
                es.time_forth?.toFloat(),
                es.time_back?.toFloat(),
                es.time_work?.toFloat(),
                es.time_rest?.toFloat(),
                es.max_angle,
                es.compensation_1_movement,
                es.compensation_1_sens,
                es.compensation_1_axis,
                es.compensation_1_min,
                es.compensation_1_max,
                es.comp_1_msg,
                es.comp_2_msg,
                es.movement,
                es.es_type,
                es.only_bilateral,
                es.work_desc,
                es.sens_1_pos,
                es.sens_2_pos,
                resources.getString(bodySegment1Id),
                resources.getString(bodySegment2Id),
                es.label_time_forth,
                es.label_time_back,
                es.label_time_rest,
                es.label_time_work,
                es.tool,
                1,
                0,
                null
            ))
        }
        return exList
    }



    /**
     * Effettua le operazioni per terminare l'animazione di Refresh
     */
    private fun stopRefreshAnimation() {
        // Safe calls make this a no-op when no binding is held. Otherwise the animation is cleared
        // and the static refresh drawable is put back.
        fragmentBinding?.refreshButtonPatient?.clearAnimation()
        fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(R.drawable.refresh, context?.theme)
    }


    private lateinit var researchingTextValueAnimator: ValueAnimator
    /**
     * Counts 0 to 4 every 1400 ms, repeating until cancelled, so each step lasts roughly 350 ms.
     * Each frame passes the fragment and the animator to onResearchingAnimationUpdate. Every call
     * creates a new animator and overwrites the field, which is only assigned here.
     */
    private fun animateResearchingTextView() {
        researchingTextValueAnimator = ValueAnimator.ofInt(0, 4)
        researchingTextValueAnimator.repeatCount = ValueAnimator.INFINITE
        researchingTextValueAnimator.duration = 1400
        researchingTextValueAnimator.addUpdateListener { onResearchingAnimationUpdate(this, it) }
        researchingTextValueAnimator.start()
    }


}
