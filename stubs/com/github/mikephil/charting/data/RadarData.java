// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// the data sets of a radar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.Arrays;

public class RadarData extends ChartData<IRadarDataSet> {
    public RadarData(IRadarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
