/*
 * Bridges an A5 Bluetooth dynamometer library to Android observers through LiveData. In init the
 * ViewModel registers itself as the library callback. setKnownDevices should run before
 * startScanForA5, which saves the context and starts the scan. deviceFound then keeps only devices
 * whose address is known, connects to one using the saved context, and stops the scan.
 * deviceConnected stores that device so that sendDeviceCommand and getDevice can reach it, and
 * readings come back through postValue calls that may run off the main thread.
 */
package it.dorriza.euleriaapp.viewmodels

import a5.com.a5bluetoothlibrary.A5BluetoothCallback
import a5.com.a5bluetoothlibrary.A5Device
import a5.com.a5bluetoothlibrary.A5DeviceManager
import a5.com.a5bluetoothlibrary.IMUObject
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import it.dorriza.euleriaapp.utils.KotlinLogger

class DynamometerViewModel: ViewModel(), A5BluetoothCallback {
    /**
     * Only the Double overload of didReceiveIsometric feeds this; the Int overload does nothing.
     */
    var isometricValue = MutableLiveData<Double>()
    var batteryInfo= MutableLiveData<Int>()
    /**
     * deviceConnected and deviceDisconnected are posted as an opposite pair by the connect and
     * disconnect callbacks; startScanForA5 resets only deviceConnected.
     */
    var deviceConnected=MutableLiveData<Boolean>()
    var deviceDisconnected=MutableLiveData<Boolean>()
    var deviceFound=MutableLiveData<Boolean>()


    /**
     * Allow-list for auto-connect; while it is empty, deviceFound ignores every device.
     */
    private val knownDevicesAddress=mutableListOf<String>()
    private val foundDevices=mutableListOf<A5Device>()//so as we stop the scan we wont loose the device where to connect
    private val connectedDevices=mutableListOf<A5Device>()
    /**
     * Null until startScanForA5 runs; while null, deviceFound records a known device but does not
     * connect to it.
     */
    private var theContext:Context?=null
    /**
     * Not cleared by deviceDisconnected, so getDevice and sendDeviceCommand still reach the last
     * connected device.
     */
    private var deviceConnectedToTablet:A5Device?=null


    init {
        //register the view model  to the callback
        A5DeviceManager.setCallback(this)
        Log.d("DynamometerView","nel init")
    }
    fun getDevice():A5Device?{
        return this.deviceConnectedToTablet
    }
    /**
     * Clearing the lists and flags first means no device from an earlier scan can be connected by
     * address.
     */
    fun startScanForA5(context:Context){
        connectedDevices.clear()
        foundDevices.clear()
        deviceFound.postValue(false)
        deviceConnected.postValue(false)
        KotlinLogger.logInfo("DynamometerView startScanForA5 $knownDevicesAddress")
        A5DeviceManager.clearScannedDevices()
        this.theContext=context
        A5DeviceManager.scanForDevices(context)
        KotlinLogger.logInfo("DynamometerView startScanForA5 ${this.theContext?.javaClass?.canonicalName}")
    }

    /**
     * Each entry whose address matches gets its own connect call, so a device added twice to
     * foundDevices is connected twice.
     */
    fun connectTheDevice(context: Context, addressOfDesiredDevice:String){
        foundDevices.forEach {
            if(it?.device?.address==addressOfDesiredDevice){
                A5DeviceManager.connect(context,it)
            }
        }
    }

    fun disconnectTheDevice(){
        deviceConnectedToTablet?.let {
            this.deviceConnectedToTablet?.disconnect()
        }
    }

    /**
     * The library's scanned list is cleared before the scan stops.
     */
    fun stopTheScan(){
        A5DeviceManager.clearScannedDevices()
        A5DeviceManager.stopScan()
    }

    /**
     * Codes are 0 = stop, 1 = startIsometric and 2 = tare; other values are ignored, and every
     * code is a no-op when no device is connected.
     */
    fun sendDeviceCommand(command:Int){
        when(command){
            0->{deviceConnectedToTablet?.stop()}
            1->{deviceConnectedToTablet?.startIsometric()}
            2->{deviceConnectedToTablet?.tare()}
            else->{}
        }
    }

