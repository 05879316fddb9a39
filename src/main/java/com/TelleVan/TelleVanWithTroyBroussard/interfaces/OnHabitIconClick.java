/*
 * Callback reporting a tapped habit icon's URL string and list position.
 */
package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

public interface OnHabitIconClick {
    void onClick(String url, int position);
}
