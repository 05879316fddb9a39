/*
 * Filled by Gson, and status stays null if the reply has no status key. Compare it with equals or
 * check for null first.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response;

/**
 * Gson model for the reply to marking a book favourite.
 */
public class FavouritePojo {

    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
