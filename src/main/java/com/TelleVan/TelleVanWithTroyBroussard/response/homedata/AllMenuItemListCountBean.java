/*
 * Reuses HomeListBean.HomeList for each count entry. Only the fields the reply carries are filled,
 * and the rest stay null or 0.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.homedata;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;

import java.util.List;

/**
 * Gson model for the badge counts of the menu items (id, type, itemType and count of each).
 */
public class AllMenuItemListCountBean extends SuccessBean {

    private List<HomeListBean.HomeList> homeList;

    public List<HomeListBean.HomeList> getHomeList() {
        return homeList;
    }
}
