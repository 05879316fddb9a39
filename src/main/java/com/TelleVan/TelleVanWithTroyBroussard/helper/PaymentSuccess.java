/*
 * Filled only by Gson. With no setters, status and message are null when the reply lacks them.
 */
package com.TelleVan.TelleVanWithTroyBroussard.helper;

/**
 * Gson model for the replies to setting a tag and to recording an in-app purchase.
 */
public class PaymentSuccess {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
