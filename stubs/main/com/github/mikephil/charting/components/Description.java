// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.components;

/** Text drawn at the chart's bottom right while enabled. */
public class Description extends ComponentBase {
    /**
     * Empty by default here, while the library's Description starts with a placeholder text.
     */
    private String mText = "";

    public String getText() { return mText; }

    public void setText(String text) { mText = text == null ? "" : text; }
}
