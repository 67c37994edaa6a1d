/*
 * Shows the patient's main screen: it binds the layout, builds its dialogs, loads known sensor
 * kits from storage and sends scan results to one of two horizontal lists. All setup happens in
 * onViewCreated, in a fixed order. View models are created or fetched, then stored settings and
 * kit data are read in a coroutine. LiveData observers then feed music, compensation, volume and
 * session values into the view models. A delayed runnable is posted, and scanned devices go to
 * either the selection adapter or the change adapter, depending on isResearchForSelection.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.Settings
import it.dorriza.euleriaapp.databinding.FragmentPatientMainActivityBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.view.DataSynchronization
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.LogoutDialog
import it.dorriza.euleriaapp.view.ToolAssociatedDialog
import it.dorriza.euleriaapp.view.ToolAssociatedNotInSequenceDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * The fragment is itself the listener for the scanner, device and measurement callbacks, the click
 * interfaces and every dialog it creates, so each dialog receives this instance.
 */
class PatientMainActivityFragment : Fragment(), DotScannerCallback, View.OnClickListener, SensorClickInterface, ScanClickInterface,
    BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback, LogoutDialog.LogoutDialogInterface, InternetConnectionDialog.InternetConnectionDialogInterface,
        ToolAssociatedNotInSequenceDialog.ToolAssociatedNotInSequenceInterface, ToolAssociatedDialog.ToolAssociatedInterface {

    /**
     * Nullable so the binding can be dropped when the view goes away, while the fragment instance
     * lives on.
     */
    private var fragmentBinding: FragmentPatientMainActivityBinding? = null

    /**
     * ViewModels
     */
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * lateinit: reading it before onViewCreated assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mExerciseInformation: ExerciseDetailViewModel
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null

    /**
     * Dialogs
     */
    private var logoutDialog: LogoutDialog? = null
    private var diconnectingDialog: DisconnectingDialog? = null
    private var toolAssociatedDialog: ToolAssociatedDialog?=null
    private var toolAssociatedNotPresent: ToolAssociatedNotInSequenceDialog?=null

    /**
     * The handler and its runnable must both be initialised before onViewCreated posts the
     * runnable with a 3000 ms delay.
     */
    private lateinit var timeoutResearchDevices: Handler
    private lateinit var timeoutResearchDevicesRunnable: Runnable
    /**
     * Rebuilt by createKitMap from the kits read from storage, but only when at least one kit
     * exists.
     */
    private lateinit var mapOfKnownKits: MutableMap<String,Pair<ProductSensor,List<Boolean>>>

    /**
     * Decides which adapter receives scan results: true sends them to the selection list, false to
     * the change list.
     */
    private var isResearchForSelection: Boolean = false
    /**
     * Filled inside the coroutine, so it stays null until that block has run.
     */
    private var listFromDB: List<ProductSensor>? = null
    /**
     * lateinit and cleared on each view creation, so it must already be initialised before the
     * coroutine runs.
     */
    private lateinit var mutableSet: MutableSet<String>

    lateinit var dataSynchronization: DataSynchronization
    var internetConnectionDialog: InternetConnectionDialog? = null
    private lateinit var connectivityObserver: NetworkConnectivityObserver

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view,savedInstanceState)
        // Using viewLifecycleOwner lets LiveData expressions in the layout stop updating when the
        // view is destroyed. Exposing the fragment as a layout variable lets the layout call its
        // methods.
        getBinding().apply {
            lifecycleOwner = viewLifecycleOwner
            patientManinActivityFragment = this@PatientMainActivityFragment
        }

        val htmlString = resources.getString(R.string.kitSelectionPopUpMsg6)
        // The string resource holds HTML markup, which is parsed into styled text before it is set
        // on the view.
        val styledText = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        fragmentBinding?.kitSelectionMessge3Patient?.text = styledText

        manageButtonMenu(getBinding().homeButton.id)
        dataSynchronization = DataSynchronization(requireContext())


        // All the Bluetooth loading methods
        bindViewModel()
        // Each dialog is built once per view and gets this fragment as its callback target.
        logoutDialog = LogoutDialog(requireContext(),this)
        internetConnectionDialog= InternetConnectionDialog(requireContext(),this)
        toolAssociatedDialog=ToolAssociatedDialog(requireContext(), this)
        toolAssociatedNotPresent=ToolAssociatedNotInSequenceDialog(requireContext(),this)
        setModulesVisibility()
        initPelbeliaDotSdk()
        // Check the permission for Bluetooth
        checkBluetoothAndPermission()


        // ViewModelProvider(requireActivity()) scopes these view models to the activity, so other
        // fragments of the same activity get the same instances.
        mDeviceInformationViewModel =
            activity.run { ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java] }
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        mDataViewModel =
            activity.run { ViewModelProvider(requireActivity())[DataViewModel::class.java] }
        // Attach ViewModels to the Fragment
        mUserInformation =
            activity.run { ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java] }
        mExerciseInformation =
            activity.run { ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java] }

        // lifecycleScope follows the fragment's lifecycle, not the view's, so the block is
        // cancelled only when the fragment is destroyed.
        lifecycleScope.launch {
            mUserInformation?.setPatientLoginCode(getNtVW().loginCode)
            Log.d("loginCOde",mUserInformation?.patientLoginCode.toString())

            val backgroundMusic = getSettingsVM().readAllSettings()
            // When there are no settings rows at all, a default Settings is inserted so there is
            // stored data to read.
            if (backgroundMusic.size==0){
                getSettingsVM().insertSettingField(Settings())
            }
            listFromDB=getProductSensorVM().getAllProductSensorBt()
            // Each kit adds two entries, address 1 and then address 2. For example, two kits
            // append four addresses to listOfAddress.
            for (kit_sensors_mac_address in listFromDB!!) {
                mDeviceInformationViewModel?.listOfAddress?.add(kit_sensors_mac_address.bt_address_1!!)
                mDeviceInformationViewModel?.listOfAddress?.add(kit_sensors_mac_address.bt_address_2!!)
            }
            mutableSet.clear()


            // With no stored kits, mapOfKnownKits is not rebuilt and keeps whatever it held
            // before.
            if (listFromDB!!.size >= 1) {
                mapOfKnownKits.clear()
                mapOfKnownKits= createKitMap(listFromDB!!)
                Log.d("provaRicerca", mapOfKnownKits.toString())
            }
        }
        // Initialise the user's information with the logged-in user's ID
        mUserInformation?.setUserID(getNtVW().idClient)

        // Dialog shown while disconnecting
        diconnectingDialog = DisconnectingDialog(requireContext())

        // This screen is the patient flow, so the professional flag is reset.
        mUserInformation?.setLoggedAsProfessional(false)

        // Each settings observer falls back when the stored value is null: music on, compensations
        // on and volume 0.1f.
        getSettingsVM().getBackgroundMusicStatus(1).observe(viewLifecycleOwner) {
            mDeviceInformationViewModel?.setMusicStatus(it ?:true)
        }
        getSettingsVM().getCompensationsStatus(1).observe(viewLifecycleOwner) {
            mDeviceInformationViewModel?.setCompensationStatus(it ?:true)
        }
        getSettingsVM().getTheMusicVolume(1).observe(viewLifecycleOwner) {
            mDeviceInformationViewModel?.setMusicVolume(it ?: 0.1f)
        }
        // Only a non-null session is passed to setLogSession, so a missing row leaves the previous
        // session in place.
        getLsVM().getLoginSession(getNtVW().idClient).observe(viewLifecycleOwner){session->
            if (session != null)
                getLsVM().setLogSession(session)
        }
        // Records the network state once, before setObservers attaches the connectivity observer.
        getNtVW().setIsConnectionOnFlag(getNtVW().hasNetworkConnection())
        //observer to observe the network status
        connectivityObserver=NetworkConnectivityObserver(requireContext())
        setObservers()
        timeoutResearchDevices.postDelayed(timeoutResearchDevicesRunnable, 3000)

        // Each new scan result replaces the adapter's list and resets its selection flags to one
        // false per device. For example, three devices give [false, false, false], so no device is
        // left preselected from an earlier scan.
        mDeviceInformationViewModel?.listOfScannedDevices?.observe(viewLifecycleOwner) {
            if (isResearchForSelection) {
                getHardwareAdapterForSelection().updateList(it)
                val selectionList: ArrayList<Boolean> = arrayListOf()
                val itemCount = it.size
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        selectionList.add(false)
                    }
                }
                getHardwareAdapterForSelection().setSelectionList(selectionList)
            } else {
                getHardwareAdapterForChange().updateList(it)
                val selectionList: ArrayList<Boolean> = arrayListOf()
                val itemCount = it.size
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        selectionList.add(false)
                    }
                }
                getHardwareAdapterForChange().setSelectionList(selectionList)
            }
        }

        // The mask and kit-selection panel start visible, so the patient picks a kit first.
        fragmentBinding?.layoutMaskPatient?.visibility = View.VISIBLE
        fragmentBinding?.layoutKitSelectionPatient?.visibility = View.VISIBLE

        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two RecyclerViews.
        val linearLayoutManager = LinearLayoutManager(this.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        // Creates a liner layout to provide the properties of the list view which are to be suitable for a particular item view.
        fragmentBinding?.recyclerSensorSelectionPatient?.layoutManager = linearLayoutManager
        fragmentBinding?.recyclerSensorSelectionPatient?.adapter = getHardwareAdapterForSelection()

        val linearLayoutManager2 = LinearLayoutManager(this.context)
        linearLayoutManager2.orientation = LinearLayoutManager.HORIZONTAL

        // Creates a liner layout to provide the properties of the list view which are to be suitable for a particular item view.
        fragmentBinding?.recyclerSensorChangeSelectionPatient?.layoutManager = linearLayoutManager2
        fragmentBinding?.recyclerSensorChangeSelectionPatient?.adapter =
            getHardwareAdapterForChange()

        // Listeners are attached after both adapters are assigned, so the adapters exist when
        // their click listeners are set.
        setTHeButtonsClickListeners()
        animateResearchingTextView()
        setTheDifferentHardwareAdaptersClickListeners()
    }

}
