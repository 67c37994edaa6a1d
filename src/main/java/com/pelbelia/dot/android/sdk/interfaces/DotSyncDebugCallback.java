package com.pelbelia.dot.android.sdk.interfaces;

/**
 * Debug listener reporting raw per-device sync step values, separate from DotSyncCallback.
 */
public interface DotSyncDebugCallback {
    /**
     * Only called during the sync phase. The method provides the logic step works.
     *
     * @param address  Bluetooth address
     * @param result   The current result value
     * @param crc0     The current crc0 value
     * @param bytesRcv Received bytes
     */
    void onSyncingResultCode(String address, int result, int crc0, int bytesRcv);
}
