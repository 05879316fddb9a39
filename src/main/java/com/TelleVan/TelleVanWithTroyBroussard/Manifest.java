/*
 * Declares the C2D_MESSAGE permission name as a constant for code.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

public final class Manifest {
    public static final class permission {
         public static final String C2D_MESSAGE = "com.example.memberapp.permission.C2D_MESSAGE";
     }
}
