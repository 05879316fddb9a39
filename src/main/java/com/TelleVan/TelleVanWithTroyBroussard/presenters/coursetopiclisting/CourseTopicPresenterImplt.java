/*
 * Drives a CourseTopicView through one module listing request. topic shows progress and hands the
 * arguments, plus itself as listener, to its own interactor. The listener callbacks then hide
 * progress and pass on the ModuleListBean or the error.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.ModuleListBean;

public class CourseTopicPresenterImplt implements CourseTopicPresenter, CourseTopicListner {
    CourseTopicView courseTopicView;
    CourseTopicInteractor courseTopicInteractor;

    public CourseTopicPresenterImplt(CourseTopicView courseTopicView) {
        this.courseTopicView = courseTopicView;
        courseTopicInteractor = new CourseTopicInteractorImplt();
    }

    @Override
    public void onSuccess(ModuleListBean moduleListBean) {
        courseTopicView.hideProgress();
        courseTopicView.onSuccess(moduleListBean);
    }

    @Override
    public void onError(String error) {
        courseTopicView.hideProgress();
        courseTopicView.onError(error);
    }

    @Override
    public void topic(String appClientsId, String userId, String userPrivateKey, String appId, String coursId) {
        // Showing progress first matters because both callbacks call hideProgress unconditionally.
        courseTopicView.showProgress();
        courseTopicInteractor.topic(appClientsId, userId, userPrivateKey, appId, coursId,this);
    }
}
