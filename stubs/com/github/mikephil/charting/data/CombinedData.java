// Stand-in for MPAndroidChart's CombinedData: bar and line data drawn on the same axes.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private BarData mBarData;
    private LineData mLineData;

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    /** Bars first, then lines, the order they are drawn in. */
    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mBarData != null) sets.addAll(mBarData.getDataSets());
        if (mLineData != null) sets.addAll(mLineData.getDataSets());
        return sets;
    }
}
