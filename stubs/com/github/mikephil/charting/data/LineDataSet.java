// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// one series of a line chart (drawn as straight segments whatever the mode).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private DashPathEffect mDashPathEffect;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * The mode and the circle-hole flag are only stored, with no getter that reads them, so
     * neither changes anything here; in the library, CUBIC_BEZIER draws curved lines.
     */
    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor(int index) {
        return mCircleColor;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }
}
