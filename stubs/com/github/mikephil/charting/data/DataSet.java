// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// the entries of one series with its label, colour and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mValueTextColor = Color.BLACK;
    /**
     * The default formatter prints values as String.valueOf does, so 1234.5 shows as "1234.5"; the
     * library's default uses one decimal and digit grouping instead.
     */
    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };
    private float mValueTextSize = 17f;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;
    private float mFormSize = Float.NaN;
    private float mFormLineWidth = Float.NaN;

    public DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<>();
        mLabel = label != null ? label : "";
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return mValueTextColor;
    }

    /**
     * A null formatter is stored here and later returned by getValueFormatter; the library ignores
     * null and keeps its formatter.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Size in dp. */
    @Override
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return mDrawIcons;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }
}
