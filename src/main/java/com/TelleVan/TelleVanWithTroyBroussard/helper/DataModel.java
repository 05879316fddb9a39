/*
 * Plain holder with no logic, whose three strings stay null until set. Being Serializable lets an
 * instance travel in an Intent as it is.
 */
package com.TelleVan.TelleVanWithTroyBroussard.helper;

import java.io.Serializable;

/**
 * The item last opened (title, id and its parent's id). Kept as JSON in Prefs and passed in Intents.
 */
public class DataModel implements Serializable {

    private String title;
    private String id;
    private String parentID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }
}
