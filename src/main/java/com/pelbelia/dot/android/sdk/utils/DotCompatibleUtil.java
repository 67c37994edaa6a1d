/*
 * Stateless static checks. The firmware check runs the general dotted-number comparison against
 * the fixed minimum, and the heading-reset check looks up a service and characteristic in an
 * already discovered gatt.
 */
package com.pelbelia.dot.android.sdk.utils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * Firmware and feature compatibility checks for a connected Dot.
 */
public class DotCompatibleUtil {
    /**
     * Firmware from this version on sends the payload layouts parsed by DotParser's current parsers.
     */
    private static final String MINIMAL_COMPATIBLE_VERSION = "2.0.0";

    public static boolean isCompatibleFirmwareVersion(String version) {
        return minimalSupportedVersionCheck(version, MINIMAL_COMPATIBLE_VERSION);
    }

    /**
     * Heading reset is supported when the service holds the orientation reset characteristic.
     */
    public static boolean isSupportedHeadingReset(BluetoothGatt gatt, UUID service, UUID characteristic) {
        // A null gatt counts as unsupported.
        if (gatt == null) {
            return false;
        }
        BluetoothGattService s = gatt.getService(service);
        return s != null && s.getCharacteristic(characteristic) != null;
    }

    /**
     * True when version ("a.b.c") is the same as or later than minimal.
     */
    public static boolean minimalSupportedVersionCheck(String version, String minimal) {
        if (version == null || minimal == null) {
            return false;
        }
        String[] v = version.trim().split("\\.");
        String[] m = minimal.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(v.length, m.length); i++) {
                // Missing parts count as 0, so "2.0" equals "2.0.0" and passes.
                int a = i < v.length ? Integer.parseInt(v[i]) : 0;
                int b = i < m.length ? Integer.parseInt(m[i]) : 0;
                // Parts compare as numbers, and the first part that differs decides: "10.0.0" is
                // later than "2.0.0", even though it sorts earlier as text.
                if (a != b) {
                    return a > b;
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric part fails the check only if the loop reaches it: "2.0.0-beta" gives
            // false, while "2.1.0-beta" already returns true at its second part.
            return false;
        }
        // All parts are equal, so the same version counts as compatible.
        return true;
    }
}
