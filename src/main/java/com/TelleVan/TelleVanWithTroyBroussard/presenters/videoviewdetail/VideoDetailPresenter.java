/*
 * Entry point a screen calls with the eight lecture and user values to start the video detail
 * request.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail;

public interface VideoDetailPresenter
{
    void videoDetail(String appclientsId, String userId, String userPrivateKey, String appId,
                     String course_category_id, String course_topics_lectures_id, String viewed_duration,
                     String next_course_topics_lectures_id);
}
