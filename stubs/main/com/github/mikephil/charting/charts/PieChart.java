// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;

/**
 * The entries of the data set as slices of a circle, clockwise from the top, each sized by its share of the
 * total and coloured with the set's colours in turn; a hole of holeRadius percent of the radius when enabled.
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true, mRotationEnabled = true, mHighlightPerTap = true;
    private float mHoleRadius = 50f;

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; invalidate(); }
    /** In percent of the pie's radius. */
    public float getHoleRadius() { return mHoleRadius; }
    public void setHoleRadius(float percent) { mHoleRadius = percent; invalidate(); }
    public boolean isRotationEnabled() { return mRotationEnabled; }
    /**
     * Rotation and tap highlighting are only stored, since this stub handles no touch.
     */
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighlightPerTap; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTap = enabled; }

    @Override
    protected void drawChart(Canvas canvas, float bottomSpace) {
        float left = getPaddingLeft() + mExtraLeft, top = getPaddingTop() + mExtraTop;
        float w = getWidth() - getPaddingRight() - mExtraRight - left, h = getHeight() - getPaddingBottom() - bottomSpace - top;
        float r = Math.min(w, h) / 2f, cx = left + w / 2f, cy = top + h / 2f;
        if (r <= 0 || mData.getDataSetCount() == 0) return;
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += Math.abs(e.getValue());
        if (total <= 0f) return;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        List<Integer> colors = set.getColors();
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total;
            mPaint.setColor(colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        // Only the hole is drawn here, while the library's PieChart also draws a half-transparent
        // circle around it, at 55 percent of the radius by default.
        if (mDrawHole) {
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, r * mHoleRadius / 100f, mPaint);
        }
        // Values get this fixed format rather than a value formatter, and entry labels are never
        // drawn, while the library draws them by default.
        if (mData.isDrawValuesEnabled() && set.isDrawValuesEnabled() && mData.getValueTextSize() > 0f) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float at = mDrawHole ? (r + r * mHoleRadius / 100f) / 2f : r * 0.6f;
            angle = 270f;
            for (PieEntry e : set.getEntries()) {
                float sweep = 360f * Math.abs(e.getValue()) / total;
                double mid = Math.toRadians(angle + sweep / 2f);
                float v = e.getValue();
                canvas.drawText(v == (long) v ? String.valueOf((long) v) : String.format("%.1f", v),
                        cx + at * (float) Math.cos(mid), cy + at * (float) Math.sin(mid), mTextPaint);
                angle += sweep;
            }
        }
    }
}
