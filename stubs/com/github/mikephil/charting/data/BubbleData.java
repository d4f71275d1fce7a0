// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// the data sets of a bubble chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;

import java.util.Arrays;

public class BubbleData extends ChartData<IBubbleDataSet> {
    public BubbleData(IBubbleDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
