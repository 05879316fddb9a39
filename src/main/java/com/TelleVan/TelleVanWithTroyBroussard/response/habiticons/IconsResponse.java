/*
 * Just the status and the url of the icon zip. status is boxed and null when absent.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.habiticons;

/**
 * Gson model for the icon set: url is the zip of the habit and goal icons.
 */
public class IconsResponse {

    private Integer status;
    private String url;

    public Integer getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
