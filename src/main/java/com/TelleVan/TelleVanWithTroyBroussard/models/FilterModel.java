/*
 * Two uses share one bean. categoryid and categoryname describe one category, while
 * search_inputmsg and selectedcategoriesIds carry the filter's result. Fields a given use does not
 * set stay null.
 */
package com.TelleVan.TelleVanWithTroyBroussard.models;

import java.io.Serializable;

/**
 * A library category for the filter, and the filter's result (search text and the chosen category
 * ids, comma-joined).
 */
public class FilterModel implements Serializable {

    private String categoryid;
    private String categoryname;
    private String search_inputmsg;
    /**
     * A single string of ids joined with commas, such as "3,7,12". Split it on the comma to get
     * the ids back.
     */
    private String selectedcategoriesIds;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getSearch_inputmsg() {
        return search_inputmsg;
    }

    public void setSearch_inputmsg(String search_inputmsg) {
        this.search_inputmsg = search_inputmsg;
    }

    public String getSelectedcategoriesIds() {
        return selectedcategoriesIds;
    }

    public void setSelectedcategoriesIds(String selectedcategoriesIds) {
        this.selectedcategoriesIds = selectedcategoriesIds;
    }
}
