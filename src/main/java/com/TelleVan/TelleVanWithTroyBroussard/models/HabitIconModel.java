/*
 * Same shape as GoalsIconModel but a separate type. position reads 0 until set, the same as a real
 * first entry.
 */
package com.TelleVan.TelleVanWithTroyBroussard.models;

/**
 * The icon picked for a habit: its file name and its position in the icon list.
 */
public class HabitIconModel {

    private String iconName;
    private int position;

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
