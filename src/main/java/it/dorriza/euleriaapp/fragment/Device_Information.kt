package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentDeviceInformationBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

/**
 * A simple [Fragment] subclass.
 *
 * Displays information regarding the device that is connected. Shows its state, battery level and given name.
 *
 */
class Device_Information : Fragment(), View.OnClickListener {
    private var fragmentBinding: FragmentDeviceInformationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = fragmentBinding!!

    private val TAG: String = Device_Information::class.java.simpleName
    private var mDeviceInformation: DeviceInformationViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null

    /**
     * Initializes the fragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        fragmentBinding = FragmentDeviceInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Handles the click events of the buttons in the current view
     */
    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when(v?.id){
            R.id.button_identify -> {
                // The identifyDevice() function of the mDevice object is called, this will cause the LED of the connected sensor to blink for a certain amount of time, so it is possible to identify the sensor
                KotlinLogger.logInfo("$TAG Identity button was pressed, the sensor on with this was called will start blinking")
                mDeviceInformation?.mDevice?.identifyDevice()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Lets LiveData used in layout binding expressions update with the view lifecycle.
            lifecycleOwner = viewLifecycleOwner
            deviceInformation = this@Device_Information
        }
        // Null when the fragment is detached. Address comparisons then never match and the image
        // stays unchanged.
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        bindViewModel() // Binds to the view model of the corresponding fragment, this will allow me to use data from the ViewModel and update changes to it.
        // Observers only fire once the view lifecycle is started, which is after this method. So
        // this default holds until mDeviceLayoutVisibility delivers a value.
        fragmentBinding?.deviceInfoDetails?.visibility = View.GONE
        fragmentBinding?.buttonIdentify?.setOnClickListener(this)
    }

    /**
     * Binds this fragment with the ViewModel of its activity
     */
    private fun bindViewModel(){
        // Scoped to the activity, so the instance and its LiveData outlive this view and are
        // shared with other fragments of the same activity.
        mDeviceInformation = requireActivity().run{
            ViewModelProvider(this).get(DeviceInformationViewModel::class.java)
        }
        // Sets visibility of the whole device information fragment
        mDeviceInformation?.mDeviceLayoutVisibility?.observe(viewLifecycleOwner, { status ->
                if(status){
                    fragmentBinding?.deviceInfoDetails?.visibility = View.VISIBLE
                } else {
                    fragmentBinding?.deviceInfoDetails?.visibility = View.GONE
                }
             })
        // Observes the LiveData for the connected device's FW version.
        mDeviceInformation?.mDeviceFwVersion?.observe(viewLifecycleOwner,  { fwString ->
            // Realizes the necessary changes based on the data received from the mDeviceFwVersion LiveData
            fragmentBinding?.fwNumber?.text = fwString
        })
        // Observes the LiveData for the connected device's HW version.
        mDeviceInformation?.mDeviceHwVersion?.observe(viewLifecycleOwner,  { hwString ->
            // Realizes the necessary changes based on the data received from the mDeviceHwVersion LiveData
            fragmentBinding?.hwNumber?.text = hwString
        })
        // Observes the LiveData for the connected device's battery level.
        mDeviceInformation?.mDeviceBattery?.observe(viewLifecycleOwner,  { batteryValue ->
            // Realizes the necessary changes based on the data received from the mDeviceBattery LiveData
                fragmentBinding?.batteryValue?.text = batteryValue.toString() + "%"
                // Branches are checked top-down, so the first threshold met wins. For example, 85
                // gives battery_75, 20 gives battery_25, and 19 or a negative value gives
                // battery_0.
                val res = when {
                    batteryValue >=90 -> R.drawable.battery_100
                    batteryValue >=70 -> R.drawable.battery_75
                    batteryValue >=45 -> R.drawable.battery_50
                    batteryValue >=20 -> R.drawable.battery_25
                    else -> R.drawable.battery_0
                }
                fragmentBinding?.batteryImage?.setImageDrawable(context?.getDrawable(res))
        })
        // Observes the LiveData for the connected device's state.
        mDeviceInformation?.mDeviceState?.observe(viewLifecycleOwner,  { state ->
            // Realizes the necessary changes based on the data received from the mDeviceState LiveData
            if(state == false) {
                fragmentBinding?.stateMessage?.visibility = View.VISIBLE
                fragmentBinding?.buttonIdentify?.visibility = View.INVISIBLE
                fragmentBinding?.batteryImage?.visibility = View.GONE
                // Battery text stays on this message after reconnecting until mDeviceBattery emits
                // again.
                fragmentBinding?.batteryValue?.text = resources.getString(R.string.noInfoAvailable)
            }
            else {
                fragmentBinding?.stateMessage?.visibility = View.INVISIBLE
                fragmentBinding?.buttonIdentify?.visibility = View.VISIBLE
                fragmentBinding?.batteryImage?.visibility = View.VISIBLE
            }
        })
        // Observes the LiveData for the connected device's name.
        mDeviceInformation?.mDeviceName?.observe(viewLifecycleOwner,  { name ->
            // Realizes the necessary changes based on the data received from the mDeviceName LiveData
            fragmentBinding?.noDevSubtitle?.text = name
        })

        // Observes the LiveData for the connected device's address.
        mDeviceInformation?.mDeviceAddress?.observe(viewLifecycleOwner, { address ->
            if(address == mSensorViewModel?.mSensorAddresses?.get(0))
                // Only the first two sensor addresses get a picture. Any other address leaves the
                // previous image in place.
                fragmentBinding?.imageView?.setImageDrawable(context?.getDrawable(R.drawable.device1))
            else if(address == mSensorViewModel?.mSensorAddresses?.get(1))
                fragmentBinding?.imageView?.setImageDrawable(context?.getDrawable(R.drawable.device2))
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. Observers stop on their own
        // because they were registered with viewLifecycleOwner.
        fragmentBinding = null
        mDeviceInformation = null
        mSensorViewModel = null
    }
}
