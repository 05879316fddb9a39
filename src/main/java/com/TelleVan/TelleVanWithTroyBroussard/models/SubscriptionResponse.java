/*
 * Empty model class with no fields or methods.
 */
package com.TelleVan.TelleVanWithTroyBroussard.models;

public class SubscriptionResponse {
}
