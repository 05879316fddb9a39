/*
 * Requests the data for one course topic. Six strings become request parameters, and the shared
 * RestClient issues getallCourseData. The callback then forwards the CourseDataBean, or an error
 * message, to the listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.CourseDataBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;
import java.util.Map;

public class CourseDataInteractorImplt implements CourseDataInteractor{



    @Override
    public void courseData(String appClientID, String userId, String userPrivateKey, String appId, String courseId,String currentSuppId, final CourseDataListner courseDataListner) {
        HashMap<String,String> stringMap = new HashMap<String, String>();
        stringMap.put("appclientsId",appClientID);
        stringMap.put("userId",userId);
        stringMap.put("userPrivateKey",userPrivateKey);
        stringMap.put("appId",appId);
        stringMap.put("courseId",courseId);
        // The argument named currentSuppId is sent under the key 'topicId'. For example, a
        // currentSuppId of "12" puts topicId=12 in the request, next to the courseId set above.
        stringMap.put("topicId",currentSuppId);

        RestClient.getInstance().
                getBaseUrl().getallCourseData(stringMap).
                enqueue(new APICallBack<CourseDataBean>() {
                    @Override
                    protected void success(CourseDataBean webViewBean) {
                        courseDataListner.onSuccess(webViewBean);
                    }

                    // Either failure callback ends in onError with its own message, so callers
                    // handle a single error path for both.
                    @Override
                    protected void failure(String failurMessage) {
                        courseDataListner.onError(failurMessage);
                    }

                    @Override
                    protected void onFailure(String error) {

                        courseDataListner.onError(error);
                    }
                });

    }
}
