// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();

    ValueFormatter getValueFormatter();

    void setValueTextSize(float size);

    float getValueTextSize();

    int getValueTextColor();
}
