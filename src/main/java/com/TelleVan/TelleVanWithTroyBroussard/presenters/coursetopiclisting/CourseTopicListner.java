/*
 * Callback for the module listing request: it delivers the ModuleListBean on success or an error
 * message otherwise.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.ModuleListBean;

public interface CourseTopicListner {
    public void onSuccess(ModuleListBean moduleListBean);
    public void onError(String error);

}
