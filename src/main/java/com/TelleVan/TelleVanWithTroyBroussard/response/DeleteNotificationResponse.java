package com.TelleVan.TelleVanWithTroyBroussard.response;

/**
 * Gson model for the reply to deleting a message. No field of it is read.
 */
public class DeleteNotificationResponse {
}
