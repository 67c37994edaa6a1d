/*
 * Keeps one DotDevice per Bluetooth address, created on first connect with this object as its
 * callback, so every device event comes back here. Connection changes are matched to a listed
 * device and published through LiveData from whatever thread they arrive on. Samples go straight
 * to whichever DataChangeInterface is set at that moment. Measuring and root state are stored as
 * flags and pushed to each listed sensor, but only connected sensors are started or stopped. The
 * stored mode, -1 until setMeasurementMode runs, is written to each device just before it starts.
 */
package it.dorriza.euleriaapp.viewmodels;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.pelbelia.dot.android.sdk.events.DotData;
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback;
import com.pelbelia.dot.android.sdk.models.DotDevice;
import com.pelbelia.dot.android.sdk.models.FilterProfileInfo;

import java.util.ArrayList;

import it.dorriza.euleriaapp.interfaces.DataChangeInterface;

/**
 * The kit's sensors, shared by the screens of one activity: connects and disconnects them, starts
 * and stops their measuring, and is their DotDeviceCallback, handing each sample to the
 * DataChangeInterface and each connection change to getConnectionChangedDevice()'s observers.
 */
public class SensorViewModel extends ViewModel implements DotDeviceCallback {
    private static final String TAG = SensorViewModel.class.getSimpleName();

    /**
     * Grows through connectSensor and shrinks only through removeDevice; a disconnected device
     * stays here and is reused on the next connect.
     */
    private final ArrayList<DotDevice> mSensorList = new ArrayList<>();
    /**
     * Carries the DotDevice itself, not the reported state, so observers read whatever state the
     * object holds when they look.
     */
    private final MutableLiveData<DotDevice> mConnectionChangedDevice = new MutableLiveData<>();
    /**
     * Null until a screen sets it; samples that arrive while it is null are dropped.
     */
    private DataChangeInterface mDataChangeCallback;
    private boolean mMeasurement = false;
    private int mMeasurementMode = -1;
    private boolean mRootDevice = false;
    private boolean mStreaming = false;

    /** The kit's two sensor addresses, "" until a kit is chosen. */
    private String btAddress1 = "";
    private String btAddress2 = "";

    /** Addresses of the kit's sensors in order (first, second). */
    public ArrayList<String> mSensorAddresses = new ArrayList<>();

