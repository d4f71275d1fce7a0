// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// a chart on x/y axes: grid, axis labels and limit lines; the subclass draws the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    /**
     * Never calculated or drawn here, while in the library the right axis is on by default and
     * draws its own labels, grid and limit lines.
     */
    protected final YAxis mAxisRight = new YAxis();
    /**
     * Only stored here, while in the library these flags switch the drag, scale, pinch-zoom and
     * double-tap zoom gestures.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    // The data area in pixels and the value range it shows, set on each draw.
    protected float mContentLeft;
    protected float mContentTop;
    protected float mContentRight;
    protected float mContentBottom;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Draws the data sets inside the data area, using px/py. */
    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return mContentLeft + (x - mXMin) / (mXMax - mXMin) * (mContentRight - mContentLeft);
    }

    protected float py(float y) {
        return mContentBottom - (y - mYMin) / (mYMax - mYMin) * (mContentBottom - mContentTop);
    }

    protected float yMin() {
        return mYMin;
    }

    @Override
    protected void drawChart(Canvas canvas, float bottom) {
        float text = Math.max(mXAxis.getTextSize(), mAxisLeft.getTextSize());
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xLabelsOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        // Margins come from the text size alone here, e.g. text 10 with y labels leaves 30 on the
        // left, while the library measures the labels.
        mContentLeft = yLabels ? text * 3f : text;
        mContentRight = getWidth() - text;
        mContentTop = text + (xLabels && xLabelsOnTop ? text * 2.5f : 0f);
        mContentBottom = bottom - text - (xLabels && !xLabelsOnTop ? text * 2.5f : 0f);
        if (mContentRight <= mContentLeft || mContentBottom <= mContentTop) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mXMin = mXAxis.getAxisMinimum();
        mXMax = mXAxis.getAxisMaximum();
        mYMin = mAxisLeft.getAxisMinimum();
        mYMax = mAxisLeft.getAxisMaximum();

        mPaint.setStrokeWidth(1f);
        mPaint.setTextSize(text);
        int count = mAxisLeft.getLabelCount();
        for (int k = 0; k < count; k++) {
            float value = mYMin + (mYMax - mYMin) * k / (count - 1);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mAxisLeft.getGridColor());
            canvas.drawLine(mContentLeft, py(value), mContentRight, py(value), mPaint);
            if (yLabels) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextAlign(Paint.Align.RIGHT);
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getValueFormatter().getAxisLabel(value, mAxisLeft), mContentLeft - text / 2f, py(value) + text / 3f, mPaint);
            }
        }
        // X labels sit on whole numbers at least 1 apart here, e.g. 0..10 with label count 6 gives
        // step 2 (0, 2, ..., 10), while the library's interval can be fractional.
        float step = Math.max(1f, (float) Math.ceil((mXMax - mXMin) / mXAxis.getLabelCount()));
        float labelY = xLabelsOnTop ? mContentTop - text : mContentBottom + text * 1.5f;
        for (float value = (float) Math.ceil(mXMin); value <= mXMax; value += step) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getGridColor());
            canvas.drawLine(px(value), mContentTop, px(value), mContentBottom, mPaint);
            if (xLabels) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setColor(mXAxis.getTextColor());
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), px(value), labelY);
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(value, mXAxis), px(value), labelY, mPaint);
                canvas.restore();
            }
        }

        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        drawData(canvas);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        // Only the left axis's limit lines are drawn here, while the library also draws those of
        // the x and right axes.
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = py(line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth());
            mPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(mContentLeft, y, mContentRight, y, mPaint);
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setTextSize(line.getTextSize());
            mPaint.setColor(line.getTextColor());
            canvas.drawText(line.getLabel(), mContentRight, y - line.getLineWidth() - line.getTextSize() / 3f, mPaint);
        }
    }
}
