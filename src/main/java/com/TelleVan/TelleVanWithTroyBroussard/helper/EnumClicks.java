/*
 * Constants only, carrying no data. Receivers branch on them, so renaming or removing one touches
 * every such switch.
 */
package com.TelleVan.TelleVanWithTroyBroussard.helper;

/**
 * What was clicked in a list row, passed from the adapters to their screens.
 */
public enum EnumClicks {
    CELL_CLICK, CELL_LONG_PRESS, DOWNLOAD, ADD_AUDIO, ADD_ANSWER, MARK_READ, TRASH, EDIT, REPLY, PLAY,
    MODULES_DROPDOWN, MORE, DROPDOWN
}
