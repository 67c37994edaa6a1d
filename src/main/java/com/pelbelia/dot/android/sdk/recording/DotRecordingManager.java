/*
 * Drives a sensor's on-board recording over Bluetooth LE. It builds checksummed command packets,
 * writes them to a control characteristic, and turns the replies into DotRecordingCallback events.
 * Replies take two routes: state, start and stop commands are answered by reading an
 * acknowledgement characteristic once the write completes, while erase, flash info, file info,
 * recording time and export data arrive as notifications on an info characteristic. Multi-file
 * work (file info lookup and data export) is paced by TaskHandler, which sends one file request at
 * a time and is advanced by each file's done notification, with mCurrentFileId shared between the
 * two. Before exporting, selectExportedData must fix the field list, since it sets both what the
 * device sends and how each data packet is parsed.
 */
package com.pelbelia.dot.android.sdk.recording;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseIntArray;

import com.pelbelia.dataprocessor.DataProcessor;
import com.pelbelia.dataprocessor.XsDataPacket;
import com.pelbelia.dot.android.sdk.events.DotData;
import com.pelbelia.dot.android.sdk.interfaces.DotRecordingCallback;
import com.pelbelia.dot.android.sdk.models.DotDevice;
import com.pelbelia.dot.android.sdk.models.DotRecordingFileInfo;
import com.pelbelia.dot.android.sdk.models.DotRecordingState;
import com.pelbelia.dot.android.sdk.utils.DotDebugger;
import com.pelbelia.dot.android.sdk.utils.DotParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Registered on the device as a GATT callback in the constructor. Each override filters by
 * characteristic UUID and does nothing while mIsActive is false.
 */
public class DotRecordingManager extends BluetoothGattCallback {

    private static final String TAG = DotRecordingManager.class.getSimpleName();

    private DotRecordingCallback mCallback;
    private String mAddress;
    /**
     * Holds the state this class reads and writes across calls: the recording file info list, the
     * flash sizes and the recording state.
     */
    DotDevice mDevice;
    /**
     * Created by selectExportedData from the device's current output rate and needed only to turn
     * high-fidelity snapshots into dq/dv. While it is null and high-fidelity IDs are selected,
     * parseSelectedRecordingData drops every sample.
     */
    private DataProcessor mDataProcessor = null;
    /**
     * Files chosen for export, addressed by 1-based position through mCurrentFileId while the
     * export sequence runs.
     */
    private ArrayList<DotRecordingFileInfo> mExportingFileList;
    /**
     * Selected export fields in the order they were sent to the device; the same order gives the
     * byte layout of each exported data packet.
     */
    private byte[] mExportDataIds;
    /**
     * Local mirrors of device activity. Each is set when the matching command write is accepted
     * and cleared by a done notification, an ack or a GET_STATE reply; startTimedRecording refuses
     * to start while erasing or recording is set.
     */
    private boolean mIsErasing = false;
    private boolean mIsRecording = false;
    private boolean mIsExporting = false;
    /**
     * Rebuilt on each flash info request: the first info packet sets the total, and later packets
     * add block sizes to the used amount.
     */
    private int mTotalFlashSpace = 0;
    private int mUsedFlashSpace = 0;
    /**
     * 1-based position of the file the current file-info or export step is working on. TaskHandler
     * sets it when it sends a request, and the *_DONE notifications read it and advance it.
     */
    private byte mCurrentFileId = 1;
    /**
     * True when selectExportedData included IQ, IV, status or a clip ID; parsing then assembles a
     * snapshot and derives dq/dv through mDataProcessor instead of reading DQ/DV fields directly.
     */
    private boolean mIsContainHighFidelityIds = false;

    /**
     * Gate for all GATT callbacks and handler messages; when false, incoming events and queued
     * steps are dropped, so a running file sequence stops advancing.
     */
    private boolean mIsActive = true;

    private TaskHandler mTaskHandler;

    /**
     * Epoch seconds truncated to int; sent little-endian in the erase and start commands.
     */
    private static int getCurrentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * The last array element is the checksum slot and is left out of the sum. The result makes all
     * bytes add up to 0 mod 256; for {0x01, 0x01, 0x50, _} the sum is 82 and the checksum is 256 -
     * 82 = 174 (0xAE).
     */
    private static byte checkSum(byte[] payloadBytes) {
        int sum = 0;
        int len = payloadBytes.length;
        for (int i = 0; i < len - 1; i++) {
            sum += payloadBytes[i];
        }
        // Signed byte values change the int sum but not its value mod 256, so the negation masked
        // to 8 bits still gives the same checksum.
        byte checkSum = (byte) (-sum & 0xFF);
        if (DotDebugger.DEBUG) {
            Log.d(TAG, "sum " + sum + ", checkSum " + checkSum + ", 0x" + String.format("%02X", checkSum));
        }
        return checkSum;
    }

    /**
     * First byte of every recording packet; incoming notifications and acks are ignored unless
     * byte 0 equals this value.
     */
    private final static int BLE_MID_DATA_RECORDING = 1;
    private final static int BLE_MID_CONFIGURATION = 3;

    /**
     * Command codes go in byte 2 of each packet. REQUEST, START, STOP, CLEAR, SELECT and GET_STATE
     * codes are written by this class, while the EXPORT, DONE and FLASH_FULL codes are matched in
     * incoming notifications.
     */
    private final static int RECORDING_ID_STOP_EXPORT_DATA = 0x73;
    private final static int RECORDING_ID_EXPORT_FLASH_INFO_DONE = 0x52;
    private final static int RECORDING_ID_EXPORT_FILE_INFO_DONE = 0x62;
    private final static int RECORDING_ID_EXPORT_FILE_DATA_DONE = 0x72;

    private final static int RECORDING_ID_REQUEST_FILE_INFO = 0x60;
    private final static int RECORDING_ID_REQUEST_FLASH_INFO = 0x50;
    private final static int RECORDING_ID_REQUEST_FILE_DATA = 0x70;

    public final static int RECORDING_ID_REQUEST_RECORDING_TIME = 0x42;
    public final static int RECORDING_ID_REQUEST_RECORDING_TIME_DONE = 0x43;

    public final static int RECORDING_ID_STOP_RECORDING = 0x41;
    public final static int RECORDING_ID_START_RECORDING = 0x40;
    private final static int RECORDING_ID_CLEAR_STORAGE = 0x30;
    public final static int RECORDING_ID_GET_STATE = 0x02;

    private final static int RECORDING_ID_STORE_FLASH_INFO_DONE = 0x33;
    private final static int RECORDING_ID_FLASH_FULL = 0x34;

    private final static int RECORDING_ID_SELECT_EXPORT_DATA = 0x74;
    private final static int RECORDING_ID_EXPORT_FLASH_INFO = 0x51;
    private final static int RECORDING_ID_EXPORT_FILE_INFO = 0x61;
    private final static int RECORDING_ID_EXPORT_FILE_DATA = 0x71;

