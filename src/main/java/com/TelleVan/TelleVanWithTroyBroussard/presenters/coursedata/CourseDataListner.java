/*
 * Receives the outcome of a course data request: the parsed CourseDataBean on success, otherwise
 * an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;

public interface CourseDataListner {
    public void onSuccess(CourseDataBean courseDataBean);
    public void onError(String error);
}
