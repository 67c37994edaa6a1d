/*
 * Implemented by AcquisitionFirstAccesFragment, which registers it with SensorViewModel to receive
 * quaternion samples.
 */
package it.dorriza.euleriaapp.interfaces;

import com.pelbelia.dot.android.sdk.events.DotData;

/**
 * Receives each sample a sensor streams, with the sensor's address.
 */
public interface DataChangeInterface {
    void onDataChanged(String address, DotData data);
}
