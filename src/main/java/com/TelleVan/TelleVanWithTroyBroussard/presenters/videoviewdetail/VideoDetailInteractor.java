/*
 * Contract for sending a lecture's viewing values, keyed by client, user, app, category and
 * lecture ids, and reporting the server's reply to a listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail;

public interface VideoDetailInteractor
{
    void videoDetail(String appclientsId, String userId, String userPrivateKey,
                     String appId, String course_category_id, String course_topics_lectures_id,
                     String viewed_duration, String next_course_topics_lectures_id, VideoDetailListner videoDetailListner);
}
