// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.components;

/** While enabled, the chart draws a colour box and the label of each labelled data set. */
public class Legend extends ComponentBase {
}
