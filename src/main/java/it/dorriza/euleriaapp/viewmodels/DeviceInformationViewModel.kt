/*
 * Keeps the connected sensor's state and the app settings for the screens that share this
 * ViewModel. Settings and status are plain fields, device details for the UI are MutableLiveData,
 * and scanned sensors are exposed as read-only LiveData. The device-detail setters use postValue,
 * so any thread may call them, and observers receive the value later on the main thread.
 * setKitsToList assigns synchronously instead, so it must run on the main thread. JvmName
 * annotations rename the generated accessors so that the explicit get/set functions below can
 * coexist with the properties on the JVM.
 */
package it.dorriza.euleriaapp.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelbelia.dot.android.sdk.models.DotDevice
import it.dorriza.euleriaapp.data.ProductSensor
import it.dorriza.euleriaapp.data.TabletCenter

class DeviceInformationViewModel: ViewModel() {
    val TAG = DeviceInformationViewModel::class.java.simpleName
    private val LOCKER = Any()
    /**
     * Values for mDeviceStatus, which starts at IDLE.
     */
    companion object{
        val IDLE = 0
        val SYNC = 1
        val CALIBRATION = 2
        val ACQUISITION = 3
    }

    /**
     * Without the renamed accessors, the property's generated getConnectedDevice and
     * setConnectedDevice would clash with the explicit functions of the same signature below.
     */
    @get:JvmName("connectedDeviceValue") @set:JvmName("connectedDeviceValue")
    var connectedDevice: ProductSensor? = null
    var mFromAcq: Boolean = false
    @get:JvmName("musicStatusValue") @set:JvmName("musicStatusValue")
    var musicStatus: Boolean = false
    @get:JvmName("compensationStatusValue") @set:JvmName("compensationStatusValue")
    var compensationStatus: Boolean = false
    @get:JvmName("musicVolumeValue") @set:JvmName("musicVolumeValue")
    var musicVolume: Float = 0.1f
    var wasDisconnectButtonPressed: Boolean = false
    @get:JvmName("hasChangedLanguageValue") @set:JvmName("hasChangedLanguageValue")
    var hasChangedLanguage: Boolean = false

    // Callers use both the property and the get/set form of these members.
    fun getConnectedDevice(): ProductSensor? = connectedDevice
    fun setConnectedDevice(value: ProductSensor?) { connectedDevice = value }
    fun getMusicStatus(): Boolean = musicStatus
    fun setMusicStatus(value: Boolean) { musicStatus = value }
    fun getCompensationStatus(): Boolean = compensationStatus
    fun setCompensationStatus(value: Boolean) { compensationStatus = value }
    fun getMusicVolume(): Float = musicVolume
    fun setMusicVolume(value: Float) { musicVolume = value }
    fun getHasChangedLanguage(): Boolean = hasChangedLanguage
    fun setHasChangedLanguage(value: Boolean) { hasChangedLanguage = value }
    /**
     * Writes through the property, whose setter is renamed to mDeviceStatusValue so that it does
     * not clash with this function.
     */
    fun setMDeviceStatus(value: Int) { mDeviceStatus = value }
    /**
     * Reads and writes mFromAcq. The setter is renamed because its default name, setMFromAcq,
     * would collide with the setter that mFromAcq already generates.
     */
    @set:JvmName("setIsMFromAcq")
    var isMFromAcq: Boolean
        get() = mFromAcq
        set(value) { mFromAcq = value }

    val mDeviceFwVersion: MutableLiveData<String> = MutableLiveData()
    val mDeviceHwVersion: MutableLiveData<String> = MutableLiveData()
    val mDeviceBattery: MutableLiveData<Int> = MutableLiveData()
    val mDeviceState: MutableLiveData<Boolean> = MutableLiveData()
    val mDeviceName: MutableLiveData<String> = MutableLiveData()
    val mDeviceAddress: MutableLiveData<String> = MutableLiveData()
    val mDeviceLayoutVisibility: MutableLiveData<Boolean> = MutableLiveData()

    var mDevice: DotDevice? = null
    /**
     * LinkedHashSet keeps insertion order and drops entries equal to one already present.
     */
    var tabletsSet: MutableSet<TabletCenter> = LinkedHashSet<TabletCenter>()



    @set:JvmName("mDeviceStatusValue")
    var mDeviceStatus: Int = IDLE
    var numberOfKnownSensors: Int = 0

    /**
     * The mutable holder stays private; the LiveData view below lets outside code observe the scan
     * list but not assign it.
     */
    private var mListOfScannedDevices : MutableLiveData<List<ProductSensor>> = MutableLiveData()
    val listOfScannedDevices: LiveData<List<ProductSensor>> = mListOfScannedDevices
    var listOfAddress: ArrayList<String> = ArrayList<String>()

    fun setKitsToList(kits: List<ProductSensor>){
        // Replaces the whole list and notifies observers at once; setValue throws if called off
        // the main thread.
        mListOfScannedDevices.value = kits
    }
    fun setDeviceFw(name: String){
        // Several posts before the main thread runs deliver only the last value.
        mDeviceFwVersion.postValue(name)
    }

    fun setShowDeviceLayout(value: Boolean){
        mDeviceLayoutVisibility.postValue(value)
    }

    /**
     * The mutable object is returned, so callers can also set or post to it directly instead of
     * going through the setters.
     */
    fun getDeviceFw(): MutableLiveData<String> {
        return mDeviceFwVersion
    }

    fun setDeviceHw(name: String){
        mDeviceHwVersion.postValue(name)
    }

    fun getDeviceHW(): MutableLiveData<String> {
        return mDeviceHwVersion
    }

    fun setDeviceBattery(value: Int){
        mDeviceBattery.postValue(value)
    }

    fun setDeviceState(value: Boolean){
        mDeviceState.postValue(value)
    }

    fun getDeviceState(): MutableLiveData<Boolean>{
        return mDeviceState
    }

    fun setDeviceName(value: String){
        mDeviceName.postValue(value)
    }

    fun getDeviceName(): MutableLiveData<String>{
        return mDeviceName
    }

    fun setDeviceAddress(value: String){
        mDeviceAddress.postValue(value)
    }

    fun getDeviceAddress(): MutableLiveData<String> {
        return mDeviceAddress
    }
}
