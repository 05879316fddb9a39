/*
 * Declares no fields, so parsing any JSON object into it keeps nothing.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

public class SaveTokenResponse {
}
