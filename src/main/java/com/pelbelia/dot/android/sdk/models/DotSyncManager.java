/*
 * Runs one synchronization round across a set of DotDevice objects held in a single shared
 * instance. Callers build the device list or pass one in, then call a public startSyncing with a
 * request code. That call marks the round busy, stops measuring on connected devices and posts a
 * start message to a handler on the main looper. The handler sends the sync command to the root
 * device first, then to every non-root device with the root's address, and schedules a forced
 * disconnect and a timeout. Device callbacks write per-address results into a map guarded by
 * LOCKER. Once the map covers every device, or the timeout fills in the gaps, onSyncingDone
 * reports the outcome and clears the busy flag.
 */
package com.pelbelia.dot.android.sdk.models;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback;
import com.pelbelia.dot.android.sdk.interfaces.DotSyncDebugCallback;
import com.pelbelia.dot.android.sdk.utils.DotDebugger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * It will use as a manager of synchronization object.
 */
public class DotSyncManager {

    private static final String TAG = DotSyncManager.class.getSimpleName();
    /**
     * Added to the device count to form the progress denominator, so results alone never reach
     * 100; with 2 devices there are 3 steps, and 2 results give 66.
     */
    private static final int EXTRA_SYNCING_STEPS = 1;
    /**
     * Timeout in milliseconds (49000), posted only after all sync commands have been sent.
     */
    private static final int SYNCING_TIMEOUT = 42000 + 7000;
    /**
     * Guards the contents of mDeviceList and mSyncingResultMap; this is a separate monitor from
     * the instance lock taken by the synchronized methods.
     */
    private static final Object LOCKER = new Object();

    /**
     * Created eagerly, so the constructor runs on whichever thread first loads this class.
     */
    private static DotSyncManager sSyncManager = new DotSyncManager();
    private TaskHandler mTaskHandler;
    private DotSyncCallback mCallback;
    private DotSyncDebugCallback mDebugCallback;

    private ArrayList<DotDevice> mDeviceList = new ArrayList<>();
    /**
     * Keyed by device address, so a repeated address counts once; the round completes when its
     * size equals the device list size.
     */
    private HashMap<String, Boolean> mSyncingResultMap = new HashMap<>();
    /**
     * Set only by the public startSyncing methods and cleared only in onSyncingDone; it blocks
     * list edits and lets the handler drop stale messages.
     */
    private boolean mIsInSyncingProgress = false;
    /**
     * Last percent reported; it only grows within a round and is reset to 0 at start and when
     * done.
     */
    private int mCurrentProgress;
    /**
     * Echoed back unchanged in every callback of the round.
     */
    private int mRequestCode;

    private DotSyncManager() {
        // Prepares a looper for the calling thread if it has none, but the handler is always bound
        // to the main looper, so every queued step runs on the main thread.
        if (Looper.myLooper() == null) Looper.prepare();
        mTaskHandler = new TaskHandler(Looper.getMainLooper());
    }

    /**
     * Get the instance of DotSyncManager.
     *
     * @return DotSyncManager
     */
    public static DotSyncManager getInstance(DotSyncCallback callback) {
        // Replaces the callback on the shared instance, so the most recent caller receives all
        // later events.
        sSyncManager.setSyncCallback(callback);
        return sSyncManager;
    }

    /**
     * This method use to set callback for receiving the result of syncing progress or result.
     *
     * @param callback DotSyncCallback
     */
    private void setSyncCallback(DotSyncCallback callback) {
        mCallback = callback;
    }

    /**
     * This method use to set callback for receiving the debug result of syncing progress or result.
     *
     * @param callback DotSyncDebugCallback
     */
    public void setSyncDebugCallback(DotSyncDebugCallback callback) {
        mDebugCallback = callback;
    }

    /**
     * Get the singleton instance.
     *
     * @return DotSyncManager
     */
    static DotSyncManager getInstance() {
        // Returns the instance without touching the callback; the handler and package code use
        // this form.
        return sSyncManager;
    }

    /**
     * This method will clean the selected devices.
     *
     * @return True: clean completed, False: fail to clean.
     */
    public synchronized boolean clearLastSynchronizedDevices() {
        boolean result = false;

        // Clearing is refused while a round runs, because the handler and result checks iterate
        // this list.
        if (mIsInSyncingProgress) {
            return result;
        }

        synchronized (LOCKER) {
            mDeviceList.clear();
            mSyncingResultMap.clear();
        }

        result = true;
        return result;
    }

