/*
 * One callback carrying a sensor's address, battery status and percentage.
 */
package it.dorriza.euleriaapp.interfaces;

/**
 * Told when a sensor reports its battery.
 */
public interface BatteryChangedInterface {
    void onBatteryChanged(String address, int status, int percentage);
}
