/*
 * Callback handing a list position and its created date string to a listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.interfaces;

public interface GetCreatedDate {
    void onPassCreatedDate(int position,String date);
}
