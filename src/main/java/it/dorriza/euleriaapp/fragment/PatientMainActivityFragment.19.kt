/*
 * Turns server responses into local state. Exercise lists fill the exercise table with a localized
 * name for each row. Kit responses save product labels in shared preferences, compare the received
 * sensor sets with listFromDB and, when they differ or none are stored, rebuild the product-sensor
 * table, the address list and mapOfKnownKits. Saved-sequence responses wipe both sequence tables
 * and then reapply the received sequences. The handlers are companion functions that take the
 * fragment and reach its private members through it. Each rebuild calls the clear at once and
 * posts the insert and map refresh on a Handler after a short delay (60 ms for kits, 150 ms for
 * sequences).
 */
package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.GetDorrizaKitsResponse
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.SavedSequenceResponse
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel

// The handlers below react to exercise, kit and saved-sequence
// responses: they fill the local tables and refresh the map of known kits.
// Members used here but declared in other parts of the class:
//   val ntVW: NetworkViewModel
//   private val exerciseVM: ExerciseViewModel
//   private val productSensorVM: ProductSensorViewModel
//   private val savedSequenceVM: SavedSequenceViewModel
//   private val sequenceExercisesVm: SequenceExercisesViewModel
//   private fun loginSessionManagement(headers: Headers)
//   private fun createKitMap(kitList: List<ProductSensor>): MutableMap<String, Pair<ProductSensor, List<Boolean>>>
//   private fun applySavedSequencesDelayed(listOfSavedSequences: List<SavedSequence>?, fragment: PatientMainActivityFragment)
class PatientMainActivityFragment: Fragment(), DotScannerCallback, View.OnClickListener,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback,
    DotMeasurementCallback, LogoutDialog.LogoutDialogInterface,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface,
    ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Stored sensor list used as the baseline for kit comparison; null or empty means every kit
     * response rebuilds the table from scratch.
     */
    private var listFromDB: List<ProductSensor>? = null
    private var mDataViewModel: DataViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private val TAG: String = PatientMainActivityFragment::class.java.simpleName
    /**
     * Built by createKitMap from the current sensor list; every refresh clears it and then assigns
     * a new map, so references taken earlier keep the old contents.
     */
    private var mapOfKnownKits: MutableMap<String, Pair<ProductSensor, List<Boolean>>> = HashMap()

    companion object {

        // Requires lista and its exercises to be non-null. Each exercise's display name comes from
        // the string resource whose name equals ex_code, falling back to the exercise's own name.
        private fun loadExistingExercises(lista: ExerciseResponse?, fragment: PatientMainActivityFragment) {
            val list = lista?.exercises!!
            val range = list.indices
            if (list.size > 0) {
                for (i in range) {
                    val mString: String = try {
                        // getIdentifier returns 0 when no string resource matches ex_code;
                        // getString(0) then throws, which sends control to the catch below.
                        val lista: Int = fragment.resources.getIdentifier(
                            list[i].ex_code, "string",
                            fragment.requireContext().packageName
                        )
                        fragment.resources.getString(lista)
                    } catch (e: Exception) {
                        // In the fallback path the name must be non-null, otherwise the exception
                        // escapes this catch and the loop stops.
                        list[i].name!!
                    }
                    // calibration_image and compensation_1_movement are lowercased before storage;
                    // all other fields are passed through unchanged.
                    fragment.exerciseVM.addExerciseToTable(
                        list[i].exId, list[i].ex_code, mString,
                        list[i].sensor_number, list[i].sensor_1_position,
                        list[i].sensor_2_position, list[i].tool,
                        list[i].calibration_image?.lowercase(),
                        list[i].movement, list[i].repetition_number,
                        list[i].time_forth, list[i].time_back, list[i].time_rest, list[i].time_work, list[i].max_angle,
                        list[i].compensation_1_movement?.lowercase(),
                        list[i].compensation_1_sensor, list[i].compensation_1_axis,
                        list[i].compensation_1_min, list[i].compensation_1_max,
                        list[i].compensation_message_1, list[i].compensation_message_2, list[i].work_description,
                        list[i].only_bilateral,
                        list[i].label_time_forth, list[i].label_time_back,
                        list[i].label_time_rest, list[i].label_time_work
                    )
                }
            }
            // Runs after every row is queued, and also when the list is empty, so the progress bar
            // is hidden in both cases.
            fragment.mDataViewModel?.showProgressBar?.value = false
        }


        // Only Success changes state; Error is logged and Loading is ignored.
        private fun handleKitsResponse(fragment: PatientMainActivityFragment, resource: Resource<GetDorrizaKitsResponse>) {
            when (resource) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("${fragment.TAG} getTheDorrizaKitsResponse sending ${resource.message}")
                    // Needs an attached context: if fragment.context is null, the !! below throws
                    // before anything is saved.
                    val sharedPref = fragment.context?.getSharedPreferences(
                        "labelInSettings", Context.MODE_PRIVATE)
                    with(sharedPref!!.edit()) {
                        putString("Md", resource.data?.md)
                        putString("Sn", resource.data?.sn)
                        putString("Ref", resource.data?.ref)
                        putString("Udi_Di", resource.data?.udi_di)
                        putString("Creation_Date", resource.data?.creation_date)
                        // apply() commits the edits in memory at once and writes them to disk in
                        // the background.
                        apply()
                    }
                    fragment.ntVW.setIsConnectionOnFlag(true)
                    // Requires headers on a successful response.
                    fragment.loginSessionManagement(resource.headers!!)
                    // Each kit becomes one ProductSensor with 0 as first argument, the set number
                    // as a string, a constant 1 and a null last field.
                    val deviceSensorList = ArrayList<ProductSensor>()

                    for (kit in resource.data?.sets_list!!) {
                        val ps = ProductSensor(0, kit.bt_address_1, kit.bt_address_2,
                            kit.sensor_kit, kit.label, kit.set.toString(),1,null)
                        deviceSensorList.add(ps)
                    }

                    // Three cases: nothing stored gives a full rebuild; equal non-zero sizes give
                    // a field-by-field comparison; any other mix (sizes differ, or an empty server
                    // list against stored rows) falls to the final else and also rebuilds.
                    if (fragment.listFromDB.isNullOrEmpty()){
                        fragment.productSensorVM.clearProductSensorTable()
                        // The insert, address list and kit map are updated 60 ms after the clear
                        // call, on the looper of the thread running this handler.
                        Handler().postDelayed({
                        fragment.productSensorVM.insertProductSensorsInTable(deviceSensorList)
                        // listOfAddress holds two entries per kit, address 1 then address 2; for
                        // example, three kits give six addresses. Both addresses must be non-null.
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        deviceSensorList.forEach {
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                        }

                            fragment.mapOfKnownKits.clear()
                        fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)}, 60)
                    }
                    else if (fragment.listFromDB!!.size >= 1 && deviceSensorList.size >= 1 && deviceSensorList.size == fragment.listFromDB!!.size){
                        var cont = 0
                        for (i in 0 until fragment.listFromDB!!.size) {
                            // Stored addresses must be non-null here. The set is compared as a
                            // string because ProductSensor keeps it as text.
                            if (deviceSensorList[i].bt_address_1 == fragment.listFromDB!![i].bt_address_1!!
                                && deviceSensorList[i].bt_address_2 == fragment.listFromDB!![i].bt_address_2!!
                                && deviceSensorList[i].set.toString() == fragment.listFromDB!![i].set
                                && deviceSensorList[i].label == fragment.listFromDB!![i].label
                                && deviceSensorList[i].id_device == fragment.listFromDB!![i].id_device) {
                                // NON devo aggiornare la tabella
                            }
                            else cont++
                        }

                        // cont counts mismatching positions; a single mismatch is enough to
                        // replace the whole table.
                        if (cont > 0) { // Ho trovato che c'è una differenza... devo aggiornare la tabella
                            fragment.productSensorVM.clearProductSensorTable()
                            Handler().postDelayed({
                                fragment.productSensorVM.insertProductSensorsInTable(deviceSensorList)
                                fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                                deviceSensorList.forEach {
                                    fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                                    fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                                }

                                fragment.mapOfKnownKits.clear()
                                fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)}, 60)

                        } else {
                            // Unchanged data keeps the table as it is, but the address list is
                            // reloaded straight from sets_list and the kit map is rebuilt at once,
                            // with no delay.
                            fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                            resource.data?.sets_list!!.forEach {
                                fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                                fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                            }

                            fragment.mapOfKnownKits.clear()
                            fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)
                        }
                    }else {
                        // Here the table is cleared and refilled with whatever was received, which
                        // can be an empty list.
                        fragment.productSensorVM.clearProductSensorTable()
                        Handler().postDelayed({
                        fragment.productSensorVM.insertProductSensorsInTable(deviceSensorList)
                        fragment.mDeviceInformationViewModel?.listOfAddress?.clear()
                        deviceSensorList.forEach {
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_1!!)
                            fragment.mDeviceInformationViewModel?.listOfAddress?.add(it.bt_address_2!!)
                        }

                        fragment.mapOfKnownKits.clear()
                        fragment.mapOfKnownKits = fragment.createKitMap(deviceSensorList)}, 60)
                    }
                }
                is Resource.Error -> {
                    // On error nothing is cleared and the connection flag is not set, so the
                    // previous table, addresses and kit map stay as they were.
                    KotlinLogger.logInfo("${fragment.TAG} getTheDorrizaKitsResponse sending ${resource.message}")
                }
                is Resource.Loading -> {
                }
            }
        }


        // A successful response replaces all saved sequences and their exercises: local data
        // missing from the response does not survive.
        private fun handleSavedSequencesResponse(fragment: PatientMainActivityFragment, resource: Resource<SavedSequenceResponse>) {
            when (resource) {
                is Resource.Success -> {
                    KotlinLogger.logInfo("${fragment.TAG} savedSequenceResponse sending ${resource.message}")
                    //to clear sequence exercises if already exists in local tables
                    val sequencesListNotToDelete = resource.data?.saved_sequences

                    // Both tables are cleared before anything new is applied, so a reply with no
                    // sequences leaves them empty.
                    fragment.savedSequenceVM.clearAllData()

                    fragment.sequenceExercisesVm.clearAllData()
                    fragment.loginSessionManagement(resource.headers!!)
                    // Reapplies the received list 150 ms after the clears. The list may be null
                    // when the body carries no sequences; applySavedSequencesDelayed receives it
                    // as is.
                    Handler().postDelayed({
                        applySavedSequencesDelayed(sequencesListNotToDelete, fragment)
                    }, 150)

                }
                is Resource.Error -> {
                    // Errors are only logged; the local sequence tables are left untouched.
                    KotlinLogger.logInfo("${fragment.TAG} savedSequenceResponse sending ${resource.message}")
                }
                is Resource.Loading -> {
                }
            }
        }

    }
}
