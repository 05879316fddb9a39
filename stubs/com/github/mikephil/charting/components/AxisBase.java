// Stand-in for MPAndroidChart's AxisBase: the settings an axis is drawn with.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected int mGridColor = Color.GRAY;
    protected ValueFormatter mFormatter;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected boolean mGranularityEnabled = false;
    protected float mGranularity = 1f;

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mFormatter = formatter;
    }

    /**
     * This stub gives null until a formatter is set, whereas MPAndroidChart supplies a default
     * decimal formatter.
     */
    public ValueFormatter getValueFormatter() {
        return mFormatter;
    }

    /**
     * This stub only stores the value; MPAndroidChart also marks the minimum as custom and
     * recomputes the axis range.
     */
    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** The minimum set through setAxisMinimum, or null for one taken from the data. */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** The maximum set through setAxisMaximum, or null for one taken from the data. */
    public Float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public float getGranularity() {
        return mGranularity;
    }
}
