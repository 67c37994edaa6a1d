/*
 * Drives one Bluetooth LE motion sensor from connection to streamed data. It opens the GATT link
 * and walks an initialization chain of reads and notification enables. In most steps, the callback
 * for one request issues the next request. It decodes streamed measurement notifications into
 * DotData objects and reports state, battery, tag, rate and sync results to a DotDeviceCallback.
 * The class extends BluetoothGattCallback and passes itself to connectGatt, so every GATT event
 * arrives in its overridden on* methods. Events it does not consume are forwarded, under LOCKER,
 * to the extra callbacks in mBluetoothGattCallbacks. Three Handler subclasses supply timeouts and
 * delayed steps, and reconnectRunnable reopens the link after drops while reconnection or syncing
 * is active.
 */
package com.pelbelia.dot.android.sdk.models;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pelbelia.dataprocessor.DataProcessor;
import com.pelbelia.dataprocessor.XsDataPacket;
import com.pelbelia.dot.android.sdk.DotSdk;
import com.pelbelia.dot.android.sdk.events.DotData;
import com.pelbelia.dot.android.sdk.interfaces.DotCiCallback;
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback;
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback;
import com.pelbelia.dot.android.sdk.interfaces.MfmBluetoothGattCallback;
import com.pelbelia.dot.android.sdk.interfaces.OtaBluetoothGattCallback;
import com.pelbelia.dot.android.sdk.settings.DotSettingsManager;
import com.pelbelia.dot.android.sdk.utils.DotCompatibleUtil;
import com.pelbelia.dot.android.sdk.utils.DotDebugger;
import com.pelbelia.dot.android.sdk.utils.DotParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A Pelbelia Dot device connected over Bluetooth LE.
 */
public class DotDevice extends BluetoothGattCallback {

    /**
     * Threading locker
     */
    private final Object LOCKER = new Object();

    /**
     * Calibration type
     */
    public static final int CALIBRATION_TYPE_1_STEP = 1;
    /**
     * A calibration type also gives the number of steps it allows, because startCalibration
     * rejects any step larger than the type. For example, type 4 accepts steps 1 to 4 and type 1
     * accepts only step 1.
     */
    public static final int CALIBRATION_TYPE_4_STEPS = 4;
    public static final int CALIBRATION_TYPE_7_STEPS = 7;

    /* Result */
    private static final int CALIBRATION_RESULT_SUCCESS = 0;
    private static final int CALIBRATION_RESULT_FAIL = 1;
    private static final int CALIBRATION_RESULT_CANCELED = 2;

    /* Action */
    private static final int CALIBRATION_ACTION_STOP = 0;
    /**
     * The action values go into the third byte of the calibration control write, and
     * startCalibration refuses any value other than these three.
     */
    private static final int CALIBRATION_ACTION_START = 1;
    private static final int CALIBRATION_ACTION_CANCEL = 2;

    /**
     * The result code of the heading reset
     */
    public static final int HEADING_SUCCESS = 1;
    /**
     * These result codes are passed as the last argument of onDotHeadingChanged, after the heading
     * reset status characteristic has been read back.
     */
    public static final int HEADING_FAILURE = 0;

    /**
     * The status code of the heading reset
     */
    public static final int HEADING_STATUS_XRM_HEADING = 1;
    /**
     * These are the only statuses copied into mHeadingStatus from the orientation reset control
     * read. A control write whose first byte is 1 or 7 starts the status read that confirms a
     * reset.
     */
    public static final int HEADING_STATUS_XRM_DEFAULT_ALIGNMENT = 7;
    public static final int HEADING_STATUS_XRM_NONE = 8;

    /**
     * The state of connection
     */
    public static final int CONN_STATE_DISCONNECTED = 0;
    /**
     * setConnectionState accepts only these five values. Any other int, such as 3, is logged in
     * debug builds and leaves the current state unchanged.
     */
    public static final int CONN_STATE_CONNECTING = 1;
    public static final int CONN_STATE_CONNECTED = 2;
    public static final int CONN_STATE_RECONNECTING = 4;
    public static final int CONN_STATE_START_RECONNECTING = 5;

    /**
     * The state of battery
     */
    public static final int BATT_STATE_NOT_CHARGING = 0;
    /**
     * This is the battery state from byte 1 of the battery info value, and setBatteryState also
     * mirrors it into mIsTrackerCharging.
     */
    public static final int BATT_STATE_CHARGING = 1;

    /**
     * The state of logging
     */
    public static final int LOG_STATE_OFF = 0;
    /**
     * The log and plot states are stored for callers and not acted on here. Their setters ignore
     * any value other than ON or OFF.
     */
    public static final int LOG_STATE_ON = 1;

    /**
     * The state of plotting
     */
    public static final int PLOT_STATE_OFF = 0;
    public static final int PLOT_STATE_ON = 1;

    /**
     * The state of measurement
     */
    public static final int MEASUREMENT_STATE_OFF = 0;
    /**
     * The measurement state changes when the measurement control write is echoed. Switching to OFF
     * also drops the data processor and the frame counters.
     */
    public static final int MEASUREMENT_STATE_ON = 1;

    /**
     * saveDeviceTag requires each character of the trimmed tag to occur in this set and refuses
     * the whole tag on the first character that does not.
     */
    private static final String TAG_CHAR_SET = ""; // Find these characters, from the tag name

    /**
     * UUID of data recording service
     */
    @Deprecated
    public static final UUID XSENSDOT_DATA_RECORDING_SERVICE = UUID.fromString("6720d8e0-f50b-42eb-9087-759dd334583d");

    /**
     * UUID of messaging service
     */
    public static final UUID XSENSDOT_MESSAGING_SERVICE = UUID.fromString("22a63304-d9e7-4926-a8a7-1e83b152fda3");

    /**
     * UUID of configuration service
     */
    private static final UUID XSENSDOT_CONFIGURATION_SERVICE = UUID.fromString("7d5b138a-89c3-412c-b376-135a97356856");

    /**
     * UUID of battery service
     */
    private static final UUID XSENSDOT_BATTERY_SERVICE = UUID.fromString("704e90ae-1516-4eec-be74-10261b6eb882");

    /**
     * UUID of measurement service
     */
    private static final UUID XSENSDOT_MEASUREMENT_SERVICE = UUID.fromString("f3985808-1b5c-4003-8155-6c0bb5e1e9be");

    /**
     * UUID of dfu service
     */
    private static final UUID XSENSDOT_DFU_SERVICE = UUID.fromString("2da3d7f8-b66d-40f5-b0d8-c1727615fcaf");

    /**
     * UUID of magnetic field mapping service
     */
    private static final UUID XSENSDOT_BLC_SERVICE = UUID.fromString("1d99806d-dbe0-4e5f-b4fd-00ce7502d62d");

    /**
     * UUID of custom information service
     */
    private static final UUID XSENSDOT_CI_SERVICE = UUID.fromString("2152ecd7-3954-454f-b00a-721eea678a77");

    /**
     * UUID of notification descriptor
     */
    private static final UUID XSENSDOT_NOTIFICATION_DESCRIPTOR = UUID.fromString("ffa0144b-d3a9-45bd-9be3-d0c2e0079e35");

    /**
     * UUID of data recording control characteristic
     */
    @Deprecated
    public static final UUID XSENSDOT_DATA_RECORDING_CONTROL_CHAR = UUID.fromString("8d6a731d-ee50-4af2-ac30-39bb5498b83d");

    /**
     * UUID of messaging control characteristic
     */
    public static final UUID XSENSDOT_MESSAGING_CONTROL_CHAR = UUID.fromString("cc620fe0-cce7-49b1-b692-5065c518aaa9");

    /**
     * UUID of configuration status characteristic
     */
    private static final UUID XSENSDOT_CONFIGURATION_INFO_CHAR = UUID.fromString("e7efcd58-073a-49f0-846d-da96aa6d47a3");

    /**
     * UUID of configuration report characteristic
     */
    private static final UUID XSENSDOT_CONFIGURATION_REPORT_CHAR = UUID.fromString("80b027cd-80a2-4afc-bd62-35d831c2af93");

    /**
     * UUID of acknowledgement characteristic
     */
    private static final UUID XSENSDOT_DATA_RECORDING_ACK_CHAR = UUID.fromString("70efe214-f11f-4ef0-985c-9c158c16d366");

    /**
     * UUID of result of setting sync characteristic
     */
    private static final UUID XSENSDOT_DATA_RECORDING_INFO_CHAR = UUID.fromString("155db560-5349-4ced-89b1-dea064beb872");

    /**
     * UUID of configuration characteristic
     */
    public static final UUID XSENSDOT_CONFIGURATION_CONTROL_CHAR = UUID.fromString("f0cf6d1f-be77-4c12-9504-111ef9a51eb9");

    /**
     * UUID of custom information control characteristic
     */
    private static final UUID XSENSDOT_CI_CONTROL_CHAR = UUID.fromString("65937bda-e52b-4ca7-9abd-ae0ff39f45b8");

    /**
     * UUID of result characteristic
     */
    private static final UUID XSENSDOT_CI_RESULT_CHAR = UUID.fromString("4b02ab86-9881-44ff-aa8f-d20f24ba1503");

    /**
     * UUID of battery information characteristic
     */
    private static final UUID XSENSDOT_BATTERY_INFO_CHAR = UUID.fromString("ac1e7946-7146-402c-9871-16c2f31e8c32");

    /**
     * UUID of measurement control characteristic
     */
    private static final UUID XSENSDOT_MEASUREMENT_CONTROL_CHAR = UUID.fromString("880dee9c-3ba6-4567-a080-2fcf0b09e65b");

    /**
     * UUID of short payload characteristic
     */
    private static final UUID XSENSDOT_MEASUREMENT_SHORT_PAYLOAD_CHAR = UUID.fromString("ee18cad7-9d24-4fc3-9d43-18e2a2fafba9");

    /**
     * UUID of mediate payload characteristic
     */
    private static final UUID XSENSDOT_MEASUREMENT_MEDIATE_PAYLOAD_CHAR = UUID.fromString("7ea1a560-fe43-4f14-90a9-a5a60f7f021c");

    /**
     * UUID of long payload characteristic
     */
    private static final UUID XSENSDOT_MEASUREMENT_LONG_PAYLOAD_CHAR = UUID.fromString("9c4bc98c-4a3a-48b1-9677-7a636bff01b9");

    /**
     * UUID of orientation reset control characteristic
     */
    private static final UUID XSENSDOT_ORIENTATION_RESET_CONTROL_CHAR = UUID.fromString("68ba2c37-b336-4240-a489-e29b719c4354");

    /**
     * UUID of orientation reset status characteristic
     */
    private static final UUID XSENSDOT_ORIENTATION_RESET_STATUS_CHAR = UUID.fromString("34333e8c-a486-42fb-8abb-f1fe645b2d3d");

    /**
     * UUID of orientation reset data characteristic
     */
    private static final UUID XSENSDOT_ORIENTATION_RESET_DATA_CHAR = UUID.fromString("a0b6a87b-e853-4234-80fb-0ae2d4f46c2c");

    /**
     * UUID of control characteristic
     */
    private static final UUID XSENSDOT_BLC_CONTROL_CHAR = UUID.fromString("f19b9dcc-36b5-4b41-a510-b226e21b1a26");

    /**
     * UUID of result characteristic
     */
    private static final UUID XSENSDOT_BLC_RESULT_CHAR = UUID.fromString("ded66e9e-15e0-47f8-9fe8-866b8fdcc269");

    /**
     * UUID of result characteristic
     */
    private static final UUID XSENSDOT_DFU_RESULT_CHAR = UUID.fromString("28bdaec0-bb91-4b33-bee2-79153889b084");

    /**
     * UUID of mag field mapper characteristic
     */
    private static final UUID XSENSDOT_MAGNETIC_FIELD_MAPPER_CHAR = UUID.fromString("bbd2e374-a724-48c9-91b4-3cf6c29aad49");

    /**
     * Total length of control data
     */
    private static final int DEVICE_CONTROL_DATA_LENGTH = 32;

    /**
     * Reconnection delays in milliseconds
     */
    private static final long RECONNECT_DELAY = 3000;
    /**
     * These delays are the waits before reconnectRunnable runs. The longer one is used only when a
     * clean disconnect arrives while DotSyncManager reports syncing. A drop with a failed status
     * always waits RECONNECT_DELAY.
     */
    private static final long SYNCING_RECONNECT_DELAY = 14000;

    /**
     * Sync ID of triggering action where value is 0x01
     */
    private static final int SYNCING_ID_START_SYNCING = 0x01;

    /**
     * Sync ID of reading sync status where value is 0x08
     */
    private static final int SYNCING_ID_SYNC_STATUS = 0x08;

    /**
     * Sync ID of stopping action where value is 0x02
     */
    private static final int SYNCING_ID_STOP_SYNCING = 0x02;

    /**
     * Sync ID of triggering result where value is 0x03
     */
    private static final int SYNCING_ID_SYNCING_RESULT = 0x03;

    /**
     * Sync ID of stopping result where value is 0x50
     */
    private static final int SYNCING_ID_STOP_SYNC_RESULT = 0x50;

    /**
     * Sync ID of sync status result where value is 0x51
     */
    private static final int SYNCING_ID_SYNC_STATUS_RESULT = 0x51;

    //==============================
    // Variables Definition - Object
    //==============================
    /**
     * Handler
     */
    private InitHandler mInitHandler;
    /**
     * The handlers are created in the constructor and post to the looper of the constructing
     * thread. They carry the timeouts and delayed steps of CI reading, filter profile enumeration
     * and the end of initialization.
     */
    private FilterProfileHandler mFilterProfileHandler;
    private CiHandler mCiHandler;
    /**
     * This plain Handler binds to the looper of the thread that builds this object, so the object
     * must be created on a thread with a looper. It only ever holds reconnectRunnable.
     */
    private final Handler reconnectHandler = new Handler();

    /**
     * Callback
     */
    private DotCiCallback mCiCb;
    /**
     * mMeasurementCb and mCiCb are null-checked before each use. mDeviceCb is called directly in
     * most places, so a device callback must be supplied before connecting.
     */
    private DotMeasurementCallback mMeasurementCb;
    private DotDeviceCallback mDeviceCb;

    /**
     * BLE
     */
    private BluetoothDevice mDevice;
    /**
     * mGatt is set by each connect and set to null by closeGatt. Every request helper checks it
     * and returns false when no link is open.
     */
    private BluetoothGatt mGatt;

    /**
     * DataProcessor
     */
    private DataProcessor mDataProcessor = null;
    /**
     * mFrameNumber is a running sample index rebuilt from timestamp gaps, not from a counter in
     * the packet. Reported packet counters are this value plus one.
     */
    private int mFrameNumber = 0;
    /**
     * This flag decides whether the next configuration control read only refreshes fields (true)
     * or also ends initialization (false). It is overwritten by every readConfigurationControlData
     * call.
     */
    private boolean mOnlyReadConfigControlData = false;
    /**
     * The charging flag starts as true and is replaced by the first battery reading that carries a
     * valid state.
     */
    private boolean mIsTrackerCharging = true;
    private String mProductId = "unknown";

    /**
     * XS CI
     */
    private boolean mIsInitDone;
    /**
     * mIsInitDone is cleared on every connection state event and set on the main thread by
     * onInitDone. Before it is set, writes to the configuration control do not trigger a refresh,
     * and data recording events are not passed through.
     */
    private int mCiLength = -1;
    /**
     * A value of 0 means there is no earlier sample yet. The first packet after starting or a
     * reset therefore keeps frame 0 instead of computing a gap.
     */
    private long mPrevSnapshotTimestamp = 0;
    /**
     * mTempHeadingStatus holds the status echoed by a reset control write until the reset status
     * read confirms it. Only on a confirmed success is it copied into mHeadingStatus.
     */
    private int mHeadingStatus = HEADING_STATUS_XRM_NONE;
    private int mTempHeadingStatus = HEADING_STATUS_XRM_NONE;
    /**
     * mAutoPlot is set when a link drop interrupts measuring. The next initialization-time
     * configuration control read restarts measuring and clears it.
     */
    private boolean mAutoPlot = false;
    /**
     * mReconnecting makes connect report START_RECONNECTING instead of CONNECTING, so listeners
     * can tell a retry from a first attempt.
     */
    private boolean mReconnecting = false;

