package com.pelbelia.dot.android.sdk.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * This interface is for callback of scanning Dot devices.
 */
public interface DotScannerCallback {

    /**
     * Invoked when a Dot device is scanned.
     *
     * @param bluetoothDevice The scanned device
     * @param rssi            The RSSI of scanned device
     */
    void onDotScanned(BluetoothDevice bluetoothDevice, int rssi);
}
