/*
 * Immutable: the text is fixed at construction and read straight from the public final field.
 */
package com.TelleVan.TelleVanWithTroyBroussard.helper;

/**
 * An EventBus event naming what happened, e.g. "refresh_data".
 */
public class MessageEvent {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
