package com.pelbelia.dot.android.sdk.interfaces;

/**
 * This interface is for callback of measurement results of Dot device.
 */
public interface DotMeasurementCallback {

    /**
     * Invoked when the heading is changed.
     *
     * @param address The MAC address of DOT device
     * @param result  Heading changing result code
     * @param code    Error code when result is failure
     */
    void onDotHeadingChanged(String address, int result, int code);

    /**
     * Invoked when the rotLocal is read.
     *
     * @param address  The MAC address of DOT device
     * @param rotLocal The rotLocal array
     */
    void onDotRotLocalRead(String address, float[] rotLocal);
}