    /**
     * It will add one device to be selected.
     *
     * @param device Bluetooth device.
     * @return True: add one successfully, false: fail to add.
     */
    public synchronized boolean addSyncingDevice(DotDevice device) {
        boolean result = false;
        // No duplicate check is made; a device added twice is sent commands twice.
        if (mIsInSyncingProgress) {
            return result;
        }

        synchronized (LOCKER) {
            mDeviceList.add(device);
        }

        result = true;
        return result;
    }

    /**
     * Starts a round with the device list built by addSyncingDevice; returns false if a round is
     * already running.
     */
    public synchronized boolean startSyncing(int requestCode) {
        boolean result = false;
        // syncing is already in progress
        if (mIsInSyncingProgress) {
            return result;
        }

        mIsInSyncingProgress = true;
        mRequestCode = requestCode;

        // Drops queued read-ack, timeout and countdown messages left from an earlier round.
        mTaskHandler.removeAllMessages();
        mCurrentProgress = 0;

        synchronized (LOCKER) {
            mSyncingResultMap.clear();
        }

        // Blocks the caller for about 20 ms per connected device; the sync commands themselves go
        // out later on the main thread.
        stopAllMeasuring();
        mTaskHandler.sendEmptyMessageDelayed(TaskHandler.MSG_WHAT_START_SYNCING, 100);
        result = true;
        return result;
    }

    /**
     * Start syncing with preset device list, send CMD via main thread and register time out for
     * protection.
     *
     * @return True: start syncing successfully, false: fail to start.
     */
    public synchronized boolean startSyncing(ArrayList<DotDevice> deviceList, int requestCode) {
        boolean result = false;
        // syncing is already in progress
        if (mIsInSyncingProgress) {
            return result;
        }

        mIsInSyncingProgress = true;
        mRequestCode = requestCode;

        mTaskHandler.removeAllMessages();

        mCurrentProgress = 0;

        synchronized (LOCKER) {
            mDeviceList.clear();
            // Copies the elements of the passed list, so later changes to the caller's list do not
            // affect this round.
            mDeviceList.addAll(deviceList);
            mSyncingResultMap.clear();
        }

        stopAllMeasuring();
        mTaskHandler.sendEmptyMessageDelayed(TaskHandler.MSG_WHAT_START_SYNCING, 100);
        result = true;
        return result;
    }

    /**
     * Sends stop-measuring only to devices whose connection state is 2, pausing 20 ms after each;
     * failures are logged but do not stop the round.
     */
    private synchronized void stopAllMeasuring() {
        ArrayList<DotDevice> deviceList = mDeviceList;

        if (deviceList.size() == 0) {
            Log.e(TAG, "[stopAllMeasuring] device list = 0");
            return;
        }

        for (DotDevice device : deviceList) {
            // 2 = connected
            if (device.getConnectionState() == 2) {
                // invoke sending stop measuring command
                boolean isSuccess = device.stopMeasuring();
                SystemClock.sleep(20);
                if (!isSuccess) {
                    Log.e(TAG, "[stopAllMeasuring] send CMD failed, address " + device.getAddress());
                }
            }
        }
    }

