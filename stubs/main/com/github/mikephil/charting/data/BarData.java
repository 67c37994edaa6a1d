// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) { super(dataSets); }

    /** Width of a bar in x units. */
    public float getBarWidth() { return mBarWidth; }
    public void setBarWidth(float width) { mBarWidth = width; }

    /**
     * Places the i-th entries of all sets side by side as group i: the group starts at
     * fromX + i * (groupSpace + sets * (barWidth + barSpace)), half a groupSpace is left at each end and
     * each bar takes barWidth plus barSpace.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = mDataSets.size();
        // Fewer than two sets are left ungrouped without notice, while the library's groupBars
        // throws in that case.
        if (sets < 2) return;
        float group = groupSpace + sets * (mBarWidth + barSpace);
        int max = 0;
        for (int j = 0; j < sets; j++) max = Math.max(max, set(j).getEntryCount());
        for (int i = 0; i < max; i++) {
            float x = fromX + i * group + groupSpace / 2f;
            for (int j = 0; j < sets; j++) {
                x += barSpace / 2f + mBarWidth / 2f;
                if (i < set(j).getEntryCount()) set(j).getEntryForIndex(i).setX(x);
                x += mBarWidth / 2f + barSpace / 2f;
            }
        }
        notifyDataChanged();
    }
}
