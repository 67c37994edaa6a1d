/*
 * Lists and manages sensor kits, each a pair of Bluetooth addresses: a discovery scan marks which
 * kits stored in the database are within range, and choosing a kit runs a second scan that
 * connects its two sensors. Database kits are loaded into mapOfKnownKits, onDotScanned flips a
 * per-kit pair of flags, and each fully seen kit is published through mListOfScannedKits, whose
 * observer rebuilds the RecyclerView rows. isResearchScan sends every scan result to either the
 * discovery branch or the connection branch, and hasDeviceChange blocks the kit buttons while a
 * switch is in progress. Delayed runnables on three Handlers end each scan and decide its outcome,
 * and onDestroyView cancels them before the binding is released.
 */
package it.dorriza.euleriaapp.fragment

import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
import com.pelbelia.dot.android.sdk.utils.DotScanner
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.KitSensorManagementButtonSelection
import it.dorriza.euleriaapp.adapter.KitSensorsManagementListAdapter
import it.dorriza.euleriaapp.adapter.KitSensorsManagementListAdapter.ListItemKitViewHolder
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.ListItemKit
import it.dorriza.euleriaapp.adapter.ListItemKitDecorator
import it.dorriza.euleriaapp.adapter.ListItemKitHeader
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.ProductSensorViewModel
import it.dorriza.euleriaapp.data.ProductSensorViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentKitsSensorsManagementBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import java.util.TreeMap
import kotlinx.coroutines.launch

/**
 * Acts as its own scan callback, row-button listener and click listener, so both DotScanner
 * instances and the adapter report straight into this fragment's state.
 */
