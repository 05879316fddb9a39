/*
 * A screen calls this to begin loading the module listing of a course.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting;

public interface CourseTopicPresenter {
    public void topic(String appClientsId, String userId , String userPrivateKey , String appId , String coursId);
}
