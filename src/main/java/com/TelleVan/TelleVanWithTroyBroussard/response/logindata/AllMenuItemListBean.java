/*
 * Like HomeListBean but grouped: menuItems holds one MenuItems per menu, each with its own list of
 * HomeList tiles, and help holds the help article. course_topic_limit is a string in both beans.
 */
package com.TelleVan.TelleVanWithTroyBroussard.response.logindata;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for every menu with its items, plus the help article.
 */
public class AllMenuItemListBean extends SuccessBean {

    private String course_topic_limit;
    private ArrayList<MenuItems> menuItems;
    private List<HomeListBean.Help> help;

    public String getCourse_topic_limit() {
        return course_topic_limit;
    }

    public ArrayList<MenuItems> getMenuItems() {
        return menuItems;
    }

    public List<HomeListBean.Help> getHelp() {
        return help;
    }

    /**
     * menuid is a string, so look a menu up by comparing it as text.
     */
    public static class MenuItems {
        private String menuid;
        private ArrayList<HomeListBean.HomeList> data;

        public String getMenuid() {
            return menuid;
        }

        public ArrayList<HomeListBean.HomeList> getData() {
            return data;
        }
    }
}
