/*
 * Mediates between a CourseDataView and a CourseDataInteractorImplt that it creates itself. It
 * shows progress and starts the request with itself as the listener. On either outcome it hides
 * progress, then passes the bean or the error to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;

public class CourseDataPresenterImplt implements CourseDataPresenter, CourseDataListner {
    CourseDataView courseDataView;
    CourseDataInteractor courseDataInteractor;

    public CourseDataPresenterImplt(CourseDataView courseDataView) {
        this.courseDataView = courseDataView;
        courseDataInteractor = new CourseDataInteractorImplt();
    }

    @Override
    public void onSuccess(CourseDataBean courseDataBean) {
        // hideProgress runs before the result is handed over, so the indicator is already gone
        // when the view reacts to the data.
        courseDataView.hideProgress();
        courseDataView.onSuccess(courseDataBean);
    }

    @Override
    public void onError(String error) {
        courseDataView.hideProgress();
        courseDataView.onError(error);
    }

    @Override
    public void courseData(String appClientsId, String userId, String userPrivateKey, String appId, String courseId, String currentSuppId) {
        courseDataView.showProgress();
        courseDataInteractor.courseData(appClientsId, userId, userPrivateKey, appId, courseId,currentSuppId, this);

    }
}
