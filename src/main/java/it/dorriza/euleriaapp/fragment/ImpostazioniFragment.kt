/*
 * Drives the settings screen: four cards that each highlight themselves and open a page in a
 * separate detail navigation host, a logout button, and a header showing the first stored
 * professional. Sensor names and addresses come from the fragment arguments, but the addresses are
 * replaced by the shared SensorViewModel's list when it holds two or more. The professional list
 * loads in a coroutine during onCreate, and a handler reads it 300 ms after the view is built.
 * Logout clears the login session (when the network is up), disconnects the sensors, and then
 * hands off to MainActivity. The class also acts as a Dot scanner callback that connects a sensor
 * when a flagged address is scanned.
 */
package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.utils.DotScanner

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.Profesional
import it.dorriza.euleriaapp.data.ProfessionalViewModel
import it.dorriza.euleriaapp.data.ProfessionalViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentSettingsBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.BluetoothConnectionDialog
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

import kotlinx.coroutines.launch

class ImpostazioniFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    DataChangeInterface {
    /**
     * Log prefix used in every KotlinLogger and Log call in this class.
     */
    private val TAG = ImpostazioniFragment::class.java.simpleName
    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is nulled on destroy
     * so the view tree can be released.
     */
    private var fragmentBinding: FragmentSettingsBinding? = null

    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformation: DeviceInformationViewModel? = null
    private var mScanListener: ScanClickInterface? = null
    /**
     * Flags read by onDotScanned: a scan result for address1 or address2 triggers a connection
     * only while the matching flag is true, and the flag is cleared on first use.
     */
    private var connectSensore1 = false
    private var connectSensore2 = false

    /**
     * Defaults are used only when no arguments bundle is set; with a bundle, a missing key
     * overwrites them with null.
     */
    private var name1: String? = "Sensore 1"
    private var name2: String? = "Sensore 2"
    private var address1: String? = null
    private var address2: String? = null
    /**
     * Ten seconds, in milliseconds.
     */
    private val connectionTimeout: Long = 10000
    private var isScanning = false
    /**
     * Each Handler is created without a Looper, so it binds to the looper of the thread that
     * constructs the fragment.
     */
    private val connectionHandler = Handler()
    private val timeoutScan = Handler()
    /**
     * Carries the delayed header update posted in onViewCreated; it is cleared in onDestroyView
     * before the binding is dropped.
     */
    private val profileHandler = Handler()

    private lateinit var btManager: BluetoothManager

    private lateinit var dialogSensor1: BluetoothConnectionDialog
    private lateinit var dialogSensor2: BluetoothConnectionDialog

    /**
     * Filled with two false entries in onCreate, one per sensor.
     */
    private var selectionList : ArrayList<Boolean> = ArrayList()

    private var connected1 = false
    private var connected2 = false

    private var mXsDotScanner: DotScanner? = null
    private var mSensorViewModel: SensorViewModel? = null

    /**
     * Non-null accessor that throws if used outside the view's lifetime; most of the code uses the
     * nullable fragmentBinding instead.
     */
    private val binding get() = fragmentBinding!!

