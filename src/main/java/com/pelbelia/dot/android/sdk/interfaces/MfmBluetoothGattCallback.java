package com.pelbelia.dot.android.sdk.interfaces;

import android.bluetooth.BluetoothGattCallback;

import com.pelbelia.dataprocessor.XsDataPacket;
import com.pelbelia.dot.android.sdk.events.DotData;

/**
 * Receive Magnetic field mapping data
 */
public abstract class MfmBluetoothGattCallback extends BluetoothGattCallback {

    /**
     * Method to process MFM data
     * @param xsDataPacket MFM packet
     * @param dotData Converted MFM data
     */
    public abstract void onProcessMfm(XsDataPacket xsDataPacket, DotData dotData);
}
