package com.TelleVan.TelleVanWithTroyBroussard.response.profile;

/**
 * Gson model for the reply to a profile update; fblinkValidate "1" means the Facebook link is valid.
 */
public class UpdateProfileBean {

    private String status;
    private String message;
    private String fblinkValidate;
    private String errorCode;
    private String systemErrorCode;
    private String title;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFblinkValidate() {
        return fblinkValidate;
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