    /**
     * Returns the copy held in the owner's ViewModelStore, creating it on the first call, so
     * callers with the same owner share sensors and callbacks.
     */
    public static SensorViewModel getInstance(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner).get(SensorViewModel.class);
    }

    public String getBtAddress1() {
        return btAddress1;
    }

    public void setBtAddress1(String address) {
        btAddress1 = address;
    }

    public String getBtAddress2() {
        return btAddress2;
    }

    public void setBtAddress2(String address) {
        btAddress2 = address;
    }

    /**
     * Linear scan with an exact, case-sensitive address match; returns null for a null or unknown
     * address.
     */
    public DotDevice getSensor(String address) {
        if (address == null) {
            return null;
        }
        for (DotDevice device : mSensorList) {
            if (address.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    public ArrayList<DotDevice> getAllSensors() {
        return mSensorList;
    }

    /**
     * Reuses the listed DotDevice for a known address, so repeated connects never add a second
     * entry.
     */
    public void connectSensor(Context context, BluetoothDevice device) {
        DotDevice sensor = getSensor(device.getAddress());
        if (sensor == null) {
            sensor = new DotDevice(context, device, this);
            mSensorList.add(sensor);
        }
        sensor.connect();
    }

    public void disconnectSensor(String address) {
        DotDevice sensor = getSensor(address);
        if (sensor != null) {
            sensor.disconnect();
        }
    }

    public void disconnectAllSensors() {
        // Loops over a snapshot, so changes to mSensorList made while disconnecting cannot break
        // the iteration.
        for (DotDevice device : new ArrayList<>(mSensorList)) {
            device.disconnect();
        }
    }

    /**
     * Only takes the device off the list; it is not disconnected here.
     */
    public void removeDevice(String address) {
        DotDevice sensor = getSensor(address);
        if (sensor != null) {
            mSensorList.remove(sensor);
        }
    }

    /** True when there are sensors and all of them are connected. */
    public boolean checkConnection() {
        if (mSensorList.isEmpty()) {
            return false;
        }
        for (DotDevice device : mSensorList) {
            if (device.getConnectionState() != DotDevice.CONN_STATE_CONNECTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns "" both for an unknown address and for a device with no tag, never null.
     */
    public String getTag(String address) {
        DotDevice sensor = getSensor(address);
        String tag = sensor == null ? null : sensor.getTag();
        return tag == null ? "" : tag;
    }

    public DataChangeInterface getDataChangeCallback() {
        return mDataChangeCallback;
    }

    public void setDataChangeCallback(DataChangeInterface callback) {
        mDataChangeCallback = callback;
    }

    public LiveData<DotDevice> getConnectionChangedDevice() {
        return mConnectionChangedDevice;
    }

    public boolean getMeasurement() {
        return mMeasurement;
    }

    /** Starts (true) or stops (false) measuring on every connected sensor, in the current mode. */
    public void setMeasurement(boolean measurement) {
        // Stored even when no sensor is connected, so getMeasurement can be true while nothing
        // measures.
        mMeasurement = measurement;
        for (DotDevice device : mSensorList) {
            setMeasuring(device, measurement);
        }
    }

    /**
     * Leaves mMeasurement unchanged, so the shared flag may differ from this one sensor's state.
     */
    public void setMeasurementSingleDevice(boolean measurement, String address) {
        DotDevice sensor = getSensor(address);
        if (sensor != null) {
            setMeasuring(sensor, measurement);
        }
    }

    private void setMeasuring(DotDevice device, boolean measurement) {
        // Sensors that are not connected are skipped, and nothing here starts them later when they
        // reconnect.
        if (device.getConnectionState() != DotDevice.CONN_STATE_CONNECTED) {
            return;
        }
        if (measurement) {
            // setMeasurementMode only stores the mode; the mode reaches a device here, at its next
            // start.
            device.setMeasurementMode(mMeasurementMode);
            device.startMeasuring();
        } else {
            device.stopMeasuring();
        }
    }

    public int getMeasurementMode() {
        return mMeasurementMode;
    }

    public void setMeasurementMode(int mode) {
        mMeasurementMode = mode;
    }

    public boolean getRootDevice() {
        return mRootDevice;
    }

    /** true makes the kit's first sensor the root of a sync; false clears the root. */
    public void setRootDevice(boolean rootDevice) {
        mRootDevice = rootDevice;
        for (int i = 0; i < mSensorList.size(); i++) {
            // Only index 0 can get true; for example, two sensors and true set the first as root
            // and the second false. List order is the order in which sensors were first added.
            mSensorList.get(i).setRootDevice(rootDevice && i == 0);
        }
    }

    public void updateStreamingStatus(boolean streaming) {
        mStreaming = streaming;
    }

    private void notifyConnectionChanged(String address) {
        DotDevice sensor = getSensor(address);
        // Events for an address that is no longer listed, for example after removeDevice, are
        // ignored.
        if (sensor == null) {
            return;
        }
        // LiveData.setValue is allowed only on the main thread, so calls from other threads use
        // postValue, which delivers later and keeps only the latest of several quick posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mConnectionChangedDevice.setValue(sensor);
        } else {
            mConnectionChangedDevice.postValue(sensor);
        }
    }

    @Override
    public void onDotConnectionChanged(String address, int state) {
        Log.i(TAG, "onDotConnectionChanged() - address = " + address + ", state = " + state);
        notifyConnectionChanged(address);
    }

    @Override
    public void onDotServicesDiscovered(String address, int status) {
    }

    @Override
    public void onDotInitDone(String address) {
        Log.i(TAG, "onDotInitDone() - address = " + address);
    }

    @Override
    public void onDotFilterProfileUpdate(String address, int profileIndex) {
    }

    @Override
    public void onDotTagChanged(String address, String tag) {
    }

    @Override
    public void onDotBatteryChanged(String address, int status, int percent) {
        Log.i(TAG, "onDotBatteryChanged() - address = " + address + ", percent = " + percent);
    }

    @Override
    public void onDotOutputRateUpdate(String address, int updatingState) {
    }

    @Override
    public void onDotDataChanged(String address, DotData dotData) {
        // Runs on the thread the SDK calls back on, with no hop to the main thread.
        if (mDataChangeCallback != null) {
            mDataChangeCallback.onDataChanged(address, dotData);
        }
    }

    @Override
    public void onDotButtonClicked(String address, long timestamp) {
    }

    @Override
    public void onDotFirmwareVersionRead(String address, String firmwareVersion) {
    }

    @Override
    public void onDotPowerSavingTriggered(String address) {
    }

    @Override
    public void onSyncStatusUpdate(String address, boolean isSyncOpen) {
    }

    @Override
    public void onDotGetFilterProfileInfo(String address, ArrayList<FilterProfileInfo> infoList) {
    }

    @Override
    public void onReadRemoteRssi(String address, int rssi) {
    }
}
