package com.pelbelia.dot.android.sdk.interfaces;

import com.pelbelia.dot.android.sdk.settings.DotResetResults;

/**
 * A callback interface.
 */
public interface SettingsCallback {


    /**
     * A callback method for factory reset results.
     *
     * @param address Bluetooth address
     * @param results dotResetResults
     */
    void onFactoryResetResult(String address, DotResetResults results);


}
