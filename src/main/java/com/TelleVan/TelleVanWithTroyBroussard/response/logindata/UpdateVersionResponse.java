/*
 * Gson fills both fields as strings and leaves either one null when its key is missing, so a null
 * version is not equal to "1".
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

/**
 * Gson model for the version check: version "1" means a newer app version is out.
 */
public class UpdateVersionResponse {

    private String status;
    private String version;

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }
}
