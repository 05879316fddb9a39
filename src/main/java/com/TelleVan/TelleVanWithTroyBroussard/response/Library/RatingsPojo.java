/*
 * rating is a string, so parse it before any arithmetic. status is boxed and may be null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.Library;

/**
 * Gson model for the reply to rating a book; rating is the book's new rating.
 */
public class RatingsPojo {

    private Integer status;
    private String rating;

    public Integer getStatus() {
        return status;
    }

    public String getRating() {
        return rating;
    }
}
