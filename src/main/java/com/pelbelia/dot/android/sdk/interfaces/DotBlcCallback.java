package com.pelbelia.dot.android.sdk.interfaces;

/**
 * This interface is for callback of heading/alignment calibration of Dot device.
 */
public interface DotBlcCallback {

    /**
     * Invoked when heading/alignment calibration is done.
     *
     * @param address       The MAC address of DOT device
     * @param result        Heading/alignment calibration result code
     * @param errCode       Error code
     * @param heading_state Heading state
     */
    void onDotCalibrationResult(String address, int result, int errCode, int heading_state);
}
