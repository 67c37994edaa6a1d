// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.formatter;

/** Turns an axis or data value into the label drawn for it. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        // MPAndroidChart returns String.valueOf(value); this returns "3" for 3 and "2.5" for 2.5.
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
