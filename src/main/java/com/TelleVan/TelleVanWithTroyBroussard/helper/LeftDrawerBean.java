/*
 * Filled through setters and read by the drawer list, with no logic of its own.
 */
package com.TelleVan.TelleVanWithTroyBroussard.helper;

import android.graphics.drawable.Drawable;

/**
 * One row of the side drawer. A header row has no action; color is a "#RRGGBB" text colour or null.
 */
public class LeftDrawerBean {

    /**
     * An int, so a row whose ID was never set reads 0.
     */
    private int ID;
    private Drawable icon;
    private String name;
    /**
     * This is false unless set, so a row is an ordinary row by default.
     */
    private boolean header;
    private String color;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
