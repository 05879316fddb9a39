/*
 * Fetches the module listing for a course and reports a ModuleListBean or an error.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting;

public interface CourseTopicInteractor {
    public void topic(String appClientsId,String  userId ,String  userPrivateKey ,String  appId ,String coursId,CourseTopicListner courseTopicListner);
}
