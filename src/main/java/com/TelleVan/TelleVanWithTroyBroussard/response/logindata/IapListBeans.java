/*
 * Gson fills status and one Item per element of the reply's list; each Item keeps only
 * googleProductId, so any other key in a row is dropped.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import java.util.List;

/**
 * Gson model for the list of store products the app may sell.
 */
public class IapListBeans {

    private String status;
    private List<Item> list;

    public String getStatus() {
        return status;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String googleProductId;

        public String getGoogleProductId() {
            return googleProductId;
        }
    }
}