    /**
     * Construction
     */
    private Context mContext;
    private String mName = "";
    private String mAddress = "";
    /**
     * The connection state is only changed through setConnectionState, which filters out unknown
     * values.
     */
    private int mConnectionState = CONN_STATE_DISCONNECTED;
    private String mFirmwareVersion = "";
    private boolean mIsCompatibleFirmwareVersion;
    private String mFirmwareBuildTime = "";
    private String mSerialNumber = "";
    /**
     * A value of -1 for the battery fields means no battery reading has been taken since
     * construction.
     */
    private int mBattState = -1;
    private int mBattPercentage = -1;
    /**
     * The measurement mode stays -1 until the measurement control characteristic is read.
     * startMeasuring and stopMeasuring refuse to act while it is -1, and the payload handlers
     * switch on it to pick a byte layout.
     */
    private int mMeasurementMode = -1;
    private int mMeasurementState = MEASUREMENT_STATE_OFF;
    private int mLogState = LOG_STATE_ON;
    private int mPlotState = PLOT_STATE_OFF;
    /**
     * This flag is true when byte 2 of the configuration control data equals 2, the same value
     * enableUsbPowerOn writes to switch the feature on.
     */
    private boolean isPowerOnEnabled = false;
    /**
     * The four timeouts come from bytes 3 to 6 of the configuration control data, one unsigned
     * byte each.
     */
    private int mTimeoutXMinutes;
    private int mTimeoutXSeconds;
    private int mTimeoutYMinutes;
    private int mTimeoutYSeconds;
    private String mLocationTag = "";
    /**
     * Set on each service discovery, this flag chooses whether the init chain reads the heading
     * configuration or goes straight to the battery notification.
     */
    private boolean mIsSupportedHeadingReset;
    private String mCalibrationDate = "";
    /**
     * Any of these three flags blocks automatic reconnection unless syncing is in progress. All
     * three are cleared when a connection succeeds or the device is marked disconnected.
     */
    private boolean mIsPowerSaving = false;
    private boolean mReqDisconnect = false;
    private boolean mReqPowerOff = false;
    private int mSoftDeviceVersion;
    private int mRssi;
    private boolean mIsRootDevice;

    /**
     * The extra callbacks receive the GATT events this class does not consume. Every access that
     * adds, removes or iterates over the list holds LOCKER.
     */
    private ArrayList<BluetoothGattCallback> mBluetoothGattCallbacks = new ArrayList<>();
    
    /**
     * The output rate stays -1 until the configuration control data is read. It is passed to the
     * data processor factory and to each frame-gap calculation.
     */
    private int mCurrentOutputRate = -1;
    /**
     * The profile count defaults to 3 until a configuration report of type 6 replaces it.
     * setFilterProfile and the enumeration handler both bound indices by this count.
     */
    private int mTotalNumberOfFilterProfiles = 3;
    private int mCurrentFilterProfileIndex = -1;
    
    /**
     * The profile list is filled in arrival order by configuration reports of type 7. It is
     * cleared when enumeration restarts at index 0. If it is read while empty,
     * getFilterProfileInfoList seeds two defaults into it.
     */
    private final ArrayList<FilterProfileInfo> mFilterProfileInfoList = new ArrayList<>();
    
    /**
     * mIsSynced is true only when the last sync status result carried the value 4.
     */
    private boolean mIsSynced;
    private int mTotalFlashSpace;
    private int mUsedFlashSpace;
    private DotRecordingState mRecordingState = DotRecordingState.unknown;

    /**
     * The recording file list and the flash figures are filled by callers through the public
     * setters. Nothing in this class reads them back.
     */
    private ArrayList<DotRecordingFileInfo> mRecordingFileInfoList = new ArrayList<>();

