/*
 * Fetches the data for one course and topic and reports a CourseDataBean or an error to a
 * listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata;

public interface CourseDataInteractor {
    public void courseData(String appClientID, String userId, String userPrivateKey,String appId,String courseId,String currentSuppId,CourseDataListner courseListner);
}
