/*
 * A single callback passing the clicked view and the row's position.
 */
package it.dorriza.euleriaapp.interfaces;

import android.view.View;

/**
 * Told when a sensor row is clicked.
 */
public interface SensorClickInterface {
    void onSensorClick(View v, int position);
}