    /**
     * Constructor.
     *
     * @param context The context.
     * @param device  The reference of BluetoothDevice
     */
    public DotDevice(final Context context, BluetoothDevice device,
                     DotDeviceCallback cb) {
        // A null context returns before any field is assigned, so the instance keeps its defaults
        // and has no device, callback or handlers.
        if (context == null) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "PelbeliaDotDevice() - Context is null");
            }
            return;
        }

        // The device itself must be non-null, because its name is read here. A device without a
        // name leaves the instance unset in the same way as a null context.
        if (device.getName() == null) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "PelbeliaDotDevice() - Device name is null");
            }
            return;
        }

        mContext = context;
        mDevice = device;
        mName = device.getName();
        mAddress = device.getAddress();
        mDeviceCb = cb;

        // The handlers keep a strong reference to this device and post to the looper of the thread
        // that runs the constructor.
        mCiHandler = new CiHandler(DotDevice.this);
        mFilterProfileHandler = new FilterProfileHandler(DotDevice.this);
        mInitHandler = new InitHandler(DotDevice.this);
    }

    /**
     * Set the DotDeviceCallback. The method only allows one DotDeviceCallback exist.
     *
     * @param callback The reference of DotDeviceCallback
     */
    public void setDotDeviceCallback(DotDeviceCallback callback) {
        // Only one device callback is held at a time, so a new one replaces the previous one.
        mDeviceCb = callback;
    }

    /**
     * Add the BluetoothGattCallback. The class can receive passthroughs from this library's
     * BluetoothGattCallback.
     *
     * @param callback The reference of BluetoothGattCallback.
     */
    public void addBluetoothGattCallback(BluetoothGattCallback callback) {
        // Every existing OtaBluetoothGattCallback is dropped before the new callback is added,
        // whatever type the new one has. At most one OTA callback therefore exists, and it is the
        // newest. Non-OTA callbacks can pile up, including duplicates.
        synchronized (LOCKER) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] addBluetoothGattCallback before size "
                        + mBluetoothGattCallbacks.size());
                Log.d("PelbeliaDotSdk", "[CALLBACK] addBluetoothGattCallback add " + callback);
            }
            // Removal goes through the iterator so the list can shrink during traversal without a
            // ConcurrentModificationException.
            Iterator<BluetoothGattCallback> iterator = mBluetoothGattCallbacks.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof OtaBluetoothGattCallback) {
                    iterator.remove();
                }
            }
            mBluetoothGattCallbacks.add(callback);
        }
        if (DotDebugger.DEBUG) {
            Log.d("PelbeliaDotSdk", "[CALLBACK] addBluetoothGattCallback after size "
                    + mBluetoothGattCallbacks.size());
        }
    }

    /**
     * Remove the BluetoothGattCallback.
     *
     * @param callback The reference of BluetoothGattCallback.
     */
    public void removeBluetoothGattCallback(BluetoothGattCallback callback) {
        synchronized (LOCKER) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] removeBluetoothGattCallback before size "
                        + mBluetoothGattCallbacks.size());
                Log.d("PelbeliaDotSdk", "[CALLBACK] addBluetoothGattCallback remove " + callback);
            }
            // Matching is by identity, and only the first matching entry is removed. Breaking
            // right after remove ends the for-each loop before it touches the changed list again.
            for (BluetoothGattCallback cb : mBluetoothGattCallbacks) {
                if (cb == callback) {
                    mBluetoothGattCallbacks.remove(cb);
                    break;
                }
            }
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] removeBluetoothGattCallback before size "
                        + mBluetoothGattCallbacks.size());
            }
        }
    }

    /**
     * Get the DotDeviceCallback.
     *
     * @return The reference of DotDeviceCallBack
     */
    public DotDeviceCallback getDeviceCallback() {
        return mDeviceCb;
    }

    /**
     * Set the DotCiCallback.
     *
     * @param callback The reference of DotCiCallback
     */
    public void setDotCiCallback(DotCiCallback callback) {
        mCiCb = callback;
    }

    /**
     * Set the DotMeasurementCallback
     *
     * @param callback The reference of DotMeasurementCallback
     */
    public void setDotMeasurementCallback(DotMeasurementCallback callback) {
        mMeasurementCb = callback;
    }

    /**
     * Get the BluetoothGatt object of Pelbelia Dot device.
     *
     * @return The BluetoothGatt of Pelbelia DOT device.
     */
    public BluetoothGatt getGatt() {
        // This returns null before the first connect and after closeGatt has run on a disconnect.
        return mGatt;
    }

    /**
     * Get the Pelbelia Dot device name.
     *
     * @return The name of Pelbelia Dot device.
     */
    public String getName() {
        return mName;
    }

    /**
     * Set the Pelbelia Dot device name
     *
     * @param name The name of device need to set.
     */
    private void setName(String name) {
        // setName, setAddress and the other string setters below ignore null or empty input and
        // keep the previous value, logging only in debug builds.
        if (name != null && (!name.isEmpty())) {
            mName = name;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setName() - Device name is empty");
            }
        }
    }

    /**
     * Get the MAC address of Pelbelia Dot device.
     *
     * @return The MAC address of Pelbelia Dot device.
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * Set the MAC address of Pelbelia Dot device.
     *
     * @param address The address of device need to set.
     */
    private void setAddress(String address) {
        if (address != null && (!address.isEmpty())) {
            mAddress = address;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setAddress() - Address is empty");
            }
        }
    }

    /**
     * Get the current connection state of Pelbelia Dot device.
     *
     * @return The current connection state.
     */
    public int getConnectionState() {
        return mConnectionState;
    }

    /**
     * Set the connection state of Dot device
     *
     * @param connectionState The new state of connection
     */
    private void setConnectionState(int connectionState) {
        // The state is accepted only if it matches one of the five CONN_STATE constants. No
        // callback is fired here, and callers notify mDeviceCb themselves.
        boolean isFoundValidState = false;
        if (connectionState == CONN_STATE_DISCONNECTED ||
                connectionState == CONN_STATE_CONNECTING ||
                connectionState == CONN_STATE_CONNECTED ||
                connectionState == CONN_STATE_RECONNECTING ||
                connectionState == CONN_STATE_START_RECONNECTING) {
            isFoundValidState = true;
        }

        if (isFoundValidState) {
            mConnectionState = connectionState;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setConnectionState() - Invalid value");
            }
        }
    }

    /**
     * Get the firmware version in x.y.z format.
     *
     * @return The firmware version.
     */
    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    /**
     * Set the firmware version.
     *
     * @param firmwareVersion The firmware version of device need to set.
     */
    private void setFirmwareVersion(String firmwareVersion) {
        // The compatibility flag computed here decides which payload parsers
        // onCharacteristicChanged uses. The firmware callback fires on every configuration read
        // that yields a non-empty version.
        if (firmwareVersion != null && (!firmwareVersion.isEmpty())) {
            mFirmwareVersion = firmwareVersion;
            mIsCompatibleFirmwareVersion = DotCompatibleUtil.isCompatibleFirmwareVersion(firmwareVersion);

            mDeviceCb.onDotFirmwareVersionRead(getAddress(), mFirmwareVersion);
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setFirmwareVersion() - Version is empty");
            }
        }
    }

    /**
     * Get if tracker is charging or no.
     *
     * @return The value of charging state.
     */
    public boolean isTrackerCharging() {
        return mIsTrackerCharging;
    }

    /**
     * Set the charging state of tracker if charging or no.
     *
     * @param isTrackerChanging The value of charging state need to set.
     */
    public void setTrackerCharging(boolean isTrackerChanging) {
        // This setter is public, but setBatteryState overwrites the flag on each valid battery
        // reading.
        mIsTrackerCharging = isTrackerChanging;
    }

    /**
     * Get the firmware version whether compatible or not.
     *
     * @return The value of compatible or not.
     */
    public boolean isCompatibleFirmwareVersion() {
        return mIsCompatibleFirmwareVersion;
    }

    /**
     * Get the firmware build time in yyyy-MM-dd HH:mm:ss +0000 UTC format.
     *
     * @return The firmware build time.
     */
    public String getFirmwareBuildTime() {
        return mFirmwareBuildTime;
    }

    /**
     * Set the firmware build time.
     *
     * @param firmwareBuildTime The build time of firmware need to set.
     */
    private void setFirmwareBuildTime(String firmwareBuildTime) {
        if (firmwareBuildTime != null && (!firmwareBuildTime.isEmpty())) {
            mFirmwareBuildTime = firmwareBuildTime;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setFirmwareBuildTime() - Build time is empty");
            }
        }
    }

    /**
     * Get the soft device firmware version
     *
     * @return The value of soft device firmware version.
     */
    public int getSoftDeviceVersion() {
        return mSoftDeviceVersion;
    }

    /**
     * Set the soft device firmware version.
     *
     * @param softDeviceVersion The version of soft device firmware.
     */
    private void setSoftDeviceVersion(int softDeviceVersion) {
        mSoftDeviceVersion = softDeviceVersion;
    }

    /**
     * Get the serial number of Pelbelia Dot.
     *
     * @return The serial number of Pelbelia Dot.
     */
    public String getSerialNumber() {
        return mSerialNumber;
    }

    /**
     * Set the serial number.
     *
     * @param serialNumber The serial number of device need to set.
     */
    private void setSerialNumber(String serialNumber) {
        if (serialNumber != null && (!serialNumber.isEmpty())) {
            mSerialNumber = serialNumber;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setSerialNumber() - Serial number is empty");
            }
        }
    }

    /**
     * Get the battery state of Pelbelia Dot.
     *
     * @return The state of battery.
     */
    public int getBatteryState() {
        return mBattState;
    }

    /**
     * Set the battery state.
     *
     * @param battState The state of battery. 0 means battery not charging, 1 means battery charging.
     */
    private void setBatteryState(int battState) {
        // A valid state updates both the charging flag and mBattState. Any other value leaves both
        // unchanged, even though handleBatteryChange still reports the raw value.
        boolean isFoundValidState = false;
        if (battState == BATT_STATE_NOT_CHARGING || battState == BATT_STATE_CHARGING) {
            isFoundValidState = true;
        }

        if (isFoundValidState) {
            setTrackerCharging(battState == BATT_STATE_CHARGING);
            mBattState = battState;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setBatteryState() - Invalid value");
            }
        }
    }

    /**
     * Get the battery percentage of Pelbelia Dot.
     *
     * @return The percentage of battery.
     */
    public int getBatteryPercentage() {
        return mBattPercentage;
    }

    /**
     * Set the battery percentage.
     *
     * @param battPercentage The percentage of battery.
     */
    private void setBatteryPercentage(int battPercentage) {
        // Battery values outside 0 to 100 are ignored. handleBatteryChange clamps readings above
        // 100 before calling this, so a raw byte of 120 is stored as 100.
        if (battPercentage >= 0 && battPercentage <= 100) {
            mBattPercentage = battPercentage;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setBatteryPercentage() - Invalid value");
            }
        }
    }

    /**
     * Get the measurement mode of Pelbelia Dot.
     *
     * @return The measurement mode.
     */
    public int getMeasurementMode() {
        return mMeasurementMode;
    }

    /**
     * Set the measurement mode
     *
     * @param measurementMode The measurement mode to set
     */
    public void setMeasurementMode(int measurementMode) {

        if (DotDebugger.DEBUG) {
            Log.d("PelbeliaDotSdk", "setMeasurementMode() " + measurementMode);
        }

        // The accepted modes are -1, 0 to 7 and 15 to 26. A value such as 9 is logged and the
        // previous mode is kept, so a device reporting an unknown mode keeps the last known
        // layout.
        boolean isFoundValidMode = false;
        if (measurementMode == -1 ||
                measurementMode == 0 ||
                measurementMode == 3 ||
                measurementMode == 16 ||
                measurementMode == 2 ||
                measurementMode == 4 ||
                measurementMode == 5 ||
                measurementMode == 6 ||
                measurementMode == 7 ||
                measurementMode == 15 ||
                measurementMode == 1 ||
                measurementMode == 17 ||
                measurementMode == 18 ||
                measurementMode == 19 ||
                measurementMode == 20 ||
                measurementMode == 21 ||
                measurementMode == 22 ||
                measurementMode == 23 ||
                measurementMode == 24 ||
                measurementMode == 25 ||
                measurementMode == 26) {
            isFoundValidMode = true;
        }

        if (isFoundValidMode) {
            mMeasurementMode = measurementMode;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setMeasurementMode() - Invalid value");
            }
        }
    }

    /**
     * Get the measurement state of Pelbelia Dot.
     *
     * @return The measurement state.
     */
    public int getMeasurementState() {
        return mMeasurementState;
    }

    /**
     * Set the measurement state
     *
     * @param measurementState The measurement state to set
     */
    private void setMeasurementState(int measurementState) {
        boolean isFoundValidState = false;
        if (measurementState == MEASUREMENT_STATE_OFF ||
                measurementState == MEASUREMENT_STATE_ON) {
            isFoundValidState = true;
        }

        if (isFoundValidState) {
            // Turning measurement off drops the data processor. Payloads that need it are then
            // discarded until startMeasuring builds a new one.
            if (measurementState == MEASUREMENT_STATE_OFF) {
                resetFrameNumber();
            }
            mMeasurementState = measurementState;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setMeasurementState() - Invalid value");
            }
        }
    }

    /**
     * Get the logging state of Pelbelia Dot.
     *
     * @return The logging state.
     */
    public int getLogState() {
        return mLogState;
    }

    /**
     * Set the logging state
     *
     * @param logState The logging state to set
     */
    public void setLogState(int logState) {
        boolean isFoundValidState = false;
        // The log state is only stored, and any value other than ON or OFF is ignored.
        if (logState == LOG_STATE_ON || logState == LOG_STATE_OFF) {
            isFoundValidState = true;
        }

        if (isFoundValidState) {
            mLogState = logState;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setLogState() - Invalid value");
            }
        }
    }

    /**
     * Get the plotting state of Pelbelia Dot.
     *
     * @return The plotting state.
     */
    public int getPlotState() {
        return mPlotState;
    }

    /**
     * Set the plot state
     *
     * @param plotState The plot state to set
     */
    public void setPlotState(int plotState) {
        boolean isFoundValidState = false;
        if (plotState == PLOT_STATE_ON || plotState == PLOT_STATE_OFF) {
            isFoundValidState = true;
        }

        if (isFoundValidState) {
            mPlotState = plotState;
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setPlotState() - Invalid value");
            }
        }
    }

    /**
     * Get the first power saving timeout in minutes of Pelbelia Dot.
     *
     * @return The first timeout in minutes.
     */
    public int getTimeoutXMinutes() {
        return mTimeoutXMinutes;
    }

    /**
     * Set the first power saving timeout in minutes number.
     *
     * @param timeoutXMinutes The number of minutes wait in first state before go to sleep.
     */
    private void setTimeoutXMinutes(int timeoutXMinutes) {
        mTimeoutXMinutes = timeoutXMinutes;
    }

    /**
     * Get the first power saving timeout in seconds of Pelbelia Dot.
     *
     * @return The first timeout in seconds.
     */
    public int getTimeoutXSeconds() {
        return mTimeoutXSeconds;
    }

    /**
     * Set the first power saving timeout in seconds number.
     *
     * @param timeoutXSeconds The number of seconds wait in first state before go to sleep.
     */
    private void setTimeoutXSeconds(int timeoutXSeconds) {
        mTimeoutXSeconds = timeoutXSeconds;
    }

    /**
     * Get the second power saving timeout in minutes of Pelbelia Dot.
     *
     * @return The second timeout in minutes.
     */
    public int getTimeoutYMinutes() {
        return mTimeoutYMinutes;
    }

    /**
     * Set the minutes of second power saving timeout number.
     *
     * @param timeoutYMinutes The number of minutes wait in second state before power off.
     */
    private void setTimeoutYMinutes(int timeoutYMinutes) {
        mTimeoutYMinutes = timeoutYMinutes;
    }

    /**
     * Get the second power saving timeout in seconds of Pelbelia Dot.
     *
     * @return The second timeout in seconds.
     */
    public int getTimeoutYSeconds() {
        return mTimeoutYSeconds;
    }

    /**
     * Set the seconds of second power saving timeout number.
     *
     * @param timeoutYSeconds The number of seconds wait in second state before power off.
     */
    private void setTimeoutYSeconds(int timeoutYSeconds) {
        mTimeoutYSeconds = timeoutYSeconds;
    }

    /**
     * Get the tag of Pelbelia Dot
     *
     * @return The location tag of Pelbelia Dot.
     */
    public String getTag() {
        return mLocationTag;
    }

    /**
     * Set the tag of Pelbelia Dot
     *
     * @param tag The tag name need to set
     */
    public void setTag(String tag) {
        // Null is ignored. The tag is trimmed and limited to 16 characters, while saveDeviceTag
        // limits bytes. So "  knee  " is stored as "knee", and a 17-character tag leaves the old
        // tag in place.
        if (tag == null) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setTag() - tag is empty");
            }
            return;
        }
        String locationTag = tag.trim();
        if (locationTag.length() > 16) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setTag() - Invalid value");
            }
        } else {
            mLocationTag = locationTag;
        }
    }
    
    /**
     * Get the current output rate of Pelbelia Dot.
     *
     * @return The current output rate.
     */
    public int getCurrentOutputRate() {
        return mCurrentOutputRate;
    }
    
    /**
     * Get the amount of filter profile
     *
     * @return The amount of filter profile
     */
    private int getTotalNumberOfFilterProfiles() {
        return mTotalNumberOfFilterProfiles;
    }
    
    /**
     * Get the current filter profile index
     *
     * @return The current filter profile index
     */
    public int getCurrentFilterProfileIndex() {
        return mCurrentFilterProfileIndex;
    }
    
    /**
     * Get the filter profile information list
     *
     * @return The filter profile information list
     */
    public ArrayList<FilterProfileInfo> getFilterProfileInfoList() {
        // The live list is returned, not a copy. When no profiles have been enumerated, two public
        // seven-character defaults with indices 0 and 1 are added to it first, so later
        // enumeration at index 0 clears them.
        if (mFilterProfileInfoList.size() == 0) {
            FilterProfileInfo property0 = new FilterProfileInfo();
            property0.setIndex(0);
            property0.setProperty(FilterProfileInfo.PropertyType.PUBLIC);
            property0.setLength(7);
            property0.setName("General");
            mFilterProfileInfoList.add(property0);

            FilterProfileInfo property1 = new FilterProfileInfo();
            property1.setIndex(1);
            property1.setProperty(FilterProfileInfo.PropertyType.PUBLIC);
            property1.setLength(7);
            property1.setName("Dynamic");
            mFilterProfileInfoList.add(property1);
        }
        
        return mFilterProfileInfoList;
    }

    /**
     * Gets the initialization properties
     *
     * @return The initialization properties
     */
    public boolean isInitDone() {
        return mIsInitDone;
    }

    /**
     * Is data synced
     *
     * @return synced or not
     */
    public boolean isSynced() {
        return mIsSynced;
    }

    /**
     * Start reading the signal strength
     *
     * @return Success or not
     */
    public boolean readRssi() {
        // This only queues the request. The value arrives in onReadRemoteRssi, which stores it and
        // forwards it to the device callback.
        if (mGatt != null) {
            return mGatt.readRemoteRssi();
        } else {
            return false;
        }
    }

    /**
     * Gets signal strength
     *
     * @return RSSI
     */
    public int getRssi() {
        return mRssi;
    }

    /**
     * Set signal strength
     *
     * @param rssi RSSI
     */
    private void setRssi(int rssi) {
        mRssi = rssi;
    }

    /**
     * Gets the product version
     *
     * @return The product version
     */
    public String getProductId() {
        return mProductId;
    }

    /**
     * Set the Product Id
     *
     * @param productId the ProductId
     */
    private void setProductId(String productId) {
        mProductId = productId;
    }

    /**
     * The product ID of the first version DOT device
     *
     * @return True or false, True indicates the first version
     */
    public boolean isProductV1() {
        return "".equals(mProductId);
    }

    /**
     * The product ID of the second version DOT device
     *
     * @return True or false, True indicates the second version
     */
    public boolean isProductV2() {
        return "".equals(mProductId);
    }

    /**
     * Get the calibration date of device
     *
     * @return The calibration date
     */
    public String getCalibrationDate() {
        return mCalibrationDate;
    }

    /**
     * 设置校准时间戳
     *
     * @param date 校准的时间戳
     */
    private void setCalibrationDate(long date) {
        boolean isFoundValidDate = date != 0;
        if (isFoundValidDate) {
            mCalibrationDate = "";
        } else {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "setTag() - Invalid value");
            }
        }
    }

    /**
     * 连接蓝牙
     */
    public void connect() {
        // A user-initiated connect clears the reconnecting flag first, so the reported state is
        // CONNECTING even if a retry was pending.
        setReconnectingState(false);
        connect(mContext, mDevice);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // The flag is set before the link drops, so isCanReconnect returns false for the resulting
        // state change unless syncing is in progress.
        mReqDisconnect = true;

        synchronized (LOCKER) {
            for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                if (callback instanceof OtaBluetoothGattCallback) {
                    ((OtaBluetoothGattCallback) callback).onDisconnect();
                }
            }
        }

        // Pending timeouts and delayed init steps are cancelled so they cannot issue requests on a
        // link that is closing.
        mCiHandler.removeAllMessages();
        mFilterProfileHandler.removeAllMessages();
        mInitHandler.removeAllMessages();

        if (mGatt != null) {
            // This call only starts the disconnect. The GATT client is closed later, when
            // onConnectionStateChange reports the disconnected state.
            mGatt.disconnect();
        }

        // Any reconnect already scheduled is cancelled, so an explicit disconnect is not undone by
        // an earlier drop.
        reconnectHandler.removeCallbacks(reconnectRunnable);
    }

    /**
     * Enable the listening for the result of Dfu firmware.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean setDfuNotification() {
        // The enable helpers in this class follow one pattern. They switch on local notification,
        // then write the enable value to the custom notification descriptor. The write completes
        // in onDescriptorWrite, which continues the init chain.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService dfuService = mGatt.getService(XSENSDOT_DFU_SERVICE);
        if (dfuService == null) {
            return false;
        }

        BluetoothGattCharacteristic dfuResult = dfuService.getCharacteristic(XSENSDOT_DFU_RESULT_CHAR);
        if (dfuResult == null) {
            return false;
        }

        // Local notification is switched on before the descriptor is looked up. If the descriptor
        // is missing, the method returns false with local notification still enabled.
        mGatt.setCharacteristicNotification(dfuResult, true);
        BluetoothGattDescriptor descriptor = dfuResult.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /**
     * Read configuration of Pelbelia Dot.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean readConfiguration() {
        // The configuration info read is the entry point of the main init chain. Its result is
        // parsed in onCharacteristicRead, which then reads the measurement control.
        return readCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_INFO_CHAR);
    }

    /**
     * Read battery of Pelbelia Dot.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean readBattery() {
        return readCharacteristic(XSENSDOT_BATTERY_SERVICE, XSENSDOT_BATTERY_INFO_CHAR);
    }

    /**
     * 取消重连
     */
    public void cancelReconnecting() {
        // This does nothing unless reconnection is enabled in DotSdk. With a live GATT client, the
        // state is set locally and the link is dropped. Without one, setDisconnected notifies
        // listeners at once.
        if (!DotSdk.sReconnection) {
            return;
        }

        BluetoothGatt gatt = getGatt();
        if (gatt != null) {
            setConnectionState(CONN_STATE_DISCONNECTED);
            gatt.disconnect();
        } else {
            setDisconnected();
        }
        // Clearing auto plot and the pending runnable ensures that a cancelled reconnect neither
        // reopens the link nor restarts measuring.
        setAutoPlot(false);
        reconnectHandler.removeCallbacks(reconnectRunnable);
    }

    /**
     * Reset the heading of Pelbelia Dot.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean resetHeading() {
        // The heading reset needs an active measurement in one of the modes 2 to 7, 16 or 22 to
        // 26. Otherwise it returns false without writing anything.
        int measurementState = getMeasurementState();
        if (measurementState == MEASUREMENT_STATE_OFF) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "resetHeading() - This setting is only available when device is in plotting");
            }
            return false;
        }

        int measurementMode = getMeasurementMode();
        if (!((measurementMode == 3) ||
                (measurementMode == 16) ||
                (measurementMode == 2) ||
                (measurementMode == 4) ||
                (measurementMode == 5) ||
                (measurementMode == 6) ||
                (measurementMode == 7) ||
                (measurementMode == 22) ||
                (measurementMode == 23) ||
                (measurementMode == 24) ||
                (measurementMode == 25) ||
                (measurementMode == 26))) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "resetHeading() - This setting is only available in sensor fusion mode");
            }
            return false;
        }

        return writeCharacteristic(XSENSDOT_MEASUREMENT_SERVICE, XSENSDOT_ORIENTATION_RESET_CONTROL_CHAR,
                new byte[]{});
    }

    /**
     * Revert the heading of Pelbelia Dot.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean revertHeading() {
        // These are the same two preconditions as resetHeading: measurement must be on, and the
        // mode must be one of 2 to 7, 16 or 22 to 26.
        int measurementState = getMeasurementState();
        if (measurementState == MEASUREMENT_STATE_OFF) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "resetHeading() - This setting is only available when device is in plotting");
            }
            return false;
        }

        int measurementMode = getMeasurementMode();
        if (!((measurementMode == 3) ||
                (measurementMode == 16) ||
                (measurementMode == 2) ||
                (measurementMode == 4) ||
                (measurementMode == 5) ||
                (measurementMode == 6) ||
                (measurementMode == 7) ||
                (measurementMode == 22) ||
                (measurementMode == 23) ||
                (measurementMode == 24) ||
                (measurementMode == 25) ||
                (measurementMode == 26))) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "resetHeading() - This setting is only available in sensor fusion mode");
            }
            return false;
        }

        return writeCharacteristic(XSENSDOT_MEASUREMENT_SERVICE, XSENSDOT_ORIENTATION_RESET_CONTROL_CHAR,
                new byte[]{});
    }

    /**
     * Get the status of heading reset of Pelbelia Dot.
     * <p>One of HEADING_STATUS_XRM_HEADING, HEADING_STATUS_XRM_DEFAULT_ALIGNMENT
     * and HEADING_STATUS_XRM_NONE.</p>
     *
     * @return The status of heading reset.
     */
    public int getHeadingStatus() {
        return mHeadingStatus;
    }

    /**
     * Read rotation of tracker of Pelbelia Dot.
     * Rotation local value will be notified through method
     * {@link DotMeasurementCallback#onDotRotLocalRead(String, float[])}.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean readRotLocal() {
        // The read result is handled in onCharacteristicRead. A 16-byte value is parsed as a
        // quaternion, and any other length is reported as four zero floats.
        return readCharacteristic(XSENSDOT_MEASUREMENT_SERVICE, XSENSDOT_ORIENTATION_RESET_DATA_CHAR);
    }

    /**
     * Start perform calibration.
     *
     * @param type   Specify the type of calibration. There are only three options: 1, 4 and 7.
     * @param step   Specify the step of calibration.
     * @param action Specify the action of calibration. There are only three options:
     *               0 is the action for stopping procedure.
     *               1 is the action for starting procedure.
     *               2 is the action for give up calibration.
     * @return Return false immediately if the total step has not been specified,
     * or the step is invalid value, or the action is invalid value.
     */
    public boolean startCalibration(int type, int step, int action) {
        // The type must be 1, 4 or 7. Then 1 <= step <= type, and the action must be 0, 1 or 2.
        // For example, type 7, step 3 and action 1 writes {7, 3, 1}, while type 4 with step 5
        // returns false.
        if (!((type == CALIBRATION_TYPE_1_STEP) || (type == CALIBRATION_TYPE_4_STEPS) || (type == CALIBRATION_TYPE_7_STEPS))) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "startCalibration() - Invalid value");
            }
            return false;
        }

        if ((step > type) || step < 1) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "startCalibration() - Invalid value");
            }
            return false;
        }

        if (!((action == CALIBRATION_ACTION_STOP) || (action == CALIBRATION_ACTION_START) || (action == CALIBRATION_ACTION_CANCEL))) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "startCalibration() - Invalid value");
            }
            return false;
        }

        if (mGatt == null) {
            return false;
        }

        BluetoothGattService blcService = mGatt.getService(XSENSDOT_BLC_SERVICE);
        if (blcService == null) {
            return false;
        }

        BluetoothGattCharacteristic blcControl = blcService.getCharacteristic(XSENSDOT_BLC_CONTROL_CHAR);
        if (blcControl == null) {
            return false;
        }

        // The three bytes are written straight to the calibration control characteristic. Any
        // result notification on the calibration result characteristic is received but not acted
        // on.
        blcControl.setValue(new byte[]{(byte) type, (byte) step, (byte) action});
        return mGatt.writeCharacteristic(blcControl);
    }

    /**
     * Identify the Pelbelia Dot device.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean identifyDevice() {
        // Byte 0 of the 32-byte configuration control frame selects the command. The methods below
        // use 1, 2, 5, 9, 16, 32, 64 and 0x80, and every other byte stays zero unless set. A
        // successful write re-reads the control data once init is done.
        byte[] controlData = new byte[DEVICE_CONTROL_DATA_LENGTH];
        controlData[0] = 1;
        controlData[1] = 1;
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, controlData);
    }

    /**
     * Power off the Pelbelia Dot.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean powerOffDevice() {
        // This uses command byte 2 with bytes 1 and 2 set to 0 and 1, the same selector that
        // enableUsbPowerOn uses with byte 1 set to 1.
        byte[] powerOff = new byte[DEVICE_CONTROL_DATA_LENGTH];
        powerOff[0] = 2;
        powerOff[1] = 0;
        powerOff[2] = 1;
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, powerOff);
    }

    /**
     * Enable or disable power on when connected USB.
     *
     * @param enable True or False
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean enableUsbPowerOn(boolean enable) {
        byte[] enablePowerOn = new byte[DEVICE_CONTROL_DATA_LENGTH];
        enablePowerOn[0] = 2;
        enablePowerOn[1] = 1;
        // The read side treats byte 2 equal to 2 as enabled, which matches this encoding: true
        // writes 2 and false writes 0.
        enablePowerOn[2] = (byte) (enable ? 2 : 0);
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, enablePowerOn);
    }

    /**
     * Check if USB Power On enabled.
     *
     * @return True if USB Power On enabled
     */
    public boolean isUsbPowerOnEnabled() {
        return isPowerOnEnabled;
    }

    /**
     * Set the power saving timeout.
     *
     * @param timeoutXMinutes The number of minutes wait in first state before go to sleep.
     * @param timeoutXSeconds The number of seconds wait in first state before go to sleep.
     * @param timeoutYMinutes The number of minutes wait in second state before shutdown the Dot.
     * @param timeoutYSeconds The number of seconds wait in second state before shutdown the Dot.
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean setPowerSaveTimeout(int timeoutXMinutes, int timeoutXSeconds, int timeoutYMinutes, int timeoutYSeconds) {
        // Each timeout is cast to a byte, so only its low 8 bits are sent. For example, 300
        // minutes becomes 44. Byte 2 of the frame is left zero.
        byte[] data = new byte[DEVICE_CONTROL_DATA_LENGTH];
        data[0] = 5;
        data[1] = 1;
        data[3] = (byte) timeoutXMinutes;
        data[4] = (byte) timeoutXSeconds;
        data[5] = (byte) timeoutYMinutes;
        data[6] = (byte) timeoutYSeconds;
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, data);
    }

    /**
     * Save the tag name of Pelbelia Dot device, at most 16 bytes.
     *
     * @param tag The tag name need to save.
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean saveDeviceTag(String tag) {
        // A null tag is refused. The length check counts encoded bytes, not characters, so a tag
        // of 16 characters can still be refused if some characters need more than one byte.
        if (tag == null) {
            return false;
        }
        String locationTag = tag.trim();
        byte[] tagBytes = locationTag.getBytes();
        int tagLength = tagBytes.length;
        if (tagLength > 16) {
            return false;
        }

        // Check the tag contains wrong characters
        for (int i = 0; i < locationTag.length(); ++i) {
            String tagWord = String.valueOf(locationTag.charAt(i));
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "Tag name [" + i + "] " + tagWord);
            }

            if (!TAG_CHAR_SET.contains(tagWord)) {
                Log.e("PelbeliaDotSdk", "Tag name is not correct at " + tagWord);
                return false;
            }
        }

        byte[] data = new byte[DEVICE_CONTROL_DATA_LENGTH];
        data[0] = 9;
        data[1] = 1;
        // Byte 7 holds the byte length, and the tag occupies bytes 8 onward, at most up to byte 23
        // of the 32-byte frame. For example, "left" writes 4 at byte 7 and the four bytes at 8 to
        // 11, and an empty tag writes only a zero length.
        data[7] = (byte) tagLength;
        if (tagLength > 0) {
            System.arraycopy(tagBytes, 0, data, 8, tagLength);
        }
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, data);
    }
    
    /**
     * Set the output rate of movella DOT.
     *
     * @param outputRate Need to tell the tracker that how fast you want to acquire the motion data.
     *                   The unit is Hertz.
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean setOutputRate(int outputRate) {
        // Only these nine rates are accepted. Any other value is logged at error level and nothing
        // is written.
        boolean isFoundValidOutputRate =
                (outputRate == 1)
                        || (outputRate == 4)
                        || (outputRate == 10)
                        || (outputRate == 12)
                        || (outputRate == 15)
                        || (outputRate == 20)
                        || (outputRate == 30)
                        || (outputRate == 60)
                        || (outputRate == 120);
        if (!isFoundValidOutputRate) {
            Log.e("PelbeliaDotSdk", "Invalid output rate " + outputRate);
            return false;
        }

        byte[] data = new byte[DEVICE_CONTROL_DATA_LENGTH];
        data[0] = 16;
        // The rate is stored little-endian in bytes 24 and 25, the same position the control data
        // read decodes as UINT16. For example, 120 becomes byte 24 = 120 and byte 25 = 0.
        data[24] = (byte) (outputRate & 0xFF);
        data[25] = (byte) ((outputRate >> 8) & 0xFF);
        if (DotDebugger.DEBUG) {
            Log.d("PelbeliaDotSdk", "Set output rate " + String.format("", data[24]) + " " + String.format("", data[25]));
        }
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, data);
    }
    
    /**
     * Set the index of filter profile.
     *
     * @param index The index of filter profile
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean setFilterProfile(int index) {
        // The upper bound is the profile count from the last type 6 report, or 3 before one
        // arrives. The index goes into byte 26, where the control data read later reports it back.
        if (index < 0 || index >= mTotalNumberOfFilterProfiles) {
            Log.e("PelbeliaDotSdk", "Invalid profile index " + index);
            return false;
        }

        byte[] data = new byte[DEVICE_CONTROL_DATA_LENGTH];
        data[0] = 32;
        data[26] = (byte) index;
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, data);
    }

    /**
     * Get the total number of filter profiles from Pelbelia DOT.
     * The result will be notified through the configuration report.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    private boolean getFilterProfileTotalNumber() {
        // The answer does not come through this write's callback but as a configuration report of
        // type 6, which starts profile enumeration.
        byte[] data = new byte[DEVICE_CONTROL_DATA_LENGTH];
        data[0] = 64;
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, data);
    }

    /**
     * Get the property information of the filter profile.
     * The result will be notified through the configuration report.
     *
     * @param profileIndex The index of filter profile
     * @return True if the request is initiated, False if error occurs.
     */
    private boolean getFilterProfileInfo(byte profileIndex) {
        // The index is a signed byte compared against the int count. Each answer comes back as a
        // configuration report of type 7.
        if (profileIndex >= mTotalNumberOfFilterProfiles) {
            return false;
        }

        byte[] data = new byte[DEVICE_CONTROL_DATA_LENGTH];
        // The cast keeps the bit pattern 0x80 in the byte, which Java shows as -128.
        data[0] = (byte) (0x80 & 0xFF);
        data[26] = profileIndex;
        return writeCharacteristic(XSENSDOT_CONFIGURATION_SERVICE, XSENSDOT_CONFIGURATION_CONTROL_CHAR, data);
    }
    
    /**
     * Connection
     *
     * @param context The context.
     * @param device  The reference of BluetoothDevice
     */
    private void connect(Context context, BluetoothDevice device) {
        // The state is set and reported before connectGatt, so listeners see CONNECTING or
        // START_RECONNECTING before any GATT event. Each call replaces mGatt with a new client,
        // using LE transport and no auto-connect.
        if (!mReconnecting) {
            setConnectionState(CONN_STATE_CONNECTING);
        } else {
            setConnectionState(CONN_STATE_START_RECONNECTING);
        }
        mDeviceCb.onDotConnectionChanged(getAddress(), getConnectionState());

        mGatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
    }

    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyUpdate(gatt, txPhy, rxPhy, status);
    }

    /**
     * Reached after the readPhy issued at the end of initialization. If the transmit PHY is not
     * the 2M value, this asks for 2M in both directions with no coding option.
     */
    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyRead(gatt, txPhy, rxPhy, status);
        if (txPhy != BluetoothDevice.PHY_LE_2M_MASK) {
            if (mGatt != null) {
                mGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK,
                        BluetoothDevice.PHY_LE_2M_MASK, 0);
            }
        }
    }

    /*
     * Close BluetoothGatt when disconnected immediately
     */
    private void closeGatt() {
        // Setting mGatt to null after close makes every helper return false until the next
        // connect, instead of using a released client.
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
    }

    /*
     * Read custom information from Pelbelia Dot.
     */
    private boolean readCi() {
        // Any earlier CI timer is cleared, and a 500 ms timeout is armed. If the read answer does
        // not arrive in time, CiHandler falls back to readConfiguration so the init chain
        // continues.
        mCiHandler.removeAllMessages();
        mCiHandler.sendEmptyMessageDelayed(CiHandler.MSG_WHAT_READ_CI_TIMEOUT, 500);
        return readCharacteristic(XSENSDOT_CI_SERVICE, XSENSDOT_CI_CONTROL_CHAR);
    }

    /*
     * Enable/Disable the listening for the custom information from Pelbelia Dot.
     *
     * @param enable True for enable, False for disable.
     * @return True if the request is initiated, False if error occurs.
     */
    private boolean setCiNotification(boolean enable) {
        // Enabling leads, through onDescriptorWrite, to a CI dump. Disabling leads to
        // readConfiguration, which resumes the main chain.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService ciService = mGatt.getService(XSENSDOT_CI_SERVICE);
        if (ciService == null) {
            return false;
        }

        BluetoothGattCharacteristic ciResult = ciService.getCharacteristic(XSENSDOT_CI_RESULT_CHAR);
        if (ciResult == null) {
            return false;
        }

        mGatt.setCharacteristicNotification(ciResult, enable);
        BluetoothGattDescriptor descriptor = ciResult.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(enable ?
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /*
     * Dump custom information from Pelbelia Dot. The result will be notified in
     * {@link BluetoothGattCallback#onCharacteristicChanged(BluetoothGatt, BluetoothGattCharacteristic)}
     */
    private boolean dumpCi() {
        // Writing {4} starts the dump. The data arrives as CI result notifications, each of which
        // restarts the 150 ms dump timeout.
        return writeCharacteristic(XSENSDOT_CI_SERVICE,
                XSENSDOT_CI_CONTROL_CHAR,
                new byte[]{4});
    }

    /*
     * Clear custom information from Pelbelia Dot.
     */
    private boolean clearCi() {
        // The echo of this {2} write in onCharacteristicWrite resets mCiLength and turns CI
        // notification off.
        return writeCharacteristic(XSENSDOT_CI_SERVICE,
                XSENSDOT_CI_CONTROL_CHAR,
                new byte[]{2});
    }

    /*
     * Read measurement control from Pelbelia Dot.
     */
    private boolean readMeasurementControl() {
        // In the init chain, this read follows the configuration info. Its result sets the
        // measurement mode and triggers the battery read.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService measurementService = mGatt.getService(XSENSDOT_MEASUREMENT_SERVICE);
        if (measurementService == null) {
            return false;
        }

        BluetoothGattCharacteristic measurementControl = measurementService.getCharacteristic(XSENSDOT_MEASUREMENT_CONTROL_CHAR);
        if (measurementControl == null) {
            return false;
        }

        return mGatt.readCharacteristic(measurementControl);
    }

    /*
     * Enable the listening for the battery change.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    private boolean setBatteryNotification() {
        // During init, the descriptor write for this notification is what triggers the long
        // payload notification step in onDescriptorWrite.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService battService = mGatt.getService(XSENSDOT_BATTERY_SERVICE);
        if (battService == null) {
            return false;
        }

        BluetoothGattCharacteristic battInfo = battService.getCharacteristic(XSENSDOT_BATTERY_INFO_CHAR);
        if (battInfo == null) {
            return false;
        }

        mGatt.setCharacteristicNotification(battInfo, true);
        BluetoothGattDescriptor descriptor = battInfo.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /**
     * Start measuring Pelbelia Dot.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean startMeasuring() {
        // The mode must be known. The processor and counters are reset before the GATT checks, so
        // a call that fails for lack of a link still discards the previous processor.
        if (mMeasurementMode == -1) {
            return false;
        }

        mDataProcessor = DotParser.getDefaultDataProcessor(mCurrentOutputRate);
        mFrameNumber = 0;
        mPrevSnapshotTimestamp = 0;

        if (mGatt == null) {
            return false;
        }

        BluetoothGattService measurementService = mGatt.getService(XSENSDOT_MEASUREMENT_SERVICE);
        if (measurementService == null) {
            return false;
        }

        BluetoothGattCharacteristic measurementControl = measurementService.getCharacteristic(XSENSDOT_MEASUREMENT_CONTROL_CHAR);
        if (measurementControl == null) {
            return false;
        }

        // The frame is {1, 1, mode}. The state becomes ON only when onCharacteristicWrite sees the
        // echo, not when this returns.
        measurementControl.setValue(new byte[]{1, 1, (byte) mMeasurementMode});
        return mGatt.writeCharacteristic(measurementControl);
    }

    /**
     * Stop measuring Pelbelia Dot.
     *
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean stopMeasuring() {
        // Auto plot is cleared first so a later reconnect does not restart a measurement the
        // caller stopped.
        if (mMeasurementMode == -1) {
            return false;
        }

        setAutoPlot(false);

        if (mGatt == null) {
            // When no write can be issued, no echo will arrive to reset the counters, so they are
            // reset here.
            resetFrameNumber();
            return false;
        }

        BluetoothGattService measurementService = mGatt.getService(XSENSDOT_MEASUREMENT_SERVICE);
        if (measurementService == null) {
            resetFrameNumber();
            return false;
        }

        BluetoothGattCharacteristic measurementControl = measurementService.getCharacteristic(XSENSDOT_MEASUREMENT_CONTROL_CHAR);
        if (measurementControl == null) {
            resetFrameNumber();
            return false;
        }

        // The frame is {1, 0, mode}. The write echo sets the state to OFF, which also resets the
        // counters and processor.
        measurementControl.setValue(new byte[]{1, 0, (byte) mMeasurementMode});
        return mGatt.writeCharacteristic(measurementControl);
    }

    /**
     * Reset frame number
     */
    private void resetFrameNumber() {
        // Dropping the processor makes the handlers that need it ignore packets until
        // startMeasuring builds a new one.
        mDataProcessor = null;
        mFrameNumber = 0;
        mPrevSnapshotTimestamp = 0;
    }

    /**
     * The device whether support heading reset or not
     *
     * @return True if supporting, False if not supporting.
     */
    public boolean isSupportedHeadingReset() {
        return mIsSupportedHeadingReset;
    }

    /*
     * Read heading reset configuration.
     */
    private boolean readHeadingConfiguration() {
        // During init, the heading configuration result stores the current heading status and then
        // enables battery notification.
        return readCharacteristic(XSENSDOT_MEASUREMENT_SERVICE, XSENSDOT_ORIENTATION_RESET_CONTROL_CHAR);
    }

    /*
     * Read heading reset result.
     */
    private boolean readHeadingResult() {
        return readCharacteristic(XSENSDOT_MEASUREMENT_SERVICE, XSENSDOT_ORIENTATION_RESET_STATUS_CHAR);
    }

    /*
     * Set measurement notification.
     */
    private boolean setDefaultMeasurementNotification() {
        // This is the first notification enabled after the battery descriptor write. Whether the
        // mediate and short payload steps follow depends on whether the short payload
        // characteristic exists.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService measurementService = mGatt.getService(XSENSDOT_MEASUREMENT_SERVICE);
        if (measurementService == null) {
            return false;
        }

        BluetoothGattCharacteristic longPayload = measurementService.getCharacteristic(XSENSDOT_MEASUREMENT_LONG_PAYLOAD_CHAR);
        if (longPayload == null) {
            return false;
        }

        mGatt.setCharacteristicNotification(longPayload, true);
        BluetoothGattDescriptor descriptor = longPayload.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /*
     * Enable inertial measurement notification.
     */
    private boolean setInertialMeasurementNotification() {
        // The mediate payload descriptor write continues the chain with the short payload
        // notification.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService measurementService = mGatt.getService(XSENSDOT_MEASUREMENT_SERVICE);
        if (measurementService == null) {
            return false;
        }

        BluetoothGattCharacteristic mediatePayload = measurementService.getCharacteristic(XSENSDOT_MEASUREMENT_MEDIATE_PAYLOAD_CHAR);
        if (mediatePayload == null) {
            return false;
        }

        mGatt.setCharacteristicNotification(mediatePayload, true);
        BluetoothGattDescriptor descriptor = mediatePayload.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /*
     * Enable orientation measurement notification.
     */
    private boolean setOrientationMeasurementNotification() {
        // The short payload descriptor write continues the chain with the configuration report
        // notification.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService measurementService = mGatt.getService(XSENSDOT_MEASUREMENT_SERVICE);
        if (measurementService == null) {
            return false;
        }

        BluetoothGattCharacteristic shortPayload = measurementService.getCharacteristic(XSENSDOT_MEASUREMENT_SHORT_PAYLOAD_CHAR);
        if (shortPayload == null) {
            return false;
        }

        mGatt.setCharacteristicNotification(shortPayload, true);
        BluetoothGattDescriptor descriptor = shortPayload.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /*
     * Enable report notification.
     */
    private boolean setReportNotification() {
        // Configuration reports carry power-off, power-saving, button and filter profile messages.
        // Its descriptor write continues the chain with the DFU notification.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService configurationService = mGatt.getService(XSENSDOT_CONFIGURATION_SERVICE);
        if (configurationService == null) {
            return false;
        }

        BluetoothGattCharacteristic configurationReport = configurationService.getCharacteristic(XSENSDOT_CONFIGURATION_REPORT_CHAR);
        if (configurationReport == null) {
            return false;
        }

        mGatt.setCharacteristicNotification(configurationReport, true);
        BluetoothGattDescriptor descriptor = configurationReport.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /*
     * Read configuration control data.
     */
    private boolean readConfigurationControlData() {
        // This is used after configuration writes once init is done. Passing true means the result
        // only refreshes fields and does not end initialization again.
        return readConfigurationControlData(true);
    }
    
    /**
     * Read configuration control data.
     *
     * @param onlyReadConfigControlData True for read power on delay and power saving timeout, false
     *                                 for read control data in the init state machine.
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean readConfigurationControlData(boolean onlyReadConfigControlData) {
        // The flag is stored before the read and consulted when the answer arrives. A second call
        // before that answer overwrites it for both reads.
        mOnlyReadConfigControlData = onlyReadConfigControlData;
        return readCharacteristic(XSENSDOT_CONFIGURATION_SERVICE,
                XSENSDOT_CONFIGURATION_CONTROL_CHAR);
    }

    /**
     * Read certain characteristic from Xsensdot device.
     *
     * @param serviceUuid        The service contains the characteristic need to read
     * @param characteristicUuid The characteristic need to read
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        // Returns false when there is no link, no such service or no such characteristic. True
        // only means the read was queued, and the value arrives in onCharacteristicRead.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService service = mGatt.getService(serviceUuid);
        if (service == null) {
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return false;
        }

        return mGatt.readCharacteristic(characteristic);
    }

    /**
     * Write certain characteristic to Xsensdot device.
     *
     * @param serviceUuid        The service contains the characteristic need to write
     * @param characteristicUuid The characteristic need to write
     * @param data               The bytes need to write
     * @return True if the request is initiated, False if error occurs.
     */
    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        // The data is set on the characteristic object and then written. True only means the write
        // was queued, and the outcome arrives in onCharacteristicWrite.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService service = mGatt.getService(serviceUuid);
        if (service == null) {
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return false;
        }

        characteristic.setValue(data);
        return mGatt.writeCharacteristic(characteristic);
    }

    /*
     * Enable certain characteristic notification from Xsensdot device.
     */
    public boolean enableNotification(UUID serviceUuid, UUID characteristicUuid) {
        // This is the public form of the enable pattern: local notification on, then the enable
        // value written to the custom notification descriptor.
        if (mGatt == null) {
            return false;
        }

        BluetoothGattService service = mGatt.getService(serviceUuid);
        if (service == null) {
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            return false;
        }

        mGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(XSENSDOT_NOTIFICATION_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return mGatt.writeDescriptor(descriptor);
    }

    /*
     * Two digit decimal integer
     */
    private String twoDigitDecimalInteger(int value) {
        return String.format("", value);
    }

    /**
     * Public so callers can arm or disarm the restart of measuring that happens at the end of the
     * next initialization.
     */
    public void setAutoPlot(boolean autoPlot) {
        mAutoPlot = autoPlot;
    }

    private void setReconnectingState(boolean reconnecting) {
        mReconnecting = reconnecting;
    }

    /**
     * The init flag is cleared on every event, so features gated by it wait for a fresh
     * initialization after any connect, drop or failure.
     */
    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
        Log.i("PelbeliaDotSdk", "onConnectionStateChange() - "
                + "address = " + gatt.getDevice().getAddress()
                + ", status = " + status
                + ", newState = " + newState);
        mIsInitDone = false;

        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // These steps set up a clean start: measurement is marked off, which drops the
                // processor, and the request flags and CI length are reset before the new session.
                setMeasurementState(MEASUREMENT_STATE_OFF);
                mCiLength = -1;
                mReqDisconnect = false;
                mReqPowerOff = false;
                mIsPowerSaving = false;

                setReconnectingState(false);
                setConnectionState(CONN_STATE_CONNECTED);
                mDeviceCb.onDotConnectionChanged(getAddress(), CONN_STATE_CONNECTED);
                // Extra callbacks learn of the connection before service discovery starts the init
                // chain.
                passThroughOnConnectionStateChange(gatt, status, newState);
                gatt.discoverServices();
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // The address is taken before any close, because the delayed close below uses it
                // only for logging.
                String address = gatt.getDevice().getAddress();
                if (DotSyncManager.getInstance().isInSyncing()) {
                    // While syncing, the close waits 400 ms on a one-thread scheduler that shuts
                    // itself down after running. Otherwise the client is closed at once.
                    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                    scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("PelbeliaDotSdk", "onConnectionStateChange closeGatt " + address);
                            closeGatt();
                            scheduler.shutdown();
                        }
                    }, 400, TimeUnit.MILLISECONDS);
                } else {
                    closeGatt();
                }

                // When reconnection is allowed, the state goes to RECONNECTING and a retry is
                // posted. The extra callbacks are not told of the drop in that case, only when the
                // device is finally marked disconnected.
                if (isCanReconnect()) {
                    setReconnecting();
                    // A drop during syncing waits 14 s before reconnecting. Any other allowed drop
                    // waits 3 s.
                    reconnectHandler.postDelayed(reconnectRunnable, DotSyncManager.getInstance().isInSyncing() ? SYNCING_RECONNECT_DELAY : RECONNECT_DELAY);
                } else {
                    setDisconnected();
                    passThroughOnConnectionStateChange(gatt, status, newState);
                }
            }
        } else {
            // A failed status closes the client at once and always uses the normal delay. This
            // path does not notify the extra callbacks.
            closeGatt();
            if (isCanReconnect()) {
                setReconnecting();
                reconnectHandler.postDelayed(reconnectRunnable, RECONNECT_DELAY);
            } else {
                setDisconnected();
            }
        }
    }

    /**
     * The same forwarding loop is used for each GATT event type. Callbacks run in insertion order
     * while LOCKER is held, so they must not add or remove callbacks on this thread.
     */
    private void passThroughOnConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        synchronized (LOCKER) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnConnectionStateChange size "
                        + mBluetoothGattCallbacks.size());
            }
            for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnConnectionStateChange "
                            + callback + ", " + callback.toString());
                }
                callback.onConnectionStateChange(gatt, status, newState);
            }
        }
    }

    /**
     * Syncing always allows a reconnect. Otherwise reconnection must be enabled in DotSdk, and no
     * disconnect, power-off or power-saving request may be pending. For example, if enabled and
     * mReqDisconnect is true without syncing, the result is false.
     */
    private boolean isCanReconnect() {
        return (DotSdk.sReconnection && !(mReqDisconnect || mReqPowerOff || mIsPowerSaving))
                || DotSyncManager.getInstance().isInSyncing();
    }

    private void setReconnecting() {
        // An interrupted measurement is marked off, and auto plot is armed so the next
        // initialization restarts it.
        if (getMeasurementState() == MEASUREMENT_STATE_ON) {
            setMeasurementState(MEASUREMENT_STATE_OFF);
            setAutoPlot(true);
        }

        setReconnectingState(true);
        setConnectionState(CONN_STATE_RECONNECTING);
        mDeviceCb.onDotConnectionChanged(getAddress(), CONN_STATE_RECONNECTING);
        // The pending runnable is removed before the caller posts a new one, so at most one
        // reconnect is queued.
        reconnectHandler.removeCallbacks(reconnectRunnable);
    }

    /**
     * Marking the device disconnected clears every request flag and the reconnecting flag, so the
     * next drop is judged afresh.
     */
    private void setDisconnected() {
        setMeasurementState(MEASUREMENT_STATE_OFF);
        mReqDisconnect = false;
        mReqPowerOff = false;
        mIsPowerSaving = false;
        setReconnectingState(false);
        setConnectionState(CONN_STATE_DISCONNECTED);
        mDeviceCb.onDotConnectionChanged(getAddress(), CONN_STATE_DISCONNECTED);
    }

    /**
     * This calls the private connect while mReconnecting is still true, so listeners see
     * START_RECONNECTING.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect(mContext, mDevice);
        }
    };

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "onServicesDiscovered() - "
                    + "address = " + gatt.getDevice().getAddress() + ", status = " + status);
        }

        // The device callback gets the discovery status even on failure. A failed discovery stops
        // the init chain here.
        mDeviceCb.onDotServicesDiscovered(getAddress(), status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mIsSupportedHeadingReset = DotCompatibleUtil.isSupportedHeadingReset(gatt,
                    XSENSDOT_MEASUREMENT_SERVICE,
                    XSENSDOT_ORIENTATION_RESET_CONTROL_CHAR);

            // Devices with the CI service first read, dump and clear CI before the configuration
            // read. Devices without it go straight to the configuration read.
            if (gatt.getService(XSENSDOT_CI_SERVICE) != null) {
                readCi();
            } else {
                readConfiguration();
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "onCharacteristicRead() - "
                    + "address = " + gatt.getDevice().getAddress() + ", "
                    + "characteristic = " + characteristic.getUuid().toString() + ", "
                    + "status = " + status);
        }

        if (status == BluetoothGatt.GATT_SUCCESS) {
            UUID uuid = characteristic.getUuid();
            byte[] data = characteristic.getValue();
            // Byte 0 is a status and bytes 1 and 2 a UINT16 length, which is later handed to the
            // CI callback. The result cancels the 500 ms read timeout.
            if (uuid.equals(XSENSDOT_CI_CONTROL_CHAR)) {
                mCiHandler.removeAllMessages();

                int status2 = 0;
                if (data.length >= 1) {
                    status2 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                }
                if (data.length >= 3) {
                    mCiLength = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1);
                }

                // For a UINT8 status, shifting left and right by 7 returns the same value, so this
                // test passes only for status 1. For example, 3 becomes 384, then 3. Status 1
                // leads to the CI dump, and any other value skips to the configuration read.
                if ((status2 << 7) >> 7 == 1) {
                    setCiNotification(true);
                } else {
                    readConfiguration();
                }
            } else if (uuid.equals(XSENSDOT_CONFIGURATION_INFO_CHAR)) {
                // Bytes 6, 7 and 8 form the version. For example, 2, 0 and 1 become "2.0.1".
                int hcsVersion = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6);
                int expVersion = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7);
                int appVersion = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8);
                setFirmwareVersion(hcsVersion + "." + expVersion + "." + appVersion);

                if (data.length >= 16) {
                    // The year is bytes 9 and 10 little-endian, followed by month, day, hour,
                    // minute and second in bytes 11 to 15. For example, year bytes 0x01 and 0x02
                    // give 1 + 2 × 256 = 513.
                    String buildTime = ((data[9] & 0xFF) + ((data[10] & 0xFF) << 8)) + "-"
                            + twoDigitDecimalInteger(data[11]) + "-"
                            + twoDigitDecimalInteger(data[12]) + " "
                            + twoDigitDecimalInteger(data[13]) + ":"
                            + twoDigitDecimalInteger(data[14]) + ":"
                            + twoDigitDecimalInteger(data[15])
                            + " +0000 UTC";
                    setFirmwareBuildTime(buildTime);
                }

                if (data.length >= 20) {
                    // The soft device version is the UINT32 at bytes 16 to 19.
                    int softDeviceVersion = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 16);
                    setSoftDeviceVersion(softDeviceVersion);
                }

                if (data.length >= 28) {
                    String serialNumber = "";
                    byte[] digit = Arrays.copyOfRange(data, 20, 28);
                    // The loop runs from the last of bytes 20 to 27 to the first, so the byte at
                    // offset 27 is formatted first.
                    for (int i = digit.length - 1; i >= 0; --i) {
                        serialNumber = serialNumber.concat(String.format("", digit[i]));
                    }
                    setSerialNumber(serialNumber);
                }

                if (data.length >= 33) {
                    byte[] bytes = new byte[6];
                    System.arraycopy(data, 28, bytes, 0, 6);
                    // The product id is bytes 28 onward decoded with the default charset. A blank
                    // id is replaced with an empty string, and a value too short for the id also
                    // yields an empty string.
                    String productId = new String(bytes);
                    if (DotDebugger.DEBUG) {
                        Log.d("PelbeliaDotSdk", "Read ProductId " + productId);
                    }
                    if (productId.trim().isEmpty()) {
                        setProductId("");
                    } else {
                        setProductId(productId);
                    }
                } else {
                    setProductId("");
                }
                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "Final ProductId " + getProductId());
                }
                // The next step of the init chain is the measurement control read.
                readMeasurementControl();

                // The OTA callbacks are asked to check for updates only when OTA notification is
                // enabled in DotSdk and a firmware version has been read.
                if (DotSdk.sOtaNotificationEnabled
                        && mContext != null && !TextUtils.isEmpty(getFirmwareVersion())) {
                    synchronized (LOCKER) {
                        for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                            if (callback instanceof OtaBluetoothGattCallback) {
                                ((OtaBluetoothGattCallback) callback).onCheckOtaUpdates();
                            }
                        }
                    }
                }
            } else if (uuid.equals(XSENSDOT_CONFIGURATION_CONTROL_CHAR)) {
                // Byte 2 holds the USB power-on setting, bytes 3 to 6 the four timeouts and byte 7
                // the tag length.
                int powerOnEnabled = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
                isPowerOnEnabled = (powerOnEnabled == 2);
                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "isPowerOnEnabled " + powerOnEnabled + ", " + isPowerOnEnabled);
                }

                int timeoutXMinutes = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3);
                int timeoutXSeconds = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 4);
                int timeoutYMinutes = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5);
                int timeoutYSeconds = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6);
                setTimeoutXMinutes(timeoutXMinutes);
                setTimeoutXSeconds(timeoutXSeconds);
                setTimeoutYMinutes(timeoutYMinutes);
                setTimeoutYSeconds(timeoutYSeconds);

                int tagLength = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7);
                // The stated tag length is clamped to the bytes present after offset 8. For
                // example, a length byte of 10 in a 12-byte value becomes min(10, 12 - 8) = 4. A
                // non-positive result reports an empty tag.
                tagLength = Math.min(tagLength, Math.max(0, data.length - 8));
                if (tagLength > 0) {
                    byte[] bytes = new byte[tagLength];
                    System.arraycopy(data, 8, bytes, 0, tagLength);
                    String tag = new String(bytes);
                    setTag(tag);
                    mDeviceCb.onDotTagChanged(getAddress(), tag);
                } else {
                    setTag("");
                    mDeviceCb.onDotTagChanged(getAddress(), "");
                }

                // Set output rate
                if (data.length > 24) {
                    // The output rate is decoded as UINT16 from bytes 24 and 25, mirroring how
                    // setOutputRate encodes it.
                    mCurrentOutputRate = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 24);
                    mDeviceCb.onDotOutputRateUpdate(getAddress(), mCurrentOutputRate);
                }

                // Set filter profile
                if (data.length > 26) {
                    // The profile index is byte 26 read as a signed byte.
                    mCurrentFilterProfileIndex = data[26];
                    mDeviceCb.onDotFilterProfileUpdate(getAddress(), mCurrentFilterProfileIndex);
                }

                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "Current output rate " + mCurrentOutputRate
                            + ", Current filter profile index " + mCurrentFilterProfileIndex);
                }

                // Only the init-time read, where the flag is false, finishes initialization. If a
                // drop interrupted measuring, measuring restarts first, and the 60 ms sleep blocks
                // this callback thread before onInitDone is posted.
                if (!mOnlyReadConfigControlData) {
                    if (mAutoPlot) {
                        startMeasuring();
                        setAutoPlot(false);
                        SystemClock.sleep(60);
                    }
                    onInitDone();
                }

                // The control data is also forwarded to the extra callbacks, whichever way the
                // read was started.
                passThroughOnCharacteristicRead(gatt, characteristic, status);
            } else if (uuid.equals(XSENSDOT_MEASUREMENT_CONTROL_CHAR)) {
                // The mode is byte 2. An unknown mode is ignored by setMeasurementMode, and the
                // chain continues with the battery read either way.
                int measurementMode = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
                setMeasurementMode(measurementMode);
                readBattery();
            } else if (uuid.equals(XSENSDOT_ORIENTATION_RESET_CONTROL_CHAR)) {
                if (data.length >= 1) {
                    int status2 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    // Statuses other than the three known ones leave mHeadingStatus unchanged. The
                    // chain goes on to the battery notification either way, provided at least one
                    // byte arrived.
                    if (status2 == HEADING_STATUS_XRM_HEADING ||
                            status2 == HEADING_STATUS_XRM_DEFAULT_ALIGNMENT ||
                            status2 == HEADING_STATUS_XRM_NONE) {
                        mHeadingStatus = status2;
                    }
                    setBatteryNotification();
                }
            } else if (uuid.equals(XSENSDOT_ORIENTATION_RESET_STATUS_CHAR)) {
                if (data.length >= 1) {
                    int status2 = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    // On 1, the status held since the reset write is promoted and reported as
                    // success. On 0, it is reported as failure without changing mHeadingStatus.
                    // Other values are ignored.
                    if (status2 == 1) {
                        mHeadingStatus = mTempHeadingStatus;
                        if(mMeasurementCb != null){
                            mMeasurementCb.onDotHeadingChanged(getAddress(), mHeadingStatus, HEADING_SUCCESS);
                        }
                    } else if (status2 == 0) {
                        if(mMeasurementCb != null){
                            mMeasurementCb.onDotHeadingChanged(getAddress(), mTempHeadingStatus, HEADING_FAILURE);
                        }
                    }
                }
            } else if (uuid.equals(XSENSDOT_ORIENTATION_RESET_DATA_CHAR)) {
                // Only an exact 16-byte value is parsed, and anything else is reported as four
                // zero floats.
                if (data.length == 16) {
                    if(mMeasurementCb != null){
                        mMeasurementCb.onDotRotLocalRead(getAddress(), DotParser.parseOrienQuat(data, 0));
                    }
                } else {
                    if(mMeasurementCb != null){
                        mMeasurementCb.onDotRotLocalRead(getAddress(), new float[4]);
                    }
                }
            } else if (uuid.equals(XSENSDOT_BATTERY_INFO_CHAR)) {
                // The battery read is parsed in the same way as battery notifications. The init
                // chain then depends on heading reset support.
                handleBatteryChange(characteristic);
                if(isSupportedHeadingReset()){
                    readHeadingConfiguration();
                } else{
                    setBatteryNotification();
                }
            } else if(uuid.equals(XSENSDOT_DATA_RECORDING_ACK_CHAR)) {
                // A value starting 0x02 0x06 0x03 is treated as a sync acknowledgement only while
                // syncing. Byte 3 is the result and bytes 4 onward a UINT32 sample counter. Any
                // other ack read goes to the extra callbacks.
                if (data.length >= 5 && data[0] == 0x02 && data[1] == 0x06 && data[2] == 0x03 && DotSyncManager.getInstance().isInSyncing()) {
                    byte result = data[3];
                    int sampleCounter = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 4);
                    Log.d("PelbeliaDotSdk", "[Syncing] result 0x" + Integer.toHexString(result) + ", sampleCounter " + sampleCounter);
                    DotSyncManager.getInstance().onDotSyncingDone(getAddress(), result, sampleCounter);
                } else {
                    passThroughOnCharacteristicRead(gatt, characteristic, status);
                }
            } else {
                passThroughOnCharacteristicRead(gatt, characteristic, status);
            }
        }
    }

    private void passThroughOnCharacteristicRead(BluetoothGatt gatt,
                                                 BluetoothGattCharacteristic characteristic,
                                                 int status) {
        synchronized (LOCKER) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnCharacteristicRead size "
                        + mBluetoothGattCallbacks.size());
            }
            for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnCharacteristicRead "
                            + callback + ", " + callback.toString());
                }
                callback.onCharacteristicRead(gatt, characteristic, status);
            }
        }
    }

    /**
     * Each branch inspects the frame that was written and reacts to it. Only writes to
     * characteristics not listed here are passed straight through.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        UUID uuid = characteristic.getUuid();
        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "onCharacteristicWrite() - "
                    + "address = " + gatt.getDevice().getAddress() + ", "
                    + "characteristic = " + uuid.toString() + ", "
                    + "status = " + status);
        }

        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (uuid.equals(XSENSDOT_CI_CONTROL_CHAR)) {
                byte[] data = characteristic.getValue();
                // Only the {2} clear command ends the CI phase. The CI dump command {4} also
                // echoes here but does nothing.
                if (data.length == 1 && data[0] == 2) {
                    mCiLength = -1;
                    setCiNotification(false);
                }
            } else if (uuid.equals(XSENSDOT_CONFIGURATION_CONTROL_CHAR)) {
                // After init, any successful control write re-reads the control data in
                // refresh-only mode, so fields such as tag, rate and profile reflect the change.
                if (mIsInitDone) {
                    readConfigurationControlData();
                }
            } else if (uuid.equals(XSENSDOT_MEASUREMENT_CONTROL_CHAR)) {
                byte[] b = characteristic.getValue();
                // Only frames whose first byte is 1, the form start and stop write, change the
                // measurement state. The second byte chooses ON or OFF.
                if (b[0] == 1) {
                    if (b[1] == 0) {
                        setMeasurementState(MEASUREMENT_STATE_OFF);
                    } else if (b[1] == 1) {
                        setMeasurementState(MEASUREMENT_STATE_ON);
                    }
                }
            } else if (uuid.equals(XSENSDOT_ORIENTATION_RESET_CONTROL_CHAR)) {
                byte[] data = characteristic.getValue();
                if(data.length >= 1){
                    int status2 = data[0];
                    // An echoed first byte of 1 or 7 is held as the pending status, and the reset
                    // status is read to confirm it.
                    if(status2 == HEADING_STATUS_XRM_HEADING || status2 == HEADING_STATUS_XRM_DEFAULT_ALIGNMENT){
                        mTempHeadingStatus = status2;
                        readHeadingResult();
                    }
                }
            } else if (uuid.equals(XSENSDOT_DATA_RECORDING_CONTROL_CHAR)) {
                // Data recording control writes reach the extra callbacks once init is done, or
                // when DotSettingsManager recognises the frame as a reset command.
                if (mIsInitDone) {
                    passThroughOnCharacteristicWrite(gatt, characteristic, status);
                }
                if (DotSettingsManager.isResetCommand(characteristic)) {
                    passThroughOnCharacteristicWrite(gatt, characteristic, status);
                }
            } else {
                passThroughOnCharacteristicWrite(gatt, characteristic, status);
            }
        } else {
            // A control write that fails with status 13 still ends initialization, so the device
            // is not left waiting for a refresh that cannot succeed.
            if (status == 13) {
                if (uuid.equals(XSENSDOT_CONFIGURATION_CONTROL_CHAR)) {
                    onInitDone();
                }
            }
        }
    }

    /**
     * Remote signal strength callback
     *
     * @param gatt 设备的Gatt
     * @param rssi 信号强度
     * @param status GATT状态
     */
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // Failed RSSI reads are dropped without updating the stored value or notifying anyone.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            setRssi(rssi);
            if (mDeviceCb != null) {
                mDeviceCb.onReadRemoteRssi(mAddress, rssi);
            }
        }
    }
    
    private void passThroughOnCharacteristicWrite(BluetoothGatt gatt,
                                                  BluetoothGattCharacteristic characteristic,
                                                  int status) {
        synchronized (LOCKER) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnCharacteristicWrite size "
                        + mBluetoothGattCallbacks.size());
            }
            for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnCharacteristicWrite "
                            + callback + ", " + callback.toString());
                }
                callback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "onCharacteristicChanged() - "
                    + "address = " + gatt.getDevice().getAddress() + ", "
                    + "characteristic = " + characteristic.getUuid().toString());
        }

        UUID uuid = characteristic.getUuid();

        // Each CI chunk is passed to the CI callback together with the length from the CI read.
        // The 150 ms timer is restarted, so CI is cleared only once chunks stop for 150 ms.
        if (uuid.equals(XSENSDOT_CI_RESULT_CHAR)) {
            byte[] data = characteristic.getValue();
            if (mCiCb != null) {
                String address = getAddress();
                if (address != null && data != null) {
                    mCiCb.onDotCiResult(address, mCiLength, data);
                }
            }

            mCiHandler.removeAllMessages();
            mCiHandler.sendEmptyMessageDelayed(CiHandler.MSG_WHAT_DUMP_CI_TIMEOUT, 150);
        } else if (uuid.equals(XSENSDOT_BATTERY_INFO_CHAR)) {
            handleBatteryChange(characteristic);
        } else if (uuid.equals(XSENSDOT_MEASUREMENT_LONG_PAYLOAD_CHAR)) {
            handleLongPayload(characteristic);
        } else if (uuid.equals(XSENSDOT_MEASUREMENT_MEDIATE_PAYLOAD_CHAR)) {
            // The firmware compatibility flag from the version read selects between the current
            // parsers and the older fixed-length parsers for both payload characteristics.
            if (mIsCompatibleFirmwareVersion) {
                handleMediatePayload(gatt, characteristic);
            } else {
                handleMeasurementDataInertialMode(characteristic);
            }
        } else if (uuid.equals(XSENSDOT_MEASUREMENT_SHORT_PAYLOAD_CHAR)) {
            if (mIsCompatibleFirmwareVersion) {
                handleShortPayload(characteristic);
            } else {
                handleMeasurementDataOrientationMode(characteristic);
            }
        } else if (uuid.equals(XSENSDOT_BLC_RESULT_CHAR)) {
            // Calibration results are not handled here
        } else if (uuid.equals(XSENSDOT_CONFIGURATION_REPORT_CHAR)) {
            byte[] data = characteristic.getValue();
            if (data.length > 0) {
                if (DotDebugger.DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : data) {
                        sb.append(String.format("", b));
                    }
                    Log.d("PelbeliaDotSdk", "Configuration report " + sb.toString());
                }

                // Byte 0 selects the report type. Type 1 and type 4 both disconnect and set a flag
                // that blocks reconnection. Type 5 carries a button timestamp, type 6 the profile
                // count and type 7 one profile's details.
                int report = characteristic.getValue()[0];
                switch (report) {
                    case 1: {
                        mReqPowerOff = true;
                        disconnect();
                        break;
                    }
                    case 4: {
                        if(mDeviceCb != null){
                            mDeviceCb.onDotPowerSavingTriggered(getAddress());
                        }
                        mIsPowerSaving = true;
                        disconnect();
                        break;
                    }
                    case 5: {
                        byte[] dataReport = characteristic.getValue();
                        // A button report needs at least 6 bytes and a length byte of exactly 4.
                        // The UINT32 timestamp then starts at byte 2.
                        if (dataReport.length >= 6) {
                            int dataLength = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
                            if (dataLength == 4) {
                                long timestamp = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 2);
                                mDeviceCb.onDotButtonClicked(getAddress(), timestamp);
                            }
                        }
                        break;
                    }
                    case 6: {
                        // The count is byte 2 read as a signed byte. Enumeration restarts at index
                        // 0, with the first request sent 30 ms later.
                        mTotalNumberOfFilterProfiles = data[2];
                        if (DotDebugger.DEBUG) {
                            Log.d("PelbeliaDotSdk", "Total number of filter profiles " + mTotalNumberOfFilterProfiles);
                        }
                        mFilterProfileHandler.mCurrentFilterProfileIndex = 0;
                        mFilterProfileHandler.removeAllMessages();
                        mFilterProfileHandler.sendEmptyMessageDelayed(FilterProfileHandler.MSG_WHAT_REQUEST_FILTER_PROFILE_PROPERTY, 30);
                        break;
                    }
                    case 7: {
                        if (data.length < 4) {
                            break;
                        }
                        // The name length is byte 3, clamped to the bytes after offset 4 and to at
                        // least zero. For example, a length of 8 in a 10-byte report gives min(8,
                        // 6) = 6.
                        int nameLength = Math.max(0, Math.min(data[3], data.length - 4));

                        FilterProfileInfo property = new FilterProfileInfo();
                        // The index is taken from the list size, not from the report, so the list
                        // stays contiguous. A failed request also adds a placeholder so later
                        // indices still line up.
                        property.setIndex(mFilterProfileInfoList.size());
                        property.setProperty(data[2] == FilterProfileInfo.PropertyType.PUBLIC.ordinal() ?
                                FilterProfileInfo.PropertyType.PUBLIC : FilterProfileInfo.PropertyType.PRIVATE);
                        property.setLength(nameLength);

                        if (nameLength > 0) {
                            byte[] nameBytes = new byte[nameLength];
                            System.arraycopy(data, 4, nameBytes, 0, nameLength);
                            property.setName(new String(nameBytes));
                        }
                        if (DotDebugger.DEBUG) {
                            Log.d("PelbeliaDotSdk", property.toString());
                        }
                        mFilterProfileInfoList.add(property);
                        mFilterProfileHandler.removeAllMessages();
                        // Each stored profile schedules the next request 30 ms later. This is what
                        // moves FilterProfileHandler to the next index.
                        mFilterProfileHandler.sendEmptyMessageDelayed(FilterProfileHandler.MSG_WHAT_REQUEST_FILTER_PROFILE_PROPERTY,
                                30);
                        break;
                    }
                    default:
                        break;
                }
            }
        } else if (uuid.equals(XSENSDOT_DATA_RECORDING_INFO_CHAR)) {
            byte[] data = characteristic.getValue();
            if (DotDebugger.DEBUG) {
                StringBuilder sb = new StringBuilder();
                for (byte b : data) {
                    sb.append(String.format("", b));
                }
                Log.d("PelbeliaDotSdk", "syncing " + sb.toString());
            }

            // A sync frame needs more than 4 bytes and a first byte of 0x02. Byte 2 is the sync id
            // and byte 3 the result, and unrecognised ids go to the extra callbacks.
            if (data.length > 4 && data[0] == 0x02) {
                int syncId = data[2];
                int result = data[3];
                switch (syncId) {
                    case SYNCING_ID_STOP_SYNC_RESULT:
                        // A stop result reports success when its result byte is 0, then schedules
                        // a fresh sync status read 30 ms later.
                        DotSyncManager.getInstance().onSyncingStopped(getAddress(), (result == 0));
                        mInitHandler.removeAllMessages();
                        mInitHandler.sendEmptyMessageDelayed(InitHandler.MSG_WHAT_REQUEST_READ_SYNC_STATUS, 30);
                        break;
                    case SYNCING_ID_SYNC_STATUS_RESULT:
                        // The status result updates mIsSynced. During init, it also schedules the
                        // configuration control read that ends initialization.
                        mIsSynced = (result == 4);
                        mDeviceCb.onSyncStatusUpdate(getAddress(), mIsSynced);
                        if (!mIsInitDone) {
                            mInitHandler.removeAllMessages();
                            mInitHandler.sendEmptyMessageDelayed(InitHandler.MSG_WHAT_REQUEST_READ_CONFIG_CONTROL_DATA, 30);
                        }
                        break;
                    default:
                        passThroughOnCharacteristicChanged(gatt, characteristic);
                        break;
                }
            } else {
                passThroughOnCharacteristicChanged(gatt, characteristic);
            }
        } else {
            passThroughOnCharacteristicChanged(gatt, characteristic);
        }
    }

    private void passThroughOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        synchronized (LOCKER) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnCharacteristicChanged size "
                        + mBluetoothGattCallbacks.size());
            }
            for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnCharacteristicChanged "
                            + callback + ", " + callback.toString());
                }
                callback.onCharacteristicChanged(gatt, characteristic);
            }
        }
    }

    /**
     * Parse the data of battery change.
     *
     * @param characteristic The characteristic contains the battery data.
     */
    private void handleBatteryChange(BluetoothGattCharacteristic characteristic) {
        // Byte 0 is the percentage and byte 1 the state. The callback receives the clamped
        // percentage and the raw state even when setBatteryState rejects that state.
        int battState = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
        int battPercentage = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        battPercentage = Math.min(battPercentage, 100);

        setBatteryState(battState);
        setBatteryPercentage(battPercentage);

        mDeviceCb.onDotBatteryChanged(getAddress(), battState, battPercentage);
    }

    /**
     * Parse the data in measurement data notification from Dot.
     *
     * @param characteristic The characteristic which contains measurement data.
     */
    private void handleMeasurementDataInertialMode(BluetoothGattCharacteristic characteristic) {
        // This is the older inertial layout of exactly 35 bytes: bytes 4 to 34 feed the processor,
        // bytes 4 to 12 hold iq, bytes 13 to 24 iv, bytes 31 and 32 the status, and bytes 33 and
        // 34 the clip counts.
        byte[] data = characteristic.getValue();
        if (data.length != 35) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "The data length (" + data.length + ") from characteristic is not correct");
            }
            return;
        }

        if (mDataProcessor == null) {
            return;
        }

        // The frame counter and previous timestamp advance here, before the processor runs. A null
        // packet therefore still consumes its frame.
        DotData dotData = handleTimestamp(data);
        if (dotData == null) {
            return;
        }

        XsDataPacket packet = DotParser.getXsDataPacket(
                mDataProcessor, mFrameNumber, Arrays.copyOfRange(data, 4, 35), false);
        if (packet == null) {
            return;
        }

        dotData.setIq(DotParser.parseIq(Arrays.copyOfRange(data, 4, 13)));
        dotData.setIv(DotParser.parseIv(Arrays.copyOfRange(data, 13, 25)));
        int status = DotParser.parseSnapshotStatus(Arrays.copyOfRange(data, 31, 33));
        // The status keeps its low 9 bits and shifts them up 8. For example, 0x3FF becomes 0x1FF,
        // then 0x1FF00. All handlers apply the same transform.
        dotData.setStatus((status & 511) << 8);
        dotData.setClipCountAcc(DotParser.parseClipCountAcc(data, 33));
        dotData.setClipCountGyr(DotParser.parseClipCountGyr(data, 34));

        double[] acc = DotParser.getCalibratedAcceleration(packet);
        double[] gyr = DotParser.getCalibratedGyroscopeData(packet);
        double[] mag = DotParser.getCalibratedMagneticField(packet);
        double[] dv = DotParser.getVelocityIncrement(packet);
        double[] dq = DotParser.getOrientationIncrement(packet);

        dotData.setAcc(acc);
        dotData.setGyr(gyr);
        dotData.setMag(mag);
        dotData.setDv(dv);
        dotData.setDq(dq);

        mDeviceCb.onDotDataChanged(getAddress(), dotData);
    }

    /**
     * This is the older orientation layout of exactly 36 bytes: quaternion from 4, free
     * acceleration from 20, status at 32 and 33, clip counts at 34 and 35. It needs no data
     * processor.
     */
    private void handleMeasurementDataOrientationMode(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data.length != 36) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "The data length (" + data.length + ") from characteristic is not correct");
            }
            return;
        }

        DotData dotData = handleTimestamp(data);
        if (dotData == null) {
            return;
        }

        dotData.setQuat(DotParser.parseOrienQuat(data, 4));
        dotData.setFreeAcc(DotParser.parseFreeAcc(data, 20));
        int status = DotParser.parseSnapshotStatus(Arrays.copyOfRange(data, 32, 34));
        dotData.setStatus((status & 511) << 8);
        dotData.setClipCountAcc(DotParser.parseClipCountAcc(data, 34));
        dotData.setClipCountGyr(DotParser.parseClipCountGyr(data, 35));

        mDeviceCb.onDotDataChanged(getAddress(), dotData);
    }

    /**
     * Parse the data in long payload notification from Dot.
     *
     * @param characteristic The characteristic which contains long payload data.
     */
    private void handleLongPayload(BluetoothGattCharacteristic characteristic) {
        // Every long payload mode, including 26, which does not use the processor, is dropped
        // while no processor exists, that is, before startMeasuring or after a reset.
        if (mDataProcessor == null) {
            return;
        }

        byte[] data = characteristic.getValue();
        if (data.length != 63) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "The data length (" + data.length + ") from characteristic is not correct ");
            }
            return;
        }

        switch (mMeasurementMode) {
            case 25: {
                long timestamp = DotParser.parseTimestamp(data);
                // The timestamp handling mirrors handleTimestamp. A negative gap drops the packet
                // without updating the previous timestamp, so the next packet is compared with the
                // last one accepted.
                if (mPrevSnapshotTimestamp > 0) {
                    int diff = DotParser.computeDeltaFrameNumber(mPrevSnapshotTimestamp, timestamp, mCurrentOutputRate);
                    if (diff < 0) {
                        return;
                    }
                    mFrameNumber += diff;
                }
                XsDataPacket packet = DotParser.getXsDataPacket(
                        mDataProcessor, mFrameNumber, Arrays.copyOfRange(data, 20, 51), isCompatibleFirmwareVersion());
                if (packet != null) {
                    DotData dotData = new DotData();
                    dotData.setPacketCounter(mFrameNumber + 1);
                    dotData.setSampleTimeFine(timestamp);
                    dotData.setQuat(DotParser.parseOrienQuat(data, 4));
                    dotData.setIq(mIsCompatibleFirmwareVersion ? DotParser.parseIq(data, 20) :
                            DotParser.parseIq(Arrays.copyOfRange(data, 20, 29)));
                    dotData.setIv(mIsCompatibleFirmwareVersion ? DotParser.parseIv(characteristic, 29) :
                            DotParser.parseIv(Arrays.copyOfRange(data, 29, 41)));

                    int status;
                    if (mIsCompatibleFirmwareVersion) {
                        status = DotParser.parseSnapshotStatus(characteristic, 47);
                    } else {
                        status = DotParser.parseSnapshotStatus(Arrays.copyOfRange(data, 47, 49));
                    }
                    dotData.setStatus((status & 511) << 8);
                    dotData.setClipCountAcc(DotParser.parseClipCountAcc(data, 49));
                    dotData.setClipCountGyr(DotParser.parseClipCountGyr(data, 50));

                    double[] acc = DotParser.getCalibratedAcceleration(packet);
                    double[] gyr = DotParser.getCalibratedGyroscopeData(packet);
                    double[] mag = DotParser.getCalibratedMagneticField(packet);
                    double[] dv = DotParser.getVelocityIncrement(packet);
                    double[] dq = DotParser.getOrientationIncrement(packet);

                    dotData.setAcc(acc);
                    dotData.setGyr(gyr);
                    dotData.setMag(mag);
                    dotData.setDv(dv);
                    dotData.setDq(dq);
                    mDeviceCb.onDotDataChanged(getAddress(), dotData);
                }

                // The previous timestamp is updated even when the processor returned no packet, so
                // a skipped packet does not widen the next gap.
                mPrevSnapshotTimestamp = timestamp;
                break;
            }

            case 26: {
                // Mode 26 needs no processor output. It carries the quaternion from 4,
                // acceleration from 20 and angular velocity from 32.
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                dotData.setQuat(DotParser.parseOrienQuat(data, 4));
                dotData.setAcc(DotParser.parseAcceleration(data, 20));
                dotData.setGyr(DotParser.parseAngularVelocity(data, 32));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            default: {
                long timestamp = DotParser.parseTimestamp(data);
                if (mPrevSnapshotTimestamp > 0) {
                    int diff = DotParser.computeDeltaFrameNumber(mPrevSnapshotTimestamp, timestamp, mCurrentOutputRate);
                    if (diff < 0) {
                        return;
                    }

                    mFrameNumber += diff;
                }

                XsDataPacket packet = DotParser.getXsDataPacket(
                        mDataProcessor, mFrameNumber, Arrays.copyOfRange(data, 32, 63), isCompatibleFirmwareVersion());
                if (packet != null) {
                    DotData dotData = new DotData();
                    dotData.setPacketCounter(mFrameNumber + 1);
                    dotData.setSampleTimeFine(timestamp);
                    dotData.setQuat(DotParser.parseOrienQuat(data, 4));
                    dotData.setFreeAcc(DotParser.parseFreeAcc(data, 20));
                    dotData.setIq(mIsCompatibleFirmwareVersion ? DotParser.parseIq(data, 32) :
                            DotParser.parseIq(Arrays.copyOfRange(data, 32, 41)));
                    dotData.setIv(mIsCompatibleFirmwareVersion ? DotParser.parseIv(characteristic, 41) :
                            DotParser.parseIv(Arrays.copyOfRange(data, 41, 53)));

                    int status = mIsCompatibleFirmwareVersion ?
                            DotParser.parseSnapshotStatus(characteristic, 59) :
                            DotParser.parseSnapshotStatus(Arrays.copyOfRange(data, 59, 61));
                    dotData.setStatus((status & 511) << 8);
                    dotData.setClipCountAcc(DotParser.parseClipCountAcc(data, 61));
                    dotData.setClipCountGyr(DotParser.parseClipCountGyr(data, 62));

                    double[] acc = DotParser.getCalibratedAcceleration(packet);
                    double[] gyr = DotParser.getCalibratedGyroscopeData(packet);
                    double[] mag = DotParser.getCalibratedMagneticField(packet);
                    double[] dv = DotParser.getVelocityIncrement(packet);
                    double[] dq = DotParser.getOrientationIncrement(packet);

                    dotData.setAcc(acc);
                    dotData.setGyr(gyr);
                    dotData.setMag(mag);
                    dotData.setDv(dv);
                    dotData.setDq(dq);

                    // Field-mapping callbacks get the packet and decoded data before the device
                    // callback, while LOCKER is held.
                    synchronized (LOCKER) {
                        for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                            if (callback instanceof MfmBluetoothGattCallback) {
                                ((MfmBluetoothGattCallback) callback).onProcessMfm(packet, dotData);
                            }
                        }
                    }

                    mDeviceCb.onDotDataChanged(getAddress(), dotData);
                }

                mPrevSnapshotTimestamp = timestamp;
                break;
            }
        }
    }

    /**
     * Parse the data in mediate payload notification from Dot.
     *
     * @param characteristic The characteristic which contains mediate payload data.
     */
    private void handleMediatePayload(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        int length = data.length;
        // Every mode shares the 40-byte mediate frame with the timestamp in front. Modes 1, 17, 18
        // and 19 also need a live data processor, and unknown modes go to the extra callbacks.
        if (length != 40) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "The data length (" + length + ") from characteristic is not correct");
            }
            return;
        }

        switch (mMeasurementMode) {
            case 1: {
                if (mDataProcessor == null) {
                    return;
                }

                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }

                // Mode 1 feeds bytes 4 to 34 to the processor. iq is read at 4, iv at 13 and the
                // status at 31.
                byte[] bytes = new byte[31];
                System.arraycopy(Arrays.copyOfRange(data, 4, 35), 0, bytes, 0, 31);
                XsDataPacket packet = DotParser.getXsDataPacket(mDataProcessor, mFrameNumber,
                        bytes, true);
                if (packet != null) {
                    dotData.setIq(DotParser.parseIq(data, 4));
                    dotData.setIv(DotParser.parseIv(characteristic, 13));
                    int status = DotParser.parseSnapshotStatus(characteristic, 31);
                    dotData.setStatus((status & 511) << 8);
                    double[] acc = DotParser.getCalibratedAcceleration(packet);
                    double[] gyr = DotParser.getCalibratedGyroscopeData(packet);
                    double[] mag = DotParser.getCalibratedMagneticField(packet);
                    double[] dv = DotParser.getVelocityIncrement(packet);
                    double[] dq = DotParser.getOrientationIncrement(packet);

                    dotData.setAcc(acc);
                    dotData.setGyr(gyr);
                    dotData.setMag(mag);
                    dotData.setDv(dv);
                    dotData.setDq(dq);

                    mDeviceCb.onDotDataChanged(getAddress(), dotData);
                }
                break;
            }

            case 2: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                // Mode 2 decodes the quaternion at 4, free acceleration at 20, the status at 32
                // and the clip counts at 34 and 35. Euler angles are computed from the quaternion
                // rather than sent.
                dotData.setQuat(DotParser.parseOrienQuat(data, 4));
                dotData.setFreeAcc(DotParser.parseFreeAcc(data, 20));
                int status = DotParser.parseSnapshotStatus(characteristic, 32);
                dotData.setStatus((status & 511) << 8);
                dotData.setClipCountAcc(DotParser.parseClipCountAcc(data, 34));
                dotData.setClipCountGyr(DotParser.parseClipCountGyr(data, 35));
                dotData.setEuler(DotParser.quaternion2Euler(dotData.getQuat()));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 3: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                // Mode 3 has the same quaternion and free acceleration as mode 2, but without
                // status or clip counts.
                dotData.setQuat(DotParser.parseOrienQuat(data, 4));
                dotData.setFreeAcc(DotParser.parseFreeAcc(data, 20));
                dotData.setEuler(DotParser.quaternion2Euler(dotData.getQuat()));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 7: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                // Mode 7 sends Euler angles directly at 4, with free acceleration at 16, the
                // status at 28 and the clip counts at 30 and 31. Mode 16 below uses only the first
                // two.
                dotData.setEuler(DotParser.parseEuler(data, 4));
                dotData.setFreeAcc(DotParser.parseFreeAcc(data, 16));
                int status = DotParser.parseSnapshotStatus(characteristic, 28);
                dotData.setStatus((status & 511) << 8);
                dotData.setClipCountAcc(DotParser.parseClipCountAcc(data, 30));
                dotData.setClipCountGyr(DotParser.parseClipCountGyr(data, 31));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 16: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                dotData.setEuler(DotParser.parseEuler(data, 4));
                dotData.setFreeAcc(DotParser.parseFreeAcc(data, 16));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 17: {
                if (mDataProcessor == null) {
                    return;
                }

                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                // Mode 17 builds the 31-byte processor block from bytes 4 to 24 into positions 0
                // to 20, leaves 21 to 26 zero, and copies bytes 25 to 28 into 27 to 30. The status
                // sits at 25.
                byte[] bytes = new byte[31];
                System.arraycopy(Arrays.copyOfRange(data, 4, 25), 0, bytes, 0, 21);
                bytes[27] = data[25];
                bytes[28] = data[26];
                bytes[29] = data[27];
                bytes[30] = data[28];
                XsDataPacket packet = DotParser.getXsDataPacket(mDataProcessor, mFrameNumber,
                        bytes, true);
                if (packet != null) {
                    dotData.setIq(DotParser.parseIq(data, 4));
                    dotData.setIv(DotParser.parseIv(characteristic, 13));
                    int status = DotParser.parseSnapshotStatus(characteristic, 25);
                    dotData.setStatus((status & 511) << 8);
                    double[] acc = DotParser.getCalibratedAcceleration(packet);
                    double[] gyr = DotParser.getCalibratedGyroscopeData(packet);
                    double[] dv = DotParser.getVelocityIncrement(packet);
                    double[] dq = DotParser.getOrientationIncrement(packet);

                    dotData.setAcc(acc);
                    dotData.setGyr(gyr);
                    dotData.setDv(dv);
                    dotData.setDq(dq);

                    mDeviceCb.onDotDataChanged(getAddress(), dotData);
                }
                break;
            }

            case 18: {
                if (mDataProcessor == null) {
                    return;
                }

                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }

                // Modes 18 and 19 carry orientation increments at 4 and velocity increments at 20,
                // and the processor is fed from those two arrays. Mode 18 also reads calibrated
                // magnetic field at 32.
                dotData.setDq(DotParser.parseDq(data, 4));
                dotData.setDv(DotParser.parseDv(data, 20));

                XsDataPacket packet = DotParser.getXsDataPacket(mDataProcessor, dotData.getDq(), dotData.getDv());
                if (packet != null) {
                    double[] acc = DotParser.getCalibratedAcceleration(packet);
                    double[] gyr = DotParser.getCalibratedGyroscopeData(packet);
                    double[] mag = DotParser.parseCalibratedMag(characteristic, 32);
                    dotData.setAcc(acc);
                    dotData.setGyr(gyr);
                    dotData.setMag(mag);
                    mDeviceCb.onDotDataChanged(getAddress(), dotData);
                }
                break;
            }

            case 19: {
                if (mDataProcessor == null) {
                    return;
                }

                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                dotData.setDq(DotParser.parseDq(data, 4));
                dotData.setDv(DotParser.parseDv(data, 20));

                XsDataPacket packet = DotParser.getXsDataPacket(mDataProcessor, dotData.getDq(), dotData.getDv());
                if (packet != null) {
                    double[] acc = DotParser.getCalibratedAcceleration(packet);
                    double[] gyr = DotParser.getCalibratedGyroscopeData(packet);
                    dotData.setAcc(acc);
                    dotData.setGyr(gyr);
                    mDeviceCb.onDotDataChanged(getAddress(), dotData);
                }
                break;
            }

            case 20: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }

                // Mode 20 sends calibrated acceleration at 4, angular velocity at 16 and magnetic
                // field at 28. Mode 21 below omits the magnetic field.
                dotData.setAcc(DotParser.parseAcceleration(data, 4));
                dotData.setGyr(DotParser.parseAngularVelocity(data, 16));
                double[] mag = DotParser.parseCalibratedMag(characteristic, 28);
                dotData.setMag(mag);
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 21: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }

                dotData.setAcc(DotParser.parseAcceleration(data, 4));
                dotData.setGyr(DotParser.parseAngularVelocity(data, 16));

                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 22: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }

                // Mode 22 sends Euler angles at 4, free acceleration at 16 and angular velocity at
                // 28. Mode 23 below puts the magnetic field at 28 instead.
                dotData.setEuler(DotParser.parseEuler(data, 4));
                dotData.setFreeAcc(DotParser.parseFreeAcc(data, 16));
                dotData.setGyr(DotParser.parseAngularVelocity(data, 28));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 23: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }

                dotData.setEuler(DotParser.parseEuler(data, 4));
                dotData.setFreeAcc(DotParser.parseFreeAcc(data, 16));
                dotData.setMag(DotParser.parseCalibratedMag(characteristic, 28));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 24: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                // Mode 24 sends the quaternion at 4 and angular velocity at 20.
                dotData.setQuat(DotParser.parseOrienQuat(data, 4));
                dotData.setGyr(DotParser.parseAngularVelocity(data, 20));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }
            default:
                passThroughOnCharacteristicChanged(gatt, characteristic);
                break;
        }
    }

    /**
     * Parse the data in short payload notification from Dot.
     *
     * @param characteristic The characteristic which contains short payload data.
     */
    private void handleShortPayload(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        int length = data.length;
        // Short payloads must be exactly 20 bytes. Modes 4, 5 and 6 each decode one quantity at
        // offset 4, and other modes are dropped without being forwarded.
        if (length != 20) {
            if (DotDebugger.DEBUG) {
                Log.i("PelbeliaDotSdk", "(Short Payload) The data length (" + length + ") from characteristic is not correct");
            }
            return;
        }

        switch (mMeasurementMode) {
            case 4: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                dotData.setEuler(DotParser.parseEuler(data, 4));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 5: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                dotData.setQuat(DotParser.parseOrienQuat(data, 4));
                dotData.setEuler(DotParser.quaternion2Euler(dotData.getQuat()));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            case 6: {
                DotData dotData = handleTimestamp(data);
                if (dotData == null) {
                    return;
                }
                dotData.setFreeAcc(DotParser.parseFreeAcc(data, 4));
                mDeviceCb.onDotDataChanged(getAddress(), dotData);
                break;
            }

            default:
                break;
        }
    }

    /**
     * This is public and shared by most handlers. The first packet after a reset keeps frame 0 and
     * reports counter 1. Later packets add the gap computed by DotParser from the timestamps and
     * output rate. A negative gap returns null, so the caller drops the packet.
     */
    public DotData handleTimestamp(byte[] data) {
        long timestamp = DotParser.parseTimestamp(data);
        if (mPrevSnapshotTimestamp > 0) {
            int diff = DotParser.computeDeltaFrameNumber(mPrevSnapshotTimestamp, timestamp, mCurrentOutputRate);
            if (diff < 0) {
                return null;
            }

            mFrameNumber += diff;
        }

        DotData dotData = new DotData();
        dotData.setPacketCounter(mFrameNumber + 1);
        dotData.setSampleTimeFine(timestamp);
        mPrevSnapshotTimestamp = timestamp;

        return dotData;
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (DotDebugger.DEBUG) {
            Log.i("PelbeliaDotSdk", "onDescriptorWrite() - "
                    + "address = " + gatt.getDevice().getAddress() + ", "
                    + "characteristic = " + descriptor.getCharacteristic().getUuid().toString() + ", "
                    + "status = " + status);
        }

        // Most descriptor writes during init start the next step of the notification chain, and
        // those not listed here go to the extra callbacks. Failed descriptor writes are dropped,
        // which stops the chain.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_CI_RESULT_CHAR)) {
                byte[] v = descriptor.getValue();

                mCiHandler.removeAllMessages();

                // The written value tells the two CI descriptor writes apart. Enable arms the 150
                // ms timeout and starts the dump, and disable resumes with the configuration read.
                if (Arrays.equals(v, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    mCiHandler.sendEmptyMessageDelayed(CiHandler.MSG_WHAT_DUMP_CI_TIMEOUT, 150);
                    dumpCi();
                } else {
                    readConfiguration();
                }
            } else if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_BATTERY_INFO_CHAR)) {
                setDefaultMeasurementNotification();
            } else if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_MEASUREMENT_LONG_PAYLOAD_CHAR)) {
                // If the short payload characteristic exists, the mediate, short and report steps
                // run next. Otherwise the chain jumps to the DFU notification.
                BluetoothGattCharacteristic shortPayloadCharacteristic = null;
                BluetoothGattService s = gatt.getService(XSENSDOT_MEASUREMENT_SERVICE);
                if (s != null) {
                    shortPayloadCharacteristic = s
                            .getCharacteristic(XSENSDOT_MEASUREMENT_SHORT_PAYLOAD_CHAR);
                }

                if (shortPayloadCharacteristic != null) {
                    setInertialMeasurementNotification();
                } else {
                    setDfuNotification();
                }
            }  else if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_MEASUREMENT_MEDIATE_PAYLOAD_CHAR)) {
                setOrientationMeasurementNotification();
            } else if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_MEASUREMENT_SHORT_PAYLOAD_CHAR)) {
                setReportNotification();
            } else if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_CONFIGURATION_REPORT_CHAR)) {
                setDfuNotification();
            } else if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_DFU_RESULT_CHAR)) {
                // Two requests start here: the sync notification enable, and a configuration
                // control read 200 ms later that ends initialization.
                enableSynchronizationNotification();
                mInitHandler.sendEmptyMessageDelayed(InitHandler.MSG_WHAT_REQUEST_READ_CONFIG_CONTROL_DATA, 200);
            } else if (descriptor.getCharacteristic().getUuid().equals(XSENSDOT_DATA_RECORDING_INFO_CHAR)) {
                // During init, this step reports the filter profile list, the two defaults if none
                // were enumerated, and then reads the sync status. After init, the event goes to
                // the extra callbacks.
                if (mIsInitDone) {
                    passThroughOnDescriptorWrite(gatt, descriptor, status);
                } else {
                    mDeviceCb.onDotGetFilterProfileInfo(mDevice.getAddress(), getFilterProfileInfoList());
                    boolean isSuccess = readSyncStatus();
                    if (DotDebugger.DEBUG) {
                        Log.d("PelbeliaDotSdk", "readSyncStatus isSuccess " + isSuccess);
                    }
                }
            } else {
                passThroughOnDescriptorWrite(gatt, descriptor, status);
            }
        }
    }

    private void passThroughOnDescriptorWrite(BluetoothGatt gatt,
                                              BluetoothGattDescriptor descriptor,
                                              int status) {
        synchronized (LOCKER) {
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnDescriptorWrite size "
                        + mBluetoothGattCallbacks.size());
            }
            for (BluetoothGattCallback callback : mBluetoothGattCallbacks) {
                if (DotDebugger.DEBUG) {
                    Log.d("PelbeliaDotSdk", "[CALLBACK] passThroughOnDescriptorWrite "
                            + callback + ", " + callback.toString());
                }
                callback.onDescriptorWrite(gatt, descriptor, status);
            }
        }
    }

    /**
     * Posting to the main looper means the init flag, the callbacks and the PHY read all run on
     * the main thread, after the GATT callback that triggered them has returned.
     */
    private void onInitDone() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                DotDevice.this.mIsInitDone = true;
                DotDevice.this.mDeviceCb.onDotInitDone(DotDevice.this.getAddress());

                if (DotSyncManager.getInstance().isInSyncing()) {
                    DotSyncManager.getInstance().onDotInitDone(DotDevice.this.getAddress());
                }

                if (DotDevice.this.mGatt != null) {
                    // The PHY read leads to onPhyRead, which asks for the 2M PHY when the link is
                    // not already on it.
                    DotDevice.this.mGatt.readPhy();
                }
            }
        });
    }

    /**
     * Sets the total flash size
     *
     * @param capacity flash size
     */
    public void setTotalFlashSpace(int capacity) {
        // The flash figures, recording state and file list below are only stored and returned.
        // Nothing in this class reads them back or fills them from the device.
        mTotalFlashSpace = capacity;
    }

    /**
     * Set the size of used flash
     *
     * @param usedSpace The size of used flash
     */
    public void setUsedFlashSpace(int usedSpace) {
        mUsedFlashSpace = usedSpace;
    }

    /**
     * Gets the total flash size
     *
     * @return totalFlashSpace
     */
    public int getTotalFlashSpace() {
        return mTotalFlashSpace;
    }

    /**
     * Gets the size of used flash
     *
     * @return usedFlash
     */
    public int getUsedFlashSpace() {
        return mUsedFlashSpace;
    }

    /**
     * Clear the recording file information.
     */
    public void clearRecordingFileInfoList() {
        mRecordingFileInfoList.clear();
    }

    /**
     * Add the information of the recording file to the list.
     *
     * @param recordingFileInfo The recording file information.
     */
    public void addRecordingFileInfo(DotRecordingFileInfo recordingFileInfo) {
        mRecordingFileInfoList.add(recordingFileInfo);
    }

    /**
     * Get the information list of the recording file.
     *
     * @return The information list of the recording files.
     */
    public ArrayList<DotRecordingFileInfo> getRecordingFileInfoList() {
        return mRecordingFileInfoList;
    }

    /**
     * Get the recording state from Pelbelia Dot.
     *
     * @return The state of the operation.
     */
    public DotRecordingState getRecordingState() {
        return mRecordingState;
    }

    /**
     * Set the recording state.
     */
    public void setRecordingState(DotRecordingState recordingState) {
        mRecordingState = recordingState;
    }

    /**
     * 设置是否为主节点
     *
     * @param isRootDevice 是否主节点
     */
    public void setRootDevice(boolean isRootDevice) {
        mIsRootDevice = isRootDevice;
    }

    /**
     * 判断是否为主节点
     *
     * @return 是否主节点
     */
    public boolean isRootDevice() {
        return mIsRootDevice;
    }

    /**
     * Trigger the dots to start syncing
     * 发送同步命令，通过Messaging UUID发送
     * @param rootAddress 主节点设备的MAC地址
     */
    boolean startSyncing(String rootAddress) {
        // The root MAC must split into six colon-separated hex parts. A wrong count or a non-hex
        // part is logged at error level and returns false.
        String[] addressSlice = rootAddress.split(":");
        if (addressSlice.length != 6) {
            Log.e("PelbeliaDotSdk", "[startSyncing] invalid MAC address " + rootAddress);
            return false;
        }

        // The frame is 10 bytes: 2, a length of 7, the start-sync id, the six MAC octets last
        // octet first, and a checksum over the first nine bytes.
        byte[] data = new byte[10];
        data[0] = 2;
        data[1] = 7; // Length
        data[2] = SYNCING_ID_START_SYNCING; // ID
        try {
            // The MAC address is written in reversed byte order
            for (int i = 0; i < addressSlice.length; i++) {
                data[3 + i] = (byte) Integer.parseInt(addressSlice[addressSlice.length - i - 1], 16);
            }
        } catch (NumberFormatException e) {
            Log.e("PelbeliaDotSdk", "[startSyncing] invalid MAC address "
                    + rootAddress + ", " + e.getMessage());
            return false;
        }
        data[9] = checkSum(data);

        return writeCharacteristic(XSENSDOT_MESSAGING_SERVICE, XSENSDOT_MESSAGING_CONTROL_CHAR, data);
    }

    /**
     * Read acknowledgement existence.
     */
    public boolean readAck() {
        // The ack is handled in onCharacteristicRead, which passes a sync result to DotSyncManager
        // only while syncing.
        return readCharacteristic(XSENSDOT_MESSAGING_SERVICE, XSENSDOT_DATA_RECORDING_ACK_CHAR);
    }

    /**
     * Trigger the dots to stop syncing
     * 发送停止同步命令，通过Recording UUID发送
     */
    boolean stopSyncing() {
        // The frame is {2, 1, 0x02, checksum}. The outcome arrives as a sync info notification
        // with id 0x50.
        byte[] data = new byte[4];
        data[0] = 2;
        data[1] = 1; // Length
        data[2] = SYNCING_ID_STOP_SYNCING; // ID
        data[3] = checkSum(data);
        if (DotDebugger.DEBUG) {
            Log.d("PelbeliaDotSdk", "stopSyncing checkSum " + data[3]);
        }
        return writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_CONTROL_CHAR, data);
    }

    /**
     * 使能数据同步
     *
     * @return 是否向设备发送数据同步的使能指令
     */
    private boolean enableSynchronizationNotification() {
        // During init, the descriptor write for this notification lets the chain report filter
        // profiles and read the sync status.
        return enableNotification(XSENSDOT_DATA_RECORDING_SERVICE, XSENSDOT_DATA_RECORDING_INFO_CHAR);
    }

    /**
     * 发送获取数据同步状态命令，通过Recording UUID发送
     *
     * @return 是否向设备发送读取数据同步的指令
     */
    public boolean readSyncStatus() {
        // The frame is {2, 1, 0x08, checksum}. The answer arrives as a sync info notification with
        // id 0x51, which sets mIsSynced.
        byte[] data = new byte[4];
        data[0] = 2;
        data[1] = 1; // Length
        data[2] = SYNCING_ID_SYNC_STATUS; // ID
        data[3] = checkSum(data);
        if (DotDebugger.DEBUG) {
            Log.d("PelbeliaDotSdk", "readSyncStatus checkSum " + data[3]);
        }
        return writeCharacteristic(XSENSDOT_DATA_RECORDING_SERVICE,
                XSENSDOT_DATA_RECORDING_CONTROL_CHAR,
                data);
    }

    /**
     * 计算校验和，计算算法为对数组各元素求和，取其低8位，最后数组末尾用低8位求补
     *
     * @param data 需要计算的数据
     * @return 校验和
     */
    public static byte checkSum(byte[] data) {
        // Every byte except the last is added as a signed value, and the checksum is the low 8
        // bits of the negated sum, so the whole frame sums to 0 mod 256. For example, {2, 1, 8, _}
        // sums to 11, giving 0xF5, and 11 + 245 = 256.
        int sum = 0;
        int len = data.length;
        for (int i = 0; i < len - 1; i++) {
            sum += data[i];
        }

        byte checkSum = (byte) (0xFF & (-sum));
        if (DotDebugger.DEBUG) {
            Log.d("PelbeliaDotSdk", "sum " + sum
                    + ", checkSum " + checkSum + ""
                    + String.format("", checkSum));
        }
        return checkSum;
    }

    public boolean doesSupportFactoryReset() {
        // The firmware version read during init is compared with the minimum version literal by
        // DotCompatibleUtil.
        return DotCompatibleUtil.minimalSupportedVersionCheck(getFirmwareVersion(), "2.3.6");
    }

    /**
     * InitHandler runs the delayed init-end steps on the looper of the constructing thread. Its
     * removeAllMessages removes queued sync status reads.
     */
    static class InitHandler extends Handler {
        static final int MSG_WHAT_REQUEST_READ_SYNC_STATUS = 0xC9;
        static final int MSG_WHAT_REQUEST_READ_CONFIG_CONTROL_DATA = 0xCA;
        private final DotDevice mDevice;
        private static final int RETRY_ID = 1;

        InitHandler(DotDevice device) {
            mDevice = device;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A sync status read is scheduled 30 ms after a stop-sync result so the stored
                // sync flag is refreshed.
                case MSG_WHAT_REQUEST_READ_SYNC_STATUS: {
                    if (mDevice != null) {
                        mDevice.readSyncStatus();
                    }
                    break;
                }

                // This read passes false, so its result ends initialization. It is scheduled after
                // the DFU descriptor write and after a sync status result during init.
                case MSG_WHAT_REQUEST_READ_CONFIG_CONTROL_DATA: {
                    if (mDevice != null) {
                        mDevice.readConfigurationControlData(false);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        private void removeAllMessages() {
            removeMessages(MSG_WHAT_REQUEST_READ_SYNC_STATUS);
        }
    }
    
    /**
     * FilterProfileHandler requests filter profile details one index at a time. A successful
     * request does not schedule the next one; the type 7 report that answers it does. Only a
     * failed request reschedules from here.
     */
    static class FilterProfileHandler extends Handler {
        static final int MSG_WHAT_REQUEST_FILTER_PROFILE_PROPERTY = 0x01;
        private static final int RETRY_ID = 1;
        private final DotDevice mDevice;
        /**
         * The outer class resets this index to 0 when a type 6 report starts a new enumeration.
         */
        private byte mCurrentFilterProfileIndex;
        
        FilterProfileHandler(DotDevice device) {
            mDevice = device;
            mCurrentFilterProfileIndex = 0;
        }
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_REQUEST_FILTER_PROFILE_PROPERTY: {
                    // At index 0 the list is cleared, including any defaults seeded by
                    // getFilterProfileInfoList, so the enumeration rebuilds it from scratch.
                    if (mCurrentFilterProfileIndex == 0) {
                        mDevice.mFilterProfileInfoList.clear();
                    }

                    if (DotDebugger.DEBUG) {
                        Log.d("PelbeliaDotSdk", "CurrentFilterProfileIndex " + mCurrentFilterProfileIndex
                                + ", size " + mDevice.getTotalNumberOfFilterProfiles());
                    }

                    if (mCurrentFilterProfileIndex < mDevice.getTotalNumberOfFilterProfiles()) {
                        boolean isSuccess = mDevice.getFilterProfileInfo(mCurrentFilterProfileIndex);
                        if (DotDebugger.DEBUG) {
                            Log.d("PelbeliaDotSdk", "GetFilterProfileProperty isSuccess " + isSuccess);
                        }
                        if (isSuccess) {
                            mCurrentFilterProfileIndex++;
                        } else {
                            // A failed request is retried once after 30 ms, with arg2 marking the
                            // retry. If the retry also fails, an empty placeholder keeps the
                            // indices aligned, and the next index is tried 60 ms later.
                            boolean isRetry = msg.arg2 == RETRY_ID;
                            if (isRetry) {
                                // Retry failed, add an empty profile and move on
                                FilterProfileInfo property = new FilterProfileInfo();
                                property.setIndex(mDevice.mFilterProfileInfoList.size());
                                mDevice.mFilterProfileInfoList.add(property);
                                mCurrentFilterProfileIndex++;
                                sendEmptyMessageDelayed(MSG_WHAT_REQUEST_FILTER_PROFILE_PROPERTY, 60);
                            } else {
                                Message message = Message.obtain();
                                message.what = MSG_WHAT_REQUEST_FILTER_PROFILE_PROPERTY;
                                message.arg2 = RETRY_ID;
                                sendMessageDelayed(message, 30);
                            }
                        }
                    } else {
                        // When the index reaches the count, the finished list is reported and a
                        // sync status read is sent.
                        mDevice.mDeviceCb.onDotGetFilterProfileInfo(
                                mDevice.getAddress(), mDevice.mFilterProfileInfoList);
                        boolean isSuccess = mDevice.readSyncStatus();
                        if (DotDebugger.DEBUG) {
                            Log.d("PelbeliaDotSdk", "readSyncStatus isSuccess " + isSuccess);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        private void removeAllMessages() {
            removeMessages(MSG_WHAT_REQUEST_FILTER_PROFILE_PROPERTY);
        }
    }

    /**
     * CiHandler provides the two CI timeouts. Both reset mCiLength before continuing the chain.
     */
    static class CiHandler extends Handler {
        static final int MSG_WHAT_READ_CI_TIMEOUT = 1;
        static final int MSG_WHAT_DUMP_CI_TIMEOUT = 2;
        private DotDevice mDevice;

        CiHandler(DotDevice service) {
            mDevice = service;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // No CI read answer arrived within 500 ms, so CI is skipped and the main
                // configuration read starts.
                case MSG_WHAT_READ_CI_TIMEOUT: {
                    mDevice.mCiLength = -1;
                    mDevice.readConfiguration();
                    break;
                }

                // No CI chunk arrived for 150 ms, so the dump is treated as finished and CI is
                // cleared. The clear write's echo then turns notification off.
                case MSG_WHAT_DUMP_CI_TIMEOUT: {
                    mDevice.mCiLength = -1;
                    mDevice.clearCi();
                    break;
                }
                default:
                    break;
            }
        }

        private void removeAllMessages() {
            removeMessages(MSG_WHAT_READ_CI_TIMEOUT);
            removeMessages(MSG_WHAT_DUMP_CI_TIMEOUT);
        }
    }
}
