// Stand-in for MPAndroidChart's BarDataSet: a series drawn as bars.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Bar series that keeps a highlight color, black by default.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private int mHighLightColor = Color.BLACK;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }
}
