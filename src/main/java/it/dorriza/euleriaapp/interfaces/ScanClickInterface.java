/*
 * A single callback: started is true when scanning begins.
 */
package it.dorriza.euleriaapp.interfaces;

/**
 * Told when a scan is started or stopped from the sensor list.
 */
public interface ScanClickInterface {
    void onScanTriggered(boolean started);
}
