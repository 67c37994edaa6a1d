package com.pelbelia.dot.android.sdk.interfaces;

import com.pelbelia.dot.android.sdk.events.DotData;
import com.pelbelia.dot.android.sdk.models.DotRecordingFileInfo;
import com.pelbelia.dot.android.sdk.models.DotRecordingState;

import java.util.ArrayList;

/**
 * This interface is for callback of recording/storage events of Dot device.
 */
public interface DotRecordingCallback {

    /**
     * Invoked when the Dot starts or stops recording.
     *
     * @param address     The MAC address of DOT device
     * @param isRecording Recording or stop recording
     */
    void onDotRecordingNotification(String address, boolean isRecording);

    /**
     * Invoked when the Dot responds the recording acknowledged event.
     *
     * @param address         The MAC address of DOT device
     * @param recordingResult Recording result code
     * @param isSuccess       True if the operation succeeded, false otherwise
     * @param recordingState  Current recording state
     */
    void onDotRecordingAck(String address, int recordingResult, boolean isSuccess, DotRecordingState recordingState);

    /**
     * Invoked when Dot reads recording time and space.
     *
     * @param address             The MAC address of DOT device
     * @param recordingTime       Current recording time
     * @param remainingSpace      Current remaining space
     * @param remainingRecordTime Current remaining recording time
     */
    void onDotGetRecordingTime(String address, int recordingTime, int remainingSpace, int remainingRecordTime);

    /**
     * Invoked when the requesting the information of the memory file(s) done.
     *
     * @param address      The MAC address of DOT device
     * @param recordingFileInfos The information of memory
     * @param isSuccess    True if requesting the information successfully, false otherwise
     */
    void onDotRequestFileInfoDone(String address, ArrayList<DotRecordingFileInfo> recordingFileInfos, boolean isSuccess);

    /**
     * Invoked when the erasing the memory done.
     *
     * @param address   The MAC address of DOT device
     * @param isSuccess True if the erasing successfully, false otherwise
     */
    void onDotEraseDone(String address, boolean isSuccess);

    /**
     * Invoked when requesting the information of the flash done.
     *
     * @param address    The MAC address of DOT device
     * @param totalSpace The total space of flash
     * @param freeSpace  The free space of flash
     */
    void onDotRequestFlashInfoDone(String address, int totalSpace, int freeSpace);

    /**
     * Invoked when the data of a recording file is exported.
     *
     * @param address           Bluetooth address
     * @param recordingFileInfo exportRecordingFileInfo
     */
    void onDotDataExported(String address, DotRecordingFileInfo recordingFileInfo);

    /**
     * A callback method with data export.
     *
     * @param address         Bluetooth address
     * @param dotRecordingFileInfo exportRecordingFileInfo
     * @param device          parsed data
     */
    void onDotDataExported(String address, DotRecordingFileInfo dotRecordingFileInfo, DotData device);

    /**
     * Handling callback when exporting data is complete.
     *
     * @param address Bluetooth address
     */
    void onDotAllDataExported(String address);

    /**
     * A callback method when the operation of stopping data export is completed.
     *
     * @param address Bluetooth address
     */
    void onDotStopExportingData(String address);

}
