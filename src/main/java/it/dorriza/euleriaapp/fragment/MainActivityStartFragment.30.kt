/*
 * Sends pending result updates to the server one at a time, and reconciles the sensor-kit list
 * returned by the server with the list stored locally. shouldUpdateResultObserver sends the first
 * pending result. Each reply reaches resultUpdateResponseObserver, which uses
 * contListOfResultUpdate as a shared cursor to mark the answered item and post the next send 50 ms
 * later. productSensorsResponseObserver compares the server list with listFromDB, rewrites the
 * table when they differ, and then rebuilds the address list and mapOfKnownKits2. In both
 * observers a "401" error shows internetConnectionDialog, so that lateinit dialog must be
 * initialized before any response arrives.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.ProductSensorResponse
import it.dorriza.euleriaapp.data.ResultResponse
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import kotlinx.coroutines.launch

class MainActivityStartFragment: Fragment(), View.OnClickListener,
    DotScannerCallback, SensorClickInterface, ScanClickInterface,
BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
InternetConnectionDialog.InternetConnectionDialogInterface,
SaveUserDialog.SaveUserInterface{
    private val TAG = MainActivityStartFragment::class.java.simpleName

    /**
     * Replaced as a whole by createKitMap2 whenever a product-sensor response succeeds.
     */
    private var mapOfKnownKits2: MutableMap<String, Pair<ProductSensor, List<Boolean>>> = HashMap()
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * contListOfResultUpdate indexes into this list, so changing it while a chain is running
     * shifts which result each reply is credited to.
     */
    var listOfResultsUpdateToSend: MutableList<Results>? = null
    /**
     * Counts the replies in the current chain, so after a reply it is one past the index of the
     * answered result: after the second reply it is 2 and index 1 is marked.
     */
    private var contListOfResultUpdate = 0
    private lateinit var internetConnectionDialog: InternetConnectionDialog
    /**
     * Compared position by position with each kit list received from the server.
     */
    private var listFromDB: List<ProductSensor>? = null

/**
 * Nothing is sent on false, on a null or empty queue, or when there is no log session.
 */
private fun shouldUpdateResultObserver(shouldUpdateResult: Boolean) {
    if (shouldUpdateResult) {
        lifecycleScope.launch {
            // start sending the pending result updates, one after the other
            val resultsToSend = listOfResultsUpdateToSend
            val logSession = lsVM.logSession
            if (!resultsToSend.isNullOrEmpty() && logSession != null) {
                contListOfResultUpdate = 0
                // Only the first result is sent here; each later one is sent from
                // resultUpdateResponseObserver when the previous reply arrives.
                ntVW.sendResultUpdate2(logSession, resultsToSend[0].web_id!!, ResultToSend(resultsToSend[0]))
            }
        }
    }
}

private fun resultUpdateResponseObserver(resultUpdateResponse2: Resource<Any>) {
    // Incremented before branching, so both the success and the error paths read the answered item
    // at index cursor-1.
    contListOfResultUpdate +=1
    if (resultUpdateResponse2 is Resource.Success) { //ok
        KotlinLogger.logInfo(TAG + " resultUpdateResponse2 sending " + resultUpdateResponse2.message)

        ntVW.setIsConnectionOnFlag(true)
        val headers = resultUpdateResponse2.headers
        loginSessionManagement(headers!!)
        // Marks the answered result using the id from the body when it is a ResultResponse,
        // otherwise null.
        resultVM.updatedSendingStatus(listOfResultsUpdateToSend!![contListOfResultUpdate-1].session_id!!,
            (resultUpdateResponse2.data as ResultResponse?)?.id, true)
        // With three queued results: after reply 1 the cursor is 1 < 3, so index 1 is sent; after
        // reply 3 the cursor is 3, the chain ends and the cursor returns to 0.
        if (contListOfResultUpdate < listOfResultsUpdateToSend!!.size) {
            if (lsVM.logSession != null) {
                // If the log session is null at this point, the chain stops and the cursor keeps
                // its value.
                Handler().postDelayed({ ntVW.sendResultUpdate2(lsVM.logSession!!,
                    listOfResultsUpdateToSend!![contListOfResultUpdate].web_id!!, ResultToSend(listOfResultsUpdateToSend!![contListOfResultUpdate])) }, 50)
            }
        } else {
            contListOfResultUpdate = 0
        }
    } else if (resultUpdateResponse2 is Resource.Error) {
        KotlinLogger.logInfo(TAG + " problem resultUpdateResponse2 sending " + resultUpdateResponse2.message)

        // Error codes are matched as message strings, and no further send is posted, so the chain
        // stops at the failing item.
        when {
            resultUpdateResponse2.message.equals("502") -> { //no connection
                ntVW.setIsConnectionOnFlag(false)
            }
            // Of the error cases, only "401" also calls updatedSendingStatus and shows the
            // connection dialog.
            resultUpdateResponse2.message.equals("401") -> { //not authorized
                ntVW.setIsConnectionOnFlag(true)
                failingResultUpdateSendingManagement(listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, false)
                resultVM.updatedSendingStatus(listOfResultsUpdateToSend!![contListOfResultUpdate-1].session_id!!,
                    listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, true)
                internetConnectionDialog.show()
            }
            resultUpdateResponse2.message.equals("403") -> { //forbidden
                ntVW.setIsConnectionOnFlag(true)
                failingResultUpdateSendingManagement(listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, false)
            }
            // "403" and "404" differ only in the boolean passed to
            // failingResultUpdateSendingManagement.
            resultUpdateResponse2.message.equals("404") -> { //not found
                ntVW.setIsConnectionOnFlag(true)
                failingResultUpdateSendingManagement(listOfResultsUpdateToSend!![contListOfResultUpdate-1].id, true)
            }
            else -> {
                ntVW.setIsConnectionOnFlag(true)
            }
        }
    }
}


