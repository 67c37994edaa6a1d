/*
 * Singleton entry point for scanning and connecting. initializeDeviceManager follows the adapter
 * state, setCallback registers the listener that receives every report, scanForDevices runs a
 * low-latency LE scan filtered by service, and connect hands a found device to A5Device. A scan
 * ends exactly once, by timeout, stopScan, scan failure or Bluetooth switching off; endScan is the
 * shared teardown for the first three.
 */
package a5.com.a5bluetoothlibrary

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

/**
 * Finds A5 devices (Bluetooth LE scan for the A5 service, stopped after [SCAN_PERIOD] ms or by
 * [stopScan]), connects them and reports everything to the one registered [A5BluetoothCallback].
 */
@SuppressLint("MissingPermission")
object A5DeviceManager {
    /**
     * Scan length in ms; when it runs out, scanTimeout ends the scan and reports searchCompleted.
     */
    private const val SCAN_PERIOD = 12000L

    internal var callback: A5BluetoothCallback? = null
        private set
    /**
     * Keyed by device address and kept across scans until clearScannedDevices runs, so a device
     * found earlier is not reported again by later scans.
     */
    private val scannedDevices = HashMap<String, A5Device>()
    private var scanner: BluetoothLeScanner? = null
    private var scanning = false
    /**
     * Main-looper handler, used only to time the scan out.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Reports only when endScan actually stopped a running scan, so a scan that already ended does
     * not also report completion.
     */
    private val scanTimeout = Runnable { if (endScan()) callback?.searchCompleted() }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val address = result.device.address
            if (scannedDevices.containsKey(address)) return
            val device = A5Device(result.device)
            scannedDevices[address] = device
            callback?.deviceFound(device)
            // The map itself is passed, not a copy, so it keeps changing as later devices arrive.
            callback?.scannedDevicesUpdate(scannedDevices)
        }

        override fun onScanFailed(errorCode: Int) {
            if (endScan()) callback?.searchCanceled()
        }
    }

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                // The scan died with the radio; stopping it again would throw.
                scanning = false
                // Keeps the timeout from reporting searchCompleted for a scan that already died.
                handler.removeCallbacks(scanTimeout)
                callback?.bluetoothIsSwitchedOff()
            }
        }
    }

    /** Called once at application start: follows the Bluetooth on/off state. */
    fun initializeDeviceManager(context: Context) {
        // Registered on the application context, so the receiver does not depend on any single
        // activity.
        context.applicationContext.registerReceiver(
            bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun setCallback(callback: A5BluetoothCallback) {
        this.callback = callback
    }

    fun clearScannedDevices() = scannedDevices.clear()

    fun scanForDevices(context: Context) {
        // A device with no Bluetooth at all is reported the same way as Bluetooth switched off.
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        if (adapter == null || !adapter.isEnabled) {
            callback?.bluetoothIsSwitchedOff()
            return
        }
        // Stops any earlier scan without reporting searchCanceled or searchCompleted, so a restart
        // looks like one fresh search.
        endScan()
        scanner = adapter.bluetoothLeScanner
        scanning = true
        // The timeout is posted before startScan; calling scanForDevices again removes it through
        // endScan and posts a new one.
        handler.postDelayed(scanTimeout, SCAN_PERIOD)
        callback?.searchStarted()
        scanner?.startScan(
            listOf(ScanFilter.Builder().setServiceUuid(ParcelUuid(A5BluetoothUtils.service)).build()),
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            scanCallback)
    }

    fun connect(context: Context, device: A5Device) = device.connect(context)

    fun stopScan() {
        if (endScan()) callback?.searchCanceled()
    }

    /** Stops a running scan; false when none was running. */
    private fun endScan(): Boolean {
        // Stop, timeout and failure share this guard, so only the first of them reports anything.
        if (!scanning) return false
        scanning = false
        handler.removeCallbacks(scanTimeout)
        scanner?.stopScan(scanCallback)
        return true
    }
}
