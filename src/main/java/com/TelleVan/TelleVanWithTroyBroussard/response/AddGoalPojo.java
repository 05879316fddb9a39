/*
 * status is a boxed Integer and is null when the reply lacks it, so unboxing it straight into an
 * int would throw.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response;

/**
 * Gson model for the reply to saving a goal.
 */
public class AddGoalPojo {

    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
