/*
 * Adds no behaviour of its own. The constructor passes count and onRangeBarClick through to
 * IndicatorsAdapter and fixes false and null for its other two arguments.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;

import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnRangeBarClick;

/**
 * The indicators 1..count of a range goal's entry: IndicatorsAdapter outside edit mode, so none is
 * lit at first and the tapped one is lit and reported through onRangeBarClick.
 */
public class SubmitentryIndicatorAdapter extends IndicatorsAdapter {

    public SubmitentryIndicatorAdapter(Context context, int count, OnRangeBarClick onRangeBarClick) {
        super(context, count, false, null, onRangeBarClick);
    }
}
