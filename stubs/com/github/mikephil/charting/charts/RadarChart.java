// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// a spider web with one spoke per entry index, each data set drawn as a polygon on it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.Utils;

public class RadarChart extends Chart<RadarData> {
    private float mWebLineWidth = Utils.convertDpToPixel(1.5f);
    private float mInnerWebLineWidth = Utils.convertDpToPixel(0.75f);
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    /**
     * Here this axis only sets the value range and the ring count; its labels are never drawn,
     * unlike the library's radar y axis.
     */
    private final YAxis mYAxis = new YAxis();

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    /** Width in dp. */
    public void setWebLineWidth(float width) {
        mWebLineWidth = Utils.convertDpToPixel(width);
    }

    /** Width in dp. */
    public void setWebLineWidthInner(float width) {
        mInnerWebLineWidth = Utils.convertDpToPixel(width);
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    @Override
    protected void drawChart(Canvas canvas, float bottom) {
        int count = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        boolean labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float cx = getWidth() / 2f;
        float cy = bottom / 2f;
        float radius = Math.min(cx, cy) - (labels ? mXAxis.getTextSize() * 2f : 0f);
        if (count == 0 || radius <= 0f) {
            return;
        }
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        float min = mYAxis.getAxisMinimum();
        float range = mYAxis.getAxisMaximum() - min;

        // The web lines are drawn fully opaque in this stub, whereas the library draws them with a
        // web alpha that defaults to 150.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mWebColor);
        mPaint.setStrokeWidth(mWebLineWidth);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), mPaint);
        }
        mPaint.setColor(mWebColorInner);
        mPaint.setStrokeWidth(mInnerWebLineWidth);
        int rings = mYAxis.getLabelCount() - 1;
        for (int ring = 1; ring <= rings; ring++) {
            float r = radius * ring / rings;
            for (int i = 0; i < count; i++) {
                canvas.drawLine(x(cx, r, i, count), y(cy, r, i, count), x(cx, r, i + 1, count), y(cy, r, i + 1, count), mPaint);
            }
        }

        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = radius * (set.getEntryForIndex(i).getY() - min) / range;
                if (i == 0) {
                    path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
                } else {
                    path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry entry = set.getEntryForIndex(i);
                    float r = radius * (entry.getY() - min) / range;
                    drawValue(canvas, set, entry.getY(), x(cx, r, i, count), y(cy, r, i, count));
                }
            }
        }

        if (labels) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(mXAxis.getTextSize());
            mPaint.setColor(mXAxis.getTextColor());
            float r = radius + mXAxis.getTextSize();
            for (int i = 0; i < count; i++) {
                String label = mXAxis.getValueFormatter().getAxisLabel(i, mXAxis);
                canvas.drawText(label, x(cx, r, i, count), y(cy, r, i, count) + mXAxis.getTextSize() / 2f, mPaint);
            }
        }
    }

    // Spoke i points up for i == 0 and goes round clockwise.
    private static float x(float cx, float r, int i, int count) {
        return cx + r * (float) Math.cos(Math.toRadians(-90.0 + 360.0 * i / count));
    }

    private static float y(float cy, float r, int i, int count) {
        return cy + r * (float) Math.sin(Math.toRadians(-90.0 + 360.0 * i / count));
    }
}
