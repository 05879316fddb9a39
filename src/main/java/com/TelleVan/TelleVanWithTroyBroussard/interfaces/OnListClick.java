/*
 * Callback telling which EnumClicks button was pressed, its View and list position.
 */
package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

import android.view.View;

import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;

public interface OnListClick {
    void onButtonClick(EnumClicks btnName, View v, int position);
}