class KitsSensorsManagementFragment : Fragment(),
    DotScannerCallback,
    KitSensorManagementButtonSelection,
    View.OnClickListener {

    private val TAG = KitsSensorsManagementFragment::class.java.simpleName
    private var _fragmentBinding : FragmentKitsSensorsManagementBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView.
     * Afterwards _fragmentBinding is null and this throws, which is why callbacks that may run
     * late use _fragmentBinding?. instead.
     */
    private val binding get() = _fragmentBinding!!
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null


    /**
     * Addresses of the kit chosen for connection. They are seeded in onViewCreated from
     * SensorViewModel when both are set there, and replaced in onButtonUseKitPressed. In
     * connection mode, onDotScanned accepts only devices that match one of them.
     */
    private var btAddress1 : String? = null
    private var btAddress2 : String? = null
    private var connectedKit : ProductSensor? = null
    private var pelbelia1Device: BluetoothDevice? = null
    private var pelbelia2Device: BluetoothDevice? = null

    // Adapters
    private var kitSensorManagementAdapter: KitSensorsManagementListAdapter? = null

    // ANIMATOR
    private lateinit var moveAnimation: Animation
    /**
     * Replaced by each animateResearchingTextView call, so cancel() on this field stops only the
     * latest instance.
     */
    private var researchingTextValueAnimator = ValueAnimator()

    // PELBELIA DOT SCANNERS
    private var mXsDotScanner: DotScanner? = null
    /**
     * Both scanners are created lazily with this fragment as callback: mXsDotScanner connects a
     * chosen kit and mXsDotScannerResearch runs discovery. Both deliver to onDotScanned, so
     * isResearchScan, not the scanner, decides how a result is handled.
     */
    private var mXsDotScannerResearch: DotScanner? = null

    // IMPORTANT DATA STRUCTURES
    private val mutableSetOfFoundAddresses = mutableSetOf<String>() // for discover.
    /**
     * Known kits keyed by their set value and sorted by the TreeMap. Each entry holds the kit and
     * two flags: index 0 for bt_address_1 and index 1 for bt_address_2, each set to true when that
     * address is seen in discovery. The map stays empty until the database coroutine replaces it.
     */
    private var mapOfKnownKits : MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> = TreeMap()
    /**
     * Kits with both addresses seen in the current discovery. It is a set, so each kit is listed
     * once, and researchDevices clears it.
     */
    private val listOfFoundKits = mutableSetOf<ProductSensor>() // for discover
    /**
     * Matching addresses in the order the connection scan found them. timeoutScanRunnable reads
     * index 0 when only one sensor turned up.
     */
    private val foundAddressesForConnection = mutableListOf<String>()
    /**
     * Each assignment triggers the observer in onViewCreated to rebuild the rows. The observer
     * does not read the published value; it reads listOfFoundKits and mapOfKnownKits.
     */
    private val mListOfScannedKits = MutableLiveData<List<ProductSensor>>()
    /**
     * Devices of the chosen kit found in the current connection scan. contains() skips repeated
     * results for the same device, and connectDevices iterates this list.
     */
    private val device_list = ArrayList<BluetoothDevice>()
    /**
     * Null until the database coroutine in onViewCreated finishes. Its size times two is the
     * address count that ends discovery early.
     */
    private var listOfKitsFromDB : List<ProductSensor>? = null
    /**
     * Backing list for the adapter, cleared and refilled on each rebuild.
     */
    private val itemsKitSensor = ArrayList<ListItem>()

    // convenience variables
    private var selectedKitPositionInAdapter : Int = -1
    /**
     * Count of matching devices in the connection scan; timeoutScanRunnable branches on 0, 1, or
     * more.
     */
    private var numDevices : Int = 0
    /**
     * True sends scan results to discovery and false sends them to connecting the chosen kit. Only
     * onButtonUseKitPressed sets it false.
     */
    private var isResearchScan : Boolean = true
    /**
     * Kits fully found in the current discovery. A value of zero at the discovery timeout shows
     * the no-kits message.
     */
    private var numKits : Int = 0
    /**
     * Set while a disconnect or kit switch runs, so further button presses are ignored. It is
     * cleared by the list observer, or by timeoutScanRunnable when fewer than two sensors were
     * found.
     */
    private var hasDeviceChange : Boolean = false

    // Handlers
    private val timeoutScan = Handler()
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * timeoutScan carries the delayed scan starts and the 4 s connection timeout, timeoutUi the
     * battery refresh, and timeoutScan3 the 10 s discovery timeout, so each can be cancelled
     * separately.
     */
    private val timeoutUi = Handler()
    private val timeoutScan3 = Handler()

    // VIEWMODEL
    private val productSensorVM : ProductSensorViewModel by activityViewModels {
        // Shared with the activity. The factory casts the application to GymApplication and takes
        // the product-sensor DAO from its database; it is first built when the coroutine in
        // onViewCreated reads it.
        ProductSensorViewModelFactory( (activity?.application as GymApplication).database.productSensorDao() )
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // ONCLICK
    override fun onClick(view: View?) {
        // Refresh restarts discovery. Flags and counters are reset, the pending discovery timeout
        // is dropped so it cannot end the new scan early, and researchDevices runs 100 ms later on
        // timeoutScan.
        if (view?.id == R.id.refreshButtonInSettings) {
            isResearchScan = true
            // animate the refresh button
            moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
            _fragmentBinding?.refreshButtonInSettings?.background =
            resources.getDrawable(R.drawable.loading1, context?.theme)
            binding.refreshButtonInSettings.startAnimation(moveAnimation)
            _fragmentBinding?.noKitsFoundInSettings?.visibility = View.GONE
            // The searching label is shown only when no kit is connected. This matches the
            // discovery timeout, which shows the no-kits message only in that case.
            if (mDeviceInformationViewModel?.connectedDevice == null) {
                _fragmentBinding?.textViewReserchingKits?.visibility = View.VISIBLE
                animateResearchingTextView()
            }

            // do the things needed with the refresh.
            timeoutScan3.removeCallbacks(timeoutResearchRunnable)
            restMapOfKnownKits()
            numKits = 0
            timeoutScan.postDelayed({ researchDevices() }, 100)
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // RUNNABLE
    private val timeoutScanRunnable = Runnable {
        // Runs 4 s after scanDevices and settles the connection attempt by how many of the chosen
        // kit's sensors were seen. With 0 or 1, it marks failure on the selected row, shows which
        // sensor was present, re-enables the buttons and clears hasDeviceChange. With 2 or more,
        // the sensors were already handed to connectDevices, so it updates the parent's kit name
        // and starts a new discovery.
        mXsDotScanner?.stopScan()
        if (numDevices == 0) {
            hasDeviceChange = false
            // findViewHolderForLayoutPosition returns null when the selected row is not laid out,
            // and then this throws. The cast also needs that row to be a ListItemKitViewHolder.
            val safeKitViewHolder = (_fragmentBinding?.kitManagementRecyclerView?.findViewHolderForLayoutPosition(
                this.selectedKitPositionInAdapter
            ) ?: throw NullPointerException()) as ListItemKitViewHolder
            safeKitViewHolder.changeUiInCaseOfConnectionFailure()
            safeKitViewHolder.setSensor1ToUiInactive()
            safeKitViewHolder.setSensor2ToUiInactive()

            // findViewHolderForAdapterPosition returns only bound rows, and the safe cast skips
            // headers and decorators, so only visible kit rows get their buttons back.
            for (i in 0 until this.kitSensorManagementAdapter!!.itemCount) {
                (_fragmentBinding?.kitManagementRecyclerView
                    ?.findViewHolderForAdapterPosition(i) as? ListItemKitViewHolder)
                        ?.setButtonsAsClickable()
            }


        } else if (numDevices == 1) {
            hasDeviceChange = false
            val safeKitViewHolder = (_fragmentBinding?.kitManagementRecyclerView?.findViewHolderForLayoutPosition(
                this.selectedKitPositionInAdapter
            ) ?: throw NullPointerException()) as ListItemKitViewHolder
            safeKitViewHolder.changeUiInCaseOfConnectionFailure()

            // Example: btAddress1 is A, btAddress2 is B, and only B was seen. Index 0 then holds
            // B, so sensor 1 is shown inactive and sensor 2 active.
            if (foundAddressesForConnection[0] == mSensorViewModel?.btAddress1) {
                safeKitViewHolder.setSensor1ToUiActive()
                safeKitViewHolder.setSensor2ToUiInactive()
            } else {
                safeKitViewHolder.setSensor1ToUiInactive()
                safeKitViewHolder.setSensor2ToUiActive()
            }

            for (i in 0 until this.kitSensorManagementAdapter!!.itemCount) {
                (_fragmentBinding?.kitManagementRecyclerView
                    ?.findViewHolderForAdapterPosition(i) as? ListItemKitViewHolder)
                    ?.setButtonsAsClickable()
            }

        } else {
            (parentFragment?.parentFragment as MainActivityStartFragment).run {
               // The grandparent fragment must be a MainActivityStartFragment or the cast throws.
               // connectedKit and its label must be non-null, which follows from
               // onButtonUseKitPressed having set the kit.
               setKitNameInMainActivityStartFragment(connectedKit!!.label!!)
            }

            // Publishing rebuilds the rows, and the observer also clears hasDeviceChange; this is
            // how the buttons are unlocked after a successful connection.
            mListOfScannedKits.value = listOfFoundKits.toMutableList()
            isResearchScan = true
            restMapOfKnownKits()
            numKits = 0
            // Discovery restarts 260 ms later, and the battery refresh runs 3 s later, after the
            // connections were requested.
            timeoutScan.postDelayed({ researchDevices() }, 260)
            timeoutUi.postDelayed(timeoutUiChangeRunnable, 3000)
        }
    }

    /**
     * Ends discovery after 10 s, unless onDotScanned already stopped it because every known
     * address was seen.
     */
    private val timeoutResearchRunnable = Runnable {
        mXsDotScannerResearch?.stopScan()
        // The list is published here only when nothing was found. Otherwise
        // helperCheckDiscoveredStatus already published each kit as it completed.
        if (numKits == 0) {
            if (mDeviceInformationViewModel?.connectedDevice == null) {
                _fragmentBinding?.noKitsFoundInSettings?.visibility = View.VISIBLE
            }

            mListOfScannedKits.value = listOfFoundKits.toMutableList()

        }
        researchingTextValueAnimator.cancel()
        _fragmentBinding?.textViewReserchingKits?.visibility = View.GONE
        stopRefreshAnimation()
    }

    private val timeoutUiChangeRunnable = Runnable {
        // Reads SensorViewModel's sensors. For each sensor in state 2 whose address equals
        // btAddress1 or btAddress2, it writes the battery and active state into row 0, which the
        // observer fills with the connected kit. If row 0 is not a bound ListItemKitViewHolder, it
        // returns without changes. The !! calls require the view model and each matching sensor's
        // battery to be present.
        val listOfSensors = mSensorViewModel?.getAllSensors()!!
        var kitSensorUI = (_fragmentBinding?.kitManagementRecyclerView
            ?.findViewHolderForLayoutPosition(0) as? ListItemKitViewHolder) ?: return@Runnable
        listOfSensors.forEach {
            if (it != null && it.connectionState == 2) {
                if (it.address == btAddress1) {
                    val battery1 = mSensorViewModel?.getSensor(it.address)
                        ?.getBatteryPercentage()!!
                    kitSensorUI.updateBatterySensor1(battery1)
                    kitSensorUI.setSensor1ToUiActive()
                }

                if (it.address == btAddress2) {
                    val battery2 = mSensorViewModel?.getSensor(it.address)
                        ?.getBatteryPercentage()!!
                    kitSensorUI.updateBatterySensor2(battery2)
                    kitSensorUI.setSensor2ToUiActive()
                }
            }
        }
    }

    // SCAN CALLBACKS
    override fun onDotScanned(xsDeviceTag: BluetoothDevice?, rssi: Int) {
        // Called by both scanners; results with a null device or address are dropped.
        val xsDevice = xsDeviceTag ?: return

        val deviceAddress = xsDevice.address ?: return

            // The branch is chosen by the value of isResearchScan at the moment each result
            // arrives.
            if (isResearchScan) {
                // Discovery scan: mark the sensors of the known kits that are found
                val addressL = mDeviceInformationViewModel?.listOfAddress ?: return
                // Only addresses listed in DeviceInformationViewModel.listOfAddress count, and
                // each only once per discovery, since a scanner reports the same device
                // repeatedly. Example: a kit has addresses A and B. A arrives and its flags become
                // [true, false]; B arrives, they become [true, true], and
                // helperCheckDiscoveredStatus adds the kit.
                if (addressL.contains(deviceAddress) && !mutableSetOfFoundAddresses.contains(deviceAddress)) {
                    mutableSetOfFoundAddresses.add(deviceAddress)

                    mapOfKnownKits.values.forEach {
                        val kitDevice = it.first
                        val statusList = it.second

                        if (kitDevice.bt_address_1 == deviceAddress) {
                            statusList[0] = true
                            this.helperCheckDiscoveredStatus(
                                statusList[0],
                                statusList[1],
                                kitDevice
                            )
                        }

                        if (kitDevice.bt_address_2 == deviceAddress) {
                            statusList[1] = true
                            this.helperCheckDiscoveredStatus(
                                statusList[0],
                                statusList[1],
                                kitDevice
                            )
                        }
                    }

                    // Discovery ends early once both addresses of every database kit are seen, and
                    // the 10 s timeout is then cancelled. For example, 3 kits in the list stop the
                    // scan at the sixth distinct address. If the query has not finished, the
                    // target is 0, which a non-empty set never equals.
                    val desiredDimensionSet = (listOfKitsFromDB?.size ?: 0) * 2
                    if (mutableSetOfFoundAddresses.size == desiredDimensionSet) {
                        mXsDotScannerResearch?.stopScan()
                        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
                        stopRefreshAnimation()
                        researchingTextValueAnimator.cancel()
                    }
                }
            }
            else {
                // Connection scan: each device of the chosen kit is counted once, and the order of
                // first sight is kept.
                if (!(device_list.contains(xsDevice)) &&
                    (deviceAddress == btAddress1 || deviceAddress == btAddress2)) {
                    if (!foundAddressesForConnection.contains(deviceAddress))
                        foundAddressesForConnection.add(deviceAddress)
                    numDevices++
                    device_list.add(xsDevice)
                    // Once both sensors are seen, the kit is recorded as the connected device, the
                    // scan stops and connection starts. The pending 4 s timeout still runs and
                    // takes its 2-or-more branch.
                    if (numDevices >= 2) {
                        // Both sensors of the selected kit were found
                        mDeviceInformationViewModel?.run {
                            connectedDevice = connectedKit
                        }

                        mXsDotScanner?.stopScan()
                        connectDevices()
                    }
                }
            }
        }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // KIT MANAGEMENT BUTTONS
    override fun onButtonDisconnectPressed(productSensor: ProductSensor) {
        // Ignored while hasDeviceChange is set. Otherwise it locks all bound rows' buttons,
        // disconnects the sensors stored in SensorViewModel, clears the connected device and flags
        // the disconnect. It then starts a fresh discovery at once; the observer rebuilds the list
        // and unlocks the buttons when that discovery publishes.
        if (!hasDeviceChange) {
            val contextt = requireContext()
            Utils.playSfxSound(contextt, R.raw.button_tuch, 0.3f,0.3f)
            KotlinLogger.logInfo("$TAG" + "the button disconnect the kit was pressed")
            hasDeviceChange = true
            for (i in 0 until this.kitSensorManagementAdapter!!.itemCount) {
                (_fragmentBinding?.kitManagementRecyclerView
                    ?.findViewHolderForAdapterPosition(i) as? ListItemKitViewHolder)
                        ?.setButtonsAsNotClickable()
            }


            disconnectTheConnectedSensors(productSensor.bt_address_1, productSensor.bt_address_2)
            mDeviceInformationViewModel?.wasDisconnectButtonPressed = true
            // Si scollega il dispositivo.
            mDeviceInformationViewModel?.connectedDevice = null

            (parentFragment?.parentFragment as MainActivityStartFragment).run {
               setUiSensorStatusOnDisconnect()
            }

            isResearchScan = true
            numKits = 0
            restMapOfKnownKits()
            researchDevices()
        }
    }

    override fun onButtonUseKitPressed(productSensor: ProductSensor, positionInAdapter: Int) {
        // Switches to the chosen kit. It locks every bound row, records the kit's adapter position
        // for timeoutScanRunnable, and cancels the pending connection and discovery timeouts. It
        // then disconnects the current sensors and, 300 ms later, stores the new addresses before
        // starting the connection scan.
        if (!hasDeviceChange) {
            KotlinLogger.logInfo("$TAG" + "the button to use the kit was pressed")
            val contextt = requireContext()
            Utils.playSfxSound(contextt, R.raw.button_tuch, 0.3f,0.3f)

            hasDeviceChange = true
            isResearchScan = false
            for (i in 0 until this.kitSensorManagementAdapter!!.itemCount) {
                (_fragmentBinding?.kitManagementRecyclerView
                    ?.findViewHolderForAdapterPosition(i) as? ListItemKitViewHolder)
                    ?.setButtonsAsNotClickable()
            }

            // Selezionato il kit con il quale si vuole procedere
            selectedKitPositionInAdapter = positionInAdapter
            // Cancelling both timeouts stops a stale connection result or discovery end from
            // acting on the new attempt.
            timeoutScan.removeCallbacks(timeoutScanRunnable)
            timeoutScan3.removeCallbacks(timeoutResearchRunnable)
            stopRefreshAnimation()

            disconnectTheConnectedSensors(btAddress1, btAddress2)

            // The new addresses are written 300 ms later, so the 60 ms delayed step of
            // disconnectTheConnectedSensors runs first. The !! calls require both kit addresses to
            // be present.
            timeoutScan.postDelayed ( {
                // Procedo con l'uso di un altro kit
                mSensorViewModel?.mSensorAddresses?.clear()
                connectedKit = productSensor
                btAddress1 = productSensor.bt_address_1!!
                btAddress2 = productSensor.bt_address_2!!
                mSensorViewModel?.btAddress1 = btAddress1
                mSensorViewModel?.btAddress2 = btAddress2
                mSensorViewModel?.mSensorAddresses?.add(productSensor.bt_address_1!!)
                mSensorViewModel?.mSensorAddresses?.add(productSensor.bt_address_2!!)
                // getRemoteDevice throws IllegalArgumentException for an address that is not a
                // valid Bluetooth hardware address.
                val btManager: BluetoothManager =
                    requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                val btAdapter = btManager.adapter
                pelbelia1Device = btAdapter.getRemoteDevice(btAddress1)
                pelbelia2Device = btAdapter.getRemoteDevice(btAddress2)
                scanDevices()
            }, 300)

        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _fragmentBinding =
            FragmentKitsSensorsManagementBinding.inflate(inflater,
                container,false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data binding receives the view lifecycle and this fragment as its variable, so layout
        // expressions can call into it.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.kitSensorsManagement = this

        // DEVICE INFORMATION VIEWMODEL
        mDeviceInformationViewModel =
            ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)

        // ADAPTERS
        kitSensorManagementAdapter = KitSensorsManagementListAdapter(this)

        // MSENSORVIEWMODEL
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        // Restores the last chosen kit's addresses only when both exist in SensorViewModel.
        if (mSensorViewModel?.btAddress1 != null && mSensorViewModel?.btAddress2 != null) {
            btAddress1 = mSensorViewModel?.btAddress1
            btAddress2 = mSensorViewModel?.btAddress2
        }

        // Load the known kits from the database and index them by set.
        this.lifecycleScope.launch {
            // The DAO call suspends on lifecycleScope. The map is rebuilt only for a non-empty
            // list, so an empty database leaves it as it was. listOfKitsFromDB!! relies on the
            // query returning a list.
            listOfKitsFromDB = productSensorVM.getAllProductSensorBt()
            mutableSetOfFoundAddresses.clear()
            if (listOfKitsFromDB!!.size >= 1) {
                mapOfKnownKits.clear()
                mapOfKnownKits = createKitMap(listOfKitsFromDB!!)
            }
        }

        _fragmentBinding?.refreshButtonInSettings?.setOnClickListener(this)

        // The first discovery starts after 500 ms, which may be before the coroutine has filled
        // the map.
        timeoutScan.postDelayed({ researchDevices() }, 500)

        // Se invece c'era già qualcosa connesso
        if (mDeviceInformationViewModel?.connectedDevice != null) {
            // When a kit is already connected, its row is shown at once, before any scan result. A
            // sensor not in state 2 shows battery -1.
            val kitConnected = mDeviceInformationViewModel?.connectedDevice
            val b1State = mSensorViewModel?.getSensor(kitConnected?.bt_address_1)?.connectionState
            val b2State = mSensorViewModel?.getSensor(kitConnected?.bt_address_2)?.connectionState

            if (kitConnected != null) {
                var battery1 = -1
                var battery2 = -1
                if (b1State == 2) {
                    battery1 = mSensorViewModel?.getSensor(kitConnected.bt_address_1)?.getBatteryPercentage()!!
                }

                if (b2State == 2) {
                    battery2 = mSensorViewModel?.getSensor(kitConnected.bt_address_2)?.getBatteryPercentage()!!
                }

                // The second int of the inner pair is 0 for the connected kit, 1 for kits found in
                // the scan and 2 for known kits not found, as the rows built below show.
                val switm = ListItemKit(
                    Pair(
                        Pair(kitConnected, 0),
                        Pair(battery1, battery2)
                    )
                )
                itemsKitSensor.add(switm)
                itemsKitSensor.add(ListItemKitDecorator())
                kitSensorManagementAdapter?.updateList(itemsKitSensor)
            }
        }

        // Rebuilds every row on each publish and clears hasDeviceChange. With a connected kit, the
        // rows are its row and a decorator, then found kits, then known kits not fully found, both
        // skipping the connected kit's label. Without one, the rows are found kits, a header and
        // decorator, then known kits whose flags are not both true. Example: sets S1 and S2 are
        // known, only S1's kit was found and none is connected, giving S1 tag 1, header,
        // decorator, S2 tag 2.
        mListOfScannedKits.observe(viewLifecycleOwner) {
            itemsKitSensor.clear()
            hasDeviceChange = false
            val kitConnected = mDeviceInformationViewModel?.connectedDevice
            val b1State = mSensorViewModel?.getSensor(kitConnected?.bt_address_1)?.connectionState
            val b2State = mSensorViewModel?.getSensor(kitConnected?.bt_address_2)?.connectionState

            if (kitConnected != null) {
                var battery1 = -1
                var battery2 = -1
                if (b1State == 2) {
                    battery1 = mSensorViewModel?.getSensor(kitConnected.bt_address_1)?.getBatteryPercentage()!!
                }

                if (b2State == 2) {
                    battery2 = mSensorViewModel?.getSensor(kitConnected.bt_address_2)?.getBatteryPercentage()!!
                }

                val switm = ListItemKit(
                    Pair(
                        Pair(kitConnected, 0),
                        Pair(battery1, battery2)
                    )
                )
                itemsKitSensor.add(switm)
                itemsKitSensor.add(ListItemKitDecorator())

                // Qui abbiamo tutti i Kit trovati durante lo scan!
                listOfFoundKits.forEach { foundKit ->
                    if (foundKit.label != kitConnected.label) {
                        itemsKitSensor.add(ListItemKit(
                            Pair(
                                Pair(foundKit, 1),
                                Pair(1, 2)
                            )
                        )
                        )
                    }
                }

                // Known kits with both flags true are skipped here because they were already added
                // above as found kits.
                mapOfKnownKits.forEach { thing ->
                    if (thing.value.first.label != kitConnected.label &&
                        !(thing.value.second[0] && thing.value.second[1])
                    )
                        itemsKitSensor.add(
                            ListItemKit(
                                Pair(
                                    Pair(
                                        thing.value.first,
                                        2
                                    ), Pair(1, 2)
                                )
                            )
                        )
                }

            } else {
                // Si aggiungono i kit trovati nella lista.
                listOfFoundKits.forEach { foundKit ->
                    itemsKitSensor.add(ListItemKit(Pair(Pair(foundKit, 1),
                        Pair(1, 2)
                    )))
                }

                // Si aggiunge sono gli header per distinguere la lista.
                itemsKitSensor.add(ListItemKitHeader())
                itemsKitSensor.add(ListItemKitDecorator())

                // Kit presenti nel database
                mapOfKnownKits.forEach { thing ->
                    if (!(thing.value.second[0] && thing.value.second[1])) {
                        itemsKitSensor.add(ListItemKit(
                            Pair(
                                Pair(
                                    thing.value.first,
                                    2
                                ), Pair(1, 2)
                            )
                        ))
                    }
                }
            }

            kitSensorManagementAdapter?.updateList(itemsKitSensor)
        }

        // ANIMATION
        this.animateResearchingTextView()

        mSensorViewModel?.connectionChangedDevice

        // RECYCLERVIEW
        val manager = LinearLayoutManager(this.context)
        _fragmentBinding?.kitManagementRecyclerView?.layoutManager = manager
        _fragmentBinding?.kitManagementRecyclerView?.adapter = kitSensorManagementAdapter
    }

    /**
     * Callbacks are removed and both scanners stopped before the binding is released, so the
     * pending timeouts do not run against a null binding. timeoutScan loses every pending message,
     * including the delayed researchDevices and the scan starts queued on it.
     */
    override fun onDestroyView() {
        timeoutScan.removeCallbacksAndMessages(null)
        timeoutUi.removeCallbacks(timeoutUiChangeRunnable)
        timeoutScan3.removeCallbacks(timeoutResearchRunnable)
        mXsDotScanner?.stopScan()
        mXsDotScannerResearch?.stopScan()
        super.onDestroyView()
        kitSensorManagementAdapter = null
        mDeviceInformationViewModel = null
        mXsDotScanner = null
        mXsDotScannerResearch = null
        mSensorViewModel = null
        _fragmentBinding = null
    }

    /**
     * Resets the per-attempt state and reuses or creates the connection scanner. It starts the
     * scanner after 100 ms and schedules timeoutScanRunnable 4 s after this call.
     */
    private fun scanDevices() {
        device_list.clear()
        foundAddressesForConnection.clear()
        numDevices = 0
        if (mXsDotScanner == null) {
            mXsDotScanner = DotScanner(requireContext(), this)
        }
        mXsDotScanner?.setScanMode(1)
        Handler().postDelayed(
            {
                mXsDotScanner?.startScan()
            },
            100)
        timeoutScan.postDelayed(timeoutScanRunnable, 4000)
    }

    /**
     * Clears the discovery results but not the flags in mapOfKnownKits, which callers reset
     * through restMapOfKnownKits. It starts the discovery scanner after 260 ms and schedules its
     * end after 10 s.
     */
    private fun researchDevices() {
        mutableSetOfFoundAddresses.clear()
        listOfFoundKits.clear()
        if (mXsDotScannerResearch == null) {
            mXsDotScannerResearch = DotScanner(requireContext(), this)
        }
        mXsDotScannerResearch?.setScanMode(1)
        Handler().postDelayed(
            {
                mXsDotScannerResearch?.startScan()
            },
            260)

        timeoutScan3.postDelayed(timeoutResearchRunnable, 10000)
    }

    /**
     * For each device found in the connection scan, requests a connection through SensorViewModel
     * when the sensor is unknown there or in state 0. Other devices are left alone and only
     * logged.
     */
    private fun connectDevices() {
        if (device_list.isEmpty()) {
            Log.w("ConnectDevices", "Nessun dispositivo da connettere.")
            return
        }

        device_list.forEach { d ->
            val address = d.address
            val sensor = mSensorViewModel?.getSensor(address)

            if (sensor == null || sensor.connectionState == 0) {
                // Se non è presente o il suo stato di connessione è 0 bisogna connettersi al device
                mSensorViewModel?.connectSensor(requireContext(), d)
                Log.i("ConnectDevices", "Connessione richiesta per $address")
            } else {
                // Il sensore o è già connesso o sta cercando di connettersi
                Log.w("ConnectDevices", "Dispositivo $address già connesso o in connessione.")
            }
        }
    }

    /**
     * Works on the addresses stored in SensorViewModel and does nothing unless both are non-blank.
     * The first sensor is disconnected and removed at once if it is in state 2. Then, 60 ms later
     * on the main looper, the second is handled the same way and all sensors are disconnected. The
     * pending battery refresh is cancelled first so it cannot mark the sensors active again.
     */
    private fun disconnectTheConnectedSensors(bta1 : String?, bta2: String?) {
        timeoutUi.removeCallbacks(timeoutUiChangeRunnable)
        if (!mSensorViewModel?.btAddress1.isNullOrBlank() && !mSensorViewModel?.btAddress2.isNullOrBlank()) {
            val temp1 = mSensorViewModel?.btAddress1
            val temp2 = mSensorViewModel?.btAddress2
            val sensor1 = mSensorViewModel?.getSensor(temp1)
            val sensor2 = mSensorViewModel?.getSensor(temp2)
            if (sensor1?.connectionState == 2) {
                mSensorViewModel?.disconnectSensor(temp1)
                mSensorViewModel?.removeDevice(temp1 ?: "")
            }

            // sensor2 was looked up before the delay, but its connection state is read only when
            // the block runs.
            Handler(Looper.getMainLooper()).postDelayed( {
                if (sensor2?.connectionState == 2 ) {
                    mSensorViewModel?.disconnectSensor(temp2)
                    mSensorViewModel?.removeDevice(temp2 ?: "")
                }
                mSensorViewModel?.disconnectAllSensors()
            }, 60)
        }
        numDevices = 0
    }

    /**
     * Called after each flag update. When both flags are true, the kit counts as found, the
     * searching label is hidden and the found list is published, so rows appear as kits complete
     * rather than at the timeout.
     */
    private fun helperCheckDiscoveredStatus(b1: Boolean, b2: Boolean, kit : ProductSensor) {
        if (b1 && b2) {
            // Found the kit
            if (_fragmentBinding?.textViewReserchingKits?.visibility == View.VISIBLE) {
                _fragmentBinding?.textViewReserchingKits?.visibility = View.GONE
                researchingTextValueAnimator.cancel()
            }
            numKits++
            listOfFoundKits.add(kit)
            // Immediately publish the found kits so the list gets updated
            mListOfScannedKits.value = listOfFoundKits.toMutableList()
        }
    }

    /**
     * Clears both flags of every known kit and resets numKits for a new discovery; the map entries
     * themselves are kept.
     */
    private fun restMapOfKnownKits() {
        numKits = 0
        mapOfKnownKits.forEach { thing ->
            thing.value.second[0] = false
            thing.value.second[1] = false
        }
    }
    private fun stopRefreshAnimation() {
        _fragmentBinding?.refreshButtonInSettings?.clearAnimation()
        _fragmentBinding?.refreshButtonInSettings?.background =
            resources.getDrawable(R.drawable.refresh, context?.theme)
    }

    /**
     * Cycles the label through zero to three trailing dots every 1.4 s until cancelled. The
     * animated value runs from 0 to 4, and 4 matches no branch, so that frame keeps the previous
     * text.
     */
    private fun animateResearchingTextView() {
        researchingTextValueAnimator = ValueAnimator.ofInt(0, 4)
        researchingTextValueAnimator.repeatCount = ValueAnimator.INFINITE
        researchingTextValueAnimator.duration = 1400
        researchingTextValueAnimator.addUpdateListener { value ->
            val dots = value.animatedValue as Int
            when (dots) {
                0 -> { _fragmentBinding?.textViewReserchingKits?.text = resources.getString(R.string.kitSearching) }
                1 -> { _fragmentBinding?.textViewReserchingKits?.text = resources.getString(R.string.kitSearching) + "." }
                2 -> { _fragmentBinding?.textViewReserchingKits?.text = resources.getString(R.string.kitSearching) + ".." }
                3 -> { _fragmentBinding?.textViewReserchingKits?.text = resources.getString(R.string.kitSearching) + "..."}
            }
        }
        researchingTextValueAnimator.start()
    }

    /**
     * Indexes kits by set, keeping the first kit seen for each set, with both flags false.
     * Example: A and B with set S1 and C with set S2 give S1 to A and S2 to C, and B is not
     * stored. A null set throws through !!.
     */
    private fun createKitMap(kitList: List<ProductSensor>) : MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> {
        val map : MutableMap<String, Pair<ProductSensor, MutableList<Boolean>>> = TreeMap()
        kitList.forEach { kitSensor ->
            var element = map[kitSensor.set!!]

            if (element == null) {
                element = Pair(kitSensor, mutableListOf(false, false))
                map[kitSensor.set!!] = element
            }
        }
        return map
    }

}
