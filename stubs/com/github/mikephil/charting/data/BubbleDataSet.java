// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// one series of bubbles.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> implements IBubbleDataSet {
    public BubbleDataSet(List<BubbleEntry> entries, String label) {
        super(entries, label);
    }
}
