/*
 * Callback contract the home-data interactor reports to: one onSuccess overload per reply type,
 * plus onError carrying a message from either failure path.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;

public interface GetHomedataListner {
    void onSuccess(HomeListBean HomeListBean);

    void onSuccess(PercentageBean percentageBean);

    void onSuccess(AllMenuItemListCountBean allMenuItemListCountBean);

    void onError(String message);

}
