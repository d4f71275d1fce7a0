// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves:
// bar and bubble data shown together in one combined chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData mBarData;
    private BubbleData mBubbleData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        notifyDataChanged();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    /** Gathers the data sets of every part again. */
    public void notifyDataChanged() {
        mDataSets = new ArrayList<>();
        if (mBarData != null) {
            mDataSets.addAll(mBarData.getDataSets());
        }
        if (mBubbleData != null) {
            mDataSets.addAll(mBubbleData.getDataSets());
        }
    }
}
