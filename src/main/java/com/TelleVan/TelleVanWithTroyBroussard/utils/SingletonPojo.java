/*
 * A holder of getters and setters with no logic; callers share the filter choices by reading and
 * writing these fields.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state of the library filter: whether a filter is active ("1"/"0"), whether it was
 * cleared, the search text and the chosen categories.
 */
public class SingletonPojo {

    private String filterstatus;
    private String clear_allStatus;
    private String filter_searchmsg;
    private String filter_seletedcategory;
    /**
     * Starts null, unlike categoriesname, so readers must check it before use.
     */
    private List<String> categoriesid;
    /**
     * Starts as an empty list, so names can be added before any setter call.
     */
    private List<String> categoriesname = new ArrayList<>();

    public String getFilterstatus() {
        return filterstatus;
    }

    public void setFilterstatus(String filterstatus) {
        this.filterstatus = filterstatus;
    }

    public String getClear_allStatus() {
        return clear_allStatus;
    }

    public void setClear_allStatus(String clear_allStatus) {
        this.clear_allStatus = clear_allStatus;
    }

    public String getFilter_searchmsg() {
        return filter_searchmsg;
    }

    public void setFilter_searchmsg(String filter_searchmsg) {
        this.filter_searchmsg = filter_searchmsg;
    }

    public String getFilter_seletedcategory() {
        return filter_seletedcategory;
    }

    public void setFilter_seletedcategory(String filter_seletedcategory) {
        this.filter_seletedcategory = filter_seletedcategory;
    }

    /**
     * Getters return the stored list itself, so changes made through it are seen by every holder
     * of this object.
     */
    public List<String> getCategoriesid() {
        return categoriesid;
    }

    public void setCategoriesid(List<String> categoriesid) {
        this.categoriesid = categoriesid;
    }

    public List<String> getCategoriesname() {
        return categoriesname;
    }

    /**
     * Replaces the list reference; a list obtained earlier from the getter is no longer the one
     * stored.
     */
    public void setCategoriesname(List<String> categoriesname) {
        this.categoriesname = categoriesname;
    }
}