    /**
     * Start + enable Syncing procedure.
     *
     * @return True: start successfully, false: fail to start.
     */
    private synchronized boolean startSyncing() {
        // Runs on the main thread from MSG_WHAT_START_SYNCING. With an empty list, onSyncingDone
        // sees 0 successes out of 0 devices and reports success.
        ArrayList<DotDevice> deviceList = mDeviceList;

        if (deviceList.size() == 0) {
            Log.e(TAG, "[startSyncing] device list = 0");
            onSyncingDone(initSyncingResultMap());
            return false;
        }

        boolean isSuccess = false;
        // First progress call of a round: with mCurrentProgress 0 it starts the one-second
        // countdown and reports 2 percent.
        onSyncingProgress();

        // Stays empty when no device reports itself as root, which aborts the round below.
        String rootAddress = "";
        // 先找 root address 聯繫
        for (DotDevice device : deviceList) {
            // Only the first root device found is used, because the loop breaks after it.
            if (device.isRootDevice()) {
                rootAddress = device.getAddress();
                isSuccess = device.startSyncing(rootAddress);

                Log.d(TAG, "[startSyncing] root device " + rootAddress);

                if (mCallback != null) {
                    mCallback.onSyncingStarted(rootAddress, isSuccess, mRequestCode);
                }

                if (!isSuccess) {
                    Log.e(TAG, "[startSyncing] root send CMD failed, address " + rootAddress);
                    // A failed command is recorded as a false result, which still counts toward
                    // completion.
                    onSyncingResult(rootAddress, false);
                    onSyncingProgress();
                }

                SystemClock.sleep(100);
                break;
            }
        }

        // With no root, every device is marked false and the round ends; onSyncingDone also
        // removes the countdown message started above.
        if (rootAddress.isEmpty()) {
            Log.e(TAG, "[startSyncing] no root device");
            onSyncingDone(initSyncingResultMap());
            return false;
        }

        // 再找出 slave address 聯繫
        for (DotDevice device : deviceList) {
            if (!device.isRootDevice()) {
                String address = device.getAddress();
                // Each non-root device is told the root's address.
                isSuccess = device.startSyncing(rootAddress);

                Log.d(TAG, "[startSyncing] device " + address);

                if (mCallback != null) {
                    mCallback.onSyncingStarted(address, isSuccess, mRequestCode);
                }

                if (!isSuccess) {
                    Log.e(TAG, "[startSyncing] send CMD failed, address " + address);
                    onSyncingResult(address, false);
                    onSyncingProgress();
                }
            }
        }

        //Force disconnect here.
        mTaskHandler.sendEmptyMessageDelayed(TaskHandler.MSG_WHAT_DISCONNECT, 1000);
        // The timeout ends the round with failures for any device that never reported a result.
        mTaskHandler.sendEmptyMessageDelayed(TaskHandler.MSG_WHAT_SYNCING_TIMEOUT, SYNCING_TIMEOUT);
        // Reflects only the last command sent, not the whole list.
        return isSuccess;
    }

    /**
     * Stop syncing procedure on first select list.
     *
     * @return True: all devices stopped successfully, false: fail to stop.
     */
    public synchronized boolean stopSyncing() {
        // Stops the devices of the current round's list.
        return stopSyncing(mDeviceList);
    }

    /**
     * Stop syncing procedure on device list.
     *
     * @param devices list.
     * @return True: all devices stopped successfully, false: fail to stop.
     */
    public synchronized boolean stopSyncing(ArrayList<DotDevice> devices) {
        // Holds LOCKER for the whole loop, including the sleeps. A failed stop is retried once
        // after 30 ms. Disconnected devices are reported as failed stops without a command. An
        // empty list returns true, because 0 equals 0.
        synchronized (LOCKER) {
            int count = 0;
            for (DotDevice device : devices) {
                String address = device.getAddress();
                // 2 = connected
                if (device.getConnectionState() == 2) {
                    boolean isSuccess = device.stopSyncing();
                    if (!isSuccess) {
                        SystemClock.sleep(30);
                        isSuccess = device.stopSyncing();
                    }

                    if (isSuccess) {
                        count++;
                    } else {
                        if (mCallback != null) {
                            mCallback.onSyncingStopped(address, false, mRequestCode);
                        }
                    }

                    SystemClock.sleep(30);
                } else {
                    if (mCallback != null) {
                        mCallback.onSyncingStopped(address, false, mRequestCode);
                    }
                }
            }

            return count == devices.size();
        }
    }

    /**
     * Callback by DotDevice when the action stopSync() is finished.
     */
    void onSyncingStopped(String address, boolean isSuccess) {
        // Relays a device's asynchronous stop outcome with the current request code.
        if (mCallback != null) {
            mCallback.onSyncingStopped(address, isSuccess, mRequestCode);
        }
    }

    /**
     * Resets the shared map and marks every listed device false, then returns that same map object
     * rather than a copy.
     */
    private HashMap<String, Boolean> initSyncingResultMap() {
        synchronized (LOCKER) {
            mSyncingResultMap.clear();

            for (DotDevice xsDevice : mDeviceList) {
                mSyncingResultMap.put(xsDevice.getAddress(), false);
            }
        }

        return mSyncingResultMap;
    }

    public boolean isInSyncing() {
        // Read without locking; the handler checks it before acting on any message.
        return mIsInSyncingProgress;
    }

    /**
     * Callback from receiving the notify of initial config.
     */
    void onDotInitDone(String address) {
        Log.d(TAG, "[onPelbeliaDotInitDone] address " + address);
        DotDevice xsDevice = findDevice(address);

        // Unknown addresses are ignored, so no acknowledgement read is queued for them.
        if (xsDevice == null) return;

        // continue to read the acknowledgement
        Message message = Message.obtain();
        message.what = TaskHandler.MSG_WHAT_READ_ACK;
        message.obj = xsDevice;
        // The read happens 30 ms later on the main thread, and only if a round is still in
        // progress.
        mTaskHandler.sendMessageDelayed(message, 30);
    }

