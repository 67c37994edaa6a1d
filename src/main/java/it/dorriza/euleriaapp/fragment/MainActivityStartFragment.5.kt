/*
 * Builds the start screen for choosing a sensor kit and sets up its shared state when the view is
 * created. It loads a gym configuration JSON from the app's external files into Constants and
 * fetches activity-scoped and singleton ViewModels. A coroutine reads kits and dynamometers from
 * the database into mapOfKnownKits2. Kit clicks in the horizontal list store the chosen kit's two
 * addresses, then observe connection changes to drive each sensor's active, inactive and battery
 * UI. The network flag is then set from the wifi login status, failed uploads are loaded, and
 * resending them is scheduled.
 */
package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.SensorsListAdapter
import it.dorriza.euleriaapp.data.Configuration
import it.dorriza.euleriaapp.data.FailedResults
import it.dorriza.euleriaapp.data.FailedSequences
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.Settings
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.view.DataSynchronization
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.Pair
import kotlinx.coroutines.launch

/**
 * The fragment is the click listener for every kit button wired below, and it is passed as `this`
 * to the internet-connection and save-user dialogs, so their callbacks land here.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback, SensorClickInterface, ScanClickInterface,
    BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback, InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {
    /**
     * Nullable view binding, reached both through safe calls on _binding and through getBinding().
     */
    private var _binding: FragmentMainActivityStartBinding? = null

    //Variables

    lateinit var applicationContext: Context

    /**
     * Holds the same Context as applicationContext once onViewCreated has run.
     */
    private var dialogContext: Context? = null

    private lateinit var evaluationsDetailsVM: EvaluationsDetailsViewModel
    var mUserInformation: UserDetailListViewModel? = null
    private var diconnectingDialog: DisconnectingDialog? = null
    private var mExerciseInformation: ExerciseDetailViewModel? = null

    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mDataViewModel: DataViewModel? = null

    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    /**
     * Set to the kit tapped in the list; its two addresses are also kept in btAddress1 and
     * btAddress2.
     */
    private var selectedKit: ProductSensor? = null
    private var selectedKitPosition: Int = 0
    /**
     * While true, taps on list items are ignored entirely by the item click listener.
     */
    private var isConnectionToKit : Boolean = false
    private var saveUserDialog: SaveUserDialog? = null
    private var internetConnectionDialog: InternetConnectionDialog? = null
    private var connectivityObserver: NetworkConnectivityObserver? = null

    /**
     * These two flags change only in the wifi login branch: status 0 clears both and status 1 sets
     * both.
     */
    private var wasInternetOffline: Boolean = false
    private var wasWifiOn: Boolean = false
    private var listFromDB: List<ProductSensor>? = null
    /**
     * Reset to true on every onViewCreated.
     */
    var isThisTheFirstTimeGettingTheExerciseHystory: Boolean = false


    //LIST OF FAILED SEQUENCES IN THIS THERE ARE ALL THE SEQUENCES THAT DID NOT GET SENT CORRECTLY TO THE SERVER
    private var listOfFailedSequences: List<FailedSequences>? = null

    /**
     * Filled by the same coroutine that loads the failed sequences, just before the resend is
     * scheduled.
     */
    private var listOfFailedResults: List<FailedResults>? = null


    lateinit var dataSynchronization: DataSynchronization

    /**
     * Keyed by upper-cased address, pairing a kit with four flags; the database coroutine replaces
     * the whole map rather than editing it.
     */
    private var mapOfKnownKits2 : MutableMap<String ,Pair<ProductSensor,List <Boolean>>> = mutableMapOf()
    /**
     * Each address here gets its own map entry with an empty ProductSensor and flags
     * true,false,false,false.
     */
    private var listOFDynaAddress : MutableList<String> = mutableListOf()

    /**
     * Compared with each connection-change address to decide whether sensor 1 or sensor 2 UI
     * reacts.
     */
    private var btAddress1: String? = null
    private var btAddress2: String? = null

    /**
     * Emptied in the database coroutine just before the kit map is rebuilt.
     */
    private var mutableSet: MutableSet<String> = mutableSetOf()

    private var config: Configuration? = null
    private val TAG = MainActivityStartFragment::class.java.simpleName



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        getBinding().apply {
            lifecycleOwner = viewLifecycleOwner
            // The layout variable mainActivityStartFragment points at this fragment, so the
            // evaluation button below gets this fragment as its click listener.
            mainActivityStartFragment = this@MainActivityStartFragment



            _binding?.evaluationButton?.setOnClickListener(mainActivityStartFragment)


        }

            // Any exception here (missing file, bad JSON, or a null product_code or
            // center_link_code hitting !!) ends in the empty catch, so Constants keep whatever
            // values they had.
            try {
                val fis = File(requireContext().getExternalFilesDir(null), "configurationGym.json")
                val text = BufferedReader(FileReader(fis)).use { it.readText() }
                // TypeToken captures the Configuration type so Gson can build that class from the
                // text.
                val type = object : TypeToken<Configuration>() {}.type
                config = Gson().fromJson(text, type)
                Constants.PRODUCT_CODE = config?.product_code!!
                // The center link code is stored upper-cased, so "ab12" becomes "AB12".
                Constants.CENTER_LINK_CODE = config?.center_link_code!!.uppercase()


            } catch (e: Exception) {
            }


        isThisTheFirstTimeGettingTheExerciseHystory = true

        // The user menu button is selected first.
        manageButtonMenu(R.id.user_button)
        dataSynchronization  = DataSynchronization(requireContext())
        applicationContext = requireContext()
        bindViewModel()


        // Scoping to requireActivity() means other fragments of the same activity receive these
        // same ViewModel instances.
        evaluationsDetailsVM = ViewModelProvider(requireActivity())[EvaluationsDetailsViewModel::class.java]
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]
        mDeviceInformationViewModel = ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java]
        mExerciseInformation = ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java]
        mDataViewModel = ViewModelProvider(requireActivity())[DataViewModel::class.java]
        dialogContext = applicationContext
        // handling navigation to page (menu)
        // setting navigation menu
        getBinding().layoutMenu.setOnClickListener {
            // Here `it` is layoutMenu itself, so manageButtonMenu receives that layout's own id.
            manageButtonMenu(it.id)

        }
            this.setTheModulesVisibility()
        internetConnectionDialog = InternetConnectionDialog(requireContext(),this)
        initPelbeliaDotSdk()
        checkBluetoothAndPermission()



        // Initialize ViewModels  from singleton in order to avoid to deal with lifecylle callback asynchronicity
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        saveUserDialog = SaveUserDialog(requireContext(),this)

        // Set true before observing, and set true again whenever the login session emits true.
        mUserInformation?.loggedAsProfessional = true
        // The save-user dialog opens each time this LiveData emits true; false or null changes
        // nothing.
        getLsVM().getLoginSession(getNtVW().idProfessional).observe(viewLifecycleOwner) {

            if (it == true) {
                saveUserDialog?.showDialog()
                mUserInformation?.loggedAsProfessional = true


            }
        }
            diconnectingDialog = DisconnectingDialog(requireContext())

                // this part of the code that is a coroutine is used to retrive or create the
                // kit information retrived from the databasse  
                lifecycleScope.launch {
                    val signal = getSettingsVM().readAllSettings()
                    // A default Settings row is inserted only when the table is empty; the
                    // settings observers below all query with the argument 1.
                    if (signal.size == 0) {
                        getSettingsVM().insertSettingField(Settings())
                    }

                    listFromDB = getProductSensorVM().getAllProductSensorBt()

                    val getList = getProductDynamometerVM().getAllDynamometers()
                    val list1 :MutableList<String> = mutableListOf()
                    for (el in getList) {
                        // The !! throws on a dynamometer with a null address, which ends this
                        // coroutine before the kit map is built.
                        list1.add(el.bt_address!!)
                    }
                    Log.d("dynamometer", getList.toString())
                    getDynamometerVm().setKnownDevices(list1)

                    // inserting the information about the kits into the registry

                    listFromDB!!.forEach { el ->


                           mDeviceInformationViewModel?.listOfAddress?.add(el.bt_address_1!!)

                           mDeviceInformationViewModel?.listOfAddress?.add(el.bt_address_2!!)
                    }

                    mutableSet.clear()

                    // With no kits in the database the previous map is kept as it was.
                    if (listFromDB?.size!! >= 1) {

                        mapOfKnownKits2.clear()
                        mapOfKnownKits2 = createKitMap2(listFromDB!!)
                    }
                }

        // Observing with viewLifecycleOwner stops these settings updates when the view is
        // destroyed.
        getSettingsVM().getBackgroundMusicStatus(1).observe(viewLifecycleOwner) {
            mUserInformation?.isMusicOn = it
        }

        getSettingsVM()?.getCompensationsStatus(1)?.observe(viewLifecycleOwner){
            mUserInformation?.isDynaCompensationOn = it

        }

        getSettingsVM()?.getTheMusicVolume(1)?.observe(viewLifecycleOwner) {
            mUserInformation?.volumeLevel = it
        }

        getSettingsVM().getMeasuringUnit(1).observe(viewLifecycleOwner) {

            mUserInformation?.unitMeasurement = it
        }

        //click listner
        getHardwareAdapter().setItemClickListener()
        { device, view, position ->

        if(!isConnectionToKit) {
            // Runs only while no kit connection is under way; the tapped row is marked selected
            // and its position stored.
            KotlinLogger.logInfo("$TAG a kit was selected")


            // setting the view when a choice happens

            view.setSelectionUI()
            view.adapterReference.updateSelectionList(position,true)
            selectedKitPosition = position

            // every other visible kit goes back to its normal UI
                for (i in 0 until getHardwareAdapter().itemCount) {
                    // findViewHolderForAdapterPosition returns null for rows not laid out, so
                    // `also` skips them and only visible rows other than the tapped one are reset.
                    val viewHolder = (_binding?.recyclerSensorSelection?.findViewHolderForAdapterPosition(i))
                                       viewHolder?.also { holder ->
                                           if(i != view.adapterPosition){
                                               (holder as SensorsListAdapter.SensorsViewHolder).setNormalUI()
                                               holder.setTheUiToNormalFromConnection()
                                               getHardwareAdapter().notifyItemChanged(i)
                                           }



                                       }

                                       }
//setting the UI
                _binding?.useKitButtonActive?.visibility = View.VISIBLE
                // The inactive use-kit button is hidden and the active one shown once a kit is
                // chosen.
                _binding?.useKitButton?.visibility = View.GONE
                selectedKit = device
                btAddress1 = device.bt_address_1
                btAddress2 = device.bt_address_2



                // Every selection tap registers another observer on connectionChangedDevice, each
                // bound to the view holder of that tap.
                mSensorViewModel!!.connectionChangedDevice.observe(viewLifecycleOwner) {
                val btAddress = it.address
                val connectionState = it.connectionState

                if (btAddress == btAddress1) {
                    // Only states 0 and 2 change the UI; for example, btAddress1 with state 2
                    // makes sensor 1 active, greys its battery, then fills it in 3 s later.
                    when (connectionState) {
                        // case kit 1 is deconnected
                        0 -> {

                            view.sensor1Inactive()


                        }

                        //case kit 1 is connected
                        2 -> {

                            view.sensor1Active()


                            view.sensor1BatteryInactive()

                            Handler().postDelayed({


                                // The battery is read through the view model's btAddress1, not the
                                // local btAddress1, and is drawn only if that sensor is found.
                                if (mSensorViewModel?.getSensor(
                                        mSensorViewModel?.btAddress1!!
                                    ) != null
                                ) {
                                    view.sensor1Battery(
                                        mSensorViewModel?.getSensor(
                                            mSensorViewModel?.btAddress1!!
                                        )?.batteryPercentage!!
                                    )

                                }


                            }, 3000) //3 seconds



                        }
                    }

                }

                if (btAddress == btAddress2) {
                    when (connectionState) {
                        0 -> {
                            view.sensor2Inactive()
                        }


                        2 -> {

                            view.sensor2Active()
                            view.sensor2BatteryInactive()
                            Handler().postDelayed({

                                // Same delayed battery refresh for sensor 2, using the view
                                // model's btAddress2.
                                if (mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2!!) != null)
                                    view.sensor2Battery(
                                        mSensorViewModel?.getSensor(
                                            mSensorViewModel?.btAddress2!!
                                        )?.batteryPercentage!!
                                    )

                            }, 3000) //3 seconds



                        }
                    }

                }
            }
        }
        }

        val llm = LinearLayoutManager(context)
        // Horizontal layout so kits scroll sideways.
        llm.orientation = LinearLayoutManager.HORIZONTAL
        _binding?.recyclerSensorSelection?.layoutManager = llm
        _binding?.recyclerSensorSelection?.adapter = getHardwareAdapter()

        //UI state of selections
        animateResearchingTextView()




            // This observer's body is empty, so emissions cause no UI change.
            mDeviceInformationViewModel?.listOfScannedDevices?.observe(viewLifecycleOwner) { _ ->
        }

        // the kit selection is shown unless the view was recreated after a language change
        if (!mDeviceInformationViewModel?.hasChangedLanguage!!) {
                _binding?.layoutMask?.visibility = View.VISIBLE
                _binding?.layaoutKitSelection?.visibility = View.VISIBLE
        }

        // Each of these buttons routes to this fragment's onClick.
        _binding?.useKitButtonActive?.setOnClickListener(this)
        _binding?.refreshButton?.setOnClickListener(this)
        _binding?.continueWithoutKitButton?.setOnClickListener(this)
        _binding?.confirmButtonKit?.setOnClickListener(this)
        _binding?.changeKitButtonKitProblemActive?.setOnClickListener(this)
        _binding?.riconnectionButtonKitProblemActive?.setOnClickListener(this)
        _binding?.changeKitButtonInExerciseActive?.setOnClickListener(this)
        _binding?.saveAndExitKitButton?.setOnClickListener(this)
        _binding?.retryDynoConnectionActive?.setOnClickListener(this)
        _binding?.goBackFromDyno?.setOnClickListener(this)
        getBinding().continueWithDynoActive.setOnClickListener(this)
        _binding?.changeKitButtonInCalib?.setOnClickListener(this)
        _binding?.saveAndExitInCalibButton?.setOnClickListener(this)
        _binding?.retryRicalibActive?.setOnClickListener(this)







