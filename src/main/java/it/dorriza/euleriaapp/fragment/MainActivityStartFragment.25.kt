/*
 * Turns server responses and connectivity changes into local state for the start screen, through
 * static handlers in the companion object that take the fragment as an argument and reach its
 * private fields. insertGymProducts writes each gym product to the product map table and to the
 * view model's tablet set. handleKitsResponse saves kit labels to shared preferences, refreshes
 * the dynamometer table and compares the received sensor sets with listFromDB to decide whether
 * the product sensor table must be rewritten. In each success path it also rebuilds listOfAddress
 * and mapOfKnownKits2. The handlers need an attached fragment, because they use its context,
 * resources and lateinit dialogs.
 */
package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.GymProduct
import it.dorriza.euleriaapp.data.GymProductMap
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.Sets
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.data.UpdateMapResoponse
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import kotlinx.coroutines.launch

class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
                                SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
                                DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
                                SaveUserDialog.SaveUserInterface{
    
    /**
     * Shown only when the exercise history request fails with message "401".
     */
    private lateinit var internetConnectionDialog: InternetConnectionDialog
    /**
     * Dismissed whenever the connection is reported lost, so it must be initialized before
     * handleConnectionState runs.
     */
    private lateinit var diconnectingDialog: DisconnectingDialog
    /**
     * Every use goes through safe calls, so while this is null the tablet set and the address list
     * are left untouched.
     */
    private var mDeviceInformationViewModel: DeviceInformationViewModel ?= null
    
    private val TAG = MainActivityStartFragment::class.java.simpleName
    
    /**
     * Stored sensor list that handleKitsResponse compares with the server's sets; when it is null
     * or empty the table is always rewritten.
     */
    private var listFromDB: List<ProductSensor> ?= null
    
    /**
     * Controls only whether the no-connection toast appears; the offline demo and the dialog
     * dismissal happen either way.
     */
    var showTheToast: Boolean = false
    
    /**
     * Set only when the connection drops while wasWifiOn is true, and cleared on the next
     * reconnect.
     */
    private var wasInternetOffline: Boolean = false
    private var wasWifiOn: Boolean = false
    
    /**
     * Replaced with createKitMap2 of the received sensors after every successful kits response.
     */
    private var mapOfKnownKits2: MutableMap<String, Pair<ProductSensor, List<Boolean>>> = mutableMapOf()
    
    companion object {
        /**
         * Inserts the gym products of the response in the product map table and in the set of known tablets.
         */
        private fun insertGymProducts(resource : Resource<*>, fragment: MainActivityStartFragment)
        {
            
            
            // Precondition: data must be an UpdateMapResoponse with a non-null product list,
            // otherwise the cast or the !! on the loop throws.
            val updateMapResponse: UpdateMapResoponse ? = resource.data as UpdateMapResoponse ?
            
            val products_list: List<GymProduct> ?= updateMapResponse?.euleriagym_products
            for(item in products_list!!) {
                // The tablet's own product code is stored with a fixed version string instead of
                // item.version; the tool name is lowercased in both branches and the id is 0.
                if (item.serial.equals(Constants.PRODUCT_CODE)) {
                    fragment.getGymProductMapVM()
                        .insertTheTabletInTableVM(
                            GymProductMap(
                                0,
                                Constants.PRODUCT_CODE,
                                "1.1.1.1",
                                item.euleriagym_tool?.lowercase()
                            )
                        )
                } else {
                    // Every other product keeps the serial and version sent by the server.
                    fragment.getGymProductMapVM().insertTheTabletInTableVM(
                        GymProductMap(
                            0, item.serial,
                            item.version, item.euleriagym_tool?.lowercase()
                        )
                    )
                }
                // Uses the same split as the table insert, so the tablet set carries the same
                // serial and version as the stored row.
                fragment.mDeviceInformationViewModel?.tabletsSet?.add(
                    if (item.serial.equals(Constants.PRODUCT_CODE)) {
                        TabletCenter(Constants.PRODUCT_CODE, "1.1.1.1")
                    } else {
                        TabletCenter(item.serial, item.version)
                    }
                )
            }
            
            
        }
    
        /**
     * Saves the kit information of the response and updates the product sensor table, the list of
     * sensor addresses and the map of known kits.
     */
    private fun handleKitsResponse(fragment: MainActivityStartFragment, resource: Resource<*>) {
        // Only Success changes state; Error is logged and Loading is ignored.
        if (resource is Resource.Success) {
    
            KotlinLogger.logInfo(fragment.TAG + " getTheDorrizaKitsResponse sending " + resource.message)
            Log.d("dorrizaKits", "" + resource.data)
            val getDorrizaKitsResponse =
                fragment.context?.getSharedPreferences("labelInSettings", Context.MODE_PRIVATE)
            val editor2: SharedPreferences.Editor = getDorrizaKitsResponse!!.edit()
        
            // Android's putString with a null value removes the key, so a field missing from the
            // response erases any earlier value.
            editor2.putString("Md", (resource.data as GetDorrizaKitsResponse?)?.md)
            editor2.putString("Sn", (resource.data as GetDorrizaKitsResponse?)?.sn)
            editor2.putString("Ref", (resource.data as GetDorrizaKitsResponse?)?.ref)
            editor2.putString("Udi_Di", (resource.data as GetDorrizaKitsResponse?)?.udi_di)
            editor2.putString("Creation_Date", (resource.data as GetDorrizaKitsResponse?)?.creation_date)
        
        
            // apply writes to disk asynchronously, so the call returns before the values are
            // persisted.
            editor2.apply()
        
            // A successful response proves the server is reachable; headers must be non-null for
            // the session update.
            fragment.getNtVW().setIsConnectionOnFlag(true)
            fragment.loginSessionManagement(resource.headers!!)
        
            // Precondition: sets_list must be non-null.
            val sets: List<Sets> = (resource.data as GetDorrizaKitsResponse?)?.sets_list!!
            val newList = ArrayList<ProductSensor>()
        
        
            val newDynamoList = resource.data.dynamometers_list
            val dynamoMacAddressList = ArrayList<Any?>()
        
            KotlinLogger.logInfo("DynamometerView lista da server " + resource.data.dynamometers_list.toString())
        
            // Runs in the fragment's lifecycle scope, so it is cancelled if the lifecycle is
            // destroyed; the table is emptied either way and refilled only when the server sent at
            // least one dynamometer.
            fragment.lifecycleScope.launch {
                for (element in newDynamoList) {
                    dynamoMacAddressList.add(element.bt_address)
                }
            
                if (dynamoMacAddressList.isNotEmpty()) {
                    fragment.getDynamometerVM().deleteTable()
                    fragment.getDynamometerVM().insertDynamometerInTable(newDynamoList)
                } else {
                    fragment.getDynamometerVM().deleteTable()
                }
            }
        
            // One ProductSensor per set with id 0; set is stringified so it can be compared with
            // the stored string value.
            for (element in sets) {
                newList.add(
                    ProductSensor(
                        0,
                        element.bt_address_1,
                        element.bt_address_2,
                        element.sensor_kit,
                        element.label,
                        element.set.toString()
                    )
                )
            }
        
            // The comparison runs only when both lists are non-empty and the same size; for
            // example, 3 stored against 4 received goes straight to the rewrite branch.
            if (fragment.listFromDB != null && fragment.listFromDB!!.isNotEmpty() && fragment.listFromDB!!.size >= 1 && newList.size >= 1 && newList.size == fragment.listFromDB?.size) {
            
            
                var numOfMistakes = 0
            
            
                // counts the sensors that differ from the ones stored in the DB
                for (i in 0 until fragment.listFromDB!!.size) {
                    // Compares by index, so identical sets in a different order still count as
                    // mismatches; stored addresses must be non-null.
                    if (newList[i].bt_address_1 != fragment.listFromDB!![i].bt_address_1!! ||
                        newList[i].bt_address_2 != fragment.listFromDB!![i].bt_address_2!! ||
                        newList[i].set.toString() != fragment.listFromDB!![i].set ||
                        newList[i].label != fragment.listFromDB!![i].label ||
                        newList[i].id_device != fragment.listFromDB!![i].id_device
                    ) {
                        numOfMistakes++
                    }
                }
            
                // A single mismatch is enough to clear and rewrite the whole table.
                if (numOfMistakes > 0) {
                    fragment.getProductSensorVM().clearProductSensorTable()
                
                    // The insert and the rebuilds run 60 ms later on the current thread's looper,
                    // so until then listOfAddress and mapOfKnownKits2 still hold their old
                    // contents.
                    Handler().postDelayed({
                        fragment.getProductSensorVM().insertProductSensorsInTable(newList)
                    
                    
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        for (item in newList) {
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_2!!)
                        }
                        fragment.mapOfKnownKits2.clear()
                        fragment.mapOfKnownKits2 = fragment.createKitMap2(newList)
                    }, 60)
                } else {
                
                
                    // No differences leaves the table untouched; the rebuild adds two addresses
                    // per set, so 3 sets give 6 entries.
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for (item in sets) {
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_2!!)
                    }
                    fragment.mapOfKnownKits2.clear()
                    fragment.mapOfKnownKits2 = fragment.createKitMap2(newList)
                }
            } else {
                // Without a comparable stored list the table is always cleared and refilled after
                // the same 60 ms delay.
                fragment.getProductSensorVM().clearProductSensorTable()
                Handler().postDelayed({
                    fragment.getProductSensorVM().insertProductSensorsInTable(newList)
                
                
                    fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                    for (item in newList) {
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_1!!)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.add(item.bt_address_2!!)
                    }
                    fragment.mapOfKnownKits2.clear()
                    fragment.mapOfKnownKits2 = fragment.createKitMap2(newList)
                }, 60)
            }
        } else if (resource is Resource.Error) {
            // Failure only logs, so the stored kits, addresses and map keep their previous values.
            KotlinLogger.logInfo(fragment.TAG + " getTheDorrizaKitsResponse sending " + resource.message)
        } else if (resource is Resource.Loading) {
        
        }
    }

    /**
     * Reacts to a change of the internet connection state.
     */
    private fun handleConnectionState(fragment: MainActivityStartFragment, isConnected: Boolean) {
        if (isConnected) {
            // A first connection with wasInternetOffline still false therefore does not trigger
            // doSomethingOnNetworkChange.
            if (fragment.wasInternetOffline && fragment.wasWifiOn)    // only after the connection was lost while wifi was on
            {
                fragment.wasInternetOffline = false
                fragment.doSomethingOnNetworkChange(true)
            }
        } else {
            // A disconnect while wifi is off is not remembered, so the later reconnect triggers
            // nothing.
            if (fragment.wasWifiOn) {
                fragment.wasInternetOffline = true
            }
            // The offline demo is loaded on every disconnect, whatever the toast setting.
            fragment.getUserDemoWhenOffline()
            if (fragment.showTheToast) Toast.makeText(
                fragment.context, fragment.resources.getString(R.string.noConnectionString), 4
            ).show()
            fragment.diconnectingDialog.dismiss()
        }
    }

    /**
     * Handles the user exercise history response and updates the connection flag.
     */
    private fun handleExerciseHistoryResponse(fragment: MainActivityStartFragment, response: Resource<*>) {
        // Success marks the connection as on, updates the session from the headers and loads the
        // demo user 150 ms later.
        if (response is Resource.Success) {
            KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
            fragment.getNtVW().setIsConnectionOnFlag(true)
            fragment.loginSessionManagement(response.headers!!)
            Handler().postDelayed({
                fragment.getUserDemoWhenOffline()
            }, 150)
        } else if (response is Resource.Error) {
            KotlinLogger.logInfo(fragment.TAG + " userExerciseHistoryResponse2 sending " + response.message)
            // The error message holds a status code: "502" marks the connection off, any other
            // error marks it on, and "401" also opens the internet connection dialog.
            if (response.message.equals("502")) {
                fragment.getNtVW().setIsConnectionOnFlag(false)
            } else {
                fragment.getNtVW().setIsConnectionOnFlag(true)
                if (response.message.equals("401")) {
                    fragment.internetConnectionDialog.show()
                }
            }
        }
    }
}
}
