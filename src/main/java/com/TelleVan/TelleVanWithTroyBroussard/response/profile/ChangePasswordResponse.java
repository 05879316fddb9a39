/*
 * Gson fills all five fields as strings. Besides status and message, a reply may carry
 * systemErrorCode with a title and description, and any key it lacks leaves that field null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.profile;

/**
 * Gson model for the reply to a password change.
 */
public class ChangePasswordResponse {

    private String status;
    private String message;
    private String systemErrorCode;
    private String title;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getSystemErrorCode() {
        return systemErrorCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