private fun productSensorsResponseObserver(productSensorsResponse2: Resource<Any>) {
    if (productSensorsResponse2 is Resource.Success) { //ok
        KotlinLogger.logInfo(TAG + " productSensorsResponse2 sending " + productSensorsResponse2.message)

        ntVW.setIsConnectionOnFlag(true)
        val headers = productSensorsResponse2.headers
        loginSessionManagement(headers!!)
        // Throws if the body is missing or its sets_list is null.
        val deviceSencorList = (productSensorsResponse2.data as ProductSensorResponse?)?.sets_list!!
        // The position-by-position comparison runs only when both lists are non-empty and the same
        // size; otherwise the table is always rewritten in the last branch.
        if (listFromDB != null && listFromDB!!.isNotEmpty() && listFromDB!!.size >= 1 && deviceSencorList.size >= 1 && deviceSencorList.size == listFromDB!!.size) {
            var differences = 0
            var index = 0
            var in_db_1 :String?
            var in_db_2 :String?
            var in_list_1 : String?
            var in_list_2 : String?

            // count the kits that differ between the server list and the stored one
            while (index < listFromDB!!.size) {
                in_db_1= listFromDB!![index].bt_address_1
                in_db_2= listFromDB!![index].bt_address_2
                in_list_1= deviceSencorList[index].bt_address_1
                in_list_2= deviceSencorList[index].bt_address_2
                // A stored kit with a null address throws here. A kit counts as different if
                // either address, set, label or id_device differs at the same index: two lists
                // that match except for one label give differences = 1.
                if(in_list_1  == in_db_1!! && in_list_2 == in_db_2!!){
                    //ok
                    if(deviceSencorList[index].set==listFromDB!![index].set
                        && deviceSencorList[index].label==listFromDB!![index].label
                        && deviceSencorList[index].id_device==listFromDB!![index].id_device){
                        //ok
                    }
                    else{
                        differences ++
                    }
                }
                else{
                    differences ++
                }
                index++
            }

            if (differences > 0) {
                // The table is cleared at once and refilled 60 ms later, so during that gap it is
                // empty while listOfAddress and mapOfKnownKits2 still hold the old kits.
                productSensorVM.clearProductSensorTable()
                Handler().postDelayed({
                    productSensorVM.insertProductSensorsInTable(deviceSencorList)
                    //update listOfAddress
                    mDeviceInformationViewModel?.listOfAddress?.clear()
                    // Each kit adds both addresses in order, giving two entries per kit, and a
                    // null address throws.
                    for (prodSenObj in deviceSencorList) {
                        mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_1!!)
                        mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_2!!)
                    }
                    mapOfKnownKits2.clear()
                    // The map is rebuilt from the server list, not by reading back the table.
                    mapOfKnownKits2 = createKitMap2(deviceSencorList)
                }, 60L)
            }
            else{
                //update listOfAddress
                mDeviceInformationViewModel?.listOfAddress?.clear()
                // The lists match, so the table is left as it is and only the in-memory address
                // list and map are refreshed, without delay.
                for (prodSenObj in deviceSencorList) {
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_1!!)
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_2!!)
                }
                mapOfKnownKits2.clear()
                mapOfKnownKits2 = createKitMap2(deviceSencorList)
            }
        }
        else{
            // Reached when listFromDB is null or empty, the server list is empty, or the sizes
            // differ; the table is rewritten by the same delayed path.
            productSensorVM.clearProductSensorTable()
            Handler().postDelayed({productSensorVM.insertProductSensorsInTable(deviceSencorList)
                //update listOfAddress
                mDeviceInformationViewModel?.listOfAddress?.clear()
                for (prodSenObj in deviceSencorList) {
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_1!!)
                    mDeviceInformationViewModel?.listOfAddress?.add(prodSenObj.bt_address_2!!)
                }
                mapOfKnownKits2.clear()
                mapOfKnownKits2 = createKitMap2(deviceSencorList)
            }, 60L)

        }
    } else if (productSensorsResponse2 is Resource.Error) {
        KotlinLogger.logInfo(TAG + " problem productSensorsResponse2 sending " + productSensorsResponse2.message)
        // Same code mapping as for result updates, with no per-item failure handling.
        when {
            productSensorsResponse2.message.equals("502") -> { //no connection
                ntVW.setIsConnectionOnFlag(false)

            }
            productSensorsResponse2.message.equals("401") -> { //not authorized
                ntVW.setIsConnectionOnFlag(true)
                // The dialog is shown only for "401"; "502" just clears the connection flag.
                internetConnectionDialog.show()
            }

            else -> {
                ntVW.setIsConnectionOnFlag(true)
            }
        }
    }
}
}
