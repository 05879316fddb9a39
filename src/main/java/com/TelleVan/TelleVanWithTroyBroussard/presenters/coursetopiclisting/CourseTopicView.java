/*
 * Screen contract for the module listing: control of a progress indicator, plus receipt of the
 * ModuleListBean or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.ModuleListBean;

public interface CourseTopicView {
    public void showProgress();
    public void hideProgress();
    public void onSuccess(ModuleListBean moduleListBean);
    public void onError(String error);
}
