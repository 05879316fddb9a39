/*
 * Packs the eight string arguments into a map, sends them through the shared REST client and
 * relays the reply or any error to the VideoDetailListner. The class holds no state between calls,
 * so one instance can serve repeated requests.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.videoviewdetail;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.VideoViewDetail;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class VideoDetailInteractorImplt implements  VideoDetailInteractor
{
    @Override
    public void videoDetail(String appclientsId, String userId, String userPrivateKey,
                            String appId, String course_category_id, String course_topics_lectures_id,
                            String viewed_duration, String next_course_topics_lectures_id,final VideoDetailListner videoDetailListner)
    {

        // Each key names one argument for getvideoViewDetails, so renaming a key changes what that
        // call receives. HashMap accepts null values, so a null argument is stored under its key
        // rather than rejected.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("appclientsId",appclientsId);
        hashMap.put("userId",userId);
        hashMap.put("userPrivateKey",userPrivateKey);
        hashMap.put("appId",appId);
        hashMap.put("course_category_id",course_category_id);
        hashMap.put("course_topics_lectures_id",course_topics_lectures_id);
        hashMap.put("viewed_duration",viewed_duration);
        hashMap.put("next_course_topics_lectures_id",next_course_topics_lectures_id);

        // Enqueued, so the reply comes back later through the callback rather than as a return
        // value of this method.
        RestClient.getInstance().getBaseUrl().getvideoViewDetails(hashMap).enqueue(new APICallBack<VideoViewDetail>()
        {
            @Override
            protected void success(VideoViewDetail message)
            {
                videoDetailListner.onSuccess(message);
            }

            // Both failure paths of APICallBack end in onError with their own message, so the
            // listener sees a single error channel.
            @Override
            protected void failure(String errorMessage)
            {
                videoDetailListner.onError(errorMessage);
            }

            @Override
            protected void onFailure(String message)
            {
                videoDetailListner.onError(message);
            }
        });
    }
}
