/*
 * Runs the patient main screen's background work: it watches network status, reacts to server
 * replies delivered through ntVW LiveData, and picks a sensor kit to scan. Connectivity follows
 * one path: the network flow calls ntVW.testConnectionStatus, its reply sets the connection flag,
 * and the flag observer calls doSomethingOnNetworkChange once a drop has ended, with wasWifiOn and
 * wasInternetOffline shared between these steps. Kit replies are cached in SharedPreferences, and
 * a lone kit goes to onKitSelected, which stores both addresses in mSensorViewModel before
 * scanDevices runs 100 ms later. Sequence and history replies are written through exerciseVM and
 * start further requests or downloads, while logout cancels scan timeouts and disconnects sensors
 * before the activity logs out.
 */
package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import it.dorriza.euleriaapp.PatientMainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExerciseResponse
import it.dorriza.euleriaapp.data.OrderModel
import it.dorriza.euleriaapp.data.PersonalSequence
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ConnectivityObserver
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.SharedPrefManager
import it.dorriza.euleriaapp.utils.Utilities
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.NotificationsViewModel
import it.dorriza.euleriaapp.viewmodels.PatientsViewModel
import it.dorriza.euleriaapp.viewmodels.PersonalSequenceViewModel
import it.dorriza.euleriaapp.viewmodels.ResultViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedList

/**
 * Besides the scanner, device and measurement callbacks, the fragment receives button presses from
 * the logout, internet-connection and tool-association dialogs, so their results come back through
 * overrides such as onLogoutPressed.
 */
