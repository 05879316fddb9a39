/*
 * Callback passing a range bar's progress to a listener as a String.
 */
package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

public interface OnRangeBarClick {
    void onClick(String progress);
}
