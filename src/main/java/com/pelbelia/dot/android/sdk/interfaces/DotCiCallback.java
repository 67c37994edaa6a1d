package com.pelbelia.dot.android.sdk.interfaces;

/**
 * This interface is for callback of device command results of Dot device.
 */
public interface DotCiCallback {

    /**
     * Invoked when device command is processed
     *
     * @param address The MAC address of DOT device
     * @param result  Command processed result code
     * @param data    Command related data
     */
    void onDotCiResult(String address, int result, byte[] data);

}
