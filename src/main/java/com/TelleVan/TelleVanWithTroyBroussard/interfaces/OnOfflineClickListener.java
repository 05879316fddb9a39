/*
 * Click callback carrying an EnumClicks button, its View, a position and a separate mainPosition
 * index.
 */
package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

import android.view.View;

import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;

public interface OnOfflineClickListener {

    void onOfflineClickListener(EnumClicks btnName, View v, int position, int mainPosition);
}
