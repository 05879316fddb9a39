package com.TelleVan.TelleVanWithTroyBroussard.response.logout;

/**
 * Gson model for the logout reply. No field of it is read.
 */
public class LogoutBean {
}