// When isUpdated is false, the connection flag is forced off and wifiLoginStatus is not consulted.
if(!getNtVW().isUpdated) {
    getNtVW().setIsConnectionOnFlag(false)

}else{
    // Status -1 takes the live network state, 0 and 1 force the flag off, and any other value
    // leaves it as it was.
    when(getNtVW().wifiLoginStatus){

        -1-> {getNtVW().setIsConnectionOnFlag(getNtVW().hasNetworkConnection())}
        0-> {wasInternetOffline = false
            wasWifiOn = false
            getNtVW().setIsConnectionOnFlag(false)
        }
        //if wifi login is on internet is deacitaved
        1->{
            wasInternetOffline = true
            wasWifiOn = true
            getNtVW().setIsConnectionOnFlag(false)
        }

    }
}


// Built with the same Context as applicationContext.
connectivityObserver = NetworkConnectivityObserver(applicationContext)
lifecycleScope.launch {
    // Both failed lists come from the database in one coroutine, sequences first.
    listOfFailedSequences = getFailedSequencesVM().getAllFailedSequencesThatHaveNotBeenSent()
    listOfFailedResults = getFailedResultsVM().getAllFailedResultsThatHaveNotBeenSent()
}

    // resendFailedData is posted to run 500 ms later on the Handler's looper, after this method
    // returns.
    Handler().postDelayed({resendFailedData() },500)

        setObservers()

    }
    /**
     * Builds the kit map keyed only by each kit's upper-cased first address; for example, a kit
     * with bt_address_1 "aa:bb" gives key "AA:BB" paired with the kit and flags
     * true,false,false,true. Entries from listOFDynaAddress are written afterwards, so the same
     * address overwrites a kit's entry. The !! throws if any kit lacks a first address.
     */
    private fun createKitMap2(listFromDB: List<ProductSensor>?): MutableMap<String, Pair<ProductSensor, List<Boolean>>> {
    val map = mutableMapOf<String, Pair<ProductSensor, List<Boolean>>>()
    listFromDB?.forEach { el ->
        val list : List<Boolean> = listOf(true,false,false,true)
        map[el.bt_address_1!!.uppercase()] = Pair(el,list)
    }
        listOFDynaAddress.forEach{ el ->
            map[el.uppercase()] = Pair(ProductSensor(), listOf(true,false,false,false))
        }
return map
    }

}
