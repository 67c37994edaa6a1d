package com.pelbelia.dot.android.sdk.interfaces;

import java.util.HashMap;

/**
 * This interface is for callback of synchronization of Dot devices.
 */
public interface DotSyncCallback {

    /**
     * Invoked when finish this synchronization.
     *
     * @param syncResults HashMap of the synchronization result of all devices
     * @param isSuccess   True if all devices syncing successfully, false otherwise
     * @param reason      the reason code
     */
    void onSyncingDone(HashMap<String, Boolean> syncResults, boolean isSuccess, int reason);


    /**
     * Invoked when start syncing of a device
     *
     * @param address     The MAC address of DOT device which is currently syncing
     * @param isStart The result of the operation
     * @param errCode errorCode
     */
    void onSyncingStarted(String address, boolean isStart, int errCode);

    /**
     * Invoked when stop syncing of a device
     *
     * @param address     The MAC address of DOT device which is currently syncing
     * @param isStop The result of the operation
     * @param errCode errorCode
     */
    void onSyncingStopped(String address, boolean isStop, int errCode);


    /**
     * Get the current syncing result of a device.
     *
     * @param address  The MAC address of DOT device which is currently syncing
     * @param isSynced True - The device is synced. False - The device is failed to sync
     * @param errCode  Current error code
     */
    void onSyncingResult(String address, boolean isSynced, int errCode);

    /**
     * Get the current progress.
     *
     * @param currentCount Current synced device count
     * @param totalCount   Total synced device count
     */
    void onSyncingProgress(int currentCount, int totalCount);

}
