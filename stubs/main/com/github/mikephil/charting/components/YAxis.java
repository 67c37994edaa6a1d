// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.components;

/**
 * AxisDependency has only LEFT here, while the library also has RIGHT.
 */
public class YAxis extends AxisBase {
    /** The axis whose range a data set is drawn against. */
    public enum AxisDependency { LEFT }
}
