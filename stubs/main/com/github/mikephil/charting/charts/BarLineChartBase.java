// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * A chart over an x axis (bottom) and a y axis (left; the right one shows the same range). It shows at most
 * the visible x range, starting where moveViewToX put it.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private static final ValueFormatter PLAIN = new ValueFormatter() { };
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    /**
     * These flags are only stored: nothing in this stub reads them or handles touch, while in the
     * library they turn dragging, scaling and pinch zoom of the chart on and off.
     */
    private boolean mPinchZoom, mDragEnabled = true, mDragXEnabled = true, mDragYEnabled = true, mScaleEnabled = true;
    /**
     * The grid background is on by default here, while the library's BarLineChartBase leaves it
     * off until setDrawGridBackground(true) is called.
     */
    private boolean mDrawBorders, mDrawGridBackground = true;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE, mViewLeft = -Float.MAX_VALUE;
    /** The drawing area and the x and y ranges it shows, as of the last draw. */
    protected final RectF mContent = new RectF();
    protected float mLeft, mRange, mYMin, mYMax;

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }
    public void setDragYEnabled(boolean enabled) { mDragYEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    /** At most this much of the x axis is shown at once. */
    public void setVisibleXRangeMaximum(float range) { mVisibleXRangeMaximum = range; invalidate(); }

    /**
     * Only the larger of the two ranges is kept, as a maximum, while the library sets both a
     * smallest and a largest visible x range.
     */
    public void setVisibleXRange(float minRange, float maxRange) { setVisibleXRangeMaximum(Math.max(minRange, maxRange)); }

    /** The shown part of the x axis starts at x (kept inside the axis). */
    public void moveViewToX(float x) { mViewLeft = x; invalidate(); }

    /** Shows the whole x axis again. */
    public void fitScreen() {
        mVisibleXRangeMaximum = Float.MAX_VALUE;
        mViewLeft = -Float.MAX_VALUE;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    /** Half the room each end of the data's x range needs (a bar's half width). */
    protected float xMargin() { return 0f; }

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) { return mContent.left + (x - mLeft) / mRange * mContent.width(); }

    protected float py(float y) { return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height(); }

    /** Evenly spaced label positions: about labelCount of them, never closer than the granularity when enabled. */
    private float interval(AxisBase axis, float range) {
        float step = range / axis.getLabelCount();
        if (step <= 0f || Float.isInfinite(step) || Float.isNaN(step)) return 1f;
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double ratio = step / magnitude;
        step = (float) ((ratio > 5 ? 10 : ratio > 2 ? 5 : ratio > 1 ? 2 : 1) * magnitude);
        if (axis.isGranularityEnabled() && step < axis.getGranularity())
            step = axis.getGranularity();
        return step;
    }

    @Override
    protected void drawChart(Canvas canvas, float bottomSpace) {
        float xMin = mXAxis.hasAxisMinimum() ? mXAxis.getAxisMinimum() : mData.getXMin() - xMargin() - mXAxis.getSpaceMin();
        float xMax = mXAxis.hasAxisMaximum() ? mXAxis.getAxisMaximum() : mData.getXMax() + xMargin() + mXAxis.getSpaceMax();
        // An unset y end is the data's own extreme here, with no extra room, while the library's
        // YAxis adds space above and below the data, 10 percent of the range each by default.
        mYMin = mAxisLeft.hasAxisMinimum() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        mYMax = mAxisLeft.hasAxisMaximum() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        if (!(xMax > xMin)) xMax = xMin + 1f;
        if (!(mYMax > mYMin)) mYMax = mYMin + 1f;
        mRange = Math.min(xMax - xMin, mVisibleXRangeMaximum);
        mLeft = Math.max(xMin, Math.min(mViewLeft, xMax - mRange));

        float yStep = interval(mAxisLeft, mYMax - mYMin);
        float textHeight = mTextPaint.getTextSize();
        boolean leftLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean rightLabels = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled();
        float labelWidth = Math.max(mTextPaint.measureText(mAxisLeft.label(mYMin)), mTextPaint.measureText(mAxisLeft.label(mYMax))) + dp(4);
        mContent.set(getPaddingLeft() + mExtraLeft + (leftLabels ? labelWidth : 0f),
                getPaddingTop() + mExtraTop + textHeight / 2f,
                getWidth() - getPaddingRight() - mExtraRight - (rightLabels ? labelWidth : textHeight),
                getHeight() - getPaddingBottom() - bottomSpace
                        - (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? textHeight * 1.6f : 0f));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(mContent, mPaint);
        }
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(0xFFBDBDBD);

        // y labels and grid lines
        float yFirst = (float) Math.ceil(mYMin / yStep) * yStep;
        for (int i = 0; i < 100 && yFirst + i * yStep <= mYMax + yStep * 1e-3f; i++) {
            float y = yFirst + i * yStep, yy = py(y);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled())
                canvas.drawLine(mContent.left, yy, mContent.right, yy, mPaint);
            if (leftLabels) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.label(y), mContent.left - dp(4), yy + textHeight / 3f, mTextPaint);
            }
            if (rightLabels) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mAxisRight.label(y), mContent.right + dp(4), yy + textHeight / 3f, mTextPaint);
            }
        }

        // x labels and grid lines
        float xStep = interval(mXAxis, mRange);
        float offset = mXAxis.isCenterAxisLabels() ? xStep / 2f : 0f;
        float xFirst = (float) Math.ceil(mLeft / xStep) * xStep;
        for (int i = 0; i < 100 && xFirst + i * xStep <= mLeft + mRange + xStep * 1e-3f; i++) {
            float x = xFirst + i * xStep, xx = px(x);
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled())
                canvas.drawLine(xx, mContent.top, xx, mContent.bottom, mPaint);
            if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || x + offset > mLeft + mRange) continue;
            String label = mXAxis.label(x + offset);
            float half = mTextPaint.measureText(label) / 2f, at = px(x + offset);
            if (mXAxis.isAvoidFirstLastClippingEnabled()) at = Math.max(half, Math.min(getWidth() - half, at));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, at, mContent.bottom + textHeight * 1.3f, mTextPaint);
        }

        // axis lines
        mPaint.setColor(0xFF757575);
        mPaint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled()) canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        if (mAxisLeft.isEnabled()) canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        if (mAxisRight.isEnabled()) canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(mContent, mPaint);
        }

        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restore();
    }

    /** Draws the value of a point above it when the data and its set draw values. */
    protected void drawValue(Canvas canvas, boolean setDrawsValues, float value, float x, float y) {
        if (!setDrawsValues || !mData.isDrawValuesEnabled() || mData.getValueTextSize() <= 0f) return;
        Paint paint = new Paint(mTextPaint);
        paint.setTextSize(dp(mData.getValueTextSize()));
        paint.setColor(mData.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(PLAIN.getFormattedValue(value), x, y - dp(4), paint);
    }
}
