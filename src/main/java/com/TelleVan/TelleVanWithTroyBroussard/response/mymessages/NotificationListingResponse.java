/*
 * Each element of the reply's data array becomes one MessageData, and a missing key leaves data
 * null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.mymessages;

import java.util.List;

/**
 * Gson model for one page of the user's messages.
 */
public class NotificationListingResponse {

    private List<MessageData> data;

    public List<MessageData> getData() {
        return data;
    }
}
