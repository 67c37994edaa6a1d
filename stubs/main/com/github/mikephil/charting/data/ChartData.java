// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets a chart draws, their value range and how their values are labelled. */
public abstract class ChartData<T> {
    protected final List<T> mDataSets;
    protected float mXMin, mXMax, mYMin, mYMax;
    /**
     * Value text size and colour are kept on the data itself here, while the library's ChartData
     * setters pass them on to every data set.
     */
    protected float mValueTextSize = 9f;
    protected int mValueTextColor = 0xFF000000;
    protected boolean mDrawValues = true;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    @SafeVarargs
    protected ChartData(T... dataSets) { this(new ArrayList<>(Arrays.asList(dataSets))); }

    /** The i-th set seen as a DataSet: every set type used here is one. */
    @SuppressWarnings("unchecked")
    public DataSet<Entry> set(int i) { return (DataSet<Entry>) mDataSets.get(i); }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public T getDataSetByIndex(int index) { return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null; }

    public void addDataSet(T dataSet) { mDataSets.add(dataSet); notifyDataChanged(); }

    public void addEntry(Entry entry, int dataSetIndex) {
        if (dataSetIndex < 0 || dataSetIndex >= mDataSets.size()) return;
        set(dataSetIndex).addEntry(entry);
        notifyDataChanged();
    }

    public int getEntryCount() {
        int n = 0;
        for (int i = 0; i < mDataSets.size(); i++) n += set(i).getEntryCount();
        return n;
    }

    /** Recomputes the range of x and y over all entries. */
    public void notifyDataChanged() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (int i = 0; i < mDataSets.size(); i++)
            for (Entry e : set(i).getEntries()) {
                mXMin = Math.min(mXMin, e.getX()); mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY()); mYMax = Math.max(mYMax, e.getY());
            }
        if (mXMin > mXMax) mXMin = mXMax = mYMin = mYMax = 0f;
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }

    /** Size in dp of the value texts drawn at the points; 0 draws none. */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public float getValueTextSize() { return mValueTextSize; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public int getValueTextColor() { return mValueTextColor; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
}
