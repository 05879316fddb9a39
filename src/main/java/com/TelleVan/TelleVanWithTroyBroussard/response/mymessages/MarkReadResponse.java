/*
 * Gson fills status and message as plain strings; either stays null when its key is missing.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.mymessages;

/**
 * Gson model for the reply to marking a message read.
 */
public class MarkReadResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
