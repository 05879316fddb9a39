package com.TelleVan.TelleVanWithTroyBroussard.response.profile;

/**
 * Gson model for a checked phone number: phoneNumber in international form, nationalNumber as
 * dialled at home.
 */
public class VerifyContactBean {

    private String status;
    private String phoneNumber;
    private String nationalNumber;
    private String errorCode;
    private String systemErrorCode;
    private String title;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNationalNumber() {
        return nationalNumber;
    }

    public String getErrorCode() {
        return errorCode;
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
