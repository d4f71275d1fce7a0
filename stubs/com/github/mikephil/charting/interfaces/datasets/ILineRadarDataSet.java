// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// a data set drawn as a line that may be filled.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineRadarDataSet<T extends Entry> extends IDataSet<T> {
    int getFillColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();
}