    /**
     * Replaces the list rather than merging: passing ["A", "B"] and then ["C"] leaves only "C".
     */
    fun setKnownDevices(listOfDevice:List<String>){
        this.knownDevicesAddress.clear()
        this.knownDevicesAddress.addAll(listOfDevice)
    }

    /**
     * Returns the internal list itself, so a later setKnownDevices changes what a caller already
     * holds.
     */
    fun getKnownDevicesAddresses():List<String>{
        return this.knownDevicesAddress
    }

    override fun bluetoothIsSwitchedOff() {

    }

    override fun onDoubleSqueezed(device: A5Device) {

    }

    override fun didReceiveIsometric(device: A5Device, value: Double) {
        // When several values are posted before the main thread runs, observers see only the
        // latest one.
        isometricValue.postValue(value) //with post we are running not in the main thread
    }

    override fun deviceConnected(device: A5Device) {
        Log.d("DynamometerView","connesso ${device.currentBatteryLevel}")
        KotlinLogger.logInfo("DynamometerView connesso ${device.device.address}")
        deviceConnected.postValue(true)
        deviceDisconnected.postValue(false)
        this.deviceConnectedToTablet=device
        connectedDevices.add(device)
        // The sample rate is set only after the device is stored and announced.
        this.deviceConnectedToTablet?.setSampleRate(100)
    }

    override fun deviceDisconnected(device: A5Device) {
        Log.d("DynamometerView","disconnesso ${device.currentBatteryLevel}")
        KotlinLogger.logInfo("DynamometerView disconnesso ${device.device.address}")
        deviceConnected.postValue(false)
        deviceDisconnected.postValue(true)
    }


    override fun deviceDisconnected133Status(device: A5Device?) {

    }

    override fun didReceiveIMUData(device: A5Device, value: IMUObject) {

    }


    /**
     * Any exception is logged and swallowed, so a failed lookup leaves the scan running.
     */
    override fun deviceFound(device: A5Device) {
        try{
            KotlinLogger.logInfo("DynamometerView deviceFound ${device.device.address}")
            //the device is a new one and i want to connect only to DorrizaApp known devices
            if( knownDevicesAddress.contains(device.device.address)) {
                //add to a list the founDevices so as we stop the scan we have the device we want to connect to
                foundDevices.add(device)
                deviceFound.postValue(true)
                device.device?.let { btDevice ->
                    theContext?.let { context ->
                        connectTheDevice(
                            context,
                            btDevice.address
                        )
                    }
                }
                // Stopping here means each scan connects to at most the first known device found.
                A5DeviceManager.stopScan()
                Log.d("DynamometerView","trovato")
            }
        }catch (e:Exception){
            KotlinLogger.logInfo("DynamometerView thre might be an error in device found ${e.stackTrace}")
        }
    }

    override fun didReceiveBattery(device: A5Device, value: Int) {
        Log.d("DynamometerView","on didReceiveBattery ${device.currentBatteryLevel} ${value}")
        // Posts the callback's value, not device.currentBatteryLevel, which is only logged.
        batteryInfo.postValue(value)
    }

    override fun didReceiveIsometric(device: A5Device, value: Int) {

    }

    override fun locationIsSwitchedOff() {

    }

    override fun onPressure(device: A5Device) {

    }

    override fun onPressureReleased(device: A5Device) {

    }

    override fun onReadCompleted(device: A5Device) {

    }

    override fun onTareFail() {

    }

    override fun onTareSuccess(device: A5Device) {

    }

    override fun onWriteCompleted(device: A5Device, value: String) {

    }

    override fun scannedDevicesUpdate(deviceList: HashMap<String, A5Device>) {

    }

    /**
     * The search lifecycle callbacks only log and change no state.
     */
    override fun searchCanceled() {
        Log.d("DynamometerView"," ricerca cancelata")
    }

    override fun searchCompleted() {
        Log.d("DynamometerView"," ricerca completata")
    }

    override fun searchStarted() {
        Log.d("DynamometerView"," ricerca iniziata 12000")
    }
}