    /**
     * Flash cost of one file header marker (4096 bytes) and of one data block marker (225280
     * bytes), summed by getUsedFlashSpace.
     */
    private final static int EACH_RECORDING_HEADER_SIZE = 0x1000;
    private final static int EACH_RECORDING_DATA_SIZE = 0x37000;

    private final static byte RECORDING_RESULT_SUCCESS = 0x00;

    /**
     * Marker bytes in flash info notifications: each header marker starts a new file entry and
     * each data marker adds a block to the newest entry.
     */
    private final static byte RECORDING_FILE_HEADER_INDICATOR = (byte) 0xEE;
    private final static byte RECORDING_FILE_DATA_INDICATOR = (byte) 0xCC;

    /**
     * Field IDs sent to the device in selectExportedData; exported data packets carry the selected
     * fields back-to-back in the order selected.
     */
    public final static byte RECORDING_DATA_ID_TIMESTAMP = 0x00;
    public final static byte RECORDING_DATA_ID_ORIENTATION = 0x01;
    public final static byte RECORDING_DATA_ID_IQ = 0x02;
    public final static byte RECORDING_DATA_ID_IV = 0x03;
    public final static byte RECORDING_DATA_ID_EULER_ANGLES = 0x04;
    public final static byte RECORDING_DATA_ID_DQ = 0x05;
    public final static byte RECORDING_DATA_ID_DV = 0x06;
    public final static byte RECORDING_DATA_ID_CALIBRATED_ACC = 0x07;
    public final static byte RECORDING_DATA_ID_CALIBRATED_GYR = 0x08;
    public final static byte RECORDING_DATA_ID_CALIBRATED_MAG = 0x09;
    public final static byte RECORDING_DATA_ID_STATUS = 0x0A;
    public final static byte RECORDING_DATA_ID_CLIP_ACC = 0x0B;
    public final static byte RECORDING_DATA_ID_CLIP_GYR = 0x0C;

    /**
     * Per-field byte length for each export ID. SparseIntArray.get returns 0 for a missing key, so
     * 0 marks an unknown ID in selectExportedData and getExportedDataBytes.
     */
    private final static SparseIntArray RECORDING_DATA_LEN_MAPPER = new SparseIntArray() {
        {
            this.put(RECORDING_DATA_ID_TIMESTAMP, 4);
            this.put(RECORDING_DATA_ID_ORIENTATION, 16);
            this.put(RECORDING_DATA_ID_IQ, 9);
            this.put(RECORDING_DATA_ID_IV, 12);
            this.put(RECORDING_DATA_ID_EULER_ANGLES, 12);
            this.put(RECORDING_DATA_ID_DQ, 16);
            this.put(RECORDING_DATA_ID_DV, 12);
            this.put(RECORDING_DATA_ID_CALIBRATED_ACC, 12);
            this.put(RECORDING_DATA_ID_CALIBRATED_GYR, 12);
            this.put(RECORDING_DATA_ID_CALIBRATED_MAG, 6);
            this.put(RECORDING_DATA_ID_STATUS, 2);
            this.put(RECORDING_DATA_ID_CLIP_ACC, 1);
            this.put(RECORDING_DATA_ID_CLIP_GYR, 1);
        }
    };

    /**
     * Recording service plus its three characteristics: control receives written commands, ack is
     * read after state, start and stop commands, and info delivers notifications.
     */
    private final static UUID XSENSDOT_DATA_RECORDING_SERVICE = UUID.fromString("15177000-4947-11e9-8646-d663bd873d93");
    private final static UUID XSENSDOT_DATA_RECORDING_CONTROL_CHAR = UUID.fromString("15177001-4947-11e9-8646-d663bd873d93");
    private final static UUID XSENSDOT_DATA_RECORDING_ACK_CHAR = UUID.fromString("15177002-4947-11e9-8646-d663bd873d93");
    private final static UUID XSENSDOT_DATA_RECORDING_INFO_CHAR = UUID.fromString("15177003-4947-11e9-8646-d663bd873d93");

    /**
     * Generate Dot Recording Manager.
     *
     * @param device Dot Device.
     * @param callback Recording callback.
     */
    public DotRecordingManager(Context context, DotDevice device, DotRecordingCallback callback) {
        mDevice = device;
        mAddress = mDevice.getAddress();
        mCallback = callback;
        // From here on, this object receives the device's GATT events until clear() removes it.
        mDevice.addBluetoothGattCallback(this);
        // Handler() binds to the Looper of the constructing thread, so the manager must be built
        // on a thread that has one; every file-info and export step then runs on that thread.
        mTaskHandler = new TaskHandler(this);
    }

    /**
     * Clear ressource.
     */
    public void clear() {
        // Undoes the constructor's registration so no later GATT event reaches this object.
        if (mDevice != null) {
            mDevice.removeBluetoothGattCallback(this);
        }
        if (mTaskHandler != null) {
            // Drops queued file-info and export steps so none writes a command after clearing.
            mTaskHandler.removeAllMessages();
        }
        // Without a processor, high-fidelity samples are dropped until selectExportedData runs
        // again.
        mDataProcessor = null;
    }

    public boolean enableDataRecordingNotification() {
        if (mDevice != null) {
            // Completion is reported separately, through onDescriptorWrite calling
            // onDotRecordingNotification.
            return mDevice.enableNotification(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_INFO_CHAR);
        }
        return false;
    }

    /**
     * Erase flash memory.
     *
     * @return True if write data successfully, false otherwise.
     */
    public boolean eraseRecordingData() {
        // The clear command carries the current time, sent least significant byte first.
        int timestampSeconds = getCurrentTimeSeconds();
        // Layout: message id, payload length 5 (command byte plus 4 timestamp bytes), command,
        // timestamp, checksum. For example, 0x12345678 is sent as 78 56 34 12.
        byte[] bytes = new byte[]{
                BLE_MID_DATA_RECORDING,
                0x05,
                RECORDING_ID_CLEAR_STORAGE,
                (byte) (timestampSeconds & 0xFF),
                (byte) ((timestampSeconds >> 8) & 0xFF),
                (byte) ((timestampSeconds >> 16) & 0xFF),
                (byte) ((timestampSeconds >> 24) & 0xFF),
                0x00
        };
        // The checksum is computed last because it covers every byte before it.
        bytes[7] = checkSum(bytes);

        if (mDevice != null) {
            // mIsErasing becomes true only when the write is accepted; the STORE_FLASH_INFO_DONE
            // notification or a GET_STATE reply clears it.
            mIsErasing = mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
            return mIsErasing;
        }
        return false;
    }

    public boolean isErasing() {
        return mIsErasing;
    }

