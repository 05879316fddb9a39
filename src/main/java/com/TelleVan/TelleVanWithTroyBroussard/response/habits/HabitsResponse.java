/*
 * Holds only a list of HomeListBean.HomeList.Habit, so the habits read here are Serializable and
 * have the same setters as elsewhere.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.habits;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;

import java.util.List;

/**
 * Gson model for the habits of a habit component.
 */
public class HabitsResponse {

    private List<HomeListBean.HomeList.Habit> data;

    public List<HomeListBean.HomeList.Habit> getData() {
        return data;
    }
}