class PatientMainActivityFragment : Fragment(), DotScannerCallback,
    View.OnClickListener, SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback, LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface,
    ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface, ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * The value must be assigned before setObservers runs, because setObservers calls observe() on
     * it at once; reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var connectivityObserver: NetworkConnectivityObserver
    /**
     * Every use goes through the safe-call operator, so while this is null the address bookkeeping
     * and disconnect steps are skipped without error.
     */
    private var mSensorViewModel: SensorViewModel? = null
    /**
     * Set only in onKitSelected from the chosen kit's first address and mirrored into
     * mSensorViewModel.btAddress1.
     */
    private lateinit var btAddress1: String
    /**
     * Set only in onKitSelected from the chosen kit's second address and mirrored into
     * mSensorViewModel.btAddress2.
     */
    private lateinit var btAddress2: String
    /**
     * Dismissed by the isConnectionOn observer whenever the flag turns false, so it must be
     * initialised before that observer can receive a value.
     */
    private lateinit var diconnectingDialog: DisconnectingDialog
    /**
     * Nullable so that delayed Handler callbacks reach views only through ?. and do nothing to
     * views once the binding has been cleared.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null
    /**
     * Resolved from btAddress1 through the Bluetooth adapter in onKitSelected; stays null until a
     * kit has been selected.
     */
    private var pelbelia1Device: BluetoothDevice? = null
    private var pelbelia2Device: BluetoothDevice? = null
    /**
     * Used as a prefix for every KotlinLogger message here, so log lines can be traced back to
     * this fragment.
     */
    private val TAG = PatientMainActivityFragment::class.java.simpleName
    /**
     * Reset to false whenever a kit is selected, so the scan that follows is an ordinary kit scan.
     */
    private var isResearchScan = false
    /**
     * True while the connectivity flow last reported Available; the isConnectionOn observer checks
     * it to tell a server outage from a lost network.
     */
    private var wasWifiOn = false
    /**
     * Marks that the server became unreachable while the network was up; clearing it on recovery
     * is what fires doSomethingOnNetworkChange once.
     */
    private var wasInternetOffline = false
    /**
     * Shown by the observers when a reply carries the message 401, and dismissed again in
     * onLogoutPressed.
     */
    lateinit var internetConnectionDialog: InternetConnectionDialog
    /**
     * When false, the no-connection toast in the isConnectionOn observer is not shown.
     */
    var showTheToast = false
    /**
     * The three handlers and runnables have no initializer and are not lateinit, so Kotlin
     * requires them to be assigned while the object is constructed.
     */
    private var timeoutScan: Handler
    private var timeoutScan2: Handler
    private var timeoutScan3: Handler
    private val timeoutScanRunnable: Runnable
    private val timeoutScanRunnable2: Runnable
    private val timeoutResearchRunnable: Runnable
    /**
     * Order matters: the dialog closes, all three scan timeouts are removed so none fires during
     * logout, each sensor is disconnected only if it reports CONN_STATE_CONNECTED, and the
     * activity logout runs 150 ms after those calls.
     */
    override fun onLogoutPressed() {
        KotlinLogger.logInfo("$TAG credentials were no longer valid the button for a new login was pressed")
        internetConnectionDialog.dismiss()
        timeoutScan.removeCallbacks(timeoutScanRunnable)
        timeoutScan2.removeCallbacks(timeoutScanRunnable2)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        // If btAddress1 or its sensor is null, the chain yields null, the comparison is false and
        // nothing is disconnected; so the !! on the next line is reached only with a non-null
        // address.
        if (mSensorViewModel?.btAddress1?.let { mSensorViewModel?.getSensor(it) }?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
            mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress1!!)
        }
        if (mSensorViewModel?.btAddress2?.let { mSensorViewModel?.getSensor(it) }?.connectionState == DotDevice.CONN_STATE_CONNECTED) {
            mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress2!!)
        }

        // The no-argument Handler posts to the current thread's looper; the activity logout runs
        // 150 ms after the disconnect requests have been issued.
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)
    }

    /**
     * Requires a non-null kit with both addresses set, because the !! operators throw
     * NullPointerException otherwise; afterwards mSensorAddresses holds exactly the two addresses,
     * first then second.
     */
    private fun onKitSelected(productkit: ProductSensor?) {
        isResearchScan = false
        // The address list is cleared first so addresses from an earlier kit do not remain next to
        // the new pair.
        mSensorViewModel?.mSensorAddresses?.clear()
        // After the !! succeeds Kotlin smart-casts productkit to non-null, which is why the next
        // line reads it without a safe call.
        btAddress1 = productkit?.bt_address_1!!
        btAddress2 = productkit.bt_address_2!!
        mSensorViewModel?.btAddress1 = btAddress1
        mSensorViewModel?.btAddress2 = btAddress2
        mSensorViewModel?.mSensorAddresses?.add(btAddress1)
        mSensorViewModel?.mSensorAddresses?.add(btAddress2)
        // getRemoteDevice only builds device objects from the MAC strings; it throws
        // IllegalArgumentException if an address is not a valid Bluetooth address.
        val btManager =
            requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        pelbelia1Device = btManager.adapter.getRemoteDevice(btAddress1)
        pelbelia2Device = btManager.adapter.getRemoteDevice(btAddress2)
        // The refresh button gets its normal icon back and its animation is stopped before the new
        // scan starts.
        fragmentBinding?.refreshButtonPatient?.background = resources.getDrawable(
            R.drawable.refresh,
            context?.theme
        )
        stopRefreshAnimation()
        // Scanning starts 100 ms later, and the exit button stays unclickable until the kit
        // observer makes it clickable again on the next kit reply.
        Handler().postDelayed({
            scanDevices()
            fragmentBinding?.buttonExitFromKit?.isClickable = false
        }, 100)
    }

    /**
     * Uses the same 150 ms delay before the activity logout as onLogoutPressed, but leaves
     * disconnection to disconnectAllSensorsOnLogout and does not remove the scan timeouts.
     */
    private fun disconnectAndDoLogout() {
        disconnectAllSensorsOnLogout()
        Handler().postDelayed({
            (activity as PatientMainActivity).logout()
        }, 150)
    }
    /**
     * Uses viewLifecycleOwner, so it may only be called once the fragment's view exists; each call
     * adds another set of observers.
     */
    private fun setObservers() {
        // The flow is collected in the fragment's lifecycleScope, so collection follows the
        // fragment lifecycle rather than the view lifecycle.
        connectivityObserver
            .observe()
            .onEach {
                // Network availability alone does not mark the app online: Available starts a
                // server probe whose reply arrives through connectionP, while any other status
                // marks it offline at once.
                if (it == ConnectivityObserver.Status.Available) {
                    ntVW.testConnectionStatus("it-IT")
                    wasWifiOn = true
                } else {
                    wasWifiOn = false
                    ntVW.setIsConnectionOnFlag(false)
                }
            }
            .launchIn(lifecycleScope)
        // Every reply except HTTP 502 counts as online; for example 404 takes the else branch and
        // sets the flag true, while 502 sets it false.
        ntVW.connectionP.observe(viewLifecycleOwner) { response ->
            if (response.isSuccessful) {
                Log.d("invioDeiRisultati", "  ntVW.connectionP")

                // The network-change handler runs here only if no drop was recorded; after a drop
                // the flag change below makes the isConnectionOn observer run it instead, so each
                // probe triggers it on one path only.
                if (!wasInternetOffline) {
                    Log.d("invioDeiRisultati", "  ntVW.connectionP !wasInternetOffline")
                    doSomethingOnNetworkChange(true)

                }
                ntVW.setIsConnectionOnFlag(true)
            } else {
                when (response.code()) {
                    502 -> {
                        ntVW.setIsConnectionOnFlag(false)
                    }
                    else -> {
                        Log.d("invioDeiRisultati", "  ntVW.connectionP !502")
                        if (!wasInternetOffline) {
                            Log.d(
                                "invioDeiRisultati",
                                "  ntVW.connectionP !502 !wasInternetOffline"
                            )
                            doSomethingOnNetworkChange(true)
                        }
                        ntVW.setIsConnectionOnFlag(true)
                    }
                }

            }
        }
        // Trace of a recovery: the flag goes false while the network is up, so wasInternetOffline
        // becomes true; when a later probe sets it true, both checks pass, the marker is cleared
        // and doSomethingOnNetworkChange(true) runs once.
        ntVW.isConnectionOn.observe(viewLifecycleOwner) {
            if (it) {
                if (wasInternetOffline && wasWifiOn) {
                    wasInternetOffline = false
                    doSomethingOnNetworkChange(true)
                }
            } else {
                // When the network itself dropped, wasWifiOn was already set false, so the outage
                // is not recorded and no recovery handling follows.
                if (wasWifiOn) {
                    wasInternetOffline = true
                }
                if (showTheToast) {
                    Toast.makeText(
                        context, resources.getString(R.string.noConnectionString),
                        4
                    ).show()
                }
                // The disconnecting dialog is closed whenever the connection is lost.
                diconnectingDialog.dismiss()
            }
        }
        // This observer is registered 300 ms later; LiveData then passes its latest stored value
        // to the new observer when it is active.
        Handler().postDelayed({
            ntVW.exercisesResponse2.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is Resource.Success -> {
                        ntVW.setIsConnectionOnFlag(true)

                        // The !! throws if a success carries no headers; the headers are given to
                        // loginSessionManagement before the list is handled.
                        val headers = response.headers!!
                        loginSessionManagement(headers)
                        KotlinLogger.logInfo("$TAG exercisesResponse2 sending ${response.message}")
                        // The exercise table is cleared at once, while the records are processed
                        // and saveMAC is called 60 ms later.
                        val lista = response.data as ExerciseResponse?
                        exerciseVM.cleanExercisesTable()

                        Handler().postDelayed({
                            // For each media action, every record of that action is tagged with
                            // from = "dashboard" and the sequence name as animationName when any
                            // of the action's files passes the file-name check.
                            lista?.forEach { sequence ->
                                sequence.actions.forEach { actions ->
                                    if (actions.action?.type == "media") {
                                        actions.action.comment?.replace(Regex("</?[a-zA-Z]+[^>]*>"), " ")
                                        actions.exercises_records.forEach {
                                            if (actions.action.files.any {
                                                    it.file_name
                                                        .equals(
                                                            it.file_name.replace(
                                                                Regex("</?[a-zA-Z]+[^>]*>"),
                                                                ""
                                                            )
                                                        )
                                                }) {
                                                it.from = "dashboard"
                                                it.animationName =
                                                    sequence.name
                                            }
                                        }
                                        // This label refers to the innermost enclosing forEach,
                                        // the loop over actions, so it only ends the current
                                        // action's lambda; the loop goes on with the next action.
                                        return@forEach
                                    }
                                }
                            }
                            // Runs after all records in the list have been tagged.
                            mSensorViewModel?.saveMAC(
                                exerciseVM,

                                )

                        }, 60)

                    }
                    is Resource.Error -> {
                        // The message holds the error code as text: "502" marks the app offline,
                        // any other code marks it online, and "401" also opens the login dialog.
                        KotlinLogger.logInfo("$TAG exercisesResponse2 sending ${response.message}")
                        if (response.message == "502") {
                            ntVW.setIsConnectionOnFlag(false)
                        } else {
                            ntVW.setIsConnectionOnFlag(true)
                            if (response.message == "401") {

                                internetConnectionDialog.show()
                            }
                        }
                    }
                }

            }
        }, 300)
        // The exit button becomes clickable again on every kit reply, including Loading, releasing
        // the block set in onKitSelected.
        ntVW.getTheDorrizaKitsResponse.observe(viewLifecycleOwner) {
            fragmentBinding?.buttonExitFromKit?.isClickable = true
            when (it) {
                is Resource.Success -> {
                    endLoadingAnimation()
                    val lista = it.data
                    var sharedPreferencesKits: SharedPreferences?
                    val userLoginCredentialJson = Gson().toJson(lista)
                    sharedPreferencesKits =
                        context?.getSharedPreferences("GET_THE_HOMEPATIENT_DORRIZA", MODE_PRIVATE)
                    val editor = sharedPreferencesKits?.edit()
                    editor?.putString(QR_KIT_FILE_NAME, userLoginCredentialJson)
                    editor?.apply()

                    // Only a list of exactly one kit is selected automatically; for example two
                    // kits, an empty list or a null list all take the else branch, which shows the
                    // exit and no-sensor views and sets NEW_LOGIN to true.
                    if (it.data?.size == 1) {
                        fragmentBinding?.noSensorsPatient?.visibility = View.GONE
                        fragmentBinding?.refreshButtonPatient?.visibility = View.VISIBLE
                        // find returns null only when the list has no null entry, so a null kit is
                        // never passed on.
                        if (it.data.find { it == null } == null) {
                            onKitSelected(it.data.first())
                        }
                    } else {
                        fragmentBinding?.buttonExitFromKit?.visibility = View.VISIBLE
                        fragmentBinding?.noSensorsPatient?.visibility = View.VISIBLE
                        fragmentBinding?.refreshButtonPatient?.visibility = View.GONE
                        sharedPreferencesKits =
                            context?.getSharedPreferences(
                                "USER_CREDENTIALS_DORRIZA",
                                MODE_PRIVATE
                            )
                        val editor = sharedPreferencesKits?.edit()
                        editor?.putBoolean("NEW_LOGIN", true)
                        editor?.apply()

                    }
                }
                is Resource.Error -> {

                    // On error the kits are read back from the preferences file named
                    // QR_KIT_FILE_NAME; only when none are found does the screen switch to the
                    // noKits message, and with cached kits the UI is left unchanged.
                    val sharedPreferencesKits =
                        context?.getSharedPreferences(
                            QR_KIT_FILE_NAME, MODE_PRIVATE
                        )
                    val gson = Gson()
                    val userString = sharedPreferencesKits?.getString(QR_KIT_FILE_NAME, null)
                    val productkit = gson.fromJson(userString, Array<ProductSensor>::class.java)

                    KotlinLogger.logInfo("$TAG getTheDorrizaKitsResponse sending ${it.message}")
                    if (productkit.isNullOrEmpty()) {//finche non ho un kit non si scansione
                        endLoadingAnimation()
                        fragmentBinding?.refreshButtonPatient?.visibility = View.GONE
                        fragmentBinding?.laird?.visibility = View.GONE
                        fragmentBinding?.noSensorsPatient?.visibility = View.GONE

                        fragmentBinding?.buttonExitFromKit?.visibility = View.GONE
                        fragmentBinding?.listaSensori?.visibility = View.VISIBLE

                        fragmentBinding?.loadingSensors?.text =
                            resources.getString(R.string.noKits)
                    }

                }

                is Resource.Loading -> {
                    // Loading starts the animation; Success always ends it, but Error ends it only
                    // when no cached kits exist.
                    startLoadingAnimation()
                }

            }


        }
        // A JSON null means there is nothing to reorder, so the download counter is reset and
        // downloading starts; otherwise each array element is parsed as an OrderModel and the list
        // is passed on.
        ntVW.savedSequenceResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {

                    if (it.data != null) {
                        if (it.data.isJsonNull) {
                            downloadingSequenceCount = 0
                            shouldDownloadAllMovementsAndImages()
                        } else {
                            val gson = Gson()
                            val orderModels = mutableListOf<OrderModel>()
                            // asJsonArray throws IllegalStateException if the payload is neither
                            // JSON null nor an array.
                            for (element in it.data.asJsonArray) {
                                orderModels.add(
                                    gson.fromJson(
                                        element,
                                        OrderModel::class.java
                                    )
                                )
                            }
                            populaterOrdineStringheDaScaricare(orderModels)

                        }
                    }

                }
                is Resource.Error -> {
                    // A 401 here counts as online and opens no dialog; any other error marks the
                    // app offline and shows a long toast with the error message appended.
                    if (it.message == "401") {
                        ntVW.setIsConnectionOnFlag(true)

                    } else {
                        ntVW.setIsConnectionOnFlag(false)
                        Toast.makeText(
                            context,
                            resources.getString(R.string.refresh_error) + it.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                is Resource.Loading -> {/*do nothing*/
                }
            }
        }
        // The reply is a JSON object of folder name to movement array; only the first non-empty
        // array is used, and only if its first element has a content field.
        ntVW.personalSequenceResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    if (it.data != null) {
                        // The payload is parsed again with org.json so folderName can be written
                        // into each element before Gson reads the array.
                        val jsonObject = JSONObject(it.data.toString())
                        val keys = jsonObject.keys()
                        while (keys.hasNext()) {
                            val folderName = keys.next()
                            val jsonarray = jsonObject.getJSONArray(folderName)
                            if (jsonarray.length() > 0) {
                                if (jsonarray.getJSONObject(0).has("content")) {
                                    val movements = jsonarray as JSONArray
                                    for (i in 0 until movements.length()) {
                                        // Adding the key to every element lets each parsed
                                        // PersonalSequence carry the folder it came from.
                                        movements.getJSONObject(i).put("folderName", folderName)
                                    }
                                    val type = object : TypeToken<List<PersonalSequence?>?>() {}.type
                                    val gson = Gson()
                                    // The TypeToken keeps the generic element type for Gson; the
                                    // result is cast to ArrayList, and a LinkedList copy of the
                                    // same items is kept as well.
                                    personalSequenceArrayList =
                                        gson.fromJson<List<PersonalSequence>>(
                                            movements.toString(),
                                            type
                                        ) as ArrayList<PersonalSequence>
                                    personalSequenceLinkedList = LinkedList(personalSequenceArrayList)
                                    // Any exception from the insert is caught and ignored, so the
                                    // parsed lists stay set even if storing fails.
                                    try {
                                        PersonalSequenceViewModel.insertSequences(
                                            personalSequenceArrayList
                                        )

                                    } catch (e: Exception) {

                                    }


                                }
                                // The loop stops after the first non-empty array, whether or not
                                // that array was parsed.
                                break
                            }
                        }
                    }

                }
                else -> {


                }
            }
        }
        // A successful map update resets the download counter and starts the downloads again.
        ntVW.updateMapResponse.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    downloadingSequenceCount = 0

                    shouldDownloadAllMovementsAndImages()
                }
                else -> {

                }
            }
        }

        // On success the history is stored as JSON under NOTIFICATION_LIST and the activity
        // refreshes notifications; with a uuid the not-pending sequences are requested next,
        // otherwise the app is marked synchronized, downloading is disabled and the connect button
        // becomes clickable after 4 seconds.
        ntVW.userExerciseHistoryResponse2.observe(viewLifecycleOwner) {

            when (it) {
                is Resource.Success -> {
                    secondPart = true
                    ntVW.setIsConnectionOnFlag(true)
                    val userLoginCredentialJson = Gson().toJson(it.data)
                    val sharedPreferencesNotifications =
                        context?.getSharedPreferences(ID_OF_NOTIFICATIONS, MODE_PRIVATE)
                    val editor = sharedPreferencesNotifications?.edit()
                    editor?.putString(NOTIFICATION_LIST, userLoginCredentialJson)
                    editor?.apply()
                    (activity as PatientMainActivity).setNotifications()
                    if (it.data?.uuid != null) {

                        ntVW.sequenceResponseForNotPending()

                        KotlinLogger.logInfo("$TAG userExerciseHistory sending ${it.message}")

                    } else {
                        PatientsViewModel.setIsSynchronized(1)

                        exerciseVM.findSequenceByFromExtras()
                        SharedPrefManager.getInstance(requireActivity())
                            .saveDownloadingDisabled(true)
                        Handler().postDelayed({
                            fragmentBinding?.buttonConnect?.isClickable = true

                        }, 4000)

                    }
                }
                is Resource.Error -> {
                    // A 502 only marks the app offline; any other error takes the same steps as a
                    // success without uuid, except that findSequenceByFromExtras also waits 4
                    // seconds, and a 401 also opens the login dialog.
                    if (it.message == "502") {
                        ntVW.setIsConnectionOnFlag(false)
                    } else {


                        if (it.message == "401") {
                            ntVW.setIsConnectionOnFlag(true)
                            internetConnectionDialog.show()
                        }
                        PatientsViewModel.setIsSynchronized(1)
                        SharedPrefManager.getInstance(requireActivity())
                            .saveDownloadingDisabled(true)
                        Handler().postDelayed({
                            exerciseVM.findSequenceByFromExtras()
                            fragmentBinding?.buttonConnect?.isClickable = true

                        }, 4000)
                        KotlinLogger.logError(
                            "$TAG userExerciseHistory sending ",
                            java.lang.Exception(it.message)
                        )

                    }

                    // Ends the observer lambda for this value.
                    return@observe
                }
                is Resource.Loading -> {

                }
                else -> {
                }
            }
        }

        // Acts only while resentSense is set by a result success: true sends sensor orientations
        // after 1 second, false marks the app synchronized and after 4 seconds enables downloading
        // and the connect button, updates the timer and shows a snackbar.
        ntVW.sendSession.observe(viewLifecycleOwner) {
            if (resentSense && it) {
                resentSense = false
                Handler().postDelayed({
                    (activity as PatientMainActivity).sendSensorOrientations()
                }, 1000)
            } else if (resentSense && !it) {

                PatientsViewModel.setIsSynchronized(1)
                // The activity is taken now, so the delayed callback does not call
                // requireActivity.
                val hostActivity = requireActivity()
                Handler().postDelayed({
                    SharedPrefManager.getInstance(hostActivity).saveDownloadingDisabled(false)
                    fragmentBinding?.buttonConnect?.isClickable = true
                    fragmentBinding?.disconnectdata?.updateTimerAndPrint(false)
                    context?.let { context ->
                        Utilities.showSnackbar(
                            context,
                            fragmentBinding?.root,
                            fragmentBinding?.root?.context?.getString(R.string.new_session_sent)!!,
                            Snackbar.LENGTH_LONG
                        )
                    }

                }, 4000)
            }
        }

        ntVW.singleSequenceResponse2.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    secondPart = true

                    val sharedPreferencesNotifications =
                        context?.getSharedPreferences(SEQUENCE_TO_REFRESH, MODE_PRIVATE)
                    // The stored sequence uuid is read before it is cleared, so the later
                    // notification update still has it.
                    val uuid=sharedPreferencesNotifications?.getString(ACTUAL_SEQUENCE,"")
                    sharedPreferencesNotifications?.edit()?.putString(ACTUAL_SEQUENCE,null)?.apply()
                    sharedPreferencesNotifications?.edit()?.apply()
                    if(!sharedPreferencesNotifications?.getString(ACTUAL_SEQUENCE,"").isNullOrEmpty()){
                        Handler().postDelayed({
                            ntVW.singleSequenceResponse2(uuid!!)
                        }, 50L)
                    }else{
                        Handler().postDelayed({
                            resamplingMAC()
                        }, 50L)
                    }



                    ntVW.setIsConnectionOnFlag(true)
                    // Media actions get their records tagged as in the other sequence replies; a
                    // repetitions action inserts the whole reply list and, 50 ms later, refreshes
                    // the sequence lookup and marks the notification for that uuid as needing an
                    // update.
                    if (it.data != null) {
                        it.data.forEach { sequenceApi ->
                            sequenceApi.actions.forEach { actions ->
                                if (actions.action?.type == "media") {

                                    actions.action.comment?.replace("</?[a-zA-Z]+[^>]*>", " ")
                                    actions.exercises_records.forEachIndexed { index, it ->

                                        if (actions.action.files.any {
                                                it.file_name
                                                    .equals(it.file_name.replace("</?[a-zA-Z]+[^>]*>", ""))
                                            }) {
                                            it.from = "dashboard"

                                            it.startText = sequenceApi.name

                                            with(index) { it.animationName = sequenceApi.name }
                                        }
                                    }
                                    return@forEach
                                }else if (actions.action?.type == "repetitions") {
                                    // Inserts the complete reply list, not only the current
                                    // sequence, and runs once for each repetitions action found.
                                    exerciseVM.insertWholeSequence(it.data)
                                    Handler().postDelayed({
                                        exerciseVM.findSequenceByFromExtras()
                                        NotificationsViewModel.setIfNeedsToBeUpdated(uuid)

                                    }, 50L)
                                    return@forEach
                                }
                            }
                        }

                        if (it.data.first().uuid != null) {
                            // A null ended flag counts as false, so not-pending sequences are
                            // requested only when the stored flag is true.
                            if (SharedPrefManager.getInstance(requireActivity()).getIsEnded()
                                    ?: false
                            ) {
                                ntVW.sequenceResponseForNotPending()
                                KotlinLogger.logInfo("$TAG singleSequence sending ${it.message}")
                            }
                        }

                    }
                }
                is Resource.Error -> {
                    // A 502 only marks the app offline; any other error still starts resamplingMAC
                    // after 50 ms and marks the stored sequence's notification for an update, with
                    // a 401 also opening the login dialog.
                    if (it.message == "502") {
                        ntVW.setIsConnectionOnFlag(false)
                    } else {
                        if (it.message == "401") {
                            ntVW.setIsConnectionOnFlag(true)
                            internetConnectionDialog.show()
                        }
                        val sharedPreferencesNotifications =
                            context?.getSharedPreferences(SEQUENCE_TO_REFRESH, MODE_PRIVATE)
                        val query = sharedPreferencesNotifications?.getString(ACTUAL_SEQUENCE, "")

                        Handler().postDelayed({
                            resamplingMAC()
                        }, 50L)
                        if (query != null) {
                            NotificationsViewModel.setIfNeedsToBeUpdated(query)

                        }
                        sharedPreferencesNotifications?.edit()?.putString(ACTUAL_SEQUENCE,null)
                        sharedPreferencesNotifications?.edit()?.apply()
                        KotlinLogger.logError(
                            "$TAG singleSequence sending ",
                            java.lang.Exception(it.message)
                        )


                    }
                    return@observe
                }
                is Resource.Loading -> {

                }
                else -> {
                }
            }
        }

        // Each sequence of a success is inserted on its own; the !! throws if a success carries no
        // data.
        ntVW.resultResponseForNotPending2.observe(viewLifecycleOwner) {

            when (it) {
                is Resource.Success -> {
                    it.data!!.forEach {sequence ->

                        exerciseVM.insertWholeSequence(sequence)
                    }

                }
                is Resource.Error -> {
                    if (it.message == "502") {
                        ntVW.setIsConnectionOnFlag(false)
                    } else {
                        if (it.message == "401") {
                            ntVW.setIsConnectionOnFlag(true)
                            internetConnectionDialog.show()
                        }

                    }
                }
                else -> {

                }
            }
        }

        // An empty list deletes all stored exercises; a non-empty one has its media records
        // tagged, is inserted in full and, 100 ms later, resets the download counter and starts
        // downloading.
        ntVW.sequenceResponse2.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    thirdPart = true
                    ntVW.setIsConnectionOnFlag(true)

                    if (it.data != null) {
                        if (it.data.isEmpty()) {
                            exerciseVM.deleteAllExercises()
                        } else {

                            it.data.forEach { sequenceApi ->
                                sequenceApi.actions.forEach { actions ->
                                    if (actions.action?.type == "media") {

                                        actions.action.comment?.replace("</?[a-zA-Z]+[^>]*>", " ")
                                        actions.exercises_records.forEach {
                                            if (actions.action.files.any {
                                                    it.file_name
                                                        .equals(it.file_name.replace("</?[a-zA-Z]+[^>]*>", ""))
                                                }) {
                                                it.from = "dashboard"
                                                it.startText = sequenceApi.name

                                                it.animationName = sequenceApi.name
                                            }
                                        }
                                        return@forEach
                                    }
                                }
                            }
                            exerciseVM.insertWholeSequence(it.data)


                            Handler().postDelayed({
                                downloadingSequenceCount = 0
                                shouldDownloadAllMovementsAndImages()
                            }, 100)
                        }


                    }

                }
                is Resource.Error -> {
                    // Unlike the other replies, errors here leave the connection flag unchanged;
                    // only 401 has an effect, opening the login dialog.
                    if (it.message == "401") {

                        internetConnectionDialog.show()
                    }
                }
                else -> {
                }
            }
        }

        // Every success sets resentSense so the next sendSession value is handled; HTTP 200 starts
        // transferToServer, while any other code shows the not-connected snackbar and resets the
        // synchronization state.
        ntVW.resultResponse2.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    resentSense = true
                    if (it.code() == 200)
                        (activity as PatientMainActivity).transferToServer("", 0)
                    else {
                        val connectiontext =
                            resources.getString(R.string.not_connected_to_eulerlab)
                        Utilities.showSnackbar(
                            requireContext(),
                            fragmentBinding?.root,
                            connectiontext,
                            Snackbar.LENGTH_LONG
                        )
                        PatientsViewModel.setIsSynchronized(1)
                        SharedPrefManager.getInstance(requireActivity())
                            .saveDownloadingDisabled(false)
                        // After 100 ms the connect button is enabled and 25 colour resets are
                        // scheduled 200 ms apart: i = 0 fires at 200 ms and i = 24 at 25 × 200 =
                        // 5000 ms.
                        Handler().postDelayed({
                            var i = 0
                            fragmentBinding?.buttonConnect?.isEnabled = true
                            while (i < 25) {
                                Handler().postDelayed({
                                    (activity as? PatientMainActivity)?.changeColorsDisconnect()
                                }, ((i + 1) * 200).toLong())
                                i += 1
                            }
                        }, 100)
                    }
                }
                is Resource.Error -> {
                    if (it.message == "502") {
                        ntVW.setIsConnectionOnFlag(false)
                    } else {
                        if (it.message == "401") {
                            ntVW.setIsConnectionOnFlag(true)
                            internetConnectionDialog.show()
                        }

                        // Non-502 errors take the same recovery as a non-200 success: synchronized
                        // state, downloading enabled, the 25 scheduled colour resets and the
                        // not-connected snackbar.
                        PatientsViewModel.setIsSynchronized(1)
                        SharedPrefManager.getInstance(requireActivity())
                            .saveDownloadingDisabled(false)
                        Handler().postDelayed({
                            var i = 0
                            fragmentBinding?.buttonConnect?.isEnabled = true
                            while (i < 25) {
                                Handler().postDelayed({
                                    (activity as? PatientMainActivity)?.changeColorsDisconnect()
                                }, ((i + 1) * 200).toLong())
                                i += 1
                            }
                        }, 100)
                        val connectiontext =
                            resources.getString(R.string.not_connected_to_eulerlab)
                        Utilities.showSnackbar(
                            requireContext(),
                            fragmentBinding?.root,
                            connectiontext,
                            Snackbar.LENGTH_LONG
                        )
                        // The error is logged with TAG followed by the _id of the first item
                        // ResultViewModel.getToSend returns for is = -1.
                        KotlinLogger.logError(
                            TAG + ResultViewModel.getToSend(
                                `is` = -1
                            ).data?.first()?._id,
                            java.lang.Exception(it.message)
                        )
                    }

                    return@observe
                }
                is Resource.Loading -> {

                }
            }
        }

        // Only the 401 case is handled: the app counts as online and the login dialog opens.
        ntVW.productSensorsResponse2.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                }
                is Resource.Error -> {

                    if (it.message == "401") {
                        ntVW.setIsConnectionOnFlag(true)
                        internetConnectionDialog.show()
                    }
                }
                else -> {

                }
            }
        }
    }
}