    /**
     * Request flash info, such as total flash size and used flash size.
     *
     * @return True if write data successfully, false otherwise.
     */
    public boolean requestFlashInfo() {
        // Payload length 1 means the packet carries only the command byte. The reply arrives as a
        // series of EXPORT_FLASH_INFO notifications followed by EXPORT_FLASH_INFO_DONE.
        byte[] bytes = new byte[]{
                BLE_MID_DATA_RECORDING,
                0x01,
                RECORDING_ID_REQUEST_FLASH_INFO,
                0x00
        };
        bytes[3] = checkSum(bytes);
        if (mDevice != null) {
            // Reset before the write because the reply notifications add to these fields.
            mTotalFlashSpace = 0;
            mUsedFlashSpace = 0;
            return mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
        }
        return false;
    }

    private int getTotalFlashSpace(BluetoothGattCharacteristic characteristic) {
        byte[] bytes = characteristic.getValue();
        int size = 0;
        // The total is a little-endian uint32 at offsets 17 to 20, so at least 21 bytes are
        // needed; a shorter packet yields 0.
        if (bytes.length >= 21) {
            size = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 17);
            Log.d(TAG, "getTotalFlashSpace " + mAddress + " size " + size);
        }
        return size;
    }

    /**
     * Sums the header and data blocks indicated in the flash info packet and updates the recording file list.
     */
    private int getUsedFlashSpace(BluetoothGattCharacteristic characteristic) {
        int size = 0;
        byte[] bytes = characteristic.getValue();
        // Scans from byte 3 up to the first byte that is neither marker. For example, EE CC CC EE
        // CC on an empty list gives 2×4096 + 3×225280 = 684032 bytes, with file 1 at 450560 bytes
        // and file 2 at 225280.
        for (int i = 3; i < bytes.length; i++) {
            if (bytes[i] == RECORDING_FILE_HEADER_INDICATOR || bytes[i] == RECORDING_FILE_DATA_INDICATOR) {
                // Header and data markers must appear in order, since a data block is credited to
                // whichever file entry is last in the list.
                if (bytes[i] == RECORDING_FILE_HEADER_INDICATOR) {
                    size += EACH_RECORDING_HEADER_SIZE;
                    addRecordingFile();
                } else {
                    size += EACH_RECORDING_DATA_SIZE;
                    updateRecordingFile();
                }
            } else {
                break;
            }
        }
        if (DotDebugger.DEBUG) {
            Log.d(TAG, "getUsedFlashSpace " + mAddress + ", size " + size);
            ArrayList<DotRecordingFileInfo> list = mDevice.getRecordingFileInfoList();
            for (DotRecordingFileInfo info : list) {
                Log.d(TAG, "getUsedFlashSpace " + mAddress + ", file info " + info.getFileId() + ", " + info.getFileName() +
                        ", " + info.getDataSize());
            }
        }
        return size;
    }

    private void addRecordingFile() {
        // File IDs are numbered 1, 2, 3… in the order headers are seen, so an ID equals the
        // entry's 1-based list position. The file-info lookup relies on this.
        DotRecordingFileInfo info = new DotRecordingFileInfo(mDevice.getRecordingFileInfoList().size() + 1, "", 0);
        mDevice.addRecordingFileInfo(info);
    }

    private void updateRecordingFile() {
        int size = mDevice.getRecordingFileInfoList().size();
        // A data marker seen before any header is counted in the total size but attached to no
        // file.
        if (size > 0) {
            DotRecordingFileInfo info = mDevice.getRecordingFileInfoList().get(size - 1);
            info.setDataSize(info.getDataSize() + EACH_RECORDING_DATA_SIZE);
        }
    }

    /**
     * Start recording without a time limit.
     * The current time in seconds is sent to the sensor with the command.
     *
     * @return True if write data successfully, false otherwise.
     */
    public boolean startRecording() {
        // The -1 duration is sent as 0xFF 0xFF.
        return startTimedRecording((short) -1);
    }

    /**
     * @param recordingLength -1 represents infinite record, other value represents record duration.
     * @return True if write data successfully, false otherwise.
     */
    public boolean startTimedRecording(short recordingLength) {
        // Refuses while a local erase or recording is in progress; a GET_STATE reply resets these
        // flags to match the device.
        if (mIsErasing || mIsRecording) {
            return false;
        }
        int timestampSeconds = getCurrentTimeSeconds();
        // Payload length 7 covers the command, a 4-byte timestamp and a 2-byte duration, all
        // little-endian. For example, a 60-second recording sends 3C 00 in bytes 7 and 8.
        byte[] bytes = new byte[]{
                BLE_MID_DATA_RECORDING,
                0x07,
                RECORDING_ID_START_RECORDING,
                (byte) (timestampSeconds & 0xFF),            //low byte
                (byte) ((timestampSeconds >> 8) & 0xFF),    //1
                (byte) ((timestampSeconds >> 16) & 0xFF),   //2
                (byte) ((timestampSeconds >> 24) & 0xFF),   //high byte
                (byte) (recordingLength & 0xFF),
                (byte) (recordingLength >> 8 & 0xFF),
                0x00
        };
        Log.d(TAG, "recordingTimeSeconds " + String.format("%02X", bytes[7]) + ", " + String.format("%02X", bytes[8]));
        bytes[9] = checkSum(bytes);
        if (mDevice != null) {
            // The ack read after this write completes reports whether the device accepted the
            // start; it sets the recording state but leaves mIsRecording as set here.
            mIsRecording = mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
            return mIsRecording;
        }
        return false;
    }

    /**
     * Stop recording.
     *
     * @return True if write data successfully, false otherwise.
     */
    public boolean stopRecording() {
        // Confirmed twice: by the ack read in onCharacteristicRead and by a STOP_RECORDING
        // notification. Both clear mIsRecording and stop measuring.
        byte[] bytes = new byte[]{
                BLE_MID_DATA_RECORDING,
                0x01,
                RECORDING_ID_STOP_RECORDING,
                0x00
        };
        bytes[3] = checkSum(bytes);

        if (mDevice != null) {
            return mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
        }
        return false;
    }

    /**
     * After send commands to recording control, must read recording ack from recording ack char.
     *
     * @return True if the read request is sent successfully, false otherwise.
     */
    private boolean readAck() {
        if (mDevice != null) {
            // Only starts the read; the result is handled in onCharacteristicRead.
            boolean readSuccess = mDevice.readCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_ACK_CHAR);
            return readSuccess;
        }
        return false;
    }

    /**
     * @return List of Recording File Info.
     */
    private ArrayList<DotRecordingFileInfo> getRecordingFileInfoList() {
        if (mDevice != null) {
            return mDevice.getRecordingFileInfoList();
        }
        return null;
    }

    /**
     * Request recording file info one by one.
     */
    public void requestFileInfo() {
        // Ends with one of three outcomes: a queued request for file 1, an immediate success
        // callback when the list is empty or null, or a failure callback when there is no device.
        if (mDevice != null) {
            ArrayList<DotRecordingFileInfo> fileList = mDevice.getRecordingFileInfoList();
            if (fileList != null && fileList.size() > 0) {
                Log.d(TAG, "requestFileInfo " + mAddress + " fileList " + fileList.size());
                Message message = Message.obtain();
                message.what = TaskHandler.MSG_WHAT_REQUEST_FILE_INFO;
                // File positions are 1-based. Each EXPORT_FILE_INFO_DONE notification queues the
                // next position until the list is exhausted.
                message.arg1 = 1;
                mTaskHandler.sendMessage(message);
            } else {
                // The list comes from earlier flash info parsing, so requestFlashInfo must have
                // finished first for any file to be looked up.
                mCallback.onDotRequestFileInfoDone(mAddress, fileList, true);
            }
        } else {
            mCallback.onDotRequestFileInfoDone(mAddress, null, false);
        }
    }

    /**
     * Get recording file info by file ID.
     *
     * @param fileId File id.
     * @return True if write data successfully, false otherwise.
     */
    private boolean requestFileInfo(byte fileId) {
        // Payload length 2 covers the command and the file ID byte.
        byte[] bytes = new byte[]{
                BLE_MID_DATA_RECORDING,
                0x02,
                RECORDING_ID_REQUEST_FILE_INFO,
                (byte) fileId,
                0x00
        };
        bytes[4] = checkSum(bytes);

        if (mDevice != null) {
            return mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
        }

        return false;
    }

    /**
     * Select data to be exported.
     *
     * @param exportDataIds Export Data Ids.
     * @return True if write data successfully, false otherwise.
     */
    public boolean selectExportedData(byte[] exportDataIds) {
        if (exportDataIds.length == 0) {
            return false;
        }

        // Stored before the IDs are checked, so a call rejected for an unknown ID still replaces
        // the previous selection used by parsing.
        mExportDataIds = exportDataIds;

        byte[] lens = new byte[exportDataIds.length];

        int count = 0;
        for (int i = 0; i < exportDataIds.length; i++) {
            byte dataIndex = exportDataIds[i];
            // A 0 length means the ID has no entry in the map; the whole selection is refused and
            // nothing is written.
            lens[i] = (byte) RECORDING_DATA_LEN_MAPPER.get(dataIndex);
            if (lens[i] == 0) {
                Log.e(TAG, "[selectExportedData] invalid id " + dataIndex);
                return false;
            }

            // count tells whether any high-fidelity ID is selected.
            switch (dataIndex) {
                case RECORDING_DATA_ID_IQ:
                case RECORDING_DATA_ID_IV:
                case RECORDING_DATA_ID_STATUS:
                case RECORDING_DATA_ID_CLIP_ACC:
                case RECORDING_DATA_ID_CLIP_GYR: {
                    count++;
                    break;
                }
                default:
                    break;
            }
        }

        // Decides for all following data packets whether dq/dv come from the processor or straight
        // from DQ/DV fields.
        mIsContainHighFidelityIds = count > 0;

        mDataProcessor = null;
        // A fresh processor for each selection, sized to the device's current output rate.
        mDataProcessor = DotParser.getDefaultDataProcessor(mDevice.getCurrentOutputRate());
        Log.d(TAG, "[selectExportedData] IsContainHighFidelityIds " + mIsContainHighFidelityIds + ", count " + count);

        // One byte each for message id, length, command and checksum plus one per ID. For example,
        // {TIMESTAMP, ORIENTATION} gives 01 03 74 00 01 87, since 1+3+0x74+0+1 = 121 and 256 - 121
        // = 135 = 0x87.
        byte[] bytes = new byte[4 + lens.length];
        bytes[0] = BLE_MID_DATA_RECORDING;
        bytes[1] = (byte) (lens.length + 1);
        bytes[2] = RECORDING_ID_SELECT_EXPORT_DATA;
        // The IDs, not their lengths, are sent; lens only validates them here.
        System.arraycopy(exportDataIds, 0, bytes, 3, exportDataIds.length);
        bytes[bytes.length - 1] = checkSum(bytes);

        if (DotDebugger.DEBUG) {
            StringBuilder builder = getDataHexString(bytes);
            Log.d(TAG, "[selectExportedData] " + builder.toString());
        }

        if (mDevice != null) {
            return mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
        }

        return false;
    }

    /**
     * @param exportDataIds Export Data Ids.
     * @return Exported Data Bytes.
     */
    public static int getExportedDataBytes(byte[] exportDataIds) {
        // Returns the byte size of one exported sample, or 0 when the list is empty or has an
        // unknown ID.
        if (exportDataIds.length == 0) {
            return 0;
        }

        byte[] lens = new byte[exportDataIds.length];

        for (int i = 0; i < exportDataIds.length; i++) {
            byte dataIndex = exportDataIds[i];
            lens[i] = (byte) RECORDING_DATA_LEN_MAPPER.get(dataIndex);
            if (lens[i] == 0) {
                Log.e(TAG, "[getExportedDataBytes] invalid id " + dataIndex);
                return 0;
            }
        }

        // For example, {TIMESTAMP, ORIENTATION, EULER_ANGLES} sums to 4 + 16 + 12 = 32 bytes.
        int sum = 0;
        for (byte n : lens) {
            sum += n;
        }
        return sum;
    }

    /**
     * Export data according to recording ID and data index.
     *
     * @param exportingFileList Recording file list to be exported.
     * @return True if exporting is scheduled, false if the list is empty.
     */
    public boolean startExporting(ArrayList<DotRecordingFileInfo> exportingFileList) {
        // Stored even when empty, so TaskHandler and the done notifications always see the latest
        // list.
        mExportingFileList = exportingFileList;

        if (mExportingFileList.size() == 0) {
            return false;
        }

        Message message = Message.obtain();
        message.what = TaskHandler.MSG_WHAT_EXPORTING_DATA;
        message.arg1 = 1;
        // The first file request is sent by TaskHandler after 150 ms. Later files are queued by
        // each EXPORT_FILE_DATA_DONE notification.
        mTaskHandler.sendMessageDelayed(message, 150);

        mIsExporting = true;
        return true;
    }

    /**
     * Export data according to recording ID and data index.
     *
     * @param fileId Recording file ID.
     * @return True if write data successfully, false otherwise.
     */
    private boolean startExporting(int fileId) {
        // Carries the device's file ID from the file info entry, not its position in the export
        // list.
        byte[] bytes = new byte[]{
                BLE_MID_DATA_RECORDING,
                0x02,
                RECORDING_ID_REQUEST_FILE_DATA,
                (byte) fileId,
                0x00
        };
        bytes[4] = checkSum(bytes);

        if (mDevice != null) {
            return mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
        }
        return false;
    }

    /**
     * Stop exporting.
     *
     * @return True if write data successfully, false otherwise.
     */
    public boolean stopExporting() {
        byte[] bytes = new byte[]{
                BLE_MID_DATA_RECORDING,
                0x01,
                RECORDING_ID_STOP_EXPORT_DATA,
                0x00
        };
        bytes[3] = checkSum(bytes);

        if (mDevice != null) {
            // mIsExporting is cleared only when the stop write is accepted. The device later
            // confirms with a STOP_EXPORT_DATA notification, which clears it again and calls
            // onDotStopExportingData.
            mIsExporting = !mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
            return !mIsExporting;
        }
        return false;
    }

    /**
     * Get the device recording state.
     * Will receive a callback asynchronously which contains the result and {@link DotRecordingState}.
     *
     * @return True if write data successfully, false otherwise.
     */
    public synchronized boolean requestRecordingState() {
        byte[] bytes = new byte[]{BLE_MID_DATA_RECORDING, 0x01, RECORDING_ID_GET_STATE, 0x00};
        bytes[3] = checkSum(bytes);
        // The reply arrives through an ack read started by onCharacteristicWrite.
        return mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
    }

    /**
     * Request recording time.
     * Will receive a callback asynchronously which contains the start time, total time and remaining time.
     *
     * @return True if write data successfully, false otherwise.
     */
    public synchronized boolean requestRecordingTime() {
        byte[] bytes = new byte[]{BLE_MID_DATA_RECORDING, 0x01, RECORDING_ID_REQUEST_RECORDING_TIME, 0x00};
        bytes[3] = checkSum(bytes);
        // The reply arrives as a REQUEST_RECORDING_TIME_DONE notification.
        return mDevice.writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, bytes);
    }

    /**
     * @return Recording State.
     */
    public DotRecordingState getRecordingState() {
        if (mDevice != null) {
            // Returns the state last stored on the device by an ack or notification; unknown only
            // when there is no device.
            return mDevice.getRecordingState();
        }
        return DotRecordingState.unknown;
    }

    /**
     * {@link DotRecordingState} Callback method for notification.
     *
     * @param gatt GATT client.
     * @param characteristic Characteristic that has been updated as a result of a remote notification event.
     */
    private void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().equals(XSENSDOT_DATA_RECORDING_INFO_CHAR)) {
            if (DotDebugger.DEBUG) {
                StringBuilder builder = getDataHexString(characteristic.getValue());
                Log.d(TAG, "XSENSDOT_DATA_RECORDING_INFO_CHAR " + mAddress + " dataFromBle " + builder.toString());
            }
            byte[] bytes = characteristic.getValue();
            // Packets shorter than 4 bytes (id, length, command, one data byte) are ignored.
            if (bytes.length < 4) {
                return;
            }

            if (bytes[0] == BLE_MID_DATA_RECORDING) {
                switch (bytes[2]) {
                    // Erasing empties the flash, so the used space is zeroed locally and on the
                    // device.
                    case RECORDING_ID_STORE_FLASH_INFO_DONE: {
                        mIsErasing = false;
                        mUsedFlashSpace = 0;
                        mDevice.setUsedFlashSpace(0);
                        mCallback.onDotEraseDone(mAddress, true);
                        break;
                    }
                    // A full flash ends the recording and is reported as a successful stop, but
                    // unlike STOP_RECORDING it does not stop measuring.
                    case RECORDING_ID_FLASH_FULL: {
                        mIsRecording = false;
                        mDevice.setRecordingState(DotRecordingState.success);
                        mCallback.onDotRecordingAck(mAddress, RECORDING_ID_STOP_RECORDING, true, DotRecordingState.success);
                        break;
                    }
                    case RECORDING_ID_STOP_RECORDING: {
                        mIsRecording = false;
                        mDevice.setRecordingState(DotRecordingState.success);
                        mCallback.onDotRecordingAck(mAddress, RECORDING_ID_STOP_RECORDING, true, DotRecordingState.success);

                        // Measuring is stopped on the device after the recording stops; its result
                        // is only logged.
                        boolean isStopMeasuringSuccess = mDevice.stopMeasuring();
                        Log.d(TAG, "XSENSDOT_DATA_RECORDING_INFO_CHAR " + mAddress + " , stop pipeline " + isStopMeasuringSuccess);

                        break;
                    }
                    case RECORDING_ID_REQUEST_RECORDING_TIME_DONE: {
                        // Needs 11 bytes: a uint32 start time at offset 3 and two uint16 values at
                        // offsets 7 and 9, all little-endian.
                        if (bytes.length < 11) {
                            break;
                        }
                        int startUTCSeconds = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 3);
                        int totalRecordingSeconds = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 7);
                        int remainingRecordingSeconds = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 9);

                        if (DotDebugger.DEBUG) {
                            Log.d(TAG, "startUTCSeconds " + startUTCSeconds + ", totalRecordingSeconds " + totalRecordingSeconds +
                                    ", remainingRecordingSeconds " + remainingRecordingSeconds);
                        }

                        mCallback.onDotGetRecordingTime(mAddress, startUTCSeconds, totalRecordingSeconds, remainingRecordingSeconds);
                        break;
                    }
                    case RECORDING_ID_EXPORT_FLASH_INFO: {
                        // The first flash info packet has no marker or 0xFF at byte 3 and carries
                        // the total size. Later packets list block markers; a packet starting with
                        // 0xFF adds 0, because the scan stops at once.
                        if ((bytes[3] != RECORDING_FILE_HEADER_INDICATOR) && (bytes[3] != RECORDING_FILE_DATA_INDICATOR)
                                && (bytes[3] != (byte) 0xFF)) {
                            mTotalFlashSpace = getTotalFlashSpace(characteristic);
                            mDevice.setTotalFlashSpace(mTotalFlashSpace);
                            mUsedFlashSpace = 0;
                            mDevice.setUsedFlashSpace(0);
                            // Clearing here, before any marker packet is parsed, keeps file
                            // entries from one request from piling onto those of the last.
                            mDevice.clearRecordingFileInfoList(); // Clear first when get flash info.
                        } else {
                            // Marker packets add to the running total rather than replace it.
                            mUsedFlashSpace += getUsedFlashSpace(characteristic);
                            mDevice.setUsedFlashSpace(mUsedFlashSpace);
                        }
                        break;
                    }
                    case RECORDING_ID_EXPORT_FLASH_INFO_DONE: {
                        mCallback.onDotRequestFlashInfoDone(mAddress, mUsedFlashSpace, mTotalFlashSpace);
                        break;
                    }
                    case RECORDING_ID_EXPORT_FILE_INFO: {
                        // Bytes 13 to 16 hold the recording's start time in epoch seconds, so
                        // shorter packets are skipped.
                        if (bytes.length < 17) {
                            break;
                        }
                        // Little-endian assembly of the four start-time bytes.
                        long utcTime = (bytes[13] & 0xFF) | ((bytes[14] & 0xFF) << 8) | ((bytes[15] & 0xFF) << 16) |
                                ((bytes[16] & 0xFF) << 24);
                        // The file name is the start time formatted in the device's default time
                        // zone, for example 20240102_030405 for that local time.
                        DateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                        String fileName = sdf.format(new Date(utcTime * 1000));

                        ArrayList<DotRecordingFileInfo> fileList = getRecordingFileInfoList();
                        if (fileList != null) {
                            for (DotRecordingFileInfo info : fileList) {
                                // mCurrentFileId was set by TaskHandler when this file's request
                                // was sent, and it matches an entry because file IDs equal list
                                // positions.
                                if (info.getFileId() == mCurrentFileId) {
                                    info.setFileName(fileName);
                                    info.setStartRecordingTimestamp(utcTime * 1000);

                                    if (DotDebugger.DEBUG) {
                                        Log.d(TAG, "getFileInfo " + mAddress + ", file info " + info.getFileId() + ", " + info.getFileName() +
                                                ", " + info.getDataSize() + ", " + info.getStartRecordingTimestamp());
                                    }
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    case RECORDING_ID_EXPORT_FILE_INFO_DONE: {
                        boolean isDone = false;
                        ArrayList<DotRecordingFileInfo> fileList = getRecordingFileInfoList();
                        if (fileList != null && fileList.size() > 0) {
                            // With 3 files, the done notifications for files 1 and 2 queue
                            // positions 2 and 3, and the one for file 3 finds 3 < 3 false and
                            // reports completion.
                            if (mCurrentFileId < fileList.size()) {
                                mCurrentFileId++;
                                Message message = Message.obtain();
                                message.what = TaskHandler.MSG_WHAT_REQUEST_FILE_INFO;
                                message.arg1 = mCurrentFileId;
                                mTaskHandler.sendMessage(message);
                            } else {
                                isDone = true;
                            }
                        } else {
                            isDone = true;
                        }
                        if (isDone) {
                            mCallback.onDotRequestFileInfoDone(mAddress, getRecordingFileInfoList(), true);
                        }
                        break;
                    }
                    case RECORDING_ID_EXPORT_FILE_DATA: {
                        parseSelectedRecordingData(characteristic);
                        break;
                    }
                    case RECORDING_ID_EXPORT_FILE_DATA_DONE: {
                        // Reports the file that just finished, at position mCurrentFileId in the
                        // export list.
                        if (mExportingFileList != null && mCurrentFileId - 1 < mExportingFileList.size()) {
                            DotRecordingFileInfo info = mExportingFileList.get(mCurrentFileId - 1);
                            Log.d(TAG, "[parseSelectedRecordingData] done, index " + mCurrentFileId + ", "
                                    + info.getFileId() + ", " + info.getFileName() + ", " + info.getDataSize() +
                                    ", " + info.getStartRecordingTimestamp());
                            mCallback.onDotDataExported(mAddress, info);
                        }

                        boolean isDone = false;
                        if (mExportingFileList != null && mExportingFileList.size() > 0) {
                            // With 2 files, the first done notification queues position 2 and the
                            // second reports that all files are exported.
                            if (mCurrentFileId < mExportingFileList.size()) {
                                mCurrentFileId++;
                                Message message = Message.obtain();
                                message.what = TaskHandler.MSG_WHAT_EXPORTING_DATA;
                                message.arg1 = mCurrentFileId;
                                // Waits 100 ms before requesting the next file.
                                mTaskHandler.sendMessageDelayed(message, 100);
                            } else {
                                isDone = true;
                            }
                        } else {
                            isDone = true;
                        }

                        if (isDone) {
                            mCallback.onDotAllDataExported(mAddress);
                        }
                        break;
                    }
                    case RECORDING_ID_STOP_EXPORT_DATA: {
                        mIsExporting = false;
                        // Confirms a stopExporting call; pending export steps are not removed from
                        // the handler here.
                        mCallback.onDotStopExportingData(mAddress);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Decodes one exported sample from a data notification and passes it to onDotDataExported
     * along with the file being exported.
     */
    private void parseSelectedRecordingData(BluetoothGattCharacteristic characteristic) {
        if (mExportDataIds == null || mExportDataIds.length == 0) {
            // Without a selection the packet layout is unknown, so nothing is parsed.
            return;
        }

        byte[] bytes = characteristic.getValue();
        int index = 3;

        if (index > bytes.length) {
            return;
        }

        // The packet counter starts at offset 3, and the sample time is read at offset 7, where
        // the first selected field begins. The sample time is right only when TIMESTAMP is
        // selected first.
        int dataCount = DotParser.getDataCount(characteristic, index);
        long timeStamp = DotParser.parseTimestamp(bytes, index + 4);

        // Fields start at offset 7, after the 4-byte counter.
        index += 4;

        if (index > bytes.length) {
            return;
        }

        DotData xsData = new DotData();
        xsData.setPacketCounter(dataCount);
        xsData.setSampleTimeFine(timeStamp);

        byte[] snapshot = null;

        if (mIsContainHighFidelityIds) {
            if (mDataProcessor == null) {
                return;
            }
            // 31-byte snapshot: IQ at 0–8, IV at 9–20, clip acc at 29, clip gyr at 30; bytes 21–28
            // stay zero.
            snapshot = new byte[31];
        }

        for (int i = 0; i < mExportDataIds.length; i++) {
            byte dataIndex = mExportDataIds[i];
            // A field that runs past the packet end drops the whole sample, with no callback. For
            // example, {TIMESTAMP, IQ, IV, STATUS} occupies offsets 7–10, 11–19, 20–31 and 32–33,
            // so the packet needs 34 bytes.
            if (index + RECORDING_DATA_LEN_MAPPER.get(dataIndex) > bytes.length) {
                return;
            }
            switch (dataIndex) {
                case RECORDING_DATA_ID_TIMESTAMP: {
                    // Already read before the loop; the case only lets the offset advance by 4.
                    break;
                }
                case RECORDING_DATA_ID_ORIENTATION: {
                    xsData.setQuat(DotParser.parseOrienQuat(bytes, index));
                    break;
                }
                case RECORDING_DATA_ID_IQ: {
                    if (snapshot != null) {
                        System.arraycopy(bytes, index, snapshot, 0, 9);
                    }
                    break;
                }
                case RECORDING_DATA_ID_IV: {
                    if (snapshot != null) {
                        System.arraycopy(bytes, index, snapshot, 9, 12);
                    }
                    break;
                }
                case RECORDING_DATA_ID_EULER_ANGLES: {
                    xsData.setEuler(DotParser.parseEuler(bytes, index));
                    break;
                }
                case RECORDING_DATA_ID_DQ: {
                    // With high-fidelity IDs selected, dq comes from the processor output instead,
                    // so the raw field is skipped.
                    if (!mIsContainHighFidelityIds) {
                        xsData.setDq(DotParser.parseDq(bytes, index));
                    }
                    break;
                }
                case RECORDING_DATA_ID_DV: {
                    // Same as DQ: with high-fidelity IDs, dv is taken from the processor.
                    if (!mIsContainHighFidelityIds) {
                        xsData.setDv(DotParser.parseDv(bytes, index));
                    }
                    break;
                }
                case RECORDING_DATA_ID_CALIBRATED_ACC: {
                    xsData.setAcc(DotParser.parseAcceleration(bytes, index));
                    break;
                }
                case RECORDING_DATA_ID_CALIBRATED_GYR: {
                    xsData.setGyr(DotParser.parseAngularVelocity(bytes, index));
                    break;
                }
                case RECORDING_DATA_ID_CALIBRATED_MAG: {
                    xsData.setMag(DotParser.parseCalibratedMag(bytes, index));
                    break;
                }
                case RECORDING_DATA_ID_STATUS: {
                    // Keeps the low 9 status bits and shifts them up one byte; for example, 0x0103
                    // becomes 0x10300.
                    xsData.setStatus((DotParser.parseSnapshotStatus(characteristic, index) & 0x1ff) << 8);
                    break;
                }
                case RECORDING_DATA_ID_CLIP_ACC: {
                    if (snapshot != null) {
                        snapshot[29] = bytes[index];
                    }
                    break;
                }
                case RECORDING_DATA_ID_CLIP_GYR: {
                    if (snapshot != null) {
                        snapshot[30] = bytes[index];
                    }
                    break;
                }
            }

            // Each selected field advances the offset by its mapped length, whether or not its
            // case used the bytes.
            index += RECORDING_DATA_LEN_MAPPER.get(dataIndex);

            if (index > bytes.length) {
                return;
            }
        }

        if (snapshot != null) {
            // The processor turns the snapshot into a packet using the packet counter. If it
            // yields no packet, dq/dv stay unset.
            XsDataPacket packet = DotParser.getXsDataPacket(mDataProcessor, xsData.getPacketCounter(), snapshot, mDevice.isCompatibleFirmwareVersion());
            if (packet != null) {
                double[] dV = DotParser.getVelocityIncrement(packet);
                double[] dQ = DotParser.getOrientationIncrement(packet);
                xsData.setDv(dV);
                xsData.setDq(dQ);
            }
        }
        if (DotDebugger.DEBUG) {
            Log.d(TAG, "[parseSelectedRecordingData] dataCount " + xsData.getPacketCounter() + ", timeStamp " +
                    xsData.getSampleTimeFine() + ", quat w " + xsData.getQuat()[0] + ", x " + xsData.getQuat()[1] +
                    ", y " + xsData.getQuat()[2] + ", z " + xsData.getQuat()[3] + ", euler x " + xsData.getEuler()[0] +
                    ", y " + xsData.getEuler()[1] + ", z " + xsData.getEuler()[2]);
            if (mIsContainHighFidelityIds) {
                Log.d(TAG, "[parseSelectedRecordingData] dq w " + xsData.getDq()[0] + ", x " + xsData.getDq()[1] +
                        ", y " + xsData.getDq()[2] + ", z " + xsData.getDq()[3] + ", dv x " + xsData.getDv()[0] +
                        ", y " + xsData.getDv()[1] + ", z " + xsData.getDv()[2]);
            }
        }

        // The sample is tagged with the export-list file at position mCurrentFileId, which
        // TaskHandler set when the file was requested.
        mCallback.onDotDataExported(mAddress, mExportingFileList.get(mCurrentFileId - 1), xsData);
    }

    public void setActive(boolean isActive) {
        // Turning this off makes every GATT callback and queued handler step return without
        // acting.
        this.mIsActive = isActive;
    }

    public boolean isActive() {
        return mIsActive;
    }

    /**
     * {@link DotRecordingState} Callback for read ACK.
     *
     * @param gatt GATT client.
     * @param characteristic Characteristic that was read from the remote device.
     * @param status Indicate whether the Recording read operation was successful
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!mIsActive) {
            return;
        }
        if (characteristic.getUuid().equals(XSENSDOT_DATA_RECORDING_ACK_CHAR)) {
            if (DotDebugger.DEBUG) {
                StringBuilder builder = getDataHexString(characteristic.getValue());
                Log.d(TAG, "XSENSDOT_DATA_RECORDING_ACK_CHAR " + mAddress + " dataFromBle " + builder.toString());
            }
            byte[] bytes = characteristic.getValue();

            // An ack needs at least 5 bytes: id, length, echoed message id, result or state, and
            // the command being acknowledged.
            if (bytes.length > 4) {
                if (bytes[0] == BLE_MID_DATA_RECORDING) {
                    if (bytes[2] == BLE_MID_DATA_RECORDING) {
                        if (bytes[4] == RECORDING_ID_START_RECORDING || bytes[4] == RECORDING_ID_STOP_RECORDING) {
                            // For start and stop, byte 3 is a result code, and 0 means success.
                            boolean isSuccess = bytes[3] == RECORDING_RESULT_SUCCESS;
                            if (bytes[4] == RECORDING_ID_STOP_RECORDING) {
                                // mIsRecording is cleared only by a successful stop; a failed stop
                                // leaves it true.
                                mIsRecording = !isSuccess;
                                if (isSuccess) {
                                    boolean isStopMeasuringSuccess = mDevice.stopMeasuring();
                                    Log.d(TAG, "XSENSDOT_DATA_RECORDING_ACK_CHAR " + mAddress + " , stop pipeline " + isStopMeasuringSuccess);
                                }
                            }
                            DotRecordingState state = isSuccess ? DotRecordingState.success : DotRecordingState.fail;
                            mDevice.setRecordingState(state);
                            mCallback.onDotRecordingAck(mAddress, bytes[4], isSuccess, state);
                        } else if (bytes[4] == RECORDING_ID_GET_STATE) {
                            // For GET_STATE, byte 3 carries the device's state code instead of a
                            // result.
                            int state = bytes[3];
                            DotRecordingState recordingState = DotRecordingState.valueOf(state);
                            if (recordingState != null) {
                                // Each local flag is cleared unless the device reports the
                                // matching activity, so a single state read resets flags that no
                                // done notification cleared.
                                if (DotRecordingState.onErasing != recordingState) {
                                    mIsErasing = false;
                                }
                                if (DotRecordingState.onRecording != recordingState) {
                                    mIsRecording = false;
                                }
                                if (DotRecordingState.onExportRecordingFileData != recordingState) {
                                    mIsExporting = false;
                                }
                                Log.d(TAG, "RECORDING_ID_GET_STATE " + mIsErasing + ", " + mIsRecording + ", " + mIsExporting);
                                mDevice.setRecordingState(recordingState);
                                mCallback.onDotRecordingAck(mAddress, RECORDING_ID_GET_STATE, true, recordingState);
                            } else {
                                // A code that maps to no DotRecordingState is reported as a failed
                                // state query.
                                mDevice.setRecordingState(DotRecordingState.fail);
                                mCallback.onDotRecordingAck(mAddress, RECORDING_ID_GET_STATE, false, DotRecordingState.fail);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * {@link DotRecordingState} Callback for write Recording data.
     *
     * @param gatt GATT client.
     * @param characteristic Characteristic that was written to the remote device.
     * @param status Indicate whether the Recording write operation was successful
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (!mIsActive) {
            return;
        }

        if (characteristic.getUuid().equals(XSENSDOT_DATA_RECORDING_CONTROL_CHAR)) {
            byte[] bytes = characteristic.getValue();

            if (DotDebugger.DEBUG) {
                StringBuilder builder = getDataHexString(characteristic.getValue());
                Log.d(TAG, "[Recording] onCharacteristicWrite " + mAddress + " dataFromBle " + builder.toString());
            }

            if (bytes.length >= 2) {
                if (bytes[0] == BLE_MID_DATA_RECORDING) {
                    // Only these three commands are answered through the ack characteristic, so a
                    // read starts once their write completes; the others answer by notification.
                    switch (bytes[2]) {
                        case RECORDING_ID_GET_STATE:
                        case RECORDING_ID_START_RECORDING:
                        case RECORDING_ID_STOP_RECORDING: {
                            readAck();
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Upper-case hex of each byte with no separators, used only for logging.
     */
    private static StringBuilder getDataHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder;
    }

    /**
     * {@link DotRecordingState} Callback for read Recording information data.
     *
     * @param gatt GATT client.
     * @param characteristic Characteristic that has been updated as a result of a remote notification event.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (!mIsActive) {
            return;
        }

        // Notifications are handled only while active; the UUID check happens inside.
        handleCharacteristicChanged(gatt, characteristic);
    }

    /**
     * {@link DotRecordingState} Callback for write recording Descriptor.
     *
     * @param gatt The GATT client.
     * @param descriptor Descriptor that was written to the associated remote device.
     * @param status Indicate whether the descriptor write operation was successful
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (!mIsActive) {
            return;
        }

        UUID uuid = descriptor.getCharacteristic().getUuid();
        // Reports that recording notifications are on once the descriptor write for the info
        // characteristic completes, which follows enableDataRecordingNotification.
        if (uuid.equals(XSENSDOT_DATA_RECORDING_INFO_CHAR)) {
            mCallback.onDotRecordingNotification(mAddress, true);
        }
    }

    @Override
    public String toString() {
        // Adds the active flag to the default identity string for logging.
        return super.toString() + ", isActive " + isActive();
    }

    /**
     * Runs file-info and export steps one message at a time on the manager's thread. arg1 carries
     * the 1-based file position, and arg2 marks a retried request.
     */
    static class TaskHandler extends Handler {
        private DotRecordingManager mManager;
        static final int MSG_WHAT_REQUEST_FILE_INFO = 1;
        static final int MSG_WHAT_EXPORTING_DATA = 2;

        /**
         * Set in arg2 on the one retry a failed write gets.
         */
        private static final int RETRY_ID = 1;

        TaskHandler(DotRecordingManager manager) {
            mManager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            // An inactive manager drops the step; the sequence does not resume by itself when
            // reactivated.
            if (!mManager.isActive()) {
                return;
            }

            switch (msg.what) {
                case MSG_WHAT_REQUEST_FILE_INFO: {
                    byte fileId = (byte) msg.arg1;

                    ArrayList<DotRecordingFileInfo> fileList = mManager.getRecordingFileInfoList();
                    // A position past the list end means every file was handled, so success is
                    // reported.
                    if (fileList != null && fileId > fileList.size()) {
                        mManager.mCallback.onDotRequestFileInfoDone(mManager.mAddress, fileList, true);
                        return;
                    }

                    boolean isSuccess = mManager.requestFileInfo(fileId);
                    // Recorded even if the write failed, so the matching info notification can
                    // find the file.
                    mManager.mCurrentFileId = fileId;
                    Log.d(TAG, "[requestFileInfo] file id " + fileId + ", isSuccess " + isSuccess);

                    if (!isSuccess) {
                        // A failed write is retried once for the same file after 30 ms. If the
                        // retry also fails, the sequence moves to the next file and that file gets
                        // no info.
                        boolean isRetry = msg.arg2 == RETRY_ID ? true : false;
                        if (fileList != null && fileList.size() > 0) {
                            Message message = Message.obtain();
                            message.what = MSG_WHAT_REQUEST_FILE_INFO;
                            // For example, file 2 fails, then a retry of 2 (arg2 set) fails, then
                            // file 3 is tried with arg2 clear.
                            message.arg1 = isRetry ? fileId + 1 : fileId;
                            if (!isRetry) {
                                message.arg2 = RETRY_ID;
                            }
                            sendMessageDelayed(message, 30);
                        } else {
                            // With no files left to try, the lookup ends as a success.
                            mManager.mCallback.onDotRequestFileInfoDone(mManager.mAddress, fileList, true);
                        }
                    }
                    break;
                }

                case MSG_WHAT_EXPORTING_DATA: {
                    byte fileId = (byte) msg.arg1;

                    ArrayList<DotRecordingFileInfo> fileList = mManager.mExportingFileList;
                    // With no export list, exporting is marked stopped and onDotStopExportingData
                    // is called.
                    if (fileList == null || fileList.size() == 0) {
                        mManager.mIsExporting = false;
                        mManager.mCallback.onDotStopExportingData(mManager.mAddress);
                        return;
                    }

                    // A position past the list end means every file was exported.
                    if (fileId > fileList.size()) {
                        mManager.mCallback.onDotAllDataExported(mManager.mAddress);
                        return;
                    }

                    // Maps the 1-based list position to the file's device ID, which the export
                    // command needs.
                    int fileDataId = fileList.get(fileId - 1).getFileId();
                    boolean isSuccess = mManager.startExporting(fileDataId);
                    mManager.mCurrentFileId = fileId;
                    Log.d(TAG, "[startExporting] file id " + fileId + ", fileDataId " + fileDataId + ", isSuccess " + isSuccess);

                    if (!isSuccess) {
                        // Same retry rule as the file-info step: one retry for the same position,
                        // then move to the next one.
                        boolean isRetry = msg.arg2 == RETRY_ID ? true : false;
                        if (fileList.size() > 0) {
                            Message message = Message.obtain();
                            message.what = MSG_WHAT_EXPORTING_DATA;
                            message.arg1 = isRetry ? fileId + 1 : fileId;
                            if (!isRetry) {
                                message.arg2 = RETRY_ID;
                            }
                            sendMessageDelayed(message, 30);
                        } else {
                            mManager.mCallback.onDotAllDataExported(mManager.mAddress);
                        }
                    }
                    break;
                }
            }
        }

        private void removeAllMessages() {
            // Removes only these two message kinds, which are the only ones this handler sends.
            removeMessages(MSG_WHAT_REQUEST_FILE_INFO);
            removeMessages(MSG_WHAT_EXPORTING_DATA);
        }
    }
}