    //--- ViewModel setup ---
    private val lsVM: LoginSessionViewModel by activityViewModels {
        // Shared at activity scope, so other fragments of the same activity see the same session
        // state; the factory needs the application to be a GymApplication.
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database.loginSessionDao()
        )
    }

    private val professionalVM: ProfessionalViewModel by activityViewModels{
        ProfessionalViewModelFactory(
            (activity?.application as GymApplication).database.professionaDao()
        )
    }

    /**
     * Exposes isConnectionOn, which logout reads to decide whether to clear the login session
     * table.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(
            activity?.application as GymApplication, NetworkRepository()
        )
    }

    //--- Professionals loaded from the local database ---
    private var professionals: List<Profesional> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys must match those written by newInstance.
        arguments?.let {
            name1 = it.getString("name1")
            name2 = it.getString("name2")
            address1 = it.getString("address1")
            address2 = it.getString("address2")
        }
        selectionList.add(false)
        selectionList.add(false)

        // Requires the fragment to be attached, because a null context cannot be cast to
        // BluetoothManager.
        btManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        // The load runs asynchronously, so onViewCreated cannot rely on it having finished.
        lifecycleScope.launch {
            professionals = professionalVM.getProfessionals()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the sensor view model's data change callback before the rest
        // of the view setup runs.
        bindViewModel()

        // The tablet association section is only shown when the exercises module is available
        if (!Utils.hasExercisesModule){
            // Only hides the card; its click listener is still attached below.
            fragmentBinding?.associationTabletCard?.visibility = View.GONE
        }

        fragmentBinding?.logoutButton?.setOnClickListener(this)
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }

        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        mDeviceInformation = ViewModelProvider(requireActivity()).get(
            DeviceInformationViewModel::class.java
        )
        // Requires mSensorAddresses to be non-null. With two or more entries, the first two
        // replace the argument addresses and the two connection dialogs are built; with fewer,
        // both dialogs stay uninitialized.
        if (mSensorViewModel?.mSensorAddresses?.size!! > 1) {
            address1 = mSensorViewModel?.mSensorAddresses?.get(0)
            address2 = mSensorViewModel?.mSensorAddresses?.get(1)
            dialogSensor1 = BluetoothConnectionDialog(requireContext(), address1!!)
            dialogSensor2 = BluetoothConnectionDialog(requireContext(), address2!!)
        }

        fragmentBinding?.kitSensorsCard?.setOnClickListener(this)
        fragmentBinding?.generalSettingsCard?.setOnClickListener(this)
        fragmentBinding?.devicesInfoCard?.setOnClickListener(this)
        fragmentBinding?.associationTabletCard?.setOnClickListener(this)


        // Both branches apply the same styling, so the general settings card always starts
        // highlighted whatever getHasChangedLanguage returns.
        if (!mDeviceInformation?.getHasChangedLanguage()!!) {
            fragmentBinding?.generalSettingsLayout?.background = resources.getDrawable(R.drawable.blue_bg, context?.theme)
            fragmentBinding?.generalSettingsTextView?.setTextColor(resources.getColor(R.color.white, context?.theme))
        } else {
            fragmentBinding?.generalSettingsLayout?.background = resources.getDrawable(R.drawable.blue_bg, context?.theme)
            fragmentBinding?.generalSettingsTextView?.setTextColor(resources.getColor(R.color.white, context?.theme))
        }

        // Waits 300 ms to give the professionals coroutine time to finish. If the list is still
        // empty, the name is left unchanged and the placeholder avatar is shown. Otherwise the
        // avatar URL is Constants.BASE_URL followed by the stored avatar path, so a path of
        // "a.png" loads BASE_URL + "a.png".
        profileHandler.postDelayed({
            if(professionals.isNotEmpty())fragmentBinding?.profesionalName?.text = "${professionals[0]?.name} ${professionals[0]?.surname}"
            if(professionals.isNotEmpty() && professionals[0]?.avatar != null){
                Glide.with(this).load(Constants.BASE_URL + professionals[0]?.avatar).into(fragmentBinding?.professionalAvatar!!)
            }else fragmentBinding?.professionalAvatar?.setImageDrawable(resources.getDrawable(R.drawable.lifesaversavatar, context?.theme))
        },300)
    }

    override fun onDestroyView() {
        // Removing pending callbacks first stops the delayed header update from running after the
        // binding is set to null below.
        profileHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        // Resets shared device information so the next screen starts with no device shown and the
        // name set to the nessun_dispositivo_selezionato string.
        mDeviceInformation?.setShowDeviceLayout(false)
        mDeviceInformation?.setDeviceName(resources.getString(R.string.nessun_dispositivo_selezionato))
        fragmentBinding = null
        mBluetoothViewModel = null
        mDeviceInformation = null
        mSensorViewModel = null
    }

    override fun onClick(v: View?) {
        // Looks up the controller of the detailNavFragment host in the child fragment manager of
        // this fragment's grandparent. If any step is null, the card click only restyles and does
        // not navigate. Being lazy, it is resolved only in the branches that navigate.
        val navigationController by lazy { parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)?.let { it.findNavController() } }
        when (v?.id) {
            // Each card branch follows one pattern: the pressed card gets the blue background and
            // white text, the other three get the white background and basic text color, and then
            // the matching destination opens.
            R.id.kitSensorsCard -> {
                KotlinLogger.logInfo("$TAG the kitSensorsCard was pressed")
                fragmentBinding?.kitSensorsLayout?.background = resources.getDrawable(R.drawable.blue_bg, context?.theme)
                fragmentBinding?.devicesInfoLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.generalSettingsLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.associationTabletLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.kitSensorsTextView?.setTextColor(resources.getColor(R.color.white, context?.theme))
                fragmentBinding?.devicesInfoTextView?.setTextColor(resources.getColor(R.color.basic_text_color,context?.theme))
                fragmentBinding?.generalSettingsTextView?.setTextColor(resources.getColor(R.color.basic_text_color,context?.theme))
                fragmentBinding?.associationTabletTextView?.setTextColor(resources.getColor(R.color.basic_text_color,context?.theme))
                navigationController?.navigate(R.id.kitsSensorsManagementFragment)
            }
            R.id.generalSettingsCard -> {
                KotlinLogger.logInfo("$TAG the generalSettingsCard was pressed")
                fragmentBinding?.generalSettingsLayout?.background = resources.getDrawable(R.drawable.blue_bg, context?.theme)
                fragmentBinding?.kitSensorsLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.devicesInfoLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.associationTabletLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.generalSettingsTextView?.setTextColor(resources.getColor(R.color.white, context?.theme))
                fragmentBinding?.kitSensorsTextView?.setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                fragmentBinding?.devicesInfoTextView?.setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                fragmentBinding?.associationTabletTextView?.setTextColor(resources.getColor(R.color.basic_text_color,context?.theme))
                navigationController?.navigate(R.id.generalSettingsFragment)
            }
            R.id.devicesInfoCard -> {
                KotlinLogger.logInfo("$TAG the devicesInfoCard was pressed")
                fragmentBinding?.devicesInfoLayout?.background = resources.getDrawable(R.drawable.blue_bg, context?.theme)
                fragmentBinding?.kitSensorsLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.generalSettingsLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.associationTabletLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.devicesInfoTextView?.setTextColor(resources.getColor(R.color.white, context?.theme))
                fragmentBinding?.generalSettingsTextView?.setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                fragmentBinding?.kitSensorsTextView?.setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                fragmentBinding?.associationTabletTextView?.setTextColor(resources.getColor(R.color.basic_text_color,context?.theme))
                navigationController?.navigate(R.id.deviceInformationsSettingsFragment)
            }
            R.id.associationTabletCard -> {
                KotlinLogger.logInfo("$TAG the associationTabletCard was pressed")
                fragmentBinding?.associationTabletLayout?.background = resources.getDrawable(R.drawable.blue_bg, context?.theme)
                fragmentBinding?.devicesInfoLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.generalSettingsLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.kitSensorsLayout?.background = resources.getDrawable(R.drawable.rounded_white_bg, context?.theme)
                fragmentBinding?.associationTabletTextView?.setTextColor(resources.getColor(R.color.white, context?.theme))
                fragmentBinding?.devicesInfoTextView?.setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                fragmentBinding?.generalSettingsTextView?.setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                fragmentBinding?.kitSensorsTextView?.setTextColor(resources.getColor(R.color.basic_text_color, context?.theme))
                navigationController?.navigate(R.id.settingsTabletAssociation)
            }
            R.id.logout_button -> {
                KotlinLogger.logInfo("$TAG the logout button was pressed")
                // Throws if isConnectionOn has no value yet; the session table is cleared only
                // while the connection is reported on.
                if(ntVW.isConnectionOn.value!!) lsVM.clearLoginSessionTable()
                // An empty btAddress means no sensor is assigned to that slot. Only a sensor whose
                // connectionState equals 2 is disconnected here, before the catch-all
                // disconnectAllSensors call.
                if (mSensorViewModel?.btAddress1 != "") {
                    val sens1: DotDevice? = mSensorViewModel?.getSensor(mSensorViewModel?.btAddress1)
                    if ((sens1 != null && sens1.connectionState == 2)) {
                        mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress1)
                    }
                }
                if (mSensorViewModel?.btAddress2 != "") {
                    val sens2: DotDevice? = mSensorViewModel?.getSensor(mSensorViewModel?.btAddress2)
                    if ((sens2 != null && sens2.connectionState == 2)) {
                        mSensorViewModel?.disconnectSensor(mSensorViewModel?.btAddress2)
                    }
                }
                // Runs whatever the per-address checks found, so sensors in any state are also
                // covered.
                mSensorViewModel?.disconnectAllSensors()
                val handler = Handler()
                // The logout call is delayed 100 ms after the disconnect requests are issued. It
                // assumes the host activity is a MainActivity.
                handler.postDelayed({ (activity as MainActivity).logOut() }, 100)
            }
        }
    }

    /**
     * Assigns mSensorViewModel from requireActivity, which onViewCreated then sets again from the
     * nullable activity.
     */
    private fun bindViewModel() {
        mSensorViewModel = SensorViewModel.getInstance(requireActivity())
        mSensorViewModel?.setDataChangeCallback(this)
    }

    /**
     * The two address checks are independent, so a device matching both addresses is handled by
     * both. In each case the flag is cleared and the scan stopped before connecting, so later
     * results for the same address do nothing. A connection is requested only when the view model
     * has no sensor for that address yet.
     */
    override fun onDotScanned(scannedXsDotDevice: BluetoothDevice?, rssi: Int) {
        if (scannedXsDotDevice?.address == address1) {
            if (connectSensore1) {
                connectSensore1 = false
                mXsDotScanner?.stopScan()
                isScanning = false
                if (mSensorViewModel?.getSensor(address1) == null) {
                    mSensorViewModel?.connectSensor(
                        context,
                        btManager.adapter.getRemoteDevice(address1)
                    )
                }
            }
        }
        if (scannedXsDotDevice?.address == address2) {
            if (connectSensore2) {
                connectSensore2 = false
                mXsDotScanner?.stopScan()
                isScanning = false
                if (mSensorViewModel?.getSensor(address2) == null) {
                    mSensorViewModel?.connectSensor(
                        context,
                        btManager.adapter.getRemoteDevice(address2)
                    )
                }
            }
        }
    }

    /**
     * The DataChangeInterface callback only logs; it does not touch the view or any state.
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        Log.i(
            TAG,
            "onSyncingResult() - address = " + address + ", isSuccess = " + address + ", requestCode = " + address
        );
    }

    companion object {

        /**
         * Puts the four values into the arguments bundle under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(
            nome1: String, address1: String,
            nome2: String, address2: String
        ): ImpostazioniFragment {
            val fragment = ImpostazioniFragment()
            val args = Bundle()
            args.putString("name1", nome1)
            args.putString("address1", address1)
            args.putString("name2", nome2)
            args.putString("address2", address2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Requires both dialogSensor1 and dialogSensor2 to be initialized, which onViewCreated does
     * only when at least two sensor addresses exist. It closes any open connection dialog and then
     * shows a sensor connection error dialog.
     */
    private val connectionProblem = Runnable {
        if(dialogSensor1.isShowing) dialogSensor1.dismiss()
        if(dialogSensor2.isShowing) dialogSensor2.dismiss()

        val errDialog = ErrorMessageDialog(requireContext(), true)
        errDialog.setText(resources.getString(R.string.sensorconnectionError))
        errDialog.show()
    }
}
