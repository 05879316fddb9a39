/*
 * Screen-side contract for home data: one onSuccess per reply type, an error-message callback, and
 * show and hide progress calls that the presenter places around every request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;

public interface GetHomedataView {
    void onSuccess(HomeListBean HomeListBean);

    void onSuccess(PercentageBean percentageBean);

    void onSuccess(AllMenuItemListCountBean allMenuItemListBean);

    void showProgress();

    void hideProgress();

    void onError(String message);

}
