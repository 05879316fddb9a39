/*
 * Starts loading one course's data for the topic identified by currentSuppId.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata;

public interface CourseDataPresenter {
    public void courseData(String appClientsId, String userId , String userPrivateKey , String appId, String courseId,String currentSuppId);
}
