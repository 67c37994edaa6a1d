package com.pelbelia.dot.android.sdk.interfaces;

import com.pelbelia.dot.android.sdk.events.DotData;
import com.pelbelia.dot.android.sdk.models.FilterProfileInfo;

import java.util.ArrayList;

/**
 * This interface is for connectable bluetooth devices features callback
 * of Dot device.
 */
public interface DotDeviceCallback {

    /**
     * Invoked when Dot device connection state changes.
     *
     * @param address The MAC address of DOT device
     * @param state   Connection state
     */
    void onDotConnectionChanged(String address, int state);

    /**
     * Invoked when services are discovered.
     *
     * @param address The MAC address of DOT device
     * @param status  The discovering result code
     */
    void onDotServicesDiscovered(String address, int status);

    /**
     * Invoked when the initialization of Dot device is done.
     *
     * @param address The MAC address of DOT device
     */
    void onDotInitDone(String address);

    /**
     * Invoked when updating the filter profile of Dot device done.
     *
     * @param address      The MAC address of DOT device
     * @param profileIndex The filter profile index
     */
    void onDotFilterProfileUpdate(String address, int profileIndex);

    /**
     * Invoked when the name of Dot device is updated.
     *
     * @param address   The MAC address of DOT device
     * @param tag       The new name
     */
    void onDotTagChanged(String address, String tag);

    /**
     * Invoked when updating the battery state of Dot device done.
     *
     * @param address The MAC address of DOT device
     * @param status  Battery's charging state
     * @param percent Current battery's percentage
     */
    void onDotBatteryChanged(String address, int status, int percent);

    /**
     * Invoked when updating the output rate of Dot device done.
     *
     * @param address       The MAC address of DOT device
     * @param updatingState Updating result code
     */
    void onDotOutputRateUpdate(String address, int updatingState);

    /**
     * Invoked when the measured data changed.
     *
     * @param address The MAC address of DOT device
     * @param dotData The measured data
     */
    void onDotDataChanged(String address, DotData dotData);

    /**
     * Invoked when the button is clicked.
     *
     * @param address   The MAC address of DOT device
     * @param timestamp The timestamp of button clicked
     */
    void onDotButtonClicked(String address, long timestamp);

    /**
     * Invoked when the firmware version of Dot device is read.
     *
     * @param address         The MAC address of DOT device
     * @param firmwareVersion The firmware version
     */
    void onDotFirmwareVersionRead(String address, String firmwareVersion);

    /**
     * Invoked when power saving is triggered.
     *
     * @param address The MAC address of DOT device
     */
    void onDotPowerSavingTriggered(String address);

    /**
     * Invoked when read data packet sync status is updated.
     *
     * @param address    The MAC address of DOT device
     * @param isSyncOpen Sync status
     */
    void onSyncStatusUpdate(String address, boolean isSyncOpen);

    /**
     * A callback method that returns information about the filter list.
     *
     * @param address  The MAC address of DOT device
     * @param infoList infoList, including filter type and filter description information, filter type and description will correspond one by one
     */
    void onDotGetFilterProfileInfo(String address, ArrayList<FilterProfileInfo> infoList);

    /**
     * A callback method that reads the current RSSI information.
     *
     * @param address Bluetooth address
     * @param rssi    RSSI information
     */
    void onReadRemoteRssi(String address, int rssi);

}
