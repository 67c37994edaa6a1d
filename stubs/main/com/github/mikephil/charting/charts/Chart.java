// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which the registries here do not serve:
// only the classes and members the app calls, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

/** A view that draws the data it is given on its canvas, with a description and a legend. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private boolean mTouchEnabled = true;
    protected float mExtraLeft, mExtraTop, mExtraRight;
    protected final float mDensity;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(dp(10f));
        mTextPaint.setColor(0xFF000000);
    }

    protected float dp(float value) { return value * mDensity; }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    /** Drops the data: the chart draws nothing until new data is set. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; invalidate(); }
    public Legend getLegend() { return mLegend; }

    public boolean isTouchEnabled() { return mTouchEnabled; }
    /**
     * The flag is only stored, since this view handles no touch at all, unlike the library's
     * chart, which reacts to touches unless this is false.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /** Extra space in dp left around the drawing. */
    public void setExtraLeftOffset(float offset) { mExtraLeft = dp(offset); }
    public void setExtraTopOffset(float offset) { mExtraTop = dp(offset); }
    public void setExtraRightOffset(float offset) { mExtraRight = dp(offset); }

    /** Draws the data inside the view's padding, extra offsets and bottomSpace. */
    protected abstract void drawChart(Canvas canvas, float bottomSpace);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = mTextPaint.getTextSize() * 1.4f;
        boolean legend = mLegend.isEnabled() && mData != null && mData.getDataSetCount() > 0;
        // With no data only the description can be drawn here, while the library's chart draws its
        // no-data text, "No chart data available." by default, and nothing else.
        if (mData != null) drawChart(canvas, legend ? lineHeight : 0f);
        float bottom = getHeight() - getPaddingBottom();
        if (legend) {
            float x = getPaddingLeft() + mExtraLeft, box = mTextPaint.getTextSize();
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                DataSet<?> set = mData.set(i);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, bottom - box, x + box, bottom, mPaint);
                x += box * 1.5f;
                String label = set.getLabel() == null ? "" : set.getLabel();
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, x, bottom - box * 0.1f, mTextPaint);
                x += mTextPaint.measureText(label) + box;
            }
        }
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - mExtraRight,
                    bottom - (legend ? lineHeight : 0f), mTextPaint);
        }
    }
}