    /**
     * Callback from receiving the notify of syncing result.
     */
    void onDotSyncingDone(String address, int result, int sampleCounter) {
        Log.d(TAG, "[onPelbeliaDotSyncingDone] address " + address + ", result " + result);
        // Results that arrive outside a round are ignored.
        if (!mIsInSyncingProgress) {
            return;
        }
        // result 0 means success
        onSyncingResult(address, result == 0);

        Log.d(TAG, "[onPelbeliaDotSyncingDone] syncing result size " + mSyncingResultMap.size() +
                ", device size " + mDeviceList.size());

        if (mDebugCallback != null) {
            mDebugCallback.onSyncingResultCode(address, result, sampleCounter, mRequestCode);
        }

        // Completion is decided by map size alone, so entries for addresses not in the list also
        // count.
        if (mSyncingResultMap.size() == mDeviceList.size()) {
            onSyncingDone(mSyncingResultMap);
        }
    }

    /**
     * Returns the first device whose address equals the given one, or null; the address must be
     * non-null because equals is called on it.
     */
    private DotDevice findDevice(String address) {
        DotDevice xsDevice = null;

        synchronized (LOCKER) {
            for (DotDevice device : mDeviceList) {
                if (address.equals(device.getAddress())) {
                    xsDevice = device;
                    break;
                }
            }
        }
        return xsDevice;
    }

    /**
     * The whole step is skipped when no callback is set, and so is starting the countdown. With 3
     * devices there are 4 steps: 0 results gives 0, which is below 25, so progress becomes the
     * last value plus 2 on each tick; 1 result gives 25; all 3 give 75. The value is kept only if
     * it is larger than the last one.
     */
    private void onSyncingProgress() {
        if (mCallback != null) {
            if (mCurrentProgress == 0) {
                mTaskHandler.sendEmptyMessageDelayed(TaskHandler.MSG_WHAT_SYNCING_TIME_COUNTDOWN, 1000);
            }

            int percent = 0;
            int totalStep = mDeviceList.size() + EXTRA_SYNCING_STEPS;
            percent += (mSyncingResultMap.size() * 100) / totalStep;

            if (percent > 100) {
                percent = 100;
            } else if (percent < (100 / totalStep)) {
                percent = mCurrentProgress + 2;
            }

            if (percent > mCurrentProgress) {
                mCurrentProgress = percent;
            }

            mCallback.onSyncingProgress(mCurrentProgress, mRequestCode);
        }
    }

    /**
     * Overwrites any earlier result for the address and updates progress before reporting the
     * per-device result.
     */
    private void onSyncingResult(String address, boolean isSuccess) {
        synchronized (LOCKER) {
            mSyncingResultMap.put(address, isSuccess);
        }

        onSyncingProgress();

        if (mCallback != null) {
            mCallback.onSyncingResult(address, isSuccess, mRequestCode);
        }
    }

    /**
     * Counts true entries; the round succeeds only if that count equals the device list size. On
     * failure, connected devices that either succeeded or report themselves synced are told to
     * stop syncing. The busy flag and pending messages are cleared even when no callback is set.
     */
    private void onSyncingDone(HashMap<String, Boolean> syncingResultMap) {
        if (mCallback != null) {
            int count = 0;
            Set<Map.Entry<String, Boolean>> set = syncingResultMap.entrySet();
            Iterator<Map.Entry<String, Boolean>> iterator = set.iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator.next();
                Boolean isSuccess = entry.getValue();
                if (isSuccess != null && isSuccess) {
                    count++;
                }
            }

            boolean isSuccess = count == mDeviceList.size();
            Log.d(TAG, "[onSyncingDone] isSuccess " + isSuccess + ", successCount " + count + ", size " + syncingResultMap.size());

            if (!isSuccess) {
                for (DotDevice device : mDeviceList) {
                    // connected and success to sync, stop PL
                    if (device != null && device.getConnectionState() == 2) {
                        Boolean isSyncingSuccess = syncingResultMap.get(device.getAddress());
                        if ((isSyncingSuccess != null && isSyncingSuccess) || device.isSynced()) {
                            boolean isStopSuccess = device.stopSyncing();
                            if (DotDebugger.DEBUG) {
                                Log.d(TAG, "[onSyncingDone] " + device.getAddress() + ", stop pipeline " + isStopSuccess);
                            }
                        }
                    }
                }
            }

            mCallback.onSyncingDone(syncingResultMap, isSuccess, mRequestCode);
        }

