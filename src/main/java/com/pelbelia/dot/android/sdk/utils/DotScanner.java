/*
 * Wraps the adapter's LE scanner. startScan stops any earlier scan and then scans with the chosen
 * mode, and each result is re-posted to the main looper and passed on with its RSSI. mScanner
 * marks an active scan; stopScan clears it and drops queued results.
 */
package com.pelbelia.dot.android.sdk.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback;

/**
 * Scans for Dots with the BLE scanner and reports each advertisement to the callback on the main thread.
 */
public class DotScanner {
    private final Context mContext;
    private final DotScannerCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Read only when startScan builds its settings, so a change made during a scan takes effect at
     * the next start.
     */
    private int mScanMode = ScanSettings.SCAN_MODE_BALANCED;
    private BluetoothLeScanner mScanner;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Drops results that arrive after stopScan has cleared mScanner.
                    if (mScanner != null) {
                        mCallback.onDotScanned(result.getDevice(), result.getRssi());
                    }
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is only logged, and only with debug on; the callback is not told, and
            // mScanner stays set.
            if (DotDebugger.DEBUG) {
                Log.d("PelbeliaDotSdk", "onScanFailed " + errorCode);
            }
        }
    };

    public DotScanner(Context context, DotScannerCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void setScanMode(int scanMode) {
        mScanMode = scanMode;
    }

    public boolean startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // false means no scan was started: there is no adapter, Bluetooth is off, or there is no
        // LE scanner.
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        stopScan();
        mScanner = scanner;
        ScanSettings settings = new ScanSettings.Builder().setScanMode(mScanMode).build();
        // A null filter list reports every advertiser, so the callback has to pick out the sensors
        // itself.
        scanner.startScan(null, settings, mScanCallback);
        return true;
    }

    public void stopScan() {
        if (mScanner != null) {
            mScanner.stopScan(mScanCallback);
            mScanner = null;
        }
        // Removes every pending post on this handler, which carries only scan results.
        mHandler.removeCallbacksAndMessages(null);
    }
}
