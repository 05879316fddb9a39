package com.TelleVan.TelleVanWithTroyBroussard.response.homedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;

import java.util.List;

/**
 * Gson model for the badge counts of the menu items (id, type, itemType and count of each).
 */
public class AllMenuItemListCountBean {

    private String status;
    private String errorCode;
    private List<HomeListBean.HomeList> homeList;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<HomeListBean.HomeList> getHomeList() {
        return homeList;
    }
}
