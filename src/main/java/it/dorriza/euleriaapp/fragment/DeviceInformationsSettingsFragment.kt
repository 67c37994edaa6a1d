/*
 * Builds a settings screen that lists device information in one flex-wrapped RecyclerView: a
 * specifications block made from stored label strings, then tablets, sensor kits and dynamometers.
 * onCreate starts a coroutine that loads kits and dynamometers through two DAO-backed view models.
 * onViewCreated waits for that job, reads tablets from the activity-scoped
 * DeviceInformationViewModel and labels from the "labelInSettings" preferences, then gives the
 * assembled rows to DeviceInfoListAdapter. The binding, adapter and view model reference live only
 * from onCreateView or onViewCreated until onDestroyView.
 */
package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.DeviceInfoListAdapter
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoDecorator
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoItem
import it.dorriza.euleriaapp.adapter.ListItemDeviceInfoSpecifications
import it.dorriza.euleriaapp.data.ProductDynamometer
import it.dorriza.euleriaapp.data.ProductDynamometerViewModel
import it.dorriza.euleriaapp.data.ProductDynamometerViewModelFactory
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.ProductSensorViewModel
import it.dorriza.euleriaapp.data.ProductSensorViewModelFactory
import it.dorriza.euleriaapp.data.SpecificationData
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.databinding.FragmentDeviceInformationsSettingsBinding
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeviceInformationsSettingsFragment : Fragment() {

    private var _fragmentBinding: FragmentDeviceInformationsSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _fragmentBinding!!
    private var deviceInfoAdapter: DeviceInfoListAdapter? = null
    /**
     * Scoped to the host activity, so the instance is shared with other fragments of that
     * activity; the factory reaches the DAO through the application cast to GymApplication.
     */
    private val productSensorVM: ProductSensorViewModel by activityViewModels {
        val dao = (activity?.application as GymApplication).database.productSensorDao()
        ProductSensorViewModelFactory(dao)
    }
    private val productDynamometerVM: ProductDynamometerViewModel by activityViewModels {
        val dao = (activity?.application as GymApplication).database.productDynamometerDao()
        ProductDynamometerViewModelFactory(dao)
    }
    /**
     * Stays null until loadJob sets it, while listOfDynamometers starts as an empty list.
     */
    private var listOfKits: List<ProductSensor>? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * Kept across view recreations, so it is cleared before each rebuild to avoid duplicated rows.
     */
    private val itemsDeviceInfo = ArrayList<ListItem>()
    private var listOfDynamometers: List<ProductDynamometer>? = emptyList()
    /**
     * Runs in the fragment's lifecycleScope rather than the view's, so it outlives view recreation
     * and the view coroutine can join it.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kits are fetched before dynamometers, one after the other, inside this coroutine.
        loadJob = lifecycleScope.launch {
            listOfKits = productSensorVM.getAllProductSensorBt()
            listOfDynamometers = productDynamometerVM.getAllDynamometers()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragmentBinding = FragmentDeviceInformationsSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.deviceInformationsSettings = this

        mDeviceInformationViewModel = ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java]
        deviceInfoAdapter = DeviceInfoListAdapter()
        // Builds the rows 500 ms after the view is created, once the kit and dynamometer lists
        // loaded in onCreate are ready, with whatever the tablets set holds at that moment.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            // Returns at once if the load already finished during the delay.
            loadJob?.join()
            // Copies the set at this moment, so tablets added later do not appear until the view
            // is rebuilt.
            val listOfTablets: List<TabletCenter>? = mDeviceInformationViewModel?.tabletsSet?.toList()
            val sharedPreferences = context?.getSharedPreferences("labelInSettings", Context.MODE_PRIVATE)
            val udid_di = sharedPreferences?.getString("Udi_Di", "")
            val sn = sharedPreferences?.getString("Sn", "")
            val data = sharedPreferences?.getString("Creation_Date", "YYYY-DD")
            val md = sharedPreferences?.getString("Md", "")
            val ref = sharedPreferences?.getString("Ref", "")
            // For example, Udi_Di "U1", Sn "S9" and no stored date give "U1YYYY-DD1111S9".
            val uid = createdUID(udid_di ?: "", sn ?: "", data ?: "YYYY-DD")

            val data1 = SpecificationData(uid, sn ?: "", data ?: "YYYY-DD", md ?: "", ref ?: "")
            itemsDeviceInfo.clear()
            itemsDeviceInfo.add(ListItemDeviceInfoSpecifications(data1))

            // The devices header is added even when there are no tablets, so it can appear with
            // nothing under it.
            itemsDeviceInfo.add(ListItemDeviceInfoDecorator(resources.getString(R.string.devices)))
            if (listOfTablets.isNullOrEmpty()){
                //nothing
            }else{
                listOfTablets.forEach {
                    itemsDeviceInfo.add(ListItemDeviceInfoItem(it))
                }
            }

            // Dynamometers get no header of their own and are listed under this kit header, after
            // the kits.
            itemsDeviceInfo.add(ListItemDeviceInfoDecorator(resources.getString(R.string.kitSensorsSting)))
            if (listOfKits.isNullOrEmpty()) {
                //nothing
            } else {
                listOfKits?.forEach {
                    itemsDeviceInfo.add(ListItemDeviceInfoItem(it))
                }
            }

            if (listOfDynamometers.isNullOrEmpty()) {
                //nothing
            } else {
                listOfDynamometers?.forEach {
                    itemsDeviceInfo.add(ListItemDeviceInfoItem(it))
                }
            }
            // An empty-titled decorator always closes the list.
            itemsDeviceInfo.add(ListItemDeviceInfoDecorator(""))
            deviceInfoAdapter?.updateList(itemsDeviceInfo)

        }

        // Items flow in rows and wrap to a new line when the width is full; STRETCH makes the
        // items in one line the same height.
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        _fragmentBinding?.deviceInformationsRecycler?.layoutManager = flexboxLayoutManager
        // The adapter is attached before the coroutine fills it, so the list shows empty for at
        // least 500 ms.
        _fragmentBinding?.deviceInformationsRecycler?.adapter = deviceInfoAdapter
    }

    private fun createdUID(uid_di: String, sn: String, data: String): String {
        val version = "1.1.1.1"
        val version_c = version.replace(".", "")
        // The parts are joined with no separator, in the order identifier, date, version, serial
        // number.
        return "$uid_di$data$version_c$sn"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // loadJob and the loaded lists are kept, so a recreated view reuses them without loading
        // again.
        deviceInfoAdapter = null
        _fragmentBinding = null
        mDeviceInformationViewModel = null
    }

}
