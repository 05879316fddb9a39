/*
 * Implemented by the screen that shows course data. The presenter toggles its progress indicator
 * and delivers the CourseDataBean or an error.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;

public interface CourseDataView {
    public void showProgress();
    public void hideProgress();
    public void onSuccess(CourseDataBean courseDataBean);
    public void onError(String error);
}
