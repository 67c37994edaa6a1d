/*
 * Every event the library reports to the app goes through this one interface, registered with
 * A5DeviceManager.setCallback. A5DeviceManager sends scan progress and found devices through it,
 * and A5Device sends connection changes, sensor data, command results and battery readings.
 */
package a5.com.a5bluetoothlibrary

interface A5BluetoothCallback {
    fun bluetoothIsSwitchedOff()
    fun locationIsSwitchedOff()
    fun searchStarted()
    fun searchCompleted()
    fun searchCanceled()
    fun deviceFound(device: A5Device)
    fun scannedDevicesUpdate(deviceList: HashMap<String, A5Device>)
    fun deviceConnected(device: A5Device)
    fun deviceDisconnected(device: A5Device)
    /**
     * Called instead of deviceDisconnected when the link ends with GATT status 133.
     */
    fun deviceDisconnected133Status(device: A5Device?)
    fun didReceiveBattery(device: A5Device, value: Int)
    /** Raw force reading, 0..4095. */
    fun didReceiveIsometric(device: A5Device, value: Int)
    /** Force in newtons. */
    fun didReceiveIsometric(device: A5Device, value: Double)
    fun didReceiveIMUData(device: A5Device, value: IMUObject)
    fun onTareSuccess(device: A5Device)
    fun onTareFail()
    fun onReadCompleted(device: A5Device)
    fun onWriteCompleted(device: A5Device, value: String)
    fun onPressure(device: A5Device)
    fun onPressureReleased(device: A5Device)
    fun onDoubleSqueezed(device: A5Device)
}
