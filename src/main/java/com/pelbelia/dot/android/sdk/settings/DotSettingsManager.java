/*
 * Stateless static helper; isResetCommand never reads its argument, so any characteristic, null
 * included, gives false.
 */
package com.pelbelia.dot.android.sdk.settings;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Device settings commands sent over the recording control characteristic.
 */
public class DotSettingsManager {
    /**
     * Whether a written characteristic carried a factory reset command. Nothing in this SDK sends
     * one, so no write is one.
     */
    public static boolean isResetCommand(BluetoothGattCharacteristic characteristic) {
        return false;
    }
}
