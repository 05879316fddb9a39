/*
 * Carries one onboarding page's text, image reference and colour as parsed strings. Title and
 * short description can also be replaced in code, while image and backgroundColor only have
 * getters.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata;

/**
 * One onboarding page: backgroundColor is a hex colour without "#".
 */
public class Onboarding {

    private String title;
    private String shortDescription;
    private String image;
    private String backgroundColor;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getImage() {
        return image;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
