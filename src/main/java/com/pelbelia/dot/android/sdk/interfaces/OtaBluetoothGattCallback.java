package com.pelbelia.dot.android.sdk.interfaces;

import android.bluetooth.BluetoothGattCallback;

/**
 * Receive OTA update result from Dot device via BLE GATT protocol.
 */

public abstract class OtaBluetoothGattCallback extends BluetoothGattCallback {

    /**
     * Method to check OTA updates
     */
    public abstract void onCheckOtaUpdates();

    /**
     * Handle GATT disconnection.
     */
    public abstract void onDisconnect();
}
