/*
 * Holds only a list of HomeListBean.HomeList.Goal, so a goal read here has the same type as one
 * carried with menu items.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.goals;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;

import java.util.List;

/**
 * Gson model for the goals of a goal component.
 */
public class GoalsResponse {

    private List<HomeListBean.HomeList.Goal> data;

    public List<HomeListBean.HomeList.Goal> getData() {
        return data;
    }
}
