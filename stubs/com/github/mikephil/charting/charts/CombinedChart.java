// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// bars and bubbles on the same axes, drawn in the set order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.github.mikephil.charting.utils.Utils;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    /**
     * Only BAR and BUBBLE exist in this stub; the library's order also covers line, candle and
     * scatter data.
     */
    public enum DrawOrder {
        BAR, BUBBLE
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE};
    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBarEnabled = false;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    /**
     * The shadow and full-bar highlight flags are stored but never read here, whereas the library
     * draws a shadow behind each bar when the flag is on.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR && mData.getBarData() != null) {
                drawBars(canvas, mData.getBarData());
            } else if (order == DrawOrder.BUBBLE && mData.getBubbleData() != null) {
                drawBubbles(canvas, mData.getBubbleData());
            }
        }
    }

    private void drawBars(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2f;
        float base = py(Math.max(0f, yMin()));
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float top = py(entry.getY());
                mPaint.setColor(set.getColor());
                canvas.drawRect(px(entry.getX() - half), Math.min(top, base), px(entry.getX() + half), Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, entry.getY(), px(entry.getX()), top);
                }
            }
        }
    }

    private void drawBubbles(Canvas canvas, BubbleData data) {
        for (IBubbleDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BubbleEntry entry = set.getEntryForIndex(i);
                float x = px(entry.getX());
                float y = py(entry.getY());
                // Where an icon is shown it replaces the bubble here, whereas the library draws
                // the bubble and puts the icon on top; the bubble radius is also the raw entry
                // size in dp, not scaled against the largest size as in the library.
                if (set.isDrawIconsEnabled() && entry.getIcon() != null) {
                    drawIcon(canvas, entry.getIcon(), x, y);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    canvas.drawCircle(x, y, Utils.convertDpToPixel(entry.getSize()), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, entry.getY(), x, y);
                }
            }
        }
    }
}
