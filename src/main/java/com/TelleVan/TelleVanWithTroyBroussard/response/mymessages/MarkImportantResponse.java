package com.TelleVan.TelleVanWithTroyBroussard.response.mymessages;

/**
 * Gson model for the reply to marking a message important. No field of it is read.
 */
public class MarkImportantResponse {
}
