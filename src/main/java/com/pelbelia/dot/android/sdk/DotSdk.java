package com.pelbelia.dot.android.sdk;

import android.content.Context;

import com.pelbelia.dot.android.sdk.utils.DotDebugger;
import com.pelbelia.dot.android.sdk.utils.OtaCache;

/**
 * This is the DotSdk class to provide global settings and APIs of Pelbelia Sdk.
 */
public class DotSdk {

    /**
     * Process-wide flag shared by every device the SDK handles, because it is public and static.
     * It stays false until setReconnectEnabled(true) is called.
     */
    public static boolean sReconnection = false;

    /**
     * Same global scope as sReconnection. It defaults to false, so OTA data is not sent through
     * BLE notifications unless this is enabled.
     */
    public static boolean sOtaNotificationEnabled = false;

    /**
     * Get the version of this SDK.
     *
     * @return The SDK version, for example 2023.1.0
     */
    public static String getSdkVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Set the debugging enabled or not.
     *
     * @param enabled True - enabled. False - disabled
     */
    public static void setDebugEnabled(boolean enabled) {
        DotDebugger.setDebugEnabled(enabled);
    }

    /**
     * Set automatic reconnection enabled or not.
     *
     * @param enabled True - enabled. False - disabled (by default)
     */
    public static void setReconnectEnabled(boolean enabled) {
        sReconnection = enabled;
    }

    /**
     * Set send data through BLE notification during OTA enabled or not.
     *
     * @param enabled True - enabled. False - disabled (by default)
     */
    public static void setOtaNotificationEnabled(boolean enabled) {
        sOtaNotificationEnabled = enabled;
    }

    /**
     * Clear OTA firmware cache.
     *
     * @param context Used to create or get OTA firmware cache directory
     */
    public static void clearCache(Context context) {
        OtaCache.getInstance(context).clearCache();
    }

    /**
     * Get OTA firmware cache size.
     *
     * @param context Used to create or get OTA firmware cache directory
     * @return Current cache size
     */

    public static int getCacheSize(Context context) {
        return OtaCache.getInstance(context).getCacheSize();
    }
}