        mIsInSyncingProgress = false;
        mCurrentProgress = 0;
        mTaskHandler.removeAllMessages();
    }

    /**
     * This method will notify the syncing result to application when time out.
     */
    private void onSyncingTimeout() {
        // Devices without a result are marked false; results already recorded are kept.
        synchronized (LOCKER) {
            for (DotDevice device : mDeviceList) {
                String address = device.getAddress();
                Boolean isSuccess = mSyncingResultMap.get(device.getAddress());
                if (isSuccess == null) {
                    mSyncingResultMap.put(address, false);
                }
            }
        }

        onSyncingDone(mSyncingResultMap);
    }

    /**
     * Static nested handler that reaches the manager through the package-level getInstance; it
     * runs on the main looper.
     */
    static class TaskHandler extends Handler {
        static final int MSG_WHAT_START_SYNCING = 0x01;
        static final int MSG_WHAT_READ_ACK = 0x02;
        static final int MSG_WHAT_SYNCING_TIMEOUT = 0x03;
        static final int MSG_WHAT_SYNCING_TIME_COUNTDOWN = 0x04;
        static final int MSG_WHAT_DISCONNECT = 0x05;

        /**
         * Value placed in arg1 to mark the second and last read-ack attempt.
         */
        private static final int RETRY_ID = 0x01;

        TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message that arrives after the round has ended clears the pending messages and
            // is dropped, so the start message only works because the busy flag is set before it
            // is posted.
            if (!DotSyncManager.getInstance().isInSyncing()) {
                removeAllMessages();
                return;
            }

            switch (msg.what) {
                // start syncing action
                case MSG_WHAT_START_SYNCING:
                    DotSyncManager.getInstance().startSyncing();
                    break;

                // read the acknowledgement, retry once on failure
                case MSG_WHAT_READ_ACK:
                    DotDevice device = (DotDevice) msg.obj;

                    if (device != null) {
                        String address = device.getAddress();
                        // A successful read only advances progress; the device's result is
                        // expected later through onDotSyncingDone.
                        boolean isSuccess = device.readAck();
                        Log.d(TAG, "[MSG_WHAT_READ_ACK] address " + device.getAddress() + ", isSuccess " + isSuccess);

                        if (isSuccess) {
                            DotSyncManager.getInstance().onSyncingProgress();
                        } else {
                            boolean isRetry = msg.arg1 == RETRY_ID;

                            if (isRetry) {
                                Log.d(TAG, "[MSG_WHAT_READ_ACK] retry address " +
                                        device.getAddress() + ", isSuccess false");
                                // A second failure records the device as failed, which counts
                                // toward completion.
                                DotSyncManager.getInstance().onSyncingResult(address, false);
                            } else {
                                // A new message is obtained because the one being handled is
                                // recycled by the looper after dispatch.
                                msg = Message.obtain();
                                msg.what = MSG_WHAT_READ_ACK;
                                msg.obj = device;
                                msg.arg1 = RETRY_ID;
                                sendMessageDelayed(msg, 30);
                            }
                        }
                    }
                    break;

                // syncing done as timeout
                case MSG_WHAT_SYNCING_TIMEOUT:
                    Log.d(TAG, "Syncing timeout");
                    DotSyncManager.getInstance().onSyncingTimeout();
                    break;

                case MSG_WHAT_SYNCING_TIME_COUNTDOWN:
                    DotSyncManager.getInstance().onSyncingProgress();
                    // Reposts itself every second, so progress keeps rising until
                    // removeAllMessages runs.
                    sendEmptyMessageDelayed(MSG_WHAT_SYNCING_TIME_COUNTDOWN, 1000);
                    break;

                case MSG_WHAT_DISCONNECT:
                    // Posted one second after the sync commands, this disconnects every listed
                    // device, whatever its result.
                    synchronized (LOCKER) {
                        ArrayList<DotDevice> deviceList = DotSyncManager.getInstance().mDeviceList;
                        for (DotDevice device2 : deviceList) {
                            device2.disconnect();
                        }
                    }
                    break;
            }
        }

        /**
         * Removes only read-ack, timeout and countdown messages; queued start or disconnect
         * messages stay queued but are dropped by the busy check once the round has ended.
         */
        private void removeAllMessages() {
            removeMessages(MSG_WHAT_READ_ACK);
            removeMessages(MSG_WHAT_SYNCING_TIMEOUT);
            removeMessages(MSG_WHAT_SYNCING_TIME_COUNTDOWN);
        }
    }
}
